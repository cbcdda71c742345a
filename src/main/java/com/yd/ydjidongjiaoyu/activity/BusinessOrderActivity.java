/*
 * Lists orders for either a personal user or a business, chosen by the "state" extra. "1" fetches
 * through getLifeOrder with the current user's uid, and "0" through PostLifeOrder with the
 * business uuid and secret, both under code 70. myHandleMessage handles code 70 by rebuilding the
 * static MyYuYueAdapter.mDatas from the JSON array, keeping only orders whose paystate_N equals
 * pay_Ptate. The two tab buttons set pay_Ptate to "0" or "1", recolor their underline views and
 * refetch the full list, so filtering happens on the client.
 */
package com.yd.ydjidongjiaoyu.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.elfin.jsonparse.JsonObjectParse;
import com.yd.ydjidongjiaoyu.R;
import com.yd.ydjidongjiaoyu.adapter.MyYuYueAdapter;
import com.yd.ydjidongjiaoyu.beans.OrderListBean;
import com.yd.ydjidongjiaoyu.beans.OrderListItemBean;
import com.yd.ydjidongjiaoyu.http.HttpInterface;
import com.yd.ydjidongjiaoyu.model.BaseActivity;
import com.yd.ydjidongjiaoyu.model.YidongApplication;
import com.yd.ydjidongjiaoyu.tools.MyUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商家订单
 * 
 * 
 */
public class BusinessOrderActivity extends BaseActivity implements
		View.OnClickListener {

	private ListView mListView;
	private TextView head_title;
	private MyYuYueAdapter adapter;
	private RelativeLayout mPayment;
	private RelativeLayout mAlready;
	private TextView back;
	private BusinessOrderActivity mActivity;
	private View paymentView;
	private View alreadyView;
	private String titleName;
	/**
	 * Reused for each order's shopinfo array while parsing.
	 */
	private JSONArray itemArray;
	/**
	 * Copy of the "state" extra; it must not be null, since equals is called on it.
	 */
	private String State;
	/**
	 * Filter value compared with each order's paystate_N: "0" at start and for payment_rl, "1" for
	 * already_rl.
	 */
	private String pay_Ptate;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		mActivity = this;
		
		titleName = getIntent().getStringExtra("titleName");
		// head_title is non-null here only if initUI has already run during super.onCreate.
		head_title.setText(titleName);
		
		showProgress();
		State = getIntent().getStringExtra("state");
		// For any value other than "1" or "0", no request is sent.
		if(State.equals("1")){  //个人总发起
			pay_Ptate = "0";
			HttpInterface.getLifeOrder(mActivity, mHandler, 1, 70,
					YidongApplication.App.getCurrentBean().getUid(), "", "");
		}else if(State.equals("0")){   //商家总发起
			pay_Ptate = "0";
			HttpInterface.PostLifeOrder(mActivity, mHandler, 1, 70,
					YidongApplication.App.getBsBean().getUuid(),
					YidongApplication.App.getBsBean().getSecret(), "", "");
		}
		
		
		
		adapter = new MyYuYueAdapter(mActivity);
		mListView.setAdapter(adapter);
	}

	@Override
	protected void myHandleMessage(Message msg) {
		super.myHandleMessage(msg);
		Bundle d = msg.getData();
		String content = d.getString("msg");
		if (content == null || content.equals("")) {
			Toast.makeText(mActivity, content, Toast.LENGTH_LONG).show();
			closeProgress();
		} else {
			switch (msg.what) {
			case 70:
				// Closed before parsing, so it also closes when the JSON fails to parse.
				closeProgress();
				try {
					JSONArray array = new JSONArray(content);
					// mDatas is a static list on the adapter, cleared on each reply so rows from
					// the previous tab do not remain.
					MyYuYueAdapter.mDatas.clear();
					if(array.length() > 0){
						for (int i = 0; i < array.length(); i++) {
							JSONObject obj = array.getJSONObject(i);
							JsonObjectParse parse = new JsonObjectParse(obj.toString(),
									OrderListBean.class);
							OrderListBean bean = (OrderListBean) parse.getObj();
							
							Double.parseDouble(bean.getOrderamount_N());

							/**
							 * 购物车list
							 */
							if (obj.has("shopinfo")) {
								// Items are attached only when shopinfo exists and is non-empty;
								// otherwise no item list is set on the bean here.
								ArrayList<OrderListItemBean> itemList = new ArrayList<OrderListItemBean>();
								itemArray = obj.getJSONArray("shopinfo");
								if (itemArray.length() > 0) {
									for (int j = 0; j < itemArray.length(); j++) {
										JSONObject itemObj = itemArray.getJSONObject(j);
										JsonObjectParse itemParse = new JsonObjectParse(
												itemObj.toString(),
												OrderListItemBean.class);
										OrderListItemBean itemBean = (OrderListItemBean) itemParse
												.getObj();
										itemList.add(itemBean);
									}
									bean.setComodityList(itemList);
								}
							}
							
							// Client-side filter: with pay_Ptate "1" and orders whose paystate_N
							// values are "0", "1", "1", two rows are kept.
							if(bean.getPaystate_N().equals(pay_Ptate)){
								 MyYuYueAdapter.mDatas.add(bean);
							}
							
							adapter.notifyDataSetChanged();
						}
					}else{
						// An empty array still refreshes the list, so the cleared data is shown.
						adapter.notifyDataSetChanged();
						makeToast("暂无数据");
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;
			default:
				break;
			}
		}

	}

	@Override
	protected void initUI() {
		mListView = (ListView) findViewById(R.id.listview);
		head_title = (TextView) findViewById(R.id.head_title);
		
		back = (TextView) findViewById(R.id.back);
		back.setOnClickListener(this);
		
		mAlready = (RelativeLayout) findViewById(R.id.already_rl);
		mAlready.setOnClickListener(this);
		alreadyView = findViewById(R.id.already_view);
		mPayment = (RelativeLayout) findViewById(R.id.payment_rl);
		mPayment.setOnClickListener(this);
		paymentView = findViewById(R.id.payment_view);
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
		return R.layout.activity_business_orderlist;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		
		case R.id.back:
			if (!MyUtil.checkNet(mActivity)) {
				makeToast("网络不给力，请检查网络");
				return;
			}
			finish();
			break;
		case R.id.payment_rl:
			if (!MyUtil.checkNet(mActivity)) {
				makeToast("网络不给力，请检查网络");
				return;
			}
			// Needs App.getColor() to be a string that Color.parseColor accepts, such as
			// "#3366ff".
			paymentView.setBackgroundColor(Color.parseColor(YidongApplication.App.getColor()));
			alreadyView.setBackgroundColor(Color.parseColor("#cccccc"));
			
			// Refetches the whole list; the new pay_Ptate is applied when the reply is filtered.
			pay_Ptate = "0";
			if(State.equals("1")){
				showProgress();
				HttpInterface.getLifeOrder(mActivity, mHandler, 1, 70,
						YidongApplication.App.getCurrentBean().getUid(), "", "");
				mListView.setAdapter(adapter);
			}else if(State.equals("0")){
				showProgress();
				HttpInterface.PostLifeOrder(mActivity, mHandler, 1, 70,
						YidongApplication.App.getBsBean().getUuid(),
						YidongApplication.App.getBsBean().getSecret(), "", "");
				mListView.setAdapter(adapter);
			}
			break;
		case R.id.already_rl:
			if (!MyUtil.checkNet(mActivity)) {
				makeToast("网络不给力，请检查网络");
				return;
			}
			alreadyView.setBackgroundColor(Color.parseColor(YidongApplication.App.getColor()));
			paymentView.setBackgroundColor(Color.parseColor("#cccccc"));
			// Same flow as the payment tab, but keeps only orders whose paystate_N is "1".
			pay_Ptate = "1";
			if(State.equals("1")){
				showProgress();
				HttpInterface.getLifeOrder(mActivity, mHandler, 1, 70,
						YidongApplication.App.getCurrentBean().getUid(), "", "");
				mListView.setAdapter(adapter);
			}else if(State.equals("0")){
				showProgress();
				HttpInterface.PostLifeOrder(mActivity, mHandler, 1, 70,
						YidongApplication.App.getBsBean().getUuid(),
						YidongApplication.App.getBsBean().getSecret(), "", "");
				mListView.setAdapter(adapter);
			}
			break;
		default:
			break;
		}
	}
}
