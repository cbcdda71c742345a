/*
 * Binds a list of ServiceInfoBean entries to grid cells that show a class name and an icon that
 * repeats in a cycle, and opens LifeServiceActivity when a cell is tapped. Callers fill the public
 * mDatas list directly. getCount, getItem and getView all read that list, so it must hold every
 * item before the view asks for rows.
 */
package com.yd.ydjidongjiaoyu.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yd.ydjidongjiaoyu.activity.LifeServiceActivity;
import com.yd.ydjidongjiaoyu.activity.R;
import com.yd.ydjidongjiaoyu.beans.ServiceInfoBean;

import java.util.ArrayList;

public class CommonAdapter extends BaseAdapter {

	/**
	 * Caches the child views of one cell and is kept as the view's tag. getView fills in only
	 * nameTxt and iconImg, so the other fields stay null.
	 */
	public static class MyHolder {

		ImageView it_iv;

		LinearLayout mainItemBackGd;
		TextView info;

		GridView parent_lv;
		ImageView img;
		ImageView iconImg;
		View view;
		TextView nameTxt;

	}

	public ArrayList<ServiceInfoBean> mDatas = new ArrayList<ServiceInfoBean>();
	String defalutColor = "blue";
	String appColor;
	private int[] imgs = new int[] { R.drawable.common,
			R.drawable.handle_affairs, R.drawable.convenience, R.drawable.d,
			R.drawable.d, R.drawable.convenience, R.drawable.handle_affairs,
			R.drawable.common };
	Context mContext;

	private Handler mHandler;

	private int groupPosition;

	public CommonAdapter(Context context, Handler mHandler, int groupPosition) {
		this.mHandler = mHandler;
		mContext = context;
		this.groupPosition = groupPosition;
		// The colour is read from the private preference file under the key appcColor and falls
		// back to blue when the key is absent.
		SharedPreferences sp = mContext.getSharedPreferences("app_setting_msg",
				Context.MODE_PRIVATE);
		appColor = sp.getString("appcColor", defalutColor);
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
		MyHolder mHolder = null;
		// A cell is inflated only when no recycled view is offered; otherwise its holder is read
		// back from the tag set below.
		if (convertView == null) {
			mHolder = new MyHolder();
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.common_item, null);

			mHolder.nameTxt = (TextView) convertView.findViewById(R.id.name);
			mHolder.iconImg = (ImageView) convertView.findViewById(R.id.img);
			convertView.setTag(mHolder);
		} else {
			mHolder = (MyHolder) convertView.getTag();
		}

		ServiceInfoBean bean = mDatas.get(position);
		mHolder.nameTxt.setText(bean.getClassname());
		// Icons repeat every eight rows: position 9 gives 9 % 8 = 1, the handle_affairs drawable.
		mHolder.iconImg.setImageResource(imgs[position % imgs.length]);

		// A new listener is set on each bind so that a recycled view opens the row it now shows,
		// not the one it showed before.
		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext, LifeServiceActivity.class);
				intent.putExtra("sate", "0");
				// The position extra is 1 for every cell; only childPosition carries the tapped
				// row index.
				intent.putExtra("position", 1);
				intent.putExtra("childPosition", position);
				Log.w("childPosition---click", position + "");
				mContext.startActivity(intent);
			}
		});
		return convertView;

	}

}
