/*
 * Binds ServiceBean shortcuts into cells with a title and an icon, and treats the final entry of
 * mDatas as an add button. A regular cell loads a remote image when its bean has one, or else
 * picks a bundled icon by position, and opens the bean's link in MyWebViewActivity when tapped.
 * Tapping the add cell sends a user who is not signed in to LandActivity, with the return target
 * in extras, and a signed-in user to LifeServiceActivity. Sign-in is checked through
 * YidongApplication.App.getCurrentBean() when the cell is tapped, not when it is bound.
 */
package com.yd.ydjidongjiaoyu.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.yd.ydjidongjiaoyu.activity.LandActivity;
import com.yd.ydjidongjiaoyu.activity.LifeServiceActivity;
import com.yd.ydjidongjiaoyu.activity.MyWebViewActivity;
import com.yd.ydjidongjiaoyu.activity.R;
import com.yd.ydjidongjiaoyu.beans.ServiceBean;
import com.yd.ydjidongjiaoyu.model.YidongApplication;
import com.yd.ydjidongjiaoyu.tools.AsyncImageLoader;

import java.util.ArrayList;

public class CommonChildAdapter extends BaseAdapter {

	/**
	 * Holds the title and icon views of one cell and is stored as the view's tag for reuse.
	 */
	public class ParentListItem {
		TextView tv_1;
		ImageView commonImg;
	}

	public ArrayList<ServiceBean> mDatas = new ArrayList<ServiceBean>();

	private LayoutInflater inflater;
	private Context mContext;
	private Handler mHandler;

	private int[] images = new int[] { R.drawable.icon_common_attractions,
			R.drawable.icon_common_bbs, R.drawable.icon_common_government,
			R.drawable.icon_common_map, R.drawable.icon_common_park,
			R.drawable.icon_common_paycost,
			R.drawable.icon_common_recruitment,
			R.drawable.icon_common_secondhand, R.drawable.icon_common_thebus };

	private int groupPosition;
	public boolean isAdd;

	public CommonChildAdapter(Context context, Handler mHandler) {
		this.mHandler = mHandler;
		mContext = context;

	}

	@Override
	public int getCount() {
		return mDatas.size();
	}

	@Override
	public Object getItem(int position) {
		return mDatas.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ParentListItem parentListItem = null;
		if (convertView == null) {
			parentListItem = new ParentListItem();
			// The inflater is built from mContext whenever a fresh cell is needed and kept in the
			// field.
			inflater = LayoutInflater.from(mContext);
			convertView = inflater.inflate(R.layout.common_list_item, null,
					false);
			parentListItem.tv_1 = (TextView) convertView
					.findViewById(R.id.title);
			parentListItem.commonImg = (ImageView) convertView
					.findViewById(R.id.img);
			convertView.setTag(parentListItem);
		} else {
			parentListItem = (ParentListItem) convertView.getTag();
		}

		// The bean is read even for the add cell, because the login branch below passes it to
		// LandActivity.
		final ServiceBean bean = mDatas.get(position);

		// the last item is the "add" entry
		if (position == mDatas.size() - 1) {
			parentListItem.commonImg.setImageResource(R.drawable.add_btn_pressed);
			parentListItem.tv_1.setText("添加");
		} else {
			parentListItem.tv_1.setText(bean.getTitle());
			// A non-empty imgurl makes the loader fetch the picture asynchronously and puts a
			// framed background behind it.
			if (!bean.getImgurl().equals("")) {
				AsyncImageLoader.ShowView(bean.getImgurl(),
						parentListItem.commonImg);
				parentListItem.commonImg
						.setBackgroundResource(R.drawable.common_list_bg);
			} else {
				// A row within the nine bundled icons uses its own index; position 4, for example,
				// shows the park icon.
				if (position < images.length) {
					parentListItem.commonImg.setImageResource(images[position]);
				} else {
					parentListItem.commonImg
							.setImageResource(images[position % 7]);
				}
			}
		}

		convertView.setOnClickListener(new View.OnClickListener() {
			private Intent intent;

			@Override
			public void onClick(View v) {
				// This check compares against the list size when the cell is tapped, so it follows
				// items added after the cell was bound.
				if (position == mDatas.size() - 1) {
					if (YidongApplication.App.getCurrentBean() == null) {
						Toast.makeText(mContext, "请先登陆", Toast.LENGTH_LONG).show();
						// flag and login_success_activity both name LifeServiceActivity, and the
						// tapped bean is sent along with them.
						Intent i = new Intent(mContext, LandActivity.class);
						i.putExtra("flag", LifeServiceActivity.class.getName());
						i.putExtra("bean", bean);
						i.putExtra("login_success_activity",
								LifeServiceActivity.class.getName());
						mContext.startActivity(i);
					} else {
						Intent intent = new Intent(mContext,
								LifeServiceActivity.class);
						intent.putExtra("sate", "0");
						if (YidongApplication.App.getCurrentBean() != null) {
							intent.putExtra("position", 0);
						} else {
							intent.putExtra("position", 0);
						}
						Log.w("groupPosition---click", position + "");
						mContext.startActivity(intent);
					}
				} else {
					// mContext must be an Activity here, because it is cast to start the page and
					// to apply the zoom transition.
					intent = new Intent(mContext, MyWebViewActivity.class);
					intent.putExtra("ZXing_Result", bean.getLink());
					intent.putExtra("titlename", bean.getTitle());
					intent.putExtra("img", bean.getImgurl());
					((Activity) mContext).startActivity(intent);
					((Activity) mContext).overridePendingTransition(
							R.anim.zoomin, R.anim.zoomout);
				}
			}
		});
		return convertView;

	}

}
