/*
 * Lists the user's own comments and opens the related news item on tap. Rows come from a public
 * static list that all instances share and that the constructor leaves untouched, so the code that
 * fills it decides its contents. Rows whose tid is not "1" are collapsed. A confirmed long press
 * sends a request through HttpInterface with the comment's id and the handler supplied at
 * construction.
 */
package com.yd.ydjidongjiaoyu.adapter;

import android.app.Activity;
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
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yd.ydjidongjiaoyu.activity.NewsDetailActivity;
import com.yd.ydjidongjiaoyu.activity.R;
import com.yd.ydjidongjiaoyu.beans.MyCommentBeans;
import com.yd.ydjidongjiaoyu.http.HttpInterface;
import com.yd.ydjidongjiaoyu.model.YidongApplication;
import com.yd.ydjidongjiaoyu.tools.AsyncImageLoader;

import java.util.ArrayList;

public class MyCommentAdapter extends BaseAdapter {

	/**
	 * Public and static, so other code can write it directly, and its contents survive across
	 * adapter instances.
	 */
	public  static ArrayList<MyCommentBeans> mDatas = new ArrayList<MyCommentBeans>();
	private Context mContext;
	private Handler mHandler;

	/**
	 * Unlike the favourites adapters, nothing is cleared here.
	 */
	public MyCommentAdapter(Context context,Handler handler) {
		this.mContext = context;
		mHandler=handler;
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
		// Returns the position as the id.
		return arg0;
	}

	@Override
	public View getView(int position, View convertentView, ViewGroup arg2) {
		ViewHolder holder;

		// A null view means a new row must be inflated and its holder stored as the view's tag;
		// otherwise the holder is read back from that tag.
		if (convertentView == null) {
			holder = new ViewHolder();
			convertentView = LayoutInflater.from(mContext).inflate(
					R.layout.item_new_comment, null);
			holder.name = (TextView) convertentView.findViewById(R.id.name);
			holder.user_img=(ImageView) convertentView.findViewById(R.id.user_img);
			holder.content=(TextView) convertentView.findViewById(R.id.content);
			holder.time=(TextView) convertentView.findViewById(R.id.time);
			holder.rl=(RelativeLayout) convertentView.findViewById(R.id.rl);
			convertentView.setTag(holder);
		} else {
			holder = (ViewHolder) convertentView.getTag();
		}
		
		final MyCommentBeans bean=mDatas.get(position);
		// Only tid "1" rows are filled in and shown; any other tid hides the row's content block.
		if(bean.getTid().equals("1")){
			// a recycled row may have been hidden before
			holder.rl.setVisibility(View.VISIBLE);
			holder.name.setText(bean.getSourcetitle());
			holder.content.setText(bean.getContent());
			holder.time.setText(bean.getCreatedate());	
			// With no image address, the broken-image drawable is set, so a recycled row does not
			// keep the previous comment's picture.
			if(bean.getSourceimagurl()!=null){
				AsyncImageLoader.ShowView(bean.getSourceimagurl(), holder.user_img);
			}else{
				holder.user_img.setImageResource(R.drawable.product_broken_image);
			}	
		}else{
			holder.rl.setVisibility(View.GONE);
		}
		
		convertentView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Opens NewsDetailActivity with the news object from the application singleton and
				// the comment's info id. Both calls below cast mContext to Activity, so the
				// adapter must be given an activity.
				Intent intent = new Intent(mContext,NewsDetailActivity.class);
				Bundle b=new Bundle();
				b.putSerializable("data", YidongApplication.App.getNews());
				intent.putExtra("id", bean.getInfoid());
				intent.putExtras(b);
				intent.putExtra("title", "新闻详情");
				((Activity) mContext).startActivity(intent);
				((Activity) mContext).overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
			}
		});
		
		// Returning true ends the long press without also firing the tap.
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
						// Sends the request with the comment's own id; the list is not changed
						// here.
						HttpInterface.getMyComment(mContext, mHandler,1, 69, bean.getId());
					}
				});
				alertDialog.show();
				return true;
			}
		});
		return convertentView;
	}

	public class ViewHolder {
		View view;
		TextView name;
		TextView moudel;
		TextView content;
		TextView time;
		RelativeLayout rl;
		ImageView user_img;
		RatingBar ratingBar;//评分
	}

}
