/*
 * Lists hot forum groups from the public static mDatas list, which all instances share and which
 * the adapter only reads. Each row shows the group title next to the title and text of the group's
 * first post, plus that post's first picture when it has one. Tapping a row opens
 * CircleDetailActivity for that first post, passing the navigation bean given to the constructor.
 */
package com.yd.ydjidongjiaoyu.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.yd.ydjidongjiaoyu.activity.CircleDetailActivity;
import com.yd.ydjidongjiaoyu.activity.R;
import com.yd.ydjidongjiaoyu.beans.CustomerNavigationBean;
import com.yd.ydjidongjiaoyu.beans.GroupBean;
import com.yd.ydjidongjiaoyu.beans.GroupListBean;
import com.yd.ydjidongjiaoyu.model.YidongApplication;

import java.util.ArrayList;

public class HotForumListAdapter extends BaseAdapter {
    /**
     * Each GroupBean must hold at least one post, because getView and the click handler read
     * get(0) of its list.
     */
    public static ArrayList<GroupBean> mDatas = new ArrayList<GroupBean>();
    private Context mContext;
    private CustomerNavigationBean currentNavigaiton;
    public HotForumListAdapter(Context mContext,CustomerNavigationBean currentNavigaiton) {
        this.mContext = mContext;
        this.currentNavigaiton=currentNavigaiton;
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
    private class ViewHolder{
        public TextView tv_name;
        public TextView classify;
        public TextView tv_replies;
        public ImageView img;
    }
    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        ViewHolder holder = null;
        if (convertView == null || (convertView.getTag(R.layout.hot_forum) == null)) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.hot_forum, null);
            holder.tv_name = (TextView) convertView.findViewById(R.id.title);
            holder.classify = (TextView) convertView.findViewById(R.id.classify);
            holder.tv_replies = (TextView) convertView.findViewById(R.id.replies);
            holder.img = (ImageView) convertView.findViewById(R.id.iv_icon);
            convertView.setTag(R.layout.hot_forum);
        } else {
            holder = (ViewHolder) convertView.getTag(R.layout.hot_forum);
        }
        final GroupBean bean = mDatas.get(position);
        holder.classify.setText(bean.getTitle());
        // Only the first post of each group is shown, so a group with five posts still yields one
        // row.
        holder.tv_name.setText(bean.getGroupListBean().get(0).getTitle());
        holder.tv_replies.setText(bean.getGroupListBean().get(0).getContent());
    	// Compared with the empty string, so a null picture URL throws here; the image is hidden
    	// again when the URL is empty, so recycled rows drop an old picture.
    	if(!bean.getGroupListBean().get(0).getPicture1().equals("")){
    		holder.img.setVisibility(View.VISIBLE);
    		YidongApplication.AsyncImageLoader.ShowViews(bean.getGroupListBean().get(0).getPicture1(), holder.img);
    	}else{
    		holder.img.setVisibility(View.GONE);
    	}
        convertView.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View arg0) {
                // Started with plain startActivity, so no result comes back; only the first post's
                // id and the navigation bean are passed.
                Intent intent = new Intent(mContext, CircleDetailActivity.class);
                Bundle b = new Bundle();
                b.putSerializable("id",bean.getGroupListBean().get(0).getId());
                b.putSerializable("cBean", currentNavigaiton);
                intent.putExtras(b);
                mContext.startActivity(intent);
            }
        });
        
        return convertView;
    }
}
