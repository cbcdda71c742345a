/*
 * Supplies the cells of a home-screen grid menu from a list of IndexBean entries, and opens a
 * screen when a cell is tapped. The screen is chosen from the module type code (tid) of the
 * entry's first customer record. getView inflates or reuses a cell, fills in its icon and name,
 * and attaches a click listener. That listener runs on a new thread that prepares its own Looper,
 * so it can show Toasts. Before most launches it writes a 0–4 value into the shared application
 * object's which field, and for some types it also writes the event id and tid there. getIndexData
 * asks HttpInterface for the index list, passing the handler of whichever of five host activity
 * types the Context is.
 */
package com.yd.ydjidongjiaoyu.adapter;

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
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.yd.ydjidongjiaoyu.activity.AboutUsActivity;
import com.yd.ydjidongjiaoyu.activity.AdListActivity;
import com.yd.ydjidongjiaoyu.activity.AlbumActivity;
import com.yd.ydjidongjiaoyu.activity.AskActivity;
import com.yd.ydjidongjiaoyu.activity.BindexActivity;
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
import com.yd.ydjidongjiaoyu.activity.IndexActivity;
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
import com.yd.ydjidongjiaoyu.activity.SindexActivity;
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
 * Grid adapter whose click path treats the Context as an IndexActivity, reading its net_isOK flag
 * and using it to show Toasts and run launch transitions.
 */
public class IndexAdapter extends BaseAdapter {
	Context mContext;
	
	/**
	 * Public backing list that callers fill. Positions, the count and item lookups all index
	 * straight into it, so it must not change while the grid is being drawn.
	 */
	public ArrayList<IndexBean> mDatas=new ArrayList<IndexBean>();
	
	/**
	 * Read once, in the constructor, from the private "app_setting_msg" preferences under the key
	 * "appcColor". A later change to that preference is not seen by an adapter that already
	 * exists.
	 */
	String appColor;
	/**
	 * Fallback used when the preference has never been written.
	 */
	String defalutColor="blue";
	public IndexAdapter(Context context){
		mContext=context;
		// The preferences are opened in private mode, so only this app's processes share them.
		SharedPreferences sp = mContext. getSharedPreferences("app_setting_msg", mContext.MODE_PRIVATE);
		appColor = sp.getString("appcColor", defalutColor);
		
	}
	
	
	@Override
	public int getCount() {
		// An empty list yields zero cells, so the grid shows nothing until callers add entries.
		return mDatas.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the IndexBean itself. An index outside 0..size-1 throws
		// IndexOutOfBoundsException from the ArrayList.
		return mDatas.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids are not stable when entries are inserted or
		// removed ahead of a given cell.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MyHolder myHolder;
		// A recycled view is reused only when it carries a holder under the keyed tag
		// R.layout.sgrid_item. In every other case a fresh cell is inflated and its child views
		// are looked up once.
		if(convertView != null
				&& convertView.getTag(R.layout.sgrid_item) != null){
			myHolder = (MyHolder) convertView.getTag(R.layout.sgrid_item);
		}else{
			myHolder = new MyHolder();
			// Inflating with a null parent means the root layout parameters from the XML are not
			// applied against the grid.
			convertView = LayoutInflater.from(
					mContext).inflate(R.layout.sgrid_item,null);
			myHolder.nameTxt = (TextView) convertView.findViewById(R.id.name);
			myHolder.iconImg = (ImageView) convertView.findViewById(R.id.icon);
			
			myHolder.mainItemBackGd = (RelativeLayout) convertView.findViewById(R.id.main_item);
			
			convertView.setTag(R.layout.sgrid_item);
		}
		
		// Final so that the click listener below captures the entry that was bound to this cell at
		// the time getView ran.
		final IndexBean bean=mDatas.get(position);
		// The icon is set only when the URL is non-empty. Online, the image loader fetches it.
		// Offline, it is set only if a cached bitmap for that URL exists in mMark. Otherwise the
		// image view keeps whatever image it already had.
		if (bean.getIcon()!=null&&bean.getIcon().length()>0) {
			if (MyUtil.checkNet(mContext)) {
				YidongApplication.ImageLoader.setUSBackground(bean.getIcon(), myHolder.iconImg);
			}else {
				if (YidongApplication.mMark.getAsBitmap(bean.getIcon())!=null) {
					YidongApplication.ImageLoader.setUSBackground(bean.getIcon(), myHolder.iconImg);
				}
			}
 			// Logs each non-empty icon URL under the tag "log".
 			Log.d("log", bean.getIcon());
		}
		// A null name leaves the text view unchanged instead of clearing it.
		if (bean.getName()!=null) {
			myHolder.nameTxt.setText(bean.getName());
		}
		
		// The listener is replaced on every bind, so a tap always acts on the bean most recently
		// bound to this cell view.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// All click handling, including startActivity calls and Toasts, runs on a new
				// thread rather than the UI thread.
				new Thread() {
					// Branches that build their screen here leave the launch to the shared tail
					// further down. If it stays null, the tail launches nothing.
					Intent intent=null;
				public void run() {
					// Toast.makeText needs a Looper on the calling thread, so this thread prepares
					// one before any branch can show a Toast.
					Looper.prepare();
					// Nothing is launched when the host activity reports no network. That case
					// falls through to the net_error Toast.
					if (((IndexActivity)mContext).net_isOK) {
						// Only the first customer record steers the dispatch. The whole list is
						// forwarded later as the "data" extra.
						if (bean.getCustomerData()!=null&&bean.getCustomerData().size()>0) {
							
							
							
							// Records the first customer record's id as the current event. The tid
							// "1" branch later overwrites it with the bean's own id.
							YidongApplication.App.seteventid(bean.getCustomerData().get(0).getId_N());
							
							String tid=bean.getCustomerData().get(0).getTid_N();
							// News module. For example, if isOne() is false and isTwo() is true,
							// which becomes 2; if none of the four checks holds, which is 0. This
							// same five-way block repeats in nearly every branch below.
							if (tid.equals("1")) {
								
								if (YidongApplication.App.isOne()) {
									YidongApplication.App.which=1;
								}else if (YidongApplication.App.isTwo()) {
									YidongApplication.App.which=2;
								}else if (YidongApplication.App.isThree()) {
									YidongApplication.App.which=3;
								}else if (YidongApplication.App.isFour()) {
									YidongApplication.App.which=4;
								}else {
									YidongApplication.App.which=0;
								}
								
								// Unlike the other branches, the news branch also stores the tid
								// and switches the event id to the grid entry's own id.
								YidongApplication.App.setTid("1");
								YidongApplication.App.seteventid(bean.getId_N());
								
									// Style "2" with more than one customer record opens the
									// column navigation screen. For example, three records open
									// NavigationColumnActivity and one record opens NewsActivity.
									// Any other style always opens NewsActivity.
									if ("2".equals(YidongApplication.App.getStyleBean().getStyle())) {
										if (bean.getCustomerData().size() > 1) {
                                            intent = new Intent(mContext,
                                                    NavigationColumnActivity.class);
										} else {
                                            intent = new Intent(mContext,
                                                    NewsActivity.class);
										}
									}else {
										intent = new Intent(mContext,
	                                            NewsActivity.class);
									}
							}else if (tid.equals("27")) {
								if (YidongApplication.App.isOne()) {
									YidongApplication.App.which=1;
								}else if (YidongApplication.App.isTwo()) {
									YidongApplication.App.which=2;
								}else if (YidongApplication.App.isThree()) {
									YidongApplication.App.which=3;
								}else if (YidongApplication.App.isFour()) {
									YidongApplication.App.which=4;
								}else {
									YidongApplication.App.which=0;
								}
								
								// Branches of this shape differ only in the activity class. The
								// shared tail then attaches the data bundle, an empty brandid and
								// the entry name.
								intent = new Intent(mContext,
										VideoModelActivity.class);
							}else if (tid.equals("26")) {
								if (YidongApplication.App.isOne()) {
									YidongApplication.App.which=1;
								}else if (YidongApplication.App.isTwo()) {
									YidongApplication.App.which=2;
								}else if (YidongApplication.App.isThree()) {
									YidongApplication.App.which=3;
								}else if (YidongApplication.App.isFour()) {
									YidongApplication.App.which=4;
								}else {
									YidongApplication.App.which=0;
								}
								
								intent = new Intent(mContext,
										CircleActivity.class);
							}else if (tid.equals("2")) {
								if (YidongApplication.App.isOne()) {
									YidongApplication.App.which=1;
								}else if (YidongApplication.App.isTwo()) {
									YidongApplication.App.which=2;
								}else if (YidongApplication.App.isThree()) {
									YidongApplication.App.which=3;
								}else if (YidongApplication.App.isFour()) {
									YidongApplication.App.which=4;
								}else {
									YidongApplication.App.which=0;
								}
								
								intent = new Intent(mContext, AlbumActivity.class);
								
							}else if (tid.equals("3")) {
								if (YidongApplication.App.isOne()) {
									YidongApplication.App.which=1;
								}else if (YidongApplication.App.isTwo()) {
									YidongApplication.App.which=2;
								}else if (YidongApplication.App.isThree()) {
									YidongApplication.App.which=3;
								}else if (YidongApplication.App.isFour()) {
									YidongApplication.App.which=4;
								}else {
									YidongApplication.App.which=0;
								}
								
								intent = new Intent(mContext,
										CommodityActivity.class);
							}else if (tid.equals("31")) {
								
								if (YidongApplication.App.isOne()) {
									YidongApplication.App.which=1;
								}else if (YidongApplication.App.isTwo()) {
									YidongApplication.App.which=2;
								}else if (YidongApplication.App.isThree()) {
									YidongApplication.App.which=3;
								}else if (YidongApplication.App.isFour()) {
									YidongApplication.App.which=4;
								}else {
									YidongApplication.App.which=0;
								}

								// This type launches immediately with "ZXing_Result" set to "31"
								// and returns. It therefore skips the shared tail, and the web
								// screen receives no data bundle or name.
								intent = new Intent(mContext, MyWebViewActivity.class);
								intent.putExtra("ZXing_Result", "31");
								mContext.startActivity(intent);
								((Activity) mContext).overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
								return;
								
							}else if (tid.equals("4")) {
								if (YidongApplication.App.isOne()) {
									YidongApplication.App.which=1;
								}else if (YidongApplication.App.isTwo()) {
									YidongApplication.App.which=2;
								}else if (YidongApplication.App.isThree()) {
									YidongApplication.App.which=3;
								}else if (YidongApplication.App.isFour()) {
									YidongApplication.App.which=4;
								}else {
									YidongApplication.App.which=0;
								}
								
								intent = new Intent(mContext,
										SignUpActivity.class);
							}else if (tid.equals("5")) {
								if (YidongApplication.App.isOne()) {
									YidongApplication.App.which=1;
								}else if (YidongApplication.App.isTwo()) {
									YidongApplication.App.which=2;
								}else if (YidongApplication.App.isThree()) {
									YidongApplication.App.which=3;
								}else if (YidongApplication.App.isFour()) {
									YidongApplication.App.which=4;
								}else {
									YidongApplication.App.which=0;
								}
								
								intent = new Intent(mContext,
										CouponListActivity.class);
							}else if (tid.equals("6")) {
								if (YidongApplication.App.isOne()) {
									YidongApplication.App.which=1;
								}else if (YidongApplication.App.isTwo()) {
									YidongApplication.App.which=2;
								}else if (YidongApplication.App.isThree()) {
									YidongApplication.App.which=3;
								}else if (YidongApplication.App.isFour()) {
									YidongApplication.App.which=4;
								}else {
									YidongApplication.App.which=0;
								}
								
								intent = new Intent(mContext,
										MyMapActivity.class);
							}else if (tid.equals("7")) {
								if (YidongApplication.App.isOne()) {
									YidongApplication.App.which=1;
								}else if (YidongApplication.App.isTwo()) {
									YidongApplication.App.which=2;
								}else if (YidongApplication.App.isThree()) {
									YidongApplication.App.which=3;
								}else if (YidongApplication.App.isFour()) {
									YidongApplication.App.which=4;
								}else {
									YidongApplication.App.which=0;
								}
								
								intent = new Intent(mContext,
										SmsActivity.class);
							}else if (tid.equals("8")) {
								if (YidongApplication.App.isOne()) {
									YidongApplication.App.which=1;
								}else if (YidongApplication.App.isTwo()) {
									YidongApplication.App.which=2;
								}else if (YidongApplication.App.isThree()) {
									YidongApplication.App.which=3;
								}else if (YidongApplication.App.isFour()) {
									YidongApplication.App.which=4;
								}else {
									YidongApplication.App.which=0;
								}
								
								intent = new Intent(mContext,
										AboutUsActivity.class);
							}else if (tid.equals("9")) {
								// this module opens no screen
							}else if (tid.equals("10")) {
								if (YidongApplication.App.isOne()) {
									YidongApplication.App.which=1;
								}else if (YidongApplication.App.isTwo()) {
									YidongApplication.App.which=2;
								}else if (YidongApplication.App.isThree()) {
									YidongApplication.App.which=3;
								}else if (YidongApplication.App.isFour()) {
									YidongApplication.App.which=4;
								}else {
									YidongApplication.App.which=0;
								}
								
								intent = new Intent(mContext,
										AskActivity.class);
							}else if (tid.equals("11")) {
								if (YidongApplication.App.isOne()) {
									YidongApplication.App.which=1;
								}else if (YidongApplication.App.isTwo()) {
									YidongApplication.App.which=2;
								}else if (YidongApplication.App.isThree()) {
									YidongApplication.App.which=3;
								}else if (YidongApplication.App.isFour()) {
									YidongApplication.App.which=4;
								}else {
									YidongApplication.App.which=0;
								}
								
								intent = new Intent(mContext,
										OnlineServiceActivity.class);
							}else if (tid.equals("12")) {
								if (YidongApplication.App.isOne()) {
									YidongApplication.App.which=1;
								}else if (YidongApplication.App.isTwo()) {
									YidongApplication.App.which=2;
								}else if (YidongApplication.App.isThree()) {
									YidongApplication.App.which=3;
								}else if (YidongApplication.App.isFour()) {
									YidongApplication.App.which=4;
								}else {
									YidongApplication.App.which=0;
								}
								
								intent = new Intent(mContext,
										NewsCommentActivity.class);
							}else if (tid.equals("13")) {
								if (YidongApplication.App.isOne()) {
									YidongApplication.App.which=1;
								}else if (YidongApplication.App.isTwo()) {
									YidongApplication.App.which=2;
								}else if (YidongApplication.App.isThree()) {
									YidongApplication.App.which=3;
								}else if (YidongApplication.App.isFour()) {
									YidongApplication.App.which=4;
								}else {
									YidongApplication.App.which=0;
								}
								intent = new Intent(mContext,
										FAQActivity.class);
							}else if (tid.equals("14")) {
								if (YidongApplication.App.isOne()) {
									YidongApplication.App.which=1;
								}else if (YidongApplication.App.isTwo()) {
									YidongApplication.App.which=2;
								}else if (YidongApplication.App.isThree()) {
									YidongApplication.App.which=3;
								}else if (YidongApplication.App.isFour()) {
									YidongApplication.App.which=4;
								}else {
									YidongApplication.App.which=0;
								}
								intent = new Intent(mContext,
										SearchActivity.class);
							}else if (tid.equals("17")) {
								
								if (YidongApplication.App.isOne()) {
									YidongApplication.App.which=1;
								}else if (YidongApplication.App.isTwo()) {
									YidongApplication.App.which=2;
								}else if (YidongApplication.App.isThree()) {
									YidongApplication.App.which=3;
								}else if (YidongApplication.App.isFour()) {
									YidongApplication.App.which=4;
								}else {
									YidongApplication.App.which=0;
								}
								intent = new Intent(mContext,
										OnePagerActivity.class);
							}else if (tid.equals("18")) {
								
								if (YidongApplication.App.isOne()) {
									YidongApplication.App.which=1;
								}else if (YidongApplication.App.isTwo()) {
									YidongApplication.App.which=2;
								}else if (YidongApplication.App.isThree()) {
									YidongApplication.App.which=3;
								}else if (YidongApplication.App.isFour()) {
									YidongApplication.App.which=4;
								}else {
									YidongApplication.App.which=0;
								}
								intent = new Intent(mContext,
										AdListActivity.class);
							}else if (tid.equals("15")) {
								if (YidongApplication.App.isOne()) {
									YidongApplication.App.which=1;
								}else if (YidongApplication.App.isTwo()) {
									YidongApplication.App.which=2;
								}else if (YidongApplication.App.isThree()) {
									YidongApplication.App.which=3;
								}else if (YidongApplication.App.isFour()) {
									YidongApplication.App.which=4;
								}else {
									YidongApplication.App.which=0;
								}
								
								intent = new Intent(mContext,
										DiyActivity.class);
							}else if(tid.equals("24")) {
								if (YidongApplication.App.isOne()) {
									YidongApplication.App.which=1;
								}else if (YidongApplication.App.isTwo()) {
									YidongApplication.App.which=2;
								}else if (YidongApplication.App.isThree()) {
									YidongApplication.App.which=3;
								}else if (YidongApplication.App.isFour()) {
									YidongApplication.App.which=4;
								}else {
									YidongApplication.App.which=0;
								}
								
								intent = new Intent(mContext,
										ThreeAlbumActivity.class);
							}else if (tid.equals("19")) {
								// The personal center requires a logged-in user. Without one, the
								// login screen opens and is told, through
								// "login_success_activity", to return to IndexActivity; then the
								// handler returns before any which value is set.
								if (YidongApplication.App.getCurrentBean()==null) {
									Intent in=new Intent(mContext,LoginNewActivity.class);
										in.putExtra("login_success_activity",IndexActivity.class.getName());
                                        mContext.startActivity(in);
										((IndexActivity) mContext).overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
										return;
								}else {
									if (YidongApplication.App.isOne()) {
										YidongApplication.App.which=1;
									}else if (YidongApplication.App.isTwo()) {
										YidongApplication.App.which=2;
									}else if (YidongApplication.App.isThree()) {
										YidongApplication.App.which=3;
									}else if (YidongApplication.App.isFour()) {
										YidongApplication.App.which=4;
									}else {
										YidongApplication.App.which=0;
									}
									
									intent = new Intent(mContext,
											IndividualCenterActivity.class);
								}
							}else if (tid.equals("29")) {
								// Same login gate as type "19", but it opens a different login
								// screen and passes no return target.
								if(YidongApplication.App.getCurrentBean()==null){
									Intent sintent=new Intent(mContext,GoLogingActivity.class);
									mContext.startActivity(sintent);
								    ((SindexActivity)mContext).overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
							    	return;
							    }else{
							    	if (YidongApplication.App.isOne()) {
							    		YidongApplication.App.which=1;
							    	}else if (YidongApplication.App.isTwo()) {
							    		YidongApplication.App.which=2;
							    	}else if (YidongApplication.App.isThree()) {
							    		YidongApplication.App.which=3;
							    	}else if (YidongApplication.App.isFour()) {
							    		YidongApplication.App.which=4;
							    	}else {
							    		YidongApplication.App.which=0;
							    	}
							    	
							    	intent = new Intent(mContext, DescriptionActivity.class);
							    }
							}else if (bean.getCustomerData().get(0).getTid_N().equals("15")) {
								// "15" is already handled by the earlier branch
							}else if (tid.equals("102")) {
								if (YidongApplication.App.isOne()) {
									YidongApplication.App.which=1;
								}else if (YidongApplication.App.isTwo()) {
									YidongApplication.App.which=2;
								}else if (YidongApplication.App.isThree()) {
									YidongApplication.App.which=3;
								}else if (YidongApplication.App.isFour()) {
									YidongApplication.App.which=4;
								}else {
									YidongApplication.App.which=0;
								}
								intent = new Intent(mContext,
										JZMapActivity.class);
							}else if (tid.equals("101")) {
								if (YidongApplication.App.isOne()) {
									YidongApplication.App.which=1;
								}else if (YidongApplication.App.isTwo()) {
									YidongApplication.App.which=2;
								}else if (YidongApplication.App.isThree()) {
									YidongApplication.App.which=3;
								}else if (YidongApplication.App.isFour()) {
									YidongApplication.App.which=4;
								}else {
									YidongApplication.App.which=0;
								}								
								intent = new Intent(mContext,
										ForumActivity.class);
							}else if (tid.equals("16")) {								
								if (YidongApplication.App.isOne()) {
									YidongApplication.App.which=1;
								}else if (YidongApplication.App.isTwo()) {
									YidongApplication.App.which=2;
								}else if (YidongApplication.App.isThree()) {
									YidongApplication.App.which=3;
								}else if (YidongApplication.App.isFour()) {
									YidongApplication.App.which=4;
								}else {
									YidongApplication.App.which=0;
								}								
								intent = new Intent(mContext,
										ShengHuoActivity.class);
							}else if (tid.equals("103")) {								
								if (YidongApplication.App.isOne()) {
									YidongApplication.App.which=1;
								}else if (YidongApplication.App.isTwo()) {
									YidongApplication.App.which=2;
								}else if (YidongApplication.App.isThree()) {
									YidongApplication.App.which=3;
								}else if (YidongApplication.App.isFour()) {
									YidongApplication.App.which=4;
								}else {
									YidongApplication.App.which=0;
								}								
								intent = new Intent(mContext,
										XinxiIndexActivity.class);
							}else if (tid.equals("21")) {
								if (YidongApplication.App.isOne()) {
									YidongApplication.App.which=1;
								}else if (YidongApplication.App.isTwo()) {
									YidongApplication.App.which=2;
								}else if (YidongApplication.App.isThree()) {
									YidongApplication.App.which=3;
								}else if (YidongApplication.App.isFour()) {
									YidongApplication.App.which=4;
								}else {
									YidongApplication.App.which=0;
								}	
								// Sharing opens no screen. The text is a download label followed
								// by the style bean's wxurl when a style bean exists; otherwise it
								// is the share_content string resource. intent stays null, so the
								// tail does nothing.
								String txt=null;
                                if (YidongApplication.App.getStyleBean() != null) {
                                    txt = "APP下载地址:" + YidongApplication.App.getStyleBean().getWxurl();
                                } else {
                                    txt = mContext.getResources().getString(R.string.share_content);
                                }
                                MyUtil.share(mContext.getResources().getString(R.string.share_title), txt, mContext);
							}else if (tid.equals("22")) {
								if (YidongApplication.App.isOne()) {
									YidongApplication.App.which=1;
								}else if (YidongApplication.App.isTwo()) {
									YidongApplication.App.which=2;
								}else if (YidongApplication.App.isThree()) {
									YidongApplication.App.which=3;
								}else if (YidongApplication.App.isFour()) {
									YidongApplication.App.which=4;
								}else {
									YidongApplication.App.which=0;
								}
								// This Intent is a new local variable that shadows the field. The
								// screen is launched right here, the field stays null, and the
								// favorites screen gets no data bundle or name. The same pattern
								// is used for types "25" and "20".
								Intent intent = new Intent(
										mContext,
										CollectionActivity.class);
								mContext.startActivity(intent);
							    ((IndexActivity)mContext).overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
							}else if (tid.equals("25")) {
								if (YidongApplication.App.isOne()) {
									YidongApplication.App.which=1;
								}else if (YidongApplication.App.isTwo()) {
									YidongApplication.App.which=2;
								}else if (YidongApplication.App.isThree()) {
									YidongApplication.App.which=3;
								}else if (YidongApplication.App.isFour()) {
									YidongApplication.App.which=4;
								}else {
									YidongApplication.App.which=0;
								}
								// Opens the code-scanner screen directly. Like type "22", it
								// bypasses the shared tail.
								Intent intent = new Intent(
										mContext,
										CaptureActivity.class);
				    			mContext.startActivity(intent);
				    			((IndexActivity)mContext).overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
							}else if (tid.equals("23")) {
								if (YidongApplication.App.isOne()) {
									YidongApplication.App.which=1;
								}else if (YidongApplication.App.isTwo()) {
									YidongApplication.App.which=2;
								}else if (YidongApplication.App.isThree()) {
									YidongApplication.App.which=3;
								}else if (YidongApplication.App.isFour()) {
									YidongApplication.App.which=4;
								}else {
									YidongApplication.App.which=0;
								}
								intent = new Intent(mContext,
										DiyInfoActivity.class);
							}else if (tid.equals("20")) {
								
								if (YidongApplication.App.isOne()) {
									YidongApplication.App.which=1;
								}else if (YidongApplication.App.isTwo()) {
									YidongApplication.App.which=2;
								}else if (YidongApplication.App.isThree()) {
									YidongApplication.App.which=3;
								}else if (YidongApplication.App.isFour()) {
									YidongApplication.App.which=4;
								}else {
									YidongApplication.App.which=0;
								}
								// A cart key is generated on each tap and passed as "cartkey", so
								// every visit to the cart screen gets a fresh key.
								String cartkey=MyUtil.generateCarKey();
								Intent intent = new Intent(mContext,
										ShoppingCarActivity.class);
								intent.putExtra("cartkey", cartkey);
								mContext.startActivity(intent);
								((IndexActivity)mContext).overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
							}else {
								// An unrecognised tid shows its value in a long Toast and returns
								// without launching anything.
								Toast.makeText(((IndexActivity)mContext), "id为: "+tid+"  没有找到系统模型", Toast.LENGTH_LONG).show();
								return;
							}
							
							// Shared launch for every branch that assigned the field. The full
							// customer data list travels as a Serializable under "data", with an
							// empty "brandid" and the grid entry's name.
							if (intent!=null) {
								Bundle b=new Bundle();
								b.putSerializable("data", bean.getCustomerData());
								intent.putExtras(b);
								intent.putExtra("brandid", "");
								intent.putExtra("name", bean.getName());
								mContext.startActivity(intent);
								((IndexActivity)mContext).overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
							}
							// Quits this thread's Looper once a launch or share is done. The later
							// quit call repeats this on the same Looper.
							Looper.myLooper().quit();
						}else {
							// Reached when the entry has no customer records, so there is nothing
							// to dispatch on.
							Toast.makeText((IndexActivity)mContext, "该模块没有数据", Toast.LENGTH_LONG).show();
						}
					}else {
						// Shown when the host activity's net_isOK flag is false.
						Toast.makeText(((IndexActivity)mContext), ((IndexActivity)mContext).getString(R.string.net_error), Toast.LENGTH_LONG).show();
					}
					// Because quit() is called before loop(), loop() returns at once and the
					// thread ends instead of waiting for messages.
					Looper.myLooper().quit();
					Looper.loop();
				};
			}.start();;
			}
		});
		
		return convertView;
	}
	/**
	 * Caches a cell's child views. getView fills in only iconImg, nameTxt and mainItemBackGd;
	 * underline and rightline are never assigned in this adapter.
	 */
	public static class MyHolder {
		ImageView iconImg;
		TextView nameTxt;
		TextView underline;
		View rightline;
		RelativeLayout mainItemBackGd;
		
	}
	
	
/**
 * Starts the index-list request using the handler of the host activity, whose type is found by
 * instanceof in the order shown. If the Context is none of the five types, no request is made. The
 * results arrive through that handler, not through this adapter.
 */
public void getIndexData(){
		
		if (mContext instanceof IndexActivity) {
			// The three numeric arguments are the same for every host type, so which activity is
			// hosting changes only where the reply is delivered.
			HttpInterface.getIndexList(mContext, ((IndexActivity)mContext).mHandler, 1, 5, 10);
		}else if (mContext instanceof LoadingActivity) {
			HttpInterface.getIndexList(mContext, ((LoadingActivity)mContext).mHandler, 1, 5, 10);
		}else if (mContext instanceof SindexActivity) {
			HttpInterface.getIndexList(mContext, ((SindexActivity)mContext).mHandler, 1, 5, 10);
		}else if (mContext instanceof LindexActivity) {
			HttpInterface.getIndexList(mContext, ((LindexActivity)mContext).mHandler, 1, 5, 10);
		}else if (mContext instanceof BindexActivity) {
			HttpInterface.getIndexList(mContext, ((BindexActivity)mContext).mHandler, 1, 5, 10);
		}
	}

}
