package com.yd.ydjidongjiaoyu.activity;

import static com.yd.ydjidongjiaoyu.model.YidongApplication.App;

import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.yd.ydjidongjiaoyu.R;
import com.yd.ydjidongjiaoyu.adapter.ChildAddress2Adapter;
import com.yd.ydjidongjiaoyu.adapter.ChildAddress3Adapter;
import com.yd.ydjidongjiaoyu.adapter.Lindex17MyViewAdapter;
import com.yd.ydjidongjiaoyu.http.HttpInterface;
import com.yd.ydjidongjiaoyu.model.BaseActivity;

import org.json.JSONException;

/***
 * 首页模板 3|17 ：地区选择 + 生活服务宫格（Lindex17MyViewAdapter）
 */
public class Lindex20Activity extends BaseActivity implements OnClickListener {
	Lindex20Activity mActivity;
	public TextView area, city;
	public PopupWindow moreCityPopWindow;
	TextView headTitleTv;
	ImageView btn;
	GridView lifeGd;
	Lindex17MyViewAdapter mAdapter;
	ChildAddress2Adapter adapter2;
	ChildAddress3Adapter adapter3;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mActivity = this;
		adapter2 = new ChildAddress2Adapter(this, mHandler);
		adapter3 = new ChildAddress3Adapter(this, mHandler);
		mAdapter = new Lindex17MyViewAdapter(this, 1);
		lifeGd.setAdapter(mAdapter);
		showProgress();
		HttpInterface.getIndexList(this, mHandler, 1, 5, 10);
		HttpInterface.getLifeService(this, mHandler, 1, 1, "LIST", "", App.getRegion());
	}

	@Override
	protected void initUI() {
		headTitleTv = (TextView) findViewById(R.id.head_title);
		area = (TextView) findViewById(R.id.area);
		city = (TextView) findViewById(R.id.city);
		btn = (ImageView) findViewById(R.id.btn);
		lifeGd = (GridView) findViewById(R.id.life_grid);
		lifeGd.setVisibility(View.VISIBLE);
		Lindex8Activity.setHeadTitle(headTitleTv);
		Lindex16Activity.showRegion(area, city);
		area.setOnClickListener(this);
		btn.setOnClickListener(this);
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
			case 1: // 生活服务
				closeProgress();
				mAdapter.mDatas.clear();
				mAdapter.mDatas.addAll(Lindex17Activity.parseServices(content));
				mAdapter.notifyDataSetChanged();
				break;
			case 5: // 首页栏目：底部栏
				closeProgress();
				Lindex8Activity.initBottom(Lindex8Activity.parseIndex(content), new ImageView[] { icon0, icon1,
						icon2, icon3, icon4 }, new TextView[] { tv0, tv1, tv2, tv3, tv4 }, bottomLay);
				break;
			case 19: // 热门地区、更多地区
				closeProgress();
				Lindex16Activity.fillRegions(content, adapter2, adapter3);
				moreCityPopWindow = Lindex16Activity.regionPop(this, area, moreCityPopWindow, adapter2, adapter3);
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
		if (v.getId() == R.id.area) {
			showProgress();
			HttpInterface.getRegion(this, mHandler, 1, 19);
		} else {
			Lindex8Activity.onHeadClick(this, v.getId(), Lindex20Activity.class);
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
