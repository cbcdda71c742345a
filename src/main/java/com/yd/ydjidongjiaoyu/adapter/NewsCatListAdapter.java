/*
 * Lists sub-category names for a news or album screen. A tap clears that screen's content adapter
 * and requests the chosen category's items. NewsExpandableListAdapter fills mDatas and sets sorid
 * whenever a top-level group is chosen, so sorid carries the parent group's id and each row's id_N
 * carries the sub-category. The tap handler chooses its path by comparing the Context's runtime
 * class name with NewsActivity and AlbumActivity; for any other Context a tap does nothing. The
 * content adapter passed in must match the screen, NewsAdapter for NewsActivity and AlbumAdapter
 * for AlbumActivity, since it is cast on tap.
 */
package com.yd.ydjidongjiaoyu.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.yd.ydjidongjiaoyu.activity.AlbumActivity;
import com.yd.ydjidongjiaoyu.activity.NewsActivity;
import com.yd.ydjidongjiaoyu.activity.R;
import com.yd.ydjidongjiaoyu.beans.CustomerNavigationBean;
import com.yd.ydjidongjiaoyu.beans.NewsCateLongBean;
import com.yd.ydjidongjiaoyu.http.HttpInterface;
import com.yd.ydjidongjiaoyu.model.YidongApplication;

import java.util.ArrayList;

public class NewsCatListAdapter extends BaseAdapter {
	public ArrayList<NewsCateLongBean> mDatas = new ArrayList<NewsCateLongBean>();
	private Context mContext;
	/**
	 * The content list shown next to this one. It is typed as Adapter and cast to the concrete
	 * class inside the tap handler.
	 */
	private Adapter newsAdapter;
	private CustomerNavigationBean custBean;
	/**
	 * Used only on the news path; the album path passes AlbumActivity's own mHandler.
	 */
	private Handler mHandler;
	/**
	 * Parent group id sent with every request. It starts empty and NewsExpandableListAdapter sets
	 * it before refilling mDatas.
	 */
	String sorid = "";

	public String getSorid() {
		return sorid;
	}

	public void setSorid(String sorid) {
		this.sorid = sorid;
	}

	public NewsCatListAdapter(Context context, Handler mHandler, CustomerNavigationBean custBean, Adapter newsAdapter) {
		this.mContext = context;
		this.mHandler = mHandler;
		this.custBean = custBean;
		this.newsAdapter = newsAdapter;
	}

	class ViewHolder {
		TextView name;
		ImageView img;
		GridView parent_lv;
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
		return mDatas.size();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder mHolder;
		if (convertView == null) {
			mHolder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.list_item, null);
			mHolder.name = (TextView) convertView.findViewById(R.id.name);
			mHolder.img = (ImageView) convertView.findViewById(R.id.img);
			mHolder.parent_lv = (GridView) convertView.findViewById(R.id.parent_lv);
			convertView.setTag(mHolder);
		} else {
			mHolder = (ViewHolder) convertView.getTag();
		}
		// The icon is hidden on every bind, so rows show the title only.
		mHolder.img.setVisibility(View.GONE);
		final NewsCateLongBean bean = mDatas.get(position);
		// Copied into finals so the listener captures this row's values rather than a position
		// that may be rebound later.
		final String id_N = bean.getId_N();
		final String title = bean.getTitle();
		mHolder.name.setText(title);

		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// This is an exact class-name comparison, so a subclass of NewsActivity would
				// match neither branch.
				if (mContext.getClass().getName()
						.equals(NewsActivity.class.getName())) {
					((NewsActivity)mContext).showProgress();
					((NewsAdapter) newsAdapter).mDatas.clear();
					((NewsAdapter) newsAdapter).notifyDataSetChanged();
					// Sends the navigation entry's id, the parent sorid and this row's id_N, with
					// mHandler as the handler for the reply.
					HttpInterface.getClassNewsList(mContext, mHandler, 1, 6,
							custBean.getId_N(), 1, 10, sorid, id_N,"");
				} else if (mContext.getClass().getName().equals(AlbumActivity.class.getName())) {
					((AlbumActivity)mContext).showProgress();
					((AlbumAdapter) newsAdapter).mDatas.clear();
					((AlbumAdapter) newsAdapter).notifyDataSetChanged();
					// Album requests also carry the current user's uid taken from the application
					// object.
					HttpInterface.getAlbumCatList(mContext,((AlbumActivity)mContext).mHandler,1, 1, YidongApplication.App.getUid(),custBean.getId_N(), sorid, id_N);
				}
			}
		});
		return convertView;
	}

}
