/*
 * Shows the detail page of an organisation passed in as a serialized MapBean under the clickedBean
 * extra: name, address, phone, an HTML description and three tab buttons, of which one is
 * highlighted at a time. initUI reads the coordinates and binds the views and listeners, and
 * onCreate then fills the text from the same bean, so the bean and views must already be set when
 * super.onCreate returns. The call button opens the dialer, and the route button hands the
 * coordinates and address to SearchRouteActivity and closes this page.
 */
package com.yd.ydjidongjiaoyu.activity;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.yd.ydjidongjiaoyu.beans.LatiLongtiBean;
import com.yd.ydjidongjiaoyu.beans.MapBean;
import com.yd.ydjidongjiaoyu.beans.ShengHuoDetailBean;
import com.yd.ydjidongjiaoyu.model.BaseActivity;
import com.yd.ydjidongjiaoyu.model.YidongApplication;

import java.util.ArrayList;

public class MerchantsActivity extends BaseActivity implements View.OnClickListener {

	MerchantsActivity mActivity;
	TextView headTitleTv;
	TextView nameTxt, descTxt, telTxt, addressTxt;
	Button telBtn, routeBtn;
	ImageView pic;

	String titleName;
	ShengHuoDetailBean shBean;
	/**
	 * Set from the clickedBean extra in initUI and read afterwards without a null check, so
	 * callers must supply it.
	 */
	MapBean currentBean = null;
	double latitude = 0;
	double longtitude = 0;
	private String activity_name;

	TextView backtext;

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
		return R.layout.activity_merchants;
	}

	@Override
	protected void initUI() {
		currentBean = (MapBean) getIntent().getSerializableExtra("clickedBean");

		ArrayList<LatiLongtiBean> list = currentBean.getLatiLongtiBeans();
		// Each LatiLongtiBean pairs an id with a numeric string: id "0" gives the longitude and id
		// "1" the latitude. For example, entries ("0","116.4") and ("1","39.9") give longtitude
		// 116.4 and latitude 39.9. Other ids are ignored, a later duplicate overwrites an earlier
		// one, a missing id leaves its coordinate at 0, and a non-numeric value makes parseDouble
		// throw NumberFormatException.
		for (int j = 0; j < list.size(); j++) {

			if (list.get(j).getItem_id().equals("0")) {
				longtitude = Double.parseDouble(list.get(j).getItem_name());
			} else if (list.get(j).getItem_id().equals("1")) {
				latitude = Double.parseDouble(list.get(j).getItem_name());
			}

		}

		titleName = getIntent().getStringExtra("titleName");
		titleName = "机构详情";
		headTitleTv = (TextView) findViewById(R.id.title);
		headTitleTv.setText(titleName);

		pic = (ImageView) findViewById(R.id.pic);
		telBtn = (Button) findViewById(R.id.tel);
		// Both action buttons take their background from the colour string held by
		// YidongApplication.App, which Color.parseColor must accept.
		telBtn.setBackgroundColor(Color.parseColor(YidongApplication.App.getColor()));
		nameTxt = (TextView) findViewById(R.id.name);
		addressTxt = (TextView) findViewById(R.id.address);
		telTxt = (TextView) findViewById(R.id.tel_txt);
		backtext = (TextView) findViewById(R.id.back);
		descTxt = (TextView) findViewById(R.id.desc);

		routeBtn = (Button) findViewById(R.id.route);
		routeBtn.setBackgroundColor(Color.parseColor(YidongApplication.App.getColor()));

		telBtn.setOnClickListener(this);
		routeBtn.setOnClickListener(this);
		backtext.setOnClickListener(this);
		Button1 = (Button) findViewById(R.id.shop_introduce_label);
		Button2 = (Button) findViewById(R.id.shop_introduce_label2);
		Button3 = (Button) findViewById(R.id.shop_introduce_label3);

		Button1.setOnClickListener(this);
		Button2.setOnClickListener(this);
		Button3.setOnClickListener(this);

		// Starts with the first tab selected: the selected button gets shopunderline2 and dark
		// #4a4a4a text, and the other two get shopunderline1 and white text, the same pattern the
		// tab cases in onClick apply.
		Button1.setBackgroundResource(R.drawable.shopunderline2);
		Button1.setPadding(15, 10, 15, 10);

		Button1.setTextSize(16);
		Button1.setTextColor(Color.parseColor("#4a4a4a"));

		Button2.setBackgroundResource(R.drawable.shopunderline1);
		Button2.setPadding(15, 10, 15, 10);

		Button2.setTextSize(16);
		Button2.setTextColor(Color.parseColor("#ffffff"));
		Button3.setBackgroundResource(R.drawable.shopunderline1);
		Button3.setPadding(15, 10, 15, 10);

		Button3.setTextSize(16);
		Button3.setTextColor(Color.parseColor("#ffffff"));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mActivity = this;

		nameTxt.setText(currentBean.getTitle());
		addressTxt.setText("地址: " + currentBean.getAddress());
		telTxt.setText("电话: " + currentBean.getPhone());

		// The description is set only for a non-empty memo, parsed as HTML so its markup is
		// rendered; otherwise the layout's own text stays.
		if (currentBean.getMemo() != null && currentBean.getMemo().length() > 0) {
			Spannable sp = (Spannable) Html
					.fromHtml(currentBean.getMemo());
			descTxt.setText(sp);

		}
	}

	public void back(View view) {
		finish();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.back:
			finish();
			break;
		case R.id.tel:
			// Opens the dialer with a tel: URI holding the phone number; ACTION_DIAL only fills in
			// the number and does not place the call. A null or empty number shows a toast
			// instead.
			if (currentBean.getPhone() != null
					&& currentBean.getPhone().length() > 0) {// 存在电话号码
				Intent intent_phone = new Intent();
				intent_phone.setAction(Intent.ACTION_DIAL);
				intent_phone.setData(Uri.parse("tel:" + currentBean.getPhone()));
				startActivity(intent_phone);

				overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
			} else {
				makeToast("对不起,电话为空!");
			}
			break;
		case R.id.route:
			Intent intent = new Intent(mActivity, SearchRouteActivity.class);
			// 保存数据
			Bundle b = new Bundle();
			intent.putExtras(b);
			// Keys latitude, longtitude and addresss are the names SearchRouteActivity must read,
			// since the Bundle added above is empty.
			intent.putExtra("latitude", latitude);
			intent.putExtra("longtitude", longtitude);
			intent.putExtra("addresss", currentBean.getAddress());
			// 将保存的数据传输到SearchRouteActivity中
			startActivity(intent);
			overridePendingTransition(R.anim.zoomin, R.anim.zoomout);

			// This page is finished after the route screen starts, so Back from the route screen
			// does not return here.
			finish();
			break;
		// Each tab case restyles all three buttons, so exactly one shows the selected look.
		case R.id.shop_introduce_label:
			Button1.setBackgroundResource(R.drawable.shopunderline2);
			Button1.setPadding(15, 10, 15, 10);

			Button1.setTextSize(16);
			Button1.setTextColor(Color.parseColor("#4a4a4a"));

			Button2.setBackgroundResource(R.drawable.shopunderline1);
			Button2.setPadding(15, 10, 15, 10);

			Button2.setTextSize(16);
			Button2.setTextColor(Color.parseColor("#ffffff"));
			Button3.setBackgroundResource(R.drawable.shopunderline1);
			Button3.setPadding(15, 10, 15, 10);

			Button3.setTextSize(16);
			Button3.setTextColor(Color.parseColor("#ffffff"));

			break;
		case R.id.shop_introduce_label2:
			Button1.setBackgroundResource(R.drawable.shopunderline1);
			Button1.setPadding(15, 10, 15, 10);

			Button1.setTextSize(16);
			Button1.setTextColor(Color.parseColor("#ffffff"));

			Button2.setBackgroundResource(R.drawable.shopunderline2);
			Button2.setPadding(15, 10, 15, 10);

			Button2.setTextSize(16);
			Button2.setTextColor(Color.parseColor("#4a4a4a"));
			Button3.setBackgroundResource(R.drawable.shopunderline1);
			Button3.setPadding(15, 10, 15, 10);

			Button3.setTextSize(16);
			Button3.setTextColor(Color.parseColor("#ffffff"));
			break;

		case R.id.shop_introduce_label3:
			Button1.setBackgroundResource(R.drawable.shopunderline1);
			Button1.setPadding(15, 10, 15, 10);

			Button1.setTextSize(16);
			Button1.setTextColor(Color.parseColor("#ffffff"));

			Button2.setBackgroundResource(R.drawable.shopunderline1);
			Button2.setPadding(15, 10, 15, 10);

			Button2.setTextSize(16);
			Button2.setTextColor(Color.parseColor("#ffffff"));

			Button3.setBackgroundResource(R.drawable.shopunderline2);
			Button3.setPadding(15, 10, 15, 10);

			Button3.setTextSize(16);
			Button3.setTextColor(Color.parseColor("#4a4a4a"));
			break;
		}
	}

	Button Button1;
	Button Button2;
	Button Button3;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes the activity, and the event is still passed on to the base class.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}
}
