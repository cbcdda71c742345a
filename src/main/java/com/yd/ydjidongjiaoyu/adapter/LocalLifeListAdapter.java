/*
 * Lists nearby posts from GroupListBean items using two row layouts. The first item is shown as a
 * featured row with a picture and title, and every later item as a news row with title, content
 * and picture. Declaring two view types lets the list recycle each layout only into rows of its
 * own kind. The event id given to the constructor is forwarded on every tap, and each tap opens
 * CircleDetailActivity for a result, so the context must be a LocalLifeActivity.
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

import com.yd.ydjidongjiaoyu.activity.CircleDetailActivity;
import com.yd.ydjidongjiaoyu.activity.LocalLifeActivity;
import com.yd.ydjidongjiaoyu.activity.R;
import com.yd.ydjidongjiaoyu.beans.CustomerNavigationBean;
import com.yd.ydjidongjiaoyu.beans.GroupListBean;
import com.yd.ydjidongjiaoyu.model.YidongApplication;
import com.yd.ydjidongjiaoyu.tools.MyUtil;

import java.util.ArrayList;

/**
 * 附近逛逛adapter
 * 
 */
public class LocalLifeListAdapter extends BaseAdapter {
	
	    /**
	     * View type codes returned by getItemViewType; they must stay within 0 to
	     * getViewTypeCount() - 1.
	     */
	    private static final int IS_FIRST = 0;
	    private static final int ISNOT_FIRST = 1;
	    ArrayList<CustomerNavigationBean> navigationDatas=new ArrayList<CustomerNavigationBean>();
		public ArrayList<GroupListBean> mDatas= new ArrayList<GroupListBean>();
		Context mContext;
		private ImageView Img;
		/**
		 * mContent, mImg and mTitle are reassigned in every getView call to the current row's
		 * views and are used only within that call.
		 */
		private TextView mContent;
		private ImageView mImg;
		private TextView mTitle;
		private LayoutInflater mInflater;
		CustomerNavigationBean currentNavigaiton = new CustomerNavigationBean();
		private String eventid;
		/**
		 * Stores the navigation bean and the event id; the event id is sent as "eventid" with
		 * every detail request.
		 */
		public LocalLifeListAdapter(Context context,CustomerNavigationBean currentNavigaiton,String eventid) {
			this.currentNavigaiton=currentNavigaiton;
			mContext=context;
			this.eventid=eventid;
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
		public long getItemId(int id) {
			return mDatas.size();
		}
		
		@Override
		public int getItemViewType(int position) {
			// Only position 0 gets the featured type, so in a list of 5 items, rows 1 to 4 share
			// the news type.
			return position==0?IS_FIRST:ISNOT_FIRST;
		}

		@Override
		public int getViewTypeCount() {
			return 2;
		}

		@Override
		public View getView(final int index, View view, ViewGroup arg2) {
			final GroupListBean bean = mDatas.get(index);
			// Fresh views are inflated by position, and the view type ensures that index 0 gets an
			// item_hot_new layout and every other index a news_listview_item layout.
			if (view==null) {
				if (index==0) {
					view=LayoutInflater.from(mContext).inflate(R.layout.item_hot_new, null);
					mImg=(ImageView) view.findViewById(R.id.pic);
					mTitle=(TextView) view.findViewById(R.id.title);
				}else {
					view=LayoutInflater.from(mContext).inflate(R.layout.news_listview_item, null);
					mContent=(TextView) view.findViewById(R.id.content);
					mImg=(ImageView) view.findViewById(R.id.pic);
					mTitle=(TextView) view.findViewById(R.id.title);
				}
			} else {
				// a recycled row must bind its own child views
				mImg=(ImageView) view.findViewById(R.id.pic);
				mTitle=(TextView) view.findViewById(R.id.title);
				if (index!=0) {
					mContent=(TextView) view.findViewById(R.id.content);
				}
			}
			
			if (index==0) {
				mTitle.setText(bean.getTitle());
				// Visibility is reset to VISIBLE before loading, because a recycled row may have
				// been hidden for an earlier item without a picture. A null or empty picture URL
				// hides the image.
				if (bean.getPicture1()!=null&&bean.getPicture1().length()>0) {
					mImg.setVisibility(View.VISIBLE);
					YidongApplication.AsyncImageLoader.ShowView(bean.getPicture1(),mImg);
				}else{
					mImg.setVisibility(View.GONE);
				}
			}else {
				// Rows after the first also show the content text, which exists only in the news
				// row layout.
				mContent.setText(bean.getContent());
				mTitle.setText(bean.getTitle());
				if (bean.getPicture1()!=null&&bean.getPicture1().length()>0) {
					mImg.setVisibility(View.VISIBLE);
					YidongApplication.AsyncImageLoader.ShowView(bean.getPicture1(),mImg);
				}else{
					mImg.setVisibility(View.GONE);
				}
			}
			view.setOnClickListener(new View.OnClickListener() {
				// Never assigned, so the detail screen is started with request code 0.
				private int REQUEST;
				@Override
				public void onClick(View arg0) {
					// The post id goes into a Bundle, and the gid and event id go in as plain
					// extras; the result returns to the hosting LocalLifeActivity.
					Intent intent = new Intent(mContext, CircleDetailActivity.class);
					Bundle b=new Bundle();
					intent.putExtra("eventid", eventid);
					b.putSerializable("id", bean.getId());
					intent.putExtra("gid", bean.getGid());
					intent.putExtras(b);
					((LocalLifeActivity)mContext).startActivityForResult(intent, REQUEST);
				}
			});
			MyUtil.setVisibleGrid(view);
			return view;

		}


	}
