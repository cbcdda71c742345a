/*
 * Shows news beans from a static shared list as rows with picture, title, summary and creation
 * date, using the same swipe-to-reveal-delete and tap-to-edit touch handling as the chain list. A
 * tap opens YCNewsUpdateActivity for a result through YCNewsActivity, so that activity must be the
 * context. A tap on the revealed delete control sends a DELETE for the row's id through
 * HttpInterface with the constructor's handler.
 */
package com.yd.ydjidongjiaoyu.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.yd.ydjidongjiaoyu.activity.R;
import com.yd.ydjidongjiaoyu.activity.YCNewsActivity;
import com.yd.ydjidongjiaoyu.activity.YCNewsUpdateActivity;
import com.yd.ydjidongjiaoyu.beans.YCNewsBean;
import com.yd.ydjidongjiaoyu.http.HttpInterface;
import com.yd.ydjidongjiaoyu.model.YidongApplication;

import java.util.ArrayList;

public class YCNewsAdapter extends BaseAdapter {
public static class ViewHolder {
	ImageView pic;
	TextView title;
	TextView limit;
	TextView num;
	TextView delete;
}

private Context mContext;
/**
 * Static, so all instances and their callers share one list of news items.
 */
public static ArrayList<YCNewsBean> mDatas = new ArrayList<YCNewsBean>();
public static int REQUESTCODE_IMG = 0;
private Handler mHandler;
private String titleName;

public YCNewsAdapter(Context mContext,String titleName, Handler mHandler) {
	this.mContext = mContext;
	this.titleName = titleName;
	this.mHandler = mHandler;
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
	ViewHolder mHolder;
	// Rows are inflated only when there is no recycled view; otherwise the holder is read back
	// from the tag.
	if (convertView == null) {
		mHolder = new ViewHolder();
		convertView = LayoutInflater.from(mContext).inflate(
				R.layout.yc_news_item, null);

		mHolder.pic = (ImageView) convertView.findViewById(R.id.pic);
		mHolder.title = (TextView)convertView. findViewById(R.id.title);
		mHolder.limit = (TextView)convertView. findViewById(R.id.limit);
		mHolder.num = (TextView) convertView.findViewById(R.id.num);
		mHolder.delete = (TextView) convertView.findViewById(R.id.delete);

		convertView.setTag(mHolder);
	} else {
		mHolder = (ViewHolder) convertView.getTag();
	}
	final YCNewsBean bcBeans = mDatas.get(position);

	if (bcBeans.getImgurl() != null && bcBeans.getImgurl().length() > 0) {
		YidongApplication.AsyncImageLoader.ShowView(bcBeans.getImgurl(),
				mHolder.pic);
	} else {
		// Clearing the drawable stops a recycled row from showing the previous item's picture when
		// this item has no image address.
		mHolder.pic.setImageDrawable(null);
	}

	mHolder.title.setText(bcBeans.getTitle());
	mHolder.limit.setText(bcBeans.getSummary());
	mHolder.num.setText(bcBeans.getCreatedate_D());
	// Hidden on every bind so a delete revealed on a recycled row does not carry over to a new
	// item.
	mHolder.delete.setVisibility(View.GONE);
	// 横向滑动超过10像素时显示删除按钮，否则打开编辑页
	convertView.setOnTouchListener(new View.OnTouchListener() {
		private float startX;

		private float endX;
		private TextView curDel_del;

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			// The holder is read from the touched view's tag, which getView set to the row's
			// holder.
			ViewHolder myHolder = (ViewHolder) v.getTag();
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				startX = event.getX();
				if (curDel_del != null)
					curDel_del.setVisibility(View.GONE);
			} else if (event.getAction() == MotionEvent.ACTION_UP) {
				endX = event.getX();
				if (myHolder.delete != null)
					if (Math.abs(startX - endX) > 10) {
						myHolder.delete.setVisibility(View.VISIBLE);
						curDel_del = myHolder.delete;
					} else {
						Intent intent;
						intent = new Intent(mContext, YCNewsUpdateActivity.class);

						Bundle b = new Bundle();
						b.putSerializable("data", bcBeans);
						intent.putExtras(b);
						intent.putExtra("titleName",titleName);
						// Unlike the chain list, no "tag" extra is added; only the bean, the
						// heading and "sate" of "1" go to the edit screen.
						intent.putExtra("sate", "1");// 更新

						((YCNewsActivity) mContext).startActivityForResult(
								intent, REQUESTCODE_IMG);
					}

			}

			// Consuming every event keeps the row's default click handling from also firing.
			return true;
		}
	});
	mHolder.delete.setOnClickListener(new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// The row's id is the only data sent with the DELETE; the other text arguments are
			// left empty.
			HttpInterface.PostStoreNews(mContext, mHandler, 1,
					69, "DELETE", "",
					bcBeans.getId_N(), "", "", "", "", "", "");

		}
	});

	return convertView;
}

}
