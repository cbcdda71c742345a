/*
 * Backs a single-choice category list of LifeCatBean titles, where each bean's checked flag sets
 * the row's text color and whether its indicator view shows. setItemChecked marks one position and
 * refreshes the list; getItemChecked reads the choice back. The choice lives in the beans, not in
 * the views, so it survives row recycling and is seen by anyone holding the same list.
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
import com.yd.ydjidongjiaoyu.beans.LifeCatBean;

import java.util.ArrayList;

public class LocalShopCatAdapter extends BaseAdapter {
	private Context mContext;
	private ArrayList<LifeCatBean> mDatas;
	
	/**
	 * This constructor leaves mContext unset, and getView needs a context to inflate rows.
	 */
	public LocalShopCatAdapter(){
		mDatas = new ArrayList<LifeCatBean>();
	}
	public LocalShopCatAdapter(Context mContext){
		mDatas = new ArrayList<LifeCatBean>();
		this.mContext = mContext;
	}
	public LocalShopCatAdapter(ArrayList<LifeCatBean> mDatas, Context mContext){
		this.mDatas = mDatas;
		this.mContext = mContext;
	}
	
	public ArrayList<LifeCatBean> getmDatas() {
		return mDatas;
	}
	
	/**
	 * Clears every other item, so at most one bean stays checked. For example, with three items
	 * setItemChecked(1) gives false, true, false. A position outside 0 to size-1 leaves none
	 * checked.
	 */
	public void setItemChecked(int position){
		for (int i = 0; i < mDatas.size(); i++) {
			LifeCatBean lifeCatBean = mDatas.get(i);
			if(i == position){
				lifeCatBean.setChecked(true);
			}else{
				lifeCatBean.setChecked(false);
			}
		}
		notifyDataSetChanged();
	}
	/**
	 * Returns the first checked index, or 0 when none is checked, so "no choice" and "first item"
	 * look the same to callers.
	 */
	public int getItemChecked(){
		for (int i = 0; i < mDatas.size(); i++) {
			LifeCatBean lifeCatBean = mDatas.get(i);
			if(lifeCatBean.isChecked()){
				return i;
			}
		}
		return 0;
	}
	
	public void setmDatas(ArrayList<LifeCatBean> mDatas){
		this.mDatas = mDatas;
	}
	@Override
	public int getCount() {
		return mDatas.size();
	}

	@Override
	public Object getItem(int arg0) {
		return mDatas.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup arg2) {
		ViewHolder holder = null; 
		if(convertView == null || convertView.getTag() == null){
			holder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_local_forum, null);
			holder.forum_tv = (TextView) convertView.findViewById(R.id.forum_tv);  
			holder.view = convertView.findViewById(R.id.view);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		LifeCatBean bean = mDatas.get(position);
		holder.forum_tv.setText(bean.getTitle());
		// Both branches set the color and visibility, because a recycled row would otherwise keep
		// the previous item's look.
		if(bean.isChecked()){
			holder.forum_tv.setTextColor(Color.parseColor("#4ab8fa"));
			holder.view.setVisibility(View.VISIBLE);
		}else{
			holder.forum_tv.setTextColor(Color.parseColor("#4a4a4a"));
			holder.view.setVisibility(View.GONE);
		}
		return convertView;
	}

	class ViewHolder {
		TextView forum_tv;
		View view;
	}
}
