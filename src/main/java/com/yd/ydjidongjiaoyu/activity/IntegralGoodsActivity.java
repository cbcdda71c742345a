/*
 * Lists the logged-in user's points-shop orders. onCreate requests them with reply code 1.
 * myHandleMessage parses each array element into an OrderListBean and attaches its nested
 * "shopinfo" entries as OrderListItemBean commodities. The beans go into the static
 * IntegralGoodsAdapter.mDatas, which every adapter instance shares. An empty array hides the list
 * and shows a placeholder image. A RESULT_OK return for request code 0 reloads the list.
 */
package com.yd.ydjidongjiaoyu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.elfin.jsonparse.JsonObjectParse;
import com.yd.ydjidongjiaoyu.R;
import com.yd.ydjidongjiaoyu.adapter.IntegralGoodsAdapter;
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

public class IntegralGoodsActivity extends BaseActivity implements View.OnClickListener{

	private IntegralGoodsActivity mActivity;
	private TextView mBack;
	private ListView listview;
	private IntegralGoodsAdapter mAdapter;
	private JSONArray itemArray;
	private ImageView defaultImg;
	private String titleName;
	private TextView head_title;
	/**
	 * A result arriving with this request code and RESULT_OK triggers a reload in
	 * onActivityResult.
	 */
	private static final int REQUEST_CODE=0;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mActivity = this;
		titleName = getIntent().getStringExtra("titleName");
		head_title.setText(titleName);
		
		showProgress();
		// Needs a logged-in user, because getCurrentBean() is dereferenced for the uid.
		HttpInterface.getShoppointUser(mActivity, mHandler, 1, 1, "", "", YidongApplication.App.getCurrentBean().getUid(), "");
		
		mAdapter = new IntegralGoodsAdapter(mActivity);
		listview.setAdapter(mAdapter);
		
	}

	@Override
	protected void initUI() {
		head_title = (TextView) findViewById(R.id.head_title);
		mBack = (TextView) findViewById(R.id.back);
		mBack.setOnClickListener(this);
		listview = (ListView) findViewById(R.id.listview);
		defaultImg = (ImageView) findViewById(R.id.default_img);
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
		return R.layout.activity_integral_goods;
	}

	protected void myHandleMessage(Message msg) {
		super.myHandleMessage(msg);
		String content = msg.getData().getString("msg");
		if (content != null && !content.equals("")) {
			
			switch (msg.what) {
			case 1:
				closeProgress();
				try{
					JSONArray array = new JSONArray(content);
					// The static list is cleared before refilling, so a reload replaces the
					// entries rather than appending duplicates.
					IntegralGoodsAdapter.mDatas.clear();
					if (array.length()>0) {
						for(int i = 0;i<array.length();i++){
							JSONObject obj = array.getJSONObject(i);
							JsonObjectParse parse = new JsonObjectParse(obj.toString(),OrderListBean.class);
							OrderListBean bean = (OrderListBean) parse.getObj();
							// Orders with no "shopinfo", or with an empty one, are still added but
							// get no commodity list.
							if(obj.has("shopinfo")){
								ArrayList<OrderListItemBean> itemList = new ArrayList<OrderListItemBean>();
								itemArray = obj.getJSONArray("shopinfo");
								if (itemArray.length()>0) {
									for(int j = 0;j<itemArray.length();j++){
										JSONObject itemObj = itemArray.getJSONObject(j);
										JsonObjectParse itemParse = new JsonObjectParse(itemObj.toString(),OrderListItemBean.class);
										OrderListItemBean itemBean = (OrderListItemBean) itemParse.getObj();
										itemList.add(itemBean);
									}
									bean.setComodityList(itemList);
								}
							}
							IntegralGoodsAdapter.mDatas.add(bean);
							// Called after each added order, so for three orders the adapter is
							// notified three times.
							mAdapter.notifyDataSetChanged();
						}
					}else {
						// On an empty reply the list is hidden and the default image is shown.
						listview.setVisibility(View.GONE);
						defaultImg.setVisibility(View.VISIBLE);
					}
					
				}catch (JSONException e) {
					e.printStackTrace();
				}
				break;
			}
		}else {
			closeProgress();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			// Leaving through the back button needs a network connection; otherwise a toast is
			// shown and the screen stays open.
			if (!MyUtil.checkNet(mActivity)) {
				makeToast("网络不给力，请检查网络");
			}else {
				Intent intent = getIntent();
				setResult(RESULT_OK, intent);
				finish();
			}
			break;
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Only request code 0 with RESULT_OK reloads; it uses the same request as onCreate, and
		// its reply goes through the same code-1 branch.
		if (requestCode == REQUEST_CODE
				&& resultCode == RESULT_OK) {
			HttpInterface.getShoppointUser(mActivity, mHandler, 1, 1, "", "", YidongApplication.App.getCurrentBean().getUid(), "");
		}
	}

}
