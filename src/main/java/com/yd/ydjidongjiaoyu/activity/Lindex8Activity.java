/*
 * Home template with an uneven grid of index columns, plus static helpers shared by other home
 * templates. onCreate binds a Lindex8Adapter that fetches its own data. The code 5 reply is parsed
 * by parseIndex, which also stores the list and a flagged module on App; initBottom then fills the
 * bottom bar and the grid refreshes. The header and back-key helpers take the calling activity as
 * a parameter and keep no state in this class.
 */
package com.yd.ydjidongjiaoyu.activity;

import static com.yd.ydjidongjiaoyu.model.YidongApplication.App;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.elfin.jsonparse.JsonObjectParse;
import com.yd.ydjidongjiaoyu.R;
import com.yd.ydjidongjiaoyu.adapter.Lindex8Adapter;
import com.yd.ydjidongjiaoyu.beans.CustomerNavigationBean;
import com.yd.ydjidongjiaoyu.beans.IndexBean;
import com.yd.ydjidongjiaoyu.model.BaseActivity;
import com.yd.ydjidongjiaoyu.tools.MyUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/***
 * 首页模板 3|8 ：不等宽宫格（Lindex8Adapter）
 * 本类的静态方法也供其它首页模板（Imgindex、Lindex16/17/19/20）共用
 * （分享 what=37 由 BaseActivity.myHandleMessage 处理）
 */
public class Lindex8Activity extends GridIndexActivity {
	Lindex8Activity mActivity;
	Lindex8Adapter mAdapter;
	String layout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mActivity = this;
		layout = getIntent().getStringExtra("layout");
		mAdapter = new Lindex8Adapter(this, gd);
		gd.setAdapter(mAdapter);
		if (net_isOK) {
			showProgress();
		}
		// The adapter issues the index request itself, unlike the other templates, which call
		// HttpInterface directly.
		mAdapter.getIndexData();
	}

	@Override
	protected void myHandleMessage(Message msg) {
		// super runs first, so the base class still sees every message, including empty ones.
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
				mAdapter.mDatas.addAll(parseIndex(content));
				initBottom(mAdapter.mDatas, new ImageView[] { icon0, icon1, icon2, icon3, icon4 },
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

	/** 标题：应用名称 */
	static void setHeadTitle(TextView headTitleTv) {
		if (headTitleTv != null && App.getStyleBean() != null && App.getStyleBean().getName() != null) {
			headTitleTv.setText(App.getStyleBean().getName());
		}
	}

	/** 解析首页栏目（part_get.json）：每个栏目带 module 模块列表 */
	static ArrayList<IndexBean> parseIndex(String content) throws JSONException {
		ArrayList<IndexBean> list = new ArrayList<IndexBean>();
		JSONArray jsonArray = new JSONArray(content);
		for (int i = 0; i < jsonArray.length(); i++) {
			JSONObject json = jsonArray.getJSONObject(i);
			IndexBean bean = (IndexBean) new JsonObjectParse(json.toString(), IndexBean.class).getObj();
			// A column without "module" is added without setCustomerData being called; a "module"
			// value that is not an array throws JSONException.
			if (json.has("module")) {
				JSONArray itemArray = json.getJSONArray("module");
				ArrayList<CustomerNavigationBean> customerList = new ArrayList<CustomerNavigationBean>();
				for (int j = 0; j < itemArray.length(); j++) {
					CustomerNavigationBean itemBean = (CustomerNavigationBean) new JsonObjectParse(
							itemArray.getJSONObject(j).toString(), CustomerNavigationBean.class).getObj();
					customerList.add(itemBean);
					// A module whose id is the literal "13137" has its tid and id stored on App;
					// if several modules match, the last one wins.
					if ("13137".equals(itemBean.getId_N())) {
						App.setTid(itemBean.getTid_N());
						App.seteventid(itemBean.getId_N());
					}
				}
				bean.setCustomerData(customerList);
			}
			list.add(bean);
		}
		// Every call replaces App's stored index list, even when called from another template.
		App.setIndexBeans(list);
		return list;
	}

	/** 底部Bottom：前四个栏目放在 menu1-4，没有栏目时隐藏底部栏 */
	static void initBottom(ArrayList<IndexBean> datas, ImageView[] icons, TextView[] tvs, View bottomLay) {
		int[] imgs = { R.drawable.bottom1_normal, R.drawable.bottom2_normal, R.drawable.bottom3_normal,
				R.drawable.bottom4_normal, R.drawable.bottom5_normal };
		int size = datas.size();
		if (size == 0) {
			if (bottomLay != null) {
				bottomLay.setVisibility(View.GONE);
			}
			return;
		}
		// The flags and beans record which of the first four columns exist; beans for missing
		// positions are not reset.
		App.setOne(size >= 1);
		App.setTwo(size >= 2);
		App.setThree(size >= 3);
		App.setFour(size >= 4);
		App.setIndexOneBean(datas.get(0));
		if (size >= 2) App.setIndexTwoBean(datas.get(1));
		if (size >= 3) App.setIndexThreeBean(datas.get(2));
		if (size >= 4) App.setIndexFourBean(datas.get(3));
		// Icons run one past the column count, and labels start at tvs[1] with column 0. Two
		// columns set icons 0 to 2 and labels 1 and 2, while 10 columns stop at 5 icons, with
		// labels 1 to 4 taken from columns 0 to 3; tvs[0] is never written.
		for (int i = 0; i < icons.length && i <= size; i++) {
			if (icons[i] != null) {
				icons[i].setImageResource(imgs[i]);
			}
			if (i > 0 && tvs[i] != null) {
				tvs[i].setText(datas.get(i - 1).getName());
			}
		}
	}

	/** 标题栏：登录/注销（R.id.login）、搜索（R.id.btn） */
	static void onHeadClick(Activity a, int id, Class<?> home) {
		// Other ids return at once, so callers can pass every click id through.
		if (id != R.id.login && id != R.id.btn) {
			return;
		}
		if (!MyUtil.checkNet(a)) {
			Toast.makeText(a, "网络不给力，请检查网络", Toast.LENGTH_SHORT).show();
			return;
		}
		Intent intent;
		if (id == R.id.login) {
			// Tapping login while logged in logs out first, then still opens the login page.
			if (App.getCurrentBean() != null) {
				// 注销操作
				App.setCurrentBean(null);
				App.setPesernInfo(null);
				Toast.makeText(a, "注销成功!", Toast.LENGTH_SHORT).show();
			}
			intent = new Intent(a, LoginNewActivity.class);
			// The calling home class is passed as the post-login target.
			intent.putExtra("login_success_activity", home.getName());
		} else {
			intent = new Intent(a, SearchActivity.class);
			intent.putExtra("input", "");
			intent.putExtra("TAG", "0");
		}
		a.startActivity(intent);
		a.overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
	}

	/** 首页返回键：确认退出 */
	static void showExitDialog(Activity a) {
		new AlertDialog.Builder(a).setTitle("消息").setMessage("确认退出!")
				.setNegativeButton("再看看", null)
				.setPositiveButton("确认", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Cancel only closes the dialog; confirm hands shutdown to
						// App.finishActivity.
						App.finishActivity();
					}
				}).show();
	}
}
