/*
 * Shows the branch locations of one navigation entry on a Baidu map, with a toggle to a list view,
 * and carries the app's bottom menu bar that routes to other modules. onCreate reads the intent
 * extras, builds the views and theme colors, starts the shared BMapManager and asks
 * HttpInterface.getMap for branch data while a progress dialog is shown. mHandler turns the JSON
 * reply into MapBean objects with one GeoPoint each, then adds a marker overlay and a popup for
 * the first branch. Several popup views, the map view and clickBean are static fields, so they can
 * be reached without an instance of the activity. onResume and onPause pair up location updates
 * and the map manager's start and stop.
 */
package com.yd.ydjidongjiaoyu.activity;

import static com.yd.ydjidongjiaoyu.model.YidongApplication.App;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.GeoPoint;
import com.baidu.mapapi.LocationListener;
import com.baidu.mapapi.MapActivity;
import com.baidu.mapapi.MapView;
import com.baidu.mapapi.MyLocationOverlay;
import com.elfin.jsonparse.JsonObjectParse;
import com.yd.ydjidongjiaoyu.R;
import com.yd.ydjidongjiaoyu.adapter.MapAdapter;
import com.yd.ydjidongjiaoyu.adapter.NavigationGridAdapter;
import com.yd.ydjidongjiaoyu.beans.CustomerNavigationBean;
import com.yd.ydjidongjiaoyu.beans.LatiLongtiBean;
import com.yd.ydjidongjiaoyu.beans.MapBean;
import com.yd.ydjidongjiaoyu.google.core.CaptureActivity;
import com.yd.ydjidongjiaoyu.http.HttpInterface;
import com.yd.ydjidongjiaoyu.model.YidongApplication;
import com.yd.ydjidongjiaoyu.tools.MyUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extending the Baidu MapActivity is why onCreate passes the shared BMapManager to initMapActivity
 * and why isRouteDisplayed is overridden. The activity itself is the click listener for the popup
 * phone icon and the top-right button.
 */
public class BranchActivity extends MapActivity implements OnClickListener{


	Button topRightBtn;
	/**
	 * Static popup text views. They live inside mPopView, not the activity layout, and are filled
	 * for the first branch when data arrives.
	 */
	static  TextView nameTxt;
	static  TextView addressTxt;
	/**
	 * Phone icon inside the popup; its clicks land in onClick under R.id.tel.
	 */
	static ImageView telBtn;
	GridView gd;
	/**
	 * The navigation entry whose id is sent to HttpInterface.getMap. It comes from the intent or,
	 * when that extra is absent, from the first entry of navigationDatas.
	 */
	CustomerNavigationBean currentNavigaiton;
	TextView headTitleTv;
	public TextView tv0, tv1, tv2, tv3, tv4, tv5;
	public ImageView icon0, icon1, icon2, icon3, icon4,icon5;
LinearLayout menu0;
/**
 * botto is assigned in inintWhichC, not in initBottomLayout like the other menu fields.
 */
LinearLayout menu1, menu2, menu3, menu4, menu5,botto;
	Drawable marker;
	MyLocationOverlay mLocationOverlay;
	/**
	 * Read by onClick for the phone button. Nothing in this class assigns it, and while it is null
	 * the button only shows a toast.
	 */
	static MapBean clickBean;
	String titleName;
	ListView mListView;
	MapAdapter mAdapter;
	/**
	 * Branches parsed from the server reply. Only entries that carried a "map" coordinate array
	 * are added, and both the list view and the marker overlay read this list.
	 */
	ArrayList<MapBean> mDatas = new ArrayList<MapBean>();
	BranchActivity mActivity;
	/**
	 * Navigation entries passed in under the "data" extra, the same key the bottom menus use when
	 * they start another activity.
	 */
	ArrayList<CustomerNavigationBean> navigationDatas = new ArrayList<CustomerNavigationBean>();
	/**
	 * Popup layout for the selected branch. It is inflated in initUI and added to mapView as a
	 * child view once data arrives.
	 */
	static View mPopView = null;
	 /**
	  * Stays null until onCreate assigns it; onResume registers it only when it is non-null.
	  */
	 LocationListener mLocationListener = null;

	/**
	 * One GeoPoint per entry of mDatas, in the same order, handed to the marker overlay.
	 */
	public List<GeoPoint> listGeoPoints =  new ArrayList<GeoPoint>();
	/**
	 * Latest device position in microdegrees, written by the location listener.
	 */
	GeoPoint pt;
	
	 /**
	  * Assigned in onCreate and used by mHandler to attach the popup and the marker overlay.
	  */
	 static MapView mapView;
	 
	/**
	 * 1 while the map is shown, 2 while the branch list is shown; the top-right button flips it.
	 */
	int modelFlag = 1;
	
	/**
	 * Must run after mActivity is set, because the popup inflater and MapAdapter take it as
	 * context. The launching intent must carry extras with "name", and a non-empty "data" list
	 * whenever "currentNavigaiton" is missing, since getExtras() and get(0) are dereferenced
	 * without checks.
	 */
	protected void initUI(){
		 
		titleName = this.getIntent().getExtras().getString("name");
		navigationDatas = (ArrayList<CustomerNavigationBean>) this.getIntent().getSerializableExtra("data");
		currentNavigaiton = (CustomerNavigationBean) getIntent().getSerializableExtra("currentNavigaiton");
		 // The fallback picks the first navigation entry and marks it clicked, so the entry is
		 // flagged as selected the same way as an entry passed in.
		 if(currentNavigaiton ==null){
			 currentNavigaiton =navigationDatas.get(0);
			 navigationDatas.get(0).setClicked(true);
		 }
		gd = (GridView)findViewById(R.id.gd);
		headTitleTv = (TextView)findViewById(R.id.head_title);
		headTitleTv.setText(titleName);
		// Inflated with a null parent, so it has no layout params until mHandler adds it to
		// mapView with MapView.LayoutParams.
		mPopView = LayoutInflater.from(mActivity).inflate(R.layout.sportke_gym_address, null);
	
		 telBtn=(ImageView)mPopView.findViewById(R.id.tel);
		nameTxt = (TextView)mPopView.findViewById(R.id.gym_name);
		addressTxt = (TextView)mPopView.findViewById(R.id.gym_address);
		topRightBtn = (Button)findViewById(R.id.top_right);
		
		
		topRightBtn.setOnClickListener(this);
		telBtn.setOnClickListener(this);
		
		mListView = (ListView)findViewById(R.id.listview);
		
		// Starts as an empty adapter. The top-right button later swaps in a new adapter loaded
		// with mDatas.
		mAdapter = new MapAdapter(mActivity);
		mListView.setAdapter(mAdapter);
	}
	
	
	  
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must come before setContentView; Android throws if a window feature
		// is requested after the content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_branch);
		// mActivity must be set before initUI and initBottomLayout, which use it as context and as
		// the target of click handlers.
		mActivity = this;
		initUI();
		// initBottomLayout binds menu0–menu4 and the tv/icon fields that refreshBottomLay and
		// initBottomButtonData rely on, so it has to run first.
		initBottomLayout();
		
		inintWhichC(1);
		// The style bean's home-menu visibility is applied only when this is not the first entry
		// into the app.
		if(!App.isFirstComeIn){
		refreshBottomLay();
		}
		// Also called at the end of initBottomLayout. Repeating it only sets the same backgrounds
		// and labels again.
		initBottomButtonData();
		YidongApplication app = (YidongApplication) this.getApplication();
		App.activities.add(mActivity);
		// The manager is application-wide. It is created and initialized only when no earlier
		// screen has done so, and it is started on every create.
		if (app.mBMapManager == null) {
			app.mBMapManager = new BMapManager(this.getApplication());
			app.mBMapManager.init("YOUR_BAIDU_MAP_KEY",
					new YidongApplication.MyGeneralListener());
		}
		app.mBMapManager.start();
		super.initMapActivity(app.mBMapManager);
		mapView = (MapView) findViewById(R.id.mapview);
		mapView.setBuiltInZoomControls(true);
		mapView.setDrawOverlayWhenZooming(true);
		// Level 14 is only the starting zoom; the built-in controls let the user change it.
		mapView.getController().setZoom(14);
		
		// The listener only records the fix in YidongApplication's static coordinates and in pt.
		// It is registered in onResume and removed in onPause.
		mLocationListener = new LocationListener() {
			@Override
			public void onLocationChanged(Location location) {
				if (location != null) {
				    YidongApplication.currentLongitude = location.getLongitude();
					YidongApplication.currentLatitude = location.getLatitude();
					
					
					
					 // GeoPoint takes integer microdegrees. Latitude 39.9 becomes 39900000 after
					 // multiplying by 1E6 and truncating.
					 pt = new GeoPoint((int) (location.getLatitude() * 1E6),
						        (int) (location.getLongitude() * 1E6));
					System.out.println("pt--->" + pt.toString());
				}
			}
		};
		
		// Added as an overlay now, but location and compass are only enabled in onResume, which
		// runs after onCreate.
		mLocationOverlay = new MyLocationOverlay(mActivity, mapView);
		mapView.getOverlays().add(mLocationOverlay);
		
		// The dialog stays up until mHandler reaches case 1, case 4 or the empty-message branch,
		// each of which calls closeProgress.
		showProgress();
		HttpInterface.getMap(this, mHandler, 1, 1, currentNavigaiton.getId_N());
	}
	
	 
	 /**
	  * Short toast anchored at the bottom of the screen and raised 50 pixels from the edge.
	  */
	 protected void makeToast(String msg) {
			Toast toast = Toast.makeText(this, msg, Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.BOTTOM, 0, 50);
			toast.show();
	 }
	 
	 /**
	  * Hides the area views for the index screens, then applies the stored theme color to the
	  * header, bottom bars, login header and submit button. Only i == 1 does anything beyond
	  * theming; the i == 0 branch is empty.
	  */
	 public void inintWhichC(int i){
			TextView area = (TextView) this.findViewById(R.id.area);
			TextView are = (TextView) this.findViewById(R.id.are);
			if (i == 0) {

			} else if (i == 1) {
				// getLocalClassName gives the class name relative to the app package. The area and
				// are views are hidden only when it equals one of these fixed names.
				if (mActivity.getLocalClassName().equals("SindexActivity")||
						mActivity.getLocalClassName().equals("IndexActivity")
						|| mActivity.getLocalClassName().equals("ImgindexActivity")
						|| mActivity.getLocalClassName().equals("TextIndexActivity")
						|| mActivity.getLocalClassName().equals("LindexActivity")) {
					area.setVisibility(View.GONE);
					are.setVisibility(View.GONE);
				}
				if (mActivity.getLocalClassName().equals("ListActivity")) {
					area.setVisibility(View.GONE);
					are.setVisibility(View.GONE);
				}
				}
			
			// The preference value is stored into App first, so App.getColor below returns it.
			SharedPreferences setting = mActivity	                                      	.getSharedPreferences("app_setting_msg", MODE_PRIVATE);
			String themeColor = setting.getString("themeColor", "");
			App.setColor(themeColor);
	       
	         RelativeLayout head = (RelativeLayout) this.findViewById(R.id.head);
	         LinearLayout layout = (LinearLayout) this.findViewById(R.id.load);
	         botto = (LinearLayout) this.findViewById(R.id.botto);
			 LinearLayout ui_bottom = (LinearLayout) this.findViewById(R.id.bottom);
			 RelativeLayout login_head = (RelativeLayout) this.findViewById(R.id.login_head);
			 Button themeButton = (Button) this.findViewById(R.id.submit);

			// Only the last seven characters are used, so a stored value such as "x#3366CC" yields
			// "#3366CC". Color.parseColor throws IllegalArgumentException for text that is not a
			// color, so the stored value has to end in a full "#RRGGBB" code.
			if(!App.getColor().isEmpty()&&
					App.getColor()!=null&&
						App.getColor().length()>0){
			    themeColor = App.getColor().substring((App.getColor().length() - 7),
							App.getColor().length());
					   Log.w("getColor————>",themeColor);

				// Each view is null-checked because findViewById returns null when the current
				// layout lacks that id.
				if (head != null) {
					head.setBackgroundColor(Color.parseColor(themeColor));
				}
				if (botto!= null) {
					botto.setBackgroundColor(Color.parseColor(themeColor));
				}
				if (ui_bottom!= null) {
					ui_bottom.setBackgroundColor(Color.parseColor(themeColor));
				}
				if (login_head!= null) {
					login_head.setBackgroundColor(Color.parseColor(themeColor));
				}
				if (themeButton!= null) {
					themeButton.setBackgroundColor(Color.parseColor(themeColor));
				}
				
			}else{
				// With no stored color, only the header and botto fall back to the orange
				// resource; the other three views keep their layout backgrounds.
				if (head != null) {
					head.setBackgroundColor(mActivity.getResources().getColor(R.color.orange));
				}
				
				if (botto!= null) {
					botto.setBackgroundColor(mActivity.getResources().getColor(R.color.orange));
				}
			
			}
	 }
	 
	 
		/**
		 * Highlights the bottom menu whose module matches App.geteventid(), compared with the id
		 * of the first customer item of each of the four index beans, and clears the others. With
		 * no match all five lose their color; with a null id nothing changes. It needs menu0–menu4
		 * from initBottomLayout and non-empty customer data in all four beans, because get(0) is
		 * called unchecked.
		 */
		public void initb() {
			String eventId = App.geteventid();
			if (eventId != null) {
				Log.e("haoiiiiii",
						eventId
								+ "++++++++"
								+ App.getIndexOneBean().getCustomerData()
										.get(0).getId_N()
								+ "++++++++"
								+ App.getIndexTwoBean().getCustomerData()
										.get(0).getId_N()
								+ "++++++++"
								+ App.getIndexThreeBean().getCustomerData()
										.get(0).getId_N()
								+ "++++++++"
								+ App.getIndexFourBean().getCustomerData()
										.get(0).getId_N());
			}
			// The branches are tested in order from the first to the fourth bean, so when two
			// beans share an id the earlier menu wins.
			if (eventId != null) {
				if (eventId.equals(App.getIndexOneBean().getCustomerData().get(0)
						.getId_N())) {
					Log.e("haoiiiiii",
							eventId
									+ "++++++++"
									+ App.getIndexOneBean().getCustomerData()
											.get(0).getId_N());
					menu0.setBackgroundColor(0);
					menu4.setBackgroundColor(0);
					menu2.setBackgroundColor(0);
					menu3.setBackgroundColor(0);
					menu1.setBackgroundColor(R.drawable.beijing);
				} else if (eventId.equals(App.getIndexTwoBean().getCustomerData()
						.get(0).getId_N())) {
					Log.e("haoiiiiii",
							eventId
									+ "++++++++"
									+ App.getIndexTwoBean().getCustomerData()
											.get(0).getId_N());
					menu0.setBackgroundColor(0);
					menu1.setBackgroundColor(0);
					menu4.setBackgroundColor(0);
					menu3.setBackgroundColor(0);
					menu2.setBackgroundColor(R.drawable.beijing);
				} else if (eventId.equals(App.getIndexThreeBean().getCustomerData()
						.get(0).getId_N())) {
					Log.e("haoiiiiii",
							eventId
									+ "++++++++"
									+ App.getIndexThreeBean().getCustomerData()
											.get(0).getId_N());
					menu0.setBackgroundColor(0);
					menu1.setBackgroundColor(0);
					menu2.setBackgroundColor(0);
					menu4.setBackgroundColor(0);
					menu3.setBackgroundColor(R.drawable.beijing);
				} else if (eventId.equals(App.getIndexFourBean().getCustomerData()
						.get(0).getId_N())) {
					Log.e("haoiiiiii",
							eventId
									+ "++++++++"
									+ App.getIndexFourBean().getCustomerData()
											.get(0).getId_N());
					menu0.setBackgroundColor(0);
					menu1.setBackgroundColor(0);
					menu2.setBackgroundColor(0);
					menu3.setBackgroundColor(0);
					menu4.setBackgroundColor(R.drawable.beijing);
				}

				else {

					menu0.setBackgroundColor(0);
					menu1.setBackgroundColor(0);
					menu2.setBackgroundColor(0);
					menu3.setBackgroundColor(0);
					menu4.setBackgroundColor(0);
				}
			}
		}
	
	 
	 
	 
	    /**
	     * setContentView runs after showDialog because progressDialog is only assigned inside
	     * onCreateDialog. On later calls showDialog reuses the dialog it already created.
	     */
	    public void showProgress(){
	    	showDialog(1);
	    	progressDialog.setContentView(R.layout.refreshicon);

	    }
		/**
		 * Calling it again is harmless, because it dismisses only when the dialog exists and is
		 * showing.
		 */
		public void closeProgress(){
			if(progressDialog !=null && progressDialog.isShowing()){
				dismissDialog(1);
			}
		}
	    
	    
		/**
		 * Assigned by onCreateDialog for id 1 and checked by closeProgress.
		 */
		public ProgressDialog progressDialog = null;


		@Override
		protected Dialog onCreateDialog(int id) {
			Dialog dialog = null;
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			switch(id)
			 {
			 case 1:
				 progressDialog  = new ProgressDialog(this);
				 dialog = progressDialog;
			 break;
			 
			 }
			
			return dialog;
		}
	 
	 
		/**
		 * The no-argument Handler constructor binds to the looper of the constructing thread.
		 * Field initialisation runs when the activity is constructed on the main thread, so
		 * messages are handled there and can touch views. Each message carries its payload as the
		 * "msg" string in its data bundle.
		 */
		public Handler mHandler = new Handler() {

			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				Bundle b = msg.getData();
				String jsonStr = b.getString("msg");
				// An empty "msg" string only closes the progress dialog; a null string falls
				// through to the switch.
				if (jsonStr != null && jsonStr.equals("")) {
					makeToast(jsonStr);
					closeProgress();
				} else {
				switch (msg.what) {
				case 1:
					closeProgress();
					try {
					
						// The reply must be a JSON array. Any other body throws JSONException and
						// lands in the catch, which shows a network toast.
						JSONArray jsonArray  =  new JSONArray(jsonStr);
						if(jsonArray.length()>0){
							for(int i =0;i<jsonArray.length();i++){
								JSONObject jsonobj  = jsonArray.getJSONObject(i);
								// Each element is mapped onto MapBean by JsonObjectParse. The
								// "map" array is parsed separately into LatiLongtiBean items and
								// attached to the bean.
								JsonObjectParse pare = new JsonObjectParse(jsonobj.toString(), MapBean.class);
								MapBean mapBean = (MapBean) pare.getObj();
								if(jsonobj.has("map")){
									JSONArray jsonmapArray = jsonobj.getJSONArray("map");
									ArrayList<LatiLongtiBean> coordinates =  new ArrayList<LatiLongtiBean>();
									for(int j =0;j<jsonmapArray.length();j++){
										JSONObject mapobj = jsonmapArray.getJSONObject(j);
										JsonObjectParse pare2 = new JsonObjectParse(mapobj.toString(), LatiLongtiBean.class);
										LatiLongtiBean latiLongtiBean = (LatiLongtiBean) pare2.getObj();
										coordinates.add(latiLongtiBean);
									}
									mapBean.setLatiLongtiBeans(coordinates);
									// Only beans with a "map" array are kept. The toast below
									// fires once for every element that lacks coordinates.
									mDatas.add(mapBean);
								}else{
									makeToast("数据中没有包含经纬度信息...");
								}
							}
							// Every kept bean gets exactly one GeoPoint, which keeps listGeoPoints
							// aligned with mDatas by index.
							for(int iii = 0;iii<mDatas.size();iii++){
									// The zero defaults stay when an id is missing, which places
									// that marker at latitude 0, longitude 0.
									double latitude = 0,longtitude = 0;
									ArrayList<LatiLongtiBean> coordinates = mDatas.get(iii).getLatiLongtiBeans();
									// item_id "0" carries the longitude, "1" the latitude
									for (int ii = 0; ii < coordinates.size(); ii++) {
										if ((coordinates.get(ii).getItem_id()).equals("0")) {
											longtitude = Double.parseDouble(coordinates.get(ii).getItem_name());
										} else if ((coordinates.get(ii).getItem_id()).equals("1")) {
											latitude = Double.parseDouble(coordinates.get(ii).getItem_name());
										}
									}
									// Example: item "0" = "116.39" and item "1" = "39.91" give
									// GeoPoint(39910000, 116390000).
									GeoPoint pt = new GeoPoint((int) (latitude * 1E6),
									        (int) (longtitude * 1E6));
									listGeoPoints.add(pt);
							}
							// A drawable's bounds start empty, so setBounds gives the marker its
							// intrinsic size before the overlay draws it.
							marker = getResources().getDrawable(R.drawable.location);
							marker.setBounds(0, 0, marker.getIntrinsicWidth(),
									marker.getIntrinsicHeight());
							// TOP_LEFT alignment with a null GeoPoint. The popup is attached
							// hidden and only made visible once it is filled below.
							MapView.LayoutParams geoLP = new MapView.LayoutParams(
									MapView.LayoutParams.WRAP_CONTENT,
									MapView.LayoutParams.WRAP_CONTENT, null,
									MapView.LayoutParams.TOP_LEFT);
							mapView.addView(mPopView,geoLP);
							mPopView.setVisibility(View.INVISIBLE);
							// BranchOverItemT receives the marker, the activity and the two
							// index-aligned lists.
							mapView.getOverlays().add(
									new BranchOverItemT(marker, mActivity,listGeoPoints,mDatas));
							
							
							// Centers the map on the first branch.
							if (listGeoPoints != null && listGeoPoints.size() > 0) {
								mapView.getController().animateTo(listGeoPoints.get(0));
							}
							// The first branch's popup is opened and filled right away. Tapping it
							// opens MerchantsActivity with that bean under "clickedBean".
							if (mDatas.size() > 0) {
							BranchOverItemT.showPop(0);
							nameTxt.setText(mDatas.get(0).getTitle());
							addressTxt.setText(mDatas.get(0).getAddress());
							// Captured as final for the anonymous listener, so a tap always opens
							// the first branch.
							final MapBean bean = mDatas.get(0);
							nameTxt.setText(bean.getTitle());
							addressTxt.setText(bean.getAddress());
							mPopView.setVisibility(View.VISIBLE);
							mPopView.setOnClickListener(new OnClickListener() {
								
								@Override
								public void onClick(View v) {
										Intent intent = new Intent(mActivity,
												MerchantsActivity.class);
										Bundle b = new Bundle();
										b.putSerializable("clickedBean",
												bean);
										intent.putExtras(b);
										mActivity.startActivity(intent);
										mActivity.overridePendingTransition(
												R.anim.zoomin, R.anim.zoomout);

								}
							});
							
							
							}
						}else{
							makeToast("地图上暂无标点数据!");
						}
					} catch (JSONException e) {
						e.printStackTrace();
						makeToast("网络不给力，请检查网络!");
					}
					
					break;
				// Case 4 shows the network-error string and closes the progress dialog.
				case 4:
					makeToast(getString(R.string.net_error));
					closeProgress();
					break;
				}
				}
			}
		};


		@Override
		protected boolean isRouteDisplayed() {
			return false;
		}

		/**
		 * Undoes onResume: location updates are removed, the overlay's location and compass are
		 * disabled and the manager is stopped. mBMapManager must be non-null, which onCreate and
		 * onResume ensure.
		 */
		protected void onPause() {
			YidongApplication app = (YidongApplication) this.getApplication();
			app.mBMapManager.getLocationManager().removeUpdates(mLocationListener);
			mLocationOverlay.disableMyLocation();
			mLocationOverlay.disableCompass();
			app.mBMapManager.stop();
			super.onPause();
		}

		/**
		 * Recreates the manager if the application has none, though without the init call that
		 * onCreate makes. It then starts the manager, registers the listener and enables the
		 * overlay.
		 */
		protected void onResume() {
			YidongApplication app = (YidongApplication) this.getApplication();
			if (app.mBMapManager == null) {
				app.mBMapManager = new BMapManager(this.getApplication());
			}
			app.mBMapManager.start();
			if (mLocationListener != null) {
				app.mBMapManager.getLocationManager()
						.requestLocationUpdates(mLocationListener);

			}
			mLocationOverlay.enableMyLocation();
			mLocationOverlay.enableCompass();
			app.mBMapManager.start();
			super.onResume();
			

		}
		
		/**
		 * Sizes a GridView so that all items fit in one row. Each item view is built and measured
		 * unconstrained, and 20 pixels are added per item; the grid's current measured width times
		 * one less than the item count is added on top. Example: three items of 80 px on a grid
		 * measured at 0 give 3 × 100 = 300 px and three columns. The adapter must be a
		 * NavigationGridAdapter, or the cast fails; a null adapter returns early.
		 */
		public void setListViewWidthBasedOnChildren(GridView gridview) {
			NavigationGridAdapter listAdapter = (NavigationGridAdapter) gridview.getAdapter();
			if (listAdapter == null) {
				return;
			}
			int width = 0;

			
				int count = listAdapter.getCount();
				for (int i = 0; i < count; i++) {

					View listItem = listAdapter.getView(i, null, gridview);
					listItem.measure(0, 0);

					
					width += listItem.getMeasuredWidth() + 20;
				
				}
				
				ViewGroup.LayoutParams params = gridview.getLayoutParams();


				params.width = width + gridview.getMeasuredWidth()
						* (listAdapter.getCount() -1);
				gridview.setLayoutParams(params); 
				gridview.setNumColumns(listAdapter.getCount());

			

		}
		
		
			/**
			 * Highlights the menu stored in App.which (1–4) and writes the module names from the
			 * index beans into tv1–tv4. A which of 0 or any other value leaves all backgrounds
			 * untouched. tv0 gets the home label only when the first bean exists.
			 */
			public void initBottomButtonData() {
				switch (App.which) {
				case 1:
					menu1.setBackgroundResource(R.drawable.beijing);
					break;
				case 2:
					menu2.setBackgroundResource(R.drawable.beijing);
					break;
				case 3:
					menu3.setBackgroundResource(R.drawable.beijing);
					break;
				case 4:
					menu4.setBackgroundResource(R.drawable.beijing);
					break;
				default:
					break;
				}
					
				if (App.getIndexOneBean() != null) {
					tv0.setText("主页");
					tv1.setText(App.getIndexOneBean().getName());
				}
				if (App.getIndexTwoBean() != null) {
					tv2.setText(App.getIndexTwoBean().getName());
				}
				if (App.getIndexThreeBean() != null) {
					tv3.setText(App.getIndexThreeBean().getName());
				}
				if (App.getIndexFourBean() != null) {
					tv4.setText(App.getIndexFourBean().getName());
				}
				App.getIndexFiveBean();
			}

			/**
			 * Binds menu0–menu4 with their icons and labels, then wires the click routes. Each of
			 * menu1–menu4 stores its index in App.which and dispatches on getTid_N() of the first
			 * customer item of its index bean; menu0 reloads the home index.
			 */
			private void initBottomLayout() {
				menu0 = (LinearLayout) findViewById(R.id.menu0);
				menu1 = (LinearLayout) findViewById(R.id.menu1);
				menu2 = (LinearLayout) findViewById(R.id.menu2);
				menu3 = (LinearLayout) findViewById(R.id.menu3);
				menu4 = (LinearLayout) findViewById(R.id.menu4);

				icon0 = (ImageView) findViewById(R.id.icon0);
				icon1 = (ImageView) findViewById(R.id.icon1);
				icon2 = (ImageView) findViewById(R.id.icon2);
				icon3 = (ImageView) findViewById(R.id.icon3);
				icon4 = (ImageView) findViewById(R.id.icon4);
				tv0 = (TextView) findViewById(R.id.text0);
				tv1 = (TextView) findViewById(R.id.text1);
				tv2 = (TextView) findViewById(R.id.text2);
				tv3 = (TextView) findViewById(R.id.text3);
				tv4 = (TextView) findViewById(R.id.text4);

				initBottomButtonData();

				menu0.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View arg0) {
						
							// Zero makes initBottomButtonData highlight no menu.
							App.which = 0;
							
							new Thread(){
								@Override
								public void run() {
									// Looper.prepare gives the worker thread a looper so Handlers
									// can be created on it. LoadingActivity.getIndex runs on this
									// thread, not the main thread.
									Looper.prepare();
									LoadingActivity.getIndex(mActivity);
									Looper.myLooper().quit();
									Looper.loop();
								}
							}.start();
						
						
					}
				});

				menu1.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View arg0) {
						
						// App.which is set even when the module turns out to have no data.
						App.which = 1;
						Intent intent;
						// App.getIndexOneBean() is dereferenced without a null check here, so the
						// bean must already be loaded. The matches are exact string comparisons,
						// so "1" and "10" stay distinct and "10" reaches AskActivity.
						if (App.getIndexOneBean().getCustomerData() != null
								&& App.getIndexOneBean().getCustomerData()
										.size() > 0) {
							intent = null;
							if (App.getIndexOneBean().getCustomerData().get(0)
									.getTid_N().equals("1")) {
								intent = new Intent(mActivity,
										NewsActivity.class);

							} else if (App.getIndexOneBean().getCustomerData()
									.get(0).getTid_N().equals("2")) {
								intent = new Intent(mActivity,
										AlbumActivity.class);
							} else if (App.getIndexOneBean().getCustomerData()
									.get(0).getTid_N().equals("26")) {
									intent = new Intent(mActivity,
											CircleActivity.class);
						}else if (App.getIndexOneBean().getCustomerData()
								.get(0).getTid_N().equals("27")) {
								intent = new Intent(mActivity,
										VideoModelActivity.class);
					}else if (App.getIndexOneBean().getCustomerData()
									.get(0).getTid_N().equals("3")) {
								intent = new Intent(mActivity,
										CommodityActivity.class);
							} else if (App.getIndexOneBean().getCustomerData()
									.get(0).getTid_N().equals("4")) {
								intent = new Intent(mActivity,
										SignUpActivity.class);

							} else if (App.getIndexOneBean().getCustomerData()
									.get(0).getTid_N().equals("5")) {
								intent = new Intent(mActivity,
										CouponListActivity.class);

							} else if (App.getIndexOneBean().getCustomerData()
									.get(0).getTid_N().equals("6")) {
								intent = new Intent(mActivity,
										MyMapActivity.class);

							} else if (App.getIndexOneBean().getCustomerData()
									.get(0).getTid_N().equals("7")) {
								intent = new Intent(mActivity,
										MessageActivity.class);

							} else if (App.getIndexOneBean().getCustomerData()
									.get(0).getTid_N().equals("8")) {
								intent = new Intent(mActivity,
										AboutUsActivity.class);

							} else if (App.getIndexOneBean().getCustomerData()
									.get(0).getTid_N().equals("9")) {

							} else if (App.getIndexOneBean().getCustomerData()
									.get(0).getTid_N().equals("10")) {
								intent = new Intent(mActivity, AskActivity.class);

							} else if (App.getIndexOneBean().getCustomerData()
									.get(0).getTid_N().equals("11")) {
								intent = new Intent(mActivity,
										OnlineServiceActivity.class);

							} else if (App.getIndexOneBean().getCustomerData()
									.get(0).getTid_N().equals("12")) {
								intent = new Intent(mActivity,
										NewsCommentActivity.class);

							} else if (App.getIndexOneBean().getCustomerData()
									.get(0).getTid_N().equals("13")) {
								intent = new Intent(mActivity,
										FAQActivity.class);

							} else if (App.getIndexOneBean().getCustomerData()
									.get(0).getTid_N().equals("17")) {
								intent = new Intent(mActivity,
										OnePagerActivity.class);
							} else if (App.getIndexOneBean().getCustomerData()
									.get(0).getTid_N().equals("18")) {
								intent = new Intent(mActivity,
										AdListActivity.class);
							} else if (App.getIndexOneBean().getCustomerData()
									.get(0).getTid_N().equals("24")) {
								intent = new Intent(mActivity,
										ThreeAlbumActivity.class);
							} else if (App.getIndexOneBean().getCustomerData()
									.get(0).getTid_N().equals("21")) {
								// Code 21 shares a download link built from the style bean's
								// wxurl, or a string resource when no style bean is loaded.
								String shareContent = "";
								if (App.getStyleBean() != null) {
									shareContent = "APP下载地址:"
											+ App.getStyleBean().getWxurl();
								} else {
									shareContent = mActivity.getResources()
											.getString(R.string.share_content);
								}
								MyUtil.share(mActivity.getResources()
										.getString(R.string.share_title),
										shareContent, mActivity);
							} else if (App.getIndexOneBean().getCustomerData()
									.get(0).getTid_N().equals("22")) {
							} else if (App.getIndexOneBean().getCustomerData()
									.get(0).getTid_N().equals("25")) {
								// Codes 25, 23 and 20 start their screen directly, without the
								// data extras and without finishing this activity.
								Intent intent_1 = new Intent(mActivity,
										CaptureActivity.class);
								startActivity(intent_1);
								overridePendingTransition(R.anim.zoomin,
										R.anim.zoomout);
							} else if (App.getIndexOneBean().getCustomerData()
									.get(0).getTid_N().equals("23")) {
								Intent intent_1 = new Intent(mActivity,
										DemensionalCodeActivity.class);
								startActivity(intent_1);
								overridePendingTransition(R.anim.zoomin,
										R.anim.zoomout);
							} else if (App.getIndexOneBean().getCustomerData()
									.get(0).getTid_N().equals("20")) {
								// The shopping cart opens with a freshly generated key under
								// "cartkey".
								String cartkey = MyUtil.generateCarKey();
								Intent intent_1 = new Intent(mActivity,
										ShoppingCarActivity.class);
								intent_1.putExtra("cartkey", cartkey);
								startActivity(intent_1);
								overridePendingTransition(R.anim.zoomin,
										R.anim.zoomout);
							}
							// Codes 9, 21, 22, 23, 25 and 20 and any unlisted code leave intent
							// null, so this activity stays open. Otherwise the chosen screen gets
							// the bean's customer list under "data" and its name under "name", the
							// same keys initUI reads, and this activity finishes.
							if (intent != null) {
								Bundle b = new Bundle();
								b.putSerializable("data",
										(Serializable) App.getIndexOneBean()
												.getCustomerData());
								intent.putExtras(b);
								intent.putExtra("name", App.getIndexOneBean()
										.getName());

								startActivity(intent);
								overridePendingTransition(R.anim.zoomin,
										R.anim.zoomout);
								finish();

							}
						} else {
							Toast.makeText(mActivity, "该模块没有数据", Toast.LENGTH_LONG)
									.show();
						}
					}
				});

				// Same routing as menu1, but against App.getIndexTwoBean(). Testing "26" and "27"
				// before "2" changes nothing, because the matches are exact.
				menu2.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View arg0) {
						App.which = 2;
						Intent intent;
						if (App.getIndexTwoBean().getCustomerData() != null
								&& App.getIndexTwoBean().getCustomerData()
										.size() > 0) {
							intent = null;

							if (App.getIndexTwoBean().getCustomerData().get(0)
									.getTid_N().equals("1")) {
								intent = new Intent(mActivity,
										NewsActivity.class);

							} else if (App.getIndexTwoBean().getCustomerData()
									.get(0).getTid_N().equals("26")) {
									intent = new Intent(mActivity,
											CircleActivity.class);
						}else if (App.getIndexTwoBean().getCustomerData()
								.get(0).getTid_N().equals("27")) {
								intent = new Intent(mActivity,
										VideoModelActivity.class);
					}else if (App.getIndexTwoBean().getCustomerData()
									.get(0).getTid_N().equals("2")) {
								intent = new Intent(mActivity,
										AlbumActivity.class);
							} else if (App.getIndexTwoBean().getCustomerData()
									.get(0).getTid_N().equals("3")) {
								intent = new Intent(mActivity,
										CommodityActivity.class);
							} else if (App.getIndexTwoBean().getCustomerData()
									.get(0).getTid_N().equals("4")) {
								intent = new Intent(mActivity,
										SignUpActivity.class);

							} else if (App.getIndexTwoBean().getCustomerData()
									.get(0).getTid_N().equals("5")) {
								intent = new Intent(mActivity,
										CouponListActivity.class);

							} else if (App.getIndexTwoBean().getCustomerData()
									.get(0).getTid_N().equals("6")) {
								intent = new Intent(mActivity,
										MyMapActivity.class);

							} else if (App.getIndexTwoBean().getCustomerData()
									.get(0).getTid_N().equals("7")) {
								intent = new Intent(mActivity,
										MessageActivity.class);

							} else if (App.getIndexTwoBean().getCustomerData()
									.get(0).getTid_N().equals("8")) {
								intent = new Intent(mActivity,
										AboutUsActivity.class);

							} else if (App.getIndexTwoBean().getCustomerData()
									.get(0).getTid_N().equals("9")) {

							} else if (App.getIndexTwoBean().getCustomerData()
									.get(0).getTid_N().equals("10")) {
								intent = new Intent(mActivity, AskActivity.class);

							} else if (App.getIndexTwoBean().getCustomerData()
									.get(0).getTid_N().equals("11")) {
								intent = new Intent(mActivity,
										OnlineServiceActivity.class);

							} else if (App.getIndexTwoBean().getCustomerData()
									.get(0).getTid_N().equals("12")) {
								intent = new Intent(mActivity,
										NewsCommentActivity.class);

							} else if (App.getIndexTwoBean().getCustomerData()
									.get(0).getTid_N().equals("13")) {
								intent = new Intent(mActivity,
										FAQActivity.class);

							} else if (App.getIndexTwoBean().getCustomerData()
									.get(0).getTid_N().equals("17")) {
								intent = new Intent(mActivity,
										OnePagerActivity.class);
							} else if (App.getIndexTwoBean().getCustomerData()
									.get(0).getTid_N().equals("18")) {
								intent = new Intent(mActivity,
										AdListActivity.class);
							} else if (App.getIndexTwoBean().getCustomerData()
									.get(0).getTid_N().equals("24")) {
								intent = new Intent(mActivity,
										ThreeAlbumActivity.class);
							} else if (App.getIndexTwoBean().getCustomerData()
									.get(0).getTid_N().equals("21")) {
								String shareContent = "";
								if (App.getStyleBean() != null) {
									shareContent = "APP下载地址:"
											+ App.getStyleBean().getWxurl();
								} else {
									shareContent = mActivity.getResources()
											.getString(R.string.share_content);
								}
								MyUtil.share(mActivity.getResources()
										.getString(R.string.share_title),
										shareContent, mActivity);
							} else if (App.getIndexTwoBean().getCustomerData()
									.get(0).getTid_N().equals("22")) {
							} else if (App.getIndexTwoBean().getCustomerData()
									.get(0).getTid_N().equals("25")) {
								Intent intent_1 = new Intent(mActivity,
										CaptureActivity.class);
								startActivity(intent_1);
								overridePendingTransition(R.anim.zoomin,
										R.anim.zoomout);
							} else if (App.getIndexTwoBean().getCustomerData()
									.get(0).getTid_N().equals("23")) {
								Intent intent_1 = new Intent(mActivity,
										DemensionalCodeActivity.class);
								startActivity(intent_1);
								overridePendingTransition(R.anim.zoomin,
										R.anim.zoomout);
							} else if (App.getIndexTwoBean().getCustomerData()
									.get(0).getTid_N().equals("20")) {
								String cartkey = MyUtil.generateCarKey();
								Intent intent_1 = new Intent(mActivity,
										ShoppingCarActivity.class);
								intent_1.putExtra("cartkey", cartkey);
								startActivity(intent_1);
								overridePendingTransition(R.anim.zoomin,
										R.anim.zoomout);
							}
							if (intent != null) {
								Bundle b = new Bundle();
								b.putSerializable("data",
										(Serializable) App.getIndexTwoBean()
												.getCustomerData());
								intent.putExtras(b);
								intent.putExtra("name", App.getIndexTwoBean()
										.getName());

								startActivity(intent);
								overridePendingTransition(R.anim.zoomin,
										R.anim.zoomout);
								finish();

							}
						} else {
							Toast.makeText(mActivity, "该模块没有数据", Toast.LENGTH_LONG)
									.show();
						}
					}
				});

				// Same routing for the third bean, with one extra code: "19" opens
				// IndividualCenterActivity.
				menu3.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View arg0) {
						App.which = 3;
						Intent intent;
						if (App.getIndexThreeBean().getCustomerData() != null
								&& App.getIndexThreeBean().getCustomerData()
										.size() > 0) {
							intent = null;

							if (App.getIndexThreeBean().getCustomerData()
									.get(0).getTid_N().equals("1")) {
								intent = new Intent(mActivity,
										NewsActivity.class);

							} else if (App.getIndexThreeBean().getCustomerData()
									.get(0).getTid_N().equals("26")) {
									intent = new Intent(mActivity,
											CircleActivity.class);
						}else if (App.getIndexThreeBean().getCustomerData()
								.get(0).getTid_N().equals("27")) {
								intent = new Intent(mActivity,
										VideoModelActivity.class);
					}else if (App.getIndexThreeBean().getCustomerData()
									.get(0).getTid_N().equals("2")) {
								intent = new Intent(mActivity,
										AlbumActivity.class);
							} else if (App.getIndexThreeBean().getCustomerData()
									.get(0).getTid_N().equals("3")) {
								intent = new Intent(mActivity,
										CommodityActivity.class);
							} else if (App.getIndexThreeBean().getCustomerData()
									.get(0).getTid_N().equals("4")) {
								intent = new Intent(mActivity,
										SignUpActivity.class);

							} else if (App.getIndexThreeBean().getCustomerData()
									.get(0).getTid_N().equals("5")) {
								intent = new Intent(mActivity,
										CouponListActivity.class);

							} else if (App.getIndexThreeBean().getCustomerData()
									.get(0).getTid_N().equals("6")) {
								intent = new Intent(mActivity,
										MyMapActivity.class);

							} else if (App.getIndexThreeBean().getCustomerData()
									.get(0).getTid_N().equals("7")) {
								intent = new Intent(mActivity,
										MessageActivity.class);

							} else if (App.getIndexThreeBean().getCustomerData()
									.get(0).getTid_N().equals("8")) {
								intent = new Intent(mActivity,
										AboutUsActivity.class);

							} else if (App.getIndexThreeBean().getCustomerData()
									.get(0).getTid_N().equals("9")) {

							} else if (App.getIndexThreeBean().getCustomerData()
									.get(0).getTid_N().equals("10")) {
								intent = new Intent(mActivity, AskActivity.class);

							} else if (App.getIndexThreeBean().getCustomerData()
									.get(0).getTid_N().equals("11")) {
								intent = new Intent(mActivity,
										OnlineServiceActivity.class);

							} else if (App.getIndexThreeBean().getCustomerData()
									.get(0).getTid_N().equals("12")) {
								intent = new Intent(mActivity,
										NewsCommentActivity.class);

							} else if (App.getIndexThreeBean().getCustomerData()
									.get(0).getTid_N().equals("13")) {
								intent = new Intent(mActivity,
										FAQActivity.class);

							} else if (App.getIndexThreeBean().getCustomerData()
									.get(0).getTid_N().equals("17")) {
								intent = new Intent(mActivity,
										OnePagerActivity.class);
							} else if (App.getIndexThreeBean().getCustomerData()
									.get(0).getTid_N().equals("18")) {
								intent = new Intent(mActivity,
										AdListActivity.class);
							} else if (App.getIndexThreeBean().getCustomerData()
									.get(0).getTid_N().equals("19")) {
								intent = new Intent(mActivity,
										IndividualCenterActivity.class);
							} else if (App.getIndexThreeBean().getCustomerData()
									.get(0).getTid_N().equals("21")) {
								String shareContent = "";
								if (App.getStyleBean() != null) {
									shareContent = "APP下载地址:"
											+ App.getStyleBean().getWxurl();
								} else {
									shareContent = mActivity.getResources()
											.getString(R.string.share_content);
								}
								MyUtil.share(mActivity.getResources()
										.getString(R.string.share_title),
										shareContent, mActivity);
							} else if (App.getIndexThreeBean().getCustomerData()
									.get(0).getTid_N().equals("22")) {
							} else if (App.getIndexThreeBean().getCustomerData()
									.get(0).getTid_N().equals("25")) {
								Intent intent_1 = new Intent(mActivity,
										CaptureActivity.class);
								startActivity(intent_1);
								overridePendingTransition(R.anim.zoomin,
										R.anim.zoomout);
							} else if (App.getIndexThreeBean().getCustomerData()
									.get(0).getTid_N().equals("23")) {
								Intent intent_1 = new Intent(mActivity,
										DemensionalCodeActivity.class);
								startActivity(intent_1);
								overridePendingTransition(R.anim.zoomin,
										R.anim.zoomout);
							} else if (App.getIndexThreeBean().getCustomerData()
									.get(0).getTid_N().equals("20")) {
								String cartkey = MyUtil.generateCarKey();
								Intent intent_1 = new Intent(mActivity,
										ShoppingCarActivity.class);
								intent_1.putExtra("cartkey", cartkey);
								startActivity(intent_1);
								overridePendingTransition(R.anim.zoomin,
										R.anim.zoomout);
							}
							if (intent != null) {
								Bundle b = new Bundle();
								b.putSerializable("data",
										(Serializable) App
												.getIndexThreeBean()
												.getCustomerData());
								intent.putExtras(b);
								intent.putExtra("name", App
										.getIndexThreeBean().getName());

								startActivity(intent);
								overridePendingTransition(R.anim.zoomin,
										R.anim.zoomout);
								finish();

							}
						} else {
							Toast.makeText(mActivity, "该模块没有数据", Toast.LENGTH_LONG)
									.show();
						}

					}
				});

				// Routing for the fourth bean. Like menu3, it also maps "19" to
				// IndividualCenterActivity.
				menu4.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View arg0) {
						App.which = 4;
						Intent intent;
						if (App.getIndexFourBean().getCustomerData() != null
								&& App.getIndexFourBean().getCustomerData()
										.size() > 0) {
							intent = null;  
							if (App.getIndexFourBean().getCustomerData().get(0)
									.getTid_N().equals("1")) {
								intent = new Intent(mActivity,
										NewsActivity.class);

							} else if (App.getIndexFourBean().getCustomerData()
									.get(0).getTid_N().equals("26")) {
									intent = new Intent(mActivity,
											CircleActivity.class);
						}else if (App.getIndexFourBean().getCustomerData()
								.get(0).getTid_N().equals("27")) {
								intent = new Intent(mActivity,
										VideoModelActivity.class);
					}else if (App.getIndexFourBean().getCustomerData()
									.get(0).getTid_N().equals("2")) {
								intent = new Intent(mActivity,
										AlbumActivity.class);
							} else if (App.getIndexFourBean().getCustomerData()
									.get(0).getTid_N().equals("3")) {
								intent = new Intent(mActivity,
										CommodityActivity.class);
							} else if (App.getIndexFourBean().getCustomerData()
									.get(0).getTid_N().equals("4")) {
								intent = new Intent(mActivity,
										SignUpActivity.class);

							} else if (App.getIndexFourBean().getCustomerData()
									.get(0).getTid_N().equals("5")) {
								intent = new Intent(mActivity,
										CouponListActivity.class);

							} else if (App.getIndexFourBean().getCustomerData()
									.get(0).getTid_N().equals("6")) {
								intent = new Intent(mActivity,
										MyMapActivity.class);

							} else if (App.getIndexFourBean().getCustomerData()
									.get(0).getTid_N().equals("7")) {
								intent = new Intent(mActivity,
										MessageActivity.class);
							} else if (App.getIndexFourBean().getCustomerData()
									.get(0).getTid_N().equals("8")) {
								intent = new Intent(mActivity,
										AboutUsActivity.class);

							} else if (App.getIndexFourBean().getCustomerData()
									.get(0).getTid_N().equals("9")) {

							} else if (App.getIndexFourBean().getCustomerData()
									.get(0).getTid_N().equals("10")) {
								intent = new Intent(mActivity, AskActivity.class);

							} else if (App.getIndexFourBean().getCustomerData()
									.get(0).getTid_N().equals("11")) {
								intent = new Intent(mActivity,
										OnlineServiceActivity.class);

							} else if (App.getIndexFourBean().getCustomerData()
									.get(0).getTid_N().equals("12")) {
								intent = new Intent(mActivity,
										NewsCommentActivity.class);

							} else if (App.getIndexFourBean().getCustomerData()
									.get(0).getTid_N().equals("13")) {
								intent = new Intent(mActivity,
										FAQActivity.class);

							} else if (App.getIndexFourBean().getCustomerData()
									.get(0).getTid_N().equals("17")) {
								intent = new Intent(mActivity,
										OnePagerActivity.class);
							} else if (App.getIndexFourBean().getCustomerData()
									.get(0).getTid_N().equals("18")) {
								intent = new Intent(mActivity,
										AdListActivity.class);
							} else if (App.getIndexFourBean().getCustomerData()
									.get(0).getTid_N().equals("19")) {
								intent = new Intent(mActivity,
										IndividualCenterActivity.class);
							} else if (App.getIndexFourBean().getCustomerData()
									.get(0).getTid_N().equals("21")) {
								String shareContent = "";
								if (App.getStyleBean() != null) {
									shareContent = "APP下载地址:"
											+ App.getStyleBean().getWxurl();
								} else {
									shareContent = mActivity.getResources()
											.getString(R.string.share_content);
								}
								MyUtil.share(mActivity.getResources()
										.getString(R.string.share_title),
										shareContent, mActivity);
							} else if (App.getIndexFourBean().getCustomerData()
									.get(0).getTid_N().equals("22")) {
							} else if (App.getIndexFourBean().getCustomerData()
									.get(0).getTid_N().equals("25")) {
								Intent intent_1 = new Intent(mActivity,
										CaptureActivity.class);
								startActivity(intent_1);
								overridePendingTransition(R.anim.zoomin,
										R.anim.zoomout);
							} else if (App.getIndexFourBean().getCustomerData()
									.get(0).getTid_N().equals("23")) {
								Intent intent_1 = new Intent(mActivity,
										DemensionalCodeActivity.class);
								startActivity(intent_1);
								overridePendingTransition(R.anim.zoomin,
										R.anim.zoomout);
							} else if (App.getIndexFourBean().getCustomerData()
									.get(0).getTid_N().equals("20")) {
								String cartkey = MyUtil.generateCarKey();
								Intent intent_1 = new Intent(mActivity,
										ShoppingCarActivity.class);
								intent_1.putExtra("cartkey", cartkey);
								startActivity(intent_1);
								overridePendingTransition(R.anim.zoomin,
										R.anim.zoomout);
							}

							if (intent != null) {
								Bundle b = new Bundle();
								b.putSerializable("data",
										(Serializable) App.getIndexFourBean()
												.getCustomerData());
								intent.putExtras(b);
								intent.putExtra("name", App.getIndexFourBean()
										.getName());

								startActivity(intent);
								overridePendingTransition(R.anim.zoomin,
										R.anim.zoomout);
								finish();

							}
						} else {
							Toast.makeText(mActivity, "该模块没有数据", Toast.LENGTH_LONG)
									.show();
						}

					}
				});

			}


				@Override
				public void onClick(View v) {
					
					switch(v.getId()){
					case R.id.tel:
					{
						if(!MyUtil.checkNet(mActivity)){
							makeToast("网络不给力，请检查网络");
							return ;
						}
						// clickBean must be non-null and have a non-empty phone. The ACTION_DIAL
						// intent opens the dialer prefilled with "tel:" plus the number and does
						// not place the call itself.
						if(clickBean!=null){
							if(clickBean.getPhone()!=null&&clickBean.getPhone().length()>0){
								Intent intent_phone = new Intent();
	                            intent_phone.setAction("android.intent.action.DIAL");
	                            intent_phone.setData(Uri.parse("tel:"+clickBean.getPhone()));
	                            mActivity.startActivity(intent_phone);
	    						mActivity.overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
							}else{
								makeToast("对不起,电话为空!");
							}
						}else{
							makeToast("该地点没有数据!");
						}
					}
						break;
					case R.id.top_right:
					{
						if(!MyUtil.checkNet(mActivity)){
							makeToast("网络不给力，请检查网络");
							return ;
						}
						// From 1 the flag becomes 2 before the data check. With no branches the
						// map stays shown, and the next press runs the flag-2 branch, which shows
						// the map again and resets the flag to 1.
						if(modelFlag==1){
							modelFlag=2;
							if(mDatas.size()>0){
								mapView.setVisibility(View.GONE);
								mListView.setVisibility(View.VISIBLE);
								// A new MapAdapter is built on each switch to the list. It
								// replaces the one set in initUI and is fed the current mDatas.
								mAdapter =new MapAdapter(mActivity);
								mListView.setAdapter(mAdapter);
								mAdapter.setData(mDatas);
								mAdapter.notifyDataSetChanged();
							}else{
								makeToast("没有分店数据~");
							} 
						}else if(modelFlag==2 ){
							modelFlag=1;
							mapView.setVisibility(View.VISIBLE);
							mListView.setVisibility(View.GONE);
							
						}
						
					}
						break;
					}
				}
				
				/**
				 * Layouts "1"–"3" show the home menu and "4" hides it. Any other value, or a
				 * missing style bean, leaves menu0 as it is. getLayout() must be non-null, since
				 * equals is called on it.
				 */
				public void refreshBottomLay(){
					if (App.getStyleBean() != null) {
						if (App.getStyleBean().getLayout().equals("1")) {
							menu0.setVisibility(View.VISIBLE);
						} else if (App.getStyleBean().getLayout().equals("2")) {
							menu0.setVisibility(View.VISIBLE);
						} else if (App.getStyleBean().getLayout().equals("3")) {
							menu0.setVisibility(View.VISIBLE);
						} else if (App.getStyleBean().getLayout().equals("4")) {
							menu0.setVisibility(View.GONE);
						}
					}

				}
				
				
				  @Override 
			        public boolean onKeyDown(int keyCode, KeyEvent event) {
			            switch (keyCode) {
			            case KeyEvent.KEYCODE_BACK:
			            	LoadingActivity.getIndex(mActivity);
			                break;
			            }
			            return super.onKeyDown(keyCode, event);
			        }
}
