/*
 * Backs the home-page grid of entries. Each IndexBean in mDatas becomes an item16 view; when the
 * app layout is "3|18", the first eight positions also get a fixed icon and a caption. A click on
 * position 7 opens ListActivity. A click on any other position starts a worker thread that checks
 * the host activity's net_isOK flag and reads the tid of the bean's first customer-data entry. It
 * stores shared values on YidongApplication.App (event id, which, sometimes tid), maps the tid to
 * a target activity and launches it with the bean's customer data and name as extras. The Context
 * must be a Lindex18Activity, because the click code casts it to that class.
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
import com.yd.ydjidongjiaoyu.activity.IndividualCenterActivity;
import com.yd.ydjidongjiaoyu.activity.JZMapActivity;
import com.yd.ydjidongjiaoyu.activity.Lindex18Activity;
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

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 扩展item  首页适配者
 */
public class Lindex18MyViewAdapter extends BaseAdapter {

	/**
	 * Used to inflate views, read preferences and start activities. The click handling casts it to
	 * Lindex18Activity and Activity, so any other Context type fails with a ClassCastException on
	 * click.
	 */
	private Context mContext;

	/**
	 * Public backing list that callers fill. getCount, getItem and getView all read it directly,
	 * so it must be changed before the adapter is asked to redraw. Indexing it out of range throws
	 * IndexOutOfBoundsException.
	 */
	public ArrayList<IndexBean> mDatas = new ArrayList<IndexBean>();
	
	/**
	 * Fallback colour name, used when the "appcColor" preference has never been written.
	 */
	String defalutColor="blue";
	
	/**
	 * Icons indexed by grid position: position 0 gets zh1 and position 7 gets zh8. Only positions
	 * below its length of 8 get an icon and caption in getView.
	 */
	private int[] imgs = new int[] { R.drawable.zh1,
			  R.drawable.zh2,R.drawable.zh3,
			R.drawable.zh4,R.drawable.zh5,
			R.drawable.zh6,R.drawable.zh7,
			R.drawable.zh8};
	
	/**
	 * Colour value read once in the constructor from the "app_setting_msg" preferences.
	 */
	private Object appColor;

	/**
	 * Reads the colour setting only here, so a later change to the preference is not seen until a
	 * new adapter is built.
	 */
	public Lindex18MyViewAdapter(Context context) {
		mContext = context;
		SharedPreferences sp = mContext.getSharedPreferences("app_setting_msg",Context.MODE_PRIVATE);
		// getString returns defalutColor ("blue") when the key is absent.
		appColor =sp.getString("appcColor", defalutColor);
	}

	@Override
	public int getCount() {
		// The item count is the size of mDatas, so an empty list shows an empty grid and no
		// listener is ever attached.
		return mDatas.size();
	}

	@Override
	public Object getItem(int position) {
		return mDatas.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position is the id, so an id refers to a slot, not a bean, and changes meaning if
		// mDatas is reordered.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		MyHolder holder;
		// getTag(int) reads a keyed tag, which is separate from the plain tag that the
		// one-argument setTag below writes. The holder branch runs when no view is offered or no
		// keyed tag is stored under R.layout.item16.
		if (convertView == null||convertView.getTag(R.layout.item16)==null) {
			holder = new MyHolder();
			// 加载组件
			if(YidongApplication.App.getlayout().equals("3|18")){
				convertView = LayoutInflater.from(mContext).inflate(R.layout.item16,null);
			}
			holder.nameTxt = (TextView) convertView.findViewById(R.id.tv_name);
			
			holder.iconImg = (ImageView) convertView.findViewById(R.id.iv_icon);
			// The background container is looked up once per holder and made visible right away,
			// so every freshly built cell shows it.
			holder.mainItemBackGd=(RelativeLayout) convertView.findViewById(R.id.gv1);
			
			holder.mainItemBackGd.setVisibility(View.VISIBLE);
			
			// The one-argument setTag stores the layout id itself as the view's plain tag. It does
			// not store the holder.
			convertView.setTag(R.layout.item16);
		} else {
			// The cast assumes a MyHolder was stored under the R.layout.item16 key.
			holder = (MyHolder) convertView.getTag(R.layout.item16);
		}
		// Runs on both paths, so the plain tag is always the layout id when the view is returned.
		convertView.setTag(R.layout.item16);
		
		// This bean supplies only the caption below. The click code uses its own final copy.
		IndexBean bean = mDatas.get(position);
		
	
	  // Binding happens only for layout "3|18". Under any other layout the view keeps whatever
	  // icon and text it already had.
	  if(YidongApplication.App.getlayout().equals("3|18")){
	
		  // Positions 8 and above get neither icon nor text, so a reused view shows its previous
		  // content there.
		  if(position<imgs.length){
			  holder.iconImg.setBackgroundResource(imgs[position]);
			  holder.nameTxt.setText(bean.getName());
			// Slot 7 shows "更多" instead of the bean name. This matches the click handler, which
			// sends position 7 to ListActivity whatever its bean holds.
			if(position==7){
				holder.nameTxt.setText("更多");
			} 
			  
		  }
		  
	  }
		// A final copy so that both the anonymous listener and the worker thread inside it can
		// read the bean.
		final IndexBean bean1 = mDatas.get(position);
		// 绑定监听器
		convertView.setOnClickListener(new View.OnClickListener() {
			// A field of the listener rather than a local in onClick, so it keeps the last Intent
			// assigned across clicks on this cell. Branches that assign nothing leave that earlier
			// value in place for the launch block.
			Intent intent = null;

			@Override
			public void onClick(View arg0) {
				// Position 7 is handled on the UI thread. It skips the network check and the
				// customer-data lookup and always goes to ListActivity with the zoom transition.
				if(position==7){
					intent = new Intent(mContext,ListActivity.class);
					((Lindex18Activity)mContext).startActivity(intent);
					((Lindex18Activity)mContext).overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
				}else{
				// All other positions do their checks and launches on a new thread, one per click.
				new Thread() {
					public void run() {
						// Gives this background thread a Looper, which Toast.makeText needs when
						// it is called off the main thread. prepare throws if it runs twice on one
						// thread, which cannot happen here because each click gets a fresh Thread.
						Looper.prepare();
						// The host activity's network flag decides the path. When it is false,
						// only the net_error toast is shown and nothing is launched.
						if (((Lindex18Activity) mContext).net_isOK) {
							// A null or empty customer-data list skips all routing and shows the
							// "该模块没有数据" toast instead.
							if(bean1.getCustomerData() != null
									&& bean1.getCustomerData().size() > 0){
								// The event id is set from the first customer entry before the tid
								// is examined. Branch "1" replaces it with the bean's own id, and
								// branch "21" clears it.
								YidongApplication.App
								.seteventid(bean1
										.getCustomerData().get(0).getId_N());
								// The tid of the first entry drives the whole dispatch. Matching
								// uses exact string equality, so "01" does not match "1", and a
								// null tid throws NullPointerException at the first equals call.
								String tid = bean1
										.getCustomerData().get(0).getTid_N();
								if (tid.equals("1")) {
									// The first true check wins. For example, isOne false and
									// isTwo true gives which = 2, and all four false gives 0.
									// Nearly every branch below repeats this same ladder before
									// choosing its target.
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
									
									// Only tid "1" also records the tid and swaps the event id for
									// the bean's own id instead of the customer entry's.
									YidongApplication.App.setTid("1");
									YidongApplication.App
											.seteventid(bean1.getId_N());
									// Style "2" with more than one customer entry goes to
									// NavigationColumnActivity, and a single entry goes to
									// NewsActivity; any other style always gives NewsActivity.
									// Most branches below repeat this rule with their own target.
									// getStyleBean() is dereferenced without a null check here.
									if ("2".equals(YidongApplication.App
											.getStyleBean().getStyle())) {
										if (bean1.getCustomerData().size() > 1) {
											intent = new Intent(mContext,
													NavigationColumnActivity.class);
										} else {
											intent = new Intent(mContext,
													NewsActivity.class);
										}
									} else {
										intent = new Intent(mContext,
												NewsActivity.class);
									}
									
								} else if (tid.equals("2")) {
									// tid "2" uses the same ladder and style rule, with
									// AlbumActivity as the single-entry target.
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
									if ("2".equals(YidongApplication.App
											.getStyleBean().getStyle())) {
										if (bean1.getCustomerData().size() > 1) {
											intent = new Intent(mContext,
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
									// tid "3" always opens CommodityActivity, whatever the style
									// or entry count.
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
											CommodityActivity.class);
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
									// tid "31" opens a web view and starts it right here.
									intent = new Intent(mContext,
											MyWebViewActivity.class);
									
									// The only extra is "ZXing_Result" set to "31". The data, name
									// and brandid extras added by the shared launch block are not
									// sent on this path.
									intent.putExtra("ZXing_Result", "31");
									mContext.startActivity(intent);
									((Activity) mContext)
											.overridePendingTransition(
													R.anim.zoomin,
													R.anim.zoomout);
  
									// Returning ends run() before the looper calls at the bottom.
									// The thread simply finishes without entering loop().
									return;
								} else if (tid.equals("4")) {
									// tid "4" uses the style rule with SignUpActivity as the
									// single-entry target.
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
									if ("2".equals(YidongApplication.App
											.getStyleBean().getStyle())) {
										if (bean1.getCustomerData().size() > 1) {
											intent = new Intent(mContext,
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
									// tid "5" uses the style rule with CouponListActivity as the
									// target.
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
									if ("2".equals(YidongApplication.App
											.getStyleBean().getStyle())) {
										if (bean1.getCustomerData().size() > 1) {
											intent = new Intent(mContext,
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
									// tid "6" uses the style rule with MyMapActivity as the
									// target.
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
									if ("2".equals(YidongApplication.App
											.getStyleBean().getStyle())) {
										if (bean1.getCustomerData().size() > 1) {
											intent = new Intent(mContext,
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
									// tid "7" uses the style rule with SmsActivity as the target.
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
									if ("2".equals(YidongApplication.App
											.getStyleBean().getStyle())) {
										if (bean1.getCustomerData().size() > 1) {
											intent = new Intent(mContext,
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
									// tid "8" uses the style rule with AboutUsActivity as the
									// target.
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
									if ("2".equals(YidongApplication.App
											.getStyleBean().getStyle())) {
										if (bean1.getCustomerData().size() > 1) {
											intent = new Intent(mContext,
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

								} else if (tid.equals("21")) {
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
									// tid "21" launches no activity itself. When a style bean
									// exists, it clears the shared event id and tid, then hands
									// off to HttpInterface.getIndexShare with the host context.
									if (YidongApplication.App.getStyleBean() != null) {
										YidongApplication.App.seteventid("");
										YidongApplication.App.setTid("");
										// No Intent is assigned in this branch, so the launch
										// block below acts only on whatever the intent field
										// already holds.
										HttpInterface
												.getIndexShare(mContext);
									}
								} else if (tid.equals("22")) {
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
									// tid "22" starts CollectionActivity at once with a local
									// Intent that carries no extras. The branch does not return,
									// so the shared launch block still runs on the intent field.
									Intent intent3 = new Intent(
											mContext,
											CollectionActivity.class);
									mContext.startActivity(intent3);
									((Lindex18Activity) mContext)
											.overridePendingTransition(
													R.anim.zoomin,
													R.anim.zoomout);
								} else if (tid.equals("25")) {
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
									// tid "25" starts CaptureActivity directly, in the same way as
									// "22": no extras, and no early return.
									Intent intent3 = new Intent(mContext,
											CaptureActivity.class);
									mContext.startActivity(intent3);
									((Lindex18Activity) mContext)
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
									// tid "23" uses the style rule with DiyInfoActivity as the
									// target.
									if ("2".equals(YidongApplication.App
											.getStyleBean().getStyle())) {
										if (bean1.getCustomerData().size() > 1) {
											intent = new Intent(mContext,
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
									// tid "20" generates a fresh cart key for each click and
									// passes it under "cartkey" to ShoppingCarActivity, which is
									// started directly without the shared extras.
									String cartkey = MyUtil
											.generateCarKey();
									Intent intent2 = new Intent(mContext,
											ShoppingCarActivity.class);
									intent2.putExtra("cartkey",
											cartkey);
									mContext.startActivity(intent2);
									((Lindex18Activity) mContext)
											.overridePendingTransition(
													R.anim.zoomin,
													R.anim.zoomout);
								} else if (tid.equals("10")) {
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
									// tid "10" uses the style rule with AskActivity as the target.
									if ("2".equals(YidongApplication.App
											.getStyleBean().getStyle())) {
										if (bean1.getCustomerData().size() > 1) {
											intent = new Intent(mContext,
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
									// tid "11" uses the style rule with OnlineServiceActivity as
									// the target.
									if ("2".equals(YidongApplication.App
											.getStyleBean().getStyle())) {
										if (bean1.getCustomerData().size() > 1) {
											intent = new Intent(mContext,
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
									// tid "12" always opens NewsCommentActivity, with no style or
									// entry-count check.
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
									// tid "13" uses the style rule with FAQActivity as the target.
									if ("2".equals(YidongApplication.App
											.getStyleBean().getStyle())) {
										if (bean1.getCustomerData().size() > 1) {
											intent = new Intent(mContext,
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
									// tid "14" always opens SearchActivity, with no style or
									// entry-count check.
									intent = new Intent(mContext,
											SearchActivity.class);
								} else if (tid.equals("15")) {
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
									// tid "15" uses the style rule with DiyActivity as the target.
									if ("2".equals(YidongApplication.App
											.getStyleBean().getStyle())) {
										if (bean1.getCustomerData().size() > 1) {
											intent = new Intent(mContext,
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
									// tid "17" uses the style rule with OnePagerActivity as the
									// target.
									if ("2".equals(YidongApplication.App
											.getStyleBean().getStyle())) {
										if (bean1.getCustomerData().size() > 1) {
											intent = new Intent(mContext,
													NavigationColumnActivity.class);
										} else {
											intent = new Intent(mContext,
													OnePagerActivity.class);
										}
									} else {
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
									// tid "18" uses the style rule with AdListActivity as the
									// target.
									if ("2".equals(YidongApplication.App
											.getStyleBean().getStyle())) {
										if (bean1.getCustomerData().size() > 1) {
											intent = new Intent(mContext,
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
									// tid "24" uses the style rule with ThreeAlbumActivity as the
									// target.
									if ("2".equals(YidongApplication.App
											.getStyleBean().getStyle())) {
										if (bean1.getCustomerData().size() > 1) {
											intent = new Intent(mContext,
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
									// For tid "19", a null current bean means no logged-in user.
									// The login screen is opened with "login_success_activity" set
									// to Lindex18Activity's class name.
									if (YidongApplication.App.getCurrentBean() == null) {
										Intent intent1 = new Intent(mContext,
												LoginNewActivity.class);
										intent1.putExtra(
												"login_success_activity",
												Lindex18Activity.class
														.getName());
										mContext.startActivity(intent1);
										((Lindex18Activity) mContext)
												.overridePendingTransition(
														R.anim.zoomin,
														R.anim.zoomout);
										// This return skips the which ladder, so `which` is left
										// unchanged for a user who is not logged in.
										return;
									} else {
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
										// A logged-in user goes straight to
										// IndividualCenterActivity. The style rule is not applied
										// here.
										intent = new Intent(mContext,
												IndividualCenterActivity.class);
									}
								} else if (tid.equals("29")) {
									// For tid "29", a logged-in user gets DescriptionActivity
									// through the style rule. Otherwise GoLogingActivity is chosen
									// through the same rule, and `which` is not updated.
									if (YidongApplication.App.getCurrentBean() != null) {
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
											if (bean1.getCustomerData()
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
											intent = new Intent(
													mContext,
													DescriptionActivity.class);
										}
									} else {
										if ("2".equals(YidongApplication.App
												.getStyleBean().getStyle())) {
											if (bean1.getCustomerData()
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
								} else if (bean1
										.getCustomerData().get(0).getTid_N()
										.equals("15")) {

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
									// tid "102" always opens JZMapActivity.
									intent = new Intent(mContext,
											JZMapActivity.class);
								} else if (tid.equals("101")) {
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
									// tid "101" always opens ForumActivity.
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
									// tid "16" uses the style rule with ShengHuoActivity as the
									// target.
									if ("2".equals(YidongApplication.App
											.getStyleBean().getStyle())) {
										if (bean1.getCustomerData().size() > 1) {
											intent = new Intent(mContext,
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
									// tid "103" always opens XinxiIndexActivity.
									intent = new Intent(mContext,
											XinxiIndexActivity.class);
								} else if (tid.equals("27")) {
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
									// tid "27" uses the style rule with VideoModelActivity as the
									// target.
									if ("2".equals(YidongApplication.App
											.getStyleBean().getStyle())) {
										if (bean1.getCustomerData().size() > 1) {
											intent = new Intent(mContext,
													NavigationColumnActivity.class);
										} else {
											intent = new Intent(mContext,
													VideoModelActivity.class);
										}
									} else {
										intent = new Intent(mContext,
												VideoModelActivity.class);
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
									// tid "26" uses the style rule with CircleActivity as the
									// target.
									if ("2".equals(YidongApplication.App
											.getStyleBean().getStyle())) {
										if (bean1.getCustomerData().size() > 1) {
											intent = new Intent(mContext,
													NavigationColumnActivity.class);
										} else {
											intent = new Intent(mContext,
													CircleActivity.class);
										}
									} else {
										intent = new Intent(mContext,
												CircleActivity.class);
									}
								} else {
									// An unmatched tid shows its value in the toast, for example
									// tid "40" gives "id为: 40  没有找到系统模型". The method then returns
									// without launching anything.
									Toast.makeText(
											((Lindex18Activity) mContext),
											"id为: " + tid + "  没有找到系统模型",
											Toast.LENGTH_LONG).show();
									return;
								}
							
							// This is the shared launch block. It skips only when the intent field
							// has never been assigned on this listener.
							if (intent != null) {
								Bundle b = new Bundle();
								// The cast requires the customer-data list to be Serializable. The
								// targets receive it under the "data" key, together with an empty
								// "brandid" and the bean's name.
								b.putSerializable("data",
										(Serializable) bean1.getCustomerData());
								intent.putExtras(b);
								intent.putExtra("brandid", "");
								intent.putExtra("name", bean1.getName());
								mContext.startActivity(intent);
								((Lindex18Activity) mContext)
										.overridePendingTransition(
												R.anim.zoomin,
												R.anim.zoomout);
							}
							// This quits the looper on the data path. The second quit below has no
							// further effect, because the queue is already quitting.
							Looper.myLooper().quit();
							}else{
								Toast.makeText((Lindex18Activity)mContext, "该模块没有数据",Toast.LENGTH_LONG).show();
							}
						} else {
							Toast.makeText(
									((Lindex18Activity) mContext),
									((Lindex18Activity) mContext).getString(R.string.net_error),
									Toast.LENGTH_LONG).show();
						}
						// Quitting before loop() makes loop() return at once instead of blocking,
						// so the worker thread ends after this click.
						Looper.myLooper().quit();
						Looper.loop();
					}
				}
				.start();
			  }}
		});
		// The same view is returned whether it was just inflated or reused, now carrying the new
		// listener.
		return convertView;
	}

	/**
	 * Holds the three cell views found when a holder is created. The fields are package-private
	 * and read directly by getView.
	 */
	public static class MyHolder {
		TextView nameTxt;
		RelativeLayout mainItemBackGd;
		ImageView iconImg;
	}

}
