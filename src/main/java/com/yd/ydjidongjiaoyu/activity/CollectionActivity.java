/*
 * Lists the user's favourites across four pages of MyCollectionView, backed by
 * MyCollectionAdapter1, 3, 4 and 5. onCreate requests the first 20 favourites. myHandleMessage
 * sorts the reply by each FavBean's Tid_N into the adapters' static lists, then attaches the
 * adapters to pages 0–3, or shows the empty state when the array is empty. A successful delete
 * reply (what 64) repeats the same request. getContent and the handler use mActivity and adapters
 * that only initUI assigns.
 */
package com.yd.ydjidongjiaoyu.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.elfin.jsonparse.JsonObjectParse;
import com.yd.ydjidongjiaoyu.R;
import com.yd.ydjidongjiaoyu.adapter.MyCollectionAdapter1;
import com.yd.ydjidongjiaoyu.adapter.MyCollectionAdapter3;
import com.yd.ydjidongjiaoyu.adapter.MyCollectionAdapter4;
import com.yd.ydjidongjiaoyu.adapter.MyCollectionAdapter5;
import com.yd.ydjidongjiaoyu.beans.FavBean;
import com.yd.ydjidongjiaoyu.controls.MyCollectionControl;
import com.yd.ydjidongjiaoyu.http.HttpInterface;
import com.yd.ydjidongjiaoyu.model.BaseActivity;
import com.yd.ydjidongjiaoyu.model.YidongApplication;
import com.yd.ydjidongjiaoyu.tools.MyUtil;
import com.yd.ydjidongjiaoyu.view.MyCollectionView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 收藏
 */
@SuppressWarnings("deprecation")
public class CollectionActivity extends BaseActivity implements View.OnClickListener {
	private CollectionActivity mActivity;
	private MyCollectionView myCoupCollectionView;

	private MyCollectionControl mCollectionControl;
	/**
	 * Read from the launching Intent's "titleName" extra; it is given to all four adapters and
	 * shown as the view's title.
	 */
	private String titleName;
	private MyCollectionAdapter1 mAdapter1; 
	private MyCollectionAdapter3 mAdapter3; 
	private MyCollectionAdapter4 mAdapter4; 
	private MyCollectionAdapter5 mAdapter5; 

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		showProgress();
		getContent();
	}

	@Override
	protected void myHandleMessage(Message msg) {
		super.myHandleMessage(msg);
		Bundle bundle = msg.getData();
		String content = bundle.getString("msg");
		if (null != content && !"".equals(content)) {
			switch (msg.what) {
			case 1:
				try {
					closeProgress();
					
					// These lists are static on the adapter classes, so all four are emptied
					// before each reload; otherwise the items would pile up after every delete.
					MyCollectionAdapter3.getmDatas().clear();
					MyCollectionAdapter4.getmDatas().clear();
					MyCollectionAdapter5.getmDatas().clear();
					MyCollectionAdapter1.getmDatas().clear();
					
					JSONArray array = new JSONArray(content);
					if (array.length()>0) {
						for (int i = 0; i < array.length(); i++) {
							JSONObject jsonObj = array.getJSONObject(i);
							FavBean bean = (FavBean) new JsonObjectParse(jsonObj.toString(), FavBean.class).getObj();
							// Tid_N picks the adapter: "3" goes to adapter 3, "16" to adapter 4,
							// "26" to adapter 5 and "1" to adapter 1. For example, an item with
							// Tid_N "16" lands on page 2. Any other value is dropped.
							if (bean.getTid_N().equals("3")) {
								MyCollectionAdapter3.getmDatas().add(bean);
							}else if (bean.getTid_N().equals("16")) {
								MyCollectionAdapter4.getmDatas().add(bean);
							}else if (bean.getTid_N().equals("26")) {
								MyCollectionAdapter5.getmDatas().add(bean);
							}else if (bean.getTid_N().equals("1")) {
								MyCollectionAdapter1.getmDatas().add(bean);
							}
						}
						// The page indexes 0, 1, 2 and 3 map to adapters 1, 3, 4 and 5 in that
						// order.
						mCollectionControl.setListViewAdapter(0,mAdapter1);
						mCollectionControl.setListViewAdapter(1,mAdapter3);
						mCollectionControl.setListViewAdapter(2,mAdapter4);
						mCollectionControl.setListViewAdapter(3,mAdapter5);
						myCoupCollectionView.setStateGone();
					}else{
						// An empty reply array leaves all four lists cleared and switches the view
						// to its visible-state display instead of attaching adapters.
						myCoupCollectionView.setStateVisible();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;
			case 64:// 删除
				try {
					JSONObject obj = new JSONObject(content);
					String State = obj.getString("State");
					String Message = obj.getString("Message");
					// The delete counts as successful only when State is "0" and Message is "OK";
					// the list then reloads with the same arguments getContent uses.
					if ("0".equals(State) && "OK".equals(Message)) {
						makeToast("删除成功!");
						HttpInterface.getFav(mActivity, mHandler, 1, 1, "1", "20");
					} else {
						makeToast("删除失败!");
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;
			}
		} else {
			// Here content is null or empty, so the long toast displays that value.
			Toast.makeText(mActivity, content, Toast.LENGTH_LONG).show();
			closeProgress();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			// The back button finishes the screen only when MyUtil.checkNet reports a connection;
			// otherwise it shows a toast.
			if (MyUtil.checkNet(mActivity)) {
				finish();
			} else {
				makeToast("网络不给力，请检查网络");
			}
			break;
		}
	}

	@Override
	protected void initUI() {
		mActivity = this;
		titleName = getIntent().getStringExtra("titleName");
		mAdapter1 = new MyCollectionAdapter1(mActivity, mHandler, titleName);
		mAdapter3 = new MyCollectionAdapter3(mActivity, mHandler, titleName);
		mAdapter4 = new MyCollectionAdapter4(mActivity, mHandler, titleName);
		mAdapter5 = new MyCollectionAdapter5(mActivity, mHandler, titleName);
		
		myCoupCollectionView = (MyCollectionView)findViewById(R.id.myCollectionView);
		myCoupCollectionView.initUI();
		myCoupCollectionView.setTextTitle(titleName);
		mCollectionControl = new MyCollectionControl(myCoupCollectionView, mActivity);
		myCoupCollectionView.setOnClickListeners(mCollectionControl);
		myCoupCollectionView.setOnPagerChangListener(mCollectionControl);
		myCoupCollectionView.setFinish(mActivity);
		
		myCoupCollectionView.setButtonColor(R.id.noused, Color.parseColor(YidongApplication.App.getColor()));
		
	}

	void getContent() {
		// Requests the favourites with the same fixed arguments used to reload after a delete; the
		// reply is handled in case 1 of myHandleMessage.
		HttpInterface.getFav(mActivity, mHandler, 1, 1, "1", "20");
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
		return R.layout.activity_collections;
	}
}
