/*
 * Backs the left-hand category list on the life page, one city_item row per LifeCatBean title. A
 * single selected position, 0 by default, is drawn selected and pressed, with the app's theme
 * colour on a cream background. All other rows use dark grey text on white.
 */
package com.yd.ydjidongjiaoyu.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yd.ydjidongjiaoyu.activity.R;
import com.yd.ydjidongjiaoyu.beans.LifeCatBean;
import com.yd.ydjidongjiaoyu.model.YidongApplication;

import java.util.ArrayList;

/**
 * @see 生活页面左侧listview适配器
 *
 */
public class LifeCatAdapter extends BaseAdapter {

	private Context mContext;
	public ArrayList<LifeCatBean> data;
	int minimumHeight;
	private String themeColor = "blue";
	/**
	 * Keeps the caller's list itself, not a copy, so later changes to that list show after a
	 * refresh.
	 */
	public LifeCatAdapter(ArrayList<LifeCatBean> data, Context context, int minimumHeight) {
			this.data = data;
		this.mContext = context;
		this.minimumHeight = minimumHeight;
	}

	private int selectedPosition = 0;

	/**
	 * Only stores the index. The caller must call notifyDataSetChanged for the rows to redraw.
	 */
	public void setSelectedPosition(int position) {
		selectedPosition = position;
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressWarnings("static-access")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ClasViewLfet vcf;
		final LifeCatBean bean = data.get(position);

		if (convertView == null) {
			vcf = new ClasViewLfet();
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.city_item, null);
			vcf.tv = (TextView) convertView.findViewById(R.id.city);
			vcf.rl = (RelativeLayout) convertView.findViewById(R.id.rl);
			convertView.setTag(vcf);
		} else {
			vcf = (ClasViewLfet) convertView.getTag();

		}
		vcf.tv.setText(bean.getTitle());
		// Both branches set every styled property, so a recycled row never keeps the previous
		// row's highlight.
		if (selectedPosition == position) {

			Log.e("进来了:", selectedPosition + "进来了");

			vcf.tv.setSelected(true);
			vcf.tv.setPressed(true);
			// App.getColor must return a string that Color.parseColor accepts, such as #1e90ff, or
			// it throws IllegalArgumentException.
			vcf.tv.setTextColor(Color.parseColor(YidongApplication.App.getColor()));
			vcf.rl.setBackgroundColor(Color.parseColor("#f6f4ec"));
		} else {
			vcf.tv.setSelected(false);
			vcf.tv.setPressed(false);
			vcf.tv.setTextColor(Color.parseColor("#323232"));
			vcf.rl.setBackgroundColor(Color.parseColor("#ffffff"));

		}
		
		return convertView;
	}

	class ClasViewLfet {
		TextView tv;
		RelativeLayout rl;
	}
}
