/*
 * Adapts a list of comment beans into list rows, showing a row only for items whose tid is "3" and
 * collapsing every other item to a hidden block. Each row shows the source title, the comment
 * text, the part of the creation date before the first space, and the source image or a
 * placeholder. Tapping a shown row opens either ProductActivity or SearchCommodityDetailActivity,
 * chosen by the item's source cid. A long press asks for confirmation and then calls
 * HttpInterface.getMyComment with the item id, and the reply goes to the Handler given at
 * construction. The rows come from a static list that every instance shares.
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
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yd.ydjidongjiaoyu.activity.ProductActivity;
import com.yd.ydjidongjiaoyu.activity.R;
import com.yd.ydjidongjiaoyu.activity.SearchCommodityDetailActivity;
import com.yd.ydjidongjiaoyu.beans.MyCommentBeans;
import com.yd.ydjidongjiaoyu.http.HttpInterface;
import com.yd.ydjidongjiaoyu.model.YidongApplication;
import com.yd.ydjidongjiaoyu.tools.AsyncImageLoader;

import java.util.ArrayList;

public class MyCommodityCommentAdapter extends BaseAdapter {
	
	private Context mContext;
	/**
	 * Static, so every instance of this adapter reads the same list; code that changes it must
	 * call notifyDataSetChanged on the adapter in use.
	 */
	public static ArrayList<MyCommentBeans> mDatas = new ArrayList<MyCommentBeans>();
	/**
	 * Passed on to the HTTP call in the long-press dialog, which receives the result of that
	 * request.
	 */
	private Handler mHandler;

	public MyCommodityCommentAdapter(Context mContext, Handler mHandler) {
		super();
		this.mContext = mContext;
		this.mHandler = mHandler;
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
		// The id is just the position, so ids change when items are added or removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup viewGroup) {
		ViewHolder holder;
		
		if(convertView==null){
			holder=new ViewHolder();

			LayoutInflater.from (mContext).inflate(R.layout.item_comments, null);
			
			// Rows are inflated only when no recycled view is offered; recycled rows reuse the
			// holder stored in the tag.
			convertView=LayoutInflater.from(mContext).inflate(R.layout.item_new_comment, null);
			holder.name=(TextView)convertView.findViewById(R.id.name);
			holder.user_img=(ImageView)convertView.findViewById(R.id.user_img);
			holder.content=(TextView)convertView.findViewById(R.id.content);
			holder.time=(TextView)convertView.findViewById(R.id.time);
			holder.rl = (RelativeLayout) convertView.findViewById(R.id.rl);
			convertView.setTag(holder);
		}else{
			holder=(ViewHolder)convertView.getTag();
		}
		final MyCommentBeans bean =mDatas.get(position);
		// Only tid "3" items fill the row; for other items the hidden block keeps whatever a
		// recycled view showed before.
		if (bean.getTid().equals("3")) {
			holder.rl.setVisibility(View.VISIBLE);
			holder.name.setText(bean.getSourcetitle());
			holder.content.setText(bean.getContent());
			// For input "A B" the split gives ["A","B"] and the row shows "A"; with no space the
			// whole string is shown.
			String[] dateParts = new String(bean.getCreatedate()).split(" ");
			holder.time.setText(dateParts[0]);
			// Setting the placeholder on an empty URL also clears an image left by a recycled row.
			if(bean.getSourceimagurl().length()>0){
				AsyncImageLoader.ShowView(bean.getSourceimagurl(), holder.user_img);
			}else{
				holder.user_img.setImageResource(R.drawable.product_broken_image);
			}
		}else {
			holder.rl.setVisibility(View.GONE);
		}
		
		// A new listener is set on every bind so it captures this position's bean; a recycled view
		// would otherwise open the previous item.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (bean.getTid().equals("3")) {
					// A source cid other than "0" opens the product screen by info id; "0" opens
					// the search detail screen.
					if (!bean.getSourcecid().equals("0")) {
						Intent intent = new Intent(mContext,ProductActivity.class);
						Bundle b = new Bundle();
						b.putSerializable("coupid", bean.getInfoid());
						intent.putExtras(b);
						// Needed when mContext is not an Activity; the other branch does not add
						// it.
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						mContext.startActivity(intent);
					}else {
						Intent intent=new Intent(mContext, SearchCommodityDetailActivity.class);
						Bundle b=new Bundle();
						// The search detail screen gets its data from values held in
						// YidongApplication, plus this item's event id and info id.
						b.putSerializable("data", YidongApplication.App.getCommodity());
						b.putSerializable("currentNavigaiton", YidongApplication.App.getcc());
						intent.putExtras(b);
						intent.putExtra("eventid", bean.getEventid());
						intent.putExtra("id", bean.getInfoid());
						mContext.startActivity(intent);
					}
				}
			}
		});
		
		convertView.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				AlertDialog.Builder alertDialog = new AlertDialog.Builder(mContext);
				alertDialog.setTitle("消息");
				alertDialog.setMessage("是否删除?");
				alertDialog.setNegativeButton("否", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
					}
				});
				alertDialog.setPositiveButton("是", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Sends the request with this item's id; the list is not changed here, so
						// any refresh has to follow the reply sent to mHandler.
						HttpInterface.getMyComment(mContext, mHandler, 1, 69, bean.getId());

					}
				});
				alertDialog.show();
				// Returning true consumes the long press so the click listener does not also fire.
				return true;
			}
		});
		return convertView;
	}

	public class ViewHolder{
		 ImageView user_img;
		 TextView   content;
		 TextView    time;
		 TextView 	name;
		 TextView 	moudel;
		 RatingBar 	ratingBar;
		 View 		view;
		 RelativeLayout rl;
	}
}
