/*
 * A grid adapter for local-life forum sections. Each cell shows a section title with an icon
 * chosen from that title, and tapping it opens CircleActivity for the section. eventid is not a
 * constructor argument: it comes from setEventid and is read only when a cell is tapped, so it
 * must be set before the grid can be tapped.
 */
package com.yd.ydjidongjiaoyu.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.yd.ydjidongjiaoyu.activity.CircleActivity;
import com.yd.ydjidongjiaoyu.activity.R;
import com.yd.ydjidongjiaoyu.beans.CircleCatBeans;

import java.util.ArrayList;

/**
 * 本地生活 论坛板块 (每页一个 GridView, 最多8个)
 */
public class LocalLifeAdapter extends BaseAdapter {

	private Context mContext;
	/**
	 * This is null until setEventid is called, so a tap before then sends a null "eventid" extra.
	 */
	private String eventid;
	public ArrayList<CircleCatBeans> mDatas = new ArrayList<CircleCatBeans>();

	public LocalLifeAdapter(Context context) {
		this.mContext = context;
	}

	public void setEventid(String eventid) {
		this.eventid = eventid;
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
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.shop_cat, null);
			holder.nameTxt = (TextView) convertView.findViewById(R.id.tv_name);
			holder.iconImg = (ImageView) convertView.findViewById(R.id.iv_icon);
			convertView.findViewById(R.id.gv1).setVisibility(View.VISIBLE);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		final CircleCatBeans bean = mDatas.get(position);
		holder.nameTxt.setText(bean.getTitle());
		// The icon is chosen on every bind, so a recycled cell never keeps the previous title's
		// icon.
		setImgs(holder, bean.getTitle());
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// sate "1", the eventid and the section's id, index and title go to
				// CircleActivity, which is started without a result.
				Intent intent = new Intent(mContext, CircleActivity.class);
				intent.putExtra("eventid", eventid);
				intent.putExtra("id", bean.getId_N());
				intent.putExtra("position", position);
				intent.putExtra("name", bean.getTitle());
				intent.putExtra("sate", "1");
				mContext.startActivity(intent);
			}
		});
		return convertView;
	}

	/**
	 * 设置图片
	 */
	private void setImgs(ViewHolder holder, String textName) {
		// The title must match the exact Chinese text. Any other title, including one with extra
		// spaces, falls back to local_center.
		if (textName.equals("民生")) {
			holder.iconImg.setImageResource(R.drawable.local_minsheng);
		} else if (textName.equals("人文")) {
			holder.iconImg.setImageResource(R.drawable.local_renwen);
		} else if (textName.equals("时尚")) {
			holder.iconImg.setImageResource(R.drawable.local_shishang);
		} else if (textName.equals("情感")) {
			holder.iconImg.setImageResource(R.drawable.local_qinggan);
		} else if (textName.equals("娱乐")) {
			holder.iconImg.setImageResource(R.drawable.local_yule);
		} else if (textName.equals("亲子")) {
			holder.iconImg.setImageResource(R.drawable.local_qingzi);
		} else if (textName.equals("家居")) {
			holder.iconImg.setImageResource(R.drawable.local_jiaju);
		} else if (textName.equals("汽车")) {
			holder.iconImg.setImageResource(R.drawable.local_qiche);
		} else if (textName.equals("数码")) {
			holder.iconImg.setImageResource(R.drawable.local_shuma);
		} else if (textName.equals("职业")) {
			holder.iconImg.setImageResource(R.drawable.local_zhiye);
		} else if (textName.equals("兴趣")) {
			holder.iconImg.setImageResource(R.drawable.local_xingqu);
		} else {
			holder.iconImg.setImageResource(R.drawable.local_center);
		}
	}

	class ViewHolder {
		TextView nameTxt;
		ImageView iconImg;
	}
}
