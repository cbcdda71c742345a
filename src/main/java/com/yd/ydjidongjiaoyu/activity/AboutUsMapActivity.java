/*
 * Shows one business card's location on a Baidu map with a popup of its name and address. onCreate
 * first runs initUI, which reads the card and coordinates from the intent and inflates the popup.
 * It then starts the app-wide map manager and attaches the hidden popup to the MapView. Only when
 * a card was passed does it add a one-point OverItemT_AboutUsMap overlay, centre on it and open
 * its popup.
 */
package com.yd.ydjidongjiaoyu.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.GeoPoint;
import com.baidu.mapapi.MapActivity;
import com.baidu.mapapi.MapView;
import com.yd.ydjidongjiaoyu.R;
import com.yd.ydjidongjiaoyu.beans.BusinessCardBean;
import com.yd.ydjidongjiaoyu.beans.LatiLongtiBean;
import com.yd.ydjidongjiaoyu.model.YidongApplication;

import java.util.ArrayList;
import java.util.List;

/***
 * 关于我们：地图上标出公司名片的位置，点标注弹出名称、地址（OverItemT_AboutUsMap）
 */
public class AboutUsMapActivity extends MapActivity implements View.OnClickListener {
	/**
	 * These fields are static, so every instance of this activity shares the same popup and map
	 * references, and each onCreate overwrites them with its own views.
	 */
	static TextView nameTxt;
	static TextView addressTxt;
	static View mPopView = null;
	static MapView mapView;
	static BusinessCardBean clickBean;
	AboutUsMapActivity mActivity;
	TextView headTitleTv, backBtn;
	BusinessCardBean currentBean;
	double latitude;
	double longtitude;
	/**
	 * Parallel lists: the point at index i belongs to the card at index i, and here each list
	 * holds at most one entry.
	 */
	List<GeoPoint> listGeoPoints = new ArrayList<GeoPoint>();
	ArrayList<BusinessCardBean> mDatas = new ArrayList<BusinessCardBean>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_map);
		mActivity = this;
		// The activity is registered in the app's activity list here and removed again in
		// onDestroy.
		YidongApplication.App.activities.add(mActivity);
		initUI();

		YidongApplication app = (YidongApplication) getApplication();
		// The BMapManager is created and initialised once per process and reused by later map
		// screens; start and initMapActivity must run before the MapView is used.
		if (app.mBMapManager == null) {
			app.mBMapManager = new BMapManager(getApplication());
			app.mBMapManager.init(YidongApplication.mStrKey, new YidongApplication.MyGeneralListener());
		}
		app.mBMapManager.start();
		super.initMapActivity(app.mBMapManager);

		mapView = (MapView) findViewById(R.id.mapview);
		mapView.setBuiltInZoomControls(true);
		mapView.getController().setZoom(14);
		// The popup is added once at the top-left with no geo anchor and stays invisible until a
		// marker is selected.
		mapView.addView(mPopView, new MapView.LayoutParams(MapView.LayoutParams.WRAP_CONTENT,
				MapView.LayoutParams.WRAP_CONTENT, null, MapView.LayoutParams.TOP_LEFT));
		mPopView.setVisibility(View.INVISIBLE);
		// Without a card, no overlay or popup is set up and the map stays at its default centre.
		if (currentBean == null) {
			return;
		}
		mDatas.add(currentBean);
		// Degrees are scaled to integer microdegrees, so latitude 39.915 becomes 39915000; a
		// coordinate that was never found stays 0.
		listGeoPoints.add(new GeoPoint((int) (latitude * 1e6), (int) (longtitude * 1e6)));
		Drawable marker = getResources().getDrawable(R.drawable.location);
		// Bounds must be set before the overlay draws the drawable.
		marker.setBounds(0, 0, marker.getIntrinsicWidth(), marker.getIntrinsicHeight());
		mapView.getOverlays().add(new OverItemT_AboutUsMap(marker, this, listGeoPoints, mDatas));
		mapView.getController().animateTo(listGeoPoints.get(0));
		// 默认弹出公司名称、地址
		OverItemT_AboutUsMap.showPop(0);
		// The popup text is filled from currentBean after the popup is opened for index 0.
		nameTxt.setText(currentBean.getCname());
		addressTxt.setText(currentBean.getAddress());
	}

	protected void initUI() {
		findViewById(R.id.lr).setVisibility(View.GONE);
		findViewById(R.id.title_lay).setVisibility(View.GONE);
		findViewById(R.id.top_right).setVisibility(View.INVISIBLE);
		headTitleTv = (TextView) findViewById(R.id.head_title);
		headTitleTv.setText("地图");
		backBtn = (TextView) findViewById(R.id.back);
		backBtn.setOnClickListener(this);

		// Intent extras take priority; the card's own coordinate list only fills a value that is
		// still 0 after the extras are read.
		currentBean = (BusinessCardBean) getIntent().getSerializableExtra("currentBean");
		latitude = getIntent().getDoubleExtra("latitude", 0);
		longtitude = getIntent().getDoubleExtra("longtitude", 0);
		if (currentBean != null && currentBean.getLatiLongtiBeans() != null) {
			// item_id 0 为经度，1 为纬度
			for (LatiLongtiBean l : currentBean.getLatiLongtiBeans()) {
				if ("0".equals(l.getItem_id()) && longtitude == 0) {
					// A non-numeric item_name makes Double.parseDouble throw NumberFormatException
					// out of initUI.
					longtitude = Double.parseDouble(l.getItem_name());
				} else if ("1".equals(l.getItem_id()) && latitude == 0) {
					latitude = Double.parseDouble(l.getItem_name());
				}
			}
		}

		// The popup is inflated without a parent and attached to the MapView later in onCreate;
		// the tel row is hidden because only the name and address are shown.
		mPopView = LayoutInflater.from(this).inflate(R.layout.sportke_gym_address, null);
		nameTxt = (TextView) mPopView.findViewById(R.id.gym_name);
		addressTxt = (TextView) mPopView.findViewById(R.id.gym_address);
		mPopView.findViewById(R.id.tel).setVisibility(View.GONE);
	}

	@Override
	protected boolean isRouteDisplayed() {
		return false;
	}

	@Override
	protected void onDestroy() {
		YidongApplication.App.activities.remove(mActivity);
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.back) {
			finish();
		}
	}
}
