/*
 * Shows a grid of service tiles from mDatas, and the final entry always renders as an "添加" tile
 * that opens LifeServiceAddActivity for a result. getView binds each tile's icon and title and
 * installs its click and long-click listeners. A long click flips the shared mStartShake flag and
 * calls notifyDataSetChanged, so every tile is rebound with its delete icon shown or hidden. While
 * the flag is set, a click sends a DELETE request through HttpInterface with the tile's id, or
 * sends the user to login when there is no current user bean. The host fills mDatas and must pass
 * an Activity as the context, because clicks cast it to Activity.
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

import com.yd.ydjidongjiaoyu.activity.LifeServiceActivity;
import com.yd.ydjidongjiaoyu.activity.LifeServiceAddActivity;
import com.yd.ydjidongjiaoyu.activity.LoginNewActivity;
import com.yd.ydjidongjiaoyu.activity.MyWebViewActivity;
import com.yd.ydjidongjiaoyu.activity.R;
import com.yd.ydjidongjiaoyu.beans.ServiceBean;
import com.yd.ydjidongjiaoyu.http.HttpInterface;
import com.yd.ydjidongjiaoyu.model.YidongApplication;

import java.util.ArrayList;

/**
 * 我的应用界面
 */
public class CustomAdapter extends BaseAdapter {
    /**
     * Request code passed to startActivityForResult when the add tile is tapped, so the hosting
     * Activity gets the result in onActivityResult under this code.
     */
    protected static final int REQUEST_CODE = 0;
    /**
     * Backing list filled by the caller. The last element is shown as the add tile whatever its
     * fields hold, but getView still fetches it, so it must be a real ServiceBean.
     */
    public ArrayList<ServiceBean> mDatas = new ArrayList<ServiceBean>();
    /**
     * Set to the delete icon found when an item view is inflated; getView shows it in delete mode
     * and hides it otherwise.
     */
    private ImageView mDelete;
    /**
     * 标志每个应用是否出现删除按钮
     */
    private boolean mStartShake = false;

    // 晃动效果参数,顺时针逆时针交替旋转,角度越小晃得越慢
    private final float DEGREE_0 = 1.8f;
    private final float DEGREE_1 = -2f;
    private final float DEGREE_2 = 2f;
    private final float DEGREE_3 = -1.5f;
    private final float DEGREE_4 = 1.5f;

    // 单次晃动时间
    private final int ANIMATION_DURATION = 80;

    // 标准图标长宽
    private final int ICON_WIDTH = 80;
    private final int ICON_HEIGHT = 120;

    private float mDensity = 1.0f;

    private Context mContext;

    private int borderVlaue = 3;

    // 晃动特效计数器
    private int mCount = 0;

    // 默认图标资源
    private int[] imgs = new int[]{R.drawable.local_1, R.drawable.local_2,
            R.drawable.local_3, R.drawable.local_4, R.drawable.local_5,
            R.drawable.local_6, R.drawable.local_7, R.drawable.local_8,
            R.drawable.local_9, R.drawable.local_10, R.drawable.local_11,
            R.drawable.local_12, R.drawable.local_13, R.drawable.local_14,
            R.drawable.local_15, R.drawable.local_16, R.drawable.local_17,
            R.drawable.local_18, R.drawable.local_19, R.drawable.local_20,
            R.drawable.local_21, R.drawable.local_22, R.drawable.local_23,
            R.drawable.local_24, R.drawable.local_25, R.drawable.local_26,
            R.drawable.local_27, R.drawable.local_28, R.drawable.local_29,
            R.drawable.local_30};
    /**
     * Handler passed unchanged to HttpInterface.PostLifeExtinfo with each delete request.
     */
    private Handler mHandler;
    private CommonChildAdapter adapter2;

    public void setAdapter2(CommonChildAdapter adapter2) {
        this.adapter2 = adapter2;
    }

    public CustomAdapter(Context context, Handler handler) {
        mContext = context;
        this.mHandler = handler;
    }

    public CustomAdapter(Context context, Handler handler, CommonChildAdapter adapter2) {
        mContext = context;
        this.mHandler = handler;
        this.adapter2 = adapter2;
    }

    /**
     * The count includes the trailing add tile, so a list of n beans shows n-1 services plus the
     * add tile, and an empty list shows nothing.
     */
    public int getCount() {
        return mDatas.size();
    }

    public Object getItem(int position) {
        return mDatas.get(position);
    }

    /**
     * The position itself serves as the id.
     */
    public long getItemId(int id) {
        return id;
    }

    /**
     * Builds or reuses an item view, then binds it: the last position becomes the add tile and the
     * others show a title and an icon. The click and long-click listeners are set again on every
     * bind, so they capture the current position and bean.
     */
    public View getView(final int position, View convertView, ViewGroup parent) {
        Holder holder;
        if (convertView != null
                && convertView.getTag(R.layout.general_item) != null) {
            holder = (Holder) convertView.getTag(R.layout.general_item);
        } else {
            holder = new Holder();
            convertView = LayoutInflater.from(mContext).inflate(
                    R.layout.general_item, null);
            holder.nameTxt = (TextView) convertView.findViewById(R.id.tv_name);
            holder.iconImg = (ImageView) convertView.findViewById(R.id.iv_icon);
            mDelete = ((ImageView) convertView.findViewById(R.id.delete));
            holder.mainItemBackGd = ((RelativeLayout) convertView
                    .findViewById(R.id.gv1));
            // The background layout is made visible on every newly inflated view.
            holder.mainItemBackGd.setVisibility(RelativeLayout.VISIBLE);

            convertView.setTag(R.layout.general_item);
        }

        convertView.setTag(R.layout.general_item);
        final ServiceBean serviceBean = mDatas.get(position);
        // The add tile is chosen by position alone: with 5 beans, position 4 shows add_btn_pressed
        // and "添加".
        if (position == mDatas.size() - 1) {
            holder.iconImg.setImageResource(R.drawable.add_btn_pressed);
            holder.nameTxt.setText("添加");
        } else {
            // A non-empty image URL is loaded asynchronously into the icon, and an empty one falls
            // back to a bundled drawable chosen by position; getImgurl must not return null here.
            if (serviceBean.getImgurl().length() > 0) {
                YidongApplication.AsyncImageLoader.ShowViews(serviceBean.getImgurl(), holder.iconImg);
            } else {
                // imgs holds 30 drawables, so positions past the end wrap around: position 34
                // gives 34 % 30 = 4, which is local_5.
                if (position < imgs.length)
                    holder.iconImg.setImageResource(imgs[position]);
                else
                    holder.iconImg.setImageResource(imgs[position % 30]);
            }
            holder.nameTxt.setText(serviceBean.getTitle());
        }
        // 长按每个item,全部item都开始晃动,并且出现删除按钮
        convertView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                // 开始晃动
                mStartShake = true;

                // 调用getView，刷新item
                notifyDataSetChanged();

                // Returning true consumes the long press, so the click listener does not also fire
                // for the same touch.
                return true;
            }
        });

        // In delete mode the long-click listener set above is replaced with one that clears the
        // flag, so a second long press puts every tile back to normal.
        if (mStartShake) {
            mDelete.setVisibility(View.VISIBLE);

            // 再次长按,获得正常状态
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

                // The same tap either removes the service or opens it, depending on the mode flag
                // read at click time.
                if (mStartShake) {
                    Intent intent = null;
                    // Deleting needs a logged-in user. The request carries the app id, the token,
                    // the tile's title and id, the current user's uid and ukey, and "DELETE" as
                    // the action.
                    if (YidongApplication.App.getCurrentBean() != null) {
                        HttpInterface.PostLifeExtinfo(mContext, mHandler,
                                1, 69,
                                YidongApplication.App.getAppid(), YidongApplication.App.getToken(),
                                serviceBean.getTitle(), "", "", serviceBean.getId_N(), "DELETE",
                                YidongApplication.App.getCurrentBean().getUid(),
                                YidongApplication.App.getCurrentBean().getUkey(), "");
                    } else {
                        // With no current user, shows a login prompt and opens LoginNewActivity
                        // with the bean and with LifeServiceActivity's class name under both
                        // "flag" and "login_success_activity".
                        Toast.makeText(mContext, "请先登陆", Toast.LENGTH_SHORT).show();
                        intent = new Intent(mContext, LoginNewActivity.class);
                        intent.putExtra("flag", LifeServiceActivity.class.getName());
                        intent.putExtra("bean", serviceBean);
                        intent.putExtra("login_success_activity", LifeServiceActivity.class.getName());
                        mContext.startActivity(intent);
                    }
                } else {
                    // Outside delete mode the add tile starts LifeServiceAddActivity for a result
                    // with REQUEST_CODE. Every other tile opens MyWebViewActivity with its URL,
                    // title and image URL, then applies the zoom transition.
                    if (position == mDatas.size() - 1) {
                        Intent intent2 = new Intent(mContext, LifeServiceAddActivity.class);
                        ((Activity) mContext).startActivityForResult(intent2, REQUEST_CODE);
                    } else {
                        Intent intent = new Intent(mContext, MyWebViewActivity.class);
                        intent.putExtra("ZXing_Result", serviceBean.getUrl());
                        intent.putExtra("titlename", serviceBean.getTitle());
                        intent.putExtra("img", serviceBean.getImgurl());
                        ((Activity) mContext).startActivity(intent);
                        ((Activity) mContext).overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
                    }
                }
            }
        });

        return convertView;
    }

    /**
     * 图标晃动算法
     */
    private void shakeAnimation(View v) {

        float rotate = 0;

        // 交替取5个不同角度
        int c = mCount++ % 5;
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

        final RotateAnimation mra = new RotateAnimation(rotate, -rotate,
                mDensity * ICON_WIDTH / 2, mDensity * ICON_HEIGHT / 2);
        final RotateAnimation mrb = new RotateAnimation(-rotate, rotate,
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
     * View references found once per inflated item view, so rebinding does not repeat
     * findViewById.
     */
    class Holder {
        ImageView iconImg;
        TextView nameTxt;
        LinearLayout mainItemBackGd1;
        RelativeLayout mainItemBackGd;
        ImageView add;
    }

}
