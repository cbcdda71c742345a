/*
 * Shows navigation columns in an adapter view, each with a title in the stored theme color and an
 * optional icon, and opens the screen that matches a column's tid_N when it is tapped. getView
 * binds each CustomerNavigationBean and attaches a click listener. The listener marks the tapped
 * column as the only selected one, refreshes the list, and then, on a new thread, maps tid_N to an
 * activity class. The chosen Intent is kept in a field shared by all clicks. Most targets receive
 * the whole column list, the tapped column and the title name as extras.
 */
package com.yd.ydjidongjiaoyu.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.yd.ydjidongjiaoyu.activity.AboutUsActivity;
import com.yd.ydjidongjiaoyu.activity.AdListActivity;
import com.yd.ydjidongjiaoyu.activity.AlbumActivity;
import com.yd.ydjidongjiaoyu.activity.AskActivity;
import com.yd.ydjidongjiaoyu.activity.CircleActivity;
import com.yd.ydjidongjiaoyu.activity.CommdiyIndexActivity;
import com.yd.ydjidongjiaoyu.activity.CouponListActivity;
import com.yd.ydjidongjiaoyu.activity.DescriptionActivity;
import com.yd.ydjidongjiaoyu.activity.DiyActivity;
import com.yd.ydjidongjiaoyu.activity.DiyInfoActivity;
import com.yd.ydjidongjiaoyu.activity.FAQActivity;
import com.yd.ydjidongjiaoyu.activity.ForumActivity;
import com.yd.ydjidongjiaoyu.activity.GoLogingActivity;
import com.yd.ydjidongjiaoyu.activity.JZMapActivity;
import com.yd.ydjidongjiaoyu.activity.MyMapActivity;
import com.yd.ydjidongjiaoyu.activity.MyWebViewActivity;
import com.yd.ydjidongjiaoyu.activity.NewsActivity;
import com.yd.ydjidongjiaoyu.activity.NewsCommentActivity;
import com.yd.ydjidongjiaoyu.activity.OnePagerActivity;
import com.yd.ydjidongjiaoyu.activity.OnlineServiceActivity;
import com.yd.ydjidongjiaoyu.activity.R;
import com.yd.ydjidongjiaoyu.activity.ShengHuoActivity;
import com.yd.ydjidongjiaoyu.activity.SignUpActivity;
import com.yd.ydjidongjiaoyu.activity.SmsActivity;
import com.yd.ydjidongjiaoyu.activity.VideoModelActivity;
import com.yd.ydjidongjiaoyu.activity.XinxiIndexActivity;
import com.yd.ydjidongjiaoyu.beans.CustomerNavigationBean;
import com.yd.ydjidongjiaoyu.model.YidongApplication;
import com.yd.ydjidongjiaoyu.tools.MyUtil;

import java.util.ArrayList;

public class NavigationColumnAdapter extends BaseAdapter {
	/**
	 * Used to inflate rows, read preferences and start activities; the click code casts it to
	 * Activity, so it must be an Activity or the transition call throws ClassCastException.
	 */
	Context mContext;
	/**
	 * Holds the list passed to the constructor, so selection flags set here are visible to whoever
	 * else holds that list.
	 */
	ArrayList<CustomerNavigationBean> mDatas = new ArrayList<CustomerNavigationBean>();
	String titleName;
	/**
	 * Shared across all clicks, so a tid that assigns nothing ("9", "14") launches whatever the
	 * previous click built.
	 */
	Intent intent = null;
	private SharedPreferences sp ;
	public NavigationColumnAdapter(Context mContext,
			ArrayList<CustomerNavigationBean> data,String titleName) {
		super();
		this.mDatas = data;
		this.mContext = mContext;
		this.titleName = titleName;
		 // Reads the private "app_setting_msg" preferences once; getView takes the theme color
		 // from them on every row.
		 sp =this.mContext.getSharedPreferences("app_setting_msg",Context.MODE_PRIVATE);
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
		// Positions double as ids, so ids change whenever the list order changes.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		MyHolder holder;
		if (convertView != null
				&& convertView.getTag(R.layout.column_item) != null) {
			holder = (MyHolder) convertView.getTag(R.layout.column_item);
		} else {
			holder = new MyHolder();
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.column_item, null);
			holder.nameTxt = (TextView) convertView.findViewById(R.id.tv_name);
			holder.iconImg = (ImageView) convertView.findViewById(R.id.iv);
			convertView.setTag(R.layout.column_item);
		}
		// The stored value must be a string Color.parseColor accepts, such as "#RRGGBB", because
		// the parse result is applied directly.
		String themeColor = sp.getString("themeColor", "");
		holder.nameTxt.setTextColor(Color.parseColor(themeColor));
		holder.nameTxt.setText(mDatas.get(position).getTitle());

		// Columns with a null or empty icon skip image loading entirely, leaving the ImageView as
		// inflated.
		if(mDatas.get(position).getIcon()!=null
				&&mDatas.get(position).getIcon().length()>0){
			
			// Online, the icon is loaded by URL; offline, it is shown only when mMark already has
			// a bitmap stored under that URL, otherwise nothing is loaded.
			if (MyUtil.checkNet(mContext)) {
				YidongApplication.AsyncImageLoader.ShowViews(mDatas.get(position).getIcon(),holder.iconImg );
			}else {
				if(YidongApplication.mMark.getAsBitmap(mDatas.get(position).getIcon())!=null){
					YidongApplication.AsyncImageLoader.ShowMark(mDatas.get(position).getIcon(),holder.iconImg);
				}
				
			}
			
		}
		
		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Clears every selection first. The tapped item is then always false when tested
				// below, so it ends up as the single selected column. For example, if item 0 was
				// selected and item 2 is tapped, item 0 is cleared and item 2 is set.
				for (int i = 0; i < mDatas.size(); i++) {
					CustomerNavigationBean bean = mDatas.get(i);
					if (bean.isClicked()) {
						mDatas.get(i).setClicked(false);
					}
				}
				if (mDatas.get(position).isClicked())
					mDatas.get(position).setClicked(false);
				else {
					mDatas.get(position).setClicked(true);
				}
				// Redraws rows so the new selection state is reflected before navigation starts.
				notifyDataSetChanged();
				new Thread() {
					public void run() {
						// Gives this worker thread a Looper, which Toast and similar calls made
						// below require on a non-main thread.
						Looper.prepare();
						CustomerNavigationBean currentNavigaiton = mDatas
								.get(position);
						if (currentNavigaiton != null) {
							// Each branch compares tid_N as a string, so "01" or " 1" match
							// nothing and fall through to the Toast.
							if (currentNavigaiton.getTid_N().equals("1")) {
								// news
								intent = new Intent(mContext, NewsActivity.class);

							} else if (currentNavigaiton.getTid_N().equals("2")) {
								// album
								intent = new Intent(mContext, AlbumActivity.class);

							} else if (currentNavigaiton.getTid_N().equals("3")) {
								// commodity
								intent = new Intent(mContext,
										CommdiyIndexActivity.class);
								// Commodity launches immediately with the same extras and returns,
								// skipping the shared launch block below.
								Bundle b = new Bundle();
								b.putSerializable("data", mDatas);
								b.putSerializable("currentNavigaiton",
										currentNavigaiton);
								intent.putExtras(b);
								intent.putExtra("name", titleName);
								mContext.startActivity(intent);
								((Activity) (mContext))
										.overridePendingTransition(
												R.anim.zoomin, R.anim.zoomout);
								return;
							} else if (currentNavigaiton.getTid_N().equals("31")) {
								// Passes only the tid string itself under "ZXing_Result", with no
								// bundle or name extra, then returns early.
								intent = new Intent(mContext,
										MyWebViewActivity.class);
								intent.putExtra("ZXing_Result",
										currentNavigaiton.getTid_N());
								mContext.startActivity(intent);
								((Activity) (mContext))
										.overridePendingTransition(
												R.anim.zoomin, R.anim.zoomout);
								return;
							} else if (currentNavigaiton.getTid_N().equals("4")) {
								// sign up
								intent = new Intent(mContext,
										SignUpActivity.class);

							} else if (currentNavigaiton.getTid_N().equals("5")) {
								// coupons
								intent = new Intent(mContext,
										CouponListActivity.class);

							} else if (currentNavigaiton.getTid_N().equals("6")) {
								// map
								intent = new Intent(mContext, MyMapActivity.class);

							} else if (currentNavigaiton.getTid_N().equals("7")) {
								// sms
								intent = new Intent(mContext, SmsActivity.class);

							} else if (currentNavigaiton.getTid_N().equals("8")) {
								// about us
								intent = new Intent(mContext,
										AboutUsActivity.class);

							} else if (currentNavigaiton.getTid_N().equals("9")) {
								// no activity of its own; the previous intent is reused
							} else if (currentNavigaiton.getTid_N().equals("10")) {
								// Ask
								intent = new Intent(mContext, AskActivity.class);

							} else if (currentNavigaiton.getTid_N().equals("11")) {
								// online service
								intent = new Intent(mContext, OnlineServiceActivity.class);

							} else if (currentNavigaiton.getTid_N().equals("12")) {
								// comment
								intent = new Intent(mContext, NewsCommentActivity.class);

							} else if (currentNavigaiton.getTid_N().equals("13")) {
								// FAQ
								intent = new Intent(mContext, FAQActivity.class);

							} else if (currentNavigaiton.getTid_N().equals("14")) {
								// no activity of its own; the previous intent is reused
							} else if (currentNavigaiton.getTid_N().equals("15")) {
								intent = new Intent(mContext, DiyActivity.class);

							} else if (currentNavigaiton.getTid_N().equals("17")) {
								// onepage
								intent = new Intent(mContext, OnePagerActivity.class);

							} else if (currentNavigaiton.getTid_N().equals("18")) {
								// AD
								intent = new Intent(mContext, AdListActivity.class);

							} else if (currentNavigaiton.getTid_N().equals("29")) {
								// description, login required
								if (YidongApplication.App.getCurrentBean() != null) {
									// Tid "29" opens the description screen only when a current
									// user bean exists; otherwise it opens the login screen
									// instead.
									intent = new Intent(mContext,
											DescriptionActivity.class);
								} else {
									intent = new Intent(mContext,
											GoLogingActivity.class);
								}

							} else if (currentNavigaiton.getTid_N().equals("102")) {
								// 精准地图
								intent = new Intent(mContext, JZMapActivity.class);

							} else if (currentNavigaiton.getTid_N().equals("101")) {
								intent = new Intent(mContext, ForumActivity.class);

							} else if (currentNavigaiton.getTid_N().equals("16")) {
								intent = new Intent(mContext, ShengHuoActivity.class);

							} else if (currentNavigaiton.getTid_N().equals("103")) {
								intent = new Intent(mContext, XinxiIndexActivity.class);

							} else if (currentNavigaiton.getTid_N().equals("23")) {
								intent = new Intent(mContext, DiyInfoActivity.class);

							} else if (currentNavigaiton.getTid_N().equals("27")) {
								intent = new Intent(mContext, VideoModelActivity.class);

							} else if (currentNavigaiton.getTid_N().equals("26")) {
								intent = new Intent(mContext, CircleActivity.class);

							} else {
								// Unknown tids show a long Toast naming the id and return without
								// starting anything.
								Toast.makeText(mContext,
										"id为: " + currentNavigaiton.getTid_N()
												+ "  没有找到系统模型",
										Toast.LENGTH_LONG).show();
								return;
							}
							// On the first click of an adapter, tids "9" or "14" leave intent
							// null, so nothing starts. After a tid "1" click, tapping "9" reopens
							// NewsActivity with the newly tapped column as extras.
							if (intent != null) {
								Bundle b = new Bundle();
								b.putSerializable("data", mDatas);
								b.putSerializable("currentNavigaiton",
										currentNavigaiton);
								intent.putExtras(b);
								intent.putExtra("name", titleName);
								mContext.startActivity(intent);
								((Activity) (mContext))
										.overridePendingTransition(
												R.anim.zoomin, R.anim.zoomout);
							}
						}
						// Stops the Looper prepared above before loop() is entered, so the thread
						// does not block waiting for messages.
						Looper.myLooper().quit();
						Looper.loop();
					};
				}.start();

			}
		});
		return convertView;
	}

	/**
	 * Holds the title and icon views of one inflated row so getView can set them without repeated
	 * lookups.
	 */
	public static class MyHolder {
		TextView nameTxt;
		ImageView iconImg;
	}

}
