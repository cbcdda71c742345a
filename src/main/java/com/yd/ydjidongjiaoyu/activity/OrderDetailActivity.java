/*
 * Shows one order's details, all taken from the OrderListBean passed in the intent's "bean" extra.
 * initUI binds the text views and the back button. onCreate then fills the views and hands the
 * order's commodity list to an OrderDetailAdapter. Empty invoice or remark fields get placeholder
 * text, and the back button closes the screen only when a network is available.
 */
package com.yd.ydjidongjiaoyu.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.yd.ydjidongjiaoyu.R;
import com.yd.ydjidongjiaoyu.adapter.OrderDetailAdapter;
import com.yd.ydjidongjiaoyu.beans.OrderListBean;
import com.yd.ydjidongjiaoyu.model.BaseActivity;
import com.yd.ydjidongjiaoyu.tools.MyUtil;

/** 
 *类说明: 订单详情
 */
public class OrderDetailActivity extends BaseActivity implements View.OnClickListener{

	/**订单编号*/
	private TextView mOrder;
	/**订单电话*/
	private TextView mPhone;
	/**订单地址*/
	private TextView mAddress;
	/**订单收货人名字*/
	private TextView mName;
	/**订单下单时间*/
	private TextView  mOrderTime;
	/**订单价格*/
	private TextView mRental;
	/**订单备注*/
	private TextView Message;
	/**订单实付*/
	private TextView mPractical;
	/**发票抬头*/
	private TextView Invoicetitle;
	/**发票类型*/
	private TextView Invoice;
	/**发票明细*/
	private TextView Invoicememo;
	
	private TextView moneyTv;
	
	private TextView couponmoneyTv;
	
	
	OrderDetailActivity mActivity;
	OrderDetailAdapter mAdapter;
	ListView mListView;
	/**
	 * Read from the intent in onCreate; a missing extra leaves it null, and the first getter call
	 * then throws.
	 */
	OrderListBean bean = null;
	private LinearLayout bottom;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		bean = (OrderListBean) getIntent().getSerializableExtra("bean");

		mActivity = this;
		// Relies on mListView and the text views having been assigned by initUI before this line.
		mAdapter = new OrderDetailAdapter(mActivity,bean.getComodityList());
		mListView.setAdapter(mAdapter);
		mOrder.setText("订单编号："+bean.getOrderno());
		mPhone.setText("手机号："+bean.getUserphone());
		mAddress.setText(bean.getAddress());
		mName.setText("收货人："+bean.getUsername());
		mOrderTime.setText("下单时间："+ bean.getBuytime_D());
		mRental.setText("￥"+ bean.getOrderamount_N());
		moneyTv.setText("￥"+ bean.getMoney_N());
		couponmoneyTv.setText("￥"+ bean.getCouponmoney_N());
		// Each invoice field shows its value only when it is non-null and non-empty; otherwise it
		// shows a "not filled in" or "not selected" label.
		if(bean.getInvoicetitle()!=null && !bean.getInvoicetitle().equals("")){
			Invoicetitle.setText("发票抬头："+bean.getInvoicetitle());
		}else{
			Invoicetitle.setText("发票抬头：未填写");
		}
		if(bean.getInvoice()!=null && !bean.getInvoice().equals("")){
			Invoice.setText("发票类型："+bean.getInvoice());
		}else{
			Invoice.setText("发票类型：未选择");
		}
		if(bean.getInvoicememo()!=null && !bean.getInvoicememo().equals("")){
			Invoicememo.setText("发票明细："+bean.getInvoicememo());
		}else{
			Invoicememo.setText("发票明细：未填写");
		}
		
		if(bean.getMessage()!=null && !bean.getMessage().equals("")){
			Message.setText(bean.getMessage());
		}else{
			Message.setText("未填写备注信息");
		}
		
		// A paid price of "0" is shown as ￥1 rather than ￥0; a null price throws
		// NullPointerException here.
		if(bean.getOrderprice_N().equals("0")){
			mPractical.setText("￥1");
		}else{
			mPractical.setText("￥"+ bean.getOrderprice_N());
		}
	}

	@Override
	protected void initUI() {
		mListView = (ListView) findViewById(R.id.listview);
		((TextView)findViewById(R.id.head_title)).setText("订单详情");
		mOrder = (TextView) findViewById(R.id.order_tv);
		mPhone = (TextView) findViewById(R.id.phone_tv);
		mAddress = (TextView) findViewById(R.id.address_tv);
		mName = (TextView) findViewById(R.id.name_tv);
		mOrderTime = (TextView) findViewById(R.id.order_time);
		mRental = (TextView) findViewById(R.id.rental_tv);
		Message = (TextView) findViewById(R.id.message_tv);
		mPractical = (TextView) findViewById(R.id.practical_tv);
		Invoicetitle = (TextView) findViewById(R.id.rise_tv);
		Invoice = (TextView) findViewById(R.id.invoice_tv);
		Invoicememo = (TextView) findViewById(R.id.invoicememo);
		moneyTv = (TextView) findViewById(R.id.money_tv);
		couponmoneyTv = (TextView) findViewById(R.id.couponmoney_tv);

		ImageView backBtn = (ImageView) findViewById(R.id.left_btn);
		ImageView rightBtn = (ImageView) findViewById(R.id.right_btn);
		// INVISIBLE hides the right button but keeps its space, so the title stays where it is.
		rightBtn.setVisibility(View.INVISIBLE);
		backBtn.setOnClickListener(this);
		bottom = (LinearLayout) findViewById(R.id.bottom);
		// For one specific access_id string resource value, the bottom layout is hidden.
		if(getResources().getString(R.string.access_id).equals("66720438")){
			bottom.setVisibility(View.GONE);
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

	@Override
	protected int getLayoutId() {
		return R.layout.activity_order_detail;
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left_btn:
			// Without a network the back button only shows a toast and does not close the screen.
			if (!MyUtil.checkNet(mActivity)) {
				makeToast("网络不给力，请检查网络");
			} else {
				finish();
			}
			break;

		default:
			break;
		}
	}
}
