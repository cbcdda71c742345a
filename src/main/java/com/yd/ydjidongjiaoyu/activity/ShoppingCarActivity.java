/*
 * Shows the cart identified by the "cartkey" extra. The adapter fetches the cart rows, and the
 * reply comes back through myHandleMessage as what 1, where each row's price times quantity is
 * summed and written into totalMoneyTxt. The submit button reads that text back as the total and
 * passes it, with the cart key, to WriteUserMsgActivity, so the displayed text also serves as the
 * stored total. mBean stays null until at least one row has been parsed, and onClick uses that to
 * detect an empty cart.
 */
package com.yd.ydjidongjiaoyu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elfin.jsonparse.JsonObjectParse;
import com.yd.ydjidongjiaoyu.R;
import com.yd.ydjidongjiaoyu.adapter.ShoppingCarAdapter;
import com.yd.ydjidongjiaoyu.beans.ShoppingCartBean;
import com.yd.ydjidongjiaoyu.model.BaseActivity;
import com.yd.ydjidongjiaoyu.tools.MyUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShoppingCarActivity extends BaseActivity implements View.OnClickListener {

	ListView mListView;
	ShoppingCarAdapter mAdapter;
	ShoppingCarActivity mActivity;
	int currentPage = 1;
	String cartkey = "";
	String price = "";
	RelativeLayout confirmLay;
	TextView submitLay;
	public TextView totalMoneyTxt;
	private ShoppingCartBean mBean;
	private LinearLayout bottom;
	private RelativeLayout moneyLay;
	String eventid = "";
	private TextView default_tv;
	/**
	 * Running sum of price times quantity, added to for each row in a what 1 reply; onClick
	 * replaces it with the number parsed from totalMoneyTxt.
	 */
	double totalprice = 0.00;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mActivity = this;
		// getExtras() must be non-null here; a missing or empty cart key leaves the list empty and
		// sends no request.
		cartkey = getIntent().getExtras().getString("cartkey");
		initUI();
		mAdapter = new ShoppingCarAdapter(this,mHandler);
		mListView.setAdapter(mAdapter);
		// The adapter is given the cart key and mHandler, and asks for page currentPage (1) with
		// 10 rows and an empty eventid; its reply arrives in myHandleMessage as what 1.
		if (cartkey != null && cartkey.length() > 0) {
			showProgress();
			mAdapter.getShopCar(mHandler, eventid, currentPage, 10, cartkey);
		}
	}

	@Override
	protected void initUI() {
		mListView = (ListView) findViewById(R.id.listview);
		default_tv = (TextView) findViewById(R.id.default_tv);
		ImageView rightBtn = (ImageView) findViewById(R.id.right_btn);
		rightBtn.setVisibility(View.INVISIBLE);
		ImageView backBtn = (ImageView) findViewById(R.id.left_btn);
		submitLay = (TextView) (findViewById(R.id.submit_order));
		totalMoneyTxt = (TextView) findViewById(R.id.money);
		confirmLay = (RelativeLayout) findViewById(R.id.confirm_lay);
		bottom = (LinearLayout) findViewById(R.id.bottom);
		moneyLay = (RelativeLayout) findViewById(R.id.money_lay);
		
		// When the access_id string resource equals this value, the whole bottom bar with the
		// total and submit button is hidden.
		if(getResources().getString(R.string.access_id).equals("66720438")){
			bottom.setVisibility(View.GONE);
		}


		backBtn.setOnClickListener(this);
		submitLay.setOnClickListener(this);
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
		return R.layout.activity_shoppingcar;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.submit_order:

			if (MyUtil.checkNet(mActivity)) {
				if (mBean != null) {
					// Parses the text written by the what 1 handler, e.g. "25.0" gives 25.0; a
					// total of zero or less only shows a toast.
					totalprice = Double.parseDouble(totalMoneyTxt.getText()
							.toString());
					if (totalprice > 0) {
						Intent intent = new Intent(mActivity,
								WriteUserMsgActivity.class);
						intent.putExtra("flag", ShoppingCarActivity.class
								.getName());
						intent.putExtra("totalprice", totalprice);
						intent.putExtra("cartkey", cartkey);
						startActivity(intent);
						overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
						// The cart screen is closed, so the user filling in details cannot come
						// back to it.
						finish();
					} else {
						makeToast("总价格不能为空!");
					}
				} else {
					makeToast("购物车暂无商品");
				}
			} else {
				makeToast("网络不给力，请检查网络");
			}

			break;
		case R.id.left_btn:
			// Going back also depends on the network check; when offline the screen stays open.
			if (MyUtil.checkNet(mActivity)) {
				finish();
			} else {
				makeToast("网络不给力，请检查网络");
			}
			break;

		default:
			break;
		}
	}

	@Override
	protected void myHandleMessage(Message msg) {
		super.myHandleMessage(msg);
		Bundle data = msg.getData();
		String content = data.getString("msg");
		// A null or empty reply only closes the progress dialog, whatever msg.what is.
		if (content != null && !content.equals("")) {
			switch (msg.what) {
			case 1:
				closeProgress();
				JSONArray jsonArray = null;

				try {
					jsonArray = new JSONArray(content);
					if (jsonArray.length() > 0) {
						// Previous rows are dropped before the new page is added, but totalprice
						// is not reset here.
						mAdapter.mDatas.clear();
						for (int i = 0; i < jsonArray.length(); i++) {
							final JSONObject json = jsonArray.getJSONObject(i);
							JsonObjectParse parse = new JsonObjectParse(json
									.toString(), ShoppingCartBean.class);
							mBean = (ShoppingCartBean) parse.getObj();
							// Per-row cost, e.g. Price_N "12.5" and Num_N "2" add 25.0;
							// non-numeric fields throw NumberFormatException, which this catch
							// does not handle.
							double n2price = Double.parseDouble(mBean
									.getPrice_N())
									* Integer.parseInt(mBean.getNum_N());
							totalprice += n2price;
							mAdapter.mDatas.add(mBean);
						}
						// The confirm and money areas appear only when at least one row arrived;
						// an empty array hides the list and shows default_tv instead.
						confirmLay.setVisibility(View.VISIBLE);
						moneyLay.setVisibility(View.VISIBLE);
						mAdapter.notifyDataSetChanged();
						// 总价格显示出来，去结算时从这里读取
						totalMoneyTxt.setText(totalprice + "");
					} else {
						mListView.setVisibility(View.GONE);
						default_tv.setVisibility(View.VISIBLE);
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}

				break;
			// Result of an add call: State 0 with Message "OK" needs no action; anything else
			// shows the raw reply and a failure toast.
			case 17:
				JSONObject json = null;
				try {
					json = new JSONObject(content);
					int state = json.getInt("State");
					String message = json.getString("Message");
					if (state == 0 && message.equals("OK")) {
					} else {
						makeToast("出现异常: " + content);
						makeToast("添加失败");
					}
				} catch (JSONException e) {
					e.printStackTrace();
					Log.v("dev", e.getMessage());
				}
				break;
			}
		} else {
			closeProgress();
		}
	}

}
