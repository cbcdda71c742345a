/*
 * Fills grid cells with the title of each store bean and a local icon picked by position from a
 * fixed set of seven drawables. The data list can be supplied at construction or swapped with
 * setmDatas, after which setDataChanges tells the grid to redraw. Cells are recycled through a
 * holder stored as the view tag.
 */
package com.yd.ydjidongjiaoyu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yd.ydjidongjiaoyu.activity.R;
import com.yd.ydjidongjiaoyu.beans.StoreGetBean;

import java.util.ArrayList;

public class ViewPagerChildGridVAdapter extends BaseAdapter {

	public ArrayList<StoreGetBean> mDatas = new ArrayList<StoreGetBean>();;
	/**
	 * Icons cycle through these seven drawables whatever the bean holds.
	 */
	private int[] imgs = { R.drawable.local_img, R.drawable.local_img2,
			R.drawable.local_img3, R.drawable.local_img4, R.drawable.local_img5,
			R.drawable.local_img6, R.drawable.local_img7 };
	private Context mContext;


	public ViewPagerChildGridVAdapter(Context mContext) {

		this.mContext = mContext;

	}

	public ViewPagerChildGridVAdapter(ArrayList<StoreGetBean> mDatas,
			Context mContext) {
		this.mDatas = mDatas;
		this.mContext = mContext;

	}

	public ArrayList<StoreGetBean> getmDatas() {
		return mDatas;
	}

	public void setmDatas(ArrayList<StoreGetBean> mDatas) {
		this.mDatas = mDatas;
	}

	public int getCount() {
		return mDatas.size();
	}

	public Object getItem(int arg0) {
		return mDatas.get(arg0);
	}

	public long getItemId(int arg0) {
		return arg0;
	}

	public View getView(final int position, View convertView, ViewGroup arg2) {
		ViewHolder holder;

		if (convertView == null || convertView.getTag() == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.shop_cat, null);
			holder.nameTxt = (TextView) convertView.findViewById(R.id.tv_name);
			holder.iconImg = (ImageView) convertView.findViewById(R.id.iv_icon);
			holder.mainItemBackGd = (RelativeLayout) convertView
					.findViewById(R.id.gv1);
			// Made visible once when the cell is first inflated; recycled cells keep that state.
			holder.mainItemBackGd.setVisibility(View.VISIBLE);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		StoreGetBean storeGetBean = mDatas.get(position);

		holder.nameTxt.setText(storeGetBean.getTitle());
		// Both branches pick the same drawable for positions below seven; beyond that the modulo
		// wraps, so position 9 gives 9 % 7 = 2, the third image, and position 14 wraps back to the
		// first.
		if (position < imgs.length) {
			holder.iconImg.setImageResource(imgs[position ]);
		} else {
			holder.iconImg.setImageResource(imgs[position % imgs.length]);
		}


			return convertView;

	}

	/**
	 * Callers use this after changing mDatas in place or through setmDatas, so the grid re-reads
	 * getCount and getView.
	 */
	public void setDataChanges() {
		notifyDataSetChanged();
	}

	class ViewHolder {
		TextView nameTxt;
		ImageView iconImg;
		RelativeLayout mainItemBackGd;

	}

}
