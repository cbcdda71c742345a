/*
 * Builds a home grid of up to eight module tiles from index data that arrives as JSON through the
 * activity's message handler, and routes each tile tap to a screen chosen by the module's type
 * code. myHandleMessage turns a what-5 payload into IndexBean entries, each with
 * CustomerNavigationBean children from "module", and appends them to indexAdapter.mDatas. With at
 * least six entries it passes that list to index, which inflates rows of two cells into mainView.
 * Each ordinary tile starts a background thread that updates shared YidongApplication.App state,
 * picks an activity from the first child's tid and starts it.
 */
package com.yd.ydjidongjiaoyu.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.elfin.jsonparse.JsonObjectParse;
import com.yd.ydjidongjiaoyu.adapter.IndexAdapter;
import com.yd.ydjidongjiaoyu.beans.CustomerBean;
import com.yd.ydjidongjiaoyu.beans.CustomerNavigationBean;
import com.yd.ydjidongjiaoyu.beans.IndexBean;
import com.yd.ydjidongjiaoyu.google.core.CaptureActivity;
import com.yd.ydjidongjiaoyu.http.HttpInterface;
import com.yd.ydjidongjiaoyu.model.BaseActivity;
import com.yd.ydjidongjiaoyu.model.YidongApplication;
import com.yd.ydjidongjiaoyu.tools.AsyncImageLoader;
import com.yd.ydjidongjiaoyu.tools.ImageLoader;
import com.yd.ydjidongjiaoyu.tools.MyUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements OnClickListener itself so the header's login text and search image share one onClick,
 * which tells them apart by view id; the tile listeners are separate anonymous classes.
 */
public class BindexActivity extends BaseActivity implements OnClickListener {
	/**
	 * Used here as the owner of mDatas, the list that myHandleMessage case 5 appends parsed
	 * modules to and then hands to index; it must be created before such a message is handled.
	 */
	IndexAdapter indexAdapter;
	/**
	 * Grid container found in initUI; index and index2 call removeAllViews on it first, so a
	 * rebuild replaces the old rows instead of stacking four more under them.
	 */
	LinearLayout mainView;
	/**
	 * Screen size in pixels, filled once in onCreate; every row and cell dimension in index and
	 * index2 is a fraction of widthPixels or heightPixels, so it must be measured before either
	 * runs.
	 */
	private DisplayMetrics dm;
	/**
	 * Same object as this, set first in onCreate; the anonymous listeners and threads use it as
	 * the Context for intents, inflaters, toasts and transitions.
	 */
	BindexActivity mActivity;
	ArrayList<IndexBean> indexDatas = new ArrayList<IndexBean>();
	/**
	 * Row count for both grid builders; with two cells per row the grid holds at most rows * 2 = 8
	 * tiles, so slot numbers run 0..7 and 7 is the last slot.
	 */
	int rows = 4;
	/**
	 * Set from the first object of a what-1 JSON array in myHandleMessage.
	 */
	CustomerBean customer;
	/**
	 * Background target: onCreate applies the application image to it when App.isimg is set.
	 */
	RelativeLayout rl;
	String token, appid;
	/**
	 * Search image in the header; onClick opens SearchActivity from it.
	 */
	private ImageView btn;
	/**
	 * Header text that doubles as login and logout; onResume sets its label from whether a current
	 * user bean exists.
	 */
	private TextView loginBtn;
	/**
	 * Measures the screen, creates the adapter and calls its getIndexData, then applies the
	 * application's image to rl when App.isimg is true.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mActivity = this;
		dm = new DisplayMetrics();
		// getMetrics fills dm in place; this has to happen before index or index2 lay out cells,
		// because both divide its pixel sizes.
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		
		indexAdapter = new IndexAdapter(this);
		// Case 5 of myHandleMessage appends parsed modules to this same adapter's mDatas, so the
		// adapter is created here before any index data is parsed.
		indexAdapter.getIndexData();
		// net_isOK comes from BaseActivity. Both branches act only when App.isimg is true and
		// differ only in the ImageLoader call: setBackground when online, ShowMark when offline.
		if (net_isOK) {

			if (YidongApplication.App.isimg) {
				ImageLoader.setBackground(YidongApplication.App.getImg(), rl);
			}
		} else {


			if (YidongApplication.App.isimg) {
				ImageLoader.ShowMark(YidongApplication.App.getImg(), rl);

			}
		}
	}

	private void bindItem(View view, int position) {

	}

	/**
	 * Lays out a fixed grid of bgrid cells into mainView, rows rows of two, with widths set per
	 * slot. It reads indexDatas.get(n) for n = 0..7 with no size check, so the list needs at least
	 * eight entries or get throws IndexOutOfBoundsException. Slot 7 is a "more" tile that opens
	 * ListActivity; every other slot gets the full module-routing click handler.
	 */
	private void index2(ArrayList<IndexBean> indexDatas) {

		// Clears earlier rows so calling this again rebuilds the grid rather than appending
		// another set of rows.
		mainView.removeAllViews();
		// Running slot index across all rows: row i holds slots 2i and 2i+1, so row 0 has slots 0
		// and 1 and row 3 has slots 6 and 7.
		int n = 0;
		for (int i = 0; i < rows; i++) {
			LinearLayout layitem = new LinearLayout(mActivity);
			LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			// Each row spans the full screen width and one sixth of its height; on a 1080 x 1920
			// screen a row is 1080 x 320 px.
			param.width = dm.widthPixels;
			param.height = dm.heightPixels / 6;
			layitem.setLayoutParams(param);
			layitem.setOrientation(LinearLayout.HORIZONTAL);
			for (int j = 0; j < 2; j++) {
				// Slot 7, the second cell of the last row, is the "more" tile: its label is fixed
				// to 更多 instead of the bean's name, but the bean at index 7 is still read for its
				// icon.
				if (n == 7) {
					final IndexBean bean = indexDatas.get(n);
					View view = LayoutInflater.from(mActivity).inflate(R.layout.bgrid, null);
					LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
					// Half the screen width, the same as slot 4; on a 1080 px wide screen that is
					// 540 px.
					layoutParams.width = dm.widthPixels / 2;
					layoutParams.height = dm.heightPixels / 6;
					bindItem(view, n);
					// n advances before the view is finished; the click closure captures bean
					// rather than n, so the increment does not change what this tile shows or
					// opens.
					n++;
					layoutParams.setMargins(10, 5, 10, 5);
					view.setLayoutParams(layoutParams);

					ImageView img = (ImageView) view.findViewById(R.id.lay1_img);
					TextView txt = (TextView) view.findViewById(R.id.lay1_txt);
					txt.setText("更多");

					// The icon loads only for a non-empty icon string. Online, ShowViews loads it
					// into img. Offline, ShowMark is called only when mMark already returns a
					// bitmap for that icon key, so an uncached icon leaves img as it was inflated.
					if (bean.getIcon() != null && bean.getIcon().length() > 0) {
						if (MyUtil.checkNet(this)) {

							AsyncImageLoader.ShowViews(bean.getIcon(), img);
						} else {

							if(YidongApplication.mMark.getAsBitmap(bean.getIcon())!=null) {

								AsyncImageLoader.ShowMark(bean.getIcon(), img);
							}
						}
					}
					// The more tile opens ListActivity and then calls finish, so this grid
					// activity is closed rather than left under the list.
					view.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {

							Intent intent = new Intent(mActivity, ListActivity.class);
							startActivity(intent);
							overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
							finish();
						}
					});
					layitem.addView(view);

				} else {
					final IndexBean bean = indexDatas.get(n);
					View view = LayoutInflater.from(mActivity).inflate(R.layout.bgrid, null);
					LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
					bindItem(view, n);
					// Per-slot widths make uneven rows. Slots 0 and 3 take 1.8/3 (60%) of the
					// width and slots 1 and 2 take 1.2/3 (40%), so rows 0 and 1 mirror each other.
					// Slot 4 takes half. Slots 5 and 6 match no case and keep width 0 with weight
					// 1. On 1080 px this gives roughly 648, 432, 432, 648 and 540.
					switch (n) {
					case 0:
						layoutParams.width = (int) (dm.widthPixels * 1.8f / 3.0f);
						layoutParams.height = dm.heightPixels / 6;
						break;
					case 1:
						layoutParams.width = (int) (dm.widthPixels * 1.2f / 3.0f);
						layoutParams.height = dm.heightPixels / 6;
						break;
					case 2:
						layoutParams.width = (int) (dm.widthPixels * 1.2 / 3.0);
						layoutParams.height = dm.heightPixels / 6;
						break;
					case 3:
						layoutParams.width = (int) (dm.widthPixels * 1.8f / 3.0f);
						layoutParams.height = dm.heightPixels / 6;
						break;
					case 4:
						layoutParams.width = dm.widthPixels / 2;
						layoutParams.height = dm.heightPixels / 6;
						break;
					}
					n++;
					layoutParams.setMargins(10, 5, 10, 5);
					view.setLayoutParams(layoutParams);

					ImageView img = (ImageView) view.findViewById(R.id.lay1_img);
					TextView txt = (TextView) view.findViewById(R.id.lay1_txt);
					// Ordinary tiles show the bean's own name, unlike slot 7's fixed label.
					txt.setText(bean.getName());
					
					if (bean.getIcon() != null && bean.getIcon().length() > 0) {
						if (MyUtil.checkNet(this)) {

							AsyncImageLoader.ShowViews(bean.getIcon(), img);
						} else {
							if(YidongApplication.mMark.getAsBitmap(bean.getIcon())!=null) {

								AsyncImageLoader.ShowMark(bean.getIcon(), img);
							}

						}
					}
					

					// Each tile listener owns one intent field, and it keeps its value across
					// clicks on that tile. Branches that assign this field fall through to the
					// shared launch block at the end. Branches that start an activity themselves
					// declare a local Intent with the same name, leave this field untouched and do
					// not use that block.
					view.setOnClickListener(new OnClickListener() {
						Intent intent = null;

						@Override
						public void onClick(View v) {

							// Routing runs on a new thread for every tap rather than on the UI
							// thread, so two quick taps give two independent threads that both
							// write App state.
							new Thread() {

								@Override
								public void run() {
									// Gives this worker thread a Looper, which Toast.makeText
									// needs when it is called off the main thread.
									Looper.prepare();
									// Offline taps only toast the net_error string, and nothing is
									// launched.
									if (net_isOK) {

										// A tile whose bean has a null or empty child list shows
										// the no-data toast instead, because every branch below
										// reads child 0.
										if (bean.getCustomerData() != null && bean.getCustomerData().size() > 0) {

											// The first child's id becomes the application's event
											// id before any branch runs, including branches that
											// end in a toast or a login redirect.
											YidongApplication.App
													.seteventid(bean.getCustomerData().get(0).getId_N());

											// tid, the first child's type code, selects one branch
											// of the chain below; the tid.equals calls throw
											// NullPointerException if it is null.
											String tid = bean.getCustomerData().get(0).getTid_N();

											if (tid.equals("1")) {
												// 新闻资讯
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

												// With style "2", a module that has more than one
												// child opens NavigationColumnActivity; with one
												// child, or any other style, its own screen opens.
												// For example, style "2" with children [a, b] goes
												// to NavigationColumnActivity, and style "1" with
												// the same children goes to NewsActivity. Writing
												// "2".equals(...) lets a null style fall to the else
												// branch.
												if ("2".equals(YidongApplication.App.getStyleBean().getStyle())) {

													if (bean.getCustomerData().size() > 1) {

														intent = new Intent(mActivity, NavigationColumnActivity.class);
													} else {
														intent = new Intent(mActivity, NewsActivity.class);
													}
												} else {
													intent = new Intent(mActivity, NewsActivity.class);
												}

											} else if (tid.equals("27")) {
												// 微视频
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

												// Same style-and-count rule as the news branch, with
												// VideoModelActivity as the single-child screen.
												if ("2".equals(YidongApplication.App.getStyleBean().getStyle())) {

													if (bean.getCustomerData().size() > 1) {
														intent = new Intent(mActivity, NavigationColumnActivity.class);
													} else {
														intent = new Intent(mActivity, VideoModelActivity.class);
													}
												} else {
													intent = new Intent(mActivity, VideoModelActivity.class);
												}
											} else if (tid.equals("26")) {
												// 玩吧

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

												// Same rule again, with CircleActivity as the
												// single-child screen.
												if ("2".equals(YidongApplication.App.getStyleBean().getStyle())) {

													if (bean.getCustomerData().size() > 1) {
														intent = new Intent(mActivity, NavigationColumnActivity.class);
													} else {
														intent = new Intent(mActivity, CircleActivity.class);
													}
												} else {
													intent = new Intent(mActivity, CircleActivity.class);
												}

											} else if (tid.equals("21")) {
												// 社交分享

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

												// The share branch never assigns an intent. When a
												// style bean exists it calls
												// HttpInterface.getIndexShare with this activity;
												// otherwise the tap only updates App.which.
												if (YidongApplication.App.getStyleBean() != null) {
													HttpInterface.getIndexShare(mActivity);
												}

											} else if (tid.equals("22")) {
												// 我的收藏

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

												// Starts CollectionActivity here through a local
												// intent, so the data and name extras from the
												// shared launch block are not sent.
												Intent intent = new Intent(mActivity, CollectionActivity.class);
												mActivity.startActivity(intent);
												mActivity.overridePendingTransition(R.anim.zoomin,
														R.anim.zoomout);

											} else if (tid.equals("25")) {
												// 二维码扫描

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

												// Opens the CaptureActivity scanner directly, also
												// without extras.
												Intent intent = new Intent(mActivity, CaptureActivity.class);
												mActivity.startActivity(intent);
												mActivity.overridePendingTransition(R.anim.zoomin,
														R.anim.zoomout);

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

												// Type 23 uses the style rule with DiyInfoActivity
												// as the single-child screen.
												if ("2".equals(YidongApplication.App.getStyleBean().getStyle())) {

													if (bean.getCustomerData().size() > 1) {
														intent = new Intent(mActivity, NavigationColumnActivity.class);
													} else {
														intent = new Intent(mActivity, DiyInfoActivity.class);
													}
												} else {
													intent = new Intent(mActivity, DiyInfoActivity.class);
												}

											} else if (tid.equals("24")) {
												// 购物车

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

												// Each tap generates a new cart key with
												// MyUtil.generateCarKey and passes it as the cartkey
												// extra; the cart screen is started directly,
												// without the module data bundle.
												String cartkey = MyUtil.generateCarKey();

												Intent intent = new Intent(mActivity, ShoppingCarActivity.class);
												intent.putExtra("cartkey", cartkey);
												mActivity.startActivity(intent);
												mActivity.overridePendingTransition(R.anim.zoomin,
														R.anim.zoomout);

											} else if (tid.equals("2")) {
												// 图集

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

												// In this builder the album, goods, sign-up and most
												// plain types open their screen with no style check;
												// index applies the multi-child rule to many of
												// them.
												intent = new Intent(mActivity, AlbumActivity.class);

											} else if (tid.equals("3")) {
												// 商品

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

												intent = new Intent(mActivity, CommodityActivity.class);

											} else if(tid.equals("31")) {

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

												// Type 31 opens MyWebViewActivity with ZXing_Result
												// set to "31" and returns from run at once, so
												// neither the shared launch block nor the Looper
												// calls at the end run for this type.
												intent = new Intent(BindexActivity.this.mActivity, MyWebViewActivity.class);

												intent.putExtra("ZXing_Result", "31");
												startActivity(intent);
												overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
												return;
											}
											
											else if (tid.equals("4")) {
												// 活动报名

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

												intent = new Intent(mActivity, SignUpActivity.class);

											} else if (tid.equals("5")) {
												// 优惠券使用记录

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

												intent = new Intent(mActivity, CouponListActivity.class);

											} else if (tid.equals("6")) {
												// 定位导航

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

												// Type 6 opens MyMapActivity; type 102 further down
												// opens a different map class, JZMapActivity.
												intent = new Intent(mActivity, MyMapActivity.class);

											} else if (tid.equals("7")) {
												// 消息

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

												intent = new Intent(mActivity, SmsActivity.class);

											} else if (tid.equals("8")) {
												// 关于我们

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

												intent = new Intent(mActivity, AboutUsActivity.class);

											} else if (tid.equals("9")) {

											} else if (tid.equals("10")) {
												// 提问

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

												intent = new Intent(mActivity, AskActivity.class);

											} else if (tid.equals("11")) {
												// 在线客服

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

												intent = new Intent(mActivity, OnlineServiceActivity.class);

											} else if (tid.equals("12")) {
												// 评论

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

												intent = new Intent(mActivity, NewsCommentActivity.class);

											} else if (tid.equals("13")) {
												// 常见问答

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

												intent = new Intent(mActivity, FAQActivity.class);

											} else if (tid.equals("14")) {
												// 搜索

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

												// The search tile uses its own local intent1 and
												// starts SearchActivity directly, with no data or
												// input extras.
												Intent intent1 = new Intent(mActivity, SearchActivity.class);
												mActivity.startActivity(intent1);
												mActivity.overridePendingTransition(R.anim.zoomin,
														R.anim.zoomout);

											} else if (tid.equals("17")) {
												// 单页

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

												intent = new Intent(mActivity, OnePagerActivity.class);

											} else if (tid.equals("18")) {
												// 广告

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

												intent = new Intent(mActivity, AdListActivity.class);

											} else if (tid.equals("15")) {
												// 自定义信息提交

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

												// Type 15 uses the style rule with DiyActivity as
												// the single-child screen.
												if ("2".equals(YidongApplication.App.getStyleBean().getStyle())) {

													if (bean.getCustomerData().size() > 1) {
														intent = new Intent(mActivity, NavigationColumnActivity.class);
													} else {
														intent = new Intent(mActivity, DiyActivity.class);
													}
												} else {
													intent = new Intent(mActivity, DiyActivity.class);
												}

											} else if (tid.equals("19")) {
												// 个人记录
												if (YidongApplication.App.getCurrentBean() == null) {
													// Reached only with no current user: types 19 and 20
													// send the tap to LoginNewActivity with
													// IndexActivity's class name as
													// login_success_activity, and return before
													// App.which is touched or the shared launch runs.
													Intent intent = new Intent(mActivity, LoginNewActivity.class);
													intent.putExtra("login_success_activity", IndexActivity.class.getName());
													mActivity.startActivity(intent);
													mActivity.overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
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

												// Logged-in users reach IndividualCenterActivity
												// through the shared launch, so it receives the
												// child list and the tile name.
												intent = new Intent(mActivity, IndividualCenterActivity.class);

											} else if (tid.equals("29")) {

												// 查看参数设置
												if (YidongApplication.App.getCurrentBean() != null) {

													// 游客不能查看参数介绍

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

													// A logged-in user gets the which cascade and
													// DescriptionActivity, or NavigationColumnActivity
													// in style "2" with several children.
													if ("2".equals(YidongApplication.App.getStyleBean().getStyle())) {

														if (bean.getCustomerData().size() > 1) {
															intent = new Intent(mActivity, NavigationColumnActivity.class);
														} else {
															intent = new Intent(mActivity, DescriptionActivity.class);
														}
													} else {
														intent = new Intent(mActivity, DescriptionActivity.class);
													}

												} else {
													// Guests skip the which cascade and go to
													// GoLogingActivity. The style-"2" multi-child rule
													// still applies, so a guest can land on
													// NavigationColumnActivity instead.
													if ("2".equals(YidongApplication.App.getStyleBean().getStyle())) {

														if (bean.getCustomerData().size() > 1) {
															intent = new Intent(mActivity, NavigationColumnActivity.class);
														} else {
															intent = new Intent(mActivity, GoLogingActivity.class);
														}
													} else {
														intent = new Intent(mActivity, GoLogingActivity.class);
													}

												}

											} else if (tid.equals("20")) {
												// Same login gate as type 19, leading to
												// IndividualCenterActivity once a user is current.
												if (YidongApplication.App.getCurrentBean() == null) {
													Intent intent = new Intent(mActivity, LoginNewActivity.class);
													intent.putExtra("login_success_activity", IndexActivity.class.getName());
													mActivity.startActivity(intent);
													mActivity.overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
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

												intent = new Intent(mActivity, IndividualCenterActivity.class);

											} else if (bean.getCustomerData().get(0).getTid_N().equals("15")) {

											} else if (tid.equals("102")) {
												// 定位系统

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

												// Type 102 opens JZMapActivity through the shared
												// launch block.
												intent = new Intent(mActivity, JZMapActivity.class);

											} else if (tid.equals("101")) {
												// bbs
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

												intent = new Intent(mActivity, ForumActivity.class);

											} else if (tid.equals("16")) {
												// 生活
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

												// Type 16 uses the style rule with ShengHuoActivity
												// as the single-child screen.
												if ("2".equals(YidongApplication.App.getStyleBean().getStyle())) {

													if (bean.getCustomerData().size() > 1) {
														intent = new Intent(mActivity, NavigationColumnActivity.class);
													} else {
														intent = new Intent(mActivity, ShengHuoActivity.class);
													}
												} else {
													intent = new Intent(mActivity, ShengHuoActivity.class);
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

												// Type 103 always opens XinxiIndexActivity, with no
												// style check.
												intent = new Intent(mActivity, XinxiIndexActivity.class);

											} else {
												// Any other type code is shown in a long toast
												// together with a not-found message, and run returns
												// without launching anything or reaching the Looper
												// calls.
												Toast.makeText(mActivity, "id为: " + bean.getCustomerData().get(0).getTid_N()
														+ "  没有找到系统模型", Toast.LENGTH_LONG).show();
												return;
											}

											// Shared launch for branches that set the intent
											// field: the whole child list goes in as the
											// Serializable extra "data" and the tile's name as
											// "name", followed by the zoom transition. For
											// example, a news tile named X with one child under
											// style "1" starts NewsActivity with data = [child]
											// and name = X.
											if (intent != null) {
												Bundle b = new Bundle();
												b.putSerializable("data", bean.getCustomerData());
												intent.putExtras(b);
												intent.putExtra("name", bean.getName());

												mActivity.startActivity(intent);
												mActivity.overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
											}
											// This path calls quit here and again at the end of
											// run; the second call on a looper that is already
											// quitting has no effect.
											Looper.myLooper().quit();
										} else {
											// Same no-data toast as for a tile with no children;
											// nothing is launched.
											Toast.makeText(mActivity, "该模块没有数据", Toast.LENGTH_LONG).show();
										}

									} else {
										Toast.makeText(mActivity, mActivity.getString(R.string.net_error),
												Toast.LENGTH_LONG).show();
									}

									Looper.myLooper().quit();
									// loop() on a looper that has already been told to quit
									// returns at once, so the thread ends instead of waiting on
									// its empty queue.
									Looper.loop();
								}

							}.start();

						}
					});

					layitem.addView(view);
				}
			}
			// Every row is added to mainView after its two cells are built, so mainView ends with
			// exactly rows children.
			mainView.addView(layitem);
		}
	}

	/**
	 * Builds the grid that myHandleMessage actually draws: up to rows x 2 bgrid4 cells, two
	 * equal-weight cells per row, each showing a bundled drawable chosen by slot instead of a
	 * downloaded icon. Unlike index2 it stops filling once n reaches the list size, so shorter
	 * lists are accepted. Its click routing matches index2, except that more module types apply
	 * the style-"2" multi-child rule.
	 */
	private void index(ArrayList<IndexBean> indexDatas) {
		mainView.removeAllViews();
		// Eight drawables indexed by slot number; slot 7 takes the last one, s10. n never passes 7
		// because the grid has only rows * 2 = 8 slots.
		int[] photos = { R.drawable.s1, R.drawable.s2, R.drawable.s3, R.drawable.s4, R.drawable.s5, R.drawable.s6,
				R.drawable.s7, R.drawable.s10 };
		int n = 0;
		for (int i = 0; i < rows; i++) {
			LinearLayout layitem = new LinearLayout(mActivity);
			LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			// Rows are three fifths of the screen width and a quarter of the width tall, so their
			// shape does not depend on screen height. At 1080 px wide a row is 648 x 270 px, and
			// each of its two cells gets about half before margins.
			param.width = dm.widthPixels * 3 / 5;
			param.height = dm.widthPixels / 4;
			param.setMargins(10, 3, 0, 0);
			layitem.setLayoutParams(param);
			layitem.setOrientation(LinearLayout.HORIZONTAL);
			for (int j = 0; j < 2; j++) {
				// Running out of data only leaves the inner loop; the outer loop still adds the
				// current row and any later ones, half filled or empty. With five entries, row 2
				// holds slot 4 alone and row 3 is added with no cells.
				if (n >= indexDatas.size()) {
					break;
				}
				// Slot 7 is the more tile, as in index2: it has the fixed 更多 label and photos[7],
				// and it opens ListActivity and then finishes this activity.
				if (n == 7) {
					final IndexBean bean = indexDatas.get(n);
					View view = LayoutInflater.from(mActivity).inflate(R.layout.bgrid4, null);
					// Width 0 with weight 1 makes the two cells of a row share its width equally,
					// because no per-slot width is set in this builder.
					LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
					bindItem(view, n);
					layoutParams.setMargins(0, 5, 10, 0);
					view.setLayoutParams(layoutParams);

					ImageView img = (ImageView) view.findViewById(R.id.lay1_img);
					TextView txt = (TextView) view.findViewById(R.id.lay1_txt);
					txt.setText("更多");
					img.setBackgroundResource(photos[n]);
					n++;

					if (bean.getIcon() != null && bean.getIcon().length() > 0) {
						if (MyUtil.checkNet(this)) {

						} else {

						}
					}
					view.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {

							Intent intent = new Intent(mActivity, ListActivity.class);
							startActivity(intent);
							overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
							finish();
						}
					});
					layitem.addView(view);
				} else {
					final IndexBean bean = indexDatas.get(n);
					View view = LayoutInflater.from(mActivity).inflate(R.layout.bgrid4, null);
					LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
					bindItem(view, n);
					layoutParams.setMargins(0, 5, 10, 0);
					view.setLayoutParams(layoutParams);
					ImageView img = (ImageView) view.findViewById(R.id.lay1_img);
					TextView txt = (TextView) view.findViewById(R.id.lay1_txt);
					txt.setText(bean.getName());
					// In this branch n is at most 6 while rows is 4, so every ordinary slot gets
					// its drawable; the check keeps photos from being indexed past its eight
					// entries if the grid grows.
					if (n < photos.length) {
						img.setBackgroundResource(photos[n]);
					}

					n++;

					if (bean.getIcon() != null && bean.getIcon().length() > 0) {
						if (MyUtil.checkNet(this)) {
						} else {
						}
					}

					// Same per-tile intent field and local-shadowing behaviour as the listeners in
					// index2.
					view.setOnClickListener(new OnClickListener() {
						Intent intent = null;

						@Override
						public void onClick(View v) {

							new Thread() {

								@Override
								public void run() {
									// As in index2, the worker thread prepares a Looper so it can
									// show toasts, and it checks the network and child list before
									// routing.
									Looper.prepare();
									if (net_isOK) {

										if (bean.getCustomerData() != null && bean.getCustomerData().size() > 0) {

											YidongApplication.App
													.seteventid(bean.getCustomerData().get(0).getId_N());

											String tid = bean.getCustomerData().get(0).getTid_N();

											if (tid.equals("1")) {
												//新闻资讯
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

												if ("2".equals(YidongApplication.App.getStyleBean().getStyle())) {

													if (bean.getCustomerData().size() > 1) {

														intent = new Intent(mActivity, NavigationColumnActivity.class);
													} else {
														intent = new Intent(mActivity, NewsActivity.class);
													}
												} else {
													intent = new Intent(mActivity, NewsActivity.class);
												}

											} else if (tid.equals("27")) {
												//微视频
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

												if ("2".equals(YidongApplication.App.getStyleBean().getStyle())) {

													if (bean.getCustomerData().size() > 1) {
														intent = new Intent(mActivity, NavigationColumnActivity.class);
													} else {
														intent = new Intent(mActivity, VideoModelActivity.class);
													}
												} else {
													intent = new Intent(mActivity, VideoModelActivity.class);
												}
											} else if (tid.equals("26")) {
												//玩吧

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

												if ("2".equals(YidongApplication.App.getStyleBean().getStyle())) {

													if (bean.getCustomerData().size() > 1) {
														intent = new Intent(mActivity, NavigationColumnActivity.class);
													} else {
														intent = new Intent(mActivity, CircleActivity.class);
													}
												} else {
													intent = new Intent(mActivity, CircleActivity.class);
												}

											} else if (tid.equals("21")) {
												//社交分享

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

												// As in index2, sharing calls
												// HttpInterface.getIndexShare only when a style bean
												// exists, and leaves the intent field unset.
												if (YidongApplication.App.getStyleBean() != null) {
													HttpInterface.getIndexShare(mActivity);
												}

											} else if (tid.equals("22")) {
												//我的收藏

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

												Intent intent = new Intent(mActivity, CollectionActivity.class);
												mActivity.startActivity(intent);
												mActivity.overridePendingTransition(R.anim.zoomin,
														R.anim.zoomout);

											} else if (tid.equals("25")) {
												//二维码扫描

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

												Intent intent = new Intent(mActivity, CaptureActivity.class);
												mActivity.startActivity(intent);
												mActivity.overridePendingTransition(R.anim.zoomin,
														R.anim.zoomout);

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

												if ("2".equals(YidongApplication.App.getStyleBean().getStyle())) {

													if (bean.getCustomerData().size() > 1) {
														intent = new Intent(mActivity, NavigationColumnActivity.class);
													} else {
														intent = new Intent(mActivity, DiyInfoActivity.class);
													}
												} else {
													intent = new Intent(mActivity, DiyInfoActivity.class);
												}

											} else if (tid.equals("24")) {
												//购物车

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

												// A new cart key is generated on every tap and
												// passed directly to ShoppingCarActivity.
												String cartkey = MyUtil.generateCarKey();

												Intent intent = new Intent(mActivity, ShoppingCarActivity.class);
												intent.putExtra("cartkey", cartkey);
												mActivity.startActivity(intent);
												mActivity.overridePendingTransition(R.anim.zoomin,
														R.anim.zoomout);

											} else if (tid.equals("2")) {
												//图集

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

												// Unlike index2, the album type applies the
												// style-"2" multi-child rule here.
												if ("2".equals(YidongApplication.App.getStyleBean().getStyle())) {

													if (bean.getCustomerData().size() > 1) {
														intent = new Intent(mActivity, NavigationColumnActivity.class);
													} else {
														intent = new Intent(mActivity, AlbumActivity.class);
													}
												} else {
													intent = new Intent(mActivity, AlbumActivity.class);
												}

											} else if (tid.equals("3")) {
												//商品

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

												intent = new Intent(mActivity, CommodityActivity.class);
											} else if(tid.equals("31")) {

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

												// Type 31 returns straight out of run after starting
												// the web view, skipping the shared launch and the
												// Looper calls.
												intent = new Intent(BindexActivity.this.mActivity, MyWebViewActivity.class);

												intent.putExtra("ZXing_Result", "31");
												startActivity(intent);
												overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
												return;
											}
											
											else if (tid.equals("4")) {
												//活动报名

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

												// From here on, sign-up, coupons, map, messages,
												// about, ask, online service, FAQ, single page and
												// ads also take the style-"2" multi-child route to
												// NavigationColumnActivity, which index2 does not do
												// for them.
												if ("2".equals(YidongApplication.App.getStyleBean().getStyle())) {

													if (bean.getCustomerData().size() > 1) {
														intent = new Intent(mActivity, NavigationColumnActivity.class);
													} else {
														intent = new Intent(mActivity, SignUpActivity.class);
													}
												} else {
													intent = new Intent(mActivity, SignUpActivity.class);
												}

											} else if (tid.equals("5")) {
												//优惠券使用记录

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

												if ("2".equals(YidongApplication.App.getStyleBean().getStyle())) {

													if (bean.getCustomerData().size() > 1) {
														intent = new Intent(mActivity, NavigationColumnActivity.class);
													} else {
														intent = new Intent(mActivity, CouponListActivity.class);
													}
												} else {
													intent = new Intent(mActivity, CouponListActivity.class);
												}

											} else if (tid.equals("6")) {
												//定位导航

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

												if ("2".equals(YidongApplication.App.getStyleBean().getStyle())) {

													if (bean.getCustomerData().size() > 1) {
														intent = new Intent(mActivity, NavigationColumnActivity.class);
													} else {
														intent = new Intent(mActivity, MyMapActivity.class);
													}
												} else {
													intent = new Intent(mActivity, MyMapActivity.class);
												}

											} else if (tid.equals("7")) {
												//消息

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

												if ("2".equals(YidongApplication.App.getStyleBean().getStyle())) {

													if (bean.getCustomerData().size() > 1) {
														intent = new Intent(mActivity, NavigationColumnActivity.class);
													} else {
														intent = new Intent(mActivity, SmsActivity.class);
													}
												} else {
													intent = new Intent(mActivity, SmsActivity.class);
												}

											} else if (tid.equals("8")) {
												//关于我们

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

												if ("2".equals(YidongApplication.App.getStyleBean().getStyle())) {

													if (bean.getCustomerData().size() > 1) {
														intent = new Intent(mActivity, NavigationColumnActivity.class);
													} else {
														intent = new Intent(mActivity, AboutUsActivity.class);
													}
												} else {
													intent = new Intent(mActivity, AboutUsActivity.class);
												}

											} else if (tid.equals("9")) {

											} else if (tid.equals("10")) {
												//提问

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

												if ("2".equals(YidongApplication.App.getStyleBean().getStyle())) {

													if (bean.getCustomerData().size() > 1) {
														intent = new Intent(mActivity, NavigationColumnActivity.class);
													} else {
														intent = new Intent(mActivity, AskActivity.class);
													}
												} else {
													intent = new Intent(mActivity, AskActivity.class);
												}

											} else if (tid.equals("11")) {
												//在线客服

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

												if ("2".equals(YidongApplication.App.getStyleBean().getStyle())) {

													if (bean.getCustomerData().size() > 1) {
														intent = new Intent(mActivity, NavigationColumnActivity.class);
													} else {
														intent = new Intent(mActivity, OnlineServiceActivity.class);
													}
												} else {
													intent = new Intent(mActivity, OnlineServiceActivity.class);
												}

											} else if (tid.equals("12")) {
												//评论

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

												// Comments (type 12) opens NewsCommentActivity
												// directly, with no style check, in both builders.
												intent = new Intent(mActivity, NewsCommentActivity.class);

											} else if (tid.equals("13")) {
												//常见问答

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

												if ("2".equals(YidongApplication.App.getStyleBean().getStyle())) {

													if (bean.getCustomerData().size() > 1) {
														intent = new Intent(mActivity, NavigationColumnActivity.class);
													} else {
														intent = new Intent(mActivity, FAQActivity.class);
													}
												} else {
													intent = new Intent(mActivity, FAQActivity.class);
												}

											} else if (tid.equals("14")) {
												//搜索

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

												Intent intent1 = new Intent(mActivity, SearchActivity.class);
												mActivity.startActivity(intent1);
												mActivity.overridePendingTransition(R.anim.zoomin,
														R.anim.zoomout);

											} else if (tid.equals("17")) {
												//单页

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

												if ("2".equals(YidongApplication.App.getStyleBean().getStyle())) {

													if (bean.getCustomerData().size() > 1) {
														intent = new Intent(mActivity, NavigationColumnActivity.class);
													} else {
														intent = new Intent(mActivity, OnePagerActivity.class);
													}
												} else {
													intent = new Intent(mActivity, OnePagerActivity.class);
												}

											} else if (tid.equals("18")) {
												//广告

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

												if ("2".equals(YidongApplication.App.getStyleBean().getStyle())) {

													if (bean.getCustomerData().size() > 1) {
														intent = new Intent(mActivity, NavigationColumnActivity.class);
													} else {
														intent = new Intent(mActivity, AdListActivity.class);
													}
												} else {
													intent = new Intent(mActivity, AdListActivity.class);
												}

											} else if (tid.equals("15")) {
												//自定义信息提交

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

												if ("2".equals(YidongApplication.App.getStyleBean().getStyle())) {

													if (bean.getCustomerData().size() > 1) {
														intent = new Intent(mActivity, NavigationColumnActivity.class);
													} else {
														intent = new Intent(mActivity, DiyActivity.class);
													}
												} else {
													intent = new Intent(mActivity, DiyActivity.class);
												}

											} else if (tid.equals("19")) {
												//个人记录
												if (YidongApplication.App.getCurrentBean() == null) {
													// Guests tapping type 19 are sent to login with
													// IndexActivity as the after-login screen, and the
													// tap ends there.
													Intent intent = new Intent(mActivity, LoginNewActivity.class);
													intent.putExtra("login_success_activity", IndexActivity.class.getName());
													mActivity.startActivity(intent);
													mActivity.overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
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

												intent = new Intent(mActivity, IndividualCenterActivity.class);

											} else if (tid.equals("29")) {

												//查看参数设置
												if (YidongApplication.App.getCurrentBean() != null) {

													//游客不能查看参数介绍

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

													if ("2".equals(YidongApplication.App.getStyleBean().getStyle())) {

														if (bean.getCustomerData().size() > 1) {
															intent = new Intent(mActivity, NavigationColumnActivity.class);
														} else {
															intent = new Intent(mActivity, DescriptionActivity.class);
														}
													} else {
														intent = new Intent(mActivity, DescriptionActivity.class);
													}

												} else {
													// Guests are routed to GoLogingActivity under the
													// same multi-child rule, without updating App.which.
													if ("2".equals(YidongApplication.App.getStyleBean().getStyle())) {

														if (bean.getCustomerData().size() > 1) {
															intent = new Intent(mActivity, NavigationColumnActivity.class);
														} else {
															intent = new Intent(mActivity, GoLogingActivity.class);
														}
													} else {
														intent = new Intent(mActivity, GoLogingActivity.class);
													}

												}

											} else if (tid.equals("20")) {
												if (YidongApplication.App.getCurrentBean() == null) {
													Intent intent = new Intent(mActivity, LoginNewActivity.class);
													intent.putExtra("login_success_activity", IndexActivity.class.getName());
													mActivity.startActivity(intent);
													mActivity.overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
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

												intent = new Intent(mActivity, IndividualCenterActivity.class);

											} else if (bean.getCustomerData().get(0).getTid_N().equals("15")) {

											} else if (tid.equals("102")) {
												//定位系统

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

												intent = new Intent(mActivity, JZMapActivity.class);

											} else if (tid.equals("101")) {
												//bbs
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

												intent = new Intent(mActivity, ForumActivity.class);

											} else if (tid.equals("16")) {
												//生活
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

												if ("2".equals(YidongApplication.App.getStyleBean().getStyle())) {

													if (bean.getCustomerData().size() > 1) {
														intent = new Intent(mActivity, NavigationColumnActivity.class);
													} else {
														intent = new Intent(mActivity, ShengHuoActivity.class);
													}
												} else {
													intent = new Intent(mActivity, ShengHuoActivity.class);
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

												intent = new Intent(mActivity, XinxiIndexActivity.class);

											} else {
												// Unknown type codes toast and return; a new module
												// type needs its own branch in both this chain and
												// index2's.
												Toast.makeText(mActivity, "id为: " + bean.getCustomerData().get(0).getTid_N()
														+ "  没有找到系统模型", Toast.LENGTH_LONG).show();
												return;
											}

											// Shared launch: the child list goes as the "data"
											// extra and the tile's name as "name".
											if (intent != null) {
												Bundle b = new Bundle();
												b.putSerializable("data", bean.getCustomerData());
												intent.putExtras(b);
												intent.putExtra("name", bean.getName());

												mActivity.startActivity(intent);
												mActivity.overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
											}
											Looper.myLooper().quit();
										} else {
											Toast.makeText(mActivity, "该模块没有数据", Toast.LENGTH_LONG).show();
										}

									} else {
										Toast.makeText(mActivity, mActivity.getString(R.string.net_error),
												Toast.LENGTH_LONG).show();
									}

									Looper.myLooper().quit();
									Looper.loop();
								}

							}.start();

						}
					});

					layitem.addView(view);
				}
			}
			mainView.addView(layitem);
		}
	}

	/**
	 * Consumes the back key by returning true and shows a confirmation dialog instead of leaving
	 * at once; any other key goes to the default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			AlertDialog.Builder alertDialog = new AlertDialog.Builder(mActivity);
			alertDialog.setTitle("消息");
			alertDialog.setMessage("确认退出!");
			// The cancel handler is empty; pressing the button closes the dialog and the screen
			// stays.
			alertDialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {

				}
			});
			alertDialog.setPositiveButton("确认", new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					// On confirm, every entry in App.activities that is non-null and not already
					// finishing is finished, and then System.exit(0) ends the whole process.
					for (int i = 0; i < YidongApplication.App.activities.size(); i++) {
						if (YidongApplication.App.activities.get(i) != null
								&& !YidongApplication.App.activities.get(i).isFinishing()) {
							YidongApplication.App.activities.get(i).finish();
						}
					}
					System.exit(0);
				}
			});
			alertDialog.show();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Handles results posted to this activity. The Bundle's "msg" string carries the JSON, and
	 * msg.what chooses the parse: 1 for a customer record, 5 for the index module list. Other what
	 * values do nothing after the base handler.
	 */
	@Override
	protected void myHandleMessage(Message msg) {
		super.myHandleMessage(msg);

		Bundle bundle = msg.getData();
		String content = bundle.getString("msg");
		// An empty-string payload counts as a toast-only message: it closes the progress indicator
		// and returns before any parsing. A null payload is not caught here and goes on to the
		// switch.
		if (content != null && content.equals("")) {
			makeToast(content);
			closeProgress();
			return;
		}
		switch (msg.what) {

		case 1:
			closeProgress();
			try {
				// Only the first array element is parsed into a CustomerBean and stored in
				// customer; an empty array leaves customer unchanged. A JSONException is printed
				// and otherwise ignored.
				JSONArray jsonArray = new JSONArray(content);
				if (jsonArray.length() > 0) {
					JSONObject json = jsonArray.getJSONObject(0);

					JsonObjectParse parse = new JsonObjectParse(json.toString(), CustomerBean.class);
					CustomerBean bean = (CustomerBean) parse.getObj();
					customer = bean;

				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		case 5:
			closeProgress();

			try {
				// Each array element becomes an IndexBean. Its optional "module" array becomes the
				// bean's list of CustomerNavigationBean children, which tile routing reads from
				// index 0.
				JSONArray jsonArray = new JSONArray(content);
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject json = jsonArray.getJSONObject(i);

					JsonObjectParse parse = new JsonObjectParse(json.toString(), IndexBean.class);
					IndexBean bean = (IndexBean) parse.getObj();

					if (json.has("module")) {
						JSONArray itemArray = json.getJSONArray("module");
						ArrayList<CustomerNavigationBean> customerList = new ArrayList<CustomerNavigationBean>();

						for (int j = 0; j < itemArray.length(); j++) {
							JSONObject itemJson = itemArray.getJSONObject(j);

							JsonObjectParse itemParse = new JsonObjectParse(itemJson.toString(),
									CustomerNavigationBean.class);
							CustomerNavigationBean itemBean = (CustomerNavigationBean) itemParse.getObj();
							customerList.add(itemBean);
							// A child whose id equals "13137" also sets the application's tid and
							// event id; if several children match, the last one parsed decides.
							if ("13137".equals(itemBean.getId_N())) {
							
								YidongApplication.App.setTid(itemBean.getTid_N());
								YidongApplication.App.seteventid(itemBean.getId_N());
							}
						}

						bean.setCustomerData(customerList);
					}

					// Beans are appended and the list is never cleared here, so a second what-5
					// message adds its modules after the first set.
					indexAdapter.mDatas.add(bean);
				}
				// The application is handed the adapter's list before the size check, so it is
				// updated even when the grid is not drawn.
				YidongApplication.App.setIndexBeans(indexAdapter.mDatas);
				// The grid is drawn only when at least six modules arrived and the loop below
				// leaves filled true. Otherwise a toast asks for six modules to be completed
				// before the page can be used.
				if (indexAdapter.mDatas.size() >= 6) {
					boolean filled = false;
					for (int u = 0; u < 6; u++) {
						if (!indexAdapter.mDatas.get(u).getCustomerData().isEmpty()) {

							filled = true;
						} else {
							filled = false;
						}
					}
					if (filled) {
						index(indexAdapter.mDatas);
					} else {
						makeToast("请完善六个模块内容才可以正常使用此页面!");
					}
				} else {
					makeToast("请完善六个模块内容才可以正常使用此页面!");
				}
				closeProgress();
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		}
	}

	/**
	 * Header clicks. The login view first logs out any current user, then, while online, always
	 * opens LoginNewActivity with ImgindexActivity as the screen to show after login. The search
	 * image opens SearchActivity with an empty "input" extra. Offline, both only toast the
	 * net_error string.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.login:
			if (net_isOK) {
				if (YidongApplication.App.getCurrentBean() != null) {
					// Clearing both the current bean and the person info is the logout; the label
					// switches back when onResume next runs.
					YidongApplication.App.setCurrentBean(null);
					YidongApplication.App.setPesernInfo(null);
					makeToast("注销成功!");
				}
				Intent intent = new Intent(mActivity, LoginNewActivity.class);
				intent.putExtra("login_success_activity", ImgindexActivity.class.getName());
				startActivity(intent);
				overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
			} else {
				Toast.makeText(mActivity, mActivity.getString(R.string.net_error), Toast.LENGTH_LONG).show();
			}
			break;
		case R.id.btn:
			if (net_isOK) {
				Intent in = new Intent(mActivity, SearchActivity.class);

				if (in != null) {
					Bundle b = new Bundle();
					String inpurStr = "";
					in.putExtra("input", inpurStr);
					mActivity.startActivity(in);
					mActivity.overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
				}
			} else {
				Toast.makeText(mActivity, mActivity.getString(R.string.net_error), Toast.LENGTH_LONG).show();
			}
			break;
			}
	}

	/* 获取控件 */
	@Override
	protected void initUI() {
		// mainView, rl and loginBtn are used by the grid builders, onCreate's background calls and
		// onResume, so the layout views must be bound here before those run.
		mainView = (LinearLayout) findViewById(R.id.main_view);
		rl = (RelativeLayout) findViewById(R.id.rl);
		loginBtn = (TextView) findViewById(R.id.login);
		btn = (ImageView) findViewById(R.id.btn);

		// Both header views route to this activity's onClick, which dispatches on the view id.
		loginBtn.setOnClickListener(this);
		btn.setOnClickListener(this);
		btn.setOnClickListener(this);
		if(YidongApplication.App.getCurrentBean() != null) {
			loginBtn.setText("登录");
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		super.onResume();
		// Refreshes the login label every time the screen returns to the foreground, for example
		// after LoginNewActivity: 注销 (log out) when a user is current, 登录 (log in) otherwise.
		if(YidongApplication.App.getCurrentBean() != null) {
			loginBtn.setText("注销");
		} else {
			loginBtn.setText("登录");
		}
	}

	@Override
	protected int getTitleType() {
		return 1;
	}

	@Override
	protected int getTitleLayout() {
		return 0;
	}

	/**
	 * Layout resource for this screen; it must contain the main_view, rl, login and btn ids that
	 * initUI looks up.
	 */
	@Override
	protected int getLayoutId() {
		return R.layout.bindex_activity;
	}
}
