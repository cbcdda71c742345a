/*
 * Shows circle categories (CircleCatBeans) as item16 rows, each with its title and an icon cycled
 * from a fixed set of eight drawables. Every tap starts CircleActivity with the forum data from
 * YidongApplication.App.getForum(), an empty "name" and a "position" index. When the adapter is
 * built with end greater than 0, the last row is relabelled "更多" and opens CircleActivity at
 * position 0 instead of at its own index. Callers fill the public mDatas list and then notify the
 * adapter.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yd.ydjidongjiaoyu.activity.CircleActivity;
import com.yd.ydjidongjiaoyu.activity.R;
import com.yd.ydjidongjiaoyu.beans.CircleCatBeans;
import com.yd.ydjidongjiaoyu.model.YidongApplication;

import java.util.ArrayList;

/**
 *
 * @ClassName:  ForumAdapter
 * @Description:TODO(广场--出纳的所有群分类)
 */
public class ForumAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Used only as a flag: any value above 0 turns the last row into the "更多" entry.
     */
    private int end = 0;
    public ArrayList<CircleCatBeans> mDatas = new ArrayList<CircleCatBeans>();
    String defalutColor = "blue";

    public ForumAdapter(Context mContext, int end) {
        this.mContext = mContext;
        this.end = end;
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
    public View getView(final int position, View view, ViewGroup arg2) {
        MyHolder holder;

        if (view != null && view.getTag(R.layout.item16) != null) {
            holder = (MyHolder) view.getTag(R.layout.item16);
        } else {
            holder = new MyHolder();
            view = LayoutInflater.from(mContext).inflate(
                    R.layout.item16, null);
            holder.nameTxt = (TextView) view.findViewById(R.id.name_tv);
            holder.iconImg = (ImageView) view.findViewById(R.id.icon_iv);
            holder.mainItemBackGd = (RelativeLayout) view
                    .findViewById(R.id.gv1);
            holder.mainItemBackGd1 = (RelativeLayout) view
                    .findViewById(R.id.gv5);
            // Each newly inflated row hides the gv1 block and shows gv5, so only the gv5 variant
            // of item16 appears here.
            holder.mainItemBackGd.setVisibility(View.GONE);
            holder.mainItemBackGd1.setVisibility(View.VISIBLE);
            view.setTag(R.layout.item16);

        }
        view.setTag(R.layout.item16);

        final CircleCatBeans bean = mDatas.get(position);

        holder.nameTxt.setText(bean.getTitle());
        // Icons repeat by position modulo the array length. For example, with 8 drawables,
        // position 10 gives 10 % 8 = 2, which is tribune_3. Positions below 8 map directly.
        if (position < imgs.length) {
            holder.iconImg.setBackgroundResource(imgs[position]);
        } else {
            holder.iconImg.setBackgroundResource(imgs[position % imgs.length]);
        }

        // Replaces the title set just above, so with end > 0 the last category's own title is
        // never shown.
        if (position == mDatas.size() - 1) {
            if (end > 0) {
                holder.nameTxt.setText("更多");
            }
        }
        view.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, CircleActivity.class);
                Bundle b = new Bundle();
                b.putSerializable("data", YidongApplication.App.getForum());
                b.putSerializable("name", "");
                // The "更多" row passes 0 so CircleActivity starts at its first entry; every other
                // row passes its own index. The final position parameter is captured when the row
                // is bound.
                if (position == mDatas.size() - 1) {
                    if (end > 0) {
                        b.putSerializable("position", 0);
                    } else {
                        b.putSerializable("position", position);
                    }

                } else {
                    b.putSerializable("position", position);
                }
                intent.putExtras(b);
                mContext.startActivity(intent);
            }
        });
        return view;
    }

    public static class MyHolder {
        TextView nameTxt;

        ImageView iconImg;
        RelativeLayout mainItemBackGd;
        RelativeLayout mainItemBackGd1;
    }

    /**
     * The array length sets the icon cycle length, so adding or removing drawables changes which
     * icon each position gets.
     */
    private int[] imgs = {R.drawable.tribune_1, R.drawable.tribune_2,
            R.drawable.tribune_3, R.drawable.tribune_4, R.drawable.tribune_5,
            R.drawable.tribune_6, R.drawable.tribune_7, R.drawable.tribune_8};
}
