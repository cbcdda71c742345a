/*
 * Takes a registration fee through the Alipay SDK before the user can reach NewRegisterActivity.
 * onCreate reads the saved order number and asks the server for the merchant's Alipay settings,
 * which mHandler copies into the static Keys fields. Pressing the pay button either queries the
 * saved order (what 56) or creates a new one (what 33). Either path builds and RSA-signs an order
 * string with generateOrderString and runs PayTask on a worker thread. alipayHandler reads the SDK
 * result and, on status 9000, reports the payment to the server (what 19), whose success reply
 * opens the registration screen.
 */
package com.yd.ydjidongjiaoyu.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.yd.ydjidongjiaoyu.http.HttpInterface;
import com.yd.ydjidongjiaoyu.model.YidongApplication;
import com.yd.ydjidongjiaoyu.tools.MyUtil;

import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterApilyActivity extends Activity implements
		View.OnClickListener {
	private RegisterApilyActivity mActivity;
	private EditText aply_number;
	/**
	 * Stays true unless the settings reply carries an empty "alipay" value, and the pay button
	 * refuses to start while it is false.
	 */
	private boolean isalipay = true;
	/**
	 * Static preferences file "ORDER" holds the last server order number under key "order", so an
	 * unpaid order survives restarts. It is assigned in onCreate and is null before that.
	 */
	public static SharedPreferences sp;
	/**
	 * Order number from the create-order reply (what 33), and the value sent with the later
	 * "paying" request.
	 */
	private String order = "";
	/**
	 * Receives server replies on the UI thread. msg.what is the request code passed to
	 * HttpInterface, and the JSON body sits under the "msg" bundle key. An empty or missing body
	 * only hides the progress dialog.
	 */
	Handler mHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			String content = msg.getData().getString("msg");
			if (content == null || content.equals("")) {
				closeProgress();
				return;
			}
			switch (msg.what) {
			case 1:
				if (!content.equals("")) {
					JSONObject ali;
					try {
						ali = new JSONObject(content);
						// getString throws JSONException instead of returning null when the key is
						// absent, so a reply without "alipay" falls to the catch and leaves
						// isalipay true.
						if (ali.getString("alipay" ) == null
                || ali.getString("alipay").isEmpty()) {
							isalipay = false;
						}

						// Only a non-empty seller overwrites the static Keys. The partner id and
						// both keys must also be present, or a later getString throws partway
						// through the update.
						if (ali.getString("alipay"  ).length() > 0) {
							Log.e("1", Keys.DEFAULT_SELLER);
							Log.e("1", Keys.DEFAULT_PARTNER);
							Log.e("1", Keys.PUBLIC);
							Keys.DEFAULT_SELLER = ali.getString("alipay");
							Keys.DEFAULT_PARTNER = ali.getString("alipaypid");
							Keys.PUBLIC = ali.getString("alipaykey1");
							Keys.PRIVATE = ali.getString("alipaykey2");
							Log.e("alipay", Keys.DEFAULT_SELLER);
							Log.e("alipaypid", Keys.DEFAULT_PARTNER);
							Log.e("PUBLIC", Keys.PUBLIC);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}

				}
				break;
			case 19:

				try {
					JSONObject jsonObj = new JSONObject(content);
					// State "0" means the server accepted the payment report. The user moves on to
					// registration, and this screen is finished so Back does not return to it.
					if (jsonObj.getString("State").equals("0")) {
						Toast.makeText(mActivity, "支付成功", Toast.LENGTH_LONG)
								.show();
						Intent intent = new Intent(mActivity,
								NewRegisterActivity.class);
						startActivity(intent);
						finish();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}



				break;
			case 33:
				try {
					closeProgress();
					JSONObject json = new JSONObject(content);
					if (json.getString("State").equals("0")) {
						// The new order number is saved before paying, so a later press re-queries
						// it (what 56) instead of creating a second order.
						order = json.getString("OrderNo");
						SharedPreferences.Editor edit = sp.edit();
						edit.putString("order", order);
						edit.commit();
						String money = YidongApplication.App.getStyleBean().getAlipay_price();
						// An empty configured price becomes "0" because generateOrderString parses
						// it with Double.parseDouble.
						if(money.equals("")){
							money = "0";
						}
						String string = getResources().getString(R.string.pay_name);
						String info = generateOrderString(order, money, string);
						// 对订单做RSA 签名
						String sign = URLEncoder.encode(Rsa.sign(info, Keys.PRIVATE));
						// The URL-encoded signature and the sign_type pair are appended, giving
						// partner="..."&...&sign="<encoded>"&sign_type="RSA".
						info += "&sign=\"" + sign + "\"&" + getSignType();

						Log.i(TAG, "info = " + info);

						final String orderInfo = info;

						Log.w("订单号", orderInfo);
						// PayTask.pay blocks until the Alipay flow ends, so it runs on its own
						// thread and hands the raw result string to alipayHandler as what 0.
						Thread payThread = new Thread() {
							public void run() {
								PayTask alipay = new PayTask(
										RegisterApilyActivity.this);

								// 调用pay方法获取支付结果
								String result = alipay.pay(orderInfo, true);
								Log.i(TAG, "result = " + result);
								Message msg = new Message();
								msg.what = 0;
								msg.obj = result;
								alipayHandler.sendMessage(msg);
							}
						};
						payThread.start();
					} else {
						Toast.makeText(mActivity, "获取订单失败", Toast.LENGTH_LONG)
								.show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;
			case 56:
				try {
					closeProgress();
					JSONObject jsonSelect = new JSONObject(content);
					// State "0" means the saved order is already paid, so the user goes straight
					// to registration.
					if (jsonSelect.getString("State").equals("0")) {
						Toast.makeText(mActivity, "订单已经支付,可直接注册",
								Toast.LENGTH_LONG).show();
						Intent intent = new Intent(mActivity,
								NewRegisterActivity.class);
						startActivity(intent);
						finish();
					} else if(jsonSelect.getString("State").equals("106")){
						Toast.makeText(mActivity, "无效的订单请重新支付", Toast.LENGTH_LONG).show();
						sp.edit().clear().commit();
						HttpInterface
						.postMember(
								mActivity, 
								mHandler, 
								1, 
								33, 
								"", 
								"querying");
					}else{
						String money = YidongApplication.App.getStyleBean().getAlipay_price();
						if(money.equals("")){
							money = "0";
						}
						String string = getResources().getString(R.string.pay_name);
						String info = generateOrderString(spOrder, money, string);
						// 对订单做RSA 签名
						String sign = Rsa.sign(info, Keys.PRIVATE);
						if (sign != null && !sign.equals("")) {
							sign = URLEncoder.encode(sign);
							info += "&sign=\"" + sign + "\"&" + getSignType();

							Log.i(TAG, "info = " + info);

							// 完整的符合支付宝参数规范的订单信息
							final String orderInfo = info;

							Log.w("订单号", orderInfo);
							Thread payThread = new Thread() {
								public void run() {
									PayTask alipay = new PayTask(
											RegisterApilyActivity.this);

									// 调用pay方法获取支付结果
									String result = alipay.pay(orderInfo, true);
									Log.i(TAG, "result = " + result);
									Message msg = new Message();
									msg.what = 0;
									msg.obj = result;
									alipayHandler.sendMessage(msg);
								}
							};
							payThread.start();
						} else {

							Toast.makeText(mActivity, "支付宝公钥或者私钥无效",
									Toast.LENGTH_LONG).show();
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;
			}
		};
	};

	private String getSignType() {
		return "sign_type=\"RSA\"";
	}

	/**
	 * spOrder is read once here and decides which request the pay button sends. The what 1 request
	 * fetches the Alipay settings handled in mHandler case 1.
	 */
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aplpay_register);
		mActivity = this;
		Log.d("Activity", mActivity.getClass().getName());
		sp = getSharedPreferences("ORDER", MODE_PRIVATE);
		spOrder = sp.getString("order", "");
		initUI();
		HttpInterface.getAliPay(mActivity, mHandler, 1, 1);

	}

	private void initUI() {
		RelativeLayout ll1 = (RelativeLayout) findViewById(R.id.ll1);
		// When the access_id resource equals this value, the page uses the login_bg2 background;
		// otherwise it keeps the layout's own background.
		if (getResources().getString(R.string.access_id).equals("53803536")) {
			ll1.setBackgroundResource(R.drawable.login_bg2);
		}
		aply_number = (EditText) findViewById(R.id.aply_number);
		RelativeLayout rl_login_head = (RelativeLayout) findViewById(R.id.login_head);
		// The header color comes from the application's color string. Color.parseColor throws
		// IllegalArgumentException if that string is not a valid color.
		rl_login_head.setBackgroundColor(Color.parseColor(YidongApplication.App.getColor()));
		Button bt_back = (Button) findViewById(R.id.back);
		Button ply = (Button) findViewById(R.id.ply);
		ply.setOnClickListener(this);
		TextView tv_next = (TextView) findViewById(R.id.next);
		bt_back.setOnClickListener(this);

		tv_next.setOnClickListener(this);

	}

	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.back:
			if (!MyUtil.checkNet(mActivity)) {
				makeToast("网络不给力，请检查网络");
				return;
			}
			finish();
			break;
		case R.id.ply:
			if (!MyUtil.checkNet(mActivity)) {
				makeToast("网络不给力，请检查网络");
				return;
			}
			// Without configured seller info, no order is requested. Otherwise a progress dialog
			// is shown, and the what 33 or what 56 reply handler dismisses it.
			if (!isalipay) {
				Toast.makeText(mActivity, "后台没有配置收款信息", Toast.LENGTH_LONG).show();
				return;
			} else {
				showProgress();
				// A saved order number is queried first (what 56) so it is not paid twice. With
				// none saved, a fresh order is requested (what 33).
				if (spOrder.length() > 0) {

					HttpInterface.postMember(mActivity, mHandler, 1, 56,
							spOrder, "querying");
				} else {
					HttpInterface.postMember(
							mActivity, 
							mHandler, 
							1, 
							33, 
							"", 
							"querying");
				}
				
			}

			break;
		}
	}

	private void makeToast(String string) {

	}

	// 支付宝支付===========================================
	/**
	 * 处理支付宝支付结果
	 */
	private Handler alipayHandler = new Handler() {
		// Expects a result like resultStatus={9000};memo=..., and the status is the text between
		// "resultStatus={" and "};memo=", e.g. 9000. Any parse failure, such as a missing marker,
		// is caught and only printed.
		public void handleMessage(android.os.Message msg) {
			try {
				String strRet = (String) msg.obj;
				Log.w(TAG, strRet);
				switch (msg.what) {
				case 0:

					try {
						// 获取交易状态码
						String tradeStatus = "resultStatus={";
						int imemoStart = strRet
								.indexOf("resultStatus=");
						imemoStart += tradeStatus.length();
						int imemoEnd = strRet.indexOf("};memo=");
						tradeStatus = strRet.substring(imemoStart,
								imemoEnd);
						if (tradeStatus.equals("9000")) {
							String out_trade_no = "&out_trade_no=";
							// Start lands just after "&out_trade_no=", on the opening quote, and
							// Start+1 and End-1 strip both quotes: &out_trade_no="123"&subject=
							// yields 123. The value is only logged.
							int Start = strRet
									.indexOf("&out_trade_no");
							Start += out_trade_no.length();
							int End = strRet.indexOf("&subject=");
							out_trade_no = strRet.substring(Start + 1,
									End - 1);

							Log.w("发送", out_trade_no);
							// The server is told the order is paid (what 19), and its reply in
							// mHandler opens registration.
							HttpInterface.postMember(
									mActivity,
									mHandler,
									1, 
									19, 
									order, 
									"paying");
						} else {
							Toast.makeText(mActivity,
									"支付失败状态码为" + tradeStatus,
									Toast.LENGTH_LONG).show();
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;
				}
				super.handleMessage(msg);
			} catch (Exception e) {
				e.printStackTrace();
			}
		};
	};

	// 客户进行支付操作，订单信息拼接
	public String generateOrderString(String orderno,
			String money, String name) {
		// Builds Alipay's key="value" pairs joined by &. Callers sign exactly this string and then
		// append sign and sign_type to it.
		StringBuilder sb = new StringBuilder();
		sb.append("partner=\"");
		sb.append(Keys.DEFAULT_PARTNER);
		sb.append("\"&out_trade_no=\"");
		sb.append(orderno);
		sb.append("\"&subject=\"");
		sb.append(name);
		sb.append("\"&body=\"");
		sb.append(name);
		double totalPrice = 0.0;
		// money must parse as a number. "0.01" gives total_fee "0.01", and "0" gives "0.0" through
		// String.valueOf.
		totalPrice += Double.parseDouble(money);

		sb.append("\"&total_fee=\"");
		sb.append(String.valueOf(totalPrice));
		sb.append("\"&notify_url=\"");
		sb.append(YidongApplication.App.getStyleBean().getAlipay_notify());
		sb.append("\"&service=\"mobile.securitypay.pay");
		sb.append("\"&_input_charset=\"UTF-8");
		sb.append("\"&return_url=\"");
		sb.append(URLEncoder.encode("http://m.alipay.com"));
		sb.append("\"&payment_type=\"1");
		sb.append("\"&seller_id=\"");
		sb.append(Keys.DEFAULT_SELLER);
		// 支付时间限制
		sb.append("\"&it_b_pay=\"1m");
		sb.append("\"");
		return new String(sb);

	}

	private String TAG = "xiao";
	/**
	 * 弹出对话框---------------------------------------
	 */
	private ProgressDialog progressDialog = null;
	private String spOrder = "";

	/**
	 * showDialog(1) calls this only the first time. The Activity keeps the returned dialog for
	 * later showDialog and dismissDialog calls with id 1, and progressDialog holds that same
	 * instance.
	 */
	protected Dialog onCreateDialog(int id) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		switch (id) {
		case 1:
			progressDialog = new ProgressDialog(this);
			return progressDialog;
		}
		return null;
	}

	/**
	 * 显示进度框
	 */
	private void showProgress() {
		// showDialog must come first because the first call creates the dialog and assigns
		// progressDialog.
		showDialog(1);
		progressDialog.setContentView(R.layout.refreshicon);
		progressDialog.setCanceledOnTouchOutside(false);
	}

	/**
	 * 关闭进度框
	 */
	private void closeProgress() {
		// dismissDialog throws if dialog 1 was never shown. These checks guard replies that arrive
		// with no dialog up, such as the settings reply.
		if (progressDialog != null && progressDialog.isShowing()) {
			dismissDialog(1);
		}
	}
}
