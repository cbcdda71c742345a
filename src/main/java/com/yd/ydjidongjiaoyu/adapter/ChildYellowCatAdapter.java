/*
 * Shows yellow-page subcategories as grid cells sized from the screen width, with the first cell
 * labelled as the whole category. A click opens YellowPagerActivity with the parent sort id. The
 * first cell also sends an empty class id and the parent name, while other cells send their own id
 * and title. getIndexData requests the index list through HttpInterface, routed to the hosting
 * activity's handler.
 */
package com.yd.ydjidongjiaoyu.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.yd.ydjidongjiaoyu.activity.LindexActivity;
import com.yd.ydjidongjiaoyu.activity.ListActivity;
import com.yd.ydjidongjiaoyu.activity.LoadingActivity;
import com.yd.ydjidongjiaoyu.activity.R;
import com.yd.ydjidongjiaoyu.activity.YellowPagerActivity;
import com.yd.ydjidongjiaoyu.beans.Id_NandTitleBean;
import com.yd.ydjidongjiaoyu.http.HttpInterface;

import java.util.ArrayList;

public class ChildYellowCatAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	/**
	 * Public list filled by the caller; its first entry stands for the parent category.
	 */
	public ArrayList<Id_NandTitleBean> mDatas = new ArrayList<Id_NandTitleBean>();
	private Context mContext;
	String sortid = "", catname = "";

	/**
	 * The context must be an Activity, since clicks cast it to start the next screen.
	 */
	public ChildYellowCatAdapter(Context context, Handler mHandler,
			String sortid, String catname) {
		this.mHandler = mHandler;
		mContext = context;
		this.sortid = sortid;
		this.catname = catname;
	}

	private Handler mHandler;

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
	public View getView(final int position,
			View convertView, ViewGroup parent) {
		ListItem listItem = null;
		// Width is read from the default display: a screen 720 pixels wide gives cells of 180 by
		// 90 pixels.
		if (convertView == null) {
			listItem = new ListItem();
			inflater = LayoutInflater.from(mContext);
			convertView = inflater.inflate(R.layout.fenlei, null, false);
			listItem.tv_1 = (TextView) convertView.findViewById(R.id.circle_tv);

			WindowManager wm = (WindowManager) mContext
					.getSystemService(Context.WINDOW_SERVICE);

			Display display = wm.getDefaultDisplay();

			int w = display.getWidth();

			@SuppressWarnings("unused")
			int h = display.getHeight();

			convertView.setLayoutParams(new AbsListView.LayoutParams(w / 4,
					w / 8));
			convertView.setTag(listItem);
		} else {

			listItem = (ListItem) convertView.getTag();
		}
		// Each bean's title is shown, then overwritten on position 0 with the label meaning all.
		final Id_NandTitleBean bean = mDatas.get(position);
		listItem.tv_1.setText(bean.getTitle());
		if (position == 0) {
			listItem.tv_1.setText("全部");
		}
		// A new listener on each bind captures this position and bean, so a recycled cell never
		// opens its previous item.
		convertView.setOnClickListener(new View.OnClickListener() {

			private Intent intent;

			@Override
			public void onClick(View v) {
				// Both branches open the same screen with the same sort_id; they differ only in
				// catname and calss_id.
				if (position == 0) {

					intent = new Intent(mContext, YellowPagerActivity.class);
					intent.putExtra("catname", catname);
					intent.putExtra("sort_id", sortid);
					intent.putExtra("calss_id", "");
					((Activity) mContext).startActivity(intent);
					((Activity) mContext).overridePendingTransition(
							R.anim.zoomin, R.anim.zoomout);
				} else {
					intent = new Intent(mContext, YellowPagerActivity.class);
					intent.putExtra("catname", bean.getTitle());
					intent.putExtra("sort_id", sortid);
					intent.putExtra("calss_id", bean.getId_N());
					((Activity) mContext).startActivity(intent);
					((Activity) mContext).overridePendingTransition(
							R.anim.zoomin, R.anim.zoomout);

				}
			}
		});
		return convertView;
	}

	/**
	 * Picks the handler of whichever known activity hosts the adapter; any other host gets no
	 * request.
	 */
	public void getIndexData() {
		if (mContext instanceof LindexActivity) {

			HttpInterface.getIndexList(mContext,
					((LindexActivity) mContext).mHandler, 1, 5, 10);
		} else if (mContext instanceof LoadingActivity) {

			HttpInterface.getIndexList(mContext,
					((LoadingActivity) mContext).mHandler, 1, 5, 10);
		} else if (mContext instanceof ListActivity) {

			HttpInterface.getIndexList(mContext,
					((ListActivity) mContext).mHandler, 1, 5, 10);
		}

	}

	/**
	 * Holder stored as the cell's tag.
	 */
	public class ListItem {

		TextView tv_1;

	}

}
