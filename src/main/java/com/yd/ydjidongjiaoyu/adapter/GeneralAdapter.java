/*
 * Backs a grid of service tiles from mDatas. The last entry is always drawn as an "add" tile;
 * every other tile shows a remote image, or one of thirty bundled icons when the bean has no image
 * URL. A long press on any tile flips the shared mStartShake flag and calls notifyDataSetChanged,
 * so every visible tile is rebuilt in the new mode. In that mode the delete marker is shown and a
 * tap sends a DELETE subscription request through HttpInterface for the tapped service. Outside
 * it, a tap opens the service's link in MyWebViewActivity, or, on the add tile, opens
 * LifeServiceActivity. Taps that need a user send the user to LandActivity when no current user is
 * set.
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

public class GeneralAdapter extends BaseAdapter {
	/**
	 * Public and filled from outside the adapter; the last element is reserved for the add tile,
	 * so its own title and image are never shown.
	 */
	public ArrayList<ServiceBean> mDatas = new ArrayList<ServiceBean>();
	/**
	 * Edit mode flag shared by all rows; it is read both while binding and inside the click
	 * handler, so a tap is judged by the mode at tap time, not at bind time.
	 */
	private boolean mStartShake = false;
	private Context mContext;
	/**
	 * Passed on to HttpInterface.getSubscribe as the handler for the subscription request.
	 */
	private Handler mHandler;
	/** 晃动的旋转角度 */
	private final float DEGREE_0 = 1.8f;
	private final float DEGREE_1 = -2.0f;
	private final float DEGREE_2 = 2.0f;
	private final float DEGREE_3 = -1.5f;
	private final float DEGREE_4 = 1.5f;
	/** 动画执行时间间隔 */
	private final int ANIMATION_DURATION = 80;
	/** 图标浮动的宽度 */
	private final int ICON_WIDTH = 80;
	/** 图标浮动的高度 */
	private final int ICON_HEIGHT = 120;
	/** 屏幕密度 */
	private float mDensity = 1.0f;
	private int borderVlaue = 3;
	/** 计数器 */
	private int mCount = 0;
	private ImageView mDelete;

	/**
	 * Leaves adapter2 null until setAdapter2 is called.
	 */
	public GeneralAdapter(Context context, Handler mHandler) {
		this.mContext = context;
		this.mHandler=mHandler;
	}

	private CommonChildAdapter adapter2;

	public void setAdapter2(CommonChildAdapter adapter2) {
		this.adapter2 = adapter2;
	}

	/**
	 * Same as the two-argument constructor, but also stores the child adapter in one step.
	 */
	public GeneralAdapter(Context mContext, Handler mHandler2,
			CommonChildAdapter commonAdapter) {
		this.mContext = mContext;
		this.mHandler=mHandler2;
		this.adapter2=commonAdapter;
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

	/**
	 * Only iconImg, nameTxt and mainItemBackGd are filled by getView; add and mainItemBackGd1 stay
	 * null.
	 */
	class Holder {
		 RelativeLayout mainItemBackGd;
	      LinearLayout  mainItemBackGd1;

		ImageView iconImg;
		ImageView add;
		TextView nameTxt;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		Holder holder;
		// A fresh row is inflated and its holder filled here; the delete marker is looked up into
		// the adapter field mDelete rather than into the holder.
		if (convertView == null || (convertView.getTag(R.layout.general_item) == null)) {
			holder = new Holder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.general_item, null);
			holder.nameTxt = (TextView) convertView.findViewById(R.id.tv_name);
			holder.iconImg = (ImageView) convertView.findViewById(R.id.iv_icon);
			mDelete = (ImageView) convertView.findViewById(R.id.delete);
			holder.mainItemBackGd = (RelativeLayout) convertView.findViewById(R.id.gv1);
			holder.mainItemBackGd.setVisibility(View.VISIBLE);
			convertView.setTag(R.layout.general_item);
		} else {
			holder = (Holder) convertView.getTag(R.layout.general_item);
		}
		convertView.setTag(R.layout.general_item);
		final ServiceBean serviceBean = mDatas.get(position);
		// The last position is the add tile: with four beans, position 3 shows the add icon and
		// the 添加 label, while positions 0 to 2 show service data.
		if (position == mDatas.size()-1) {
			holder.iconImg.setBackgroundResource(R.drawable.add_btn_pressed);
			holder.nameTxt.setText("添加");
		} else {
			// A non-empty image URL is loaded asynchronously; otherwise a bundled icon is picked
			// by position.
			if(serviceBean.getImgurl().length()>0){
				YidongApplication.AsyncImageLoader.ShowViews(serviceBean.getImgurl(), holder.iconImg);
			}else{
				if(position<imgs.length){
					holder.iconImg.setBackgroundResource(imgs[position]);
				}else{
					// Wraps around the thirty bundled icons: position 30 uses index 0 and position
					// 31 uses index 1, i.e. local_2.
					int imgid=position%30;
					holder.iconImg.setBackgroundResource(imgs[imgid]);
				}
			}
			holder.nameTxt.setText(serviceBean.getTitle());
		}
		// 长按进入晃动模式
		convertView.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				mStartShake = true;
				notifyDataSetChanged();
				// Returning true consumes the long press, so the row's click listener does not
				// also fire.
				return true;
			}
		});

		// In edit mode the listener set just above is replaced, so a second long press leaves edit
		// mode; both listeners are set again on every bind, so each row toggles in the direction
		// that matches the current mode.
		if (mStartShake) {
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
				if (mStartShake) {
					if(YidongApplication.App.getCurrentBean()!=null){
						getSubscribe(mHandler, YidongApplication.App.getCurrentBean().getUid(), YidongApplication.App.getCurrentBean().getUkey(), serviceBean.getId_N(), "DELETE");
					}else{
						Toast.makeText(mContext, "请先登陆", Toast.LENGTH_SHORT).show();
						// Without a current user, nothing is deleted; the login screen opens with
						// the bean and LifeServiceActivity as the return target.
						Intent intent=new Intent(mContext, LandActivity.class);
						intent.putExtra("flag", LifeServiceActivity.class.getName());
						intent.putExtra("bean", serviceBean);
						intent.putExtra("login_success_activity", LifeServiceActivity.class.getName());
						mContext.startActivity(intent);
					}
				} else {
					// Normal mode on the add tile: a logged-in user goes to LifeServiceActivity
					// with sate "1" and position 0.
					if (position == mDatas.size()-1) {
                      if(YidongApplication.App.getCurrentBean()!=null){
                    	  Intent intent=new Intent(mContext, LifeServiceActivity.class);
      					intent.putExtra("sate", "1");
      					intent.putExtra("position", 0);
      					mContext.startActivity(intent);
                      }else{
                    	  Toast.makeText(mContext, "请先登陆", Toast.LENGTH_LONG).show();
  						Intent intent=new Intent(mContext, LandActivity.class);
  						intent.putExtra("flag", LifeServiceActivity.class.getName());
  						intent.putExtra("bean", serviceBean);
  						intent.putExtra("login_success_activity", LifeServiceActivity.class.getName());
  						mContext.startActivity(intent);
                      }
					} else {
						 // Any other tile opens its link in the web view; mContext must be an
						 // Activity, because it is cast both to start the screen and to apply the
						 // zoom transition.
						 Intent gotovirw = new Intent(mContext, MyWebViewActivity.class);
					        gotovirw.putExtra("ZXing_Result", serviceBean.getLink());
					        gotovirw.putExtra("titlename",serviceBean.getTitle());
					        gotovirw.putExtra("img",serviceBean.getImgurl());
					        ((Activity) mContext).startActivity(gotovirw);
					        ((Activity) mContext)
					                .overridePendingTransition(R.anim.zoomin, R.anim.zoomout);// 显示动画
					}
				}
			}
		});
		return convertView;
	}

	
	
	/**
	 * 晃动效果，mStartShake 为 true 时来回旋转
	 * 
	 * @param v
	 */
	private void shakeAnimation(final View v) {
		int c = mCount++ % 5;
		float rotate = 0;
		if (c == 0)
			rotate = DEGREE_0;
		else if (c == 1)
			rotate = DEGREE_1;
		else if (c == 2)
			rotate = DEGREE_2;
		else if (c == 3)
			rotate = DEGREE_3;
		else
			rotate = DEGREE_4;

		// 逆时针→顺时针
		final RotateAnimation mra = new RotateAnimation(rotate, -rotate, ICON_WIDTH * mDensity / 2, ICON_HEIGHT * mDensity / 2);
		// 顺时针→逆时针
		final RotateAnimation mrb = new RotateAnimation(-rotate, rotate, ICON_WIDTH * mDensity / 2, ICON_HEIGHT * mDensity / 2);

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
	 * Thirty fallback icons, indexed by position and wrapping at 30 for longer lists.
	 */
	private int[] imgs=new int[]{R.drawable.local_1,R.drawable.local_2,R.drawable.local_3,
			R.drawable.local_4,R.drawable.local_5,R.drawable.local_6,R.drawable.local_7,R.drawable.local_8,
			R.drawable.local_9,R.drawable.local_10,R.drawable.local_11,R.drawable.local_12,R.drawable.local_13,
			R.drawable.local_14,R.drawable.local_15,R.drawable.local_16,R.drawable.local_17,R.drawable.local_18,
			R.drawable.local_19,R.drawable.local_20,R.drawable.local_21,R.drawable.local_22,R.drawable.local_23,
			R.drawable.local_24,R.drawable.local_25,R.drawable.local_26,R.drawable.local_27,R.drawable.local_28,
			R.drawable.local_29,R.drawable.local_30};

	// 添加或取消订阅
	public void getSubscribe(Handler handler, String uid, String ukey, String eventid, String action) {
		// Forwards to HttpInterface.getSubscribe with the adapter's mHandler and the fixed codes 1
		// and 69; action selects the operation, e.g. DELETE from edit mode.
		HttpInterface.getSubscribe(mContext, mHandler, 1, 69, uid, ukey, eventid, action);
	}

}
