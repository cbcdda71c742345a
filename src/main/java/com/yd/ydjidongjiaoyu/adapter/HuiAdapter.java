/*
 * Backs a grid of commodity categories, each cell showing a title and an icon cycled from eight
 * fixed drawables. When end is positive, the last cell is relabeled 更多 and its tap opens
 * CommodityActivity for all categories with an empty sortid. Every other cell opens it for its own
 * category id and title. Each tap also passes the tapped position, the Lindex19Activity class name
 * and App.getc() data, and the app color is read from shared preferences at construction.
 */
package com.yd.ydjidongjiaoyu.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yd.ydjidongjiaoyu.activity.CommodityActivity;
import com.yd.ydjidongjiaoyu.activity.Lindex19Activity;
import com.yd.ydjidongjiaoyu.activity.R;
import com.yd.ydjidongjiaoyu.beans.CommdityCategoryListBean;
import com.yd.ydjidongjiaoyu.model.YidongApplication;
import com.yd.ydjidongjiaoyu.tools.MyUtil;

import java.util.ArrayList;

public class HuiAdapter extends BaseAdapter {

	private Context mContext;

	public ArrayList<CommdityCategoryListBean> mDatas = new ArrayList<CommdityCategoryListBean>();
	String defalutColor = "blue";
	/**
	 * Any positive value turns the last cell into the "more" cell.
	 */
	private int end = 0;
	private Object appColor;
	private int[] imgs = new int[] { R.drawable.common_1, R.drawable.common_2,
			R.drawable.common_3, R.drawable.common_4, R.drawable.common_5,
			R.drawable.common_6, R.drawable.common_7, R.drawable.common_8 };

	public HuiAdapter(Context context, int end) {
		mContext = context;
		// Reads appcColor from the app_setting_msg preferences, falling back to "blue".
		SharedPreferences sp = mContext.getSharedPreferences(
				"app_setting_msg", Context.MODE_PRIVATE);
		appColor = sp.getString("appcColor", defalutColor);

		this.end = end;
	}

	public int getCount() {
		return mDatas.size();
	}

	public Object getItem(int position) {
		return mDatas.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {

		MyHolder holde;

		if (convertView != null
				&& convertView.getTag(R.layout.item16) != null) {
			holde = (MyHolder) convertView.getTag(R.layout.item16);
		} else {
			holde = new MyHolder();
			// When no view can be reused, only the codes 3|16 and 3|18 inflate a new cell, and
			// both use item16.
			if(YidongApplication.App.getlayout().equals("3|16")){
				convertView = LayoutInflater.from(mContext).inflate(
						R.layout.item16, null);
			}else if(YidongApplication.App.getlayout().equals("3|18")){
				convertView = LayoutInflater.from(mContext).inflate(
						R.layout.item16, null);
			}

			// nameTxt
			holde.nameTxt = (TextView) convertView.findViewById(R.id.name_tv);
			holde.iconImg = (ImageView) convertView.findViewById(R.id.icon_iv);
			holde.mainItemBackGd = (RelativeLayout) convertView
					.findViewById(R.id.gv1);
			holde.mainItemBackGd1 = (RelativeLayout) convertView
					.findViewById(R.id.gv5);
			// Hides the gv1 background and shows gv5, so every cell uses the second style.
			holde.mainItemBackGd.setVisibility(View.GONE);
			holde.mainItemBackGd1.setVisibility(View.VISIBLE);
			convertView.setTag(R.layout.item16);
		}

		convertView.setTag(R.layout.item16);
		final CommdityCategoryListBean bean = mDatas.get(position);

		// Icons repeat every eight cells; position 10 gets imgs[10 % 8] = imgs[2], common_3, and
		// positions below 8 index directly with the same result.
		if (position < imgs.length) {
			holde.iconImg.setBackgroundResource(imgs[position]);
		} else {
			holde.iconImg.setBackgroundResource(imgs[position % imgs.length]);
		}

		holde.nameTxt.setText(bean.getTitle());
		// Only the last cell, and only when end is positive, replaces its title with 更多.
		if (position == mDatas.size() - 1 && end > 0) {
			holde.nameTxt.setText("更多");
		}

		MyUtil.setVisibleGrid(convertView);

		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext, CommodityActivity.class);
				intent.putExtra("ENTER_MAIL", Lindex19Activity.class.getName());
				// 商城绑定eventid共同属性
				intent.putExtra("eventid", "noeventid");
				intent.putExtra("name", "商城");
				intent.putExtra("position", position);
				// Repeats the label check so that the "more" cell's text and its target agree: all
				// categories with empty ids.
				if (position == mDatas.size() - 1 && end > 0) {
					intent.putExtra("catname", "全 部");
					intent.putExtra("sortid", "");
					intent.putExtra("classid", "");
				} else {
					intent.putExtra("sortid", bean.getId_N());
					intent.putExtra("catname", bean.getTitle());
					intent.putExtra("classid", "");
				}
				intent.putExtra("brandid", "");
				Bundle b = new Bundle();
				b.putSerializable("data", YidongApplication.App.getc());
				intent.putExtras(b);
				mContext.startActivity(intent);

			}
		});

		return convertView;
	}

	/**
	 * Holds the name, the icon and the two alternative backgrounds of a cell.
	 */
	public static class MyHolder {
		TextView nameTxt;
		ImageView iconImg;
		RelativeLayout mainItemBackGd;
		RelativeLayout mainItemBackGd1;
	}
}
