/*
 * Loads and shows one housing fund record. onCreate takes the identity and fund numbers from the
 * starting intent and starts a query with them. myHandleMessage then fills the text views from the
 * first object of the reply array. After a successful fill, both numbers are saved to the
 * yd_04_chaxun preferences under the same keys they arrived with.
 */
package com.yd.ydjidongjiaoyu.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.elfin.jsonparse.JsonObjectParse;
import com.yd.ydjidongjiaoyu.beans.GongjijinBean;
import com.yd.ydjidongjiaoyu.http.HttpInterface;
import com.yd.ydjidongjiaoyu.model.BaseActivity;
import com.yd.ydjidongjiaoyu.tools.MyUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/***
 * 三级页面
 * 便民生活查询 > 公积金查询  > 公积金信息详情
 * **/
public class JZGongJiJinDetailActivity extends BaseActivity implements View.OnClickListener{
	JZGongJiJinDetailActivity mActivity; 
	
	SharedPreferences spf;
	String type;
	String shebaoId;
	TextView backBtn;
	TextView nameTxt;
	TextView indentityTxt;
	TextView monthMoneyTxt;
	TextView lastYearMoneyTxt;
	TextView  currentYearMoneyTxt;
	TextView totalMoneyTxt;
	TextView ajustTimeTxt;
	
	String indentityId;
	String gongjijinId;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mActivity = this;
		spf = getSharedPreferences("yd_04_chaxun", MODE_PRIVATE);
		// getExtras() must not be null, so the launching intent has to carry extras; a missing key
		// just passes a null string to the query.
		indentityId = getIntent().getExtras().getString("indentity");
		gongjijinId = getIntent().getExtras().getString("gongjijin"); 
		showProgress();
		// The last argument, 1, pairs with case 1 in myHandleMessage, which also closes the
		// progress shown here.
		HttpInterface.yd_04_GONGJIJIN_SEARCH(mActivity, mHandler, 1,1, indentityId, gongjijinId);
	}
	@Override
	protected void initUI() {
		backBtn=(TextView) findViewById(R.id.back);
		nameTxt=(TextView) findViewById(R.id.name);
		indentityTxt=(TextView) findViewById(R.id.identity);
		monthMoneyTxt=(TextView) findViewById(R.id.month_money);
		lastYearMoneyTxt=(TextView) findViewById(R.id.last_year_money);
		currentYearMoneyTxt= (TextView) findViewById(R.id.current_year_money);
		totalMoneyTxt=(TextView) findViewById(R.id.total_money);
		ajustTimeTxt=(TextView) findViewById(R.id.ajust_time);
		backBtn.setOnClickListener(this);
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
		return R.layout.activity_jz_gongjijin_detail;
	}
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		default:
			break;
		case R.id.back:
			// Leaving the screen also needs a network; when offline, back only shows a toast.
			if(!MyUtil.checkNet(mActivity)){
				 makeToast("网络不给力，请检查网络");
			}else{
				finish(); 
			}
			break;
		}
	}
	
	@Override
	protected void myHandleMessage(Message msg) {
		super.myHandleMessage(msg);
		Bundle bundle = msg.getData();
		String content = bundle.getString("msg");
		
		// A null or empty reply shows a toast with that same empty text and returns before the
		// switch.
		if(content == null || content.equals("")) {
			Toast.makeText(mActivity,content, Toast.LENGTH_LONG).show();
			closeProgress();
			return;
		}
		switch(msg.what){
		default:
			break;
		case 1: 
			try{
				// 获取公积金信息
				JSONArray array = new JSONArray(content);
				// An empty array leaves the views blank and saves nothing, but the progress is
				// still closed.
				if(array.length()>0){
					JSONObject obj  = array.getJSONObject(0);
					JsonObjectParse parse = new JsonObjectParse(obj.toString(), GongjijinBean.class); 
					GongjijinBean bean = (GongjijinBean) parse.getObj();
					nameTxt.setText(bean.getGong_username());
					indentityTxt.setText(bean.getGong_sfz());
					monthMoneyTxt.setText(bean.getGong_yue());
					lastYearMoneyTxt.setText(bean.getGong_shangnian());
					currentYearMoneyTxt.setText(bean.getGong_bennian());
					totalMoneyTxt.setText(bean.getGong_zong());
					ajustTimeTxt.setText(bean.getGong_time());
					// The ids are saved only after a record was found, so a stored pair is one
					// that returned at least one record.
					SharedPreferences.Editor edit =spf.edit();
					edit.putString("gongjijin", gongjijinId);
					edit.putString("indentity", indentityId);
					edit.commit();
				}
			closeProgress();
			}catch (JSONException e) {
				e.printStackTrace();
				makeToast("网络不给力，请检查网络!");
				closeProgress();
			}
			break;
		}
		
	}
}
