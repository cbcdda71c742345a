/*
 * Shows the video entries of one navigation category, optionally above a grid of sibling
 * categories, and fills the list from a server request. onCreate reads the category list and the
 * selected category from the intent, builds the grid and list adapters, then calls HttpInterface
 * with mHandler. The reply comes back through myHandleMessage, which parses a JSON array of
 * VideoModelBean into the adapter's static mDatas list and refreshes the view.
 */
package com.yd.ydjidongjiaoyu.activity;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elfin.jsonparse.JsonObjectParse;
import com.yd.ydjidongjiaoyu.R;
import com.yd.ydjidongjiaoyu.adapter.NavigationGridAdapter;
import com.yd.ydjidongjiaoyu.adapter.VideoModelAdapter;
import com.yd.ydjidongjiaoyu.beans.CustomerNavigationBean;
import com.yd.ydjidongjiaoyu.beans.VideoModelBean;
import com.yd.ydjidongjiaoyu.http.HttpInterface;
import com.yd.ydjidongjiaoyu.model.BaseActivity;
import com.yd.ydjidongjiaoyu.model.YidongApplication;
import com.yd.ydjidongjiaoyu.tools.MyUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VideoModelActivity extends BaseActivity implements View.OnClickListener {
	private TextView headTitleTv;
	private String titleName;
	private VideoModelActivity mActivity;
	private VideoModelAdapter mAdapter;
	private CustomerNavigationBean currentNavigaiton;

	private ArrayList<CustomerNavigationBean> navigationDatas;
	private GridView gd;
	String uid = "";
	private RelativeLayout lr;
	private ListView listView;
	private int Which = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mActivity = this;
		// The intent must carry extras with "name" and a non-empty "data" list, or the lookups
		// below throw.
		titleName = this.getIntent().getExtras().getString("name");
		navigationDatas = (ArrayList<CustomerNavigationBean>) this.getIntent()
				.getSerializableExtra("data");
		currentNavigaiton = (CustomerNavigationBean) this.getIntent()
				.getSerializableExtra("currentNavigaiton");
		// With no selected category passed in, the first entry becomes current and is flagged
		// clicked so the grid highlights it; otherwise Which ends up as the index of the last
		// entry already flagged clicked.
		if (currentNavigaiton == null) {
			currentNavigaiton = navigationDatas.get(0);
			navigationDatas.get(0).setClicked(true);
		} else {
			for (int i = 0; i < navigationDatas.size(); i++) {
				if (navigationDatas.get(i).isClicked()) {
					Which = i;
				}
			}
		}
		headTitleTv = (TextView) findViewById(R.id.head_title);
		headTitleTv.setText(titleName);

		// Style "2" hides the category grid entirely; any other style shows it and sizes it to its
		// children.
		if ("2".equals(YidongApplication.App.getStyleBean().getStyle())) {
			lr.setVisibility(View.GONE);
		} else {
			lr.setVisibility(View.VISIBLE);
			NavigationGridAdapter ngd = new NavigationGridAdapter(mHandler,
					this, navigationDatas, titleName);
			gd.setAdapter(ngd);
			setListViewWidthBasedOnChildren(gd);
		}
		// A single category hides the grid whatever the style, since there is nothing to switch
		// to.
		if (navigationDatas.size() == 1) {
			lr.setVisibility(View.GONE);
		}

		mAdapter = new VideoModelAdapter(mActivity, currentNavigaiton);
		listView.setAdapter(mAdapter);
		// uid stays "" when no user is current.
		if (YidongApplication.App.getCurrentBean() != null) {
			uid = YidongApplication.App.getCurrentBean().getUid();
		}

		HttpInterface.getVieoModel(mActivity, mHandler, 1, 1, uid,
				currentNavigaiton.getId_N(), "1", "", "",
				YidongApplication.App.getRegion());

	}

	@Override
	protected void myHandleMessage(Message msg) {
		super.myHandleMessage(msg);
		VideoModelBean videoBean;
		JSONObject jsonObj;
		String content = msg.getData().getString("msg");
		// A null or empty reply only closes the progress indicator and leaves the list as it was.
		if (content == null || content.equals("")) {
			closeProgress();
			return;
		}

		switch (msg.what) {
		case 1:

			try {
				// mDatas is static, so it is cleared before refilling to keep an earlier reply's
				// items out; a JSONException mid-array leaves the items parsed so far.
				VideoModelAdapter.mDatas.clear();
				JSONArray array = new JSONArray(content);
				for (int i = 0; i < array.length(); i++) {
					jsonObj = (JSONObject) array.get(i);
					JsonObjectParse parse = new JsonObjectParse(
							jsonObj.toString(), VideoModelBean.class);
					videoBean = (VideoModelBean) parse.getObj();
					VideoModelAdapter.mDatas.add(videoBean);
					mAdapter.notifyDataSetChanged();
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void initUI() {
		TextView back = (TextView) findViewById(R.id.back);
		back.setOnClickListener(this);
		lr = (RelativeLayout) this.findViewById(R.id.lr);
		gd = (GridView) this.findViewById(R.id.gd);
		listView = (ListView) findViewById(R.id.listview);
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
		return R.layout.activity_videomodel;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.back:
			// Back leaves only when MyUtil.checkNet reports a connection; otherwise a toast is
			// shown and the screen stays.
			if (!MyUtil.checkNet(mActivity)) {
				makeToast("网络不给力，请检查网络");
				return;
			}
			finish();
			break;
		default:
			break;
		}
	}
}
