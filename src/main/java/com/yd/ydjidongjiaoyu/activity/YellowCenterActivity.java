/*
 * Shows the signed-in yellow-pages account's profile, read from the application-wide yellow bean,
 * and sends taps to the news, links, comments, profile-edit, avatar and password screens, each
 * behind a network check. Back and checkout clear the shared yellow bean and open the personal
 * center. An avatar change comes back through onActivityResult, which stores the uploaded URL in
 * the shared bean and reloads the image. Server replies reach myHandleMessage through mHandler and
 * are chosen by their message code.
 */
package com.yd.ydjidongjiaoyu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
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
import com.yd.ydjidongjiaoyu.model.BaseActivity;
import com.yd.ydjidongjiaoyu.model.YidongApplication;
import com.yd.ydjidongjiaoyu.tools.MyUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class YellowCenterActivity extends BaseActivity implements
		View.OnClickListener {

	private TextView address;
	private TextView back;

	private LinearLayout bs_link,qrcodeLL;

	private android.widget.RelativeLayout checkOutTxt;

	private LinearLayout diy_photo;
	private TextView emailTxt;
	private TextView headTitleTv;

	private String link,imgUrl;
	private TextView mName;
	private ImageView mTop;
	private TextView nickNameTxt;
	/**
	 * Sent to the image screen as the "pics" extra; it stays "0" in this class.
	 */
	private String p = "0";

	private TextView postno;
	private TextView telTxt;
	private TextView updateInformation;
	private RelativeLayout updatePword;
	/**
	 * Request code that onActivityResult matches to tell the avatar screen's result apart from
	 * others.
	 */
	public static int REQUESTCODE_IMG = 0;

	private RadioButton rb_logo, rb_phs;
	private RadioGroup rgoup;

	private View popView;
	private PopupWindow popupWindow;

	/**
	 * Holds this activity for building Intents and for the network checks in onClick and
	 * myHandleMessage.
	 */
	private YellowCenterActivity mActivity;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mActivity = this;
	}
	
	protected void initUI() {

		LinearLayout dynamic = (LinearLayout) findViewById(R.id.dynamic);
		dynamic.setOnClickListener(this);
		LinearLayout chain = (LinearLayout) findViewById(R.id.chain);
		chain.setOnClickListener(this);
		LinearLayout comments = (LinearLayout) findViewById(R.id.comments);
		comments.setOnClickListener(this);

		back = (TextView) findViewById(R.id.back);
		back.setOnClickListener(this);
		headTitleTv = (TextView) findViewById(R.id.head_title);
		headTitleTv.setText("黄页中心");

		updatePword = (RelativeLayout) findViewById(R.id.update_pw);
		updatePword.setOnClickListener(this);

		checkOutTxt = (RelativeLayout)findViewById(R.id.checkout);
		checkOutTxt.setOnClickListener(this);

		// Keeps the last seven characters of the app colour string; a string shorter than seven
		// throws StringIndexOutOfBoundsException.
		String color = YidongApplication.App.getColor().substring(
				YidongApplication.App.getColor().length() - 7,
				YidongApplication.App.getColor().length());

		updateInformation = (TextView) findViewById(R.id.update_information);
		updateInformation.setOnClickListener(this);

		nickNameTxt = (TextView) findViewById(R.id.nickname);
		mName = (TextView) findViewById(R.id.name);
		emailTxt = (TextView) findViewById(R.id.email);
		telTxt = (TextView) findViewById(R.id.tel);
		address = (TextView) findViewById(R.id.address);
		postno = (TextView) findViewById(R.id.postno);

		mTop = (ImageView) findViewById(R.id.top_img);
		mTop.setOnClickListener(this);

		// With no yellow bean the whole block is skipped and every field keeps its layout default.
		if (YidongApplication.App.getYellowBean() != null) {
			// The company name and real name are set only when non-empty, with no placeholder;
			// address, email and phone fall back to "未填写!" instead.
			if (YidongApplication.App.getYellowBean().getCname() != null
					&& YidongApplication.App.getYellowBean().getCname()
							.length() > 0)
				nickNameTxt.setText(YidongApplication.App.getYellowBean()
						.getCname());
			if (YidongApplication.App.getYellowBean().getTruename() != null
					&& YidongApplication.App.getYellowBean().getTruename()
							.length() > 0)
				mName.setText(YidongApplication.App.getYellowBean()
						.getTruename());
			if (YidongApplication.App.getYellowBean().getAddress() != null
					&& YidongApplication.App.getYellowBean().getAddress()
							.length() > 0) {
				address.setText(YidongApplication.App.getYellowBean()
						.getAddress());
			} else {
				address.setText("未填写!");
			}
			if (YidongApplication.App.getYellowBean().getEmail() != null
					&& YidongApplication.App.getYellowBean().getEmail()
							.length() > 0) {
				emailTxt.setText(YidongApplication.App.getYellowBean()
						.getEmail());
			} else {
				emailTxt.setText("未填写!");
			}
			// The phone check also rejects the literal text "null", which can arrive when a
			// missing value was turned into a string.
			if (YidongApplication.App.getYellowBean().getTelno() != null
					&& !"null".equals(YidongApplication.App.getYellowBean().getTelno())
					&& YidongApplication.App.getYellowBean().getTelno()
							.length() > 0) {
				telTxt.setText(YidongApplication.App.getYellowBean().getTelno());
			} else {
				telTxt.setText("未填写!");
			}

			// A non-empty URL is loaded into the avatar asynchronously; otherwise the default head
			// portrait drawable is shown.
			if (YidongApplication.App.getYellowBean().getImgurl() != null
					&& YidongApplication.App.getYellowBean().getImgurl()
							.length() > 0) {
				YidongApplication.AsyncImageLoader.ShowView(
						YidongApplication.App.getYellowBean().getImgurl(),
						mTop);
			} else {
				mTop.setBackgroundResource(R.drawable.head_portrait);
			}
			// Only null is tested here, so an empty postcode shows as blank rather than "未填写".
			if (YidongApplication.App.getYellowBean().getPostno() != null) {
				postno.setText(YidongApplication.App.getYellowBean().getPostno());
			}else{
				postno.setText("未填写");
			}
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

	/**
	 * This layout supplies every view id that initUI looks up.
	 */
	@Override
	protected int getLayoutId() {
		return R.layout.yellow_center;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.dynamic:
			if (!MyUtil.checkNet(mActivity)) {
				makeToast("网络不给力，请检查网络");
				break;
			}
			Intent intent5 = new Intent(mActivity, YCNewsActivity.class);
			intent5.putExtra("titleName", "动态");
			startActivity(intent5);
			overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
			break;
		case R.id.chain:
			if (!MyUtil.checkNet(mActivity)) {
				makeToast("网络不给力，请检查网络");
				break;
			}
			Intent intent6 = new Intent(mActivity, YCChainActivity.class);
			intent6.putExtra("titleName", "外链");
			startActivity(intent6);
			overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
			break;
		case R.id.comments:
			if (!MyUtil.checkNet(mActivity)) {
				makeToast("网络不给力，请检查网络");
				break;
			}
			Intent intent7 = new Intent(mActivity, YCCommentsActivity.class);
			intent7.putExtra("titleName", "评论");
			startActivity(intent7);
			overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
			break;
		// Back with no network only shows the toast and stays here.
		case R.id.back:
			if (!MyUtil.checkNet(mActivity)) {
				makeToast("网络不给力，请检查网络");
				break;
			}
			// With no break, back runs the checkout branch after finish(): it checks the network
			// again, clears the bean and opens the personal center.
			finish();
			// falls through to checkout
		case R.id.checkout:
			if (!MyUtil.checkNet(mActivity)) {
				makeToast("网络不给力，请检查网络");
			} else {
				// Clearing the shared bean ends the yellow-pages session, so later screens that
				// read getYellowBean() find null.
				YidongApplication.App.setYellowBean(null);
				Intent intent = new Intent(mActivity, PersonalCenterActivity.class);
				startActivity(intent);
				finish();
				overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
			}

			break;
		case R.id.update_information:
			if (!MyUtil.checkNet(mActivity)) {
				makeToast("网络不给力，请检查网络");
				break;
			}
			// Profile editing finishes this screen instead of keeping it under the editor.
			Intent pit = new Intent(mActivity, YellowModifyActivity.class);
			pit.putExtra("titleName", "黄页修改资料");
			startActivity(pit);
			finish();
			overridePendingTransition(R.anim.zoomin, R.anim.zoomin);
			break;
		case R.id.top_img:
			if (!MyUtil.checkNet(mActivity)) {
				makeToast("网络不给力，请检查网络");
				break;
			}
			Intent intent8 = new Intent(mActivity, BusinessInsertImg.class);
			// The current avatar URL is passed only when non-empty; the state, action and pics
			// extras are always set.
			if (YidongApplication.App.getYellowBean().getImgurl() != null
					&& YidongApplication.App.getYellowBean().getImgurl()
							.length() > 0) {
				intent8.putExtra("imgUrl", YidongApplication.App
						.getYellowBean().getImgurl());
			}
			intent8.putExtra("state", "0");
			intent8.putExtra("action", "EDIT");
			intent8.putExtra("pics", p);
			// The chosen image's upload result comes back to onActivityResult under
			// REQUESTCODE_IMG.
			startActivityForResult(intent8, REQUESTCODE_IMG);
			overridePendingTransition(R.anim.zoomin, R.anim.zoom_out);
			break;
		case R.id.update_pw:
			if (!MyUtil.checkNet(mActivity)) {
				makeToast("网络不给力，请检查网络");
				break;
			}
			Intent uintent = new Intent(mActivity, ModificationPasswordActivity.class);
			// The extra key is "sate" as written, with value "1".
			uintent.putExtra("sate", "1");
			startActivity(uintent);
			overridePendingTransition(R.anim.zoomin, R.anim.zoomin);
			break;
		}
	}

	/**
	 * Every message goes first to Handler's own handleMessage, then to myHandleMessage, so
	 * responses are handled on this handler's thread.
	 */
	public Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			myHandleMessage(msg);
		}
	};

	@Override
	protected void myHandleMessage(Message msg) {
		super.myHandleMessage(msg);
		// The response body travels as the "msg" string in the message bundle; a null or empty
		// body just closes the progress dialog and stops.
		String content = msg.getData().getString("msg");

		if (content == null || content.equals("")) {
			closeProgress();
			return;
		}

		JSONObject obj;
		switch (msg.what) {
		// Code 1 parses the reply into a BussinessBean, stores it as the app's business bean and
		// finishes. On a JSONException closeProgress runs twice, in the catch and after it.
		case 1:// 查询机构详细资料
			try {
				obj = new JSONObject(content);
				JsonObjectParse parse = new JsonObjectParse(obj.toString(),
						BussinessBean.class);
				BussinessBean bean = (BussinessBean) parse.getObj();
				YidongApplication.App.setBsBean(bean);
				finish();
			} catch (JSONException e) {

				e.printStackTrace();
				closeProgress();
			}
			closeProgress();
			break;
		case 48:// 打开机构图片链接
			// The progress dialog is closed first, so every exit below, including the early
			// return, leaves it dismissed.
			closeProgress();

			try {
				obj = new JSONObject(content);
				if (obj.has("State")) {
					String pstate = obj.getString("State");
					// A "State" of "302" means no gallery exists; a toast is shown and no page
					// opens.
					if(pstate.equals("302")){
						makeToast("暂无更多图集");
						return;
					}
				}
				// The null test always passes once parsing succeeds; the length test skips an
				// empty object such as {}, which has zero keys.
				if(obj != null && obj.length() >0 ){
					JsonObjectParse parse = new JsonObjectParse(obj.toString(),
							BsDiyBean.class);
					BsDiyBean pbean = (BsDiyBean) parse.getObj();
					String phlink = pbean.getDiyurl();
					// The web view opens only for a non-empty diyurl, passed under the
					// "ZXing_Result" key.
					if (phlink.length() > 0) {
						Intent intent = new Intent(mActivity, MyWebViewActivity.class);
						intent.putExtra("ZXing_Result", phlink);
						startActivity(intent);
						overridePendingTransition(R.anim.zoomin, R.anim.zoomin);
						Log.i("机构图片link",phlink);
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

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Results for any other request code are ignored.
		if (requestCode == REQUESTCODE_IMG) {// 接收图片页面返回的图片地址
			if (resultCode == RESULT_OK) {
				// A successful upload returns the new URL under "upload".
				imgUrl = data.getStringExtra("upload");
				// Writing the URL into the shared bean means the next avatar tap passes the new
				// image to BusinessInsertImg.
				YidongApplication.App.getYellowBean().setImgurl(imgUrl);
				YidongApplication.AsyncImageLoader.ShowView(imgUrl, mTop);
			} else {
				// On cancel only a debug line is logged, and the avatar stays as it was.
				Log.d("calceled", "取消");
			}
		}
	}
}
