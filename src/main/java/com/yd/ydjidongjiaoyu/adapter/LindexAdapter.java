/*
 * Backs a list of home-page entries: each IndexBean becomes a row showing an icon, a name and the
 * title of the entry's first customer-data item. Tapping a row starts a worker thread. That thread
 * checks the host activity's network flag, records an event id and a "which" index in the
 * application singleton, and then picks a target activity from the tid of the first customer-data
 * item. Most targets are launched through a shared intent that carries the customer data, an empty
 * brandid and the entry name. A few are started directly inside their own branch. getIndexData
 * asks HttpInterface to load the list through the handler of whichever host activity created the
 * adapter.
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
import android.widget.LinearLayout;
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
import com.yd.ydjidongjiaoyu.activity.IndividualCenterActivity;
import com.yd.ydjidongjiaoyu.activity.JZMapActivity;
import com.yd.ydjidongjiaoyu.activity.LindexActivity;
import com.yd.ydjidongjiaoyu.activity.LoadingActivity;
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
 * The rows come from mDatas by position, so any position the ListView asks for must stay below
 * mDatas.size().
 */
public class LindexAdapter extends BaseAdapter {
	/**
	 * Public and mutable: callers fill or replace it directly, and getCount, getItem and getView
	 * all read it with no checks beyond those of ArrayList.
	 */
	public ArrayList<IndexBean> mDatas = new ArrayList<IndexBean>();

	/**
	 * Host context. getIndexData casts it to LindexActivity or LoadingActivity, and the click
	 * handler always casts it to LindexActivity, so rows are only clickable safely when the host
	 * is a LindexActivity.
	 */
	Context mContext;
	/**
	 * Theme colour name read once in the constructor; it keeps that value even if the preference
	 * changes later.
	 */
	String appColor;
	// 默认颜色
	String defalutColor = "blue";

	/**
	 * Reads the stored colour under the "appcColor" key from the private "app_setting_msg"
	 * preferences, falling back to "blue" when the key was never written.
	 */
	public LindexAdapter(Context mContext) {
		super();
		this.mContext = mContext;
		SharedPreferences sp = mContext.getSharedPreferences(
				"app_setting_msg", Context.MODE_PRIVATE);
		appColor = sp.getString("appcColor", defalutColor);
	}

	@Override
	public int getCount() {

		// The row count follows mDatas directly; after changing the list the caller must call
		// notifyDataSetChanged for the ListView to pick up the new size.
		return mDatas.size();
	}

	@Override
	public Object getItem(int position) {

		// Returns the IndexBean itself; a position outside the list throws
		// IndexOutOfBoundsException from ArrayList.
		return mDatas.get(position);
	}

	@Override
	public long getItemId(int position) {

		// The position doubles as the id, so an id refers to a different bean once mDatas is
		// reordered.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MyHolder holder;
		// A new holder and view are built when there is no view to recycle, or when the recycled
		// view has no tag stored under the R.layout.li_item key.
		if (null == convertView || null == convertView.getTag(R.layout.li_item)) {
			holder = new MyHolder();
			// The layout comes from the app-wide layout code: "3|14" inflates li_item14, while
			// "3|1" and every other code inflate li_item. Both layouts must contain the four ids
			// looked up below, or the holder fields become null and binding throws.
			if (YidongApplication.App.getlayout()
					.equals("3|1")) {
				// Inflated with a null parent, so the inflater does not apply the layout
				// parameters declared on the root of the XML.
				convertView = LayoutInflater.from(mContext).inflate(
						R.layout.li_item, null);
			} else if (YidongApplication.App.getlayout().equals(
					"3|14")) {
				convertView = LayoutInflater.from(mContext).inflate(
						R.layout.li_item14, null);
			} else {
				convertView = LayoutInflater.from(mContext).inflate(
						R.layout.li_item, null);

			}
			// The holder fields are resolved once per inflated view, so the binding code below
			// needs no further findViewById calls.
			holder.tv_lindex_detail = (TextView) convertView
					.findViewById(R.id.tv_lindex_detail);
			holder.nameTxt = (TextView) convertView.findViewById(R.id.name);
			holder.iconImg = (ImageView) convertView
					.findViewById(R.id.li_item_icon);
			holder.mainItemBackGd = (LinearLayout) convertView
					.findViewById(R.id.main_item);
			convertView.setTag(R.layout.li_item);
		} else {
			// Recycled path: the holder is read back from the view's tag stored under the
			// R.layout.li_item key.
			holder = (MyHolder) convertView.getTag(R.layout.li_item);
		}
		// Final because the click listener and its worker thread read this bean after getView has
		// returned.
		final IndexBean bean = mDatas.get(position);

		// A null or empty icon URL skips image loading entirely.
		if (bean.getIcon() != null && bean.getIcon().length() > 0) {

			// Online, the async loader fetches the icon by URL. Offline, the icon is shown from
			// the mMark cache only when a bitmap for that URL is already there; otherwise the
			// image view is left as it was.
			if (MyUtil.checkNet(mContext)) {
				YidongApplication.AsyncImageLoader.ShowViews(bean.getIcon(),
						holder.iconImg);
			} else {
				if (YidongApplication.mMark.getAsBitmap(bean.getIcon()) != null)
					YidongApplication.AsyncImageLoader.ShowMark(bean.getIcon(),
							holder.iconImg);
			}
		}
		// The detail line shows the title of the first customer-data item; a null or empty list
		// shows a fixed "no data" text instead.
		if (bean.getCustomerData() != null && bean.getCustomerData().size() > 0) {
			holder.tv_lindex_detail.setText(bean.getCustomerData().get(0)
					.getTitle());
		} else {
			holder.tv_lindex_detail.setText("暂无数据");
		}
		// The name is set on every bind, on both the fresh and the recycled path.
		holder.nameTxt.setText(bean.getName());
		// A new listener replaces any earlier one on each bind, so the captured bean always
		// matches the row's current position.
		convertView.setOnClickListener(new View.OnClickListener() {
			// A field of the listener rather than a local, so its value lives across clicks on
			// this row. Most tid branches assign it, and the common launch step near the end reads
			// it.
			Intent intent = null;

			@Override
			public void onClick(View v) {
				// Each click runs on a new thread. Looper.prepare gives that thread a message
				// queue, which Toast.makeText needs when it is called off the main thread.
				new Thread() {
					public void run() {
						Looper.prepare();

						// Requires mContext to be a LindexActivity. Its net_isOK flag gates all
						// routing; when it is false the only result is the network-error toast.
						if (((LindexActivity) mContext).net_isOK) {
							// Routing needs at least one customer-data item, because both the
							// event id and the tid are taken from the item at index 0.
							if (bean.getCustomerData() != null
									&& bean.getCustomerData().size() > 0) {
								// The event id is stored before branching so the target screen can
								// read it from the application singleton. The news branch later
								// overwrites it with the entry's own id.
								YidongApplication.App.seteventid(bean
										.getCustomerData().get(0).getId_N());
								// tid must not be null here, because equals is called on it
								// directly; a null tid throws NullPointerException on this worker
								// thread.
								String tid = bean.getCustomerData().get(0)
										.getTid_N();

								// Each branch first maps the application's isOne..isFour checks to
								// which = 1..4, or 0 when none holds. The checks are tried in that
								// order, so if several are true the lowest number wins.
								if (tid.equals("1")) {// 新闻或者软文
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
									// News also records tid "1" and switches the event id to the
									// entry id, replacing the value taken from the first
									// customer-data item.
									YidongApplication.App.setTid("1");
									YidongApplication.App.seteventid(bean
											.getId_N());
									// Style "2" with more than one customer-data item opens
									// NavigationColumnActivity so the user can choose among the
									// items; one item, or any other style, opens the module screen
									// directly. For example, style "2" with three items goes to
									// NavigationColumnActivity, while style "1" with three items
									// goes to NewsActivity. getStyleBean must not be null at this
									// point.
									if ("2"
											.equals(YidongApplication.App
													.getStyleBean().getStyle())) {

										if (bean.getCustomerData().size() > 1) {
											intent = new Intent(mContext,
													NavigationColumnActivity.class);
										} else {
											intent = new Intent(mContext,
													NewsActivity.class);
										}
									} else {
										intent = new Intent(mContext,
												NewsActivity.class);// 这个地方把想要的数据发过去
									}
								} else if (tid.equals("26")) {
									// tid "26" opens CircleActivity under the same style and
									// item-count rule as news, but leaves tid and the event id as
									// they were.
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

									if ("2"
											.equals(YidongApplication.App
													.getStyleBean().getStyle())) {

										if (bean.getCustomerData().size() > 1) {
											intent = new Intent(mContext,
													NavigationColumnActivity.class);
										} else {
											intent = new Intent(mContext,
													CircleActivity.class);
										}
									} else {
										intent = new Intent(mContext,
												CircleActivity.class);// 这个地方把想要的数据发过去
									}
								} else if (tid.equals("27")) {// 视频模块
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

									// Video follows the news rule: NavigationColumnActivity for
									// style "2" with several items, VideoModelActivity otherwise.
									if ("2"
											.equals(YidongApplication.App
													.getStyleBean().getStyle())) {

										if (bean.getCustomerData().size() > 1) {
											intent = new Intent(mContext,
													NavigationColumnActivity.class);
										} else {
											intent = new Intent(mContext,
													VideoModelActivity.class);
										}
									} else {
										intent = new Intent(mContext,
												VideoModelActivity.class);// 这个地方把想要的数据发过去
									}
								} else if (tid.equals("26")) {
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

									if ("2"
											.equals(YidongApplication.App
													.getStyleBean().getStyle())) {

										if (bean.getCustomerData().size() > 1) {
											intent = new Intent(mContext,
													NavigationColumnActivity.class);
										} else {
											intent = new Intent(mContext,
													CircleActivity.class);
										}
									} else {
										intent = new Intent(mContext,
												CircleActivity.class);// 这个地方把想要的数据发过去
									}
								} else if (tid.equals("2")) {// 相册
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

									// The album branch applies the same style rule, targeting
									// AlbumActivity.
									if ("2"
											.equals(YidongApplication.App
													.getStyleBean().getStyle())) {

										if (bean.getCustomerData().size() > 1) {
											intent = new Intent(mContext,
													NavigationColumnActivity.class);
										} else {
											intent = new Intent(mContext,
													AlbumActivity.class);
										}
									} else {
										intent = new Intent(mContext,
												AlbumActivity.class);// 这个地方把想要的数据发过去
									}

								} else if (tid.equals("3")) {// 商城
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
									// The mall always opens CommodityActivity, with no style or
									// item-count check.
									intent = new Intent(
											mContext,
											CommodityActivity.class);// 这个地方把想要的数据发过去
								} else if (tid.equals("31")) {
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
									// tid "31" opens MyWebViewActivity with "31" as its
									// ZXing_Result extra and starts it at once. The return skips
									// the common step, so this screen receives no customer data,
									// name or brandid.
									intent = new Intent(mContext,
											MyWebViewActivity.class);// 这个地方把想要的数据发过去
									intent.putExtra("ZXing_Result", "31");
									mContext.startActivity(intent);
									((Activity) mContext).overridePendingTransition(
											R.anim.zoomin, R.anim.zoomout);
									return;
								} else if (tid.equals("4")) {// 报名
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

									// Sign-up, then coupons, map, SMS, contact, online chat,
									// online service and FAQ below, each repeat the style "2" rule
									// with their own activity in place of the direct target.
									if ("2"
											.equals(YidongApplication.App
													.getStyleBean().getStyle())) {

										if (bean.getCustomerData().size() > 1) {
											intent = new Intent(mContext,
													NavigationColumnActivity.class);
										} else {
											intent = new Intent(mContext,
													SignUpActivity.class);
										}
									} else {
										intent = new Intent(mContext,
												SignUpActivity.class);// 这个地方把想要的数据发过去
									}
								} else if (tid.equals("5")) {// 优惠券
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

									// Coupons: with style "2" and a single item,
									// CouponListActivity is the target.
									if ("2"
											.equals(YidongApplication.App
													.getStyleBean().getStyle())) {

										if (bean.getCustomerData().size() > 1) {
											intent = new Intent(mContext,
													NavigationColumnActivity.class);
										} else {
											intent = new Intent(mContext,
													CouponListActivity.class);
										}
									} else {
										intent = new Intent(mContext,
												CouponListActivity.class);// 这个地方把想要的数据发过去
									}
								} else if (tid.equals("6")) {// 地图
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

									// Map: the single-item or non-"2" target is MyMapActivity.
									if ("2"
											.equals(YidongApplication.App
													.getStyleBean().getStyle())) {

										if (bean.getCustomerData().size() > 1) {
											intent = new Intent(mContext,
													NavigationColumnActivity.class);
										} else {
											intent = new Intent(mContext,
													MyMapActivity.class);
										}
									} else {
										intent = new Intent(mContext,
												MyMapActivity.class);// 这个地方把想要的数据发过去
									}
								} else if (tid.equals("7")) {// 短信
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

									// SMS: the single-item or non-"2" target is SmsActivity.
									if ("2"
											.equals(YidongApplication.App
													.getStyleBean().getStyle())) {

										if (bean.getCustomerData().size() > 1) {
											intent = new Intent(mContext,
													NavigationColumnActivity.class);
										} else {
											intent = new Intent(mContext,
													SmsActivity.class);
										}
									} else {
										intent = new Intent(mContext,
												SmsActivity.class);// 这个地方把想要的数据发过去
									}
								} else if (tid.equals("8")) {// 联系我们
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

									// Contact: the single-item or non-"2" target is
									// AboutUsActivity.
									if ("2"
											.equals(YidongApplication.App
													.getStyleBean().getStyle())) {

										if (bean.getCustomerData().size() > 1) {
											intent = new Intent(mContext,
													NavigationColumnActivity.class);
										} else {
											intent = new Intent(mContext,
													AboutUsActivity.class);
										}
									} else {
										intent = new Intent(mContext,
												AboutUsActivity.class);// 这个地方把想要的数据发过去
									}
								} else if (tid.equals("9")) {
									// 不打开新页面
								} else if (tid.equals("10")) {// 在线交流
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

									// Online chat: the single-item or non-"2" target is
									// AskActivity.
									if ("2"
											.equals(YidongApplication.App
													.getStyleBean().getStyle())) {

										if (bean.getCustomerData().size() > 1) {
											intent = new Intent(mContext,
													NavigationColumnActivity.class);
										} else {
											intent = new Intent(mContext,
													AskActivity.class);
										}
									} else {
										intent = new Intent(mContext,
												AskActivity.class);// 这个地方把想要的数据发过去
									}
								} else if (tid.equals("11")) {// 在线客服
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

									// Online service: the single-item or non-"2" target is
									// OnlineServiceActivity.
									if ("2"
											.equals(YidongApplication.App
													.getStyleBean().getStyle())) {

										if (bean.getCustomerData().size() > 1) {
											intent = new Intent(mContext,
													NavigationColumnActivity.class);
										} else {
											intent = new Intent(mContext,
													OnlineServiceActivity.class);
										}
									} else {
										intent = new Intent(mContext,
												OnlineServiceActivity.class);// 这个地方把想要的数据发过去
									}
								} else if (tid.equals("12")) {// 在线留言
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
									// Online message always opens NewsCommentActivity without the
									// style rule; search, below, does the same with
									// SearchActivity.
									intent = new Intent(mContext,
											NewsCommentActivity.class);// 这个地方把想要的数据发过去
								} else if (tid.equals("13")) {// 常见问题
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

									// FAQ: the single-item or non-"2" target is FAQActivity.
									if ("2"
											.equals(YidongApplication.App
													.getStyleBean().getStyle())) {

										if (bean.getCustomerData().size() > 1) {
											intent = new Intent(mContext,
													NavigationColumnActivity.class);
										} else {
											intent = new Intent(mContext,
													FAQActivity.class);
										}
									} else {
										intent = new Intent(mContext,
												FAQActivity.class);// 这个地方把想要的数据发过去
									}
								} else if (tid.equals("14")) {// 搜索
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
											SearchActivity.class);// 这个地方把想要的数据发过去
								} else if (tid.equals("15")) {// 自定义表单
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

									// Custom form: style "2" with several items goes to
									// NavigationColumnActivity, otherwise to DiyActivity.
									if ("2"
											.equals(YidongApplication.App
													.getStyleBean().getStyle())) {

										if (bean.getCustomerData().size() > 1) {
											intent = new Intent(mContext,
													NavigationColumnActivity.class);
										} else {
											intent = new Intent(mContext,
													DiyActivity.class);
										}
									} else {
										intent = new Intent(mContext,
												DiyActivity.class);// 这个地方把想要的数据发过去
									}
								} else if (tid.equals("17")) {// 一页模板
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

									// One-page module: the direct target is OnePagerActivity.
									if ("2"
											.equals(YidongApplication.App
													.getStyleBean().getStyle())) {

										if (bean.getCustomerData().size() > 1) {
											intent = new Intent(mContext,
													NavigationColumnActivity.class);
										} else {
											intent = new Intent(mContext,
													OnePagerActivity.class);
										}
									} else {
										intent = new Intent(mContext,
												OnePagerActivity.class);// 这个地方把想要的数据发过去
									}
								} else if (tid.equals("21")) {// 分享app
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

									// Sharing assigns no intent in this branch. It only calls
									// HttpInterface.getIndexShare with the context, and only when
									// a style bean exists.
									if (YidongApplication.App.getStyleBean() != null) {
										HttpInterface.getIndexShare(mContext);
									}
								} else if (tid.equals("22")) {// 我的收藏夹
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
									// Collections, the scanner and the cart start their activities
									// here with their own Intent objects, so they receive none of
									// the extras added in the common step below.
									Intent collectionIntent = new Intent(
											mContext,
											CollectionActivity.class);
									mContext.startActivity(collectionIntent);
									((LindexActivity) mContext)
											.overridePendingTransition(
													R.anim.zoomin,
													R.anim.zoomout);
								} else if (tid.equals("25")) {// 条形码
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
									// The scan screen is CaptureActivity, started with no extras.
									Intent zxingIntent = new Intent(mContext,
											CaptureActivity.class);
									mContext.startActivity(zxingIntent);
									((LindexActivity) mContext)
											.overridePendingTransition(
													R.anim.zoomin,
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

									// tid "23" uses the style rule with DiyInfoActivity as its
									// direct target.
									if ("2"
											.equals(YidongApplication.App
													.getStyleBean().getStyle())) {

										if (bean.getCustomerData().size() > 1) {
											intent = new Intent(mContext,
													NavigationColumnActivity.class);
										} else {
											intent = new Intent(mContext,
													DiyInfoActivity.class);
										}
									} else {
										intent = new Intent(mContext,
												DiyInfoActivity.class);// 这个地方把想要的数据发过去
									}
								} else if (tid.equals("20")) {// 进入购物车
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
									// A new cart key is generated on every click and passed to
									// ShoppingCarActivity as the "cartkey" extra.
									String cartkey = MyUtil.generateCarKey();
									Intent shopcartIntent = new Intent(
											mContext, ShoppingCarActivity.class);
									shopcartIntent.putExtra("cartkey", cartkey);
									mContext.startActivity(shopcartIntent);
									((LindexActivity) mContext)
											.overridePendingTransition(
													R.anim.zoomin,
													R.anim.zoomout);
								} else if (tid.equals("18")) {// 广告列表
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

									// The ad list uses the style rule with AdListActivity as its
									// direct target.
									if ("2"
											.equals(YidongApplication.App
													.getStyleBean().getStyle())) {

										if (bean.getCustomerData().size() > 1) {
											intent = new Intent(mContext,
													NavigationColumnActivity.class);
										} else {
											intent = new Intent(mContext,
													AdListActivity.class);
										}
									} else {
										intent = new Intent(mContext,
												AdListActivity.class);// 这个地方把想要的数据发过去
									}
								} else if (tid.equals("24")) {// 三相册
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
									// The three-album module uses the style rule with
									// ThreeAlbumActivity as its direct target.
									if ("2"
											.equals(YidongApplication.App
													.getStyleBean().getStyle())) {

										if (bean.getCustomerData().size() > 1) {
											intent = new Intent(mContext,
													NavigationColumnActivity.class);
										} else {
											intent = new Intent(mContext,
													ThreeAlbumActivity.class);
										}
									} else {
										intent = new Intent(mContext,
												ThreeAlbumActivity.class);// 这个地方把想要的数据发过去
									}

								} else if (tid.equals("19")) {// 个人中心
									// The personal centre needs a logged-in user. With no current
									// bean the login screen opens, told through
									// "login_success_activity" to come back to LindexActivity, and
									// the branch returns so nothing else is launched.
									if (YidongApplication.App.getCurrentBean() == null) {// 跳转到登陆页面
										Intent loginIntent = new Intent(
												mContext,
												LoginNewActivity.class);
										loginIntent
												.putExtra(
														"login_success_activity",
														LindexActivity.class
																.getName());// 登录成功回到LindexActivity页面
										mContext.startActivity(loginIntent);
										((LindexActivity) mContext)
												.overridePendingTransition(
														R.anim.zoomin,
														R.anim.zoomout);
										return;
									} else {// 跳转到个人中心页面
										// Only the logged-in path updates which; it then reaches
										// IndividualCenterActivity through the common launch step.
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
									}
								} else if (tid.equals("29")) {
									// tid "29" targets DescriptionActivity for a logged-in user
									// and GoLogingActivity otherwise. On both sides, style "2"
									// with several items still sends the user to
									// NavigationColumnActivity.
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
										if ("2"
												.equals(YidongApplication.App
														.getStyleBean()
														.getStyle())) {

											if (bean.getCustomerData().size() > 1) {
												intent = new Intent(mContext,
														NavigationColumnActivity.class);
											} else {
												intent = new Intent(mContext,
														DescriptionActivity.class);
											}
										} else {
											intent = new Intent(
													mContext,
													DescriptionActivity.class);// 这个地方把想要的数据发过去
										}
									} else {
										// On the logged-out side which is not reassigned, so it
										// keeps the value from an earlier click.
										if ("2"
												.equals(YidongApplication.App
														.getStyleBean()
														.getStyle())) {

											if (bean.getCustomerData().size() > 1) {
												intent = new Intent(mContext,
														NavigationColumnActivity.class);
											} else {
												intent = new Intent(
														mContext,
														GoLogingActivity.class);
											}
										} else {
											intent = new Intent(mContext,
													GoLogingActivity.class);// 这个地方把想要的数据发过去
										}
									}
								} else if (bean.getCustomerData().get(0)
										.getTid_N().equals("15")) {// 表单，已在前面处理

								} else if (tid.equals("102")) {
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
									// The map variant "102", the forum "101" and the information
									// system "103" open their screens directly, without the style
									// rule.
									intent = new Intent(mContext,
											JZMapActivity.class);// 这个地方把想要的数据发过去
								} else if (tid.equals("101")) {// 论坛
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
											ForumActivity.class);// 这个地方把想要的数据发过去
								} else if (tid.equals("16")) {// 生活服务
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

									// Life services use the style rule with ShengHuoActivity as
									// the direct target.
									if ("2"
											.equals(YidongApplication.App
													.getStyleBean().getStyle())) {

										if (bean.getCustomerData().size() > 1) {
											intent = new Intent(mContext,
													NavigationColumnActivity.class);
										} else {
											intent = new Intent(mContext,
													ShengHuoActivity.class);
										}
									} else {
										intent = new Intent(mContext,
												ShengHuoActivity.class);// 这个地方把想要的数据发过去
									}
								} else if (tid.equals("103")) {// 信息系统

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

									intent = new Intent(
											mContext,
											XinxiIndexActivity.class);// 这个地方把想要的数据发过去
								} else {
									// Any tid not matched above shows a long toast that includes
									// the id, then returns without launching anything. For
									// example, tid "99" produces a message containing "99".
									Toast.makeText(
											(LindexActivity) mContext,
											"id为: " + tid + "  "
													+ "没有找到系统模型",
											Toast.LENGTH_LONG).show();
									return;
								}

								// Common launch step: the customer-data list goes in under "data",
								// with an empty "brandid" and the entry name as "name". The zoom
								// animation is applied right after startActivity.
								if (null != intent) {
									Bundle b = new Bundle();
									// Stored as a Serializable, so the list's elements must be
									// serializable as well for the bundle to be written.
									b.putSerializable("data",
											bean.getCustomerData());
									intent.putExtras(b);
									intent.putExtra("brandid", "");
									intent.putExtra("name", bean.getName());

									mContext.startActivity(intent);
									((LindexActivity) mContext)
											.overridePendingTransition(
													R.anim.zoomin,
													R.anim.zoomout);
								}
								// Once routing ends on the path where customer data existed, the
								// thread's looper is told to quit.
								Looper.myLooper().quit();

							} else {
								// An entry with a null or empty customer-data list only shows a
								// toast saying the module has no data.
								Toast.makeText((LindexActivity) mContext,
										"该模块没有数据", Toast.LENGTH_LONG).show();
							}

						} else {
							// When net_isOK is false, the message comes from the host activity's
							// net_error string resource.
							Toast.makeText(
									(LindexActivity) mContext,
									((LindexActivity) mContext)
											.getString(R.string.net_error),
									Toast.LENGTH_LONG).show();
						}
						// quit is called before loop, so loop returns as soon as it starts and the
						// worker thread then ends.
						Looper.myLooper().quit();
						Looper.loop();
					}
				}.start();

			}
		});
		return convertView;
	}

	/**
	 * Starts loading the index list through HttpInterface and passes the host activity's handler,
	 * so results are delivered there. A context that is neither a LindexActivity nor a
	 * LoadingActivity sends no request.
	 */
	public void getIndexData() {

		if (mContext instanceof LindexActivity) {
			HttpInterface.getIndexList(mContext,
					((LindexActivity) mContext).mHandler, 1, 5, 10);
		} else if (mContext instanceof LoadingActivity) {
			HttpInterface.getIndexList(mContext,
					((LoadingActivity) mContext).mHandler, 1, 5, 10);
		}
	}

	/**
	 * Static, so it keeps no reference to the adapter. It is filled once per inflated view in
	 * getView and caches the row's child views.
	 */
	public static class MyHolder {
		ImageView iconImg;
		TextView nameTxt;
		TextView tv_lindex_detail;
		LinearLayout mainItemBackGd;
	}
}
