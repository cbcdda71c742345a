/*
 * Reservation form. initUI binds the name, phone, mobile, memo and date fields and routes back,
 * confirm and date taps to onClick. onClick closes the screen, opens a date picker with the date
 * field and mActivity, or checks the form's required fields.
 */
package com.yd.ydjidongjiaoyu.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.yd.ydjidongjiaoyu.model.BaseActivity;
import com.yd.ydjidongjiaoyu.tools.MyUtil;

public class ReserveConsumeActivity extends BaseActivity implements
		View.OnClickListener {

	ReserveConsumeActivity mActivity;
	EditText nameEdit;
	EditText callEdit;
	EditText telEdit;
	EditText memoEdit;
	EditText dateEdit;
	Button confirmBtn;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mActivity = this;
	}

	@Override
	protected void initUI() {
		ImageView rightBtn = (ImageView) findViewById(R.id.right_btn);
		rightBtn.setVisibility(View.INVISIBLE);
		ImageView backBtn = (ImageView) findViewById(R.id.left_btn);
		TextView title = (TextView) findViewById(R.id.head_title);
		title.setText("预约消费");
		nameEdit = (EditText) findViewById(R.id.username);
		callEdit = (EditText) findViewById(R.id.call);
		telEdit = (EditText) findViewById(R.id.tel);
		memoEdit = (EditText) findViewById(R.id.memo);
		confirmBtn = (Button) findViewById(R.id.confirm);
		dateEdit = (EditText) findViewById(R.id.date);
		backBtn.setOnClickListener(this);
		confirmBtn.setOnClickListener(this);
		dateEdit.setOnClickListener(this);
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
		return R.layout.activity_reserve_consume;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left_btn:
			finish();
			break;
		case R.id.confirm:
			// Each field is trimmed, so input made only of spaces counts as empty.
			String username = nameEdit.getText().toString().trim();
			String call = callEdit.getText().toString().trim();
			String tel = telEdit.getText().toString().trim();
			String memo = memoEdit.getText().toString().trim();
			String date = dateEdit.getText().toString().trim();
			// Checks run in order and stop at the first failure with a toast. A contact number is
			// satisfied by any non-empty phone, or else by a mobile value that MyUtil.isMobileNO
			// accepts. An empty phone with a mobile that check rejects shows the phone prompt.
			if (username == null || username.length() <= 0) {
				makeToast("请输入联系人姓名");
				return;
			} else if ((call == null || call.length() <= 0)
					&& ((tel == null || tel.length() <= 0)
					|| !MyUtil.isMobileNO(tel))) {
				makeToast("请输入联系电话或者手机号码!");
				return;
			} else if (date == null || date.length() <= 0) {
				makeToast("请选择一个日期!");
				return;
			}

			break;
		case R.id.date:
			MyUtil.showDateDialog(dateEdit, mActivity);
			break;
		default:
			break;
		}
	}

}
