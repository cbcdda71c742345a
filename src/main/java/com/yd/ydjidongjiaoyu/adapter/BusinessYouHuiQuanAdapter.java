/*
 * Shows coupons from a static list shared by every instance, with title, date range and amount on
 * a recycled row. The row's background and text colours depend on two string flags: a closed
 * coupon, an expired coupon, or an active one in red. Row gestures work like the product list. On
 * lift, a horizontal move over 10 pixels reveals the delete label, and a shorter move opens the
 * coupon edit screen for a result. The delete label posts a DELETE request whose reply goes to the
 * caller's handler. The context must be a BusinessYouHuiQuanActivity for the tap cast to succeed.
 */
package com.yd.ydjidongjiaoyu.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yd.ydjidongjiaoyu.activity.BusinessUpdateYHQActivity;
import com.yd.ydjidongjiaoyu.activity.BusinessYouHuiQuanActivity;
import com.yd.ydjidongjiaoyu.activity.R;
import com.yd.ydjidongjiaoyu.beans.BusinessYouHuiQuanBeans;
import com.yd.ydjidongjiaoyu.http.HttpInterface;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class BusinessYouHuiQuanAdapter extends BaseAdapter {
	private Context mContext;
	/**
	 * Static and shared by all instances; it must be filled before the list view asks for rows.
	 */
	public static ArrayList<BusinessYouHuiQuanBeans> mDatas = new ArrayList<BusinessYouHuiQuanBeans>();
	private String titleName;
	private Handler mHandler;
	public static int REQUESTCODE_IMG;
	/**
	 * Overwritten on every getView call, so it holds the end time of the row bound most recently,
	 * not of any particular row.
	 */
	private String etime;
	private boolean flag;
	public BusinessYouHuiQuanAdapter(Context mContext, String titleName, Handler mHandler) {
		super();
		this.mContext = mContext;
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

	public static class ViewHolder {
		LinearLayout pic;
		TextView title;
		TextView limit;
		TextView num;
		TextView delete;
		TextView money;
		TextView mark;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder mHolder;
		if (convertView == null) {
			mHolder = new ViewHolder();

			convertView = LayoutInflater.from(mContext).inflate(R.layout.yhq_listview_item, null);
			mHolder.pic = (LinearLayout) convertView.findViewById(R.id.pic);
			mHolder.mark = (TextView) convertView.findViewById(R.id.mark);
			mHolder.title = (TextView) convertView.findViewById(R.id.title);
			mHolder.limit = (TextView) convertView.findViewById(R.id.limit);
			mHolder.num = (TextView) convertView.findViewById(R.id.num);
			mHolder.delete = (TextView) convertView.findViewById(R.id.delete);
			mHolder.money = (TextView) convertView.findViewById(R.id.money);
			convertView.setTag(mHolder);
		} else {
			mHolder = (ViewHolder) convertView.getTag();
		}
		final BusinessYouHuiQuanBeans bcBeans = mDatas.get(position);
		// Reset on each bind so a recycled row does not keep a delete label shown for an earlier
		// coupon.
		mHolder.delete.setVisibility(View.GONE);
		mHolder.title.setText("优惠券名称:" + bcBeans.getTitle());
		mHolder.limit.setText("优惠券时间:" + bcBeans.getStarttime()+"至"+bcBeans.getEndtime());
		mHolder.num.setText("优惠券金额:" + bcBeans.getNum());
		mHolder.money.setText(bcBeans.getNum());
		etime=bcBeans.getEndtime();
		// Both flags are compared as the literal string "true" or "false", so they must be
		// non-null. A state other than "true" means closed, whatever couponstate says.
		if(bcBeans.getState().equals("true")){
			// An open coupon counts as expired only when couponstate is exactly "false"; any other
			// value gets the active red style.
			if(bcBeans.getCouponstate().equals("false")){   
				Log.v("time", "过期了");
				mHolder.pic.setBackgroundResource(R.drawable.yh_expired);
				mHolder.money.setTextColor(Color.WHITE);
				mHolder.mark.setTextColor(Color.WHITE);

			}else{
				Log.v("time", "未过期");
				mHolder.pic.setBackgroundResource(R.drawable.yh_quan);
				mHolder.money.setTextColor(Color.RED);
				mHolder.mark.setTextColor(Color.RED);
			}
		}else{
			Log.v("time", "关闭了");
			mHolder.pic.setBackgroundResource(R.drawable.yh_close);
			mHolder.money.setTextColor(Color.WHITE);
			mHolder.mark.setTextColor(Color.WHITE);
		}

		convertView.setOnTouchListener(new View.OnTouchListener() {

			private float startX;

			private float endX;

			// Holds the label this row's listener revealed, so the next ACTION_DOWN hides it.
			private TextView curDel_del;
			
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
						// 滑动操作
						if (Math.abs(startX - endX) > 10) {
							holder.delete.setVisibility(View.VISIBLE);
							curDel_del = holder.delete;
						} else {
				            Intent intent = new Intent(mContext, BusinessUpdateYHQActivity.class);
				            Bundle b = new Bundle();       
				            b.putSerializable("data", bcBeans);                      
				            intent.putExtras(b);
				            intent.putExtra("titleName", titleName);
				            ((BusinessYouHuiQuanActivity)mContext).startActivityForResult(intent, REQUESTCODE_IMG);
						}
					}
				}
				return true;
			}
		});
		mHolder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            	// Only the coupon id is filled in after "DELETE"; every other field, including the
            	// last, is sent empty.
            	HttpInterface.PostCoupon(mContext,mHandler,1,69,"DELETE",bcBeans.getCouponid(),"", "", "", "", "", "", "", ""); 
            }
        });
		return convertView;
	}
    /**
     * Parses etime as yyyy-MM-dd, which gives midnight of that day, then sets flag when that
     * moment is before now. So flag is already true during the end date itself, and a differently
     * formatted etime throws ParseException.
     */
    private void gettime() throws ParseException{
		Date nowdate = new Date();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd",
				Locale.CHINA);  
	    Date d = sdf.parse(etime);  
	    flag=d.before(nowdate);
	    }
}
