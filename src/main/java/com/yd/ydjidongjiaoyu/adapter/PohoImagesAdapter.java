/*
 * Fills a grid of image cells from the public images list and loads each cell's picture
 * asynchronously from its URL. Click and long-press handling are left to the hosting screen.
 */
package com.yd.ydjidongjiaoyu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.yd.ydjidongjiaoyu.activity.R;
import com.yd.ydjidongjiaoyu.beans.ImgBean;
import com.yd.ydjidongjiaoyu.tools.AsyncImageLoader;

import java.util.ArrayList;

/**
 * 商家相册 图片格子 (点击/长按由页面处理)
 */
public class PohoImagesAdapter extends BaseAdapter {

	private Context mContext;
	public ArrayList<ImgBean> images = new ArrayList<ImgBean>();

	public PohoImagesAdapter(Context context) {
		this.mContext = context;
	}

	@Override
	public int getCount() {
		return images.size();
	}

	@Override
	public Object getItem(int position) {
		return images.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView img;
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_poho_image, null);
			img = (ImageView) convertView.findViewById(R.id.poho_img);
			// The ImageView itself is stored as the tag, so recycled cells skip the findViewById
			// lookup.
			convertView.setTag(img);
		} else {
			img = (ImageView) convertView.getTag();
		}
		// Clearing first stops a recycled cell from showing its previous picture while the new URL
		// loads.
		img.setImageDrawable(null);
		AsyncImageLoader.ShowView(images.get(position).getImgurl(), img);
		return convertView;
	}
}
