/*
 * Shows one page of news categories as icon-and-title cells. The constructor copies up to twelve
 * entries out of the full list, starting at page times twelve. getView pairs each entry with a
 * fixed drawable chosen by its position.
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
import com.yd.ydjidongjiaoyu.beans.NewsCatBean;

import java.util.ArrayList;

public class NewListCatAdapter extends BaseAdapter {
	/**
	 * Page length; it equals the length of imgs, so every position on a page has an icon.
	 */
	public static final int APP_PAGE_SIZE = 12;
	/**
	 * Of these, only eventid is set (from nid) and titlename; classid and sortid stay null.
	 */
	@SuppressWarnings("unused")
	String classid, titlename, eventid, sortid;
	public ArrayList<NewsCatBean> mDatas = new ArrayList<NewsCatBean>();
	private Context mContext;
	
	private int[] imgs = new int[]{R.drawable.zh26,R.drawable.zh27,R.drawable.zh28,R.drawable.zh29,R.drawable.zh1,R.drawable.zh2,
			R.drawable.zh3,R.drawable.zh4,R.drawable.zh5,R.drawable.zh6,R.drawable.zh7,R.drawable.zh8};
	public NewListCatAdapter(Context context, String nid,
			String titlename, ArrayList<NewsCatBean> data, int page) {
		this.mContext = context;
		this.titlename = titlename;
		this.eventid = nid;
		// Example: page 1 over 20 entries copies indices 12 to 19, giving 8 cells; a page past the
		// end copies nothing and the grid is empty.
		int startNum = page * APP_PAGE_SIZE;
		int endNum = startNum + APP_PAGE_SIZE;
		for (int i = startNum; i < data.size() && i < endNum; i++) {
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
		MyHolder holder = null;

		if (convertView != null && convertView.getTag(R.layout.item16) != null) {
			holder = (MyHolder) convertView.getTag(R.layout.item16);
		} else {
			holder = new MyHolder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item16,null);
			holder.nameTxt = (TextView) convertView.findViewById(R.id.tv_name);
			holder.iconImg = (ImageView) convertView.findViewById(R.id.iv_icon);
			holder.mainItemBackGd = (RelativeLayout) convertView.findViewById(R.id.gv1);
			holder.mainItemBackGd.setVisibility(View.VISIBLE);
			convertView.setTag(R.layout.item16);

		}

		NewsCatBean bean = mDatas.get(position);
		bean.getId();
		bean.getTitle();
		bean.getmBeans();
		// Icons follow the position within the page, so cell 0 of every page shows zh26.
		holder.iconImg.setBackgroundResource(imgs[position]);
		holder.nameTxt.setText(bean.getTitle());

		return convertView;
	}

	public static class MyHolder {
		ImageView iconImg;
		TextView nameTxt;
		RelativeLayout mainItemBackGd;

	}

}
