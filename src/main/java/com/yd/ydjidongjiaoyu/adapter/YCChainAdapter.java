/*
 * Lists service beans as rows with a title and picture; a sideways swipe on a row reveals its
 * delete control, and a short tap opens the details screen for editing. Each getView attaches a
 * fresh touch listener that compares the x positions of press and release. It also attaches a
 * click listener on the delete control that sends a DELETE request through HttpInterface with the
 * row's id and the handler given to the constructor. The details screen is started for a result
 * from YCChainActivity, so the context must be that activity.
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yd.ydjidongjiaoyu.activity.R;
import com.yd.ydjidongjiaoyu.activity.YCChainActivity;
import com.yd.ydjidongjiaoyu.activity.YCChainDetailsActivity;
import com.yd.ydjidongjiaoyu.beans.CustomerNavigationBean;
import com.yd.ydjidongjiaoyu.beans.ServiceBean;
import com.yd.ydjidongjiaoyu.http.HttpInterface;
import com.yd.ydjidongjiaoyu.model.YidongApplication;

import java.util.ArrayList;

public class YCChainAdapter extends BaseAdapter {
	public static class MyrHolder {
		TextView idTxt;
		public TextView titleTxt;

		Button deleteBtn;
		TextView integralTxt;
		TextView delete;
		LinearLayout llpic;

		public TextView contentTxt;
		public ImageView pic;

		public ImageView lineImg;
		ImageView icon;
		TextView timeTxt;
		TextView moneyTxt;
	}

	/**
	 * Filled directly by callers; getCount and getView index into it by position.
	 */
	public ArrayList<ServiceBean> mDatas = new ArrayList<ServiceBean>();
	CustomerNavigationBean currentNavigaiton = new CustomerNavigationBean();
	Context mContext;
	/**
	 * Static and shared; passed as the request code when opening the details screen so the
	 * activity can recognise the result.
	 */
	public static int REQUESTCODE_IMG = 0;
	private Handler mHandler;
	private String titleName;

	public YCChainAdapter(Context mContext,String titleName, Handler mHandler) {
		this.mContext = mContext;
		this.titleName = titleName;
		this.mHandler = mHandler;
	}

	public int getCount() {
		return mDatas.size();
	}

	public Object getItem(int position) {
		return mDatas.get(position);
	}

	public long getItemId(int position) {
		return mDatas.size();
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final MyrHolder holder;
		if (convertView == null || convertView.getTag() == null) {
			holder = new MyrHolder();
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.life_listview_item, null);

			holder.pic = (ImageView) convertView.findViewById(R.id.pic);
			// FIT_XY stretches each image to fill the picture view regardless of aspect ratio.
			holder.pic.setScaleType(ImageView.ScaleType.FIT_XY);
			holder.titleTxt = (TextView) convertView.findViewById(R.id.title);
			holder.delete = (TextView) convertView.findViewById(R.id.delete);
			holder.llpic = (LinearLayout) convertView.findViewById(R.id.ll_pic);

			convertView.setTag(holder);
		} else {
			holder = (MyrHolder) convertView.getTag();
		}

		final ServiceBean bean = mDatas.get(position);
		holder.titleTxt.setText(bean.getTitle());
		// The delete control starts hidden on every bind, so a recycled row never shows a delete
		// left over from an earlier swipe.
		holder.delete.setVisibility(View.GONE);

		if (bean.getImgurl() != null && bean.getImgurl().length() > 0
				&& bean.getImgurl().contains("http://")) {
			YidongApplication.AsyncImageLoader.ShowView(bean.getImgurl(),
					holder.pic);
			holder.llpic.setBackground(null);
			holder.pic.setVisibility(View.VISIBLE);
		} else {
			holder.pic.setVisibility(View.GONE);
			holder.llpic.setBackgroundResource(R.drawable.product_broken_image);
		}

		// 横向滑动超过10像素时显示删除按钮，否则打开详情
		convertView.setOnTouchListener(new View.OnTouchListener() {
			// Each bind creates its own listener, so startX, endX and the remembered delete view
			// belong to that row alone.
			private float startX;

			private float endX;
			private TextView curDel_del;

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				MyrHolder myHolder = (MyrHolder) v.getTag();
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					startX = event.getX();
					// A new press hides the delete control this listener revealed before, so
					// touching the row again dismisses it.
					if (curDel_del != null)
						curDel_del.setVisibility(View.GONE);
				} else if (event.getAction() == MotionEvent.ACTION_UP) {
					endX = event.getX();
					if (myHolder.delete != null)
						if (Math.abs(startX - endX) > 10) {
							myHolder.delete.setVisibility(View.VISIBLE);
							curDel_del = myHolder.delete;
						} else {
							Intent intent = new Intent(mContext,
									YCChainDetailsActivity.class);
							Bundle b = new Bundle();
							b.putSerializable("data", bean);
							intent.putExtras(b);
							intent.putExtra("titleName",titleName);
							// Along with the bean under "data" and the heading under "titleName",
							// "sate" set to "1" and "tag" set to "UPDATE" mark this launch as
							// editing an existing entry.
							intent.putExtra("sate", "1");// 更新
							intent.putExtra("tag", "UPDATE");
							((YCChainActivity) mContext).startActivityForResult(
									intent, REQUESTCODE_IMG);
						}

				}

				// Returning true consumes every touch event, so the row's own click handling never
				// runs and this listener alone decides between swipe and tap.
				return true;
			}
		});
		holder.delete.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The numeric arguments are passed as they stand; the bean's id identifies which
				// entry the DELETE applies to.
				HttpInterface.PostStoreDiyLink(mContext, mHandler, 1,
						69, "DELETE",
						bean.getId_N(), "", "", "");

			}
		});

		return convertView;
	}

	protected void finish() {

	}

}
