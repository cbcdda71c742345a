/*
 * Home template with region selection, a news category strip with its news list, and a mall
 * category grid. When the app has news modules, onCreate wires the first one to both adapters and
 * requests its categories. handle then marks the selected category and requests that category's
 * news, and the news reply fills the list. position holds the selected category index across
 * reloads.
 */
package com.yd.ydjidongjiaoyu.activity;

import static com.yd.ydjidongjiaoyu.model.YidongApplication.App;

import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import com.elfin.jsonparse.JsonObjectParse;
import com.yd.ydjidongjiaoyu.R;
import com.yd.ydjidongjiaoyu.adapter.HotNewCatAdapter;
import com.yd.ydjidongjiaoyu.adapter.HotNewListAdapter;
import com.yd.ydjidongjiaoyu.beans.CustomerNavigationBean;
import com.yd.ydjidongjiaoyu.beans.NewsCatBean;
import com.yd.ydjidongjiaoyu.beans.NewsListBean;
import com.yd.ydjidongjiaoyu.http.HttpInterface;

import org.json.JSONArray;
import org.json.JSONException;

/***
 * 首页模板 3|18 ：地区选择 + 新闻分类与新闻列表（HotNewCatAdapter/HotNewListAdapter）+ 商城分类（HuiAdapter）
 */
public class Lindex19Activity extends RegionIndexActivity {
	GridView catGd;
	ListView newsLv;
	HotNewCatAdapter catAdapter;
	HotNewListAdapter listAdapter;
	CustomerNavigationBean newsNavigation;
	int position = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		showProgress();
		HttpInterface.getIndexList(this, mHandler, 1, 5, 10);
		HttpInterface.getShopCategoryList(this, mHandler, 1, 56, "noeventid");
		// Without news modules, catAdapter and listAdapter stay null; catGd and newsLv must
		// already have been found by initUI at this point.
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
		super.initUI();
		catGd = (GridView) findViewById(R.id.news_cat);
		newsLv = (ListView) findViewById(R.id.news_list);
		mallGd = (GridView) findViewById(R.id.mall_grid);
		mallGd.setVisibility(View.VISIBLE);
		city.setOnClickListener(this);
	}

	/** 当前选中的新闻分类 */
	public void setPosition(int position) {
		this.position = position;
	}

	@Override
	protected void handle(int what, String content) throws JSONException {
		switch (what) {
		case 34: // 新闻分类，默认选中第一个
			JSONArray cats = new JSONArray(content);
			catAdapter.mDatas.clear();
			for (int i = 0; i < cats.length(); i++) {
				catAdapter.mDatas.add((NewsCatBean) new JsonObjectParse(cats.getJSONObject(i).toString(),
						NewsCatBean.class).getObj());
			}
			// If position is past the end, no category is marked and no news request is sent; for
			// example, position 3 with 2 categories.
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
			// The news reply is an object whose "newslist" array fills the list; a missing array
			// leaves the list empty after the clear.
			JSONArray news = new org.json.JSONObject(content).optJSONArray("newslist");
			for (int i = 0; news != null && i < news.length(); i++) {
				listAdapter.mDatas.add((NewsListBean) new JsonObjectParse(news.getJSONObject(i).toString(),
						NewsListBean.class).getObj());
			}
			listAdapter.notifyDataSetChanged();
			break;
		}
	}
}
