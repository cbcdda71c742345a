/*
 * Shows the user's shop orders filtered by pay state, lets the user pay one through the Alipay
 * SDK, and posts product comments. onCreate first requests payment settings (message 33). That
 * reply fills the static Keys fields, sets isalipay, and always requests the order list (message
 * 1). myHandleMessage parses the list into mAdapter.mDatas, keeping only orders whose pay state
 * equals pay_Ptate and summing their amounts into totalPriceTxt; the two tabs switch pay_Ptate
 * between "0" and "1" and fetch again. Paying builds a signed order string and runs PayTask on a
 * worker thread, and alipayHandler parses the result and, on success, reports the trade number to
 * the server (message 31).
 */
package com.yd.ydjidongjiaoyu.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import android.widget.RatingBar.OnRatingBarChangeListener;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.elfin.jsonparse.JsonObjectParse;
import com.yd.ydjidongjiaoyu.adapter.OrderDetailAdapter;
import com.yd.ydjidongjiaoyu.adapter.OrderListAdapter;
import com.yd.ydjidongjiaoyu.beans.OrderListBean;
import com.yd.ydjidongjiaoyu.beans.OrderListItemBean;
import com.yd.ydjidongjiaoyu.http.HttpInterface;
import com.yd.ydjidongjiaoyu.model.BaseActivity;
import com.yd.ydjidongjiaoyu.model.YidongApplication;
import com.yd.ydjidongjiaoyu.tools.MyUtil;

import java.net.URLEncoder;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own click and rating-change listener, so onClick and onRatingChanged both dispatch
 * on view id; server replies come back through myHandleMessage, keyed by the request code passed
 * to each HttpInterface call.
 */
public class OrderListActivity extends BaseActivity implements OnClickListener,OnRatingBarChangeListener{
	static String TAG = "chen";
	OrderListActivity mActivity;
	/**
	 * Sent with every order-list request together with a page size of 50; no method in this class
	 * changes it.
	 */
	int currentPage = 1;

	
	Button cancelBtn;
	Button cashToShopBtn;
	Button consumeBtn;
	Button onlinePayBtn;
	String username, tel;
	/**
	 * Passed as the order filter on every list request; this class never assigns it, so it stays
	 * empty.
	 */
	String orderId = "";
	OrderListAdapter mAdapter;
	/**
	 * Becomes true only when the payment-settings reply has a non-empty alipay value; until then
	 * the online-pay button only shows a configuration toast.
	 */
	boolean isalipay = false;
	ArrayList<OrderListItemBean> mDatas = new ArrayList<OrderListItemBean>();
	private RelativeLayout mAlready;
	private View alreadyView;
	private RelativeLayout mPayment;
	private View paymentView;
	/**
	 * Pay state an order must match to be listed; it starts as the intent's "state" extra and
	 * becomes "0" or "1" when a tab is tapped.
	 */
	private String pay_Ptate;
	RelativeLayout mainLay;
	public TextView totalPriceTxt;
	Button payBtn;
	ListView mListView;
	private View mView;
	private TextView defaultTv;
	private ListView mList;
	private TextView default_tv;
	private OrderDetailAdapter mListAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mActivity = this;

		// getSerializableExtra returns null when the intent has no "data" extra.
		mDatas = (ArrayList<OrderListItemBean>) getIntent()
				.getSerializableExtra("data");
		pay_Ptate = getIntent().getStringExtra("state");
		// The dialog stays up through the settings request and is closed by the order-list reply,
		// or by any empty reply other than code 33.
		showProgress();
		HttpInterface.getAliPay(mActivity, mHandler, 1, 33);
		mAdapter = new OrderListAdapter(this);
		// mListView must already be set at this point, so initUI has to have run during
		// super.onCreate.
		mListView.setAdapter(mAdapter);

	}

	@Override
	protected void initUI() {
		default_tv = (TextView) findViewById(R.id.default_tv);
		mainLay = (RelativeLayout) findViewById(R.id.main_lay);
		mListView = (ListView) findViewById(R.id.listview);
		final TextView headTitle = (TextView) findViewById(R.id.head_title);
		headTitle.setText("商城订单");
		final ImageView backBtn = (ImageView) findViewById(R.id.left_btn);
		final ImageView rightBtn = (ImageView) findViewById(R.id.right_btn);
		rightBtn.setVisibility(View.INVISIBLE);
		payLay = (LinearLayout) findViewById(R.id.pay_lay);
		totalPriceTxt = (TextView) findViewById(R.id.total_price_txt);
		payBtn = (Button) findViewById(R.id.online_pay_btn);
		backBtn.setOnClickListener(this);
		payBtn.setOnClickListener(this);
		bottom = (LinearLayout)findViewById(R.id.bottom);
		// The bottom bar is hidden only when the access_id string resource equals this exact
		// value.
		if (getResources().getString(R.string.access_id).equals("66720438")) {
			bottom.setVisibility(View.GONE);
		}
		mAlready = (RelativeLayout) findViewById(R.id.already_rl);
		mAlready.setOnClickListener(this);
		alreadyView = findViewById(R.id.already_view);
		mPayment = (RelativeLayout) findViewById(R.id.payment_rl);
		mPayment.setOnClickListener(this);
		paymentView = findViewById(R.id.payment_view);
		defaultTv = (TextView) findViewById(R.id.default_tv);
	}

	LinearLayout payLay;
	PopupWindow payPop;
	View view;
	private LinearLayout bottom;

	/**
	 * The popup is inflated once and reused. The button listeners are set again on every call, so
	 * the online-pay handler captures the bean passed this time.
	 */
	public void showPayPop(final OrderListBean bean) {
		if (payPop == null) {
			view = LayoutInflater.from(this).inflate(R.layout.popup_pay, null);
			payPop = new PopupWindow(view, LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT, true);
		}
		// Not focusable but touchable outside, so touches outside the popup can reach the
		// activity, and onTouchEvent dismisses it too.
		payPop.setFocusable(false);
		payPop.setOutsideTouchable(true);
		payPop.setAnimationStyle(R.style.mypopwindow_anim_style);
		payPop.showAtLocation(findViewById(R.id.main_lay), Gravity.CENTER, 0, 0);
		consumeBtn = (Button) view.findViewById(R.id.reserve_consume);
		cashToShopBtn = (Button) view.findViewById(R.id.cash_on_delivery);
		onlinePayBtn = (Button) view.findViewById(R.id.online_pay);
		cancelBtn = (Button) view.findViewById(R.id.cancel);
		consumeBtn.setOnClickListener(this);
		cashToShopBtn.setOnClickListener(this);
		// Replaces the activity listener set just above, so this button opens
		// ReserveConsumeActivity instead of going to onClick.
		consumeBtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (payPop != null && payPop.isShowing())
					payPop.dismiss();
				Intent intent = new Intent(mActivity,
						ReserveConsumeActivity.class);
				startActivity(intent);
				overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
			}
		});
		cashToShopBtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (payPop != null && payPop.isShowing())
					payPop.dismiss();
				Intent intent = new Intent(mActivity,
						CashOnDeiveryActivity.class);
				startActivity(intent);
				overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
			}
		});
		onlinePayBtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (isalipay) {
					if (payPop != null && payPop.isShowing())
						payPop.dismiss();
					try {
						Log.i("ExternalPartner", "onItemClick");
						// Throws if the bean has no commodity entries or its amount is not
						// numeric; that exception lands in the catch below, which shows the
						// remote-call-failed toast.
						String info = generateOrderString(bean);

						String sign = Rsa.sign(info, Keys.PRIVATE);
						// A null or empty signature is reported as invalid keys. Otherwise the
						// signature is URL-encoded and added after the quoted order fields,
						// followed by the sign type.
						if (sign != null && !sign.equals("")) {
							sign = URLEncoder.encode(sign);
							info += "&sign=\"" + sign + "\"&" + getSignType();

							Log.i("ExternalPartner", "start pay");
							Log.i(TAG, "info = " + info);
							final String orderInfo = info;

							// 完整的符合支付宝参数规范的订单信息
							Runnable payRunnable = new Runnable() {

								@Override
								public void run() {
									// pay is called on payThread, off the main thread; its result
									// string goes back to the main thread through alipayHandler
									// with what set to 0.
									PayTask alipay = new PayTask(
											OrderListActivity.this);
									String result = alipay.pay(orderInfo, true);

									Log.i(TAG, "result = " + result);
									Message msg = new Message();
									msg.what = 0;
									msg.obj = result;
									alipayHandler.sendMessage(msg);

								}
							};
							// 必须异步调用
							Thread payThread = new Thread(payRunnable);
							payThread.start();
						} else {
							Toast.makeText(mActivity, "支付宝公钥或者私钥无效",
									Toast.LENGTH_LONG).show();
						}

					} catch (Exception ex) {
						ex.printStackTrace();
						Toast.makeText(OrderListActivity.this,
								R.string.remote_call_failed, Toast.LENGTH_SHORT)
								.show();
					}

				} else {
					Toast.makeText(OrderListActivity.this, "请配置支付宝信息",
							Toast.LENGTH_SHORT).show();
				}

			}
		});
		cancelBtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (payPop != null && payPop.isShowing()) {
					payPop.dismiss();
				}
			}
		});
		payPop.update();
	}

	private ProgressDialog mProgress = null;
	/**
	 * Created on the main thread while the activity is built, so the toast and the server call
	 * below run there.
	 */
	private Handler alipayHandler = new Handler() {
		public void handleMessage(Message msg) {
			try {
				String strRet = (String) msg.obj;
				Log.w(TAG, strRet);
				switch (msg.what) {
				case 0: {
					closeAlipayProgress();
					String s = strRet;
					try {
						// Trace: for a result starting "resultStatus={9000};memo=", the start
						// index skips past "resultStatus={" (14 characters) and the end stops at
						// "};memo=", so tradeStatus is "9000". If either marker is missing,
						// substring throws and the exception is only logged.
						String tradeStatus = "resultStatus={";
						int imemoStart = strRet.indexOf("resultStatus=");
						imemoStart += tradeStatus.length();
						int imemoEnd = strRet.indexOf("};memo=");
						tradeStatus = strRet.substring(imemoStart, imemoEnd);
						// Only "9000" is treated as success; any other code is shown in a toast
						// and nothing is sent to the server.
						if (tradeStatus.equals("9000")) {
							String out_trade_no = "&out_trade_no=";
							// Example: for &out_trade_no="A1"&subject=, Start lands on the opening
							// quote, so Start + 1 and End - 1 strip both quotes and leave A1.
							int Start = s.indexOf("&out_trade_no");
							Start += out_trade_no.length();
							int End = s.indexOf("&subject=");
							out_trade_no = s.substring(Start + 1, End - 1);
							Log.w("发送", out_trade_no);
							// The server's confirmation arrives as message 31 in myHandleMessage.
							HttpInterface.Postpayget(mActivity, mHandler, 0,
									31, out_trade_no);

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
				}

				super.handleMessage(msg);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (payPop != null && payPop.isShowing()) {
			payPop.dismiss();
		}
		return super.onTouchEvent(event);
	}

	private String getSignType() {
		return "sign_type=\"RSA\"";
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
		return R.layout.activity_orderlist;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.payment_rl:
			if (!MyUtil.checkNet(mActivity)) {
				makeToast("网络不给力，请检查网络");
				break;
			}
			paymentView
					.setBackgroundColor(Color.parseColor(YidongApplication.App
							.getColor()));
			alreadyView.setBackgroundColor(Color.parseColor("#cccccc"));
			pay_Ptate = "0";
			showProgress();
			HttpInterface.shop_userorder_get(mActivity, mHandler, 1, 1,
					currentPage, 50, orderId);
			mListView.setAdapter(mAdapter);
			break;
		case R.id.already_rl:
			if (!MyUtil.checkNet(mActivity)) {
				makeToast("网络不给力，请检查网络");
				break;
			}
			alreadyView
					.setBackgroundColor(Color.parseColor(YidongApplication.App
							.getColor()));
			paymentView.setBackgroundColor(Color.parseColor("#cccccc"));
			pay_Ptate = "1";
			showProgress();
			HttpInterface.shop_userorder_get(mActivity, mHandler, 1, 1,
					currentPage, 50, orderId);
			mListView.setAdapter(mAdapter);
			break;
		// Back only finishes the screen when the network check passes; otherwise a toast is shown
		// and the screen stays open.
		case R.id.left_btn:
			if (!MyUtil.checkNet(mActivity)) {
				makeToast("网络不给力，请检查网络");
				break;
			}
			finish();
			break;
		// The bottom pay button only runs the network check here.
		case R.id.online_pay_btn:
			if (!MyUtil.checkNet(mActivity)) {
				makeToast("网络不给力，请检查网络");
				break;
			}
			break;
		}
	}

	/**
	 * Builds the quoted key="value" pairs joined by & that are then signed. Subject and body both
	 * use the first commodity's name. Returns null when the adapter list is empty.
	 */
	public String generateOrderString(OrderListBean bean) {
		String orderInfo = null;
		if (mAdapter.mDatas.size() > 0) {
			StringBuilder sb = new StringBuilder();
			double totalPrice = 0;
			sb.append("partner=\"");
			sb.append(Keys.DEFAULT_PARTNER);
			sb.append("\"&out_trade_no=\"");
			sb.append(bean.getOrderno());
			sb.append("\"&subject=\"");
			sb.append((bean.getComodityList()).get(0)
					.getPname());
			sb.append("\"&body=\"");
			sb.append((bean.getComodityList()).get(0)
					.getPname());
			// The amount string goes through a double, so "10" is sent as "10.0" and "12.5" as
			// "12.5"; a non-numeric amount throws NumberFormatException to the caller.
			totalPrice += Double.parseDouble(bean.getOrderamount_N());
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
			sb.append("\"&it_b_pay=\"1m");
			sb.append("\"");

			orderInfo = new String(sb);
		}
		return orderInfo;
	}

	public void closeAlipayProgress() {
		try {
			// mProgress is set to null after dismiss, so a second call does nothing.
			if (mProgress != null) {
				mProgress.dismiss();
				mProgress = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		Log.v(TAG, "onDestroy");
		// The isShowing check means a dialog that is already closed is left alone.
		if (mProgress != null && mProgress.isShowing()) {
			mProgress.dismiss();
		}
	}

	/**
	 * msg.what is the request code given to HttpInterface, and the reply body is the "msg" string
	 * in the message bundle. An empty body for code 33 still fetches the order list, so the screen
	 * loads without payment settings; any other empty body only closes the progress dialog.
	 */
	protected void myHandleMessage(Message msg) {
		super.myHandleMessage(msg);
		Bundle b = msg.getData();
		String content = b.getString("msg");
		if (content != null && !content.equals("")) {

			switch (msg.what) {

			case 33:
				if (!content.equals("")) {
					try {
						JSONObject ali = new JSONObject(content);
						// A non-empty alipay value turns on online payment and overwrites the
						// static Keys fields that generateOrderString and Rsa.sign read later.
						if (ali.getString("alipay").length() > 0) {

							isalipay = true;
							Log.e("1", Keys.DEFAULT_SELLER);
							Log.e("1", Keys.DEFAULT_PARTNER);
							Log.e("1", Keys.PUBLIC);

							Keys.DEFAULT_SELLER = ali.getString("alipay");
							Keys.DEFAULT_PARTNER = ali
									.getString("alipaypid");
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
				// Runs whether or not the settings parsed, so the order list is always requested
				// next.
				HttpInterface.shop_userorder_get(mActivity, mHandler, 1, 1,
						currentPage, 50, orderId);
				break;

			case 1:
				if(content.equals("")){
					makeToast(content);
					closeProgress();
					break;
				}
				closeProgress();

				try {
					// Cleared before parsing, so each reply replaces the rows instead of adding to
					// them.
					mAdapter.mDatas.clear();
					JSONArray array = new JSONArray(content);

					// An empty array shows the default text and hides the list. If the array has
					// orders but none match pay_Ptate, the list stays visible but empty and the
					// total reads "0.0元".
					if (array.length() > 0) {
						double totalprice = 0.0;
						for (int i = 0; i < array.length(); i++) {
							JSONObject obj = array.getJSONObject(i);
							OrderListBean bean = (OrderListBean) new JsonObjectParse(
									obj.toString(), OrderListBean.class)
									.getObj();

							double singlePrice = Double.parseDouble(bean
									.getOrderamount_N());

							if (obj.has("shopinfo")) {
								ArrayList<OrderListItemBean> itemList = new ArrayList<OrderListItemBean>();
								JSONArray itemArray = obj
										.getJSONArray("shopinfo");
								// Only a non-empty shopinfo array replaces the order's commodity
								// list.
								if (itemArray.length() > 0) {
									for (int j = 0; j < itemArray.length(); j++) {
										JSONObject itemObj = itemArray
												.getJSONObject(j);
										OrderListItemBean itemBean = (OrderListItemBean) new JsonObjectParse(
												itemObj.toString(),
												OrderListItemBean.class)
												.getObj();
										itemList.add(itemBean);
									}
									bean.setComodityList(itemList);
								}

							}

							// Example: with pay_Ptate "0" and orders of state "0" at "20", "1" at
							// "30" and "0" at "15", two rows are kept and the total reads "35.0元".
							if ((bean.getPaystate_N()).equals(pay_Ptate)) {
								totalprice += singlePrice;
								mAdapter.mDatas.add(bean);

							}
						}
						mAdapter.notifyDataSetChanged();
						totalPriceTxt.setText(totalprice + "元");

					} else {
						defaultTv.setVisibility(View.VISIBLE);
						mListView.setVisibility(View.GONE);
					}
				} catch (JSONException e) {
					e.printStackTrace();

				}

				break;
			// Reply to postComment. State "0" closes the comment popup. If State is missing, the
			// else branch throws JSONException, which is only logged.
			case 15:
				closeProgress();
				try {
					JSONObject json = new JSONObject(content);
					if (json.has("State")
							&& json.getString("State").equals("0")) {
						makeToast("评论成功");
						PopupComment.dismiss();

					} else {
						// 107如果评论过
						if (json.getString("State").equals("107")) {
							makeToast("您已评论过该订单商品~");
						} else {
							makeToast("评论失败，请稍后再评论~");
						}

					}
				} catch (JSONException e) {
					e.printStackTrace();
				}

				break;

			case 23:
				closeProgress();
				if(content.equals("")){
					makeToast(content);
					closeProgress();
					break;
				}
				try {
					JSONObject json = new JSONObject(content);
					if (json.getString("State").equals("0")
							&& json.getString("Message").equals("OK")) {
						makeToast("取消成功!");
						// mAdapter.index must point at the row being cancelled. The total is then
						// summed again over the remaining rows, which all passed the pay_Ptate
						// filter already.
						mAdapter.mDatas.remove(mAdapter.index);
						double totalprice = 0.0;
						for (int i = 0; i < mAdapter.mDatas.size(); i++) {

							double singlePrice = Double
									.parseDouble(mAdapter.mDatas.get(i)
											.getOrderamount_N());
							totalprice += singlePrice;
						}
						mAdapter.notifyDataSetChanged();
						totalPriceTxt.setText(totalprice + "元");

					} else {
						makeToast("取消失败!");
					}
				} catch (JSONException e) {
					e.printStackTrace();
					makeToast("出错啦:" + e.getMessage());

				}

				break;

			case 31:
				if(content.equals("")){
					makeToast(content);
					closeProgress();
					break;
				}
				try {
					JSONObject obj = new JSONObject(content);
					// Missing fields stay empty strings and count as failure; the screen finishes
					// only when State is "0" and Message is "OK".
					String state = "";
					String message = "";
					if (obj.has("State")) {
						state = obj.getString("State");
					}
					if (obj.has("Message")) {
						message = obj.getString("Message");
					}
					if (state.equals("0") && message.equals("OK")) {
						makeToast("交易成功!");
						finish();
					} else {
						makeToast("交易失败!");
					}
					closeProgress();
				} catch (JSONException e) {
					e.printStackTrace();
					makeToast("网络不给力，请检查网络!");
					closeProgress();
				}
				break;
			}
		} else if (msg.what == 33) {
			HttpInterface.shop_userorder_get(mActivity, mHandler, 1, 1,
					currentPage, 50, orderId);
		} else {
			closeProgress();
		}
	}

	EditText mContent;
	RatingBar mPriceRB;
	RatingBar mAmbientRB;
	RatingBar mServiceRB;
	RatingBar mPlaceRB;

	private PopupWindow PopupComment;
	private View PopupView;
	/**
	 * Scores start at 5, so a bar the user never moves is still sent at full value.
	 */
	private float score1 = 5;
	private float score2 = 5;
	private float score3 = 5;
	private float score4 = 5;

	/**
	 * Like the pay popup, it is inflated once and reused, and the commit listener is set again on
	 * each call so it captures the current bean. The score fields are not reset, so reopening it
	 * keeps the previous scores.
	 */
	public void CommentPopup(final OrderListBean bean) {
		if (PopupComment == null) {
			PopupView = LayoutInflater.from(this).inflate(
					R.layout.activity_order_comment, null);
			PopupComment = new PopupWindow(PopupView, LayoutParams.MATCH_PARENT,
					LayoutParams.WRAP_CONTENT, true);
		}
		PopupComment.setFocusable(true);
		PopupComment.setOutsideTouchable(true);
		PopupComment.setAnimationStyle(R.style.mypopwindow_anim_style);
		PopupComment.showAtLocation(findViewById(R.id.main_lay),
				Gravity.BOTTOM, 0, 0);
		mContent = (EditText) PopupView.findViewById(R.id.content);
		Button mComment = (Button) PopupView.findViewById(R.id.bt_commit);
		TextView mBack = (TextView) PopupView.findViewById(R.id.back);
		mBack.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				PopupComment.dismiss();
			}
		});
		mComment.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				String content = mContent.getText().toString();
				// Sends the first commodity's id, the current user's uid and name, the text, and
				// the four scores doubled as strings: a rating of 3.5 goes out as "7.0" and an
				// unchanged score as "10.0". The reply arrives as message 15.
				if (content.length() > 0 && content != null) {

					showProgress();
					HttpInterface.postComment(mActivity, mHandler, 0, 15,
						 bean.getComodityList()
									.get(0).getId_N(),
							YidongApplication.App.getCurrentBean().getUid(),
							YidongApplication.App.getCurrentBean().getTruename(),
							content, score1 * 2 + "", score2 * 2 + "",
							score3 * 2 + "", score4 * 2 + "", "3", "", "", "");
					
				} else {
					makeToast("评论内容不能为空！");
				}

			}
		});
		mPriceRB = (RatingBar) PopupView.findViewById(R.id.price_ratingbar);
		mPriceRB.setOnRatingBarChangeListener(this);
		mAmbientRB = (RatingBar) PopupView.findViewById(R.id.ambient_ratingbar);
		mAmbientRB.setOnRatingBarChangeListener(this);
		mServiceRB = (RatingBar) PopupView
				.findViewById(R.id.service_ratingbar);
		mServiceRB.setOnRatingBarChangeListener(this);
		mPlaceRB = (RatingBar) PopupView.findViewById(R.id.place_ratingbar);
		mPlaceRB.setOnRatingBarChangeListener(this);
	}

	@Override
	public void onRatingChanged(RatingBar ratingBar, float rating,
			boolean fromUser) {
		// Stores each bar's rating by view id; fromUser is not checked, so changes made in code
		// update the scores as well.
		switch (ratingBar.getId()) {
		case R.id.price_ratingbar:
			score1 = rating;
			break;
		case R.id.ambient_ratingbar:
			score2 = rating;
			break;
		case R.id.service_ratingbar:
			score3 = rating;
			break;
		case R.id.place_ratingbar:
			score4 = rating;
			break;
		}
	}

}
