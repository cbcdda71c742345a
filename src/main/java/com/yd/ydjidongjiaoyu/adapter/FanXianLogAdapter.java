/*
 * Lists cash-back or withdrawal records from mDatas, showing the item text, the date, a signed
 * amount and a coloured status. The tag passed to the constructor decides how unfinished records
 * read: 2 shows them as pending withdrawals and any other value shows them as failed.
 */
package com.yd.ydjidongjiaoyu.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.yd.ydjidongjiaoyu.activity.R;
import com.yd.ydjidongjiaoyu.beans.CashBackInfoBean;

import java.util.ArrayList;

/** 适配器FanXianLogAdapter **/
public class FanXianLogAdapter extends BaseAdapter {
	/** 成员变量 **/
	public ArrayList<CashBackInfoBean> mDatas = new ArrayList<CashBackInfoBean>();

	private Context context;

	/**
	 * Only the value 2 changes the output; any other value behaves like 1.
	 */
	private int tag = 1;// 标志，1为返现，2为提现

	public FanXianLogAdapter(Context context, int tag) {
		this.context = context;
		this.tag = tag;
	}

	public int getCount() {
		return mDatas.size();
	}

	public Object getItem(int position) {
		return mDatas.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertent, ViewGroup viewGroup) {
		ViewHolder holder = null;
		if (convertent != null && convertent.getTag(R.layout.item_fanxianlog) != null) {
			holder = (ViewHolder) convertent.getTag(R.layout.item_fanxianlog);
		} else {
			holder = new ViewHolder();

			convertent = LayoutInflater.from(context).inflate(R.layout.item_fanxianlog, null);

			holder.tv_item = (TextView) convertent.findViewById(R.id.tv_item);
			holder.tv_time = (TextView) convertent.findViewById(R.id.tv_time);
			holder.tv_cashback = (TextView) convertent.findViewById(R.id.tv_cashback);
			holder.tv_state = (TextView) convertent.findViewById(R.id.tv_state);
			
			convertent.setTag(R.layout.item_fanxianlog);
		}

		// 显示对应的内容
		CashBackInfoBean bean = mDatas.get(position);
		holder.tv_item.setText(bean.getItem());
		holder.tv_time.setText(bean.getCreatedate_D());
		// The sign comes from the item text: an item containing 兑换, 消费 or 提现 shows "- " before the
		// amount and everything else shows "+ ". For example, an amount of 10 on a "提现" item reads
		// "- 10".
		if (bean.getItem().indexOf("兑换") != -1 || bean.getItem().indexOf("消费") != -1 || bean.getItem().indexOf("提现") != -1) {
			holder.tv_cashback.setText("- " + bean.getAmount_N());
		} else {
			holder.tv_cashback.setText("+ " + bean.getAmount_N());
		}
		
		// Only the exact string "True" counts as success and turns the status green; any other
		// value, "true" included, counts as unfinished. getIsok_B must not be null.
		if(bean.getIsok_B().equals("True")){
			holder.tv_state.setTextColor(Color.GREEN);
			holder.tv_state.setText("交易成功");
		}else{
			holder.tv_state.setTextColor(Color.RED);
			// For withdrawals the red set just above is overridden with orange, and the text reads
			// "提现处理中" instead of "交易失败".
			if (tag == 2) {
				holder.tv_state.setTextColor(Color.parseColor("#FFA305"));
				holder.tv_state.setText("提现处理中");
			}else{				
				holder.tv_state.setText("交易失败");
			}
		}
		return convertent;
	}

	/** 内部类ViewHolder **/
	private class ViewHolder {
		TextView tv_item;
		TextView tv_time;
		TextView tv_cashback;
		TextView tv_state;
	}

}
