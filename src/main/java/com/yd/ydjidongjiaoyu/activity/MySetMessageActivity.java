/*
 * Lets the user switch push notifications on or off. The choice is saved as "push" in the private
 * "message_set" preferences and is also sent to JPush by replacing this device's tag set. initUI
 * restores the checkbox from the saved value, which defaults to on. The change listener then saves
 * the new value, rebuilds the tags and shows a toast.
 */
package com.yd.ydjidongjiaoyu.activity;

import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.yd.ydjidongjiaoyu.R;
import com.yd.ydjidongjiaoyu.model.BaseActivity;
import com.yd.ydjidongjiaoyu.model.YidongApplication;

import java.util.HashSet;
import java.util.Set;

/**
 * 消息设置：是否接收推送。推送按 appid 标签下发（见 SelectRegionActivity），关闭时清空标签
 */
public class MySetMessageActivity extends BaseActivity implements
		View.OnClickListener {
	private SharedPreferences sps;

	@Override
	protected int getTitleType() {
		return 0;
	}

	@Override
	protected int getTitleLayout() {
		return 0;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_my_set_message;
	}

	@Override
	protected void initUI() {
		((TextView) findViewById(R.id.head_title)).setText("消息设置");
		findViewById(R.id.back).setOnClickListener(this);
		sps = getSharedPreferences("message_set", MODE_PRIVATE);
		CheckBox push = (CheckBox) findViewById(R.id.push_cb);
		// The checkbox is set before the listener is attached, so restoring the saved state does
		// not fire onCheckedChanged and does not send tags again.
		push.setChecked(sps.getBoolean("push", true));
		push.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				sps.edit().putBoolean("push", isChecked).commit();
				// When push is off, or there is no appid, the set stays empty and setTags clears
				// every tag on this device.
				Set<String> tags = new HashSet<String>();
				String appid = YidongApplication.App.getAppid();
				if (isChecked && appid != null && appid.length() > 0) {
					tags.add(appid);
				}
				JPushInterface.setTags(MySetMessageActivity.this, tags,
						new TagAliasCallback() {
							@Override
							public void gotResult(int code, String result,
									Set<String> tagSet) {
								// The callback only logs the result code; a failed call leaves the
								// saved preference and the checkbox as they are.
								Log.w("SetTag++++++", "code:" + code);
							}
						});
				makeToast(isChecked ? "已开启消息推送" : "已关闭消息推送");
			}
		});
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.back) {
			finish();
		}
	}
}
