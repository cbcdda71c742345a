/*
 * Shows ServiceBean entries as grid cells with a title and a fixed drawable chosen by position,
 * and routes clicks. The last cell opens LifeServiceActivity; every other cell opens
 * MyWebViewActivity with the item's link, title and image. Title and icon are only set when the
 * application-wide layout code is "3|17" or "3|18". The end value given at construction decides
 * whether the last cell's label is replaced by "更多".
 */
package com.yd.ydjidongjiaoyu.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yd.ydjidongjiaoyu.activity.LifeServiceActivity;
import com.yd.ydjidongjiaoyu.activity.MyWebViewActivity;
import com.yd.ydjidongjiaoyu.activity.R;
import com.yd.ydjidongjiaoyu.beans.CustomerNavigationBean;
import com.yd.ydjidongjiaoyu.beans.ServiceBean;
import com.yd.ydjidongjiaoyu.model.YidongApplication;

import java.util.ArrayList;

public class Lindex17MyViewAdapter extends BaseAdapter {
	/**
	 * Public list that callers fill directly; getCount and the click routing both depend on its
	 * size.
	 */
	public ArrayList<ServiceBean> mDatas = new ArrayList<ServiceBean>();
	private Context mContext;
	CustomerNavigationBean currentNavigaiton = new CustomerNavigationBean();
	String defalutColor = "blue";

	/**
	 * Reads the "app_setting_msg" preferences without keeping the result, and stores end for the
	 * label rule in getView.
	 */
	public Lindex17MyViewAdapter(Context context, int end) {
		super();
		this.mContext = context;
		mContext.getSharedPreferences("app_setting_msg", Context.MODE_PRIVATE);
		this.end = end;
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

	/**
	 * Only its sign matters: a positive value relabels the final cell.
	 */
	private int end;

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		MyHolder holder;
		if (null == convertView || convertView.getTag(R.layout.item16) == null) {
			holder = new MyHolder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item16, null);
			holder.nameTxt = (TextView) convertView.findViewById(R.id.tv_name);
			holder.iconImg = (ImageView) convertView.findViewById(R.id.iv_icon);
			holder.mainItemBackGd = (RelativeLayout) convertView.findViewById(R.id.gv1);
			holder.mainItemBackGd.setVisibility(View.VISIBLE);
			convertView.setTag(R.layout.item16);
		} else {
			holder = (MyHolder) convertView.getTag(R.layout.item16);
		}

		convertView.setTag(R.layout.item16);
		final ServiceBean bean = mDatas.get(position);
		// Under any other layout code the text and icon are left as inflated or as last bound.
		if (YidongApplication.App.getlayout().equals("3|17") || YidongApplication.App.getlayout().equals("3|18")) {
			holder.nameTxt.setText(bean.getTitle());
			// With 8 items and end = 1, position 7 shows "更多" instead of its own title.
			if (position == mDatas.size() - 1 && end > 0) {
				holder.nameTxt.setText("更多");
			}
			// Only the first eight positions get an icon; later positions keep whatever background
			// the view already had.
			if (position < imgs.length) {
				holder.iconImg.setBackgroundResource(imgs[position]);
			}
		}

		convertView.setOnClickListener(new View.OnClickListener() {
			private Intent intent;

			@Override
			public void onClick(View v) {
				// The last position opens the life-service screen whatever end is, passing "sate"
				// = "0".
				if (position == mDatas.size() - 1) {
					intent = new Intent(mContext, LifeServiceActivity.class);
					intent.putExtra("sate", "0");
					mContext.startActivity(intent);
				} else {
					// The web view receives the link under "ZXing_Result", together with the title
					// and image URL.
					intent = new Intent(mContext, MyWebViewActivity.class);
					intent.putExtra("ZXing_Result", bean.getLink());
					intent.putExtra("titlename", bean.getTitle());
					intent.putExtra("img", bean.getImgurl());
					mContext.startActivity(intent);
				}
			}
		});


		return convertView;
	}

	/**
	 * Eight icons, matched one-to-one to the first eight positions.
	 */
	private int[] imgs = new int[] { R.drawable.common_1, R.drawable.common_2, R.drawable.common_3,
			R.drawable.common_4, R.drawable.common_5, R.drawable.common_6,
			R.drawable.common_7, R.drawable.common_8 };

	public static class MyHolder {
		RelativeLayout mainItemBackGd;
		TextView nameTxt;
		ImageView iconImg;
	}
}
