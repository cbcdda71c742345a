/*
 * Shows one social insurance record for an ID number and card number passed in the intent.
 * onCreate reads both extras, shows progress and sends the query. myHandleMessage displays the
 * first record of the reply and, only when a record is found, saves both numbers to the
 * "yd_04_chaxun" preferences. getLayoutId and initUI supply the layout and views.
 */
package com.yd.ydjidongjiaoyu.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.elfin.jsonparse.JsonObjectParse;
import com.yd.ydjidongjiaoyu.R;
import com.yd.ydjidongjiaoyu.beans.SheBaoBean;
import com.yd.ydjidongjiaoyu.http.HttpInterface;
import com.yd.ydjidongjiaoyu.model.BaseActivity;
import com.yd.ydjidongjiaoyu.tools.MyUtil;

import org.json.JSONArray;
import org.json.JSONException;

/***
 * 三级页面
 * 便民生活查询 > 社保查询 > 社保信息详情
 * **/
public class JZSheBaoDetailActivity extends BaseActivity implements View.OnClickListener {
	JZSheBaoDetailActivity mActivity;
	SharedPreferences spf;
	TextView backBtn, headTitleTv, nameTxt, indentityTxt, cardTxt, moneyTxt, yearMoneyTxt;
	String shebaoId;
	String indentityId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mActivity = this;
		// This preference file holds the last successful numbers, stored under the same keys as
		// the intent extras.
		spf = getSharedPreferences("yd_04_chaxun", MODE_PRIVATE);
		shebaoId = getIntent().getStringExtra("shebaoId");
		indentityId = getIntent().getStringExtra("indentity_shebao");
		showProgress();
		HttpInterface.yd_04_YISHEBAO_SEARCH(mActivity, mHandler, 1, 1, indentityId, shebaoId);
	}

	@Override
	protected void initUI() {
		backBtn = (TextView) findViewById(R.id.back);
		headTitleTv = (TextView) findViewById(R.id.head_title);
		headTitleTv.setText("社保查询");
		nameTxt = (TextView) findViewById(R.id.name);
		indentityTxt = (TextView) findViewById(R.id.identity);
		cardTxt = (TextView) findViewById(R.id.card_id);
		moneyTxt = (TextView) findViewById(R.id.money);
		yearMoneyTxt = (TextView) findViewById(R.id.year_money);
		backBtn.setOnClickListener(this);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_jz_shebao_detail;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.back) {
			// Back finishes the page only when the network check passes; offline, it shows a toast
			// and stays.
			if (!MyUtil.checkNet(mActivity)) {
				makeToast("网络不给力，请检查网络");
			} else {
				finish();
			}
		}
	}

	@Override
	protected void myHandleMessage(Message msg) {
		super.myHandleMessage(msg);
		String content = msg.getData().getString("msg");
		// An empty or missing reply is treated like an empty result: the progress closes and the
		// no-record toast is shown.
		if (content == null || content.equals("")) {
			closeProgress();
			makeToast("没有查到社保信息");
			return;
		}
		switch (msg.what) {
		case 1: // 社保信息
			closeProgress();
			try {
				JSONArray array = new JSONArray(content);
				// Only the first element is shown and any further records are ignored; an empty
				// array gives the no-record toast without saving anything.
				if (array.length() > 0) {
					SheBaoBean bean = (SheBaoBean) new JsonObjectParse(array.getJSONObject(0).toString(),
							SheBaoBean.class).getObj();
					nameTxt.setText("姓名：" + bean.getYi_name());
					indentityTxt.setText("身份证号：" + bean.getYi_sfz());
					cardTxt.setText("医保卡号：" + bean.getYi_cardid());
					moneyTxt.setText("账户余额：" + bean.getYi_money());
					yearMoneyTxt.setText("本年缴费：" + bean.getYi_nianmoney());
					// 记住查询的卡号，下次查询时填入
					SharedPreferences.Editor edit = spf.edit();
					edit.putString("shebaoId", shebaoId);
					edit.putString("indentity_shebao", indentityId);
					// commit writes synchronously on the UI thread.
					edit.commit();
				} else {
					makeToast("没有查到社保信息");
				}
			} catch (JSONException e) {
				e.printStackTrace();
				makeToast("网络不给力，请检查网络!");
			}
			break;
		default:
			break;
		}
	}
}
