/*
 * Binds service categories to list rows. Each row gets the category name, an icon that repeats
 * every four rows, and a nested GridView filled by its own ChildServiceAdapter with that
 * category's sub-items. Callers fill the list through setmDatas or getmDatas before the list asks
 * for views. The Handler is only passed on to each child adapter. The static isAdds flag is shared
 * by every instance and handed to ChildServiceAdapter.setAddTag each time a row is bound.
 */
package com.yd.ydjidongjiaoyu.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.yd.ydjidongjiaoyu.activity.R;
import com.yd.ydjidongjiaoyu.beans.ServiceInfoBean;

import java.util.ArrayList;

/**
 * 生活服务
 *
 */

public class LifeServiceAdapter extends BaseAdapter {
	/**
	 * Static, so one value covers all instances; it is read on every getView, so changing it
	 * affects only rows bound afterwards.
	 */
	public static boolean isAdds = false;
	private ArrayList<ServiceInfoBean> mDatas = new ArrayList<ServiceInfoBean>();
	private Context mContext;
	Handler mHandler;
	/**
	 * Row icons cycle through these four entries by position.
	 */
	private int[] images = new int[] { R.drawable.img_life1, R.drawable.img_life2, R.drawable.img_life3, R.drawable.img_life4 };

	public LifeServiceAdapter(Context mContext, Handler mHandler) {
		super();
		this.mContext = mContext;
		this.mHandler = mHandler;
	}

	public ArrayList<ServiceInfoBean> getmDatas() {
		return mDatas;
	}

	public void setmDatas(ArrayList<ServiceInfoBean> mDatas) {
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
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder mHolder;

		// A recycled view without a holder tag is treated like no view at all and is inflated
		// again.
		if (null == convertView || convertView.getTag() == null) {
			mHolder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.service_listview_item, null);
			mHolder.name = (TextView) convertView.findViewById(R.id.name);
			mHolder.img = (ImageView) convertView.findViewById(R.id.img);
			mHolder.icon = (ImageView) convertView.findViewById(R.id.icon);
			mHolder.parent_lv = (GridView) convertView.findViewById(R.id.parent_lv);
			convertView.setTag(mHolder);
		} else {
			mHolder = (ViewHolder) convertView.getTag();
		}
		final ServiceInfoBean bean = mDatas.get(position);
		mHolder.name.setText(bean.getClassname());
		// Both branches give the same result for small positions; position 5 gives 5 % 4 = 1, so
		// img_life2.
		if (position < images.length) {
			mHolder.icon.setImageResource(images[position]);
		} else {
			mHolder.icon.setImageResource(images[position % (images.length)]);
		}
		// A new child adapter is made on every bind, so a recycled row never keeps the previous
		// category's sub-items.
		final ChildServiceAdapter csAdapter = new ChildServiceAdapter(mContext, mHandler, mHolder.parent_lv);
		final ViewHolder holder = mHolder;
		holder.img.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Flips the child's row limit between -1 and 1, sets the matching arrow, then
				// refreshes the grid.
				if (csAdapter.getShowRows() == -1) {
					holder.img.setImageResource(R.drawable.icon_down);
					csAdapter.setShowRows(1);

				} else {
					holder.img.setImageResource(R.drawable.icon_up);
					csAdapter.setShowRows(-1);
				}
				csAdapter.notifyDataSetChanged();
			}
		});
		// Child items are the category's series list after ChildServiceAdapter.setAddTag has
		// processed it with the shared isAdds flag.
		csAdapter.getmDatas().addAll(ChildServiceAdapter.setAddTag(isAdds, bean.getSeris()));
		mHolder.parent_lv.setAdapter(csAdapter);
		// Each bind resets the child to one row, so an expanded row does not stay expanded once it
		// is rebound.
		csAdapter.setShowRows(1);
		mHolder.parent_lv.setVisibility(View.VISIBLE);
		csAdapter.notifyDataSetChanged();
		return convertView;
	}

	

	class ViewHolder {
		ImageView img;
		TextView name;
		ImageView icon;
		GridView parent_lv;
	}
}
