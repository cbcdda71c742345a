/*
 * Binds the shared static list of video beans to rows that show a picture, title and note, and
 * opens the detail screen when a row is tapped. getCount, getItem and getView all read mDatas by
 * position, so callers fill that list before asking the list view to refresh. Each row's click
 * listener carries its own bean, plus the title of the navigation entry given to the constructor,
 * into VideoDetailActivity.
 */
package com.yd.ydjidongjiaoyu.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.yd.ydjidongjiaoyu.activity.R;
import com.yd.ydjidongjiaoyu.activity.VideoDetailActivity;
import com.yd.ydjidongjiaoyu.activity.VideoModelActivity;
import com.yd.ydjidongjiaoyu.beans.CustomerNavigationBean;
import com.yd.ydjidongjiaoyu.beans.VideoModelBean;
import com.yd.ydjidongjiaoyu.model.YidongApplication;

import java.util.ArrayList;

public class VideoModelAdapter extends BaseAdapter {
	private class ViewHolder {
		public ImageView pic;
		public TextView title;
		public TextView content;

	}

	private Context mContext;
	/**
	 * Static, so every instance of this adapter reads the same list and every caller writes to it.
	 */
	public static ArrayList<VideoModelBean> mDatas=new ArrayList<VideoModelBean>();
	/**
	 * Only its title is used, as the heading passed on to the detail screen.
	 */
	private CustomerNavigationBean currentNavigaiton;

	public VideoModelAdapter(Context mContext,
			CustomerNavigationBean currentNavigaiton) {
		this.mContext = mContext;
		this.currentNavigaiton = currentNavigaiton;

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
	public View getView(int position, View convertentView, ViewGroup viewGroup) {
		final ViewHolder holder;
		// A new row is inflated and its views looked up whenever there is no recycled view or the
		// keyed tag lookup returns null.
		if (convertentView == null || convertentView.getTag(R.layout.news_listview_item) == null) {

			holder = new ViewHolder();
			convertentView = LayoutInflater.from(mContext).inflate(
					R.layout.news_listview_item, null);
			holder.pic = (ImageView) convertentView.findViewById(R.id.pic);
			holder.title = (TextView) convertentView.findViewById(R.id.title);
			holder.content = (TextView) convertentView
					.findViewById(R.id.content);

			convertentView.setTag(R.layout.news_listview_item);

		} else {
			holder = (ViewHolder) convertentView
					.getTag(R.layout.news_listview_item);

		}
		final VideoModelBean bean = mDatas.get(position);
		// With an empty image address the picture view is hidden rather than loaded.
		if (bean.getImgurl().length() > 0) {
			YidongApplication.AsyncImageLoader.ShowView(bean.getImgurl(),
					holder.pic);
		} else {
			holder.pic.setVisibility(View.GONE);
		}
		holder.title.setText(bean.getTitle());
		holder.content.setText(bean.getNote());
		convertentView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext, VideoDetailActivity.class);
				Bundle b = new Bundle();
				// The bean goes across as a Serializable extra named "bean", with the navigation
				// title under "titleName".
				b.putSerializable("bean",bean);
				b.putString("titleName",currentNavigaiton.getTitle());
				intent.putExtras(b);
				// After starting the activity, the context is cast to VideoModelActivity for the
				// zoom transition, so this adapter must be built with that activity as its context
				// or the cast throws.
				mContext.startActivity(intent);

				((VideoModelActivity) mContext).overridePendingTransition(
						R.anim.zoomin, R.anim.zoomout);

			}
		});
		return convertentView;
	}

}
