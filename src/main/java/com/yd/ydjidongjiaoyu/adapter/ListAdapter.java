/*
 * Builds an expandable list of IndexBean sections. Each row shows a remote icon, the section name
 * and a nested GridView backed by a new ChildAdapter holding the bean's customer data. Tapping the
 * row hides or shows that grid and swaps the arrow drawable. Icons load through AsyncImageLoader
 * when the network is up; offline they load only if YidongApplication.mMark holds a cached bitmap
 * for the icon URL. getIndexData asks HttpInterface for index data through the handler of
 * whichever of three activities hosts the adapter.
 */
package com.yd.ydjidongjiaoyu.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yd.ydjidongjiaoyu.activity.LindexActivity;
import com.yd.ydjidongjiaoyu.activity.ListActivity;
import com.yd.ydjidongjiaoyu.activity.LoadingActivity;
import com.yd.ydjidongjiaoyu.activity.R;
import com.yd.ydjidongjiaoyu.beans.IndexBean;
import com.yd.ydjidongjiaoyu.http.HttpInterface;
import com.yd.ydjidongjiaoyu.model.YidongApplication;
import com.yd.ydjidongjiaoyu.tools.AsyncImageLoader;
import com.yd.ydjidongjiaoyu.tools.MyUtil;

import java.util.ArrayList;

//扩展的列表
public class ListAdapter extends BaseAdapter {
    private Handler mHandler;
	public ArrayList<IndexBean> mDatas = new ArrayList<IndexBean>();
    public static int[] draws = new int[]{R.drawable.img1,R.drawable.img2,R.drawable.img3,R.drawable.img4,R.drawable.img5,R.drawable.img6};
	Context mContext;
	/**
	 * Replaced on every getView call, so it holds the child adapter of the row bound most
	 * recently.
	 */
	private ChildAdapter daAdapter;
	public ListAdapter(Context context,Handler mHandler) {
		super();
        this.mHandler=mHandler;
		this.mContext = context;
		SharedPreferences sp = mContext.getSharedPreferences("app_setting_msg", Context.MODE_PRIVATE);
		// Field initializers run before the constructor body, so defalutColor is already "blue"
		// here; it is used when "appcColor" is absent.
		appColor=sp.getString("appcColor", defalutColor);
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
	String appColor;
	String defalutColor = "blue";
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		MyHolder holder;
		// Reuse depends only on a non-null view, which assumes every view passed in came from this
		// adapter and carries a MyHolder tag.
		if (null == convertView) {
			holder = new MyHolder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.list_item, null);
			holder.nameTxt = (TextView) convertView.findViewById(R.id.name);

			holder.iconImg = (ImageView) convertView.findViewById(R.id.icon);
			holder.img=(ImageView)convertView.findViewById(R.id.img);
			holder.parent_lv=(GridView)convertView.findViewById(R.id.parent_lv);
			holder.mainItemBackGd=(LinearLayout) convertView.findViewById(R.id.main_item);
			convertView.setTag(holder);
		} else {
			holder = (MyHolder) convertView.getTag();
		}

		IndexBean bean = mDatas.get(position);
		// A null or empty icon URL leaves the icon view untouched.
		if (bean.getIcon()!=null&&bean.getIcon().length()>0) {
			// Offline, the loader is called only for icons found in the cache, so no download is
			// attempted without a network.
			if (MyUtil.checkNet(mContext)) {
				AsyncImageLoader.ShowViews(bean.getIcon(), holder.iconImg);
			}else{
				if (YidongApplication.mMark.getAsBitmap(bean.getIcon())!=null) {
					AsyncImageLoader.ShowViews(bean.getIcon(), holder.iconImg);
				}
			}
		}
		holder.nameTxt.setText(bean.getName());
		// A fresh child adapter per bind keeps a recycled row from showing another section's
		// items.
		daAdapter = new ChildAdapter(mContext, mHandler);
		daAdapter.mDatas.addAll(bean.getCustomerData());
		holder.parent_lv.setAdapter(daAdapter);
		// Every bind makes the grid visible, so a collapsed row comes back expanded after it is
		// recycled.
		MyUtil.setVisibleGrid(holder.parent_lv);
		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// The holder is read from the clicked view's tag rather than captured; this works
				// because the listener is set on the same view that carries the holder tag.
				MyHolder holder = (MyHolder) v.getTag();
				if (holder.parent_lv != null) {
					if (holder.parent_lv.getVisibility() == View.GONE) {
						MyUtil.setVisibleGrid(holder.parent_lv);
						// The arrow shows "up" while the grid is visible and "down" while it is
						// gone.
						holder.img.setImageDrawable(mContext.getResources().getDrawable(R.drawable.up));
					} else {
						MyUtil.setGoneGrid(holder.parent_lv);
						holder.img.setImageDrawable(mContext.getResources().getDrawable(R.drawable.down));
					}
				}
			}
		});


		return convertView;
	}

	public static class MyHolder {
		LinearLayout mainItemBackGd;
		TextView nameTxt;
		TextView info;
		ImageView iconImg,img,it_iv;
		GridView parent_lv;
	}

	/**
	 * Picks the host activity's handler so the result is delivered to that screen; if the context
	 * is none of the three activities, nothing is requested.
	 */
	public void getIndexData() {
		if (mContext instanceof LindexActivity) {
			HttpInterface.getIndexList(mContext, ((LindexActivity) mContext).mHandler, 1, 5, 10);
		} else if (mContext instanceof LoadingActivity) {
			HttpInterface.getIndexList(mContext, ((LoadingActivity) mContext).mHandler, 1, 5, 10);
		}else if(mContext instanceof ListActivity){
			HttpInterface.getIndexList(mContext,((ListActivity) mContext).mHandler,1, 5, 10);
		}
	}
}
