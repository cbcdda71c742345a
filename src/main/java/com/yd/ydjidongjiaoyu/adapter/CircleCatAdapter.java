/*
 * The left-hand category list of the forum home page, which drives a second adapter: picking a
 * category copies that category's circles into circleAdapter and refreshes it. The highlight is
 * kept in each CircleCatBeans clicked flag, and a click also reports the position to the hosting
 * CircleActivity, so mContext must be that activity. getResult reloads the category list over the
 * network after returning from CircleActivity's request code.
 */
package com.yd.ydjidongjiaoyu.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.yd.ydjidongjiaoyu.activity.CircleActivity;
import com.yd.ydjidongjiaoyu.activity.R;
import com.yd.ydjidongjiaoyu.beans.CircleCatBeans;
import com.yd.ydjidongjiaoyu.http.HttpInterface;
import com.yd.ydjidongjiaoyu.model.YidongApplication;

import java.util.ArrayList;

/**
 * 论坛首页 左侧类别适配器, 点击后右侧显示该类别的圈子
 */
public class CircleCatAdapter extends BaseAdapter {
	private Context mContext;
	private Handler mHandler;
	private CircleAdapter circleAdapter;
	private String eventid;
	public ArrayList<CircleCatBeans> mDatas = new ArrayList<CircleCatBeans>();
	private int positionClicked = 0;

	public CircleCatAdapter(Context mContext, Handler mHandler, CircleAdapter circleAdapter, String eventid) {
		this.mContext = mContext;
		this.mHandler = mHandler;
		this.circleAdapter = circleAdapter;
		this.eventid = eventid;
	}

	/**
	 * This replaces the right-hand rows rather than appending to them. positionClicked must be a
	 * valid index into mDatas, and that entry's getLists() supplies the new rows.
	 */
	public void setPositionClicked(int positionClicked) {
		this.positionClicked = positionClicked;
		circleAdapter.getmDatas().clear();
		circleAdapter.getmDatas().addAll(mDatas.get(positionClicked).getLists());
		circleAdapter.notifyDataSetChanged();
	}

	/**
	 * 从圈子列表返回后 重新加载 (保持当前类别)
	 */
	public void getResult(int requestCode, int resultCode, Intent data) {
		// Any other request code is ignored.
		if (requestCode == CircleActivity.REQUEST_CODE) {
			HttpInterface.getIndexGroupsCatList(mContext, mHandler, 1, 1, eventid, "noeventid",
					YidongApplication.App.localRegion, "");
		}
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
	public View getView(final int position, View view, ViewGroup arg2) {
		TextView nameTxt;
		View line;
		if (view == null) {
			view = LayoutInflater.from(mContext).inflate(R.layout.item_local_forum, null);
		}
		nameTxt = (TextView) view.findViewById(R.id.forum_tv);
		line = view.findViewById(R.id.view);
		CircleCatBeans bean = mDatas.get(position);
		nameTxt.setText(bean.getTitle());
		// The colours follow the bean's flag. Views are recycled, so both branches set them.
		if (bean.isClicked()) {
			nameTxt.setTextColor(Color.parseColor("#42B0EB"));
			line.setBackgroundColor(Color.parseColor("#42B0EB"));
		} else {
			nameTxt.setTextColor(Color.parseColor("#333333"));
			line.setBackgroundColor(Color.parseColor("#ffffff"));
		}
		view.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Every flag is cleared first, so exactly one category stays highlighted after the
				// tap.
				for (int i = 0; i < mDatas.size(); i++) {
					mDatas.get(i).setClicked(false);
				}
				mDatas.get(position).setClicked(true);
				((CircleActivity) mContext).setPosition(position);
				// The right-hand list is updated before this list redraws its own highlight.
				setPositionClicked(position);
				notifyDataSetChanged();
			}
		});
		return view;
	}
}
