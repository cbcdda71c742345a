/*
 * Fills a category grid from mDatas with LifeCatBean entries. Each of the first eight positions
 * gets a fixed icon from imgs and the bean's title, and position 7 shows 更多 instead. Tapping a
 * cell opens ShopDetailActivity with a zoom transition, passing the category title and id, or 更多
 * and an empty id for position 7. The context must be a CommdiyIndexActivity, because the click
 * handler casts to it.
 */
package com.yd.ydjidongjiaoyu.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yd.ydjidongjiaoyu.activity.CommdiyIndexActivity;
import com.yd.ydjidongjiaoyu.activity.R;
import com.yd.ydjidongjiaoyu.activity.ShopDetailActivity;
import com.yd.ydjidongjiaoyu.beans.LifeCatBean;

import java.util.ArrayList;

public class MyMallGridViewAdapter extends BaseAdapter {
	public ArrayList<LifeCatBean> mDatas = new ArrayList<LifeCatBean>();
	private Context mContext;

	public MyMallGridViewAdapter(Context context) {
		this.mContext = context;
	}

	public static class MyMallViewHolder {
		ImageView iconImg;
		TextView nameTxt;
		RelativeLayout mainItemBackGd;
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
		MyMallViewHolder holder;
		// Recycling depends on a tag stored under the item16 key; a view without it is inflated
		// again.
		if (convertView != null && convertView.getTag(R.layout.item16) != null) {
			holder = (MyMallViewHolder) convertView.getTag(R.layout.item16);
		} else {
			holder = new MyMallViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.item16, null);
			holder.nameTxt = (TextView) convertView.findViewById(R.id.tv_name);
			holder.iconImg = (ImageView) convertView.findViewById(R.id.iv_icon);
			holder.mainItemBackGd = (RelativeLayout) convertView
					.findViewById(R.id.gv1);
			holder.mainItemBackGd.setVisibility(View.VISIBLE);
			convertView.setTag(R.layout.item16);

		}
		final LifeCatBean bean = mDatas.get(position);

		// Positions at or beyond imgs.length, which is 8, get no icon or title set, so such a cell
		// keeps whatever a recycled view showed.
		if (position < imgs.length) {
			holder.iconImg.setBackgroundResource(imgs[position]);
			holder.nameTxt.setText(bean.getTitle());
			// Position 7 is the last icon slot and is labeled 更多 whatever the bean's title is.
			if (position == 7) {
				holder.nameTxt.setText("更多");
			}
		}

		convertView.setOnClickListener(new View.OnClickListener() {

			private Intent intent = null;

			@Override
			public void onClick(View v) {
				// Example: tapping position 7 sends sort 更多 with an empty sort_id, while tapping
				// position 2 sends that bean's title and id.
				if (position == 7) {
					intent = new Intent(mContext, ShopDetailActivity.class);
					intent.putExtra("sort", "更多");
					intent.putExtra("sort_id", "");

					((CommdiyIndexActivity) mContext).startActivity(intent);
					((CommdiyIndexActivity) mContext).overridePendingTransition(
							R.anim.zoomin, R.anim.zoomout);
				} else {
					intent = new Intent(mContext, ShopDetailActivity.class);
					intent.putExtra("sort", bean.getTitle());
					intent.putExtra("sort_id", bean.getId());

					((CommdiyIndexActivity) mContext).startActivity(intent);
					((CommdiyIndexActivity) mContext).overridePendingTransition(
							R.anim.zoomin, R.anim.zoomout);
				}

			}
		});

		return convertView;
	}

	/**
	 * Eight icons, matched by position to the first eight categories.
	 */
	private int imgs[] = { R.drawable.hj1, R.drawable.hj2, R.drawable.hj3,
			R.drawable.hj4, R.drawable.hj5, R.drawable.hj6, R.drawable.hj7,
			R.drawable.hj8 };

}
