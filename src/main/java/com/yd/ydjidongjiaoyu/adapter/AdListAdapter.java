/*
 * Binds a list of ad entries to rows of the ad_item layout. The caller fills the public mDatas
 * list, and getCount and getItem read it directly. getView inflates a row, loads the icon
 * asynchronously when an image URL is present, and fills the title and two detail lines from the
 * bean's first two sub-entries. Tapping a row opens a confirmation dialog; on confirm it starts a
 * call to the number in the bean's ext value, or shows a toast when that value is blank.
 */
package com.yd.ydjidongjiaoyu.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.yd.ydjidongjiaoyu.activity.R;
import com.yd.ydjidongjiaoyu.model.YidongApplication;

import java.util.ArrayList;

public class AdListAdapter extends BaseAdapter{
	/**
	 * Filled by the caller; every adapter method indexes into it by position.
	 */
	public ArrayList<AdListBean> mDatas = new ArrayList<AdListBean>();
	Context mContext ;

	public AdListAdapter(Context context) {
		super();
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
		// The row id is just the position, so an id does not follow an entry if the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MyHolder myHolder;
		if (convertView != null && convertView.getTag(R.layout.ad_item) != null ) {
			myHolder = (MyHolder) convertView.getTag(R.layout.ad_item);
		}else {
			myHolder = new MyHolder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.ad_item, null);
			myHolder.nameTxt = (TextView) convertView.findViewById(R.id.name); //标题
			myHolder.adTxt = (TextView) convertView.findViewById(R.id.ad);
			myHolder.emailTxt = (TextView) convertView.findViewById(R.id.email);
			myHolder.iconImg = (ImageView) convertView.findViewById(R.id.icon);
			myHolder.mainItemBackGd = (LinearLayout) convertView.findViewById(R.id.main_item);
			convertView.setTag(R.layout.ad_item);
		}
		final AdListBean bean = mDatas.get(position);	
		
		// Loading is skipped for a null or empty URL, so the icon is left as it was.
		if (bean.getImgurl() != null && bean.getImgurl().length()>0 ) {
			YidongApplication.AsyncImageLoader.ShowView(bean.getImgurl(), myHolder.iconImg);
		}
		
		myHolder.nameTxt.setText(bean.getTitle());
		bean.geteBeans().get(0).getItem_name();
		// The first sub-entry's name is split on commas and its second field goes to adTxt; "a,b"
		// shows "b". With no comma, emailTxt gets ext instead, and geteBeans must hold at least
		// two entries because index 1 is read below.
		String[] eArrays = bean.geteBeans().get(0).getItem_name().split(",");
		if (eArrays.length > 1) {
			myHolder.adTxt.setText(eArrays[1]);
			
		}else{
			myHolder.emailTxt.setText(bean.getExt());
		}
		
		String[] tArrays = bean.geteBeans().get(1).getItem_name().split(",");
		if (tArrays.length > 1) {
			
			// Values longer than 15 characters are cut to their first 11 plus "...": a
			// 20-character value shows 11 characters and the ellipsis, while a 15-character one
			// shows in full.
			if (tArrays[1].length() > 15) {
				myHolder.emailTxt.setText(tArrays[1].substring(0,11)+"...");
			}else {
				myHolder.emailTxt.setText(tArrays[1]);
			}
		}else {
			myHolder.emailTxt.setText(bean.getExt());
		}
		
		//电话
		convertView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// bean is final, so each row's listener captures its own entry and dials that
				// entry's ext value.
				new AlertDialog.Builder(mContext).setTitle("是否拨打").setMessage(bean.getExt())
				.setPositiveButton("确定", new DialogInterface.OnClickListener(){
         public void onClick(DialogInterface dialog, int whichButton){
             // 点击"确认"后的操作
        	 String inputStr = bean.getExt();
        	 if(inputStr.trim().length() != 0) {
           // 不为空,用intent直接拨打电话
           Intent intent = new Intent("android.intent.action.CALL",Uri.parse("tel:"+inputStr));
           mContext.startActivity(intent);
    			} 
    			else {
        	 Toast.makeText(mContext, "很遗憾，无联系方式！", Toast.LENGTH_LONG).show();
			}
         }
  }).setNegativeButton("取消",//显示"取消"按钮 
	new DialogInterface.OnClickListener(){
      public void onClick(DialogInterface dialog, int whichButton){
      }
  }).create().show();
			}
		});
		
		return convertView;
	}


	public void getIndexData() {
		
	}
	
	/**
	 * Caches the row's child views so findViewById runs only when a row is inflated.
	 */
	public static class MyHolder{
		TextView nameTxt;
		TextView adTxt;		
		TextView emailTxt;
		ImageView iconImg;
		LinearLayout mainItemBackGd;
	}
	
}
