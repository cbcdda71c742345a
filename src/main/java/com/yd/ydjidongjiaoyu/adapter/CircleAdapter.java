/*
 * Lists discussion circles, each row showing a title, an alternating icon and a nested ListView of
 * its groups filled from the bean. The data list is static, so every CircleAdapter instance shows
 * and replaces the same circles. A row's follow button posts a BBSADD request with the circle's
 * gid when a user is logged in, and opens LandActivity otherwise. A click on the row itself opens
 * GroupListActivity for a result, so the hosting context must be a CircleActivity.
 */
package com.yd.ydjidongjiaoyu.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.yd.ydjidongjiaoyu.activity.CircleActivity;
import com.yd.ydjidongjiaoyu.activity.GroupListActivity;
import com.yd.ydjidongjiaoyu.activity.LandActivity;
import com.yd.ydjidongjiaoyu.activity.R;
import com.yd.ydjidongjiaoyu.beans.CircleBeans;
import com.yd.ydjidongjiaoyu.http.HttpInterface;
import com.yd.ydjidongjiaoyu.model.YidongApplication;
import com.yd.ydjidongjiaoyu.tools.MyUtil;

import java.util.ArrayList;

public class CircleAdapter extends BaseAdapter {
	private Context mContext;
	/**
	 * Static list shared by all instances; setmDatas swaps in the list it is given in place of
	 * this one.
	 */
	public static ArrayList<CircleBeans> mDatas1 = new ArrayList<CircleBeans>();
	private CircleListAdapter csAdapter;
	/**
	 * Points to the follow button of the row being bound; each getView call reassigns it before
	 * attaching the listener.
	 */
	private TextView mAdd;

	public ArrayList<CircleBeans> getmDatas() {
		return mDatas1;
	}

	public void setmDatas(ArrayList<CircleBeans> mDatas) {
		CircleAdapter.mDatas1 = mDatas;
	}

	private Handler mHandler;

	/**
	 * Replies to follow requests go to the given handler.
	 */
	public CircleAdapter(Context mContext, Handler handler) {
		this.mContext = mContext;
		csAdapter = new CircleListAdapter(mContext);
		mHandler = handler;
	}

	@Override
	public int getCount() {
		return mDatas1.size();
	}

	@Override
	public Object getItem(int position) {
		return mDatas1.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Two icons used in turn: even rows get the first, odd rows the second.
	 */
	private int[] imgs = new int[] { R.drawable.to_object,
			R.drawable.to_get_married };

	@Override
	public View getView(final int position,
			View convertView, ViewGroup viewGroup) {

		ViewHolder holder = null;
		// A view without a tag is treated as new and inflated again.
		if (convertView == null || convertView.getTag() == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.item_circle, null);
			holder.chat_Img = (ImageView) convertView
					.findViewById(R.id.iv_chat);
			holder.chat_text = (TextView) convertView
					.findViewById(R.id.chat_text);

			mAdd = (TextView) convertView
					.findViewById(R.id.add);
			mAdd.setText("关注");
			holder.lv = (ListView) convertView
					.findViewById(R.id.lv);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView
					.getTag();
			// the add button of the recycled row, not of the last inflated one
			mAdd = (TextView) convertView
					.findViewById(R.id.add);
		}
		final CircleBeans bean = mDatas1.get(position);
		holder.chat_text.setText(bean.getTitle());
		holder.chat_Img.setBackgroundResource(imgs[position % 2]);
		// Each bind builds a fresh nested adapter filled from this bean's group list, so recycled
		// rows never show another circle's groups.
		CircleListAdapter rowAdapter = new CircleListAdapter(mContext);
		rowAdapter.getmDatas().clear();
		rowAdapter.getmDatas().addAll(bean.getGroupListBean());
		holder.lv.setAdapter(rowAdapter);

		mAdd.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The network check returns early, so nothing further happens while offline.
				if (!MyUtil.checkNet(mContext)) {
					Toast.makeText(mContext, "网络不给力，请检查网络>.<", Toast.LENGTH_LONG).show();
					return;
				}
				// The request carries the app id and token, the circle's title and gid, and the
				// user's uid and ukey.
				if (YidongApplication.App.getCurrentBean() != null) {
					HttpInterface.PostLifeExtinfo(mContext, mHandler, 1, 68,
							YidongApplication.App.getAppid(),
							YidongApplication.App.getToken(), bean.getTitle(),
							"", "", bean.getGid(), "BBSADD",
							YidongApplication.App.getCurrentBean().getUid(),
							YidongApplication.App.getCurrentBean().getUkey(), "");

				} else {
					// This login redirect leaves the current screen open.
					Toast.makeText(mContext, "请先登陆", Toast.LENGTH_LONG).show();
					Intent intent = new Intent(mContext, LandActivity.class);
					intent.putExtra("flag", CircleActivity.class.getName());
					intent.putExtra("login_success_activity",
							CircleActivity.class.getName());
					mContext.startActivity(intent);
				}

			}

		});
		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The forum data goes into a Bundle as a Serializable, with the gid and title as
				// extras; the result returns to CircleActivity with request code 0.
				Intent intent = new Intent(mContext, GroupListActivity.class);
				Bundle b = new Bundle();
				b.putSerializable("data", YidongApplication.App.getForum());
				intent.putExtra("gid", bean.getGid());
				intent.putExtra("titlename", bean.getTitle());
				intent.putExtras(b);
				((CircleActivity) mContext).startActivityForResult(intent, 0);
				((CircleActivity) mContext).overridePendingTransition(
						R.anim.zoomin, R.anim.zoomout);
			}
		});
		return convertView;
	}

	/**
	 * Views of one row, cached as its tag.
	 */
	private class ViewHolder {
		public ImageView chat_Img;
		public TextView chat_number;
		public TextView chat_text, repliesTv;
		public ListView lv;
	}
}
