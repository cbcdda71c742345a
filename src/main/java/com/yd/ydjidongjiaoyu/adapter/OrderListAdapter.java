/*
 * Renders each OrderListBean in the public mDatas list as an order_listview_item row summarising
 * one order: company name, total, order number, and the first commodity's image, name, quantity
 * and unit price. The hosting Context must be an OrderListActivity, because row clicks and both
 * buttons call back into it for the transition, the comment and payment popups, the progress
 * indicator and its mHandler. The pay state drives the buttons. A value of "1" relabels them for
 * buying again and reviewing. Any other value keeps the layout's labels, and the buttons then pay
 * or cancel. Confirming a cancel records the row position in index before the cancel request is
 * sent through HttpInterface.
 */
package com.yd.ydjidongjiaoyu.adapter;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.yd.ydjidongjiaoyu.activity.CatDetailActivity;
import com.yd.ydjidongjiaoyu.activity.OrderDetailActivity;
import com.yd.ydjidongjiaoyu.activity.OrderListActivity;
import com.yd.ydjidongjiaoyu.activity.ProductActivity;
import com.yd.ydjidongjiaoyu.activity.R;
import com.yd.ydjidongjiaoyu.activity.SearchCommodityDetailActivity;
import com.yd.ydjidongjiaoyu.beans.OrderListBean;
import com.yd.ydjidongjiaoyu.http.HttpInterface;
import com.yd.ydjidongjiaoyu.model.YidongApplication;

import java.util.ArrayList;

@SuppressLint("UseValueOf")
public class OrderListAdapter extends BaseAdapter {

	/**
	 * The caller fills this list after construction; each position maps to one order.
	 */
	public ArrayList<OrderListBean> mDatas = new ArrayList<OrderListBean>();
	Context mContext;
	/**
	 * Set to the row position when a cancel is confirmed and otherwise left unchanged. Because it
	 * is public, code outside the adapter can read which row the last cancel targeted.
	 */
	public int index=0;
	private OrderDetailAdapter mAdapter;
	

	public OrderListAdapter(Context mContext) {
		this.mContext = mContext;
	}


	public int getCount() {
		return mDatas.size();
	}

	public Object getItem(int position) {
		return mDatas.get(position);
	}

	public long getItemId(int position) {
		return position;
	}
	Handler handler=new Handler(){
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 0:
				
				break;
			}
		};
	};
	
	@Override
	public View getView(final int position, View convertView, ViewGroup arg2) {
		MyrHolder myHolder;
		// A fresh row is inflated when no view is offered or the view carries no tag keyed by the
		// layout id.
		if (convertView == null || convertView.getTag(R.layout.order_listview_item) == null) {
			myHolder = new MyrHolder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.order_listview_item, null);
			myHolder.unameTxt = (TextView)convertView.findViewById(R.id.name);
			// telTxt is bound to R.id.price and later receives the first commodity's unit price.
			myHolder.telTxt = (TextView)convertView.findViewById(R.id.price);
			myHolder.titleTxt = (TextView)convertView.findViewById(R.id.title);
			myHolder.NumTxt = (TextView)convertView.findViewById(R.id.num_txt);
			myHolder.totalPriceTxt = (TextView)convertView.findViewById(R.id.totalprice);
			myHolder.orderNumTxt = (TextView)convertView.findViewById(R.id.order_num);
			myHolder.cancelOrderBtn	= (Button)convertView.findViewById(R.id.cancel_order_btn);
			myHolder.payMethodBtn = (Button)convertView.findViewById(R.id.pay_method);
			myHolder.Img = (ImageView) convertView.findViewById(R.id.img);
			
			convertView.setTag(Integer.valueOf(R.layout.order_listview_item));
		} else {
			myHolder = (MyrHolder) convertView.getTag(R.layout.order_listview_item);
		}
		final OrderListBean bean = mDatas.get(position);
		myHolder.unameTxt.setText(bean.getCname());
		
		if (Float.parseFloat(bean.getOrderamount_N()) < 1) {
			
			myHolder.totalPriceTxt.setText("￥" +bean.getOrderprice_N());
		} else {
			myHolder.totalPriceTxt.setText("￥"+bean.getOrderprice_N());
		}
		Log.w("xiaoerbi", bean.getOrderamount_N());
		myHolder.orderNumTxt.setText("订单编号: "+bean.getOrderno());
		// Only a pay state of exactly "1" changes the labels and sets the cancel button's text
		// colour to #009be6.
		if(bean.getPaystate_N().equals("1")){
			myHolder.cancelOrderBtn.setText("再次购买");
			myHolder.cancelOrderBtn.setTextColor(Color.parseColor("#009be6"));
			myHolder.payMethodBtn.setText("评价");
		}
		// Only the first commodity is shown. With an empty list, the title, quantity and price
		// views are not set here.
		if(bean.getComodityList().size()>0){
			//显示第一件商品
			if(bean.getComodityList().get(0).getImgurl()!=null&&bean.getComodityList().get(0).getImgurl().length()>0){
				YidongApplication.AsyncImageLoader.ShowView(bean.getComodityList().get(0).getImgurl(), myHolder.Img);
			}
				myHolder.titleTxt.setText(bean.getComodityList().get(0).getPname());
				myHolder.NumTxt.setText("X"+bean.getComodityList().get(0).getNum_N());
				myHolder.telTxt.setText("单价："+bean.getComodityList().get(0).getPrice_N());
			
		}
		convertView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Tapping the row opens OrderDetailActivity with the whole order bean as the
				// "bean" extra, then applies the zoom transition on the hosting activity.
				Intent intent = new Intent(mContext, OrderDetailActivity.class);
				Bundle mbundle=new Bundle();
				mbundle.putSerializable("bean", bean);
				intent.putExtras(mbundle);
				mContext.startActivity(intent);
				((OrderListActivity)mContext).overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
			}
		});
		myHolder.payMethodBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Paid orders open the activity's comment popup; all other pay states open its
				// payment popup.
				if(bean.getPaystate_N().equals("1")){
					((OrderListActivity)mContext).CommentPopup(bean);
				}else{
					((OrderListActivity)mContext).showPayPop(bean);
				}
			}
		});
		myHolder.cancelOrderBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The same pay state check chooses between buying again and cancelling.
				if(bean.getPaystate_N().equals("1")){
					// Buying again follows the first commodity. An empty list shows a toast saying
					// the item is off sale. A cid other than "0" opens ProductActivity by coupid,
					// and "0" opens SearchCommodityDetailActivity.
					if(bean.getComodityList().size()>0){
						//再次购买进入商品详情
						if(!bean.getComodityList().get(0).getCid_N().equals("0")){
							//优惠
							Intent intent = new Intent(mContext, ProductActivity.class);
							Bundle mbundle=new Bundle();
							mbundle.putSerializable("coupid", bean.getComodityList().get(0).getId_N());
							mbundle.putSerializable("sate", "0");
							intent.putExtras(mbundle);
							intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							mContext.startActivity(intent);
						}else{
							//普通商品
							Intent mIntent1 =new Intent(mContext, SearchCommodityDetailActivity.class);
							Bundle mbundle=new Bundle();
							// Here the SearchBean extra carries the whole order bean, while name
							// and id come from its first commodity.
							mbundle.putSerializable("SearchBean", bean);
							mbundle.putSerializable("data",  YidongApplication.App.getShop());
							mIntent1.putExtras(mbundle);
							// eventid is read from the first commodity held by
							// YidongApplication.App, so that list must be non-empty.
							mIntent1.putExtra("eventid", YidongApplication.App.getCommodity().get(0).getBid_N());
							mIntent1.putExtra("name", bean.getComodityList().get(0).getPname());
							mIntent1.putExtra("id", bean.getComodityList().get(0).getId_N());
							mIntent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							mContext.startActivity(mIntent1);
						}
					}else{
						Toast.makeText(mContext, "该商品已经下架了", Toast.LENGTH_SHORT).show();
					}
				}else{
					// Unpaid orders are cancelled only after the user confirms in this dialog; the
					// negative button does nothing beyond closing it.
					new AlertDialog.Builder(mContext)
			        .setTitle("提示:")
			        .setMessage("是否取消订单")
			        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
			        public void onClick(DialogInterface dialog, int which) {
			        	
			        	//确定是按钮所做的操作
			        	index=position;
			        	((OrderListActivity)mContext).showProgress();
			        	String orderNo = bean.getOrderno();
			        	// The request receives the activity's mHandler, so its result is delivered
			        	// to OrderListActivity rather than to this adapter's own handler.
			        	HttpInterface.cancel_ShopOrder(mContext,((OrderListActivity)mContext).mHandler, 0,23, orderNo);      	
			        }
			        })//设置确定的按钮上的文字，同时定义按钮的响应事件
			        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
			        public void onClick(DialogInterface dialog, int which) {
			        	
			        	//设置取消按钮的操作
			        }
			        }).create().show();//设置取消按钮的文字，同时定义按钮的响应事件
				}
			}
		});
		// The company name gets a click listener only when the company id is not "0".
		if(!bean.getCompanyid().equals("0")){
			myHolder.unameTxt.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Opens CatDetailActivity for the order's company, passing the navigation data
					// held by YidongApplication.App. company_bid is used for both bid_N and
					// eventid, and score is an empty string.
					Intent intent = new Intent(mContext, CatDetailActivity.class);
					Bundle mbundle=new Bundle();
					mbundle.putSerializable("currentNavigaiton", YidongApplication.App.getcc());
					mbundle.putSerializable("data", YidongApplication.App.getc());
					intent.putExtras(mbundle);
					intent.putExtra("title", bean.getCname());
					intent.putExtra("id", bean.getCompanyid());
					intent.putExtra("score", "");
					intent.putExtra("bid_N", bean.getCompany_bid());
					intent.putExtra("eventid", bean.getCompany_bid());
					mContext.startActivity(intent);
				}
			});
		}
		
		return convertView;
	}

	public static class MyrHolder {
		TextView unameTxt;
		TextView telTxt;
		TextView orderNumTxt;
		TextView timeTxt;
		TextView totalPriceTxt;
		Button cancelOrderBtn;
		Button payMethodBtn;
		TextView titleTxt;
		TextView transaction_status;
		TextView NumTxt;
		ImageView Img;
		ListView List;
	}
}
