/*
 * Displays all marked points of a map module on a Baidu map. onCreate picks the module (the
 * "currentNavigaiton" extra, else the first of the "data" list, else the app's first stored map
 * module) and requests its points. mHandler parses each point into a MapBean with coordinate
 * items, and addPoint keeps the ones with usable coordinates in two parallel lists. A PointOverlay
 * built on those lists draws the markers. Tapping a marker calls showPop, which moves the single
 * shared popup to that point; tapping the popup opens MerchantsActivity for that bean.
 */
package com.yd.ydjidongjiaoyu.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.GeoPoint;
import com.baidu.mapapi.ItemizedOverlay;
import com.baidu.mapapi.MapActivity;
import com.baidu.mapapi.MapView;
import com.baidu.mapapi.OverlayItem;
import com.elfin.jsonparse.JsonObjectParse;
import com.yd.ydjidongjiaoyu.R;
import com.yd.ydjidongjiaoyu.beans.CustomerNavigationBean;
import com.yd.ydjidongjiaoyu.beans.LatiLongtiBean;
import com.yd.ydjidongjiaoyu.beans.MapBean;
import com.yd.ydjidongjiaoyu.http.HttpInterface;
import com.yd.ydjidongjiaoyu.model.YidongApplication;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/***
 * 地图（模块 tid 102）：取地图模块的所有标注点，点标注弹出名称、地址，点弹窗进入详情
 */
public class JZMapActivity extends MapActivity implements View.OnClickListener {
	JZMapActivity mActivity;
	TextView headTitleTv, backBtn, nameTxt, addressTxt;
	View mPopView;
	MapView mapView;
	ProgressDialog progressDialog;
	CustomerNavigationBean currentNavigaiton;
	/**
	 * mDatas and mGeoList are parallel: addPoint appends to both together, so index i in one
	 * matches index i in the other, and showPop and PointOverlay rely on this.
	 */
	ArrayList<MapBean> mDatas = new ArrayList<MapBean>();
	ArrayList<OverlayItem> mGeoList = new ArrayList<OverlayItem>();

	@SuppressLint("HandlerLeak")
	public Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			String content = msg.getData().getString("msg");
			// The dialog is dismissed at the top of every reply, including empty ones, before any
			// early return.
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
			if (content == null || content.equals("")) {
				makeToast("暂无数据!");
				return;
			}
			if (msg.what == 1) { // 地图上的所有标注
				try {
					JSONArray data = new JSONArray(content);
					for (int i = 0; i < data.length(); i++) {
						JSONObject json = data.getJSONObject(i);
						// Each array element is parsed twice: once whole into a MapBean, and once
						// for its "map" array, which becomes the bean's coordinate list; a missing
						// "map" gives an empty list.
						MapBean bean = (MapBean) new JsonObjectParse(json.toString(), MapBean.class).getObj();
						ArrayList<LatiLongtiBean> itemList = new ArrayList<LatiLongtiBean>();
						JSONArray array = json.optJSONArray("map");
						for (int j = 0; array != null && j < array.length(); j++) {
							itemList.add((LatiLongtiBean) new JsonObjectParse(array.getJSONObject(j).toString(),
									LatiLongtiBean.class).getObj());
						}
						bean.setLatiLongtiBeans(itemList);
						// Points without usable coordinates are skipped inside addPoint, so
						// mGeoList can end up shorter than the JSON array.
						addPoint(bean);
					}
					// When no point survived, no overlay is added, so animateTo and showPop are
					// never reached with an empty list.
					if (mGeoList.size() == 0) {
						makeToast("暂无标注");
						return;
					}
					Drawable marker = getResources().getDrawable(R.drawable.location);
					marker.setBounds(0, 0, marker.getIntrinsicWidth(), marker.getIntrinsicHeight());
					// The overlay is built only after mGeoList is complete, because PointOverlay
					// populates itself from that list in its constructor.
					mapView.getOverlays().add(new PointOverlay(marker));
					mapView.getController().animateTo(mGeoList.get(0).getPoint());
					// The first kept point is centred and its popup opened without a tap.
					showPop(0);
				} catch (JSONException e) {
					e.printStackTrace();
					makeToast("网络不给力，请检查网络!");
				}
			}
		}
	};

	@SuppressWarnings("unchecked")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_map);
		mActivity = this;
		YidongApplication.App.activities.add(mActivity);
		initUI();

		YidongApplication app = (YidongApplication) getApplication();
		if (app.mBMapManager == null) {
			app.mBMapManager = new BMapManager(getApplication());
			app.mBMapManager.init(YidongApplication.mStrKey, new YidongApplication.MyGeneralListener());
		}
		app.mBMapManager.start();
		super.initMapActivity(app.mBMapManager);
		mapView = (MapView) findViewById(R.id.mapview);
		mapView.setBuiltInZoomControls(true);
		mapView.getController().setZoom(14);
		mapView.addView(mPopView, new MapView.LayoutParams(MapView.LayoutParams.WRAP_CONTENT,
				MapView.LayoutParams.WRAP_CONTENT, null, MapView.LayoutParams.TOP_LEFT));
		mPopView.setVisibility(View.INVISIBLE);

		String titleName = getIntent().getStringExtra("name");
		// The title falls back to the fixed map title when the "name" extra is null or empty.
		headTitleTv.setText(titleName == null || titleName.equals("") ? "地图" : titleName);
		ArrayList<CustomerNavigationBean> datas = (ArrayList<CustomerNavigationBean>) getIntent()
				.getSerializableExtra("data");
		currentNavigaiton = (CustomerNavigationBean) getIntent().getSerializableExtra("currentNavigaiton");
		if (currentNavigaiton == null && datas != null && datas.size() > 0) {
			currentNavigaiton = datas.get(0);
		}
		if (currentNavigaiton == null && YidongApplication.App.getMaps() != null
				&& YidongApplication.App.getMaps().size() > 0) {
			currentNavigaiton = YidongApplication.App.getMaps().get(0);
		}
		// With no module at all, the request is never sent and no progress dialog is shown.
		if (currentNavigaiton == null) {
			makeToast("暂无数据!");
			return;
		}
		progressDialog = ProgressDialog.show(this, null, "加载中...");
		HttpInterface.getMap(this, mHandler, 1, 1, currentNavigaiton.getId_N());
	}

	protected void initUI() {
		findViewById(R.id.lr).setVisibility(View.GONE);
		findViewById(R.id.title_lay).setVisibility(View.GONE);
		findViewById(R.id.top_right).setVisibility(View.INVISIBLE);
		headTitleTv = (TextView) findViewById(R.id.head_title);
		backBtn = (TextView) findViewById(R.id.back);
		backBtn.setOnClickListener(this);
		// The popup is inflated without a parent; onCreate attaches it to the MapView, so initUI
		// must run before that.
		mPopView = LayoutInflater.from(this).inflate(R.layout.sportke_gym_address, null);
		nameTxt = (TextView) mPopView.findViewById(R.id.gym_name);
		addressTxt = (TextView) mPopView.findViewById(R.id.gym_address);
		mPopView.findViewById(R.id.tel).setVisibility(View.GONE);
	}

	/** item_id 0 为经度，1 为纬度 */
	void addPoint(MapBean bean) {
		double lat = 0, lng = 0;
		// Item id "0" sets the longitude and "1" the latitude; repeated ids overwrite, so the last
		// of each wins, and any other id is ignored.
		for (LatiLongtiBean l : bean.getLatiLongtiBeans()) {
			try {
				if ("0".equals(l.getItem_id())) {
					lng = Double.parseDouble(l.getItem_name());
				} else if ("1".equals(l.getItem_id())) {
					lat = Double.parseDouble(l.getItem_name());
				}
			} catch (NumberFormatException e) {
				return;
			}
		}
		// A point is skipped only when both values are 0, so a single missing coordinate still
		// yields a marker with that axis at 0; lat 30.5 and lng 114.3 give GeoPoint(30500000,
		// 114300000).
		if (lat == 0 && lng == 0) {
			return;
		}
		mDatas.add(bean);
		mGeoList.add(new OverlayItem(new GeoPoint((int) (lat * 1e6), (int) (lng * 1e6)), bean.getTitle(),
				bean.getAddress()));
	}

	/** 在标注上弹出名称、地址，点弹窗进入详情 */
	void showPop(int index) {
		// index must be valid in both parallel lists; BOTTOM_CENTER puts the popup's bottom centre
		// on the point, so it appears above the marker.
		final MapBean bean = mDatas.get(index);
		mapView.updateViewLayout(mPopView, new MapView.LayoutParams(MapView.LayoutParams.WRAP_CONTENT,
				MapView.LayoutParams.WRAP_CONTENT, mGeoList.get(index).getPoint(), MapView.LayoutParams.BOTTOM_CENTER));
		nameTxt.setText(bean.getTitle());
		addressTxt.setText(bean.getAddress());
		mPopView.setVisibility(View.VISIBLE);
		// A new listener replaces the previous one on each call, so the popup opens the bean it
		// last showed.
		mPopView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The bean travels as the serializable "clickedBean" extra, with its title as
				// "titlename".
				Intent intent = new Intent(mActivity, MerchantsActivity.class);
				intent.putExtra("titlename", bean.getTitle());
				Bundle b = new Bundle();
				b.putSerializable("clickedBean", bean);
				intent.putExtras(b);
				startActivity(intent);
				overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
			}
		});
	}

	/** 地图标注 */
	class PointOverlay extends ItemizedOverlay<OverlayItem> {
		PointOverlay(Drawable marker) {
			// boundCenterBottom sets the marker bounds so that the drawable's bottom centre sits
			// on the point.
			super(boundCenterBottom(marker));
			populate();
		}

		@Override
		protected OverlayItem createItem(int i) {
			return mGeoList.get(i);
		}

		@Override
		public int size() {
			return mGeoList.size();
		}

		@Override
		protected boolean onTap(int index) {
			// The tapped item is focused and true is returned to mark the tap as consumed.
			setFocus(mGeoList.get(index));
			showPop(index);
			return true;
		}
	}

	void makeToast(String msg) {
		Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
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
