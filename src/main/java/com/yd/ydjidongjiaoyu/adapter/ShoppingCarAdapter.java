/*
 * Shows shopping cart lines with name, spec, unit price, quantity and image, and lets the user
 * raise or lower a quantity with plus and minus icons. Each accepted tap updates the bean and
 * moves the total shown on the hosting ShoppingCarActivity by one unit price. It then sends the
 * new quantity through HttpInterface.add2ShopCar with this adapter's handler. The context must be
 * a ShoppingCarActivity, because the click handlers cast it to reach totalMoneyTxt. getShopCar
 * asks the server for the cart with whatever handler the caller passes.
 */
package com.yd.ydjidongjiaoyu.adapter;

import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.yd.ydjidongjiaoyu.activity.R;
import com.yd.ydjidongjiaoyu.activity.ShoppingCarActivity;
import com.yd.ydjidongjiaoyu.beans.ShoppingCartBean;
import com.yd.ydjidongjiaoyu.http.HttpInterface;
import com.yd.ydjidongjiaoyu.model.YidongApplication;

import java.util.ArrayList;

/**
 * @Description 购物车
 * 
 */
public class ShoppingCarAdapter extends BaseAdapter {

	/**
	 * Filled by the caller; every price and quantity string in it must parse as a number, or
	 * binding the row throws NumberFormatException.
	 */
	public ArrayList<ShoppingCartBean> mDatas = new ArrayList<ShoppingCartBean>();

	Context mContext;
	private Handler mHandler;

	public ShoppingCarAdapter(Context context, Handler handler) {
		mContext = context;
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

	/**
	 * getView adds price times quantity for each row it binds, while the click handlers overwrite
	 * this value with the activity's displayed total plus or minus one unit price.
	 */
	double content = 0;

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		My1Holder mHolder;
		// A row is reused only when something is stored under the layout-id tag key; otherwise a
		// new row is inflated and its views looked up.
		if (convertView != null && convertView.getTag(R.layout.shoppingcar_listview_item) != null) {
			mHolder = (My1Holder) convertView.getTag(R.layout.shoppingcar_listview_item);

		} else {
			mHolder = new My1Holder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.shoppingcar_listview_item, null);
			mHolder.picture = (ImageView) convertView.findViewById(R.id.img);
			mHolder.nameTxt = (TextView) convertView.findViewById(R.id.name);
			mHolder.priceTxt = (TextView) convertView.findViewById(R.id.price);
			mHolder.specTxt = (TextView) convertView.findViewById(R.id.spec);
			mHolder.numTxt = (EditText) convertView.findViewById(R.id.number);
			mHolder.addBtn = (ImageView) convertView.findViewById(R.id.addicon);
			mHolder.subBtn = (ImageView) convertView.findViewById(R.id.subicon);
			convertView.setTag(R.layout.shoppingcar_listview_item);
		}

		final ShoppingCartBean bean = mDatas.get(position);
		mHolder.nameTxt.setText(bean.getPname());
		mHolder.specTxt.setText(bean.getSpec());
		// The price string is parsed and printed as a double, so "12" displays as "12.0元".
		mHolder.priceTxt.setText(Double.parseDouble(bean.getPrice_N()) + "元");
		mHolder.numTxt.setText(String.valueOf(bean.getNum_N()));
		// Adds this row's subtotal on every bind; for price "12.5" and quantity "2" that adds
		// 25.0. Here the value is only logged.
		content += Double.parseDouble(bean.getPrice_N()) * Double.parseDouble(bean.getNum_N());
		Log.w("ContextPrice", content + "");
		if (bean.getImgurl() != null && bean.getImgurl().length() > 0) {
			YidongApplication.AsyncImageLoader.ShowView(bean.getImgurl(), mHolder.picture);
		}

		// Registering a listener makes the row clickable, so taps on the row itself are taken and
		// do nothing.
		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
			}
		});

		final My1Holder holderRef = mHolder;

		// Plus: reads the quantity from the text field and silently ignores a non-integer. With
		// "3", price "12.5" and a displayed total of "50.0", the field becomes 4 and the total
		// becomes 62.5. The new quantity is then sent to the server.
		holderRef.addBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				int addnum;
				try {
					addnum = Integer.parseInt(holderRef.numTxt.getText().toString());
				} catch (NumberFormatException e) {
					return;
				}
				addnum++;
				holderRef.numTxt.setText(String.valueOf(addnum));
				bean.setNum_N(String.valueOf(addnum));
				content = Double.parseDouble(((ShoppingCarActivity) mContext).totalMoneyTxt.getText().toString()) + Double.parseDouble(bean.getPrice_N());
				((ShoppingCarActivity) mContext).totalMoneyTxt.setText(String.valueOf(content));
				HttpInterface.add2ShopCar(mContext, mHandler, 0, 17, bean.getCartkey(),
						bean.getShopid_N(), bean.getPname(), Double.parseDouble(bean.getPrice_N()) + "",
						addnum + "");
				Log.w("ContextPrice+++++", content + "");

			}
		});

		holderRef.subBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Minus: the exact text "1" only shows a toast. Otherwise the quantity is
				// decremented only when it is above 1, so this button never takes it below 1, and
				// "0" or a negative value does nothing.
				if (holderRef.numTxt.getText().toString().equals("1")) {
					Toast.makeText(mContext, "宝贝不能再少了哦····", Toast.LENGTH_SHORT).show();
				} else {
					int subnum;
					try {
						subnum = Integer.parseInt(holderRef.numTxt.getText().toString());
					} catch (NumberFormatException e) {
						return;
					}
					if (subnum > 1) {
						subnum--;
						holderRef.numTxt.setText(String.valueOf(subnum));

						bean.setNum_N(String.valueOf(subnum));
						// The displayed total must parse as a double; one unit price is
						// subtracted, mirroring the plus handler.
						content = Double.parseDouble(((ShoppingCarActivity) mContext).totalMoneyTxt.getText().toString()) - Double.parseDouble(bean.getPrice_N());
						((ShoppingCarActivity) mContext).totalMoneyTxt.setText(String.valueOf(content));

						HttpInterface.add2ShopCar(mContext, mHandler, 0, 17, bean.getCartkey(),
								bean.getShopid_N(), bean.getPname(), Double.parseDouble(bean.getPrice_N()) + "",
								subnum + "");
						Log.w("ContextPrice-----", content + "");
					}

				}

			}
		});

		return convertView;
	}

	public static class My1Holder {
		ImageView picture;
		TextView nameTxt;
		TextView priceTxt;
		TextView specTxt;
		EditText numTxt;
		ImageView addBtn;
		ImageView subBtn;
		Button deleteBtn;
	}

	/**
	 * Forwards to HttpInterface.getShopCar with the caller's handler; the server reply is
	 * delivered to that handler, not to mHandler.
	 */
	public void getShopCar(Handler handler, String eventid, int pageindex, int pagesize, String key) {
		HttpInterface.getShopCar(mContext, handler, 1, 1,
				eventid, pageindex, pagesize, key);
	}
}
