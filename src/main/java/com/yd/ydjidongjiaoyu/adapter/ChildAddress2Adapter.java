/*
 * Shows region names as a grid of rows sized from the screen width. A tap stores the chosen region
 * in the application and tells the host screen to reload. Every tap sets the region with empty
 * second and third parts and stores localRegion as the name plus a dash. It then branches on the
 * exact class name of the context, so the host must be one of the listed activities, and a
 * subclass of one matches no branch. Each branch clears the stored yellow and bs beans.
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
import com.yd.ydjidongjiaoyu.activity.Lindex20Activity;
import com.yd.ydjidongjiaoyu.activity.LoadingLocationActivity;
import com.yd.ydjidongjiaoyu.activity.R;
import com.yd.ydjidongjiaoyu.activity.SelectRegionActivity;
import com.yd.ydjidongjiaoyu.http.HttpInterface;
import com.yd.ydjidongjiaoyu.model.YidongApplication;
import com.yd.ydjidongjiaoyu.tools.MyUtil;

public class ChildAddress2Adapter extends BaseAdapter {

	/**
	 * Region names to show, in row order; it starts empty and callers replace the whole array.
	 */
	public String[] mDatas=new String[]{};
	private LayoutInflater inflater;
	private Context mContext;
	private Handler mHandler;
	int RESULT_OK=-1;
	public ChildAddress2Adapter(Context context,Handler mHandler) {
		this.mHandler=mHandler;
		this.mContext=context;
	}
	
	public int getCount() {
		return mDatas.length;
	}

	public Object getItem(int position) {
		return mDatas[position];
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		ParentListItem parentListItem;
		
		if (convertView == null) {
			parentListItem = new ParentListItem();
			inflater = LayoutInflater.from(mContext);
			convertView = inflater.inflate(R.layout.circle, null, false);
			parentListItem.tv_1 = (TextView) convertView.findViewById(R.id.circle_tv);
			WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
			Display display = wm.getDefaultDisplay();
			int w = display.getWidth();
			display.getHeight();
			// Rows are a quarter of the screen width wide and an eighth high, for example 270 by
			// 135 on a 1080-pixel-wide display.
			convertView.setLayoutParams(new AbsListView.LayoutParams(w / 4, w / 8));
			convertView.setTag(parentListItem);
		} else {
			
			parentListItem = (ParentListItem) convertView.getTag();
		}

		// Final so the click listener below can use this row's region name.
		final String address =  mDatas[position];
		
		parentListItem.tv_1.setText(address);
		
		MyUtil.setRightVisibleView(convertView);
		
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {

				YidongApplication.App.setRegion(address,"" ,"");	
				YidongApplication.App.localRegion=address+"-";
				// Lindex16Activity closes its city popup, shows progress, shows the region and
				// clears the city label. It clears the beans before loading the model for the
				// region name plus a dash.
				if(mContext.getClass().getName().equals(Lindex16Activity.class.getName())){
					((Lindex16Activity)mContext).moreCityPopWindow.dismiss();
					((Lindex16Activity)mContext).showProgress();
					((Lindex16Activity)mContext).area.setText(address);
					((Lindex16Activity)mContext).city.setText("");
					YidongApplication.App.setYellowBean(null);
					YidongApplication.App.setBsBean(null);
					((Lindex16Activity)mContext).getAssidModel(address+"-");
					
				}else if(mContext.getClass().getName().equals(LoadingLocationActivity.class.getName())){
					// The loading screen requests a token for the region through the adapter's own
					// handler, with the fixed arguments 1 and 73, instead of loading a model.
					HttpInterface.getApi_Token(mContext,mHandler, 1, 73, address);
					
					YidongApplication.App.setYellowBean(null);
					YidongApplication.App.setBsBean(null);
					
				}else if(mContext.getClass().getName().equals(Lindex19Activity.class.getName())){
					((Lindex19Activity)mContext).moreCityPopWindow.dismiss();
					((Lindex19Activity)mContext).showProgress();
					((Lindex19Activity)mContext).area.setText(address);
					((Lindex19Activity)mContext).city.setText("");
					((Lindex19Activity)mContext).getAssidModel(address+"");
					// Lindex19Activity gets the bare region name without the trailing dash, and
					// its beans are cleared after the model request rather than before.
					YidongApplication.App.setYellowBean(null);
					YidongApplication.App.setBsBean(null);
				}else if(mContext.getClass().getName().equals(Lindex20Activity.class.getName())){
					((Lindex20Activity)mContext).moreCityPopWindow.dismiss();
					((Lindex20Activity)mContext).showProgress();
					((Lindex20Activity)mContext).area.setText(address);
					((Lindex20Activity)mContext).city.setText("");
					((Lindex20Activity)mContext).getAssidModel(address+"-");
					
					// Sets the region again with the same values used at the start of onClick.
					YidongApplication.App.setRegion(address,"" ,"");
					
					YidongApplication.App.setYellowBean(null);
					YidongApplication.App.setBsBean(null);
				}else if(mContext.getClass().getName().equals(SelectRegionActivity.class.getName())){
					((SelectRegionActivity)mContext).moreCityPopWindow.dismiss();
					((SelectRegionActivity)mContext).showProgress();
					// SelectRegionActivity leaves its labels unchanged; it only closes the popup,
					// shows progress, clears the beans and loads the model.
					YidongApplication.App.setYellowBean(null);
					YidongApplication.App.setBsBean(null);
					((SelectRegionActivity)mContext).getAssidModel(address+"-");
				}
			}
		});
		
		
		return convertView;
	}
	

	/**
	 * Row holder cached in each view's tag.
	 */
	public class ParentListItem {
		TextView tv_1;
	}

}
