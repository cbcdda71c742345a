/*
 * Lists link beans as rows with a picture and title; tapping a row opens MyWebViewActivity on the
 * bean's link. getView reads beans from mDatas by position and binds them through the pic and
 * titleTxt fields, which it sets whenever it inflates a row. The click listener casts the context
 * to Activity to start the screen and apply the zoom transition.
 */
package com.yd.ydjidongjiaoyu.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.yd.ydjidongjiaoyu.activity.MyWebViewActivity;
import com.yd.ydjidongjiaoyu.activity.R;
import com.yd.ydjidongjiaoyu.beans.CustomerNavigationBean;
import com.yd.ydjidongjiaoyu.beans.YellowLinkBean;
import com.yd.ydjidongjiaoyu.model.YidongApplication;

import java.util.ArrayList;

public class YellowLinkAdapter extends BaseAdapter {
	Context mContext;
	public ArrayList<YellowLinkBean> mDatas = new ArrayList<YellowLinkBean>();
	ArrayList<CustomerNavigationBean> navigationDatas = new ArrayList<CustomerNavigationBean>(); 

	public YellowLinkAdapter(Context mContext) {
		this.mContext = mContext;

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

	public View getView(final int position, View convertView, ViewGroup parent) {

		// A row is inflated whenever there is no recycled view or the keyed tag lookup returns
		// null, and that inflation is what points pic and titleTxt at the row's views.
		if (convertView == null || convertView.getTag(R.layout.item_yellow_link) == null) {

			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.item_yellow_link, null);

			pic = (ImageView) convertView.findViewById(R.id.pic);
			pic.setScaleType(ImageView.ScaleType.FIT_XY);
			titleTxt = (TextView) convertView.findViewById(R.id.title);


			convertView.setTag(R.layout.item_yellow_link);
		}

		final YellowLinkBean bean = mDatas.get(position);
		titleTxt.setText(bean.getTitle());
		
		if (bean.getImgurl()!=null&&bean.getImgurl().length()>0&&bean.getImgurl().contains("http://")) {
			YidongApplication.AsyncImageLoader.ShowView(bean.getImgurl(), pic);
		} else {
			pic.setVisibility(View.GONE);
		}
		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext, MyWebViewActivity.class);
				// The link is passed under the extra name "ZXing_Result", with the title as
				// "titlename" and the image address as "img".
				intent.putExtra("ZXing_Result", bean.getLink());
				intent.putExtra("titlename", bean.getTitle());
				intent.putExtra("img", bean.getImgurl());
				((Activity) mContext).startActivity(intent);

				((Activity) mContext).overridePendingTransition(
						R.anim.zoomin, R.anim.zoomout);
			}
		});
		return convertView;
	}

	/**
	 * These are instance fields rather than a per-row holder, so they refer to the views of
	 * whichever row was inflated last.
	 */
	private ImageView pic;
	private TextView titleTxt;
	private TextView contentTxt;
}
