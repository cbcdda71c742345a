/*
 * Lists user comments from the static mDatas list, showing the user name, the date part of the
 * creation time, the note, four sub-scores and an overall star rating. Every row uses the
 * item_business_comment layout.
 */
package com.yd.ydjidongjiaoyu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.yd.ydjidongjiaoyu.activity.R;
import com.yd.ydjidongjiaoyu.beans.CommentBean;

import java.util.ArrayList;

public class ShengHuoCollectionAdapter extends BaseAdapter {

	/**
	 * Static, so every instance of this adapter, and any code using the class, reads and writes
	 * the same list.
	 */
	public static ArrayList<CommentBean> mDatas = new ArrayList<CommentBean>();
	Context context;

	public ShengHuoCollectionAdapter(Context context) {
		this.context = context;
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
		MyFavHolder holder = null;
 		// A new row is inflated and its views looked up into a fresh holder.
 		if(convertView==null||convertView.getTag(R.layout.item_fav)==null){
			holder = new MyFavHolder();
			convertView=LayoutInflater.from(context).inflate(R.layout.item_business_comment,null);
			holder.titleName=(TextView)convertView.findViewById(R.id.name);
			holder.time=(TextView)convertView.findViewById(R.id.time);
			holder.content=(TextView)convertView.findViewById(R.id.content);
			holder.priceTv=(TextView)convertView.findViewById(R.id.price_tv);
			holder.ambientTv=(TextView)convertView.findViewById(R.id.ambient_tv);
			holder.serviceTv=(TextView)convertView.findViewById(R.id.service_tv);
			holder.placeTv=(TextView)convertView.findViewById(R.id.place_tv);
			holder.businessRB=(RatingBar) convertView.findViewById(R.id.business);
			convertView.setTag(R.layout.item_business_comment );
		}
		
		final CommentBean bean=mDatas.get(position);//把数据源的第position项赋给bean
		holder.titleName.setText(bean.getUsername());
		// The creation time is split on spaces and only the first piece is shown, so a value of
		// the form "date time" displays just the date; an empty string still yields one element,
		// so a[0] exists.
		String s = new String(bean.getCreatedate_D());
		String a[]=s.split(" ");
		holder.time.setText(a[0]);
		
		holder.content.setText(bean.getNote());
		holder.priceTv.setText(bean.getNum1_N());//价格
		holder.ambientTv.setText(bean.getNum2_N());//环境
		holder.serviceTv.setText(bean.getNum3_N());//服务
		holder.placeTv.setText(bean.getNum4_N());//地址
		// The score is halved to fit the rating bar, so a score of 8 gives 4.0 stars; a
		// non-numeric score throws NumberFormatException.
		double num=(Double.parseDouble(bean.getScore_N()))/2;
		holder.businessRB.setRating((float) num);
		
		return convertView;
		
		
	}

	public static class MyFavHolder {
		TextView titleName;
		TextView time;
		TextView content;
		TextView priceTv;
		TextView ambientTv;
		TextView serviceTv;
		TextView placeTv;
		RatingBar businessRB;
		ImageView fav_img;

	}

}
