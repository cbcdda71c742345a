/*
 * Binds the group ("圈子") tiles from mDatas, where the last entry is always drawn as an "add" tile.
 * Each row's icon is a bundled drawable named from the group id. A long press toggles the shared
 * mStartShake edit flag and rebinds the rows. In edit mode a tap posts a DELETE through
 * HttpInterface.PostLifeExtinfo, or opens login. Otherwise the add tile opens CircleActivity for a
 * result, and any other tile opens that group's list.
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
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.yd.ydjidongjiaoyu.activity.CircleActivity;
import com.yd.ydjidongjiaoyu.activity.GroupListActivity;
import com.yd.ydjidongjiaoyu.activity.LifeServiceActivity;
import com.yd.ydjidongjiaoyu.activity.LoginNewActivity;
import com.yd.ydjidongjiaoyu.activity.R;
import com.yd.ydjidongjiaoyu.beans.CustomerNavigationBean;
import com.yd.ydjidongjiaoyu.beans.ServiceBean;
import com.yd.ydjidongjiaoyu.http.HttpInterface;
import com.yd.ydjidongjiaoyu.model.YidongApplication;

import java.util.ArrayList;

/**
 * 圈子
 */
@SuppressWarnings("unchecked")
public class MyGroupsAdapter extends BaseAdapter {

	private Context mContext;
	/**
	 * Filled by the caller. The last element is rendered as the add tile and is never looked up by
	 * its gid.
	 */
	public ArrayList<ServiceBean> mDatas = new ArrayList<ServiceBean>();
	private Handler mHandler;
	private CommonChildAdapter adapter2;

	/**
	 * Edit-mode flag shared by every row. Long presses set and clear it; clicks and getView read
	 * it.
	 */
	private boolean mStartShake = false;
	private final float DEGREE_0 = 1.8f;
	private final float DEGREE_1 = -2.0f;
	private final float DEGREE_2 = 2.0f;
	private final float DEGREE_3 = -1.5f;
	private final float DEGREE_4 = 1.5f;
	private final int ANIMATION_DURATION = 80;
	/**
	 * Icon size at mDensity 1.0. Half of each gives the shake pivot, (40, 60).
	 */
	private final int ICON_WIDTH = 80;
	private final int ICON_HEIGHT = 120;
	private float mDensity = 1.0f;
	private ImageView mDelete;
	private int mCount = 0;
	/**
	 * Request code for the CircleActivity launch; the hosting activity's onActivityResult receives
	 * it back.
	 */
	protected static final int REQUEST_CODE = 0;

	public MyGroupsAdapter(Context context, Handler mHandler) {
		mContext = context;
		this.mHandler = mHandler;
	}

	public MyGroupsAdapter(Context mContext, Handler mHandler,
			CommonChildAdapter commonAdapter) {
		this.mContext = mContext;
		this.mHandler = mHandler;
		this.adapter2 = commonAdapter;
	}

	public void setAdapter2(CommonChildAdapter adapter2) {
		this.adapter2 = adapter2;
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

	@SuppressWarnings("static-access")
	public View getView(final int position, View convertView, ViewGroup parent) {
		Holder holder = null;
		// A new groups_item row is inflated when there is no view to reuse, or when the reused
		// view lacks the groups_item tag.
		if (convertView == null || null == convertView.getTag(R.layout.groups_item)) { 			
			holder = new Holder();
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.groups_item, null);
			holder.nameTxt = (TextView) convertView.findViewById(R.id.tv_name);
			holder.iconImg = (ImageView) convertView.findViewById(R.id.iv_icon);
			mDelete = (ImageView) convertView.findViewById(R.id.delete);
			holder.mainItemBackGd = (RelativeLayout) convertView.findViewById(R.id.gv1);
			holder.mainItemBackGd.setVisibility(View.VISIBLE);
			convertView.setTag(R.layout.groups_item);
		} else {
			holder = (Holder) convertView.getTag(R.layout.groups_item);
		}
		convertView.setTag(R.layout.groups_item); 
		final ServiceBean serviceBean = mDatas.get(position);
		if (position == mDatas.size() - 1) {
			// The add icon is set as the background, not the image source.
			holder.iconImg.setBackgroundResource(R.drawable.add_btn_pressed);
			holder.nameTxt.setText("添加");
		} else {
			holder.nameTxt.setText(serviceBean.getTitle());
			// 圈子图片
			int id = mContext.getResources().getIdentifier("g_" + serviceBean.getGid_N(), "drawable", mContext.getPackageName());
			 // The icon is looked up by resource name, e.g. gid 12 resolves to drawable g_12;
			 // getIdentifier returns 0 when no such drawable exists.
			 holder.iconImg.setImageResource(id);
		}

		// The default long press enters edit mode. notifyDataSetChanged rebinds the rows so each
		// one reads the new flag.
		convertView.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				mStartShake = true;
				notifyDataSetChanged();
				return true;
			}
		});

		// While editing, the long press is rebound to leave edit mode, and the delete marker is
		// shown.
		if (mStartShake == true) {
			mDelete.setVisibility(View.VISIBLE);
			convertView.setOnLongClickListener(new View.OnLongClickListener() {
				@Override
				public boolean onLongClick(View v) {
					mStartShake = false;
					notifyDataSetChanged();
					return true;
				}
			});
		} else {
			mDelete.setVisibility(View.GONE);
		}
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// An edit-mode tap posts DELETE with the service title and id, plus the app id and
				// token and the signed-in user's uid and ukey.
				if (mStartShake == true) {
					if (null != YidongApplication.App.getCurrentBean()) {
						HttpInterface.PostLifeExtinfo(mContext, mHandler, 1, 69,
								YidongApplication.App.getAppid(),
								YidongApplication.App.getToken(),
								serviceBean.getTitle(), "", "",
								serviceBean.getId_N(), "DELETE",// 服务编号
								YidongApplication.App.getCurrentBean().getUid(),
								YidongApplication.App.getCurrentBean().getUkey(),
								"");
					} else {
						// With no current user, a toast asks the user to sign in and
						// LoginNewActivity opens, carrying the bean and LifeServiceActivity as the
						// return target.
						Toast.makeText(mContext, "请先登陆", Toast.LENGTH_SHORT)
								.show();
						Intent intent = new Intent(mContext, LoginNewActivity.class);
						intent.putExtra("flag", LifeServiceActivity.class.getName());
						intent.putExtra("bean", serviceBean);
						intent.putExtra("login_success_activity", LifeServiceActivity.class.getName());
						mContext.startActivity(intent);
					}
				} else {
					// The add tile opens CircleActivity for a result. It needs an Activity context
					// and a non-empty getmLocal() list, because it reads the first entry's bid as
					// "eventid".
					if (position == mDatas.size() - 1) { 
						Intent intent = new Intent(mContext,
								CircleActivity.class);
						Bundle b = new Bundle();
						intent.putExtra("eventid", 
								YidongApplication.App.getmLocal().get(0).getBid_N());
						intent.putExtra("position", 0);
						intent.putExtra("sate", "1");
						intent.putExtra("name", "");
						intent.putExtras(b);
						((Activity) mContext).startActivityForResult(intent,
								REQUEST_CODE);
					} else {  
						// Any other tile opens GroupListActivity with its gid and title, plus the
						// application's forum data under "data".
						Intent intent = new Intent(mContext,
								GroupListActivity.class);
						Bundle b = new Bundle();
						b.putSerializable("data", YidongApplication.App.getForum());
						intent.putExtra("gid", serviceBean.getGid_N());
						intent.putExtra("titlename", serviceBean.getTitle());
						intent.putExtras(b);
						mContext.startActivity(intent);
					}
				}
			}
		});
		return convertView;
	}

	/**
	 * Rocks a view back and forth: mra and mrb each start the other when they end, for as long as
	 * mStartShake stays true.
	 */
	private void shakeAnimation(final View v) {
		// Rotates through the five angles; for example, the second call (mCount 1) swings between
		// -2.0 and 2.0 degrees.
		int mINT = mCount++ % 5;
		float degree = 0.0f;
		if (mINT == 0) {
			degree = DEGREE_0;
		} else if (mINT == 1) {
			degree = DEGREE_1;
		} else if (mINT == 2) {
			degree = DEGREE_2;
		} else if (mINT == 3) {
			degree = DEGREE_3;
		} else {
			degree = DEGREE_4;
		}
		final RotateAnimation mra = new RotateAnimation(degree, -degree,
				mDensity * ICON_WIDTH / 2, mDensity * ICON_HEIGHT / 2);
		final RotateAnimation mrb = new RotateAnimation(-degree, degree,
				mDensity * ICON_WIDTH / 2, mDensity * ICON_HEIGHT / 2);
		mra.setDuration(ANIMATION_DURATION);
		mrb.setDuration(ANIMATION_DURATION);
		mra.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// reset rewinds the finished half so the other half's end callback can start it
				// again.
				if (mStartShake) {
					mra.reset();
					v.startAnimation(mrb);
				}
			}
		});
		mrb.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				if (mStartShake) {
					mrb.reset();
					v.startAnimation(mra);
				}
			}
		});
		v.startAnimation(mra);
	}

	/**
	 * Holds the child views that getView fills in for a row.
	 */
	class Holder {
		LinearLayout mainItemBackGd1;
		RelativeLayout mainItemBackGd;
		ImageView iconImg;
		TextView nameTxt;
		ImageView add;
	}
}
