/*
 * An adapter for a comment list whose rows an arrow expands and collapses. The expanded state
 * lives in each LifeReviewDetail clicked flag, not in the view, so it survives recycling, and
 * showExpand applies it again on every bind. getCommentList only sends the request; the caller's
 * handler must put the reply into mDatas and refresh the adapter.
 */
package com.yd.ydjidongjiaoyu.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.yd.ydjidongjiaoyu.activity.R;
import com.yd.ydjidongjiaoyu.beans.LifeReviewDetail;
import com.yd.ydjidongjiaoyu.http.HttpInterface;

import java.util.ArrayList;

/**
 * 评论列表 (内容可展开/折叠)
 */
public class CommentAdapter extends BaseAdapter {

	private Context mContext;
	/**
	 * A public list that the caller fills. The adapter reads it only in getCount, getItem and
	 * getView.
	 */
	public ArrayList<LifeReviewDetail> mDatas = new ArrayList<LifeReviewDetail>();

	public CommentAdapter(Context context) {
		this.mContext = context;
	}

	/**
	 * 获取评论列表, 结果在 what 1 返回
	 */
	public void getCommentList(Handler handler, String uid, String eventid, String infoid,
			int pageindex, int pagesize, String id) {
		HttpInterface.getCommentList(mContext, handler, 1, 1, eventid, infoid, pageindex, pagesize, id);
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
		final ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.comment_listview_item, null);
			holder.name = (TextView) convertView.findViewById(R.id.name);
			holder.time = (TextView) convertView.findViewById(R.id.time);
			holder.content = (TextView) convertView.findViewById(R.id.content);
			holder.arrow = (ImageView) convertView.findViewById(R.id.expand_icon);
			holder.line = (ImageView) convertView.findViewById(R.id.line);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		final LifeReviewDetail bean = mDatas.get(position);
		holder.name.setText(bean.getUsername());
		holder.time.setText(bean.getCreatedate_D());
		holder.content.setText(bean.getContent());
		showExpand(holder, bean.isClicked());
		// 点击箭头 展开/折叠
		holder.arrow.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// This toggles the bean and redraws only this row, without calling
				// notifyDataSetChanged.
				bean.setClicked(!bean.isClicked());
				showExpand(holder, bean.isClicked());
			}
		});
		// The divider is hidden only on the current last row. After rows are appended, the former
		// last row gets its divider back only when it is bound again.
		holder.line.setVisibility(position == mDatas.size() - 1 ? View.GONE : View.VISIBLE);
		return convertView;
	}

	/**
	 * A collapsed row shows at most 2 lines, and an expanded row allows up to 100.
	 */
	private void showExpand(ViewHolder holder, boolean expand) {
		if (expand) {
			holder.content.setMaxLines(100);
			holder.arrow.setImageResource(R.drawable.arrow_up);
		} else {
			holder.content.setMaxLines(2);
			holder.arrow.setImageResource(R.drawable.arrow_down);
		}
	}

	class ViewHolder {
		TextView name, time, content;
		ImageView arrow, line;
	}
}
