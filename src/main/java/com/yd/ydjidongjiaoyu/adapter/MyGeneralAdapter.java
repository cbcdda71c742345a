/*
 * Binds a list of service tiles from mDatas, where the last entry is always drawn as an "add"
 * tile. getView inflates or reuses a general_item row, fills in its icon and title, and attaches
 * click and long-press listeners. A long press flips the shared mStartShake flag and calls
 * notifyDataSetChanged, so the bound rows are redrawn with the delete marker shown or hidden.
 * While the flag is set, a tap sends a DELETE request for that service through getSubscribe, or
 * opens login if no user is signed in. Otherwise the add tile opens the service picker for a
 * result, and any other tile opens its link in a web view.
 */
package com.yd.ydjidongjiaoyu.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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

import com.yd.ydjidongjiaoyu.activity.LandActivity;
import com.yd.ydjidongjiaoyu.activity.LifeServiceActivity;
import com.yd.ydjidongjiaoyu.activity.MyWebViewActivity;
import com.yd.ydjidongjiaoyu.activity.R;
import com.yd.ydjidongjiaoyu.beans.ServiceBean;
import com.yd.ydjidongjiaoyu.http.HttpInterface;
import com.yd.ydjidongjiaoyu.model.YidongApplication;

import java.util.ArrayList;

public class MyGeneralAdapter extends BaseAdapter {

	private Context mContext;
	/**
	 * Filled by the caller. The last element is always rendered as the add tile, whatever it
	 * holds.
	 */
	public ArrayList<ServiceBean> mDatas = new ArrayList<ServiceBean>();
	private Handler mHandler;
	private CommonChildAdapter adapter2;

	/**
	 * Edit-mode flag shared by all rows. Long presses set and clear it; getView reads it to choose
	 * the delete marker's visibility, and clicks read it to choose between delete and navigation.
	 */
	private boolean mStartShake = false;
	/**
	 * Rotation angles in degrees, picked in turn by shakeAnimation. ANIMATION_DURATION is the
	 * length of one swing in milliseconds.
	 */
	private final float DEGREE_0 = 1.8f;
	private final float DEGREE_1 = -2.0f;
	private final float DEGREE_2 = 2.0f;
	private final float DEGREE_3 = -1.5f;
	private final float DEGREE_4 = 1.5f;
	private final int ANIMATION_DURATION = 80;

	/**
	 * Icon size at mDensity 1.0. Halving gives the rotation pivot, e.g. 80 / 2 = 40 and 120 / 2 =
	 * 60, the centre of an 80x120 icon.
	 */
	private final int ICON_WIDTH = 80;
	private final int ICON_HEIGHT = 120;
	private float mDensity = 1.0f;
	private ImageView mDelete;
	private int borderVlaue = 3;
	/**
	 * Incremented on each shakeAnimation call to rotate through the five angles.
	 */
	private int mCount = 0;
	/**
	 * Local fallback icons for services whose image URL is empty, chosen by list position.
	 */
	private int[] imgs = new int[] { R.drawable.local_1, R.drawable.local_2,
			R.drawable.local_3, R.drawable.local_4, R.drawable.local_5,
			R.drawable.local_6, R.drawable.local_7, R.drawable.local_8,
			R.drawable.local_9, R.drawable.local_10, R.drawable.local_11,
			R.drawable.local_12, R.drawable.local_13, R.drawable.local_14,
			R.drawable.local_15, R.drawable.local_16, R.drawable.local_17,
			R.drawable.local_18, R.drawable.local_19, R.drawable.local_20,
			R.drawable.local_21, R.drawable.local_22, R.drawable.local_23,
			R.drawable.local_24, R.drawable.local_25, R.drawable.local_26,
			R.drawable.local_27, R.drawable.local_28, R.drawable.local_29,
			R.drawable.local_30,

	};

	public MyGeneralAdapter(Context context, Handler mHandler) {
		mContext = context;
		this.mHandler = mHandler;
	}

	public MyGeneralAdapter(Context mContext, Handler mHandler,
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
		// The position doubles as the id, so ids follow the row and not the service.
		return position;
	}

	@SuppressWarnings("static-access")
	public View getView(final int position, View convertView, ViewGroup parent) {
		Holder holder = null;
		// A new general_item row is inflated when there is no view to reuse, or when the reused
		// view lacks the general_item tag.
		if (convertView == null || null == convertView.getTag(R.layout.general_item)) {
			holder = new Holder();
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.general_item, null);
			holder.nameTxt = (TextView) convertView.findViewById(R.id.tv_name);
			holder.iconImg = (ImageView) convertView.findViewById(R.id.iv_icon);
			mDelete = (ImageView) convertView.findViewById(R.id.delete);
			holder.mainItemBackGd = (RelativeLayout) convertView
					.findViewById(R.id.gv1);
			holder.mainItemBackGd.setVisibility(View.VISIBLE);
			convertView.setTag(R.layout.general_item);
		} else {
			holder = (Holder) convertView.getTag(R.layout.general_item); 
		}
		convertView.setTag(R.layout.general_item);
		@SuppressWarnings("static-access")
		final ServiceBean serviceBean = mDatas.get(position);
		// The last position is the add tile: a fixed icon and the label "添加" (add), ignoring the
		// bean's own title and image.
		if (position == mDatas.size() - 1) { 
			holder.iconImg.setImageResource(R.drawable.add_btn_pressed); 
			holder.nameTxt.setText("添加");

		} else {
			// A non-empty URL loads the icon through the application's shared async loader.
			// getImgurl must not return null here.
			if (serviceBean.getImgurl().length() > 0) {
				YidongApplication.AsyncImageLoader
				.ShowViews(serviceBean.getImgurl(), holder.iconImg); 
				} else {
					// Positions past 29 wrap around: position 34 uses 34 % 30 = 4, which is
					// local_5.
					if (position < imgs.length) {
						holder.iconImg.setImageResource(imgs[position]);
					} else {
						holder.iconImg.setImageResource(imgs[position % 30]);   
				}
			}
			holder.nameTxt.setText(serviceBean.getTitle()); 
		}

		// The default long press enters edit mode. notifyDataSetChanged makes the list rebind its
		// rows so they pick up the new flag.
		convertView.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				mStartShake = true;
				notifyDataSetChanged();  
				return true;
			}
		});

		// In edit mode the long-press listener is replaced, so a second long press leaves edit
		// mode.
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
			// Request code passed to startActivityForResult; the hosting activity's
			// onActivityResult receives it back.
			private int REQUEST_CODE = 0;

			@Override
			public void onClick(View v) { 
				
				// In edit mode a tap deletes instead of navigating. The uid and ukey of the
				// signed-in user identify the account for the request.
				if (mStartShake == true) {
					if (null != YidongApplication.App.getCurrentBean()) {
						getSubscribe(mHandler,
								YidongApplication.App.getCurrentBean().getUid(),
								YidongApplication.App.getCurrentBean().getUkey(),
								serviceBean.getId_N(),// 服务编号
								"DELETE"
								);
					} else {
						// With no current user, opens LandActivity and passes the bean, with
						// LifeServiceActivity named as the "flag" and "login_success_activity"
						// extras.
						Toast.makeText(mContext, "请先登陆", Toast.LENGTH_SHORT)
								.show();
						final Intent intent = new Intent(mContext,
								LandActivity.class);
						intent.putExtra("flag",
								LifeServiceActivity.class.getName());
						intent.putExtra("bean", serviceBean);
						intent.putExtra("login_success_activity",
								LifeServiceActivity.class.getName());
						mContext.startActivity(intent);
					}
				} else {
					// The add tile opens LifeServiceActivity for a result with "sate" set to "1"
					// and position 0. mContext is cast to Activity, so the adapter must be built
					// with an Activity context.
					if (position == mDatas.size() - 1) {	
						if (null != YidongApplication.App.getCurrentBean()) {
						Intent intent = new Intent(mContext,
								LifeServiceActivity.class);
						intent.putExtra("sate", "1");
						intent.putExtra("position", 0);
						((Activity) mContext).startActivityForResult(intent,
								REQUEST_CODE);
					} else {
						Toast.makeText(mContext, "请先登陆", Toast.LENGTH_LONG)
								.show();
						final Intent intent = new Intent(mContext,
								LandActivity.class);
						intent.putExtra("flag",
								LifeServiceActivity.class.getName());
						intent.putExtra("bean", serviceBean);
						intent.putExtra("login_success_activity",
								LifeServiceActivity.class.getName());
						mContext.startActivity(intent);
					} 
				} else {
					// Any other tile opens its link in MyWebViewActivity with the zoom-in/zoom-out
					// transition, passing the title and image URL along.
					Intent intent = new Intent(mContext,
							MyWebViewActivity.class);  
					intent.putExtra("ZXing_Result", serviceBean.getLink());
					intent.putExtra("titlename", serviceBean.getTitle());
					intent.putExtra("img", serviceBean.getImgurl());
					((Activity) mContext).startActivity(intent);
					((Activity) mContext).overridePendingTransition(
							R.anim.zoomin, R.anim.zoomout);
				}
			}
		}
	});
		return convertView;
	} 

	
	/**
	 * Rocks a view without end: mra swings from +degree to -degree; when it ends, mrb swings back
	 * and then restarts mra, for as long as mStartShake holds. Clearing the flag lets the current
	 * swing finish and stops the loop.
	 */
	private void shakeAnimation(final View v) {

		// The post-increment uses the old value: the first call gets 0 (1.8 degrees), the third
		// gets 2 (2.0 degrees), and the sixth is back to 0.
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
		// The pivot is in pixels relative to the view, scaled by mDensity; at 1.0 it is (40, 60).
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
				// reset rewinds the finished animation so it can be started again by the other
				// one's end callback.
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

	// 收藏服务
	public void getSubscribe(Handler handler, String uid, String ukey,
			String eventid, String action) {

		// Uses the adapter's own mContext and mHandler with the fixed arguments 1 and 69; the
		// result is delivered to that handler. The tap in edit mode passes "DELETE" as the action.
		HttpInterface.getSubscribe(mContext, mHandler, 1, 69, uid, ukey,
				eventid, action); 

	}
}
