/*
 * Feeds a list of points-goods exchange orders into a list view, one row per order built from the
 * item_integral_goods layout. Rows read from the static mDatas list, so every adapter instance
 * shows the same orders, and callers fill that list before the view asks for rows. Tapping a row
 * opens IntegralDetailActivity for that order and expects a result back.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.yd.ydjidongjiaoyu.activity.IntegralDetailActivity;
import com.yd.ydjidongjiaoyu.activity.R;
import com.yd.ydjidongjiaoyu.beans.OrderListBean;
import com.yd.ydjidongjiaoyu.model.YidongApplication;

import java.util.ArrayList;

/**
 * 积分商品兑换记录适配器
 *
 */
public class IntegralGoodsAdapter extends BaseAdapter {
	private Context mContext;
	/**
	 * Static, so it is shared by all instances. getCount, getItem and getView all index into it,
	 * so requested positions must stay below its size whenever it changes.
	 */
	public static ArrayList<OrderListBean> mDatas = new ArrayList<OrderListBean>();
    protected static final int REQUEST_CODE = 0;

	public IntegralGoodsAdapter(Context context) {
		this.mContext = context;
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

	@SuppressWarnings("static-access")
	@Override
	public View getView(int position, View convertentView, ViewGroup viewGroup) {
		// A fresh row is inflated and its views looked up once. A recycled row brings its
		// ViewHolder111 back through the tag set below.
		ViewHolder111 holder = null;
		if (convertentView == null) {
			holder = new ViewHolder111();
			convertentView = LayoutInflater.from(mContext).inflate(
					R.layout.item_integral_goods, null);
			holder.title = (TextView) convertentView.findViewById(R.id.title);
			holder.limit = (TextView) convertentView.findViewById(R.id.mount);
			holder.state = (TextView) convertentView.findViewById(R.id.sate);
			holder.image = (ImageView) convertentView.findViewById(R.id.img);
			convertentView.setTag(holder);
		} else {
			holder = (ViewHolder111) convertentView.getTag();
		}
		final OrderListBean bean = mDatas.get(position);
		// Only the first commodity of the order fills the row. With an empty commodity list, the
		// row's text and image views are left unchanged.
		if (bean.getComodityList().size() > 0) {
			holder.title.setText(bean.getComodityList().get(0).getPname());
			// An empty image URL falls back to the bundled picture. Any other URL goes to the
			// shared loader.
			if (bean.getComodityList().get(0).getImgurl().length() <= 0
					&& bean.getComodityList().get(0).getImgurl().equals("")) {
				holder.image.setBackgroundResource(R.drawable.myactivities);
			} else {
				YidongApplication.ImageLoader.setBackground(bean
						.getComodityList().get(0).getImgurl(), holder.image);
			}
			// For example, an order amount of 200 shows as 200积分.
			holder.limit.setText(bean.getOrderamount() + "积分");
			// State "0" reads as a failed exchange and "1" as a successful one. getState must not
			// return null, or equals throws.
			if(bean.getState().equals("0")){
				holder.state.setText("兑换失败");
			}else if(bean.getState().equals("1")){
				holder.state.setText("兑换成功");
			}
		}
		// The listener captures this row's bean, so a recycled view gets a new listener on every
		// bind.
		convertentView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				// mContext must be an Activity for the cast below. The order travels as a
				// Serializable under "bean" with sate "1", and the result comes back with
				// REQUEST_CODE 0.
				Intent intent=new Intent(mContext,IntegralDetailActivity.class);
				Bundle b3=new Bundle();
				b3.putSerializable("bean", bean);
				intent.putExtra("sate", "1");
				intent.putExtras(b3);
				((Activity) mContext).startActivityForResult(intent, REQUEST_CODE);
				
			}
		});
		return convertentView;
	}

	class ViewHolder111 {
		TextView title;
		TextView num;
		TextView limit;
		TextView state;
		ImageView pic;
		ImageView image;
	}
}
