/*
 * Shows the right-hand column of sub-category titles and highlights the one at
 * rightselectedPosition. The highlighted row is marked selected and pressed and drawn in the
 * application colour; the others are drawn in #323232. The row height and the group index come
 * from the constructor, and the group index is stored in a static field shared by all instances.
 */
package com.yd.ydjidongjiaoyu.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.yd.ydjidongjiaoyu.activity.R;
import com.yd.ydjidongjiaoyu.beans.LifeCatDetailBean;
import com.yd.ydjidongjiaoyu.model.YidongApplication;

import java.util.ArrayList;

public class CatRightAdapter extends BaseAdapter{
	private ClasViewLfet vcf;
	Context mContext;
	public ArrayList<LifeCatDetailBean> list;
	public int rightselectedPosition = 0;
	/**
	 * Static, so each new adapter overwrites the value seen through every other instance.
	 */
	public static int groupposition;
	 int  minimumHeight = 0;
	 private String themeColor = "blue";
	
	
	public CatRightAdapter(Context context,ArrayList<LifeCatDetailBean> list, int groupposition,int minimumHeight){
		mContext = context;
		CatRightAdapter.groupposition = groupposition;	
		this.minimumHeight = minimumHeight;
		this.list = list;
		// Keeps the last seven characters of the application colour, such as "#1A2B3C" out of
		// "#FF1A2B3C". A colour string shorter than seven characters makes substring throw.
		themeColor = YidongApplication.App.getColor().substring(YidongApplication.App.getColor().length()-7, YidongApplication.App.getColor().length());
	}

	/**
	 * The new highlight appears only when getView runs again for the rows.
	 */
	public void setrightSelectedPosition(int position) {
		rightselectedPosition = position;
	}

	@Override
	public int getCount() {
		return list.size();
	
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		LifeCatDetailBean bean = list.get(position);
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.city_right, null);
			// Set only when a row is first inflated; recycled rows keep the height they already
			// have.
			convertView.setMinimumHeight(minimumHeight);
			vcf = new ClasViewLfet();
			vcf.tv = (TextView) convertView.findViewById(R.id.tv_clas_right);
			vcf.view = convertView.findViewById(R.id.view);
			convertView.setTag(vcf);
		} else {
			vcf = (ClasViewLfet) convertView.getTag();
		}
		vcf.tv.setText(bean.getTitle());
		
		if (rightselectedPosition == position) {
			vcf.tv.setSelected(true);
			vcf.tv.setPressed(true);
			// Color.parseColor accepts only #RRGGBB or #AARRGGBB here, so any other application
			// colour string throws.
			vcf.tv.setTextColor(Color.parseColor(YidongApplication.App.getColor()));
		} else {
			vcf.tv.setTextColor(Color.parseColor("#323232"));
		}
		return convertView;
	}

	class ClasViewLfet {
		TextView tv;
		View view;
	}
}
