/*
 * Backs a list of news categories in which each row shows its title, colored orange when its bean
 * is marked clicked and dark gray otherwise. Tapping a row marks only that bean as clicked,
 * empties the companion HotNewListAdapter and asks HttpInterface.getClassNewsList for that
 * category's news through the shared Handler, so the list is refilled when the reply reaches that
 * Handler. The Context must be a Lindex19Activity, because the tap handler casts it to show
 * progress and to record the chosen position.
 */
package com.yd.ydjidongjiaoyu.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.yd.ydjidongjiaoyu.activity.Lindex19Activity;
import com.yd.ydjidongjiaoyu.activity.R;
import com.yd.ydjidongjiaoyu.beans.CustomerNavigationBean;
import com.yd.ydjidongjiaoyu.beans.NewsCatBean;
import com.yd.ydjidongjiaoyu.http.HttpInterface;
import com.yd.ydjidongjiaoyu.model.YidongApplication;

import java.util.ArrayList;

public class HotNewCatAdapter extends BaseAdapter {

	private Context mContext;
	private TextView nameTxt;
	public ArrayList<NewsCatBean> mDatas = new ArrayList<NewsCatBean>();
	String defalutColor = "blue";
	private View view;
	/**
	 * News list that is cleared on each category tap, so old items disappear while the new request
	 * is loading.
	 */
	private HotNewListAdapter listAdapter;
	private Handler mHandler;
	
	public HotNewCatAdapter(Context context,Handler handler,HotNewListAdapter listadapter) {
		mContext = context;
		mHandler = handler;
		listAdapter = listadapter;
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

	public View getView(final int position, View convertView, ViewGroup parent) {

		// Inflates a fresh row on every call, so nameTxt and view always refer to the row being
		// built.
		convertView = LayoutInflater.from(mContext).inflate(
				R.layout.item_local_forum, null);

		nameTxt = (TextView) convertView.findViewById(R.id.forum_tv);
		view = convertView.findViewById(R.id.view);

		final NewsCatBean bean = mDatas.get(position);
		nameTxt.setText(bean.getTitle());

		// 设置点击与非点击画面
		view.setVisibility(View.GONE);
		if (mDatas.get(position).isClicked()) {
			nameTxt.setTextColor(Color.parseColor("#fa734a"));
		}else{
			nameTxt.setTextColor(Color.parseColor("#333333"));
		}

		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Exactly one bean ends up clicked; for example, tapping position 2 of 4 leaves
				// the flags false, false, true, false.
				for (int i = 0; i < mDatas.size(); i++) {
					if (i == position) {
						mDatas.get(i).setClicked(true);
					} else {
						mDatas.get(i).setClicked(false);
					}
				}
				((Lindex19Activity)mContext).showProgress();
				listAdapter.mDatas.clear();
				listAdapter.notifyDataSetChanged();
				// The category id comes from the tapped bean and the rest from the app singleton;
				// getNews() must hold at least one entry or get(0) throws.
				HttpInterface.getClassNewsList(mContext, mHandler, 1, 6,
						YidongApplication.App.getNews().get(0).getBid_N(), 1, 10,
						bean.getId(), "", YidongApplication.App.getRegion());
				((Lindex19Activity)mContext).setPosition(position);
				// Redraws every row so the new clicked and unclicked colors show.
				notifyDataSetChanged();
			}
		});

		return convertView;

	}

	/**
	 * Returns the index of the first clicked bean, or 0 when none is clicked or the list is empty,
	 * so 0 can mean either case.
	 */
	public int getItemChecked() {

		int index = 0;

		for (int i = 0; i < mDatas.size(); i++) {
			if (mDatas.get(i).isClicked()) {
				index = i;
				break;
			}
		}

		return index;
	}

	/**
	 * Replaces the list reference itself; notifyDataSetChanged must follow for the view to show
	 * the new items.
	 */
	public void setmDatas(ArrayList<NewsCatBean> mDatas) {
		this.mDatas = mDatas;
	}
}
