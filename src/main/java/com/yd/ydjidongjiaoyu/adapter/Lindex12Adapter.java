/*
 * Binds a list of IndexBean entries to rows and opens a destination screen when a row is tapped.
 * Each row shows the bean's name, a remote icon and a local background picked by position. getView
 * alternates between two row layouts and gives each row a click listener. That listener works on a
 * new thread: it reads the host Lindex12Activity's network flag and the shared
 * YidongApplication.App state (style, login, which), picks an activity from the type code of the
 * bean's first customer-data entry, and starts it with the bean's data as extras. Nothing in this
 * class adds to mDatas, so other code must fill it; getIndexData asks HttpInterface to load the
 * list and hand it to the host activity's handler.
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
import com.yd.ydjidongjiaoyu.activity.Lindex12Activity;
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

public class  Lindex12Adapter extends BaseAdapter {

	Context mContext;
	/**
	 * Backing list for the adapter. getCount, getItem and getView all index into it by position,
	 * so it must hold the rows before the view asks for them.
	 */
	public ArrayList<IndexBean> mDatas = new ArrayList<IndexBean>();
	String defalutColor = "blue";
	/**
	 * Colour name read once in the constructor from key "appcColor" of the "app_setting_msg"
	 * preferences. It is defalutColor ("blue") when the key is absent.
	 */
	String appColor;
	
	public Lindex12Adapter(Context context) {
		this.mContext = context;
		// Read only at construction, so a colour change saved later is not seen by an adapter that
		// already exists.
		SharedPreferences sp = mContext.getSharedPreferences("app_setting_msg", Activity.MODE_PRIVATE);
		appColor  = sp.getString("appcColor", defalutColor);
	}
	@Override
	public int getCount() {
		// Row count follows mDatas exactly; an empty list yields no rows and no listeners.
		return mDatas.size();
	}

	@Override
	public Object getItem(int position) {
		return mDatas.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids move with their rows if mDatas is reordered.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MyHolder holder;
		// A recycled view is reused only when it carries a holder under the keyed tag
		// R.layout.item_12. Otherwise a new row is inflated and its views are looked up again.
		if(convertView != null && convertView.getTag(R.layout.item_12) != null) {
			holder = (MyHolder)convertView.getTag(R.layout.item_12);
		} else {
			holder = new MyHolder();
			// Even positions inflate item_12 and odd positions inflate item_12b; for example,
			// positions 0 and 2 get item_12 and positions 1 and 3 get item_12b. Both layouts must
			// contain rl_bg, tv1, iv2 and iv_img, because the lookups below cast without a null
			// check.
			if(position%2 == 0) {
				convertView = LayoutInflater.from(mContext).inflate(R.layout.item_12, null);
			} else {
				convertView = LayoutInflater.from(mContext).inflate(R.layout.item_12b, null);
			}
			holder.rl_bg = (RelativeLayout)convertView.findViewById(R.id.rl_bg);
			holder.tv1 = (TextView)convertView.findViewById(R.id.tv1);
			holder.iv2 = (ImageView)convertView.findViewById(R.id.iv2);
			holder.iv_img = (ImageView)convertView.findViewById(R.id.iv_img);
			convertView.setTag(R.layout.item_12);
		}
		
		// Picks the background from imgs and wraps with modulo past the end. With 8 entries,
		// position 3 uses imgs[3] (ji6) and position 9 uses imgs[9 % 8] = imgs[1] (ji6), so even
		// rows get ji4 and odd rows get ji6. Below the array length the first branch gives the
		// same index as the modulo.
		if(position < imgs.length) {
			holder.iv_img.setBackgroundResource(imgs[position]);
		} else {
			holder.iv_img.setBackgroundResource(imgs[position % imgs.length]);
		}
		
		// The bean is final because the click listener below captures it; each listener is tied to
		// the bean at this position at bind time.
		final IndexBean bean = mDatas.get(position);
		// An icon is loaded only when its URL is non-null and non-empty; otherwise iv2 is left as
		// it is.
		if(null != bean.getIcon() && bean.getIcon().length()>0){
        	// With a network connection, the image loader is always asked to set the icon.
        	// Offline, it is asked only when the mMark cache already holds a bitmap under the icon
        	// URL; otherwise iv2 is not touched.
        	if(MyUtil.checkNet(mContext)){
             	YidongApplication.ImageLoader.setUSBackground(bean.getIcon(),holder.iv2);
			}else{
				if(null != YidongApplication.mMark.getAsBitmap(bean.getIcon())){
					YidongApplication.ImageLoader.setUSBackground(bean.getIcon(),holder.iv2);
				}
			}
		}
		holder.tv1.setText(bean.getName());
		// A new listener is attached on every bind, replacing the one from any earlier bind of a
		// recycled view.
		convertView.setOnClickListener(new View.OnClickListener() {
			// intent is a field of this listener, not a local of onClick. It is shared by all
			// clicks on this row and is not reset between them. Branches that never assign it
			// leave it null, and a null intent skips the shared start block.
			Intent intent = null;
			@Override
			public void onClick(View v) {
				// Each click starts its own background thread for the decision; startActivity and
				// Toast are both called from that thread.
				new Thread(){
					@Override
					public void run() {
						// Looper.prepare gives this worker thread a message queue, which
						// Toast.makeText requires when it is called off the main thread.
						Looper.prepare();
					// Casts mContext to Lindex12Activity to read net_isOK, so a click requires the
					// adapter to have been built with that activity as its context.
					if(((Lindex12Activity)mContext).net_isOK){
						// At least one customer-data entry is required. Entry 0 alone chooses the
						// destination; the size of the list only matters for the navigation-column
						// choice.
						if(bean.getCustomerData() !=null  && bean.getCustomerData().size()>0){
							// Records entry 0's id as the event id before branching; the news
							// branch replaces it with the bean's own id.
							YidongApplication.App.seteventid(bean.getCustomerData().get(0).getId_N());
							// tid is the receiver of every equals call below, so entry 0 must have
							// a non-null tid.
							String tid = bean.getCustomerData().get(0).getTid_N();
							// Most branches follow one pattern. First they set App.which to 1–4
							// from the first of isOne..isFour that is true, or to 0 if none is.
							// Then, when the style is "2" and there is more than one entry, they
							// choose NavigationColumnActivity instead of the type's own screen.
							if(tid.equals("1")){  //新闻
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
									// Only the news branch sets the tid to "1" and switches the
									// event id to the bean's own id.
									YidongApplication.App.setTid("1");
									YidongApplication.App.seteventid(bean.getId_N());
									// The literal-first equals tolerates a null style string, but
									// getStyleBean() itself must be non-null here. Only the "21"
									// branch checks it.
									if("2".equals(YidongApplication.App.getStyleBean().getStyle())){
										// Example: style "2" with 3 entries gives
										// NavigationColumnActivity, and style "2" with 1 entry
										// gives NewsActivity. Any other style gives NewsActivity
										// whatever the count.
										if(bean.getCustomerData().size()>1){
											intent = new Intent(mContext, NavigationColumnActivity.class);
										}else {
											intent = new Intent(mContext, NewsActivity.class);
										}
									}else{
										intent = new Intent(mContext, NewsActivity.class);
									}
							}else if(tid.equals("26")){  //圈子模型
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
									if("2".equals(YidongApplication.App.getStyleBean().getStyle())){
										if(bean.getCustomerData().size()>1){
											intent = new Intent(mContext, NavigationColumnActivity.class);
										}else {
											intent = new Intent(mContext, CircleActivity.class);
										}
									}else{
										intent = new Intent(mContext, CircleActivity.class);
									}
							}else if(tid.equals("27")){  //视频混合列表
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
									if("2".equals(YidongApplication.App.getStyleBean().getStyle())){
										if(bean.getCustomerData().size()>1){
											intent = new Intent(mContext, NavigationColumnActivity.class);
										}else {
											intent = new Intent(mContext, VideoModelActivity.class);
										}
									}else{
										intent = new Intent(mContext, VideoModelActivity.class);
									}
							}
							
							
							else if(tid.equals("2")){  //相册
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
								// Type "2" picks AlbumActivity, or the navigation column under
								// style "2" with several entries.
								if("2".equals(YidongApplication.App.getStyleBean().getStyle())){
									if(bean.getCustomerData().size()>1){
										intent = new Intent(mContext, NavigationColumnActivity.class);
									}else {
										intent = new Intent(mContext, AlbumActivity.class);
									}
								}else{
									intent = new Intent(mContext, AlbumActivity.class);
								}
								
							}else if(tid.equals("3")){//商品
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
								intent = new Intent(mContext, CommodityActivity.class);
							}else if(tid.equals("31")){//微网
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
								intent = new Intent(mContext,MyWebViewActivity.class);
								// Tells MyWebViewActivity, through the ZXing_Result extra, that it
								// was opened for type "31".
								intent.putExtra("ZXing_Result", "31");
								mContext.startActivity(intent);
								((Activity)mContext).overridePendingTransition(R.anim.zoomin,R.anim.zoomout);
								// Returns before the shared block, so this screen receives neither
								// the "data" bundle nor the name and brandid extras.
								return;
							}else if(tid.equals("4")){  //报名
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
								if("2".equals(YidongApplication.App.getStyleBean().getStyle())){
									if(bean.getCustomerData().size()>1){
										intent = new Intent(mContext, NavigationColumnActivity.class);
									}else {
										intent = new Intent(mContext, SignUpActivity.class);
									}
								}else{
									intent = new Intent(mContext, SignUpActivity.class);
								}
								
							}else if(tid.equals("5")){//优惠券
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
								if("2".equals(YidongApplication.App.getStyleBean().getStyle())){
									if(bean.getCustomerData().size()>1){
										intent = new Intent(mContext, NavigationColumnActivity.class);
									}else {
										intent = new Intent(mContext, CouponListActivity.class);
									}
								}else{
									intent = new Intent(mContext, CouponListActivity.class);
								}
							
							}else if(tid.equals("6")){//地图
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
								if("2".equals(YidongApplication.App.getStyleBean().getStyle())){
									if(bean.getCustomerData().size()>1){
										intent = new Intent(mContext, NavigationColumnActivity.class);
									}else {
										intent = new Intent(mContext, MyMapActivity.class);
									}
								}else{
									intent = new Intent(mContext, MyMapActivity.class);
								}
							}else if(tid.equals("7")){//短信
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
								if("2".equals(YidongApplication.App.getStyleBean().getStyle())){
									if(bean.getCustomerData().size()>1){
										intent = new Intent(mContext, NavigationColumnActivity.class);
									}else {
										intent = new Intent(mContext, SmsActivity.class);
									}
								}else{
									intent = new Intent(mContext, SmsActivity.class);
								}
								
							}else if(tid.equals("8")){//关于我们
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
								if("2".equals(YidongApplication.App.getStyleBean().getStyle())){
									if(bean.getCustomerData().size()>1){
										intent = new Intent(mContext, NavigationColumnActivity.class);
									}else {
										intent = new Intent(mContext, AboutUsActivity.class);
									}
								}else{
									intent = new Intent(mContext, AboutUsActivity.class);
								}
								
							}
							else if(tid.equals("9")){//不跳转
								
							}else if(tid.equals("10")){//提问
								// The "9" branch just above has an empty body, so intent stays
								// null and nothing starts. Type "10" sets which here and then
								// picks AskActivity under the usual style rule.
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
								if("2".equals(YidongApplication.App.getStyleBean().getStyle())){
									if(bean.getCustomerData().size()>1){
										intent = new Intent(mContext, NavigationColumnActivity.class);
									}else {
										intent = new Intent(mContext, AskActivity.class);
									}
								}else{
									intent = new Intent(mContext, AskActivity.class);
								}
							}else if(tid.equals("11")){
								//在线客服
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
								// Type "11" picks OnlineServiceActivity, or the navigation column
								// under style "2" with several entries.
								if("2".equals(YidongApplication.App.getStyleBean().getStyle())){
									if(bean.getCustomerData().size()>1){
										intent = new Intent(mContext, NavigationColumnActivity.class);
									}else {
										intent = new Intent(mContext, OnlineServiceActivity.class);
									}
								}else{
									intent = new Intent(mContext, OnlineServiceActivity.class);
								}
							}else if(tid.equals("12")){//新闻评论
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
								intent = new Intent(mContext, NewsCommentActivity.class);
							}else if(tid.equals("13")){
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
								if("2".equals(YidongApplication.App.getStyleBean().getStyle())){
									if(bean.getCustomerData().size()>1){
										intent = new Intent(mContext, NavigationColumnActivity.class);
									}else {
										intent = new Intent(mContext, FAQActivity.class);
									}											
								}else{
									intent = new Intent(mContext, FAQActivity.class);
								}
							}else if(tid.equals("14")){//微搜索  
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
								intent = new Intent(mContext, SearchActivity.class);
							}else if(tid.equals("15")){//DIY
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
								if("2".equals(YidongApplication.App.getStyleBean().getStyle())){
									if(bean.getCustomerData().size()>1){
										intent = new Intent(mContext, NavigationColumnActivity.class);
									}else {
										intent = new Intent(mContext, DiyActivity.class);
									}											
								}else{
									intent = new Intent(mContext, DiyActivity.class);
								}
							}else if(tid.equals("17")){//一页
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
								if("2".equals(YidongApplication.App.getStyleBean().getStyle())){
									if(bean.getCustomerData().size()>1){
										intent = new Intent(mContext, NavigationColumnActivity.class);
									}else {
										intent = new Intent(mContext, OnePagerActivity.class);
									}
								}else{
									intent = new Intent(mContext, OnePagerActivity.class);
								}
							}else if(tid.equals("21")){
								//首页分享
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
								// Type "21" starts no activity. Only when a style bean exists does
								// it call HttpInterface.getIndexShare; intent stays null, so the
								// shared block does nothing.
								if(YidongApplication.App.getStyleBean()!=null){
									HttpInterface.getIndexShare(mContext);
								}
							}else if(tid.equals("22")){
								//微收藏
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
								// Type "22" starts CollectionActivity directly, with no extras.
								// intent stays null, so the shared block does not start a second
								// screen.
								Intent intent3 = new Intent(mContext,CollectionActivity.class);
								mContext.startActivity(intent3);
								((Lindex12Activity)mContext).overridePendingTransition(R.anim.zoomin,R.anim.zoomout);
							}else if(tid.equals("25")){//扫码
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
								Intent intent3 = new Intent(mContext,CaptureActivity.class);
								mContext.startActivity(intent3);
								((Lindex12Activity)mContext).overridePendingTransition(R.anim.zoomin,R.anim.zoomout);
							}else if(tid.equals("23")){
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
								if("2".equals(YidongApplication.App.getStyleBean().getStyle())){
									if(bean.getCustomerData().size()>1){
										intent = new Intent(mContext, NavigationColumnActivity.class);
									}else {
										intent = new Intent(mContext, DiyInfoActivity.class);
									}
								}else{
									intent = new Intent(mContext, DiyInfoActivity.class);
								}
							}else if(tid.equals("20")){
								//购物车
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
								// Type "20" makes a new cart key for each click and passes it as
								// "cartkey" to ShoppingCarActivity. That activity is started
								// directly, so intent stays null.
								String cartkey = MyUtil.generateCarKey();
								Intent intent2 = new Intent(mContext,ShoppingCarActivity.class);
								intent2.putExtra("cartkey", cartkey);
								mContext.startActivity(intent2);
								((Lindex12Activity)mContext).overridePendingTransition(R.anim.zoomin,R.anim.zoomout);
							}else if(tid.equals("18")){
								//广告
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
								// Type "18" picks AdListActivity under the usual style rule.
								if("2".equals(YidongApplication.App.getStyleBean().getStyle())){
									if(bean.getCustomerData().size()>1){
										intent = new Intent(mContext, NavigationColumnActivity.class);
									}else {
										intent = new Intent(mContext, AdListActivity.class);
									}
								}else{
									intent = new Intent(mContext, AdListActivity.class);
								}
							}else if(tid.equals("24")){
								//三联图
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
								// Type "24" picks ThreeAlbumActivity under the usual style rule.
								if("2".equals(YidongApplication.App.getStyleBean().getStyle())){
									if(bean.getCustomerData().size()>1){
										intent = new Intent(mContext, NavigationColumnActivity.class);
									}else {
										intent = new Intent(mContext, ThreeAlbumActivity.class);
									}
								}else{
									intent = new Intent(mContext, ThreeAlbumActivity.class);
								}
							}else if(tid.equals("19")){
								//个人中心
								if(YidongApplication.App.getCurrentBean() == null){
									// Type "19" with no logged-in user opens LoginNewActivity and
									// passes Lindex12Activity's class name as
									// login_success_activity. It then returns before which is
									// updated.
									Intent intent1 = new Intent(mContext, LoginNewActivity.class);
									intent1.putExtra("login_success_activity", Lindex12Activity.class.getName());
									mContext.startActivity(intent1);
									((Lindex12Activity)mContext).overridePendingTransition(R.anim.zoomin,R.anim.zoomout);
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
								// A logged-in user is taken to IndividualCenterActivity, without
								// the style check.
								intent = new Intent(mContext, IndividualCenterActivity.class);
							}else if(tid.equals("29")){
								//描述
								if(YidongApplication.App.getCurrentBean() != null){
									// Type "29" with a logged-in user sets which and picks
									// DescriptionActivity under the usual style rule.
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
									if("2".equals(YidongApplication.App.getStyleBean().getStyle())){
										if(bean.getCustomerData().size()>1){
											intent = new Intent(mContext, NavigationColumnActivity.class);
										}else {
											intent = new Intent(mContext, DescriptionActivity.class);
										}
									}else{
										intent = new Intent(mContext, DescriptionActivity.class);
									}
								}else{
									// Without a logged-in user, which is left unchanged and
									// GoLogingActivity takes DescriptionActivity's place under the
									// same style rule.
									if("2".equals(YidongApplication.App.getStyleBean().getStyle())){
										if(bean.getCustomerData().size()>1){
											intent = new Intent(mContext, NavigationColumnActivity.class);
										}else {
											intent = new Intent(mContext, GoLogingActivity.class);
										}
									}else{
										intent = new Intent(mContext, GoLogingActivity.class);
									}
								}
							}else if(tid.equals("102")){
								// Type "102" reaches JZMapActivity through the else path, which
								// sets which and skips the style check.
								if(bean.getCustomerData().get(0).getTid_N().equals("15")){

								}else{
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
									intent = new Intent(mContext, JZMapActivity.class);
								}
							} else if(tid.equals("101")){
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
								intent = new Intent(mContext, ForumActivity.class);
							} else if(tid.equals("16")){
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
								if("2".equals(YidongApplication.App.getStyleBean().getStyle())){
									if(bean.getCustomerData().size()>1){
										intent = new Intent(mContext, NavigationColumnActivity.class);
									}else {
										intent = new Intent(mContext, ShengHuoActivity.class);
									}
								}else{
									intent = new Intent(mContext, ShengHuoActivity.class);
								}
							}else if(tid.equals("103")){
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
								intent = new Intent(mContext, XinxiIndexActivity.class);
							}else{
								Toast.makeText((Lindex12Activity)mContext, "id为: "+tid+"  没有找到系统模型", Toast.LENGTH_LONG).show();
								return;
							}
							
							// Shared start for branches that assigned intent. It puts the whole
							// customer-data list in a bundle under "data", adds the bean's name as
							// "name" and an empty "brandid", then starts the activity with the
							// zoom transition.
							if(intent!=null){
								Bundle b = new Bundle();
								b.putSerializable("data", bean.getCustomerData());
								intent.putExtras(b);
								intent.putExtra("name", bean.getName());
								intent.putExtra("brandid", "");
								mContext.startActivity(intent);
								((Lindex12Activity)mContext).overridePendingTransition(R.anim.zoomin,R.anim.zoomout);								
							}
							// Ends this worker thread's looper after a dispatch that got through
							// the type checks.
							Looper.myLooper().quit();
							
						}else{
							//该模块没有数据；
							Toast.makeText((Lindex12Activity)mContext, "该模块没有数据", Toast.LENGTH_LONG).show();
						}
					}else{
						// When the host reports no network, the only result of the click is the
						// net_error toast.
						Toast.makeText((Lindex12Activity)mContext, ((Lindex12Activity)mContext).getString(R.string.net_error), Toast.LENGTH_LONG).show();
					}
						Looper.myLooper().quit();
						Looper.loop();
					}
				}.start();
			}
		});
		// The same view is returned whether it was recycled or just inflated, now carrying this
		// position's text, images and listener.
		return convertView;
	}
	
	/**
	 * Requests the index list and delivers the reply to the host's mHandler. A Lindex12Activity
	 * host and a LoadingActivity host are both handled; for any other context nothing is
	 * requested. The arguments 1, 5 and 10 are passed as they stand.
	 */
	public void getIndexData() {
		if(mContext instanceof Lindex12Activity) {
			HttpInterface.getIndexList(mContext, ((Lindex12Activity)mContext).mHandler,1,5,10);
		} else if(mContext instanceof LoadingActivity) {
			HttpInterface.getIndexList(mContext, ((LoadingActivity)mContext).mHandler,1,5,10);
		}
	}
	/**
	 * Eight drawable ids alternating ji4 and ji6. getView wraps positions over this length, so row
	 * backgrounds alternate by parity.
	 */
	int[] imgs = new int[]{
		R.drawable.ji4, R.drawable.ji6,
		R.drawable.ji4, R.drawable.ji6,
		R.drawable.ji4, R.drawable.ji6,
		R.drawable.ji4, R.drawable.ji6
	};
	
	/**
	 * Holds a row's views, looked up once when the row is inflated, so that a reused row can be
	 * rebound without searching the view tree again.
	 */
	public static class MyHolder {
		ImageView iv2,iv_img;
		TextView tv1;
		RelativeLayout rl_bg;
	}
}
