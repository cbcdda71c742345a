/*
 * A cash-on-delivery form that collects a contact name, phone, address and memo. When confirm is
 * tapped, it checks name, then phone, then address, and shows a toast for the first one that
 * fails. Once all three pass, it shows a confirmation toast and sends nothing; the memo is read
 * but never checked.
 */
package com.yd.ydjidongjiaoyu.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.yd.ydjidongjiaoyu.R;
import com.yd.ydjidongjiaoyu.model.BaseActivity;
import com.yd.ydjidongjiaoyu.tools.MyUtil;

/**
 * @desc:货到付款
 */

public class CashOnDeiveryActivity extends BaseActivity implements
		View.OnClickListener {

	CashOnDeiveryActivity mActivity;
	EditText nameEdit;
	EditText callEdit;
	EditText addressEdit;
	EditText leaveMessageEdit;
	Button confirmBtn;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mActivity = this;
	}

	@Override
	protected void initUI() {

		/**--header--**/
		ImageView lb = (ImageView) findViewById(R.id.right_btn);
		lb.setVisibility(View.INVISIBLE);
		ImageView backBtn = (ImageView) findViewById(R.id.left_btn);
		TextView t = (TextView) findViewById(R.id.head_title);
		t.setText("货到付款");

		nameEdit = (EditText) findViewById(R.id.username);
		callEdit = (EditText) findViewById(R.id.call);
		addressEdit = (EditText) findViewById(R.id.address);
		leaveMessageEdit = (EditText) findViewById(R.id.memo);
		confirmBtn = (Button) findViewById(R.id.confirm);

		backBtn.setOnClickListener(this);
		confirmBtn.setOnClickListener(this);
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
		return R.layout.activity_cash_on_deivery;
	}

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.left_btn:
			finish();
			break;
		case R.id.confirm:
			// Every field is trimmed, so input made only of spaces counts as empty.
			String username = nameEdit.getText().toString().trim();
			String call = callEdit.getText().toString().trim();
			String address = addressEdit.getText().toString().trim();
			String leaveMessage = leaveMessageEdit.getText().toString().trim();

			// trim never returns null, so only the length test matters. Checks run in order and
			// stop at the first failure.
			if (username == null || username.length() <= 0) {
				makeToast("请输入联系人姓名");
			} else if ((call == null || call.length() <= 0) || !MyUtil.isMobileNO(call)) {
				makeToast("请输入联系电话!");
			} else if (address == null || address.length() <= 0) {
				makeToast("请输入收货地址!");
			} else {
				// The success path ends with this toast; the activity stays open.
				Toast.makeText(mActivity, "请静候货物上门!", Toast.LENGTH_LONG ).show();
			}
			break;
		default:
			;
		}
	}

}
