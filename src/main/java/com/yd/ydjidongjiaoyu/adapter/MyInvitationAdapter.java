/*
 * Backs a list of forum posts with GroupListBean entries from the shared static mDatas, binding
 * each to a post_item row with avatar, title, author, note, relative time, hit count and a like
 * icon. Tapping a row opens CircleDetailActivity for a result, passing the post and the navigation
 * bean. Tapping the like area marks the bean liked and redraws. It then either sends a like
 * through postComment or, with no current user, shows a toast and opens the login screen. Tapping
 * the share area, when the application holds a style bean, copies the post's fields onto
 * YidongApplication and creates a SendMessage with the handler and code 37. Callers must fill
 * mDatas before the list asks for counts.
 */
package com.yd.ydjidongjiaoyu.adapter;

import android.app.Activity;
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

import com.yd.ydjidongjiaoyu.activity.CircleDetailActivity;
import com.yd.ydjidongjiaoyu.activity.IndividualCenterActivity;
import com.yd.ydjidongjiaoyu.activity.LoginNewActivity;
import com.yd.ydjidongjiaoyu.activity.R;
import com.yd.ydjidongjiaoyu.beans.CustomerNavigationBean;
import com.yd.ydjidongjiaoyu.beans.GroupListBean;
import com.yd.ydjidongjiaoyu.http.HttpInterface;
import com.yd.ydjidongjiaoyu.http.SendMessage;
import com.yd.ydjidongjiaoyu.model.YidongApplication;
import com.yd.ydjidongjiaoyu.tools.AsyncImageLoader;
import com.yd.ydjidongjiaoyu.tools.MyUtil;

import java.util.ArrayList;

public class MyInvitationAdapter extends BaseAdapter {

	private Context mContext;
	/**
	 * Static, so every instance of this adapter and any outside code share one post list;
	 * getCount, getItem and getView all read it directly.
	 */
	public static ArrayList<GroupListBean> mDatas = new ArrayList<GroupListBean>();
	/**
	 * Static and reassigned by each constructor call, so postComment always uses the handler of
	 * the most recently built adapter.
	 */
	private static Handler mHandler;
	private CustomerNavigationBean currentNavigaiton;

	public MyInvitationAdapter(Context context, Handler handler,
			CustomerNavigationBean currentNavigaiton) {
		this.mContext = context;
		this.currentNavigaiton = currentNavigaiton;
		this.mHandler = handler;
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
		ViewHolder holder;
		// A recycled view with no tag is inflated afresh, because the holder is read back from the
		// plain tag below.
		if (convertentView == null || convertentView.getTag() == null) {
			holder = new ViewHolder();
			convertentView = LayoutInflater.from(mContext).inflate(
					R.layout.post_item, null);
			holder.pic = (ImageView) convertentView.findViewById(R.id.pic);
			holder.username = (TextView) convertentView
					.findViewById(R.id.username);
			holder.title = (TextView) convertentView.findViewById(R.id.title);
			holder.content = (TextView) convertentView
					.findViewById(R.id.content);
			holder.time = (TextView) convertentView.findViewById(R.id.time);
			holder.num = (TextView) convertentView.findViewById(R.id.hits);
			holder.zambia_ll = (LinearLayout) convertentView
					.findViewById(R.id.zambia_ll);
			holder.zambia = (ImageView) convertentView.findViewById(R.id.zambia);
			holder.ll_share = (LinearLayout) convertentView
					.findViewById(R.id.ll_share);
			holder.share_ll = (LinearLayout) convertentView
					.findViewById(R.id.share_ll);

			// hits and num both look up R.id.hits, so they reference the same view; only hits
			// receives text below.
			holder.hits = (TextView) convertentView.findViewById(R.id.hits);
			convertentView.setTag(holder);
		} else {
			holder = (ViewHolder) convertentView.getTag();
		}
		final GroupListBean bean = mDatas.get(position);
		// Only a non-empty avatar URL starts a load; with an empty one the ImageView keeps
		// whatever image the recycled row already had.
		if (bean.getUserface().length() > 0) {
			AsyncImageLoader.ShowView(bean.getUserface(), holder.pic);
		}

		holder.title.setText(bean.getTitle());
		holder.username.setText(bean.getUsername());
		holder.content.setText(bean.getNote());
		holder.time.setText(MyUtil.getInterval(bean.getCreatedate()));
		holder.hits.setText(bean.getHits());
		// The ll_share area is hidden on every row, while share_ll below keeps its own click
		// listener.
		holder.ll_share.setVisibility(View.GONE);

		/**
		 * 是否赞 赞过则亮色
		 */
		if (bean.isFolcosd()) {
			holder.zambia.setImageResource(R.drawable.xin);
		} else {
			holder.zambia.setImageResource(R.drawable.zambia);
		}
		convertentView.setOnClickListener(new View.OnClickListener() {
			// Never changed, so detail screens opened from this list always return with request
			// code 0.
			private int REQUEST_CODE = 0;

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext, CircleDetailActivity.class);
				Bundle b = new Bundle();
				intent.putExtra("id", bean.getId());
				b.putSerializable("gBean", bean);
				b.putSerializable("cBean", currentNavigaiton);
				intent.putExtras(b);
				((Activity) mContext).startActivityForResult(intent,
						REQUEST_CODE);
			}
		});

		holder.zambia_ll.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// The bean is marked liked and the list redrawn before the login check, so the
				// filled icon shows even when the user is sent to log in instead.
				bean.setFolcosd(true);
				notifyDataSetChanged();

				// A non-null current bean stands for a logged-in user, and its uid and user name
				// go into the request.
				if (YidongApplication.App.getCurrentBean() != null) {
					postComment(
							mContext,
							mHandler,
							0,
							15,
							bean.getId(),
							YidongApplication.App.getCurrentBean().getUid(),
							YidongApplication.App.getCurrentBean().getUsername(),
							"",
							"",
							"",
							"",
							"",
							"",
							"",
							"userinfo",
							bean.getUid());
				} else {

					Toast.makeText(mContext, "请先登陆", Toast.LENGTH_LONG).show();
					Intent intent = new Intent(mContext, LoginNewActivity.class);
					// Passes IndividualCenterActivity's class name under the key
					// login_success_activity for the login screen to read.
					intent.putExtra(
							"login_success_activity",
							IndividualCenterActivity.class.getName());
					mContext.startActivity(intent);
				}

			}
		});

		holder.share_ll.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Without a style bean the tap does nothing.
				if (YidongApplication.App.getStyleBean() != null) {
					// The post's id, event id, title, content and first picture are staged on the
					// application object under tid 26 before the SendMessage with code 37 is
					// created.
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

		return convertentView;
	}

	class ViewHolder {
		ImageView pic;
		TextView username, title, content, time, num, hits;
		public LinearLayout zambia_ll, ll_share, share_ll;
		ImageView zambia;
	}

	/**
	 * 点赞
	 */
	public static void postComment(Context mContext, Handler handler,
			int method, int messageWhat, String infoid_N, String uid, String userame,
			String content, String score1, String score2, String score3,
			String score4, String tid_N, String bid_N, String Action,
			String BBSuid) {
		// The handler, method and message code sent are the static mHandler, 0 and 15, and the
		// user id and name come from YidongApplication.App.getUid() and the current bean. The
		// handler, method, messageWhat, uid and userame arguments are not read. infoid_N, content,
		// the four scores, tid_N, bid_N, Action and BBSuid pass through unchanged. A current bean
		// must exist, because its user name is read here.
		HttpInterface.postComment(mContext, mHandler, 0,
				15, infoid_N,
				YidongApplication.App.getUid(), YidongApplication.App
						.getCurrentBean().getUsername(), content, score1, score2, score3, score4,
				tid_N, bid_N, Action, BBSuid);
	}

}
