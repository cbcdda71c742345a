/*
 * Holds the album list for ThreeAlbumActivity and starts its network load, and also serves as that
 * activity's ListView adapter. The activity fills mDatas from the reply and draws its own grid.
 * getView binds a row of up to two albums: for an even count, each row pairs position with
 * position+1 and the last row shows one album; for an odd count, every row shows only its own
 * album. Each visible cell opens AlbumDetailActivity with its album id. mContext is cast to
 * ThreeAlbumActivity, so the adapter works only inside that activity.
 */
package com.yd.ydjidongjiaoyu.activity;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yd.ydjidongjiaoyu.R;
import com.yd.ydjidongjiaoyu.beans.AlbumBean;
import com.yd.ydjidongjiaoyu.http.HttpInterface;
import com.yd.ydjidongjiaoyu.model.YidongApplication;

import java.util.ArrayList;

public class ThreeAlbumAdapter extends BaseAdapter {
	/**
	 * Public so that ThreeAlbumActivity can clear, refill and read it directly.
	 */
	public ArrayList<AlbumBean> mDatas = new ArrayList<AlbumBean>();
	Context mContext;
	/**
	 * Set in getView to the id of the album after the bound position.
	 */
	String nextId;
	public ThreeAlbumAdapter(Context context) {
		mContext = context;
	}

	@Override
	public int getCount() {
		System.out.println("----size:----"+mDatas.size());
		return mDatas.size();
	}

	@Override
	public Object getItem(int position) {
		Object obj;
		if (position<=mDatas.size()-1) {
			if (position==mDatas.size()) {
				obj = mDatas.get(position);
			}else {
				obj = mDatas.get(position);
			}
		}else {
			obj = null;
		}
		return obj;
	}

	@Override
	public long getItemId(int position) {
		long id=0;
		if (position<=mDatas.size()-1) {
			if (position==mDatas.size()) {
				id=position;
			}else {
				id=position+2;
			}
		}else {
			id=mDatas.size();
		}
		return id;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		MyrHolder holder = null;
		// A new row and holder are inflated when convertView is null or holds nothing under the
		// album_listview_item key. Otherwise the holder is read back from that key.
		if (convertView == null || convertView.getTag(R.layout.album_listview_item) == null) {
			holder = new MyrHolder();
			convertView  = LayoutInflater.from(mContext).inflate(R.layout.album_listview_item, null);
			holder.lay1 = (LinearLayout) convertView.findViewById(R.id.one_lay);
			holder.lay2 = (LinearLayout) convertView.findViewById(R.id.two_lay);
			holder.lay1Txt = (TextView) convertView.findViewById(R.id.lay1_txt);
			holder.lay2Txt = (TextView) convertView.findViewById(R.id.lay2_txt);
			holder.lay1Img = (ImageView) convertView.findViewById(R.id.lay1_img);
			holder.lay1Img.setScaleType(ScaleType.FIT_XY);
			holder.lay2Img = (ImageView) convertView.findViewById(R.id.lay2_img);
			holder.lay2Img.setScaleType(ScaleType.FIT_XY);
			convertView.setTag(R.layout.album_listview_item);
		}else {
			holder = (MyrHolder) convertView.getTag(R.layout.album_listview_item);
		}
		holder.lay1Txt.setBackgroundColor(mContext.getResources().getColor(R.color.grey));
		holder.lay1Txt.setBackgroundColor(mContext.getResources().getColor(R.color.grey));
		final AlbumBean bean = mDatas.get(position);
		AlbumBean bean2=null;
		// A next album exists only before the last index; at the last index bean2 stays null.
		if (position<mDatas.size()-1) {
			bean2 = mDatas.get(position+1);
			nextId=bean2.getId_N();
		}
		int i=mDatas.size()/2;
		// Even count, for example 4 albums: positions 0..2 show two cells (0+1, 1+2, 2+3), and
		// position 3 shows only its own album.
		if (mDatas.size()%2==0) {//偶数个元素
			int half=(mDatas.size()/2);
			if (position==mDatas.size()-1) {
				holder.lay1.setVisibility(View.VISIBLE);
				holder.lay2.setVisibility(View.GONE);
				holder.lay1Txt.setText(bean.getTitle());
				holder.lay1Txt.setTextColor(mContext.getResources().getColor(R.color.white));	
				if (bean.getImgurl() != null
								&& bean.getImgurl().length() > 0)
					YidongApplication.AsyncImageLoader.ShowView(bean.getImgurl(), holder.lay1Img);
			}else {
				holder.lay1.setVisibility(View.VISIBLE);
				holder.lay2.setVisibility(View.VISIBLE);
				holder.lay1Txt.setText(bean.getTitle());
				holder.lay1Txt.setTextColor(mContext.getResources().getColor(R.color.white));	
				if (bean.getImgurl() != null
								&& bean.getImgurl().length() > 0)
					YidongApplication.AsyncImageLoader.ShowView(bean.getImgurl(), holder.lay1Img);
				if (bean2!=null) {
					holder.lay2Txt.setText(bean2.getTitle());
					holder.lay2Txt.setTextColor(mContext.getResources().getColor(R.color.white));	
					if (bean2.getImgurl() != null
									&& bean2.getImgurl().length() > 0)
						YidongApplication.AsyncImageLoader.ShowView(bean2.getImgurl(), holder.lay2Img);
				}
			}
			holder.lay1.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(mContext,AlbumDetailActivity.class);	
					intent.putExtra("id",bean.getId_N());
					mContext.startActivity(intent);
					((ThreeAlbumActivity) mContext).overridePendingTransition(R.anim.zoomin,R.anim.zoomout);
				}
			});
			// Final copy for the listener. It is null at the last position, where lay2 is hidden.
			final String secondId = bean2 != null ? bean2.getId_N() : null;
			holder.lay2.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(mContext,AlbumDetailActivity.class);
					intent.putExtra("id",secondId);
					mContext.startActivity(intent);
					((ThreeAlbumActivity) mContext).overridePendingTransition(R.anim.zoomin,R.anim.zoomout);
				}
			});
		} else {//奇数个元素
			// Odd count: position is always below size here, so each row shows one cell and lay2
			// stays hidden.
			int half=(mDatas.size()/2)+1;
			if (position<mDatas.size()) {
				holder.lay1.setVisibility(View.VISIBLE);
				holder.lay2.setVisibility(View.GONE);
				holder.lay1Txt.setText(bean.getTitle());
				holder.lay1Txt.setTextColor(mContext.getResources().getColor(R.color.white));	
				if (bean.getImgurl() != null
								&& bean.getImgurl().length() > 0)
					YidongApplication.AsyncImageLoader.ShowView(bean.getImgurl(), holder.lay1Img);
			}
			final String id=bean.getId_N();
			holder.lay1.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(mContext,AlbumDetailActivity.class);
					intent.putExtra("id",id);
					mContext.startActivity(intent);
					((ThreeAlbumActivity) mContext).overridePendingTransition(R.anim.zoomin,R.anim.zoomout);
					
				}
			});
		}
		return convertView;
	}
	
	

	/**
	 * Requests one page through HttpInterface and passes ThreeAlbumActivity's mHandler, so the
	 * reply reaches that activity's myHandleMessage.
	 */
	public void getAlbumList(String uid,String Event_id,int page,int rows,String region) {
		HttpInterface.getAlbumList(mContext,
				((ThreeAlbumActivity) mContext).mHandler,
				1, 1, uid, Event_id, page, rows, region);
	}

	/**
	 * Caches the views of a row's two cells: a container, an image and a title for each.
	 */
	public static class MyrHolder {
		LinearLayout lay1;
		LinearLayout lay2;
		ImageView lay1Img;
		ImageView lay2Img;
		TextView lay1Txt;
		TextView lay2Txt;
	}
}
