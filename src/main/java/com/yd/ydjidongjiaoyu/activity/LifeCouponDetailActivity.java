/*
 * Shows one coupon, taken from the serializable "bean" intent extra: its validity dates, a state
 * icon, its price and its HTML description. A logged-in user who taps the claim image gets a popup
 * asking for a name and phone number. Confirming sends HttpInterface.getCoupon with message code
 * 32. myHandleMessage turns that reply into a toast and closes the popup. A user who is not logged
 * in is sent to LoginNewActivity with the coupon bean and this screen finishes.
 */
package com.yd.ydjidongjiaoyu.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import com.yd.ydjidongjiaoyu.R;
import com.yd.ydjidongjiaoyu.beans.CouponDetailBean;
import com.yd.ydjidongjiaoyu.beans.LifeCouponBean;
import com.yd.ydjidongjiaoyu.http.HttpInterface;
import com.yd.ydjidongjiaoyu.model.BaseActivity;
import com.yd.ydjidongjiaoyu.model.YidongApplication;
import com.yd.ydjidongjiaoyu.tools.AsyncImageLoader;
import com.yd.ydjidongjiaoyu.tools.MyUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 优惠劵详情
 * 
 */
public class LifeCouponDetailActivity extends BaseActivity implements
		View.OnClickListener {
	private String titleName;
	private ImageView picImg;
	private WebView contentTxt;
	private TextView titleSubTxt;
	private ImageView shareBtn;
	private TextView limitTxt;
	private TextView headTitleTv;
	private ImageView backTxt;
	private LifeCouponBean couponListBean;
	private ScrollView scrollView;
	private WebView webView;
	private LifeCouponDetailActivity mActivity;
	private CouponDetailBean currentBean;
	private TextView timeTxt;
	private ImageView iv_repot;
	private EditText coup_name, coup_phone;

	private TextView tv_connum;
	PopupWindow phonePop;
	View view;
	private Button coup_ok, coup_cancel;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mActivity = this;
		couponListBean = (LifeCouponBean) getIntent().getSerializableExtra(
				"bean");
		limitTxt.setText("有效期限" + couponListBean.getStarttime() + "~"
				+ couponListBean.getEndtime());
		// State "true" shows the not-yet-used icon, and "false" the expired icon. Any other value
		// leaves the image unset.
		if (couponListBean.getState().equals("true")) {
			picImg.setBackgroundResource(R.drawable.icon_coupon_not);
		} else if (couponListBean.getState().equals("false")) {
			picImg.setBackgroundResource(R.drawable.icon_coupon_overdue);
		}
		titleSubTxt.setText(couponListBean.getTitle());
		// getNum must be non-null. A non-empty value is shown with the yuan suffix, for example
		// "20" becomes "20元". An empty value shows a no-price message.
		if (couponListBean.getNum().length() > 0) {
			tv_connum.setText(couponListBean.getNum() + "元");
		} else {
			tv_connum.setText("暂无优惠价格");
		}
		contentTxt.loadDataWithBaseURL(null, couponListBean.getContent(),
				"text/html", "utf-8", null);
		// Expired coupons hide the claim image, so showphonePop cannot be reached for them.
		if (couponListBean.getState().equals("false")) {
			iv_repot.setVisibility(View.GONE);

		}
	}

	@Override
	protected void initUI() {
		iv_repot = (ImageView) findViewById(R.id.iv_repot);
		iv_repot.setOnClickListener(this);
		tv_connum = (TextView) findViewById(R.id.tv_connum);
		titleName = getIntent().getStringExtra("titleName");
		headTitleTv = (TextView) findViewById(R.id.head_title);
		headTitleTv.setText("优惠劵详情");
		picImg = (ImageView) findViewById(R.id.pic);
		titleSubTxt = (TextView) findViewById(R.id.title_sub);
		contentTxt = (WebView) findViewById(R.id.content);
		limitTxt = (TextView) findViewById(R.id.limit);
		backTxt = (ImageView) findViewById(R.id.left_btn);
		scrollView = (ScrollView) findViewById(R.id.scrollview);
		scrollView.setVisibility(View.VISIBLE);

		backTxt.setOnClickListener(this);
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
		return R.layout.activity_preferential_detail;
	}

	/**
	 * Fetches each Html image synchronously and returns null on any exception. Bounds use the
	 * bitmap's own size.
	 */
	final Html.ImageGetter imageGetter = new Html.ImageGetter() {
		@Override
		public Drawable getDrawable(String source) {
			Drawable drawable = null;
			try {
				drawable = new BitmapDrawable(AsyncImageLoader
						.loadImageFromUrl(source));
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}
			drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
					drawable.getIntrinsicHeight());
			return drawable;
		}
	};

	@Override
	protected void myHandleMessage(Message msg) {
		super.myHandleMessage(msg);
		String content = msg.getData().getString("msg");
		if (null != content && content.equals("")) {
			makeToast(content);
			closeProgress();
		} else {
			switch (msg.what) {
			// Code 32 matches the one passed to getCoupon in showphonePop. Only the Message field
			// is checked: "OK" means the SMS was sent, and "Record Is Exist" means the coupon was
			// already claimed. Any other message shows a busy notice.
			case 32:
				JSONObject json;
				closeProgress();
				try {
					json = new JSONObject(content);
					if (json.has("Message")) {
						String result=json.get("Message").toString();
					if(result.equals("OK")){
						makeToast("短信已经发送");
						
					}else if(result.equals("Record Is Exist")){
						
						makeToast("已领取过该优惠卷");
					}else{
 					makeToast("服务器繁忙");
					}
				}
					
					// The popup closes after any reply that parses as JSON, even one without
					// Message. A JSON parse error leaves it open.
					phonePop.dismiss();

				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left_btn:

			// Back only finishes the screen when the network check passes.
			if (!MyUtil.checkNet(mActivity)) {
				makeToast("网络不给力，请检查网络");

			} else {
				finish();
			}
			break;

		case R.id.iv_repot:
			if (!MyUtil.checkNet(mActivity)) {
				makeToast("网络不给力，请检查网络");

			} else {
				if (YidongApplication.App.getCurrentBean() != null) {

					showphonePop();
				} else {
					// Opens the login screen with this class as both flag and
					// login_success_activity and the coupon bean attached, then finishes this
					// screen.
					makeToast(getString(R.string.store_need_login_label));
					Intent intent = new Intent(mActivity,
							LoginNewActivity.class);
					intent.putExtra("flag", LifeCouponDetailActivity.class
							.getName());
					intent.putExtra("login_success_activity",
							LifeCouponDetailActivity.class.getName());
					Bundle b = new Bundle();
					b.putSerializable("bean", couponListBean);
					intent.putExtras(b);
					startActivity(intent);
					finish();
					overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
				}
			}

			break;
		}
	}

	/**
	 * The popup and its view are inflated once and reused on later taps. Each call looks the
	 * fields up again and refills them from the current user, replacing anything typed earlier. It
	 * also replaces both button listeners, then shows the popup focusable and centred, dismissible
	 * by an outside touch.
	 */
	public void showphonePop() {

		if (phonePop == null) {
			view = LayoutInflater.from(this).inflate(
					R.layout.pop_poupphone, null);
			phonePop = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT, true);
		}
		coup_name = (EditText) view.findViewById(R.id.coup_name);
		coup_phone = (EditText) view.findViewById(R.id.coupon_phone);
		if (YidongApplication.App.getCurrentBean() != null) {
			coup_phone
					.setText(YidongApplication.App.getCurrentBean().getPhone());
			coup_name.setText(YidongApplication.App.getCurrentBean()
					.getTruename());
		}

		coup_ok = (Button) view.findViewById(R.id.coup_ok);
		coup_cancel = (Button) view.findViewById(R.id.coup_cancel);

		coup_ok.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Progress is shown before validation, so each failure path below closes it again.
				showProgress();
				String tel = coup_phone.getText().toString();
				String name = coup_name.getText().toString();
				// An empty name is replaced by a default guest name, including its trailing space,
				// before it is sent.
				if (name==null ||name.length() < 1) {
					name = "游客 ";
				}
				// The phone must pass MyUtil.isMobileNO before the network is checked. The request
				// then carries the user id, phone, name and coupon id.
				if (MyUtil.isMobileNO(tel)) {
					if (!MyUtil.checkNet(mActivity)) {
						makeToast("网络不给力，请检查网络>.<");
						closeProgress();
					} else {

						HttpInterface
								.getCoupon(
										mActivity,
										mHandler,
										0,
										32,
										YidongApplication.App
												.getCurrentBean().getUid(),
										tel,
										name,
										couponListBean.getCouponid(),""
									);
					}
				} else {
					makeToast("请输入有效的手机号码");
					closeProgress();
				}

			}
		});
		coup_cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				phonePop.dismiss();
			}
		});

		phonePop.setFocusable(true);
		phonePop.setOutsideTouchable(true);
		phonePop.setAnimationStyle(R.style.mypopwindow_anim_style);
		phonePop.showAtLocation(view, Gravity.CENTER, 0, 0);
		phonePop.update();

	}

}
