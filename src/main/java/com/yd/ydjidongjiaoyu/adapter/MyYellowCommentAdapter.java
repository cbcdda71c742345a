/*
 * Shows the user's comments from the shared static mDatas in item_comments rows. Only comments
 * whose tid is 32 show the detail block with source title, content, date, source image and star
 * rating; all others hide it. Tapping a row opens YellowDetailsActivity for the comment's infoid.
 * A long press asks for confirmation before calling HttpInterface.getMyComment with mHandler,
 * method 1, message 69 and the comment id. Rows are reused through the holder stored in the view's
 * tag.
 */
package com.yd.ydjidongjiaoyu.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yd.ydjidongjiaoyu.activity.R;
import com.yd.ydjidongjiaoyu.activity.YellowDetailsActivity;
import com.yd.ydjidongjiaoyu.beans.MyCommentBeans;
import com.yd.ydjidongjiaoyu.http.HttpInterface;
import com.yd.ydjidongjiaoyu.tools.AsyncImageLoader;

import java.util.ArrayList;

public class MyYellowCommentAdapter extends BaseAdapter {

	private Context mContext;
	/**
	 * Static, so every instance and any outside code share this list.
	 */
	public static ArrayList<MyCommentBeans> mDatas = new ArrayList<MyCommentBeans>();
	private Handler mHandler;

	public MyYellowCommentAdapter(Context context, Handler handler) {
		this.mContext = context;
		this.mHandler = handler;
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
	public View getView(int position, View convertentView, ViewGroup viewGroup) {
		ViewHolder holder;
		// Any non-null recycled view is taken to carry a ViewHolder tag, since only a null view
		// triggers inflation.
		if (convertentView == null) {
			holder = new ViewHolder();
			convertentView = LayoutInflater.from(mContext).inflate(
					R.layout.item_comments, null);
			holder.moudel = (TextView) convertentView.findViewById(R.id.sate_tv);
			holder.name = (TextView) convertentView.findViewById(R.id.name);
			holder.user_img = (ImageView) convertentView.findViewById(R.id.user_img);
			holder.content = (TextView) convertentView
					.findViewById(R.id.content);
			holder.time = (TextView) convertentView.findViewById(R.id.time);
			holder.view = convertentView.findViewById(R.id.view);
			holder.ratingBar = (RatingBar) convertentView.findViewById(R.id.rb);
			holder.rl = (RelativeLayout) convertentView.findViewById(R.id.rl);
			convertentView.setTag(holder);
		} else {
			holder = (ViewHolder) convertentView.getTag();
		}
		final MyCommentBeans bean = mDatas.get(position);

		// Rows with any other tid keep only the click and long-click handlers, with the rl block
		// hidden.
		if (bean.getTid().equals("32")) {
			holder.rl.setVisibility(View.VISIBLE);
			holder.name.setText(bean.getSourcetitle());
			holder.content.setText(bean.getContent());
			// Keeps only the part before the first space, so a date and time separated by a space
			// shows just the date; a string with no space shows whole.
			String[] time = new String(bean.getCreatedate()).split(" ");
			holder.time.setText(time[0]);
			// The else branch sets a placeholder, so a recycled row never keeps the previous
			// comment's image.
			if (bean.getSourceimagurl().length() > 0) {
				AsyncImageLoader.ShowView(bean.getSourceimagurl(), holder.user_img);
			}else{
				holder.user_img.setImageResource(R.drawable.product_broken_image);
			}
			
			// This first call already applies any score; the chain below repeats it only for the
			// whole values 0 to 5.
			holder.ratingBar.setRating(bean.getScore());
			if (bean.getScore() == 1) {
				holder.ratingBar.setRating(1);
			} else if (bean.getScore() == 2) {
				holder.ratingBar.setRating(2);
			} else if (bean.getScore() == 3) {
				holder.ratingBar.setRating(3);
			} else if (bean.getScore() == 4) {
				holder.ratingBar.setRating(4);
			} else if (bean.getScore() == 5) {
				holder.ratingBar.setRating(5);
			} else if (bean.getScore() == 0) {
				holder.ratingBar.setRating(0);
			}
		} else {
			holder.rl.setVisibility(View.GONE);
		}

		convertentView.setOnClickListener(new View.OnClickListener() {
			private Intent intent;

			@Override
			public void onClick(View v) {
				intent = new Intent(mContext, YellowDetailsActivity.class);
				// The detail screen receives the comment's infoid, not its id, along with an empty
				// titlename.
				intent.putExtra("id", bean.getInfoid());
				intent.putExtra("titlename", "");
				((Activity) mContext).startActivity(intent);
				((Activity) mContext).overridePendingTransition(R.anim.zoomin,
						R.anim.zoomout);
			}
		});
		convertentView.setOnLongClickListener(new View.OnLongClickListener() {

			@Override
			public boolean onLongClick(View arg0) {
				AlertDialog.Builder alertDialog = new AlertDialog.Builder(mContext);
				alertDialog.setTitle("消息");
				alertDialog.setMessage("是否删除?");
				alertDialog.setNegativeButton("否", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
					}
				});

				// Only the 是 button sends the delete request; 否 just dismisses the dialog.
				alertDialog.setPositiveButton("是", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Nothing here removes the row from mDatas or refreshes the list.
						HttpInterface.getMyComment(mContext,mHandler, 1, 69,
								bean.getId());

					}
				});
				alertDialog.show();
				// Returning true consumes the long press, so the row's ordinary click does not
				// also fire.
				return true;
			}
		});

		return convertentView;

	}

	public class ViewHolder {
		TextView moudel, name, content, time;
		View view;
		RatingBar ratingBar;
		RelativeLayout rl;
		ImageView user_img;
	}
}
