/*
 * Home template showing up to eight life services in a grid, with index columns used only for the
 * bottom bar. onCreate sends both requests. myHandleMessage routes code 1 through parseServices
 * into the grid, and code 5 through parseIndex into initBottom. parseServices is also used by
 * Lindex20Activity.
 */
package com.yd.ydjidongjiaoyu.activity;

import static com.yd.ydjidongjiaoyu.model.YidongApplication.App;

import android.os.Bundle;
import android.os.Message;
import android.widget.ImageView;
import android.widget.TextView;

import com.elfin.jsonparse.JsonObjectParse;
import com.yd.ydjidongjiaoyu.adapter.Lindex17MyViewAdapter;
import com.yd.ydjidongjiaoyu.beans.ServiceBean;
import com.yd.ydjidongjiaoyu.http.HttpInterface;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/***
 * 首页模板（旧 3|17）：生活服务宫格（Lindex17MyViewAdapter），最后一格“更多”进入生活服务
 */
public class Lindex17Activity extends GridIndexActivity {
	Lindex17Activity mActivity;
	Lindex17MyViewAdapter mAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mActivity = this;
		mAdapter = new Lindex17MyViewAdapter(this, 1);
		gd.setAdapter(mAdapter);
		showProgress();
		HttpInterface.getIndexList(this, mHandler, 1, 5, 10);
		HttpInterface.getLifeService(this, mHandler, 1, 1, "LIST", "", App.getRegion());
	}

	@Override
	protected void myHandleMessage(Message msg) {
		super.myHandleMessage(msg);
		String content = msg.getData().getString("msg");
		if (content == null || content.equals("")) {
			closeProgress();
			return;
		}
		// A single try covers both cases, so a malformed reply of either kind ends in the same
		// data-error toast.
		try {
			switch (msg.what) {
			case 1: // 生活服务
				closeProgress();
				mAdapter.mDatas.clear();
				mAdapter.mDatas.addAll(parseServices(content));
				mAdapter.notifyDataSetChanged();
				break;
			case 5: // 首页栏目：底部栏
				closeProgress();
				Lindex8Activity.initBottom(Lindex8Activity.parseIndex(content), new ImageView[] { icon0, icon1,
						icon2, icon3, icon4 }, new TextView[] { tv0, tv1, tv2, tv3, tv4 }, bottomLay);
				break;
			default:
				break;
			}
		} catch (JSONException e) {
			e.printStackTrace();
			makeToast("数据出错!");
		}
	}

	/** 生活服务（分类 -> service -> list）取前 7 项，第 8 格留给“更多” */
	static ArrayList<ServiceBean> parseServices(String content) throws JSONException {
		ArrayList<ServiceBean> list = new ArrayList<ServiceBean>();
		JSONArray array = new JSONArray(content);
		for (int i = 0; i < array.length(); i++) {
			JSONArray service = array.getJSONObject(i).optJSONArray("service");
			for (int j = 0; service != null && j < service.length(); j++) {
				JSONArray items = service.getJSONObject(j).optJSONArray("list");
				// The size check stops adding after 7 entries while the outer loops still walk the
				// rest; two groups of 5 give all 5 of the first group and 2 of the second.
				for (int k = 0; items != null && k < items.length() && list.size() < 7; k++) {
					JSONObject json = items.getJSONObject(k);
					list.add((ServiceBean) new JsonObjectParse(json.toString(), ServiceBean.class).getObj());
				}
			}
		}
		// The "more" entry is appended even when nothing was parsed, so the list always has
		// between 1 and 8 entries.
		ServiceBean more = new ServiceBean();
		more.setTitle("更多");
		list.add(more);
		return list;
	}
}
