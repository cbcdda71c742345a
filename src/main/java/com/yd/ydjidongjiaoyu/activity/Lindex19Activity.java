package com.yd.ydjidongjiaoyu.activity;

import static com.yd.ydjidongjiaoyu.model.YidongApplication.App;

import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.elfin.jsonparse.JsonObjectParse;
import com.yd.ydjidongjiaoyu.R;
import com.yd.ydjidongjiaoyu.adapter.ChildAddress2Adapter;
import com.yd.ydjidongjiaoyu.adapter.ChildAddress3Adapter;
import com.yd.ydjidongjiaoyu.adapter.ChildAddressAdapter;
import com.yd.ydjidongjiaoyu.adapter.HotNewCatAdapter;
import com.yd.ydjidongjiaoyu.adapter.HotNewListAdapter;
import com.yd.ydjidongjiaoyu.adapter.HuiAdapter;
import com.yd.ydjidongjiaoyu.beans.CommdityCategoryListBean;
import com.yd.ydjidongjiaoyu.beans.CustomerNavigationBean;
import com.yd.ydjidongjiaoyu.beans.NewsCatBean;
import com.yd.ydjidongjiaoyu.beans.NewsListBean;
import com.yd.ydjidongjiaoyu.http.HttpInterface;
import com.yd.ydjidongjiaoyu.model.BaseActivity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

/***
 * 首页模板 3|18 ：地区选择 + 新闻分类与新闻列表（HotNewCatAdapter/HotNewListAdapter）+ 商城分类（HuiAdapter）
 */
public class Lindex19Activity extends BaseActivity implements OnClickListener {
	Lindex19Activity mActivity;
	public TextView area, city;
	public PopupWindow moreCityPopWindow, citypopupWindow;
	TextView headTitleTv;
	ImageView btn;
	GridView catGd, mallGd;
	ListView newsLv;
	HotNewCatAdapter catAdapter;
	HotNewListAdapter listAdapter;
	HuiAdapter huiAdapter;
	ChildAddress2Adapter adapter2;
	ChildAddress3Adapter adapter3;
	ChildAddressAdapter cityAdapter;
	CustomerNavigationBean newsNavigation;
	int position = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mActivity = this;
		adapter2 = new ChildAddress2Adapter(this, mHandler);
		adapter3 = new ChildAddress3Adapter(this, mHandler);
		cityAdapter = new ChildAddressAdapter(this, mHandler);
		showProgress();
		HttpInterface.getIndexList(this, mHandler, 1, 5, 10);
		HttpInterface.getShopCategoryList(this, mHandler, 1, 56, "noeventid");
		if (App.getNews() != null && App.getNews().size() > 0) {
			// 新闻栏目：分类与列表
			newsNavigation = App.getNews().get(0);
			listAdapter = new HotNewListAdapter(this, newsNavigation);
			newsLv.setAdapter(listAdapter);
			catAdapter = new HotNewCatAdapter(this, mHandler, listAdapter);
			catGd.setAdapter(catAdapter);
			catGd.setVisibility(View.VISIBLE);
			newsLv.setVisibility(View.VISIBLE);
			HttpInterface.getNewsCat(this, mHandler, 1, 34, newsNavigation.getBid_N());
		}
	}

	@Override
	protected void initUI() {
		headTitleTv = (TextView) findViewById(R.id.head_title);
		area = (TextView) findViewById(R.id.area);
		city = (TextView) findViewById(R.id.city);
		btn = (ImageView) findViewById(R.id.btn);
		catGd = (GridView) findViewById(R.id.news_cat);
		newsLv = (ListView) findViewById(R.id.news_list);
		mallGd = (GridView) findViewById(R.id.mall_grid);
		mallGd.setVisibility(View.VISIBLE);
		Lindex8Activity.setHeadTitle(headTitleTv);
		Lindex16Activity.showRegion(area, city);
		area.setOnClickListener(this);
		city.setOnClickListener(this);
		btn.setOnClickListener(this);
	}

	/** 当前选中的新闻分类 */
	public void setPosition(int position) {
		this.position = position;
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
		return R.layout.activity_home_region;
	}

	/** 地区弹窗（ChildAddress2/3Adapter）选中地区后调用：取该地区的应用配置，再按它的首页样式进入首页 */
	@Override
	public void getAssidModel(String region) {
		super.getAssidModel(region);
	}

	@Override
	protected void myHandleMessage(Message msg) {
		super.myHandleMessage(msg);
		String content = msg.getData().getString("msg");
		if (content == null || content.equals("")) {
			closeProgress();
			return;
		}
		try {
			switch (msg.what) {
			case 5: // 首页栏目：底部栏
				closeProgress();
				Lindex8Activity.initBottom(Lindex8Activity.parseIndex(content), new ImageView[] { icon0, icon1,
						icon2, icon3, icon4 }, new TextView[] { tv0, tv1, tv2, tv3, tv4 }, bottomLay);
				break;
			case 34: // 新闻分类，默认选中第一个
				JSONArray cats = new JSONArray(content);
				catAdapter.mDatas.clear();
				for (int i = 0; i < cats.length(); i++) {
					catAdapter.mDatas.add((NewsCatBean) new JsonObjectParse(cats.getJSONObject(i).toString(),
							NewsCatBean.class).getObj());
				}
				if (catAdapter.mDatas.size() > position) {
					catAdapter.mDatas.get(position).setClicked(true);
					HttpInterface.getClassNewsList(this, mHandler, 1, 6, newsNavigation.getBid_N(), 1, 10,
							catAdapter.mDatas.get(position).getId(), "", App.getRegion());
				}
				catAdapter.notifyDataSetChanged();
				break;
			case 6: // 新闻列表
				closeProgress();
				listAdapter.mDatas.clear();
				JSONArray news = new org.json.JSONObject(content).optJSONArray("newslist");
				for (int i = 0; news != null && i < news.length(); i++) {
					listAdapter.mDatas.add((NewsListBean) new JsonObjectParse(news.getJSONObject(i).toString(),
							NewsListBean.class).getObj());
				}
				listAdapter.notifyDataSetChanged();
				break;
			case 56: // 商城分类
				ArrayList<CommdityCategoryListBean> list = Lindex16Activity.parseMallCats(content);
				huiAdapter = new HuiAdapter(this, list.size() > 8 ? 1 : 0);
				huiAdapter.mDatas.addAll(list.size() > 8 ? list.subList(0, 8) : list);
				mallGd.setAdapter(huiAdapter);
				break;
			case 19: // 热门地区、更多地区
				closeProgress();
				Lindex16Activity.fillRegions(content, adapter2, adapter3);
				moreCityPopWindow = Lindex16Activity.regionPop(this, area, moreCityPopWindow, adapter2, adapter3);
				break;
			case 66: // 当前地区下的区县
				closeProgress();
				Lindex16Activity.fillCitys(content, cityAdapter, area.getText().toString());
				citypopupWindow = Lindex16Activity.regionPop(this, area, citypopupWindow, cityAdapter, null);
				break;
			case 40:
			case 41: // 地区切换后的商家、生活信息
				closeProgress();
				break;
			default:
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
			HttpInterface.getRegion(this, mHandler, 1, 19);
			break;
		case R.id.city:
			showProgress();
			HttpInterface.getRegionLocal(this, mHandler, 1, 66);
			break;
		default:
			Lindex8Activity.onHeadClick(this, v.getId(), Lindex19Activity.class);
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Lindex8Activity.showExitDialog(this);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
