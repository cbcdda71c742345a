/*
 * Grid adapter for mall categories. Each cell shows a category title over one of eight fixed icons
 * chosen by position. A tap opens CommodityActivity with the category id, title and position, plus
 * the navigation list given at construction. Rows come from the static mDatas list, which is
 * shared by every instance and filled by its callers.
 */
package com.yd.ydjidongjiaoyu.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.yd.ydjidongjiaoyu.activity.CommdiyIndexActivity;
import com.yd.ydjidongjiaoyu.activity.CommodityActivity;
import com.yd.ydjidongjiaoyu.activity.R;
import com.yd.ydjidongjiaoyu.beans.CommdityCategoryListBean;
import com.yd.ydjidongjiaoyu.beans.CustomerNavigationBean;

import java.util.ArrayList;

/**
 * 商城首页 分类格子 (最多8个)
 */
public class ShopCatAdapter extends BaseAdapter {
	private Context mContext;
	private ArrayList<CustomerNavigationBean> navigationDatas;
	/**
	 * Static, so it is shared by every instance; getCount and getView read it directly.
	 */
	public static ArrayList<CommdityCategoryListBean> mDatas = new ArrayList<CommdityCategoryListBean>();
	private int[] imgs = new int[] { R.drawable.common_1, R.drawable.common_2,
			R.drawable.common_3, R.drawable.common_4, R.drawable.common_5,
			R.drawable.common_6, R.drawable.common_7, R.drawable.common_8 };

	public ShopCatAdapter(Context mContext, ArrayList<CustomerNavigationBean> navigationDatas) {
		this.mContext = mContext;
		this.navigationDatas = navigationDatas;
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
		MyHolder holder;
		if (convertView == null) {
			holder = new MyHolder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item16, null);
			holder.nameTxt = (TextView) convertView.findViewById(R.id.name_tv);
			holder.iconImg = (ImageView) convertView.findViewById(R.id.icon_iv);
			// Hides gv1 and shows gv5 once at inflate time; recycled views keep that state.
			convertView.findViewById(R.id.gv1).setVisibility(View.GONE);
			convertView.findViewById(R.id.gv5).setVisibility(View.VISIBLE);
			convertView.setTag(holder);
		} else {
			holder = (MyHolder) convertView.getTag();
		}
		final CommdityCategoryListBean bean = mDatas.get(position);
		// Icons cycle every 8 positions: position 9 gives 9 % 8 = 1, which is common_2.
		holder.iconImg.setBackgroundResource(imgs[position % imgs.length]);
		holder.nameTxt.setText(bean.getTitle());
		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext, CommodityActivity.class);
				intent.putExtra("ENTER_MAIL", CommdiyIndexActivity.class.getName());
				// 商城绑定eventid共同属性
				intent.putExtra("eventid", "noeventid");
				intent.putExtra("name", "商城");
				intent.putExtra("position", position);
				// sortid carries the category's id_N, while classid and brandid are sent empty.
				intent.putExtra("sortid", bean.getId_N());
				intent.putExtra("catname", bean.getTitle());
				intent.putExtra("classid", "");
				intent.putExtra("brandid", "");
				Bundle b = new Bundle();
				b.putSerializable("data", navigationDatas);
				intent.putExtras(b);
				mContext.startActivity(intent);
			}
		});
		return convertView;
	}

	class MyHolder {
		TextView nameTxt;
		ImageView iconImg;
	}
}
