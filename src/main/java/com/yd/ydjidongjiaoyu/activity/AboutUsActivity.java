/*
 * Shows a business card screen: a sub-navigation strip built from items passed in the intent, then
 * a detail card fetched over HTTP for the current navigation item. initUI reads the intent extras,
 * wires up the views and builds the strip. onCreate then shows a progress indicator and requests
 * the card through HttpInterface with mHandler. The reply comes back to myHandleMessage with what
 * 1, where the JSON is parsed into currentBean, the map coordinates are extracted and the views
 * are filled. Taps on the back, branch, address and phone views are handled in onClick, each only
 * after a network check.
 */
package com.yd.ydjidongjiaoyu.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.elfin.jsonparse.JsonObjectParse;
import com.yd.ydjidongjiaoyu.adapter.NavigationGridAdapter;
import com.yd.ydjidongjiaoyu.beans.BusinessCardBean;
import com.yd.ydjidongjiaoyu.beans.CustomerNavigationBean;
import com.yd.ydjidongjiaoyu.beans.LatiLongtiBean;
import com.yd.ydjidongjiaoyu.http.HttpInterface;
import com.yd.ydjidongjiaoyu.model.BaseActivity;
import com.yd.ydjidongjiaoyu.model.YidongApplication;
import com.yd.ydjidongjiaoyu.tools.ImageLoader;
import com.yd.ydjidongjiaoyu.tools.MyUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AboutUsActivity extends BaseActivity implements View.OnClickListener {
	TextView backBtn, rightBtn,truename,postno,fax;
	ImageView bigImg;
	TextView headTitle,headTitleTv,titleTxt,telTxt;
	WebView contentTxt;
	TextView addressTxt;
	GridView gd;
	private TextView moreTv;
	/**
	 * Kept as the Context for intents, dialogs and the HTTP call, including inside anonymous
	 * listeners.
	 */
	AboutUsActivity mActivity;
	ScrollView scrollView;
	LinearLayout horizontalLay;
	ArrayList<CustomerNavigationBean> navigationDatas = new ArrayList<CustomerNavigationBean>();
	String titleName;
	BusinessCardBean currentBean;
	boolean flag = true;
	/**
	 * Filled from the reply's map entries and passed to the map screen; they stay 0 when the reply
	 * has no map array.
	 */
	double latitude = 0, longtitude = 0;
	CustomerNavigationBean currentNavigaiton;
	/**
	 * Set in initUI to the index of the last item flagged clicked; it drives the scroll offset.
	 */
	int Which = 0;	//被点中的Button的序号
	private HorizontalScrollView scrollVie;
	private LinearLayout bottom;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mActivity = this;
		showProgress();
		// getBusinessCard reads currentNavigaiton, so initUI must already have filled it; the
		// reply is delivered to myHandleMessage with what 1.
		HttpInterface.getBusinessCard(mActivity, mHandler, 1, 1,
				YidongApplication.App.getUid(), currentNavigaiton.getId_N());
	}
	@Override
	protected void initUI() {
		// The intent must carry name and data (the navigation list), and may carry
		// currentNavigaiton.
		titleName = getIntent().getExtras().getString("name");
		navigationDatas = (ArrayList<CustomerNavigationBean>) getIntent().getSerializableExtra("data");
		currentNavigaiton = (CustomerNavigationBean) getIntent().getSerializableExtra("currentNavigaiton");
		// Without a chosen item the first entry becomes current and is flagged clicked, so
		// navigationDatas must hold at least one entry.
		if (currentNavigaiton == null) {
			currentNavigaiton = navigationDatas.get(0);
			navigationDatas.get(0).setClicked(true);
		}
		bottom = (LinearLayout) findViewById(R.id.bottom);
		if(getResources().getString(R.string.access_id).equals("66720438")){
			bottom.setVisibility(View.GONE);
		}
		truename= (TextView) findViewById(R.id.truename);
		postno= (TextView) findViewById(R.id.postno);
		fax= (TextView) findViewById(R.id.fax);
		RelativeLayout lr= (RelativeLayout) findViewById(R.id.lr);
		gd = (GridView) findViewById(R.id.gd);
		headTitleTv = (TextView) findViewById(R.id.head_title);
		titleTxt = (TextView) findViewById(R.id.title);
		contentTxt = (WebView) findViewById(R.id.content);
		contentTxt.getSettings().setDefaultTextEncodingName("utf-8");
		moreTv = (TextView) findViewById(R.id.more_tv);
		LinearLayout ll_tel = (LinearLayout) findViewById(R.id.ll_tel);
		ll_tel.setOnClickListener(this);
		moreTv.setTextColor(Color.parseColor(YidongApplication.App.getColor()));
		moreTv.setOnClickListener(this);
		addressTxt = (TextView) findViewById(R.id.address);
		addressTxt.setOnClickListener(this);
		telTxt = (TextView) findViewById(R.id.tel);
		bigImg = (ImageView) findViewById(R.id.img);
		rightBtn = (TextView) findViewById(R.id.right_txt);
		rightBtn.setVisibility(View.GONE);
		backBtn = (TextView) findViewById(R.id.back);
		rightBtn.setOnClickListener(this);
		backBtn.setOnClickListener(this);

		headTitleTv.setText(titleName);
		scrollView = (ScrollView) findViewById(R.id.scrollview);

		// Style "2" hides the navigation strip entirely and skips building its adapter.
		if("2".equals(YidongApplication.App.getStyleBean().getStyle())){
			lr.setVisibility(View.GONE);
		}else {
			lr.setVisibility(View.VISIBLE);
			NavigationGridAdapter ngd = new NavigationGridAdapter(mHandler, this, navigationDatas, titleName);
			gd.setAdapter(ngd);
			setListViewWidthBasedOnChildren(gd);
		}

		//当数据中只有一条时 子导航条不显示
		if(navigationDatas.size() == 1){
			lr.setVisibility(View.GONE);		
		}
		//导航滑动条
		scrollVie = (HorizontalScrollView) findViewById(R.id.horizontal_view);
		//子导航被点击的按钮
		if(currentNavigaiton != null){
			// Every match overwrites Which, so when several items are flagged the last one wins.
			for(int i = 0 ; i<navigationDatas.size() ; i++){
				if(navigationDatas.get(i).isClicked()){
					Which = i;
					
				}
			}
		}else{
			currentNavigaiton = navigationDatas.get(0);
			navigationDatas.get(0).setClicked(true);
		}
		//焦点变化时滚动条滑动到被点Button的位置
		scrollView.getViewTreeObserver().addOnGlobalFocusChangeListener(new ViewTreeObserver.OnGlobalFocusChangeListener() {
            @Override
            public void onGlobalFocusChanged(View oldFocus, View newFocus) {
   			// Scrolls horizontally by 200 px per index; for example, Which 2 goes to x 400.
   			scrollView.smoothScrollTo(Which * 200, 0);
            }
        });
	}
	
	

/**
 * set childview widths in a horizontol scrollview
 * @param gridview
 */
	@Override
	public void setListViewWidthBasedOnChildren(GridView gridview) {    
	        // 获取gridview的adapter  
	        NavigationGridAdapter listAdapter = (NavigationGridAdapter) gridview.getAdapter();
	        if (listAdapter == null) {  
	            return;  
	        }  
	        int totalWidth = 0;  
	        int len = listAdapter.getCount();
	        // listAdapter.getCount()返回数据项的数目  
	        for (int i = 0; i < len; i++) {
	            // 获取gridview的每一个item  
	            View listItem = listAdapter.getView(i, null, gridview);    
	              
	            // 测量item  
	            listItem.measure(0, 0);    
	            // 统计所有子项的总宽度  
	            totalWidth += listItem.getMeasuredWidth()+2;
	        }    
	          
	        ViewGroup.LayoutParams params = gridview.getLayoutParams();    
	        // The row width is the grid's own measured width times (count − 1), plus each item's
	        // measured width plus 2. Example: 3 items 100 px wide and a grid measuring 10 px give
	        // 10 × 2 + 306 = 326.
	        params.width = gridview.getMeasuredWidth()*(listAdapter.getCount()-1)+totalWidth;  //通过有几个Button来动态设置宽度
	        gridview.setLayoutParams(params);  
	        // One column per item keeps all items in a single row inside the horizontal scroll
	        // view.
	        gridview.setNumColumns(listAdapter.getCount());
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			// Even leaving the screen is blocked while the network check fails.
			if (!MyUtil.checkNet(mActivity)) {
				makeToast("网络不给力，请检查网络");
			}else {
				finish();
			}
			break;
		case R.id.right_txt:
			if (!MyUtil.checkNet(mActivity)) {
				makeToast("网络不给力，请检查网络");
			}else {
				// Opens the branch list with the same navigation data and title.
				Intent intent= new Intent(mActivity, BranchActivity.class);
				Bundle bundle= new Bundle();
				bundle.putSerializable("data", navigationDatas);
				intent.putExtras(bundle);
				intent.putExtra("name", titleName);
				startActivity(intent);
				overridePendingTransition(0, 0);			
			}
			break;
		// This button only reports a missing network; with a connection it does nothing.
		case R.id.more_tv:
			if (!MyUtil.checkNet(mActivity)) {
				makeToast("网络不给力，请检查网络");
			}
			break;
		case R.id.address:
			if (!MyUtil.checkNet(mActivity)) {
				makeToast("网络不给力，请检查网络");
			}else {
				// The toast is only a notice; the map screen still opens, with whatever
				// coordinates were parsed (0 if none).
				if (currentBean.getLatiLongtiBeans()==null||currentBean.getLatiLongtiBeans().size()<=0) {
					makeToast("没有标记地点");
				}
				Intent intent = new Intent(mActivity, AboutUsMapActivity.class);
				Bundle bundle = new Bundle();
				bundle.putSerializable("currentBean", currentBean);
				intent.putExtra("latitude", latitude);
				intent.putExtra("longtitude", longtitude);
				intent.putExtras(bundle);
				startActivity(intent);
				overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
			}
			break;
		case R.id.ll_tel:
			if (!MyUtil.checkNet(mActivity)) {
				makeToast("网络不给力，请检查网络");
			}else {
				final String num = telTxt.getText().toString();
				AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
				builder.setTitle("拨打电话");
				builder.setMessage(num);
				builder.setPositiveButton("拨打", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// num comes from the phone label, so an empty label leads to the no-number
						// toast instead of a call.
						if (num!= null && num.length() > 0) {
							// ACTION_CALL dials directly rather than opening the dialer.
							Intent callIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + num));
							mActivity.startActivity(callIntent);
							overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
						}else {
							makeToast("该店家没有添加号码");
						}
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
			}
			break;
		default:
			break;
		}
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
		return R.layout.activity_aboutus;
	}

	@Override
	protected void myHandleMessage(Message msg) {
		super.myHandleMessage(msg);
		String content = msg.getData().getString("msg");
		// An empty reply closes the progress indicator and returns before any parsing.
		if (content.equals("")) {
			makeToast(content);
			closeProgress();
			return;
		}
		switch (msg.what) {
		case 1:
			closeProgress();
			scrollView.setVisibility(View.VISIBLE);
			try {
				JSONObject json= new JSONObject(content);
				// The top-level object is mapped onto BusinessCardBean; its map array is parsed
				// separately below and attached to it.
				currentBean = (BusinessCardBean) new JsonObjectParse(json.toString(), BusinessCardBean.class).getObj();
				if (json.has("map")) {
					JSONArray array = json.getJSONArray("map");
					ArrayList<LatiLongtiBean> itemList = new ArrayList<LatiLongtiBean>();
					for (int i = 0; i < array.length(); i++) {
						JSONObject itemObj = array.getJSONObject(i);	
						LatiLongtiBean itemBean = (LatiLongtiBean) new JsonObjectParse(itemObj.toString(), LatiLongtiBean.class).getObj();
						itemList.add(itemBean);
					}
					currentBean.setLatiLongtiBeans(itemList);
					// Each map entry is a key/value pair: item_id "0" carries the longitude and
					// "1" the latitude, as text in item_name. Example: {item_id "1", item_name
					// "30.5"} sets latitude to 30.5.
					for(int j = 0;j<itemList.size();j++){
						if (itemList.get(j).getItem_id().equals("0")) {
							longtitude = Double.parseDouble(itemList.get(j).getItem_name());
						}else if (itemList.get(j).getItem_id().equals("1")){
							latitude = Double.parseDouble(itemList.get(j).getItem_name());
						}
					}
				}else {
					makeToast("数据中没有包含经纬度信息...");
				}
				// The card's content is HTML, so it is rendered in the WebView as UTF-8 with no
				// base URL.
				contentTxt.loadDataWithBaseURL(null,currentBean.getContent(),"text/html","utf-8",null);
                addressTxt.setText(currentBean.getAddress());
				telTxt.setText(currentBean.getTelno());
				truename.setText(currentBean.getTruename());
				postno.setText(currentBean.getPostno());
				fax.setText(currentBean.getFax());
				// A missing or empty image URL hides the image view instead of loading it.
				if (currentBean.getImg()==null||currentBean.getImg().length()<=0) {
					bigImg.setVisibility(View.GONE);
				}else {
					ImageLoader.setUSBackground(currentBean.getImg(), bigImg);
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
