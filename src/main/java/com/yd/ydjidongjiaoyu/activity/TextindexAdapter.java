/*
 * Shows up to nine home-page module tiles in a three-column GridView and opens the matching screen
 * when one is tapped. getView sizes each cell from the grid's width, labels it from mDatas, gives
 * the first nine positions an icon from photos, and turns the ninth cell into a "更多" (More) tile.
 * A tap on any other cell runs on a worker thread: it reads the type code (tid) of the bean's
 * first CustomerNavigationBean and sets YidongApplication.App.which. It then picks an Activity
 * class for that code and starts it with the bean's data and name. getIndexData asks HttpInterface
 * for the index list on behalf of whichever known Activity hosts the adapter.
 */
package com.yd.ydjidongjiaoyu.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.yd.ydjidongjiaoyu.R;
import com.yd.ydjidongjiaoyu.beans.CustomerNavigationBean;
import com.yd.ydjidongjiaoyu.beans.IndexBean;
import com.yd.ydjidongjiaoyu.google.core.CaptureActivity;
import com.yd.ydjidongjiaoyu.http.HttpInterface;
import com.yd.ydjidongjiaoyu.model.YidongApplication;
import com.yd.ydjidongjiaoyu.tools.MyUtil;

import java.util.ArrayList;

public class TextindexAdapter extends BaseAdapter {
	/**
	 * Backing list for every cell; getCount, getItem and getView all read it directly, so callers
	 * fill or replace it and then notify the adapter.
	 */
	public ArrayList<IndexBean> mDatas = new ArrayList<IndexBean>();
	Context mContext;
	String appColor;
	/**
	 * Fallback used when the preferences hold no colour under the key read in the constructor.
	 */
	String defalutColor = "blue";
	GridView gridView;
	/**
	 * Icons by grid position: index 0 to 8 map to u1..u7, then u9, then u8. getView only applies
	 * one when position < photos.length (9), so cells from position 9 on get no icon from here.
	 */
	private int[] photos = { R.drawable.u1, R.drawable.u2, R.drawable.u3,
			R.drawable.u4, R.drawable.u5, R.drawable.u6, R.drawable.u7,R.drawable.u9,
			R.drawable.u8};
	
	/**
	 * Divisor for both the width and the height of each cell in getView; it should match the
	 * column count the GridView is laid out with.
	 */
	int NUM_COLUMS = 3;//网格列数
	/**
	 * The click code below casts mContext to TextIndexActivity (for net_isOK, toasts and
	 * transitions), so the adapter expects that Activity as its context whenever cells can be
	 * tapped. gridView is kept to size cells from its current width.
	 */
	public TextindexAdapter(Context context, GridView gridView) {
		this.mContext = context;
		this.gridView = gridView;
		//读取配置文件
		SharedPreferences sp = mContext.getSharedPreferences("app_setting_msg", Context.MODE_PRIVATE);
		// Reads the private "app_setting_msg" preferences once, at construction; changes made
		// later are not seen by this adapter.
		appColor = sp.getString("appcColor", defalutColor);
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
		// Position doubles as the id, so ids are not stable if mDatas is reordered.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// Cell size is derived from the grid width with integer division. For a 1080 px wide grid:
		// width (1080 - 40) / 3 = 346, height 1080 / 3 = 360. If the grid has not been measured
		// yet, getWidth() is 0 and the width becomes -40 / 3 = -13.
		AbsListView.LayoutParams param = new AbsListView.LayoutParams(
				(gridView.getWidth()-40) / NUM_COLUMS, ((gridView.getWidth()) / NUM_COLUMS));
		MyHolder holder;
		// Reuses the holder only when the recycled view carries a keyed tag under
		// R.layout.text_item; in every other case the row is inflated and its three child views
		// are looked up again.
		if (convertView != null
				&& convertView.getTag(R.layout.text_item) != null) {
			holder = (MyHolder) convertView.getTag(R.layout.text_item);
		} else {
			holder = new MyHolder();
			// Inflated without a parent, so the row's size comes only from the params applied a
			// few lines below.
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.text_item, null);
			holder.nameTxt = (TextView) convertView.findViewById(R.id.name);
			holder.mainItemBackGd = (LinearLayout) convertView
					.findViewById(R.id.main_item);
			holder.iconImg = (ImageView) convertView
					.findViewById(R.id.model6_imageview);
			convertView.setTag(R.layout.text_item);
		}
		// Applied on every call, whether the view was inflated or recycled, so each cell tracks
		// the grid's current width.
		convertView.setLayoutParams(param);
		// Throws IndexOutOfBoundsException if mDatas shrank without the adapter being notified.
		final IndexBean bean = mDatas.get(position);
		if (bean.getIcon() != null) {
			bean.getIcon().length();
		}
		// Logs each bound item's name at error level under the "aaa" tag, once per getView call.
		Log.e("aaa", "+++++++++++" + bean.getName());
		// The ninth cell (index 8) always reads "更多" in place of its bean's name; its tap is
		// handled separately in onClick.
		if(position==8){
			holder.nameTxt.setText("更多");
		}else{
			holder.nameTxt.setText(bean.getName());
		}
		// Cells after the ninth are hidden. They still count in getCount and keep their space
		// decisions to the GridView, but show nothing.
		if(position>8){
			convertView.setVisibility(View.GONE);
		}
		// Guards the photos lookup; with nine icons, positions 0 through 8 are covered.
		if (position < photos.length) {
			holder.iconImg.setBackgroundResource(photos[position]);
		}
		// A new listener is attached on each bind. It captures the final position and bean, so a
		// tap always acts on the data bound at that moment.
		convertView.setOnClickListener(new View.OnClickListener() {
			// Held by this listener instance. The branches below assign it, and the shared launch
			// step after the tid chain starts whatever it points to.
			Intent intent = null;

			@Override
			public void onClick(View v) {
				// The "More" cell opens ListActivity with the zoom transition and finishes
				// TextIndexActivity, so the home screen is not kept in the back stack.
				if(position==8){
					intent = new Intent(mContext, ListActivity.class);
					((TextIndexActivity)mContext).startActivity(intent);
					((TextIndexActivity) mContext).overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
					((TextIndexActivity)mContext).finish();
				}else{
				// Everything else runs off the UI thread. Toasts and startActivity are called from
				// this worker thread.
				new Thread() {
					public void run() {
						// Gives this worker thread a Looper and message queue, which
						// Toast.makeText requires when it is called off the main thread.
						Looper.prepare();
						// The network flag is read from the host Activity; when it is false only
						// the net_error toast is shown.
						if (((TextIndexActivity) mContext).net_isOK) {
							// A bean with a null or empty customer list shows the "该模块没有数据" (this
							// module has no data) toast and opens nothing.
							if (bean.getCustomerData() != null
									&& bean.getCustomerData().size() > 0) {
								// Only the first entry of the customer list decides the event id
								// and the tid used to choose the screen; the full list is still
								// passed on as the "data" extra.
								YidongApplication.App.seteventid(bean
										.getCustomerData().get(0).getId_N());
								// String codes compared with equals; a null tid would throw
								// NullPointerException at the first comparison.
								String tid = bean.getCustomerData().get(0)
										.getTid_N();
								// Code "1", commented as the information-release module.
								if (tid.equals("1")) {//信息发布模块
									// Same step as in every branch: which becomes 1, 2, 3 or 4 for
									// the first of isOne()..isFour() that is true, and 0 if none
									// is. The order matters when more than one is true. For
									// example, isTwo() and isThree() both true gives which = 2.
									if (YidongApplication.App.isOne()) {
										YidongApplication.App.which = 1;
									} else if (YidongApplication.App.isTwo()) {
										YidongApplication.App.which = 2;
									} else if (YidongApplication.App.isThree()) {
										YidongApplication.App.which = 3;
									} else if (YidongApplication.App.isFour()) {
										YidongApplication.App.which = 4;
									} else {
										YidongApplication.App.which = 0;
									}
									// Shared rule for most codes: with style "2" and more than one
									// customer entry, NavigationColumnActivity opens in place of
									// the module's own screen. Any other style, or a single entry,
									// goes straight to the module screen. getStyleBean() is
									// dereferenced without a null check here.
									if(("2").equals(YidongApplication.App.getStyleBean().getStyle())){
										if(bean.getCustomerData().size()>1){
											intent = new Intent(mContext,NavigationColumnActivity.class);
										}else{
											intent = new Intent(mContext,NewsActivity.class);
										}
									}else{
										intent = new Intent(mContext,NewsActivity.class);
									}
								} else if (tid
										.equals("26")) {//圈子
									if (YidongApplication.App.isOne()) {
										YidongApplication.App.which = 1;
									} else if (YidongApplication.App.isTwo()) {
										YidongApplication.App.which = 2;
									} else if (YidongApplication.App.isThree()) {
										YidongApplication.App.which = 3;
									} else if (YidongApplication.App.isFour()) {
										YidongApplication.App.which = 4;
									} else {
										YidongApplication.App.which = 0;
									}
									if(("2").equals(YidongApplication.App.getStyleBean().getStyle())){
										if(bean.getCustomerData().size()>1){
											intent = new Intent(mContext,NavigationColumnActivity.class);
										}else{
											intent = new Intent(mContext,
													CircleActivity.class);
										}
									}else{
										intent = new Intent(mContext,
												CircleActivity.class);
									}
								} else if (tid.equals("27")) {//视频
									if (YidongApplication.App.isOne()) {
										YidongApplication.App.which = 1;
									} else if (YidongApplication.App.isTwo()) {
										YidongApplication.App.which = 2;
									} else if (YidongApplication.App.isThree()) {
										YidongApplication.App.which = 3;
									} else if (YidongApplication.App.isFour()) {
										YidongApplication.App.which = 4;
									} else {
										YidongApplication.App.which = 0;
									}
									if(("2").equals(YidongApplication.App.getStyleBean().getStyle())){
										if(bean.getCustomerData().size()>1){
											intent = new Intent(mContext,NavigationColumnActivity.class);
										}else{
											intent = new Intent(mContext,
													VideoModelActivity.class);
										}
								
								}else{
									intent = new Intent(mContext,
											VideoModelActivity.class);
								}
								} else if (tid.equals("2")) {//照片
									if (YidongApplication.App.isOne()) {
										YidongApplication.App.which = 1;
									} else if (YidongApplication.App.isTwo()) {
										YidongApplication.App.which = 2;
									} else if (YidongApplication.App.isThree()) {
										YidongApplication.App.which = 3;
									} else if (YidongApplication.App.isFour()) {
										YidongApplication.App.which = 4;
									} else {
										YidongApplication.App.which = 0;
									}
									if(("2").equals(YidongApplication.App.getStyleBean().getStyle())){
										if(bean.getCustomerData().size()>1){
											intent = new Intent(mContext,NavigationColumnActivity.class);
										}else{
											intent = new Intent(mContext,
													AlbumActivity.class);
									}
								}else{
									intent = new Intent(mContext,
											AlbumActivity.class);
								}
								} else if (tid
										.equals("3")) {
									if (YidongApplication.App.isOne()) {
										YidongApplication.App.which = 1;
									} else if (YidongApplication.App.isTwo()) {
										YidongApplication.App.which = 2;
									} else if (YidongApplication.App.isThree()) {
										YidongApplication.App.which = 3;
									} else if (YidongApplication.App.isFour()) {
										YidongApplication.App.which = 4;
									} else {
										YidongApplication.App.which = 0;
									}
										// Code "3" skips the style rule; CommodityActivity opens
										// even when several customer entries exist.
										intent = new Intent(mContext,
												CommodityActivity.class);
								} else if (tid
										.equals("31")) {
									if (YidongApplication.App.isOne()) {
										YidongApplication.App.which = 1;
									} else if (YidongApplication.App.isTwo()) {
										YidongApplication.App.which = 2;
									} else if (YidongApplication.App.isThree()) {
										YidongApplication.App.which = 3;
									} else if (YidongApplication.App.isFour()) {
										YidongApplication.App.which = 4;
									} else {
										YidongApplication.App.which = 0;
									}
										// Code "31" starts MyWebViewActivity at once with extra
										// "ZXing" = "31" and returns. The shared step is skipped,
										// so no "data" or "name" extras are attached.
										intent = new Intent(mContext,
												MyWebViewActivity.class);
										intent.putExtra("ZXing","31");
										mContext.startActivity(intent);
										((Activity) mContext).overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
										return;
								} else if (tid.equals("4")) {//报名
									if (YidongApplication.App.isOne()) {
										YidongApplication.App.which = 1;
									} else if (YidongApplication.App.isTwo()) {
										YidongApplication.App.which = 2;
									} else if (YidongApplication.App.isThree()) {
										YidongApplication.App.which = 3;
									} else if (YidongApplication.App.isFour()) {
										YidongApplication.App.which = 4;
									} else {
										YidongApplication.App.which = 0;
									}
									if(("2").equals(YidongApplication.App.getStyleBean().getStyle())){
										if(bean.getCustomerData().size()>1){
											intent = new Intent(mContext,NavigationColumnActivity.class);
										}else{
											intent = new Intent(mContext,
													SignUpActivity.class);
									}
								}else{
									intent = new Intent(mContext,
											SignUpActivity.class);
								}
								} else if (tid.equals("5")) {//优惠券
									if (YidongApplication.App.isOne()) {
										YidongApplication.App.which = 1;
									} else if (YidongApplication.App.isTwo()) {
										YidongApplication.App.which = 2;
									} else if (YidongApplication.App.isThree()) {
										YidongApplication.App.which = 3;
									} else if (YidongApplication.App.isFour()) {
										YidongApplication.App.which = 4;
									} else {
										YidongApplication.App.which = 0;
									}
									if(("2").equals(YidongApplication.App.getStyleBean().getStyle())){
										if(bean.getCustomerData().size()>1){
											intent = new Intent(mContext,NavigationColumnActivity.class);
										}else{
											intent = new Intent(mContext,
													CouponListActivity.class);
									}
								}else{
									intent = new Intent(mContext,
											CouponListActivity.class);
								}
								} else if (tid.equals("6")) {//地图服务
									if (YidongApplication.App.isOne()) {
										YidongApplication.App.which = 1;
									} else if (YidongApplication.App.isTwo()) {
										YidongApplication.App.which = 2;
									} else if (YidongApplication.App.isThree()) {
										YidongApplication.App.which = 3;
									} else if (YidongApplication.App.isFour()) {
										YidongApplication.App.which = 4;
									} else {
										YidongApplication.App.which = 0;
									}
									if(("2").equals(YidongApplication.App.getStyleBean().getStyle())){
										if(bean.getCustomerData().size()>1){
											intent = new Intent(mContext,NavigationColumnActivity.class);
										}else{
											intent = new Intent(mContext,
													MyMapActivity.class);
									}
								}else{
									intent = new Intent(mContext,
											MyMapActivity.class);
								}
								} else if (tid.equals("7")) {//短信营销
									if (YidongApplication.App.isOne()) {
										YidongApplication.App.which = 1;
									} else if (YidongApplication.App.isTwo()) {
										YidongApplication.App.which = 2;
									} else if (YidongApplication.App.isThree()) {
										YidongApplication.App.which = 3;
									} else if (YidongApplication.App.isFour()) {
										YidongApplication.App.which = 4;
									} else {
										YidongApplication.App.which = 0;
									}
									if(("2").equals(YidongApplication.App.getStyleBean().getStyle())){
										if(bean.getCustomerData().size()>1){
											intent = new Intent(mContext,NavigationColumnActivity.class);
										}else{
											intent = new Intent(mContext,
													SmsActivity.class);
									}
								}else{
									intent = new Intent(mContext,
											SmsActivity.class);
								}
								} else if (tid.equals("8")) {//关于我们
									if (YidongApplication.App.isOne()) {
										YidongApplication.App.which = 1;
									} else if (YidongApplication.App.isTwo()) {
										YidongApplication.App.which = 2;
									} else if (YidongApplication.App.isThree()) {
										YidongApplication.App.which = 3;
									} else if (YidongApplication.App.isFour()) {
										YidongApplication.App.which = 4;
									} else {
										YidongApplication.App.which = 0;
									}
									if(("2").equals(YidongApplication.App.getStyleBean().getStyle())){
										if(bean.getCustomerData().size()>1){
											intent = new Intent(mContext,NavigationColumnActivity.class);
										}else{
											intent = new Intent(mContext,
													AboutUsActivity.class);
									}
								}else{
									intent = new Intent(mContext,
											AboutUsActivity.class);
								}
								} else if (tid.equals("9")) {
									
								} else if (tid.equals("21")) {//分享
									if (YidongApplication.App.isOne()) {
										YidongApplication.App.which = 1;
									} else if (YidongApplication.App.isTwo()) {
										YidongApplication.App.which = 2;
									} else if (YidongApplication.App.isThree()) {
										YidongApplication.App.which = 3;
									} else if (YidongApplication.App.isFour()) {
										YidongApplication.App.which = 4;
									} else {
										YidongApplication.App.which = 0;
									}
									// Code "21" (share) opens no screen; it only triggers
									// HttpInterface.getIndexShare, and only when a style bean is
									// present.
									if(YidongApplication.App.getStyleBean()!=null){
									HttpInterface.getIndexShare(mContext);}
								} else if (tid
										.equals("22")) {//我的收藏
									if (YidongApplication.App.isOne()) {
										YidongApplication.App.which = 1;
									} else if (YidongApplication.App.isTwo()) {
										YidongApplication.App.which = 2;
									} else if (YidongApplication.App.isThree()) {
										YidongApplication.App.which = 3;
									} else if (YidongApplication.App.isFour()) {
										YidongApplication.App.which = 4;
									} else {
										YidongApplication.App.which = 0;
									}
										// Declares a local Intent that hides the listener's field.
										// This screen is started right here, while the shared step
										// below still sees the field's previous value.
										Intent intent = new Intent(mContext,
												CollectionActivity.class);
										mContext.startActivity(intent);
										((TextIndexActivity)mContext).overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
								} else if (tid
										.equals("25")) {
									if (YidongApplication.App.isOne()) {
										YidongApplication.App.which = 1;
									} else if (YidongApplication.App.isTwo()) {
										YidongApplication.App.which = 2;
									} else if (YidongApplication.App.isThree()) {
										YidongApplication.App.which = 3;
									} else if (YidongApplication.App.isFour()) {
										YidongApplication.App.which = 4;
									} else {
										YidongApplication.App.which = 0;
									}
										// Code "25" starts CaptureActivity directly through a
										// local Intent, the same way as code "22".
										Intent intent = new Intent(mContext,
												CaptureActivity.class);
										mContext.startActivity(intent);
										((TextIndexActivity) mContext).overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
									
								} else if (tid.equals("23")) {
									if (YidongApplication.App.isOne()) {
										YidongApplication.App.which = 1;
									} else if (YidongApplication.App.isTwo()) {
										YidongApplication.App.which = 2;
									} else if (YidongApplication.App.isThree()) {
										YidongApplication.App.which = 3;
									} else if (YidongApplication.App.isFour()) {
										YidongApplication.App.which = 4;
									} else {
										YidongApplication.App.which = 0;
									}
									if(("2").equals(YidongApplication.App.getStyleBean().getStyle())){
										if(bean.getCustomerData().size()>1){
											intent = new Intent(mContext,NavigationColumnActivity.class);
										}else{
											intent = new Intent(mContext,
													DiyInfoActivity.class);
									}
								}else{
									intent = new Intent(mContext,
											DiyInfoActivity.class);
								}
								} else if (tid
										.equals("20")) {
									if (YidongApplication.App.isOne()) {
										YidongApplication.App.which = 1;
									} else if (YidongApplication.App.isTwo()) {
										YidongApplication.App.which = 2;
									} else if (YidongApplication.App.isThree()) {
										YidongApplication.App.which = 3;
									} else if (YidongApplication.App.isFour()) {
										YidongApplication.App.which = 4;
									} else {
										YidongApplication.App.which = 0;
									}
										// Code "20" generates a fresh cart key for each tap and
										// passes it to ShoppingCarActivity as "cartkey".
										String cartkey = MyUtil.generateCarKey();
										Intent intent = new Intent(mContext,
												ShoppingCarActivity.class);
										intent.putExtra("cartkey", cartkey);
										mContext.startActivity(intent);
										((TextIndexActivity) mContext).overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
									
								} else if (tid
										.equals("10")) {
									if (YidongApplication.App.isOne()) {
										YidongApplication.App.which = 1;
									} else if (YidongApplication.App.isTwo()) {
										YidongApplication.App.which = 2;
									} else if (YidongApplication.App.isThree()) {
										YidongApplication.App.which = 3;
									} else if (YidongApplication.App.isFour()) {
										YidongApplication.App.which = 4;
									} else {
										YidongApplication.App.which = 0;
									}
									// Code "10" uses AskActivity under the style rule.
									if(("2").equals(YidongApplication.App.getStyleBean().getStyle())){
										if(bean.getCustomerData().size()>1){
											intent = new Intent(mContext,NavigationColumnActivity.class);
										}else{
											intent = new Intent(mContext,
													AskActivity.class);
									}
								}else{
									intent = new Intent(mContext,
											AskActivity.class);
								}
								} else if (tid.equals("11")) {//在线客服
									if (YidongApplication.App.isOne()) {
										YidongApplication.App.which = 1;
									} else if (YidongApplication.App.isTwo()) {
										YidongApplication.App.which = 2;
									} else if (YidongApplication.App.isThree()) {
										YidongApplication.App.which = 3;
									} else if (YidongApplication.App.isFour()) {
										YidongApplication.App.which = 4;
									} else {
										YidongApplication.App.which = 0;
									}
									// Code "11" (online service) uses OnlineServiceActivity under
									// the style rule.
									if(("2").equals(YidongApplication.App.getStyleBean().getStyle())){
										if(bean.getCustomerData().size()>1){
											intent = new Intent(mContext,NavigationColumnActivity.class);
										}else{
											intent = new Intent(mContext,
													OnlineServiceActivity.class);
									}
								}else{
									intent = new Intent(mContext,
											OnlineServiceActivity.class);
								}
								} else if (tid.equals("12")) {//评论
									if (YidongApplication.App.isOne()) {
										YidongApplication.App.which = 1;
									} else if (YidongApplication.App.isTwo()) {
										YidongApplication.App.which = 2;
									} else if (YidongApplication.App.isThree()) {
										YidongApplication.App.which = 3;
									} else if (YidongApplication.App.isFour()) {
										YidongApplication.App.which = 4;
									} else {
										YidongApplication.App.which = 0;
									}
									// Code "12" (comments) goes to NewsCommentActivity without the
									// style rule.
									intent = new Intent(mContext,
											NewsCommentActivity.class);
								} else if (tid.equals("13")) {
									if (YidongApplication.App.isOne()) {
										YidongApplication.App.which = 1;
									} else if (YidongApplication.App.isTwo()) {
										YidongApplication.App.which = 2;
									} else if (YidongApplication.App.isThree()) {
										YidongApplication.App.which = 3;
									} else if (YidongApplication.App.isFour()) {
										YidongApplication.App.which = 4;
									} else {
										YidongApplication.App.which = 0;
									}
									// Code "13" uses FAQActivity under the style rule.
									if(("2").equals(YidongApplication.App.getStyleBean().getStyle())){
										if(bean.getCustomerData().size()>1){
											intent = new Intent(mContext,NavigationColumnActivity.class);
										}else{
											intent = new Intent(mContext,
													FAQActivity.class);
									}
								}else{
									intent = new Intent(mContext,
											FAQActivity.class);
								}
								} else if (tid.equals("14")) {
									if (YidongApplication.App.isOne()) {
										YidongApplication.App.which = 1;
									} else if (YidongApplication.App.isTwo()) {
										YidongApplication.App.which = 2;
									} else if (YidongApplication.App.isThree()) {
										YidongApplication.App.which = 3;
									} else if (YidongApplication.App.isFour()) {
										YidongApplication.App.which = 4;
									} else {
										YidongApplication.App.which = 0;
									}
									// Code "14" goes to SearchActivity without the style rule.
									intent = new Intent(mContext,
											SearchActivity.class);
								} else if (tid.equals("15")) {//DIY
									if (YidongApplication.App.isOne()) {
										YidongApplication.App.which = 1;
									} else if (YidongApplication.App.isTwo()) {
										YidongApplication.App.which = 2;
									} else if (YidongApplication.App.isThree()) {
										YidongApplication.App.which = 3;
									} else if (YidongApplication.App.isFour()) {
										YidongApplication.App.which = 4;
									} else {
										YidongApplication.App.which = 0;
									}
									// Code "15" (DIY) uses DiyActivity under the style rule.
									if(("2").equals(YidongApplication.App.getStyleBean().getStyle())){
										if(bean.getCustomerData().size()>1){
											intent = new Intent(mContext,NavigationColumnActivity.class);
										}else{
											intent = new Intent(mContext,
													DiyActivity.class);
									}
								}else{
									intent = new Intent(mContext,
											DiyActivity.class);
								}
								} else if (tid.equals("17")) {
									if (YidongApplication.App.isOne()) {
										YidongApplication.App.which = 1;
									} else if (YidongApplication.App.isTwo()) {
										YidongApplication.App.which = 2;
									} else if (YidongApplication.App.isThree()) {
										YidongApplication.App.which = 3;
									} else if (YidongApplication.App.isFour()) {
										YidongApplication.App.which = 4;
									} else {
										YidongApplication.App.which = 0;
									}
									// Code "17" uses OnePagerActivity, "18" AdListActivity and
									// "24" ThreeAlbumActivity, each under the style rule.
									if(("2").equals(YidongApplication.App.getStyleBean().getStyle())){
										if(bean.getCustomerData().size()>1){
											intent = new Intent(mContext,NavigationColumnActivity.class);
										}else{
											intent = new Intent(mContext,
													OnePagerActivity.class);
									}
								}else{
									intent = new Intent(mContext,
											OnePagerActivity.class);
								}
								} else if (tid.equals("18")) {
									if (YidongApplication.App.isOne()) {
										YidongApplication.App.which = 1;
									} else if (YidongApplication.App.isTwo()) {
										YidongApplication.App.which = 2;
									} else if (YidongApplication.App.isThree()) {
										YidongApplication.App.which = 3;
									} else if (YidongApplication.App.isFour()) {
										YidongApplication.App.which = 4;
									} else {
										YidongApplication.App.which = 0;
									}
									if(("2").equals(YidongApplication.App.getStyleBean().getStyle())){
										if(bean.getCustomerData().size()>1){
											intent = new Intent(mContext,NavigationColumnActivity.class);
										}else{
											intent = new Intent(mContext,
													AdListActivity.class);
									}
								}else{
									intent = new Intent(mContext,
											AdListActivity.class);
								}
								} else if (tid.equals("24")) {
									if (YidongApplication.App.isOne()) {
										YidongApplication.App.which = 1;
									} else if (YidongApplication.App.isTwo()) {
										YidongApplication.App.which = 2;
									} else if (YidongApplication.App.isThree()) {
										YidongApplication.App.which = 3;
									} else if (YidongApplication.App.isFour()) {
										YidongApplication.App.which = 4;
									} else {
										YidongApplication.App.which = 0;
									}
									if(("2").equals(YidongApplication.App.getStyleBean().getStyle())){
										if(bean.getCustomerData().size()>1){
											intent = new Intent(mContext,NavigationColumnActivity.class);
										}else{
											intent = new Intent(mContext,
													ThreeAlbumActivity.class);
									}
								}else{
									intent = new Intent(mContext,
											ThreeAlbumActivity.class);
								}
								} else if (tid.equals("19")) {//个人中心
									// Code "19" (personal centre) needs a logged-in user. Without
									// one, LoginNewActivity opens and receives TextIndexActivity's
									// class name as "login_success_activity", and the method
									// returns before which is set.
									if (YidongApplication.App.getCurrentBean() == null) {
										Intent loginIntent = new Intent(mContext,
												LoginNewActivity.class);
										loginIntent.putExtra(
												"login_success_activity",
												TextIndexActivity.class
														.getName());

										mContext.startActivity(loginIntent);
										((TextIndexActivity) mContext).overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
										return;
									}
									if (YidongApplication.App.isOne()) {
										YidongApplication.App.which = 1;
									} else if (YidongApplication.App.isTwo()) {
										YidongApplication.App.which = 2;
									} else if (YidongApplication.App.isThree()) {
										YidongApplication.App.which = 3;
									} else if (YidongApplication.App.isFour()) {
										YidongApplication.App.which = 4;
									} else {
										YidongApplication.App.which = 0;
									}
									intent = new Intent(mContext,
											IndividualCenterActivity.class);
								}else if (tid.equals("29")) {//身份信息（登录注册）
									// Code "29" (identity info) always opens a screen. Logged-in
									// users get DescriptionActivity and have which set; others get
									// GoLogingActivity with which left unchanged. Both sides still
									// apply the style rule.
									if (YidongApplication.App.getCurrentBean() != null) {
										if (YidongApplication.App.isOne()) {
											YidongApplication.App.which = 1;
										} else if (YidongApplication.App.isTwo()) {
											YidongApplication.App.which = 2;
										} else if (YidongApplication.App.isThree()) {
											YidongApplication.App.which = 3;
										} else if (YidongApplication.App.isFour()) {
											YidongApplication.App.which = 4;
										} else {
											YidongApplication.App.which = 0;
										}
										if (("2").equals(YidongApplication.App.getStyleBean().getStyle())) {
											if (bean.getCustomerData().size() > 1) {
												intent = new Intent(mContext, NavigationColumnActivity.class);
											} else {
												intent = new Intent(mContext, DescriptionActivity.class);
											}
										}else {
											intent = new Intent(mContext, DescriptionActivity.class);
										}
									} else {
										if (("2").equals(YidongApplication.App.getStyleBean().getStyle())) {
											if (bean.getCustomerData().size() > 1) {
												intent = new Intent(mContext, NavigationColumnActivity.class);
											} else {
												intent = new Intent(mContext, GoLogingActivity.class);
											}
										} else {
											intent = new Intent(mContext, GoLogingActivity.class);
										}
									}
									
								}else if(!bean.getCustomerData().get(0).getTid_N().equals("15")){
									
									 // Reached only when tid matched none of the codes above.
									 // Since "15" is one of them, every tid arriving here passes
									 // the enclosing test. This nested chain covers "102", "101",
									 // "16" and "103".
									 if (tid.equals("102")) {
									 if (YidongApplication.App.isOne()) {
									 YidongApplication.App.which = 1;
									 } else if (YidongApplication.App.isTwo()) {
									 YidongApplication.App.which = 2;
									 } else if (YidongApplication.App.isThree()) {
									 YidongApplication.App.which = 3;
									 } else if (YidongApplication.App.isFour()) {
									 YidongApplication.App.which = 4;
									 } else {
									 YidongApplication.App.which = 0;
									 }
										 // Code "102" goes to JZMapActivity and code "101" (forum)
										 // to ForumActivity, both without the style rule.
										 intent = new Intent(mContext,
									 JZMapActivity.class);
									 } else if (tid.equals("101")) {//论坛
									 if (YidongApplication.App.isOne()) {
									 YidongApplication.App.which = 1;
									 } else if (YidongApplication.App.isTwo()) {
									 YidongApplication.App.which = 2;
									 } else if (YidongApplication.App.isThree()) {
									 YidongApplication.App.which = 3;
									 } else if (YidongApplication.App.isFour()) {
									 YidongApplication.App.which = 4;
									 } else {
									 YidongApplication.App.which = 0;
									 }
									 intent = new Intent(mContext,
									 ForumActivity.class);
									 } else if (tid.equals("16")) {
									if (YidongApplication.App.isOne()) {
										YidongApplication.App.which = 1;
									} else if (YidongApplication.App.isTwo()) {
										YidongApplication.App.which = 2;
									} else if (YidongApplication.App.isThree()) {
										YidongApplication.App.which = 3;
									} else if (YidongApplication.App.isFour()) {
										YidongApplication.App.which = 4;
									} else {
										YidongApplication.App.which = 0;
									}
									// Code "16" uses ShengHuoActivity under the style rule; code
									// "103" below goes to XinxiIndexActivity without it.
									if(("2").equals(YidongApplication.App.getStyleBean().getStyle())){
										if(bean.getCustomerData().size()>1){
											intent = new Intent(mContext,NavigationColumnActivity.class);
										}else{
											intent = new Intent(mContext,
													ShengHuoActivity.class);
									}
								}else{
									intent = new Intent(mContext,
											ShengHuoActivity.class);
								}
								} else if (tid.equals("103")) {
									if (YidongApplication.App.isOne()) {
										YidongApplication.App.which = 1;
									} else if (YidongApplication.App.isTwo()) {
										YidongApplication.App.which = 2;
									} else if (YidongApplication.App.isThree()) {
										YidongApplication.App.which = 3;
									} else if (YidongApplication.App.isFour()) {
										YidongApplication.App.which = 4;
									} else {
										YidongApplication.App.which = 0;
									}
									intent = new Intent(mContext,
											XinxiIndexActivity.class);
								} else { 
									// Any code not listed shows a toast naming the unknown tid and
									// returns without launching anything.
									Toast.makeText((TextIndexActivity) mContext, "id为: "
											+ tid + "  没有找到系统模型",
											Toast.LENGTH_LONG).show();
									return;
								}
								}  
								
								// Shared launch for branches that assigned the field: it attaches
								// the whole customer list as serializable "data" plus the bean's
								// display name as "name", then applies the zoom transition.
								// Branches that only used a local Intent or no Intent reach here
								// with the field unchanged.
								if (intent != null) {
									Bundle b = new Bundle();
									b.putSerializable("data", bean.getCustomerData());
									intent.putExtras(b);
									intent.putExtra("name", bean.getName());
									mContext.startActivity(intent);
									((TextIndexActivity) mContext).overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
								}
								// Stops this thread's Looper after a launch attempt; the same quit
								// runs again below before loop().
								Looper.myLooper().quit();
							} else {
								Toast.makeText((TextIndexActivity) mContext,
										"该模块没有数据", Toast.LENGTH_LONG).show();
							}

						} else {
							// Offline case: shows the net_error string resource and opens nothing.
							Toast.makeText(
									(TextIndexActivity) mContext,
									((TextIndexActivity) mContext)
											.getString(R.string.net_error),Toast.LENGTH_LONG)
									.show();
						}
						// Quitting before loop() makes loop() return instead of blocking, so the
						// worker thread can end.
						Looper.myLooper().quit();
						Looper.loop();
					}
				}.start();
				}
			}
		});
		// The same row view is returned whether it was recycled or newly inflated.
		return convertView;
	}

	/**
	 * Caches the row's child views so a reused row does not repeat the findViewById lookups.
	 */
	public static class MyHolder {
		TextView nameTxt;
		LinearLayout mainItemBackGd;
		ImageView iconImg;
	}
	
	
	/**
	 *<p>此方法用来获取主页数据</p>
	 */
	public void getIndexData(){
		// Picks the host Activity's mHandler by checking four Activity types in turn and passes
		// the same three numeric arguments in every case. Any other context type makes no request.
		if (mContext instanceof SindexActivity) {
			HttpInterface.getIndexList(mContext,
					((SindexActivity) mContext).mHandler, 
					1, 
					5,
					10);
		}else if(mContext instanceof LoadingActivity){
			HttpInterface.getIndexList(mContext,
					((LoadingActivity) mContext).mHandler, 
					1, 
					5,
					10);
		}else if (mContext instanceof ImgindexActivity) {
			HttpInterface.getIndexList(mContext,
					((ImgindexActivity) mContext).mHandler,
					1,
					5,
					10);
		}else if (mContext instanceof TextIndexActivity) {
			HttpInterface.getIndexList(mContext,
					((TextIndexActivity) mContext).mHandler, 
					1, 
					5,
					10);
		}
	}
	public static class ConfigHelper{
		
		
	}
}
