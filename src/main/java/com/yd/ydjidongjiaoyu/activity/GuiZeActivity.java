/*
 * Shows the cash and points rules passed in the "bean" extra. A spinner lists each CashBean rule,
 * and picking one fills the percentage and amount fields with that rule's scale and money. A text
 * block spells out the registration, money-to-points and order-reward point values from the bean's
 * Points.
 */
package com.yd.ydjidongjiaoyu.activity;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.yd.ydjidongjiaoyu.R;
import com.yd.ydjidongjiaoyu.adapter.MySpinnerAdapter;
import com.yd.ydjidongjiaoyu.beans.CashBean;
import com.yd.ydjidongjiaoyu.beans.CashRuleBean;
import com.yd.ydjidongjiaoyu.model.BaseActivity;
import com.yd.ydjidongjiaoyu.tools.MyUtil;

public class GuiZeActivity extends BaseActivity implements View.OnClickListener {

	private GuiZeActivity mActivity;
	private Spinner spinner;
	private EditText baifenbi;
	private EditText money;
	private TextView jifen;
	private CashRuleBean bean;
	private MySpinnerAdapter msAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mActivity = this;
		// The bean extra may be null, in which case the spinner stays empty and the points text is
		// left unset.
		bean = (CashRuleBean) getIntent().getExtras().getSerializable("bean");
		msAdapter = new MySpinnerAdapter(mActivity);
		if (bean != null) {
			if (bean.Rules.size() > 0) {
				msAdapter.lists.addAll(bean.Rules);
			}
		}
		// spinner and jifen are bound in initUI, which must have run by this point.
		spinner.setAdapter(msAdapter);

		if (bean != null) {
			if (bean.Points != null) {
				jifen.setText("●  注册赠送"
						+ bean.Points.getRegister_point()
						+ "个积分(不赠送请设置为0)。\n"
						+ "●  1元等价于"
						+ bean.Points.getMoney_to_point()
						+ "个积分(将积分兑换为对等的余额)。\n"
						+ "●  完成订单赠送积分"
						+ bean.Points.getAward_point()
						+ "%(订单金额%:如订单\n\t金额100元,5%,则获得50个积分)。");
			}
		}
	}

	@Override
	protected void initUI() {
		TextView back = (TextView) findViewById(R.id.back);
		back.setOnClickListener(this);
		spinner = (Spinner) findViewById(R.id.spinner);
		baifenbi = (EditText) findViewById(R.id.baifenbi);
		money = (EditText) findViewById(R.id.money);
		jifen = (TextView) findViewById(R.id.tv_jifen);
		spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> adapter, View view,
					int positon, long id) {

				// The selected position indexes msAdapter.lists directly, so the spinner entries
				// and the list share the same order. For example, a rule with scale 5 and amount
				// 100 shows "5%" and "￥100".
				CashBean bean = msAdapter.lists.get(positon);
				baifenbi.setText(bean.getR_Scale() + "%");
				money.setText("￥" + bean.getA_Money());
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {

			}

		});
	}

	@Override
	protected void myHandleMessage(Message msg) {
		super.myHandleMessage(msg);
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
		return R.layout.activity_cashrule_info;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			// Closing the page is refused with a toast while MyUtil.checkNet reports no
			// connection.
			if (!MyUtil.checkNet(mActivity)) {
				makeToast("网络不给力，请检查网络");
			} else {
				finish();
			}
			break;
		}
	}

}
