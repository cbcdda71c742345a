/*
 * Shows the details of one event, taken from the serializable "bean" intent extra, and lets the
 * logged-in user sign up for it or phone the organiser. The "sate" extra picks which phone number
 * is shown and whether the sign-up form appears. onCreate fills views that initUI binds, so those
 * views must already be set when super.onCreate returns. A sign-up tap checks the network, the
 * login and the phone number, then sends HttpInterface.joinActivity with message code 25.
 * myHandleMessage reads that reply and shows the result. A user who is not logged in is sent to
 * LoginNewActivity with the same bean.
 */
package com.yd.ydjidongjiaoyu.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.Html;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yd.ydjidongjiaoyu.R;
import com.yd.ydjidongjiaoyu.adapter.NavigationGridAdapter;
import com.yd.ydjidongjiaoyu.beans.BusinessCouponBeans;
import com.yd.ydjidongjiaoyu.beans.LifeActiveBean;
import com.yd.ydjidongjiaoyu.http.HttpInterface;
import com.yd.ydjidongjiaoyu.model.BaseActivity;
import com.yd.ydjidongjiaoyu.model.YidongApplication;
import com.yd.ydjidongjiaoyu.tools.AsyncImageLoader;
import com.yd.ydjidongjiaoyu.tools.MyUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 报名
 * 
 */
public class LifeActivitysActivity extends BaseActivity implements
		View.OnClickListener {
	private HorizontalScrollView scrollView;
	private GridView gd;
	private String themeColor;

	private WebView contentTxt;
	private LifeActiveBean Abean;
	private BusinessCouponBeans bcBean;
	private LifeActivitysActivity mActivity;
	private TextView titleTxt;
	private TextView nameEdit;
	private EditText telEdit;
	private TextView limit_timeTxt;
	private DisplayMetrics dm;
	private LinearLayout nameLL, telLL;
	private ImageView mSignup;

	/**
	 * Loads the image for an Html tag synchronously from its URL. Any exception gives null, so the
	 * tag shows no picture. The bounds are set to the bitmap's own size, so it is drawn at its
	 * natural dimensions.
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
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mActivity = this;
		Abean = (LifeActiveBean) getIntent().getSerializableExtra("bean");
		// mSate is compared with equals straight away, so callers must always supply the "sate"
		// extra.
		mSate = getIntent().getExtras().getString("sate");
		// For "1", the shown number comes from getRequest3 and the name row, phone row and sign-up
		// button are hidden. For "0", the number is getTelno and the form stays visible. Any other
		// value leaves telTxt empty and the form visible.
		if (mSate.equals("1")) {
			telTxt.setText(Abean.getRequest3());
			nameLL.setVisibility(View.GONE);
			telLL.setVisibility(View.GONE);
			signUpBtn.setVisibility(View.GONE);
		} else if (mSate.equals("0")) {
			telTxt.setText(Abean.getTelno());

		}
		titleTxt.setText(Abean.getTitle());
		limit_timeTxt.setText(Abean.getBegintime() + "至" + Abean.getEndtime());
		// Prefills the form from the logged-in user. The true name is used when it is non-empty,
		// otherwise the username, for example "" gives the username.
		if (null != YidongApplication.App.getCurrentBean()) {
			if (YidongApplication.App.getCurrentBean().getTruename().length() <= 0) {
				nameEdit.setText(YidongApplication.App.getCurrentBean()
						.getUsername());
			} else {
				nameEdit.setText(YidongApplication.App.getCurrentBean()
						.getTruename());
			}
			telEdit.setText(YidongApplication.App.getCurrentBean().getPhone());
		}
		contentTxt.loadDataWithBaseURL(null, Abean.getContent(), "text/html",
				"utf-8", null);
		// A null picture URL shows the broken-image placeholder instead of loading anything.
		if (Abean.getPicurl() != null) {

			YidongApplication.ImageLoader.setUSBackground(Abean.getPicurl(),
					mSignup);
		} else {
			mSignup.setBackgroundResource(R.drawable.product_broken_image);
		}
		// When the state is "false", the button is greyed and gets no listener, so taps on it do
		// nothing. Any other state enables sign-up.
		if (Abean.getState().equals("false")) {
			signUpBtn.setBackgroundResource(R.drawable.biankuang_grey);
		} else {
			signUpBtn.setOnClickListener(this);
		}

		// Stretches the banner to the full screen width in pixels and leaves its height as laid
		// out.
		dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		ViewGroup.LayoutParams para;
		para = mSignup.getLayoutParams();
		para.width = dm.widthPixels;
		String s = String.valueOf(para.width);
		Log.w("kuan度--------------宽----------------------", s);
		mSignup.setLayoutParams(para);

	}

	private TextView backBtn;

	@Override
	protected void initUI() {
		TextView view = (TextView) findViewById(R.id.head_title);
		themeColor = YidongApplication.App.getColor();
		mSignup = (ImageView) findViewById(R.id.signup_img);

		titleTxt = (TextView) findViewById(R.id.title);
		limit_timeTxt = (TextView) findViewById(R.id.limit_time);
		telTxt = (TextView) findViewById(R.id.tel_signup);
		contentTxt = (WebView) findViewById(R.id.content);
		signUpBtn = (Button) findViewById(R.id.sign_up);
		LinearLayout rl_tel = (LinearLayout) findViewById(R.id.rl_tel);
		nameEdit = (TextView) findViewById(R.id.name);
		telEdit = (EditText) findViewById(R.id.tel);
		nameLL = (LinearLayout) findViewById(R.id.name_ll);
		telLL = (LinearLayout) findViewById(R.id.tel_ll);
		backBtn = (TextView) findViewById(R.id.back);
		backBtn.setOnClickListener(this);

		rl_tel.setOnClickListener(this);
		((TextView) findViewById(R.id.head_title)).setText("报名");
		((RelativeLayout) findViewById(R.id.lr)).setVisibility(View.GONE);
		navigationList = getResources().getStringArray(
				R.array.news_navigation_names);

		scrollView = (HorizontalScrollView) findViewById(R.id.title_lay);

		// On any focus change in the window, scrolls the strip to Which * 60. Which is only set at
		// its declaration here, so this scrolls to x = 0.
		scrollView.getViewTreeObserver().addOnGlobalFocusChangeListener(
				new ViewTreeObserver.OnGlobalFocusChangeListener() {
					@Override
					public void onGlobalFocusChanged(View oldFocus,
							View newFocus) {
						scrollView.smoothScrollTo(Which * 60, 0);

					}
				});
	}

	/** 新闻导航 **/
	int Which = 0;
	private String[] navigationList;

	@Override
	public void setListViewWidthBasedOnChildren(GridView gridview) {
		NavigationGridAdapter listAdapter = (NavigationGridAdapter) gridview
				.getAdapter();
		if (listAdapter != null) {
			int totalWidth = 0;
			int len = listAdapter.getCount();
			for (int i = 0; i < len; i++) {
				View listItem = listAdapter.getView(i, null, gridview);
				listItem.measure(0, 0);
				totalWidth += listItem.getMeasuredWidth() + 20;
			}

			ViewGroup.LayoutParams params = gridview.getLayoutParams();
			params.width = totalWidth
					+ gridview.getMeasuredWidth()
					* (listAdapter.getCount() - 1);
			gridview.setLayoutParams(params);
			gridview.setNumColumns(listAdapter.getCount());
		}
	}

	/** 报名按钮 **/
	private Button signUpBtn;

	/** 文本内容 **/
	private String value, name, tel;

	@Override
	protected void myHandleMessage(Message msg) {
		super.myHandleMessage(msg);
		// The reply text arrives under the "msg" key. An empty string only shows a toast and
		// closes the progress dialog, without dispatching on msg.what.
		String content = msg.getData().getString("msg");
		if (null != content && content.equals("")) {
			makeToast(content);
			closeProgress();
		} else {
			switch (msg.what) {
			// Code 25 matches the one passed to joinActivity in onClick. Success needs both State
			// "0" and Message "OK". State "107" with "Record Is Exist" means the user is already
			// signed up. Either outcome recolours the button; every other reply counts as a
			// failure.
			case 25:// 报名
				closeProgress();
				try {
					JSONObject json = new JSONObject(content);
					if (json.getString("State").equals("0")
							&& json.getString("Message").equals("OK")) {
						makeToast("报名成功~!");
						signUpBtn.setBackgroundColor(signUpBtn.getResources()
								.getColor(R.color.viewcolor));
					} else if (json.getString("State").equals("107")
							&& json.getString("Message").equals(
									"Record Is Exist")) {
						makeToast("已经报过名了~!");
						signUpBtn.setBackgroundColor(signUpBtn.getResources()
								.getColor(R.color.viewcolor));
					} else {
						makeToast("报名失败~");
					}
				} catch (JSONException e) {
					// JSON解析错误
					e.printStackTrace();
					makeToast("出错了,异常信息为:" + e.getMessage());
				}
				break;
			}
		}

	}

	private TextView telTxt;

	private String mSate;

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
		return R.layout.activity_signup;
	}

	@Override
	public void onClick(View v) {
		// Name and phone are read on every click, including back and the phone row, before
		// dispatching on the view id.
		name = nameEdit.getText().toString().trim();
		tel = telEdit.getText().toString().trim();
		switch (v.getId()) {
		case R.id.back:
			// Back only closes the screen when the network check passes. It then returns RESULT_OK
			// with an empty intent.
			if (!MyUtil.checkNet(mActivity)) {
				makeToast("网络不给力，请检查网络");
			} else {
				Intent intent = new Intent();
				setResult(RESULT_OK, intent);

				finish();

			}
			break;
		case R.id.sign_up:
			if (!MyUtil.checkNet(mActivity)) {
				makeToast("网络不给力，请检查网络");
			} else {

				if (YidongApplication.App.getCurrentBean() != null) {
					if (tel != null && tel.length() > 0
							&& MyUtil.isMobileNO(tel)) {
						showProgress();
						// Progress is shown before a second network check; the request only goes
						// out when that check passes.
						if (!MyUtil.checkNet(mActivity)) {
							makeToast("网络不给力，请检查网络>.<");
						} else {
							HttpInterface
									.joinActivity(
											mActivity,
											mHandler,
											0,
											25,
											YidongApplication.App
													.getCurrentBean().getUid(),
											name, tel, Abean.getActiveid());
						}
					} else {
						makeToast("完善正确的手机号才可报名哦");
					}
				} else {
					makeToast(getString(R.string.store_need_login_label));
					Intent intent = new Intent(mActivity,
							LoginNewActivity.class);
					intent.putExtra("flag", LifeActivitysActivity.class
							.getName());
					intent.putExtra("login_success_activity",
							LifeActivitysActivity.class.getName());
					Bundle b = new Bundle();
					b.putSerializable("bean", Abean);
					intent.putExtras(b);
					startActivity(intent);
					finish();
					overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
				}

			}
			break;
		case R.id.rl_tel:
			if (!MyUtil.checkNet(mActivity)) {
				makeToast("网络不给力，请检查网络");
			} else {
				// The number is read when the row is tapped and kept final for the dialog. An
				// empty number shows a toast instead of dialling. ACTION_CALL dials directly and
				// needs the CALL_PHONE permission.
				final String num = telTxt.getText().toString();
				AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
				builder.setTitle("拨打电话");
				builder.setMessage(num);
				builder.setPositiveButton("拨打",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								if (num != null && num.length() > 0) {
									Intent callIntent = new Intent(
											Intent.ACTION_CALL, Uri.parse("tel:"
													+ num));
									mActivity.startActivity(callIntent);
									overridePendingTransition(
											R.anim.zoomin, R.anim.zoomout);
								} else {
									makeToast("该店家没有添加号码");
								}
							}
						});
				builder.setNegativeButton("取消",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.dismiss();
							}
						});
				AlertDialog dia = builder.create();
				dia.show();
			}
			break;
		}
	}
}
