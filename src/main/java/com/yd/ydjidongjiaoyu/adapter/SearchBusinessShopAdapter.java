/*
 * Lists shop search results from the public mDatas list, showing name, address, phone and an
 * optional picture. A tap sends HttpInterface.getLife with what 40 and the shop's id, so the reply
 * goes to the Handler passed to the constructor. The adapter itself opens no screen.
 */
package com.yd.ydjidongjiaoyu.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.yd.ydjidongjiaoyu.activity.R;
import com.yd.ydjidongjiaoyu.beans.SearchBusinessShopBean;
import com.yd.ydjidongjiaoyu.http.HttpInterface;
import com.yd.ydjidongjiaoyu.model.YidongApplication;
import com.yd.ydjidongjiaoyu.tools.AsyncImageLoader;

import java.util.ArrayList;

/**
 * 搜索 商家结果, 点击后取商家详情 (what 40), 由搜索页打开商家详情页
 */
public class SearchBusinessShopAdapter extends BaseAdapter {

	private Context mContext;
	private Handler mHandler;
	public ArrayList<SearchBusinessShopBean> mDatas = new ArrayList<SearchBusinessShopBean>();

	public SearchBusinessShopAdapter(Context context, Handler handler) {
		this.mContext = context;
		this.mHandler = handler;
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
		MyHolder holder;
		if (convertView == null) {
			holder = new MyHolder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.yellow_listview_item, null);
			holder.cnameTxt = (TextView) convertView.findViewById(R.id.cname);
			holder.addressTxt = (TextView) convertView.findViewById(R.id.address);
			holder.tel = (TextView) convertView.findViewById(R.id.tel);
			holder.pic = (ImageView) convertView.findViewById(R.id.pic);
			// FIT_XY stretches every picture to the view's bounds regardless of its aspect ratio.
			holder.pic.setScaleType(ImageView.ScaleType.FIT_XY);
			convertView.setTag(holder);
		} else {
			holder = (MyHolder) convertView.getTag();
		}
		final SearchBusinessShopBean bean = mDatas.get(position);
		holder.cnameTxt.setText(bean.getCname());
		holder.addressTxt.setText(bean.getAddress());
		holder.tel.setText(bean.getTelno());
		// The picture is hidden when the URL is null or empty, so rows without one collapse the
		// image space. A recycled row is made visible again when its new bean has a URL.
		if (bean.getImgurl() != null && bean.getImgurl().length() > 0) {
			holder.pic.setVisibility(View.VISIBLE);
			AsyncImageLoader.ShowView(bean.getImgurl(), holder.pic);
		} else {
			holder.pic.setVisibility(View.GONE);
		}
		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The request carries the current user's uid and region, fixed arguments such as
				// "noeventid", 1 and 10, and the shop's id_N as the last value.
				HttpInterface.getLife(mContext, mHandler, 1, 40, YidongApplication.App.getUid(),
						"noeventid", "", "", YidongApplication.App.getRegion(), "", 1, 10, bean.getId_N());
			}
		});
		return convertView;
	}

	static class MyHolder {
		TextView tel, cnameTxt, addressTxt;
		ImageView pic;
	}
}
