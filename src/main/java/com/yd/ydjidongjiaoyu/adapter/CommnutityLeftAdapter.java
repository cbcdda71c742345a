/*
 * Shows community circle categories as tiles with a title and an icon chosen by matching the title
 * text. getView binds each CircleCatBeans to a reused ViewHolder, and on page 0 it renames the
 * first entry to the fixed label 全部板块 before picking its icon. A click opens CircleActivity with a
 * "position" extra worked out from the page index and the row, plus the bean's id for every entry
 * except that first one. setmDatas replaces the whole list, which getCount, getItem and getView
 * then read directly.
 */
package com.yd.ydjidongjiaoyu.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yd.ydjidongjiaoyu.activity.CircleActivity;
import com.yd.ydjidongjiaoyu.activity.R;
import com.yd.ydjidongjiaoyu.beans.CircleCatBeans;

import java.util.ArrayList;

public class CommnutityLeftAdapter extends BaseAdapter {
	private ArrayList<CircleCatBeans> mDatas= new ArrayList<CircleCatBeans>();
	
	private Context mContext;
	/**
	 * Page index of this adapter; 0 marks the page whose first entry is the all-sections label,
	 * and the click handler offsets rows by eight per earlier page.
	 */
	private int tag=0;
	 private int[] imgs= {R.drawable.commimg1, R.drawable.commimg2, R.drawable.commimg3,R.drawable.commimg4, 
			R.drawable.commimg5, R.drawable.commimg6, R.drawable.commimg7,R.drawable.commimg8};
	public CommnutityLeftAdapter(Context context,int tag) {
		super();
		this.mContext = context;
		this.tag=tag;
	}

	

	public ArrayList<CircleCatBeans> getmDatas() {
		return mDatas;
	}



	public void setmDatas(ArrayList<CircleCatBeans> mDatas) {
		this.mDatas = mDatas;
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// A reused view that carries no holder tag is treated like a new one and inflated again.
		if (convertView == null || convertView.getTag() == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.shop_cat, null);
		
			holder.nameTxt = (TextView) convertView.findViewById(R.id.tv_name);
			holder.iconImg = (ImageView) convertView.findViewById(R.id.iv_icon);
			holder.mainItemBackGd=(RelativeLayout) convertView.findViewById(R.id.gv1);
			holder.mainItemBackGd.setVisibility(View.VISIBLE);
			convertView.setTag(holder);
			
			
		} else {
			holder = (ViewHolder)convertView.getTag();
		}
		
		// Title must be non-null, because setImgs calls equals on it.
		final CircleCatBeans circleCatBeans = mDatas.get(position);
		// Writes the label into the bean itself, so the list entry stays renamed after this bind
		// and setImgs then picks commimg1 for it.
		if(position==0&&tag==0){
			circleCatBeans.setTitle("全部板块");
			holder.nameTxt.setText("全部板块");
		}else{
		holder.nameTxt.setText(circleCatBeans.getTitle());
		}
		setImgs(holder,circleCatBeans.getTitle());
		
			
			// A new listener is set on every bind so it captures this row's position and bean
			// rather than those of a view's earlier row.
			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(mContext, CircleActivity.class);
					Bundle b= new Bundle();
					// Row 0 of page 0 sends position 0 and no id.
					if(position==0&&tag==0){
						intent.putExtra("position", 0);
					}else{
						// Page 0 has the label at row 0, so its real entries sit at rows 1 to 7
						// and map to 0 to 6; later pages continue from 7. Example: tag 1, row 2
						// gives 1*8-1+2 = 9; tag 0, row 3 gives 2.
						if(tag>0){
							intent.putExtra("position", tag*8-1+position);
						}else{
							intent.putExtra("position", position-1);
						}
						intent.putExtra("id", circleCatBeans.getId_N());
					}
					Log.w("position", (position-1)+"");
					intent.putExtra("name", "");
					intent.putExtras(b);
					mContext.startActivity(intent);
				}
			});
		

		return convertView;
	}

	/**
	 *
	 * 设置图片
	 * @param holder
	 * @param textName
	 */
	private void setImgs(ViewHolder holder, String textName) {
		// Titles that match none of these leave the image untouched, so a reused tile keeps the
		// icon of the row it showed before.
		if(textName.equals("全部板块")){
			holder.iconImg.setImageResource(R.drawable.commimg1);
		}else if(textName.equals("民生")){
			holder.iconImg.setImageResource(R.drawable.local_minsheng);
		}else if(textName.equals("人文")){
			holder.iconImg.setImageResource(R.drawable.local_renwen);
		}else if(textName.equals("时尚")){
			holder.iconImg.setImageResource(R.drawable.local_shishang);
		}else if(textName.equals("情感")){
			holder.iconImg.setImageResource(R.drawable.local_qinggan);
		}else if(textName.equals("娱乐")){
			holder.iconImg.setImageResource(R.drawable.local_yule);
		}else if(textName.equals("亲子")){
			holder.iconImg.setImageResource(R.drawable.local_qingzi);
		}else if(textName.equals("家居")){
			holder.iconImg.setImageResource(R.drawable.local_jiaju);
		}else if(textName.equals("汽车")){
			holder.iconImg.setImageResource(R.drawable.local_qiche);
		}else if(textName.equals("数码")){
			holder.iconImg.setImageResource(R.drawable.local_shuma);
		}else if(textName.equals("职业")){
			holder.iconImg.setImageResource(R.drawable.local_zhiye);
		}else if(textName.equals("兴趣")){
			holder.iconImg.setImageResource(R.drawable.local_xingqu);
		}else if(textName.equals("网友中心")){
			holder.iconImg.setImageResource(R.drawable.local_center);
		}
		
	}


	/**
	 * Caches the tile's views so a reused row skips findViewById.
	 */
	class ViewHolder {
		TextView nameTxt;
		ImageView iconImg;
		RelativeLayout mainItemBackGd;
		
	}

}
