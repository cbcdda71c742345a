/*
 * Renders read-only comment rows from mDatas, showing the author, the time and a text body that
 * adds the merchant's reply on a new line when one exists. Rows reuse a ViewHolder kept in the
 * view tag.
 */
package com.yd.ydjidongjiaoyu.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.yd.ydjidongjiaoyu.activity.R;
import com.yd.ydjidongjiaoyu.beans.YellowCommentBean;

import java.util.ArrayList;

/**
 * 黄页详情 评论列表 (有商家回复时一并显示)
 */
public class YellowCommonAdapter extends BaseAdapter {

	private Context mContext;
	private Handler mHandler;
	/**
	 * Public backing list; callers replace or fill it and must notify the adapter themselves.
	 */
	public ArrayList<YellowCommentBean> mDatas = new ArrayList<YellowCommentBean>();

	public YellowCommonAdapter(Context context, Handler handler) {
		this.mContext = context;
		this.mHandler = handler;
	}

	@Override
	public int getCount() {
		return mDatas.size();
	}

	@Override
	public Object getItem(int position) {
		return mDatas.get(position);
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
			// Inflated without a parent, so layout parameters declared on the item's root element
			// are not applied.
			convertView = LayoutInflater.from(mContext).inflate(R.layout.news_comment_item01, null);
			holder.name = (TextView) convertView.findViewById(R.id.name01);
			holder.time = (TextView) convertView.findViewById(R.id.time01);
			holder.content = (TextView) convertView.findViewById(R.id.content01);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		YellowCommentBean bean = mDatas.get(position);
		holder.name.setText(bean.getUsername());
		holder.time.setText(bean.getCreatedate_D());
		// Example: note "Good" with answer "Thanks" shows two lines, the second prefixed with
		// 商家回复：. A null or empty answer shows the note alone.
		if (bean.getAnswer() != null && bean.getAnswer().length() > 0) {
			holder.content.setText(bean.getNote() + "\n商家回复：" + bean.getAnswer());
		} else {
			holder.content.setText(bean.getNote());
		}
		return convertView;
	}

	class ViewHolder {
		TextView name, time, content;
	}
}
