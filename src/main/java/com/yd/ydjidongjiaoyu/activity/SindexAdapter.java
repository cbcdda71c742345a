/*
 * Feeds a GridView of home-screen tiles built from the IndexBean list in mDatas, and turns a tap
 * on a tile into navigation to the screen that matches the tile's module type. getView picks the
 * cell layout and artwork from the app-wide layout string: "3|2" uses bundled drawables by
 * position, "3|7" loads each tile's icon from its URL, and in both one fixed position becomes a
 * "more" tile that opens ListActivity and finishes the host. Any other tap runs on a new
 * background thread that checks the host's network flag, stores the first customer-data entry's id
 * and a selection number in the YidongApplication singleton, then maps that entry's tid to an
 * Activity and starts it with shared extras. getIndexData asks HttpInterface for the index list,
 * handing it the mHandler of whichever supported host Activity is the context. Tap handling casts
 * the context to SindexActivity, so taps expect the adapter to live in that Activity.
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
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.yd.ydjidongjiaoyu.R;
import com.yd.ydjidongjiaoyu.beans.CustomerNavigationBean;
import com.yd.ydjidongjiaoyu.beans.IndexBean;
import com.yd.ydjidongjiaoyu.google.core.CaptureActivity;
import com.yd.ydjidongjiaoyu.http.HttpInterface;
import com.yd.ydjidongjiaoyu.model.YidongApplication;
import com.yd.ydjidongjiaoyu.tools.AsyncImageLoader;
import com.yd.ydjidongjiaoyu.tools.MyUtil;

import java.util.ArrayList;

/**
 * Nothing in this class adds to mDatas; it is public so whoever owns the adapter fills it and then
 * refreshes the grid.
 */
public class SindexAdapter extends BaseAdapter{
	/**
	 * Item source for getCount, getItem and getView; positions index straight into it, and each
	 * tile's tap routing comes from the first entry of its customer data.
	 */
	public ArrayList<IndexBean> mDatas = new ArrayList<IndexBean>();
	Context mContext;
	GridView gridView;
	String appColor;
	String defalutColor="blue";
	/**
	 * Tile icons for the "3|2" layout, indexed by grid position and paired one-to-one with bkimg;
	 * the position<photos.length guard in getView also protects bkimg only while both arrays keep
	 * the same length (nine).
	 */
	private int[] photos={R.drawable.er11,R.drawable.er12,R.drawable.er13,
			R.drawable.er14,R.drawable.er15,
			R.drawable.er16,R.drawable.er17,
			R.drawable.er18,R.drawable.er19};
	/**
	 * Tile background drawables for the "3|2" layout, read at the same index as photos.
	 */
	private int[] bkimg={R.drawable.e14,R.drawable.e15,
			R.drawable.e16,R.drawable.e17,
			R.drawable.e18,R.drawable.e19,
			R.drawable.e20,R.drawable.e21,
			R.drawable.e22
	};
	int NUM_COLUMS=4;
	/**
	 * Keeps the context for inflation, Toasts and Activity starts; tap handling later casts it to
	 * SindexActivity, so an adapter built on another context can render cells but its taps expect
	 * that host.
	 */
	public SindexAdapter(Context context, GridView gridView) {
		super();
		mContext = context;
		this.gridView=gridView;
		SharedPreferences sp = mContext.getSharedPreferences(
				"app_setting_msg", Context.MODE_PRIVATE);
		// The "app_setting_msg" preferences are private to the app; a missing "appcColor" key
		// yields defalutColor, "blue".
		appColor = sp.getString("appcColor", defalutColor);
	}

	@Override
	public int getCount() {
		// One grid cell per IndexBean; an empty list gives an empty grid.
		return mDatas.size();
	}

	@Override
	public Object getItem(int position) {
		// A position outside mDatas throws IndexOutOfBoundsException, as ArrayList.get does.
		return mDatas.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids only stay stable while the list order is
		// unchanged.
		return position;
	}

	/**
	 * Builds a cell, binds it according to the global layout string, and attaches a new click
	 * listener that captures this position and its IndexBean, replacing any listener the view had.
	 */
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		MyHolder holder;

		// A new holder and view are built when there is no recycled view or the recycled view has
		// no tag stored under the R.layout.sgrid_item key.
		if (convertView == null
				|| convertView.getTag(R.layout.sgrid_item) == null) {
			holder = new MyHolder();
			// The layout string is read from the YidongApplication singleton on each call; only
			// "3|2" and "3|7" choose a layout here.
			if (YidongApplication.App.getlayout().equals("3|2")) {
				AbsListView.LayoutParams param = new AbsListView.LayoutParams(
						AbsListView.LayoutParams.WRAP_CONTENT,
						AbsListView.LayoutParams.WRAP_CONTENT);
				
				// Inflated with a null parent, so the XML root's layout attributes are not
				// applied; the explicit WRAP_CONTENT AbsListView params set next give the GridView
				// usable params instead.
				convertView = LayoutInflater.from(mContext).inflate(
						R.layout.sgrid_item,null);
				convertView.setLayoutParams(param);
			} else if (YidongApplication.App.getlayout().equals("3|7")) {
				// The "3|7" cell uses its own layout and, unlike the "3|2" branch, gets no
				// explicit layout params.
				convertView = LayoutInflater.from(mContext).inflate(
						R.layout.grid_item7,null);
			} 
			// All three views are looked up by id, so both cell layouts must contain name, icon
			// and main_item views of these types for the casts and later calls to work.
			holder.nameTxt = (TextView) convertView.findViewById(R.id.name);

			holder.iconImg = (ImageView) convertView.findViewById(R.id.icon);
			holder.mainItemBackGd = (RelativeLayout) convertView
					.findViewById(R.id.main_item);

			convertView.setTag(R.layout.sgrid_item);
		} else {
			holder = (MyHolder) convertView.getTag(R.layout.sgrid_item);
		}

		// Final because the click listener and its worker thread read the bean after getView has
		// returned.
		final IndexBean bean = mDatas.get(position);
		// Only logs a non-empty icon URL under tag "dd"; it has no effect on binding.
		if (bean.getIcon() != null && bean.getIcon().length() > 0) {
			Log.d("dd", bean.getIcon());
		}

		// "3|2" binds bundled artwork by position rather than the bean's icon; e.g. position 3
		// gets photos[3], bkimg[3] and the bean's name, while positions 9 and beyond get nothing
		// set and keep the inflated defaults.
		if (YidongApplication.App.getlayout().equals("3|2")) {
			if (position<photos.length) {
				holder.iconImg.setBackgroundResource(photos[position]);
				holder.mainItemBackGd.setBackgroundResource(bkimg[position]);
				
				holder.nameTxt.setText(bean.getName());
			}
			// Position 8 is the last index of both nine-element arrays and already passed the
			// guard above, so this sets the same artwork again and only swaps the name for the
			// fixed "更多" label, matching the tap route to ListActivity.
			if(position==8){
				holder.iconImg.setBackgroundResource(photos[position]);
				holder.mainItemBackGd.setBackgroundResource(bkimg[position]);
				
				holder.nameTxt.setText("更多");
			}
		}

		// In "3|7" the "更多" tile sits at position 7 instead of 8.
		if (YidongApplication.App.getlayout().equals("3|7")) {
			if(position==7){
				holder.nameTxt.setText("更多");
			}else{
				holder.nameTxt.setText(bean.getName());
			}
			// Every "3|7" tile, the "更多" one included, loads its icon asynchronously from the
			// bean's icon URL.
			AsyncImageLoader.ShowView(bean.getIcon(), holder.iconImg);
		}

		// Created per getView call, so the captured position and bean match the binding this cell
		// was just given.
		convertView.setOnClickListener(new View.OnClickListener() {
			// A field of the listener so branches inside the worker thread can assign it and the
			// shared launch block after the tid chain can use it; it is never reset between taps.
			Intent intent =null;
			@Override
			public void onClick(View v) {
				// The "more" tiles are handled on the UI thread before any network check: they
				// open ListActivity with zoom animations and finish the host SindexActivity.
				if (YidongApplication.App.getlayout().equals("3|7")) {
					if(position==7){
						intent = new Intent(mContext,
								ListActivity.class);
						((SindexActivity) mContext).startActivity(intent);
						((SindexActivity) mContext)
								.overridePendingTransition(R.anim.zoomin,
										R.anim.zoomout);
						((SindexActivity) mContext).finish();
						return;
					}
				}
				// "3|2" sends position 8 down the same ListActivity route; each return keeps that
				// tap from also starting the worker thread below.
				if (YidongApplication.App.getlayout().equals("3|2")) {
					if(position==8){
						intent = new Intent(mContext,
								ListActivity.class);
						((SindexActivity) mContext).startActivity(intent);
						((SindexActivity) mContext)
								.overridePendingTransition(R.anim.zoomin,
										R.anim.zoomout);
						((SindexActivity) mContext).finish();
						return;
					}
				}
				// Each remaining tap starts a new Thread for routing, so repeated taps run
				// separate threads.
				new Thread() {
					public void run() {
						// Toast.makeText needs a Looper on the calling thread, so one is prepared
						// before any Toast below is created.
						Looper.prepare();

						// net_isOK is read from the host SindexActivity; when it is false only the
						// net_error message is shown.
						if (((SindexActivity) mContext).net_isOK) {
							// A tile with null or empty customer data shows a "no data" Toast
							// instead of navigating.
							if (bean.getCustomerData() != null
									&& bean.getCustomerData().size() > 0) {
								// Stored globally before routing, for every tid, including unknown
								// ones that end in a Toast.
								YidongApplication.App.seteventid(bean
										.getCustomerData().get(0).getId_N());
								
								// Routing uses only the first entry's tid; further entries matter
								// for the size>1 NavigationColumnActivity choice and travel along
								// in the "data" extra.
								String tid = bean.getCustomerData().get(0)
										.getTid_N();
								
								// tid "1" follows the pattern most branches share: set App.which,
								// then open NavigationColumnActivity when the global style is "2"
								// and there is more than one entry, else the type's own screen,
								// here NewsActivity.
								if (tid.equals("1")) {
									// which takes 1 to 4 from the first of isOne..isFour that is
									// true, checked in that order, else 0; e.g. if both isTwo and
									// isThree hold, which becomes 2.
									if(YidongApplication.App.isOne()){
										YidongApplication.App.which=1;
									}else if(YidongApplication.App.isTwo()){
										YidongApplication.App.which=2;
									}else if(YidongApplication.App.isThree()){
										YidongApplication.App.which=3;
									}else if(YidongApplication.App.isFour()){
										YidongApplication.App.which=4;
									}else{
										YidongApplication.App.which=0;
									}
									
									// "2".equals tolerates a null style string; e.g. style "2"
									// with three entries opens NavigationColumnActivity, while
									// style "2" with one entry or any other style opens
									// NewsActivity.
									if("2".equals(YidongApplication.App.getStyleBean().getStyle())){
										if(bean.getCustomerData().size() > 1){
											intent = new Intent(mContext,
													NavigationColumnActivity.class);
										}else{
											intent = new Intent(mContext,
													NewsActivity.class);
										}
									}else{
										intent = new Intent(mContext,
												NewsActivity.class);
									}
									
								} else if (tid.equals("27")) {
									
									// Same which-then-style pattern as tid "1"; the single-entry
									// target for tid "27" is VideoModelActivity.
									if(YidongApplication.App.isOne()){
										YidongApplication.App.which=1;
									}else if(YidongApplication.App.isTwo()){
										YidongApplication.App.which=2;
									}else if(YidongApplication.App.isThree()){
										YidongApplication.App.which=3;
									}else if(YidongApplication.App.isFour()){
										YidongApplication.App.which=4;
									}else{
										YidongApplication.App.which=0;
									}
									
									if("2".equals(YidongApplication.App.getStyleBean().getStyle())){
										if(bean.getCustomerData().size() > 1){
											intent = new Intent(mContext,
													NavigationColumnActivity.class);
										}else{
											intent = new Intent(mContext,
													VideoModelActivity.class);
										}
									}else{
										intent = new Intent(mContext,
												VideoModelActivity.class);
									}
									
								} else if (tid.equals("26")) {
									
									if(YidongApplication.App.isOne()){
										YidongApplication.App.which=1;
									}else if(YidongApplication.App.isTwo()){
										YidongApplication.App.which=2;
									}else if(YidongApplication.App.isThree()){
										YidongApplication.App.which=3;
									}else if(YidongApplication.App.isFour()){
										YidongApplication.App.which=4;
									}else{
										YidongApplication.App.which=0;
									}
									
									if("2".equals(YidongApplication.App.getStyleBean().getStyle())){
										if(bean.getCustomerData().size() > 1){
											intent = new Intent(mContext,
													NavigationColumnActivity.class);
										}else{
											intent = new Intent(mContext,
													CircleActivity.class);
										}
									}else{
										intent = new Intent(mContext,
												CircleActivity.class);
									}
								} else if (tid.equals("2")) {
									
									if(YidongApplication.App.isOne()){
										YidongApplication.App.which=1;
									}else if(YidongApplication.App.isTwo()){
										YidongApplication.App.which=2;
									}else if(YidongApplication.App.isThree()){
										YidongApplication.App.which=3;
									}else if(YidongApplication.App.isFour()){
										YidongApplication.App.which=4;
									}else{
										YidongApplication.App.which=0;
									}
									
									if("2".equals(YidongApplication.App.getStyleBean().getStyle())){
										if(bean.getCustomerData().size() > 1){
											intent = new Intent(mContext,
													NavigationColumnActivity.class);
										}else{
											intent = new Intent(mContext,
													AlbumActivity.class);
										}
									}else{
										intent = new Intent(mContext,
												AlbumActivity.class);
									}
									
								} else if (tid.equals("3")) {
									
									if(YidongApplication.App.isOne()){
										YidongApplication.App.which=1;
									}else if(YidongApplication.App.isTwo()){
										YidongApplication.App.which=2;
									}else if(YidongApplication.App.isThree()){
										YidongApplication.App.which=3;
									}else if(YidongApplication.App.isFour()){
										YidongApplication.App.which=4;
									}else{
										YidongApplication.App.which=0;
									}
									
									// tid "3" skips the style check, so CommodityActivity opens
									// even for multi-entry tiles under style "2".
									intent = new Intent(mContext,
											CommodityActivity.class);
								}else if(tid.equals("31")){
									
									if(YidongApplication.App.isOne()){
										YidongApplication.App.which=1;
									}else if(YidongApplication.App.isTwo()){
										YidongApplication.App.which=2;
									}else if(YidongApplication.App.isThree()){
										YidongApplication.App.which=3;
									}else if(YidongApplication.App.isFour()){
										YidongApplication.App.which=4;
									}else{
										YidongApplication.App.which=0;
									}
									
									// tid "31" starts MyWebViewActivity itself with a "ZXing"
									// extra of "31" and returns, so it gets neither the "data"
									// bundle nor the name extra.
									intent = new Intent(mContext,
											MyWebViewActivity.class);
									intent.putExtra("ZXing", "31");
									mContext.startActivity(intent);
									((Activity) mContext)
											.overridePendingTransition(R.anim.zoomin,
													R.anim.zoomout);
									return;
									
								} else if (tid.equals("4")) {
									
									if(YidongApplication.App.isOne()){
										YidongApplication.App.which=1;
									}else if(YidongApplication.App.isTwo()){
										YidongApplication.App.which=2;
									}else if(YidongApplication.App.isThree()){
										YidongApplication.App.which=3;
									}else if(YidongApplication.App.isFour()){
										YidongApplication.App.which=4;
									}else{
										YidongApplication.App.which=0;
									}
									
									if("2".equals(YidongApplication.App.getStyleBean().getStyle())){
										if(bean.getCustomerData().size() > 1){
											intent = new Intent(mContext,
													NavigationColumnActivity.class);
										}else{
											intent = new Intent(mContext,
													SignUpActivity.class);
										}
									}else{
										intent = new Intent(mContext,
												SignUpActivity.class);
									}
									
								} else if (tid.equals("5")) {
									
									if(YidongApplication.App.isOne()){
										YidongApplication.App.which=1;
									}else if(YidongApplication.App.isTwo()){
										YidongApplication.App.which=2;
									}else if(YidongApplication.App.isThree()){
										YidongApplication.App.which=3;
									}else if(YidongApplication.App.isFour()){
										YidongApplication.App.which=4;
									}else{
										YidongApplication.App.which=0;
									}
									
									if("2".equals(YidongApplication.App.getStyleBean().getStyle())){
										if(bean.getCustomerData().size() > 1){
											intent = new Intent(mContext,
													NavigationColumnActivity.class);
										}else{
											intent = new Intent(mContext,
													CouponListActivity.class);
										}
									}else{
										intent = new Intent(mContext,
												CouponListActivity.class);
									}
									
								} else if (tid.equals("6")) {
									
									if(YidongApplication.App.isOne()){
										YidongApplication.App.which=1;
									}else if(YidongApplication.App.isTwo()){
										YidongApplication.App.which=2;
									}else if(YidongApplication.App.isThree()){
										YidongApplication.App.which=3;
									}else if(YidongApplication.App.isFour()){
										YidongApplication.App.which=4;
									}else{
										YidongApplication.App.which=0;
									}
									
									if("2".equals(YidongApplication.App.getStyleBean().getStyle())){
										if(bean.getCustomerData().size() > 1){
											intent = new Intent(mContext,
													NavigationColumnActivity.class);
										}else{
											intent = new Intent(mContext,
													MyMapActivity.class);
										}
									}else{
										intent = new Intent(mContext,
												MyMapActivity.class);
									}
									
								} else if (tid.equals("7")) {
									
									if(YidongApplication.App.isOne()){
										YidongApplication.App.which=1;
									}else if(YidongApplication.App.isTwo()){
										YidongApplication.App.which=2;
									}else if(YidongApplication.App.isThree()){
										YidongApplication.App.which=3;
									}else if(YidongApplication.App.isFour()){
										YidongApplication.App.which=4;
									}else{
										YidongApplication.App.which=0;
									}
									
									if("2".equals(YidongApplication.App.getStyleBean().getStyle())){
										if(bean.getCustomerData().size() > 1){
											intent = new Intent(mContext,
													NavigationColumnActivity.class);
										}else{
											intent = new Intent(mContext,
													SmsActivity.class);
										}
									}else{
										intent = new Intent(mContext,
												SmsActivity.class);
									}
								} else if (tid.equals("8")) {
									
									if(YidongApplication.App.isOne()){
										YidongApplication.App.which=1;
									}else if(YidongApplication.App.isTwo()){
										YidongApplication.App.which=2;
									}else if(YidongApplication.App.isThree()){
										YidongApplication.App.which=3;
									}else if(YidongApplication.App.isFour()){
										YidongApplication.App.which=4;
									}else{
										YidongApplication.App.which=0;
									}
									
									if("2".equals(YidongApplication.App.getStyleBean().getStyle())){
										if(bean.getCustomerData().size() > 1){
											intent = new Intent(mContext,
													NavigationColumnActivity.class);
										}else{
											intent = new Intent(mContext,
													AboutUsActivity.class);
										}
									}else{
										intent = new Intent(mContext,
												AboutUsActivity.class);
									}
									
								} else if (tid.equals("9")) {
								} else if (tid.equals("21")) {
									
									if(YidongApplication.App.isOne()){
										YidongApplication.App.which=1;
									}else if(YidongApplication.App.isTwo()){
										YidongApplication.App.which=2;
									}else if(YidongApplication.App.isThree()){
										YidongApplication.App.which=3;
									}else if(YidongApplication.App.isFour()){
										YidongApplication.App.which=4;
									}else{
										YidongApplication.App.which=0;
									}
									
									// tid "21" opens no screen; it hands the context to
									// HttpInterface.getIndexShare when a style bean exists and
									// leaves intent unassigned.
									if(YidongApplication.App.getStyleBean()!=null){
										HttpInterface
												.getIndexShare(mContext);
									}
								} else if (tid.equals("22")) {// 我的收藏
									
									if(YidongApplication.App.isOne()){
										YidongApplication.App.which=1;
									}else if(YidongApplication.App.isTwo()){
										YidongApplication.App.which=2;
									}else if(YidongApplication.App.isThree()){
										YidongApplication.App.which=3;
									}else if(YidongApplication.App.isFour()){
										YidongApplication.App.which=4;
									}else{
										YidongApplication.App.which=0;
									}
									// This local Intent shadows the listener field, so tid "22"
									// starts CollectionActivity itself, with no extras, and the
									// shared launch block below does not use it.
									Intent intent = new Intent(mContext,
											CollectionActivity.class);
									 mContext.startActivity(intent);
									((SindexActivity) mContext)
											.overridePendingTransition(R.anim.zoomin,
													R.anim.zoomout); 
								} else if (tid.equals("25")) {// 扫一扫
									
									if(YidongApplication.App.isOne()){
										YidongApplication.App.which=1;
									}else if(YidongApplication.App.isTwo()){
										YidongApplication.App.which=2;
									}else if(YidongApplication.App.isThree()){
										YidongApplication.App.which=3;
									}else if(YidongApplication.App.isFour()){
										YidongApplication.App.which=4;
									}else{
										YidongApplication.App.which=0;
									}
									
									// Same direct start as tid "22", here for CaptureActivity,
									// again through a local Intent with no extras.
									Intent intent = new Intent(mContext,
											CaptureActivity.class);
									 mContext.startActivity(intent);
									((SindexActivity) mContext)
											.overridePendingTransition(R.anim.zoomin,
													R.anim.zoomout); 
								} else if (tid.equals("23")) {
									
									if(YidongApplication.App.isOne()){
										YidongApplication.App.which=1;
									}else if(YidongApplication.App.isTwo()){
										YidongApplication.App.which=2;
									}else if(YidongApplication.App.isThree()){
										YidongApplication.App.which=3;
									}else if(YidongApplication.App.isFour()){
										YidongApplication.App.which=4;
									}else{
										YidongApplication.App.which=0;
									}
									
									if("2".equals(YidongApplication.App.getStyleBean().getStyle())){
										if(bean.getCustomerData().size() > 1){
											intent = new Intent(mContext,
													NavigationColumnActivity.class);
										}else{
											intent = new Intent(mContext,
													DiyInfoActivity.class);
										}
									}else{
										intent = new Intent(mContext,
												DiyInfoActivity.class);
									}
									
								} else if (tid.equals("20")) {
									
									if(YidongApplication.App.isOne()){
										YidongApplication.App.which=1;
									}else if(YidongApplication.App.isTwo()){
										YidongApplication.App.which=2;
									}else if(YidongApplication.App.isThree()){
										YidongApplication.App.which=3;
									}else if(YidongApplication.App.isFour()){
										YidongApplication.App.which=4;
									}else{
										YidongApplication.App.which=0;
									}
									
									// tid "20" starts ShoppingCarActivity directly with a key from
									// MyUtil.generateCarKey() in the "cartkey" extra, without the
									// shared "data" and name extras.
									String cartkey=MyUtil.generateCarKey();
									
									Intent intent = new Intent(mContext,
											ShoppingCarActivity.class); 
									intent.putExtra("cartkey", cartkey);
									mContext.startActivity(intent);
									((SindexActivity) mContext)
											.overridePendingTransition(R.anim.zoomin,
													R.anim.zoomout);
								} else if (tid.equals("10")) {
									
									if(YidongApplication.App.isOne()){
										YidongApplication.App.which=1;
									}else if(YidongApplication.App.isTwo()){
										YidongApplication.App.which=2;
									}else if(YidongApplication.App.isThree()){
										YidongApplication.App.which=3;
									}else if(YidongApplication.App.isFour()){
										YidongApplication.App.which=4;
									}else{
										YidongApplication.App.which=0;
									}
									
									if("2".equals(YidongApplication.App.getStyleBean().getStyle())){
										if(bean.getCustomerData().size() > 1){
											intent = new Intent(mContext,
													NavigationColumnActivity.class);
										}else{
											intent = new Intent(mContext,
													AskActivity.class);
										}
									}else{
										intent = new Intent(mContext,
												AskActivity.class);
									}
									
								} else if (tid.equals("11")) {
									
									if(YidongApplication.App.isOne()){
										YidongApplication.App.which=1;
									}else if(YidongApplication.App.isTwo()){
										YidongApplication.App.which=2;
									}else if(YidongApplication.App.isThree()){
										YidongApplication.App.which=3;
									}else if(YidongApplication.App.isFour()){
										YidongApplication.App.which=4;
									}else{
										YidongApplication.App.which=0;
									}
									
									if("2".equals(YidongApplication.App.getStyleBean().getStyle())){
										if(bean.getCustomerData().size() > 1){
											intent = new Intent(mContext,
													NavigationColumnActivity.class);
										}else{
											intent = new Intent(mContext,
													OnlineServiceActivity.class);
										}
									}else{
										intent = new Intent(mContext,
												OnlineServiceActivity.class);
									}
								} else if (tid.equals("12")) {
									
									if(YidongApplication.App.isOne()){
										YidongApplication.App.which=1;
									}else if(YidongApplication.App.isTwo()){
										YidongApplication.App.which=2;
									}else if(YidongApplication.App.isThree()){
										YidongApplication.App.which=3;
									}else if(YidongApplication.App.isFour()){
										YidongApplication.App.which=4;
									}else{
										YidongApplication.App.which=0;
									}
									
									// Like tid "3", tids "12", "14", "101", "102" and "103" open a
									// fixed Activity regardless of style and entry count.
									intent = new Intent(mContext,
											NewsCommentActivity.class);
								} else if (tid.equals("13")) {
									
									if(YidongApplication.App.isOne()){
										YidongApplication.App.which=1;
									}else if(YidongApplication.App.isTwo()){
										YidongApplication.App.which=2;
									}else if(YidongApplication.App.isThree()){
										YidongApplication.App.which=3;
									}else if(YidongApplication.App.isFour()){
										YidongApplication.App.which=4;
									}else{
										YidongApplication.App.which=0;
									}
									
									if("2".equals(YidongApplication.App.getStyleBean().getStyle())){
										if(bean.getCustomerData().size() > 1){
											intent = new Intent(mContext,
													NavigationColumnActivity.class);
										}else{
											intent = new Intent(mContext,
													FAQActivity.class);
										}
									}else{
										intent = new Intent(mContext,
												FAQActivity.class);
									}
									
								} else if (tid.equals("14")) {// 搜索
									
									if(YidongApplication.App.isOne()){
										YidongApplication.App.which=1;
									}else if(YidongApplication.App.isTwo()){
										YidongApplication.App.which=2;
									}else if(YidongApplication.App.isThree()){
										YidongApplication.App.which=3;
									}else if(YidongApplication.App.isFour()){
										YidongApplication.App.which=4;
									}else{
										YidongApplication.App.which=0;
									}
									
									intent = new Intent(mContext,
											SearchActivity.class);
								} else if (tid.equals("15")) {
									
									if(YidongApplication.App.isOne()){
										YidongApplication.App.which=1;
									}else if(YidongApplication.App.isTwo()){
										YidongApplication.App.which=2;
									}else if(YidongApplication.App.isThree()){
										YidongApplication.App.which=3;
									}else if(YidongApplication.App.isFour()){
										YidongApplication.App.which=4;
									}else{
										YidongApplication.App.which=0;
									}
									
									if("2".equals(YidongApplication.App.getStyleBean().getStyle())){
										if(bean.getCustomerData().size() > 1){
											intent = new Intent(mContext,
													NavigationColumnActivity.class);
										}else{
											intent = new Intent(mContext,
													DiyActivity.class);
										}
									}else{
										intent = new Intent(mContext,
												DiyActivity.class);
									}
									
								} else if (tid.equals("17")) {
									
									if(YidongApplication.App.isOne()){
										YidongApplication.App.which=1;
									}else if(YidongApplication.App.isTwo()){
										YidongApplication.App.which=2;
									}else if(YidongApplication.App.isThree()){
										YidongApplication.App.which=3;
									}else if(YidongApplication.App.isFour()){
										YidongApplication.App.which=4;
									}else{
										YidongApplication.App.which=0;
									}
									
									if("2".equals(YidongApplication.App.getStyleBean().getStyle())){
										if(bean.getCustomerData().size() > 1){
											intent = new Intent(mContext,
													NavigationColumnActivity.class);
										}else{
											intent = new Intent(mContext,
													OnePagerActivity.class);
										}
									}else{
										intent = new Intent(mContext,
												OnePagerActivity.class);
									}
									
								} else if (tid.equals("18")) {
									
									if(YidongApplication.App.isOne()){
										YidongApplication.App.which=1;
									}else if(YidongApplication.App.isTwo()){
										YidongApplication.App.which=2;
									}else if(YidongApplication.App.isThree()){
										YidongApplication.App.which=3;
									}else if(YidongApplication.App.isFour()){
										YidongApplication.App.which=4;
									}else{
										YidongApplication.App.which=0;
									}
									
									if("2".equals(YidongApplication.App.getStyleBean().getStyle())){
										if(bean.getCustomerData().size() > 1){
											intent = new Intent(mContext,
													NavigationColumnActivity.class);
										}else{
											intent = new Intent(mContext,
													AdListActivity.class);
										}
									}else{
										intent = new Intent(mContext,
												AdListActivity.class);
									}
									
								} else if (tid.equals("24")) {
									
									if(YidongApplication.App.isOne()){
										YidongApplication.App.which=1;
									}else if(YidongApplication.App.isTwo()){
										YidongApplication.App.which=2;
									}else if(YidongApplication.App.isThree()){
										YidongApplication.App.which=3;
									}else if(YidongApplication.App.isFour()){
										YidongApplication.App.which=4;
									}else{
										YidongApplication.App.which=0;
									}
									
									if("2".equals(YidongApplication.App.getStyleBean().getStyle())){
										if(bean.getCustomerData().size() > 1){
											intent = new Intent(mContext,
													NavigationColumnActivity.class);
										}else{
											intent = new Intent(mContext,
													ThreeAlbumActivity.class);
										}
									}else{
										intent = new Intent(mContext,
												ThreeAlbumActivity.class);
									}
									
								} else if (tid.equals("19")) {// 个人中心
									// tid "19" needs a logged-in user: with no current bean it
									// opens LoginNewActivity and returns before which is updated.
									if (YidongApplication.App
											.getCurrentBean() == null) {
										intent = new Intent(mContext,
												LoginNewActivity.class);// 登录界面
										// SindexActivity's class name is passed as the
										// "login_success_activity" String extra.
										intent.putExtra("login_success_activity",
												SindexActivity.class.getName());
										mContext.startActivity(intent);
										((SindexActivity) mContext)
												.overridePendingTransition(R.anim.zoomin,
														R.anim.zoomout);
										return;
									} else {
										
										if(YidongApplication.App.isOne()){
											YidongApplication.App.which=1;
										}else if(YidongApplication.App.isTwo()){
											YidongApplication.App.which=2;
										}else if(YidongApplication.App.isThree()){
											YidongApplication.App.which=3;
										}else if(YidongApplication.App.isFour()){
											YidongApplication.App.which=4;
										}else{
											YidongApplication.App.which=0;
										}
										
										// Logged-in users reach IndividualCenterActivity through
										// the shared launch block, whatever the style.
										intent = new Intent(mContext,
												IndividualCenterActivity.class);// 个人中心

									}
								} else if (tid.equals("29")) {
									// tid "29" also branches on login, but a logged-out user is
									// still routed, to GoLogingActivity or to
									// NavigationColumnActivity under style "2" with several
									// entries, and which is left unchanged in that case.
									if (YidongApplication.App
											.getCurrentBean() != null) {
										
										if(YidongApplication.App.isOne()){
											YidongApplication.App.which=1;
										}else if(YidongApplication.App.isTwo()){
											YidongApplication.App.which=2;
										}else if(YidongApplication.App.isThree()){
											YidongApplication.App.which=3;
										}else if(YidongApplication.App.isFour()){
											YidongApplication.App.which=4;
										}else{
											YidongApplication.App.which=0;
										}
										
										if("2".equals(YidongApplication.App.getStyleBean().getStyle())){
											if(bean.getCustomerData().size() > 1){
												intent = new Intent(mContext,
														NavigationColumnActivity.class);
											}else{
												intent = new Intent(mContext,
														DescriptionActivity.class);
											}
										}else{
											intent = new Intent(mContext,
													DescriptionActivity.class);
										}
										
									} else {
										if("2".equals(YidongApplication.App.getStyleBean().getStyle())){
											if(bean.getCustomerData().size() > 1){
												intent = new Intent(mContext,
														NavigationColumnActivity.class);
											}else{
												intent = new Intent(mContext,
														GoLogingActivity.class);// 提示登录
											}
										}else{
											intent = new Intent(mContext,
													GoLogingActivity.class);// 提示登录
										}
									}
								} else if (bean.getCustomerData().get(0)
										.getTid_N().equals("15")) {
								} else if (tid.equals("102")) {
									
									if(YidongApplication.App.isOne()){
										YidongApplication.App.which=1;
									}else if(YidongApplication.App.isTwo()){
										YidongApplication.App.which=2;
									}else if(YidongApplication.App.isThree()){
										YidongApplication.App.which=3;
									}else if(YidongApplication.App.isFour()){
										YidongApplication.App.which=4;
									}else{
										YidongApplication.App.which=0;
									}
									
									intent = new Intent(mContext,
											JZMapActivity.class);
								}else if(tid.equals("101")){//论坛
									
									if(YidongApplication.App.isOne()){
										YidongApplication.App.which=1;
									}else if(YidongApplication.App.isTwo()){
										YidongApplication.App.which=2;
									}else if(YidongApplication.App.isThree()){
										YidongApplication.App.which=3;
									}else if(YidongApplication.App.isFour()){
										YidongApplication.App.which=4;
									}else{
										YidongApplication.App.which=0;
									}
									
									intent = new Intent(mContext,
											ForumActivity.class);
								} else if (tid.equals("16")) {
									
									if(YidongApplication.App.isOne()){
										YidongApplication.App.which=1;
									}else if(YidongApplication.App.isTwo()){
										YidongApplication.App.which=2;
									}else if(YidongApplication.App.isThree()){
										YidongApplication.App.which=3;
									}else if(YidongApplication.App.isFour()){
										YidongApplication.App.which=4;
									}else{
										YidongApplication.App.which=0;
									}
									
									if("2".equals(YidongApplication.App.getStyleBean().getStyle())){
										if(bean.getCustomerData().size() > 1){
											intent = new Intent(mContext,
													NavigationColumnActivity.class);
										}else{
											intent = new Intent(mContext,
													ShengHuoActivity.class);
										}
									}else{
										intent = new Intent(mContext,
												ShengHuoActivity.class);
									}
									
								} else if (tid.equals("103")) {
									
									if(YidongApplication.App.isOne()){
										YidongApplication.App.which=1;
									}else if(YidongApplication.App.isTwo()){
										YidongApplication.App.which=2;
									}else if(YidongApplication.App.isThree()){
										YidongApplication.App.which=3;
									}else if(YidongApplication.App.isFour()){
										YidongApplication.App.which=4;
									}else{
										YidongApplication.App.which=0;
									}
									
									intent = new Intent(mContext,
											XinxiIndexActivity.class);
								} else {
									// Any tid not matched above, e.g. "99", shows a long Toast
									// containing the id and returns without launching.
									Toast.makeText(
											(SindexActivity) mContext,
											"id为: " + tid + "  没有找到系统模型",
											Toast.LENGTH_LONG).show();
									return;
								}

								// Reached by the branches that assign the intent field; tids "9"
								// and "21" arrive here without assigning it, so with intent still
								// null they start nothing.
								if (intent != null) {
									Bundle b = new Bundle();
									// The whole customer-data list, not just the first entry,
									// travels as the "data" extra.
									b.putSerializable("data", bean
											.getCustomerData());
									intent.putExtras(b);
									// brandid is always an empty string and name is the tile's own
									// name, so every screen launched here receives the same three
									// extras whatever the tid.
									intent.putExtra("brandid", "");
									intent.putExtra("name", bean.getName());
									mContext.startActivity(intent);
									((SindexActivity) mContext)
											.overridePendingTransition(R.anim.zoomin,
													R.anim.zoomout);
								}
								// Ends this thread's Looper after a routing pass; the later quit
								// call then has no further effect.
								Looper.myLooper().quit();
							} else {
								Toast.makeText((SindexActivity) mContext,
										"该模块没有数据",
										Toast.LENGTH_LONG).show();
							}
						} else {
							// The message text comes from the host Activity's net_error string
							// resource.
							Toast.makeText(
									(SindexActivity) mContext,
									((SindexActivity) mContext)
											.getString(R.string.net_error),
									Toast.LENGTH_LONG).show();
						}
						// quit() clears pending messages and marks the queue as quitting, so the
						// loop() call that follows returns right away and the thread can end.
						Looper.myLooper().quit();
						Looper.loop();
					};
				}.start();
			}
		});
		return convertView;
	}
	
	/**
	 * Requests the index list through HttpInterface.getIndexList with the mHandler of the host
	 * Activity matched by type, passing 1, 5 and 10 through unchanged; a context that is none of
	 * SindexActivity, LoadingActivity or ImgindexActivity sends no request.
	 */
	public void getIndexData() {
		if (mContext instanceof SindexActivity) 
			HttpInterface.getIndexList(mContext,
					((SindexActivity) mContext).mHandler, 1, 5, 10);

		else if (mContext instanceof LoadingActivity) 
			HttpInterface.getIndexList(mContext,
					((LoadingActivity) mContext).mHandler, 1, 5, 10);
		else if(mContext instanceof ImgindexActivity)
			HttpInterface.getIndexList(mContext,
					((ImgindexActivity) mContext).mHandler, 1, 5, 10);
	}

	/**
	 * Holds the three views found in getView; static, so it keeps no reference to the adapter.
	 */
	public static class MyHolder {
		ImageView iconImg;
		TextView nameTxt;
		RelativeLayout mainItemBackGd;
	}
}
