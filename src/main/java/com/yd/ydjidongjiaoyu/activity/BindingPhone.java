/*
 * Binds a phone number to the current user in two server steps. Tapping next sends request 83 with
 * the typed number and the current user's uid and ukey. The handler stores the returned VCode and
 * starts a 60-second countdown that locks the next button. Tapping submit compares the typed code
 * with that stored value and, only on a match, sends request 84 with the code. A State of "0" in
 * that reply updates the current user bean's phone and state and opens the personal center. Every
 * click first checks the network.
 */
package com.yd.ydjidongjiaoyu.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.yd.ydjidongjiaoyu.beans.RegCodeBean;
import com.yd.ydjidongjiaoyu.beans.UserBean;
import com.yd.ydjidongjiaoyu.http.HttpInterface;
import com.yd.ydjidongjiaoyu.model.YidongApplication;
import com.yd.ydjidongjiaoyu.tools.MyUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class BindingPhone extends Activity implements View.OnClickListener{
	private TextView back;
	EditText tel_number,code;
	private String Code;
	private Button next;
	private Button submit;
    /**
     * Self reference used as the Context for network calls, toasts and intents.
     */
    BindingPhone mActivity;
    private TimeCount timec;
	private int Tag = 0;
	private String mUid;
	private String mUkey;
	private RegCodeBean bean;
	private UserBean ubean;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bindingphone);
		mActivity = this;
		initUI();
        // 60000 ms in total with 1000 ms ticks gives sixty one-second steps on the next button; it
        // is started only after a successful request 83 reply.
        timec = new TimeCount(60000, 1000);

	}
	protected void initUI() {
		back = (Button) findViewById(R.id.back);
		back.setOnClickListener(this);
		tel_number = (EditText)findViewById(R.id.number_tel);
		code = (EditText)findViewById(R.id.code);
		next =(Button)findViewById(R.id.next);
		next.setOnClickListener(this);
		submit =  (Button)findViewById(R.id.submit);
		submit.setOnClickListener(this);
	}
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			// Even leaving the screen depends on network availability; without a network the
			// screen stays open and makeToast is called instead.
			if(MyUtil.checkNet(mActivity)==true){
				finish();				
			}else{
				makeToast("网络不给力，请检查网络");
			}
			
			break;
		case R.id.next:
			if(MyUtil.checkNet(mActivity)==true){
				tel = tel_number.getText().toString();//获取电话号码
				//isMobileNO方法是用来判断电话号码是否有效的
	            if (MyUtil.isMobileNO(tel)|| tel.length()==11) {
	            	// Request code 83 comes back as msg.what in myHandleMessage; the empty last
	            	// argument is the code slot, which is filled only on submit.
	            	HttpInterface.getRegBindingPhone(mActivity, mHandler, 0,83,tel,YidongApplication.App.getCurrentBean().getUid(),YidongApplication.App.getCurrentBean().getUkey(),"");
	            } else {
	                Toast.makeText(this, "请输入有效的电话号码!!", Toast.LENGTH_LONG).show();
	            }
			}else{
				makeToast("网络不给力，请检查网络");
			}

			break;
		case R.id.submit:
			if(MyUtil.checkNet(mActivity)==true){
				tel = tel_number.getText().toString();//获取电话号码
		        if(tel.length()>0){
		        	Code = code.getText().toString();//获取用户获取到的验证码 
		        	if(Code.length()>0){
		        		// vCode stays null until a request 83 reply with State "0" arrives, so
		        		// submitting before that always shows the wrong-code toast.
		        		if (Code.equals(vCode)) {
		        			// Same call as the next button, but with request code 84 and the typed
		        			// code.
		        			HttpInterface.getRegBindingPhone(mActivity, mHandler, 0,84,tel,YidongApplication.App.getCurrentBean().getUid(),YidongApplication.App.getCurrentBean().getUkey(),Code);//进行提交操作
		        			Log.d("验证成功！！！_________________>", Code);
						}else{
							Toast.makeText(this, "验证码不正确", Toast.LENGTH_LONG).show();
						}
		        	}else{
		        		Log.d("验证未通过！！！_________________>",tel);
		        		Toast.makeText(this, "请输入验证码", Toast.LENGTH_LONG).show();
		        	}

		        }else{
		        	Toast.makeText(this, "请输入手机号码", Toast.LENGTH_LONG).show();
		        }
			}else{
				makeToast("网络不给力，请检查网络");
			}
			
			break;
		}
		
	}
	   /**
	    * Number last read from the input by a click; the handler for 84 reads the field again
	    * instead of using this.
	    */
	   private String tel;
		private void makeToast(String toast) {
		}
       /**
        * Drives the next button label: each tick disables it and shows the remaining whole
        * seconds, and finishing re-enables it with retry text.
        */
       class TimeCount extends CountDownTimer {
       	/**
       	 * 倒计时
       	 * @param millisInFuture 倒计时总的时间 单位毫秒
       	 * @param countDownInterval 倒计时中间的时间间隔
       	 */
           public TimeCount(long millisInFuture, long countDownInterval) {
               super(millisInFuture, countDownInterval);
           }

           @Override
           public void onFinish() {
           	next.setClickable(true);
               next.setText("重新验证");
           }
           
           @Override
           public void onTick(long millisUntilFinished) {
           	next.setClickable(false);
               // Integer division truncates, so 59400 ms left shows as "59秒".
               next.setText(millisUntilFinished / 1000 + "秒");
           }
       }
       /**
        * Created during construction on the main thread, so it is bound to the main looper; every
        * message is forwarded to myHandleMessage.
        */
       public Handler mHandler = new Handler() {
   		@Override
   		public void handleMessage(Message msg) {
   			super.handleMessage(msg);
   			myHandleMessage(msg);
   		}
   	};
    	/**
    	 * Verification code from the last successful request 83, held only in memory.
    	 */
    	private String vCode;
	   /**
	    * 
	    * @param msg
	    */
	   protected void myHandleMessage(Message msg) {
		   // Reply body is carried in the message Bundle under the key "msg".
		   String content = msg.getData().getString("msg");
		   // An empty body skips both cases; null or non-empty content is processed.
		   if(content == null || !content.equals("")){//请求失败时没数据
			   switch(msg.what){
			   case 83:
				   try {
					   JSONObject json = new JSONObject(content);
					   String State = json.getString("State");
					   if(State.equals("0")){
							vCode = json.getString("VCode");
							// The countdown starts only after the server accepts the number, so
							// the button stays usable when the request fails.
							timec.start();
					   }else{
						   // Any State other than "0" is reported as an already-registered number.
						   Toast.makeText(mActivity, "已经注册的手机号", Toast.LENGTH_LONG).show();
					   }
				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;
			   case 84:
				   try {
					   JSONObject jsons = new JSONObject(content);
					   String States = jsons.getString("State");
					   if(States.equals("0")){
						   Toast.makeText(mActivity, "提交成功", Toast.LENGTH_LONG).show();
						   // Takes the number from the input field at reply time rather than from
						   // tel.
						   YidongApplication.App.getCurrentBean().setPhone(tel_number.getText().toString());
						   YidongApplication.App.getCurrentBean().setState("1");
						   Intent intent = new Intent(mActivity,PersonalCenterActivity.class);
						   startActivity(intent);
					   }else {
						   // State "106" gets its own message; every other non-zero state gets the
						   // generic failure toast.
						   if(States.equals("106")){
							   Toast.makeText(mActivity, "该号码已被绑定", Toast.LENGTH_LONG).show();
						   }else{
							   Toast.makeText(mActivity, "提交失败", Toast.LENGTH_LONG).show();
						   }

					   }
					} catch (JSONException e) {
						e.printStackTrace();
					}
			   
			   }
		   }

	}
}
