/*
 * Shows the merchant center screen: it fills profile fields from the application-wide merchant
 * bean, sends each menu tap to another screen, and handles HTTP replies that arrive through
 * mHandler. In onClick, every menu case first checks the network and stops with a toast when it is
 * offline. The photo entry opens a popup where the user picks the logo or the album. The logo path
 * starts an upload screen for a result, and onActivityResult writes the returned URL back into the
 * shared bean and the header image. Logging out clears that bean before going to the personal
 * center.
 */
package com.yd.ydjidongjiaoyu.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elfin.jsonparse.JsonObjectParse;
import com.yd.ydjidongjiaoyu.R;
import com.yd.ydjidongjiaoyu.beans.BsDiyBean;
import com.yd.ydjidongjiaoyu.beans.BussinessBean;
import com.yd.ydjidongjiaoyu.controls.ChatManager;
import com.yd.ydjidongjiaoyu.http.HttpInterface;
import com.yd.ydjidongjiaoyu.model.BaseActivity;
import com.yd.ydjidongjiaoyu.model.YidongApplication;
import com.yd.ydjidongjiaoyu.tools.MyUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商户中心
 */
@SuppressLint("HandlerLeak")
public class BusinessCenterActivity extends BaseActivity implements View.OnClickListener {

	private LinearLayout ll_myems;
	private RelativeLayout updatePword;
	private RelativeLayout checkOutTxt;

	// 编辑信息
	private TextView updateInformation;
	private String account;
	private BusinessCenterActivity mActivity;
	// 个人昵称
	private TextView nickNameTxt;
	private TextView mName;
	// 邮箱
	private TextView emailTxt;
	// 手机
	private TextView telTxt;
	// 地址
	private TextView address;
	// 邮编
	private TextView postno;
	// rl_bg
	private RelativeLayout bgRl;
	private TextView headTitleTv;
	private ImageView mTop;
	private String imgUrl;

	/**
	 * Request code passed to startActivityForResult for the logo upload. onActivityResult matches
	 * against it, so both must keep using this same field.
	 */
	public static int REQUESTCODE_IMG = 0;

	// 订单
	private LinearLayout orderListLay;
	private LinearLayout shoppingcarLay;
	private TextView back;
	private String password;

	// 二维码
	private RelativeLayout erweimaLay;
	private RelativeLayout head;
	private LinearLayout diy_photo;

	private String link;

	private PopupWindow popupWindow;
	private View popView;
	private LinearLayout bs_link;

	private RelativeLayout bs_fav;
	private LinearLayout qrcodeLL;
	/**
	 * Popup choice code: "0" means the logo and "1" means the album. It starts as "0" and is kept
	 * across popup showings because the popup and its radio group are reused.
	 */
	private String p = "0";
	private RadioGroup rgoup;
	private RadioButton rb_logo;
	private RadioButton rb_phs;

	/**
	 * The no-argument Handler binds to the Looper of the thread that builds the activity, which is
	 * the main thread, so myHandleMessage can touch views directly.
	 */
	public Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			myHandleMessage(msg);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mActivity = this;
		// Fires the request as soon as the activity is created. Its reply comes back as a Message
		// on mHandler and is sorted by msg.what in myHandleMessage.
		HttpInterface.diyLink(mActivity, mHandler, 0, 47, YidongApplication.App.getUid(), YidongApplication.App.getSecret());

	}

	@Override
	protected void initUI() {

		LinearLayout order = (LinearLayout) findViewById(R.id.order);
		order.setOnClickListener(this);
		LinearLayout fenxiao = (LinearLayout) findViewById(R.id.fenxiao_ll);
		fenxiao.setOnClickListener(this);

		LinearLayout life_active = (LinearLayout) findViewById(R.id.life_active);
		life_active.setOnClickListener(this);
		LinearLayout coupon = (LinearLayout) findViewById(R.id.coupon);
		coupon.setOnClickListener(this);
		LinearLayout product = (LinearLayout) findViewById(R.id.product);
		product.setOnClickListener(this);

		back = (TextView) findViewById(R.id.back);
		back.setOnClickListener(this);
		headTitleTv = (TextView) findViewById(R.id.head_title);
		headTitleTv.setText("商户中心");
		// 修改密码
		updatePword = (RelativeLayout) findViewById(R.id.update_pw);
		checkOutTxt = (RelativeLayout) findViewById(R.id.checkout);

		String color = YidongApplication.App.getColor().substring(YidongApplication.App.getColor().length() - 7, YidongApplication.App.getColor().length());

		updateInformation = (TextView) findViewById(R.id.update_information);
		nickNameTxt = (TextView) findViewById(R.id.nickname);
		mName = (TextView) findViewById(R.id.name);
		ll_myems = (LinearLayout) findViewById(R.id.ll_myems);
		ll_myems.setOnClickListener(this);
		emailTxt = (TextView) findViewById(R.id.email);
		telTxt = (TextView) findViewById(R.id.tel);
		address = (TextView) findViewById(R.id.address);
		postno = (TextView) findViewById(R.id.postno);
		mTop = (ImageView) findViewById(R.id.top_img);
		// Every profile field is filled only when the merchant bean is present. A null bean (for
		// example after checkout) leaves the layout defaults in place.
		if (YidongApplication.App.getBsBean() != null) {
			if (YidongApplication.App.getBsBean().getCname() != null && YidongApplication.App.getBsBean().getCname().length() > 0) {
				nickNameTxt.setText(YidongApplication.App.getBsBean().getCname());
			}
			if (YidongApplication.App.getBsBean().getTruename() != null && YidongApplication.App.getBsBean().getTruename().length() > 0) {
				mName.setText(YidongApplication.App.getBsBean().getTruename());
			}
			if (YidongApplication.App.getBsBean().getAddress() != null && YidongApplication.App.getBsBean().getAddress().length() > 0) {
				address.setText(YidongApplication.App.getBsBean().getAddress());
			} else {
				address.setText("未填写!");
			}
			if (YidongApplication.App.getBsBean().getEmail() != null && YidongApplication.App.getBsBean().getEmail().length() > 0) {
				emailTxt.setText(YidongApplication.App.getBsBean().getEmail());
			} else {
				emailTxt.setText("未填写!");
			}
			// The phone number is also rejected when it holds the literal text "null". Only for
			// this field can a string of that text reach the view as missing.
			if (YidongApplication.App.getBsBean().getTelno() != null && !"null".equals(YidongApplication.App.getBsBean().getTelno()) && YidongApplication.App.getBsBean().getTelno().length() > 0) {
				telTxt.setText(YidongApplication.App.getBsBean().getTelno());
			} else {
				telTxt.setText("未填写!");
			}
			// With no image URL, the default head portrait is set as the background instead of
			// loading anything.
			if (YidongApplication.App.getBsBean().getImgurl() != null && YidongApplication.App.getBsBean().getImgurl().length() > 0) {
				YidongApplication.AsyncImageLoader.ShowView(YidongApplication.App.getBsBean().getImgurl(), mTop);
			} else {
				mTop.setBackgroundResource(R.drawable.head_portrait);
			}
			// Unlike the other fields, the postcode is checked only for null. An empty string is
			// shown as is, and its fallback text has no exclamation mark.
			if (YidongApplication.App.getBsBean().getPostno() != null) {
				postno.setText(YidongApplication.App.getBsBean().getPostno());
			} else {
				postno.setText("未填写");
			}
		}

		diy_photo = (LinearLayout) findViewById(R.id.diy_photo);
		bs_link = (LinearLayout) findViewById(R.id.bs_link);
		qrcodeLL = (LinearLayout) findViewById(R.id.qrcode_ll);
		qrcodeLL.setOnClickListener(this);
		updatePword.setOnClickListener(this);
		checkOutTxt.setOnClickListener(this);
		updateInformation.setOnClickListener(this);
		diy_photo.setOnClickListener(this);
		bs_link.setOnClickListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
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
		return R.layout.business_center;
	}

	@Override
	public void onClick(View v) {
		// Connectivity is read once per click, before the switch. Each non-default case then
		// returns early with the same toast when offline, even the back button.
		boolean inter = MyUtil.checkNet(mActivity);
		switch (v.getId()) {
			case R.id.back:
				if (!inter) {
					makeToast("网络不给力，请检查网络");
					return;
				}
				finish();

				break;
			case R.id.update_information:
				// 修改资料
				if (!inter) {
					makeToast("网络不给力，请检查网络");
					return;
				}
				Intent pit = new Intent(mActivity, UpdateInformationActivity.class);
				pit.putExtra("sate", "0");
				pit.putExtra("titleName", "商户修改资料");
				startActivity(pit);
				overridePendingTransition(R.anim.zoomin, R.anim.zoomin);
				// This screen finishes after opening the edit screen, so the user does not return
				// here with stale profile text. The same pattern is used for the password case.
				finish();
				break;

			// 生活活动
			case R.id.life_active:
				if (!inter) {
					makeToast("网络不给力，请检查网络");
					return;
				}
				Intent intent5 = new Intent(mActivity, BusinessCouponsActivity.class);
				intent5.putExtra("titleName", "报名");
				startActivity(intent5);
				overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
				break;
			// 优惠券
			case R.id.coupon:
				if (!inter) {
					makeToast("网络不给力，请检查网络");
					return;
				}
				Intent intent6 = new Intent(mActivity, BusinessYouHuiQuanActivity.class);
				intent6.putExtra("titleName", "优惠券");
				startActivity(intent6);
				overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
				break;
			// 商品
			case R.id.product:
				if (!inter) {
					makeToast("网络不给力，请检查网络");
					return;
				}
				Intent intent7 = new Intent(mActivity, BusinessProductsActivity.class);
				intent7.putExtra("titleName", "课程");
				startActivity(intent7);
				overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
				break;
			// 订单
			case R.id.order:
				if (!inter) {
					makeToast("网络不给力，请检查网络");
					return;
				}
				Intent intent8 = new Intent(mActivity, BusinessOrderActivity.class);
				intent8.putExtra("titleName", "我的订单");
				intent8.putExtra("state", "0");
				startActivity(intent8);
				overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
				break;
			// 外链
			case R.id.bs_link:
				if (!inter) {
					makeToast("网络不给力，请检查网络");
					return;
				}
				Intent litent = new Intent(mActivity, BusinessChainActivity.class);
				litent.putExtra("titleName", "外链");
				startActivity(litent);
				overridePendingTransition(R.anim.zoomin, R.anim.zoomin);
				break;

			// 多图特惠
			case R.id.diy_photo:

				if (!inter) {
					makeToast("网络不给力，请检查网络");
					return;
				}

				// No request is made here. The popup only picks which screen to open, and the
				// confirm button does the navigation.
				initpop();

				break;

			// 我的分销
			case R.id.fenxiao_ll:
				if (!inter) {
					makeToast("网络不给力，请检查网络");
					return;
				}
				Intent intent = new Intent(mActivity, MyDistributionListActivity.class);
				intent.putExtra("titleName", "我的分销");
				intent.putExtra("ZXing_Result", "31");
				intent.putExtra("uname", "0");
				startActivity(intent);
				break;
			case R.id.ll_myems:
				if (!inter) {
					makeToast("网络不给力，请检查网络");
					return;
				}
				// The chat login needs the merchant account. Without the bean the tap does
				// nothing.
				if (YidongApplication.App.getBsBean() != null) {
					ChatManager mChatManager = new ChatManager(mActivity);
					mChatManager.loginChatToMain(YidongApplication.App.getBsBean().getAccount());
				}
				break;
			case R.id.update_pw:
				if (!inter) {
					makeToast("网络不给力，请检查网络");
					return;
				}
				Intent uintent = new Intent(mActivity, ModificationPasswordActivity.class);
				uintent.putExtra("sate", "0");
				startActivity(uintent);
				overridePendingTransition(R.anim.zoomin, R.anim.zoomin);
				finish();
				break;
			case R.id.checkout:
				if (!inter) {
					makeToast("网络不给力，请检查网络");
					return;
				}
				// Clearing the shared bean logs the merchant out for every screen that reads it.
				// Finishing this screen then stops it from being shown again with the old data.
				YidongApplication.App.setBsBean(null);
				Intent intent2 = new Intent(mActivity, PersonalCenterActivity.class);
				startActivity(intent2);
				overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
				finish();

				break;

			case R.id.qrcode_ll:
				if (!inter) {
					makeToast("网络不给力，请检查网络");
					return;
				}
				Intent qrintent = new Intent(mActivity, BsQrActivity.class);
				startActivity(qrintent);
				overridePendingTransition(R.anim.zoomin, R.anim.zoomin);

				break;

			default:
				break;
		}
	}

	@Override
	protected void myHandleMessage(Message msg) {
		super.myHandleMessage(msg);
		String content = msg.getData().getString("msg");
		// A missing or empty payload stops handling for every what-code. The toast receives that
		// same null or empty text, and the progress indicator is closed so it does not stay on
		// screen.
		if (content == null || content.equals("")) {
			makeToast(content);
			closeProgress();
			return;

		}
		switch (msg.what) {
			case 1: // 1.商家查询信息

				try {
					// The JSON text is parsed only to check that it is valid. The library parser
					// then maps the same text onto a BussinessBean, which replaces the shared
					// merchant bean before this screen finishes.
					JSONObject obj = new JSONObject(content);
					JsonObjectParse parse = new JsonObjectParse(obj.toString(), BussinessBean.class);
					BussinessBean bean = (BussinessBean) parse.getObj();
					YidongApplication.App.setBsBean(bean);
					finish();
				} catch (JSONException e) {
					e.printStackTrace();
					closeProgress();
				}

				// closeProgress runs after the try block, so it runs on success as well. On a
				// JSONException it is called twice, once in the catch and once here.
				closeProgress();
				break;
			case 48:
				closeProgress();
				try {
					JSONObject obj = new JSONObject(content);

					// A State of "302" in the reply means there is no gallery to show. The user
					// gets a toast and no web page is opened.
					if (obj.has("State") && obj.getString("State").equals("302")) {

						makeToast("暂无更多图集");
						return;
					}
					if (obj != null && obj.length() > 0) {
						JsonObjectParse parse = new JsonObjectParse(obj.toString(), BsDiyBean.class);
						BsDiyBean pbean = (BsDiyBean) parse.getObj();
						String phlink = pbean.getDiyurl();
						// The web view opens only for a non-empty diyurl. The URL travels under
						// the "ZXing_Result" extra key.
						if (phlink.length() > 0) {
							Intent intent = new Intent(mActivity, MyWebViewActivity.class);
							intent.putExtra("ZXing_Result", phlink);
							startActivity(intent);
							overridePendingTransition(R.anim.zoomin, R.anim.zoomin);
							Log.i("机构图片link", phlink);
						}

					}

				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;

			default:
				break;
		}
	}

	public void initpop() {
		// The popup view and its listeners are built only on the first call. Later calls reuse
		// them, so the radio selection and p survive between showings.
		if (popupWindow == null) {
			popView = LayoutInflater.from(this).inflate(R.layout.diy_photo, null);
			initViewPop();
			popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		}
		// A background drawable is set so that touches outside the popup can dismiss it. 0x000000
		// has zero alpha, so this background is fully transparent.
		ColorDrawable cd = new ColorDrawable(0x000000);
		popupWindow.setBackgroundDrawable(cd);
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		// The activity window is dimmed to 40% opacity while the popup is up. The dismiss listener
		// below sets it back to 1, so any path that closes the popup also restores the screen.
		lp.alpha = 0.4f;
		getWindow().setAttributes(lp);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setFocusable(true);
		popupWindow.showAtLocation(mActivity.getWindow().getDecorView(), Gravity.CENTER, 5, 15);

		popupWindow.update();
		popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
				lp.alpha = 1f;
				mActivity.getWindow().setAttributes(lp);
			}
		});
	}

	public void initViewPop() {
		TextView confirm = (TextView) popView.findViewById(R.id.confirm);
		TextView cancel = (TextView) popView.findViewById(R.id.cancel);
		rgoup = (RadioGroup) popView.findViewById(R.id.rgoup);
		rb_logo = (RadioButton) popView.findViewById(R.id.rb_logo);
		rb_phs = (RadioButton) popView.findViewById(R.id.rb_phs);

		rgoup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Tracks the checked radio button into p. A checkedId matching neither button
				// leaves p unchanged.
				if (rb_logo.getId() == checkedId) {// 改变头像

					p = "0";

				} else if (rb_phs.getId() == checkedId) {// 改照片
					p = "1";

				}
			}
		});
		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				popupWindow.dismiss();
			}
		});
		confirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The popup is dismissed first, so the dimmed window is restored before the next
				// screen starts.
				popupWindow.dismiss();
				if (p.equals("0")) {
					// Logo path: the upload screen starts for a result so that onActivityResult
					// can receive the new image URL. The current URL is passed only when the
					// merchant bean already has a non-empty one.
					Intent intent = new Intent(mActivity, BusinessInsertImg.class);
					if (YidongApplication.App.getBsBean().getImgurl() != null && YidongApplication.App.getBsBean().getImgurl().length() > 0) {
						intent.putExtra("imgUrl", YidongApplication.App.getBsBean().getImgurl());
					}
					intent.putExtra("state", "1");
					intent.putExtra("action", "ADD");
					intent.putExtra("pics", p);

					startActivityForResult(intent, REQUESTCODE_IMG);
					overridePendingTransition(R.anim.zoomin, R.anim.zoom_out);

				} else {
					// 相册
					Intent intent = new Intent(mActivity, PhotosActivity.class);
					// Album path: the album screen is opened with the merchant's company id, and
					// no result is expected back.
					intent.putExtra("cid", YidongApplication.App.getBsBean().getCompanyid());
					intent.putExtra("pics", p);
					startActivity(intent);
					overridePendingTransition(R.anim.zoomin, R.anim.zoom_out);
				}
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		if (requestCode == REQUESTCODE_IMG) {
			if (resultCode == Activity.RESULT_OK) {
				// The uploaded image URL comes back under the "upload" extra. It is stored in the
				// shared bean so other screens see it, and it is shown in the header at once.
				imgUrl = data.getStringExtra("upload");
				YidongApplication.App.getBsBean().setImgurl(imgUrl);
				YidongApplication.AsyncImageLoader.ShowView(imgUrl, mTop);
			} else {
				Log.d("calceled", "取消");
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning false without calling super skips the Activity's own back-key handling for
		// this screen. The on-screen back view, which finishes the screen, is the exit path
		// instead.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}

}
