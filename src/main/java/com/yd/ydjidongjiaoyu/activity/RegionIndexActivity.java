/*
 * Base for home-page screens with a region picker in the title bar. onCreate builds three region
 * adapters bound to mHandler, and initUI shows the stored region and wires the area label and
 * button. Clicks send region requests whose replies come back through myHandleMessage. That method
 * fills the adapters with the static parse helpers and shows them in a popup built once by
 * regionPop. Bottom-bar and mall-category replies are handled here as well, and any other request
 * code goes to the subclass's handle hook.
 */
package com.yd.ydjidongjiaoyu.activity;

import static com.yd.ydjidongjiaoyu.model.YidongApplication.App;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Message;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.elfin.jsonparse.JsonObjectParse;
import com.yd.ydjidongjiaoyu.R;
import com.yd.ydjidongjiaoyu.adapter.ChildAddress2Adapter;
import com.yd.ydjidongjiaoyu.adapter.ChildAddress3Adapter;
import com.yd.ydjidongjiaoyu.adapter.ChildAddressAdapter;
import com.yd.ydjidongjiaoyu.adapter.HuiAdapter;
import com.yd.ydjidongjiaoyu.beans.ApiRegionBeans;
import com.yd.ydjidongjiaoyu.beans.CommdityCategoryListBean;
import com.yd.ydjidongjiaoyu.beans.IndexBean;
import com.yd.ydjidongjiaoyu.http.HttpInterface;
import com.yd.ydjidongjiaoyu.model.BaseActivity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/***
 * 首页模板 3|16、3|17、3|18（Lindex16/20/19）共用：标题栏地区选择（热门/更多地区、当前城市的区县）、底部栏、商城分类、返回键退出
 * 本类的静态方法（地区弹窗、地区解析）也供 LoadingLocationActivity 共用
 */
public abstract class RegionIndexActivity extends BaseActivity implements OnClickListener {
	/**
	 * Title-bar labels holding the two halves of App.getRegion(). The area label's current text
	 * also decides which city's districts fillCitys lists.
	 */
	public TextView area, city;
	/**
	 * Each window is created by regionPop on its first reply and then kept, so later replies reuse
	 * it and only refresh the grids.
	 */
	public PopupWindow moreCityPopWindow, citypopupWindow;
	TextView headTitleTv;
	ImageView btn;
	/**
	 * Never assigned in this class, so a subclass must bind it before a code 56 reply arrives.
	 */
	GridView mallGd;
	HuiAdapter huiAdapter;
	ChildAddress2Adapter adapter2;
	ChildAddress3Adapter adapter3;
	ChildAddressAdapter cityAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// These are created after super.onCreate, so BaseActivity setup and initUI have already
		// run before they exist; nothing in initUI touches them.
		adapter2 = new ChildAddress2Adapter(this, mHandler);
		adapter3 = new ChildAddress3Adapter(this, mHandler);
		cityAdapter = new ChildAddressAdapter(this, mHandler);
	}

	/** 标题栏：标题、当前地区，点地区弹出热门/更多地区（点城市弹出区县由子类设） */
	@Override
	protected void initUI() {
		headTitleTv = (TextView) findViewById(R.id.head_title);
		area = (TextView) findViewById(R.id.area);
		city = (TextView) findViewById(R.id.city);
		btn = (ImageView) findViewById(R.id.btn);
		// Title, bottom bar, header clicks and the exit dialog all reuse Lindex8Activity's static
		// helpers.
		Lindex8Activity.setHeadTitle(headTitleTv);
		showRegion(area, city);
		area.setOnClickListener(this);
		btn.setOnClickListener(this);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_home_region;
	}

	/** 地区弹窗（ChildAddress2/3Adapter）选中地区后调用：取该地区的应用配置，再按它的首页样式进入首页 */
	@Override
	public void getAssidModel(String region) {
		// This only delegates; BaseActivity chains the token, app-settings and home-page requests.
		super.getAssidModel(region);
	}

	/** 首页栏目（底部栏已放好） */
	protected void showIndex(ArrayList<IndexBean> list) {
	}

	/** 子类自己的请求的回答 */
	protected void handle(int what, String content) throws JSONException {
	}

	@Override
	protected void myHandleMessage(Message msg) {
		super.myHandleMessage(msg);
		// Every reply carries its body under the "msg" key. An empty body only closes the spinner,
		// so the switch below never sees empty content.
		String content = msg.getData().getString("msg");
		if (content == null || content.equals("")) {
			closeProgress();
			return;
		}
		try {
			switch (msg.what) {
			case 5: // 首页栏目：底部栏
				closeProgress();
				// The bottom icons and labels come from BaseActivity.initBottomLay and are null
				// when the layout has no menu0.
				ArrayList<IndexBean> list = Lindex8Activity.parseIndex(content);
				Lindex8Activity.initBottom(list, new ImageView[] { icon0, icon1, icon2, icon3, icon4 },
						new TextView[] { tv0, tv1, tv2, tv3, tv4 }, bottomLay);
				showIndex(list);
				break;
			case 56: // 商城分类
				ArrayList<CommdityCategoryListBean> cats = parseMallCats(content);
				// Only the first 8 categories are shown, and the adapter's flag reflects whether
				// there were more. For example, 12 categories give subList(0, 8) with flag 1,
				// while 5 categories give all 5 with flag 0.
				huiAdapter = new HuiAdapter(this, cats.size() > 8 ? 1 : 0);
				huiAdapter.mDatas.addAll(cats.size() > 8 ? cats.subList(0, 8) : cats);
				mallGd.setAdapter(huiAdapter);
				break;
			case 19: // 热门地区、更多地区
				closeProgress();
				// fillRegions replaces the adapters' arrays before regionPop calls
				// notifyDataSetChanged on them.
				fillRegions(content, adapter2, adapter3);
				moreCityPopWindow = regionPop(this, area, moreCityPopWindow, adapter2, adapter3);
				break;
			case 66: // 当前地区下的区县
				closeProgress();
				// The area label's text names the city whose districts are listed. If no prov
				// matches it, the list shows the cities instead.
				fillCitys(content, cityAdapter, area.getText().toString());
				// Passing null hides the lower title and grid, but regionPop applies this only
				// when it first builds a window. That is why districts keep a window separate from
				// the hot/more one.
				citypopupWindow = regionPop(this, area, citypopupWindow, cityAdapter, null);
				break;
			// Only the spinner is closed; the data in these replies is not used here.
			case 40:
			case 41: // 地区切换后的商家、生活信息
				closeProgress();
				break;
			default:
				handle(msg.what, content);
				break;
			}
		} catch (JSONException e) {
			e.printStackTrace();
			closeProgress();
			makeToast("数据出错!");
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.area:
			showProgress();
			// The reply returns to myHandleMessage as code 19.
			HttpInterface.getRegion(this, mHandler, 1, 19);
			break;
		case R.id.city:
			showProgress();
			HttpInterface.getRegionLocal(this, mHandler, 1, 66);
			break;
		default:
			// Every other id, including btn, goes to the shared header handler together with this
			// class.
			Lindex8Activity.onHeadClick(this, v.getId(), getClass());
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed here and never finishes the activity directly.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Lindex8Activity.showExitDialog(this);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/** 标题栏显示当前地区：“城市-区县” */
	static void showRegion(TextView area, TextView city) {
		// The region is split on '-': "A-B" gives area A and city B, and "A" gives area A with an
		// empty city. An empty region splits to [""], so both labels end up empty.
		String[] r = App.getRegion().split("-");
		area.setText(r.length > 0 ? r[0] : "");
		city.setText(r.length > 1 ? r[1] : "");
	}

	/** 地区弹窗：上面 hot，下面 more（可为 null） */
	static PopupWindow regionPop(Activity a, View anchor, PopupWindow pop, BaseAdapter hot, BaseAdapter more) {
		// A window is built once per pop reference. Its content, adapters and hidden sections are
		// fixed at that point, and later calls only refresh the data and re-show it.
		if (pop == null) {
			View view = LayoutInflater.from(a).inflate(R.layout.region_pop, null);
			// The popup is sized to the full display and has a transparent background drawable.
			// Together with the outside-touch and focus settings, this lets it be dismissed.
			pop = new PopupWindow(view, a.getWindowManager().getDefaultDisplay().getWidth(),
					a.getWindowManager().getDefaultDisplay().getHeight());
			pop.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			pop.setOutsideTouchable(true);
			pop.setFocusable(true);
			((GridView) view.findViewById(R.id.hot_grid)).setAdapter(hot);
			if (more != null) {
				((GridView) view.findViewById(R.id.more_grid)).setAdapter(more);
			} else {
				view.findViewById(R.id.hot_title).setVisibility(View.GONE);
				view.findViewById(R.id.more_title).setVisibility(View.GONE);
				view.findViewById(R.id.more_grid).setVisibility(View.GONE);
			}
			// The anonymous close listener needs a final copy of the window.
			final PopupWindow p = pop;
			view.findViewById(R.id.close_pop).setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					p.dismiss();
				}
			});
		}
		hot.notifyDataSetChanged();
		if (more != null) {
			more.notifyDataSetChanged();
		}
		// A window that is already visible is not shown again, so a repeated reply only updates
		// its grids.
		if (!pop.isShowing()) {
			pop.showAtLocation(anchor, Gravity.CENTER_VERTICAL, 0, 0);
		}
		return pop;
	}

	/** region_get.json：hot 为热门地区，xhot 为更多地区 */
	static void fillRegions(String content, ChildAddress2Adapter a2, ChildAddress3Adapter a3) throws JSONException {
		// Only the first element is read. An empty array returns early and leaves the adapters'
		// previous arrays untouched.
		JSONArray array = new JSONArray(content);
		if (array.length() == 0) {
			return;
		}
		JSONObject obj = array.getJSONObject(0);
		// optJSONArray yields null for a missing key, and regionNames turns that null into an
		// empty array.
		a2.mDatas = regionNames(obj.optJSONArray("hot"));
		a3.mDatas = regionNames(obj.optJSONArray("xhot"));
	}

	static String[] regionNames(JSONArray arr) throws JSONException {
		String[] names = new String[arr == null ? 0 : arr.length()];
		for (int i = 0; i < names.length; i++) {
			// Each element is mapped to ApiRegionBeans, and only its region name is kept.
			ApiRegionBeans bean = (ApiRegionBeans) new JsonObjectParse(arr.getJSONObject(i).toString(),
					ApiRegionBeans.class).getObj();
			names[i] = bean.getRegion();
		}
		return names;
	}

	/** region_local_get.json：城市(prov)列表；已选城市时列出它下面的区县(region) */
	static void fillCitys(String content, ChildAddressAdapter adapter, String current) throws JSONException {
		JSONArray array = new JSONArray(content);
		ArrayList<String> names = new ArrayList<String>();
		// The city is cleared first so that city-list mode is the default. It is set only when the
		// current city is found with a region array.
		adapter.setCity(null);
		for (int i = 0; i < array.length(); i++) {
			JSONObject obj = array.getJSONObject(i);
			String prov = obj.optString("prov");
			names.add(prov);
			// Example: with current "X" and items [{prov:"X",region:["a","b"]},{prov:"Y"}], names
			// becomes ["a","b"] and the adapter's city becomes X. If no prov equals X, names lists
			// every prov.
			if (prov.equals(current) && obj.has("region")) {
				adapter.setCity(current);
				names.clear();
				JSONArray zone = obj.getJSONArray("region");
				for (int j = 0; j < zone.length(); j++) {
					names.add(zone.getString(j));
				}
				// The loop stops at the first match, so provs after it are not added.
				break;
			}
		}
		adapter.mDatas = names.toArray(new String[names.size()]);
	}

	/** 商城分类（shop_category_get.json） */
	static ArrayList<CommdityCategoryListBean> parseMallCats(String content) throws JSONException {
		// Categories keep the server's order; the caller trims the list to 8.
		ArrayList<CommdityCategoryListBean> cats = new ArrayList<CommdityCategoryListBean>();
		JSONArray array = new JSONArray(content);
		for (int i = 0; i < array.length(); i++) {
			cats.add((CommdityCategoryListBean) new JsonObjectParse(array.getJSONObject(i).toString(),
					CommdityCategoryListBean.class).getObj());
		}
		return cats;
	}
}
