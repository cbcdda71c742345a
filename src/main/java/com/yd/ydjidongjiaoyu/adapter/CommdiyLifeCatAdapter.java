package com.yd.ydjidongjiaoyu.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yd.ydjidongjiaoyu.activity.R;
import com.yd.ydjidongjiaoyu.beans.CommdityCategoryListBean;
import com.yd.ydjidongjiaoyu.model.YidongApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * 商城分类弹窗 左侧一级分类列表 (第0项为“全部”)
 */
public class CommdiyLifeCatAdapter extends BaseAdapter {

	private Context mContext;
	public List<CommdityCategoryListBean> data = new ArrayList<CommdityCategoryListBean>();
	private Handler mHandler;
	private int selectedPosition = 0;

	public CommdiyLifeCatAdapter(Context context, Handler handler) {
		this.mContext = context;
		this.mHandler = handler;
	}

	public void setSelectedPosition(int position) {
		selectedPosition = position;
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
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
		holder.tv.setText(data.get(position).getTitle());
		if (selectedPosition == position) {
			holder.tv.setTextColor(Color.parseColor(YidongApplication.App.getColor()));
			holder.rl.setBackgroundColor(Color.parseColor("#f6f4ec"));
		} else {
			holder.tv.setTextColor(Color.parseColor("#323232"));
			holder.rl.setBackgroundColor(Color.parseColor("#ffffff"));
		}
		return convertView;
	}

	class ViewHolder {
		TextView tv;
		RelativeLayout rl;
	}
}
