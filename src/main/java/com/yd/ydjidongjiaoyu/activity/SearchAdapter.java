/*
 * Fills SearchActivity's result list from mDatas, which is public and filled from outside the
 * adapter. getView lays out each row from news_listview_item, and the activity's getWhich()
 * chooses which bean fields are shown and where a tap leads. Mode 1 shows title and summary and
 * opens a news detail screen. Mode 4 shows product name and creation date and opens either a
 * product screen or a commodity detail screen, depending on whether the bean's bid is empty.
 */
package com.yd.ydjidongjiaoyu.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.yd.ydjidongjiaoyu.R;
import com.yd.ydjidongjiaoyu.beans.NewsListBean;
import com.yd.ydjidongjiaoyu.beans.SearchBean;
import com.yd.ydjidongjiaoyu.model.YidongApplication;

import java.util.ArrayList;

public class SearchAdapter extends BaseAdapter {
	/**
	 * Used to inflate rows and to start activities; FLAG_ACTIVITY_NEW_TASK is added at each launch
	 * because this context need not be an Activity.
	 */
	Context mContext;
	SearchActivity mActivity;
	public ArrayList<SearchBean> mDatas = new ArrayList<SearchBean>();
	private NewsListBean bean;

	/**
	 * 为主界面的listview的item
	 */
	public static class MyrHolder {
		TextView titleTxt;
		TextView contentTxt;
		TextView idTxt;
		TextView timeTxt;
		ImageView lineImg;
		ImageView pic;
		Button deleteBtn;
	}

	/**
	 * The first argument is cast to SearchActivity, so passing any other kind of context throws
	 * ClassCastException here.
	 */
	public SearchAdapter(Context baseContext, Context context) {
		super();
		mActivity = (SearchActivity) baseContext;
		mContext = context;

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
		// The list position doubles as the item id, so ids shift whenever mDatas changes order or
		// size.
		return position;
	}

	/**
	 * 为主界面的listview
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MyrHolder holder = new MyrHolder();

		// The mode is read from the activity on every call, so rows built after a mode change use
		// the new fields and click targets.
		if (mActivity.getWhich() == 1) {
			if (convertView == null
					|| convertView.getTag(R.layout.news_listview_item) == null) {
				convertView = LayoutInflater.from(mContext).inflate(
						R.layout.news_listview_item, null);
				holder.titleTxt = (TextView) convertView
						.findViewById(R.id.title);
				holder.contentTxt = (TextView) convertView
						.findViewById(R.id.content);
				holder.pic = (ImageView) convertView.findViewById(R.id.pic);
				holder.lineImg = (ImageView) convertView.findViewById(R.id.line);
				convertView.setTag(R.layout.news_listview_item);
			} else {
				holder = (MyrHolder) convertView
						.getTag(R.layout.news_listview_item);
			}
			// Declared final so the click listener below can capture this row's bean.
			final SearchBean bean = mDatas.get(position);
			holder.titleTxt.setText(bean.getTitle());
			holder.contentTxt.setText(bean.getSummary());
			if (bean.getIspic().equalsIgnoreCase("Y")) {
				if (bean.getImgurl() != null && bean.getImgurl().length() > 0
						&& bean.getImgurl().contains("http://")) {
					YidongApplication.AsyncImageLoader.ShowView(bean.getImgurl(), holder.pic);
				} else {
					holder.pic.setVisibility(View.GONE);
				}
			} else {
				holder.pic.setVisibility(View.GONE);
			}
			convertView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					// The detail screen gets the whole bean under "SearchBean" plus its id and bid
					// as separate string extras.
					Intent intent = new Intent(mContext,
							SearchNewsDetailActivity.class);
					Bundle b = new Bundle();
					b.putSerializable("SearchBean", bean);
					intent.putExtras(b);
					intent.putExtra("id_N", bean.getId_N());
					intent.putExtra("bid_N", bean.getBid_N());
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					mContext.startActivity(intent);
				}

			});
		} else if (mActivity.getWhich() == 4) {
			if (convertView == null
					|| convertView.getTag(R.layout.news_listview_item) == null) {
				convertView = LayoutInflater.from(mContext).inflate(
						R.layout.news_listview_item, null);
				holder.titleTxt = (TextView) convertView
						.findViewById(R.id.title);
				holder.contentTxt = (TextView) convertView
						.findViewById(R.id.content);
				holder.pic = (ImageView) convertView.findViewById(R.id.pic);
				holder.lineImg = (ImageView) convertView.findViewById(R.id.line);
				convertView.setTag(R.layout.news_listview_item);
			} else {
				holder = (MyrHolder) convertView
						.getTag(R.layout.news_listview_item);
			}
			final SearchBean bean = mDatas.get(position);
			holder.titleTxt.setText(bean.getPname());
			holder.contentTxt.setText(bean.getCreatedate_D());
			if (bean.getImgurl() != null && bean.getImgurl().length() > 0
					&& bean.getImgurl().contains("http://")) {
				YidongApplication.AsyncImageLoader.ShowView(bean.getImgurl(), holder.pic);
			} else {
				holder.pic.setVisibility(View.GONE);
			}
			convertView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// An empty bid sends the tap to ProductActivity with the item id as "coupid"
					// and "sate" set to "0"; otherwise the commodity detail screen also gets the
					// application's shop under "data".
					if(bean.getBid_N().equals("")){
						Intent intent = new Intent(mContext,
								ProductActivity.class);
						Bundle b = new Bundle();
						b.putSerializable("coupid", bean.getId_N());
						b.putSerializable("sate", "0");
						intent.putExtras(b);
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						mContext.startActivity(intent);
					}else{
					Intent intent = new Intent(mContext,
							SearchCommodityDetailActivity.class);
					Bundle b = new Bundle();
					b.putSerializable("SearchBean", bean);
					b.putSerializable("data", YidongApplication.App.getShop());
					intent.putExtras(b);
					intent.putExtra("eventid", bean.getBid_N());//事件id公环境id
					intent.putExtra("name", bean.getPname());//  商品名称
					intent.putExtra("id", bean.getId_N());// 商品id
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					mContext.startActivity(intent);}
				}

			});
		} else if (mActivity.getWhich() == 5) {

		}

		// For modes other than 1 and 4, the view passed in is returned unchanged.
		return convertView;
	}

}
