/*
 * Shows a commodity category screen: a list filled by CommdiyClassifyAdapter, plus an expandable
 * region list, with bars shown or hidden by the application's layout code. onCreate wires the
 * adapters and assigns the static myHandler. It then starts LooperThread, which fetches or reads
 * cached hot-item JSON and posts it to myHandler. Next it requests the category list, and
 * myHandleMessage parses message code 56 as a category array. Code 1 stores appid and token and
 * reloads the adapter, while code 8 saves a colour and then requests a token. The back key either
 * offers to quit the whole app or returns to the index screen.
 */
package com.yd.ydjidongjiaoyu.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.elfin.jsonparse.JsonObjectParse;
import com.yd.ydjidongjiaoyu.R;
import com.yd.ydjidongjiaoyu.adapter.CommdiyClassifyAdapter;
import com.yd.ydjidongjiaoyu.adapter.RegionListAdapter;
import com.yd.ydjidongjiaoyu.beans.CommdityCategoryListBean;
import com.yd.ydjidongjiaoyu.beans.CommodityCategoryBean;
import com.yd.ydjidongjiaoyu.beans.CustomerNavigationBean;
import com.yd.ydjidongjiaoyu.beans.HotNewsListBean;
import com.yd.ydjidongjiaoyu.beans.ImgBean;
import com.yd.ydjidongjiaoyu.beans.LoadingBean;
import com.yd.ydjidongjiaoyu.beans.NewsDetailBean;
import com.yd.ydjidongjiaoyu.beans.NewsListBean;
import com.yd.ydjidongjiaoyu.finals.Urls;
import com.yd.ydjidongjiaoyu.http.HttpInterface;
import com.yd.ydjidongjiaoyu.model.BaseActivity;
import com.yd.ydjidongjiaoyu.model.YidongApplication;
import com.yd.ydjidongjiaoyu.tools.HttpUtil;
import com.yd.ydjidongjiaoyu.tools.MyUtil;
import com.yd.ydjidongjiaoyu.widget.MyS;

import java.lang.ref.SoftReference;
import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CommdiyClassifyActivty extends BaseActivity implements View.OnClickListener {
	/**
	 * Static so getHandler can hand it out; LooperThread posts to it, so it must be assigned
	 * before that thread starts.
	 */
	public static Handler myHandler;
	LoadingBean cBean ;
	static ArrayList<ImgBean> imgList ;
	String layout;
	HotNewsListBean HotNewsListBean;
	CustomerNavigationBean currentNavigaiton ;
	boolean disPlayCacheData = false ;
	MyS GS;
	TextView headTitleTv;
	RelativeLayout head ;
	LinearLayout botto ;
	ArrayList<HotNewsListBean> hotNewsListDatas = new ArrayList<HotNewsListBean>() ;
	/**
	 * Stays empty but non-null, so Crun takes its guarded, logging branch for the hot-item
	 * request.
	 */
	ArrayList<BasicNameValuePair> valuePair = new ArrayList<BasicNameValuePair>();
	ArrayList<View> ad_PageView = new ArrayList<View>() ;

	ArrayList<CustomerNavigationBean> 	navigationDatas = new ArrayList<CustomerNavigationBean>();
	
	int currentPage = 1 ;
	RegionListAdapter regionAdapter = null ;
	private LinearLayout tell ;
	private TextView number ;
	private ImageView call ;
	private RelativeLayout myView;
	private String eventid,brandid;
	NewsListBean newsListBean;
	private LinearLayout classifyLL;
	 TextView loginBtn,areaBtn;
	NewsDetailBean currentBean;
	ExpandableListView expandListView ;
	ListView gd ;
	View regionView ;
	CommdiyClassifyActivty mActivity;
	TextView back;
	CommdiyClassifyAdapter mAdapter;
	ImageView iv1,iv2,iv3;
	SharedPreferences preferences;
	private ProgressDialog pd = null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mActivity = this;
		mAdapter = new CommdiyClassifyAdapter(this, mHandler);
		MyUtil.setListViewHeightBasedOnChildren(gd);
		gd.setAdapter(mAdapter);
		regionAdapter = new RegionListAdapter(this, 3);
		expandListView.setAdapter(regionAdapter);
		// Replaces the initial empty list with the "data" extra; if the intent carries no such
		// extra the field becomes null.
		navigationDatas = (ArrayList<CustomerNavigationBean>) getIntent().getSerializableExtra("data");
		mAdapter.getIndexData();
		// A Handler built with no looper argument binds to the current thread, here the UI thread,
		// so the worker thread's message 0 is handled on the UI thread.
		myHandler = new Handler() {
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case 0:
					closeProgress();
					String hotJson = (String) msg.obj;
					break;
				}
			}

		};
		// Started only after myHandler is assigned, because run() sends its result through
		// myHandler.
		new LooperThread().start();
		// The 56 passed here matches the case in myHandleMessage that rebuilds the category list.
		HttpInterface.getShopCategoryList(mActivity, mHandler, 1,
				56, "");
		
	}
	
	/**
	 * Requests a token with the application's access id and key; the 1 matches the case that
	 * stores appid and token. Case 8 calls this after saving the colour.
	 */
	public void checkLocalMsg() {
		HttpInterface.getToken(this, mHandler, 1, 1,
				YidongApplication.App.getAccess_id(), YidongApplication.App.getAccess_key());
	}

	@Override
	protected void initUI() {
		headTitleTv=(TextView) findViewById(R.id.head_title);
		headTitleTv.setVisibility(View.VISIBLE);
		headTitleTv.setText("商品分类");
		classifyLL = (LinearLayout) findViewById(R.id.classify_ll);
		classifyLL.setVisibility(View.GONE);
		loginBtn = (TextView) findViewById(R.id.login);
		tell=(LinearLayout) findViewById(R.id.tell);
		number=(TextView) findViewById(R.id.number);
		call=(ImageView) findViewById(R.id.call);
		ImageView btn = (ImageView) findViewById(R.id.btn);
		btn.setOnClickListener(this);
		// 返回
		back = (TextView) findViewById(R.id.back);
		myView =(RelativeLayout) findViewById(R.id.myView);
		gd = (ListView)findViewById(R.id.gridview);
	LinearLayout bottom = (LinearLayout)findViewById(R.id.bottom);
		layout = YidongApplication.App.getlayout();
		head = (RelativeLayout) findViewById(R.id.head);
		botto = (LinearLayout) findViewById(R.id.botto);
		// layout must be non-null here. "3|7" and "3|8" only hide botto; "3|13" shows myView and
		// the login button and hides back and bottom.
		if (layout.equals("3|7")||layout.equals("3|8")) {
			botto.setVisibility(View.GONE);
		} else if (layout.equals("3|13")) {
			myView.setVisibility(View.VISIBLE);
			back.setVisibility(View.GONE);
			loginBtn.setVisibility(View.VISIBLE);
			bottom.setVisibility(View.GONE);
		}
		View line = findViewById(R.id.line);
		// Alpha 80 out of 255 makes the divider about 31 percent opaque.
		line.getBackground().setAlpha(80);
		// Inflated with no parent, so expandListView lives in regionView rather than in the
		// activity's own content.
		regionView = LayoutInflater.from(this).inflate(R.layout.region_view,
				null);
		expandListView = (ExpandableListView) regionView
				.findViewById(R.id.expandlist);
		expandListView.setGroupIndicator(null);
		if (YidongApplication.App.getCurrentBean() != null) {
			loginBtn.setText("注销");
		}
		// 返回点击事件
		back.setOnClickListener(this);
		call.setOnClickListener(this);

	}

	public Handler getHandler() {
		return myHandler;
	}

	/**
	 * Posts mValuePair to mUrl and returns the response body. With non-null pairs an
	 * OutOfMemoryError is caught and null is returned. With null pairs the post runs without that
	 * catch.
	 */
	private String Crun(String mUrl, ArrayList<BasicNameValuePair> mValuePair) {
		String content = null;
		if (mValuePair != null) {
			Log.i("info", "mUrl = " + 	mUrl);
			Log.i("info", "mValuePair = " + mValuePair);
			try{
				content = HttpUtil.postDataByUrl(mUrl, mValuePair);
			}
			catch(OutOfMemoryError e){
				SoftReference<String> abcSoftRef = new SoftReference<String> (content);
				content = null;
				abcSoftRef.clear();
			}
			Log.i("info", "content = " + content);
		} else {
			Log.i("info", "mUrl = " + mUrl );
			content = HttpUtil.postDataByUrl(mUrl, mValuePair);
		}
		return content;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Re-checked on every resume so a login or logout done on another screen updates the label
		// here.
		if (YidongApplication.App.getCurrentBean() != null) {
			// 更改登录按钮内容
			loginBtn.setText("注销");
		} else {
			loginBtn.setText("登录");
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

	@Override
	protected int getLayoutId() {
		return R.layout.activity_commdiy_classify;
	}

	@SuppressWarnings("null")
	@Override
	protected void myHandleMessage(Message msg) {
		super.myHandleMessage(msg);
		Bundle bundle = msg.getData();
		// The reply text comes from the bundle key "msg"; null or empty text skips every case and
		// goes to the else branch.
		String content = bundle.getString("msg");
		if(content != null && !content.equals("")){
			switch (msg.what) {
			case 1:
				closeProgress();
				preferences = getSharedPreferences("token_msg",
						MODE_PRIVATE);
				SharedPreferences.Editor editor  =preferences.edit();
				try {
					// getString throws when "appid" or "token" is missing; the catch then skips
					// the commit and the index reload.
					JSONObject json = new JSONObject(content);
						String appid = json.getString("appid");
						String token = json.getString("token");
						// Each value is stored in memory and in "token_msg" only when it is
						// non-empty; an empty token leaves the previous one in place.
						if(appid != null && appid.length()> 0){
							YidongApplication.App.setAppid(appid);
							editor.putString("appid", appid);
							Log.i("auth", "appid:----------> " + appid);
						}
						if(token != null && token.length() > 0){
							YidongApplication.App.setToken(token);
							editor.putString("token", token);
							Log.i("auth", "token:---------->  saved");
						}
						editor.commit();	
					mAdapter.getIndexData();
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case 8:
				preferences = getSharedPreferences("app_setting_msg",MODE_PRIVATE);
				SharedPreferences.Editor et = preferences.edit();
				try {
					JSONObject js = new JSONObject(content);
					// The colour is saved only when the key exists, but checkLocalMsg still runs
					// afterwards unless the JSON fails to parse.
					if (js.has("color")) {
						String appcColor = js.getString("color");
						et.putString("appcColor", appcColor);
						et.commit();
						makeToast("app 配置信息保存成功!  color is: "	+ appcColor);
					}
					closeProgress();
					checkLocalMsg();
				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;
		
		
			case 37:
				showShareMore();
				break;	
			case 56://商品分类
				try {
					JSONArray arrayCat = new JSONArray(content);
					// The list is cleared first, so each reply replaces the categories rather than
					// appending; a parse failure midway leaves only the items added so far.
					mAdapter.mDatas.clear();
					for (int i = 0; i < arrayCat.length(); i++) {
						JSONObject json = (JSONObject) arrayCat.get(i);
						CommdityCategoryListBean bean = (CommdityCategoryListBean) new JsonObjectParse(
								json.toString(), CommdityCategoryListBean.class).getObj();
						// 商品分类
						if (json.has("catalog")) {
							JSONArray itemListArray = json
									.getJSONArray("catalog");
							// An empty or absent "catalog" leaves the bean's sub-category list
							// unset, and items that parse to null are dropped.
							if (itemListArray.length() > 0) {
								ArrayList<CommodityCategoryBean> itemDatas = new ArrayList<CommodityCategoryBean>();
								for (int j = 0; j < itemListArray.length(); j++) {
									JSONObject itemObj = itemListArray.getJSONObject(j);
									CommodityCategoryBean itemBean = (CommodityCategoryBean) new JsonObjectParse(
											itemObj.toString(),CommodityCategoryBean.class).getObj();
									if(itemBean != null){
										itemDatas.add(itemBean);
									}
								}
								bean.settCategoryBeans(itemDatas);
							}
						}
						 mAdapter.mDatas.add(bean);
						// Called once per category, so a three-item array triggers three
						// refreshes.
						mAdapter.notifyDataSetChanged();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;
			}
			
			
		}else{
			Toast.makeText(mActivity, content, Toast.LENGTH_LONG).show();
			closeProgress();
		}
	}
	/**
	 * 版本更新
	 */
	public void showUpdateDialog() {
		new AlertDialog.Builder(mActivity).setTitle("提示").setMessage("发现新版本,是否更新?")
		.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// The APK address from the style bean is handed to UpdateService as the "url"
				// extra.
				String mApkAddress = YidongApplication.getInstance_2().getStyleBean().getApk_url();
				Log.w("tag",mApkAddress );
					pd = new ProgressDialog(mActivity);
					pd.setTitle("正在下载");
					pd.setMessage("请稍后。。。");
					pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
					
					Intent intent = new Intent(mActivity,UpdateService.class);
					intent.putExtra("url", mApkAddress);
					startService(intent);

			}
		}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {

			}
		}).create().show();
	}
	
	public class LooperThread extends Thread {
		public void run() {

		
			// Prepares a looper for this worker thread before any message is sent.
			Looper.prepare();
			// net_isOK decides the source: online, the fetched JSON is also cached in mMark under
			// INDEX_GETHOT; offline, the copy stored by an earlier online run is sent instead.
			if (net_isOK) {// 访问网络
				String hotJson = Crun(
						Urls.INDEX_GETHOT, valuePair);
				YidongApplication.mMark.put(Urls.INDEX_GETHOT, hotJson);

				Message msg = myHandler.obtainMessage(0, hotJson);
				myHandler.sendMessage(msg);
			} else {// 不访问网络
				String yd = YidongApplication.mMark
						.getAsString(Urls.INDEX_GETHOT);
				Message msg = myHandler.obtainMessage(0, yd);
				myHandler.sendMessage(msg);
			}
			
			Looper.myLooper().quit();
			Looper.loop();
		}
	}

/**
 * Finishes directly, without the network check that onClick applies to the back view.
 */
public void back(View view){
	finish();
}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Only layout "3|13" asks before quitting; returning true consumes the key so the
			// screen stays until the user confirms.
			if (layout.equals("3|13")) {
				AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
				alertDialog.setTitle("消息");
				alertDialog.setMessage("确认退出!");
				alertDialog.setNegativeButton("取消",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
							}
						});

				alertDialog.setPositiveButton("确认",
						new DialogInterface.OnClickListener() {

							public void onClick(DialogInterface dialog,
									int which) {
								// Finishes every non-null activity in the application's list that
								// is not already finishing, then ends the process.
								for (int i = 0; i < YidongApplication.App.activities
										.size(); i++) {
									if (YidongApplication.App.activities.get(i) != null
											&& !YidongApplication.App.activities.get(i)
													.isFinishing()) {
										YidongApplication.App.activities.get(i).finish();
									}
								}
								System.exit(0);
							}
						});
				alertDialog.show();
				return true;
			} else {
				// Other layouts open the index screen and still pass the key to the superclass.
				LoadingActivity.getIndex(mActivity);
			}
		}
		return super.onKeyDown(keyCode, event);
	}


	@Override
	public void onClick(View v) {
		// Each case checks the network first; without a connection it shows a toast and returns,
		// so even back does nothing offline.
		switch (v.getId()) {
		case R.id.back:
			if (!MyUtil.checkNet(mActivity)) {
				makeToast("网络不给力，请检查网络");
				return;
			}
			finish();
			break;
		
		case R.id.call:
			if (!MyUtil.checkNet(mActivity)) {
				makeToast("网络不给力，请检查网络");
				return;
			}
		// Dials whatever the number view shows using the CALL action, which requires the
		// CALL_PHONE permission.
		Intent intentcall = new Intent("android.intent.action.CALL", Uri
					.parse("tel:" + number.getText().toString()));
			startActivity(intentcall);
			break;
			
		case R.id.btn:
			if (!MyUtil.checkNet(mActivity)) {
				makeToast("网络不给力，请检查网络");
				return;
			}
			Intent intent = new Intent(mActivity,
					SearchActivity.class);
			// Opens the search screen with TAG "0" and a zoom transition.
			intent.putExtra("TAG", "0");
			startActivity(intent);
			overridePendingTransition(R.anim.zoomin,R.anim.zoomout);
			break;

		default:
			break;
		}
	}
}
