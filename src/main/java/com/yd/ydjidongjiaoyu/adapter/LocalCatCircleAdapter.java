/*
 * Lists circle categories. Each row shows the category title, one of two alternating icons, and a
 * nested ListView driven by a new LocalCircleAdapter that receives the title, the bean and its
 * group list. Tapping a row opens GroupListActivity with the application forum data and the
 * category bean. mDatas1 is static, so every instance shares one list, and setmDatas replaces it
 * for all of them.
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
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yd.ydjidongjiaoyu.activity.GroupListActivity;
import com.yd.ydjidongjiaoyu.activity.R;
import com.yd.ydjidongjiaoyu.beans.CircleBeans;
import com.yd.ydjidongjiaoyu.model.YidongApplication;

import java.util.ArrayList;

public class LocalCatCircleAdapter extends BaseAdapter {
    /**
     * Static, so it outlives any single adapter; data loaded by one screen is seen by every
     * instance.
     */
    public static ArrayList<CircleBeans> mDatas1 = new ArrayList<CircleBeans>();
    private Context mContext;

    public LocalCatCircleAdapter(Context mContext, Handler mHandler) {
        this.mContext = mContext;
        // This initial child adapter is replaced the first time a row is bound.
        csAdapter = new LocalCircleAdapter(mContext);
    }

    public ArrayList<CircleBeans> getmDatas() {
        return mDatas1;
    }

    public void setmDatas(ArrayList<CircleBeans> mDatas) {
        this.mDatas1 = mDatas;
    }

    @Override
    public int getCount() {
        return mDatas1.size();
    }

    @Override
    public Object getItem(int position) {
        return mDatas1.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    private class ViewHolder {
        public RelativeLayout ll;
        public TextView chat_text, chat_number, repliesTv;
        public ImageView chat_Img;
        public ListView lv;
    }

    /**
     * Refers to the child adapter of the row bound most recently.
     */
    private LocalCircleAdapter csAdapter;

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        if (null == convertView || convertView.getTag(R.layout.item_circle) == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_circle, null);
            holder.chat_Img = (ImageView) convertView.findViewById(R.id.iv_chat);
            holder.chat_text = (TextView) convertView.findViewById(R.id.chat_text);
            holder.lv = (ListView) convertView.findViewById(R.id.lv);
            holder.ll = (RelativeLayout) convertView.findViewById(R.id.ll);
            convertView.setTag(R.layout.item_circle);
        } else {
            holder = (ViewHolder) convertView.getTag(R.layout.item_circle);
        }
        final CircleBeans bean = mDatas1.get(position);
        // The ll section is hidden on every bind, whatever state a recycled row was in.
        holder.ll.setVisibility(View.GONE);
        holder.chat_text.setText(bean.getTitle());
        // Even positions use to_object and odd positions use to_get_married; position 3 gives 3 %
        // 2 = 1.
        holder.chat_Img.setBackgroundResource(imgs[position % 2]);
        // each row needs its own adapter, otherwise all rows show the last bound group
        csAdapter = new LocalCircleAdapter(mContext);
        csAdapter.setCat_title(bean.getTitle());
        csAdapter.setCirclebean(bean);
        // Clearing before addAll makes sure the child holds exactly this bean's groups.
        csAdapter.getmDatas().clear();
        csAdapter.getmDatas().addAll(bean.getGroupListBean());
        holder.lv.setAdapter(csAdapter);
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, GroupListActivity.class);
                Bundle b = new Bundle();
                // Both extras are Serializable: the application forum data under "data" and the
                // clicked category under "cbean".
                b.putSerializable("data", YidongApplication.App.getForum());
                b.putSerializable("cbean", bean);
                intent.putExtras(b);
                mContext.startActivity(intent);
            }
        });
        return convertView;
    }

    /**
     * Two icons, alternated by row parity.
     */
    private int[] imgs = new int[]{R.drawable.to_object, R.drawable.to_get_married};
}
