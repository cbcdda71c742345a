/*
 * Shows album entries two per row in album_listview_item. Row p covers mDatas entries 2p on the
 * left and 2p+1 on the right, so the row count is the entry count halved and rounded up. getView
 * fills each half with a title and an asynchronously loaded image, or hides the right half when
 * there is no second entry. A left tap opens a web view when the entry has a source URL and the
 * album detail screen otherwise, and most detail launches read navigation state from the hosting
 * AlbumActivity. The three fetch methods pass requests to HttpInterface with the hosting
 * activity's handler, which receives the results.
 */
package com.yd.ydjidongjiaoyu.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yd.ydjidongjiaoyu.activity.AlbumActivity;
import com.yd.ydjidongjiaoyu.activity.AlbumCatsActivity;
import com.yd.ydjidongjiaoyu.activity.AlbumDetailActivity;
import com.yd.ydjidongjiaoyu.activity.MyWebViewActivity;
import com.yd.ydjidongjiaoyu.activity.R;
import com.yd.ydjidongjiaoyu.beans.AlbumBean;
import com.yd.ydjidongjiaoyu.http.HttpInterface;
import com.yd.ydjidongjiaoyu.model.YidongApplication;

import java.util.ArrayList;

public class AlbumAdapter extends BaseAdapter {
	public ArrayList<AlbumBean> mDatas = new ArrayList<AlbumBean>();

	Context mContext;
	/**
	 * Holds the id of the latest right-hand entry; getView copies it into the final rightId so
	 * each row's right tile keeps the id from its own binding.
	 */
	String nextId;

	public AlbumAdapter(Context context) {
		super();
		mContext = context;

	}

	@Override
	public int getCount() {
		System.out.println("----size:----" + mDatas.size());
		// Two entries per row, rounded up: 5 entries give (5+1)/2 = 3 rows, the last holding one
		// entry, and 0 entries give 0 rows.
		return (mDatas.size() + 1) / 2;
	}

	@Override
	public Object getItem(int position) {
		if (position <= mDatas.size() - 1) {
			if (position == mDatas.size()) {
				return mDatas.get(position);
			}
			return mDatas.get(position * 2);
		} else {
			return mDatas.get(mDatas.size());
		}

	}

	@Override
	public long getItemId(int position) {

		if (position <= mDatas.size() - 1) {
			if (position == mDatas.size()) {
				return position;
			}
			return position + 2;
		} else {
			return mDatas.size();
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MyrHolder myHolder;
		if (convertView != null
				&& convertView.getTag(R.layout.album_listview_item) != null) {
			myHolder = (MyrHolder) convertView
					.getTag(R.layout.album_listview_item);
		} else {
			myHolder = new MyrHolder();
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.album_listview_item, null);
			myHolder.lay1 = (LinearLayout) convertView
					.findViewById(R.id.one_lay);// 左边的布局
			myHolder.lay2 = (LinearLayout) convertView
					.findViewById(R.id.two_lay);// 右边的布局

			myHolder.lay1Txt = (TextView) convertView
					.findViewById(R.id.lay1_txt);// 左边的文字
			myHolder.lay2Txt = (TextView) convertView
					.findViewById(R.id.lay2_txt);// 右边的文字

			myHolder.lay1Img = (ImageView) convertView
					.findViewById(R.id.lay1_img);
			myHolder.lay1Img.setScaleType(ImageView.ScaleType.FIT_XY);
			myHolder.lay2Img = (ImageView) convertView
					.findViewById(R.id.lay2_img);
			myHolder.lay2Img.setScaleType(ImageView.ScaleType.FIT_XY);
			convertView.setTag(R.layout.album_listview_item);

		}
		// Color.alpha(150) returns the top byte of the int 150, which is 0, so both caption
		// backgrounds are set to a fully transparent color.
		myHolder.lay1Txt.setBackgroundColor(Color.alpha(150));
		myHolder.lay2Txt.setBackgroundColor(Color.alpha(150));
		
		AlbumBean bean = mDatas.get(position * 2);
		AlbumBean nextBean = null;

		// A right-hand entry exists only when 2p is not the last index. With 5 entries, row 2
		// gives 2*2 = 4 = size-1, so nextBean stays null and the row takes the single-tile branch.
		if (position * 2 < mDatas.size() - 1) {
			nextBean = mDatas.get(position * 2 + 1);
			nextId = nextBean.getId_N();
		}
		// Captured as final so the right tile's listener uses the id set during this binding, not
		// the field's value at tap time.
		final String rightId = nextId;
		int i = mDatas.size() / 2;
		if (nextBean != null) {

			int count = mDatas.size() / 2;

			if (position == mDatas.size()) {
				myHolder.lay1.setVisibility(View.VISIBLE);
				myHolder.lay2.setVisibility(View.GONE);
				myHolder.lay1Txt.setText(bean.getTitle());
				myHolder.lay1Txt.setTextColor(mContext.getResources().getColor(
						R.color.white));
				if (bean.getImgurl() != null && bean.getImgurl().length() > 0) {
					YidongApplication.AsyncImageLoader.ShowView(bean.getImgurl(),
							myHolder.lay1Img);
				}
			} else {
				myHolder.lay1.setVisibility(View.VISIBLE);
				myHolder.lay2.setVisibility(View.VISIBLE);
				myHolder.lay1Txt.setText(bean.getTitle());
				myHolder.lay1Txt.setTextColor(mContext.getResources().getColor(
						R.color.white));
				if (bean.getImgurl() != null && bean.getImgurl().length() > 0) {
					YidongApplication.AsyncImageLoader.ShowView(bean.getImgurl(),
							myHolder.lay1Img);
				}
				if (nextBean != null) {
					myHolder.lay2Txt.setText(nextBean.getTitle());
					myHolder.lay2Txt.setTextColor(mContext.getResources()
							.getColor(R.color.white));
					if (nextBean.getImgurl() != null && nextBean.getImgurl().length() > 0) {
						YidongApplication.AsyncImageLoader.ShowView(
								nextBean.getImgurl(), myHolder.lay2Img);
					}
				}

			}
			// getFromurl must be non-null. A non-empty source URL sends the tap to
			// MyWebViewActivity, with the URL under "ZXing_Result" plus the title and image; an
			// empty one opens AlbumDetailActivity.
			if (bean.getFromurl().length() > 0) {
				myHolder.lay1.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
				Intent i2 = new Intent(mContext, MyWebViewActivity.class);
				i2.putExtra("ZXing_Result", bean.getFromurl());
				i2.putExtra("titlename", bean.getTitle());
				i2.putExtra("img", bean.getImgurl());
				((Activity) mContext).startActivity(i2);
				((Activity) mContext).overridePendingTransition(
						R.anim.zoomin, R.anim.zoomout);
					}
				});
			} else {
				myHolder.lay1.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// The detail screen gets the activity's navigation list and current tab as
						// Serializable extras, plus the page number and the entry's ids.
						Intent i = new Intent(mContext, AlbumDetailActivity.class);
						Bundle bundle = new Bundle();
						bundle.putSerializable("data",((AlbumActivity)mContext).navigationDatas);
						bundle.putSerializable("currentNavigaiton",((AlbumActivity)mContext).currentNavigaiton);
						i.putExtras(bundle);
						i.putExtra("currentPage", ((AlbumActivity)mContext).currentPage);
						i.putExtra("id", bean.getId_N());
						i.putExtra("bid_N", bean.getBid_N());
						mContext.startActivity(i);
						((AlbumActivity) mContext).overridePendingTransition(
								R.anim.zoomin, R.anim.zoomout);
					}
				});

				myHolder.lay2.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// The right tile navigates only when the activity's navigation list and
						// current tab are both non-null; otherwise the tap does nothing.
						if(((AlbumActivity)mContext).navigationDatas!=null&&((AlbumActivity)mContext).currentNavigaiton!=null) {
							Intent i = new Intent(mContext,AlbumDetailActivity.class);
							Bundle bundle = new Bundle();
							bundle.putSerializable("data",((AlbumActivity)mContext).navigationDatas);
							bundle.putSerializable("currentNavigaiton",((AlbumActivity)mContext).currentNavigaiton);
							i.putExtras(bundle);
							i.putExtra("id", rightId);
							i.putExtra("currentPage", ((AlbumActivity)mContext).currentPage);
							i.putExtra("bid_N", bean.getBid_N());
							mContext.startActivity(i);
							((AlbumActivity) mContext).overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
						}
					}
				});
			}
		} else {
			int count = mDatas.size() / 2 + 1;
			// This branch runs when there is no second entry, so only the left tile is shown.
			if (nextBean == null) {
				myHolder.lay1.setVisibility(View.VISIBLE);
				myHolder.lay2.setVisibility(View.GONE);
				myHolder.lay1Txt.setText(bean.getTitle());
				myHolder.lay1Txt.setTextColor(mContext.getResources().getColor(
						R.color.white));
				if (bean.getImgurl() != null && bean.getImgurl().length() > 0) {
					YidongApplication.AsyncImageLoader.ShowView(bean.getImgurl(),
							myHolder.lay1Img);
				}
			}
			if (bean.getFromurl().length() > 0) {
				myHolder.lay1.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
				// Unlike the two-tile path, this launch passes only the URL, without the title or
				// image extras.
				Intent i2 = new Intent(mContext, MyWebViewActivity.class);
				i2.putExtra("ZXing_Result", bean.getFromurl());
				((Activity) mContext).startActivity(i2);
				((Activity) mContext).overridePendingTransition(
						R.anim.zoomin, R.anim.zoomout);
					}
				});
			} else {
				// The single-tile detail launch passes only id and bid_N, without navigation state
				// or page number.
				final String id = bean.getId_N();
				myHolder.lay1.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent i1 = new Intent(mContext,AlbumDetailActivity.class);
						i1.putExtra("id", id);
						i1.putExtra("bid_N", bean.getBid_N());
						mContext.startActivity(i1);
						((AlbumActivity) mContext).overridePendingTransition(
								R.anim.zoomin, R.anim.zoomout);
					}
				});
			}
		}

		return convertView;
	}
	/**
	 * Results arrive later on the AlbumActivity's mHandler, not as a return value, so the context
	 * must be an AlbumActivity.
	 */
	public void getAlbumList(String uid, String eventId, int page,
			int pageSize, String region) {// 获取相册列表
		HttpInterface.getAlbumList(mContext,((AlbumActivity) mContext).mHandler, 1, 1,
				uid, eventId, page, pageSize, region);
	}

	/**
	 * Follows the same pattern as getAlbumList, with the response delivered to the AlbumActivity
	 * handler.
	 */
	public void getAlbumCat(String eventId) {// 获取栏目标签：
		HttpInterface.getAlbumCat(mContext,((AlbumActivity) mContext).mHandler, 1, 34,
				eventId);
	}
	/**
	 * This one casts the context to AlbumCatsActivity instead, so it works only when the adapter
	 * is hosted by that screen.
	 */
	public void getAlbumCatList(String uid, String eventid, String sortid, String classid) {// 获取栏目列表
		HttpInterface.getAlbumCatList(mContext,((AlbumCatsActivity) mContext).mHandler, 1, 1,
				uid, eventid, sortid, classid);
	}

	/**
	 * Holds both halves of a row: a container, caption and image for each side.
	 */
	public static class MyrHolder {

		LinearLayout lay1;
		LinearLayout lay2;

		TextView lay1Txt;
		TextView lay2Txt;

		ImageView lay1Img;
		ImageView lay2Img;

	}
}
