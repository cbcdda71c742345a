/*
 * Shows a grid of navigation entries, each a short label sized from the screen width, and turns a
 * tap into a screen launch. A tap marks only that entry as selected and redraws. It then, on a new
 * thread, compares the entry's tid value against a long if-else chain to pick the target activity.
 * Most targets receive the whole entry list, the chosen entry and its title as extras and open
 * with a zoom animation. A few branches start their own intent, post to the handler or show a
 * toast instead. The context must be an Activity, because every launch casts it to call
 * overridePendingTransition.
 */
package com.yd.ydjidongjiaoyu.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.yd.ydjidongjiaoyu.activity.AboutUsActivity;
import com.yd.ydjidongjiaoyu.activity.AdListActivity;
import com.yd.ydjidongjiaoyu.activity.AlbumActivity;
import com.yd.ydjidongjiaoyu.activity.AskActivity;
import com.yd.ydjidongjiaoyu.activity.CircleActivity;
import com.yd.ydjidongjiaoyu.activity.CollectionActivity;
import com.yd.ydjidongjiaoyu.activity.CommdiyIndexActivity;
import com.yd.ydjidongjiaoyu.activity.CommodityActivity;
import com.yd.ydjidongjiaoyu.activity.CouponListActivity;
import com.yd.ydjidongjiaoyu.activity.DescriptionActivity;
import com.yd.ydjidongjiaoyu.activity.DiyActivity;
import com.yd.ydjidongjiaoyu.activity.DiyInfoActivity;
import com.yd.ydjidongjiaoyu.activity.FAQActivity;
import com.yd.ydjidongjiaoyu.activity.ForumActivity;
import com.yd.ydjidongjiaoyu.activity.GoLogingActivity;
import com.yd.ydjidongjiaoyu.activity.IndividualCenterActivity;
import com.yd.ydjidongjiaoyu.activity.JZMapActivity;
import com.yd.ydjidongjiaoyu.activity.LindexActivity;
import com.yd.ydjidongjiaoyu.activity.ListActivity;
import com.yd.ydjidongjiaoyu.activity.LoadingActivity;
import com.yd.ydjidongjiaoyu.activity.LoginNewActivity;
import com.yd.ydjidongjiaoyu.activity.MyMapActivity;
import com.yd.ydjidongjiaoyu.activity.MyWebViewActivity;
import com.yd.ydjidongjiaoyu.activity.NewsActivity;
import com.yd.ydjidongjiaoyu.activity.NewsCommentActivity;
import com.yd.ydjidongjiaoyu.activity.OnePagerActivity;
import com.yd.ydjidongjiaoyu.activity.OnlineServiceActivity;
import com.yd.ydjidongjiaoyu.activity.R;
import com.yd.ydjidongjiaoyu.activity.SearchActivity;
import com.yd.ydjidongjiaoyu.activity.ShengHuoActivity;
import com.yd.ydjidongjiaoyu.activity.SignUpActivity;
import com.yd.ydjidongjiaoyu.activity.SmsActivity;
import com.yd.ydjidongjiaoyu.activity.VideoModelActivity;
import com.yd.ydjidongjiaoyu.activity.XinxiIndexActivity;
import com.yd.ydjidongjiaoyu.beans.CustomerNavigationBean;
import com.yd.ydjidongjiaoyu.google.core.CaptureActivity;
import com.yd.ydjidongjiaoyu.http.HttpInterface;
import com.yd.ydjidongjiaoyu.http.SendMessage;
import com.yd.ydjidongjiaoyu.model.YidongApplication;

import java.util.ArrayList;

public class ChildAdapter extends BaseAdapter {

	/**
	 * Entries to show, in row order. Callers fill or replace this public list, and the adapter
	 * reads it live on every call, so an empty list shows no rows.
	 */
	public ArrayList<CustomerNavigationBean> mDatas=new ArrayList<CustomerNavigationBean>();
	private LayoutInflater inflater;
	private Context mContext;
	/**
	 * Used only by the share entry, which posts a message here instead of opening a screen.
	 */
	private Handler mHandler;

	public ChildAdapter(Context context,Handler mHandler) {
		this.mHandler=mHandler;
		this.mContext=context;
	}
	
	public int getCount() {
		return mDatas.size();
	}

	public Object getItem(int position) {
		return mDatas.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	/**
	 * Binds one row. It inflates and sizes a new view only when no recycled one is given. It sets
	 * the title and attaches a fresh click listener every time, because a recycled view may have
	 * shown another position before.
	 */
	public View getView(final int position, View convertView, ViewGroup parent) {
		ParentListItem parentListItem;
		
		if (convertView == null) {
			parentListItem = new ParentListItem();
			inflater = LayoutInflater.from(mContext);
			convertView = inflater.inflate(R.layout.listview_item, null, false);
			parentListItem.tv_1 = (TextView) convertView.findViewById(R.id.city);
			// Each row is a quarter of the screen width wide and an eighth of it high, so a
			// 1080-pixel-wide display gives rows of 270 by 135.
			WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
			Display display = wm.getDefaultDisplay();
			int w = display.getWidth();
			display.getHeight();
			convertView.setLayoutParams(new AbsListView.LayoutParams(w / 4, w / 8));
			// The holder kept in the tag lets recycled views skip the findViewById lookup.
			convertView.setTag(parentListItem);
		} else {
			
			parentListItem = (ParentListItem) convertView.getTag();
		}

		final CustomerNavigationBean bean =  mDatas.get(position);
		
		
		parentListItem.tv_1.setText(bean.getTitle());
		
		convertView.setOnClickListener(new android.view.View.OnClickListener() {
			// A field of the listener, so its value stays between taps on the same row. Branches
			// that set it flow into the shared launch code at the end.
			Intent intent=null;
			@Override
			public void onClick(View arg0) {

				// Clears every selected flag first, including the tapped one. The check below
				// therefore always finds the tapped entry unselected and marks it, giving single
				// selection with the tapped entry chosen.
				for (int i = 0; i <mDatas.size(); i++) {
					CustomerNavigationBean bean = mDatas.get(i);
					if (bean.isClicked())
						mDatas.get(i).setClicked(false);
				}

				if (mDatas.get(position).isClicked()) {
					mDatas.get(position).setClicked(false);
				} else {
					mDatas.get(position).setClicked(true);
				}

				// Redraws so the rows can reflect the new selection before the next screen opens.
				notifyDataSetChanged();

				new Thread() {
					public void run() {
						// Gives the worker thread a message queue, which Toast.makeText needs when
						// it runs off the main thread.
						Looper.prepare();

						CustomerNavigationBean currentNavigaiton = mDatas.get(position);
						if (currentNavigaiton != null) {

							// Each branch compares the tid text exactly, so any value not listed
							// here reaches the final else.
							if (currentNavigaiton.getTid_N().equals("1")) {
								// 新闻
								intent = new Intent(mContext,NewsActivity.class);
							} else if (currentNavigaiton.getTid_N().equals("2")) {
								// 相册
								intent = new Intent(mContext,AlbumActivity.class);
							} 
							else if (currentNavigaiton.getTid_N().equals("3")) {
								// 商城
								intent = new Intent(mContext,CommodityActivity.class);
								
								// Entries other than the first also pass the class name of
								// CommdiyIndexActivity under ENTER_MAIL. This branch launches by
								// itself and returns, so it skips the shared launch code below.
								if(position!=0){
		                    		 intent.putExtra("ENTER_MAIL", CommdiyIndexActivity.class.getName());
		                    	}
								Bundle b = new Bundle();
								// 把信息存入到bundle中
								b.putSerializable("data", mDatas);
								b.putSerializable("currentNavigaiton", currentNavigaiton);
								intent.putExtras(b);
								// bean is the entry captured when this row was bound, so its title
								// matches the tapped position.
								intent.putExtra("name",bean.getTitle()); 
								mContext.startActivity(intent);
								((Activity) mContext).overridePendingTransition(
										R.anim.zoomin, R.anim.zoomout);
								
								return;
							} else if (currentNavigaiton.getTid_N().equals("31")) {
								// Opens the web view with the fixed value 31 under ZXing_Result
								// and without the list extras, then returns.
								intent = new Intent(mContext,MyWebViewActivity.class);
								intent.putExtra("ZXing_Result", "31");
								mContext.startActivity(intent);
								((Activity) mContext).overridePendingTransition(
										R.anim.zoomin, R.anim.zoomout);
								return;
							} else if (currentNavigaiton.getTid_N().equals(
									"4")) {
								// 报名
								intent = new Intent(mContext,SignUpActivity.class);
							} else if (currentNavigaiton.getTid_N().equals(
									"5")) {
								// 优惠券
								intent = new Intent(mContext,CouponListActivity.class);
							} else if (currentNavigaiton.getTid_N().equals(
									"19")) {
								// 个人中心
								if(YidongApplication.App.getCurrentBean()!=null){
									// The personal center needs a current user in the application.
									// Without one, the login screen opens and is told to go to
									// LindexActivity on success.
									intent = new Intent(mContext,IndividualCenterActivity.class);
								}else{
									intent = new Intent(mContext,LoginNewActivity.class);
									intent.putExtra("login_success_activity", LindexActivity.class.getName());
								}
								
							} else if (currentNavigaiton.getTid_N().equals(
									"6")) {
								// 地图
								intent = new Intent(mContext,MyMapActivity.class);
							} else if (currentNavigaiton.getTid_N().equals(
									"7")) {
								// 短信
								intent = new Intent(mContext,SmsActivity.class);
							} else if (currentNavigaiton.getTid_N().equals(
									"8")) {
								// 关于我们
								intent = new Intent(mContext,AboutUsActivity.class);
							} else if (currentNavigaiton.getTid_N().equals(
									"9")) {
								// 更多
							} else if (currentNavigaiton.getTid_N().equals(
									"25")) {
								// 扫描二维码
								Intent intent19 = new Intent(mContext,CaptureActivity.class);
								// Scan and favourites start their own intent without the list,
								// entry or title extras.
								mContext.startActivity(intent19);
								((Activity) mContext).overridePendingTransition(
										R.anim.zoomin, R.anim.zoomout);
							} else if (currentNavigaiton.getTid_N().equals(
									"22")) {
								// 我的收藏 
								Intent intent19 = new Intent(mContext,CollectionActivity.class);
								mContext.startActivity(intent19);
								((Activity) mContext).overridePendingTransition(
										R.anim.zoomin, R.anim.zoomout);
							} else if (currentNavigaiton.getTid_N().equals(
									"10")) {
								// 在线问答 
								intent = new Intent(mContext,AskActivity.class);
							} else if (currentNavigaiton.getTid_N().equals(
									"11")) {
								intent = new Intent(mContext,OnlineServiceActivity.class);
							} else if (currentNavigaiton.getTid_N().equals(
									"12")) {
								// 互动
								intent = new Intent(mContext,NewsCommentActivity.class);
							} else if (currentNavigaiton.getTid_N().equals(
									"13")) {
								// 问答
								intent = new Intent(mContext,FAQActivity.class);
								
							}else if (currentNavigaiton.getTid_N().equals(
									"14")) {
								// 搜索
								intent = new Intent(mContext,SearchActivity.class);
								
							}else if (currentNavigaiton.getTid_N().equals(
									"21")) {
								// 分享
								new SendMessage(mHandler, 37, "分享");
								// Returns without launching; the share request reaches the handler
								// through the SendMessage built just above, with code 37 and the
								// label.
								return;
							}else if (currentNavigaiton.getTid_N().equals(
									"15")) {
								// 在线DIY
								intent = new Intent(mContext,DiyActivity.class);
								
							}else if (currentNavigaiton.getTid_N().equals(
									"17")) {
								// 广告
								intent = new Intent(mContext,OnePagerActivity.class);
							}else if (currentNavigaiton.getTid_N().equals(
									"18")) {
								// 广告列表
								intent = new Intent(mContext,AdListActivity.class);
							}else if (currentNavigaiton.getTid_N().equals(
									"29")) {
								// 签到
								if(YidongApplication.App.getCurrentBean()!=null){
									// Check-in opens DescriptionActivity for a logged-in user and
									// GoLogingActivity otherwise.
									intent = new Intent(mContext,DescriptionActivity.class);
								}else{
									intent = new Intent(mContext,GoLogingActivity.class);
								}
								
							}else if (currentNavigaiton.getTid_N().equals("102")) {
								// 酒庄地图
								intent = new Intent(mContext,JZMapActivity.class);
							}else if (currentNavigaiton.getTid_N().equals("101")) {
								// 论坛
								intent = new Intent(mContext,ForumActivity.class);
								
							}else if (currentNavigaiton.getTid_N().equals("16")) {
								// 生活
								intent = new Intent(mContext,ShengHuoActivity.class);
								
							}else if (currentNavigaiton.getTid_N().equals("103")) {
								// 资讯
								intent = new Intent(mContext,XinxiIndexActivity.class);
								
							}else if (currentNavigaiton.getTid_N().equals("23")) {
								// 大赛报名
								intent = new Intent(mContext,DiyInfoActivity.class);
							}else if (currentNavigaiton.getTid_N().equals("27")) {
								// 视频
								intent = new Intent(mContext,VideoModelActivity.class);
								
							}else if (currentNavigaiton.getTid_N().equals("26")) {
								// 周边圈子
								intent = new Intent(mContext,CircleActivity.class);
								
							} 
							
							else {
								
								// Unknown tid values show the id in a long toast and open nothing.
								Toast.makeText(mContext, "id为: "+currentNavigaiton.getTid_N()+"  没有找到系统模型", Toast.LENGTH_LONG).show();
								return;
							}
							// Shared launch. The whole list goes in as data and the tapped entry
							// as currentNavigaiton, both as Serializable extras, plus the title as
							// name.
							if (intent != null) {
								Bundle b = new Bundle();
								// 把信息存入到bundle中
								b.putSerializable("data", mDatas);
								b.putSerializable("currentNavigaiton", currentNavigaiton);
								intent.putExtras(b);
								intent.putExtra("name",bean.getTitle()); 
								mContext.startActivity(intent);
								((Activity) mContext).overridePendingTransition(
										R.anim.zoomin, R.anim.zoomout);
							}
							
						}
						Looper.myLooper().quit();
						Looper.loop();
					}

				}.start();
			}
		});
		
		
		return convertView;
	}
	

	/**
	 * Requests the index list through the host activity's own handler, with the fixed arguments 1,
	 * 5 and 10. If the context is none of the three listed activities, no request is sent.
	 */
	public void getIndexData(){
	
		if(mContext instanceof LindexActivity){
			HttpInterface.getIndexList(mContext,((LindexActivity)mContext).mHandler, 1, 5, 10);
			
		}else if(mContext instanceof LoadingActivity){
			HttpInterface.getIndexList(mContext,((LoadingActivity)mContext).mHandler, 1, 5, 10);
		}else if(mContext instanceof ListActivity){
			HttpInterface.getIndexList(mContext,((ListActivity)mContext).mHandler, 1, 5, 10);
		}
		
	}

	/**
	 * Row holder cached in each view's tag so rebinding reuses the looked-up TextView.
	 */
	public class ParentListItem {
		TextView tv_1;
	}

}
