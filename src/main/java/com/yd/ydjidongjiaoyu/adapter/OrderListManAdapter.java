/*
 * Shows a user's shop orders as list rows and turns row and button taps into calls on the hosting
 * activity and on HttpInterface. The mDatas list, filled by outside code, holds the orders that
 * getCount and getView read. getView binds each OrderListBean to its row and attaches three
 * listeners: the row opens OrderDetailActivity, the cancel button asks for confirmation and then
 * sends a cancel request, and the pay button calls showPayPop. getList asks HttpInterface for a
 * page of orders, which arrive on the handler the caller supplies.
 */
package com.yd.ydjidongjiaoyu.adapter;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.yd.ydjidongjiaoyu.activity.OrderDetailActivity;
import com.yd.ydjidongjiaoyu.activity.OrderListManActivity;
import com.yd.ydjidongjiaoyu.activity.R;
import com.yd.ydjidongjiaoyu.beans.OrderListBean;
import com.yd.ydjidongjiaoyu.http.HttpInterface;

import java.util.ArrayList;

@SuppressLint("UseValueOf")
public class OrderListManAdapter extends BaseAdapter {

	/**
	 * Backing list for every count and position lookup; callers fill it and then refresh the list
	 * themselves.
	 */
	public ArrayList<OrderListBean> mDatas = new ArrayList<OrderListBean>();
	Context mContext;
	/**
	 * Holds the position of the last row whose cancellation was confirmed; it is public so outside
	 * code can read it.
	 */
	public int index=0;
	

	/**
	 * The context must be an OrderListManActivity, because the click handlers cast it to that type
	 * and would throw ClassCastException otherwise.
	 */
	public OrderListManAdapter(Context mContext) {
		this.mContext = mContext;
	}


	public int getCount() {
		return mDatas.size();
	}

	public Object getItem(int position) {
		return mDatas.get(position);
	}

	/**
	 * The list position doubles as the item id, so ids are not stable when mDatas changes.
	 */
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
		// A new row and holder are built whenever convertView is null or has no tag under the
		// layout key; otherwise the holder is read from that keyed tag.
		if(convertView==null||convertView.getTag(R.layout.order_listview_item)==null)
		{
			myHolder = new MyrHolder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.order_listview_item, null);
			myHolder.unameTxt = (TextView)convertView.findViewById(R.id.name);
			myHolder.telTxt = (TextView)convertView.findViewById(R.id.price);
			myHolder.timeTxt = (TextView)convertView.findViewById(R.id.time);
			myHolder.totalPriceTxt = (TextView)convertView.findViewById(R.id.totalprice);
			myHolder.orderNumTxt = (TextView)convertView.findViewById(R.id.order_num);
			myHolder.transaction_status = (TextView)convertView.findViewById(R.id.transaction_status);
			myHolder.cancelOrderBtn = (Button)convertView.findViewById(R.id.cancel_order_btn);
			myHolder.payMethodBtn = (Button)convertView.findViewById(R.id.pay_method);
			
			convertView.setTag(Integer.valueOf(R.layout.order_listview_item));
		}else{
			myHolder = (MyrHolder)convertView.getTag(R.layout.order_listview_item);
		}
		// Declared final so the click listeners below keep this row's order.
		final OrderListBean bean = mDatas.get(position);
		
		myHolder.unameTxt.setText(bean.getUsername());
		myHolder.telTxt.setText(bean.getPhone());
		Log.w("phone", bean.getPhone());
		myHolder.timeTxt.setText(bean.getBuytime_D());
		// When the amount parses below 1, a leading zero is added, so ".5" becomes "0.5元";
		// parseFloat throws on text that is not a number.
		if(Float.parseFloat(bean.getOrderamount_N())<1){
			myHolder.totalPriceTxt.setText("0"+bean.getOrderamount_N()+"元");
		}else{
			myHolder.totalPriceTxt.setText(bean.getOrderamount_N()+"元");
		}
		Log.w("xiaoerbi", bean.getOrderamount_N());
		myHolder.orderNumTxt.setText("订单编号: "+bean.getOrderno());
		// Only a pay state of "1" counts as paid, and in that case the cancel and pay buttons are
		// hidden.
		if(bean.getPaystate_N().equals("1")){
			myHolder.transaction_status.setText("交易成功");
			myHolder.cancelOrderBtn.setVisibility(View.GONE);
			myHolder.payMethodBtn.setVisibility(View.GONE);
		}else{
			myHolder.transaction_status.setText("等待付款");
		}
		myHolder.cancelOrderBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				//弹出取消订单确认框
			new AlertDialog.Builder(mContext)
	        .setTitle("提示:")
	        .setMessage("是否取消订单")
	        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
	        // Records this row's position, shows the activity's progress indicator, and sends the
	        // cancel request, whose reply is delivered to the activity's mHandler.
	        public void onClick(DialogInterface dialog, int which) {
	        	
	        	//确定是按钮所做的操作
	        	index=position;
	        	((OrderListManActivity)mContext).showProgress();
	        	String orderNo = bean.getOrderno();
	        	HttpInterface.cancel_ShopOrder(mContext,((OrderListManActivity)mContext).mHandler, 0,23, orderNo);      	
	        }
	        })//设置确定的按钮上的文字，同时定义按钮的响应事件
	        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
	        public void onClick(DialogInterface dialog, int which) {
	        	
	        	//设置取消按钮的操作
	        }
	        }).create().show();//设置取消按钮的文字，同时定义按钮的响应事件
			}
		});
		// Tapping the row passes the order to OrderDetailActivity as a Serializable under the key
		// "bean".
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext, OrderDetailActivity.class);
				Bundle mbundle=new Bundle();
				mbundle.putSerializable("bean", bean);
				intent.putExtras(mbundle);
				mContext.startActivity(intent);
				((OrderListManActivity)mContext).overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
			}
		});
		// Leaves the payment choice to the activity, passing it this row's order.
		myHolder.payMethodBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				((OrderListManActivity)mContext).showPayPop(bean);
			}
		});
		
		return convertView;
	}
	
	/**
	 * Forwards the paging values and user id to HttpInterface, and the results come back on the
	 * given handler.
	 */
	public void getList(Handler handler,int count,int everycount,String userid){
		HttpInterface.shop_userorder_get(mContext, handler, 1, 1,count, everycount,userid);
	}
	/**
	 * Keeps the looked-up child views of a row so binding does not need to find them again.
	 */
	public static class MyrHolder {
		TextView unameTxt;
		TextView telTxt;
		TextView orderNumTxt;
		TextView transaction_status;
		TextView timeTxt;
		TextView totalPriceTxt;
		Button cancelOrderBtn;
		Button payMethodBtn;
	}
}
