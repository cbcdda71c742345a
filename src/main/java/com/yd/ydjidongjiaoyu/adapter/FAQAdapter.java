/*
 * Shows question-and-answer rows from mDatas, with the full question and the answer shortened to
 * 26 characters. Tapping a row opens DsbActivity with the stored title and the full question and
 * answer, then turns off the transition by casting the context to FAQActivity. The adapter must
 * therefore be created with a FAQActivity.
 */
package com.yd.ydjidongjiaoyu.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.yd.ydjidongjiaoyu.activity.DsbActivity;
import com.yd.ydjidongjiaoyu.activity.FAQActivity;
import com.yd.ydjidongjiaoyu.activity.R;
import com.yd.ydjidongjiaoyu.beans.QABean;

import java.util.ArrayList;

/** 适配器FAQAdapter **/
public class FAQAdapter extends BaseAdapter {
	/** 成员变量 **/
	public ArrayList<QABean> mDatas = new ArrayList<QABean>();
	Context mContext;
	String name;
	
	/**
	 * title is kept so that each tap can forward it to DsbActivity as the "name" extra.
	 */
	public FAQAdapter(Context context,String title){
		mContext = context;
		name = title;
	}

	public int getCount() {
		return mDatas.size();
	}

	public Object getItem(int position) {
		return mDatas.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		MyrHolder holder;
		if (convertView != null && convertView.getTag(R.layout.qa_listview_item) != null) {
			holder = (MyrHolder) convertView.getTag(R.layout.qa_listview_item);
		} else {
			holder = new MyrHolder();

			convertView = LayoutInflater.from(mContext).inflate(R.layout.qa_listview_item, null);
			holder.questionTxt = (TextView) convertView.findViewById(R.id.question);
			holder.answerTxt = (TextView) convertView.findViewById(R.id.answer);

			convertView.setTag(R.layout.qa_listview_item);
		}

		// 显示对应的内容
		final QABean bean = mDatas.get(position);
		holder.questionTxt.setText(bean.getTitle());
		// A note of 26 characters or fewer is shown whole, while a 30-character note shows its
		// first 26 characters plus "...."; the tap still sends the full note.
		if (bean.getNote().length() <= 26) {
			holder.answerTxt.setText(bean.getNote());
		} else {
			holder.answerTxt.setText(bean.getNote().substring(0, 26) + "....");
		}
		
		// The listener is built again on each bind, so it captures this row's bean rather than the
		// bean a recycled view last showed.
		convertView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext, DsbActivity.class);
				intent.putExtra("name", name);
				intent.putExtra("q", bean.getTitle());
				intent.putExtra("a", bean.getNote());
				mContext.startActivity(intent);
				((FAQActivity)mContext).overridePendingTransition(0, 0);
			}
		});

		return convertView;
	}

	/** 内部类MyrHolder **/
	public static class MyrHolder {
		TextView questionTxt;
		TextView answerTxt;
	}

}
