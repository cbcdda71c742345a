/*
 * Shows area names from a string array as grid cells and, on a tap, updates the host activity and
 * the application-wide region before asking for shop and life listings. The layout string from
 * YidongApplication.App picks which activity type the context is cast to. With a parent city set,
 * the region becomes "city-area" and the city popup closes. Without one, the region is the area
 * plus a dash and a regional lookup is sent to the handler. Both listing requests then read the
 * updated region.
 */
package com.yd.ydjidongjiaoyu.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.yd.ydjidongjiaoyu.activity.Lindex16Activity;
import com.yd.ydjidongjiaoyu.activity.Lindex19Activity;
import com.yd.ydjidongjiaoyu.activity.R;
import com.yd.ydjidongjiaoyu.http.HttpInterface;
import com.yd.ydjidongjiaoyu.model.YidongApplication;
import com.yd.ydjidongjiaoyu.tools.MyUtil;

public class ChildAddressAdapter extends BaseAdapter{

	/**
	 * Public and read on every call; callers replace the array and then notify the adapter.
	 */
	public String[] mDatas = new String[0];
	private LayoutInflater inflater;
	private Handler mHandler;
	private Context mContext;
	/**
	 * Optional parent city; while null or empty, tapped names are stored as top-level regions with
	 * a trailing dash.
	 */
	private String city;
	
	public ChildAddressAdapter(Context context,Handler handler){
		this.mHandler = handler;
		this.mContext = context;
		
	}

	public class ParentListItem {
		TextView tv_1;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	@Override
	public int getCount() {
		return mDatas.length;
	}

	@Override
	public Object getItem(int position) {
		return mDatas[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ParentListItem parentListItem = null;		
		// Layout params are set only when a row is first inflated; recycled rows reuse the cached
		// holder and size.
		if (convertView == null) {
			parentListItem = new ParentListItem();
			inflater = LayoutInflater.from(mContext);
			convertView = inflater.inflate(R.layout.listview_item, null, false);
			parentListItem.tv_1 = (TextView) convertView.findViewById(R.id.city);
			
			WindowManager wm = (WindowManager)mContext.getSystemService(Context.WINDOW_SERVICE);
			Display display = wm.getDefaultDisplay();
			int w = display.getWidth();
			int h = display.getHeight();
			// The height also derives from the width: a 720-pixel-wide display gives 180 by 90
			// cells.
			AbsListView.LayoutParams lp = new AbsListView.LayoutParams(w / 4, w / 8);
			
			convertView.setLayoutParams(lp);

			
			convertView.setTag(parentListItem);
		} 
		else {
			parentListItem = (ParentListItem) convertView.getTag();
		}
		
		// A fresh listener is bound each time, so a reused row always acts on the name now shown.
		final String address = mDatas[position];
		parentListItem.tv_1.setText(address);

		MyUtil.setRightVisibleView(convertView);
		
		convertView.setOnClickListener(new View.OnClickListener() {				
			@Override
			public void onClick(View v) {
				// The context must be a Lindex16Activity when the layout is "3|16" and a
				// Lindex19Activity when it is "3|18", or the cast throws ClassCastException.
				if(YidongApplication.App.getlayout().equals("3|16")){
					if(city!=null&&city.length()>0){
						((Lindex16Activity)mContext).showProgress();
						((Lindex16Activity)mContext).area.setText(address);
						((Lindex16Activity)mContext).city.setText(city);
						// Example: city "A" and tapped "B" store "A-B"; the popup is dismissed at
						// once because no further lookup is sent.
						YidongApplication.App.setRegion(city+"-"+address);
						((Lindex16Activity)mContext).citypopupWindow.dismiss();
					}else{
						((Lindex16Activity)mContext).showProgress();
						((Lindex16Activity)mContext).area.setText(address);
						((Lindex16Activity)mContext).city.setText("");
						// With no city, tapping "B" stores "B-" and asks for the local region
						// through mHandler; the popup is left open.
						YidongApplication.App.setRegion(address+"-");
						HttpInterface.getRegionLocal(mContext, mHandler, 1, 66);
					}
				}else if(YidongApplication.App.getlayout().equals("3|18")){
					if(city!=null&&city.length()>0){
						((Lindex19Activity)mContext).showProgress();
						((Lindex19Activity)mContext).area.setText(address);
						((Lindex19Activity)mContext).city.setText(city);
						YidongApplication.App.setRegion(city+"-"+address);
						((Lindex19Activity)mContext).citypopupWindow.dismiss();
					}else{
						((Lindex19Activity)mContext).showProgress();
						((Lindex19Activity)mContext).area.setText(address);
						((Lindex19Activity)mContext).city.setText("");
						YidongApplication.App.setRegion(address+"-");
						HttpInterface.getRegionLocal(mContext, mHandler, 1, 66);
					}
				}
				// Runs on every click after the branches, so both requests read the region just
				// set; for any other layout the region is left unchanged.
				HttpInterface.getShop(mContext, mHandler, 1, 41, YidongApplication.App.getUid(), "noeventid", 1, 6, "", "", YidongApplication.App.getRegion(), "", "");
				HttpInterface.getLife(mContext, mHandler, 1, 40, YidongApplication.App.getUid(), "noeventid", "", "", YidongApplication.App.getRegion(), "", 1, 10, "");
			}
		});
		

		return convertView;
	}
}
