/*
 * Product detail page. The product comes from the "bean" extra, or it is fetched by "coupid" and
 * parsed in myHandleMessage. After that, showBean fills the views and sets coupid if it is still
 * missing. The booking button checks network, quantity and stock. A logged-out user is sent to
 * LoginNewActivity with coupid and the bean so this page can be rebuilt. A logged-in user goes to
 * YuyueActivity with price, name, quantity and product id.
 */
package com.yd.ydjidongjiaoyu.activity;

import static com.yd.ydjidongjiaoyu.model.YidongApplication.App;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.elfin.jsonparse.JsonObjectParse;
import com.yd.ydjidongjiaoyu.R;
import com.yd.ydjidongjiaoyu.beans.LifeProductBean;
import com.yd.ydjidongjiaoyu.http.HttpInterface;
import com.yd.ydjidongjiaoyu.model.BaseActivity;
import com.yd.ydjidongjiaoyu.model.YidongApplication;
import com.yd.ydjidongjiaoyu.tools.MyUtil;

import org.json.JSONException;
import org.json.JSONObject;

/***
 * 商家（生活）产品详情：名称、价格、库存；登录后填写数量进入预约
 * "bean" 为列表带来的产品，没有时按 "coupid" 取产品；"sate" 1 表示登录后回来
 */
public class ProductActivity extends BaseActivity implements View.OnClickListener {
	ProductActivity mActivity;
	TextView backBtn, headTitleTv, nameTxt, priceTxt, stockTxt;
	ImageView picImg;
	EditText numTxt;
	Button buyBtn;
	LifeProductBean bean;
	String coupid, eventid;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mActivity = this;
		bean = (LifeProductBean) getIntent().getSerializableExtra("bean");
		coupid = getIntent().getStringExtra("coupid");
		eventid = getIntent().getStringExtra("eventid");
		if (bean != null) {
			// showBean uses views that initUI assigns, so initUI must have run in super.onCreate.
			showBean();
		} else if (coupid != null) {
			showProgress();
			// "noeventid" is sent when no eventid extra was given.
			HttpInterface.getShopDetail(mActivity, mHandler, 1, 1, eventid == null ? "noeventid" : eventid, coupid);
		} else {
			makeToast("暂无数据!");
		}
	}

	@Override
	protected void initUI() {
		backBtn = (TextView) findViewById(R.id.back);
		headTitleTv = (TextView) findViewById(R.id.head_title);
		headTitleTv.setText("产品详情");
		picImg = (ImageView) findViewById(R.id.img);
		nameTxt = (TextView) findViewById(R.id.name);
		priceTxt = (TextView) findViewById(R.id.price);
		stockTxt = (TextView) findViewById(R.id.stock);
		numTxt = (EditText) findViewById(R.id.num);
		buyBtn = (Button) findViewById(R.id.buy);
		buyBtn.setText("立即预约");
		findViewById(R.id.add_car).setVisibility(View.GONE);
		backBtn.setOnClickListener(this);
		buyBtn.setOnClickListener(this);
	}

	void showBean() {
		// A coupid passed in is kept; otherwise the bean's product id becomes the id used for
		// booking and for returning after login.
		if (coupid == null) {
			coupid = bean.getProductid();
		}
		nameTxt.setText(bean.getName());
		priceTxt.setText("￥" + bean.getPrice());
		stockTxt.setText("库存：" + bean.getStock());
		if (bean.getImgurl() != null && bean.getImgurl().length() > 0) {
			YidongApplication.ImageLoader.setUSBackground(bean.getImgurl(), picImg);
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_goods_detail;
	}

	@Override
	protected void myHandleMessage(Message msg) {
		super.myHandleMessage(msg);
		String content = msg.getData().getString("msg");
		if (content == null || content.equals("")) {
			closeProgress();
			makeToast("暂无数据!");
			return;
		}
		switch (msg.what) {
		case 1: // 产品
			closeProgress();
			try {
				JSONObject json = new JSONObject(content);
				if (!json.has("name")) {
					json.put("name", json.optString("pname")); // 商城商品的名称是 pname
				}
				// The JSON, which may have had "name" added, is mapped onto LifeProductBean and
				// then shown.
				bean = (LifeProductBean) new JsonObjectParse(json.toString(), LifeProductBean.class).getObj();
				showBean();
			} catch (JSONException e) {
				e.printStackTrace();
				makeToast("网络不给力，请检查网络!");
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.back) {
			finish();
			return;
		}
		// Taps on buy are ignored until a product has loaded.
		if (v.getId() != R.id.buy || bean == null) {
			return;
		}
		if (!MyUtil.checkNet(mActivity)) {
			makeToast("网络不给力，请检查网络");
			return;
		}
		String num = numTxt.getText().toString().trim();
		// An empty or "0" quantity is reset to 1 and nothing else happens, so the user must tap
		// again.
		if (num.equals("") || num.equals("0")) {
			numTxt.setText("1");
			return;
		}
		// Stock is only enforced when it is all digits. For example, stock "5" and quantity "7"
		// gives "库存不足", while non-numeric stock is not checked.
		if (bean.getStock() != null && bean.getStock().matches("\\d+")
				&& Integer.parseInt(num) > Integer.parseInt(bean.getStock())) {
			makeToast("库存不足");
			return;
		}
		Intent intent;
		if (App.getCurrentBean() == null) {
			// 先登录，登录后回到本页
			makeToast("请先登陆");
			intent = new Intent(mActivity, LoginNewActivity.class);
			intent.putExtra("flag", ProductActivity.class.getName());
			intent.putExtra("login_success_activity", ProductActivity.class.getName());
			// coupid and the serialized bean go to the login page so this page can be rebuilt
			// after login.
			intent.putExtra("coupid", coupid);
			Bundle b = new Bundle();
			b.putSerializable("bean", bean);
			intent.putExtras(b);
		} else {
			intent = new Intent(mActivity, YuyueActivity.class);
			intent.putExtra("price", bean.getPrice());
			intent.putExtra("pname", bean.getName());
			intent.putExtra("num", num);
			// The product id sent is coupid, which is either the extra or the one taken from the
			// bean in showBean.
			intent.putExtra("productid", coupid);
		}
		startActivity(intent);
		overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
	}
}
