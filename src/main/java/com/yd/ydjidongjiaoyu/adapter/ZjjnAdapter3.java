/*
 * Fills a grid of ServiceIndexBean categories using the item16 layout, each cell showing the
 * category name and an icon chosen from a repeating set. When the constructor's end argument is
 * positive, the last cell is relabelled "更多" and opens LifeServiceActivity with a "sate" extra.
 * Every other cell opens the same activity with its position. The Context is cast to Activity for
 * the ordinary cells, so it must be an Activity.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yd.ydjidongjiaoyu.activity.LifeServiceActivity;
import com.yd.ydjidongjiaoyu.activity.R;
import com.yd.ydjidongjiaoyu.beans.ServiceIndexBean;
import com.yd.ydjidongjiaoyu.tools.MyUtil;

import java.util.ArrayList;

public class ZjjnAdapter3 extends BaseAdapter {

	public static class MyHolder {

		ImageView iconImg;
		RelativeLayout mainItemBackGd;
		RelativeLayout mainItemBackGd1;

		TextView nameTxt;

	}

	/**
	 * Backing list filled directly by callers; its size and the end value decide which cell
	 * becomes the extra entry.
	 */
	public ArrayList<ServiceIndexBean> SDatas = new ArrayList<ServiceIndexBean>();
	/**
	 * Only this array's length, 10, is used, as the bound in icon selection.
	 */
	private int[] imgs = { R.drawable.bg1, R.drawable.bg2, R.drawable.bg3,
			R.drawable.bg4, R.drawable.bg5, R.drawable.bg6, R.drawable.bg7,
			R.drawable.bg8, R.drawable.bg9, R.drawable.bg10 };
	/**
	 * Fifteen icons, with the first seven repeated at indexes 8 to 14, indexed by cell position.
	 */
	private int[] img = { R.drawable.common_1, R.drawable.common_2,
			R.drawable.common_3, R.drawable.common_4, R.drawable.common_5,
			R.drawable.common_6, R.drawable.common_7, R.drawable.common_8,
			R.drawable.common_1, R.drawable.common_2, R.drawable.common_3,
			R.drawable.common_4, R.drawable.common_5, R.drawable.common_6,
			R.drawable.common_7 };

	/**
	 * A positive value turns the last cell into the extra entry; zero or a negative value leaves
	 * every cell as a normal category.
	 */
	private int end = 0;

	private Context mContext;

	public ZjjnAdapter3(final Context mcontext, int end) {
		mContext = mcontext;
		mcontext.getSharedPreferences("app_setting_msg", Context.MODE_PRIVATE);

		this.end = end;

	}

	@Override
	public int getCount() {

		return SDatas.size();
	}

	@Override
	public Object getItem(int position) {

		return SDatas.get(position);
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		MyHolder holder;
		if (convertView == null
				|| (holder = (MyHolder) convertView
						.getTag(R.layout.item16)) == null) {
			holder = new MyHolder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item16,
					null);
			holder.nameTxt = (TextView) convertView.findViewById(R.id.name_tv);
			holder.iconImg = (ImageView) convertView.findViewById(R.id.icon_iv);
			holder.mainItemBackGd = (RelativeLayout) convertView.findViewById(R.id.gv1);
			holder.mainItemBackGd1 = (RelativeLayout) convertView.findViewById(R.id.gv5);
			// The item16 layout holds two alternative backgrounds; this adapter shows gv5 and
			// hides gv1.
			holder.mainItemBackGd.setVisibility(View.GONE);
			holder.mainItemBackGd1.setVisibility(View.VISIBLE);
			convertView.setTag(R.layout.item16);
		}
		convertView.setTag(R.layout.item16);
		ServiceIndexBean bean = SDatas.get(position);

		holder.nameTxt.setText(bean.getSortname());
		// Positions 0 to 9 use img[position]; later positions wrap on 7, so position 12 gives 12 %
		// 7 = 5 and the common_6 icon.
		if (position < imgs.length) {
			holder.iconImg.setBackgroundResource(img[position]);
		} else {
			holder.iconImg.setBackgroundResource(img[position % 7]);
		}

		// Overrides the name set just above, so when end > 0 the last category's own name is not
		// shown.
		if (position == SDatas.size() - 1 && end > 0) {
			holder.nameTxt.setText("更多");

		}
		MyUtil.setVisibleGrid(convertView);

		convertView.setOnClickListener(new View.OnClickListener() {
			private Intent intent;

			@Override
			public void onClick(View v) {

				// Repeats the getView test at click time; the extra cell passes "sate" = "0"
				// instead of a position and starts without the zoom transition.
				if (position == SDatas.size() - 1 && end > 0) {
					intent = new Intent(mContext, LifeServiceActivity.class);
					intent.putExtra("sate", "0");
					mContext.startActivity(intent);
				} else {
					intent = new Intent(mContext, LifeServiceActivity.class);
					intent.putExtra("position", position);
					((Activity) mContext).startActivity(intent);
					((Activity) mContext).overridePendingTransition(
							R.anim.zoomin, R.anim.zoomout);

				}

			}
		});

		return convertView;
	}

}
