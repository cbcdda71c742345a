/*
 * Home template that shows index columns as a two-column image-and-text grid. onCreate binds a
 * Lindex9Adapter to the inherited grid and requests the index list. The reply comes back through
 * myHandleMessage, which parses it with Lindex8Activity.parseIndex, trims it to 20 entries, fills
 * the bottom bar and refreshes the grid.
 */
package com.yd.ydjidongjiaoyu.activity;

import android.os.Bundle;
import android.os.Message;
import android.widget.ImageView;
import android.widget.TextView;

import com.yd.ydjidongjiaoyu.adapter.Lindex9Adapter;
import com.yd.ydjidongjiaoyu.http.HttpInterface;

import org.json.JSONException;

/***
 * 首页模板 3|5、3|9、3|11 ：图文宫格（Lindex9Adapter）
 */
public class ImgindexActivity extends GridIndexActivity {
	ImgindexActivity mActivity;
	Lindex9Adapter mAdapter;
	String layout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mActivity = this;
		layout = getIntent().getStringExtra("layout");
		mAdapter = new Lindex9Adapter(this);
		gd.setAdapter(mAdapter);
		// The progress dialog is shown only when the inherited net_isOK flag is set, but the
		// request is sent either way.
		if (net_isOK) {
			showProgress();
		}
		HttpInterface.getIndexList(this, mHandler, 1, 5, 10);
	}

	@Override
	protected void initUI() {
		super.initUI();
		gd.setNumColumns(2);
	}

	@Override
	protected void myHandleMessage(Message msg) {
		super.myHandleMessage(msg);
		String content = msg.getData().getString("msg");
		if (content == null || content.equals("")) {
			closeProgress();
			return;
		}
		switch (msg.what) {
		case 5: // 首页栏目
			closeProgress();
			try {
				mAdapter.mDatas.clear();
				mAdapter.mDatas.addAll(Lindex8Activity.parseIndex(content));
				// 宫格最多 20 格，第 20 格为“更多”
				while (mAdapter.mDatas.size() > 20) {
					mAdapter.mDatas.remove(20);
				}
				Lindex8Activity.initBottom(mAdapter.mDatas, new ImageView[] { icon0, icon1, icon2, icon3, icon4 },
						new TextView[] { tv0, tv1, tv2, tv3, tv4 }, bottomLay);
				mAdapter.notifyDataSetChanged();
			} catch (JSONException e) {
				e.printStackTrace();
				makeToast("数据出错!");
			}
			break;
		default:
			break;
		}
	}

}
