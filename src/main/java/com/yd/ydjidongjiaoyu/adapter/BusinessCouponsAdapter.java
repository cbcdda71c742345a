/*
 * Lists sign-up activities with a picture, title, validity period and capacity. It uses the same
 * touch scheme as the service list: a drag over 10 pixels reveals the delete button, and a shorter
 * touch opens BusinessLifeActiveActivity for result. Deleting posts a DELETE for the activity id
 * through HttpInterface.PostLifeActive.
 */
package com.yd.ydjidongjiaoyu.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.yd.ydjidongjiaoyu.activity.BusinessCouponsActivity;
import com.yd.ydjidongjiaoyu.activity.BusinessLifeActiveActivity;
import com.yd.ydjidongjiaoyu.activity.R;
import com.yd.ydjidongjiaoyu.beans.BusinessCouponBeans;
import com.yd.ydjidongjiaoyu.http.HttpInterface;
import com.yd.ydjidongjiaoyu.model.YidongApplication;

import java.util.ArrayList;

public class BusinessCouponsAdapter extends BaseAdapter {
	/**
	 * Request code for opening an entry; the context is cast to BusinessCouponsActivity to start
	 * it, so it must be that activity.
	 */
	public static int REQUESTCODE_IMG = 0;

	/**
	 * Static, so all instances share one list and it outlives any single adapter.
	 */
	public static ArrayList<BusinessCouponBeans> mDatas = new ArrayList<BusinessCouponBeans>();
	private Context mContext;
	private String titleName;
	private Handler mHandler;

	public BusinessCouponsAdapter(Context context, String titleName, Handler mHandler) {
		this.mContext = context;
		this.titleName = titleName;
		this.mHandler = mHandler;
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
		ViewHolder mHolder;
		// Only a null convertView triggers inflation; any recycled view is expected to carry this
		// ViewHolder as its tag.
		if (null == convertView) {
			mHolder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.coupon_listview_item, null);
			mHolder.pic = (ImageView) convertView.findViewById(R.id.pic);
			mHolder.title = (TextView) convertView.findViewById(R.id.title);
			mHolder.limit = (TextView) convertView.findViewById(R.id.limit);
			mHolder.num = (TextView) convertView.findViewById(R.id.num);
			mHolder.delete = (TextView) convertView.findViewById(R.id.delete);
			convertView.setTag(mHolder);
		} else {
			mHolder = (ViewHolder) convertView.getTag();
		}
		final BusinessCouponBeans bcBeans = mDatas.get(position);
		// getPicurl() must not return null. With an empty URL no load is started.
		if (bcBeans.getPicurl().length() > 0) {
			YidongApplication.AsyncImageLoader.ShowView(bcBeans.getPicurl(), mHolder.pic);
		}

		mHolder.title.setText("报名名称:" + bcBeans.getTitle());
		// The validity line joins the begin and end times with 至 between them.
		mHolder.limit.setText("有  效  期:" + bcBeans.getBegintime() + "至" + bcBeans.getEndtime());
		mHolder.num.setText("可报名人数: " + bcBeans.getNum());
		// Hidden on every bind, so a delete button revealed on a recycled row does not carry over.
		mHolder.delete.setVisibility(View.GONE);

		// A horizontal swipe reveals the delete button; a tap opens the details
		convertView.setOnTouchListener(new View.OnTouchListener() {
			private TextView curDel_del;
			private float startX;
			private float endX;

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				ViewHolder holder = (ViewHolder) v.getTag();
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					startX = event.getX();
					if (curDel_del != null) {
						curDel_del.setVisibility(View.GONE);
					}
				} else if (event.getAction() == MotionEvent.ACTION_UP) {
					endX = event.getX();

					if (holder.delete != null) {
						// A horizontal move of 8 pixels counts as a tap and 11 pixels reveals
						// delete. Since only x is checked, a purely vertical drag also counts as a
						// tap.
						if (Math.abs(startX - endX) > 10) {
							holder.delete.setVisibility(View.VISIBLE);
							curDel_del = holder.delete;
						} else {
							// The bean travels as a Serializable under "data", with the title and
							// a "sate" flag of "1"; no "tag" extra is sent here.
							Intent intent = new Intent(mContext, BusinessLifeActiveActivity.class);
							Bundle b = new Bundle();
							b.putSerializable("data", bcBeans);
							intent.putExtras(b);
							intent.putExtra("titleName", titleName);
							intent.putExtra("sate", "1");
							((BusinessCouponsActivity) mContext).startActivityForResult(intent, REQUESTCODE_IMG);
						}
					}
				}
				// Consumes every event, so the row never gets click callbacks of its own.
				return true;
			}
		});

		mHolder.delete.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Sends DELETE with the activity id captured at bind time; the trailing empty
				// strings fill the remaining request fields.
				HttpInterface.PostLifeActive(mContext, mHandler, 1, 69, "DELETE", bcBeans.getActiveid(), "", "", "", "", "","","","" );
			}
		});
		return convertView;
	}

	public static class ViewHolder {
		/**
		 * These fields are set once when the row is inflated and reused for every later bind of
		 * that view.
		 */
		ImageView pic;
		TextView title, limit, num;
		TextView delete;

	}
}
