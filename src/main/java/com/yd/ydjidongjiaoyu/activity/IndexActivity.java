/*
 * Builds the home screen: a grid of modules fed by IndexAdapter, a bottom button bar, a region
 * picker dialog and a login/logout button. Network replies all arrive in myHandleMessage, keyed by
 * msg.what: 1 carries appid/token, 5 the home modules, 8 app settings and 19 the region tree. Case
 * 8 chains to the token request (checkLocalMsg), case 1 chains to getIndexData, and 5 then fills
 * the grid and bottom bar, so the settings reply leads on to the home data. Parsed results are
 * shared through the App singleton and SharedPreferences as well as the two adapters.
 */
package com.yd.ydjidongjiaoyu.activity;

import static com.yd.ydjidongjiaoyu.model.YidongApplication.App;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.elfin.jsonparse.JsonObjectParse;
import com.yd.ydjidongjiaoyu.R;
import com.yd.ydjidongjiaoyu.adapter.IndexAdapter;
import com.yd.ydjidongjiaoyu.adapter.RegionListAdapter;
import com.yd.ydjidongjiaoyu.beans.CustomerNavigationBean;
import com.yd.ydjidongjiaoyu.beans.IndexBean;
import com.yd.ydjidongjiaoyu.beans.RegionBean;
import com.yd.ydjidongjiaoyu.beans.RegionItemBean;
import com.yd.ydjidongjiaoyu.http.HttpInterface;
import com.yd.ydjidongjiaoyu.model.BaseActivity;
import com.yd.ydjidongjiaoyu.model.YidongApplication;
import com.yd.ydjidongjiaoyu.tools.ImageLoader;
import com.yd.ydjidongjiaoyu.tools.MyUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 首页
 */
public class IndexActivity extends BaseActivity implements View.OnClickListener {
	IndexActivity mActivity;
	TextView headTitleTv;
	GridView gridView;
	TextView searchBtn,areaBtn,loginBtn;

	boolean disPlayCacheData = false;

	IndexAdapter mAdapter;
	
	SharedPreferences preferences;
	
	/**
	 * Holds the parsed region tree in regionDatas and the user's pick in areaName; once filled,
	 * tapping the area button reuses it instead of asking the server again.
	 */
	RegionListAdapter regionAdapter = null;
	/**
	 * Inflated once in initUI and handed to the region dialog, which is likewise built once, so
	 * the view is only ever attached to one dialog.
	 */
	View regionView;
	ExpandableListView expandListView;
	AlertDialog regionDialog = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mActivity = IndexActivity.this;
		// gridView and expandListView are only assigned in initUI, so they must already be set
		// when these lines run or setAdapter throws a NullPointerException.
		mAdapter = new IndexAdapter(mActivity);
		gridView.setAdapter(mAdapter);
		
		regionAdapter = new RegionListAdapter(mActivity, 0);
		expandListView.setAdapter(regionAdapter);
		
		// Both branches ask the adapter for the home data; when online a progress indicator is
		// shown and the background image is applied with setBackground, otherwise with ShowMark.
		if(net_isOK){
			showProgress();
			mAdapter.getIndexData();
			if(App.isimg){
				ImageLoader.setBackground(App.getImg(),gridView);
			}
		}else{
			mAdapter.getIndexData();
		  	if(App.isimg){
		  		ImageLoader.ShowMark(App.getImg(),gridView);
		  	}
		}
	}
	
	/**
	 * 请求登录接口，获取appid与token
	 */
	public  void checkLocalMsg(){
		// The reply comes back through mHandler with what = 1 and is handled in myHandleMessage,
		// which stores appid and token and then reloads the home data.
		HttpInterface.getToken(this, mHandler, 1, 1, App.getAccess_id(), App.getAccess_key());
	}

	@Override
	protected void initUI() {
		headTitleTv = (TextView) findViewById(R.id.head_title);
		gridView = (GridView) findViewById(R.id.gridview);
		loginBtn = (TextView) findViewById(R.id.login);
		areaBtn = (TextView) findViewById(R.id.area);
		regionView = LayoutInflater.from(this).inflate(R.layout.region_view, null);
		expandListView = (ExpandableListView) regionView.findViewById(R.id.expandlist);
		expandListView.setGroupIndicator(null);
		// onResume sets this label again from the login state each time the screen is shown.
		if(App.getCurrentBean() != null){
			loginBtn.setText("登录");
		}

        searchBtn = (TextView) findViewById(R.id.search);
		searchBtn.setOnClickListener(this);
		loginBtn.setOnClickListener(this);
		areaBtn.setOnClickListener(this);
	}
	
	/**
	 * Refreshing the label here keeps it correct after returning from LoginNewActivity, where the
	 * login state may have changed.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		if (App.getCurrentBean() != null) {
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
		return R.layout.activity_index;
	}

	@Override
	protected void myHandleMessage(Message msg) {
		super.myHandleMessage(msg);
		Bundle bundle = msg.getData();
		String s = bundle.getString("msg");
		Log.i("info", "ccccccccccccc = " + s);
		// A null or empty payload only closes the progress indicator and returns, so no case below
		// ever runs on an empty reply.
		if(s == null || s.equals("")){
			closeProgress();
			return;
		}
		switch(msg.what){
		case 1:
			closeProgress();
			preferences = getSharedPreferences("token_msg", MODE_PRIVATE);
			SharedPreferences.Editor editor = preferences.edit();
			try {
				// getString throws when "appid" or "token" is missing; the catch then skips both
				// commit and the index reload.
				JSONObject js = new JSONObject(s);
				String appid = js.getString("appid");
				String token = js.getString("token");
				if (appid != null && appid.length() > 0) {
					App.setAppid(appid);
					editor.putString("appid", appid);
					Log.i("dev", "appid:----------> "+appid);
				}
				if (token != null && token.length() > 0) {
					App.setToken(token);
					editor.putString("token", token);
					Log.i("dev", "token:---------->  received");
				}
				// The values go both into App and into the "token_msg" preferences file, so later
				// code can read them either way.
				editor.commit();
				mAdapter.getIndexData();
			} catch (Exception e) {
				e.printStackTrace();
			} 
			break;
		case 5:
			//获取首页接口返回信息
			closeProgress();
			try {
				// Each array element becomes one IndexBean; its optional "module" array becomes
				// that bean's list of CustomerNavigationBean entries.
				JSONArray array = new JSONArray(s);
				ArrayList<IndexBean> listBeans = new ArrayList<IndexBean>();
				for(int i = 0;i < array.length();i++){
					JSONObject obj = array.getJSONObject(i);
					IndexBean bean = (IndexBean) new JsonObjectParse(obj.toString(), IndexBean.class).getObj();
					if(obj.has("module")){
						JSONArray ja = obj.getJSONArray("module");
						ArrayList<CustomerNavigationBean> customerBeans = new ArrayList<CustomerNavigationBean>();
						for(int j = 0;j < ja.length();j++){
							JSONObject jObj = ja.getJSONObject(j);
							CustomerNavigationBean bean1 = (CustomerNavigationBean) new JsonObjectParse(jObj.toString(), CustomerNavigationBean.class).getObj();
							customerBeans.add(bean1);
							// The module whose id equals this fixed value supplies the tid and
							// event id stored in App; with several matches, the last one wins.
							if("13137".equals(bean1.getId_N())){
								App.setTid(bean1.getTid_N());
								App.seteventid(bean1.getId_N());
							}
						}
						bean.setCustomerData(customerBeans);
					}
					listBeans.add(bean);
					Log.i("bean", "iiiiiiiiiii = " + bean.getIcon());
					// Beans are appended to the adapter's existing list, which is not cleared
					// first, so a second reply adds to what is already shown.
					mAdapter.mDatas.add(bean);
					// Called on every pass with the same growing list, so after the loop App holds
					// every bean of this reply.
					App.setIndexBeans(listBeans);
					
				}
				Log.i("bean", "bbbbbbbbbbb = " + mAdapter.mDatas.toString());
				// The bottom bar is built from the adapter's full list size; if a JSONException
				// stops the loop partway, the beans added so far stay in the list but this line
				// and the refresh do not run.
				initBottomBtnData(mAdapter.mDatas.size());
				mAdapter.notifyDataSetChanged();
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
			break;
		case 8:
			preferences = getSharedPreferences("app_setting_msg", MODE_PRIVATE);
			SharedPreferences.Editor ediSetting = preferences.edit();
			try {
				JSONObject js = new JSONObject(s);
				//需要保存的参数可自行添加
				if (js.has("color")) {
					String color = js.getString("color");
					// Saved under the key "appcColor" in the "app_setting_msg" preferences file; a
					// reply without "color" saves nothing but still goes on to the token request.
					ediSetting.putString("appcColor", color);
					ediSetting.commit();
					makeToast("app 配置信息保存成功!  color is: "+color);
				}
				closeProgress();
				checkLocalMsg();
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
			
		case 19://获取地区
			closeProgress();
			try {
				JSONArray array = new JSONArray(s);
				if(array.length() > 0){
					for(int i = 0;i < array.length();i++){
						JSONObject js = array.getJSONObject(i);
						RegionBean regionBean = (RegionBean) new JsonObjectParse(js.toString(), RegionBean.class).getObj();
						// A province with no "region" key, or with an empty one, is still added,
						// just without an item list.
						if(js.has("region")){
							JSONArray subArr = js.getJSONArray("region");
							if(subArr.length() > 0){//省份下有城市
								ArrayList<RegionItemBean> itemList = new ArrayList<RegionItemBean>();
								for(int j = 0;j < subArr.length();j++){
									JSONObject tmpJs = subArr.getJSONObject(j);
									RegionItemBean itembean = (RegionItemBean) new JsonObjectParse(tmpJs.toString(), RegionItemBean.class).getObj();
									itemList.add(itembean);
								}
								regionBean.setItemList(itemList);
							}
							
						}
						regionAdapter.regionDatas.add(regionBean);
					}
					regionAdapter.notifyDataSetChanged();
					// The dialog is only shown when the reply holds at least one province; an
					// empty array closes the progress indicator and shows nothing.
					showRegionDialog();
				}
			} catch (JSONException e) {
				e.printStackTrace();
				makeToast("网络不给力，请检查网络!");
			}
			break;
		}
	}
	
	//底部按钮的数据初始化
	public void initBottomBtnData(int size){
		// Slot n of the bottom bar shows item n-1 of the home list, and slot 0 always gets the
		// same first icon whatever the size. For example, size 2 sets the One and Two flags, gives
		// slots 1 and 2 their icons, stores items 0 and 1 in App and shows their names in tv1 and
		// tv2.
		icon0.setImageResource(R.drawable.bottom1_normal);
		if(size == 1){
			App.setOne(true);
			if(mAdapter.mDatas.get(0) != null){
				icon1.setImageResource(R.drawable.bottom2_normal);
			}
			if(mAdapter.mDatas.get(0) != null){
				App.setIndexOneBean(mAdapter.mDatas.get(0));
			}
			if(mAdapter.mDatas.get(0) != null){
				tv1.setText(mAdapter.mDatas.get(0).getName());
			}
		}else if(size == 2){
			App.setOne(true);
			App.setTwo(true);
			if(mAdapter.mDatas.get(0) != null){
				icon1.setImageResource(R.drawable.bottom2_normal);
			}
			if(mAdapter.mDatas.get(0) != null){
				App.setIndexOneBean(mAdapter.mDatas.get(0));
			}
			if(mAdapter.mDatas.get(1) != null){
				icon2.setImageResource(R.drawable.bottom3_normal);
			}
			if(mAdapter.mDatas.get(1) != null){
				App.setIndexTwoBean(mAdapter.mDatas.get(1));
			}
			if(mAdapter.mDatas.get(0) != null){
				tv1.setText(mAdapter.mDatas.get(0).getName());
			}
			if(mAdapter.mDatas.get(1) != null){
				tv2.setText(mAdapter.mDatas.get(1).getName());
			}
		}else if(size == 3){
			App.setOne(true);
			App.setTwo(true);
			App.setThree(true);
			if(mAdapter.mDatas.get(0) != null){
				icon1.setImageResource(R.drawable.bottom2_normal);
			}
			if(mAdapter.mDatas.get(0) != null){
				App.setIndexOneBean(mAdapter.mDatas.get(0));
			}
			if(mAdapter.mDatas.get(1) != null){
				icon2.setImageResource(R.drawable.bottom3_normal);
			}
			if(mAdapter.mDatas.get(1) != null){
				App.setIndexTwoBean(mAdapter.mDatas.get(1));
			}
			if(mAdapter.mDatas.get(2) != null){
				icon3.setImageResource(R.drawable.bottom4_normal);
			}
			if(mAdapter.mDatas.get(2) != null){
				App.setIndexThreeBean(mAdapter.mDatas.get(2));
			}
			if(mAdapter.mDatas.get(0) != null){
				tv1.setText(mAdapter.mDatas.get(0).getName());
			}
			if(mAdapter.mDatas.get(1) != null){
				tv2.setText(mAdapter.mDatas.get(1).getName());
			}
			if(mAdapter.mDatas.get(2) != null){
				tv3.setText(mAdapter.mDatas.get(2).getName());
			}
		}else if(size >= 4){
			App.setOne(true);
			App.setTwo(true);
			App.setThree(true);
			App.setFour(true);
			if(mAdapter.mDatas.get(0) != null){
				icon1.setImageResource(R.drawable.bottom2_normal);
			}
			if(mAdapter.mDatas.get(0) != null){
				App.setIndexOneBean(mAdapter.mDatas.get(0));
			}
			if(mAdapter.mDatas.get(1) != null){
				icon2.setImageResource(R.drawable.bottom3_normal);
			}
			if(mAdapter.mDatas.get(1) != null){
				App.setIndexTwoBean(mAdapter.mDatas.get(1));
			}
			if(mAdapter.mDatas.get(2) != null){
				icon3.setImageResource(R.drawable.bottom4_normal);
			}
			if(mAdapter.mDatas.get(2) != null){
				App.setIndexThreeBean(mAdapter.mDatas.get(2));
			}
			if(mAdapter.mDatas.get(3) != null){
				icon4.setImageResource(R.drawable.bottom5_normal);
			}
			if(mAdapter.mDatas.get(3) != null){
				App.setIndexFourBean(mAdapter.mDatas.get(3));
			}
			if(mAdapter.mDatas.get(0) != null){
				tv1.setText(mAdapter.mDatas.get(0).getName());
			}
			if(mAdapter.mDatas.get(1) != null){
				tv2.setText(mAdapter.mDatas.get(1).getName());
			}
			if(mAdapter.mDatas.get(2) != null){
				tv3.setText(mAdapter.mDatas.get(2).getName());
			}
			if(mAdapter.mDatas.get(3) != null){
				tv4.setText(mAdapter.mDatas.get(3).getName());
			}
		}else{
			// Reached for a size of zero or less, which hides the whole bottom bar.
			bottomLay.setVisibility(View.GONE);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true consumes the back key, so the activity stays open unless the user
		// confirms in the dialog.
		if(keyCode == KeyEvent.KEYCODE_BACK){ 
			AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
			alertDialog.setTitle("消息");
			alertDialog.setMessage("确认退出!");
			alertDialog.setNegativeButton("再看看", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
						}
			});
			alertDialog.setPositiveButton("确认", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// Runs App.finishActivity first, then ends the whole process with
							// System.exit(0).
							App.finishActivity();
							System.exit(0);
						}
			});
			alertDialog.show();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.search://搜索
			if(!MyUtil.checkNet(mActivity)){
				makeToast("网络不给力，请检查网络");
				return;
			}
			Intent intent2 = new Intent(mActivity, SearchActivity.class);
			String inpurStr  = null;
			if (intent2 != null) {
				Bundle bun = new Bundle();
				// The search screen is always opened with a null "input" extra.
				intent2.putExtra("input", inpurStr);
				mActivity.startActivity(intent2);
				mActivity.overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
			}
			break;
			
		case R.id.area:
			if(!MyUtil.checkNet(mActivity)){
				makeToast("网络不给力，请检查网络");
				return;
			}
			// Regions are fetched only once; later taps reuse the data already held by
			// regionAdapter.
			if(regionAdapter.regionDatas.size() > 0){
				showRegionDialog();
			}else{
				showProgress();
				// The reply comes back with what = 19, where it is parsed into regionAdapter and
				// the dialog is opened.
				HttpInterface.getRegion(mActivity, mHandler, 1, 19);
			}
			break;
		case R.id.login:
			if(!MyUtil.checkNet(mActivity)){
				makeToast("网络不给力，请检查网络");
				return;
			}
			if(net_isOK){
				// A logged-in user is logged out first by clearing the current bean and person
				// info; either way the login screen opens next.
				if(App.getCurrentBean() != null){
					App.setCurrentBean(null);
					App.setPesernInfo(null);
					makeToast("注销成功!");
				}
				Intent intent = new Intent(
						IndexActivity.this, LoginNewActivity.class);
				// Tells the login screen which activity to return to after a successful login.
				intent.putExtra("login_success_activity", IndexActivity.class.getName());
				startActivity(intent);
				overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
			}else{
				Toast.makeText(mActivity, mActivity.getString(R.string.net_error), Toast.LENGTH_LONG).show();
			}
			break;
		default:
			break;
		}
	}

	public void showRegionDialog(){
		// Created on the first call only and reused after that, since regionView can belong to
		// just one dialog.
		if(regionDialog == null){
			regionDialog = new AlertDialog.Builder(mActivity).setTitle("设置地区")
					   .setView(regionView).setPositiveButton("确定", new DialogInterface.OnClickListener() {
						   @Override
						   public void onClick(DialogInterface dialog, int which) {
							   // areaName is taken from regionAdapter, which sets it when the user
							   // makes a pick; if nothing was chosen the button keeps its old text
							   // and a toast asks for a city.
							   if(regionAdapter.areaName != null && regionAdapter.areaName.length() > 0){
								   areaBtn.setText(regionAdapter.areaName);
							   }else{
								   makeToast("请设置城市");
							   }
						   }
					   }).setNegativeButton("取消",
									new DialogInterface.OnClickListener() {
										public void onClick(DialogInterface dialog,
												int which) {
										}
									}).create();
		}
		regionDialog.show();
	}

}
