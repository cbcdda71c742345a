/*
 * Shows the user's accumulated spending, the cash-back amount now available, and the current and
 * next cash-back tiers, and lets the user request the cash-back. Data arrives through
 * myHandleMessage in a fixed chain. onCreate requests the spending summary (message 52), and a
 * successful summary then requests the tier rules (message 53). The cash-back button posts a
 * request whose reply is message 60. The summary bean from 52 is needed by both later steps, and
 * the rules kept in crBean are handed to GuiZeActivity by the "more" link. Leaving, by the back
 * key or after a successful cash-back, goes to PersonalCenterActivity.
 */
package com.yd.ydjidongjiaoyu.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elfin.jsonparse.JsonObjectParse;
import com.yd.ydjidongjiaoyu.R;
import com.yd.ydjidongjiaoyu.adapter.NavigationGridAdapter;
import com.yd.ydjidongjiaoyu.beans.CashBean;
import com.yd.ydjidongjiaoyu.beans.CashRuleBean;
import com.yd.ydjidongjiaoyu.beans.CustomerNavigationBean;
import com.yd.ydjidongjiaoyu.beans.PointsBeans;
import com.yd.ydjidongjiaoyu.beans.ReluInfoBean;
import com.yd.ydjidongjiaoyu.http.HttpInterface;
import com.yd.ydjidongjiaoyu.model.BaseActivity;
import com.yd.ydjidongjiaoyu.model.YidongApplication;
import com.yd.ydjidongjiaoyu.tools.MyUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DescriptionActivity extends BaseActivity implements View.OnClickListener {
	private TextView xiaofei;
	private TextView fanxian;
	private TextView cash1, cash2,number;
	private DescriptionActivity mActivity;
	private ReluInfoBean reluBean;
	private TextView head_title;
	private CashRuleBean crBean;
	/**
	 * Index of the last rule whose threshold the spending reaches, or -1 when none does. It is set
	 * only while parsing the rules reply.
	 */
	private int moneyI = -1;
	private RelativeLayout rl_fanxian;
	private TextView tv_fanxian;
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
		return R.layout.activity_description;
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mActivity = this;
		ArrayList<CustomerNavigationBean> navigationDatas = (ArrayList<CustomerNavigationBean>) getIntent().getSerializableExtra(
		        "data");
		CustomerNavigationBean serializableExtra = (CustomerNavigationBean) getIntent().getSerializableExtra(
		        "currentNavigaiton");
		// "name" must be present in the extras. Any non-empty value replaces the header with a
		// fixed rule-description title.
		String titleName = this.getIntent().getExtras().getString("name");
		GridView gd = (GridView) findViewById(R.id.gd);
		RelativeLayout lr = (RelativeLayout) findViewById(R.id.lr);
		if (titleName.length() > 0) {
			head_title.setText("规则说明");
		}
		// The grid adapter is built only when the style is not "2". The row holding the grid is
		// set to GONE on both paths here.
		if ("2".equals(YidongApplication.App.getStyleBean().getStyle())) {
			lr.setVisibility(View.GONE);
		} else {
			lr.setVisibility(View.GONE);
			NavigationGridAdapter ngd = new NavigationGridAdapter(mHandler, this, navigationDatas, titleName);
			gd.setAdapter(ngd);
			setListViewWidthBasedOnChildren(gd);
		}
		if (navigationDatas.size() == 1) {
			lr.setVisibility(View.GONE);
		}
		// Starts the request chain; the reply comes back to myHandleMessage as message 52.
		HttpInterface.getRuleInfo(mActivity, mHandler, 1, 52);

	}

	@Override
	protected void initUI() {
		Button now_fanxian = (Button) findViewById(R.id.now_fanxian);
		now_fanxian.setOnClickListener(this);
		TextView back = (TextView) findViewById(R.id.back);
		head_title = (TextView) findViewById(R.id.head_title);
		back.setOnClickListener(this);
		LinearLayout lljilu = (LinearLayout) findViewById(R.id.ll_xiaofei);
		lljilu.setOnClickListener(this);
		rl_fanxian = (RelativeLayout) findViewById(R.id.fanxian);
		xiaofei = (TextView) findViewById(R.id.xiaofeijine);
		fanxian = (TextView) findViewById(R.id.fanxianjine);
		cash1 = (TextView) findViewById(R.id.cash1);
		cash2 = (TextView) findViewById(R.id.cash2);
		TextView more = (TextView) findViewById(R.id.more);
		number = (TextView) findViewById(R.id.number);
		number.setOnClickListener(this);
		more.setOnClickListener(this);
		more.setTextColor(Color.parseColor(YidongApplication.App.getColor()));
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void myHandleMessage(Message msg) {
		super.myHandleMessage(msg);
		String content = msg.getData().getString("msg");
		// An empty reply only dismisses the progress dialog. Anything else, a null string
		// included, goes on to the switch.
		if (content != null && content.equals("")) {
			closeProgress();
		} else {
			closeProgress();
			switch (msg.what) {
			case 52:
				JSONObject json;
				try {
					json = new JSONObject(content);
					// State "0" means success. Any other state returns before the rules are
					// requested, so message 53 never follows.
					if (json.getString("State").equals("0")) {
						JsonObjectParse parse = new JsonObjectParse(json.toString(), ReluInfoBean.class);
						reluBean = (ReluInfoBean) parse.getObj();
						xiaofei.setText("￥" + reluBean.getMymoney()+"元");
						fanxian.setText("￥" + reluBean.getPrice()+"元");
						// The cash-back row is shown whenever the available price string is
						// anything other than exactly "0".
						if(!reluBean.getPrice().equals("0")){
							rl_fanxian.setVisibility(View.VISIBLE);
						}
					} else {
						makeToast("数据读取失败");
						return;
					}
					// Rules are requested only after a successful summary, so reluBean is always
					// set when message 53 compares spending against thresholds.
					HttpInterface.getCashRule(mActivity, mHandler, 1, 53);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;
			case 53:
				try {
					// A fresh CashRuleBean is built for each reply, so rules from an earlier reply
					// are not kept.
					crBean = new CashRuleBean();
					json = new JSONObject(content);
					if (json.getJSONObject("Points").length() > 0) {
						JSONObject jsonObj = json.getJSONObject("Points");
						JsonObjectParse parse = new JsonObjectParse(jsonObj.toString(), PointsBeans.class);
						PointsBeans pontsBean = (PointsBeans) parse.getObj();
						crBean.Points = pontsBean;
					}
					if (json.getJSONArray("Rules").length() > 0) {
						JSONArray jsonArray = json.getJSONArray("Rules");
						// Each rule whose T_Price is at or below the spending overwrites moneyI,
						// so moneyI ends at the last match. With thresholds 100, 500 and 1000 and
						// spending of 600, rules 0 and 1 match and moneyI becomes 1.
						for (int i = 0; i < jsonArray.length(); i++) {
							JSONObject jsonobj = (JSONObject) jsonArray.get(i);
							JsonObjectParse parse = new JsonObjectParse(jsonobj.toString(), CashBean.class);
							CashBean cashBean = (CashBean) parse.getObj();
							crBean.Rules.add(cashBean);
							if (Double.parseDouble(cashBean.getT_Price()) <= Double.parseDouble(reluBean.getMymoney())) {
								moneyI = i;
							}
						}
						if (moneyI == -1) {
							cash1.setText("你当前没有达到返现标准。");
						} else {
							cash1.setText("你当前达到的返现标准为:累计消费金额达到" + crBean.Rules.get(moneyI).getT_Price() + "元,返现"
							        + crBean.Rules.get(moneyI).getR_Scale() + "%," + "可提现"
							        + crBean.Rules.get(moneyI).getA_Money() + "元。");
						}
						// Continuing that example, 1 + 1 = 2 is below the size of 3, so the 1000
						// rule is shown as the next tier. With spending of 1200, moneyI is 2 and 3
						// >= 3 reports the top level. With moneyI at -1, rule 0 is the next tier.
						if ((moneyI + 1) >= crBean.Rules.size()) {
							cash2.setText("恭喜你的消费已经达到最高等级");
						} else {
							cash2.setText("下一等级返现标准为:累计消费金额达到" + crBean.Rules.get(moneyI + 1).getT_Price() + "元,返现"
							        + crBean.Rules.get(moneyI + 1).getR_Scale() + "%," + "可提现"
							        + crBean.Rules.get(moneyI + 1).getA_Money() + "元。");
						}
					} else {
						cash1.setText("当前机构没有返利规则哦。");
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;
			case 60:
				// 立即返现
				try {
					JSONObject jsonObj = new JSONObject(content);
					if (jsonObj.getString("State").equals("0")) {
						makeToast("返现成功");
						goIndividualCenterAct();
					} else {
						// Only a failure state reaches here. Zero or less available gives a
						// not-enough-balance toast; otherwise the toast reports a generic failure.
						// reluBean is non-null because the request is only sent when it is set.
						if(Double.parseDouble(reluBean.getPrice())<=0){
							makeToast("当前金额不足以返现");
						}else{
							makeToast("返现失败");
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
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.back:
			// Every action in this switch, plain back included, first checks connectivity and only
			// shows a toast when offline.
			if (!MyUtil.checkNet(this)) {
				makeToast("网络不给力，请检查网络");
				break;
			}
			finish();
			break;
		case R.id.more:
			if (!MyUtil.checkNet(this)) {
				makeToast("网络不给力，请检查网络");
				break;
			}
			intent = new Intent(this, GuiZeActivity.class);
			Bundle b = new Bundle();
			// crBean stays null until the rules reply has been handled, so GuiZeActivity may
			// receive no bean.
			b.putSerializable("bean", crBean);
			intent.putExtras(b);
			startActivity(intent);
			overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
			break;
		case R.id.now_fanxian:
			// 立即返现
			if (!MyUtil.checkNet(this)) {
				makeToast("网络不给力，请检查网络");
				break;
			}
			if (reluBean != null) {
				showProgress();
				// Sends the available price as the amount; the reply is handled as message 60.
				HttpInterface.postCashBack(mActivity, mHandler, 0, 60, reluBean.getPrice());
			} else {
				makeToast("返现失败");
			}
			break;
		case R.id.ll_xiaofei:
			if (!MyUtil.checkNet(this)) {
				makeToast("网络不给力，请检查网络");
				break;
			}
			intent = new Intent(this, FanXianLogActivity.class);
			startActivity(intent);
			overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
			break;
			case R.id.number:
				if (!MyUtil.checkNet(this)) {
					makeToast("网络不给力，请检查网络");
					break;
				}
				AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
				builder.setTitle("拨打电话");
				builder.setMessage("400-000-0000");
				builder.setPositiveButton("拨打", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						// ACTION_CALL dials immediately, without showing the dialer, and requires
						// the app to hold the phone-call permission.
						Intent callIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:4000000000"));
						mActivity.startActivity(callIntent);
						overridePendingTransition(R.anim.zoomin,  R.anim.zoomout);
					}
				});
				builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
				AlertDialog dia = builder.create();
				dia.show();
				break;
		default:
			break;
		}
	}

	/**
	 * Used on the back key and after a successful cash-back. Finishing keeps this screen off the
	 * back stack.
	 */
	private void goIndividualCenterAct() {
		Intent intent = new Intent(mActivity, PersonalCenterActivity.class);
		startActivity(intent);
		overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
		finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back always opens the personal centre, and the key event still goes on to the
		// superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			goIndividualCenterAct();
		}
		return super.onKeyDown(keyCode, event);
	}
}
