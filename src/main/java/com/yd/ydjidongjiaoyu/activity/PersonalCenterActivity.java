package com.yd.ydjidongjiaoyu.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.yd.ydjidongjiaoyu.R;
import com.yd.ydjidongjiaoyu.beans.UserBean;
import com.yd.ydjidongjiaoyu.google.core.CaptureActivity;
import com.yd.ydjidongjiaoyu.model.BaseActivity;
import com.yd.ydjidongjiaoyu.model.YidongApplication;
import com.yd.ydjidongjiaoyu.tools.AsyncImageLoader;
import com.yd.ydjidongjiaoyu.tools.MyUtil;

/**
 * 我的（底部栏"我的"）：头像昵称、登录入口，以及订单、收藏、卡券等入口
 */
public class PersonalCenterActivity extends BaseActivity implements
		View.OnClickListener {
	private PersonalCenterActivity mActivity;
	private TextView nickNameTxt, telTxt;
	private ImageView mTop;
	private View loginBt;
	// 入口名称 与 打开的页面，null 表示需要特殊处理
	private static final String[] NAMES = { "个人资料", "我的订单", "我的收藏",
			"我的卡卷", "我的帖子", "我的报名", "我的评论", "我的常用", "扫一扫", "设置" };
	private static final Class<?>[] TARGETS = { MyPersonalActivity.class,
			MyOrderActivity.class, CollectionActivity.class,
			MyCouponsActivity.class, MyPostListActivity.class,
			MyActiveActivity.class, MyCommentActivity.class,
			MyGeneralActivity.class, CaptureActivity.class,
			ExitAndCancellation.class };

	@Override
	protected int getLayoutId() {
		return R.layout.activity_personal_center;
	}

	@Override
	protected void initUI() {
		mActivity = this;
		TextView headTitle = (TextView) findViewById(R.id.head_title);
		String name = getIntent().getStringExtra("name");
		headTitle.setText(name != null ? name : "我的");
		findViewById(R.id.back).setOnClickListener(this);
		findViewById(R.id.rl).setOnClickListener(this);
		nickNameTxt = (TextView) findViewById(R.id.nickname);
		telTxt = (TextView) findViewById(R.id.tel);
		mTop = (ImageView) findViewById(R.id.icon_top1);
		loginBt = findViewById(R.id.login_bt);
		loginBt.setOnClickListener(this);
		ListView list = (ListView) findViewById(R.id.pc_list);
		list.setAdapter(new ArrayAdapter<String>(this,
				android.R.layout.simple_list_item_1, NAMES));
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				open(position);
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		showUser();
	}

	/**
	 * 显示当前登录用户（未登录时显示登录按钮）
	 */
	private void showUser() {
		UserBean bean = YidongApplication.App.getCurrentBean();
		if (bean != null) {
			loginBt.setVisibility(View.GONE);
			nickNameTxt.setText(bean.getTruename() != null ? bean
					.getTruename() : bean.getUsername());
			telTxt.setText(bean.getPhone() != null ? "账号:" + bean.getPhone()
					: "");
			if (bean.getFace() != null && bean.getFace().length() > 0) {
				AsyncImageLoader.ShowView(bean.getFace(), mTop);
			} else {
				mTop.setBackgroundResource(R.drawable.head_portrait);
			}
		} else {
			loginBt.setVisibility(View.VISIBLE);
			nickNameTxt.setText("火星用户");
			telTxt.setText("未登录");
			mTop.setImageBitmap(null);
			mTop.setBackgroundResource(R.drawable.head_portrait);
		}
	}

	private void open(int position) {
		if (!MyUtil.checkNet(mActivity)) {
			makeToast("网络不给力，请检查网络");
			return;
		}
		Class<?> target = TARGETS[position];
		// 扫一扫、设置 不需要登录
		if (target != CaptureActivity.class
				&& target != ExitAndCancellation.class
				&& YidongApplication.App.getCurrentBean() == null) {
			toLogin();
			return;
		}
		Intent intent = new Intent(mActivity, target);
		intent.putExtra("titleName", NAMES[position]);
		startActivity(intent);
		overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
	}

	private void toLogin() {
		makeToast("请先登录");
		Intent intent = new Intent(mActivity, LandActivity.class);
		intent.putExtra("flag", PersonalCenterActivity.class.getName());
		intent.putExtra("login_success_activity",
				PersonalCenterActivity.class.getName());
		startActivity(intent);
		overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			LoadingActivity.getIndex(mActivity);
			break;
		case R.id.login_bt:
			toLogin();
			break;
		case R.id.rl:
			open(0);
			break;
		}
	}
}
