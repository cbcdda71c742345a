/*
 * Binds ServiceBean items to a GridView of service icons. Each cell shows a title and either a
 * remote image or a bundled drawable chosen by position. getCount can cap the list at a number of
 * rows, so only the first rows-times-columns items appear. A bean's add tag decides what a click
 * does: tagged cells send a subscribe request through HttpInterface, or send the user to
 * LandActivity when nobody is logged in, while untagged cells open the bean's link in
 * MyWebViewActivity. The static holder and the mStartShake flag are rewritten on every bind, so
 * they reflect the cell bound most recently.
 */
package com.yd.ydjidongjiaoyu.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.BaseAdapter;
import android.widget.GridView;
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
import com.yd.ydjidongjiaoyu.tools.MyUtil;

import java.util.ArrayList;

public class ChildServiceAdapter extends BaseAdapter {
	/**
	 * Number of grid rows to show; zero or less means every item is shown.
	 */
	private int mShowRows;
	private ArrayList<ServiceBean> mDatas = new ArrayList<ServiceBean>();
	private Context mContext;
	private GridView mGridView;
	/**
	 * Set from the add tag of whichever cell getView bound last; the shake listeners keep swinging
	 * only while it is true.
	 */
	private boolean mStartShake = false;
	private final float DEGREE_0 = 1.8f;
	private final float DEGREE_1 = -2.0f;
	private final float DEGREE_2 = 2.0f;
	private final float DEGREE_3 = -1.5f;
	private final float DEGREE_4 = 1.5f;
	private final int ANIMATION_DURATION = 80;
	/**
	 * Static, so it is shared by every adapter instance and overwritten by each getView call.
	 */
	static Holder holder;
	private LayoutInflater inflater;
	private final int ICON_WIDTH = 80;
	private final int ICON_HEIGHT = 120;
	private float mDensity = 1;

	public ArrayList<ServiceBean> getmDatas() {
		return mDatas;
	}

	public void setmDatas(ArrayList<ServiceBean> mDatas) {
		this.mDatas = mDatas;
	}

	/**
	 * Sets the add tag on every bean in place and returns the same list, so a whole list switches
	 * between add mode and normal mode in one call.
	 */
	public static ArrayList<ServiceBean> setAddTag(boolean isAdd,
			ArrayList<ServiceBean> mDatas) {
		for (int i = 0; i < mDatas.size(); i++) {
			mDatas.get(i).setAddTag(isAdd);

		}

		return mDatas;
	}

	private Handler mHandler;

	/**
	 * The context must be an Activity, since click handlers cast it to start or finish screens;
	 * the grid is kept so its column count can be read.
	 */
	public ChildServiceAdapter(Context context, Handler mHandler,
			GridView gridView) {
		this.mHandler = mHandler;
		mContext = context;
		mGridView = gridView;

	}

	public void setShowRows(int showRows) {
		this.mShowRows = showRows;
	}

	public int getShowRows() {
		return mShowRows;
	}

	/**
	 * Caps the item count at mShowRows full rows: 2 rows in a 4-column grid give 8, and a list of
	 * 5 beans then gives 5. Before Honeycomb the grid's column count is not read, so 3 columns are
	 * assumed.
	 */
	@Override
	public int getCount() {
		int num = 0;
		if (mDatas != null) {
			if (mShowRows <= 0) {
				num = mDatas.size();
			} else {

				if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
					num = mShowRows * 3;
				} else {

					num = mShowRows * mGridView.getNumColumns();
				}
			}
		}
		if (num > mDatas.size()) {
			num = mDatas.size();
		}
		return num;
	}

	@Override
	public Object getItem(int position) {
		return mDatas.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	private int mCount = 0;

	/**
	 * Returns the holder of the cell last bound or inflated, or null before any cell exists.
	 */
	public static Holder getHolder() {
		if (holder != null) {
			return holder;
		} else {
			return null;
		}

	}

	/**
	 * Null is ignored, so an existing holder is never cleared here.
	 */
	public static void setHolder(Holder mholder) {
		if (mholder != null) {
			holder = mholder;
		}
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// Reuses the tagged holder of a recycled cell; otherwise inflates service_item and caches
		// its views in a new holder.
		if (convertView != null && convertView.getTag() != null)
			holder = (Holder) convertView.getTag();
		else {
			holder = new Holder();
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.service_item, null);
			holder.nameTxt = (TextView) convertView.findViewById(R.id.tv_name);
			holder.iconImg = (ImageView) convertView.findViewById(R.id.iv_icon);// 桌面图标
			holder.add = (ImageView) convertView.findViewById(R.id.add);
			holder.mainItemBackGd = (RelativeLayout) convertView
					.findViewById(R.id.gv1);

			holder.mainItemBackGd.setVisibility(View.VISIBLE);

			convertView.setTag(holder);
			setHolder(holder);
		}

		final ServiceBean serviceBean = mDatas.get(position);
		// Beans with an empty image URL get a bundled drawable; positions past the 30 drawables
		// wrap around, so position 31 shows imgs[1].
		if (serviceBean.getImgurl().equals("")) {
			if (position < imgs.length) {
				holder.iconImg.setImageResource(imgs[position]);
			} else {
				holder.iconImg.setImageResource(imgs[position % 30]);
			}

		} else {
			YidongApplication.AsyncImageLoader.ShowView(
					serviceBean.getImgurl(), holder.iconImg);

		}
		// Question marks and opening parentheses are stripped from the title before it is shown.
		holder.nameTxt.setText(serviceBean.getTitle().replace("?", "")
				.replace("(", ""));

		// Each bind sets a fresh click listener, because a recycled cell still carries the
		// listener for the bean it showed before.
		if (serviceBean.isAddTag()) {

			mStartShake = true;

			holder.add.setVisibility(View.VISIBLE);
			convertView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (!MyUtil.checkNet(mContext)) {
						Toast.makeText(mContext, "网络不给力，请检查网络", Toast.LENGTH_LONG).show();
					} else {
						// With a logged-in user, the subscribe request carries that user's uid and
						// ukey, the bean's id and the action ADD.
						if (YidongApplication.App.getCurrentBean() != null) {
							getSubscribe(mHandler, YidongApplication.App
									.getCurrentBean().getUid(), YidongApplication.App
									.getCurrentBean().getUkey(), serviceBean
									.getId_N(), "ADD");
						} else {
							// Without a login, the bean and the screen to return to are passed to
							// LandActivity, and the current Activity is finished.
							Toast.makeText(mContext, "请先登陆", Toast.LENGTH_LONG).show();
							Intent intent = new Intent(mContext,
									LandActivity.class);
							intent.putExtra("flag",
									LifeServiceActivity.class.getName());
							intent.putExtra("bean", serviceBean);
							intent.putExtra("login_success_activity",
									LifeServiceActivity.class.getName());
							mContext.startActivity(intent);
							((Activity) mContext).finish();
						}
					}

				}
			});
		} else {
			holder.add.setVisibility(View.GONE);
			mStartShake = false;
			convertView.setOnClickListener(new View.OnClickListener() {
				Intent intent = null;

				@Override
				public void onClick(View v) {
					// The bean's link travels under the ZXing_Result key, together with its title
					// and image URL, to the web view screen.
					intent = new Intent(mContext, MyWebViewActivity.class);
					intent.putExtra("ZXing_Result", serviceBean.getLink());
					intent.putExtra("titlename", serviceBean.getTitle());
					intent.putExtra("img", serviceBean.getImgurl());
					((Activity) mContext).startActivity(intent);
					((Activity) mContext).overridePendingTransition(
							R.anim.zoomin, R.anim.zoomout);
				}
			});
		}

		return convertView;
	}

	/**
	 * Thirty bundled icons, indexed by item position in getView.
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
			R.drawable.local_30 };

	private int borderVlaue = 3;

	/**
	 * 控制RelativeLayout抖动
	 * 
	 * @param v
	 */
	private void shakeAnimation(final View v) {
		// mCount cycles through 0 to 4 across calls, so neighbouring views get different tilt
		// angles.
		int c = mCount++ % 5;
		float rotate;
		if (c == 0) {
			rotate = DEGREE_0;
		} else if (c == 1) {
			rotate = DEGREE_1;
		} else if (c == 2) {
			rotate = DEGREE_2;
		} else if (c == 3) {
			rotate = DEGREE_3;
		} else {
			rotate = DEGREE_4;
		}
		// Two 80 ms rotations swing between +rotate and -rotate around a pivot at half the icon
		// size, scaled by mDensity.
		final RotateAnimation mra = new RotateAnimation(rotate, -rotate, mDensity
				* ICON_WIDTH / 2, mDensity * ICON_HEIGHT / 2);
		final RotateAnimation mrb = new RotateAnimation(-rotate, rotate, mDensity
				* ICON_WIDTH / 2, mDensity * ICON_HEIGHT / 2);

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
				// When the first swing ends, it starts the second, but only while mStartShake is
				// true.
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
					// The second swing restarts the first only while isShowAnimal is still false,
					// and then sets it, so this happens once per adapter.
					if (!isShowAnimal) {
						isShowAnimal = true;
						mrb.reset();
						v.startAnimation(mra);
					}
				}
			}
		});
		v.startAnimation(mra);
	}

	private boolean isShowAnimal = false;

	/**
	 * Forwards the subscription to HttpInterface using the adapter's own mHandler, along with the
	 * caller's uid, ukey, event id and action.
	 */
	public void getSubscribe(Handler handler, String uid, String ukey,
			String eventid, String action) {

		HttpInterface.getSubscribe(mContext, mHandler, 1, 68, uid, ukey,
				eventid, action);
	}

	/**
	 * View references of one grid cell, stored as the cell's tag for reuse.
	 */
	public class Holder {
		public TextView nameTxt;
		public ImageView iconImg;
		public ImageView add;
		RelativeLayout mainItemBackGd;
		LinearLayout mainItemBackGd1;
	}
}
