/*
 * Binds a list of IndexBean entries to grid cells inflated from item16, each showing the entry's
 * name and one of six background icons picked cyclically by position, and turns a tap on a cell
 * into navigation. When end is positive the final cell is relabelled and opens ListActivity. Any
 * other tap starts a worker thread that reads the tid of the entry's first customer-data record,
 * writes a which value and event id onto the shared YidongApplication.App object, and picks a
 * target activity; for most tids, style "2" together with more than one customer-data record sends
 * the user to NavigationColumnActivity instead. The chosen intent carries the customer-data list
 * and the entry name. mDatas starts empty and is public, so rows appear only after callers add to
 * it.
 */
package com.yd.ydjidongjiaoyu.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.yd.ydjidongjiaoyu.activity.AboutUsActivity;
import com.yd.ydjidongjiaoyu.activity.AdListActivity;
import com.yd.ydjidongjiaoyu.activity.AlbumActivity;
import com.yd.ydjidongjiaoyu.activity.AskActivity;
import com.yd.ydjidongjiaoyu.activity.CircleActivity;
import com.yd.ydjidongjiaoyu.activity.CollectionActivity;
import com.yd.ydjidongjiaoyu.activity.CommdiyIndexActivity;
import com.yd.ydjidongjiaoyu.activity.CouponListActivity;
import com.yd.ydjidongjiaoyu.activity.DescriptionActivity;
import com.yd.ydjidongjiaoyu.activity.DiyActivity;
import com.yd.ydjidongjiaoyu.activity.DiyInfoActivity;
import com.yd.ydjidongjiaoyu.activity.FAQActivity;
import com.yd.ydjidongjiaoyu.activity.ForumActivity;
import com.yd.ydjidongjiaoyu.activity.GoLogingActivity;
import com.yd.ydjidongjiaoyu.activity.IndividualCenterActivity;
import com.yd.ydjidongjiaoyu.activity.JZMapActivity;
import com.yd.ydjidongjiaoyu.activity.Lindex16Activity;
import com.yd.ydjidongjiaoyu.activity.ListActivity;
import com.yd.ydjidongjiaoyu.activity.LoginNewActivity;
import com.yd.ydjidongjiaoyu.activity.MyMapActivity;
import com.yd.ydjidongjiaoyu.activity.MyWebViewActivity;
import com.yd.ydjidongjiaoyu.activity.NavigationColumnActivity;
import com.yd.ydjidongjiaoyu.activity.NewsActivity;
import com.yd.ydjidongjiaoyu.activity.NewsCommentActivity;
import com.yd.ydjidongjiaoyu.activity.OnePagerActivity;
import com.yd.ydjidongjiaoyu.activity.OnlineServiceActivity;
import com.yd.ydjidongjiaoyu.activity.R;
import com.yd.ydjidongjiaoyu.activity.SearchActivity;
import com.yd.ydjidongjiaoyu.activity.ShengHuoActivity;
import com.yd.ydjidongjiaoyu.activity.ShoppingCarActivity;
import com.yd.ydjidongjiaoyu.activity.SignUpActivity;
import com.yd.ydjidongjiaoyu.activity.SmsActivity;
import com.yd.ydjidongjiaoyu.activity.ThreeAlbumActivity;
import com.yd.ydjidongjiaoyu.activity.VideoModelActivity;
import com.yd.ydjidongjiaoyu.activity.XinxiIndexActivity;
import com.yd.ydjidongjiaoyu.beans.IndexBean;
import com.yd.ydjidongjiaoyu.google.core.CaptureActivity;
import com.yd.ydjidongjiaoyu.http.HttpInterface;
import com.yd.ydjidongjiaoyu.model.YidongApplication;
import com.yd.ydjidongjiaoyu.tools.MyUtil;

import java.util.ArrayList;

/**
 * Grid adapter whose click handling casts its context to Lindex16Activity in several branches, so
 * it must be constructed with that activity as the context.
 */
public class ZjjnAdapter1 extends BaseAdapter {

	private Context mContext;
	/**
	 * When greater than zero, the last row stops acting as a normal entry and becomes a
	 * fixed-label link to ListActivity; zero or less keeps every row normal.
	 */
	private int end = 0;

	/**
	 * Backing rows; position indexes straight into this list in getCount, getItem, getView and the
	 * click handler.
	 */
	public ArrayList<IndexBean> mDatas = new ArrayList<IndexBean>();

	String defalutColor = "blue";

	/**
	 * Six icon backgrounds reused in a cycle across rows, so rows beyond the sixth repeat the
	 * sequence.
	 */
	private int[] imgs = { R.drawable.communal_1, R.drawable.communal_2,
			R.drawable.communal_3,R.drawable.communal_4,R.drawable.communal_5,
			R.drawable.communal_6 };
	/**
	 * Stores the context used for inflation, intents, toasts and the Lindex16Activity casts, plus
	 * the end flag that controls the last row.
	 */
	public ZjjnAdapter1(Context context, int end) {
		super();
		mContext = context;
		mContext.getSharedPreferences("app_setting_msg", Context.MODE_PRIVATE);

		this.end = end;

	}

	@Override
	public int getCount() {
		// Row count follows mDatas directly, so an empty list yields an empty grid.
		return mDatas.size();
	}

	@Override
	public Object getItem(int position) {
		return mDatas.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Uses the position itself as the id, so ids are not stable if mDatas is reordered.
		return position;
	}

	/**
	 * Builds or reuses a cell, fills its label and icon from mDatas at this position, and attaches
	 * a fresh click listener that captures this position and its bean.
	 */
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		MyHolder holder = null;
		// A holder is taken from the recycled view only when one is stored under the item16 key;
		// otherwise a new cell is inflated and its child views looked up once.
		if (convertView != null && convertView.getTag(R.layout.item16) != null) {
			holder = (MyHolder) convertView.getTag(R.layout.item16);
		} else {
			holder = new MyHolder();
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.item16, null);

			holder.nameTxt = (TextView) convertView
					.findViewById(R.id.name_tv);
			holder.iconImg = (ImageView) convertView
					.findViewById(R.id.icon_iv);
			holder.mainItemBackGd = (RelativeLayout) convertView.findViewById(R.id.gv1);
			holder.mainItemBackGd1 = (RelativeLayout) convertView.findViewById(R.id.gv5);

			// Of the two background containers in item16, gv1 is hidden and gv5 shown for every
			// newly inflated cell.
			holder.mainItemBackGd.setVisibility(View.GONE);
			holder.mainItemBackGd1.setVisibility(View.VISIBLE);

			convertView.setTag(R.layout.item16);

		}
		convertView.setTag(R.layout.item16);
		// Fetched here and captured as final so the click handler works on the bean that was bound
		// at this position.
		final IndexBean bean = mDatas.get(position);

		holder.nameTxt.setText(bean.getName());

		// Both branches give the same result, because for position below six position % 6 equals
		// position; for example position 7 gives 7 % 6 = 1, so the cell shows communal_2, the same
		// as position 1.
		if(position<imgs.length){
			holder.iconImg.setBackgroundResource(imgs[position]);

		}else{
			holder.iconImg.setBackgroundResource(imgs[position % imgs.length]);  //取余 循环显示背景图片
		}

		// With end above zero the last row's bound name is overwritten by a fixed label; with an
		// empty mDatas this test never runs since getView is not called.
		if (position == mDatas.size() - 1) {
			if (end > 0) {
				holder.nameTxt.setText("更多");
			}

		}
		MyUtil.setVisibleGrid(convertView);
		
		// A new listener is set on every bind, replacing any listener left on a recycled view.
		convertView.setOnClickListener(new View.OnClickListener() {
			 // Held on the listener rather than inside onClick, so it keeps whatever value an
			 // earlier click on this same row left in it; several branches below never assign it.
			 Intent intent=null;

			@Override
			public void onClick(View v) {
				// Same last-row test as during binding, so the row that showed the fixed label is
				// the one that opens ListActivity, with no extras.
				if (position == mDatas.size() - 1 && end > 0) {
						intent = new Intent(mContext, ListActivity.class);
						mContext.startActivity(intent);
				} else {
						// Every other tap spawns its own thread, so dispatch, the App updates and
						// the toasts below all run off the main thread.
						new Thread() {
							public void run() {
								// 在子线程中弹出Toast需要Looper
								Looper.prepare();

								// Only entries with at least one customer-data record are routed;
								// an empty or null list falls to the "no data" toast at the end.
								if (bean.getCustomerData() != null
										&& bean.getCustomerData().size() > 0) {
									//将相关的id放入application中    在相关Activity中使用数据
									YidongApplication.App.seteventid((bean.getCustomerData().get(0).getId_N()));

									// Dispatch is driven by the first customer-data record's tid
									// alone, compared as a string, so "1" and "01" are different
									// cases and a tid matching no branch reaches the final toast.
									String tid = bean.getCustomerData().get(0)
											.getTid_N();
									if (tid.equals("1")) {
										// 新闻

										if(YidongApplication.App.isOne()){
											// Sets App.which from the first of isOne, isTwo,
											// isThree, isFour that is true, giving 1 to 4, or 0 if
											// none is; almost every branch below repeats this same
											// ladder before choosing its target.
											YidongApplication.App.which = 1;
										}else if(YidongApplication.App.isTwo()){
											YidongApplication.App.which = 2;
										}else if(YidongApplication.App.isThree()){
											YidongApplication.App.which = 3;
										}else if(YidongApplication.App.isFour()){
											YidongApplication.App.which = 4;
										}else{
											YidongApplication.App.which = 0;
										}


										// The news branch alone overwrites the event id just set
										// from the first customer-data record with the bean's own
										// id, and sets tid to "1".
										YidongApplication.App.setTid("1");
										YidongApplication.App.seteventid(bean.getId_N());
										// For example, with style "2" and a bean holding three
										// customer-data records the user goes to
										// NavigationColumnActivity; with one record, or any other
										// style, NewsActivity opens directly.
										if ("2".equals(YidongApplication.App.getStyleBean().getStyle())){ //左右滑动
											if (bean.getCustomerData().size() > 1) {  //有多个二级栏目则跳入类型
												intent = new Intent(
														mContext,
														NavigationColumnActivity.class);
											}else {
												intent = new Intent(  //仅有一个二级栏目  则跳到详情列表
														mContext,
														NewsActivity.class);
											}

										}else {
											intent = new Intent(
													mContext,
													NewsActivity.class);
										}


									} else if (tid.equals("2")) {
										// 图集
										if(YidongApplication.App.isOne()){
											// Album branch: same which ladder and the same style
											// "2" and record-count rule, with AlbumActivity as the
											// direct target.
											YidongApplication.App.which = 1;
										}else if(YidongApplication.App.isTwo()){
											YidongApplication.App.which = 2;
										}else if(YidongApplication.App.isThree()){
											YidongApplication.App.which = 3;
										}else if(YidongApplication.App.isFour()){
											YidongApplication.App.which = 4;
										}else{
											YidongApplication.App.which = 0;
										}
										if ("2".equals(YidongApplication.App.getStyleBean().getStyle())){
											if (bean.getCustomerData().size() > 1) {
												intent = new Intent(
														mContext,
														NavigationColumnActivity.class);
											}else {
												intent = new Intent(
														mContext,
														AlbumActivity.class);
											}

										}else {
											intent = new Intent(
													mContext,
													AlbumActivity.class);
										}


									} else if (tid.equals("3")) {
										// 旅游
										if(YidongApplication.App.isOne()){
											YidongApplication.App.which = 1;
										}else if(YidongApplication.App.isTwo()){
											YidongApplication.App.which = 2;
										}else if(YidongApplication.App.isThree()){
											YidongApplication.App.which = 3;
										}else if(YidongApplication.App.isFour()){
											YidongApplication.App.which = 4;
										}else{
											YidongApplication.App.which = 0;
										}
										// This branch has no style check, so CommdiyIndexActivity
										// opens whatever the style and record count.
										intent = new Intent(mContext,
												CommdiyIndexActivity.class);

									} else if (tid.equals("31")) {
										// 旅游网址
										if(YidongApplication.App.isOne()){
											YidongApplication.App.which = 1;
										}else if(YidongApplication.App.isTwo()){
											YidongApplication.App.which = 2;
										}else if(YidongApplication.App.isThree()){
											YidongApplication.App.which = 3;
										}else if(YidongApplication.App.isFour()){
											YidongApplication.App.which = 4;
										}else{
											YidongApplication.App.which = 0;
										}
										// Starts the web view at once with ZXing_Result set to
										// "31" and returns, so this path never attaches the data
										// bundle or name and skips the looper quit calls further
										// down.
										intent = new Intent(
												mContext,
												MyWebViewActivity.class);
										intent.putExtra("ZXing_Result", "31");
										mContext.startActivity(intent);
										((Activity) mContext).overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
										return;
									} else if (tid.equals("4")) {
										// 报名
										if(YidongApplication.App.isOne()){
											// Sign-up branch: same which ladder and style "2" with
											// more-than-one-record rule, direct target
											// SignUpActivity.
											YidongApplication.App.which = 1;
										}else if(YidongApplication.App.isTwo()){
											YidongApplication.App.which = 2;
										}else if(YidongApplication.App.isThree()){
											YidongApplication.App.which = 3;
										}else if(YidongApplication.App.isFour()){
											YidongApplication.App.which = 4;
										}else{
											YidongApplication.App.which = 0;
										}
										if ("2".equals(YidongApplication.App.getStyleBean().getStyle())){
											if (bean.getCustomerData().size() > 1) {
												intent = new Intent(
														mContext,
														NavigationColumnActivity.class);
											}else {
												intent = new Intent(
														mContext,
														SignUpActivity.class);
											}

										}else {
											intent = new Intent(
													mContext,
													SignUpActivity.class);
										}


									} else if (tid.equals("5")) {
										// 优惠劵
										if(YidongApplication.App.isOne()){
											// Coupon branch follows the same pattern, direct
											// target CouponListActivity.
											YidongApplication.App.which = 1;
										}else if(YidongApplication.App.isTwo()){
											YidongApplication.App.which = 2;
										}else if(YidongApplication.App.isThree()){
											YidongApplication.App.which = 3;
										}else if(YidongApplication.App.isFour()){
											YidongApplication.App.which = 4;
										}else{
											YidongApplication.App.which = 0;
										}
										if ("2".equals(YidongApplication.App.getStyleBean().getStyle())){
											if (bean.getCustomerData().size() > 1) {
												intent = new Intent(
														mContext,
														NavigationColumnActivity.class);
											}else {
												intent = new Intent(
														mContext,
														CouponListActivity.class);
											}

										}else {
											intent = new Intent(
													mContext,
													CouponListActivity.class);
										}


									} else if (tid.equals("6")) {
										// 地图
										if(YidongApplication.App.isOne()){
											// Map branch follows the same pattern, direct target
											// MyMapActivity.
											YidongApplication.App.which = 1;
										}else if(YidongApplication.App.isTwo()){
											YidongApplication.App.which = 2;
										}else if(YidongApplication.App.isThree()){
											YidongApplication.App.which = 3;
										}else if(YidongApplication.App.isFour()){
											YidongApplication.App.which = 4;
										}else{
											YidongApplication.App.which = 0;
										}
										if ("2".equals(YidongApplication.App.getStyleBean().getStyle())){
											if (bean.getCustomerData().size() > 1) {
												intent = new Intent(
														mContext,
														NavigationColumnActivity.class);
											}else {
												intent = new Intent(
														mContext,
														MyMapActivity.class);
											}

										}else {
											intent = new Intent(
													mContext,
													MyMapActivity.class);
										}


									} else if (tid.equals("7")) {
										// 短信
										if(YidongApplication.App.isOne()){
											// SMS branch follows the same pattern, direct target
											// SmsActivity.
											YidongApplication.App.which = 1;
										}else if(YidongApplication.App.isTwo()){
											YidongApplication.App.which = 2;
										}else if(YidongApplication.App.isThree()){
											YidongApplication.App.which = 3;
										}else if(YidongApplication.App.isFour()){
											YidongApplication.App.which = 4;
										}else{
											YidongApplication.App.which = 0;
										}
										if ("2".equals(YidongApplication.App.getStyleBean().getStyle())){
											if (bean.getCustomerData().size() > 1) {
												intent = new Intent(
														mContext,
														NavigationColumnActivity.class);
											}else {
												intent = new Intent(
														mContext,
														SmsActivity.class);
											}

										}else {
											intent = new Intent(
													mContext,
													SmsActivity.class);
										}


									} else if (tid.equals("8")) {
										// 关于我们
										if(YidongApplication.App.isOne()){
											// About branch follows the same pattern, direct target
											// AboutUsActivity.
											YidongApplication.App.which = 1;
										}else if(YidongApplication.App.isTwo()){
											YidongApplication.App.which = 2;
										}else if(YidongApplication.App.isThree()){
											YidongApplication.App.which = 3;
										}else if(YidongApplication.App.isFour()){
											YidongApplication.App.which = 4;
										}else{
											YidongApplication.App.which = 0;
										}
										if ("2".equals(YidongApplication.App.getStyleBean().getStyle())){
											if (bean.getCustomerData().size() > 1) {
												intent = new Intent(
														mContext,
														NavigationColumnActivity.class);
											}else {
												intent = new Intent(
														mContext,
														AboutUsActivity.class);
											}

										}else {
											intent = new Intent(
													mContext,
													AboutUsActivity.class);
										}


									} else if (tid.equals("9")) {
										// 不做处理

									} else if (tid.equals("21")) {
										// 分享
										if(YidongApplication.App.isOne()){
											// The share branch assigns no intent; it only updates
											// which and, below, calls the share request.
											YidongApplication.App.which = 1;
										}else if(YidongApplication.App.isTwo()){
											YidongApplication.App.which = 2;
										}else if(YidongApplication.App.isThree()){
											YidongApplication.App.which = 3;
										}else if(YidongApplication.App.isFour()){
											YidongApplication.App.which = 4;
										}else{
											YidongApplication.App.which = 0;
										}
										// Unlike the other branches this one checks the style bean
										// for null; when present, the event id and tid are cleared
										// to empty strings before the index share request runs.
										if (YidongApplication.App.getStyleBean() != null) {
											YidongApplication.App.seteventid("");
											YidongApplication.App.setTid("");
											HttpInterface
													.getIndexShare(mContext);
										}

									}else if(tid.equals("22")){ //收藏夹
										// Collection, scan and cart branches start their activity
										// themselves with a local intent and a zoom transition, so
										// the shared intent field is not assigned on these paths.
										if(YidongApplication.App.isOne()){
											YidongApplication.App.which = 1;
										}else if(YidongApplication.App.isTwo()){
											YidongApplication.App.which = 2;
										}else if(YidongApplication.App.isThree()){
											YidongApplication.App.which = 3;
										}else if(YidongApplication.App.isFour()){
											YidongApplication.App.which = 4;
										}else{
											YidongApplication.App.which = 0;
										}
										Intent it = new Intent(
												mContext,
												CollectionActivity.class);
										mContext.startActivity(it);
										((Lindex16Activity) mContext).overridePendingTransition(R.anim.zoomin, R.anim.zoomout);

									}else if(tid.equals("25")){  //扫描
										// Opens the scanning screen directly, with no extras.
										if(YidongApplication.App.isOne()){
											YidongApplication.App.which = 1;
										}else if(YidongApplication.App.isTwo()){
											YidongApplication.App.which = 2;
										}else if(YidongApplication.App.isThree()){
											YidongApplication.App.which = 3;
										}else if(YidongApplication.App.isFour()){
											YidongApplication.App.which = 4;
										}else{
											YidongApplication.App.which = 0;
										}
										Intent it = new Intent(
												mContext,
												CaptureActivity.class);
										mContext.startActivity(it);
										((Lindex16Activity) mContext).overridePendingTransition(R.anim.zoomin, R.anim.zoomout);

									}else if (tid.equals("23")) {
										//diy页面
										if(YidongApplication.App.isOne()){
											// DIY detail branch follows the style "2" with
											// more-than-one-record pattern, direct target
											// DiyInfoActivity.
											YidongApplication.App.which = 1;
										}else if(YidongApplication.App.isTwo()){
											YidongApplication.App.which = 2;
										}else if(YidongApplication.App.isThree()){
											YidongApplication.App.which = 3;
										}else if(YidongApplication.App.isFour()){
											YidongApplication.App.which = 4;
										}else{
											YidongApplication.App.which = 0;
										}
										if ("2".equals(YidongApplication.App.getStyleBean().getStyle())){
											if (bean.getCustomerData().size() > 1) {
												intent = new Intent(
														mContext,
														NavigationColumnActivity.class);
											}else {
												intent = new Intent(
														mContext,
														DiyInfoActivity.class);
											}

										}else {
											intent = new Intent(
													mContext,
													DiyInfoActivity.class);
										}

									}else if (tid.equals("20")) { //购物车

										if(YidongApplication.App.isOne()){
											YidongApplication.App.which = 1;
										}else if(YidongApplication.App.isTwo()){
											YidongApplication.App.which = 2;
										}else if(YidongApplication.App.isThree()){
											YidongApplication.App.which = 3;
										}else if(YidongApplication.App.isFour()){
											YidongApplication.App.which = 4;
										}else{
											YidongApplication.App.which = 0;
										}
										// A cart key is generated per tap and passed as the
										// cartkey extra to ShoppingCarActivity.
										String cartkey = MyUtil.generateCarKey();
										Intent it = new Intent(
												mContext,
												ShoppingCarActivity.class
										);
										it.putExtra("cartkey",
												cartkey);
										mContext.startActivity(it);
										((Lindex16Activity) mContext).overridePendingTransition(R.anim.zoomin, R.anim.zoomout);

									}else if (tid.equals("10")) {
										//用户提问
										if(YidongApplication.App.isOne()){
											// Question branch follows the style pattern, direct
											// target AskActivity.
											YidongApplication.App.which = 1;
										}else if(YidongApplication.App.isTwo()){
											YidongApplication.App.which = 2;
										}else if(YidongApplication.App.isThree()){
											YidongApplication.App.which = 3;
										}else if(YidongApplication.App.isFour()){
											YidongApplication.App.which = 4;
										}else{
											YidongApplication.App.which = 0;
										}
										if ("2".equals(YidongApplication.App.getStyleBean().getStyle())){
											if (bean.getCustomerData().size() > 1) {
												intent = new Intent(
														mContext,
														NavigationColumnActivity.class);
											}else {
												intent = new Intent(
														mContext,
														AskActivity.class);
											}

										}else {
											intent = new Intent(
													mContext,
													AskActivity.class);
										}



									}else if (tid.equals("11")) {
										//在线客服
										if(YidongApplication.App.isOne()){
											// Online-service branch follows the style pattern,
											// direct target OnlineServiceActivity.
											YidongApplication.App.which = 1;
										}else if(YidongApplication.App.isTwo()){
											YidongApplication.App.which = 2;
										}else if(YidongApplication.App.isThree()){
											YidongApplication.App.which = 3;
										}else if(YidongApplication.App.isFour()){
											YidongApplication.App.which = 4;
										}else{
											YidongApplication.App.which = 0;
										}
										if ("2".equals(YidongApplication.App.getStyleBean().getStyle())){
											if (bean.getCustomerData().size() > 1) {
												intent = new Intent(
														mContext,
														NavigationColumnActivity.class);
											}else {
												intent = new Intent(
														mContext,
														OnlineServiceActivity.class);
											}

										}else {
											intent = new Intent(
													mContext,
													OnlineServiceActivity.class);
										}



									}else if (tid.equals("12")) {
										//互动交流(评论)
										if(YidongApplication.App.isOne()){
											// Comment branch has no style check and always targets
											// NewsCommentActivity.
											YidongApplication.App.which = 1;
										}else if(YidongApplication.App.isTwo()){
											YidongApplication.App.which = 2;
										}else if(YidongApplication.App.isThree()){
											YidongApplication.App.which = 3;
										}else if(YidongApplication.App.isFour()){
											YidongApplication.App.which = 4;
										}else{
											YidongApplication.App.which = 0;
										}
										intent = new Intent(
												mContext,
												NewsCommentActivity.class);

									}else if (tid.equals("13")) {
										//常见问题
										if(YidongApplication.App.isOne()){
											// FAQ branch follows the style pattern, direct target
											// FAQActivity.
											YidongApplication.App.which = 1;
										}else if(YidongApplication.App.isTwo()){
											YidongApplication.App.which = 2;
										}else if(YidongApplication.App.isThree()){
											YidongApplication.App.which = 3;
										}else if(YidongApplication.App.isFour()){
											YidongApplication.App.which = 4;
										}else{
											YidongApplication.App.which = 0;
										}
										if ("2".equals(YidongApplication.App.getStyleBean().getStyle())){
											if (bean.getCustomerData().size() > 1) {
												intent = new Intent(
														mContext,
														NavigationColumnActivity.class);
											}else {
												intent = new Intent(
														mContext,
														FAQActivity.class);
											}

										}else {
											intent = new Intent(
													mContext,
													FAQActivity.class);
										}

									}else if (tid.equals("14")) {
										//搜索页面
										if(YidongApplication.App.isOne()){
											// Search branch has no style check and always targets
											// SearchActivity.
											YidongApplication.App.which = 1;
										}else if(YidongApplication.App.isTwo()){
											YidongApplication.App.which = 2;
										}else if(YidongApplication.App.isThree()){
											YidongApplication.App.which = 3;
										}else if(YidongApplication.App.isFour()){
											YidongApplication.App.which = 4;
										}else{
											YidongApplication.App.which = 0;
										}
										intent = new Intent(
												mContext,
												SearchActivity.class);

									}else if (tid.equals("15")) {
										//DIY模块首页
										if(YidongApplication.App.isOne()){
											// DIY home branch follows the style pattern, direct
											// target DiyActivity.
											YidongApplication.App.which = 1;
										}else if(YidongApplication.App.isTwo()){
											YidongApplication.App.which = 2;
										}else if(YidongApplication.App.isThree()){
											YidongApplication.App.which = 3;
										}else if(YidongApplication.App.isFour()){
											YidongApplication.App.which = 4;
										}else{
											YidongApplication.App.which = 0;
										}
										if ("2".equals(YidongApplication.App.getStyleBean().getStyle())){
											if (bean.getCustomerData().size() > 1) {
												intent = new Intent(
														mContext,
														NavigationColumnActivity.class);
											}else {
												intent = new Intent(
														mContext,
														DiyActivity.class);
											}

										}else {
											intent = new Intent(
													mContext,
													DiyActivity.class);
										}

									}else if (tid.equals("17")) {
										//特殊单页页面
										if(YidongApplication.App.isOne()){
											// Single-page branch follows the style pattern, direct
											// target OnePagerActivity.
											YidongApplication.App.which = 1;
										}else if(YidongApplication.App.isTwo()){
											YidongApplication.App.which = 2;
										}else if(YidongApplication.App.isThree()){
											YidongApplication.App.which = 3;
										}else if(YidongApplication.App.isFour()){
											YidongApplication.App.which = 4;
										}else{
											YidongApplication.App.which = 0;
										}
										if ("2".equals(YidongApplication.App.getStyleBean().getStyle())){
											if (bean.getCustomerData().size() > 1) {
												intent = new Intent(
														mContext,
														NavigationColumnActivity.class);
											}else {
												intent = new Intent(
														mContext,
														OnePagerActivity.class);
											}

										}else {
											intent = new Intent(
													mContext,
													OnePagerActivity.class);
										}

									}else if (tid.equals("18")) {
										//可轮播广告
										if(YidongApplication.App.isOne()){
											// Ad-list branch follows the style pattern, direct
											// target AdListActivity.
											YidongApplication.App.which = 1;
										}else if(YidongApplication.App.isTwo()){
											YidongApplication.App.which = 2;
										}else if(YidongApplication.App.isThree()){
											YidongApplication.App.which = 3;
										}else if(YidongApplication.App.isFour()){
											YidongApplication.App.which = 4;
										}else{
											YidongApplication.App.which = 0;
										}
										if ("2".equals(YidongApplication.App.getStyleBean().getStyle())){
											if (bean.getCustomerData().size() > 1) {
												intent = new Intent(
														mContext,
														NavigationColumnActivity.class);
											}else {
												intent = new Intent(
														mContext,
														AdListActivity.class);
											}

										}else {
											intent = new Intent(
													mContext,
													AdListActivity.class);
										}

									}else if (tid.equals("24")) {
										//专辑模块
										if(YidongApplication.App.isOne()){
											// Album-collection branch follows the style pattern,
											// direct target ThreeAlbumActivity.
											YidongApplication.App.which = 1;
										}else if(YidongApplication.App.isTwo()){
											YidongApplication.App.which = 2;
										}else if(YidongApplication.App.isThree()){
											YidongApplication.App.which = 3;
										}else if(YidongApplication.App.isFour()){
											YidongApplication.App.which = 4;
										}else{
											YidongApplication.App.which = 0;
										}
										if ("2".equals(YidongApplication.App.getStyleBean().getStyle())){
											if (bean.getCustomerData().size() > 1) {
												intent = new Intent(
														mContext,
														NavigationColumnActivity.class);
											}else {
												intent = new Intent(
														mContext,
														ThreeAlbumActivity.class);
											}

										}else {
											intent = new Intent(
													mContext,
													ThreeAlbumActivity.class);
										}

									}else if (tid.equals("19")) { //个人中心

										// With no current user the login screen opens, told to
										// return to Lindex16Activity on success, and the handler
										// returns before which is set or any data bundle is built.
										if(YidongApplication.App.getCurrentBean() == null){  //还没有登陆
											Intent it = new Intent(mContext,
													LoginNewActivity.class);
											it.putExtra("login_success_activity",
													Lindex16Activity.class.getName());
											mContext.startActivity(it);
											((Lindex16Activity) mContext).overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
											return;

										}

										if(YidongApplication.App.isOne()){
											YidongApplication.App.which = 1;
										}else if(YidongApplication.App.isTwo()){
											YidongApplication.App.which = 2;
										}else if(YidongApplication.App.isThree()){
											YidongApplication.App.which = 3;
										}else if(YidongApplication.App.isFour()){
											YidongApplication.App.which = 4;
										}else{
											YidongApplication.App.which = 0;
										}
										intent = new Intent(
												mContext,
												IndividualCenterActivity.class);

									}else if (tid.equals("29")) {
										//单页模块
										if(YidongApplication.App.getCurrentBean() != null) { //已登陆
											// Logged-in users get the which ladder and the style
											// rule, with DescriptionActivity as the direct target.
											if(YidongApplication.App.isOne()){
												YidongApplication.App.which = 1;
											}else if(YidongApplication.App.isTwo()){
												YidongApplication.App.which = 2;
											}else if(YidongApplication.App.isThree()){
												YidongApplication.App.which = 3;
											}else if(YidongApplication.App.isFour()){
												YidongApplication.App.which = 4;
											}else{
												YidongApplication.App.which = 0;
											}
											if ("2".equals(YidongApplication.App.getStyleBean().getStyle())){
												if (bean.getCustomerData().size() > 1) {
													intent = new Intent(
															mContext,
															NavigationColumnActivity.class);
												}else {
													intent = new Intent(
															mContext,
															DescriptionActivity.class);
												}

											}else {
												intent = new Intent(
														mContext,
														DescriptionActivity.class);
											}



										} else {  //没登陆
											// Logged-out users get the same style rule but with
											// GoLogingActivity as the direct target, and App.which
											// is left unchanged on this path.
											if ("2".equals(YidongApplication.App.getStyleBean().getStyle())){
												if (bean.getCustomerData().size() > 1) {
													intent = new Intent(
															mContext,
															NavigationColumnActivity.class);
												}else {
													intent = new Intent(
															mContext,
															GoLogingActivity.class);
												}

											}else {
												intent = new Intent(
														mContext,
														GoLogingActivity.class);
											}

										}

									}else if(tid.equals("101")){

										//编号为101为论坛模块
										if(YidongApplication.App.isOne()){
											// Forum branch has no style check and always targets
											// ForumActivity.
											YidongApplication.App.which = 1;
										}else if(YidongApplication.App.isTwo()){
											YidongApplication.App.which = 2;
										}else if(YidongApplication.App.isThree()){
											YidongApplication.App.which = 3;
										}else if(YidongApplication.App.isFour()){
											YidongApplication.App.which = 4;
										}else{
											YidongApplication.App.which = 0;
										}
										intent = new Intent(
												mContext,
												ForumActivity.class);

									}else if(tid.equals("102")){
										//编号为102为寄子模块

										if(YidongApplication.App.isOne()){
											// This branch has no style check and always targets
											// JZMapActivity.
											YidongApplication.App.which = 1;
										}else if(YidongApplication.App.isTwo()){
											YidongApplication.App.which = 2;
										}else if(YidongApplication.App.isThree()){
											YidongApplication.App.which = 3;
										}else if(YidongApplication.App.isFour()){
											YidongApplication.App.which = 4;
										}else{
											YidongApplication.App.which = 0;
										}
										intent = new Intent(
												mContext,
												JZMapActivity.class);

									}else if(tid.equals("16")){ //生活模块
										// Life branch follows the style pattern, direct target
										// ShengHuoActivity.
										if(YidongApplication.App.isOne()){
											YidongApplication.App.which = 1;
										}else if(YidongApplication.App.isTwo()){
											YidongApplication.App.which = 2;
										}else if(YidongApplication.App.isThree()){
											YidongApplication.App.which = 3;
										}else if(YidongApplication.App.isFour()){
											YidongApplication.App.which = 4;
										}else{
											YidongApplication.App.which = 0;
										}
										if ("2".equals(YidongApplication.App.getStyleBean().getStyle())){
											if (bean.getCustomerData().size() > 1) {
												intent = new Intent(
														mContext,
														NavigationColumnActivity.class);
											}else {
												intent = new Intent(
														mContext,
														ShengHuoActivity.class);
											}

										}else {
											intent = new Intent(
													mContext,
													ShengHuoActivity.class);
										}

									}else if(tid.equals("103")){ //帖子
										// Posts branch has no style check and always targets
										// XinxiIndexActivity.
										if(YidongApplication.App.isOne()){
											YidongApplication.App.which = 1;
										}else if(YidongApplication.App.isTwo()){
											YidongApplication.App.which = 2;
										}else if(YidongApplication.App.isThree()){
											YidongApplication.App.which = 3;
										}else if(YidongApplication.App.isFour()){
											YidongApplication.App.which = 4;
										}else{
											YidongApplication.App.which = 0;
										}
										intent = new Intent(
												mContext,
												XinxiIndexActivity.class);

									}else if(tid.equals("27")){   //视频
										// Video branch follows the style pattern, direct target
										// VideoModelActivity.
										if(YidongApplication.App.isOne()){
											YidongApplication.App.which = 1;
										}else if(YidongApplication.App.isTwo()){
											YidongApplication.App.which = 2;
										}else if(YidongApplication.App.isThree()){
											YidongApplication.App.which = 3;
										}else if(YidongApplication.App.isFour()){
											YidongApplication.App.which = 4;
										}else{
											YidongApplication.App.which = 0;
										}
										if ("2".equals(YidongApplication.App.getStyleBean().getStyle())){
											if (bean.getCustomerData().size() > 1) {
												intent = new Intent(
														mContext,
														NavigationColumnActivity.class);
											}else {
												intent = new Intent(
														mContext,
														VideoModelActivity.class);
											}

										}else {
											intent = new Intent(
													mContext,
													VideoModelActivity.class);
										}


									}else if(tid.equals("26")){  //圈子
										// Circle branch follows the style pattern, direct target
										// CircleActivity.
										if(YidongApplication.App.isOne()){
											YidongApplication.App.which = 1;
										}else if(YidongApplication.App.isTwo()){
											YidongApplication.App.which = 2;
										}else if(YidongApplication.App.isThree()){
											YidongApplication.App.which = 3;
										}else if(YidongApplication.App.isFour()){
											YidongApplication.App.which = 4;
										}else{
											YidongApplication.App.which = 0;
										}
										if ("2".equals(YidongApplication.App.getStyleBean().getStyle())){
											if (bean.getCustomerData().size() > 1) {
												intent = new Intent(
														mContext,
														NavigationColumnActivity.class);
											}else {
												intent = new Intent(
														mContext,
														CircleActivity.class);
											}

										}else {
											intent = new Intent(
													mContext,
													CircleActivity.class);
										}

									}else{
										// An unmatched tid shows a long toast that includes the
										// tid and returns, so no intent starts and the quit calls
										// below are skipped.
										Toast.makeText(
												(Lindex16Activity) mContext,
												"id为: " + tid
														+ "  没有找到系统模型",
												Toast.LENGTH_LONG).show();
										return;
									}

									// Every activity picked through the shared intent receives the
									// full customer-data list under "data" and the bean name under
									// "name"; branches that started their own intent or assigned
									// none do not reach startActivity here.
									if (intent != null) {
										Bundle b = new Bundle();
										b.putSerializable("data",
												bean.getCustomerData());
										intent.putExtras(b);
										intent.putExtra("name", bean.getName());
										mContext.startActivity(intent);
									}
									// Reached after any branch that did not return early,
									// including the share, collection, scan and cart paths, and
									// quits the looper prepared for this thread.
									Looper.myLooper().quit();

								} else {
									// Shown when the entry has no customer-data records; no App
									// fields or intents are touched on this path.
									Toast.makeText((Lindex16Activity) mContext,
											"该模块没有数据", Toast.LENGTH_LONG)
											.show();
								}

								// Runs on both the dispatch path and the empty-data path, so
								// loop() is entered only after quit() has already been requested
								// on this thread's looper.
								Looper.myLooper().quit();
								Looper.loop();
							};
						}.start();
				}

			}
		});

		// The same view is returned whether it was recycled or newly inflated, now bound to this
		// position.
		return convertView;
	}

	/**
	 * Caches the cell's label, icon and two background containers so binding does not repeat the
	 * view lookups.
	 */
	public static class MyHolder {
		TextView nameTxt;
		ImageView iconImg;
		RelativeLayout mainItemBackGd;
		RelativeLayout mainItemBackGd1;
	}

}
