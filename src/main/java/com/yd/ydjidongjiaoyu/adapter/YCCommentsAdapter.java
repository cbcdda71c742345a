/*
 * Renders the comments in mDatas, showing each one's author, time, text and, when present, its
 * reply. When isAdd is true, each row also offers reply and delete actions. Reply opens
 * YellowDetailsCommentActivity for that comment. Delete asks for confirmation, then sends a DELETE
 * request through HttpInterface using the uuid and secret of the application's stored yellow bean.
 * The Handler given to the constructor is passed on to that request, and the adapter itself never
 * removes a row.
 */
package com.yd.ydjidongjiaoyu.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.yd.ydjidongjiaoyu.activity.R;
import com.yd.ydjidongjiaoyu.activity.YellowDetailsCommentActivity;
import com.yd.ydjidongjiaoyu.beans.YellowCommentBean;
import com.yd.ydjidongjiaoyu.http.HttpInterface;
import com.yd.ydjidongjiaoyu.model.YidongApplication;

import java.util.ArrayList;

/**
 * 黄页中心 评论管理 (对我的评论): 回复 / 删除 (isAdd 为 true 时显示)
 */
public class YCCommentsAdapter extends BaseAdapter {

	protected Context mContext;
	protected Handler mHandler;
	/**
	 * Read on every getView call, so a change takes effect once the list is redrawn.
	 */
	public boolean isAdd = true;
	/**
	 * Public backing list; the adapter neither fills nor prunes it, and a deleted comment stays
	 * here until the owner changes the list.
	 */
	public ArrayList<YellowCommentBean> mDatas = new ArrayList<YellowCommentBean>();

	public YCCommentsAdapter(Context context, Handler handler) {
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
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_yc_comment, null);
			holder.name = (TextView) convertView.findViewById(R.id.yc_name);
			holder.time = (TextView) convertView.findViewById(R.id.yc_time);
			holder.content = (TextView) convertView.findViewById(R.id.yc_content);
			holder.answer = (TextView) convertView.findViewById(R.id.yc_answer);
			holder.reply = (TextView) convertView.findViewById(R.id.yc_reply);
			holder.delete = (TextView) convertView.findViewById(R.id.yc_delete);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Final so that the click listeners below can capture it. The listeners are set again on
		// every bind, because a recycled row would otherwise act on the comment it showed before.
		final YellowCommentBean bean = mDatas.get(position);
		holder.name.setText(bean.getUsername());
		holder.time.setText(bean.getCreatedate_D());
		holder.content.setText(bean.getNote());
		// Both null and empty answers hide the reply line.
		if (bean.getAnswer() != null && bean.getAnswer().length() > 0) {
			holder.answer.setVisibility(View.VISIBLE);
			holder.answer.setText("回复：" + bean.getAnswer());
		} else {
			holder.answer.setVisibility(View.GONE);
		}
		holder.reply.setVisibility(isAdd ? View.VISIBLE : View.GONE);
		holder.delete.setVisibility(isAdd ? View.VISIBLE : View.GONE);
		// 回复: 回复页 sate 1 提交 REVIEW 后回到本页
		holder.reply.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext, YellowDetailsCommentActivity.class);
				intent.putExtra("id", bean.getId_N());
				intent.putExtra("sate", "1");
				mContext.startActivity(intent);
			}
		});
		holder.delete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AlertDialog.Builder alertDialog = new AlertDialog.Builder(mContext);
				alertDialog.setTitle("消息");
				alertDialog.setMessage("是否删除?");
				// A null listener on the negative button simply dismisses the dialog.
				alertDialog.setNegativeButton("否", null);
				alertDialog.setPositiveButton("是", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Runs only after the user confirms. The yellow bean's uuid and secret are
						// read at click time, not when the row was bound, so the bean must be
						// non-null at that moment.
						HttpInterface.PostStoreExtinfo(mContext, mHandler, 1, 1,
								YidongApplication.App.getYellowBean().getUuid(),
								YidongApplication.App.getYellowBean().getSecret(),
								"DELETE", bean.getId_N(), "", "");
					}
				});
				alertDialog.show();
			}
		});
		return convertView;
	}

	class ViewHolder {
		TextView name, time, content, answer, reply, delete;
	}
}
