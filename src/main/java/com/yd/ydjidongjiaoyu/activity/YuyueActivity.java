/*
 * Shows an order form for the product passed in the launching Intent, checks the contact fields
 * and posts the order to the server. onCreate reads the price, pname, num and productid extras and
 * shows the quantity and the total. initUI binds the views and pre-fills the contact fields from
 * the current user bean. Pressing confirm checks the input and calls HttpInterface.yuyuePost with
 * request code 67. myHandleMessage handles the reply with that same code, shows a toast with the
 * outcome and closes the screen.
 */
package com.yd.ydjidongjiaoyu.activity;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.yd.ydjidongjiaoyu.R;
import com.yd.ydjidongjiaoyu.http.HttpInterface;
import com.yd.ydjidongjiaoyu.model.BaseActivity;
import com.yd.ydjidongjiaoyu.model.YidongApplication;
import com.yd.ydjidongjiaoyu.tools.MyUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class YuyueActivity extends BaseActivity implements View.OnClickListener{
	private TextView tvnum,tvprice;
	private EditText nameEdit, callEdit, telEdit, postEdit, addressEdit,memoEdit;
	private Button confirmBtn;
	private YuyueActivity mActivity;
	/**
	 * The product values come from the Intent extras; username and tel are overwritten from the
	 * form on each confirm press.
	 */
	private String tel,price,num,pname,productid,username;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mActivity = this;
		price = getIntent().getExtras().getString("price");
		pname = getIntent().getExtras().getString("pname");
		num = getIntent().getExtras().getString("num");
		productid = getIntent().getExtras().getString("productid");
		// tvnum and tvprice are assigned only in initUI, so initUI must have run before this point
		// or these calls throw NullPointerException.
		tvnum.setText(num);
		// The total is quantity times unit price as floats, e.g. num "2" and price "3.5" show
		// "7.0"; a missing or non-numeric extra throws here.
		tvprice.setText(Float.valueOf(num)*Float.valueOf(price)+"");
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left_btn:
			// Even the back button is refused while offline: the toast is shown and the activity
			// stays open.
			if (!MyUtil.checkNet(mActivity)) {
				makeToast("网络不给力，请检查网络");
				return;
			}
			finish();
			break;
		case R.id.confirm:
			if (!MyUtil.checkNet(mActivity)) {
				makeToast("网络不给力，请检查网络");
				return;
			}
			username = nameEdit.getText().toString().trim();
			String call = callEdit.getText().toString().trim();
			tel = telEdit.getText().toString().trim();
			String memo = memoEdit.getText().toString().trim();
			String post = postEdit.getText().toString().trim();
			String address = addressEdit.getText().toString().trim();
			// Checks run in the order name, mobile, postcode, address, and the first failure shows
			// a toast and stops; the call and memo fields are never checked.
			if (username == null || username.length()<=0) {
				makeToast("请输入联系人姓名");
				return;
			}
			if (tel.length()<=0||tel==null) {
				makeToast("请输入手机号码!");
				return;
			}
			if (!MyUtil.isMobileNO(tel)) {
				makeToast("请输入正确的手机号码!");
				return;
			}
			// The postcode is optional: only a non-empty value is checked for format.
			if (post.length()>0 && !MyUtil.isPostno(post)) {
				makeToast("请输入正确的邮编号!");
				return;
			}
			if (address.length()<=0 || address==null) {
				makeToast("请输入联系地址!");
				return;
			}
			// myHandleMessage switches on request code 67 for the reply, and empty strings fill
			// the fields this form does not collect. getCurrentBean() must be non-null here, since
			// getUid() is called on it directly.
			HttpInterface.yuyuePost(mActivity, mHandler, 0, 67,productid, pname, price, num, username, tel, call, address, "", memo, YidongApplication.App.getCurrentBean().getUid(),"","","","","");
			break;
		default:
			break;
		}
	}

/*	 {"State":0,"Message":"OK"}*/
	@Override
	protected void myHandleMessage(Message msg) {
		super.myHandleMessage(msg);
		String content = msg.getData().getString("msg");
		// An empty or missing body only hides the progress indicator, and the form stays open.
		if (content == null || content.equals("")) {
			closeProgress();
			return;
		}
		switch (msg.what) {
		case 67:
			try {
				JSONObject obj = new JSONObject(content);
				int state = obj.getInt("State");
				String message = obj.getString("Message");
				// Success needs both State 0 and Message "OK", as in the sample reply above;
				// anything else counts as failure, and the screen is closed in both cases.
				if (state==0 && "OK".equals(message)) {
					makeToast("提交预约单成功!");
				}else {
					makeToast("提交预约单失败!");
				}
				finish();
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
		ImageView backBtn = (ImageView) findViewById(R.id.left_btn);
		backBtn.setOnClickListener(this);
		TextView title = (TextView) findViewById(R.id.head_title);
		title.setText("预约单");
		tvnum = (TextView) findViewById(R.id.num);
		tvprice = (TextView) findViewById(R.id.price);
		nameEdit = (EditText) findViewById(R.id.username);
		callEdit = (EditText) findViewById(R.id.call);
		telEdit = (EditText) findViewById(R.id.tel);
		postEdit = (EditText) findViewById(R.id.post);
		addressEdit = (EditText) findViewById(R.id.address);
		confirmBtn = (Button) findViewById(R.id.confirm);
		memoEdit = (EditText) findViewById(R.id.memo);
		confirmBtn.setOnClickListener(this);
		// Pre-filling happens only when a current user bean exists; the user's phone fills both
		// the mobile field and the call field.
		if (YidongApplication.App.getCurrentBean()!=null) {
			telEdit.setText(YidongApplication.App.getCurrentBean().getPhone());
			nameEdit.setText(YidongApplication.App.getCurrentBean().getTruename());
			callEdit.setText(YidongApplication.App.getCurrentBean().getPhone());
			addressEdit.setText(YidongApplication.App.getCurrentBean().getAddress());
		}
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
		return R.layout.yuyue;
	}

}
