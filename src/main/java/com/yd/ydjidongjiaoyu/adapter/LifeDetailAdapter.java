/*
 * Shows service beans as icon-and-title rows and opens each row's link in MyWebViewActivity when
 * the row is tapped. Callers fill the public Datas list and then refresh the list. For each
 * position, getView asks the application's shared image loader to fill the icon, sets the title
 * and attaches a click listener. Row views are inflated from item16_listview3 only when the
 * application's layout code equals "3|16". The adapter also registers as an item click listener,
 * but its onItemClick is empty, so taps are handled only by the per-row listeners.
 */
package com.yd.ydjidongjiaoyu.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yd.ydjidongjiaoyu.activity.LifeDetailActivity;
import com.yd.ydjidongjiaoyu.activity.MyWebViewActivity;
import com.yd.ydjidongjiaoyu.activity.R;
import com.yd.ydjidongjiaoyu.beans.ServiceBean;
import com.yd.ydjidongjiaoyu.model.YidongApplication;
import com.yd.ydjidongjiaoyu.tools.MyUtil;

import java.util.ArrayList;

public class LifeDetailAdapter extends BaseAdapter implements AdapterView.OnItemClickListener{

	/**
	 * Must be a LifeDetailActivity, because the row click casts it to that type.
	 */
	private Context mContext;
	public ArrayList<ServiceBean> Datas = new ArrayList<ServiceBean>();

	public LifeDetailAdapter(Context mContext) 
	{
		super();
		this.mContext = mContext;
	}

	@Override
	public int getCount() 
	{
		return Datas.size();
	}

	@Override
	public Object getItem(int position) 
	{
		return Datas.get(position);
	}

	@Override
	public long getItemId(int position) 
	{
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) 
	{
		
		MyHolder holder;  
		if (((convertView == null)|| (convertView.getTag(R.layout.item16_listview3)) == null))
		{
			holder = new MyHolder();
			
			// Inflation happens only for the layout code "3|16". For any other code, convertView
			// stays as it was passed in, and the lookups below run on that view.
			if(YidongApplication.App.getlayout().equals("3|16"))
			 convertView  = LayoutInflater.from(mContext).inflate(R.layout.item16_listview3, null);
			
			holder.content = (TextView) convertView.findViewById(R.id.name);
			holder.img = (ImageView) convertView.findViewById(R.id.iv_icon);

			holder.ld = (RelativeLayout) convertView.findViewById(R.id.ll_list);
			holder.ly = (LinearLayout) convertView.findViewById(R.id.ly);

			convertView.setTag(R.layout.item16_listview3);
		} else 
		{
			holder = (MyHolder) convertView.getTag(R.layout.item16_listview3);  
		}

		final ServiceBean bean = Datas.get(position);
		// A null or empty image URL skips loading entirely, so the icon keeps whatever the view
		// already shows.
		if (bean.getImgurl() != null && bean.getImgurl().length() > 0)
		{
			// Online: load from network; offline: show the cached bitmap if present
			if(MyUtil.checkNet(mContext))
				YidongApplication.AsyncImageLoader.ShowViews(bean.getImgurl(), holder.img);
			else{
				if (YidongApplication.mMark.getAsBitmap(bean.getImgurl())!=null) 
					YidongApplication.AsyncImageLoader.ShowMark(bean.getImgurl(), holder.img);
			}
		}
		
		holder.content.setText(bean.getTitle());
		
		convertView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) 
			{
				// The row's link goes under the "ZXing_Result" key and its title under
				// "titlename". The receiving screen has to read the same keys.
				Intent intent = new Intent(mContext,MyWebViewActivity.class);
				intent.putExtra("ZXing_Result", bean.getLink());
				intent.putExtra("titlename", bean.getTitle());
				((LifeDetailActivity)mContext).startActivity(intent);
				((LifeDetailActivity)mContext).overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
			}
		});
		
		return convertView;
	}

	/**
	 * Holds the row's icon, title text and two container layouts, all found at inflation.
	 */
	static class MyHolder
	{
		ImageView img;
		TextView content;
		
		LinearLayout ly;
		RelativeLayout ld;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,long id) 
	{
		
	}
}
