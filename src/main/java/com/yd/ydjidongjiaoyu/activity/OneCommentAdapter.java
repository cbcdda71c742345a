/*
 * Backs a comment ListView with an in-memory list of CommentBean rows and sends the list request
 * for the activity that owns it. Callers add parsed rows to the public mDatas and then call
 * notifyDataSetChanged. getView binds each row's user name, note and creation date into a recycled
 * item view.
 */
package com.yd.ydjidongjiaoyu.activity;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.yd.ydjidongjiaoyu.beans.CommentBean;
import com.yd.ydjidongjiaoyu.http.HttpInterface;

import java.util.ArrayList;

public class OneCommentAdapter extends BaseAdapter {
	/**
	 * Public so the owning activity can append and clear rows directly; getCount and getView read
	 * it by index.
	 */
	public  ArrayList<CommentBean> mDatas = new ArrayList<CommentBean>();
	Context mContext;
	public OneCommentAdapter(Context context) {
		mContext =context;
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
		// The position doubles as the row id, so ids shift when rows are cleared or added.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CommentBean bean = mDatas.get(position);
		MyrHolder holder;
		// The holder is stored with the layout's resource id as the tag key; a recycled view
		// without that tag is inflated again.
		if(convertView!=null && convertView.getTag(R.layout.news_comment_item01)!=null) {
			holder = (MyrHolder) convertView.getTag(R.layout.news_comment_item01);
		}else {
			holder = new MyrHolder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.news_comment_item01, null);
			holder.nameTxt = (TextView) convertView.findViewById(R.id.name01);
			holder.contentTxt = (TextView) convertView.findViewById(R.id.content01);
			holder.timeTxt = (TextView) convertView.findViewById(R.id.time01);
			convertView.setTag(R.layout.news_comment_item01, holder);
		}
		holder.nameTxt.setText(bean.getUsername());
		holder.contentTxt.setText(bean.getNote());
		holder.timeTxt.setText(bean.getCreatedate_D());
		return convertView;
	}
	/**
	 * 获取评论列表
	 */
	public void getCommentList(Handler handler, String eventid, String infoid,
			int pageindex,int pagesize,String id) {
		// The two fixed 1 arguments go before the query values; the calling activities parse list
		// replies in their what 1 case.
		HttpInterface.getCommentList(mContext,handler,
				1,
				1,
				eventid,
				infoid,
				pageindex,
				pagesize,
				id);
	}
	public static class MyrHolder {
		TextView nameTxt,timeTxt,contentTxt;
	}
}
