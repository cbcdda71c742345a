/*
 * Binds provinces from a static list, shared by every AreaAdapter instance, to collapsible rows.
 * Each row shows the province name, a summary of up to three region names and a nested GridView
 * backed by a new ChildAreaAdapter. Tapping a row toggles the grid with a 500 ms slide animation
 * and swaps the arrow icon. The Handler given to the constructor is passed on to each child
 * adapter.
 */
package com.yd.ydjidongjiaoyu.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.yd.ydjidongjiaoyu.activity.R;
import com.yd.ydjidongjiaoyu.beans.AreaBean;
import com.yd.ydjidongjiaoyu.beans.DiQuBean;

import java.util.ArrayList;

public class AreaAdapter extends BaseAdapter {
	/**
	 * Static, so every AreaAdapter instance reads the same list, and it must be filled before rows
	 * are bound.
	 */
	public static ArrayList<AreaBean> mDatas = new ArrayList<AreaBean>();
	private Context mContext;
	Handler mHandler;

	public AreaAdapter(Context context, Handler mHandler) {
		this.mContext = context;
		this.mHandler = mHandler;
	}

	public int getCount() {
		return mDatas.size();
	}

	public Object getItem(int position) {
		return mDatas.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder mHolder;
		if (null == convertView) {
			mHolder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_shopcircle, null);

			mHolder.name = (TextView) convertView.findViewById(R.id.name);
			mHolder.info = (TextView) convertView.findViewById(R.id.info);
			mHolder.img = (ImageView) convertView.findViewById(R.id.img);
			mHolder.parent_lv = (GridView) convertView.findViewById(R.id.parent_lv);
			convertView.setTag(mHolder);
		} else {
			mHolder = (ViewHolder) convertView.getTag();
		}
		AreaBean bean = mDatas.get(position);
		mHolder.name.setText(bean.getProv());
		
		// Each of the first three regions is put in front of the text built so far, with a
		// separator after it, so regions A, B, C, D produce "C、B、A、". setText runs inside the
		// loop, so with no regions the info text is never set here.
		String diqu = "";
		// Show at most the first three regions as a summary
		for(int i=0;i<bean.getRegions().size();i++){
			if(i<3){
				diqu = bean.getRegions().get(i).getDiqu() + "、" + diqu;
				mHolder.info.setText(diqu);
			}
		}
		
		// A new child adapter is built on every bind. Its list gets an empty DiQuBean at index 0
		// ahead of all the province's regions, so regions [X, Y] give three grid cells.
		ChildAreaAdapter cAdapter = new ChildAreaAdapter(mContext, mHandler, bean.getProv());
		cAdapter.mDatas.add(0, new DiQuBean());
		cAdapter.mDatas.addAll(bean.getRegions());
		mHolder.parent_lv.setAdapter(cAdapter);
		// Every bind shows the grid with the slide-in animation, whatever state the recycled row
		// was left in.
		setVisibleGrid(mHolder.parent_lv);

		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				// The holder is read back from the clicked view's tag rather than captured, so the
				// listener acts on the views that row holds when it is tapped.
				ViewHolder holder = (ViewHolder) view.getTag();
				if (holder.parent_lv != null) {
					// A visible grid slides away and gets the down arrow; a hidden one slides in
					// and gets the up arrow.
					if (holder.parent_lv.getVisibility() != View.GONE) {
						setGoneGrid(holder.parent_lv);
						holder.img.setImageDrawable(mContext.getResources().getDrawable(R.drawable.down));
					} else {
						setVisibleGrid(holder.parent_lv);
						holder.img.setImageDrawable(mContext.getResources().getDrawable(R.drawable.up));
					}
				}
			}
		});
		return convertView;
	}

	class ViewHolder {
		TextView name;
		TextView info;
		ImageView img;
		GridView parent_lv;

	}

	void setVisibleGrid(View view) {
		// Slides the view from one of its own heights above its place down into position over 500
		// ms, then marks it VISIBLE.
		TranslateAnimation mShowAction = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, -1f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f);
		mShowAction.setDuration(500);
		view.startAnimation(mShowAction);
		view.setVisibility(View.VISIBLE);
	}

	void setGoneGrid(View view) {
		// Slides the view from its place up by one of its own heights over 500 ms; visibility is
		// set to GONE right after the animation starts.
		TranslateAnimation mHiddenAction = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, -1f);
		mHiddenAction.setDuration(500);
		view.startAnimation(mHiddenAction);
		view.setVisibility(View.GONE);
	}
}
