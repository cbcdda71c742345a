/*
 * Fills a list of nearby group posts from GroupListBean items. Each item gets one row showing a
 * shortened title, the group name, the reply count, the author, the content and an optional
 * picture loaded through the application's async image loader. The backing list and the
 * CircleBeans value are static, so every instance of the adapter shares them. Each row has two tap
 * targets: the group-name label opens that group's post list, and the rest of the row opens the
 * post detail. Both then call removeSuspend on the hosting LocalActivity.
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

import com.yd.ydjidongjiaoyu.activity.CircleDetailActivity;
import com.yd.ydjidongjiaoyu.activity.GroupListActivity;
import com.yd.ydjidongjiaoyu.activity.LocalActivity;
import com.yd.ydjidongjiaoyu.activity.R;
import com.yd.ydjidongjiaoyu.beans.CircleBeans;
import com.yd.ydjidongjiaoyu.beans.CustomerNavigationBean;
import com.yd.ydjidongjiaoyu.beans.GroupListBean;
import com.yd.ydjidongjiaoyu.model.YidongApplication;

import java.util.ArrayList;

/**
 * 附近会议adapter
 */
public class LocalCircleAdapter extends BaseAdapter {

    private Context mContext;
    private static Handler mHandler;

    public String getCat_title() {
        return cat_title;
    }
    /**
     * Static, so setCirclebean on any instance changes the value that getCirclebean returns for
     * all instances.
     */
    private static CircleBeans circlebean;
    public static CircleBeans getCirclebean() {
        return circlebean;
    }

    public void setCirclebean(CircleBeans circlebean) {
        this.circlebean = circlebean;
    }

    public void setCat_title(String cat_title) {
        this.cat_title = cat_title;
    }
    private ImageView mZambia;
    private GroupListBean bean;
    private String cat_title;

    /**
     * The context must be a LocalActivity, because both click handlers cast it to call
     * removeSuspend; any other context throws ClassCastException on the first tap.
     */
    public LocalCircleAdapter(Context context) {
        mContext = context;
    }

    /**
     * Static and shared by every instance, so setmDatas swaps the reference for all of them, and
     * getCount and getView read whichever list is current.
     */
    public static ArrayList<GroupListBean> mDatas = new ArrayList<GroupListBean>();
private  CustomerNavigationBean currentNavigaiton;
    public ArrayList<GroupListBean> getmDatas() {
        return mDatas;
    }

    public void setmDatas(ArrayList<GroupListBean> mDatas) {
        this.mDatas = mDatas;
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
    public long getItemId(int id) {
        return id;
    }

    @Override
    public View getView(final int index, View view, ViewGroup arg2) {
        ViewHolder holder;
        if (view != null && view.getTag(R.layout.loccal_item_circle) != null) {
            holder = (ViewHolder) view.getTag(R.layout.loccal_item_circle);
        } else {
            holder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(
                    R.layout.loccal_item_circle, null);
            holder.topImg = (ImageView) view.findViewById(R.id.iv_chat);
            holder.tv_huati = (TextView) view.findViewById(R.id.chat_text);
            holder.tv_time = (TextView) view.findViewById(R.id.replies);
            holder.tv_name = (TextView) view.findViewById(R.id.name);
            holder.cat = (TextView) view.findViewById(R.id.cat);
            holder.info_text = (TextView) view.findViewById(R.id.info_text);

            view.setTag(R.layout.loccal_item_circle);
        }
        final GroupListBean bean = mDatas.get(index);
        // Titles longer than 13 characters are cut to their first 12 plus an ellipsis: a
        // 20-character title shows 12 characters then "...", while a 13-character title is shown
        // whole.
        if(bean.getTitle().length()>13){
            holder.tv_huati.setText(bean.getTitle().substring(0, 12)+"...");
        }else{
            holder.tv_huati.setText(bean.getTitle());
        }
        holder.cat.setText(bean.getGroupsname());
        holder.tv_time.setText("回帖：" + bean.getNumber());
        holder.tv_name.setText(bean.getUsername());
        holder.info_text.setText(bean.getContent());
        // A non-empty picture URL is handed to the async loader to fill the top image, and an
        // empty one hides the image view. getPicture1 must not return null, since length() is
        // called on it directly.
        if (bean.getPicture1().length()>0&&!bean.getPicture1().equals("")) {
            YidongApplication.AsyncImageLoader.ShowView(bean.getPicture1(), holder.topImg);
        }else{
            holder.topImg.setVisibility(View.GONE);
        }
        // Tapping the group label opens GroupListActivity for the post's gid. It passes the group
        // name as the screen title and the application's forum data as a serializable extra.
        holder.cat.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext,GroupListActivity.class);
                Bundle b=new Bundle();
                b.putSerializable("data", YidongApplication.App.getForum());
                intent.putExtra("gid", bean.getGid());
                intent.putExtra("titlename", bean.getGroupsname());
                intent.putExtras(b);
                mContext.startActivity(intent);
                ((LocalActivity) mContext).removeSuspend();
            }
        });
        // Tapping anywhere else on the row opens CircleDetailActivity with the post id and gid,
        // plus the adapter's currentNavigaiton under "cBean".
        view.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext,
                        CircleDetailActivity.class);
                Bundle b=new Bundle();
                b.putSerializable("id", bean.getId());
                intent.putExtra("gid", bean.getGid());
                b.putSerializable("cBean", currentNavigaiton);
                intent.putExtras(b);
                mContext.startActivity(intent);
                ((LocalActivity) mContext).removeSuspend();
            }
        });
        return view;

    }

    /**
     * Caches a row's child views; getView assigns only topImg and the five text fields.
     */
    private class ViewHolder {
        public TextView tv_content;
        public LinearLayout ll_imgs;
        public ImageView img1;
        public ImageView img2;
        public ImageView img3;
        public ImageView zambia;
        public TextView reply;
        public LinearLayout share_ll;
        public LinearLayout zambia_ll;
        public ImageView topImg;
        public TextView tv_huati, tv_name, tv_time, cat, info_text;
        public ImageView Img4;
    }


}
