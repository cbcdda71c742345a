/*
 * Forum square: it works out which forum entry to show, requests that entry's group categories,
 * and fills a grid with at most eight of them. onCreate picks the entry from the intent or the
 * app's forum list and sends the request as message 1. myHandleMessage parses the JSON array into
 * CircleCatBeans and builds a ForumAdapter. The header back button finishes the screen.
 */
package com.yd.ydjidongjiaoyu.activity;

import static com.yd.ydjidongjiaoyu.model.YidongApplication.App;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.elfin.jsonparse.JsonObjectParse;
import com.yd.ydjidongjiaoyu.R;
import com.yd.ydjidongjiaoyu.adapter.ForumAdapter;
import com.yd.ydjidongjiaoyu.beans.CircleCatBeans;
import com.yd.ydjidongjiaoyu.beans.CustomerNavigationBean;
import com.yd.ydjidongjiaoyu.http.HttpInterface;
import com.yd.ydjidongjiaoyu.model.BaseActivity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

/***
 * 论坛（模块 tid 101）：广场，所有群分类（ForumAdapter），点分类进入圈子
 */
public class ForumActivity extends BaseActivity implements View.OnClickListener {
	ForumActivity mActivity;
	TextView backBtn, headTitleTv;
	GridView gd;
	ForumAdapter mAdapter;
	ArrayList<CustomerNavigationBean> navigationDatas;
	CustomerNavigationBean currentNavigaiton;

	@SuppressWarnings("unchecked")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mActivity = this;
		String titleName = getIntent().getStringExtra("name");
		// The title view is set here, so initUI must already have run within super.onCreate. A
		// null or empty "name" shows the default title.
		headTitleTv.setText(titleName == null || titleName.equals("") ? "论坛" : titleName);
		navigationDatas = (ArrayList<CustomerNavigationBean>) getIntent().getSerializableExtra("data");
		currentNavigaiton = (CustomerNavigationBean) getIntent().getSerializableExtra("currentNavigaiton");
		// The entry is chosen in three steps: the "currentNavigaiton" extra, then the first item
		// of the "data" list, then the first forum entry held by App.
		if (currentNavigaiton == null && navigationDatas != null && navigationDatas.size() > 0) {
			currentNavigaiton = navigationDatas.get(0);
		}
		if (currentNavigaiton == null && App.getForum() != null && App.getForum().size() > 0) {
			currentNavigaiton = App.getForum().get(0);
		}
		// Without any entry, the request still goes out with an empty event id.
		String eventid = currentNavigaiton != null ? currentNavigaiton.getId_N() : "";
		showProgress();
		// The request also carries the app's local region, and its reply is handled as message 1.
		HttpInterface.getIndexGroupsCatList(this, mHandler, 1, 1, eventid, "noeventid", App.localRegion, "");
	}

	@Override
	protected void initUI() {
		backBtn = (TextView) findViewById(R.id.back);
		headTitleTv = (TextView) findViewById(R.id.head_title);
		gd = (GridView) findViewById(R.id.gridview);
		backBtn.setOnClickListener(this);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_forum;
	}

	@Override
	protected void myHandleMessage(Message msg) {
		super.myHandleMessage(msg);
		String content = msg.getData().getString("msg");
		// An empty reply closes the progress and shows the no-data toast without touching the
		// grid.
		if (content == null || content.equals("")) {
			closeProgress();
			makeToast("暂无数据!");
			return;
		}
		switch (msg.what) {
		case 1: // 群分类，超过 8 个时第 8 格为“更多”
			closeProgress();
			try {
				ArrayList<CircleCatBeans> list = new ArrayList<CircleCatBeans>();
				JSONArray array = new JSONArray(content);
				for (int i = 0; i < array.length(); i++) {
					list.add((CircleCatBeans) new JsonObjectParse(array.getJSONObject(i).toString(),
							CircleCatBeans.class).getObj());
				}
				// An empty array still gets an adapter, which leaves an empty grid after the
				// toast.
				if (list.size() == 0) {
					makeToast("暂无数据!");
				}
				// The second argument is 1 only when there are more than eight categories. For
				// example, 12 categories give 1 and only the first 8 are added, while 8 or fewer
				// give 0 and all of them are added.
				mAdapter = new ForumAdapter(this, list.size() > 8 ? 1 : 0);
				// subList is a view onto list, and addAll copies its items into mDatas.
				mAdapter.mDatas.addAll(list.size() > 8 ? list.subList(0, 8) : list);
				gd.setAdapter(mAdapter);
			} catch (JSONException e) {
				// Malformed JSON in the array or in any element discards the whole list and is
				// reported as a network problem.
				e.printStackTrace();
				makeToast("网络不给力，请检查网络!");
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.back) {
			finish();
		}
	}
}
