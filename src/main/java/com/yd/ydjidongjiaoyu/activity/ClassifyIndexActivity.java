/*
 * Shows a category browser whose four tabs (yellow pages, life services, community groups and
 * commodities) share one ListView, with a weather strip and a region picker above it. Tapping a
 * tab recolours the four tab titles, shows the progress indicator, sends an HttpInterface request
 * that answers through mHandler, and swaps in that tab's adapter. myHandleMessage then parses the
 * JSON reply according to msg.what, refills the matching adapter's static mDatas list and notifies
 * the adapter. onCreate preloads the yellow pages tab. TAG records the last tab for
 * SearchActivity, and picking a new region restarts the activity so that everything reloads.
 */
package com.yd.ydjidongjiaoyu.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elfin.jsonparse.JsonObjectParse;
import com.yd.ydjidongjiaoyu.R;
import com.yd.ydjidongjiaoyu.adapter.CommodityCatAdapter;
import com.yd.ydjidongjiaoyu.adapter.CommunityCatAdapter;
import com.yd.ydjidongjiaoyu.adapter.ShopperCatAdapter;
import com.yd.ydjidongjiaoyu.adapter.YellowCatAdapter;
import com.yd.ydjidongjiaoyu.beans.CircleBeans;
import com.yd.ydjidongjiaoyu.beans.CircleCatBeans;
import com.yd.ydjidongjiaoyu.beans.CommdityCategoryListBean;
import com.yd.ydjidongjiaoyu.beans.CommodityCategoryBean;
import com.yd.ydjidongjiaoyu.beans.CustomerNavigationBean;
import com.yd.ydjidongjiaoyu.beans.GroupListBean;
import com.yd.ydjidongjiaoyu.beans.Id_NandTitleBean;
import com.yd.ydjidongjiaoyu.beans.IndexBean;
import com.yd.ydjidongjiaoyu.beans.LifeCatBean;
import com.yd.ydjidongjiaoyu.beans.LifeCatDetailBean;
import com.yd.ydjidongjiaoyu.beans.StoreGetBean;
import com.yd.ydjidongjiaoyu.http.HttpInterface;
import com.yd.ydjidongjiaoyu.model.BaseActivity;
import com.yd.ydjidongjiaoyu.model.YidongApplication;
import com.yd.ydjidongjiaoyu.tools.MyUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ClassifyIndexActivity extends BaseActivity implements View.OnClickListener,
		WeatherActivity.WeatherChangeListener {
	private ClassifyIndexActivity mActivity;
	private LinearLayout weatherLl, shopLL, communityLL, yellowLL, businessLL,commonLL;
	private TextView communityTitle, yellowTitle, businessTitle, shopTitle,
			headTitle;
	private ListView listView;
	private RelativeLayout searchRl;
	private TextView headTitleTv2, areTv;
	/**
	 * Starts at "1" to match the yellow pages tab that onCreate loads first; only the yellow,
	 * business and community tabs change it.
	 */
	private String TAG = "1";
	private LinearLayout ll1, ll2, ll3, areLL;

	private ImageView ivWeather;
	private TextView tvWeather;

	private ArrayList<IndexBean> indexBean;
	/**
	 * Reassigned for every element of a commodity reply in case 56; it holds only the group
	 * currently being built.
	 */
	private CommdityCategoryListBean bean;
	private YellowCatAdapter yellowCatAdapter;
	private CommodityCatAdapter commodityAdapter;
	private CommunityCatAdapter communityAdapter;
	private ArrayList<CustomerNavigationBean> customerList;
	private ShopperCatAdapter businessAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mActivity = ClassifyIndexActivity.this;
		showProgress();
		// Preloads the yellow pages tab; the fourth argument, 82, is the value case 82 in
		// myHandleMessage handles. get(0) needs getYellow() to hold at least one entry.
		HttpInterface.getStoreCat(mActivity, mHandler, 1, 82,
				YidongApplication.App.getYellow().get(0).getBid_N());
		businessAdapter = new ShopperCatAdapter(mActivity, mHandler);
		commodityAdapter = new CommodityCatAdapter(mActivity, mHandler);
		communityAdapter = new CommunityCatAdapter(mActivity, mHandler);
		yellowCatAdapter = new YellowCatAdapter(mActivity, mHandler);
		// listView is assigned only in initUI, so initUI has to have run before this line.
		listView.setAdapter(yellowCatAdapter);

		/** 天气情况 **/
		WeatherActivity.getInstensts(mActivity);
		// The weather reply is handled in case 81 of myHandleMessage and handed back to
		// WeatherActivity; the listener registered on the next line receives updates through
		// weatherChange.
		WeatherActivity.getHttpWeather(mHandler);
		WeatherActivity.getInstensts(mActivity).setOnWeatherChangListener(this);
	}
	@Override
	public void onClick(View v) {
		// Every handled id first checks MyUtil.checkNet; without a connection the tap only shows a
		// toast and changes nothing.
		switch (v.getId()) {
		case R.id.weather_ll:
			if (MyUtil.checkNet(mActivity)) {
				WeatherActivity.getInstensts(mActivity).showWeatherPopuWindow();
			} else {
				makeToast("网络不给力，请检查网络");
			}
			break;
		case R.id.rl_are:
			if (MyUtil.checkNet(mActivity)) {
				Intent intent = new Intent(mActivity,
						SelectRegionActivity.class);
				// The result comes back in onActivityResult, which restarts this screen when the
				// result is RESULT_OK.
				startActivityForResult(intent, REQUEST_CODE);
			} else {
				makeToast("网络不给力，请检查网络");
			}
			break;
		case R.id.business_ll:
			if (MyUtil.checkNet(mActivity)) {
				// 生活
				TAG = "2";
				// The selected tab's title takes the app colour from YidongApplication, and the
				// other three are reset to #333333.
				businessTitle.setTextColor(Color.parseColor(
						YidongApplication.App.getColor()));
				shopTitle.setTextColor(Color.parseColor("#333333"));
				yellowTitle.setTextColor(Color.parseColor("#333333"));
				communityTitle.setTextColor(Color.parseColor("#333333"));
				showProgress();
				// The request number 34 matches case 34, which fills ShopperCatAdapter. The call
				// reads getShop().get(0), so that list must not be empty.
				HttpInterface.getShengHuoCat(
						mActivity,
						mHandler,
						1,
						34,
						YidongApplication.App.getShop().get(0)
								.getBid_N());
				listView.setAdapter(businessAdapter);
			} else {
				makeToast("网络不给力，请检查网络");
			}
			break;
		case R.id.search_rl:
			if (MyUtil.checkNet(mActivity)) {
				Intent intent = new Intent(mActivity, SearchActivity.class);
				// Hands the current TAG to SearchActivity, so the search applies to whichever tab
				// last set it.
				intent.putExtra("TAG", TAG);
				startActivity(intent);
				overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
			} else {
				makeToast("网络不给力，请检查网络");
			}
			break;
		case R.id.yellow_ll:
			if (MyUtil.checkNet(mActivity)) {
				TAG = "1";
				yellowTitle.setTextColor(Color.parseColor(YidongApplication.App
						.getColor()));
				communityTitle.setTextColor(Color.parseColor("#333333"));
				shopTitle.setTextColor(Color.parseColor("#333333"));
				businessTitle.setTextColor(Color.parseColor("#333333"));
				showProgress();
				HttpInterface.getStoreCat(
						mActivity,
						mHandler,
						1,
						82,
						YidongApplication.App.getYellow().get(0)
								.getBid_N());
				listView.setAdapter(yellowCatAdapter);
			} else {
				makeToast("网络不给力，请检查网络");
			}
			break;
		case R.id.community_ll:
			if (MyUtil.checkNet(mActivity)) {
				TAG = "3";
				communityTitle.setTextColor(Color.parseColor(YidongApplication.App
						.getColor()));
				shopTitle.setTextColor(Color.parseColor("#333333"));
				businessTitle.setTextColor(Color.parseColor("#333333"));
				yellowTitle.setTextColor(Color.parseColor("#333333"));
				showProgress();
				// The request number 1 matches case 1 of myHandleMessage, which builds the
				// community list.
				HttpInterface.getGroupsCatList(mActivity, mHandler, 1, 1,
						YidongApplication.App.getmLocal().get(0)
								.getBid_N());
				listView.setAdapter(communityAdapter);
			} else {
				makeToast("网络不给力，请检查网络");
			}
			break;
		// Unlike the other tabs, this one leaves TAG unchanged, so a search started afterwards
		// still carries the previous tab's value.
		case R.id.shop_ll:
			if (MyUtil.checkNet(mActivity)) {
				shopTitle.setTextColor(Color.parseColor(YidongApplication.App
						.getColor()));
				businessTitle.setTextColor(Color.parseColor("#333333"));
				yellowTitle.setTextColor(Color.parseColor("#333333"));
				communityTitle.setTextColor(Color.parseColor("#333333"));
				showProgress();
				// The request number 56 matches case 56, which fills CommodityCatAdapter from
				// getCommodity().get(0)'s id.
				HttpInterface.getShopCategoryList(
						mActivity,
						mHandler,
						1,
						56,
						YidongApplication.App.getCommodity().get(0)
								.getBid_N());
				listView.setAdapter(commodityAdapter);
			} else {
				makeToast("网络不给力，请检查网络");
			}
			break;
		case R.id.common_ll:
			if (MyUtil.checkNet(mActivity)) {
				Intent intent = new Intent(mActivity, LifeServiceActivity.class);
				intent.putExtra("sate", "0");
				startActivity(intent);
				overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
			} else {
				makeToast("网络不给力，请检查网络");
			}
			break;
		default:
			break;
		}

	}

	@Override
	protected void initUI() {
		yellowLL = (LinearLayout) findViewById(R.id.yellow_ll);
		yellowLL.setOnClickListener(this);
		businessLL = (LinearLayout) findViewById(R.id.business_ll);
		businessTitle = (TextView) findViewById(R.id.business_title);
		businessLL.setOnClickListener(this);
		commonLL = (LinearLayout) findViewById(R.id.common_ll);
		commonLL.setOnClickListener(this);
		searchRl = (RelativeLayout) findViewById(R.id.search_rl);
		searchRl.setOnClickListener(this);
		listView = (ListView) findViewById(R.id.gridview);

		yellowTitle = (TextView) findViewById(R.id.yellow_title);
		shopLL = (LinearLayout) findViewById(R.id.shop_ll);
		shopLL.setOnClickListener(this);
		shopTitle = (TextView) findViewById(R.id.shop_title);
		communityLL = (LinearLayout) findViewById(R.id.community_ll);
		communityLL.setOnClickListener(this);
		communityTitle = (TextView) findViewById(R.id.community_title);
		areLL = (LinearLayout) findViewById(R.id.rl_are);
		areLL.setOnClickListener(this);
		areTv = (TextView) findViewById(R.id.are_tv);
		areTv.setText(YidongApplication.App.getDiquText());

		// 天气
		weatherLl = (LinearLayout) findViewById(R.id.weather_ll);
		ivWeather = (ImageView) findViewById(R.id.weather_img);
		tvWeather = (TextView) findViewById(R.id.weather_tv);
		weatherLl.setOnClickListener(this);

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
		return R.layout.activity_list;
	}

	@Override
	protected void myHandleMessage(Message msg) {
		super.myHandleMessage(msg);
		Bundle bundle = msg.getData();
		String content = bundle.getString("msg");
		// Only a non-empty reply is parsed. A null or empty one falls to the else branch, which
		// toasts it and hides the progress indicator.
		if (null != content && !"".equals(content)) {
			// The case labels are the numbers passed to the matching requests (56 commodity, 82
			// yellow pages, 1 community, 34 life), plus 81 for weather.
			switch (msg.what) {
			case 56:
				// 商品分类
				try {
					closeProgress();
					JSONArray arrayCat = new JSONArray(content);
					// mDatas is a static list on the adapter class, so it is cleared first;
					// otherwise a second reply would be appended to the first one's items.
					CommodityCatAdapter.mDatas.clear();
					for (int i = 0; i < arrayCat.length(); i++) {
						JSONObject json = (JSONObject) arrayCat.get(i);
						bean = (CommdityCategoryListBean) new JsonObjectParse(
								json.toString(), CommdityCategoryListBean.class)
								.getObj();
						// "catalog" is optional here. A group without it, or with an empty array,
						// keeps whatever category list the parsed bean already has, and null item
						// beans are skipped.
						if (json.has("catalog")) {
							JSONArray itemListArray = json
									.getJSONArray("catalog");
							if (itemListArray.length() > 0) {
								ArrayList<CommodityCategoryBean> itemDatas = new ArrayList<>();
								for (int j = 0; j < itemListArray.length(); j++) {
									JSONObject itemObj = itemListArray
											.getJSONObject(j);
									CommodityCategoryBean itemBean = (CommodityCategoryBean) new JsonObjectParse(
											itemObj.toString(),
											CommodityCategoryBean.class)
											.getObj();
									if (itemBean != null) {
										itemDatas.add(itemBean);
									}
								}
								bean.settCategoryBeans(itemDatas);
							}
						}
						CommodityCatAdapter.mDatas.add(bean);
						commodityAdapter.notifyDataSetChanged();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;
			case 82:
				// 黄页
				try {
					closeProgress();
					YellowCatAdapter.mDatas.clear();
					JSONArray storeArray = new JSONArray(content);
					if (storeArray.length() > 0) {
						for (int i = 0; i < storeArray.length(); i++) {
							JSONObject jsonObject = storeArray.getJSONObject(i);
							StoreGetBean bean = (StoreGetBean) new JsonObjectParse(
									jsonObject.toString(), StoreGetBean.class)
									.getObj();
							// This case does not check has("catalog"), so a store object without
							// it throws JSONException and ends the loop through the catch.
							if (jsonObject.getJSONArray("catalog").length() > 0) {
								JSONArray jsonArray = jsonObject
										.getJSONArray("catalog");
								for (int j = 0; j < jsonArray.length(); j++) {
									JSONObject jsonObject2 = jsonArray
											.getJSONObject(j);
									Id_NandTitleBean titleBean = (Id_NandTitleBean) new JsonObjectParse(
											jsonObject2.toString(),
											Id_NandTitleBean.class).getObj();
									// The titles are appended to the list that bean.getDatas()
									// returns, so that list must not be null.
									bean.getDatas().add(titleBean);
								}
							}
							YellowCatAdapter.mDatas.add(bean);
							yellowCatAdapter.notifyDataSetChanged();
						}
					} else {
						yellowCatAdapter.notifyDataSetChanged();
						makeToast("暂无数据");
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;
			case 1:
				// 社区
				closeProgress();
				try {
					CommunityCatAdapter.mDatas.clear();
					JSONArray array1 = new JSONArray(content);
					// The parse nests three levels: category, then "catalog" circles, then
					// "bbslist" groups. For example, one category with two catalog entries of
					// three bbslist items each yields one CircleCatBeans holding two CircleBeans,
					// each with three GroupListBean.
					for (int i = 0; i < array1.length(); i++) {
						JSONObject json = (JSONObject) array1.get(i);
						CircleCatBeans circlebean = (CircleCatBeans) new JsonObjectParse(json
								.toString(), CircleCatBeans.class).getObj();
						if (json.has("catalog")) {
							JSONArray jsonArray = json.getJSONArray("catalog");
							for (int j = 0; j < jsonArray.length(); j++) {
								JSONObject json1 = jsonArray.getJSONObject(j);
								CircleBeans cean = (CircleBeans) new JsonObjectParse(json1
										.toString(), CircleBeans.class).getObj();
								if (json1.has("bbslist")) {
									JSONArray jsonArray2 = json1
											.getJSONArray("bbslist");
									for (int k = 0; k < jsonArray2.length(); k++) {
										JSONObject json2 = jsonArray2.getJSONObject(k);
										GroupListBean bean = (GroupListBean) new JsonObjectParse(json2.toString(), GroupListBean.class).getObj();
										cean.getGroupListBean().add(bean);
									}
								}
								circlebean.getLists().add(cean);
							}
						}
						CommunityCatAdapter.mDatas.add(circlebean);
					}
					// Unlike cases 56 and 34, this case notifies once, after the whole array is
					// parsed.
					communityAdapter.notifyDataSetChanged();
				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;
			case 34:
				// 生活
				closeProgress();
				try {
					ShopperCatAdapter.mDatas.clear();
					JSONArray jsonArray = new JSONArray(content);
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject json = jsonArray.getJSONObject(i);
						LifeCatBean bean = (LifeCatBean) new JsonObjectParse(
								json.toString(), LifeCatBean.class).getObj();
						if (json.has("catalog")) {
							JSONArray itemArray = json.getJSONArray("catalog");
							// Unlike case 56, the item beans are added without a null check.
							ArrayList<LifeCatDetailBean> catList = new ArrayList<>();
							for (int j = 0; j < itemArray.length(); j++) {
								JSONObject itemJson = itemArray.getJSONObject(j);
								LifeCatDetailBean itemBean = (LifeCatDetailBean) new JsonObjectParse(itemJson.toString(), LifeCatDetailBean.class).getObj();
								catList.add(itemBean);
							}
							bean.setCatBean(catList);
						}
						ShopperCatAdapter.mDatas.add(bean);
						businessAdapter.notifyDataSetChanged();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;
			case 81:
				WeatherActivity.getInstensts(mActivity).getWeatherContent(content);
				break;
			}
		} else {
			// Here content is null or empty, so the toast shows that value.
			makeToast(content);
			closeProgress();
		}

	}

	// 监听返回键
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// For the back key the method returns false without calling super, so the default back
		// handling does not run.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return false;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
	/**
	 * 00 is an octal literal equal to 0; it tags the region picker request and is checked in
	 * onActivityResult.
	 */
	private static final int REQUEST_CODE = 00;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == REQUEST_CODE && resultCode == RESULT_OK) {
			// Relaunches this activity with its own Intent and finishes the current one, so
			// onCreate and initUI run again. That rereads the region text into areTv and fetches
			// the yellow pages tab again.
			Intent intent = getIntent();
			startActivity(intent);
			finish();
		}
	}

	@Override
	public void weatherChange(String text, int icon) {
		tvWeather.setText(text);
		ivWeather.setImageResource(icon);

	}
}
