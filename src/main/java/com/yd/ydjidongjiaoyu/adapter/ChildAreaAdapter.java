/*
 * Shows the districts of one city as grid cells, with the first cell standing for the whole city.
 * A tap writes the chosen region into the application-wide state and opens the shop detail screen
 * with a zoom animation. getIndexData separately requests the index list, using the handler of
 * whichever host activity type the context is.
 */
package com.yd.ydjidongjiaoyu.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.yd.ydjidongjiaoyu.activity.LindexActivity;
import com.yd.ydjidongjiaoyu.activity.ListActivity;
import com.yd.ydjidongjiaoyu.activity.LoadingActivity;
import com.yd.ydjidongjiaoyu.activity.R;
import com.yd.ydjidongjiaoyu.activity.ShopDetailActivity;
import com.yd.ydjidongjiaoyu.beans.DiQuBean;
import com.yd.ydjidongjiaoyu.http.HttpInterface;
import com.yd.ydjidongjiaoyu.model.YidongApplication;

import java.util.ArrayList;

public class ChildAreaAdapter extends BaseAdapter{

	/**
	 * Public and read on each call; entry 0 is still dereferenced in getView, so it must be a
	 * non-null bean even though its text is replaced.
	 */
	public ArrayList<DiQuBean> mDatas = new ArrayList<DiQuBean>();
	private LayoutInflater inflater;
	private Handler mHandler;
	private Context mContext;
	/**
	 * Set once in the constructor; it prefixes every region written on click.
	 */
	String city;
	
	public ChildAreaAdapter(Context context,Handler handler,String city){
		this.mHandler = handler;
		this.mContext = context;
		this.city = city;
		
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
		// Only new rows get sized; recycled rows reuse their tag and size.
		if (convertView == null) {
			parentListItem = new ParentListItem();
			inflater = LayoutInflater.from(mContext);
			convertView = inflater.inflate(R.layout.listview_item, null, false);
			parentListItem.tv_1 = (TextView) convertView.findViewById(R.id.city);
			
			WindowManager wm = (WindowManager)mContext.getSystemService(Context.WINDOW_SERVICE);
			Display display = wm.getDefaultDisplay();
			int w = display.getWidth();
			int h = display.getHeight();
			// On a 1080-pixel-wide display this gives 270 by 135 cells.
			AbsListView.LayoutParams lp = new AbsListView.LayoutParams(w / 4, w / 8);
			
			convertView.setLayoutParams(lp);

			
			convertView.setTag(parentListItem);
		} 
		else {
			parentListItem = (ParentListItem) convertView.getTag();
		}
		
		final DiQuBean bean = mDatas.get(position);
		// The bean's text is set first and overwritten for position 0, so that bean's getDiqu is
		// still called.
		parentListItem.tv_1.setText(bean.getDiqu());
		// the first entry stands for the whole city
		if(position==0){
			parentListItem.tv_1.setText("全部");
		}

		convertView.setOnClickListener(new View.OnClickListener() {				
			@Override
			public void onClick(View v) {
				// Example: with city "X", row 0 stores "X-" and a row whose district is "Y" stores
				// "X-Y".
				if(position==0){
					YidongApplication.App.setRegion(city+"-");
				}else{
					YidongApplication.App.setRegion(city+"-"+bean.getDiqu());
				}
				// The chosen region is not put in the intent; it travels only through
				// YidongApplication.App, so it must be set before the activity starts.
				Intent intent0 = new Intent(mContext,ShopDetailActivity.class);
				intent0.putExtra("catname", "更多");
				intent0.putExtra("sort", "");
				intent0.putExtra("sort_id", "");			
				((Activity)mContext).startActivity(intent0);
				((Activity)mContext).overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
			}
		});
		

		return convertView;
	}
	

	/**
	 * Uses instanceof, so subclasses also match; each branch passes the host's own handler rather
	 * than mHandler, and any other context sends nothing.
	 */
	public void getIndexData() {
		if (mContext instanceof LindexActivity) {					
			HttpInterface.getIndexList(mContext, ((LindexActivity) mContext).mHandler,1,5,10);
		}else if(mContext instanceof LoadingActivity){
			HttpInterface.getIndexList(mContext, ((LoadingActivity) mContext).mHandler,1,5,10);
		}else if(mContext instanceof ListActivity){
			HttpInterface.getIndexList(mContext, ((ListActivity) mContext).mHandler,1,5,10);
		}	
	}

}
