/*
 * Shows a question and answer screen: onCreate reads the title, question and answer from the
 * launching intent's extras and puts them into three text views. getDiy starts a request whose
 * reply arrives in myHandleMessage as message 1. That handler parses the reply into a DiyBean and
 * uses its note as a URL. It loads that URL in the web view when check finds a fixed package
 * installed, and otherwise calls install. The back key can open an exit-confirmation dialog, and
 * the back view closes the screen.
 */
package com.yd.ydjidongjiaoyu.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import com.elfin.jsonparse.JsonObjectParse;
import com.yd.ydjidongjiaoyu.beans.CustomerNavigationBean;
import com.yd.ydjidongjiaoyu.beans.DiyBean;
import com.yd.ydjidongjiaoyu.http.HttpInterface;
import com.yd.ydjidongjiaoyu.model.BaseActivity;
import com.yd.ydjidongjiaoyu.model.YidongApplication;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class DsbActivity extends BaseActivity implements View.OnClickListener{

	DsbActivity mActivity;
	
	TextView backBtn;
	WebView webView;
	

	
	TextView hotTitle,headTitleTv;
	TextView headTitle;
	GridView gd ;
	private HorizontalScrollView scrollView;
	
	String titleName;
	TextView questionTv,answerTv;
	ArrayList<CustomerNavigationBean> navigationDatas = new ArrayList<CustomerNavigationBean>();
	CustomerNavigationBean currentNavigaiton;
	String url = "http://weibo.com/u/1234567890/home?wvr=5";
	DiyBean currentBean;
	 private final Handler handler = new Handler();
	int Which = 0;
	 
	 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mActivity = this;
		// getExtras() returns null when the intent carries no extras, so the launcher must supply
		// the "name", "q" and "a" keys or these lines throw.
		titleName = getIntent().getExtras().getString("name");
		String questionText = getIntent().getExtras().getString("q");
		String answerText = getIntent().getExtras().getString("a");
		headTitleTv = (TextView) findViewById(R.id.head_title);
		questionTv = (TextView) findViewById(R.id.question);
        questionTv.setText(questionText);
        answerTv = (TextView) findViewById(R.id.answer);
        answerTv.setText(answerText);
		headTitleTv.setText(titleName);
	
		
	}
	
	
	/**
	 * The progress dialog opened here is closed in myHandleMessage when message 1 arrives.
	 * currentNavigaiton has no initializer in this class, so it must be assigned before this runs.
	 */
	private void getDiy() {
		showProgress();
		HttpInterface.getDiy(this, mHandler, 1,1, currentNavigaiton.getId_N());
	}
	
	@Override
	protected void initUI() {
		
		backBtn = (TextView) findViewById(R.id.back);
		backBtn.setOnClickListener(this);

	}
	
	/**
	 * goMarket posts through the handler field, which was created with the activity, so the
	 * activity start runs on that handler's thread and not on the caller's. It opens the store
	 * details page for the same package that check looks for.
	 */
	private class AndroidBridge
    {
        public void goMarket()
        {
            handler.post(new Runnable() {
                public void run()
                {
                    Intent installIntent = new Intent(Intent.ACTION_VIEW);
                    installIntent.setData(Uri.parse("market://details?id=com.adobe.flashplayer"));
                    startActivity(installIntent);
                }
            });
        }
    }
	 
	@Override
	protected void myHandleMessage(Message msg) {
		super.myHandleMessage(msg);
		// The reply text travels in the message's data bundle under the key "msg".
		String content = msg.getData().getString("msg");
		if (content!=null&&content.equals("")) {
			makeToast(content);
			closeProgress();
		}else{
			// Only message 1, the getDiy reply, is handled; any other code is ignored.
			switch (msg.what) {
			case 1:
				closeProgress();
				try {
					// Malformed text makes this constructor throw JSONException. The catch below
					// only prints it, and the progress dialog has already been closed above.
					JSONObject json = new JSONObject(content);
					Log.d("diy", json.toString());
					// After a successful parse json is never null, so this test only separates an
					// empty object such as "{}" from one with keys. An empty object shows the
					// no-data toast.
					if (json!=null&&json.length()>0) {
						JsonObjectParse parse = new JsonObjectParse(json.toString(),DiyBean.class);
						currentBean = (DiyBean) parse.getObj();
						// This local url shadows the field of the same name; only the bean's note
						// is loaded.
						String url = currentBean.getNote();
						if (check()) {
							
							webView.loadUrl(url);
						}else{
							install();
						}
						
						
						
					}
					else{
						makeToast("暂无数据!");
						return ;
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;

			default:
				break;
			}
		}
	}
	
	
	
	/**
	 * Walks the full installed-package list and stops at the first exact match of the package
	 * name. It returns true only when that package is present.
	 */
	private boolean check() {
		boolean flag = false;
		List<PackageInfo> infos = getPackageManager().getInstalledPackages(4);
		for(PackageInfo pInfo:infos){
		    if("com.adobe.flashplayer".equals(pInfo.packageName)){
		    	flag = true;
		    	break;
		    }
		}
		if(flag){
		   return true;
		}else{
		     return false;
		}
		
		
	}
	
	private void install(){
	}
	
	@Override
	public void onPause() {
		super.onPause();

	}
	
	@Override
	public void onResume() {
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
		return R.layout.activity_dsb;
	}
	
	/**
	 * The back key is intercepted only when the app style bean exists and its layout is "4". Even
	 * then the method still returns super.onKeyDown's result, so the base handling still runs
	 * alongside the dialog.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		if (keyCode == KeyEvent.KEYCODE_BACK) {

			if (YidongApplication.App.getStyleBean() != null
					&& YidongApplication.App.getStyleBean().getLayout().equals("4")) {
				android.app.AlertDialog.Builder builder = new AlertDialog.Builder(
						this);
				builder.setTitle("消息");
				builder.setMessage("确认退出!");
				builder.setNegativeButton("取消",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {

							}
						});
				builder.setPositiveButton("确认",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								// The size is read once. Each tracked activity that is non-null
								// and not already finishing is finished, and then System.exit(0)
								// ends the process.
								int size = YidongApplication.App.activities.size();
								for (int i = 0; i < size; i++) {
									if (YidongApplication.App.activities.get(i) != null
											&& !YidongApplication.App.activities.get(i)
													.isFinishing()) {
										YidongApplication.App.activities.get(i).finish();
									}

								}
								System.exit(0);
							}

						});
				builder.show();
			}
		}

		return super.onKeyDown(keyCode, event);
	}


	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			this.finish();
			break;
		default:
			break;
		}
	}
	
	
	/**
	 * Routes every link click back into the same WebView and returns true, so navigation stays
	 * inside this activity. The page start and finish callbacks only defer to the base class.
	 */
	public class WebViewClientEmb extends WebViewClient {

		// 覆盖shouldOverrideUrlLoading 方法使我们自己的Activity经浏览器的跳转分离出来
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			view.loadUrl(url);
			return true;
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			
		}
		



	}
}
