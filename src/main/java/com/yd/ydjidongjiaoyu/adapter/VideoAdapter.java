/*
 * Shows albums two per row: row n holds items 2n and 2n+1 in a left and a right panel, each with a
 * title and an image. Tapping a panel opens AlbumDetailActivity with that album's id and applies a
 * zoom transition. The click handlers cast the context to AlbumActivity, while getAlbumList casts
 * it to VideoActivity to reach its handler. nextId is the only state that getView writes.
 */
package com.yd.ydjidongjiaoyu.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yd.ydjidongjiaoyu.activity.AlbumActivity;
import com.yd.ydjidongjiaoyu.activity.AlbumDetailActivity;
import com.yd.ydjidongjiaoyu.activity.R;
import com.yd.ydjidongjiaoyu.activity.VideoActivity;
import com.yd.ydjidongjiaoyu.beans.AlbumBean;
import com.yd.ydjidongjiaoyu.http.HttpInterface;
import com.yd.ydjidongjiaoyu.model.YidongApplication;

import java.util.ArrayList;

/**
 * @Description 视频适配器
 * 
 */
public class VideoAdapter extends BaseAdapter {
	public ArrayList<AlbumBean> mDatas = new ArrayList<AlbumBean>();
	Context mContext;

	public VideoAdapter(Context context) {
		this.mContext = context;
	}

	@Override
	public int getCount() {
		System.out.println("----size:----" + mDatas.size());
		// Half the item count, rounded up: 5 items give 3 rows, 4 give 2, and 0 give 0.
		return (mDatas.size() + 1) / 2;
	}

	/**
	 * Set in getView to the right-hand album's id of the most recently bound row that has one.
	 */
	String nextId;

	@Override
	public Object getItem(int position) {
		if (position > mDatas.size() - 1) {
			return mDatas.get(mDatas.size());
		} else {
			if (position == mDatas.size()) {
				return mDatas.get(position);
			} else {
				// For a position inside the list, returns the left album of that row, at index
				// position*2.
				return mDatas.get(position * 2);
			}
		}

	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final MyrHolder mHolder;
		if (convertView != null && convertView.getTag(R.layout.album_listview_item) != null) {

			mHolder = (MyrHolder) convertView.getTag(R.layout.album_listview_item);

		} else {
			mHolder = new MyrHolder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.album_listview_item, null);

			mHolder.lay1 = (LinearLayout) convertView.findViewById(R.id.one_lay);
			mHolder.lay2 = (LinearLayout) convertView.findViewById(R.id.two_lay);
			mHolder.lay1Txt = (TextView) convertView.findViewById(R.id.lay1_txt);
			mHolder.lay2Txt = (TextView) convertView.findViewById(R.id.lay2_txt);
			mHolder.lay1Img = (ImageView) convertView.findViewById(R.id.lay1_img);
			mHolder.lay1Img.setScaleType(ImageView.ScaleType.FIT_XY);
			mHolder.lay2Img = (ImageView) convertView.findViewById(R.id.lay2_img);
			mHolder.lay2Img.setScaleType(ImageView.ScaleType.FIT_XY);
			convertView.setTag(R.layout.album_listview_item);
		}
		mHolder.lay1Txt.setBackgroundColor(mContext.getResources().getColor(R.color.grey));
		mHolder.lay1Txt.setBackgroundColor(mContext.getResources().getColor(R.color.grey));

		// The left album of row position; with 5 items, row 2 uses index 4.
		final AlbumBean bean = mDatas.get(position * 2);
		AlbumBean beannext = null;
		// A right album exists only when 2n < size - 1; with 5 items, row 2 checks 4 < 4 and gets
		// none.
		if (position * 2 < mDatas.size() - 1) {
			beannext = mDatas.get(position * 2 + 1);
			nextId = beannext.getId_N();
		}
		// With an even count, every row has a right album (2n <= size - 2), so this branch is
		// taken exactly when beannext exists.
		if (mDatas.size() % 2 == 0 || beannext != null) {

			if (position == mDatas.size()) {
				mHolder.lay1.setVisibility(View.VISIBLE);
				mHolder.lay2.setVisibility(View.GONE);
				mHolder.lay1Txt.setText(bean.getTitle());
				mHolder.lay1Txt.setTextColor(mContext.getResources().getColor(R.color.white));
				if (bean.getImgurl() != null && bean.getImgurl().length() > 0) {
					YidongApplication.AsyncImageLoader.ShowView(bean.getImgurl(), mHolder.lay1Img);
				}
			} else {
				mHolder.lay1.setVisibility(View.VISIBLE);
				mHolder.lay2.setVisibility(View.VISIBLE);
				mHolder.lay1Txt.setText(bean.getTitle());
				mHolder.lay1Txt.setTextColor(mContext.getResources().getColor(R.color.white));
				if (bean.getImgurl() != null && bean.getImgurl().length() > 0) {
					YidongApplication.AsyncImageLoader.ShowView(bean.getImgurl(), mHolder.lay1Img);
				}
				if (beannext != null) {
					mHolder.lay2Txt.setText(beannext.getTitle());
					mHolder.lay2Txt.setTextColor(mContext.getResources().getColor(R.color.white));
					if (beannext.getImgurl() != null && beannext.getImgurl().length() > 0) {
						YidongApplication.AsyncImageLoader.ShowView(beannext.getImgurl(), mHolder.lay2Img);
					}
				}
			}
			mHolder.lay1.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(mContext, AlbumDetailActivity.class);
					intent.putExtra("id", bean.getId_N());
					mContext.startActivity(intent);
					((AlbumActivity) mContext).overridePendingTransition(R.anim.zoomin, R.anim.zoomout);

				}
			});
			// The right panel's id is captured per bind, so a recycled row opens the album it
			// currently shows.
			final String secondId = beannext != null ? beannext.getId_N() : null;
			mHolder.lay2.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(mContext, AlbumDetailActivity.class);
					intent.putExtra("id", secondId);
					mContext.startActivity(intent);
					((AlbumActivity) mContext).overridePendingTransition(R.anim.zoomin, R.anim.zoomout);

				}
			});
		} else {

			// Reached only for the last row of an odd count, where only the left panel is shown.
			if (beannext == null) {
				mHolder.lay1.setVisibility(View.VISIBLE);
				mHolder.lay2.setVisibility(View.GONE);
				mHolder.lay1Txt.setText(bean.getTitle());
				mHolder.lay1Txt.setTextColor(mContext.getResources().getColor(R.color.white));
				if (bean.getImgurl() != null && bean.getImgurl().length() > 0) {
					YidongApplication.AsyncImageLoader.ShowView(bean.getImgurl(), mHolder.lay1Img);
				}
			}
			// The left album's id is captured so the click opens the album shown in this row.
			final String id = bean.getId_N();
			mHolder.lay1.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(mContext, AlbumDetailActivity.class);
					intent.putExtra("id", id);
					mContext.startActivity(intent);
					((AlbumActivity) mContext).overridePendingTransition(R.anim.zoomin, R.anim.zoomout);

				}
			});

		}

		return convertView;

	}

	public void getAlbumList(String uid, String key, int pageIndex, int pageSize, String cat) {
		// The reply is delivered to VideoActivity's mHandler; 1 and 1 are passed through
		// unchanged.
		HttpInterface.getAlbumList(mContext, ((VideoActivity) mContext).mHandler, 1, 1, uid, key, pageIndex, pageSize, cat);
	}

	public static class MyrHolder {

		ImageView lay1Img;
		ImageView lay2Img;
		TextView lay1Txt;
		TextView lay2Txt;
		LinearLayout lay1;
		LinearLayout lay2;
	}
}
