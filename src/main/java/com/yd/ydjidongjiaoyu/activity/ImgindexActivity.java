package com.yd.ydjidongjiaoyu.activity;

import static com.yd.ydjidongjiaoyu.model.YidongApplication.App;

import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.yd.ydjidongjiaoyu.R;
import com.yd.ydjidongjiaoyu.adapter.Lindex9Adapter;
import com.yd.ydjidongjiaoyu.http.HttpInterface;
import com.yd.ydjidongjiaoyu.model.BaseActivity;

import org.json.JSONException;

/***
 * 首页模板 3|5、3|9、3|11 ：图文宫格（Lindex9Adapter）
 */
public class ImgindexActivity extends BaseActivity implements OnClickListener {
	ImgindexActivity mActivity;
	TextView headTitleTv, loginBtn;
	ImageView btn;
	GridView gd;
	Lindex9Adapter mAdapter;
	String layout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mActivity = this;
		layout = getIntent().getStringExtra("layout");
		mAdapter = new Lindex9Adapter(this);
		gd.setAdapter(mAdapter);
		if (net_isOK) {
			showProgress();
		}
		HttpInterface.getIndexList(this, mHandler, 1, 5, 10);
	}

	@Override
	protected void initUI() {
		headTitleTv = (TextView) findViewById(R.id.head_title);
		loginBtn = (TextView) findViewById(R.id.login);
		btn = (ImageView) findViewById(R.id.btn);
		gd = (GridView) findViewById(R.id.gridview);
		gd.setNumColumns(2);
		Lindex8Activity.setHeadTitle(headTitleTv);
		loginBtn.setOnClickListener(this);
		btn.setOnClickListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		loginBtn.setText(App.getCurrentBean() != null ? "注销" : "登录");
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
		return R.layout.activity_home_grid;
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

	@Override
	public void onClick(View v) {
		Lindex8Activity.onHeadClick(this, v.getId(), ImgindexActivity.class);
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
