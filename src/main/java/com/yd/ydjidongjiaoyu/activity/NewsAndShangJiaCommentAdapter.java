/*
 * Binds a list of CommentBean records to comment rows showing username, note and creation date,
 * with an arrow that expands or collapses notes that wrap past one line. Line count is only known
 * once the note's TextView has been laid out, so that check is posted to the view and decides both
 * the arrow's visibility and the initial expanded state. Clicking the arrow flips the bean's
 * clicked flag, switching between up to 100 lines and 2 lines. getCommentList sends a comment page
 * request whose reply goes to the caller's Handler.
 */
package com.yd.ydjidongjiaoyu.activity;

import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.yd.ydjidongjiaoyu.beans.CommentBean;
import com.yd.ydjidongjiaoyu.http.HttpInterface;

import java.util.ArrayList;

public class NewsAndShangJiaCommentAdapter extends BaseAdapter{
	Context mContext;
	/**
	 * Public so callers can fill the list directly; rows read from it by position, so
	 * notifyDataSetChanged must follow any change.
	 */
	public ArrayList<CommentBean> mDatas = new ArrayList<CommentBean>();
	
	public NewsAndShangJiaCommentAdapter(Context c){
		mContext = c;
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
		// The id is the position itself, so ids shift when items are inserted or removed ahead of
		// a row.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final MyrHolder holder;
		final CommentBean bean = mDatas.get(position);
		if (convertView == null 
				|| convertView.getTag(R.layout.comment_listview_item) == null) {
			holder = new MyrHolder();

			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.comment_listview_item, null);
			holder.nameTxt = (TextView) convertView.findViewById(R.id.name);
			holder.contentTxt = (TextView) convertView.findViewById(R.id.content);
			holder.timeTxt = (TextView) convertView.findViewById(R.id.time);
			holder.arrowImg = (ImageView) convertView.findViewById(R.id.expand_icon);
			convertView.setTag(Integer.valueOf(R.layout.comment_listview_item));
	
		} else {
			holder = ((MyrHolder) convertView
					.getTag(R.layout.comment_listview_item));
		}
		holder.nameTxt.setText(bean.getUsername());
		holder.contentTxt.setText(bean.getNote());
		holder.timeTxt.setText(bean.getCreatedate_D());
		final MyrHolder finalHolder = holder;
		// Deferred with post because getLineCount reports 0 until the TextView has a layout; run
		// inline it would always take the one-line branch.
		holder.contentTxt.post(new Runnable() {  
	        @Override  
	        public void run() { 
	        	int count = finalHolder.contentTxt.getLineCount();
	        	Log.i("chen", "count:"+count);         	
	        	// Example: a note wrapping to 3 lines shows arrow_up and starts expanded (100
	        	// lines); a 1-line note hides the arrow and is capped at 2 lines with clicked
	        	// false.
	        	if (count > 1) {
	        		finalHolder.arrowImg.setVisibility(View.VISIBLE);
	        		finalHolder.arrowImg.setImageResource(R.drawable.arrow_up);
	        		bean.setClicked(true);
					finalHolder.contentTxt.setMaxLines(100);
					finalHolder.arrowImg.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View arg0) {
							// bean and mDatas.get(position) are the same object here, so the flag
							// read and the flag written stay in step across clicks.
							if(bean.isClicked()){
								finalHolder.arrowImg.setImageResource(R.drawable.arrow_down);
								mDatas.get(position).setClicked(false);
								finalHolder.contentTxt.setMaxLines(2);
							}else{
								mDatas.get(position).setClicked(true);
								finalHolder.contentTxt.setMaxLines(100);
								finalHolder.arrowImg.setImageResource(R.drawable.arrow_up);
							}
						}
					});
				}else{
					finalHolder.arrowImg.setVisibility(View.GONE);
					bean.setClicked(false);
					finalHolder.contentTxt.setMaxLines(2);
				}
	        }  
	    }); 
		return convertView;
	}

	public static class MyrHolder {
		TextView nameTxt;
		TextView contentTxt;
		TextView timeTxt;
		ImageView arrowImg;
	}
	
	/**
	 * Starts a comment page request for the given user, event, info and id; the reply is delivered
	 * to the supplied Handler, not to this adapter.
	 */
	public void getCommentList(Handler handler, String uid, String eventid,
			String infoid, int pageindex, int pagesize, String id) {
		HttpInterface.getComments(mContext,handler, 1, 1, uid, eventid, infoid,
				pageindex, 10, id);
	}
}
