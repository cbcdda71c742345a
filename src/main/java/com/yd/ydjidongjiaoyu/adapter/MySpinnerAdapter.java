/*
 * Supplies spinner rows from lists, a public list of CashBean entries filled by the caller,
 * showing each one as its T_Price text in an item_text row. Positions double as item ids.
 */
package com.yd.ydjidongjiaoyu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.yd.ydjidongjiaoyu.activity.R;
import com.yd.ydjidongjiaoyu.beans.CashBean;

import java.util.ArrayList;

public class MySpinnerAdapter extends BaseAdapter {

	Context context;
	public ArrayList<CashBean> lists = new ArrayList<CashBean>();

	public MySpinnerAdapter(Context context) {
		this.context = context;
	}

	@Override
	public int getCount() {
		return lists.size();
	}

	@Override
	public Object getItem(int position) {
		return lists.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertview, ViewGroup viewgroup) {
		ViewHolder holder;
		// A view without a tag under the item_text key is inflated again.
		if (convertview == null
				|| convertview.getTag(R.layout.item_text) == null) {
			holder = new ViewHolder();
			convertview = LayoutInflater.from(context).inflate(
					R.layout.item_text, null);
			holder.textview = (TextView) convertview.findViewById(R.id.text1);
			convertview.setTag(R.layout.item_text);
		} else
			holder = (ViewHolder) convertview.getTag(R.layout.item_text);
		CashBean beans = lists.get(position);
		// Only the price is shown; the rest of the CashBean can be reached through getItem.
		holder.textview.setText(beans.getT_Price());

		return convertview;
	}

	private class ViewHolder {
		private TextView textview;
	}

}
