/*
 * Shows comments as rows of user name, note and creation date taken from mDatas. getCommentList is
 * a thin wrapper that starts the server request for a page of comments, and its result goes to the
 * caller's Handler. Nothing in this class adds to mDatas, so the caller puts the results into the
 * public list and notifies the adapter.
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
import com.yd.ydjidongjiaoyu.beans.CommentBean;
import com.yd.ydjidongjiaoyu.http.HttpInterface;

import java.util.ArrayList;

public class NewsCommentAdapter extends BaseAdapter{
	
	public ArrayList<CommentBean> mDatas = new ArrayList<CommentBean>();
	
	Context mContext;
	public NewsCommentAdapter(Context context) {
		mContext = context;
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
		// Unlike the news adapters, this returns the position itself as the id.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CommentBean bean = mDatas.get(position);
		MyrHolder mHolder=null;
		if (convertView == null || convertView.getTag(R.layout.news_comment_item01) == null) {
			mHolder = new MyrHolder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.news_comment_item01, null);
			mHolder.nameTxt = (TextView) convertView.findViewById(R.id.name01);
			mHolder.contentTxt = (TextView) convertView.findViewById(R.id.content01);
			mHolder.timeTxt = (TextView) convertView.findViewById(R.id.time01);
			convertView.setTag(R.layout.news_comment_item01);
		}else {
			mHolder = (MyrHolder) convertView.getTag(R.layout.news_comment_item01);
		}
		mHolder.nameTxt.setText(bean.getUsername());
		mHolder.contentTxt.setText(bean.getNote());
		// The date string is shown exactly as the bean holds it, with no formatting.
		mHolder.timeTxt.setText(bean.getCreatedate_D());
		return convertView;
	}
	
	/**
	 * Forwards every argument to HttpInterface.getCommentList, adding two fixed leading values of
	 * 1. It returns nothing; the outcome reaches the handler passed in.
	 */
	public void getCommentList(Handler handler, String eventid,String infoid, int pageindex, int pagesize, String id){
		HttpInterface.getCommentList(mContext, handler, 1, 1, eventid, infoid, pageindex, pagesize, id);
	}
	
	public static class MyrHolder{
		TextView nameTxt;
		TextView timeTxt;
		TextView contentTxt;
	}
}
