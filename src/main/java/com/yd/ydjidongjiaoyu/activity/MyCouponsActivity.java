/*
 * Lists the user's coupons across three pages of a MyCoupView and, when opened for selection,
 * returns the chosen coupon to the caller. onCreate shows progress and calls getContent. The
 * reply, handled under case 1, is sorted into the static lists of three adapters, which
 * MyCouponsControl then attaches to pages 0 to 2. initUI reads the intent to decide between
 * selection mode and browsing. A tap on page 0 either sends the coupon back with RESULT_OK or
 * opens MyCouponDetailActivity.
 */
package com.yd.ydjidongjiaoyu.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.elfin.jsonparse.JsonObjectParse;
import com.yd.ydjidongjiaoyu.R;
import com.yd.ydjidongjiaoyu.adapter.MyCoupon2Adapter;
import com.yd.ydjidongjiaoyu.adapter.MyCoupon3Adapter;
import com.yd.ydjidongjiaoyu.adapter.MyCouponAdapter;
import com.yd.ydjidongjiaoyu.beans.MyCouponsBeans;
import com.yd.ydjidongjiaoyu.controls.MyCouponsControl;
import com.yd.ydjidongjiaoyu.http.HttpInterface;
import com.yd.ydjidongjiaoyu.model.BaseActivity;
import com.yd.ydjidongjiaoyu.model.YidongApplication;
import com.yd.ydjidongjiaoyu.view.MyCoupView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *
 * 个人中心--优惠卷界面
 * */
public class MyCouponsActivity extends BaseActivity {

	private MyCouponsActivity mActivity;
	private MyCouponsControl mControl;

	/** 是否是选择优惠卷 **/
	private boolean isChoseCoup = false;

	private MyCoupView myCoupView;
	/**
	 * These are compared with each bean's couponstate and status to sort the coupons.
	 */
	String STATE_TRUE = "true";
	String STATE_FALSE = "false";

	private String titleName; // 传递过来的标题名称

	private MyCouponAdapter mAdapter;
	private MyCoupon2Adapter mAdapter2;
	private MyCoupon3Adapter mAdapter3;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		showProgress();
		getContent();
	}

	@Override
	protected void myHandleMessage(Message msg) {
		super.myHandleMessage(msg);
		String content = msg.getData().getString("msg");
		// An empty or missing reply closes the progress indicator and leaves the pages as they
		// are.
		if (content == null || content.equals("")) {
			closeProgress();
			return;
		}
		switch (msg.what) {
		case 1:
			try {
				closeProgress();
				JSONArray array = new JSONArray(content);
				if (array.length() > 0) {
					for (int i = 0; i < array.length(); i++) {
						JSONObject jsonObj = array.getJSONObject(i);
						JsonObjectParse parse = new JsonObjectParse(jsonObj.toString(), MyCouponsBeans.class);
						MyCouponsBeans bean = (MyCouponsBeans) parse.getObj();
						// This uses the same rule as the detail page. couponstate "true" with
						// status "true" goes to MyCoupon2Adapter, couponstate "true" with any
						// other status goes to MyCouponAdapter, and anything else goes to
						// MyCoupon3Adapter. For example, couponstate "false" with status "true"
						// lands in the third list.
						if (bean.getCouponstate().equals(STATE_TRUE)) {
							if (bean.getStatus().equals(STATE_TRUE)) {
								MyCoupon2Adapter.getmDatas().add(bean);
							} else {
								MyCouponAdapter.getmDatas().add(bean);
							}
						} else {
							MyCoupon3Adapter.getmDatas().add(bean);
						}
					}
					// 结束加载后，提醒适配器，刷新数据。
					mControl.setListViewAdapter(0, mAdapter);
					// Page 1 gets the couponstate "true", status "true" coupons and page 2 the
					// rest; page 0, set above, holds couponstate "true" coupons whose status is
					// not "true".
					mControl.setListViewAdapter(1, mAdapter2);
					mControl.setListViewAdapter(2, mAdapter3);
					// setStateGone follows a non-empty reply and setStateVisible an empty one; a
					// parse failure calls neither.
					myCoupView.setStateGone();
				} else {
					myCoupView.setStateVisible();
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
	protected int getLayoutId() {
		return R.layout.activity_coupons;
	}

	@Override
	protected int getTitleLayout() {
		return 0;
	}

	@Override
	protected int getTitleType() {
		return 1;
	}

	@Override
	protected void initUI() {
		// Assigned here because the adapters and the controller built below need it.
		mActivity = this;
		// getChoseCP also fills cid, which the item listener compares against.
		isChoseCoup = getChoseCP();
		titleName = getIntent().getStringExtra("titleName");
		mAdapter = new MyCouponAdapter(mActivity, "");
		mAdapter2 = new MyCoupon2Adapter(mActivity, "");
		mAdapter3 = new MyCoupon3Adapter(mActivity, "");
		myCoupView = (MyCoupView) findViewById(R.id.myCoupView);
		myCoupView.initUI();
		myCoupView.setTextTitle("我的卡券");
		mControl = new MyCouponsControl(myCoupView, mActivity);
		myCoupView.setOnClickListeners(mControl);
		myCoupView.setOnPagerChangListener(mControl);
		myCoupView.setFinish(mActivity);
		myCoupView.setButtonColor(R.id.noused, Color.parseColor(YidongApplication.App.getColor()));
		// Only page 0 gets an item listener here.
		mControl.setListViewOnItemClickLenstener(0, new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
				MyCouponsBeans bean = (MyCouponsBeans) arg0.getAdapter().getItem(position);
				if (isChoseCoup) {
					// A coupon with cid "0" is accepted anywhere; otherwise its cid must equal the
					// cid extra. On a match, the order number, title and money go back to the
					// caller through setResult before finishing.
					if (bean.getCid().equals("0") || cid.equals(bean.getCid())) {
						Intent intent = new Intent();
						intent.putExtra("orderno", bean.getOrderno());
						intent.putExtra("coupname", bean.getTitle());
						intent.putExtra("coupmoney", bean.getMoney());
						Log.d("0", bean.getCoupinid());
						setResult(RESULT_OK, intent);
						finish();
					} else {
						makeToast("请在指定机构使用优惠券");
					}
				} else {
					// In browsing mode, the tapped bean and the page title go to
					// MyCouponDetailActivity as "data" and "titleName".
					Intent intent = new Intent(mActivity, MyCouponDetailActivity.class);
					Bundle b = new Bundle();
					b.putSerializable("data", bean);
					b.putString("titleName", titleName);
					intent.putExtras(b);
					startActivity(intent);
				}
			}
		});
	}

	/**
	 * Selection mode is on only when the chose_coupon extra equals WriteUserMsgActivity's class
	 * name; a missing extra means browsing.
	 */
	private boolean getChoseCP() {
		cid = "";
		cid = getIntent().getStringExtra("cid");
		String stringExtra = getIntent().getStringExtra("chose_coupon");
		if (stringExtra != null && stringExtra.equals(WriteUserMsgActivity.class.getName()))
			return true;
		else
			return false;
	}

	/**
	 * Starts as an empty string and is then overwritten in getChoseCP with the cid extra, which is
	 * null when that extra is absent.
	 */
	private String cid = "";

	/** 获取列表内容 **/
	void getContent() {
		// The reply comes back to myHandleMessage through mHandler and is handled under case 1.
		HttpInterface.getMyCoupons(mActivity, mHandler, 1, 1, "");
	}
}
