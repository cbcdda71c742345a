/*
 * A plain text adapter for a right-hand column that shows one inner list taken from a list of
 * lists. Each row is a single TextView cached as the row's tag, and subclasses change only the
 * text shown, through name(position).
 */
package com.yd.ydjidongjiaoyu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.yd.ydjidongjiaoyu.activity.R;
import com.yd.ydjidongjiaoyu.beans.LifeCatDetailBean;

import java.util.List;

/**
 * 商家注册 选择行业 右侧二级分类列表（选择地区的 BsDiquAdapter 与此相同，只是显示的字不同）
 */
public class BsCatRightAdapter extends BaseAdapter {

	private Context mContext;
	private List<?> list;

	/**
	 * The inner list at position is picked once, so showing another left-hand selection needs a
	 * new adapter.
	 */
	public BsCatRightAdapter(List<? extends List<?>> listdel, Context context, int position) {
		this(context, listdel.get(position));
	}

	protected BsCatRightAdapter(Context context, List<?> list) {
		this.mContext = context;
		this.list = list;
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
		TextView tv;
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.city_right, null);
			tv = (TextView) convertView.findViewById(R.id.tv_clas_right);
			// The TextView itself is the tag, so no holder class is needed.
			convertView.setTag(tv);
		} else {
			tv = (TextView) convertView.getTag();
		}
		tv.setText(name(position));
		return convertView;
	}

	/**
	 * 第 position 项显示的字
	 */
	protected String name(int position) {
		// The default casts each element to LifeCatDetailBean, so subclasses with other beans
		// override this.
		return ((LifeCatDetailBean) list.get(position)).getTitle();
	}
}
