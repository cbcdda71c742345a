/*
 * Fills the life-service home grid with one item_life cell per service category. Each cell is
 * named from its bean and given a background from a fixed set of ten drawables. When end is
 * positive, the last cell is relabelled 更多 and acts as an entry to the full service list. Every
 * tap opens LifeServiceActivity; ordinary cells also pass their position and use a zoom
 * transition.
 */
package com.yd.ydjidongjiaoyu.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yd.ydjidongjiaoyu.activity.LifeServiceActivity;
import com.yd.ydjidongjiaoyu.activity.R;
import com.yd.ydjidongjiaoyu.beans.ServiceIndexBean;
import com.yd.ydjidongjiaoyu.tools.MyUtil;

import java.util.ArrayList;

/**
 * @see 生活服务主页面图标的适配器
 *
 */
public class LifeAdapter3 extends BaseAdapter {
	private Context mContext;
	public ArrayList<ServiceIndexBean> SDatas = new  ArrayList<ServiceIndexBean>();
	/**
	 * Background per cell: positions 0 to 9 use their own entry, and later positions cycle through
	 * the first seven. For example, position 12 gives 12 % 7 = 5, which is bg6.
	 */
	private int[] imgs = {R.drawable.bg1, R.drawable.bg2, R.drawable.bg3, R.drawable.bg4, R.drawable.bg5, R.drawable.bg6, R.drawable.bg7, R.drawable.bg8, R.drawable.bg9, R.drawable.bg10};
	/**
	 * Any positive value turns the last cell into the 更多 entry. Zero or a negative value leaves it
	 * as an ordinary category.
	 */
	private int end =0;
	public LifeAdapter3(Context context,int end) {
		this.mContext = context;
		context.getSharedPreferences("app_setting_msg", Context.MODE_PRIVATE);
		this.end=end;
	}
	
	@Override
	public int getCount() {
		return SDatas.size();
	}

	@Override
	public Object getItem(int position) {
		return SDatas.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressWarnings("static-access")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		MyHolder holder = null;
		if (convertView == null||convertView.getTag(R.layout.item_life)==null) {
			holder = new MyHolder();
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.item_life, null);
			holder.nameTxt = (TextView) convertView.findViewById(R.id.name_tv);
			holder.iconImg = (ImageView) convertView.findViewById(R.id.icon_iv);
			
		convertView.setTag(R.layout.item_life);
		} else {
			holder = (MyHolder) convertView.getTag(R.layout.item_life);
		}
		convertView.setTag(R.layout.item_life);
		final ServiceIndexBean bean = SDatas.get(position);
		holder.nameTxt.setText(bean.getSortname());
		if(position<imgs.length){
			holder.iconImg.setBackgroundResource(imgs[position]);
		}else{
			holder.iconImg.setBackgroundResource(imgs[position%7]);
		}
		
		// This overrides the name set just above, so the last bean's sortname is not shown in that
		// case.
		if(position ==SDatas.size()-1 &&end>0){
			holder.nameTxt.setText("更多");
		}
         MyUtil.setVisibleGrid(convertView);
		convertView.setOnClickListener(new View.OnClickListener() {
			private Intent intent;

			@Override
			public void onClick(View v) {
				// The 更多 cell starts the activity without a position and without the transition.
				// Other cells need mContext to be an Activity for the casts.
				if(position ==SDatas.size()-1&&end>0){
					intent = new Intent(mContext, LifeServiceActivity.class);
					intent.putExtra("sate", "0");
					mContext.startActivity(intent);
				}else{
					intent = new Intent(mContext, LifeServiceActivity.class);
					intent.putExtra("sate", "0");
					intent.putExtra("position", position);
					((Activity) mContext).startActivity(intent);
					((Activity) mContext).overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
				}

			}
		});
		return convertView;
	}

	public static class MyHolder {
		TextView nameTxt;
		ImageView iconImg;
		RelativeLayout mainItemBackGd1;
		RelativeLayout mainItemBackGd;

	}
	
}
