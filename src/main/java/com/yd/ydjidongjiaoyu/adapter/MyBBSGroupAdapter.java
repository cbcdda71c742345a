/*
 * Lists posts from the static mDatas list as rows that can open the post detail, send a like or
 * share. getView binds each GroupListBean to a reusable ViewHolder and attaches three click
 * listeners that capture that bean. The like and share actions hand the constructor's Handler to
 * HttpInterface and SendMessage, so replies arrive at the owning screen. Tapping a row starts
 * CircleDetailActivity for a result, so the context must be an Activity.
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

/**
 * 我发的帖子
 */
public class MyBBSGroupAdapter extends BaseAdapter {

	private Context mContext;
	public static ArrayList<GroupListBean> mDatas = new ArrayList<GroupListBean>();
	/**
	 * Target for replies to the like request (what 15) and the share message (what 37). The
	 * adapter itself never reads messages from it.
	 */
	private Handler mHandler;
	private CustomerNavigationBean currentNavigaiton;

	public MyBBSGroupAdapter(Context context, Handler handler, CustomerNavigationBean currentNavigaiton) {
		this.mContext = context;
		this.mHandler = handler;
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
		ViewHolder holder;
		if (convertentView == null) {
			holder = new ViewHolder();
			convertentView = LayoutInflater.from(mContext).inflate(R.layout.post_item, null);
			holder.pic = (ImageView) convertentView.findViewById(R.id.pic);
			holder.username = (TextView) convertentView.findViewById(R.id.username);
			holder.title = (TextView) convertentView.findViewById(R.id.title);
			holder.content = (TextView) convertentView.findViewById(R.id.content);
			holder.time = (TextView) convertentView.findViewById(R.id.time);
			holder.hits = (TextView) convertentView.findViewById(R.id.hits);
			holder.zambia_ll = (LinearLayout) convertentView.findViewById(R.id.zambia_ll);
			holder.zambia = (ImageView) convertentView.findViewById(R.id.zambia);
			holder.ll_share = (LinearLayout) convertentView.findViewById(R.id.ll_share);
			holder.share_ll = (LinearLayout) convertentView.findViewById(R.id.share_ll);
			convertentView.setTag(holder);
		} else {
			holder = (ViewHolder) convertentView.getTag();
		}
		final GroupListBean bean = mDatas.get(position);
		// Only a non-empty avatar URL is loaded. getUserface is dereferenced here, so it must not
		// return null.
		if (bean.getUserface().length() > 0) {
			AsyncImageLoader.ShowView(bean.getUserface(), holder.pic);
		}
		holder.title.setText(bean.getTitle());
		holder.username.setText(bean.getUsername());
		holder.content.setText(bean.getContent());
		// The creation date is turned into relative interval text by MyUtil.getInterval rather
		// than shown raw.
		holder.time.setText(MyUtil.getInterval(bean.getCreatedate()));
		holder.hits.setText(bean.getHits());
		// ll_share is hidden on every row. share_ll is a separate view that still gets its own
		// click listener below.
		holder.ll_share.setVisibility(View.GONE);
		// 是否赞 赞过则亮色
		if (bean.isFolcosd()) {
			holder.zambia.setImageResource(R.drawable.xin);
		} else {
			holder.zambia.setImageResource(R.drawable.zambia);
		}
		// Listeners are reattached on every bind, so a recycled row acts on the bean now at its
		// position and not on the one it was created for.
		convertentView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext, CircleDetailActivity.class);
				Bundle b = new Bundle();
				intent.putExtra("id", bean.getId());
				intent.putExtra("gid", bean.getGid());
				b.putSerializable("gBean", bean);
				b.putSerializable("cBean", currentNavigaiton);
				// Ids travel as plain extras and both beans as Serializable values in the Bundle.
				// The cast requires mContext to be an Activity, and request code 0 routes the
				// result back to it.
				intent.putExtras(b);
				((Activity) mContext).startActivityForResult(intent, 0);
			}
		});
		holder.zambia_ll.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// A non-null current user bean means the user is logged in. The heart is switched
				// on and the list redrawn before the request goes out, so the like shows at once.
				// postComment with what 15 carries the post id, this user's uid and name, the tag
				// "userinfo" and the post author's uid.
				if (YidongApplication.App.getCurrentBean() != null) {
					bean.setFolcosd(true);
					notifyDataSetChanged();
					HttpInterface.postComment(mContext, mHandler, 0, 15, bean.getId(),
							YidongApplication.App.getUid(),
							YidongApplication.App.getCurrentBean().getUsername(),
							"", "", "", "", "", "", "", "userinfo", bean.getUid());
				} else {
					Toast.makeText(mContext, "请先登陆", Toast.LENGTH_LONG).show();
					// When not logged in, a toast is shown and the login screen opens.
					// IndividualCenterActivity's class name is passed as the screen to open after
					// a successful login.
					Intent intent = new Intent(mContext, LoginNewActivity.class);
					intent.putExtra("login_success_activity", IndividualCenterActivity.class.getName());
					mContext.startActivity(intent);
				}
			}
		});
		holder.share_ll.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Runs only once a style bean is loaded. The post's id, event id, title, content
				// and first picture are stored on the application object with tid 26. SendMessage
				// with what 37 then signals the handler to share.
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
		return convertentView;
	}

	class ViewHolder {
		ImageView pic, zambia;
		TextView username, title, content, time, hits;
		LinearLayout zambia_ll, ll_share, share_ll;
	}
}
