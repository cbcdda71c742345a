/*
 * Shows service questions and their replies from mDatas. Each row has the question's date and
 * note, plus an answer section that is shown or hidden according to the bean. getOnlineServiceList
 * forwards a paging request to HttpInterface with the caller's Handler, method and message code.
 * The caller fills mDatas from the result.
 */
package com.yd.ydjidongjiaoyu.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yd.ydjidongjiaoyu.activity.R;
import com.yd.ydjidongjiaoyu.beans.OnLineServiceBean;
import com.yd.ydjidongjiaoyu.http.HttpInterface;

import java.util.ArrayList;

public class OnlineServiceAdapter extends BaseAdapter{
public ArrayList<OnLineServiceBean> mDatas = new ArrayList<OnLineServiceBean>();
	
	Context mContext;
	public OnlineServiceAdapter(Context context) {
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
		MyrHolder mHolder=null;
		if (convertView == null || convertView.getTag(R.layout.online_service_item01) == null) {
			mHolder = new MyrHolder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.online_service_item01, null);
			mHolder.nametimeTxt = (TextView) convertView.findViewById(R.id.name_time);
			mHolder.contentTxt = (TextView) convertView.findViewById(R.id.content);
			mHolder.anserNameTimeTxt = (TextView) convertView.findViewById(R.id.answer_time);
			mHolder.answerContentTxt = (TextView) convertView.findViewById(R.id.answer_content);
			mHolder.answerLay = (LinearLayout) convertView.findViewById(R.id.answer_lay);
			convertView.setTag(R.layout.online_service_item01);
		}else {
			mHolder = (MyrHolder) convertView.getTag(R.layout.online_service_item01);
		}
		
		OnLineServiceBean bean = mDatas.get(position);
		// Only the creation date is shown, and only when both the date and the username are
		// non-empty. Otherwise the text view keeps whatever text it already had.
		if (bean.getCreatedate_D()!=null&&bean.getCreatedate_D().length()>0&&bean.getUsername()!=null&&bean.getUsername().length()>0) {
			mHolder.nametimeTxt.setText(bean.getCreatedate_D());
		}
		if (bean.getNote()!=null&&bean.getNote().length()>0) {
			mHolder.contentTxt.setText(bean.getNote());
		}
		
		// An answer date that is non-empty makes answerLay visible, and an empty or null one hides
		// it. The answer-text check below runs afterwards and overrides this.
		if(bean.getAnswerdate_D()!=null&&bean.getAnswerdate_D().length()>0){
			if (!bean.getAnswerdate_D().equals("")) {
				mHolder.answerLay.setVisibility(View.VISIBLE);
				// The literal string "null" still makes the section visible but is not written
				// into the text.
				if(!bean.getAnswerdate_D().equals("null")){
					mHolder.anserNameTimeTxt.setText(bean.getAnswerdate_D());	
				}
				}
			}else{
				mHolder.answerLay.setVisibility(View.GONE);
			}

		
		// This check runs last, so the answer text alone decides the final visibility. For
		// example, a date "2" with an empty answer is set visible above and then hidden here.
		if (bean.getAnswer()!=null&&bean.getAnswer().length()>0) {
			if (!bean.getAnswer().equals("")) {
				mHolder.answerLay.setVisibility(View.VISIBLE);
				if(!bean.getAnswer().equals("")){
					mHolder.answerContentTxt.setText(bean.getAnswer());
				}
			}
		}else{
			mHolder.answerLay.setVisibility(View.GONE);
		}
		
		return convertView;
	}
	
	public void getOnlineServiceList(Handler handler, int method, int messageWhat, String eventid,
			int pageindex, int pagesize){
		// Passes every argument straight through; the reply reaches the given handler under
		// messageWhat.
		HttpInterface.getOnLineServiceList(mContext, handler, method, messageWhat, eventid, pageindex, pagesize);
	}
	
	public static class MyrHolder{
		TextView nametimeTxt;
		TextView contentTxt;
		TextView anserNameTimeTxt;
		TextView answerContentTxt;
		LinearLayout answerLay;
	}
}
