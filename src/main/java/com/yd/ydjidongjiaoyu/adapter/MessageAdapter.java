/*
 * Lists SmsListBean messages, showing each sender sign, creation date and message text. getSMSList
 * only forwards a paged request to HttpInterface, which reports through the given Handler with
 * messageWhat. This adapter never adds results itself, so the caller fills mDatas and refreshes
 * the list.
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
import com.yd.ydjidongjiaoyu.beans.SmsListBean;
import com.yd.ydjidongjiaoyu.http.HttpInterface;

import java.util.ArrayList;

public class MessageAdapter extends BaseAdapter{
	Context mContext;
	/**
	 * Public and filled directly by callers; getCount and getView read it.
	 */
	public ArrayList<SmsListBean> mDatas = new ArrayList<SmsListBean>();

	public MessageAdapter(Context context) {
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
		return position;
	}


	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MyrHolder holder;
		// The holder is looked up under the key R.layout.message_listview_item; when none is found
		// there, a fresh row is inflated.
		if (convertView != null
				&& convertView.getTag(R.layout.message_listview_item) != null) {
			holder = (MyrHolder) convertView.getTag(R.layout.message_listview_item);
		} else {
			holder = new MyrHolder();
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.message_listview_item, null);
			holder.nameTxt = (TextView) convertView.findViewById(R.id.name);
			holder.timeTxt = (TextView) convertView.findViewById(R.id.time);
			holder.contentTxt = (TextView) convertView.findViewById(R.id.content);
			convertView.setTag(R.layout.message_listview_item);
		}

		final SmsListBean bean = mDatas.get(position);
		holder.nameTxt.setText(bean.getSign());
		holder.timeTxt.setText(bean.getCreatedate_D());
		holder.contentTxt.setText(bean.getMessage());
		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
			}
		});
		return convertView;
	}

	public static class MyrHolder {
		TextView nameTxt;
		TextView timeTxt;
		TextView contentTxt;
	}
	
	/**
	 * 短信的访问
	 */
	public void getSMSList(Context mContext,Handler handler,int method,int messageWhat,String eventid,int pageindex,int pagesize){
		HttpInterface.getSMSList(mContext, handler, method, messageWhat, eventid, pageindex, pagesize);
	}
	
}
