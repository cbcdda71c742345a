/*
 * Screen that only shows the payment_way layout, returning 0 for both title settings and doing no
 * setup in initUI.
 */
package com.yd.ydjidongjiaoyu.activity;

import com.yd.ydjidongjiaoyu.model.BaseActivity;

/**
 * @Description 付款流程
 *
 */
public class PaymentWay extends BaseActivity {

	@Override
	protected int getLayoutId() {
		return R.layout.payment_way;
	}

	@Override
	protected int getTitleType() {
		return 0;
	}

	@Override
	protected int getTitleLayout() {
		return 0;
	}

	@Override
	protected void initUI() {

	}

}
