/*
 * Region picker that drives a chain of requests through one handler. onCreate fetches a token with
 * the app's current access keys (message 1), and that triggers the region list (19), which is
 * shown in two grids. A region tap arrives as message 73 with that region's keys, which replace
 * App's keys. A new token is then fetched (11), followed by the app configuration (8). The
 * configuration's status is checked before App is styled and LoadingActivity.getIndex is called.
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
import com.yd.ydjidongjiaoyu.adapter.ChildAddress2Adapter;
import com.yd.ydjidongjiaoyu.adapter.ChildAddress3Adapter;
import com.yd.ydjidongjiaoyu.beans.LoadingBean;
import com.yd.ydjidongjiaoyu.http.HttpInterface;
import com.yd.ydjidongjiaoyu.model.BaseActivity;

import org.json.JSONException;
import org.json.JSONObject;

/***
 * 桌面快捷方式的启动页（"tName" 商家名称，"tId" 商家id）：
 * 取 token 后列出地区，选定地区后按地区取 access_id/token/app 配置，再进入首页（3|18 时直接打开该商家）
 */
public class LoadingLocationActivity extends BaseActivity {
	LoadingLocationActivity mActivity;
	TextView titleTxt;
	GridView hotGd, moreGd;
	ChildAddress2Adapter adapter2;
	ChildAddress3Adapter adapter3;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mActivity = this;
		// The grids are used here, so initUI has to run within super.onCreate. The adapters start
		// empty and are filled when message 19 arrives.
		adapter2 = new ChildAddress2Adapter(this, mHandler);
		adapter3 = new ChildAddress3Adapter(this, mHandler);
		hotGd.setAdapter(adapter2);
		moreGd.setAdapter(adapter3);
		String tName = getIntent().getStringExtra("tName");
		// Without "tName", the layout's own title stays.
		if (tName != null) {
			titleTxt.setText(tName);
		}
		showProgress();
		HttpInterface.getToken(this, mHandler, 1, 1, App.getAccess_id(), App.getAccess_key());
	}

	@Override
	protected void initUI() {
		titleTxt = (TextView) findViewById(R.id.region_title);
		hotGd = (GridView) findViewById(R.id.hot_grid);
		moreGd = (GridView) findViewById(R.id.more_grid);
		findViewById(R.id.close_pop).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
	protected int getLayoutId() {
		return R.layout.region_pop;
	}

	@Override
	protected void myHandleMessage(Message msg) {
		super.myHandleMessage(msg);
		String content = msg.getData().getString("msg");
		// An empty reply at any step stops the chain with a network toast.
		if (content == null || content.equals("")) {
			closeProgress();
			makeToast("网络不给力，请检查网络");
			return;
		}
		try {
			switch (msg.what) {
			case 1: // token
				JSONObject json = new JSONObject(content);
				// This first token only leads to the region request, and progress stays shown
				// until message 19 arrives.
				App.setAppid(json.getString("appid"));
				App.setToken(json.getString("token"));
				HttpInterface.getRegion(this, mHandler, 1, 19);
				break;
			case 73: // 选中地区（ChildAddress2/3Adapter 发出）：该地区的 access_id/key
				// Progress is shown again, because message 19 closed it.
				showProgress();
				JSONObject jsonToken = new JSONObject(content);
				// A missing or empty access_id falls back to the keys stored as string resources.
				// When access_id is present, access_key must be too, or a JSONException ends the
				// chain.
				if (jsonToken.has("access_id") && jsonToken.getString("access_id").length() > 0) {
					App.setAccess_id(jsonToken.getString("access_id"));
					App.setAccess_key(jsonToken.getString("access_key"));
				} else {
					App.setAccess_id(getString(R.string.access_id));
					App.setAccess_key(getString(R.string.access_key));
				}
				// The new token is handled as message 11 rather than 1, so the region list is not
				// requested again.
				HttpInterface.getToken(this, mHandler, 1, 11, App.getAccess_id(), App.getAccess_key());
				break;
			case 11: // 该地区的 token，再取应用配置
				JSONObject jsons = new JSONObject(content);
				App.setAppid(jsons.getString("appid"));
				App.setToken(jsons.getString("token"));
				HttpInterface.app_get(this, mHandler, 1, 8);
				break;
			case 8: // 应用配置：使用期限检查后按首页样式进入（3|18 时打开 tName 商家）
				closeProgress();
				LoadingBean bean = (LoadingBean) new JsonObjectParse(content, LoadingBean.class).getObj();
				// The status must equal the statleyes resource string exactly. Anything else stops
				// here with an expiry toast, and the picker stays open.
				if (!getString(R.string.statleyes).equals(bean.getAppstatus())) {
					makeToast("该地区使用期限已到期,请联系客服");
					return;
				}
				// The style bean and layout are stored on App before LoadingActivity.getIndex is
				// called; this activity does not finish itself here.
				App.setStyleBean(bean);
				App.setLayout(bean.getLayout());
				LoadingActivity.getIndex(this);
				break;
			case 19: // 热门地区、更多地区
				closeProgress();
				// fillRegions parses the reply into the two adapters, and notifyDataSetChanged
				// then redraws both grids.
				RegionIndexActivity.fillRegions(content, adapter2, adapter3);
				adapter2.notifyDataSetChanged();
				adapter3.notifyDataSetChanged();
				break;
			default:
				break;
			}
		} catch (JSONException e) {
			e.printStackTrace();
			closeProgress();
			makeToast("网络不给力，请检查网络!");
		}
	}
}
