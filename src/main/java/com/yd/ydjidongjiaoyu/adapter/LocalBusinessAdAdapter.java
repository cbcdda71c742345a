/*
 * Lists news items by title and decides at bind time what a click does. Items with a non-empty
 * source URL open MyWebViewActivity on that URL under the fixed title "同城快讯", using a zoom
 * transition. Items without one open NewsActivity with a fixed class id and the application-wide
 * news object. The Context must be an Activity, because both click handlers cast it.
 */
package com.yd.ydjidongjiaoyu.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.yd.ydjidongjiaoyu.activity.MyWebViewActivity;
import com.yd.ydjidongjiaoyu.activity.NewsActivity;
import com.yd.ydjidongjiaoyu.activity.R;
import com.yd.ydjidongjiaoyu.beans.NewsListBean;
import com.yd.ydjidongjiaoyu.model.YidongApplication;

import java.util.ArrayList;

//广告
public class LocalBusinessAdAdapter extends BaseAdapter {
    /**
     * Public list filled by callers; the position passed to getView indexes into it directly.
     */
    public ArrayList<NewsListBean> mDatas = new ArrayList<NewsListBean>();
    private Context mContext;

    public LocalBusinessAdAdapter(Context mContext) {
        this.mContext = mContext;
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

    private TextView mtitle;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates when there is no view or the view has no tag under the item layout key.
        if (null == convertView || convertView.getTag(R.layout.item_business_ad) == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_business_ad, null);
            mtitle = (TextView) convertView.findViewById(R.id.title);
            convertView.setTag(R.layout.general_item);
        }
        convertView.setTag(R.layout.general_item);
        final NewsListBean newslist = mDatas.get(position);
        mtitle.setText(newslist.getTitle());
        // getFromurl must not be null; an empty string selects the NewsActivity branch.
        if (newslist.getFromurl().length() > 0) {
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, MyWebViewActivity.class);
                    // The source URL travels under "ZXing_Result", the key the web view screen
                    // reads its address from.
                    intent.putExtra("ZXing_Result", newslist.getFromurl());
                    intent.putExtra("titlename", "同城快讯");
                    intent.putExtra("img", newslist.getImgurl());
                    ((Activity) mContext).startActivity(intent);
                    ((Activity) mContext).overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
                }
            });
        } else {
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, NewsActivity.class);
                    intent.putExtra("name", "同城快讯");
                    // sortid is empty and classid is a fixed value for every item in this branch.
                    intent.putExtra("sortid", "");
                    intent.putExtra("classid", "74205147");
                    Bundle b = new Bundle();
                    // The whole application news object is passed as a Serializable under "data".
                    b.putSerializable("data", YidongApplication.App.getNews());
                    intent.putExtras(b);
                    ((Activity) mContext).startActivity(intent);
                }
            });
        }
        return convertView;
    }

}
