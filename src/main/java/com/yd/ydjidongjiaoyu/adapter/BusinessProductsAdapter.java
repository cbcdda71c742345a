/*
 * Shows the product list held in a static list that every instance shares, and binds each entry to
 * a recycled row with its image, name, price and stock. Each row gets a touch listener. When the
 * finger lifts after a horizontal move of more than 10 pixels, the row's delete label appears; a
 * shorter move opens the detail screen for a result. Tapping the delete label posts a DELETE
 * request, and the reply goes to the handler passed in by the caller. The context must be a
 * BusinessProductsActivity, because a tap casts it to that type.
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

import com.yd.ydjidongjiaoyu.activity.BusinessProductsActivity;
import com.yd.ydjidongjiaoyu.activity.BusinessProductsDetailActivity;
import com.yd.ydjidongjiaoyu.activity.R;
import com.yd.ydjidongjiaoyu.beans.BusinessProductsBeans;
import com.yd.ydjidongjiaoyu.http.HttpInterface;
import com.yd.ydjidongjiaoyu.model.YidongApplication;
import com.yd.ydjidongjiaoyu.tools.AsyncImageLoader;

import java.util.ArrayList;

public class BusinessProductsAdapter extends BaseAdapter {
	private Context mContext;
	/**
	 * Static, so every adapter instance reads the same list; callers fill it before the list view
	 * asks for rows.
	 */
	public static ArrayList<BusinessProductsBeans> mDatas = new ArrayList<BusinessProductsBeans>();
	private String titleName;
	private Handler mHandler;
	/**
	 * Never assigned here, so it stays 0 unless another class sets it before a row is tapped.
	 */
	public static int REQUESTCODE_IMG;
	public BusinessProductsAdapter(Context mContext, String titleName, Handler mHandler) {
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
		ImageView pic;
		TextView title;
		TextView limit;
		TextView num;
		TextView delete;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder mHolder;
		if (convertView == null) {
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
		final BusinessProductsBeans bcBeans = mDatas.get(position);
		// An empty URL skips the loader, so the row keeps whatever image its layout or a recycled
		// view already has.
		if (bcBeans.getImgurl().length()>0) {
			AsyncImageLoader.ShowView(bcBeans.getImgurl(), mHolder.pic);
		}
		mHolder.title.setText("课程名称:" + bcBeans.getName());
		mHolder.limit.setText("课程价格:¥" + bcBeans.getPrice());
		mHolder.num.setText("库        存:" + bcBeans.getStock());
		// Hidden on every bind, so a recycled row never shows a delete label revealed for an
		// earlier product.
		mHolder.delete.setVisibility(View.GONE);
		convertView.setOnTouchListener(new View.OnTouchListener() {

			private float startX;

			private float endX;

			// Remembers the label this listener revealed, so the next ACTION_DOWN on this row
			// hides it again.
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
					// With startX 120 and endX 40, the distance of 80 is over 10 and reveals
					// delete; with 100 and 105, the distance of 5 counts as a tap and opens the
					// detail screen.
					if (holder.delete != null) {
						// 滑动操作
						if (Math.abs(startX - endX) > 10) {
							holder.delete.setVisibility(View.VISIBLE);
							curDel_del = holder.delete;
						} else {
				            Intent intent = new Intent(mContext, BusinessProductsDetailActivity.class);
				            Bundle b = new Bundle();       
				            b.putSerializable("data", bcBeans);                      
				            intent.putExtras(b);
				            intent.putExtra("titleName", titleName);
				            ((BusinessProductsActivity)mContext).startActivityForResult(intent, REQUESTCODE_IMG);
						}
					}
				}
				// Consuming every event keeps ACTION_UP coming to this listener, and the row's own
				// click handling never runs.
				return true;
			}
		});
		mHolder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            	// Sends "DELETE" with only the product id and the application's region filled in;
            	// the result arrives through mHandler.
            	HttpInterface.PostProduct(mContext,mHandler,1,69,"DELETE",bcBeans.getProductid(),"", "", "", "", "", "", "", YidongApplication.App.getRegion()); 
            }
        });
		return convertView;
	}
}
