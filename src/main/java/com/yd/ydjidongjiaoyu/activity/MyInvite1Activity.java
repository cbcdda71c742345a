/*
 * Shows the user's invite QR code and link in two tabs, personal and business, and shares the
 * selected link through WeChat, WeChat Moments or SMS via ShareSDK. onCreate initializes ShareSDK
 * and, for a user with a valid mobile number, requests the personal invite. The tab buttons switch
 * isChild and request the matching invite, and myHandleMessage writes each response into the QR
 * image and URL fields. The share handlers read those fields, so a link is present only once its
 * response has arrived. ShareSDK results are posted through UIHandler back to handleMessage, which
 * reports them with a toast or a log line.
 */
package com.yd.ydjidongjiaoyu.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.system.text.ShortMessage;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.mob.tools.utils.UIHandler;
import com.yd.ydjidongjiaoyu.http.HttpInterface;
import com.yd.ydjidongjiaoyu.model.BaseActivity;
import com.yd.ydjidongjiaoyu.model.YidongApplication;
import com.yd.ydjidongjiaoyu.tools.AsyncImageLoader;
import com.yd.ydjidongjiaoyu.tools.MyUtil;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements PlatformActionListener to receive share results and Handler.Callback so those results
 * can be replayed through handleMessage.
 */
public class MyInvite1Activity extends BaseActivity implements View.OnClickListener ,PlatformActionListener,Handler.Callback{
	private MyInvite1Activity mActivity;
	private Button mPersonalBt,mBusinessBt;
	private TextView mBack,mRoute,mBusinessUrl;
	private RelativeLayout mPersonalRl,mbusinessRl;
	private ImageView qrCode,mBusinessCode;
	/**
	 * mQr and mUrl come from the personal response (case 1) and mBusinessQr and mBusinessUr from
	 * the business response (case 70); each stays null until its response is parsed.
	 */
	private String mQr,mUrl,mBusinessQr,mBusinessUr,invicard;
	private LinearLayout wechatLL,wechatmon,message;
	/**
	 * isChild picks the link that is shared: 0 means personal (the initial value) and 1 means
	 * business. Only the two tab buttons change it.
	 */
	private int isChild=0;
	
	/**
	 * MSG_ACTION_CCALLBACK tags every share callback message, while handleMessage dispatches on
	 * arg1 and not on what.
	 */
	private static final int MSG_TOAST = 1;
	private static final int MSG_ACTION_CCALLBACK = 2;
	private static final int MSG_CANCEL_NOTIFY = 3;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mActivity = this;
		// ShareSDK is initialized here, before any share handler calls getPlatform.
		ShareSDK.initSDK(mActivity);

		//判读该用户手机号码的绑定状态
		if (YidongApplication.App.getCurrentBean().getPhone()!=null&&MyUtil.isMobileNO(YidongApplication.App.getCurrentBean().getPhone())) {
			
			// The personal invite is fetched at start only for a valid mobile number; otherwise
			// the QR code and URL stay blank until the personal tab is pressed.
			HttpInterface.getUserinvite(mActivity, mHandler, 1, 1, "", "", "INVITE");
			
		 
		}
		
	
	}
	
	@Override
	protected void initUI() {
		mBack = (TextView) findViewById(R.id.back);
		mBack.setOnClickListener(this);
	    qrCode = (ImageView) findViewById(R.id.qr_code);
		mRoute = (TextView) findViewById(R.id.route);
		
		wechatLL = (LinearLayout) findViewById(R.id.wechat_ll);
		wechatLL.setOnClickListener(this);
		wechatmon = (LinearLayout) findViewById(R.id.wechatmon);
		wechatmon.setOnClickListener(this);
		
		message = (LinearLayout) findViewById(R.id.short_message);
		message.setOnClickListener(this);
		
		mBusinessBt = (Button) findViewById(R.id.bt_business);
		mBusinessBt.setOnClickListener(this);
		mbusinessRl = (RelativeLayout) findViewById(R.id.rl_business);
		mPersonalBt = (Button) findViewById(R.id.bt_personal);
		mPersonalBt.setOnClickListener(this);
		mPersonalRl = (RelativeLayout) findViewById(R.id.personal_rl);
		
		mBusinessCode = (ImageView) findViewById(R.id.business_code);
		mBusinessUrl = (TextView) findViewById(R.id.business_url);
		
		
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
		return R.layout.activity_invite_way;
	}
	
	@Override
	protected void myHandleMessage(Message msg) {
		super.myHandleMessage(msg);

		String msgstr = msg.getData().getString("msg");

		if (msgstr == null || msgstr.equals("")) {
			closeProgress();
			return;
		}

		JSONObject jsonyy = null;
		switch (msg.what) {

		case 1:
			try {
				closeProgress();
				jsonyy = new JSONObject(msgstr);
				
				mQr = jsonyy.getString("Qr");
				// An empty Qr string skips image loading, so qrCode keeps its previous image, but
				// the URL is still set.
				if(mQr.length()>0){
					AsyncImageLoader.ShowView(mQr, qrCode);
					
				}
				// mUrl is the link the share handlers send while isChild is 0.
				mUrl=jsonyy.getString("Url");
				mRoute.setText(mUrl);
				
			} catch (JSONException e2) {
				e2.printStackTrace();
			}
			
			break;
			
		// This handles the business response requested from the bt_business tab. Any exception
		// while parsing is swallowed, and fields assigned before the failure keep their new
		// values.
		case 70:
			try {
				jsonyy = new JSONObject(msgstr);
				mBusinessQr = jsonyy.getString("Qr");
				
				AsyncImageLoader.ShowView(mBusinessQr, mBusinessCode);
				
				mBusinessUr=jsonyy.getString("Url");
				mBusinessUrl.setText(mBusinessUr);
			} catch (Exception e) {
			
			}
			break;
			

		default:
			break;
		}
	}



	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			if(!MyUtil.checkNet(mActivity)){
				makeToast("网络出现异常，请稍后再试！");
			}else{
				finish();
			}
			break;
		
			//邀请朋友---微信
		case R.id.wechat_ll:
			
			if(!MyUtil.checkNet(mActivity)){
				makeToast("网络出现异常，请稍后再试！");
			}else{
				// When the stored phone is empty, the user is sent to BindingPhone instead of
				// sharing.
				if(YidongApplication.App.getCurrentBean().getPhone().equals("")){
					makeToast("请首先绑定手机号码");
					Intent intent = new Intent(mActivity,BindingPhone.class);
					startActivity(intent);
				  }else{
					  makeToast("正在打开微信~~");

						// The share is a web page whose title, text and URL all follow isChild.
						// For example, with isChild 1 the text is the business slogan followed by
						// mBusinessUr, or by "null" if the business response has not arrived yet.
						Platform.ShareParams sp = new Platform.ShareParams();
						sp.setShareType(Platform.SHARE_WEBPAGE);
						
						if(isChild==0){
							sp.setTitle("用户注册拿积分啦 。");
						   }
						else if(isChild==1){
							sp.setTitle("机构入驻拿红包啦。");
						      }
						
						
						if(isChild==0){
							sp.setText("用户注册拿积分啦 。"+mUrl);
						   }
						else if(isChild==1){
							sp.setText("机构入驻拿红包啦。"+mBusinessUr);	
						      }
						// The thumbnail is the app icon URL from the style bean, the same for both
						// tabs.
						sp.setImageUrl(YidongApplication.App.getStyleBean().getAppicon());
						
						if(isChild==0){
							sp.setUrl(mUrl);
						   }
						else if(isChild==1){
							sp.setUrl(mBusinessUr);						
						      }
						
						Log.e("邀约地址：", "快来注册拿红包吧"+mUrl);

						Platform weixin = ShareSDK.getPlatform(this, Wechat.NAME);
						weixin.setPlatformActionListener(this);
						// share returns at once, and the outcome arrives later in onComplete,
						// onError or onCancel.
						weixin.share(sp);	
				}
				
				
			}
			
			break;
		
			//微信朋友圈
		case R.id.wechatmon:
			
			if(!MyUtil.checkNet(mActivity)){
				makeToast("网络出现异常，请稍后再试！");
			}else{
				if(YidongApplication.App.getCurrentBean().getPhone().equals("")){
					makeToast("请首先绑定手机号码");
					Intent intent = new Intent(mActivity,BindingPhone.class);
					startActivity(intent);
				  }else{
					makeToast("正在打开微信~~");

					Platform.ShareParams sp = new Platform.ShareParams();
					sp.setShareType(Platform.SHARE_WEBPAGE);
					
					if(isChild==0){
						sp.setTitle("用户注册拿积分啦 。");
					   }
					else if(isChild==1){
						sp.setTitle("机构入驻拿红包啦。");
					      }
					
					if(isChild==0){
						sp.setText("用户注册拿积分啦 。"+mUrl);
					   }
					else if(isChild==1){
						sp.setText("机构入驻拿红包啦。"+mBusinessUr);	
					      }
					
					sp.setImageUrl(YidongApplication.App.getStyleBean().getAppicon());
					
					if(isChild==0){
						sp.setUrl(mUrl);
					   }
					else if(isChild==1){
						sp.setUrl(mBusinessUr);						
					      }
					Log.e("邀约地址：", "快来注册拿红包吧"+mUrl);
								    						
					
					// The parameters match the WeChat branch; only the target platform differs.
					Platform weixin = ShareSDK.getPlatform(this, WechatMoments.NAME);
					weixin.setPlatformActionListener(this);
					weixin.share(sp);

				  }
				
				
			}
			break;

			//手机短信
		case R.id.short_message:
			if(!MyUtil.checkNet(mActivity)){
				makeToast("网络出现异常，请稍后再试！");
			}else{
				if(YidongApplication.App.getCurrentBean().getPhone().equals("")){
					makeToast("请首先绑定手机号码");
					Intent intent = new Intent(mActivity,BindingPhone.class);
					startActivity(intent);
				  }else{
					makeToast("正在打开短信~");
					// The SMS share sets no share type, unlike the two WeChat branches, and
					// otherwise uses the same isChild-dependent title, text, image and URL.
					Platform.ShareParams sp = new Platform.ShareParams();
					
					if(isChild==0){
						sp.setTitle("用户注册拿积分啦 。");
					   }
					else if(isChild==1){
						sp.setTitle("机构入驻拿红包啦。");
					      }
					
					if(isChild==0){
						sp.setText("用户注册拿积分啦 。"+mUrl);
					   }
					else if(isChild==1){
						sp.setText("机构入驻拿红包啦。"+mBusinessUr);	
					      }
					
					sp.setImageUrl(YidongApplication.App.getStyleBean().getAppicon());
					
					if(isChild==0){
						sp.setUrl(mUrl);
					   }
					else if(isChild==1){
						sp.setUrl(mBusinessUr);						
					      }
								    						
					
					Platform shortmessage = ShareSDK.getPlatform(this, ShortMessage.NAME);
					shortmessage.setPlatformActionListener(this);
					shortmessage.share(sp);
				  }
				
				
			}
			break;
			
		//个人
		case R.id.bt_personal:
			// Each tab press fetches that tab's invite again, shows its panel and hides the other,
			// and swaps the button backgrounds and text colours so the pressed button looks
			// selected.
			isChild=0;
		    HttpInterface.getUserinvite(mActivity, mHandler, 1, 1, "", "", "INVITE");
			mPersonalRl.setVisibility(View.VISIBLE);
			mPersonalBt.setBackgroundResource(R.drawable.biankuang_blue1);
			mBusinessBt.setBackgroundResource(R.drawable.biankuang_123);
			mPersonalBt.setTextColor(Color.parseColor("#ffffff"));
			mBusinessBt.setTextColor(Color.parseColor("#323232"));
			mbusinessRl.setVisibility(View.GONE);
			break;
		
			//商户
		case R.id.bt_business:
			isChild=1;
			// The 70 passed here matches the case 70 branch of myHandleMessage, which fills the
			// business QR code and URL.
			HttpInterface.getBusinessinvite(mActivity, mHandler, 1, 70, "", "", "INVITE");
			mPersonalRl.setVisibility(View.GONE);
			mBusinessBt.setBackgroundResource(R.drawable.biankuang_blue1);
			mPersonalBt.setBackgroundResource(R.drawable.biankuang_123);
			mBusinessBt.setTextColor(Color.parseColor("#ffffff"));
			mPersonalBt.setTextColor(Color.parseColor("#323232"));
			mbusinessRl.setVisibility(View.VISIBLE);
			break;
		default:
			break;
		}
	}

	@Override
	public boolean handleMessage(Message msg) {
		// arg1 carries the outcome set by the listener methods: 1 is complete, 2 is error and 3 is
		// cancel; other values do nothing.
		switch(msg.arg1) {
		case 1: {
			// 成功
			System.out.println("分享回调成功------------");
		} break;
		case 2: {
			// 失败
			Toast.makeText(this, "分享失败", 10000).show();
		} break;
		case 3: {
			// 取消
			Toast.makeText(this, "分享取消", 10000).show();
		} break;
		}
		return false;
	}

	@Override
	public void onCancel(Platform platform, int action) {
		
		// The callback does not touch the UI here. Each listener callback instead builds a Message
		// and hands it to UIHandler with this activity as the callback, so handleMessage reacts to
		// it.
		Message msg = new Message();
		msg.what = MSG_ACTION_CCALLBACK;
		msg.arg1 = 3;
		msg.arg2 = action;
		msg.obj = platform;
		UIHandler.sendMessage(msg, this);
	}

	@Override
	public void onComplete(Platform platform, int action,
			HashMap<String, Object> result) {
		
		Message msg = new Message();
		msg.what = MSG_ACTION_CCALLBACK;
		msg.arg1 = 1;
		msg.arg2 = action;
		msg.obj = platform;
		UIHandler.sendMessage(msg, this);
	}

	@Override
	public void onError(Platform platform, int action, Throwable t) {
		t.printStackTrace();
		Message msg = new Message();
		msg.what = MSG_ACTION_CCALLBACK;
		msg.arg1 = 2;
		msg.arg2 = action;
		// On error the Throwable goes into obj in place of the platform; handleMessage reads
		// neither.
		msg.obj = t;
		UIHandler.sendMessage(msg, this);
	}
	
}
