/*
 * Shows category tiles with fixed icons and opens the shop detail screen for the tapped category.
 * Tiles are drawn only when the application layout is "3|16", "3|17" or "3|18". In those layouts,
 * the first eight positions get an icon from a fixed table and the category title. When end is
 * positive, the last position becomes a "更多" tile whose click passes an empty sort id. The colour
 * read from preferences is stored but not used by the code here.
 */
package com.yd.ydjidongjiaoyu.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yd.ydjidongjiaoyu.activity.R;
import com.yd.ydjidongjiaoyu.activity.ShopDetailActivity;
import com.yd.ydjidongjiaoyu.beans.LifeCatBean;
import com.yd.ydjidongjiaoyu.model.YidongApplication;

import java.util.ArrayList;

public class CatAdapter extends BaseAdapter {
	public ArrayList<LifeCatBean> mDatas = new ArrayList<LifeCatBean>();
	private Context mContext;
	/**
	 * Used as the fallback when the preferences have no "appcColor" entry.
	 */
	String defalutColor = "blue";
    private	Object appColor;
    /**
     * A positive value makes the last item a "更多" tile in both the label and the click.
     */
    private int end = 0;
	/**
	 * The Integer is unboxed on assignment, so passing null throws.
	 */
	public CatAdapter(Context context,Integer end) {
		super();
		mContext = context;
		SharedPreferences sp = mContext.getSharedPreferences("app_setting_msg",Context.MODE_PRIVATE);
		appColor = sp.getString("appcColor", defalutColor);
		this.end = end;
	}

	public static class MyHolder {
		TextView nameTxt;
		ImageView iconImg;
		RelativeLayout mainItemBackGd;
		RelativeLayout mainItemBackGd1;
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
	 * Eight entries, with the last two the same drawable; positions 8 and above get no icon or
	 * title from getView.
	 */
	private int[] imgs = {R.drawable.communal_1,R.drawable.communal_2,R.drawable.communal_3,R.drawable.communal_4,R.drawable.communal_5,R.drawable.communal_6,R.drawable.communal_7,R.drawable.communal_7};
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		MyHolder holder;
		if (convertView == null || convertView.getTag(R.layout.item16) == null) {
			holder = new MyHolder();
			// The row is inflated only for the three layouts that getView also checks further
			// down.
			if(YidongApplication.App.getlayout().equals("3|16") || YidongApplication.App.getlayout().equals("3|18") || YidongApplication.App.getlayout().equals("3|17") ) {
				convertView = LayoutInflater.from(mContext).inflate(
						R.layout.item16, null);
			}
			holder.nameTxt = (TextView) convertView.findViewById(R.id.name_tv);
			holder.iconImg = (ImageView) convertView
					.findViewById(R.id.icon_iv);
			holder.mainItemBackGd = (RelativeLayout) convertView
					.findViewById(R.id.gv1);
			// Inside each inflated tile, gv1 is hidden and gv5 shown, so only the second block is
			// visible.
			holder.mainItemBackGd.setVisibility(View.GONE);
			holder.mainItemBackGd1 = (RelativeLayout) convertView
					.findViewById(R.id.gv5);
			holder.mainItemBackGd1.setVisibility(View.VISIBLE);

			convertView.setTag(R.layout.item16);		
		} else {
			holder = (MyHolder) convertView.getTag(R.layout.item16);
		}
		convertView.setTag(R.layout.item16);
		final LifeCatBean bean = mDatas.get(position);
		 if( YidongApplication.App.getlayout().equals("3|16") || YidongApplication.App.getlayout().equals("3|18") || YidongApplication.App.getlayout().equals("3|17")){
			// The bound keeps the table index in 0..7.
			if(position < imgs.length){
				holder.iconImg.setBackgroundResource(imgs[position]);
				 holder.nameTxt.setText(bean.getTitle());
				 // With 6 items and end 1, position 5 shows "更多" instead of its title.
				 if(position == mDatas.size()-1 && end > 0){
						holder.nameTxt.setText("更多");
					}
			}
		 }
		convertView.setOnClickListener(new View.OnClickListener() {
			Intent intent = null;
			@Override
			public void onClick(View v) {				
				// Same test as the label, so the "更多" tile opens the detail screen with an empty
				// sort_id instead of the bean's id.
				if(position == mDatas.size()-1 && end > 0){
					intent = new Intent(mContext,ShopDetailActivity.class);
					intent.putExtra("catname", "更多");
					intent.putExtra("sort_id", "");	
					mContext.startActivity(intent);
				}else{
					 intent = new Intent(mContext, ShopDetailActivity.class);
					 intent.putExtra("catname", bean.getTitle());
					intent.putExtra("sort_id", bean.getId());
					mContext.startActivity(intent);
				}
			}
		});

		return convertView;
	}

}
