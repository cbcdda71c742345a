/*
 * Fills the right-hand subcategory column of a category screen, highlighting the row whose index
 * equals rightselectedPosition with orange text and indicator and drawing every other row gray.
 * Each newly inflated row gets the minimum height given to the constructor.
 * setrightSelectedPosition only stores the index, so callers must refresh the list to show the
 * change.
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
import com.yd.ydjidongjiaoyu.beans.CommodityCategoryBean;
import com.yd.ydjidongjiaoyu.model.YidongApplication;

import java.util.ArrayList;

/**
 * 主页分类右侧adapter
 * 
 */
public class CommodiyCatRightAdapter extends BaseAdapter {
	/**
	 * Static, so each new instance overwrites the value seen by every other instance.
	 */
	public static int groupposition;
	/**
	 * Starts at 0, so the first row is highlighted until a caller changes it.
	 */
	public int rightselectedPosition=0;
	Context mContext;
	int minimumHeight=0;
	public ArrayList<CommodityCategoryBean> list;
	private ClasViewLfet vcf;

	private String themeColor="blue";
	
	public CommodiyCatRightAdapter(Context context, ArrayList<CommodityCategoryBean> list, int groupposition,
			int minimumHeight) {
		super();
		this.mContext = context;
		CommodiyCatRightAdapter.groupposition = groupposition;
		this.minimumHeight = minimumHeight;
		this.list = list;
		// Keeps the last seven characters of the app color, for example "xx#1e90ff" becomes
		// "#1e90ff"; a shorter string throws StringIndexOutOfBoundsException.
		themeColor = YidongApplication.App.getColor().substring(YidongApplication.App.getColor().length()-7, YidongApplication.App.getColor().length());
	}

	/**
	 * Does not call notifyDataSetChanged; the caller must do so for the highlight to move.
	 */
	public void setrightSelectedPosition(int rightselectedPosition1) {
		rightselectedPosition = rightselectedPosition1;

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
	public View getView(int position, View convertView, ViewGroup parent) {
		CommodityCategoryBean bean = list.get(position);
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.city_right, null);
			// Only newly inflated rows get the minimum height; reused rows keep the value they
			// already have.
			convertView.setMinimumHeight(minimumHeight);
			vcf = new ClasViewLfet();
			vcf.tv = ((TextView) convertView.findViewById(R.id.tv_clas_right));
			vcf.view = convertView.findViewById(R.id.view);
			convertView.setTag(vcf);
		} else {
			vcf = (ClasViewLfet) convertView.getTag();
		}

		vcf.tv.setText(bean.getTitle());
		// Both branches set text and bar colors, so a reused row never keeps another row's
		// highlight colors.
		if (rightselectedPosition == position) {
			vcf.tv.setSelected(true);
			vcf.tv.setPressed(true);
			vcf.tv.setTextColor(Color.parseColor("#fda12a"));
			vcf.view.setBackgroundColor(Color.parseColor("#fda12a"));

		} else {
			
			vcf.tv.setTextColor(Color.parseColor("#333333"));
			vcf.view.setBackgroundColor(Color.parseColor("#eeeeee"));
		}

		return convertView;
	}

	/**
	 * Caches the row's title and indicator bar for reuse through the view tag.
	 */
	class ClasViewLfet {
		TextView tv;
		View view;
	}

}
