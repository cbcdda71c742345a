/*
 * A list adapter for a left-hand column that highlights one row. The selected row gets the app
 * colour and a tinted background, and every other row gets grey text on white. The row text comes
 * from name(position), so subclasses reuse the layout and the highlighting by overriding only that
 * method. Callers move the highlight with setSelectedPosition and must then refresh the list,
 * because the setter does not notify it.
 */
package com.yd.ydjidongjiaoyu.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yd.ydjidongjiaoyu.activity.R;
import com.yd.ydjidongjiaoyu.beans.AreaBean;
import com.yd.ydjidongjiaoyu.model.YidongApplication;

import java.util.List;

/**
 * 商家注册 选择地区 左侧省份列表（选择行业的 BusinessCatAdapter 与此相同，只是显示的字不同）
 */
public class BsAreaAdapter extends BaseAdapter {

	private Context mContext;
	private List<?> list;
	/**
	 * Row 0 is highlighted until a caller changes this.
	 */
	private int selectedPosition = 0;

	public BsAreaAdapter(Context context, List<?> list) {
		this.mContext = context;
		this.list = list;
	}

	public void setSelectedPosition(int position) {
		selectedPosition = position;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.city_item, null);
			holder.tv = (TextView) convertView.findViewById(R.id.city);
			holder.rl = (RelativeLayout) convertView.findViewById(R.id.rl);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.tv.setText(name(position));
		// Both branches set the colours because a recycled row may still carry the previous row's
		// highlight.
		if (selectedPosition == position) {
			holder.tv.setTextColor(Color.parseColor(YidongApplication.App.getColor()));
			holder.rl.setBackgroundColor(Color.parseColor("#f6f4ec"));
		} else {
			holder.tv.setTextColor(Color.parseColor("#323232"));
			holder.rl.setBackgroundColor(Color.parseColor("#ffffff"));
		}
		return convertView;
	}

	/**
	 * 第 position 项显示的字
	 */
	protected String name(int position) {
		// The default assumes the list holds AreaBean. A subclass with another element type must
		// override this, or the cast fails.
		return ((AreaBean) list.get(position)).getProv();
	}

	class ViewHolder {
		TextView tv;
		RelativeLayout rl;
	}
}
