/*
 * Lists the user's orders and pays for one of them through the Alipay SDK, with every server reply
 * handled in myHandleMessage by its msg.what code and its text read from the "msg" bundle entry.
 * onCreate first asks for the merchant payment settings (33). That reply fills the static Keys
 * fields and enables online pay, then triggers the order list load (1), which fills the adapter
 * and the total. showPayPop remembers the chosen order in bean, and its online-pay button asks for
 * product stock (37). When enough stock remains, the order string is signed and PayTask runs on a
 * worker thread; alipayHandler reads its result and, on status 9000, reports the payment (31).
 */
package com.yd.ydjidongjiaoyu.activity;

import android.app.ProgressDialog;
import android.content.Intent;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.elfin.jsonparse.JsonObjectParse;
import com.yd.ydjidongjiaoyu.adapter.OrderListManAdapter;
import com.yd.ydjidongjiaoyu.beans.OrderListBean;
import com.yd.ydjidongjiaoyu.beans.OrderListItemBean;
import com.yd.ydjidongjiaoyu.beans.ShopgroupBean;
import com.yd.ydjidongjiaoyu.http.HttpInterface;
import com.yd.ydjidongjiaoyu.model.BaseActivity;
import com.yd.ydjidongjiaoyu.model.YidongApplication;
import com.yd.ydjidongjiaoyu.tools.MyUtil;

import java.net.URLEncoder;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderListManActivity extends BaseActivity implements
		OnClickListener {
	ListView mListView;
	OrderListManAdapter mAdapter;
	/**
	 * Page number sent with the order list request in case 33; nothing in this class changes it,
	 * so it stays 1.
	 */
	int currentPage = 1;
	RelativeLayout mainLay;
	String orderId = "";
	static String TAG = "demo";
	private ProgressDialog mProgress = null;
	String username, tel;
	Button consumeBtn, cashToShopBtn, onlinePayBtn, cancelBtn, payBtn;
	LinearLayout payLay;
	View view;

	PopupWindow payPop;
	public TextView totalPriceTxt;
	/**
	 * Turns true only when the settings reply has a non-empty "alipay" value; the online-pay
	 * button refuses to start a payment while it is false.
	 */
	boolean isalipay = false;
	OrderListManActivity mActivity;
	/**
	 * The order picked in showPayPop; case 37 reads its first commodity's quantity and builds the
	 * payment string from it.
	 */
	private OrderListBean bean = new OrderListBean();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mActivity = this;
		mAdapter = new OrderListManAdapter(this);
		// mListView must already have been assigned by initUI at this point, or setAdapter would
		// throw.
		mListView.setAdapter(mAdapter);
		showProgress();
		// Settings are fetched before any orders; case 33 starts the list load only after it has
		// tried to fill Keys, so no payment can be signed with unset keys.
		HttpInterface.getAliPay(mActivity, mHandler, 1, 33);
	}

	@Override
	protected void initUI() {
		mainLay = (RelativeLayout) findViewById(R.id.main_lay);
		mListView = (ListView) findViewById(R.id.listview);

		((TextView) findViewById(R.id.head_title)).setText("订单列表");

		ImageView backBtn = (ImageView) findViewById(R.id.left_btn);
		((ImageView) findViewById(R.id.right_btn)).setVisibility(View.INVISIBLE);
		payLay = (LinearLayout) findViewById(R.id.pay_lay);
		totalPriceTxt = (TextView) findViewById(R.id.total_price_txt);
		payBtn = (Button) findViewById(R.id.online_pay_btn);

		backBtn.setOnClickListener(this);
		payBtn.setOnClickListener(this);

	}

	/** 弹出支付方式 */
	public void showPayPop(final OrderListBean bean) {
		
		this.bean=bean;
		// The popup and its view are inflated once and reused, but the listeners below are set
		// again on every call, so their closures always capture the latest bean.
		if (payPop == null){
			view = LayoutInflater.from(this).inflate(R.layout.popup_pay, null);
			payPop = new PopupWindow(view, LayoutParams.FILL_PARENT,
					LayoutParams.WRAP_CONTENT, true);
		}
		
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
		// Both extra buttons are hidden, leaving only online pay and cancel usable in the popup.
		consumeBtn.setVisibility(View.GONE);
		cashToShopBtn.setVisibility(View.GONE);

		consumeBtn.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				if (payPop != null && payPop.isShowing()) {
					payPop.dismiss();
				}
				Intent intent = new Intent(mActivity,
						ReserveConsumeActivity.class);
				startActivity(intent);
				overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
			}
		});
		cashToShopBtn.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				if (payPop != null && payPop.isShowing()) {
					payPop.dismiss();
				}
				Intent intent = new Intent(mActivity,
						CashOnDeiveryActivity.class);
				startActivity(intent);
				overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
			}
		});
		onlinePayBtn.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				if (isalipay) {
					if (payPop != null && payPop.isShowing()) {
						payPop.dismiss();
					}
					showProgress();
					// Stock is checked only for the first commodity; an order with a null or empty
					// commodity list closes the progress and shows a toast instead of requesting
					// stock.
					if (bean.getComodityList() != null&&bean.getComodityList().size()>0) {
						HttpInterface.getShopgroup(mActivity, mHandler, 1,
								37,bean.getComodityList().get(0).getId_N());
					} else {
						closeProgress();
						makeToast("亲，什么都没有哦~");
					}
				} else {
					Toast.makeText(OrderListManActivity.this, "请配置支付宝信息",
							Toast.LENGTH_SHORT).show();
				}
			}
		});
		cancelBtn.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				if (payPop != null && payPop.isShowing()) {
					payPop.dismiss();
				}
			}
		});

		payPop.update();
	}

	/**
	 * With outside touches enabled, any touch that reaches the activity closes an open popup
	 * before normal handling.
	 */
	public boolean onTouchEvent(MotionEvent event) {
		if (payPop != null && payPop.isShowing()) {
			payPop.dismiss();
		}

		return super.onTouchEvent(event);
	}

	/** 获取支付宝标识 */
	private String getSignType() {
		return "sign_type=" + "\"RSA\"";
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

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left_btn:
			// Back only finishes the screen when MyUtil.checkNet reports a connection; otherwise
			// it shows a toast and stays.
			if (!MyUtil.checkNet(mActivity)) {
				makeToast("网络不给力，请检查网络");
			} else {
				finish();
			}
			break;
		case R.id.online_pay_btn:
			if (!MyUtil.checkNet(mActivity)) {
				makeToast("网络不给力，请检查网络");
			}
			break;
		default:
			break;
		}
	}

	/** 订单信息 */
	public String generateOrderString(OrderListBean bean) {
		String orderString = null;
		// Returns null when the adapter holds no orders. Otherwise it builds key="value" pairs
		// joined by "&", which case 37 then signs.
		if (mAdapter.mDatas.size()>0) {
			double totalprice = 0;
			StringBuilder orderSb = new StringBuilder();
			orderSb.append("partner=\"").append(Keys.DEFAULT_PARTNER)
					.append("\"");// 商户身份ID
			orderSb.append("&out_trade_no=\"").append(bean.getOrderno())
					.append("\"");// 订单号
			orderSb.append("&subject=\"").append(bean.getOrderno())
					.append("\"");// 订单项的名字
			orderSb.append("&body=\"").append(bean.getOrderno()).append("\"");// 订单项的名字
			// totalprice starts at 0, so total_fee is just this order's amount; for example, an
			// orderamount_N of "12.5" gives total_fee="12.5". A non-numeric amount throws here,
			// and case 37's catch turns that into a toast.
			totalprice = totalprice + Double.parseDouble(bean.getOrderamount_N());
			orderSb.append("&total_fee=\"").append(String.valueOf(totalprice))
					.append("\"");// 总金额
			orderSb.append("&notify_url=\"").append(YidongApplication.App.getStyleBean().getAlipay_notify())
					.append("\"");// 通知回调的地址
			orderSb.append("&service=\"mobile.securitypay.pay");
			orderSb.append("\"&_input_charset=\"UTF-8");
			orderSb.append("\"&return_url=\"")
					.append(URLEncoder.encode("http://m.alipay.com"));
			orderSb.append("\"&payment_type=\"1");
			orderSb.append("\"&seller_id=\"").append(Keys.DEFAULT_SELLER);
			orderSb.append("\"&it_b_pay=\"1m");
			orderSb.append("\"");
			orderString = new String(orderSb);
		}
		return orderString;
	}

	public void closeAlipayProgress() {
		try {
			// Setting the field to null makes later calls do nothing.
			if (mProgress != null) {
				mProgress.dismiss();
				mProgress = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Created on the main thread, so the PayTask result posted from the worker thread is handled
	 * here on the UI thread; only what 0 is acted on.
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
					String tradeStatus = "resultStatus={";
					// Status is the text between "resultStatus={" and "};memo=". In
					// "resultStatus={9000};memo=..." the start index lands just after the brace,
					// giving "9000". If either marker is missing, substring throws and the inner
					// catch swallows it.
					int imemoStart = strRet.indexOf("resultStatus=");
					imemoStart += tradeStatus.length();
					int imemoEnd = strRet.indexOf("};memo=");
					tradeStatus = strRet.substring(imemoStart, imemoEnd);
					if (tradeStatus.equals("9000")) {
						String out_trade_no = "&out_trade_no=";
						// Adding the 14-character length of "&out_trade_no=" puts Start on the
						// opening quote. For example, &out_trade_no="A1"&subject= yields A1.
						int Start = s.indexOf("&out_trade_no");
						Start += out_trade_no.length();
						int End = s.indexOf("&subject=");
						// skip the quotes around the order number
						out_trade_no = s.substring(Start+1, End-1);
						Log.w("发送", out_trade_no);
						// The server's answer to this payment report arrives as case 31.
						HttpInterface.Postpayget(mActivity, mHandler, 0, 31,out_trade_no);
					}


				} catch (Exception e) {
					e.printStackTrace();
				}
					break;
				}
				default:
					break;
				}
				super.handleMessage(msg);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};

	public void onDestroy() {
		super.onDestroy();
		Log.v(TAG, "onDestroy");
		try {
			// mProgress may be null here; the resulting exception is caught and printed.
			mProgress.dismiss();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void myHandleMessage(Message msg) {
		super.myHandleMessage(msg);
		Bundle bundle = msg.getData();
		String content = bundle.getString("msg");
		// Null or empty content ends any request except 33 by closing the progress. Case 33 must
		// still continue so the order list gets loaded even when the settings are missing.
		if((content==null||content.equals(""))&&msg.what!=33){
			closeProgress();
			return;
		}
		switch (msg.what) {
		case 1:// 订单列表
		{
			if (content.equals("")) {
				makeToast(content);
				closeProgress();
				return;
			}
			closeProgress();
			try {
				JSONArray array = new JSONArray(content);
				if (array.length() > 0) {
					OrderListBean bean;
					// Sums orderamount_N over every order in this reply. The list is appended to
					// while the label is overwritten, so the label shows only this reply's total.
					double totalprice = 0;
					for (int i = 0; i < array.length(); i++) {
						JSONObject obj = array.getJSONObject(i);
						bean = (OrderListBean) new JsonObjectParse(
								obj.toString(), OrderListBean.class).getObj();
						double singlePrice = Double.parseDouble(bean
								.getOrderamount_N());
						totalprice = totalprice + singlePrice;
						// The "shopinfo" array is optional; orders without it keep whatever
						// commodity list the parsed bean already had, which the online-pay check
						// treats as empty when null.
						if (obj.has("shopinfo")) {
							ArrayList<OrderListItemBean> itemList = new ArrayList<OrderListItemBean>();

							JSONArray itemArray = obj.getJSONArray("shopinfo");
							for (int j = 0; j < itemArray.length(); j++) {
								JSONObject itemObj = itemArray.getJSONObject(j);
								OrderListItemBean itemBean = (OrderListItemBean) new JsonObjectParse(
										itemObj.toString(),
										OrderListItemBean.class).getObj();
								itemList.add(itemBean);
							}
							bean.setComodityList(itemList);
						}
						mAdapter.mDatas.add(bean);
					}
					mAdapter.notifyDataSetChanged();
					totalPriceTxt.setText(new StringBuilder(String
							.valueOf(totalprice)).append("元").toString());
				} else {
					makeToast("暂无数据~");
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
			break;
		case 31://支付状态修改
		{
			closeProgress();
			if (content.equals("")) {
				makeToast(content);
				closeProgress();
				return;
			} else {
				try {
					JSONObject obj = new JSONObject(content);
					String state = "";
					String message = "";
					if (obj.has("State")) {
						state = obj.getString("State");
					}
					if (obj.has("Message")
							) {
						message = obj.getString("Message");
					}
					// Success requires both State "0" and Message "OK". A missing key leaves its
					// value as "", which counts as failure.
					if (state.equals("0")&&message.equals("OK")){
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
			}

		}
		break;
		case 23://删除/取消订单
		{
			closeProgress();
			if (content.equals("")) {
				makeToast(content);
				closeProgress();
				return;
			} else {
				try {
					JSONObject json = new JSONObject(content);
					if (json.getString("State").equals("0")
							&& json.getString("Message").equals("OK")) {
						makeToast("取消成功!");
						// Removes the entry at the adapter's index field, then recomputes the
						// total from what remains. For example, remaining amounts 10 and 5.5
						// display "15.5元".
						mAdapter.mDatas.remove(mAdapter.index);
						double totalprice = 0;
						for (int i=0;i<mAdapter.mDatas.size();i++){
							double singlePrice = Double.parseDouble(mAdapter
									.mDatas.get(i).getOrderamount_N());
							totalprice = totalprice + singlePrice;
						}
						mAdapter.notifyDataSetChanged();
						totalPriceTxt.setText(new StringBuilder(String
								.valueOf(totalprice)).append("元").toString());
					} else {
						makeToast("取消失败!");
					}
				} catch (JSONException e1) {
					e1.printStackTrace();
					makeToast("出错啦:"+e1.getMessage());
				}
			}
		}
			break;
			case 37:// 获得商品
			{
				if (content.equals("")) {
					makeToast(content);
					closeProgress();
					return;
				}
				closeProgress();
				try {
					JSONObject json = new JSONObject(content);
					ShopgroupBean beans = (ShopgroupBean) new JsonObjectParse(
							json.toString(), ShopgroupBean.class).getObj();
					int los = 0;
					// Available stock is stock minus num. For example, stock 10 and num 7 give 3,
					// so a quantity of 2 passes and a quantity of 4 shows the shortage toast. Even
					// a quantity of 0 needs at least one unit left.
					los = Integer.parseInt(beans.getStock()) - Integer.parseInt(beans.getNum());
					String num_N = bean.getComodityList().get(0).getNum_N();
					if (los > 0 && los >= Integer.parseInt(num_N)) {
						try {
							Log.i("ExternalPartner", "onItemClick");
							String info = generateOrderString(bean);
							// A null or empty signature stops the payment with a toast. Otherwise
							// the signature is URL-encoded and appended with sign_type.
							String sign = Rsa.sign(info, Keys.PRIVATE);
							if (sign == null || sign.equals("")) {
								Toast.makeText(mActivity,"支付宝公钥或者私钥无效",Toast.LENGTH_LONG).show();
								return;
							}
							sign = URLEncoder.encode(sign);
							info += "&sign=\"" + sign + "\"&" + getSignType();
							Log.i("ExternalPartner", "start pay");
							Log.i(TAG, "info = " + info);
							final String orderInfo = info;
							// PayTask.pay blocks until the payment UI finishes, so it runs off the
							// main thread and hands its result back as message 0.
							new Thread() {
								public void run() {
									PayTask alipay = new PayTask(
											OrderListManActivity.this);// 获取支付宝操作对象
									String result = alipay.pay(orderInfo, true);// 获取支付结果
																				// true:显示加载对话框
									Log.i(TAG, "result = " + result);
									Message msg = new Message();
									msg.what = 0;
									msg.obj = result;
									alipayHandler.sendMessage(msg);// 发送结果信息
								}
							}.start();

						} catch (Exception e) {
							e.printStackTrace();
							Toast.makeText(OrderListManActivity.this,
									R.string.remote_call_failed,
									Toast.LENGTH_SHORT).show();
						}
					}else{
						makeToast("商品剩余不足，请重新选择！");
					}
				} catch (JSONException e1) {
					e1.printStackTrace();
				}
			}
			break;
		case 33://alipay信息
		{
			if (content != null && !content.equals("")) {
				try {
					JSONObject ali = new JSONObject(content);
					// getString throws when a key is missing; the catch then leaves isalipay false
					// and the Keys values unchanged.
					if (ali.getString("alipay").length() > 0) {
						isalipay = true;
						Log.e("1", Keys.DEFAULT_SELLER);
						Log.e("1", Keys.DEFAULT_PARTNER);
						Log.e("1", Keys.PUBLIC);
						Keys.DEFAULT_SELLER = ali.getString("alipay");// 支付宝ID
						Keys.DEFAULT_PARTNER = ali
								.getString("alipaypid");// 支付宝PID
						Keys.PUBLIC = ali.getString("alipaykey1");// 公钥
						Keys.PRIVATE = ali.getString("alipaykey2");// 密钥
						Log.e("12", Keys.DEFAULT_SELLER);
						Log.e("12", Keys.DEFAULT_PARTNER);
						Log.e("12", Keys.PUBLIC);
					}
				} catch (JSONException e1) {
					e1.printStackTrace();
				}
			}
			// Runs whether or not the settings were usable: it loads page currentPage with 10
			// entries per page, and the result comes back as case 1.
			mAdapter.getList(mHandler, currentPage, 10, orderId);
		}
		break;
		default:
			break;
		}

	}
}
