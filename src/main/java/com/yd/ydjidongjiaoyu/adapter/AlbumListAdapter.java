/*
 * Pages a list of news category beans into grid cells of the item16 layout. The constructor copies
 * only one page of up to twelve entries from the given list. getView shows each entry's title over
 * a fixed drawable chosen by the cell's position on the page. The navigation list, current tab and
 * title are stored from constructor arguments.
 */
package com.yd.ydjidongjiaoyu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yd.ydjidongjiaoyu.activity.R;
import com.yd.ydjidongjiaoyu.beans.CustomerNavigationBean;
import com.yd.ydjidongjiaoyu.beans.NewsCatBean;

import java.util.ArrayList;

public class AlbumListAdapter extends BaseAdapter {// 新闻标签栏目
	/**
	 * A page holds twelve entries, the same as the length of imgs, so every position on a page has
	 * an icon.
	 */
	public static final int APP_PAGE_SIZE = 12;
	public ArrayList<NewsCatBean> mDatas = new ArrayList<NewsCatBean>();	
	ArrayList<CustomerNavigationBean> navigationDatas = new ArrayList<CustomerNavigationBean>();
	CustomerNavigationBean currentNavigaiton = new CustomerNavigationBean();
    private Context mContext = null;  
    private String classid; 
    String nid; 
    private String sortid; 
    String titlename;
    /**
     * Icons are picked by position within the page, not by category, so the first cell of every
     * page shows zh26.
     */
    private int[] imgs = new int[]{ R.drawable.zh26, 
            R.drawable.zh27, R.drawable.zh28, R.drawable.zh29,
            R.drawable.zh1,  R.drawable.zh2,  R.drawable.zh3,R.drawable.zh4,
            R.drawable.zh5,R.drawable.zh6,
            R.drawable.zh7, R.drawable.zh8
            };  
	public AlbumListAdapter(Context context,CustomerNavigationBean currentNavigaiton,String titlename,ArrayList<CustomerNavigationBean> navigationDatas,int currentPage,ArrayList<NewsCatBean> data) {
		super();
		this.mContext = context;
		this.navigationDatas = navigationDatas;
		this.titlename = titlename;
		this.currentNavigaiton = currentNavigaiton;
		// Page n copies indices n*12 up to n*12+12, clipped to the data size. With 30 entries,
		// page 1 copies 12 to 23 and page 2 copies 24 to 29; a page past the end leaves the
		// adapter empty.
		int startIndex = currentPage * APP_PAGE_SIZE;
		int endIndex = startIndex + APP_PAGE_SIZE;
		for (int i = startIndex; i < data.size()&&i < endIndex; i++) {
			mDatas.add(data.get(i));
		}
		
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
	public View getView(int position, View convertView, ViewGroup parent) {
		MyHolder myHolder;
		if (convertView != null
				&& convertView.getTag(R.layout.item16) != null) {
			myHolder = (MyHolder) convertView.getTag(R.layout.item16);
		} else {
			myHolder = new MyHolder();
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.item16, null);
			myHolder.nameTxt = (TextView) convertView
					.findViewById(R.id.tv_name);
			myHolder.iconImg = (ImageView) convertView
					.findViewById(R.id.iv_icon);
			myHolder.mainItemBackGd = (RelativeLayout) convertView
					.findViewById(R.id.gv1);
			// The cell's container is made visible when the row is inflated.
			myHolder.mainItemBackGd.setVisibility(View.VISIBLE);
			convertView.setTag(R.layout.item16);
		}
		NewsCatBean bean = mDatas.get(position);
		
		bean.getId();
		bean.getTitle();
		bean.getmBeans();
		// position is at most 11 because the constructor copies at most APP_PAGE_SIZE entries,
		// which keeps the imgs index in range.
		myHolder.iconImg.setBackgroundResource(imgs[position]);
		myHolder.nameTxt.setText(bean.getTitle());
		return convertView;
	}


	public static class MyHolder {
		TextView nameTxt;
		ImageView iconImg;
		RelativeLayout mainItemBackGd;
	}
}
