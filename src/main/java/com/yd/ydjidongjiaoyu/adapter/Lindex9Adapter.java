/*
 * Supplies the rows of a home screen of module tiles, one per IndexBean, and turns a tap on a tile
 * into navigation to the page that matches the module's type code. getView inflates one of two
 * layouts by row parity, gives each row a background and an image chosen by position, loads the
 * bean's icon from the network or a cache, and attaches a click listener. Except for the fixed
 * tile at position 19, the listener routes on a new thread: it reads the type code from the first
 * entry of the bean's customer data, updates shared state on YidongApplication.App, and starts the
 * chosen activity with the shared extras. The context given to the constructor must be an
 * ImgindexActivity, because the click path casts it to that type and reads its net_isOK flag.
 */
package com.yd.ydjidongjiaoyu.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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
import com.yd.ydjidongjiaoyu.activity.CommodityActivity;
import com.yd.ydjidongjiaoyu.activity.CouponListActivity;
import com.yd.ydjidongjiaoyu.activity.DescriptionActivity;
import com.yd.ydjidongjiaoyu.activity.DiyActivity;
import com.yd.ydjidongjiaoyu.activity.DiyInfoActivity;
import com.yd.ydjidongjiaoyu.activity.FAQActivity;
import com.yd.ydjidongjiaoyu.activity.ForumActivity;
import com.yd.ydjidongjiaoyu.activity.GoLogingActivity;
import com.yd.ydjidongjiaoyu.activity.ImgindexActivity;
import com.yd.ydjidongjiaoyu.activity.IndividualCenterActivity;
import com.yd.ydjidongjiaoyu.activity.JZMapActivity;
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
import com.yd.ydjidongjiaoyu.beans.CustomerNavigationBean;
import com.yd.ydjidongjiaoyu.beans.IndexBean;
import com.yd.ydjidongjiaoyu.google.core.CaptureActivity;
import com.yd.ydjidongjiaoyu.http.HttpInterface;
import com.yd.ydjidongjiaoyu.model.YidongApplication;
import com.yd.ydjidongjiaoyu.tools.MyUtil;

import java.util.ArrayList;

/**
 * Row count, items and row content all come from mDatas, which callers fill directly because the
 * list is public; item ids are just positions.
 */
public class Lindex9Adapter extends BaseAdapter {
	/**
	 * Backing list read by every getter; getItem and getView index it by position, so a position
	 * at or past its size throws from the ArrayList.
	 */
	public ArrayList<IndexBean> mDatas = new ArrayList<IndexBean>();
	private Context mContext;
	/**
	 * Fallback theme colour, returned by the preferences lookup in the constructor when no colour
	 * has been saved.
	 */
	String defalutColor = "blue";
	String appColor;
	/**
	 * Row background drawables: the nine resources e14 to e22 repeated three times, 27 entries in
	 * all. getView indexes this array directly by position without wrapping, so it covers
	 * positions 0 to 26.
	 */
	private int[] bkimg = { R.drawable.e14, R.drawable.e15, R.drawable.e16,
			R.drawable.e17, R.drawable.e18, R.drawable.e19, R.drawable.e20,
			R.drawable.e21, R.drawable.e22, R.drawable.e14, R.drawable.e15,
			R.drawable.e16, R.drawable.e17, R.drawable.e18, R.drawable.e19,
			R.drawable.e20, R.drawable.e21, R.drawable.e22, R.drawable.e14,
			R.drawable.e15, R.drawable.e16, R.drawable.e17, R.drawable.e18,
			R.drawable.e19, R.drawable.e20, R.drawable.e21, R.drawable.e22, };
	/**
	 * Decorative row images: er11 to er19 twice, then er11 to er14, 22 entries in all. getView
	 * wraps larger positions with a modulo, so the same images repeat down a long list.
	 */
	int[] imgs = { R.drawable.er11, R.drawable.er12, R.drawable.er13,
			R.drawable.er14, R.drawable.er15, R.drawable.er16,
			R.drawable.er17, R.drawable.er18, R.drawable.er19,
			R.drawable.er11, R.drawable.er12, R.drawable.er13,
			R.drawable.er14, R.drawable.er15, R.drawable.er16,
			R.drawable.er17, R.drawable.er18, R.drawable.er19,
			R.drawable.er11, R.drawable.er12, R.drawable.er13,
			R.drawable.er14, };

	/**
	 * The constructor only stores the context and reads the theme colour; it loads no data, so the
	 * list stays empty until a caller adds beans to mDatas.
	 */
	public Lindex9Adapter(Context context) {

		mContext = context;
		// Private preferences file shared by name with whatever code writes the app settings; the
		// key string below must match that writer exactly.
		SharedPreferences sp = mContext.getSharedPreferences(
				"app_setting_msg", Context.MODE_PRIVATE);
		// A missing "appcColor" key yields defalutColor, so appColor is never null after
		// construction unless a null was stored.
		appColor = sp.getString("appcColor", defalutColor);

	}

	@Override
	public int getCount() {
		// An empty mDatas yields zero rows, so getView is never called for an empty list.
		return mDatas.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the IndexBean at that position; callers cast the Object back themselves.
		return mDatas.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is the position itself, so it stays the same for a row slot even if the bean at
		// that slot changes.
		return position;
	}

	/**
	 * Builds or reuses a row view, fills its images and label from the bean at this position, and
	 * installs a fresh click listener on every bind so the captured position and bean always match
	 * the row shown.
	 */
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		MyHolder holder;
		// Reuse depends on the tag stored under the key R.layout.item_9; a null convertView, or
		// one without that keyed tag, is inflated fresh with a new holder.
		if (convertView == null || convertView.getTag(R.layout.item_9) == null) {
			holder = new MyHolder();
			// The layout is chosen only when inflating: even positions get item_9 and odd ones
			// item_9b, e.g. position 4 gets item_9 and position 5 gets item_9b.
			if (position % 2 == 0) {
				convertView = LayoutInflater.from(mContext).inflate(
						R.layout.item_9, null);
			} else {
				convertView = LayoutInflater.from(mContext).inflate(
						R.layout.item_9b, null);
			}

			// The four child views are looked up once per inflation and kept in the holder so
			// later binds can skip findViewById.
			holder.rl_bg = (RelativeLayout) convertView.findViewById(R.id.rl_bg);
			holder.tv1 = (TextView) convertView.findViewById(R.id.tv1);
			holder.iv2 = (ImageView) convertView.findViewById(R.id.iv2);
			holder.iv_img = (ImageView) convertView.findViewById(R.id.iv_img);

			convertView.setTag(R.layout.item_9);
		} else {
			holder = (MyHolder) convertView.getTag(R.layout.item_9);
		}
		// Both branches pick the same index for positions 0 to 21; the modulo only matters beyond
		// that, e.g. position 23 gives 23 % 22 = 1, the er12 image.
		if (position < imgs.length) {
			holder.iv_img.setBackgroundResource(imgs[position]);
		} else {
			holder.iv_img.setBackgroundResource(imgs[position % imgs.length]);
		}
		// Uses the raw position as the index, so row 26 is the last one with a matching entry in
		// bkimg.
		holder.rl_bg.setBackgroundResource(bkimg[position]);
		// Final so the click listener and its background thread can read the bean after getView
		// returns.
		final IndexBean bean = mDatas.get(position);
		// A null or empty icon string skips loading entirely, so the icon view keeps whatever
		// background it already had.
		if (bean.getIcon() != null && bean.getIcon().length() > 0) {
			// With a network connection the image loader fetches or reuses the icon itself.
			if (MyUtil.checkNet(mContext)) {
				YidongApplication.ImageLoader.setUSBackground(bean.getIcon(),
						holder.iv2);
			} else {
				// Offline, the loader is called only when the mMark cache already holds a bitmap
				// under the icon string, so nothing is requested that could not be served without
				// a network.
				if (YidongApplication.mMark.getAsBitmap(bean.getIcon()) != null) {
					YidongApplication.ImageLoader.setUSBackground(
							bean.getIcon(), holder.iv2);
				}
			}
		}

		// Position 19 is a fixed slot that shows a fixed label instead of the bean's name and,
		// when tapped, opens ListActivity whatever bean sits there.
		if (position == 19) {
			holder.tv1.setText("更多");
		} else {
			holder.tv1.setText(bean.getName());
		}

		// A new listener is attached on each bind, replacing the previous one on a reused view, so
		// taps always use this bind's position and bean.
		convertView.setOnClickListener(new View.OnClickListener() {
			// Held as a field of the listener rather than as a local so that the anonymous Thread
			// inside onClick can assign it; a local would have to be effectively final.
			Intent intent = null;

			@Override
			public void onClick(View v) {
				// The fixed tile at position 19 navigates right away on the calling thread, with
				// the zoom-in and zoom-out transition used by every branch below.
				if (position == 19) {
					intent = new Intent(mContext, ListActivity.class);
					((ImgindexActivity) mContext).startActivity(intent);
					((ImgindexActivity) mContext).overridePendingTransition(
							R.anim.zoomin, R.anim.zoomout);

				} else {
					// All other tiles route on a new background thread, so the bean data and flags
					// are read there rather than on the thread that received the tap.
					new Thread() {
						public void run() {
							// Gives this thread a Looper, which Toast creation needs when it is
							// not on the main thread; the toasts further down depend on it.
							Looper.prepare();
							String tid;
							// The network flag is read from the hosting ImgindexActivity; when it
							// is false the thread skips all routing and shows the network error
							// toast at the end.
							if (((ImgindexActivity) mContext).net_isOK) {
								// Routing needs at least one customer data entry, because the
								// event id and the type code both come from entry 0; a null or
								// empty list ends with the "no data" toast instead.
								if (bean.getCustomerData() != null
										&& bean.getCustomerData().size() > 0) {
									// Sets the event id from the first customer entry before any
									// branch runs; the "1" branch below replaces it with the
									// bean's own id.
									YidongApplication.App
											.seteventid(bean.getCustomerData()
													.get(0).getId_N());
									// Every branch compares tid with equals, so entry 0 must have
									// a non-null tid; the checks run in order and the first match
									// decides the page.
									tid = bean.getCustomerData().get(0)
											.getTid_N();
									// Type "1": like most branches, this one first sets App.which
									// to 1, 2, 3 or 4 for the first of isOne, isTwo, isThree or
									// isFour that returns true, or to 0 when none does.
									if (tid.equals("1")) {
										if (YidongApplication.App.isOne()) {
											YidongApplication.App.which = 1;
										} else if (YidongApplication.App.isTwo()) {
											YidongApplication.App.which = 2;
										} else if (YidongApplication.App
												.isThree()) {
											YidongApplication.App.which = 3;
										} else if (YidongApplication.App.isFour()) {
											YidongApplication.App.which = 4;
										} else {
											YidongApplication.App.which = 0;
										}
										// Only this branch stores the type code and resets the
										// event id to the bean's id, both before the page opens.
										YidongApplication.App.setTid("1");
										YidongApplication.App
												.seteventid(bean.getId_N());
										// When the style bean's style is "2" and the bean carries
										// more than one customer entry, NavigationColumnActivity
										// opens instead of the module's own page; this rule
										// repeats in most branches, e.g. style "2" with two
										// entries gives NavigationColumnActivity and with one
										// entry NewsActivity.
										if ("2".equals(YidongApplication.App
												.getStyleBean().getStyle())) {
											if (bean.getCustomerData().size() > 1) {
												intent = new Intent(
														mContext,
														NavigationColumnActivity.class);
											} else {
												intent = new Intent(mContext,
														NewsActivity.class);
											}
										} else {
											intent = new Intent(mContext,
													NewsActivity.class);
										}
									} else if (tid.equals("26")) {
										// Type "26" opens CircleActivity, or
										// NavigationColumnActivity under the style "2" rule.
										if (YidongApplication.App.isOne()) {
											YidongApplication.App.which = 1;
										} else if (YidongApplication.App.isTwo()) {
											YidongApplication.App.which = 2;
										} else if (YidongApplication.App
												.isThree()) {
											YidongApplication.App.which = 3;
										} else if (YidongApplication.App.isFour()) {
											YidongApplication.App.which = 4;
										} else {
											YidongApplication.App.which = 0;
										}
										if ("2".equals(YidongApplication.App
												.getStyleBean().getStyle())) {
											if (bean.getCustomerData().size() > 1) {
												intent = new Intent(
														mContext,
														NavigationColumnActivity.class);
											} else {
												intent = new Intent(mContext,
														CircleActivity.class);
											}
										} else {
											intent = new Intent(mContext,
													CircleActivity.class);
										}
									} else if (tid.equals("27")) {
										// Type "27" opens VideoModelActivity, or
										// NavigationColumnActivity under the style "2" rule.
										if (YidongApplication.App.isOne()) {
											YidongApplication.App.which = 1;
										} else if (YidongApplication.App.isTwo()) {
											YidongApplication.App.which = 2;
										} else if (YidongApplication.App
												.isThree()) {
											YidongApplication.App.which = 3;
										} else if (YidongApplication.App.isFour()) {
											YidongApplication.App.which = 4;
										} else {
											YidongApplication.App.which = 0;
										}
										if ("2".equals(YidongApplication.App
												.getStyleBean().getStyle())) {
											if (bean.getCustomerData().size() > 1) {
												intent = new Intent(
														mContext,
														NavigationColumnActivity.class);
											} else {
												intent = new Intent(mContext,
														VideoModelActivity.class);
											}
										} else {
											intent = new Intent(mContext,
													VideoModelActivity.class);
										}
									} else if (tid.equals("2")) {
										// Type "2" opens AlbumActivity, or
										// NavigationColumnActivity under the style "2" rule.
										if (YidongApplication.App.isOne()) {
											YidongApplication.App.which = 1;
										} else if (YidongApplication.App.isTwo()) {
											YidongApplication.App.which = 2;
										} else if (YidongApplication.App
												.isThree()) {
											YidongApplication.App.which = 3;
										} else if (YidongApplication.App.isFour()) {
											YidongApplication.App.which = 4;
										} else {
											YidongApplication.App.which = 0;
										}
										if ("2".equals(YidongApplication.App
												.getStyleBean().getStyle())) {
											if (bean.getCustomerData().size() > 1) {
												intent = new Intent(
														mContext,
														NavigationColumnActivity.class);
											} else {
												intent = new Intent(mContext,
														AlbumActivity.class);
											}
										} else {
											intent = new Intent(mContext,
													AlbumActivity.class);
										}
									} else if (tid.equals("3")) {
										// Type "3" always opens CommodityActivity, with no style
										// check, even when the bean has several customer entries.
										if (YidongApplication.App.isOne()) {
											YidongApplication.App.which = 1;
										} else if (YidongApplication.App.isTwo()) {
											YidongApplication.App.which = 2;
										} else if (YidongApplication.App
												.isThree()) {
											YidongApplication.App.which = 3;
										} else if (YidongApplication.App.isFour()) {
											YidongApplication.App.which = 4;
										} else {
											YidongApplication.App.which = 0;
										}
										intent = new Intent(mContext,
												CommodityActivity.class);
									} else if (tid.equals("31")) {
										// Type "31" opens MyWebViewActivity with "31" as its
										// ZXing_Result extra and returns from run at once, so this
										// page gets none of the shared extras added at the end and
										// the Looper is not quit here.
										if (YidongApplication.App.isOne()) {
											YidongApplication.App.which = 1;
										} else if (YidongApplication.App.isTwo()) {
											YidongApplication.App.which = 2;
										} else if (YidongApplication.App
												.isThree()) {
											YidongApplication.App.which = 3;
										} else if (YidongApplication.App.isFour()) {
											YidongApplication.App.which = 4;
										} else {
											YidongApplication.App.which = 0;
										}
										intent = new Intent(mContext,
												MyWebViewActivity.class);
										intent.putExtra("ZXing_Result", "31");
										mContext.startActivity(intent);
										((Activity) mContext)
												.overridePendingTransition(
														R.anim.zoomin,
														R.anim.zoomout);
										return;
									} else if (tid.equals("4")) {
										// Type "4" opens SignUpActivity, or
										// NavigationColumnActivity under the style "2" rule.
										if (YidongApplication.App.isOne()) {
											YidongApplication.App.which = 1;
										} else if (YidongApplication.App.isTwo()) {
											YidongApplication.App.which = 2;
										} else if (YidongApplication.App
												.isThree()) {
											YidongApplication.App.which = 3;
										} else if (YidongApplication.App.isFour()) {
											YidongApplication.App.which = 4;
										} else {
											YidongApplication.App.which = 0;
										}
										if ("2".equals(YidongApplication.App
												.getStyleBean().getStyle())) {
											if (bean.getCustomerData().size() > 1) {
												intent = new Intent(
														mContext,
														NavigationColumnActivity.class);
											} else {
												intent = new Intent(mContext,
														SignUpActivity.class);
											}
										} else {
											intent = new Intent(mContext,
													SignUpActivity.class);
										}

									} else if (tid.equals("5")) {
										// Type "5" opens CouponListActivity, or
										// NavigationColumnActivity under the style "2" rule.
										if (YidongApplication.App.isOne()) {
											YidongApplication.App.which = 1;
										} else if (YidongApplication.App.isTwo()) {
											YidongApplication.App.which = 2;
										} else if (YidongApplication.App
												.isThree()) {
											YidongApplication.App.which = 3;
										} else if (YidongApplication.App.isFour()) {
											YidongApplication.App.which = 4;
										} else {
											YidongApplication.App.which = 0;
										}
										if ("2".equals(YidongApplication.App
												.getStyleBean().getStyle())) {
											if (bean.getCustomerData().size() > 1) {
												intent = new Intent(
														mContext,
														NavigationColumnActivity.class);
											} else {
												intent = new Intent(mContext,
														CouponListActivity.class);
											}
										} else {
											intent = new Intent(mContext,
													CouponListActivity.class);
										}
									} else if (tid.equals("6")) {
										// Type "6" opens MyMapActivity, or
										// NavigationColumnActivity under the style "2" rule.
										if (YidongApplication.App.isOne()) {
											YidongApplication.App.which = 1;
										} else if (YidongApplication.App.isTwo()) {
											YidongApplication.App.which = 2;
										} else if (YidongApplication.App
												.isThree()) {
											YidongApplication.App.which = 3;
										} else if (YidongApplication.App.isFour()) {
											YidongApplication.App.which = 4;
										} else {
											YidongApplication.App.which = 0;
										}
										if ("2".equals(YidongApplication.App
												.getStyleBean().getStyle())) {
											if (bean.getCustomerData().size() > 1) {
												intent = new Intent(
														mContext,
														NavigationColumnActivity.class);
											} else {
												intent = new Intent(mContext,
														MyMapActivity.class);
											}
										} else {
											intent = new Intent(mContext,
													MyMapActivity.class);
										}
									} else if (tid.equals("7")) {
										// Type "7" opens SmsActivity, or NavigationColumnActivity
										// under the style "2" rule.
										if (YidongApplication.App.isOne()) {
											YidongApplication.App.which = 1;
										} else if (YidongApplication.App.isTwo()) {
											YidongApplication.App.which = 2;
										} else if (YidongApplication.App
												.isThree()) {
											YidongApplication.App.which = 3;
										} else if (YidongApplication.App.isFour()) {
											YidongApplication.App.which = 4;
										} else {
											YidongApplication.App.which = 0;
										}
										if ("2".equals(YidongApplication.App
												.getStyleBean().getStyle())) {
											if (bean.getCustomerData().size() > 1) {
												intent = new Intent(
														mContext,
														NavigationColumnActivity.class);
											} else {
												intent = new Intent(mContext,
														SmsActivity.class);
											}
										} else {
											intent = new Intent(mContext,
													SmsActivity.class);
										}
									} else if (tid.equals("8")) {
										// Type "8" opens AboutUsActivity, or
										// NavigationColumnActivity under the style "2" rule.
										if (YidongApplication.App.isOne()) {
											YidongApplication.App.which = 1;
										} else if (YidongApplication.App.isTwo()) {
											YidongApplication.App.which = 2;
										} else if (YidongApplication.App
												.isThree()) {
											YidongApplication.App.which = 3;
										} else if (YidongApplication.App.isFour()) {
											YidongApplication.App.which = 4;
										} else {
											YidongApplication.App.which = 0;
										}
										if ("2".equals(YidongApplication.App
												.getStyleBean().getStyle())) {
											if (bean.getCustomerData().size() > 1) {
												intent = new Intent(
														mContext,
														NavigationColumnActivity.class);
											} else {
												intent = new Intent(mContext,
														AboutUsActivity.class);
											}
										} else {
											intent = new Intent(mContext,
													AboutUsActivity.class);
										}
									} else if (tid.equals("9")) {
										// no page is opened for this module type
									} else if (tid.equals("10")) {
										// Type "10" opens AskActivity, or NavigationColumnActivity
										// under the style "2" rule.
										if (YidongApplication.App.isOne()) {
											YidongApplication.App.which = 1;
										} else if (YidongApplication.App.isTwo()) {
											YidongApplication.App.which = 2;
										} else if (YidongApplication.App
												.isThree()) {
											YidongApplication.App.which = 3;
										} else if (YidongApplication.App.isFour()) {
											YidongApplication.App.which = 4;
										} else {
											YidongApplication.App.which = 0;
										}
										if ("2".equals(YidongApplication.App
												.getStyleBean().getStyle())) {
											if (bean.getCustomerData().size() > 1) {
												intent = new Intent(
														mContext,
														NavigationColumnActivity.class);
											} else {
												intent = new Intent(mContext,
														AskActivity.class);
											}
										} else {
											intent = new Intent(mContext,
													AskActivity.class);
										}
									} else if (tid.equals("11")) {
										// Type "11" opens OnlineServiceActivity, or
										// NavigationColumnActivity under the style "2" rule.
										if (YidongApplication.App.isOne()) {
											YidongApplication.App.which = 1;
										} else if (YidongApplication.App.isTwo()) {
											YidongApplication.App.which = 2;
										} else if (YidongApplication.App
												.isThree()) {
											YidongApplication.App.which = 3;
										} else if (YidongApplication.App.isFour()) {
											YidongApplication.App.which = 4;
										} else {
											YidongApplication.App.which = 0;
										}
										if ("2".equals(YidongApplication.App
												.getStyleBean().getStyle())) {
											if (bean.getCustomerData().size() > 1) {
												intent = new Intent(
														mContext,
														NavigationColumnActivity.class);
											} else {
												intent = new Intent(mContext,
														OnlineServiceActivity.class);
											}
										} else {
											intent = new Intent(mContext,
													OnlineServiceActivity.class);
										}
									} else if (tid.equals("12")) {
										// Type "12" always opens NewsCommentActivity, with no
										// style check.
										if (YidongApplication.App.isOne()) {
											YidongApplication.App.which = 1;
										} else if (YidongApplication.App.isTwo()) {
											YidongApplication.App.which = 2;
										} else if (YidongApplication.App
												.isThree()) {
											YidongApplication.App.which = 3;
										} else if (YidongApplication.App.isFour()) {
											YidongApplication.App.which = 4;
										} else {
											YidongApplication.App.which = 0;
										}
										intent = new Intent(mContext,
												NewsCommentActivity.class);
									} else if (tid.equals("13")) {
										// Type "13" opens FAQActivity, or NavigationColumnActivity
										// under the style "2" rule.
										if (YidongApplication.App.isOne()) {
											YidongApplication.App.which = 1;
										} else if (YidongApplication.App.isTwo()) {
											YidongApplication.App.which = 2;
										} else if (YidongApplication.App
												.isThree()) {
											YidongApplication.App.which = 3;
										} else if (YidongApplication.App.isFour()) {
											YidongApplication.App.which = 4;
										} else {
											YidongApplication.App.which = 0;
										}
										if ("2".equals(YidongApplication.App
												.getStyleBean().getStyle())) {
											if (bean.getCustomerData().size() > 1) {
												intent = new Intent(
														mContext,
														NavigationColumnActivity.class);
											} else {
												intent = new Intent(mContext,
														FAQActivity.class);
											}
										} else {
											intent = new Intent(mContext,
													FAQActivity.class);
										}
									} else if (tid.equals("14")) {
										// Type "14" always opens SearchActivity, with no style
										// check.
										if (YidongApplication.App.isOne()) {
											YidongApplication.App.which = 1;
										} else if (YidongApplication.App.isTwo()) {
											YidongApplication.App.which = 2;
										} else if (YidongApplication.App
												.isThree()) {
											YidongApplication.App.which = 3;
										} else if (YidongApplication.App.isFour()) {
											YidongApplication.App.which = 4;
										} else {
											YidongApplication.App.which = 0;
										}
										intent = new Intent(mContext,
												SearchActivity.class);
									} else if (tid.equals("15")) {
										// Type "15" opens DiyActivity, or NavigationColumnActivity
										// under the style "2" rule.
										if (YidongApplication.App.isOne()) {
											YidongApplication.App.which = 1;
										} else if (YidongApplication.App.isTwo()) {
											YidongApplication.App.which = 2;
										} else if (YidongApplication.App
												.isThree()) {
											YidongApplication.App.which = 3;
										} else if (YidongApplication.App.isFour()) {
											YidongApplication.App.which = 4;
										} else {
											YidongApplication.App.which = 0;
										}
										if ("2".equals(YidongApplication.App
												.getStyleBean().getStyle())) {
											if (bean.getCustomerData().size() > 1) {
												intent = new Intent(
														mContext,
														NavigationColumnActivity.class);
											} else {
												intent = new Intent(mContext,
														DiyActivity.class);
											}
										} else {
											intent = new Intent(mContext,
													DiyActivity.class);
										}
									} else if (tid.equals("17")) {
										// Type "17" opens OnePagerActivity, or
										// NavigationColumnActivity under the style "2" rule.
										if (YidongApplication.App.isOne()) {
											YidongApplication.App.which = 1;
										} else if (YidongApplication.App.isTwo()) {
											YidongApplication.App.which = 2;
										} else if (YidongApplication.App
												.isThree()) {
											YidongApplication.App.which = 3;
										} else if (YidongApplication.App.isFour()) {
											YidongApplication.App.which = 4;
										} else {
											YidongApplication.App.which = 0;
										}
										if ("2".equals(YidongApplication.App
												.getStyleBean().getStyle())) {
											if (bean.getCustomerData().size() > 1) {
												intent = new Intent(
														mContext,
														NavigationColumnActivity.class);
											} else {
												intent = new Intent(mContext,
														OnePagerActivity.class);
											}
										} else {
											intent = new Intent(mContext,
													OnePagerActivity.class);
										}
									} else if (tid.equals("21")) {
										// Type "21" assigns no intent; after updating App.which it
										// only calls HttpInterface.getIndexShare, and only when a
										// style bean is present.
										if (YidongApplication.App.isOne()) {
											YidongApplication.App.which = 1;
										} else if (YidongApplication.App.isTwo()) {
											YidongApplication.App.which = 2;
										} else if (YidongApplication.App
												.isThree()) {
											YidongApplication.App.which = 3;
										} else if (YidongApplication.App.isFour()) {
											YidongApplication.App.which = 4;
										} else {
											YidongApplication.App.which = 0;
										}
										if (YidongApplication.App.getStyleBean() != null) {
											HttpInterface
													.getIndexShare(mContext);
										}
									} else if (tid.equals("22")) {
										// Type "22" starts CollectionActivity with its own intent
										// and none of the shared extras.
										if (YidongApplication.App.isOne()) {
											YidongApplication.App.which = 1;
										} else if (YidongApplication.App.isTwo()) {
											YidongApplication.App.which = 2;
										} else if (YidongApplication.App
												.isThree()) {
											YidongApplication.App.which = 3;
										} else if (YidongApplication.App.isFour()) {
											YidongApplication.App.which = 4;
										} else {
											YidongApplication.App.which = 0;
										}
										Intent collectionIntent = new Intent(mContext,
												CollectionActivity.class);
										mContext.startActivity(collectionIntent);
										((ImgindexActivity) mContext)
												.overridePendingTransition(
														R.anim.zoomin,
														R.anim.zoomout);
										// Quits this thread's Looper before control falls through
										// to the shared intent check and the quit calls further
										// down.
										Looper.myLooper().quit();
									} else if (tid.equals("25")) {
										// Type "25" starts CaptureActivity directly with its own
										// intent, again without the shared extras.
										if (YidongApplication.App.isOne()) {
											YidongApplication.App.which = 1;
										} else if (YidongApplication.App.isTwo()) {
											YidongApplication.App.which = 2;
										} else if (YidongApplication.App
												.isThree()) {
											YidongApplication.App.which = 3;
										} else if (YidongApplication.App.isFour()) {
											YidongApplication.App.which = 4;
										} else {
											YidongApplication.App.which = 0;
										}
										Intent scanIntent = new Intent(mContext,
												CaptureActivity.class);
										mContext.startActivity(scanIntent);
										((ImgindexActivity) mContext)
												.overridePendingTransition(
														R.anim.zoomin,
														R.anim.zoomout);
										Looper.myLooper().quit();
									} else if (tid.equals("23")) {
										// Type "23" opens DiyInfoActivity, or
										// NavigationColumnActivity under the style "2" rule.
										if (YidongApplication.App.isOne()) {
											YidongApplication.App.which = 1;
										} else if (YidongApplication.App.isTwo()) {
											YidongApplication.App.which = 2;
										} else if (YidongApplication.App
												.isThree()) {
											YidongApplication.App.which = 3;
										} else if (YidongApplication.App.isFour()) {
											YidongApplication.App.which = 4;
										} else {
											YidongApplication.App.which = 0;
										}
										if ("2".equals(YidongApplication.App
												.getStyleBean().getStyle())) {
											if (bean.getCustomerData().size() > 1) {
												intent = new Intent(
														mContext,
														NavigationColumnActivity.class);
											} else {
												intent = new Intent(mContext,
														DiyInfoActivity.class);
											}
										} else {
											intent = new Intent(mContext,
													DiyInfoActivity.class);
										}
									} else if (tid.equals("20")) {
										// Type "20" opens ShoppingCarActivity directly, passing a
										// key from MyUtil.generateCarKey as the "cartkey" extra
										// instead of the shared extras.
										if (YidongApplication.App.isOne()) {
											YidongApplication.App.which = 1;
										} else if (YidongApplication.App.isTwo()) {
											YidongApplication.App.which = 2;
										} else if (YidongApplication.App
												.isThree()) {
											YidongApplication.App.which = 3;
										} else if (YidongApplication.App.isFour()) {
											YidongApplication.App.which = 4;
										} else {
											YidongApplication.App.which = 0;
										}
										String cartkey = MyUtil
												.generateCarKey();
										Intent cartIntent = new Intent(mContext,
												ShoppingCarActivity.class);
										cartIntent.putExtra("cartkey", cartkey);
										mContext.startActivity(cartIntent);
										((ImgindexActivity) mContext)
												.overridePendingTransition(
														R.anim.zoomin,
														R.anim.zoomout);
										Looper.myLooper().quit();
									} else if (tid.equals("18")) {
										// Type "18" opens AdListActivity, or
										// NavigationColumnActivity under the style "2" rule.
										if (YidongApplication.App.isOne()) {
											YidongApplication.App.which = 1;
										} else if (YidongApplication.App.isTwo()) {
											YidongApplication.App.which = 2;
										} else if (YidongApplication.App
												.isThree()) {
											YidongApplication.App.which = 3;
										} else if (YidongApplication.App.isFour()) {
											YidongApplication.App.which = 4;
										} else {
											YidongApplication.App.which = 0;
										}
										if ("2".equals(YidongApplication.App
												.getStyleBean().getStyle())) {
											if (bean.getCustomerData().size() > 1) {
												intent = new Intent(
														mContext,
														NavigationColumnActivity.class);
											} else {
												intent = new Intent(mContext,
														AdListActivity.class);
											}
										} else {
											intent = new Intent(mContext,
													AdListActivity.class);
										}
									} else if (tid.equals("24")) {
										// Type "24" opens ThreeAlbumActivity, or
										// NavigationColumnActivity under the style "2" rule.
										if (YidongApplication.App.isOne()) {
											YidongApplication.App.which = 1;
										} else if (YidongApplication.App.isTwo()) {
											YidongApplication.App.which = 2;
										} else if (YidongApplication.App
												.isThree()) {
											YidongApplication.App.which = 3;
										} else if (YidongApplication.App.isFour()) {
											YidongApplication.App.which = 4;
										} else {
											YidongApplication.App.which = 0;
										}
										if ("2".equals(YidongApplication.App
												.getStyleBean().getStyle())) {
											if (bean.getCustomerData().size() > 1) {
												intent = new Intent(
														mContext,
														NavigationColumnActivity.class);
											} else {
												intent = new Intent(mContext,
														ThreeAlbumActivity.class);
											}
										} else {
											intent = new Intent(mContext,
													ThreeAlbumActivity.class);
										}
									} else if (tid.equals("19")) {
										// Type "19" depends on a current bean being present: with
										// one it sets App.which and opens
										// IndividualCenterActivity, ignoring the style rule.
										if (YidongApplication.App
												.getCurrentBean() != null) {
											if (YidongApplication.App.isOne()) {
												YidongApplication.App.which = 1;
											} else if (YidongApplication.App
													.isTwo()) {
												YidongApplication.App.which = 2;
											} else if (YidongApplication.App
													.isThree()) {
												YidongApplication.App.which = 3;
											} else if (YidongApplication.App
													.isFour()) {
												YidongApplication.App.which = 4;
											} else {
												YidongApplication.App.which = 0;
											}
											intent = new Intent(
													mContext,
													IndividualCenterActivity.class);
										} else {
											// Without a current bean it opens LoginNewActivity,
											// passing ImgindexActivity's class name as the page to
											// return to after login, and returns from run without
											// the shared extras.
											Intent loginIntent = new Intent(
													mContext,
													LoginNewActivity.class);
											loginIntent.putExtra(
													"login_success_activity",
													ImgindexActivity.class
															.getName());
											mContext.startActivity(loginIntent);
											((ImgindexActivity) mContext)
													.overridePendingTransition(
															R.anim.zoomin,
															R.anim.zoomout);
											return;
										}

									} else if (tid.equals("29")) {
										// Type "29" opens DescriptionActivity when a current bean
										// is present and GoLogingActivity otherwise; the style "2"
										// rule applies in both cases, but App.which is updated
										// only in the first.
										if (YidongApplication.App
												.getCurrentBean() != null) {
											if (YidongApplication.App.isOne()) {
												YidongApplication.App.which = 1;
											} else if (YidongApplication.App
													.isTwo()) {
												YidongApplication.App.which = 2;
											} else if (YidongApplication.App
													.isThree()) {
												YidongApplication.App.which = 3;
											} else if (YidongApplication.App
													.isFour()) {
												YidongApplication.App.which = 4;
											} else {
												YidongApplication.App.which = 0;
											}
											if ("2".equals(YidongApplication.App
													.getStyleBean().getStyle())) {
												if (bean.getCustomerData()
														.size() > 1) {
													intent = new Intent(
															mContext,
															NavigationColumnActivity.class);

												} else {
													intent = new Intent(
															mContext,
															DescriptionActivity.class);

												}

											} else {
												intent = new Intent(mContext,
														DescriptionActivity.class);
											}

										} else {

											if ("2".equals(YidongApplication.App
													.getStyleBean().getStyle())) {
												if (bean.getCustomerData()
														.size() > 1) {
													intent = new Intent(
															mContext,
															NavigationColumnActivity.class);

												} else {
													intent = new Intent(
															mContext,
															GoLogingActivity.class);

												}

											} else {
												intent = new Intent(mContext,
														GoLogingActivity.class);
											}

										}

									} else if (bean.getCustomerData().get(0)
											.getTid_N().equals("15")) {
										// already handled by the "15" branch above
									} else if (tid.equals("102")) {
										// Type "102" always opens JZMapActivity, with no style
										// check.
										if (YidongApplication.App.isOne()) {
											YidongApplication.App.which = 1;
										} else if (YidongApplication.App.isTwo()) {
											YidongApplication.App.which = 2;
										} else if (YidongApplication.App
												.isThree()) {
											YidongApplication.App.which = 3;
										} else if (YidongApplication.App.isFour()) {
											YidongApplication.App.which = 4;
										} else {
											YidongApplication.App.which = 0;
										}
										intent = new Intent(mContext,
												JZMapActivity.class);

									} else if (tid.equals("101")) {
										// Type "101" always opens ForumActivity, with no style
										// check.
										if (YidongApplication.App.isOne()) {
											YidongApplication.App.which = 1;
										} else if (YidongApplication.App.isTwo()) {
											YidongApplication.App.which = 2;
										} else if (YidongApplication.App
												.isThree()) {
											YidongApplication.App.which = 3;
										} else if (YidongApplication.App.isFour()) {
											YidongApplication.App.which = 4;
										} else {
											YidongApplication.App.which = 0;
										}
										intent = new Intent(mContext,
												ForumActivity.class);
									} else if (tid.equals("16")) {
										// Type "16" opens ShengHuoActivity, or
										// NavigationColumnActivity under the style "2" rule.
										if (YidongApplication.App.isOne()) {
											YidongApplication.App.which = 1;
										} else if (YidongApplication.App.isTwo()) {
											YidongApplication.App.which = 2;
										} else if (YidongApplication.App
												.isThree()) {
											YidongApplication.App.which = 3;
										} else if (YidongApplication.App.isFour()) {
											YidongApplication.App.which = 4;
										} else {
											YidongApplication.App.which = 0;
										}
										if ("2".equals(YidongApplication.App
												.getStyleBean().getStyle())) {
											if (bean.getCustomerData().size() > 1) {
												intent = new Intent(
														mContext,
														NavigationColumnActivity.class);

											} else {
												intent = new Intent(mContext,
														ShengHuoActivity.class);

											}

										} else {
											intent = new Intent(mContext,
													ShengHuoActivity.class);
										}

									} else if (tid.equals("103")) {
										// Type "103" always opens XinxiIndexActivity, with no
										// style check.
										if (YidongApplication.App.isOne()) {
											YidongApplication.App.which = 1;
										} else if (YidongApplication.App.isTwo()) {
											YidongApplication.App.which = 2;
										} else if (YidongApplication.App
												.isThree()) {
											YidongApplication.App.which = 3;
										} else if (YidongApplication.App.isFour()) {
											YidongApplication.App.which = 4;
										} else {
											YidongApplication.App.which = 0;
										}
										intent = new Intent(mContext,
												XinxiIndexActivity.class);
									} else {

										// Any type code not matched above shows a long toast
										// containing the code and returns, so no page opens and
										// the Looper is not quit.
										Toast.makeText(
												(ImgindexActivity) mContext,
												"id为: " + tid + "  没有找到系统模型",
												Toast.LENGTH_LONG).show();
										return;

									}
									// Branches that only assign intent reach this shared launch;
									// each gets the whole customer data list under "data", the
									// bean's name under "name", and an empty "brandid".
									if (intent != null) {

										// The customer data list is stored with putSerializable,
										// so the list object must be Serializable for the activity
										// to start.
										Bundle b = new Bundle();
										b.putSerializable("data", bean
												.getCustomerData());
										intent.putExtras(b);
										intent.putExtra("name", bean.getName());
										intent.putExtra("brandid", "");

										mContext.startActivity(intent);
										((ImgindexActivity) mContext)
												.overridePendingTransition(
														R.anim.zoomin,
														R.anim.zoomout);
									}
									// Quits this thread's Looper once routing has finished; the
									// branches that return early skip this call and the final one.
									Looper.myLooper().quit();

								} else {
									// The literal duration 1 equals Toast.LENGTH_LONG.
									Toast.makeText(((ImgindexActivity) mContext),
											"该模块没有数据", 1).show();
								}
							} else {
								// Shown when the hosting activity reports no network; the message
								// text comes from the net_error string resource.
								Toast.makeText(((ImgindexActivity) mContext),
										mContext.getString(R.string.net_error),
										1).show();

							}

							// Quitting before loop() makes the loop call return right away instead
							// of blocking, so the thread ends once this point is reached.
							Looper.myLooper().quit();
							Looper.loop();
						}
					}.start();
				}

			}
		});

		return convertView;
	}

	/**
	 * Caches the four child views of one row so that a reused row can be filled without looking
	 * them up again.
	 */
	public static class MyHolder {

		/**
		 * Row container whose background comes from bkimg by position.
		 */
		RelativeLayout rl_bg;
		/**
		 * iv_img shows the position-based image from imgs, and iv2 shows the bean's icon.
		 */
		ImageView iv_img,iv2;
		/**
		 * Label holding the bean's name, or the fixed label at position 19.
		 */
		TextView tv1;

	}

}
