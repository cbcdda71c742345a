/*
 * Shows one points-shop item and lets the user redeem it. The intent extra "sate" chooses where
 * the item id comes from: "0" supplies a ShoppointBaen, and "1" supplies an OrderListBean whose
 * first commodity gives the id. Both paths request the item details with reply code 41, which
 * myHandleMessage turns into the image, title, price, stock and HTML description. The exchange
 * button posts a redemption that replies with code 1, and a success reply requests the details
 * again. mSate, the two source beans and adsBean are shared between onCreate, the click handler
 * and the message handler.
 */
package com.yd.ydjidongjiaoyu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.elfin.jsonparse.JsonObjectParse;
import com.yd.ydjidongjiaoyu.R;
import com.yd.ydjidongjiaoyu.beans.OrderListBean;
import com.yd.ydjidongjiaoyu.beans.OrderListItemBean;
import com.yd.ydjidongjiaoyu.beans.ShoppointBaen;
import com.yd.ydjidongjiaoyu.http.HttpInterface;
import com.yd.ydjidongjiaoyu.model.BaseActivity;
import com.yd.ydjidongjiaoyu.model.YidongApplication;
import com.yd.ydjidongjiaoyu.tools.MyUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class IntegralDetailActivity extends BaseActivity implements View.OnClickListener{

	private IntegralDetailActivity mActivity;
	private ImageView mImg;
	private TextView mTitle;
	private TextView mIntegral;
	private TextView mBack;
	private TextView mTv2;
	private TextView mStock;
	private WebView mContent;
	private TextView mExchange;
	/**
	 * Details parsed from the latest code-41 reply; it stays null until the first reply, and the
	 * exchange button does nothing while it is null.
	 */
	private OrderListItemBean adsBean;
	private String mSate;//0-商品  1-已换购
	private ShoppointBaen shoppintBean;
	private OrderListBean orderListBean;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mActivity = this;
		// The launching intent must carry "sate"; only "0" and "1" send a request, and any other
		// value leaves the views empty.
		mSate = getIntent().getStringExtra("sate");
		if (mSate.equals("0")) {
			shoppintBean = (ShoppointBaen) getIntent().getSerializableExtra("bean");
			mExchange.setText("立即兑换");
			showProgress();
			// 41 is the msg.what that routes the reply to the detail branch of myHandleMessage.
			HttpInterface.getShoppoint(mActivity, mHandler, 1, 41, "", "", YidongApplication.App.getRegion(), "", shoppintBean.getShopid());
		}else if(mSate.equals("1")){
			orderListBean = (OrderListBean) getIntent().getSerializableExtra("bean");
			mExchange.setText("再次兑换");
			showProgress();
			// Uses the first element of the order's commodity list, so that list must be
			// non-empty.
			HttpInterface.getShoppoint(mActivity, mHandler, 1, 41, "", "", YidongApplication.App.getRegion(), "",(orderListBean.getComodityList().get(0)).getShopid_N());
		}
		
	}

	@Override
	protected void initUI() {
		mExchange = (TextView) findViewById(R.id.exchange);
		mExchange.setOnClickListener(this);
		mImg = (ImageView) findViewById(R.id.img);
		mTitle = (TextView) findViewById(R.id.title);
		mBack = (TextView) findViewById(R.id.back);
		mBack.setOnClickListener(this);
		mIntegral = (TextView) findViewById(R.id.integral);
		mStock = (TextView) findViewById(R.id.stock);
		mContent = (WebView) findViewById(R.id.content_wb);
		mTv2 = (TextView) findViewById(R.id.tv2);
		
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
		return R.layout.activity_integral_detail;
	}

	/**
	 * Each reply carries its body under the bundle key "msg"; a missing or empty body only closes
	 * the progress dialog.
	 */
	protected void myHandleMessage(Message msg) {
		super.myHandleMessage(msg);
		String content = msg.getData().getString("msg");
		if (content != null && !content.equals("")) {
			
			switch (msg.what) {
			case 41:
				try {
					closeProgress();
					JSONObject json = new JSONObject(content);
					adsBean = (OrderListItemBean) new JsonObjectParse(json
							.toString(), OrderListItemBean.class).getObj();
					// An empty image URL falls back to the bundled placeholder drawable, and a
					// non-empty one is loaded asynchronously into mImg.
					if(adsBean.getImgurl().length()>0){
						YidongApplication.AsyncImageLoader.ShowView(adsBean.getImgurl(),mImg);
					}else{
						mImg.setBackgroundResource(R.drawable.addactivities);
					}
					mTitle.setText(adsBean.getPname());
					// The same price string fills both mIntegral and mTv2.
					mIntegral.setText(adsBean.getPrice());
					mTv2.setText(adsBean.getPrice());
					mStock.setText("库存: "+adsBean.getStock());
					// With a null base URL the description is rendered as a self-contained HTML
					// string.
					mContent.loadDataWithBaseURL(null, adsBean.getContent(),"text/html","utf-8",null);
					
				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;
			case 1:
				try{
					JSONObject json = new JSONObject(content);
					// State "0" shows the success toast and requests the details again, "106" and
					// "107" each show their own toast, and any other state shows nothing.
					if (json.has("State")&& json.getString("State").equals("0")) {
						makeToast("兑换成功");
						if (mSate.equals("0")) {
							// Sends the same request as onCreate so that the shown stock reflects
							// the redemption.
							HttpInterface.getShoppoint(mActivity, mHandler, 1, 41, "", "", YidongApplication.App.getRegion(), "", shoppintBean.getShopid());
						}else if(mSate.equals("1")){
							HttpInterface.getShoppoint(mActivity, mHandler, 1, 41, "", "", YidongApplication.App.getRegion(), "",(orderListBean.getComodityList().get(0)).getShopid_N());
						}
						
					}else if (json.has("State")&&json.getString("State").equals("106")) {
						makeToast("已兑换过了");
					}else if (json.has("State")&&json.getString("State").equals("107")) {
						makeToast("您的积分不足以兑购此商品，快去赚积分吧！");
					}
				}catch (JSONException e) {
					e.printStackTrace();
				}
				break;
			}
		} else {
			closeProgress();
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back opens IntegralIndexActivity and finishes this screen instead of returning to the
		// caller; super is not called, and false is returned for every key.
		if (keyCode == KeyEvent.KEYCODE_BACK) {					
			Intent intent = new Intent(mActivity, IntegralIndexActivity.class);
			startActivity(intent);
			finish();
		}
		return false;
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			// Leaving through the back button needs a network connection; without one, a toast is
			// shown and the screen stays open.
			if (!MyUtil.checkNet(mActivity)) {
				makeToast("网络出现异常，请稍后再试！");
			}else {
				Intent intent = getIntent();
				setResult(RESULT_OK, intent);
				finish();
			}
			break;
		case R.id.exchange:
			if (!MyUtil.checkNet(mActivity)) {
				makeToast("网络出现异常，请稍后再试！");
			}else {
				if (adsBean == null) {
					break;
				}
				// Stock is compared as text, and both "0" and the literal "null" block the
				// redemption.
				if (adsBean.getStock().equals("0")||adsBean.getStock().equals("null")) {
					makeToast("库存不足");
				}else {
					// A logged-in user is required; the redemption reply comes back as what 1 and
					// is handled in myHandleMessage.
					if (YidongApplication.App.getCurrentBean() != null) {	
						if (mSate.equals("0")) {
							HttpInterface.PostShoppoint(mActivity, mHandler, 0, 1, YidongApplication.App.getCurrentBean().getUid(), shoppintBean.getShopid(), shoppintBean.getPname(), shoppintBean.getPrice(), "1");
						}else if(mSate.equals("1")){
							HttpInterface.PostShoppoint(mActivity, mHandler, 0, 1, YidongApplication.App.getCurrentBean().getUid(), (orderListBean.getComodityList().get(0)).getShopid_N(), (orderListBean.getComodityList().get(0)).getPname(), (orderListBean.getComodityList().get(0)).getPrice(), "1");
						}
					}else {
						// Without a user, opens LandActivity and names this class under "flag" and
						// "login_success_activity", passing shoppintBean as "bean".
						Toast.makeText(mActivity, "请先登陆", Toast.LENGTH_LONG).show();
						Intent intent = new Intent(mActivity, LandActivity.class);
						intent.putExtra("flag", IntegralDetailActivity.class.getName());
						Bundle b = new Bundle();
						b.putSerializable("bean", shoppintBean);
						intent.putExtras(b);
						intent.putExtra("login_success_activity", IntegralDetailActivity.class.getName());
						startActivity(intent);
					}
				}
			}
			break;
		}
	}

}
