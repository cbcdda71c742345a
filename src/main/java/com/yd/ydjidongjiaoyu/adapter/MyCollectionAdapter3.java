/*
 * Backs a list of saved favourites with FavBean rows, each showing the entry's title shortened to
 * 20 characters. All instances read one static list: callers fill or replace it through getmDatas
 * and setmDatas, then call setNotifilDataChanged so the list redraws, and constructing a new
 * adapter empties it. A tap opens a product page or a commodity detail page depending on the
 * entry's tid and cid. A long press asks for confirmation before sending a remove request through
 * HttpInterface with the handler passed in.
 */
package com.yd.ydjidongjiaoyu.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.yd.ydjidongjiaoyu.activity.CollectionActivity;
import com.yd.ydjidongjiaoyu.activity.ProductActivity;
import com.yd.ydjidongjiaoyu.activity.R;
import com.yd.ydjidongjiaoyu.activity.SearchCommodityDetailActivity;
import com.yd.ydjidongjiaoyu.beans.FavBean;
import com.yd.ydjidongjiaoyu.http.HttpInterface;
import com.yd.ydjidongjiaoyu.model.YidongApplication;

import java.util.ArrayList;

public class MyCollectionAdapter3 extends BaseAdapter {

	private    Context mContext;
	private String titleName = null;
	/**
	 * Static, so every MyCollectionAdapter3 shows the same list. The constructor clears it, and
	 * setmDatas swaps the reference, so a list obtained earlier through getmDatas is no longer the
	 * one displayed after a swap.
	 */
	private static  ArrayList<FavBean>mDatas=new ArrayList<FavBean>();
	Handler mHandler;
	/**
	 * Clearing the shared list here means a new adapter starts empty and drops anything loaded for
	 * an earlier instance.
	 */
	public MyCollectionAdapter3(Context context,Handler handler,String titleName) {
		this.mContext = context;
		this.titleName = titleName;
		mHandler=handler;
		if(mDatas.size()>0){
			mDatas.clear();
		}
	}

	/**
	 * Public wrapper around notifyDataSetChanged, for callers that have changed the shared list.
	 */
	public void setNotifilDataChanged() {
		notifyDataSetChanged();
	}
	public static ArrayList<FavBean> getmDatas() {
		return mDatas;
	}

	public static void setmDatas(ArrayList<FavBean> mDatas) {
		MyCollectionAdapter3.mDatas = mDatas;
	}

	@Override
	public int getCount() {
		return mDatas.size();
	}

	@Override
	public Object getItem(int arg0) {
		return mDatas.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		// The id is just the position, so it shifts when earlier entries are removed.
		return arg0;
	}

	@Override
	public View getView(int position, View convertentView, ViewGroup arg2) {
		CollectionAdapter.MyFavHolder holder;
		// A new row is inflated unless the passed view carries a tag stored under the item_fav
		// key.
		if (convertentView != null&&convertentView.getTag(R.layout.item_fav) != null) {
			holder = (CollectionAdapter.MyFavHolder) convertentView.getTag(R.layout.item_fav);
		} else {
			holder = new CollectionAdapter.MyFavHolder();
			convertentView = LayoutInflater.from(mContext).inflate(
					R.layout.item_fav, null);
			holder.fav_img=(ImageView) convertentView.findViewById(R.id.fav_img);
			holder.title_name=(TextView) convertentView.findViewById(R.id.title_name);
			holder.title=(TextView) convertentView.findViewById(R.id.title);
			// This stores the layout id as the view's plain tag, which is kept separately from the
			// keyed tag read above.
			convertentView.setTag(R.layout.item_fav);
		}
		
	 
		final FavBean favBean=mDatas.get(position);
		// A 25-character title shows its first 20 characters followed by "..."; a null title goes
		// to setText unchanged.
		if(favBean.getTitle()!=null&&favBean.getTitle().length()>20){
			holder.title_name.setText(favBean.getTitle().substring(0, 20)+"...");
		}else{
			holder.title_name.setText(favBean.getTitle());
		}
		
		convertentView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// Only entries whose tid is "3" open a page; any other tid shows a no-data toast.
				if(favBean.getTid_N().equals("3")){
					// A cid other than "0" opens ProductActivity with the info id under "coupid".
					// FLAG_ACTIVITY_NEW_TASK is what Android needs when the starting context is
					// not an activity.
					if(!favBean.getCid().equals("0")){
						Intent intent=new Intent(mContext, ProductActivity.class);
						Bundle b=new Bundle();
						b.putSerializable("coupid", favBean.getInfoid_N());
						intent.putExtras(b);
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						mContext.startActivity(intent);
					}else{
						// A cid of "0" opens SearchCommodityDetailActivity with the commodity and
						// navigation objects from the application singleton plus the entry's event
						// and info ids. The transition call after the start casts mContext to
						// CollectionActivity, so it throws for any other context.
						Intent intent=new Intent(mContext, SearchCommodityDetailActivity.class);
						Bundle b=new Bundle();
						b.putSerializable("data", YidongApplication.App.getCommodity());
						b.putSerializable("currentNavigaiton", YidongApplication.App.getcc());
						intent.putExtras(b);
						intent.putExtra("eventid", favBean.getEventid_N());
						intent.putExtra("id", favBean.getInfoid_N());
						mContext.startActivity(intent);					
						((CollectionActivity) mContext).overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
					}
				}else{
					Toast.makeText(mContext, "暂无数据哦~~", Toast.LENGTH_LONG).show();
				}
			}
		});
		
		// Returning true consumes the long press, so the tap listener does not also fire.
		convertentView.setOnLongClickListener(new View.OnLongClickListener() {
			
			@Override
			public boolean onLongClick(View v) {
				AlertDialog.Builder alertDialog = new AlertDialog.Builder(
						mContext);
				alertDialog.setTitle("消息");
				alertDialog.setMessage("是否删除?");
				alertDialog.setNegativeButton("否", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface arg0, int arg1) {
					}
				});
				alertDialog.setPositiveButton("是", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface arg0, int arg1) {
							// Sends the remove request with the entry's id and the adapter's
							// handler; the shared list is not changed here.
							HttpInterface.getDelectFav(mContext, mHandler, 1, 64, "remove", favBean.getId_N());
					}
				});
				alertDialog.show();
				return true;
			}
		});
		return convertentView;
	}

	private class ViewHolder {
		ImageView pic;
		TextView date;
		TextView title;
		TextView name;
		TextView phone;
		TextView sate;
	}

}
