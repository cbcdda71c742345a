/*
 * Lists points activities in rows built from coupon_listview_item, showing title, validity period,
 * sign-up count and picture. The event id given to the constructor is not shown in rows. Instead
 * it travels with each tap, along with the tapped activity, to LifeActivitysActivity, which is
 * started for a result with a zoom transition. Callers fill the public data list and refresh the
 * adapter.
 */
package com.yd.ydjidongjiaoyu.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.yd.ydjidongjiaoyu.activity.LifeActivitysActivity;
import com.yd.ydjidongjiaoyu.activity.R;
import com.yd.ydjidongjiaoyu.beans.LifeActiveBean;
import com.yd.ydjidongjiaoyu.model.YidongApplication;

import java.util.ArrayList;

/**
 * 积分活动适配器
 *
 */
public class LifeActivityAdapter extends BaseAdapter {
	private Context mContext;
	public ArrayList<LifeActiveBean> data = new ArrayList<LifeActiveBean>();
	/**
	 * Event id passed through unchanged as the "eventid" extra on every click.
	 */
	String teventid;
	/**
	 * Public and static, so the request code is shared by all instances. It is 0 unless assigned
	 * elsewhere.
	 */
	public static int REQUESTCODE_IMG = 0;

	public LifeActivityAdapter(Context context,String eventid) {
		this.mContext = context;
		this.teventid=eventid;
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressWarnings("static-access")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MyrHolder holder = null;
		// A new row is inflated when there is no view or the view has no tag stored under the
		// layout id as key. Otherwise the holder is read back from that keyed tag.
		if (convertView == null||convertView.getTag(R.layout.coupon_listview_item)==null) {
			holder = new MyrHolder();
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.coupon_listview_item, null);
			
			holder.titleTxt = (TextView) convertView
					.findViewById(R.id.title);
			holder.limitTxt = (TextView) convertView
					.findViewById(R.id.limit);
			holder.numTxt = (TextView) convertView
					.findViewById(R.id.num);
			holder.picImg = (ImageView) convertView.findViewById(R.id.pic);
			convertView.setTag(R.layout.coupon_listview_item);
		} else {
			holder = (MyrHolder) convertView.getTag(R.layout.coupon_listview_item);
		}
		final LifeActiveBean bean = data.get(position);
		holder.titleTxt.setText(bean.getTitle());
		// Shows the text as 有效期：<begin>至<end>, using both times exactly as the bean gives them.
		holder.limitTxt.setText("有效期："+bean.getBegintime() + "至" + bean.getEndtime());
		// An empty count shows as 0. getNum must not return null.
		if(bean.getNum().length()>0){
			holder.numTxt.setText("可报名人数: " + bean.getNum());
		}else{
			holder.numTxt.setText("可报名人数: 0");
		}
		holder.picImg.setScaleType(ImageView.ScaleType.FIT_XY);
		// Without a picture URL, the image view keeps whatever it already shows.
		if (bean.getPicurl() != null && bean.getPicurl().length() > 0) {
			YidongApplication.AsyncImageLoader.ShowView(
					bean.getPicurl(),holder.picImg);	
		}
		convertView.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				
				// The casts below need mContext to be an Activity. Here sate is "0", whereas the
				// exchange-record adapter sends "1".
				Intent intent=new Intent(mContext, LifeActivitysActivity.class);
				Bundle b=new Bundle();
				b.putSerializable("bean", bean);
				intent.putExtras(b);
				intent.putExtra("eventid", teventid);
				intent.putExtra("sate", "0");
				((Activity) mContext).startActivityForResult(intent, REQUESTCODE_IMG);
				((Activity)mContext).overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
				
				
			}
		});
		return convertView;
	}
	public static class MyrHolder {
		TextView titleTxt;
		TextView limitTxt;
		TextView numTxt;
		ImageView picImg;
	}

}
