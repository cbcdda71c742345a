/*
 * Builds the personal-center grid from the navigation data held by the application. The
 * constructor scans each IndexBean's customer navigation list and, for each recognised tid,
 * appends one label and one icon to two parallel lists. getView binds the label and icon at a
 * position and attaches a click listener that picks the target activity by comparing the label
 * text, so an entry opens something only when its label equals one of the listener's strings. The
 * boolean flags keep an entry from being added twice when several navigation items share a tid.
 * Each click casts the context to IndividualCenterActivity to apply the zoom transition, so the
 * adapter must be built with that activity.
 */
package com.yd.ydjidongjiaoyu.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yd.ydjidongjiaoyu.activity.CollectionActivity;
import com.yd.ydjidongjiaoyu.activity.DescriptionActivity;
import com.yd.ydjidongjiaoyu.activity.IndividualCenterActivity;
import com.yd.ydjidongjiaoyu.activity.MyActiveActivity;
import com.yd.ydjidongjiaoyu.activity.MyAppointmentActivity;
import com.yd.ydjidongjiaoyu.activity.MyCommentActivity;
import com.yd.ydjidongjiaoyu.activity.MyCouponsActivity;
import com.yd.ydjidongjiaoyu.activity.MyDistributionActivity;
import com.yd.ydjidongjiaoyu.activity.MyInvitationActivity;
import com.yd.ydjidongjiaoyu.activity.OrderListActivity;
import com.yd.ydjidongjiaoyu.activity.R;
import com.yd.ydjidongjiaoyu.activity.ShoppingCarActivity;
import com.yd.ydjidongjiaoyu.activity.SmsActivity;
import com.yd.ydjidongjiaoyu.beans.CustomerNavigationBean;
import com.yd.ydjidongjiaoyu.beans.IndexBean;
import com.yd.ydjidongjiaoyu.google.core.CaptureActivity;
import com.yd.ydjidongjiaoyu.model.YidongApplication;
import com.yd.ydjidongjiaoyu.tools.MyUtil;

import java.util.ArrayList;

public class PersonalcenterAdapter extends BaseAdapter{
	Context context;
	private LayoutInflater inflater;
	/**
	 * Row labels; the index lines up with mImages, and getCount uses this list's size.
	 */
	private ArrayList<String> mDatas =  new ArrayList<String>();
	private static String[] mName=new String[]{"我的收藏", "我的购物车","订单管理","我的分销",
		"我的返利","我二维码","我的消息","我的帖子","我的卡卷"};
	private static int[] imgs = new int[]{
		R.drawable.icon_my_collect,R.drawable.icon_my_shoppingcart,R.drawable.icon_my_order,
		R.drawable.icon_my_distribution,R.drawable.icon_my_rebate,R.drawable.icon_my_qrcode,
		R.drawable.icon_my_news,R.drawable.icon_my_post,R.drawable.icon_my_volume
	};
	/**
	 * Drawable ids parallel to mDatas; every add to one list is paired with an add to the other so
	 * that getView can read both at the same position.
	 */
	private ArrayList<Integer> mImages = new ArrayList<Integer>();
	/**
	 * Once-only flags: each is set after its entry is added, so a tid repeated across beans or
	 * navigation items adds nothing more.
	 */
	boolean isCollection=false;
	boolean isShopping=false;
	boolean isDistribution=false;
	boolean isRebate=false;
	boolean isQrcode=false;
	boolean isNews=false;
	boolean isPost=false;
	boolean isVolume=false;
	boolean isActivity=false;
	boolean isComment=false;
	boolean isAppointment=false;
	private SharedPreferences sp;
		
	/**
	 * Fills the lists at once from application state, so the grid reflects the index beans as they
	 * were at construction.
	 */
	public PersonalcenterAdapter(Context c) {
		context=c;
		setVisibility();
	}

	/**
	 * Appends nine fixed label and icon pairs in matching order, keeping both lists the same
	 * length.
	 */
	private void addMdatas() {
		//---------------修改或添加个人中心模块的名字------------
			mDatas.add("我的收藏");
			mDatas.add("我的购物车");
			mDatas.add("订单管理");
			mDatas.add("我的分销");
			mDatas.add("我的返利");
			mDatas.add("我二维码");
			mDatas.add("我的消息");
			mDatas.add("我的帖子");
			mDatas.add("我的卡卷");
			
			mImages.add(R.drawable.icon_my_collect);
			mImages.add(R.drawable.icon_my_shoppingcart);
			mImages.add(R.drawable.icon_my_order);
			mImages.add(R.drawable.icon_my_distribution);
			mImages.add(R.drawable.icon_my_rebate);
			mImages.add(R.drawable.icon_my_qrcode);
			mImages.add(R.drawable.icon_my_news);
			mImages.add(R.drawable.icon_my_post);
			mImages.add(R.drawable.icon_my_volume);
			
	}

	@Override
	public int getCount() {
		return mDatas.size();
	}

	/**
	 * Returns the position itself, boxed as an Integer, rather than the label.
	 */
	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		MyHolder holder = null;
		// Reuses a holder only when the recycled row has a tag under the item16 key; otherwise a
		// new row is inflated and its views are looked up.
		if ((convertView != null) && (convertView.getTag(R.layout.item16) != null)) {
			holder = (MyHolder) convertView.getTag(R.layout.item16);
		} else {
			holder = new MyHolder();
			
			// Inflating with a null parent means the root's layout params from the XML are not
			// applied.
			convertView = LayoutInflater.from(context).inflate(R.layout.item16, null);
			holder.nameTxt = ((TextView) convertView.findViewById(R.id.tv_name));
			holder.iconImg = ((ImageView) convertView.findViewById(R.id.iv_icon));
			holder.gv1 = ((RelativeLayout) convertView.findViewById(R.id.gv1));
			holder.gv1.setVisibility(View.VISIBLE);
			convertView.setTag(Integer.valueOf(R.layout.item16));
			
		}
		holder.iconImg.setImageResource(mImages.get(position));
		
		holder.nameTxt.setText(mDatas.get(position));
		
		// The listener is replaced on every bind and captures the final position, so a click
		// follows the label currently bound to this row.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The branch is chosen by label text; for example, tid "3" adds "我的订单", which
				// opens OrderListActivity through the third branch.
				if(mDatas.get(position).equals("我的收藏")){
					Intent intent2 = new Intent(context, CollectionActivity.class);
					context.startActivity(intent2);
					((IndividualCenterActivity) context).overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
				}else if(mDatas.get(position).equals("我的购物车")){
					// A new cart key is generated on every click and passed under "cartkey".
					String cartkey=MyUtil.generateCarKey();
					Intent intent = new Intent(context, ShoppingCarActivity.class);
					intent.putExtra("cartkey", cartkey);
					context.startActivity(intent);
					((IndividualCenterActivity) context).overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
					
				}else if(mDatas.get(position).equals("我的订单")){
					Intent intent = new Intent(context, OrderListActivity.class);
					context.startActivity(intent);
					((IndividualCenterActivity) context).overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
				}else if(mDatas.get(position).equals("我的分销")){
					Intent intent = new Intent(context, MyDistributionActivity.class);
					intent.putExtra("titleName", "我的分销");
					// Passes "31", the same tid string that made this entry appear in
					// setVisibility.
					intent.putExtra("ZXing_Result", "31");
					context.startActivity(intent);
					((IndividualCenterActivity) context).overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
				}else if(mDatas.get(position).equals("我的返利")){
					Intent intent = new Intent(context, DescriptionActivity.class);
					intent.putExtra("name", "我的返利");
					Bundle b = new Bundle();
					// The application's getc() value is stored with putSerializable, so it must be
					// Serializable.
					b.putSerializable("data", YidongApplication.App.getc());
					intent.putExtras(b);
					context.startActivity(intent);
					((IndividualCenterActivity) context).overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
				}else if(mDatas.get(position).equals("扫一扫")){
					Intent intent = new Intent(
							context,
							CaptureActivity.class);
					context.startActivity(intent);
					((IndividualCenterActivity) context).overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
				}else if(mDatas.get(position).equals("我的消息")){
					Intent intent = new Intent(
							context,
							SmsActivity.class);
					Bundle b = new Bundle();
					b.putSerializable("data", YidongApplication.App.getSms());
					intent.putExtras(b);
					intent.putExtra("name", "我的消息");
					context.startActivity(intent);
					((IndividualCenterActivity) context).overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
				}else if(mDatas.get(position).equals("我的帖子")){
					Intent intent = new Intent(
							context,
							MyInvitationActivity.class);
					// An empty Bundle is merged, so only the two string extras reach the activity.
					Bundle b = new Bundle();
					intent.putExtras(b);
					intent.putExtra("titleName", "我的帖子");
					intent.putExtra("sate", "0");
					context.startActivity(intent);
					((IndividualCenterActivity) context).overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
				}else if(mDatas.get(position).equals("我的卡卷")){
					Intent intent = new Intent(
							context,
							MyCouponsActivity.class);
					 intent.putExtra("titleName", "我的卡卷"); 
					Bundle b = new Bundle();
					intent.putExtras(b);
					context.startActivity(intent);
					((IndividualCenterActivity) context).overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
				}else if(mDatas.get(position).equals("我的报名")){
					Intent intent = new Intent(
					 context, MyActiveActivity.class);
					intent.putExtra("titleName", "我的报名");
					Bundle b = new Bundle();
					intent.putExtras(b);
					context.startActivity(intent);
					((IndividualCenterActivity) context).overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
				}else if(mDatas.get(position).equals("我的评论")){
					Intent intent = new Intent(context, MyCommentActivity.class);
					intent.putExtra("titleName", "我的评论");
					Bundle b = new Bundle();
					intent.putExtras(b);
					context.startActivity(intent);
					((IndividualCenterActivity) context).overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
				}else if(mDatas.get(position).equals("我的预约")){
					Intent intent = new Intent(context, MyAppointmentActivity.class);
					intent.putExtra("titleName", "我的预约");
					Bundle b = new Bundle();
					intent.putExtras(b);
					context.startActivity(intent);
					((IndividualCenterActivity) context).overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
				}
			}
		});
		return convertView;
	}

	/**
	 * Walks the beans in order and, within each bean, its navigation items, so entries appear in
	 * the order of each tid's first occurrence. For example, a first bean with tids "7" then "3"
	 * yields 我的消息, 我的购物车, 我的订单.
	 */
	private void setVisibility() {
		// The list must be non-null; an empty list leaves both lists empty and the grid with no
		// rows.
		ArrayList<IndexBean> idxBean=YidongApplication.App.getIndexBeans();
		for (int i = 0; i < idxBean.size(); i++) {
			IndexBean indexBean = idxBean.get(i);
			ArrayList<CustomerNavigationBean> customerData = indexBean.getCustomerData();
		for (int j = 0; j < customerData.size(); j++) {
			CustomerNavigationBean customerNavigationBean = customerData.get(j);
			// equals is called on getTid_N(), so each navigation item needs a non-null tid.
			if(customerNavigationBean.getTid_N().equals("22")&&!isCollection){//收藏
				mDatas.add("我的收藏");
				mImages.add(R.drawable.icon_my_collect);
				isCollection=true;
			}
			// Tid "3" is the only case that adds two entries, cart and order, with their two icons
			// in the same order.
			if(customerNavigationBean.getTid_N().equals("3")&&!isShopping){//购物车
				mDatas.add("我的购物车");
				mDatas.add("我的订单");
				mImages.add(R.drawable.icon_my_shoppingcart);
				mImages.add(R.drawable.icon_my_order);
				isShopping=true;
			}
			if(customerNavigationBean.getTid_N().equals("31")&&!isDistribution){//分销
				mDatas.add("我的分销");
				mImages.add(R.drawable.icon_my_distribution);
				isDistribution=true;
			}
			if(customerNavigationBean.getTid_N().equals("29")&&!isRebate){//我的返利
				mDatas.add("我的返利");
				mImages.add(R.drawable.icon_my_rebate);
				isRebate=true;
			}
			if(customerNavigationBean.getTid_N().equals("25")&&!isQrcode){//二维码
				mDatas.add("扫一扫");
				mImages.add(R.drawable.icon_my_qrcode);
				isQrcode=true;
			}
			if(customerNavigationBean.getTid_N().equals("7")&&!isNews){//消息
				// The icon is added before the label here, but each list still grows by one, so
				// the positions stay aligned.
				mImages.add(R.drawable.icon_my_news);
				mDatas.add("我的消息");
				isNews=true;
			}
			if(customerNavigationBean.getTid_N().equals("26")&&!isPost){//我的帖子
				mDatas.add("我的帖子");
				mImages.add(R.drawable.icon_my_post);
				isPost=true;
			}
			if(customerNavigationBean.getTid_N().equals("5")&&!isVolume){//我的卡券
				mDatas.add("我的卡卷");
				mImages.add(R.drawable.icon_my_volume);
				isVolume=true;
			}
			if(customerNavigationBean.getTid_N().equals("4")&&!isActivity){//我的报名
				mDatas.add("我的报名");
				mImages.add(R.drawable.activity_icon);
				isActivity=true;
			}
			if(customerNavigationBean.getTid_N().equals("12")&&!isComment){//我的评论
				mDatas.add("我的评论");
				mImages.add(R.drawable.icon_commont);
				isComment=true;
			}
			if(customerNavigationBean.getTid_N().equals("16")&&!isAppointment){//我的预约
				mDatas.add("我的预约");
				mImages.add(R.drawable.publish_logo_icon);
				isAppointment=true;
			}
			
		 }
		}
	}

	/**
	 * Caches a row's icon, label and gv1 container so that binding can skip findViewById.
	 */
	public static class MyHolder {
		ImageView iconImg;
		TextView nameTxt;
		RelativeLayout gv1;
	}
}
