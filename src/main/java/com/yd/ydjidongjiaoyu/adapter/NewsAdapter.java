package com.yd.ydjidongjiaoyu.adapter;

import android.app.Activity;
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

import com.yd.ydjidongjiaoyu.activity.MyWebViewActivity;
import com.yd.ydjidongjiaoyu.activity.NewsDetailActivity;
import com.yd.ydjidongjiaoyu.activity.R;
import com.yd.ydjidongjiaoyu.beans.CustomerNavigationBean;
import com.yd.ydjidongjiaoyu.beans.NewsListBean;
import com.yd.ydjidongjiaoyu.model.YidongApplication;
import com.yd.ydjidongjiaoyu.tools.AsyncImageLoader;
import com.yd.ydjidongjiaoyu.tools.MyUtil;

import java.util.ArrayList;

public class NewsAdapter extends BaseAdapter {
	/**
	 * Public so NewsCatListAdapter can empty it directly before a new category request.
	 */
	public ArrayList<NewsListBean> mDatas = new ArrayList<NewsListBean>();
	Context mContext;
	ArrayList<CustomerNavigationBean> navigationDatas = new ArrayList<CustomerNavigationBean>();
	CustomerNavigationBean currentNavigaiton = new CustomerNavigationBean();

	public NewsAdapter(Context context,
			ArrayList<CustomerNavigationBean> cuslist,
			CustomerNavigationBean currentNavigaiton) {
		this.currentNavigaiton = currentNavigaiton;
		mContext = context;
		navigationDatas = cuslist;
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
		return mDatas.size();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MyrHolder mHolder = null;
		if (convertView == null || convertView.getTag(R.layout.news_listview_item) == null) {
			mHolder = new MyrHolder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.news_listview_item, null);
			mHolder.contentTxt = (TextView) convertView.findViewById(R.id.content);
			mHolder.pic = (ImageView) convertView.findViewById(R.id.pic);
			mHolder.pic.setScaleType(ImageView.ScaleType.FIT_XY);
			mHolder.titleTxt = (TextView) convertView.findViewById(R.id.title);
			convertView.setTag(R.layout.news_listview_item);
		}else {
			mHolder = (MyrHolder) convertView.getTag(R.layout.news_listview_item);
		}

		final NewsListBean bean = mDatas.get(position);

		mHolder.titleTxt.setText(bean.getTitle());
		mHolder.contentTxt.setText(bean.getSummary());

		/**
		 * 1.判断是否有图 2.判断是否有网路 3.判断图片地址是否正确
		 */
		boolean ispic = bean.getIspic().equalsIgnoreCase("Y");// 阅读模式 是否查看图

		if (ispic && MyUtil.checkNet(mContext)) {// 是否有网路
			if (bean.getImgurl() != null && bean.getImgurl().length() > 0 && bean.getImgurl().contains("http://")) {
				// The loader is shared and held statically on the application class; this call
				// only hands it the URL and the target view.
				AsyncImageLoader imageLoader = YidongApplication.AsyncImageLoader;
				imageLoader.ShowView(bean.getImgurl(), mHolder.pic);
			} else
				mHolder.pic.setVisibility(View.GONE);
		} else {
			mHolder.pic.setVisibility(View.GONE);
		}

		// getFromurl must not be null, because length() is called on it. A non-empty link opens
		// the web view with that link, and an empty one opens NewsDetailActivity by id.
		if (bean.getFromurl().length() > 0) {
			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(mContext, MyWebViewActivity.class);
					// The receiving activity looks these extras up by these exact key strings, so
					// renaming a key here breaks the lookup there.
					intent.putExtra("ZXing_Result", bean.getFromurl());
					intent.putExtra("titlename", "新闻详情");
					intent.putExtra("img", bean.getImgurl());
					((Activity) mContext).startActivity(intent);
					((Activity) mContext).overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
				}
			});
		} else {
			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(mContext, NewsDetailActivity.class);
					Bundle b = new Bundle();
					// The detail screen receives the application-level news object under "data"
					// and this row's id under "id". Both values are read when the row is tapped,
					// not when it is bound.
					b.putSerializable("data", YidongApplication.App.getNews());
					intent.putExtra("id", bean.getId_N());// 新闻详情ID
					intent.putExtras(b);
					intent.putExtra("title", "新闻详情");
					((Activity) mContext).startActivity(intent);
					((Activity) mContext).overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
				}
			});
		}
		MyUtil.setVisibleGrid(convertView);
		return convertView;
	}

	/**
	 * Holds a row's looked-up views. In this class getView assigns only titleTxt, contentTxt and
	 * pic.
	 */
	public static class MyrHolder {
		TextView idTxt;
		Button deleteBtn;
		ImageView icon;
		TextView moneyTxt;
		TextView timeTxt;
		TextView integralTxt;
		public TextView titleTxt;
		public TextView contentTxt;
		public ImageView pic;
		public ImageView lineImg;
	}
}
