/*
 * Shows business categories from StoreGetBean items, each row with the category title and one of
 * eight built-in icons chosen by position. Rows are recycled through a ViewHolder kept as the
 * view's tag. Tapping a row opens YellowPagerActivity for that category with a zoom transition, so
 * the context must be an Activity.
 */
package com.yd.ydjidongjiaoyu.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.yd.ydjidongjiaoyu.activity.R;
import com.yd.ydjidongjiaoyu.activity.YellowPagerActivity;
import com.yd.ydjidongjiaoyu.beans.StoreGetBean;

import java.util.ArrayList;

/**
 * 附近生意adapter
 * 
 */
public class LocalCommonAdapter extends BaseAdapter {

	private Context mContext;
	public ArrayList<StoreGetBean> mDatas = new ArrayList<StoreGetBean>();
	/**
	 * Eight icons; rows past the eighth cycle through them again by position modulo 8.
	 */
	private int[] imgs = { R.drawable.government, R.drawable.realestate,
			R.drawable.education, R.drawable.medical, R.drawable.traffic,
			R.drawable.park,R.drawable.culture,R.drawable.all,};

	public LocalCommonAdapter(Context context) {
		mContext = context;
	}

	/**
	 * Keeps the reference to the given list, so later changes to that list appear the next time
	 * getView runs.
	 */
	public LocalCommonAdapter(ArrayList<StoreGetBean> list, Context context) {
		mDatas = list;
		mContext = context;
	}

	public ArrayList<StoreGetBean> getmDatas() {
		return mDatas;
	}

	public void setmDatas(ArrayList<StoreGetBean> mDatas) {
		this.mDatas = mDatas;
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
		ViewHolder holder;
		// A recycled view carries its ViewHolder as its tag, so the child view lookups run only
		// once per inflated row.
		if (convertView != null && convertView.getTag() != null) {
			holder = (ViewHolder) convertView.getTag();
		} else {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.local_business, null);
			holder.nameTxt = (TextView) convertView.findViewById(R.id.tv_name);
			holder.iconImg = (ImageView) convertView.findViewById(R.id.img);
			convertView.setTag(holder);
		}
		final StoreGetBean storeGetBean = mDatas.get(position);
		holder.nameTxt.setText(storeGetBean.getTitle());
		// Both branches pick the same index: for position 5 it is 5, and 5 % 8 is also 5. Position
		// 10 wraps to 10 % 8 = 2, which is the third icon.
		if(position<imgs.length){
			holder.iconImg.setImageResource(imgs[position]);
		}else{
			holder.iconImg.setImageResource(imgs[position%8]);
		}
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The category title and id are passed as "catname" and "sort_id", and "calss_id"
				// is always sent empty from here.
				Intent intent = new Intent(mContext,
						YellowPagerActivity.class);
				intent.putExtra("catname", storeGetBean.getTitle());
				intent.putExtra("sort_id", storeGetBean.getId());
				intent.putExtra("calss_id", "");
				((Activity) mContext).startActivity(intent);
				((Activity) mContext).overridePendingTransition(
						R.anim.zoomin, R.anim.zoomout);
			}
		});
		return convertView;
	}

	class ViewHolder {
		ImageView iconImg;
		TextView nameTxt;
	}
}
