/*
 * Lists coupons with a title, a validity range, a quantity and an optional picture, and opens
 * CouponDetailActivity for the coupon that is tapped. Each row reads the public mDatas list, and a
 * tap reads titleName from the hosting CouponListActivity, so the adapter must be created with
 * that activity as its context. getCouponList passes a page request to HttpInterface, together
 * with the handler and message code it was given.
 */
package com.yd.ydjidongjiaoyu.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.yd.ydjidongjiaoyu.activity.CouponDetailActivity;
import com.yd.ydjidongjiaoyu.activity.CouponListActivity;
import com.yd.ydjidongjiaoyu.activity.R;
import com.yd.ydjidongjiaoyu.beans.CouponListBean;
import com.yd.ydjidongjiaoyu.http.HttpInterface;
import com.yd.ydjidongjiaoyu.model.YidongApplication;
import com.yd.ydjidongjiaoyu.tools.AsyncImageLoader;

import java.util.ArrayList;

public class CouponListAdapter extends BaseAdapter {

	/**
	 * Caches the four views of one coupon row.
	 */
	public static class MyrHolder {
		TextView titleTxt;
		TextView numTxt;
		TextView limitTxt;
		ImageView picImg;

	}

	public ArrayList<CouponListBean> mDatas = new ArrayList<CouponListBean>();

	Context mContext;

	String[] titleList;

	String[] contentList;

	public CouponListAdapter(Context context) {

		mContext = context;
		// Both string arrays are loaded from resources once, at construction, and getView does not
		// read them.
		titleList = mContext.getResources().getStringArray(R.array.news_title);
		contentList = mContext.getResources().getStringArray(R.array.news_msg);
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
		MyrHolder mHolder = null;
		if (convertView == null || convertView.getTag(R.layout.coupon_listview_item)==null) {
			mHolder = new MyrHolder();
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.coupon_listview_item, null);
			mHolder.titleTxt = (TextView) convertView.findViewById(R.id.title);
			mHolder.limitTxt = (TextView) convertView.findViewById(R.id.limit);
			mHolder.numTxt = (TextView) convertView.findViewById(R.id.num);
			mHolder.picImg = (ImageView) convertView.findViewById(R.id.pic);
			convertView.setTag(R.layout.coupon_listview_item);
		} else {
			mHolder = (MyrHolder) convertView.getTag(R.layout.coupon_listview_item);
		}

		final CouponListBean bean = mDatas.get(position);
		mHolder.titleTxt.setText(bean.getTitle());
		// The validity text is the start string and the end string joined by the character 至, with
		// no spaces.
		mHolder.limitTxt.setText(bean.getStarttime_D() + "至"
				+ bean.getEndtime_D());
		mHolder.numTxt.setText("数量:" + bean.getNum_N());

		// FIT_XY stretches the picture to fill the image view, whatever its aspect ratio.
		mHolder.picImg.setScaleType(ImageView.ScaleType.FIT_XY);

		// A picture is requested only for a URL that is not null and not empty; otherwise no
		// loader call is made.
		if (bean.getImgurl() != null && bean.getImgurl().length() > 0) {

			AsyncImageLoader.ShowView(bean.getImgurl(), mHolder.picImg);
		}

		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				Intent intent = new Intent(mContext, CouponDetailActivity.class);
				Bundle b = new Bundle();
				// The whole coupon is sent as a Serializable under the key bean, so CouponListBean
				// has to stay serializable.
				b.putSerializable("bean", bean);
				intent.putExtras(b);
				// The cast needs mContext to be a CouponListActivity; any other context throws
				// ClassCastException here.
				intent.putExtra("titleName",
						((CouponListActivity) mContext).titleName);
				mContext.startActivity(intent);
				((CouponListActivity) mContext).overridePendingTransition(
						R.anim.zoomin, R.anim.zoomout);

			}
		});
		return convertView;

	}

	/**
	 * 获取优惠券列表。
	 */
	public void getCouponList(Context mContext, Handler handler, int method,
			int messageWhat, String eventid, int pageindex, int pagesize,
			String region) {
		// Passes every argument on unchanged, including the page index and page size, and does not
		// touch mDatas.
		HttpInterface.getCouponList(mContext, handler, method, messageWhat,
				eventid, pageindex, pagesize, region);
	}

}
