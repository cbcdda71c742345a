/*
 * Shows one page of life-service categories as an icon grid and runs a two-level drill-down. The
 * constructor copies at most APP_PAGE_SIZE items of the requested page, and icons cycle through a
 * fixed drawable array by position. Clicking a category with children swaps the list for those
 * children, stores the parent id in sortid and opens ShengHuoCatActivity; clicking a leaf sets
 * classid, or for a top-level leaf uses its id as sortid with classid "0", before opening the same
 * activity. The context must be a ShengHuoActivity.
 */
package com.yd.ydjidongjiaoyu.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yd.ydjidongjiaoyu.activity.R;
import com.yd.ydjidongjiaoyu.activity.ShengHuoActivity;
import com.yd.ydjidongjiaoyu.activity.ShengHuoCatActivity;
import com.yd.ydjidongjiaoyu.beans.CustomerNavigationBean;
import com.yd.ydjidongjiaoyu.beans.LifeCatBean;
import com.yd.ydjidongjiaoyu.beans.LifeCatDetailBean;

import java.util.ArrayList;

public class ShengHuoListCatAdapter extends BaseAdapter {

	/**
	 * Items per page; page 1 covers items 12 to 23 of the full list.
	 */
	public static final int APP_PAGE_SIZE = 12;
	public ArrayList<LifeCatBean> mDatas = new ArrayList<LifeCatBean>();
	ArrayList<CustomerNavigationBean> mData = new ArrayList<CustomerNavigationBean>();// 存储模块数据
	private Context mContext;
	private String classid, sortid;
	String nid;
	/**
	 * Twelve icons indexed by position % 12, so position 13 uses zh27.
	 */
	private int[] imgs={R.drawable.zh26,R.drawable.zh27,R.drawable.zh28,R.drawable.zh29,
			R.drawable.zh1,R.drawable.zh2,R.drawable.zh3,R.drawable.zh4,
			R.drawable.zh5,R.drawable.zh6,R.drawable.zh7,R.drawable.zh8,};
	public ShengHuoListCatAdapter(Context context,
			ArrayList<CustomerNavigationBean> navigationDatas,String id,int page,ArrayList<LifeCatBean> data) {

		mContext = context;
		this.mData = navigationDatas;
		nid=id;
		// Copies indices from page * 12 up to the smaller of the next page start and the list
		// size: page 2 of 30 items copies 24 to 29, and a page past the end leaves mDatas empty.
		for (int i = page * APP_PAGE_SIZE, iEnd = i + APP_PAGE_SIZE; i < data
				.size() && i < iEnd; i++) {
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
	public View getView(final int position, View convertView, ViewGroup parent) {

		MyHolder holder = null;

		if (convertView == null || convertView.getTag(R.layout.item16) == null) {
			holder = new MyHolder();
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.item16, null);
			holder.nameTxt = (TextView) convertView.findViewById(R.id.tv_name);// 文字
			holder.iconImg = (ImageView) convertView.findViewById(R.id.iv_icon);// 图片
			holder.mainItemBackGd = (RelativeLayout) convertView.findViewById(R.id.gv1);
			holder.mainItemBackGd.setVisibility(View.VISIBLE);
			convertView.setTag(R.layout.item16);
		} else {
			holder = (MyHolder) convertView.getTag(R.layout.item16);
		}
		LifeCatBean bean = mDatas.get(position);
		final String id=bean.getId();
		final String title = bean.getTitle();
		final ArrayList<LifeCatDetailBean> cateLongBean = bean.getCatBean();
		
		holder.iconImg.setBackgroundResource(imgs[position % imgs.length]);
		holder.nameTxt.setText(bean.getTitle());
		
		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Log.i("cateLongBean", cateLongBean + "");
				boolean topLeaf = false;
				// The parent id goes into sortid and the children become the new list with catBean
				// null, so clicking one of them takes the leaf branch.
				if (cateLongBean != null && cateLongBean.size() > 0) {
					sortid = mDatas.get(position).getId();
					mDatas = new ArrayList<LifeCatBean>();
					for (int i = 0; i < cateLongBean.size(); i++) {
						LifeCatDetailBean LifeCatDetailBean = cateLongBean.get(i);
						String id_N = LifeCatDetailBean.getId_N();
						String title = LifeCatDetailBean.getTitle();
						LifeCatBean nCBean = new LifeCatBean();
						nCBean.setId(id_N);
						nCBean.setTitle(title);
						nCBean.setCatBean(null);
						mDatas.add(nCBean);
					}
					notifyDataSetChanged();
				} else {
					classid = mDatas.get(position).getId();
					// A null sortid means no parent was opened, so this is a top-level leaf: its
					// id moves to sortid and classid becomes "0".
					if (sortid == null) {
						sortid = classid;
						classid = "0";
						topLeaf = true;
					}
				}
				Intent intent = new Intent(mContext, ShengHuoCatActivity.class);
				Bundle b=new Bundle();
				b.putSerializable("data", mData);
				intent.putExtra("classid", classid);
				intent.putExtra("sortid", sortid);
				// sortid is cleared only after it is put into the intent, so the next top-level
				// click is again treated as top-level.
				if (topLeaf) {
					sortid = null;
				}
				intent.putExtras(b);
				// The title comes from the bean captured when the row was bound, the item that was
				// clicked.
				intent.putExtra("title", bean.getTitle());
				intent.putExtra("eventid", nid);
				mContext.startActivity(intent);
				((ShengHuoActivity) mContext).overridePendingTransition(R.anim.zoomin,R.anim.zoomout);
			}
		});
		return convertView;
	}
	public static class  MyHolder {
		RelativeLayout mainItemBackGd;
		TextView nameTxt;
		ImageView iconImg;

	}
}
