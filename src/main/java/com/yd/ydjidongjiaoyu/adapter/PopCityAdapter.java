/*
 * Lists area names (DiQuBean) with one row, rightselectedPosition, drawn in the app's theme colour
 * and the rest in fixed greys; rows are recycled through a tag-stored holder, and the theme colour
 * is read once in the constructor.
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
import com.yd.ydjidongjiaoyu.beans.DiQuBean;
import com.yd.ydjidongjiaoyu.model.YidongApplication;

import java.util.ArrayList;

public class PopCityAdapter extends BaseAdapter{
	/**
	 * Static, so it is shared by all instances and overwritten by each new adapter.
	 */
	public static int groupposition;
	private ClasViewLfet vcf;
	public int rightselectedPosition = 0;
	int minimumHeight=0;
	Context mContext;  
	private String themeColor="blue";

	/**
	 * Only stores the index; the list must be refreshed (notifyDataSetChanged) for the highlight
	 * to move.
	 */
	public void setrightSelectedPosition(int position) {
		rightselectedPosition = position;
	}

	public PopCityAdapter(Context context , ArrayList<DiQuBean> list,int groupposition,int minimumHeig) {
		mContext       = context;
		PopCityAdapter.groupposition=groupposition;
		this.minimumHeight=minimumHeig;
		this.list=list;
		String color=YidongApplication.App.getColor();
		// Keeps the last seven characters of the app colour; a value ending in "#3399ff" gives
		// "#3399ff". The string needs at least seven characters, and the result must parse with
		// Color.parseColor.
		themeColor= color.substring(color.length()-7, color.length());
	}


	public ArrayList<DiQuBean> list;
	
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
	public View getView(int position, View convertView, ViewGroup parent) {
		DiQuBean diqu = list.get(position);
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.city_right, null);
			// The minimum height is applied only when a row is inflated, and recycled rows keep
			// it.
			convertView.setMinimumHeight(minimumHeight);
			vcf            = new ClasViewLfet();
			vcf.tv         = (TextView) convertView.findViewById(R.id.tv_clas_right);
			vcf.view       = convertView.findViewById(R.id.view);
			convertView.setTag(vcf);
		} else {
			vcf = (ClasViewLfet) convertView.getTag();
		}
		vcf.tv.setText(diqu.getDiqu());
		if (rightselectedPosition == position) {
			vcf.tv.setSelected(true);
			vcf.tv.setPressed(true);
			vcf.tv.setTextColor(Color.parseColor(themeColor));
			vcf.view.setBackgroundColor(Color.parseColor(themeColor));
		} else {
			vcf.tv.setTextColor(Color.parseColor("#323232"));
			vcf.view.setBackgroundColor(Color.parseColor("#ccd0d3"));
		}
		return convertView;
	}
	
	class ClasViewLfet {
		 TextView tv;
		 View    view;
	}

}
