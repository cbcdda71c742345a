/*
 * Lists the posts of one circle group, always reading them from the first CircleBeans in the
 * static mDatas list. Every instance therefore shares the same data and the same static handler,
 * and the most recently constructed adapter decides both. Each row shows author, time, topic,
 * text, reply count, avatar and up to four pictures, with images loaded asynchronously through the
 * application loader. When a style bean is set, tapping share stores the post's fields in the
 * application object and then creates a code 37 message on the handler. Tapping like posts a
 * "userinfo" comment through HttpInterface, and tapping the row opens CircleDetailActivity for a
 * result. A logged-out user who taps like is sent to LoginNewActivity instead.
 */
package com.yd.ydjidongjiaoyu.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.socom.Log;
import com.yd.ydjidongjiaoyu.activity.CircleDetailActivity;
import com.yd.ydjidongjiaoyu.activity.GroupListActivity;
import com.yd.ydjidongjiaoyu.activity.IndividualCenterActivity;
import com.yd.ydjidongjiaoyu.activity.LoginNewActivity;
import com.yd.ydjidongjiaoyu.activity.R;
import com.yd.ydjidongjiaoyu.beans.CircleBeans;
import com.yd.ydjidongjiaoyu.beans.CustomerNavigationBean;
import com.yd.ydjidongjiaoyu.beans.GroupListBean;
import com.yd.ydjidongjiaoyu.http.HttpInterface;
import com.yd.ydjidongjiaoyu.http.SendMessage;
import com.yd.ydjidongjiaoyu.model.YidongApplication;

import java.util.ArrayList;

public class GroupListAdapter extends BaseAdapter {
	/**
	 * Static, so setmDatas and the constructor replace the list for every adapter instance at
	 * once.
	 */
	public static ArrayList<CircleBeans> mDatas = new ArrayList<CircleBeans>();
	private Context mContext;
	/**
	 * Static because the static postComment reads it; each constructor call overwrites it for all
	 * instances.
	 */
	private static Handler mHandler;
	private ImageView mZambia;
	private CustomerNavigationBean currentNavigaiton;
	/**
	 * Request code passed to startActivityForResult when a post is opened; it stays 0.
	 */
	private int REQUEST_CODE = 0;// 请求码
	private static CircleBeans bean;

	public ArrayList<CircleBeans> getmDatas() {
		return mDatas;
	}

	public void setmDatas(ArrayList<CircleBeans> mDatas) {
		GroupListAdapter.mDatas = mDatas;
	}

	public GroupListAdapter(Context mContext, Handler ph, CustomerNavigationBean currentNavigaiton, ArrayList<CircleBeans> mDatas) {
		this.mContext = mContext;
		this.currentNavigaiton = currentNavigaiton;
		this.mHandler = ph;
		this.mDatas = mDatas;
	}

	@Override
	public int getCount() {
		// Rows come only from the first CircleBeans; mDatas must hold at least one element, or
		// get(0) throws IndexOutOfBoundsException.
		return mDatas.get(0).getGroupListBean().size();
	}

	@Override
	public Object getItem(int position) {
		return mDatas.get(0).getGroupListBean().get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	private class HolderView {
		public ImageView zambia;
		private ImageView topImg;
		private TextView tv_time;
		private TextView tv_content;
		private ImageView img1;
		private ImageView img2;
		private ImageView img3;
		private ImageView Img4;
		private LinearLayout ll_imgs;
		private LinearLayout share_ll;
		private LinearLayout zambia_ll;
		private TextView reply;
		private TextView tv_name;
		private TextView tv_huati;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup viewGroup) {
		final HolderView holder;
		// A recycled row carries its HolderView as the plain tag, so its views are reused without
		// another lookup.
		if (convertView != null && convertView.getTag() != null) {
			holder = (HolderView) convertView.getTag();
		} else {
			holder = new HolderView();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_grouplist, null);
			holder.topImg = (ImageView) convertView.findViewById(R.id.iv1);
			holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
			holder.tv_huati = (TextView) convertView.findViewById(R.id.tv_huati);
			holder.tv_content = (TextView) convertView.findViewById(R.id.tv_content);
			holder.reply = (TextView) convertView.findViewById(R.id.reply_tv);
			holder.zambia_ll = (LinearLayout) convertView.findViewById(R.id.zambia_ll);
			holder.share_ll = (LinearLayout) convertView.findViewById(R.id.share_ll);

			holder.ll_imgs = (LinearLayout) convertView.findViewById(R.id.ll_imgs);
			holder.img1 = (ImageView) convertView.findViewById(R.id.img1);
			holder.img2 = (ImageView) convertView.findViewById(R.id.img2);
			holder.img3 = (ImageView) convertView.findViewById(R.id.img3);
			holder.Img4 = (ImageView) convertView.findViewById(R.id.img4);
			holder.zambia = (ImageView) convertView.findViewById(R.id.zambia);

			convertView.setTag(holder);
		}
		final GroupListBean bean = mDatas.get(0).getGroupListBean().get(position);
		holder.tv_name.setText(bean.getUsername());
		holder.tv_time.setText(bean.getCreatedate());
		holder.tv_content.setText(bean.getContent());
		holder.reply.setText(bean.getNumber());
		holder.tv_huati.setText(bean.getTitle());
		// The picture strip is shown when at least one of the four picture URLs is non-empty; none
		// of these getters may return null here.
		if (bean.getPicture1().length() != 0 || bean.getPicture2().length() != 0 || bean.getPicture3().length() != 0 || bean.getPicture4().length() != 0) {
			holder.ll_imgs.setVisibility(View.VISIBLE);

		} else {
			holder.ll_imgs.setVisibility(View.GONE);
		}
		if (bean.getUserface().length() > 0) {
			YidongApplication.AsyncImageLoader.ShowView(bean.getUserface(), holder.topImg);
		} else {
			// Empty URLs clear the image explicitly, so a recycled row never keeps the avatar or
			// pictures of the post it showed before.
			holder.topImg.setImageDrawable(null);
		}
		if (bean.getPicture1().length() > 0) {
			YidongApplication.AsyncImageLoader.ShowView(bean.getPicture1(), holder.img1);
		} else {
			holder.img1.setImageDrawable(null);
		}
		if (bean.getPicture2().length() > 0) {
			YidongApplication.AsyncImageLoader.ShowView(bean.getPicture2(), holder.img2);
		} else {
			holder.img2.setImageDrawable(null);
		}
		if (bean.getPicture3().length() > 0) {
			YidongApplication.AsyncImageLoader.ShowView(bean.getPicture3(), holder.img3);
		} else {
			holder.img3.setImageDrawable(null);
		}
		if (bean.getPicture4().length() > 0) {
			YidongApplication.AsyncImageLoader.ShowView(bean.getPicture4(), holder.Img4);
		} else {
			holder.Img4.setImageDrawable(null);
		}

		holder.share_ll.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Share runs only when the application has a style bean; the post's fields are
				// stored in the application object before the code 37 message is created.
				if (YidongApplication.App.getStyleBean() != null) {
					YidongApplication.App.setTid("26");
					YidongApplication.App.seteventid(bean.getEventid());
					YidongApplication.App.setT_id(bean.getId());
					YidongApplication.App.setTitle(bean.getTitle());
					YidongApplication.App.setContent(bean.getContent());
					YidongApplication.App.setPicture(bean.getPicture1());
					new SendMessage(mHandler, 37, "分享");
				}

			}
		});

		// 点赞
		holder.zambia_ll.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (YidongApplication.App.getCurrentBean() != null) {
					// The heart icon is switched at once, before any server reply arrives.
					holder.zambia.setImageResource(R.drawable.xin);
					// Sends the like as a comment record with empty content and scores, action
					// userinfo, and the post author's uid as BBSuid.
					postComment(mContext, mHandler, 0, 15, bean.getId(), YidongApplication.App.getCurrentBean().getUid(), YidongApplication.App
							.getCurrentBean().getUsername(), "", "", "", "", "", "", "", "userinfo", bean.getUid());
				} else {
					Toast.makeText(mContext, "请先登陆", Toast.LENGTH_LONG).show();
					// With no current user the like is not sent; login opens with
					// IndividualCenterActivity as the page to return to.
					Intent intent = new Intent(mContext, LoginNewActivity.class);
					intent.putExtra("login_success_activity", IndividualCenterActivity.class.getName());
					mContext.startActivity(intent);
				}
			}
		});
		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(mContext, CircleDetailActivity.class);
				Bundle b = new Bundle();
				b.putSerializable("id", bean.getId());
				// The post id travels in the bundle and the group id as a separate extra; mContext
				// must be a GroupListActivity, because of the cast used to start for a result.
				intent.putExtra("gid", bean.getGid());
				Log.d("group_id", bean.getId());
				b.putSerializable("cBean", currentNavigaiton);
				intent.putExtras(b);
				((GroupListActivity) mContext).startActivityForResult(intent, REQUEST_CODE);
			}
		});

		return convertView;
	}

	public static void postComment(Context mContext, Handler handler, int method, int messageWhat, String infoid_N, String uid, String userame, String content, String score1, String score2,
			String score3, String score4, String tid_N, String bid_N, String Action, String BBSuid) {
		// Uses the static mHandler, the fixed codes 0 and 15, the application's uid and the
		// current user's name in place of the matching arguments, so App.getCurrentBean must be
		// non-null when this runs.
		HttpInterface.postComment(mContext, mHandler, 0, 15, infoid_N, YidongApplication.App.getUid(), YidongApplication.App.getCurrentBean()
				.getUsername(), content, score1, score2, score3, score4, tid_N, bid_N, Action, BBSuid);
	}

}
