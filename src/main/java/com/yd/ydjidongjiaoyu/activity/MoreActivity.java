/*
 * Shows a "more" menu screen whose tappable rows each open another activity. initUI looks up the
 * title and eleven row layouts, sets the title text and registers this activity as the click
 * listener of every row. onClick then dispatches on the clicked view's id. Each navigation case
 * first calls MyUtil.checkNet; when that fails it shows a toast and stays on this screen,
 * otherwise it starts the target activity with a zoom transition. getLayoutId supplies the layout
 * resource whose ids initUI looks up.
 */
package com.yd.ydjidongjiaoyu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yd.ydjidongjiaoyu.R;
import com.yd.ydjidongjiaoyu.model.BaseActivity;
import com.yd.ydjidongjiaoyu.model.YidongApplication;
import com.yd.ydjidongjiaoyu.tools.MyUtil;

/**
 * 更多
 */
public class MoreActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Each row layout below is looked up in initUI and given this activity as its click listener,
	 * so its id needs a case in onClick to do anything.
	 */
	LinearLayout customerLay;//在线客服
	LinearLayout businessCardLay;//关于我们
	LinearLayout qaLay;//常见问答
	LinearLayout messageLay;//消息
	LinearLayout albumLay;//相册
	LinearLayout preferentialLay;//优惠券
	LinearLayout signupLay;//报名
	LinearLayout individualCenterLay;//个人中心
	LinearLayout orderLay;//我的订单
	LinearLayout shoppingCarLay;//购物车
	LinearLayout commodityLay;//商品
	/**
	 * Set in onCreate and used as the Context for network checks and intents; clicks only arrive
	 * after onCreate returns, so it is non-null by then.
	 */
	MoreActivity mActivity;
	TextView headTitleTv;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// initUI calls findViewById, which only finds views once a content view holding these ids
		// is set, so this call must stay after super.onCreate.
		initUI();
		mActivity = this;
	}

	@Override
	protected void initUI() {
		headTitleTv = (TextView) findViewById(R.id.head_title);
		headTitleTv.setText("更多");
		customerLay = (LinearLayout) findViewById(R.id.customer_lay);
		businessCardLay = (LinearLayout) findViewById(R.id.businesscard_lay);
		qaLay = (LinearLayout) findViewById(R.id.qa_lay);
		messageLay = (LinearLayout) findViewById(R.id.message_lay);
		albumLay = (LinearLayout) findViewById(R.id.album_lay);
		preferentialLay = (LinearLayout) findViewById(R.id.preferential_lay);
		signupLay = (LinearLayout) findViewById(R.id.signup_lay);
		individualCenterLay = (LinearLayout) findViewById(R.id.individual_center_lay);
		orderLay = (LinearLayout) findViewById(R.id.myorder_lay);
		shoppingCarLay = (LinearLayout) findViewById(R.id.shoppingcar_lay);
		commodityLay = (LinearLayout) findViewById(R.id.commodity_lay);
		// Registration order does not matter, since onClick tells the rows apart by view id.
		customerLay.setOnClickListener(this);
		businessCardLay.setOnClickListener(this);
		qaLay.setOnClickListener(this);
		messageLay.setOnClickListener(this);
		albumLay.setOnClickListener(this);
		preferentialLay.setOnClickListener(this);
		signupLay.setOnClickListener(this);
        individualCenterLay.setOnClickListener(this);
        orderLay.setOnClickListener(this);
        shoppingCarLay.setOnClickListener(this);
        commodityLay.setOnClickListener(this);
	}
	/**
	 * Has the public void (View) signature that an android:onClick attribute in a layout needs; it
	 * finishes with no network check.
	 */
	public void back(View view){
		finish();
	}

	@Override
	public void onClick(View view) {
		// Every navigation case runs the same guard: if checkNet fails, it toasts and breaks
		// before any intent is built, so nothing opens while offline.
		switch (view.getId()){
            case R.id.back:{
                // In this case the screen closes only when the check passes; offline, the toast
                // shows and the activity stays open.
                if (MyUtil.checkNet(mActivity)) finish();
                else makeToast("网络不给力，请检查网络");
                break;
            }
            case R.id.customer_lay:{
                if (!MyUtil.checkNet(mActivity)) {
                    makeToast("网络不给力，请检查网络");
                    break;
                }
                Intent intent = new Intent(mActivity, JZActivity.class);
                startActivity(intent);
                // overridePendingTransition applies to the activity just started, so it must
                // follow startActivity to give the zoom-in/zoom-out animation.
                overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
                break;
            }
            case R.id.businesscard_lay:{
                if (!MyUtil.checkNet(mActivity)) {
                    makeToast("网络不给力，请检查网络");
                    break;
                }
                Intent intent = new Intent(mActivity, AboutUsActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
                break;
            }
			case R.id.qa_lay:{
                if (!MyUtil.checkNet(mActivity)) {
                    makeToast("网络不给力，请检查网络");
                    break;
                }
                Intent intent = new Intent(mActivity, FAQActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
                break;
            }
			case R.id.message_lay:{
                if (!MyUtil.checkNet(mActivity)) {
                    makeToast("网络不给力，请检查网络");
                    break;
                }
                Intent intent = new Intent(mActivity, MessageActivity.class);
                // The message screen receives the value of YidongApplication.App.getSms() under
                // "data" and the label under "name"; the other cases pass no extras.
                intent.putExtra("data", YidongApplication.App.getSms());
                intent.putExtra("name", "短信");
                startActivity(intent);
                overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
                break;
            }
			case R.id.album_lay:{
                if (!MyUtil.checkNet(mActivity)) {
                    makeToast("网络不给力，请检查网络");
                    break;
                }
                Intent intent = new Intent(mActivity, AlbumActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
                break;
            }
			case R.id.preferential_lay:{
                if (!MyUtil.checkNet(mActivity)) {
                    makeToast("网络不给力，请检查网络");
                    break;
                }
                Intent intent = new Intent(mActivity, CouponListActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
                break;
            }
            case R.id.signup_lay:{
                if (!MyUtil.checkNet(mActivity)) {
                    makeToast("网络不给力，请检查网络");
                    break;
                }
                Intent intent = new Intent(mActivity, SignUpActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
                break;
            }

			// From here on the cases have no braces, so their locals share the whole switch scope;
			// that is why the later intents are named intent1, intent2 and intent3 instead of
			// reusing intent.
			case R.id.individual_center_lay:
                if (!MyUtil.checkNet(mActivity)) {
                    makeToast("网络不给力，请检查网络");
                    break;
                }
                Intent intent = new Intent(mActivity, IndividualCenterActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.zoomin, R.anim.zoomout);

                break;
            case R.id.myorder_lay:
                if (!MyUtil.checkNet(mActivity)) {
                    makeToast("网络不给力，请检查网络");
                    break;
                }
                Intent intent1 = new Intent(mActivity, OrderListActivity.class);
                startActivity(intent1);
                overridePendingTransition(R.anim.zoomin, R.anim.zoomout);

                break;

            case R.id.shoppingcar_lay:
                if (!MyUtil.checkNet(mActivity)) {
                    makeToast("网络不给力，请检查网络");
                    break;
                }
                Intent intent2 = new Intent(mActivity, ShoppingCarActivity.class);
                startActivity(intent2);

                overridePendingTransition(R.anim.zoomin, R.anim.zoomout);

                break;
            case R.id.commodity_lay:
                if (!MyUtil.checkNet(mActivity)) {
                    makeToast("网络不给力，请检查网络");
                    break;
                }
                Intent intent3 = new Intent(mActivity, CommodityActivity.class);
                startActivity(intent3);

                overridePendingTransition(R.anim.zoomin, R.anim.zoomout);

                break;
            // Ids with no case, including any view not registered in initUI, fall through to here
            // and do nothing.
            default:
				break;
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
		// This layout must contain head_title and all eleven row ids; if one is missing,
		// findViewById returns null and the matching setText or setOnClickListener call in initUI
		// throws.
		return R.layout.activity_more;
	}
}
