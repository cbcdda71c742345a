/*
 * A grid adapter for followed circles, where the last element of mDatas is drawn as an "add" cell
 * instead of from its own data. Every other cell shows the circle title and an icon looked up by
 * name, and tapping it opens GroupListActivity for that circle. The add cell starts CircleActivity
 * for a result with request code 0, so mContext must be an Activity.
 */
package com.yd.ydjidongjiaoyu.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.yd.ydjidongjiaoyu.activity.CircleActivity;
import com.yd.ydjidongjiaoyu.activity.GroupListActivity;
import com.yd.ydjidongjiaoyu.activity.R;
import com.yd.ydjidongjiaoyu.beans.ShouCangGroups;
import com.yd.ydjidongjiaoyu.model.YidongApplication;

import java.util.ArrayList;

/**
 * 社区 右侧 我关注的圈子 (最后一格为“添加”)
 */
public class ComminutyRightGridAdapter extends BaseAdapter {

	private Context mContext;
	/**
	 * The caller's list is kept, not copied, and its last element is taken as the add cell. An
	 * empty list therefore shows no add cell at all.
	 */
	public ArrayList<ShouCangGroups> mDatas;

	public ComminutyRightGridAdapter(Context context, ArrayList<ShouCangGroups> mDatas) {
		this.mContext = context;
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
		Holder holder;
		if (convertView == null) {
			holder = new Holder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.groups_item, null);
			holder.nameTxt = (TextView) convertView.findViewById(R.id.tv_name);
			holder.iconImg = (ImageView) convertView.findViewById(R.id.iv_icon);
			convertView.findViewById(R.id.delete).setVisibility(View.GONE);
			convertView.findViewById(R.id.gv1).setVisibility(View.VISIBLE);
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}
		final ShouCangGroups bean = mDatas.get(position);
		// With 3 elements, positions 0 and 1 are circles and position 2 is the add cell, whatever
		// that element holds.
		if (position == mDatas.size() - 1) {
			holder.iconImg.setImageResource(R.drawable.add_btn_pressed);
			holder.nameTxt.setText("添加");
		} else {
			holder.nameTxt.setText(bean.getTitle());
			// 圈子图片
			int id = mContext.getResources().getIdentifier("g_" + bean.getGid_N(), "drawable", mContext.getPackageName());
			holder.iconImg.setImageResource(id);
		}
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (position == mDatas.size() - 1) {
					Intent intent = new Intent(mContext, CircleActivity.class);
					// The first entry of the app's local list supplies eventid, so that list must
					// not be empty when the add cell is tapped.
					intent.putExtra("eventid", YidongApplication.App.getmLocal().get(0).getBid_N());
					intent.putExtra("position", 0);
					intent.putExtra("sate", "1");
					intent.putExtra("name", "");
					((Activity) mContext).startActivityForResult(intent, 0);
				} else {
					Intent intent = new Intent(mContext, GroupListActivity.class);
					Bundle b = new Bundle();
					b.putSerializable("data", YidongApplication.App.getForum());
					intent.putExtra("gid", bean.getGid_N());
					intent.putExtra("titlename", bean.getTitle());
					intent.putExtras(b);
					mContext.startActivity(intent);
				}
			}
		});
		return convertView;
	}

	class Holder {
		TextView nameTxt;
		ImageView iconImg;
	}
}
