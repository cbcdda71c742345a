/*
 * Shows one coupon from a MyCouponsBeans passed in the intent under "data": its title, face value,
 * validity range with a state label, and HTML body. onCreate reads the extras and hands the bean
 * to setStr. setStr writes into views that initUI must already have bound by the time
 * super.onCreate returns.
 */
package com.yd.ydjidongjiaoyu.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.yd.ydjidongjiaoyu.R;
import com.yd.ydjidongjiaoyu.beans.MyCouponsBeans;
import com.yd.ydjidongjiaoyu.model.BaseActivity;
import com.yd.ydjidongjiaoyu.tools.MyUtil;

public class MyCouponDetailActivity extends BaseActivity implements View.OnClickListener {
	private TextView head_title;// 标题文本控件
	private String titleName;
	private MyCouponsBeans mcBean;
	private ImageView img; // 优惠卷标志图片
	/** 代金卷面值 **/
	private TextView tv_connum;
	/** 代金卷标题 **/
	private TextView title_sub;
	/** 代金卷有效期限 **/
	private TextView limit;
	/** 代金卷详情内容 **/
	private WebView content;
	/** 代金卷创建时间 **/
	private TextView time;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Expects a non-null "data" extra, because setStr dereferences it without a check.
		mcBean = (MyCouponsBeans) getIntent().getSerializableExtra("data");
		titleName = getIntent().getStringExtra("titleName");
		head_title.setText(titleName);
		setStr(mcBean);
	}

	private void setStr(MyCouponsBeans mcBeans2) {
		title_sub.setText(mcBeans2.getTitle());
		String used_sta = "";
		// If couponstate is "true" and status is "true", the coupon shows the used label and icon.
		// If couponstate is "true" and status is anything else, it shows unused. Any other
		// couponstate shows expired, whatever the status.
		if (mcBeans2.getCouponstate().equals("true")) {
			if (mcBeans2.getStatus().equals("true")) {
				used_sta = "(已使用)";
				img.setBackgroundResource(R.drawable.icon_coupon_used);
			} else {
				used_sta = "(未使用)";
				img.setBackgroundResource(R.drawable.icon_coupon_not);
			}
		} else {
			used_sta = "(已过期)";
			img.setBackgroundResource(R.drawable.icon_coupon_overdue);
		}
		// For example, start A and end B on an unused coupon render as 有效期限:A~B(未使用).
		limit.setText("有效期限:" + mcBeans2.getStarttime() + "~" + mcBeans2.getEndtime() + used_sta);
		// The body is loaded as UTF-8 HTML text with a null base URL and no history URL.
		content.loadDataWithBaseURL(null, mcBeans2.getContent(), "text/html", "utf-8", null);
		tv_connum.setText(mcBeans2.getMoney()+"元");
	}

	@Override
	protected void initUI() {
		ImageView back = (ImageView) findViewById(R.id.left_btn);
		back.setOnClickListener(this);
		head_title = (TextView) findViewById(R.id.head_title);
		img = (ImageView) findViewById(R.id.pic);
		title_sub = (TextView) findViewById(R.id.title_sub);
		tv_connum = (TextView) findViewById(R.id.tv_connum);
		limit = (TextView) findViewById(R.id.limit);
		content = (WebView) findViewById(R.id.content);
		ImageView iv_repot = (ImageView) findViewById(R.id.iv_repot);
		// The report icon from the shared detail layout is hidden on this page.
		iv_repot.setVisibility(View.GONE);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_preferential_detail;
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
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left_btn:
			// Closing depends on the network check: when offline, the user only gets a toast.
			if(!MyUtil.checkNet(this)){
				makeToast("网络不给力，请检查网络");
				return;
			}else{
				finish();
			}
			break;

		default:
			break;
		}
	}

}
