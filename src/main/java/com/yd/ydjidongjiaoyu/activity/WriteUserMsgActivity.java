/*
 * Order form with two modes chosen by the "cartkey" extra. Cart checkout uses cartkey and
 * totalprice; buy now reads shopid, pname, price and num and multiplies price by num. A coupon
 * picked in MyCouponsActivity comes back through onActivityResult, which lowers the shown total.
 * On submit the receiver fields are checked and one of two server calls is made; a reply with
 * State "0" opens the unpaid order list.
 */
package com.yd.ydjidongjiaoyu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.yd.ydjidongjiaoyu.R;
import com.yd.ydjidongjiaoyu.beans.UserBean;
import com.yd.ydjidongjiaoyu.http.HttpInterface;
import com.yd.ydjidongjiaoyu.model.BaseActivity;
import com.yd.ydjidongjiaoyu.model.YidongApplication;
import com.yd.ydjidongjiaoyu.tools.MyUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 填写订单信息：立即购买（shopid/pname/price/num）或 购物车结算（cartkey/totalprice）
 */
public class WriteUserMsgActivity extends BaseActivity implements
		View.OnClickListener {
	/**
	 * Request code that links the coupon picker to onActivityResult.
	 */
	private static final int REQUEST_COUPON = 1;
	private WriteUserMsgActivity mActivity;
	private EditText nameEdit, telEdit, phoneEdit, addressEdit, messageEdit,
			invoiceTitleEdit, invoiceMemoEdit;
	private CheckBox invoiceCb, useMoneyCb;
	private TextView priceTxt, couponTxt;
	private String shopid, pname, price, num, cartkey;
	private double totalprice;
	// 选中的优惠券
	private String usecoupon = "";
	/**
	 * The coupon value is only subtracted from the shown total; the order requests send the
	 * coupon's orderno instead.
	 */
	private double coupmoney = 0;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_write_user_msg;
	}

	/**
	 * 登录页转回来时这些值可能是 int，统一按文字读
	 */
	private String extra(String key) {
		// The extras Bundle can be null, and values are read as Object so an int or String both
		// become text. For example, an int 3 gives "3", and a missing key gives "".
		Bundle b = getIntent().getExtras();
		Object o = b == null ? null : b.get(key);
		return o == null ? "" : o.toString();
	}

	@Override
	protected void initUI() {
		mActivity = this;
		((TextView) findViewById(R.id.head_title)).setText("填写订单");
		findViewById(R.id.back).setOnClickListener(this);
		findViewById(R.id.btn_ok).setOnClickListener(this);
		nameEdit = (EditText) findViewById(R.id.username_et);
		telEdit = (EditText) findViewById(R.id.tel_et);
		phoneEdit = (EditText) findViewById(R.id.phone_et);
		addressEdit = (EditText) findViewById(R.id.address_et);
		messageEdit = (EditText) findViewById(R.id.message_et);
		invoiceTitleEdit = (EditText) findViewById(R.id.invoicetitle_et);
		invoiceMemoEdit = (EditText) findViewById(R.id.invoicememo_et);
		invoiceCb = (CheckBox) findViewById(R.id.invoice_cb);
		useMoneyCb = (CheckBox) findViewById(R.id.usemoney_cb);
		priceTxt = (TextView) findViewById(R.id.price_tv);
		couponTxt = (TextView) findViewById(R.id.coupon_tv);
		couponTxt.setOnClickListener(this);

		cartkey = getIntent().getStringExtra("cartkey");
		// A non-null cartkey selects cart checkout; otherwise the buy-now extras are used.
		if (cartkey != null) {
			totalprice = getIntent().getDoubleExtra("totalprice", 0);
			((TextView) findViewById(R.id.pname_tv)).setText("购物车商品");
		} else {
			shopid = extra("shopid");
			pname = extra("pname");
			price = extra("price");
			num = extra("num");
			if (num.length() == 0) {
				// A missing quantity means one item.
				num = "1";
			}
			try {
				// For example, price "12.5" and num "2" give 25.0. If either value is not a
				// number, the total becomes 0.
				totalprice = Double.parseDouble(price) * Double.parseDouble(num);
			} catch (NumberFormatException e) {
				totalprice = 0;
			}
			((TextView) findViewById(R.id.pname_tv)).setText(pname + " x" + num);
		}
		showPrice();
		UserBean bean = YidongApplication.App.getCurrentBean();
		if (bean != null) {
			nameEdit.setText(bean.getTruename());
			telEdit.setText(bean.getPhone());
			addressEdit.setText(bean.getAddress());
		}
	}

	private void showPrice() {
		// The amount to pay never goes below zero. For example, a total of 25 with a 30 coupon
		// shows "合计：￥0.00".
		double pay = totalprice - coupmoney;
		priceTxt.setText("合计：￥" + String.format("%.2f", pay < 0 ? 0 : pay));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.coupon_tv:
			// 选择优惠券（MyCouponsActivity 选中后返回 orderno/coupname/coupmoney）
			Intent intent = new Intent(mActivity, MyCouponsActivity.class);
			intent.putExtra("chose_coupon", WriteUserMsgActivity.class.getName());
			intent.putExtra("cid", "");
			intent.putExtra("titleName", "我的卡卷");
			startActivityForResult(intent, REQUEST_COUPON);
			break;
		case R.id.btn_ok:
			if (!MyUtil.checkNet(mActivity)) {
				makeToast("网络不给力，请检查网络");
				return;
			}
			String username = nameEdit.getText().toString().trim();
			String tel = telEdit.getText().toString().trim();
			String address = addressEdit.getText().toString().trim();
			if (username.length() == 0) {
				makeToast("请输入收货人姓名");
				return;
			}
			// Only tel is checked as a mobile number; the phone field is optional and sent
			// unchecked.
			if (!MyUtil.isMobileNO(tel)) {
				makeToast("请输入正确的手机号码!");
				return;
			}
			if (address.length() == 0) {
				makeToast("请输入收货地址!");
				return;
			}
			UserBean bean = YidongApplication.App.getCurrentBean();
			// A logged-out user is sent as uid "".
			String uid = bean != null ? bean.getUid() : "";
			String invoice = invoiceCb.isChecked() ? "1" : "0";
			String usemoney = useMoneyCb.isChecked() ? "1" : "0";
			showProgress();
			if (cartkey != null) {
				// The cart path sends totalprice before the coupon; the coupon itself travels as
				// usecoupon.
				HttpInterface.submitOrder(mActivity, mHandler, 0, 1, cartkey,
						totalprice, username, tel, phoneEdit.getText()
								.toString().trim(), address, messageEdit
								.getText().toString().trim(), uid, invoice,
						invoiceTitleEdit.getText().toString().trim(),
						invoiceMemoEdit.getText().toString().trim(), usemoney,
						usecoupon);
			} else {
				HttpInterface.buyCommdityRightNow(mActivity, mHandler, 0, 1,
						shopid, pname, price, num, username, tel, phoneEdit
								.getText().toString().trim(), address,
						messageEdit.getText().toString().trim(), uid, invoice,
						invoiceTitleEdit.getText().toString().trim(),
						invoiceMemoEdit.getText().toString().trim(), usemoney,
						usecoupon);
			}
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == REQUEST_COUPON && resultCode == RESULT_OK && data != null) {
			usecoupon = data.getStringExtra("orderno");
			try {
				// A missing or unparsable coupmoney counts as 0, but the coupon stays selected.
				coupmoney = Double.parseDouble(data.getStringExtra("coupmoney"));
			} catch (Exception e) {
				coupmoney = 0;
			}
			couponTxt.setText(data.getStringExtra("coupname") + " -￥" + coupmoney);
			showPrice();
		}
	}

	@Override
	protected void myHandleMessage(Message msg) {
		super.myHandleMessage(msg);
		// The dialog closes before the content check, so an empty reply still ends the wait.
		closeProgress();
		String content = msg.getData().getString("msg");
		if (content == null || content.equals("")) {
			return;
		}
		switch (msg.what) {
		case 1:
			try {
				JSONObject obj = new JSONObject(content);
				if ("0".equals(obj.getString("State"))) {
					makeToast("提交订单成功!");
					// 到商城订单去付款 (列出待付款的: state 0)
					Intent intent = new Intent(mActivity, OrderListActivity.class);
					intent.putExtra("state", "0");
					startActivity(intent);
					overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
					finish();
				} else {
					// Shows the server's "Message" when present, otherwise a generic failure text.
					makeToast(obj.has("Message") ? obj.getString("Message") : "提交订单失败!");
				}
			} catch (JSONException e) {
				e.printStackTrace();
				makeToast("提交订单失败!");
			}
			break;
		}
	}
}
