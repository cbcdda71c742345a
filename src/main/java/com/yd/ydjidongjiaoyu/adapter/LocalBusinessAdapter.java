/*
 * Shows store categories as cells with an icon and a name. The last cell always reads "全部" with
 * the business_all icon, whatever its bean holds. Other cells show their own title and one of
 * seven category drawables chosen by position. A click opens ShopDetailActivity with the category
 * name, sort id and a childPosition, then plays a zoom transition; the Context must be an
 * Activity. One constructor starts with an empty list, the other uses the caller's list as it is,
 * and setmDatas swaps in a new reference.
 */
package com.yd.ydjidongjiaoyu.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.yd.ydjidongjiaoyu.activity.R;
import com.yd.ydjidongjiaoyu.activity.ShopDetailActivity;
import com.yd.ydjidongjiaoyu.beans.StoreGetBean;

import java.util.ArrayList;

/**
 * 本地商
 *
 */

public class LocalBusinessAdapter extends BaseAdapter {
	public ArrayList<StoreGetBean> mDatas = new ArrayList<StoreGetBean>();

	private Context mContext;

	public LocalBusinessAdapter(Context mContext) {
		this.mContext = mContext;
	}

	public LocalBusinessAdapter(ArrayList<StoreGetBean> mDatas, Context mContext) {
		this.mDatas = mDatas;
		this.mContext = mContext;
	}

	public ArrayList<StoreGetBean> getmDatas() {
		return mDatas;
	}

	public void setmDatas(ArrayList<StoreGetBean> mDatas) {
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
		ViewHolder holder;
		// A recycled view is reused only when it carries a holder tag; otherwise a new one is
		// inflated.
		if (null != convertView && convertView.getTag() != null) {
			holder = (ViewHolder) convertView.getTag();
		} else {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.local_business, null);
			holder.nameTxt = (TextView) convertView.findViewById(R.id.tv_name);
			holder.iconImg = (ImageView) convertView.findViewById(R.id.img);
			convertView.setTag(holder);
		}
		final StoreGetBean storeGetBean = mDatas.get(position);

		// This check comes first, so a one-item list shows only "全部".
		if (position == mDatas.size() - 1) {

			holder.iconImg.setImageResource(R.drawable.business_all);
			holder.nameTxt.setText("全部");
		} else if (position < imgs.length) {

			holder.iconImg.setImageResource(imgs[position]);
			holder.nameTxt.setText(storeGetBean.getTitle());
		} else {

			// Reached from position 7 on; position 9 gives 9 % 7 = 2, so business_household.
			holder.iconImg.setImageResource(imgs[position % 7]);
			holder.nameTxt.setText(storeGetBean.getTitle());
		}

		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext, ShopDetailActivity.class);
				// "全部" sends an empty sort id with childPosition 1.
				if (position == mDatas.size() - 1) {
					intent.putExtra("sort_id", "");
					intent.putExtra("catname", "全部");
					intent.putExtra("childPosition", 1);
				} else {
					intent.putExtra("catname", storeGetBean.getTitle());
					intent.putExtra("sort_id", storeGetBean.getId());
					// Other cells send position + 1, so position 0 also gives 1 and position 3
					// gives 4.
					intent.putExtra("childPosition", (position+1));
				}
				// The "calss_id" extra is empty on every click.
				intent.putExtra("calss_id", "");
				((Activity) mContext).startActivity(intent);
				((Activity) mContext).overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
			}
		});

		return convertView;
	}

	private int[] imgs = new int[] { R.drawable.business_food, R.drawable.business_tourism, R.drawable.business_household,
			R.drawable.business_children, R.drawable.business_hotel, R.drawable.business_beauty,
			R.drawable.business_entertainment };

	class ViewHolder {
		TextView nameTxt;
		ImageView iconImg;
	}

}
