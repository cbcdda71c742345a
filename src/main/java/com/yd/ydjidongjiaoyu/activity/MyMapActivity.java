/*
 * Loads the map points for one navigation item from the server, shows them as markers, centres on
 * the one nearest the user's stored position, and lets the user switch between the map and a list
 * of the same entries. It also hosts the bottom navigation bar, which sends the user to other
 * modules. onCreate reads the intent, builds the views, starts the shared map manager and sends
 * the request. The reply reaches mHandler, whose case 1 fills mDatas and listGeoPoints and then
 * places the overlay and popup. initBottomLayout must run before initBottomButtonData,
 * refreshBottomLay or initb, because those dereference the menu fields it assigns.
 */
package com.yd.ydjidongjiaoyu.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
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
import android.view.ViewTreeObserver.OnGlobalFocusChangeListener;
import android.view.Window;
import android.widget.Button;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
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
import com.baidu.mapapi.MapController;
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

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles clicks on the back, tel and top_right views through its own onClick. The bottom menus
 * get their own anonymous listeners.
 */
public class MyMapActivity extends MapActivity implements OnClickListener {

    TextView backBtn;
    Button topRightBtn;
    /**
     * These popup views are static, so they can be reached without an instance. Each new instance
     * reassigns them in initUI, and the map view is reassigned in onCreate.
     */
    static ImageView telBtn;
    static TextView nameTxt;
    static TextView addressTxt;
    static MapView mapView;
    GridView gridView;
    MyMapActivity mActivity;
    TextView headTitleTv;
    /**
     * The callback body is empty. The listener is only registered with the map manager's location
     * manager in onResume and removed in onPause.
     */
    LocationListener mLocationListener = null;
    MyLocationOverlay mLocationOverlay = null;
    /**
     * The user's own position, taken from the application's stored latitude and longitude in
     * onCreate. It is the map centre when no points arrive.
     */
    GeoPoint pt;
    private MapController controller;
    Drawable marker;
    /**
     * One GeoPoint per entry of mDatas, added in the same order, so an index into one list
     * addresses the matching entry in the other.
     */
    public List<GeoPoint> listGeoPoints = new ArrayList<>();//定位
    private LinearLayout bottom;
    CustomerNavigationBean currentNavigaiton;
    String titleName;
    ListView mListView;
    ArrayList<CustomerNavigationBean> navigationDatas = new ArrayList<CustomerNavigationBean>();
    MapAdapter mAdapter;
    /**
     * 1 while the map is shown and 2 while the list is shown. Only the top_right click changes it.
     */
    int modelFlag = 1;
    /**
     * This class only reads it, in the tel click. When it is null that click shows a toast instead
     * of dialling.
     */
    static MapBean clickBean;
    private HorizontalScrollView scrollView;
    /**
     * Index of the last navigation item marked clicked. The title strip scrolls to Which * 200
     * pixels, so index 3 gives an offset of 600.
     */
    int Which =0;
    /**
     * Cleared when message 13 arrives.
     */
    boolean isFirst = true;
    /**
     * Entries parsed from the map reply. Only entries that carried a "map" array are added here.
     */
    ArrayList<MapBean> mDatas = new ArrayList<MapBean>();
    /**
     * Inflated in initUI, then attached to the map view and filled in setLocationImg.
     */
    static View mPopView = null; // PopupOverlay弹出窗口

    public ImageView icon0, icon1, icon2, icon3, icon4, icon5;
    public TextView tv0, tv1, tv2, tv3, tv4, tv5;
    LinearLayout menu0, menu1, menu2, menu3, menu4, menu5;
    LinearLayout  botto;
    /**
     * Created by the activity's field initializer, so it is bound to the thread that builds the
     * activity and handleMessage runs there. The payload is the string stored under the "msg" key
     * of the message data.
     */
    public Handler mHandler = new Handler() {
        // Needs marker, mPopView, mapView and controller to be set, and both point lists to be
        // filled, before it is called. Only case 1 calls it, after parsing.
        private void setLocationImg() {
            // The marker is drawn in a 20 by 20 pixel box.
            marker.setBounds(0, 0, 20, 20);
            // 显示popupoverlay
            mapView.addView(mPopView, new MapView.LayoutParams(MapView.LayoutParams.WRAP_CONTENT,
                    MapView.LayoutParams.WRAP_CONTENT, null, MapView.LayoutParams.LEFT | MapView.LayoutParams.TOP));

            // The popup stays hidden until an entry has been chosen and its texts filled. Without
            // this, an empty popup could show when there is no data.
            mPopView.setVisibility(View.GONE);
            // The overlay receives the marker and both parallel lists, so a tapped marker index
            // matches an mDatas entry.
            mapView.getOverlays().add(new OverItemT(marker, MyMapActivity.this, listGeoPoints, mDatas));
            mapView.invalidate();

            // 以距离自己最近的标点为地图中心
            if (listGeoPoints != null && listGeoPoints.size() > 0) {
                // The first point is the starting candidate. Its distance to the user becomes the
                // value to beat.
                GeoPoint gp = listGeoPoints.get(0);
                // The E6 integers are divided by 1E6 to get degrees, so 39912345 becomes
                // 39.912345, before the distance to the user's stored position is computed.
                double gps2m1 = MyUtil.gps2m(listGeoPoints.get(0).getLatitudeE6() / 1E6, listGeoPoints.get(0)
                        .getLongitudeE6() / 1E6, YidongApplication.App.getSelf_weidu(), YidongApplication.App.getSelf_jindu());
                if (listGeoPoints.size() > 1) {
                    // The loop starts at 0 and uses a strict "less than", so on equal distances
                    // the earliest index is kept. For distances 500, 120 and 300, index 1 replaces
                    // the start at 120 and index 2 does not, so the map centres on point 1.
                    for (int i = 0; i < listGeoPoints.size(); i++) {
                        double gps2m2 = MyUtil.gps2m(listGeoPoints.get(i).getLatitudeE6() / 1E6,
                                listGeoPoints.get(i).getLongitudeE6() / 1E6, YidongApplication.App.getSelf_weidu(),
                                YidongApplication.App.getSelf_jindu());
                        if (gps2m2 < gps2m1) {
                            gps2m1 = gps2m2;
                            gp = listGeoPoints.get(i);
                            // nearestIndex is only written when a closer point is found. When
                            // index 0 wins, the field keeps whatever value it held before.
                            nearestIndex = i;
                        }
                    }
                } else {
                    gp = listGeoPoints.get(0);
                }

                // Logs the first point in degrees, not the chosen one.
                Log.w("PPPPPPPP", listGeoPoints.get(0).getLatitudeE6() / 1E6 + "xx"
                        + listGeoPoints.get(0).getLongitudeE6() / 1E6);
                if (gp != null) {
                    // setCenter moves the view at once, and animateTo then pans to the same point.
                    controller.setCenter(gp);
                    mapView.getController().animateTo(gp);
                } else {
                    controller.setCenter(pt);
                    mapView.getController().animateTo(pt);
                }
            }
            // Guards the mDatas.get calls below. With no entries the popup stays hidden and no
            // click action is attached.
            if (mDatas.isEmpty()) {
                return;
            }
            // nearestIndex is also valid for mDatas, because listGeoPoints was built by walking
            // mDatas in order.
            OverItemT.showPop(nearestIndex);
            nameTxt.setText(mDatas.get(nearestIndex).getTitle());
            addressTxt.setText(mDatas.get(nearestIndex).getAddress());
            // Held in a local variable so the anonymous listener below can capture this exact
            // entry.
            MapBean bean=mDatas.get(nearestIndex);
            nameTxt.setText(bean.getTitle());
            addressTxt.setText(bean.getAddress());
            mPopView.setVisibility(View.VISIBLE);
            // Tapping the popup opens MerchantsActivity with the chosen entry and then finishes
            // this activity. A return from there does not come back to the map.
            mPopView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    Intent intent = new Intent(mActivity, MerchantsActivity.class);
                    Bundle bundle = new Bundle();
                    // The receiving activity reads the entry under the "clickedBean" key. MapBean
                    // must therefore be Serializable.
                    bundle.putSerializable("clickedBean", bean);
                    intent.putExtras(bundle);
                    mActivity.startActivity(intent);
                    mActivity.overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
                    finish();
                }
            });
        }

        // Kept as a handler field, so its value persists from one message to the next.
        int nearestIndex = 0;

        // A payload that is exactly the empty string only shows a toast and closes the dialog. A
        // null or non-empty payload goes to the switch on msg.what, and codes other than 1, 4 and
        // 13 are ignored.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle bundle = msg.getData();
            String content = bundle.getString("msg");
            if (content != null && content.equals("")) {
                makeToast(content);
                closeProgress();
            } else {
                // 1 carries the map data reply, 4 reports a network failure, and 13 re-centres on
                // the user's own position.
                switch (msg.what) {
                    case 1:
                        // 获取获取地图上的所有数据
                        closeProgress();
                        try {
                            // The reply must be a JSON array of objects. Each object becomes a
                            // MapBean through JsonObjectParse, and its "map" array becomes the
                            // bean's list of LatiLongtiBean items.
                            JSONArray data = new JSONArray(content);
                            if (data.length() > 0) {
                                for (int i = 0; i < data.length(); i++) {
                                    JSONObject json = data.getJSONObject(i);
                                    JsonObjectParse parse = new JsonObjectParse(json.toString(), MapBean.class);
                                    MapBean bean = (MapBean) parse.getObj();
                                    // An entry without "map" is skipped and gets no point. A toast
                                    // is shown for each skipped entry.
                                    if (json.has("map")) {
                                        JSONArray array = json.getJSONArray("map");
                                        ArrayList<LatiLongtiBean> itemList = new ArrayList<LatiLongtiBean>();
                                        for (int j = 0; j < array.length(); j++) {
                                            JSONObject itemObj = array.getJSONObject(j);
                                            JsonObjectParse pse = new JsonObjectParse(itemObj.toString(),
                                                    LatiLongtiBean.class);
                                            LatiLongtiBean itemBean = (LatiLongtiBean) pse.getObj();
                                            itemList.add(itemBean);
                                        }
                                        bean.setLatiLongtiBeans(itemList);
                                        // The bean is only added once its coordinate items are
                                        // attached. The coordinate loop below can therefore read
                                        // getLatiLongtiBeans without checking for null.
                                        mDatas.add(bean);
                                    } else {
                                        makeToast("数据中没有包含经纬度信息...");
                                    }
                                }

                                //设置定位的经纬度
                                for (int i = 0; i < mDatas.size(); i++) {
                                    // An item_id of "0" gives the longitude and "1" the latitude,
                                    // both parsed from item_name. A missing item leaves that
                                    // coordinate at 0, and a later duplicate id overwrites an
                                    // earlier one.
                                    ArrayList<LatiLongtiBean> list = mDatas.get(i).getLatiLongtiBeans();
                                    double latitude = 0,longtitude = 0;
                                    for(int j = 0; j <list.size(); j++){
                                        if(list.get(j).getItem_id().equals("0")){
                                            // Double.parseDouble throws NumberFormatException on
                                            // text that is not a number. That exception is not the
                                            // JSONException caught below.
                                            longtitude = Double.parseDouble(list.get(j).getItem_name());
                                        }else if(list.get(j).getItem_id().equals("1")){
                                            latitude = Double.parseDouble(list.get(j).getItem_name());
                                        }
                                    }
                                    // Degrees are scaled to E6 integers and truncated toward zero.
                                    // Latitude 31.2304 and longitude 121.4737 become
                                    // GeoPoint(31230400, 121473700).
                                    GeoPoint point = new GeoPoint((int) (latitude * 1E6), (int) (longtitude * 1E6));
                                    listGeoPoints.add(point);
                                }
                                // The marker must be loaded before setLocationImg, which calls
                                // setBounds on it.
                                marker = getResources().getDrawable(R.drawable.location);
                                setLocationImg();
                            } else {
                                // An empty array leaves both lists empty and centres the map on
                                // the user's own position.
                                makeToast("地图上暂无标点数据!");
                                controller.setCenter(pt);
                                mapView.getController().animateTo(pt);
                            }
                        } catch (JSONException e) {
                            // A malformed reply shows the network toast. Entries added before the
                            // failure stay in mDatas, but no points or overlay are created for
                            // them.
                            e.printStackTrace();
                            makeToast("网络不给力，请检查网络!");
                        }
                        break;

                    // Network failure: shows the string resource message and closes the progress
                    // dialog.
                    case 4:
                        makeToast(getString(R.string.net_error));
                        closeProgress();
                        break;
                    // Pans back to the user's position pt and redraws the map.
                    case 13:
                        isFirst = false;
                        closeProgress();
                        mapView.getController().animateTo(pt);
                        mapView.invalidate();
                        break;
                }
            }
        }

    };
    /**
     * Created lazily by onCreateDialog when showProgress first calls showDialog(1). It stays null
     * until then.
     */
    public ProgressDialog progressDialog = null;

    /**
     * With which equal to 1, hides the area and are views when the activity's local class name
     * equals any of the listed names. The theme-colour part below runs for every value of which.
     */
    public void inintWhichC(int which) {
        TextView area=(TextView) findViewById(R.id.area);
        TextView are=(TextView) findViewById(R.id.are);
        if(which==1){
        if(mActivity.getLocalClassName().equals("SindexActivity")){
            area.setVisibility(View.GONE);
            are.setVisibility(View.GONE);
        }
        if(mActivity.getLocalClassName().equals("IndexActivity")){
            area.setVisibility(View.GONE);
            are.setVisibility(View.GONE);
        }
        if(mActivity.getLocalClassName().equals("ImgindexActivity")){
            area.setVisibility(View.GONE);
            are.setVisibility(View.GONE);
        }
        if(mActivity.getLocalClassName().equals("TextIndexActivity")){
            area.setVisibility(View.GONE);
            are.setVisibility(View.GONE);
        }
        if(mActivity.getLocalClassName().equals("LindexActivity")){
            area.setVisibility(View.GONE);
            are.setVisibility(View.GONE);
        }
        if(mActivity.getLocalClassName().equals("ListActivity")){
            area.setVisibility(View.GONE);
            are.setVisibility(View.GONE);
        }

    }
        //设置主题色
        SharedPreferences preferences = mActivity.getSharedPreferences("app_setting_msg", Context.MODE_PRIVATE);
        // The colour is read from the "app_setting_msg" preferences, with "" as the default, and
        // copied into the application so that getColor below returns it.
        String appColor = preferences.getString("themeColor", "");
        YidongApplication.App.setColor(appColor);
        RelativeLayout head=(RelativeLayout) findViewById(R.id.head);//返回的head
        LinearLayout layout=(LinearLayout) findViewById(R.id.load);//加载body
        botto=(LinearLayout) findViewById(R.id.botto);//底部botto
        LinearLayout ui_bottom=(LinearLayout) findViewById(R.id.bottom);
        RelativeLayout login_head=(RelativeLayout) findViewById(R.id.login_head);
        Button themeButton=(Button) findViewById(R.id.submit);
        // A non-empty value is expected to end in a "#RRGGBB" string. A value shorter than seven
        // characters makes substring throw, and text that is not a colour makes Color.parseColor
        // throw IllegalArgumentException.
        if(!YidongApplication.App.getColor().isEmpty() && YidongApplication.App.getColor()!= null
                && YidongApplication.App.getColor().length()>0){
            // Keeps only the last seven characters, so a stored value ending in "#3A7BD5" yields
            // "#3A7BD5".
            String themeColor=YidongApplication.App.getColor().substring(YidongApplication.App.getColor().length()-7, YidongApplication.App.getColor().length());
            Log.w("getColor————>",themeColor);
            // Each view is checked because findViewById returns null when the id is not present in
            // the current layout.
            if(head != null){
                head.setBackgroundColor(Color.parseColor(themeColor));
            }
            if(botto != null){
                botto .setBackgroundColor(Color.parseColor(themeColor));
            }
            if(ui_bottom != null){
                ui_bottom.setBackgroundColor(Color.parseColor(themeColor));
            }
            if(login_head != null){
                login_head.setBackgroundColor(Color.parseColor(themeColor));
            }
            if(themeButton != null){
                themeButton.setBackgroundColor(Color.parseColor(themeColor));
            }
        }
        else{
            // With no stored colour, only head and botto fall back to the orange resource. The
            // other views keep their layout colours.
            if(head != null){
                head.setBackgroundColor(mActivity.getResources().getColor(R.color.orange));
            }
            if(botto != null){
                botto .setBackgroundColor(mActivity.getResources().getColor(R.color.orange));
            }

        }
    }
    //按当前事件ID标记底部按钮
    public void initb(){
        // The log line below reads the first customer item of all four index beans. While eventId
        // is non-null, each bean must exist and have at least one customer item.
        String  eventId =YidongApplication.App.geteventid();
        if(eventId != null ){
            Log.e("haoiiiiii", eventId+"++++++++"
                    +YidongApplication.App.getIndexOneBean().getCustomerData().get(0).getId_N() +"++++++++"
                    +YidongApplication.App.getIndexTwoBean().getCustomerData().get(0).getId_N()+"++++++++"
                    +YidongApplication.App.getIndexThreeBean().getCustomerData().get(0).getId_N()+"++++++++"
                    +YidongApplication.App.getIndexFourBean().getCustomerData().get(0).getId_N()
            );
        }

        // Checks the beans in order and highlights the menu of the first bean whose first customer
        // item id matches eventId, clearing the others. menu0 is cleared in every branch.
        if(eventId != null ){
            if(eventId == YidongApplication.App.getIndexOneBean().getCustomerData().get(0).getId_N()){
                Log.e("haoiiiiii", eventId+"++++++++"
                        +YidongApplication.App.getIndexOneBean().getCustomerData().get(0).getId_N()
                );
                menu0.setBackgroundColor(Color.TRANSPARENT);
                menu4.setBackgroundColor(Color.TRANSPARENT);
                menu2.setBackgroundColor(Color.TRANSPARENT);
                menu3.setBackgroundColor(Color.TRANSPARENT);
                menu1.setBackgroundColor(R.drawable.beijing);

            }else if(eventId == YidongApplication.App.getIndexTwoBean().getCustomerData().get(0).getId_N()){
                Log.e("haoiiiiii", eventId+"++++++++"
                        +YidongApplication.App.getIndexTwoBean().getCustomerData().get(0).getId_N()
                );
                menu0.setBackgroundColor(Color.TRANSPARENT);
                menu1.setBackgroundColor(Color.TRANSPARENT);
                menu4.setBackgroundColor(Color.TRANSPARENT);
                menu3.setBackgroundColor(Color.TRANSPARENT);
                menu2.setBackgroundColor(R.drawable.beijing);
            }else if(eventId ==YidongApplication.App.getIndexThreeBean().getCustomerData().get(0).getId_N()){
                Log.e("haoiiiiii", eventId+"++++++++"
                        +YidongApplication.App.getIndexThreeBean().getCustomerData().get(0).getId_N()
                );
                menu0.setBackgroundColor(Color.TRANSPARENT);
                menu1.setBackgroundColor(Color.TRANSPARENT);
                menu2.setBackgroundColor(Color.TRANSPARENT);
                menu4.setBackgroundColor(Color.TRANSPARENT);
                menu3.setBackgroundColor(R.drawable.beijing);
            }else if(eventId == YidongApplication.App.getIndexFourBean().getCustomerData().get(0).getId_N()){
                Log.e("haoiiiiii", eventId+"++++++++"
                        +YidongApplication.App.getIndexFourBean().getCustomerData().get(0).getId_N()
                );
                menu0.setBackgroundColor(Color.TRANSPARENT);
                menu1.setBackgroundColor(Color.TRANSPARENT);
                menu2.setBackgroundColor(Color.TRANSPARENT);
                menu3.setBackgroundColor(Color.TRANSPARENT);
                menu4.setBackgroundColor(R.drawable.beijing);
            }else{
                // No match clears all five menus.
                menu0.setBackgroundColor(Color.TRANSPARENT);
                menu1.setBackgroundColor(Color.TRANSPARENT);
                menu2.setBackgroundColor(Color.TRANSPARENT);
                menu3.setBackgroundColor(Color.TRANSPARENT);
                menu4.setBackgroundColor(Color.TRANSPARENT);
            }
        }
    }
    /**
     * Requires the launching intent to carry extras with "name", and a non-empty "data" list
     * whenever "currentNavigaiton" is absent. Otherwise get(0) or getExtras() fails.
     */
    protected void initUI() {
        titleName = this.getIntent().getExtras().getString("name");
        navigationDatas = (ArrayList<CustomerNavigationBean>) this.getIntent().getSerializableExtra("data");
        currentNavigaiton = (CustomerNavigationBean) this.getIntent().getSerializableExtra("currentNavigaiton");
        // With no current item given, the first navigation item becomes current and is marked
        // clicked, so the grid can highlight it.
        if (currentNavigaiton == null) {
            currentNavigaiton = navigationDatas.get(0);
            navigationDatas.get(0).setClicked(true);
        }

        gridView = (GridView) this.findViewById(R.id.gd);
        RelativeLayout lr=(RelativeLayout) findViewById(R.id.lr);
        headTitleTv = (TextView) this.findViewById(R.id.head_title);
        headTitleTv.setText(titleName);
        // Inflated without a parent. setLocationImg later adds it to the map view with its own
        // layout params.
        mPopView = LayoutInflater.from(mActivity).inflate(R.layout.sportke_gym_address, null);
        telBtn = (ImageView) mPopView.findViewById(R.id.tel);
        nameTxt = (TextView) mPopView.findViewById(R.id.gym_name);
        addressTxt = (TextView) mPopView.findViewById(R.id.gym_address);
        topRightBtn = (Button) this.findViewById(R.id.top_right);
        bottom = (LinearLayout) this.findViewById(R.id.bottom);
        // Compares the access_id string resource with a fixed value and hides the bottom bar on a
        // match.
        if (getResources().getString(R.string.access_id).equals("66720438")) {
            bottom.setVisibility(View.GONE);
        }
        topRightBtn.setOnClickListener(this);
        telBtn.setOnClickListener(this);
        mListView = (ListView) this.findViewById(R.id.listview);
        // 隐藏样式
        if("2".equals(YidongApplication.App.getStyleBean().getStyle())){
            // Style "2" hides the row holding the navigation grid.
            lr.setVisibility(View.GONE);
        }
        // 一级导航和二级导航的栏目名称的显示
        else{
            // Otherwise the grid is filled with the navigation items and widened to fit them all
            // in a single row.
            lr.setVisibility(View.VISIBLE);
            NavigationGridAdapter ngd = new NavigationGridAdapter(mHandler, this, navigationDatas, titleName);
            gridView.setAdapter(ngd);
            setListViewWidthBasedOnChildren(gridView);
        }
        // A single navigation item hides the row whatever the style is.
        if (navigationDatas.size() == 1) {
            lr.setVisibility(View.GONE);
        }
        // The list adapter starts with no data. The top_right click fills it from mDatas.
        mAdapter = new MapAdapter(mActivity);
        mListView.setAdapter(mAdapter);
        backBtn = (TextView) findViewById(R.id.back);
        backBtn.setOnClickListener(this);
        scrollView = (HorizontalScrollView) findViewById(R.id.title_lay);

        // currentNavigaiton was already defaulted above, so this reaches the loop. That loop
        // leaves Which at the last index marked clicked, or at 0 when none is marked.
        if (currentNavigaiton == null) {
            currentNavigaiton = navigationDatas.get(0);
            navigationDatas.get(0).setClicked(true);
        } else {
            for (int i = 0; i < navigationDatas.size(); i++) {
                if (navigationDatas.get(i).isClicked()) {
                    Which = i;
                }
            }
        }
        scrollView.getViewTreeObserver().addOnGlobalFocusChangeListener(new OnGlobalFocusChangeListener() {
            @Override
            public void onGlobalFocusChanged(View arg0, View arg1) {

                // Runs on every focus change anywhere in the view tree, not only inside the strip.
                // It scrolls by a fixed 200 pixels per item index.
                scrollView.smoothScrollTo(Which * 200, 0);
            }
        });
    }

    /**
     * Order matters here. initUI reads the intent and builds the popup, initBottomLayout binds the
     * menus used next, and the map manager is started and the MapActivity initialised before the
     * MapView is looked up. The request is sent last, once the controller and pt are ready for the
     * handler.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title feature has to be requested before setContentView, or the platform throws.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_map);
        // mActivity is used by the listeners and handler as the context and for starting
        // activities.
        this.mActivity = this;
        Log.d("ACTIVITY", mActivity.getPackageName().toString());
        initUI();
        initBottomLayout();
        // The bottom layout is only refreshed after the first entry into the app.
        if(!YidongApplication.App.isFirstComeIn){
            refreshBottomLay();
        }
        // initBottomLayout already called this. The second call sets the same background and texts
        // again.
        initBottomButtonData();
        inintWhichC(1);
        Log.e("mymap","mymap");
        YidongApplication app = (YidongApplication) this.getApplication();
        app.init();
        // Adds this activity to the application's shared activity list.
        YidongApplication.App.activities.add(mActivity);
        Log.e("nidaye",YidongApplication.App.activities.get(YidongApplication.App.activities.size()-1).toString());
        // The map manager lives on the application and is shared by map screens. It is created
        // lazily here because onDestroy destroys it and sets it to null.
        if (app.mBMapManager == null) {
            app.mBMapManager = new BMapManager(getApplication());
            /**
             * 如果BMapManager没有初始化则初始化BMapManager
             */
            app.mBMapManager.init("YOUR_BAIDU_MAP_KEY", new YidongApplication.MyGeneralListener());
        }
        app.mBMapManager.start();
        /**
         * 如果使用地图SDK，请初始化地图Activity
         */
        super.initMapActivity(app.mBMapManager);
        // Built-in zoom controls are enabled, and overlays keep drawing while zooming so the
        // markers stay visible.
        mapView = (MapView) findViewById(R.id.mapview);
        mapView.setBuiltInZoomControls(true);
        mapView.setDrawOverlayWhenZooming(true);
        controller = mapView.getController();
        // Zoom level 15 is the starting scale before any centring.
        controller.setZoom(15);
        // Stored degrees are scaled to the E6 integers GeoPoint takes, and truncated toward zero.
        pt = new GeoPoint((int) ((YidongApplication.App.getSelf_weidu()) * 1E6), (int) ((YidongApplication.App.getSelf_jindu()) * 1E6));
        mLocationListener = new LocationListener() {

            @Override
            public void onLocationChanged(Location arg0) {
            }
        };
        // Shows the user's own location on the map. onResume enables it and onPause disables it.
        mLocationOverlay = new MyLocationOverlay(mActivity, mapView);
        mapView.getOverlays().add(mLocationOverlay);
        // The dialog opens before the request. Cases 1 and 4 and the empty-payload path close it.
        showProgress();
        // Sends the current navigation item's id. The reply is parsed by the handler's case 1.
        HttpInterface.getMap(this, mHandler, 1, 1, currentNavigaiton.getId_N());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back calls LoadingActivity.getIndex and then falls through to the default key handling,
        // which also finishes this activity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            LoadingActivity.getIndex(mActivity);
        }
        return super.onKeyDown(keyCode, event);
    }

    protected void makeToast(String msg) {
        Toast toast = Toast.makeText(this, msg, Toast.LENGTH_SHORT);
        // Toasts sit at the bottom, raised by 50 pixels.
        toast.setGravity(Gravity.BOTTOM, 0, 50);
        toast.show();
    }

    public void showProgress() {
        // The first showDialog(1) calls onCreateDialog, which assigns progressDialog, so the next
        // line does not see null. Later calls reuse the managed dialog.
        showDialog(1);
        // The spinner layout replaces the dialog's default content.
        progressDialog.setContentView(R.layout.refreshicon);

    }

    public void closeProgress() {
        // dismissDialog throws IllegalArgumentException for an id that was never shown. The check
        // also skips a dialog that is already hidden.
        if (progressDialog != null && progressDialog.isShowing())
            dismissDialog(1);
    }

    /**
     * Only id 1 is handled, returning a new ProgressDialog that is also stored in progressDialog.
     * Any other id returns null.
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        Dialog dialog = null;
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        switch (id) {

            case 1:
                progressDialog = new ProgressDialog(this);
                dialog = progressDialog;
                break;

        }
        return dialog;
    }

    /**
     * Required by MapActivity. It reports that no route is shown.
     */
    @Override
    protected boolean isRouteDisplayed() {
        return false;
    }

    /**
     * Makes sure the shared manager exists and is started so that its location manager can take
     * removeUpdates. It then turns off the overlay's location and compass, and stops the manager
     * before calling super.
     */
    @Override
    protected void onPause() {

        YidongApplication app = (YidongApplication) this.getApplication();
        if (app.mBMapManager == null) {
            app.mBMapManager = new BMapManager(getApplication());
            /**
             * 如果BMapManager没有初始化则初始化BMapManager
             */
            app.mBMapManager.init("YOUR_BAIDU_MAP_KEY", new YidongApplication.MyGeneralListener());
        }
        app.mBMapManager.start();
        if (mLocationListener != null) {
            // The listener is unregistered here, which pairs it with the registration in onResume.
            app.mBMapManager.getLocationManager().removeUpdates(mLocationListener);
        }
        mLocationOverlay.disableMyLocation();
        mLocationOverlay.disableCompass(); // 关闭指南针
        app.mBMapManager.stop();
        super.onPause();
    }

    /**
     * Mirror of onPause: recreates the manager if needed, starts it, registers the listener and
     * turns on location and compass.
     */
    @Override
    protected void onResume() {

        YidongApplication app = (YidongApplication) this.getApplication();
        if (app.mBMapManager == null) {
            app.mBMapManager = new BMapManager(getApplication());
            /**
             * 如果BMapManager没有初始化则初始化BMapManager
             */
            app.mBMapManager.init("YOUR_BAIDU_MAP_KEY", new YidongApplication.MyGeneralListener());
        }
        app.mBMapManager.start();
        if (mLocationListener != null) {
            app.mBMapManager.getLocationManager().requestLocationUpdates(mLocationListener);
        }
        mLocationOverlay.enableMyLocation();
        mLocationOverlay.enableCompass();
        // start is called a second time after enabling the overlay.
        app.mBMapManager.start();
        super.onResume();
    }

    /**
     * Destroys the shared map manager and sets it to null, so the next map screen builds a new one
     * in onCreate or onResume.
     */
    @Override
    protected void onDestroy() {

        if (YidongApplication.App.mBMapManager != null) {
            YidongApplication.App.mBMapManager.destroy();
            YidongApplication.App.mBMapManager = null;
        }
        super.onDestroy();
    }

    /**
     * Every branch checks the network first and only shows a toast when it is down.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                if (!MyUtil.checkNet(mActivity)) {
                    makeToast("网络不给力，请检查网络");
                    return;
                }
                LoadingActivity.getIndex(mActivity);
                finish();
                break;

            case R.id.tel:
                if(!MyUtil.checkNet(mActivity)){
                    makeToast("网络不给力，请检查网络");
                    return;
                }
                // The tel button dials the number of clickBean. An empty or missing phone shows a
                // toast instead.
                if (clickBean != null) {
                    if (clickBean.getPhone() != null && clickBean.getPhone().length() > 0) {
                        Intent intent_phone = new Intent();
                        intent_phone.setAction(Intent.ACTION_DIAL);
                        // ACTION_DIAL opens the dialer with the number filled in and does not
                        // place the call itself.
                        intent_phone.setData(Uri.parse("tel:" + clickBean.getPhone()));
                        mActivity.startActivity(intent_phone);
                        mActivity.overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
                    } else {
                        makeToast("对不起,电话为空!");
                    }
                } else {
                    makeToast("该地点没有数据!");
                }
                break;
            case R.id.top_right:
                if (!MyUtil.checkNet(mActivity)) {
                    makeToast("网络不给力，请检查网络");
                    return;
                }
                // Switching to list mode hides the map and rebuilds the adapter from the current
                // mDatas each time. Entries parsed later therefore show on the next switch.
                if (modelFlag == 1) {
                    modelFlag = 2;
                    // 列表
                    mapView.setVisibility(View.GONE);
                    mListView.setVisibility(View.VISIBLE);
                    mAdapter = new MapAdapter(mActivity);
                    mListView.setAdapter(mAdapter);

                    mAdapter.setData(mDatas);
                    mAdapter.notifyDataSetChanged();
                } else if (modelFlag == 2) {
                    // Switching back only swaps visibility. The list keeps its adapter.
                    modelFlag = 1;
                    // 地图
                    mapView.setVisibility(View.VISIBLE);
                    mListView.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }

    }

    /**
     * Sizes the grid so that every navigation item fits in one row, with one column per item. The
     * adapter must be a NavigationGridAdapter, or the cast throws ClassCastException.
     */
    public void setListViewWidthBasedOnChildren(GridView gridview) {
        // 获取GridView对应的Adapter
        NavigationGridAdapter listAdapter = (NavigationGridAdapter) gridview.getAdapter();
        // A grid with no adapter is left unchanged.
        if (listAdapter == null) return;
        int totalWidth = 0;
        // Each item view is built with no convertView and measured with MeasureSpec 0, which is
        // UNSPECIFIED, so each one reports its natural width. Two pixels are added per item.
        final int len = listAdapter.getCount();
        for (int i = 0; i < len; i++) {
            // listAdapter.getCount()返回数据项的数目
            View listItem = listAdapter.getView(i, null, gridview);
            // 计算子项View 的宽高
            listItem.measure(0, 0);
            // 统计所有子项的总宽度
            totalWidth += listItem.getMeasuredWidth() + 2;
        }
        ViewGroup.LayoutParams params = gridview.getLayoutParams();
        // The grid's own measured width is added for each gap between items. Called from initUI
        // during onCreate, before any layout pass, it is 0. Three 100-pixel items then give 3 *
        // 102 = 306.
        params.width = totalWidth + gridview.getMeasuredWidth() * (listAdapter.getCount() - 1);
        gridview.setLayoutParams(params);
        gridview.setNumColumns(listAdapter.getCount());
    }
    // 给底部导航栏赋值

    public void initBottomButtonData() {
// 背景

        switch (YidongApplication.App.which) {
            // App.which selects the highlighted menu, from 0 to 4. Other values highlight none,
            // and earlier highlights are not cleared here.
            case 0:
                menu0.setBackgroundResource(R.drawable.beijing);
                break;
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
        }

        // 赋值
        if(YidongApplication.App.getIndexOneBean()!=null){
            // tv0 is labelled "主页" only when the first index bean exists. The other labels come
            // from each bean's name.
            tv0.setText("主页");
            tv1.setText(YidongApplication.App.getIndexOneBean().getName());
        }
        if(YidongApplication.App.getIndexTwoBean()!=null){
            tv2.setText(YidongApplication.App.getIndexTwoBean().getName());
        }
        if(YidongApplication.App.getIndexThreeBean()!=null){
            tv3.setText(YidongApplication.App.getIndexThreeBean().getName());
        }
        if(YidongApplication.App.getIndexFourBean()!=null){
            tv4.setText(YidongApplication.App.getIndexFourBean().getName());
        }
        YidongApplication.App.getIndexFiveBean();

    }

    /**
     * Binds the five menu views, icons and labels, fills them, and attaches one click listener per
     * menu. Must run before anything else touches these fields.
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

       // Called here so the labels and highlight are set as soon as the views are bound.
       initBottomButtonData();

        menu0.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                // App.which is set before navigating, so the next screen's bottom bar highlights
                // this menu.
                YidongApplication.App.which = 0;
                // getIndex runs on a new thread rather than the UI thread.
                new Thread() {
                    public void run() {
                        // prepare gives the worker thread a Looper, so code in getIndex can create
                        // Handlers there. The looper is quit before loop is entered, so loop
                        // returns right away and the thread ends.
                        Looper.prepare();
                        LoadingActivity.getIndex(mActivity);
                        Looper.myLooper().quit();
                        Looper.loop();
                    }
                }.start();
            }
        });

        // Opens the module behind the first index bean. The target is chosen from the tid of its
        // first customer item. getIndexOneBean must not be null, since it is dereferenced before
        // the data check.
        menu1.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                YidongApplication.App.which = 1;
                // A null or empty customer list shows a toast and stays on this screen.
                if (YidongApplication.App.getIndexOneBean().getCustomerData() != null
                        && YidongApplication.App.getIndexOneBean().getCustomerData().size() > 0) {

                    Intent intent = null;
                    // Each tid maps to one activity, and an unlisted tid does nothing. "9" and
                    // "22" open nothing. "21" shares, and "25", "23" and "20" start their activity
                    // at once without extras and without finishing this one.
                    if ((YidongApplication.App.getIndexOneBean().getCustomerData()).get(0).getTid_N().equals("1")) {
                        intent = new Intent(mActivity,NewsActivity.class);
                    }
                    else if((YidongApplication.App.getIndexOneBean().getCustomerData()).get(0).getTid_N().equals("26")){
                        intent=new Intent(mActivity,CircleActivity.class);
                    }
                    else if((YidongApplication.App.getIndexOneBean().getCustomerData()).get(0).getTid_N().equals("27")){
                        intent=new Intent(mActivity,VideoModelActivity.class);
                    }
                    else if ((YidongApplication.App.getIndexOneBean().getCustomerData()).get(0).getTid_N().equals("2")) {
                        // 相册

                        intent = new Intent(mActivity,AlbumActivity.class);

                    } else if ((YidongApplication.App.getIndexOneBean().getCustomerData()).get(0).getTid_N().equals("3")) {
                        // 商品
                        intent = new Intent(mActivity,CommodityActivity.class);

                    } else if ((YidongApplication.App.getIndexOneBean().getCustomerData()).get(0).getTid_N().equals("4")) {
                        // 报名
                        intent = new Intent(mActivity,SignUpActivity.class);

                    } else if ((YidongApplication.App.getIndexOneBean().getCustomerData()).get(0).getTid_N().equals("5")) {
                        // 优惠券
                        intent = new Intent(mActivity,CouponListActivity.class);

                    } else if ((YidongApplication.App.getIndexOneBean().getCustomerData()).get(0).getTid_N().equals("6")) {
                        // 地图
                        intent = new Intent(mActivity,MyMapActivity.class);

                    } else if ((YidongApplication.App.getIndexOneBean().getCustomerData()).get(0).getTid_N().equals("7")) {
                        // 留言板
                        intent = new Intent(mActivity,MessageActivity.class);

                    } else if ((YidongApplication.App.getIndexOneBean().getCustomerData()).get(0).getTid_N().equals("8")) {
                        // 关于我们
                        intent = new Intent(mActivity,AboutUsActivity.class);

                    } else if((YidongApplication.App.getIndexOneBean().getCustomerData()).get(0).getTid_N().equals("9")){
                        // 不跳转

                        }else if ((YidongApplication.App.getIndexOneBean().getCustomerData()).get(0).getTid_N().equals("10")) {
                        // 提问求助
                        intent = new Intent(mActivity,AskActivity.class);

                    } else if ((YidongApplication.App.getIndexOneBean().getCustomerData()).get(0).getTid_N().equals("11")) {
                        // 在线客服
                        intent = new Intent(mActivity,OnlineServiceActivity.class);

                    } else if ((YidongApplication.App.getIndexOneBean().getCustomerData()).get(0).getTid_N().equals("12")) {
                        //新闻评论
                        intent = new Intent(mActivity,NewsCommentActivity.class);

                    } else if ((YidongApplication.App.getIndexOneBean().getCustomerData()).get(0).getTid_N().equals("13")) {
                        intent = new Intent(mActivity,FAQActivity.class);

                    } else if ((YidongApplication.App.getIndexOneBean().getCustomerData()).get(0).getTid_N().equals("17")) {
                        intent = new Intent(mActivity,OnePagerActivity.class);

                    } else if ((YidongApplication.App.getIndexOneBean().getCustomerData()).get(0).getTid_N().equals("18")) {
                        intent = new Intent(mActivity,AdListActivity.class);

                    }
                    else if((YidongApplication.App.getIndexOneBean().getCustomerData()).get(0).getTid_N().equals("24")){
                            intent=new Intent(mActivity,ThreeAlbumActivity.class);
                    }
                    else if ((YidongApplication.App.getIndexOneBean().getCustomerData()).get(0).getTid_N().equals("21")) {
                        // 分享APP
                        String shareMsg = "";
                        // The share text holds the style bean's wxurl when a style bean exists.
                        // Otherwise it uses the share_content resource.
                        if (YidongApplication.App.getStyleBean() != null) {
                            shareMsg = "APP下载地址:" + YidongApplication.App.getStyleBean().getWxurl();
                        } else {
                            shareMsg = mActivity.getResources().getString(R.string.share_content);
                        }
                        MyUtil.share(mActivity.getResources().getString(R.string.share_title), shareMsg, mActivity);
                    } else if ((YidongApplication.App.getIndexOneBean().getCustomerData()).get(0).getTid_N().equals("22")) {

                    } else if ((YidongApplication.App.getIndexOneBean().getCustomerData()).get(0).getTid_N().equals("25")) {

                        // Opens the scanner screen. This activity stays on the stack.
                        Intent intent3 = new Intent(mActivity, CaptureActivity.class);
                        startActivity(intent3);
                        overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
                    } else if ((YidongApplication.App.getIndexOneBean().getCustomerData()).get(0).getTid_N().equals("23")) {

                        Intent intent3 = new Intent(mActivity, DemensionalCodeActivity.class);
                        startActivity(intent3);
                        overridePendingTransition(R.anim.zoomin, R.anim.zoomout);

                    }else if ((YidongApplication.App.getIndexOneBean().getCustomerData()).get(0).getTid_N().equals("20")) {
                        // A new cart key is generated on every click and passed under "cartkey".
                        String cartkey = MyUtil.generateCarKey();
                        Intent intent2 = new Intent(mActivity,ShoppingCarActivity.class);
                        intent2.putExtra("cartkey", cartkey);
                        startActivity(intent2);
                        overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
                    }


                    // Only the tids that assigned intent reach this point. They get the full
                    // customer list under "data" and the bean name under "name", which is the same
                    // contract initUI reads, and then this activity finishes.
                    if (intent != null) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("data",YidongApplication.App. getIndexOneBean().getCustomerData());
                        intent.putExtras(bundle);
                        intent.putExtra("name", YidongApplication.App.getIndexOneBean().getName());
                        startActivity(intent);
                        overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
                        finish();
                    }
                }
                else {
                    // Shown when the module has no customer items.
                    Toast.makeText(mActivity, "该模块没有数据", Toast.LENGTH_LONG).show();
                }

            }
        });

        // Same dispatch as the first menu, but driven by the second index bean and App.which = 2.
        menu2.setOnClickListener(new OnClickListener() {

            public void onClick(View v) {
                YidongApplication.App.which = 2;
                if (YidongApplication.App.getIndexTwoBean().getCustomerData() != null
                        && YidongApplication.App.getIndexTwoBean().getCustomerData().size() > 0) {

                    Intent intent = null;
                    if ((YidongApplication.App.getIndexTwoBean().getCustomerData()).get(0).getTid_N().equals("1")) {
                        intent = new Intent(mActivity,NewsActivity.class);
                    }
                    else if((YidongApplication.App.getIndexTwoBean().getCustomerData()).get(0).getTid_N().equals("26")){
                        intent=new Intent(mActivity,CircleActivity.class);
                    }
                    else if((YidongApplication.App.getIndexTwoBean().getCustomerData()).get(0).getTid_N().equals("27")){
                        intent=new Intent(mActivity,VideoModelActivity.class);
                    }
                    else if ((YidongApplication.App.getIndexTwoBean().getCustomerData()).get(0).getTid_N().equals("2")) {
                        // 相册

                        intent = new Intent(mActivity,AlbumActivity.class);

                    } else if ((YidongApplication.App.getIndexTwoBean().getCustomerData()).get(0).getTid_N().equals("3")) {
                        // 商品

                        intent = new Intent(mActivity,CommodityActivity.class);

                    } else if ((YidongApplication.App.getIndexTwoBean().getCustomerData()).get(0).getTid_N().equals("4")) {
                        // 报名
                        intent = new Intent(mActivity,SignUpActivity.class);

                    } else if ((YidongApplication.App.getIndexTwoBean().getCustomerData()).get(0).getTid_N().equals("5")) {
                        // 优惠券
                        intent = new Intent(mActivity,CouponListActivity.class);

                    } else if ((YidongApplication.App.getIndexTwoBean().getCustomerData()).get(0).getTid_N().equals("6")) {
                        // 地图
                        intent = new Intent(mActivity,MyMapActivity.class);

                    } else if ((YidongApplication.App.getIndexTwoBean().getCustomerData()).get(0).getTid_N().equals("7")) {
                        // 留言板
                        intent = new Intent(mActivity,MessageActivity.class);

                    } else if ((YidongApplication.App.getIndexTwoBean().getCustomerData()).get(0).getTid_N().equals("8")) {
                        // 关于我们
                        intent = new Intent(mActivity,AboutUsActivity.class);

                    } else if((YidongApplication.App.getIndexTwoBean().getCustomerData()).get(0).getTid_N().equals("9")){
                        // 不跳转

                    } else if ((YidongApplication.App.getIndexTwoBean().getCustomerData()).get(0).getTid_N().equals("10")) {
                        // 提问求助
                        intent = new Intent(mActivity,AskActivity.class);

                    } else if ((YidongApplication.App.getIndexTwoBean().getCustomerData()).get(0).getTid_N().equals("11")) {
                        // 在线客服
                        intent = new Intent(mActivity,OnlineServiceActivity.class);

                    } else if ((YidongApplication.App.getIndexTwoBean().getCustomerData()).get(0).getTid_N().equals("12")) {
                        //新闻评论
                        intent = new Intent(mActivity,NewsCommentActivity.class);

                    } else if ((YidongApplication.App.getIndexTwoBean().getCustomerData()).get(0).getTid_N().equals("13")) {
                        intent = new Intent(mActivity,FAQActivity.class);

                    } else if ((YidongApplication.App.getIndexTwoBean().getCustomerData()).get(0).getTid_N().equals("17")) {
                        intent = new Intent(mActivity,OnePagerActivity.class);

                    } else if ((YidongApplication.App.getIndexTwoBean().getCustomerData()).get(0).getTid_N().equals("18")) {
                        intent = new Intent(mActivity,AdListActivity.class);

                    }
                    else if((YidongApplication.App.getIndexTwoBean().getCustomerData()).get(0).getTid_N().equals("24")){
                            intent=new Intent(mActivity,ThreeAlbumActivity.class);
                    }
                    else if ((YidongApplication.App.getIndexTwoBean().getCustomerData()).get(0).getTid_N().equals("21")) {
                        // 分享APP
                        String shareMsg = "";
                        if (YidongApplication.App.getStyleBean() != null) {
                            shareMsg = "APP下载地址:" + YidongApplication.App.getStyleBean().getWxurl();
                        } else {
                            shareMsg = mActivity.getResources().getString(R.string.share_content);
                        }
                        MyUtil.share(mActivity.getResources().getString(R.string.share_title), shareMsg, mActivity);
                    } else if ((YidongApplication.App.getIndexTwoBean().getCustomerData()).get(0).getTid_N().equals("22")) {

                    } else if ((YidongApplication.App.getIndexTwoBean().getCustomerData()).get(0).getTid_N().equals("25")) {

                        Intent intent3 = new Intent(mActivity, CaptureActivity.class);
                        startActivity(intent3);
                        overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
                    } else if ((YidongApplication.App.getIndexTwoBean().getCustomerData()).get(0).getTid_N().equals("23")) {

                        Intent intent3 = new Intent(mActivity, DemensionalCodeActivity.class);
                        startActivity(intent3);
                        overridePendingTransition(R.anim.zoomin, R.anim.zoomout);

                    }else if ((YidongApplication.App.getIndexTwoBean().getCustomerData()).get(0).getTid_N().equals("20")) {
                        String cartkey = MyUtil.generateCarKey();
                        Intent intent2 = new Intent(mActivity,ShoppingCarActivity.class);
                        intent2.putExtra("cartkey", cartkey);
                        startActivity(intent2);
                        overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
                    }

                    // Passes the second bean's customer list and name, then finishes this
                    // activity.
                    if (intent != null) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("data", YidongApplication.App.getIndexTwoBean().getCustomerData());
                        intent.putExtras(bundle);
                        intent.putExtra("name", YidongApplication.App.getIndexTwoBean().getName());
                        startActivity(intent);
                        overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
                        finish();
                    }
                } else {
                    Toast.makeText(mActivity, "该模块没有数据", Toast.LENGTH_LONG).show();
                }
            }
        });

        // Same dispatch driven by the third index bean and App.which = 3. The third bean must not
        // be null.
        menu3.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                YidongApplication.App.which = 3;
                if (YidongApplication.App.getIndexThreeBean().getCustomerData() != null
                        && YidongApplication.App.getIndexThreeBean().getCustomerData().size() > 0) {

                    Intent intent = null;
                    if ((YidongApplication.App.getIndexThreeBean().getCustomerData()).get(0).getTid_N().equals("1")) {
                        intent = new Intent(mActivity,NewsActivity.class);
                    }
                    else if((YidongApplication.App.getIndexThreeBean().getCustomerData()).get(0).getTid_N().equals("26")){
                        intent=new Intent(mActivity,CircleActivity.class);
                    }
                    else if((YidongApplication.App.getIndexThreeBean().getCustomerData()).get(0).getTid_N().equals("27")){
                        intent=new Intent(mActivity,VideoModelActivity.class);
                    }
                    else if ((YidongApplication.App.getIndexThreeBean().getCustomerData()).get(0).getTid_N().equals("2")) {
                        // 相册

                        intent = new Intent(mActivity,AlbumActivity.class);

                    } else if ((YidongApplication.App.getIndexThreeBean().getCustomerData()).get(0).getTid_N().equals("3")) {
                        // 商品

                        intent = new Intent(mActivity,CommodityActivity.class);

                    } else if ((YidongApplication.App.getIndexThreeBean().getCustomerData()).get(0).getTid_N().equals("4")) {
                        // 报名

                        intent = new Intent(mActivity,SignUpActivity.class);

                    } else if ((YidongApplication.App.getIndexThreeBean().getCustomerData()).get(0).getTid_N().equals("5")) {
                        // 优惠券

                        intent = new Intent(mActivity,CouponListActivity.class);

                    } else if ((YidongApplication.App.getIndexThreeBean().getCustomerData()).get(0).getTid_N().equals("6")) {
                        // 地图

                        intent = new Intent(mActivity,MyMapActivity.class);

                    } else if ((YidongApplication.App.getIndexThreeBean().getCustomerData()).get(0).getTid_N().equals("7")) {
                        // 留言板

                        intent = new Intent(mActivity,MessageActivity.class);

                    } else if ((YidongApplication.App.getIndexThreeBean().getCustomerData()).get(0).getTid_N().equals("8")) {
                        // 关于我们

                        intent = new Intent(mActivity,AboutUsActivity.class);

                    } else if((YidongApplication.App.getIndexThreeBean().getCustomerData()).get(0).getTid_N().equals("9")){
                        // 不跳转

                    } else if ((YidongApplication.App.getIndexThreeBean().getCustomerData()).get(0).getTid_N().equals("10")) {
                        // 提问求助

                        intent = new Intent(mActivity,AskActivity.class);

                    } else if ((YidongApplication.App.getIndexThreeBean().getCustomerData()).get(0).getTid_N().equals("11")) {
                        // 在线客服

                        intent = new Intent(mActivity,OnlineServiceActivity.class);

                    } else if ((YidongApplication.App.getIndexThreeBean().getCustomerData()).get(0).getTid_N().equals("12")) {
                        //新闻评论
                        intent = new Intent(mActivity,NewsCommentActivity.class);

                    } else if ((YidongApplication.App.getIndexThreeBean().getCustomerData()).get(0).getTid_N().equals("13")) {
                        intent = new Intent(mActivity,FAQActivity.class);

                    } else if ((YidongApplication.App.getIndexThreeBean().getCustomerData()).get(0).getTid_N().equals("17")) {
                        intent = new Intent(mActivity,OnePagerActivity.class);

                    } else if ((YidongApplication.App.getIndexThreeBean().getCustomerData()).get(0).getTid_N().equals("18")) {
                        intent = new Intent(mActivity,AdListActivity.class);

                    }
                    else if ((YidongApplication.App.getIndexThreeBean().getCustomerData()).get(0).getTid_N().equals("24")) {
                        intent = new Intent(mActivity,ThreeAlbumActivity.class);

                    }
                    else if ((YidongApplication.App.getIndexThreeBean().getCustomerData()).get(0).getTid_N().equals("21")) {
                        // 分享APP
                        String shareMsg = "";
                        if (YidongApplication.App.getStyleBean() != null) {
                            shareMsg = "APP下载地址:" + YidongApplication.App.getStyleBean().getWxurl();
                        } else {
                            shareMsg = mActivity.getResources().getString(R.string.share_content);
                        }
                        MyUtil.share(mActivity.getResources().getString(R.string.share_title), shareMsg, mActivity);
                    } else if ((YidongApplication.App.getIndexThreeBean().getCustomerData()).get(0).getTid_N().equals("22")) {

                    } else if ((YidongApplication.App.getIndexThreeBean().getCustomerData()).get(0).getTid_N().equals("25")) {

                        Intent intent3 = new Intent(mActivity, CaptureActivity.class);
                        startActivity(intent3);
                        overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
                    } else if ((YidongApplication.App.getIndexThreeBean().getCustomerData()).get(0).getTid_N().equals("23")) {

                        Intent intent3 = new Intent(mActivity, DemensionalCodeActivity.class);
                        startActivity(intent3);
                        overridePendingTransition(R.anim.zoomin, R.anim.zoomout);

                    } else if ((YidongApplication.App.getIndexThreeBean().getCustomerData()).get(0).getTid_N().equals("20")) {
                        String cartkey = MyUtil.generateCarKey();
                        Intent intent2 = new Intent(mActivity,ShoppingCarActivity.class);
                        intent2.putExtra("cartkey", cartkey);
                        startActivity(intent2);
                        overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
                    }

                    // Passes the third bean's data and name, then finishes.
                    if (intent != null) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("data", YidongApplication.App.getIndexThreeBean().getCustomerData());
                        intent.putExtras(bundle);
                        intent.putExtra("name", YidongApplication.App.getIndexThreeBean().getName());
                        startActivity(intent);
                        overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
                        finish();
                    }
                } else {
                    Toast.makeText(mActivity, "该模块没有数据", Toast.LENGTH_LONG).show();
                }

            }
        });

        // Same dispatch driven by the fourth index bean and App.which = 4.
        menu4.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                YidongApplication.App.which = 4;
                if (YidongApplication.App.getIndexFourBean().getCustomerData() != null
                        && YidongApplication.App.getIndexFourBean().getCustomerData().size() > 0) {

                    Intent intent = null;
                    if ((YidongApplication.App.getIndexFourBean().getCustomerData()).get(0).getTid_N().equals("1")) {
                        intent = new Intent(mActivity,NewsActivity.class);
                    }
                    else if((YidongApplication.App.getIndexFourBean().getCustomerData()).get(0).getTid_N().equals("26")){
                        intent=new Intent(mActivity,CircleActivity.class);
                    }
                    else if((YidongApplication.App.getIndexFourBean().getCustomerData()).get(0).getTid_N().equals("27")){
                        intent=new Intent(mActivity,VideoModelActivity.class);
                    }
                    else if ((YidongApplication.App.getIndexFourBean().getCustomerData()).get(0).getTid_N().equals("2")) {
                        // 相册
                        intent = new Intent(mActivity,AlbumActivity.class);

                    } else if ((YidongApplication.App.getIndexFourBean().getCustomerData()).get(0).getTid_N().equals("3")) {
                        // 商品

                        intent = new Intent(mActivity,CommodityActivity.class);

                    } else if ((YidongApplication.App.getIndexFourBean().getCustomerData()).get(0).getTid_N().equals("4")) {
                        // 报名

                        intent = new Intent(mActivity,SignUpActivity.class);

                    } else if ((YidongApplication.App.getIndexFourBean().getCustomerData()).get(0).getTid_N().equals("5")) {
                        // 优惠券

                        intent = new Intent(mActivity,CouponListActivity.class);

                    } else if ((YidongApplication.App.getIndexFourBean().getCustomerData()).get(0).getTid_N().equals("6")) {
                        // 地图

                        intent = new Intent(mActivity,MyMapActivity.class);

                    } else if ((YidongApplication.App.getIndexFourBean().getCustomerData()).get(0).getTid_N().equals("7")) {
                        // 留言板

                        intent = new Intent(mActivity,MessageActivity.class);

                    } else if ((YidongApplication.App.getIndexFourBean().getCustomerData()).get(0).getTid_N().equals("8")) {
                        // 关于我们

                        intent = new Intent(mActivity,AboutUsActivity.class);

                    } else if((YidongApplication.App.getIndexFourBean().getCustomerData()).get(0).getTid_N().equals("9")){
                        // 不跳转

                    } else if ((YidongApplication.App.getIndexFourBean().getCustomerData()).get(0).getTid_N().equals("10")) {
                        // 提问求助

                        intent = new Intent(mActivity,AskActivity.class);

                    } else if ((YidongApplication.App.getIndexFourBean().getCustomerData()).get(0).getTid_N().equals("11")) {
                        // 在线客服

                        intent = new Intent(mActivity,OnlineServiceActivity.class);

                    } else if ((YidongApplication.App.getIndexFourBean().getCustomerData()).get(0).getTid_N().equals("12")) {
                        //新闻评论
                        intent = new Intent(mActivity,NewsCommentActivity.class);

                    } else if ((YidongApplication.App.getIndexFourBean().getCustomerData()).get(0).getTid_N().equals("13")) {
                        intent = new Intent(mActivity,FAQActivity.class);

                    } else if ((YidongApplication.App.getIndexFourBean().getCustomerData()).get(0).getTid_N().equals("17")) {
                        intent = new Intent(mActivity,OnePagerActivity.class);

                    } else if ((YidongApplication.App.getIndexFourBean().getCustomerData()).get(0).getTid_N().equals("18")) {
                        intent = new Intent(mActivity,AdListActivity.class);

                    }
                    else if ((YidongApplication.App.getIndexFourBean().getCustomerData()).get(0).getTid_N().equals("24")) {
                        intent = new Intent(mActivity,ThreeAlbumActivity.class);

                    }
                    else if ((YidongApplication.App.getIndexFourBean().getCustomerData()).get(0).getTid_N().equals("21")) {
                        // 分享APP
                        String shareMsg = "";
                        if (YidongApplication.App.getStyleBean() != null) {
                            shareMsg = "APP下载地址:" + YidongApplication.App.getStyleBean().getWxurl();
                        } else {
                            shareMsg = mActivity.getResources().getString(R.string.share_content);
                        }
                        MyUtil.share(mActivity.getResources().getString(R.string.share_title), shareMsg, mActivity);
                    } else if ((YidongApplication.App.getIndexFourBean().getCustomerData()).get(0).getTid_N().equals("22")) {

                    } else if ((YidongApplication.App.getIndexFourBean().getCustomerData()).get(0).getTid_N().equals("25")) {

                        Intent intent3 = new Intent(mActivity, CaptureActivity.class);
                        startActivity(intent3);
                        overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
                    } else if ((YidongApplication.App.getIndexFourBean().getCustomerData()).get(0).getTid_N().equals("23")) {

                        Intent intent3 = new Intent(mActivity, DemensionalCodeActivity.class);
                        startActivity(intent3);
                        overridePendingTransition(R.anim.zoomin, R.anim.zoomout);

                    }else if ((YidongApplication.App.getIndexFourBean().getCustomerData()).get(0).getTid_N().equals("20")) {
                        String cartkey = MyUtil.generateCarKey();
                        Intent intent2 = new Intent(mActivity,ShoppingCarActivity.class);
                        intent2.putExtra("cartkey", cartkey);
                        startActivity(intent2);
                        overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
                    }

                    // Passes the fourth bean's data and name, then finishes.
                    if (intent != null) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("data", YidongApplication.App.getIndexFourBean().getCustomerData());
                        intent.putExtras(bundle);
                        intent.putExtra("name", YidongApplication.App.getIndexFourBean().getName());
                        startActivity(intent);
                        overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
                        finish();
                    }
                } else {
                    Toast.makeText(mActivity, "该模块没有数据", Toast.LENGTH_LONG).show();
                }
            }
        });
    }
    /**
     * Shows or hides the home menu according to the style bean's layout code. It does nothing when
     * no style bean is set.
     */
    public void refreshBottomLay(){
        if(YidongApplication.App.getStyleBean() != null){

            // Codes "1", "2" and "3" show menu0 and "4" hides it. Any other code leaves its
            // visibility as it was, and a null layout code throws on equals.
            if(YidongApplication.App.getStyleBean().getLayout().equals("1")){
                menu0.setVisibility(View.VISIBLE);
            }
            else  if(YidongApplication.App.getStyleBean().getLayout().equals("2")){
                menu0.setVisibility(View.VISIBLE);
            }
            else  if(YidongApplication.App.getStyleBean().getLayout().equals("3")){
                menu0.setVisibility(View.VISIBLE);
            }
            else  if(YidongApplication.App.getStyleBean().getLayout().equals("4")){
                menu0.setVisibility(View.GONE);
            }
        }

    }
}
