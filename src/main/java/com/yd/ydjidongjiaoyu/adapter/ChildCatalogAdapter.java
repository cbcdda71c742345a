/*
 * Shows commodity subcategories as grid cells, with row 0 standing for all categories. A tap opens
 * CommodityActivity with extras naming the category, the row index, the parent sort id and an
 * application-wide object passed as a Serializable bundle entry, then plays a zoom animation.
 * getIndexData separately requests the index list through a host activity's handler, picked by the
 * context's type.
 */
package com.yd.ydjidongjiaoyu.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.yd.ydjidongjiaoyu.activity.CommdiyClassifyActivty;
import com.yd.ydjidongjiaoyu.activity.CommdiyIndexActivity;
import com.yd.ydjidongjiaoyu.activity.CommodityActivity;
import com.yd.ydjidongjiaoyu.activity.LindexActivity;
import com.yd.ydjidongjiaoyu.activity.ListActivity;
import com.yd.ydjidongjiaoyu.activity.LoadingActivity;
import com.yd.ydjidongjiaoyu.activity.R;
import com.yd.ydjidongjiaoyu.beans.CommodityCategoryBean;
import com.yd.ydjidongjiaoyu.beans.CustomerNavigationBean;
import com.yd.ydjidongjiaoyu.http.HttpInterface;
import com.yd.ydjidongjiaoyu.model.YidongApplication;

import java.util.ArrayList;

public class ChildCatalogAdapter extends BaseAdapter{

	/**
	 * Public and read on every call; the bean at row 0 is fetched but neither its title nor its id
	 * is used.
	 */
	public ArrayList<CommodityCategoryBean> mDatas = new ArrayList<CommodityCategoryBean>();
	private LayoutInflater inflater;
	private Handler mHandler;
	private Context mContext;
	private ArrayList<CustomerNavigationBean> navigationDatas = new ArrayList<CustomerNavigationBean>();
	/**
	 * Parent sort id from the constructor, forwarded unchanged in every click intent.
	 */
	String sortid;
	
	public ChildCatalogAdapter(Context context,String sortid){
		this.mHandler = mHandler;
		this.mContext = context;
		this.sortid = sortid;
		
	}

	public class ParentListItem {
		TextView tv_1;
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
		ParentListItem parentListItem = null;		
		// Only new rows are inflated and sized; recycled rows reuse their tag and size.
		if (convertView == null) {
			parentListItem = new ParentListItem();
			inflater = LayoutInflater.from(mContext);
			convertView = inflater.inflate(R.layout.listview_item, null, false);
			parentListItem.tv_1 = (TextView) convertView.findViewById(R.id.city);
			
			WindowManager wm = (WindowManager)mContext.getSystemService(Context.WINDOW_SERVICE);
			Display display = wm.getDefaultDisplay();
			int w = display.getWidth();
			int h = display.getHeight();
			// Width-derived cells: 1080 pixels wide gives 270 by 135.
			AbsListView.LayoutParams lp = new AbsListView.LayoutParams(w / 4, w / 8);
			
			convertView.setLayoutParams(lp);

			
			convertView.setTag(parentListItem);
		} 
		else {
			parentListItem = (ParentListItem) convertView.getTag();
		}
		
		final CommodityCategoryBean bean = mDatas.get(position);
		// Row 0 shows the fixed "all" label instead of the bean's title.
		if(position==0){
			parentListItem.tv_1.setText("全部");
		}else{
			parentListItem.tv_1.setText(bean.getTitle());
		}

		convertView.setOnClickListener(new View.OnClickListener() {				
			@Override
			public void onClick(View v) {
				Intent intent2 = new Intent(mContext,CommodityActivity.class);
				intent2.putExtra("ENTER_MAIL", CommdiyIndexActivity.class.getName());
				intent2.putExtra("eventid", "noeventid");
				intent2.putExtra("name", "商城");
				// The row index is sent for every row, including row 0.
				intent2.putExtra("position", position);
				intent2.putExtra("sortid", sortid);
				// Row 0 sends the spaced "全 部" label with an empty id extra; other rows send the
				// bean's id under "classid" and its title as catname.
				if(position==0){
					intent2.putExtra("catname", "全 部");
					intent2.putExtra("calss_id", "");
				}else{
					intent2.putExtra("classid", bean.getId_N());
					intent2.putExtra("catname", bean.getTitle());
				}
				
				intent2.putExtra("brandid", "");
				Bundle b = new Bundle();
				// Whatever YidongApplication.App.getc() returns goes into the bundle under "data",
				// so its type must be Serializable.
				b.putSerializable("data", YidongApplication.App.getc());
				intent2.putExtras(b);
				mContext.startActivity(intent2);
				((Activity)mContext).overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
			}
		});
		

		return convertView;
	}
	

	/**
	 * Picks the host's handler by the context's type and requests the index list with the same
	 * fixed arguments in each branch; any other context sends nothing.
	 */
	public void getIndexData() {
		if (mContext instanceof LindexActivity) {					
			HttpInterface.getIndexList(mContext, ((CommdiyClassifyActivty) mContext).mHandler,1,5,10);
		}else if(mContext instanceof LoadingActivity){
			HttpInterface.getIndexList(mContext, ((LoadingActivity) mContext).mHandler,1,5,10);
		}else if(mContext instanceof ListActivity){
			HttpInterface.getIndexList(mContext, ((CommdiyClassifyActivty) mContext).mHandler,1,5,10);
		}	
	}

}
