/*
 * Binds the AlbumInfoBean entries in the public left_data list to ablum_item rows, each with a
 * title and an asynchronously loaded image. Tapping a row opens AlbumShowActivity with the entry's
 * title, image URL and both ids. The click handler casts the context to Lindex18Activity to set
 * the transition animation, so the adapter must be hosted there. It shares its layout and extra
 * keys with AlumRightAdapter.
 */
package com.yd.ydjidongjiaoyu.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.yd.ydjidongjiaoyu.activity.AlbumShowActivity;
import com.yd.ydjidongjiaoyu.activity.Lindex18Activity;
import com.yd.ydjidongjiaoyu.activity.R;
import com.yd.ydjidongjiaoyu.beans.AlbumInfoBean;
import com.yd.ydjidongjiaoyu.model.YidongApplication;

import java.util.ArrayList;

public class AlbumLeftAdapter extends BaseAdapter {
	/**
	 * Filled by the caller; getCount and getView read it by position.
	 */
	public ArrayList<AlbumInfoBean> left_data = new ArrayList<AlbumInfoBean>();

	
	private Context context;
	
	public AlbumLeftAdapter(Context context){
		this.context= context;
	}	

	@Override
	public int getCount() {
		return left_data.size();
	}

	@Override
	public Object getItem(int position) {
		return left_data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MyHolder myholder;
		if (convertView != null
				&& convertView.getTag(R.layout.ablum_item) != null) {
			myholder = (MyHolder) convertView.getTag(R.layout.ablum_item);
		} else {
			myholder = new MyHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.ablum_item, null);
			myholder.title = (TextView) convertView
					.findViewById(R.id.title_name);
			myholder.img = (ImageView) convertView.findViewById(R.id.img);
			convertView.setTag(R.layout.ablum_item);
		}

		convertView.setTag(R.layout.ablum_item);

		final AlbumInfoBean bean = left_data.get(position);
		Log.i("leftadpter", bean.toString());
		// Titles that are empty or the literal string "null" are skipped and leave the view's text
		// unchanged; getTitle must not return null.
		if (bean.getTitle().length() > 0
				&& !"null".equals(bean.getTitle())) {
			myholder.title.setText(bean.getTitle());
		}

		// getImgurl must be non-null, and an empty URL skips loading.
		if (bean.getImgurl().length() > 0) {
			YidongApplication.AsyncImageLoader.ShowViews(bean.getImgurl(),myholder.img);
		}
		
		convertView.setOnClickListener(new View.OnClickListener() {
			

			@Override
			public void onClick(View v) {
					Intent intent = new Intent(context,
							AlbumShowActivity.class);
					// The extra keys are lowercase "bid_n" and "id_n", unlike the "bid_N" used by
					// AlbumAdapter, so the receiving screen must read exactly these keys.
					intent.putExtra("title", bean.getTitle());
					intent.putExtra("imgurl", bean.getImgurl());
					intent.putExtra("bid_n", bean.getBid_N());
					intent.putExtra("id_n", bean.getId_N());

					context.startActivity(intent);
					((Lindex18Activity) context).overridePendingTransition(
							R.anim.zoomin, R.anim.zoomout);
		
			}
		});

		return convertView;
	}

	public static class MyHolder {
		ImageView img;
		TextView title;
	}
	
}
