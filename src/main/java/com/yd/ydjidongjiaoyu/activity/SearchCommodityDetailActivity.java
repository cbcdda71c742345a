/*
 * Shows one mall product. onCreate reads eventid, id and titles from the intent and requests the
 * detail. The code 16 reply fills the views, builds the spec list and stores the share fields in
 * App. A click first checks the network and that detailBean has loaded, then checks the quantity
 * against the first spec's stock. It then shares, adds to the cart (the code 17 reply opens the
 * cart with the same carKey) or opens the order form. A logged-out user is sent to login with
 * extras that lead back here.
 */
package com.yd.ydjidongjiaoyu.activity;

import static com.yd.ydjidongjiaoyu.model.YidongApplication.App;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Html;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.elfin.jsonparse.JsonObjectParse;
import com.yd.ydjidongjiaoyu.R;
import com.yd.ydjidongjiaoyu.beans.CommodityDetailBean;
import com.yd.ydjidongjiaoyu.beans.SpecBean;
import com.yd.ydjidongjiaoyu.http.HttpInterface;
import com.yd.ydjidongjiaoyu.model.BaseActivity;
import com.yd.ydjidongjiaoyu.model.YidongApplication;
import com.yd.ydjidongjiaoyu.tools.MyUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/***
 * 商城商品详情（由搜索、订单、收藏、评论按 eventid + id 打开）：分享、加入购物车、立即购买
 */
public class SearchCommodityDetailActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * This is the context used inside the handler and click code.
	 */
	SearchCommodityDetailActivity mActivity;
	TextView backBtn, headTitleTv, shareBtn, nameTxt, priceTxt, stockTxt, contentTxt;
	ImageView picImg;
	EditText numTxt;
	String eventid, id, titleName;
	/**
	 * The key is generated on each add-to-cart click and kept, so the cart screen opened on reply
	 * 17 receives the same key.
	 */
	String carKey;
	/**
	 * This is null until reply 16 is parsed, and onClick refuses every action except back while it
	 * is null.
	 */
	CommodityDetailBean detailBean;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mActivity = this;
		eventid = getIntent().getStringExtra("eventid");
		id = getIntent().getStringExtra("id");
		titleName = getIntent().getStringExtra("titleName");
		String name = getIntent().getStringExtra("name");
		// headTitleTv already exists here because BaseActivity.onCreate ran initUI. The title
		// falls back from name to titleName and then to a fixed label.
		headTitleTv.setText(name != null ? name : titleName != null ? titleName : "商品详情");
		showProgress();
		// Only uid, eventid, region and id vary between calls; the reply returns as code 16.
		HttpInterface.getCommdityList(mActivity, mHandler, 1, 16, App.getUid(), eventid, 1, 10, "", "", "",
				App.getRegion(), "", id);
	}

	@Override
	protected void initUI() {
		backBtn = (TextView) findViewById(R.id.back);
		headTitleTv = (TextView) findViewById(R.id.head_title);
		shareBtn = (TextView) findViewById(R.id.share);
		shareBtn.setVisibility(View.VISIBLE);
		picImg = (ImageView) findViewById(R.id.img);
		nameTxt = (TextView) findViewById(R.id.name);
		priceTxt = (TextView) findViewById(R.id.price);
		stockTxt = (TextView) findViewById(R.id.stock);
		contentTxt = (TextView) findViewById(R.id.content);
		numTxt = (EditText) findViewById(R.id.num);
		backBtn.setOnClickListener(this);
		shareBtn.setOnClickListener(this);
		findViewById(R.id.add_car).setOnClickListener(this);
		findViewById(R.id.buy).setOnClickListener(this);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_goods_detail;
	}

	@Override
	protected void myHandleMessage(Message msg) {
		super.myHandleMessage(msg);
		String content = msg.getData().getString("msg");
		// An empty body for either request closes the spinner and shows a no-data toast.
		if (content == null || content.equals("")) {
			closeProgress();
			makeToast("暂无数据!");
			return;
		}
		switch (msg.what) {
		case 16: // 商品详情
			closeProgress();
			try {
				JSONObject json = new JSONObject(content);
				detailBean = (CommodityDetailBean) new JsonObjectParse(json.toString(), CommodityDetailBean.class)
						.getObj();
				ArrayList<SpecBean> list = new ArrayList<SpecBean>();
				// The spec array is read separately from the raw JSON. A missing spec key gives an
				// empty list instead of an exception.
				JSONArray array = json.optJSONArray("spec");
				for (int i = 0; array != null && i < array.length(); i++) {
					list.add((SpecBean) new JsonObjectParse(array.getJSONObject(i).toString(), SpecBean.class).getObj());
				}
				detailBean.setSpecList(list);
				nameTxt.setText(detailBean.getPname());
				priceTxt.setText("￥" + detailBean.getPrice());
				// Only the first spec's stock is shown, and onClick checks that same spec.
				stockTxt.setText(list.size() > 0 ? "库存：" + list.get(0).getStock() : "");
				if (detailBean.getContent() != null) {
					contentTxt.setText(Html.fromHtml(detailBean.getContent()));
				}
				if (detailBean.getImgurl() != null && detailBean.getImgurl().length() > 0) {
					YidongApplication.ImageLoader.setUSBackground(detailBean.getImgurl(), picImg);
				}
				// The share fields are stored as soon as data arrives, so a later code 37 share in
				// BaseActivity uses this product.
				setShareData();
			} catch (JSONException e) {
				e.printStackTrace();
				makeToast("网络不给力，请检查网络!");
			}
			break;
		case 17: // 加入购物车
			closeProgress();
			try {
				// State "0" means success. Any other value, or an unparsable body, shows the
				// failure toast.
				if ("0".equals(new JSONObject(content).optString("State"))) {
					makeToast("已经加入购物车");
					Intent carIntent = new Intent(mActivity, ShoppingCarActivity.class);
					carIntent.putExtra("cartkey", carKey);
					startActivity(carIntent);
					overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
				} else {
					makeToast("添加失败");
				}
			} catch (JSONException e) {
				e.printStackTrace();
				makeToast("添加失败");
			}
			break;
		default:
			break;
		}
	}

	/** 商品分享（tid 3）的内容；分享（what=37）由 BaseActivity 处理 */
	void setShareData() {
		App.setTid("3");
		App.seteventid(eventid);
		App.setT_id(detailBean.getId_N());
		App.setTitle(detailBean.getPname());
		App.setContent(contentTxt.getText().toString());
		App.setPicture(detailBean.getImgurl());
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.back) {
			finish();
			return;
		}
		// The back button skips this check; every other action needs a network.
		if (!MyUtil.checkNet(mActivity)) {
			makeToast("网络不给力，请检查网络");
			return;
		}
		if (detailBean == null) {
			makeToast("暂无数据!");
			return;
		}
		if (v.getId() == R.id.share) {
			setShareData();
			showShare();
			return;
		}
		// An empty or "0" quantity is reset to 1 and the click is dropped, so the user has to tap
		// again.
		String num = numTxt.getText().toString().trim();
		if (num.equals("") || num.equals("0")) {
			numTxt.setText("1");
			return;
		}
		// Without specs, the product id is sent as shopid and no stock check runs.
		String shopid = detailBean.getSpecList().size() > 0 ? detailBean.getSpecList().get(0).getShop_id() : id;
		String stock = detailBean.getSpecList().size() > 0 ? detailBean.getSpecList().get(0).getStock() : null;
		// Stock is compared only when it is all digits. For example, num "5" is refused against
		// stock "3", and passes when stock is empty.
		if (stock != null && stock.matches("\\d+") && Integer.parseInt(num) > Integer.parseInt(stock)) {
			makeToast("商品库存不足");
			return;
		}
		Intent intent;
		// The login check comes after validation. The extras let the login screen reopen this same
		// product.
		if (App.getCurrentBean() == null) {
			// 先登录，登录后回到本页
			makeToast("请先登陆");
			intent = new Intent(mActivity, LoginNewActivity.class);
			intent.putExtra("flag", SearchCommodityDetailActivity.class.getName());
			intent.putExtra("login_success_activity", SearchCommodityDetailActivity.class.getName());
			intent.putExtra("eventid", eventid);
			intent.putExtra("titleName", titleName);
			intent.putExtra("id", id);
		} else if (v.getId() == R.id.add_car) {
			// Add-to-cart returns early; the code 17 reply is what opens the cart.
			carKey = MyUtil.generateCarKey();
			showProgress();
			HttpInterface.add2ShopCar(mActivity, mHandler, 0, 17, carKey, shopid, detailBean.getPname(),
					detailBean.getPrice(), num);
			return;
		} else {
			// Buy passes the whole detailBean to the order form, along with the chosen spec's shop
			// id and the quantity.
			intent = new Intent(mActivity, WriteUserMsgActivity.class);
			intent.putExtra("flag", SearchCommodityDetailActivity.class.getName());
			intent.putExtra("shopid", shopid);
			intent.putExtra("pname", detailBean.getPname());
			intent.putExtra("price", detailBean.getPrice());
			intent.putExtra("num", num);
			intent.putExtra("bean", detailBean);
		}
		startActivity(intent);
		overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
	}
}
