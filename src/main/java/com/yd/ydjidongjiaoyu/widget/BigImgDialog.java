/*
 * Shows image URLs in a full-dialog ViewPager, one ImageView per URL loaded through
 * AsyncImageLoader, and a tap on any image dismisses the dialog. When isOnlyOne is set, only the
 * first URL gets a page and the pager opens on it; otherwise it opens at currentIndex.
 */
package com.yd.ydjidongjiaoyu.widget;

import java.util.ArrayList;
import java.util.List;

import android.app.Dialog;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.yd.ydjidongjiaoyu.tools.AsyncImageLoader;

/**
 * 看大图的对话框:可左右翻看全部图片,点图片关闭
 */
public class BigImgDialog extends Dialog {

	public BigImgDialog(boolean isOnlyOne, int currentIndex, Context context, int theme, List<String> imgUrls,
			int width, int height) {
		super(context, theme);
		final List<ImageView> views = new ArrayList<ImageView>();
		for (String url : imgUrls) {
			ImageView iv = new ImageView(context);
			iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
			AsyncImageLoader.ShowView(url, iv);
			iv.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dismiss();
				}
			});
			views.add(iv);
			// Breaks after adding the first view, so only the first URL is shown.
			if (isOnlyOne) {
				break;
			}
		}
		ViewPager pager = new ViewPager(context);
		pager.setAdapter(new PagerAdapter() {
			@Override
			public int getCount() {
				return views.size();
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				return view == object;
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				// Pages reuse the prebuilt ImageViews, so destroyItem must remove the same
				// instance before it can be added again.
				container.addView(views.get(position));
				return views.get(position);
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				container.removeView((View) object);
			}
		});
		// currentIndex must be below the number of URLs for the pager to open on that page.
		pager.setCurrentItem(isOnlyOne ? 0 : currentIndex);
		// width and height are applied as the layout size of the pager.
		setContentView(pager, new ViewGroup.LayoutParams(width, height));
	}
}
