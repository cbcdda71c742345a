/*
 * Shows one activity entry's detail and lets the user register for it. initUI reads the navigation
 * list and selected entry from the intent. onCreate requests that entry's detail, and the reply
 * (what 1) fills the title, period, image, phone and HTML body. The sign-up button validates name
 * and phone and sends a join request whose reply arrives as what 25. A GridView of navigation
 * items is widened into a horizontal scroll view, and Which holds the index it scrolls to.
 * currentBean stays null until the detail reply parses, and both the sign-up and call handlers
 * check it first.
 */
package com.yd.ydjidongjiaoyu.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.Html;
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

import com.elfin.jsonparse.JsonObjectParse;
import com.yd.ydjidongjiaoyu.R;
import com.yd.ydjidongjiaoyu.adapter.NavigationGridAdapter;
import com.yd.ydjidongjiaoyu.beans.ActivityBean;
import com.yd.ydjidongjiaoyu.beans.CustomerNavigationBean;
import com.yd.ydjidongjiaoyu.http.HttpInterface;
import com.yd.ydjidongjiaoyu.model.BaseActivity;
import com.yd.ydjidongjiaoyu.model.YidongApplication;
import com.yd.ydjidongjiaoyu.tools.AsyncImageLoader;
import com.yd.ydjidongjiaoyu.tools.ImageLoader;
import com.yd.ydjidongjiaoyu.tools.MyUtil;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 报名详情页
 */
public class SignUpActivity extends BaseActivity implements View.OnClickListener {

	SignUpActivity mActivity;
	TextView backBtn;
	TextView titleTxt;
	WebView contentTxt;//活动详情的内容
	TextView telTxt;//电话号码
	TextView limit_timeTxt;
	EditText nameEdit, telEdit;
	Button signUpBtn;
	String[] navigationList;
	GridView gd;

	ArrayList<CustomerNavigationBean> navigationDatas = new ArrayList<CustomerNavigationBean>();
	private HorizontalScrollView scrollView;

	int currentPage = 1;
	/**
	 * Index of the clicked navigation item, used as the horizontal scroll target in units of 200
	 * px.
	 */
	int Which = 0;
	boolean flag = true;

	String titleName;
	TextView tv_goname;

	CustomerNavigationBean currentNavigaiton;
	ActivityBean currentBean;

	private LinearLayout rl_tel;

	/**
	 * Holds the most recently parsed detail reply.
	 */
	private JSONObject jsonObject;
	private Object obj;
	private TextView moreTV;
	LinearLayout horizontalLay;
	private ImageView mSignup;
	private TextView mDetaillabel;
	private String themeColor;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mActivity = this;
		showProgress();
		// 某条活动详情
		HttpInterface.getActivitys(mActivity, mHandler, 1,
				1, YidongApplication.App.getUid(),
				currentNavigaiton.getId_N(), YidongApplication.App.getRegion());
	}

	@Override
	protected void initUI() {
		themeColor = YidongApplication.App.getColor();
		titleTxt = (TextView) findViewById(R.id.title);
		limit_timeTxt = (TextView) findViewById(R.id.limit_time);
		telTxt = (TextView) findViewById(R.id.tel_signup);
		mDetaillabel = (TextView) findViewById(R.id.detaillabel);
		contentTxt = (WebView) findViewById(R.id.content);
		signUpBtn = (Button) findViewById(R.id.sign_up);
		rl_tel = (LinearLayout) findViewById(R.id.rl_tel);
		rl_tel.setOnClickListener(this);
		moreTV = (TextView) findViewById(R.id.more_tv);
		moreTV.setOnClickListener(this);
		moreTV.setTextColor(Color.parseColor(YidongApplication.App.getColor()));
		nameEdit = (EditText) findViewById(R.id.name);
		telEdit = (EditText) findViewById(R.id.tel);
		backBtn = (TextView) findViewById(R.id.back);
		mSignup = (ImageView) findViewById(R.id.signup_img);

		signUpBtn.setOnClickListener(this);
		backBtn.setOnClickListener(this);

		// The "name" extra must be present, because titleName.length() is called below without a
		// null check.
		titleName = getIntent().getExtras().getString("name");

		navigationDatas = (ArrayList<CustomerNavigationBean>) getIntent()
				.getSerializableExtra("data");

		currentNavigaiton = (CustomerNavigationBean) getIntent()
				.getSerializableExtra("currentNavigaiton");

		// Without a selected entry the first one is used and marked clicked, so navigationDatas
		// must be non-empty in that case.
		if (currentNavigaiton == null) {
			currentNavigaiton = navigationDatas.get(0);
			navigationDatas.get(0).setClicked(true);
		}

		if (YidongApplication.App.getCurrentBean() != null) {
			nameEdit.setText(YidongApplication.App.getCurrentBean()
					.getTruename());
			telEdit.setText(YidongApplication.App.getCurrentBean()
					.getPhone());
		}


		gd = (GridView) findViewById(R.id.gd);
		RelativeLayout lr = (RelativeLayout) findViewById(R.id.lr);
		TextView headTitle = (TextView) findViewById(R.id.head_title);

		if (titleName.length() > 0) {
			headTitle.setText(titleName);
		} else {
			headTitle.setText("报名报名");
		}

		// Style "2" hides the navigation row; otherwise the grid gets an adapter and is widened to
		// fit all items in one row.
		if ("2" .equals( YidongApplication.App.getStyleBean().getStyle())) {
			lr.setVisibility(View.GONE);
		} else {
			lr.setVisibility(View.VISIBLE);
			NavigationGridAdapter ngd = new NavigationGridAdapter(mHandler,
					SignUpActivity.this, navigationDatas, titleName);
			gd.setAdapter(ngd);
			setListViewWidthBasedOnChildren(gd);
		}

		// A single entry also hides the row, even after the adapter was set.
		if (navigationDatas.size() == 1) {
			lr.setVisibility(View.GONE);
		}

		navigationList = getResources().getStringArray(
				R.array.news_navigation_names);

		scrollView = (HorizontalScrollView) findViewById(R.id.title_lay);

		if (currentNavigaiton == null) {
			currentNavigaiton = navigationDatas.get(0);
			navigationDatas.get(0).setClicked(true);
		} else {
			// Which ends as the index of the last item marked clicked, e.g. a clicked flag on item
			// 2 gives Which 2; with none clicked it stays 0.
			for (int i = 0; i < navigationDatas.size(); i++) {

				if (navigationDatas.get(i).isClicked()) {
					Which = i;
				}
			}

		}

		scrollView.getViewTreeObserver()
				.addOnGlobalFocusChangeListener(
						new ViewTreeObserver.OnGlobalFocusChangeListener() {

							@Override
							public void onGlobalFocusChanged(View oldFocus,
									View newFocus) {
								// Runs on any focus change in the view tree and scrolls to Which *
								// 200 px, e.g. Which 3 scrolls to x = 600.
								scrollView.smoothScrollTo(Which * 200, 0);
							}
						});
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
		return R.layout.activity_signup;
	}

	public void back(View view) {
		finish();
	}

	@Override
	public void setListViewWidthBasedOnChildren(GridView listView) {
		NavigationGridAdapter listAdapter = (NavigationGridAdapter) listView
				.getAdapter();
		if (listAdapter == null) {
			return;
		}
		int totalWidth = 0;
		int len = listAdapter.getCount();
		View listItem = null;
		for (int i = 0; i < len; i++) {
			// 获取每一个item
			listItem = listAdapter.getView(i, null, listView);
			// 测量item的width
			listItem.measure(0, 0);
			// 累加width
			totalWidth += listItem.getMeasuredWidth() + 2;
		}

		// 获取gridview的layout参数
		ViewGroup.LayoutParams params = listView.getLayoutParams();
		// 最终width=Item总宽度+(gridview当前宽度*(总数-1))
		params.width = (totalWidth + (listView.getMeasuredWidth() * (listAdapter
				.getCount() - 1)));
		listView.setLayoutParams(params);
		listView.setNumColumns(listAdapter.getCount());
	}

	@Override
	protected void myHandleMessage(Message msg) {
		super.myHandleMessage(msg);
		Bundle data = msg.getData();
		String content = data.getString("msg");

		// An empty reply shows a toast only for the detail (1) and join (25) requests, and the
		// progress dialog is always closed.
		if (content == null || content.equals("")) {
			if (msg.what == 1 || msg.what == 25) {
				makeToast(msg.what == 1 ? "暂无报名信息" : "报名失败~");
			}
			closeProgress();
		} else {
			switch (msg.what) {
			case 1:
				closeProgress();

				try {
					jsonObject = new JSONObject(content);
					JsonObjectParse parser = new JsonObjectParse(jsonObject
							.toString(), ActivityBean.class);
					// Each missing field falls back to the "暂无内容" placeholder, except the body,
					// which is left unloaded, and the image, which falls back to a broken-image
					// drawable.
					currentBean = (ActivityBean) parser.getObj();

					if (currentBean.getTitle() != null) {
						titleTxt.setText(currentBean.getTitle());
					} else {
						titleTxt.setText("暂无内容");
					}
					if (currentBean.getBegintime_D() != null
							&& currentBean.getEndtime_D() != null) {
						limit_timeTxt.setText(currentBean.getBegintime_D() + "至"
								+ currentBean.getEndtime_D());
					} else {
						limit_timeTxt.setText("暂无内容");
					}
					if (currentBean.getImgurl() != null) {
						ImageLoader.setUSBackground(currentBean.getImgurl(), mSignup);
					} else {
						mSignup.setBackgroundResource(R.drawable.product_broken_image);
					}

					if (currentBean.getRequest3() != null) {
						telTxt.setText(currentBean.getRequest3());
					} else {
						telTxt.setText("暂无内容");
					}

					if (currentBean.getContent() != null) {
						// The body is treated as HTML with no base URL and UTF-8 encoding.
						contentTxt.loadDataWithBaseURL(null, currentBean.getContent(), "text/html", "utf-8", null);
					}

					Log.i("报名名称:", titleTxt.getText().toString());
					Log.i("报名期限", limit_timeTxt.getText().toString());

				} catch (JSONException e) {
					e.printStackTrace();
					makeToast("暂无报名信息");
				}
				break;
			case 25:
				closeProgress();
				JSONObject json = null;
				try {
					json = new JSONObject(content);

					// State is read as a string here. "0"/"OK" means success and "107"/"Record Is
					// Exist" means already registered; both recolour the button with viewcolor,
					// and anything else shows a failure toast.
					if (json.getString("State").equals("0")
							&& json.getString("Message").equals("OK")) {
						makeToast("报名成功~!");
						signUpBtn.setBackgroundColor(signUpBtn.getResources()
								.getColor(R.color.viewcolor));
					} else if (json.getString("State").equals("107")
							&& json.getString("Message").equals(
									"Record Is Exist")) {
						makeToast("你已经参加过报名！~");
						signUpBtn.setBackgroundColor(signUpBtn.getResources()
								.getColor(R.color.viewcolor));
					} else {
						makeToast("报名失败~");
					}
				} catch (JSONException e) {
					e.printStackTrace();
					makeToast("出错了,异常信息为:" + e.getMessage());
				}
				break;
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.sign_up:

			if (MyUtil.checkNet(mActivity)) {
				String name = nameEdit.getText().toString().trim();
				String tel = telEdit.getText().toString().trim();
				// The name must be non-empty, and the phone must be non-empty and pass
				// MyUtil.isMobileNO. Before the detail has loaded, currentBean is null, and the
				// break leaves the switch without sending.
				if (name != null && name.length() > 0) {
					if (tel != null && tel.length() > 0
							&& MyUtil.isMobileNO(tel)) {
						if (currentBean == null) {
							makeToast("暂无报名信息");
							break;
						}
						String eventid = currentBean.getId_N();
						showProgress();
						// The join request is tagged what 25, so its reply reaches the case 25
						// branch above.
						HttpInterface.joinActivity(mActivity, mHandler, 0,
								25,
								YidongApplication.App.getUid(), name, tel,
								eventid);
					} else {
						makeToast("请输入联系电话");
					}
				} else {
					makeToast("请输入姓名");
				}

			} else {
				makeToast("网络不给力，请检查网络");
			}
			break;

		case R.id.back:

			if (MyUtil.checkNet(mActivity)) {
				finish();
			} else {
				makeToast("网络不给力，请检查网络");
			}
			break;
		case R.id.rl_tel:
			if (MyUtil.checkNet(mActivity)) {
				// num is null when the detail has not loaded; the dialog still opens, and the call
				// button then only shows a toast.
				final String num = currentBean != null ? currentBean.getRequest3() : null;
				AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
				builder.setTitle("拨打电话");
				builder.setMessage(num);
				builder.setPositiveButton("拨打",
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								if (num != null && num.length() > 0) {
									// ACTION_CALL dials directly with the "tel:" URI instead of
									// opening the dialer.
									Intent callIntent = new Intent(
											Intent.ACTION_CALL, Uri
													.parse("tel:" + num));
									mActivity.startActivity(callIntent);
									overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
								} else {
									makeToast("该店家没有添加号码");
								}
							}
						});

				builder.setNegativeButton("取消",
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.dismiss();
							}
						});

				AlertDialog dia = builder.create();
				dia.show();
			} else {
				makeToast("网络不给力，请检查网络");
			}
			break;
		case R.id.more_tv:
			// The more link does nothing beyond showing the offline toast.
			if (!MyUtil.checkNet(mActivity)) {
				makeToast("网络不给力，请检查网络");
			}
			break;
		default:
			break;
		}

	}

	/**
	 * Loads each image source synchronously through the shared loader and sizes the drawable to
	 * the bitmap's intrinsic size; any exception makes it return null for that source.
	 */
	final Html.ImageGetter imageGetter = new Html.ImageGetter() {
		@Override
		public Drawable getDrawable(String source) {
			Drawable drawable = null;
			try {
				AsyncImageLoader asyncImageLoader = YidongApplication.AsyncImageLoader;
        		Bitmap bm = asyncImageLoader.loadImageFromUrl(source);
        		drawable = new BitmapDrawable(bm);
        		drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
						drawable.getIntrinsicHeight());
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}
			return drawable;
		};
	};

}
