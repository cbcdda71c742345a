/*
 * Home screen that loads a hot-item carousel, the index sections and a region picker from the
 * server, and routes taps to the login, search, detail and region screens. onCreate wires the
 * adapters and asks mAdapter for index data. When online, it also starts LooperThread, which
 * fetches the hot list off the main thread and hands the JSON body to the static myHandler. Other
 * responses come through myHandleMessage and are dispatched on msg.what: 8 saves settings and
 * requests a token, 1 stores appid and token and reloads index data, 5 fills the sections and
 * bottom bar, 19 fills the region dialog and 26 feeds the carousel. hDatas, ad_PageViews,
 * pointImages and pointTxts are read by page index across the parsing code, initViewPager,
 * AdPageAdapter and GuidePageChangeListener.
 */
package com.yd.ydjidongjiaoyu.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.elfin.jsonparse.JsonObjectParse;
import com.yd.ydjidongjiaoyu.R;
import com.yd.ydjidongjiaoyu.adapter.RegionListAdapter;
import com.yd.ydjidongjiaoyu.beans.CustomerNavigationBean;
import com.yd.ydjidongjiaoyu.beans.IndexBean;
import com.yd.ydjidongjiaoyu.beans.LoadingBean;
import com.yd.ydjidongjiaoyu.beans.RegionBean;
import com.yd.ydjidongjiaoyu.beans.RegionItemBean;
import com.yd.ydjidongjiaoyu.beans.SearchBean;
import com.yd.ydjidongjiaoyu.finals.Urls;
import com.yd.ydjidongjiaoyu.http.HttpInterface;
import com.yd.ydjidongjiaoyu.model.BaseActivity;
import com.yd.ydjidongjiaoyu.model.YidongApplication;
import com.yd.ydjidongjiaoyu.tools.HttpUtil;
import com.yd.ydjidongjiaoyu.tools.MyUtil;
import com.yd.ydjidongjiaoyu.widget.MyViewPager;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicInteger;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TextIndexActivity extends BaseActivity implements View.OnClickListener{
	boolean disPlayCacheData = false;
	/**
	 * Form fields for the hot-list POST, filled once in onCreate with the appid and token held at
	 * that moment, so a token saved later by case 1 is not reflected here.
	 */
	ArrayList<BasicNameValuePair> valuePair = new ArrayList<BasicNameValuePair>();
	ExpandableListView expandListView;
	GridView gd;
	ImageView btn;
	TextIndexActivity mActivity;
	TextindexAdapter mAdapter;
	TextView headTitleTv, loginBtn, areaBtn;
	SharedPreferences preferences;
	LoadingBean currentBean;
	/**
	 * Hot items parsed from both the what=0 and the what=26 responses; new entries are appended,
	 * and initViewPager reads titles from it by page position.
	 */
	ArrayList<SearchBean> hDatas = new ArrayList<SearchBean>();
	private HashMap<Integer, ArrayList<SearchBean>> SearchMap;
	private TextView name;
	private TextView memo;
	RegionListAdapter regionAdapter = null;
	View regionView;
	public ArrayList<IndexBean> mDatas = new ArrayList<IndexBean>();
	public ArrayList<SearchBean> SearchBeans = new ArrayList<SearchBean>();
	private ImageView pointView;
	/**
	 * Static so other code can reach it through getHandler; each onCreate replaces it, and
	 * LooperThread posts to whichever instance is current when it finishes.
	 */
	public static Handler myHandler;
	private MyViewPager viewPager;
	private View.OnFocusChangeListener mOnFocusChangeListener = new View.OnFocusChangeListener() {
		public void onFocusChange(View v, boolean hasFocus) {
		}
	};
	/**
	 * Carousel pages, one ImageView per hot item; AdPageAdapter serves these views directly, so
	 * the pager's page count is this list's size.
	 */
	ArrayList<View> ad_PageViews = new ArrayList<View>();
	AdPageAdapter adPageAdapter = null;
	private ViewGroup group;
	private ViewGroup group1;
	/**
	 * Index of the page last selected, set by GuidePageChangeListener.
	 */
	int pageNum = 0;

	private TextView pointTxt;

	/**
	 * Title labels and indicator dots built in initViewPager, sized to ad_PageViews at that time
	 * and read by page index in GuidePageChangeListener.
	 */
	private TextView[] pointTxts;
	private ImageView[] pointImages;
	private boolean isContinue = true;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// gd, name, memo, expandListView and viewPager must already have been assigned by initUI
		// before these lines run, or the calls on them throw NullPointerException.
		mActivity = this;
		mAdapter = new TextindexAdapter(this, gd);
		gd.setAdapter(mAdapter);
		regionAdapter = new RegionListAdapter(this,5);
		name.setText(YidongApplication.App.getStyleBean().getName());
		memo.setText(YidongApplication.App.getStyleBean().getMemo());
		expandListView.setAdapter(regionAdapter);
		// pd is created here because showUpdateDialog configures it later; it has to exist before
		// that dialog's confirm button is pressed.
		pd = new ProgressDialog(mActivity);
		// No index request is made from here when the inherited net_isOK flag is false.
		if(net_isOK){
			showProgress();
			mAdapter.getIndexData();
		}
		SearchMap = new HashMap<Integer, ArrayList<SearchBean>>();
		MyUtil.setViwScroll(viewPager, 2000);
		adPageAdapter = new AdPageAdapter();
		viewPager.setAdapter(adPageAdapter);
		// These pairs must be filled before LooperThread starts below, since the thread posts
		// them; offset is sent as the string "5".
		valuePair.add(new BasicNameValuePair("appid", YidongApplication
				.App.getAppid()));
		valuePair.add(new BasicNameValuePair("token", YidongApplication
				.App.getToken()));
		valuePair.add(new BasicNameValuePair("offset", "5"));
		// Because it is created here on the main thread, handleMessage runs on the main thread and
		// may touch views. Only what=0 is handled, with the same parsing as case 26 of
		// myHandleMessage.
		myHandler = new Handler() {
			public void handleMessage(Message msg) {
				String abc;
				try {
					switch (msg.what) {
					case 0:
						closeProgress();
						abc = (String) msg.obj;
						// A body that is not a JSON array throws JSONException, caught below with
						// an error toast; an empty array leaves the carousel unchanged.
						JSONArray jArray = new JSONArray(abc);
						if (jArray.length() > 0) {
							for (int i = 0; i < jArray.length(); i++) {
								JSONObject jsonObject = jArray.getJSONObject(i);
								JsonObjectParse jp = new JsonObjectParse(
										jsonObject.toString(), SearchBean.class);
								SearchBean indexhot = (SearchBean) jp.getObj();
								hDatas.add(indexhot);
							}
							initViewPager(hDatas);
						}
						break;
					}
				} catch (JSONException e) {
					e.printStackTrace();
					makeToast("数据出错!");
				}
			}
		};
		// The worker thread starts only after myHandler exists, because run() posts to it.
		if(net_isOK){
			new LooperThread().start();
		}
	}

	/**
	 * Performs a POST through HttpUtil and returns the response body, or null if reading it ran
	 * out of memory. The call blocks, which is why LooperThread calls it instead of the main
	 * thread.
	 */
	private String Crun(String mUrl,
			ArrayList<BasicNameValuePair> mValuePair) {
		String content = null;
		if (mValuePair != null) {
			Log.i("info", "mUrl = " + mUrl);
			// the pairs carry the token, so only their count is logged
			Log.i("info", "mValuePair = " + mValuePair.size());
			try {
				content = HttpUtil.postDataByUrl(mUrl, mValuePair);
			} catch (java.lang.OutOfMemoryError e) {
				content = null;
				SoftReference<String> abcSoftRef = new SoftReference<String>(
						content);
				abcSoftRef.clear();
			}
			Log.i("info", "content = " + content);
		} else {
			Log.i("info", "mUrl = " + mUrl);
			content = HttpUtil.postDataByUrl(mUrl, mValuePair);
		}
		return content;
	}


	/**
	 * Requests a fresh token with the stored access id and key. The last argument selects the
	 * reply's msg.what, as 19 does for getRegion, so the reply is handled by case 1 of
	 * myHandleMessage.
	 */
	public void checkLocalMsg() {
		HttpInterface.getToken(this, mHandler, 1, 1,
				YidongApplication.App.getAccess_id(), YidongApplication
						.App.getAccess_key());
	}

	@Override
	protected void initUI() {
		// regionView is inflated separately and later becomes the region dialog's content, so
		// expandListView is looked up on regionView rather than on the activity layout.
		headTitleTv = (TextView)findViewById(R.id.head_title);
		gd = (GridView) findViewById(R.id.gridview);
		viewPager = (MyViewPager) findViewById(R.id.viewPager_home_top);
		name = (TextView) findViewById(R.id.name);
		memo = (TextView) findViewById(R.id.memo);
		loginBtn = (TextView)findViewById(R.id.login);
		areaBtn = (TextView)findViewById(R.id.area);
		regionView = LayoutInflater.from(this).inflate(R.layout.region_view, null);
		expandListView = (ExpandableListView) regionView.findViewById(R.id.expandlist);
		// Removes the default expand indicator from group rows.
		expandListView.setGroupIndicator(null);
		if (YidongApplication.App.getCurrentBean() != null) {
			loginBtn.setText("登录");
		}
		btn = (ImageView)findViewById(R.id.btn);
		loginBtn.setOnClickListener(this);
		areaBtn.setOnClickListener(this);
		btn.setOnClickListener(this);
		
	}

	@Override
		protected void onResume() {
			// The label is refreshed on every return to this screen, because the login screen, or
			// the logout step in onClick, can change the current user bean.
			super.onResume();
			if (YidongApplication.App.getCurrentBean() != null) {
				loginBtn.setText("注销");
			} else {
				loginBtn.setText("登录");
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

		// Layout whose view ids initUI looks up.
		return R.layout.activity_textindex;

	}

	

	/**
	 * Returns the static carousel handler, not the inherited mHandler that receives the other
	 * responses.
	 */
	public Handler getHandler() {
		return myHandler;
	}

	@Override
	protected void myHandleMessage(Message msg) {
		super.myHandleMessage(msg);
		Bundle bundle = msg.getData();
		String content = bundle.getString("msg");
		if (content.equals("")) {
			makeToast(content);
			closeProgress();
		} else {
			switch (msg.what) {

			// Token reply: appid and token go both to the application object and to the private
			// "token_msg" preferences, and empty values are skipped so any earlier value is kept.
			// If either key is missing, getString throws before anything is put, and the catch
			// below swallows it, so nothing is committed and index data is not reloaded.
			case 1:
				closeProgress();
				preferences = getSharedPreferences(
						"token_msg",
						Context.MODE_PRIVATE);
				SharedPreferences.Editor editor = preferences.edit();

				try {
					JSONObject jb = new JSONObject(content);
					String appid = jb.getString("appid");
					String token = jb.getString("token");
					if (appid != null && appid.length() > 0) {
						YidongApplication.App.setAppid(appid);
						editor.putString("appid", appid);
						Log.i("chen", "appid:----------> " + appid);
					}
					if (token != null && token.length() > 0) {
						YidongApplication.App.setToken(token);
						editor.putString("token", token);
						Log.i("chen", "token:---------->  saved");
					}

					editor.commit();
					// Index data is requested again once the new token has been saved.
					mAdapter.getIndexData();
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;

			// Index reply: each element becomes an IndexBean, and its optional "module" array
			// becomes that bean's list of CustomerNavigationBean.
			case 5:
				closeProgress();
				JSONArray jsonArray;
				try {
					jsonArray = new JSONArray(content);
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject json = jsonArray.getJSONObject(i);
						JsonObjectParse jp = new JsonObjectParse(json
								.toString(), IndexBean.class);
						IndexBean bean = (IndexBean) jp.getObj();
						if (json.has("module")) {
							JSONArray mArray = json.getJSONArray("module");
							ArrayList<CustomerNavigationBean> mData = new ArrayList<CustomerNavigationBean>();
							for (int j = 0; j < mArray.length(); j++) {
								JSONObject mJson = mArray.getJSONObject(j);
								JsonObjectParse mJp = new JsonObjectParse(mJson
										.toString(),
										CustomerNavigationBean.class);
								CustomerNavigationBean mBean = (CustomerNavigationBean) mJp
										.getObj();
								mData.add(mBean);
								// The matching module's tid and id are stored on the application
								// object; if several modules match, the last one processed wins.
								if ("13137".equals(mBean.getId_N())) {
									YidongApplication.App.setTid(
											mBean.getTid_N());
									YidongApplication.App.seteventid(
											mBean.getId_N());
								}
							}
							bean.setCustomerData(mData);
						}
						// Only positions 0 to 4 of this response are kept: for an array of 7,
						// elements 5 and 6 are parsed but dropped. Kept beans are appended to
						// whatever mAdapter.mDatas already holds.
						if (i < 5) {
							mAdapter.mDatas.add(bean);
						}
					}
					// The same list is shared with the application and sizes the bottom bar; for
					// example, 5 kept sections fill all four bottom slots.
					YidongApplication.App.setIndexBeans(mAdapter.mDatas);
					initBottomBtnData(mAdapter.mDatas.size());
					mAdapter.notifyDataSetChanged();
				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;

			// Settings reply: a "color" value, when present, is saved to "app_setting_msg", and
			// then a token is requested, which continues through cases 1 and 5. On a parse error
			// neither closeProgress nor the token request runs.
			case 8:
				preferences = getSharedPreferences(
						"app_setting_msg",
						Context.MODE_PRIVATE);
				SharedPreferences.Editor et = preferences.edit();
				try {
					JSONObject js = new JSONObject(content);
					if (js.has("color")) {
						String appcColor = js.getString("color");
						et.putString("appcColor", appcColor);
						et.commit();
						makeToast("app 配置信息保存成功!  color is: " + appcColor);
					}
					closeProgress();
					checkLocalMsg();
				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;
			// Region reply: each element becomes a RegionBean appended to the adapter's list, and
			// a non-empty "region" array becomes that bean's item list. The dialog opens only when
			// at least one region arrived.
			case 19:
				closeProgress();
				JSONArray jArray;
				try {
					jArray = new JSONArray(content);
					if (jArray.length() > 0) {
						for (int i = 0; i < jArray.length(); i++) {
							JSONObject jsonObject = jArray.getJSONObject(i);
							JsonObjectParse jp = new JsonObjectParse(jsonObject.toString(), RegionBean.class);
							RegionBean bean = (RegionBean)jp.getObj();
							regionAdapter.regionDatas.add(bean);
							if(jsonObject.has("region")){
								JSONArray itemArray = jsonObject.getJSONArray("region");
								if(itemArray.length() > 0){
									ArrayList<RegionItemBean> itemList = new ArrayList<RegionItemBean>();
									for (int j = 0; j < itemArray.length(); j++) {
										JsonObjectParse itemJp = new JsonObjectParse(itemArray.getJSONObject(j).toString(), RegionItemBean.class);
										RegionItemBean itemBean = (RegionItemBean)itemJp.getObj();
										itemList.add(itemBean);
									}
									bean.setItemList(itemList);
								}
							}
						}
						regionAdapter.notifyDataSetChanged();
						showRegionDialog();
					}
				} catch (JSONException e) {
					e.printStackTrace();
					makeToast("网络不给力，请检查网络!");
				}
				
				break;
			// Hot items are appended to hDatas, and initViewPager then runs over the whole list.
			case 26:
				closeProgress();
				try {
					jArray = new JSONArray(content);
					if (jArray.length() > 0) {
						for (int i = 0; i < jArray.length(); i++) {
							JSONObject jsonObject = jArray.getJSONObject(i);
							JsonObjectParse jp = new JsonObjectParse(jsonObject.toString(), SearchBean.class);
							SearchBean indexhot = (SearchBean) jp.getObj();
							hDatas.add(indexhot);
						}
						initViewPager(hDatas);
					}
				} catch (JSONException e) {
					e.printStackTrace();
					makeToast("数据出错!");
				}
				break;
			// Calls the inherited showShare; the body is not used here.
			case 37:
				showShare();
				break;
			}
		}
	}

	/**
	 * Adds one clickable image page per item in hotindex to ad_PageViews, then builds one dot and
	 * one title label per page. Titles are read from hDatas by the same index, so the method
	 * expects hotindex to be hDatas, which is what both callers pass.
	 */
	private void initViewPager(final ArrayList<SearchBean> hotindex) {
		ArrayList<SearchBean> hotNewsListDatas = hotindex;
		for (int i = 0; i < hotNewsListDatas.size(); i++) {
			ImageView appPage = new ImageView(mActivity);
			appPage.setScaleType(ImageView.ScaleType.FIT_XY);
			final SearchBean hotBean = hotindex.get(i);
			if (hotBean.getImgurl() != null && hotBean.getImgurl().length() > 0) {
				// With a network, the image is loaded from its URL. Offline, it is shown only when
				// a cached bitmap exists under that URL; otherwise the page stays blank.
				if (MyUtil.checkNet(this)) {
					YidongApplication.AsyncImageLoader.ShowViews(
							hotBean.getImgurl(), appPage);
				} else {
					if (YidongApplication.mMark.getAsBitmap(hotBean.getImgurl()) != null)
						YidongApplication.AsyncImageLoader.ShowMark(
								hotBean.getImgurl(), appPage);
				}
			}

			appPage.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// net_isOK is read when the page is tapped, not when it was built.
					if (net_isOK) {
						Intent intent = new Intent(mActivity,
								SearchNewsDetailActivity.class);
						Bundle b = new Bundle();
						// The detail screen receives the whole bean, plus its id_N and bid_N as
						// separate extras.
						b.putSerializable("SearchBean", hotBean);
						intent.putExtras(b);
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						intent.putExtra("id_N", hotBean.getId_N());
						intent.putExtra("bid_N", hotBean.getBid_N());
						mActivity.startActivity(intent);
					} else {
						Toast.makeText(mActivity,
								mActivity.getString(R.string.net_error),
								Toast.LENGTH_LONG).show();
					}
				}
			});

			ad_PageViews.add(appPage);
		}

		// The first dot starts highlighted with point_2 and the rest plain with point_1;
		// GuidePageChangeListener moves the highlight.
		pointImages = new ImageView[ad_PageViews.size()];
		for (int i = 0; i < ad_PageViews.size(); i++) {
			pointView = new ImageView(mActivity);
			pointView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));

			pointView.setPadding(1, 10, 1, 0);
			pointImages[i] = pointView;
			if (i == 0) {
				pointImages[i].setImageDrawable(getResources().getDrawable(
						R.drawable.point_2));
			} else {
				pointImages[i].setImageDrawable(getResources().getDrawable(
						R.drawable.point_1));
			}
		}

		pointTxts = new TextView[ad_PageViews.size()];
		String ts = null;
		for (int i = 0; i < ad_PageViews.size(); i++) {
			pointTxt = new TextView(mActivity);
			pointTxt.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));
			pointTxt.setPadding(10, 0, 0, 0);
			pointTxt.setTextSize(16);
			pointTxt.setTextColor(0xffffffff);
			pointTxt.setTypeface(Typeface.SERIF, Typeface.BOLD);
			pointTxts[i] = pointTxt;
			if (i == 0) {
				// Titles longer than 14 characters are cut to their first 13: a 20-character title
				// shows 13 characters, while a title of exactly 14 is kept whole.
				if (hDatas.get(0).getTitle().length() > 14) {
					ts = hDatas.get(0).getTitle().substring(0, 13);
					pointTxts[0].setText(ts);
				} else {
					pointTxts[0].setText(hDatas.get(0).getTitle());
				}
			} else {
				if (hDatas.get(i).getTitle().length() > 14) {
					ts = hDatas.get(i).getTitle().substring(0, 13);
					pointTxts[i].setText(ts);
				} else {
					pointTxts[i].setText(hDatas.get(i).getTitle());
				}
			}
		}

		// The adapter keeps the default getItemPosition, so this refresh picks up the new page
		// count without redrawing pages already attached.
		adPageAdapter.notifyDataSetChanged();
	}

	private AtomicInteger what = new AtomicInteger(0);

	private final Handler viewHandler = new Handler() {
	};

	/**
	 * Advances what by one and wraps it back by the page count once it passes the last dot: with 3
	 * pages, 2 becomes 3, which exceeds 2, so 3 - 3 gives 0. pointImages must already exist, so
	 * this can only run after initViewPager. The 3000 ms sleep blocks whichever thread calls it.
	 */
	private void whatOption() {
		what.incrementAndGet();
		if (what.get() > pointImages.length - 1) {
			what.getAndAdd(-ad_PageViews.size());
		}
		try {
			Thread.sleep(3000);
		} catch (InterruptedException e) {
		}
	}
	
	/**
	 * Posts the hot-list body to myHandler as what=0. Online, the body is fetched and also cached
	 * in mMark under the URL key; otherwise the cached body is posted if present, and nothing is
	 * posted when there is none.
	 */
	public class LooperThread extends Thread{
		public void run() {
			Looper.prepare();
			if(net_isOK){
				String cc = Crun(Urls.INDEX_GETHOT, valuePair);
				YidongApplication.mMark.put(Urls.INDEX_GETHOT, cc);
				Message msg = myHandler.obtainMessage(0, cc);
				myHandler.sendMessage(msg);
			}else{
				String yd = YidongApplication.mMark.getAsString(Urls.INDEX_GETHOT);
				if(yd != null){
					Message msg = myHandler.obtainMessage(0, yd);
					myHandler.sendMessage(msg);
				}
			}
			// quit is called before loop, so loop returns at once and the thread ends right after
			// posting.
			Looper.myLooper().quit();
			Looper.loop();
		};
	} 
	
	/**
	 * Serves ad_PageViews directly: instantiateItem adds the view at a position to the pager and
	 * returns that view as the page key, isViewFromObject matches by identity, and destroyItem
	 * removes it again. Page views are re-added, never recreated.
	 */
	class AdPageAdapter extends PagerAdapter {
		@Override
		public int getCount() {
			return ad_PageViews != null ? ad_PageViews.size() : 0;
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			return arg0 == arg1;
		}

		@Override
		public int getItemPosition(Object object) {
			return super.getItemPosition(object);
		}

		@Override
		public void destroyItem(View arg0, int arg1, Object arg2) {
			((ViewPager) arg0).removeView(ad_PageViews.get(arg1));
		}

		@Override
		public void finishUpdate(View arg0) {
		}

		@Override
		public Object instantiateItem(View arg0, int arg1) {
			((ViewPager) arg0).addView(ad_PageViews.get(arg1));
			return ad_PageViews.get(arg1);
		}

		@Override
		public void restoreState(Parcelable arg0, ClassLoader arg1) {
		}

		@Override
		public Parcelable saveState() {
			return null;
		}

		@Override
		public void startUpdate(View arg0) {

		}

		public void setPosition(int position) {
		}
	}

	/**
	 * Updates the caption and dots when a page is selected. Only pointTxts[0] serves as the
	 * visible caption, and its text is overwritten with the selected page's title, so ss must hold
	 * the first page's original title to restore it when page 0 is selected.
	 */
	public class GuidePageChangeListener implements ViewPager.OnPageChangeListener {

		TextView[] pointTxts;
		ImageView[] pointImages;
		CharSequence ss;

		public GuidePageChangeListener(TextView[] pointTxts,
				ImageView[] pointImages, CharSequence ss) {
			this.pointTxts = pointTxts;
			this.pointImages = pointImages;
			this.ss = ss;
		}

		public void onPageScrollStateChanged(int arg0) {
		}

		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		public void onPageSelected(int arg0) {
			pageNum = arg0;
			if (arg0 == 0) {
				pointTxts[0].setText(ss);
			} else {
				pointTxts[0].setText(pointTxts[arg0].getText());
			}

			// Example with 3 dots and page 1 selected: dot 1 is set to point_2, and dots 0 and 2
			// are set to point_1.
			for (int i = 0; i < pointImages.length; i++) {
				pointImages[arg0].setImageDrawable(getResources().getDrawable(
						R.drawable.point_2));
				if (arg0 != i) {
					pointImages[i].setImageDrawable(getResources().getDrawable(
							R.drawable.point_1));
				}
			}
		}
	}



	private ProgressDialog pd = null;
	AlertDialog ad = null;

	/**
	 * Confirming reads the apk URL from the style bean and starts UpdateService with it as the
	 * "url" extra; cancel only closes the dialog. pd is configured here but not shown.
	 */
	public void showUpdateDialog() {
		new AlertDialog.Builder(mActivity).setTitle("提示")
				.setMessage("发现新版本,是否更新?")
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						String mApkAddress = YidongApplication
								.getInstance_2().getStyleBean().getApk_url();
						Log.w("tag", mApkAddress);
						pd.setTitle("正在下载");
						pd.setMessage("请稍后。。。");
						pd
								.setProgressStyle(ProgressDialog.STYLE_SPINNER);
						Intent intent = new Intent(mActivity,
								UpdateService.class);
						intent.putExtra("url", mApkAddress);
						startService(intent);
					}
				}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
					}
				}).create().show();
	}

	/**
	 * Fills up to four bottom slots from the first entries of mAdapter.mDatas and sets the
	 * matching App flags and index beans. Size 2 sets slots 1 and 2, any size of 4 or more sets
	 * all four, and size 0 or less hides bottomLay. icon0 is reset first in every case. mDatas
	 * must hold at least min(size, 4) entries, since those are read by index.
	 */
	public void initBottomBtnData(int size) {
		icon0.setImageResource(R.drawable.bottom1_normal);
		if (size == 1) {
			YidongApplication.App.setOne(true);
			if (mAdapter.mDatas.get(0) != null)
				icon1.setImageResource(R.drawable.bottom2_normal);
			if (mAdapter.mDatas.get(0) != null)
				YidongApplication.App.setIndexOneBean(
						mAdapter.mDatas.get(0));
			if (mAdapter.mDatas.get(0) != null)
				tv1.setText(mAdapter.mDatas.get(0).getName());
		} else if (size == 2) {
			YidongApplication.App.setOne(true);
			YidongApplication.App.setTwo(true);
			if (mAdapter.mDatas.get(0) != null)
				icon1.setImageResource(R.drawable.bottom2_normal);
			if (mAdapter.mDatas.get(0) != null)
				YidongApplication.App.setIndexOneBean(
						mAdapter.mDatas.get(0));
			if (mAdapter.mDatas.get(1) != null)
				icon2.setImageResource(R.drawable.bottom3_normal);
			if (mAdapter.mDatas.get(1) != null)
				YidongApplication.App.setIndexTwoBean(
						mAdapter.mDatas.get(1));
			if (mAdapter.mDatas.get(0) != null)
				tv1.setText(mAdapter.mDatas.get(0).getName());
			if (mAdapter.mDatas.get(1) != null)
				tv2.setText(mAdapter.mDatas.get(1).getName());
		} else if (size == 3) {
			YidongApplication.App.setOne(true);
			YidongApplication.App.setTwo(true);
			YidongApplication.App.setThree(true);
			if (mAdapter.mDatas.get(0) != null)
				icon1.setImageResource(R.drawable.bottom2_normal);
			if (mAdapter.mDatas.get(0) != null)
				YidongApplication.App.setIndexOneBean(
						mAdapter.mDatas.get(0));
			if (mAdapter.mDatas.get(1) != null)
				icon2.setImageResource(R.drawable.bottom3_normal);
			if (mAdapter.mDatas.get(1) != null)
				YidongApplication.App.setIndexTwoBean(
						mAdapter.mDatas.get(1));
			if (mAdapter.mDatas.get(2) != null)
				icon3.setImageResource(R.drawable.bottom4_normal);
			if (mAdapter.mDatas.get(2) != null)
				YidongApplication.App.setIndexThreeBean(
						mAdapter.mDatas.get(2));
			if (mAdapter.mDatas.get(0) != null)
				tv1.setText(mAdapter.mDatas.get(0).getName());
			if (mAdapter.mDatas.get(1) != null)
				tv2.setText(mAdapter.mDatas.get(1).getName());
			if (mAdapter.mDatas.get(2) != null)
				tv3.setText(mAdapter.mDatas.get(2).getName());
		} else if (size >= 4) {
			YidongApplication.App.setOne(true);
			YidongApplication.App.setTwo(true);
			YidongApplication.App.setThree(true);
			YidongApplication.App.setFour(true);
			if (mAdapter.mDatas.get(0) != null)
				icon1.setImageResource(R.drawable.bottom2_normal);
			if (mAdapter.mDatas.get(0) != null)
				YidongApplication.App.setIndexOneBean(
						mAdapter.mDatas.get(0));
			if (mAdapter.mDatas.get(1) != null)
				icon2.setImageResource(R.drawable.bottom3_normal);
			if (mAdapter.mDatas.get(1) != null)
				YidongApplication.App.setIndexTwoBean(
						mAdapter.mDatas.get(1));
			if (mAdapter.mDatas.get(2) != null)
				icon3.setImageResource(R.drawable.bottom4_normal);
			if (mAdapter.mDatas.get(2) != null)
				YidongApplication.App.setIndexThreeBean(
						mAdapter.mDatas.get(2));
			if (mAdapter.mDatas.get(3) != null)
				icon4.setImageResource(R.drawable.bottom5_normal);
			if (mAdapter.mDatas.get(3) != null)
				YidongApplication.App.setIndexFourBean(
						mAdapter.mDatas.get(3));
			if (mAdapter.mDatas.get(0) != null)
				tv1.setText(mAdapter.mDatas.get(0).getName());
			if (mAdapter.mDatas.get(1) != null)
				tv2.setText(mAdapter.mDatas.get(1).getName());
			if (mAdapter.mDatas.get(2) != null)
				tv3.setText(mAdapter.mDatas.get(2).getName());
			if (mAdapter.mDatas.get(3) != null)
				tv4.setText(mAdapter.mDatas.get(3).getName());
		} else {
			bottomLay.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Back opens a confirmation dialog and returns true, so default back handling does not finish
	 * this screen; other keys go to the superclass. Confirming finishes each tracked activity not
	 * already finishing, then ends the process with System.exit(0).
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
			alertDialog.setTitle("消息");
			alertDialog.setMessage("确认退出!");
			alertDialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
				}
			});
			alertDialog.setPositiveButton("确认", new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					for(int i = 0;i< YidongApplication.App.activities.size();i++){
						// Null entries in the activity list are skipped.
						if(YidongApplication.App.activities.get(i) != null){
							if(!YidongApplication.App.activities.get(i).isFinishing()){
								YidongApplication.App.activities.get(i).finish();
							}
						}
					}
					System.exit(0);
				}
			});
			alertDialog.show();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
	
		case R.id.area:
			if(!MyUtil.checkNet(mActivity)){
				makeToast("网络不给力，请检查网络");
				return;
			}
			// Regions already loaded are reused. Otherwise they are requested, and case 19 opens
			// the dialog when the reply arrives.
			if(regionAdapter.regionDatas.size() > 0){
				showRegionDialog();
				return ;
			}
			showProgress();
			HttpInterface.getRegion(mActivity, mHandler, 1, 19);
			break;
		
		case R.id.login:
			if(!MyUtil.checkNet(mActivity)){
				makeToast("网络不给力，请检查网络");
				return;
			}
			if(net_isOK){		
				// When a current user bean exists, it and the person info are cleared first. The
				// login screen then opens in either case, with this class's name as the
				// "login_success_activity" extra.
				if (YidongApplication.App.getCurrentBean() != null) {
					YidongApplication.App.setCurrentBean(null);
					YidongApplication.App.setPesernInfo(null);
					makeToast("注销成功!");
				}
				Intent intent = new Intent(mActivity,LoginNewActivity.class);
				intent.putExtra("login_success_activity",TextIndexActivity.class.getName());
				startActivity(intent);
				overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
			}else{
				Toast.makeText(mActivity,mActivity.getString(R.string.net_error),Toast.LENGTH_LONG).show();
			}
			
			break;
	
		case R.id.btn:
			if(!MyUtil.checkNet(mActivity)){
				makeToast("网络不给力，请检查网络");
				return;
			}
			if (net_isOK) {
				// The search screen opens with an empty "input" extra.
				Intent in =new  Intent(mActivity,SearchActivity.class);;
				String inpurStr = "";
				if (in != null) {
					Bundle bundle = new Bundle();
					in.putExtra("input", inpurStr);
					mActivity.startActivity(in);
					mActivity.overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
				}
			} else {
				Toast.makeText(mActivity, mActivity.getString(R.string.net_error),Toast.LENGTH_LONG).show();
			}
			
			break;

		default:
			break;
		}
	}
	
	/**
	 * Builds the region dialog once and reuses it, so regionView is set into only one dialog; a
	 * View that already has a parent cannot be added to another. Confirming copies the adapter's
	 * areaName onto areaBtn, or shows a prompt when none has been chosen.
	 */
	public void showRegionDialog(){
		if(ad == null){
			
			ad = new AlertDialog.Builder(mActivity)
					.setTitle("设置地区").setView(regionView)
					.setPositiveButton("确定",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int whichButton) {
									if(regionAdapter.areaName != null && regionAdapter.areaName.length() > 0){
										areaBtn.setText(regionAdapter.areaName);
									}else{
										makeToast("请设置城市");
									}
								}
							}).setNegativeButton("取消",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {

							}
						}).create();
		}
		ad.show();
	}

	protected String tida;

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		Log.d("tida", tida);
	}
}
