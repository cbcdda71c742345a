/*
 * Binds each SmsBean in mDatas to an sms_item row that shows the sign with the creation date and
 * the message text, and makes the status label open SmsDetailActivity. The hosting Context must be
 * SmsActivity, because the click handler casts it to read currentPage and to start the detail
 * screen. SmsActivity fills mData, and this adapter only logs its size.
 */
package com.yd.ydjidongjiaoyu.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.yd.ydjidongjiaoyu.R;
import com.yd.ydjidongjiaoyu.beans.SmsBean;
import com.yd.ydjidongjiaoyu.beans.SmsGetBean;

import java.util.ArrayList;

public class SmsAdapter extends BaseAdapter {
	public ArrayList<SmsBean> mDatas = new ArrayList<SmsBean>();
	public ArrayList<SmsGetBean> mData = new ArrayList<SmsGetBean>();
	Context mContext;
	String nextId;

	public SmsAdapter(Context mContext) {
		super();
		this.mContext = mContext;
	}

	@Override public int getCount() {
		// The row count follows mDatas alone; mData does not affect it.
		return mDatas.size();
	}

	@Override public Object getItem(int position) {
		return mDatas.get(position);
	}

	@Override public long getItemId(int position) {
		return mDatas.size();
	}

	@Override public View getView(final int position, View convertView,
																ViewGroup parent) {
		MyrHolder holder;
		// A recycled view is reused only if it carries a holder under the sms_item key; otherwise
		// a new row is inflated and its three text views are looked up.
		if (convertView != null && convertView.getTag(R.layout.sms_item) != null) {
			holder = (MyrHolder) convertView.getTag(R.layout.sms_item);
		} else {
			holder = new MyrHolder();
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.sms_item, null);
			holder.timeTxt = (TextView) convertView.findViewById(R.id.time);
			holder.messageTxt = (TextView) convertView.findViewById(R.id.message);
			holder.isokTxt = (TextView) convertView.findViewById(R.id.isok);
			convertView.setTag(R.layout.sms_item);
		}
		final SmsBean bean = mDatas.get(position);
		Log.d("size", mData.size() + "");
		// Sign and date are joined with no separator, so sign "S" and date "D" show as "SD".
		holder.timeTxt.setText(bean.getSign() + bean.getCreatedate_D());
		holder.messageTxt.setText(bean.getMessage());
		// A new listener is set on every bind, so a recycled row opens the bean that is now at
		// this position.
		holder.isokTxt.setOnClickListener(new android.view.View.OnClickListener() {
			@Override public void onClick(View v) {
				// 打开短信详情
				Intent intent = new Intent(mContext, SmsDetailActivity.class);
				Bundle bundle = new Bundle();
				intent.putExtra("id", bean.getId_N());
				// currentPage is sent as a string because SmsDetailActivity reads it with
				// getString and parseInt.
				intent.putExtra("currentPage", ((SmsActivity) mContext).currentPage
						+ "");

				((SmsActivity) mContext).startActivity(intent);

				((SmsActivity) mContext).overridePendingTransition(R.anim.zoomin,
						R.anim.zoomout);
			}
		});//短信按钮监听事件
		return convertView;
	}

	/**
	 * Caches a row's three text views so a reused row skips findViewById.
	 */
	public static class MyrHolder {
		TextView timeTxt;
		TextView messageTxt;
		TextView isokTxt;
	}
}
