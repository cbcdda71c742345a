/*
 * Shows one text row per NewsCatBean in mDatas, using each bean's title in the album_cat_item
 * layout. The constructor only stores the navigation list and id it is given, and rows have no
 * click handling.
 */
package com.yd.ydjidongjiaoyu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.yd.ydjidongjiaoyu.activity.R;
import com.yd.ydjidongjiaoyu.beans.CustomerNavigationBean;
import com.yd.ydjidongjiaoyu.beans.NewsCatBean;

import java.util.ArrayList;

public class ShengHuoCatAdapter extends BaseAdapter {

	public ArrayList<NewsCatBean> mDatas = new ArrayList<NewsCatBean>();
	ArrayList<CustomerNavigationBean> mData = new ArrayList<CustomerNavigationBean>();// 存储模块数据
	private Context mContext;
	private String classid, sortid;
	String nid;

	public ShengHuoCatAdapter(Context context,
			ArrayList<CustomerNavigationBean> navigationDatas,String id) {

		mContext = context;
		this.mData = navigationDatas;
		nid=id;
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

		return mDatas.size();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ShengHuoCatHolder holder = null;

		// A fresh row is inflated when there is no view to recycle or the view has no tag under
		// the album_cat_item key.
		if (convertView == null
				|| convertView.getTag(R.layout.album_cat_item) == null) {
			holder = new ShengHuoCatHolder();
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.album_cat_item, null);
			holder.tv_newscat = (TextView) convertView
					.findViewById(R.id.tv_newscat);
			convertView.setTag(holder);
		} else {
			holder = (ShengHuoCatHolder) convertView
					.getTag(R.layout.album_cat_item);
		}
		NewsCatBean bean = mDatas.get(position);
		final String id=bean.getId();
		final String title = bean.getTitle();
		bean.getmBeans();

		// Only the title is displayed; the text view comes from the holder built above.
		holder.tv_newscat.setText(title);
		return convertView;
	}



	public static class ShengHuoCatHolder {

		TextView tv_newscat;
	}

}
