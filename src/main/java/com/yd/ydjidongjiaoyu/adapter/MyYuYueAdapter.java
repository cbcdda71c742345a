/*
 * Lists appointment orders from the shared static mDatas, filling each yuyue_listview_item row
 * from the order and its first commodity: order number, course name, image, price, payment state
 * and quantity. An order with no commodities leaves the row's texts untouched, so a recycled view
 * keeps the previous order's values. Tapping a row opens OrderDetailActivity with the whole
 * OrderListBean as the serializable extra named bean.
 */
package com.yd.ydjidongjiaoyu.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.yd.ydjidongjiaoyu.activity.OrderDetailActivity;
import com.yd.ydjidongjiaoyu.activity.R;
import com.yd.ydjidongjiaoyu.beans.OrderListBean;
import com.yd.ydjidongjiaoyu.beans.OrderListItemBean;
import com.yd.ydjidongjiaoyu.model.YidongApplication;
import com.yd.ydjidongjiaoyu.tools.ImageLoader;

import java.util.ArrayList;

public class MyYuYueAdapter extends BaseAdapter {

	private Context mContext;
	public static ArrayList<OrderListBean> mDatas = new ArrayList<OrderListBean>();

	public MyYuYueAdapter(Context context) {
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

	@Override
	public View getView(int position, View convertentView, ViewGroup viewGroup) {
		ViewHolder holder;
		// Any non-null recycled view is taken to carry a ViewHolder tag.
		if (convertentView == null) {
			holder = new ViewHolder();
			convertentView = LayoutInflater.from(mContext).inflate(
					R.layout.yuyue_listview_item, null);

			holder.title = (TextView) convertentView.findViewById(R.id.title);
			holder.limit = (TextView) convertentView.findViewById(R.id.limit);
			holder.num = (TextView) convertentView.findViewById(R.id.num);
			holder.price = (TextView) convertentView.findViewById(R.id.price);
			// The payment state text is shown in the view whose id is address.
			holder.state = (TextView) convertentView.findViewById(R.id.address);
			holder.image = (ImageView) convertentView.findViewById(R.id.image);

			convertentView.setTag(holder);
		}
		else
			holder = (ViewHolder) convertentView.getTag();

		final OrderListBean bean = mDatas.get(position);
		
		if(bean.getComodityList().size()>0){
			holder.title.setText("预约单号:"+bean.getOrderno());
			holder.limit.setText("预约课程：:"+bean.getComodityList().get(0).getPname());
			
			// If either test passes, the URL is loaded through the application's shared
			// ImageLoader; otherwise the myactivities drawable is used.
			if(bean.getComodityList().get(0).getImgurl().length() > 0||!bean.getComodityList().get(0).getImgurl().equals("")){
				ImageLoader loader = YidongApplication.ImageLoader;
				loader.setBackground(bean.getComodityList().get(0).getImgurl(), holder.image);
			}else{
				holder.image.setBackgroundResource(R.drawable.myactivities);
			}
			// An order price of "0" is displayed as 1 元, and any other string is shown as given,
			// so "25" becomes ¥:25元.
			if (bean.getOrderprice_N().equals("0")) {
				holder.price.setText("¥:1元");
			}else{
				holder.price.setText("¥:"+bean.getOrderprice_N()+"元");
			}

			// Pay states other than "0" and "1" leave the previous text in place.
			if (bean.getPaystate_N().equals("0")) {
				holder.state.setText("订单状态 ：未付款");
			} else if (bean.getPaystate_N().equals("1")) {
				holder.state.setText("订单状态 ：已付款");
			}
			
			holder.num.setText("预约数量："+bean.getComodityList().get(0).getNum_N());
			
		}

		convertentView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				
				Intent intent = new Intent(mContext,OrderDetailActivity.class);
				Bundle b = new Bundle();
				b.putSerializable("bean", bean);
				intent.putExtras(b);
				
				mContext.startActivity(intent);
			}
		});

		return convertentView;
	}

	class ViewHolder {
		ImageView image;
		ImageView pic;
		TextView title, num, limit, price, state;
	}

}
