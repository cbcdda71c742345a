/*
 * Fills a GridView with home-menu cells built from IndexBean entries, and turns a tap on a cell
 * into navigation to a feature screen. getView sizes each cell from the grid's width in a
 * five-position cycle and gives it a rotating drawable background and the application's current
 * color. It also loads an optional icon from the network or from the mMark cache and shows the
 * bean's name. A tap runs on a new thread: if the host activity's net_isOK flag is set and the
 * bean has customer data, it records ids and a which flag on YidongApplication.App, chooses a
 * destination from the first customer entry's tid string, and starts it with a zoom transition.
 * Callers fill mDatas, and getIndexData asks HttpInterface to load the list, with the answer going
 * to the host activity's handler.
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
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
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
import com.yd.ydjidongjiaoyu.activity.Lindex8Activity;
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
import com.yd.ydjidongjiaoyu.beans.CustomerNavigationBean;
import com.yd.ydjidongjiaoyu.beans.IndexBean;
import com.yd.ydjidongjiaoyu.google.core.CaptureActivity;
import com.yd.ydjidongjiaoyu.http.HttpInterface;
import com.yd.ydjidongjiaoyu.model.YidongApplication;
import com.yd.ydjidongjiaoyu.tools.MyUtil;

import java.util.ArrayList;

/**
 * The click handling casts mContext to Lindex8Activity, so the adapter is meant to be built with
 * that activity as its context; getIndexData also accepts a LoadingActivity.
 */
public class Lindex8Adapter extends BaseAdapter {

	/**
	 * Eight cell backgrounds used in turn by position; getView effectively picks imgs[position %
	 * 8], so position 10 gets imge3 at index 2.
	 */
	int[] imgs=new int[]{R.drawable.imge1,R.drawable.imge2,R.drawable.imge3,R.drawable.imge4,R.drawable.imge5,R.drawable.imge6,R.drawable.imge7,R.drawable.imge8};
	/**
	 * Backing list read by getCount, getItem and getView; this class never adds to it, so the
	 * owner fills it and then notifies the adapter.
	 */
	public ArrayList<IndexBean> mDatas = new ArrayList<IndexBean>();
	/**
	 * Also the host whose net_isOK flag and mHandler are reached through casts in the click
	 * handler and getIndexData.
	 */
	Context mContext;
	String defalutColor="blue";
	/**
	 * Color name read once from the app_setting_msg preferences in the constructor, falling back
	 * to defalutColor, "blue", when the key is absent; the cells themselves are painted from
	 * YidongApplication.App.getColor().
	 */
	String appColor;
	/**
	 * Grid being filled: its current width sizes each cell, and getView sets its column count.
	 */
	GridView gridView;
	
	/**
	 * mContext must be non-null here because the preference lookup is made on it straight away.
	 */
	public Lindex8Adapter(Context context,GridView gridView) {
		this.mContext = context;
		this.gridView=gridView;
		// Private preference file; the key read is "appcColor", spelled as it stands.
		SharedPreferences sp=mContext.getSharedPreferences("app_setting_msg", Context.MODE_PRIVATE);
		appColor=sp.getString("appcColor", defalutColor);
	}

	@Override
	public int getCount() {
		// An empty mDatas gives zero cells, so getView is never asked for a view.
		return mDatas.size();
	}

	@Override
	public Object getItem(int position) {
		// Positions outside mDatas throw IndexOutOfBoundsException, as ArrayList.get does.
		return mDatas.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are just positions, so they shift whenever mDatas is reordered or trimmed.
		return position;
	}
	
	/**
	 * Shared across calls and rebuilt each time a cell is inflated, so it holds only the most
	 * recently inflated cell's size.
	 */
	private AbsListView.LayoutParams params;

	/**
	 * Builds or reuses a cell for position, then rebinds its background, color, icon, label and
	 * click listener; a new listener replaces the old one on each call.
	 */
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		MyHolder holder = null;
		// A fresh cell is inflated when there is no recycled view or the recycled view holds
		// nothing under the item_8 key; otherwise the holder is read back from that key.
		if (convertView == null|| convertView.getTag(R.layout.item_8) == null) {
			holder = new MyHolder();
			// Inflating with a null parent drops the root's XML layout parameters, so the
			// AbsListView params built below are what size the cell.
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.item_8, null);
			// item width follows a repeating pattern of five cells
			if (position % 5 == 0) {
				// Worked widths for a 1000-pixel grid: positions 0, 5 and 10 get 500; 3 and 8 get
				// 600; 4 and 9 get 400; 1, 2, 6 and 7 get 300. getWidth returns 0 before the grid
				// has been laid out, which gives zero-width cells.
				params = new AbsListView.LayoutParams((int) (gridView.getWidth() * 0.5F), AbsListView.LayoutParams.WRAP_CONTENT);
			} else if (position % 5 == 3) {
				params = new AbsListView.LayoutParams((int) (gridView.getWidth() * 0.6F), AbsListView.LayoutParams.WRAP_CONTENT);
			} else if (position % 5 == 4) {
				params = new AbsListView.LayoutParams((int) (gridView.getWidth() * 0.4F), AbsListView.LayoutParams.WRAP_CONTENT);
			} else{
				params = new AbsListView.LayoutParams((int) (gridView.getWidth() * 0.3F), AbsListView.LayoutParams.WRAP_CONTENT);
			}
			// Only cells at cycle positions 0, 1 and 2 touch the column count, and they set it
			// only to 3; nothing in this class sets another value.
			if (position % 5 == 0||position % 5 == 1||position % 5 == 2) {
				gridView.setNumColumns(3);
			}
			
			convertView.setLayoutParams(params);
			holder.rl_bg = (RelativeLayout) convertView
					.findViewById(R.id.rl_bg);
			holder.tv1 = (TextView) convertView.findViewById(R.id.tv1);
			holder.iv_img=(ImageView)convertView.findViewById(R.id.iv_img);
			holder.iv2=(ImageView)convertView.findViewById(R.id.iv2);
			convertView.setTag(R.layout.item_8);
		} else {
			holder = (MyHolder) convertView.getTag(R.layout.item_8);
		}

		
		
		// Both branches come to imgs[position % imgs.length] for non-negative positions; for
		// example, position 9 gives 9 % 8 = 1, which is imge2.
		if (position<imgs.length) {
			holder.iv_img.setBackgroundResource(imgs[position]);
		} else {
			holder.iv_img.setBackgroundResource(imgs[position%imgs.length]);
		}
		
		// App.getColor() must return a string that Color.parseColor accepts, such as a #RRGGBB
		// value or a known color name; otherwise parseColor throws IllegalArgumentException while
		// the cell is bound.
		holder.rl_bg.setBackgroundColor(Color.parseColor(YidongApplication.App.getColor()));
		
		// Captured as final so the click listener later reads the same entry this cell was bound
		// to.
		final IndexBean bean = mDatas.get(position);
		// The icon is loaded only for a non-empty URL. With a network it goes into iv2 through
		// both loaders; offline it is used only when mMark already holds a bitmap under that URL,
		// and otherwise iv2 is left as it is.
		if (bean.getIcon()!=null&&bean.getIcon().length()>0) {
			if (MyUtil.checkNet(mContext)) {
				YidongApplication.AsyncImageLoader.ShowViews(bean.getIcon(), holder.iv2);
				YidongApplication.ImageLoader.setUSBackground(bean.getIcon(), holder.iv2);
			} else {
				if (YidongApplication.mMark.getAsBitmap(bean.getIcon())!=null) {
					YidongApplication.AsyncImageLoader.ShowMark(bean.getIcon(), holder.iv2);
					YidongApplication.ImageLoader.setUSBackground(bean.getIcon(), holder.iv2);
				}
			}
		}
		
		if (bean.getCustomerData()!=null&&bean.getCustomerData().size()>0) {
			holder.tv1.setText(bean.getCustomerData().get(0).getTitle());
		}else{
			holder.tv1.setText("暂无数据");
		}
		// The text left on tv1 is the bean's name, set after the customer-data title or
		// placeholder.
		holder.tv1.setText(bean.getName());
		
		convertView.setOnClickListener(new View.OnClickListener() {
			// This is a field of the listener, so each cell's listener has one intent slot;
			// branches that launch on their own use separate local intents and do not touch it.
			Intent intent = null;
			@Override
			public void onClick(View v) {
				// The click work runs on a new thread; Looper.prepare gives that thread a Looper,
				// which Toast.makeText needs off the main thread.
				new Thread() {
					@Override
					public void run() {
						Looper.prepare();
						// The host activity's network flag is checked first; when it is false, the
						// net_error string is shown as a long toast and nothing launches.
						if (((Lindex8Activity)mContext).net_isOK) {
							// Only the first customer entry drives routing: its id becomes the
							// event id and its tid string picks the branch below, while a bean
							// with no entries gets a toast instead.
							if (bean.getCustomerData()!=null&&bean.getCustomerData().size()>0) {
								YidongApplication.App.seteventid(bean.getCustomerData().get(0).getId_N());
								String tid = bean.getCustomerData().get(0).getTid_N();
								// Most branches begin by setting App.which from the first of isOne
								// through isFour that is true, giving 1 to 4, or 0 when none is;
								// tids 19 and 29 do this only after their login check.
								if (tid.equals("1")) {
									if (YidongApplication.App.isOne()) {
									    YidongApplication.App.which = 1;
								    }else if (YidongApplication.App.isTwo()) {
									    YidongApplication.App.which = 2;
								    }else if (YidongApplication.App.isThree()) {
									    YidongApplication.App.which = 3;
								    }else if (YidongApplication.App.isFour()){
									    YidongApplication.App.which = 4;
								    }else {
									    YidongApplication.App.which = 0;
							        }
									// Tid 1 also stores "1" as the app's tid and replaces the
									// event id set above with the bean's own id.
									YidongApplication.App.setTid("1");
									YidongApplication.App.seteventid(bean.getId_N());
									// With style "2" and more than one customer entry,
									// NavigationColumnActivity opens; otherwise NewsActivity does.
									// For example, style "2" with 3 entries opens
									// NavigationColumnActivity, while style "2" with 1 entry, or
									// any other style, opens NewsActivity. Later branches repeat
									// this rule with their own default.
									if ("2".equals(YidongApplication.App.getStyleBean().getStyle())) {
										if (bean.getCustomerData().size()>1) {
											intent = new Intent(mContext,NavigationColumnActivity.class);
										}else{
											intent = new Intent(mContext,NewsActivity.class);
										}
									} else {
										intent = new Intent(mContext,NewsActivity.class);
									}
								}else if (tid.equals("26")) {
									if (YidongApplication.App.isOne()) {
									    YidongApplication.App.which = 1;
								    }else if (YidongApplication.App.isTwo()) {
									    YidongApplication.App.which = 2;
								    }else if (YidongApplication.App.isThree()) {
									    YidongApplication.App.which = 3;
								    }else if (YidongApplication.App.isFour()){
									    YidongApplication.App.which = 4;
								    }else {
									    YidongApplication.App.which = 0;
							        }
									if ("2".equals(YidongApplication.App.getStyleBean().getStyle())) {
										if (bean.getCustomerData().size()>1) {
											intent = new Intent(mContext,NavigationColumnActivity.class);
										}else{
											intent = new Intent(mContext,CircleActivity.class);
										}
									} else {
										intent = new Intent(mContext,CircleActivity.class);
									}
								}else if (tid.equals("27")) {
									if (YidongApplication.App.isOne()) {
									    YidongApplication.App.which = 1;
								    }else if (YidongApplication.App.isTwo()) {
									    YidongApplication.App.which = 2;
								    }else if (YidongApplication.App.isThree()) {
									    YidongApplication.App.which = 3;
								    }else if (YidongApplication.App.isFour()){
									    YidongApplication.App.which = 4;
								    }else {
									    YidongApplication.App.which = 0;
							        }
									if ("2".equals(YidongApplication.App.getStyleBean().getStyle())) {
										if (bean.getCustomerData().size()>1) {
											intent = new Intent(mContext,NavigationColumnActivity.class);
										}else{
											intent = new Intent(mContext,VideoModelActivity.class);
										}
									} else {
										intent = new Intent(mContext,VideoModelActivity.class);
									}
								}else if (tid.equals("2")) {
									if (YidongApplication.App.isOne()) {
									    YidongApplication.App.which = 1;
								    }else if (YidongApplication.App.isTwo()) {
									    YidongApplication.App.which = 2;
								    }else if (YidongApplication.App.isThree()) {
									    YidongApplication.App.which = 3;
								    }else if (YidongApplication.App.isFour()){
									    YidongApplication.App.which = 4;
								    }else {
									    YidongApplication.App.which = 0;
							        }
									if ("2".equals(YidongApplication.App.getStyleBean().getStyle())) {
										if (bean.getCustomerData().size()>1) {
											intent = new Intent(mContext,NavigationColumnActivity.class);
										}else{
											intent = new Intent(mContext,AlbumActivity.class);
										}
									} else {
										intent = new Intent(mContext,AlbumActivity.class);
									}
								}else if (tid.equals("3")) {
									if (YidongApplication.App.isOne()) {
									    YidongApplication.App.which = 1;
								    }else if (YidongApplication.App.isTwo()) {
									    YidongApplication.App.which = 2;
								    }else if (YidongApplication.App.isThree()) {
									    YidongApplication.App.which = 3;
								    }else if (YidongApplication.App.isFour()){
									    YidongApplication.App.which = 4;
								    }else {
									    YidongApplication.App.which = 0;
							        }
									// Tid 3 goes straight to CommodityActivity, without the style
									// check.
									intent = new Intent(mContext,CommodityActivity.class);
								}else if (tid.equals("31")) {
									if (YidongApplication.App.isOne()) {
									    YidongApplication.App.which = 1;
								    }else if (YidongApplication.App.isTwo()) {
									    YidongApplication.App.which = 2;
								    }else if (YidongApplication.App.isThree()) {
									    YidongApplication.App.which = 3;
								    }else if (YidongApplication.App.isFour()){
									    YidongApplication.App.which = 4;
								    }else {
									    YidongApplication.App.which = 0;
							        }
									// Tid 31 launches MyWebViewActivity at once with ZXing_Result
									// set to "31" and returns, so it skips the shared launch step
									// and its data, name and brandid extras.
									intent = new Intent(mContext,MyWebViewActivity.class);
									intent.putExtra("ZXing_Result", "31");
									mContext.startActivity(intent);
									((Activity) mContext).overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
									return;
								} else if (tid.equals("4")) {
									if (YidongApplication.App.isOne()) {
									    YidongApplication.App.which = 1;
								    }else if (YidongApplication.App.isTwo()) {
									    YidongApplication.App.which = 2;
								    }else if (YidongApplication.App.isThree()) {
									    YidongApplication.App.which = 3;
								    }else if (YidongApplication.App.isFour()){
									    YidongApplication.App.which = 4;
								    }else {
									    YidongApplication.App.which = 0;
							        }
									if ("2".equals(YidongApplication.App.getStyleBean().getStyle())) {
										if (bean.getCustomerData().size()>1) {
											intent = new Intent(mContext,NavigationColumnActivity.class);
										}else{
											intent = new Intent(mContext,SignUpActivity.class);
										}
									} else {
										intent = new Intent(mContext,SignUpActivity.class);
									}
								}else if (tid.equals("5")) {
									if (YidongApplication.App.isOne()) {
									    YidongApplication.App.which = 1;
								    }else if (YidongApplication.App.isTwo()) {
									    YidongApplication.App.which = 2;
								    }else if (YidongApplication.App.isThree()) {
									    YidongApplication.App.which = 3;
								    }else if (YidongApplication.App.isFour()){
									    YidongApplication.App.which = 4;
								    }else {
									    YidongApplication.App.which = 0;
							        }
									if ("2".equals(YidongApplication.App.getStyleBean().getStyle())) {
										if (bean.getCustomerData().size()>1) {
											intent = new Intent(mContext,NavigationColumnActivity.class);
										}else{
											intent = new Intent(mContext,CouponListActivity.class);
										}
									} else {
										intent = new Intent(mContext,CouponListActivity.class);
									}
								}else if (tid.equals("6")) {
									if (YidongApplication.App.isOne()) {
									    YidongApplication.App.which = 1;
								    }else if (YidongApplication.App.isTwo()) {
									    YidongApplication.App.which = 2;
								    }else if (YidongApplication.App.isThree()) {
									    YidongApplication.App.which = 3;
								    }else if (YidongApplication.App.isFour()){
									    YidongApplication.App.which = 4;
								    }else {
									    YidongApplication.App.which = 0;
							        }
									if ("2".equals(YidongApplication.App.getStyleBean().getStyle())) {
										if (bean.getCustomerData().size()>1) {
											intent = new Intent(mContext,NavigationColumnActivity.class);
										}else{
											intent = new Intent(mContext,MyMapActivity.class);
										}
									} else {
										intent = new Intent(mContext,MyMapActivity.class);
									}
								}else if (tid.equals("7")) {
									if (YidongApplication.App.isOne()) {
									    YidongApplication.App.which = 1;
								    }else if (YidongApplication.App.isTwo()) {
									    YidongApplication.App.which = 2;
								    }else if (YidongApplication.App.isThree()) {
									    YidongApplication.App.which = 3;
								    }else if (YidongApplication.App.isFour()){
									    YidongApplication.App.which = 4;
								    }else {
									    YidongApplication.App.which = 0;
							        }
									if ("2".equals(YidongApplication.App.getStyleBean().getStyle())) {
										if (bean.getCustomerData().size()>1) {
											intent = new Intent(mContext,NavigationColumnActivity.class);
										}else{
											intent = new Intent(mContext,SmsActivity.class);
										}
									} else {
										intent = new Intent(mContext,SmsActivity.class);
									}
								}else if (tid.equals("8")) {
									if (YidongApplication.App.isOne()) {
									    YidongApplication.App.which = 1;
								    }else if (YidongApplication.App.isTwo()) {
									    YidongApplication.App.which = 2;
								    }else if (YidongApplication.App.isThree()) {
									    YidongApplication.App.which = 3;
								    }else if (YidongApplication.App.isFour()){
									    YidongApplication.App.which = 4;
								    }else {
									    YidongApplication.App.which = 0;
							        }
									if ("2".equals(YidongApplication.App.getStyleBean().getStyle())) {
										if (bean.getCustomerData().size()>1) {
											intent = new Intent(mContext,NavigationColumnActivity.class);
										}else{
											intent = new Intent(mContext,AboutUsActivity.class);
										}
									} else {
										intent = new Intent(mContext,AboutUsActivity.class);
									}
								}else if (tid.equals("9")) {

								}else if (tid.equals("10")) {
									if (YidongApplication.App.isOne()) {
									    YidongApplication.App.which = 1;
								    }else if (YidongApplication.App.isTwo()) {
									    YidongApplication.App.which = 2;
								    }else if (YidongApplication.App.isThree()) {
									    YidongApplication.App.which = 3;
								    }else if (YidongApplication.App.isFour()){
									    YidongApplication.App.which = 4;
								    }else {
									    YidongApplication.App.which = 0;
							        }
									if ("2".equals(YidongApplication.App.getStyleBean().getStyle())) {
										if (bean.getCustomerData().size()>1) {
											intent = new Intent(mContext,NavigationColumnActivity.class);
										}else{
											intent = new Intent(mContext,AskActivity.class);
										}
									} else {
										intent = new Intent(mContext,AskActivity.class);
									}
								}else if (tid.equals("11")) {
									if (YidongApplication.App.isOne()) {
									    YidongApplication.App.which = 1;
								    }else if (YidongApplication.App.isTwo()) {
									    YidongApplication.App.which = 2;
								    }else if (YidongApplication.App.isThree()) {
									    YidongApplication.App.which = 3;
								    }else if (YidongApplication.App.isFour()){
									    YidongApplication.App.which = 4;
								    }else {
									    YidongApplication.App.which = 0;
							        }
									if ("2".equals(YidongApplication.App.getStyleBean().getStyle())) {
										if (bean.getCustomerData().size()>1) {
											intent = new Intent(mContext,NavigationColumnActivity.class);
										}else{
											intent = new Intent(mContext,OnlineServiceActivity.class);
										}
									} else {
										intent = new Intent(mContext,OnlineServiceActivity.class);
									}
								}else if (tid.equals("12")) {
									if (YidongApplication.App.isOne()) {
									    YidongApplication.App.which = 1;
								    }else if (YidongApplication.App.isTwo()) {
									    YidongApplication.App.which = 2;
								    }else if (YidongApplication.App.isThree()) {
									    YidongApplication.App.which = 3;
								    }else if (YidongApplication.App.isFour()){
									    YidongApplication.App.which = 4;
								    }else {
									    YidongApplication.App.which = 0;
							        }
									// Tids 12 and 14 skip the style check and open
									// NewsCommentActivity and SearchActivity directly.
									intent = new Intent(mContext,NewsCommentActivity.class);
								}else if (tid.equals("13")) {
									if (YidongApplication.App.isOne()) {
									    YidongApplication.App.which = 1;
								    }else if (YidongApplication.App.isTwo()) {
									    YidongApplication.App.which = 2;
								    }else if (YidongApplication.App.isThree()) {
									    YidongApplication.App.which = 3;
								    }else if (YidongApplication.App.isFour()){
									    YidongApplication.App.which = 4;
								    }else {
									    YidongApplication.App.which = 0;
							        }
									if ("2".equals(YidongApplication.App.getStyleBean().getStyle())) {
										if (bean.getCustomerData().size()>1) {
											intent = new Intent(mContext,NavigationColumnActivity.class);
										}else{
											intent = new Intent(mContext,FAQActivity.class);
										}
									} else {
										intent = new Intent(mContext,FAQActivity.class);
									}
								}else if (tid.equals("14")) {
									if (YidongApplication.App.isOne()) {
									    YidongApplication.App.which = 1;
								    }else if (YidongApplication.App.isTwo()) {
									    YidongApplication.App.which = 2;
								    }else if (YidongApplication.App.isThree()) {
									    YidongApplication.App.which = 3;
								    }else if (YidongApplication.App.isFour()){
									    YidongApplication.App.which = 4;
								    }else {
									    YidongApplication.App.which = 0;
							        }
									intent = new Intent(mContext,SearchActivity.class);
								}else if (tid.equals("15")) {
									if (YidongApplication.App.isOne()) {
									    YidongApplication.App.which = 1;
								    }else if (YidongApplication.App.isTwo()) {
									    YidongApplication.App.which = 2;
								    }else if (YidongApplication.App.isThree()) {
									    YidongApplication.App.which = 3;
								    }else if (YidongApplication.App.isFour()){
									    YidongApplication.App.which = 4;
								    }else {
									    YidongApplication.App.which = 0;
							        }
									if ("2".equals(YidongApplication.App.getStyleBean().getStyle())) {
										if (bean.getCustomerData().size()>1) {
											intent = new Intent(mContext,NavigationColumnActivity.class);
										}else{
											intent = new Intent(mContext,DiyActivity.class);
										}
									} else {
										intent = new Intent(mContext,DiyActivity.class);
									}
								} else if (tid.equals("17")) {
									if (YidongApplication.App.isOne()) {
									    YidongApplication.App.which = 1;
								    }else if (YidongApplication.App.isTwo()) {
									    YidongApplication.App.which = 2;
								    }else if (YidongApplication.App.isThree()) {
									    YidongApplication.App.which = 3;
								    }else if (YidongApplication.App.isFour()){
									    YidongApplication.App.which = 4;
								    }else {
									    YidongApplication.App.which = 0;
							        }
									if ("2".equals(YidongApplication.App.getStyleBean().getStyle())) {
										if (bean.getCustomerData().size()>1) {
											intent = new Intent(mContext,NavigationColumnActivity.class);
										}else{
											intent = new Intent(mContext,OnePagerActivity.class);
										}
									} else {
										intent = new Intent(mContext,OnePagerActivity.class);
									}
								}else if (tid.equals("21")) {
									if (YidongApplication.App.isOne()) {
									    YidongApplication.App.which = 1;
								    }else if (YidongApplication.App.isTwo()) {
									    YidongApplication.App.which = 2;
								    }else if (YidongApplication.App.isThree()) {
									    YidongApplication.App.which = 3;
								    }else if (YidongApplication.App.isFour()){
									    YidongApplication.App.which = 4;
								    }else {
									    YidongApplication.App.which = 0;
							        }
									// Tid 21 sets no intent and only opens a share through
									// MyUtil.share: the message is the download text plus the
									// style bean's wxurl, or the share_content string when there
									// is no style bean.
									String shareMsg;
									if (YidongApplication.App.getStyleBean()!=null) {
										shareMsg="APP下载地址:"+YidongApplication.App.getStyleBean().getWxurl();
									}else{
										shareMsg=mContext.getResources().getString(R.string.share_content);
									}
									MyUtil.share(mContext.getResources().getString(R.string.share_title),shareMsg, mContext);
								}else if (tid.equals("22")) {
									if (YidongApplication.App.isOne()) {
									    YidongApplication.App.which = 1;
								    }else if (YidongApplication.App.isTwo()) {
									    YidongApplication.App.which = 2;
								    }else if (YidongApplication.App.isThree()) {
									    YidongApplication.App.which = 3;
								    }else if (YidongApplication.App.isFour()){
									    YidongApplication.App.which = 4;
								    }else {
									    YidongApplication.App.which = 0;
							        }
									// Tids 22, 25 and 20 start a local intent straight away, so
									// CollectionActivity, CaptureActivity and ShoppingCarActivity
									// get none of the shared data, name or brandid extras.
									Intent	intent2 = new Intent(mContext,CollectionActivity.class);
									mContext.startActivity(intent2);
									((Lindex8Activity)mContext).overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
								} else if (tid.equals("25")) {
									if (YidongApplication.App.isOne()) {
									    YidongApplication.App.which = 1;
								    }else if (YidongApplication.App.isTwo()) {
									    YidongApplication.App.which = 2;
								    }else if (YidongApplication.App.isThree()) {
									    YidongApplication.App.which = 3;
								    }else if (YidongApplication.App.isFour()){
									    YidongApplication.App.which = 4;
								    }else {
									    YidongApplication.App.which = 0;
							        }
									Intent	intent2 = new Intent(mContext,CaptureActivity.class);
									mContext.startActivity(intent2);
									((Lindex8Activity)mContext).overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
								} else if (tid.equals("23")) {
									if (YidongApplication.App.isOne()) {
									    YidongApplication.App.which = 1;
								    }else if (YidongApplication.App.isTwo()) {
									    YidongApplication.App.which = 2;
								    }else if (YidongApplication.App.isThree()) {
									    YidongApplication.App.which = 3;
								    }else if (YidongApplication.App.isFour()){
									    YidongApplication.App.which = 4;
								    }else {
									    YidongApplication.App.which = 0;
							        }
									if ("2".equals(YidongApplication.App.getStyleBean().getStyle())) {
										if (bean.getCustomerData().size()>1) {
											intent = new Intent(mContext,NavigationColumnActivity.class);
										}else{
											intent = new Intent(mContext,DiyInfoActivity.class);
										}
									} else {
										intent = new Intent(mContext,DiyInfoActivity.class);
									}
								} else if (tid.equals("20")) {
									if (YidongApplication.App.isOne()) {
									    YidongApplication.App.which = 1;
								    }else if (YidongApplication.App.isTwo()) {
									    YidongApplication.App.which = 2;
								    }else if (YidongApplication.App.isThree()) {
									    YidongApplication.App.which = 3;
								    }else if (YidongApplication.App.isFour()){
									    YidongApplication.App.which = 4;
								    }else {
									    YidongApplication.App.which = 0;
							        }
									// A new cart key from MyUtil.generateCarKey is passed to
									// ShoppingCarActivity as the cartkey extra.
									String cartkey = MyUtil.generateCarKey();
									Intent intent2 = new Intent(mContext,ShoppingCarActivity.class);
									intent2.putExtra("cartkey", cartkey);
									mContext.startActivity(intent2);
									((Lindex8Activity)mContext).overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
								} else if (tid.equals("18")) {
									if (YidongApplication.App.isOne()) {
									    YidongApplication.App.which = 1;
								    }else if (YidongApplication.App.isTwo()) {
									    YidongApplication.App.which = 2;
								    }else if (YidongApplication.App.isThree()) {
									    YidongApplication.App.which = 3;
								    }else if (YidongApplication.App.isFour()){
									    YidongApplication.App.which = 4;
								    }else {
									    YidongApplication.App.which = 0;
							        }
									
									if ("2".equals(YidongApplication.App.getStyleBean().getStyle())) {
										if (bean.getCustomerData().size()>1) {
											intent = new Intent(mContext,NavigationColumnActivity.class);
										}else{
											intent = new Intent(mContext,AdListActivity.class);
										}
									} else {
										intent = new Intent(mContext,AdListActivity.class);
									}
								} else if (tid.equals("24")) {
									if (YidongApplication.App.isOne()) {
									    YidongApplication.App.which = 1;
								    }else if (YidongApplication.App.isTwo()) {
									    YidongApplication.App.which = 2;
								    }else if (YidongApplication.App.isThree()) {
									    YidongApplication.App.which = 3;
								    }else if (YidongApplication.App.isFour()){
									    YidongApplication.App.which = 4;
								    }else {
									    YidongApplication.App.which = 0;
							        }
									if ("2".equals(YidongApplication.App.getStyleBean().getStyle())) {
										if (bean.getCustomerData().size()>1) {
											intent = new Intent(mContext,NavigationColumnActivity.class);
										}else{
											intent = new Intent(mContext,ThreeAlbumActivity.class);
										}
									} else {
										intent = new Intent(mContext,ThreeAlbumActivity.class);
									}
								}else if (tid.equals("19")) {
									// Tid 19 needs a logged-in user. When there is no current
									// bean, LoginNewActivity opens with login_success_activity
									// naming Lindex8Activity, and the method returns before which
									// is set or IndividualCenterActivity is chosen.
									if (YidongApplication.App.getCurrentBean()==null) {
										Intent intent1=new Intent(mContext, LoginNewActivity.class);
										intent1.putExtra("login_success_activity", Lindex8Activity.class.getName());
										mContext.startActivity(intent1);
										((Lindex8Activity)mContext).overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
										return;
									}
									if (YidongApplication.App.isOne()) {
									    YidongApplication.App.which = 1;
								    }else if (YidongApplication.App.isTwo()) {
									    YidongApplication.App.which = 2;
								    }else if (YidongApplication.App.isThree()) {
									    YidongApplication.App.which = 3;
								    }else if (YidongApplication.App.isFour()){
									    YidongApplication.App.which = 4;
								    }else {
									    YidongApplication.App.which = 0;
							        }
									intent = new Intent(mContext,IndividualCenterActivity.class);
								}else if (tid.equals("29")) {
									// Tid 29 sends users without a current bean to
									// GoLogingActivity, with no extras, and returns; logged-in
									// users reach DescriptionActivity.
									if (YidongApplication.App.getCurrentBean()==null) {
										Intent intent1 = new Intent(mContext,GoLogingActivity.class);
										mContext.startActivity(intent1);
										((Activity)mContext).overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
										return;
									}
									if (YidongApplication.App.isOne()) {
									    YidongApplication.App.which = 1;
								    }else if (YidongApplication.App.isTwo()) {
									    YidongApplication.App.which = 2;
								    }else if (YidongApplication.App.isThree()) {
									    YidongApplication.App.which = 3;
								    }else if (YidongApplication.App.isFour()){
									    YidongApplication.App.which = 4;
								    }else {
									    YidongApplication.App.which = 0;
							        }
									intent = new Intent(mContext,DescriptionActivity.class);
								}else if (bean.getCustomerData().get(0).getTid_N().equals("15")) {
									
								}else if (tid.equals("102")) {
									if (YidongApplication.App.isOne()) {
									    YidongApplication.App.which = 1;
								    }else if (YidongApplication.App.isTwo()) {
									    YidongApplication.App.which = 2;
								    }else if (YidongApplication.App.isThree()) {
									    YidongApplication.App.which = 3;
								    }else if (YidongApplication.App.isFour()){
									    YidongApplication.App.which = 4;
								    }else {
									    YidongApplication.App.which = 0;
							        }
									// Tids 102, 101 and 103 open JZMapActivity, ForumActivity and
									// XinxiIndexActivity directly, while tid 16 follows the style
									// rule with ShengHuoActivity.
									intent = new Intent(mContext,JZMapActivity.class);
								}else if (tid.equals("101")) {
									if (YidongApplication.App.isOne()) {
									    YidongApplication.App.which = 1;
								    }else if (YidongApplication.App.isTwo()) {
									    YidongApplication.App.which = 2;
								    }else if (YidongApplication.App.isThree()) {
									    YidongApplication.App.which = 3;
								    }else if (YidongApplication.App.isFour()){
									    YidongApplication.App.which = 4;
								    }else {
									    YidongApplication.App.which = 0;
							        }
									intent = new Intent(mContext,ForumActivity.class);
								}else if (tid.equals("16")) {
									if (YidongApplication.App.isOne()) {
									    YidongApplication.App.which = 1;
								    }else if (YidongApplication.App.isTwo()) {
									    YidongApplication.App.which = 2;
								    }else if (YidongApplication.App.isThree()) {
									    YidongApplication.App.which = 3;
								    }else if (YidongApplication.App.isFour()){
									    YidongApplication.App.which = 4;
								    }else {
									    YidongApplication.App.which = 0;
							        }
									
									if ("2".equals(YidongApplication.App.getStyleBean().getStyle())) {
										if (bean.getCustomerData().size()>1) {
											intent = new Intent(mContext,NavigationColumnActivity.class);
										}else{
											intent = new Intent(mContext,ShengHuoActivity.class);
										}
									} else {
										intent = new Intent(mContext,ShengHuoActivity.class);
									}
								}else if (tid.equals("103")) {
									if (YidongApplication.App.isOne()) {
									    YidongApplication.App.which = 1;
								    }else if (YidongApplication.App.isTwo()) {
									    YidongApplication.App.which = 2;
								    }else if (YidongApplication.App.isThree()) {
									    YidongApplication.App.which = 3;
								    }else if (YidongApplication.App.isFour()){
									    YidongApplication.App.which = 4;
								    }else {
									    YidongApplication.App.which = 0;
							        }
									intent = new Intent(mContext,XinxiIndexActivity.class);
								}else {
									// Any tid not matched above shows a long toast containing the
									// tid and returns without launching anything.
									Toast.makeText(((Lindex8Activity)mContext), "id为: "+tid+"  没有找到系统模型", Toast.LENGTH_LONG).show();
									return;
								}
								if (intent!=null) {
									// Shared launch step for the branches that set intent: the
									// whole customer-data list goes into a Bundle under "data",
									// followed by the bean's name and an empty brandid, and the
									// screen opens with the zoomin/zoomout transition.
									Bundle b = new Bundle();
									b.putSerializable("data", bean.getCustomerData());
									intent.putExtras(b);
									intent.putExtra("name", bean.getName());
									intent.putExtra("brandid", "");
									mContext.startActivity(intent);
									((Lindex8Activity)mContext).overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
								}
								Looper.myLooper().quit();
							} else {
								// Reached when the bean has no customer entries; the toast is the
								// only result and nothing opens.
								Toast.makeText(((Lindex8Activity)mContext), "该模块没有数据", Toast.LENGTH_LONG).show();
							}
						} else {
							Toast.makeText(((Lindex8Activity)mContext), ((Lindex8Activity)mContext).getString(R.string.net_error), Toast.LENGTH_LONG).show();
						}
						Looper.myLooper().quit();
						Looper.loop();// 进入loop中的循环，查看消息队列
					}

				}.start();
			}
		});
		
		return convertView;
	}

	/**
	 * Requests the index list through HttpInterface with fixed numeric arguments, passing the host
	 * activity's mHandler so the result is delivered to that activity; any other context makes no
	 * request.
	 */
	public void getIndexData() {
		if (mContext instanceof Lindex8Activity) {
			HttpInterface.getIndexList(mContext, ((Lindex8Activity)mContext).mHandler, 1,5, 10);
		}else if(mContext instanceof LoadingActivity){
			HttpInterface.getIndexList(mContext, ((LoadingActivity)mContext).mHandler, 1,5, 10);
		}
		
	}

	/**
	 * Holds one cell's views, looked up once when the cell is inflated: tv1 for the label, iv_img
	 * for the rotating background, iv2 for the icon and rl_bg for the color panel.
	 */
	public static class MyHolder {
		TextView tv1;
		ImageView iv_img,iv2;
		RelativeLayout rl_bg;
	}
}
