/*
 * Order form screen for a business: initUI binds the input fields and the commit button. On
 * commit, after a network check, getStr copies each input's text into its matching string field.
 * HttpInterface.PostLifeOrder is then called with the business uuid and secret under code 70.
 * myHandleMessage acts only on code 68: a State of "0" shows a success message and closes the
 * screen, and any other State shows a failure message.
 */
package com.yd.ydjidongjiaoyu.activity;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.yd.ydjidongjiaoyu.R;
import com.yd.ydjidongjiaoyu.http.HttpInterface;
import com.yd.ydjidongjiaoyu.model.BaseActivity;
import com.yd.ydjidongjiaoyu.model.YidongApplication;
import com.yd.ydjidongjiaoyu.tools.MyUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商家订单详情
 * 
 * 
 */
public class BusinessOrderDetailActivity extends BaseActivity implements
		View.OnClickListener {

	private EditText name;
	private TextView commit;
	private BusinessOrderDetailActivity mActivity;
	private EditText number;
	private EditText price;
	private EditText tel;
	private EditText address;
	private EditText youbian;
	private ImageView img;
	private EditText content;
	private String nameStr, numberStr, priceStr,
	telStr, addressStr, youbianStr, contentStr;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set after super.onCreate; the toasts in myHandleMessage use it as their Context.
		mActivity = this;
		
	}

	@Override
	protected void myHandleMessage(Message msg) {
		super.myHandleMessage(msg);
		Bundle d = msg.getData();
		final String content = d.getString("msg");
		// Null or empty replies show an empty toast and close progress.
		if (content == null || content.equals("")) {
			Toast.makeText(mActivity, content, Toast.LENGTH_LONG).show();
			closeProgress();
		} else {
			switch (msg.what) {
			case 68:
				try {
					JSONObject json = new JSONObject(content);
					// Only State "0" counts as saved; a missing State is treated as a failure, and
					// a JSONException shows nothing.
					if (json.has("State") && json.getString("State").equals("0")) {
						makeToast("保存成功^.^");
						finish();
					} else {
						makeToast("保存失败>.<");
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
	public void onClick(View v) {
		switch (v.getId()) {
		
		case R.id.back:
			if (!MyUtil.checkNet(mActivity)) {
				makeToast("网络不给力，请检查网络");
				return;
			}
			finish();
			break;
		case R.id.commit:
			if (!MyUtil.checkNet(mActivity)) {
				makeToast("网络不给力，请检查网络");
				return;
			}
			// getStr runs first, so the string fields hold the current input.
			getStr();
			HttpInterface.PostLifeOrder(mActivity, mHandler, 1, 70,
					YidongApplication.App.getBsBean().getUuid(),
					YidongApplication.App.getBsBean().getSecret(), "", "");
			break;
		
		default:
			break;
		}
	}

	@Override
	protected void initUI() {
		name = (EditText) findViewById(R.id.name);
		number = (EditText) findViewById(R.id.number);
		price = (EditText) findViewById(R.id.price);
		tel = (EditText) findViewById(R.id.tel);
		address = (EditText) findViewById(R.id.address);
		youbian = (EditText) findViewById(R.id.youbian);
		img = (ImageView) findViewById(R.id.img);
		content = (EditText) findViewById(R.id.content);
		commit = (TextView) findViewById(R.id.commit);
		// Only commit is given this listener here.
		commit.setOnClickListener(this);
	}
	
	/**
	 * Overwrites all seven string fields with the current text of their inputs; empty inputs give
	 * empty strings.
	 */
	private void getStr() {
		nameStr = name.getText().toString();
		numberStr = number.getText().toString();
		priceStr = price.getText().toString();
		telStr = tel.getText().toString();
		addressStr = address.getText().toString();
		youbianStr = youbian.getText().toString();
		contentStr = content.getText().toString();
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
		return R.layout.activity_business_order;
	}
}
