/*
 * Map overlay for the JZShengHuoMapActivity screen that marks each given coordinate and, on a
 * marker tap, fills that activity's popup with the entry's name and address, moves it to the
 * marker and makes a popup click open MerchantsActivity. The constructor builds this instance's
 * item list from the points and calls populate so the overlay reads items through size and
 * createItem. The point and bean lists are static and overwritten by each constructor, so showPop
 * uses whichever overlay was built last, and both lists must match the items index for index.
 */
package com.yd.ydjidongjiaoyu.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.baidu.mapapi.GeoPoint;
import com.baidu.mapapi.ItemizedOverlay;
import com.baidu.mapapi.MapView;
import com.baidu.mapapi.OverlayItem;
import com.baidu.mapapi.Projection;
import com.yd.ydjidongjiaoyu.beans.ShengHuoDetailBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 多个标注
 * 
 */
class OverItemT_ShengHuoMap extends ItemizedOverlay<OverlayItem> {

	/**
	 * Per-instance, unlike the static point and bean lists, so each overlay keeps its own markers;
	 * it starts empty, so no clear is needed before filling.
	 */
	private final List<OverlayItem> mGeoList = new ArrayList<OverlayItem>();
	private Drawable marker;
	private Context mContext;

	public static List<GeoPoint> listGeoPoints = new ArrayList<GeoPoint>();
	
	/**
	 * Needs one bean for each point, in the same order, since onTap and showPop fetch beans by
	 * marker index.
	 */
	public static ArrayList<ShengHuoDetailBean> mDatas = new ArrayList<ShengHuoDetailBean>();

	/**
	 * @param marker
	 *            覆盖物图片
	 * @param context
	 *            上下文
	 * @param listGeoPoints
	 *            标记点坐标
	 */
	public OverItemT_ShengHuoMap(Drawable marker, Context context,
			List<GeoPoint> listGeoPoints,ArrayList<ShengHuoDetailBean> mDatas) {
		super(boundCenterBottom(marker));
		this.marker = marker;
		mContext = context;
		this.listGeoPoints = listGeoPoints;
		this.mDatas = mDatas;
		// 用所给的坐标点初始化OverlayItem
		if (listGeoPoints != null && listGeoPoints.size() > 0) {
			for (int i = 0; i < listGeoPoints.size(); i++) {

				System.out.println(new StringBuilder().append(
						listGeoPoints.get(i).getLatitudeE6()).toString());
				mGeoList.add(new OverlayItem(listGeoPoints.get(i), "", ""));
			}
		}

		// 对加入到覆盖物的item集合中的item对象进行反显示操作
		populate();
	}

	/**
	 * Draw标记点和自定义覆盖物
	 */
	@Override
	public void draw(Canvas canvas, MapView mapView,
			boolean shadow) {
		Projection projection = mapView.getProjection();
		for (int index = size() - 1; index >= 0; index--) { // 遍历覆盖物图层 mGeoList
			OverlayItem overLayItem = getItem(index); // 得到他索引处的OverlayItem

			String title = overLayItem.getTitle();
			// 把经纬度变为本地坐标
			Point point = projection.toPixels(overLayItem.getPoint(), null);

			Paint paintText = new Paint();
			paintText.setColor(Color.BLUE);
			paintText.setTextSize(15);
			canvas.drawText(title, point.x - 30, point.y, paintText); // 绘制文本

		}
		super.draw(canvas, mapView, shadow);

		boundCenterBottom(marker);// 调整覆盖物
	}

	@Override
	protected OverlayItem createItem(int i) {

		return mGeoList.get(i);

	}

	@Override
	public int size() {
		return mGeoList.size();
	}

	@Override
	// 处理点击覆盖物事件
	protected boolean onTap(final int index) {

		setFocus(mGeoList.get(index));
		
		showPop(index);
		
		// Final so the click listener can capture it; each marker tap installs a fresh listener,
		// so the popup opens the entry tapped last.
		final ShengHuoDetailBean bean = mDatas.get(index);
		JZShengHuoMapActivity.nameTxt.setText(bean.getCname());
		JZShengHuoMapActivity.addressTxt.setText(bean.getAddress());
		JZShengHuoMapActivity.mPopView.setVisibility(View.VISIBLE);
		
		
		JZShengHuoMapActivity.mPopView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext,
						MerchantsActivity.class);
				Bundle b = new Bundle();
				b.putSerializable("clickedBean", bean);
				intent.putExtras(b);
				mContext.startActivity(intent);
				((Activity) mContext).overridePendingTransition(
						R.anim.zoomin, R.anim.zoomout);	
				
			}
		});
		
		return true;
	}

	protected void makeToast(String str) {
		Toast toast = Toast.makeText(mContext, str, Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.BOTTOM, 0, 50);
		toast.show();
	}

	@Override
	// 处理点击事件
	public boolean onTap(GeoPoint arg0, MapView arg1) {
		// Hides the popup on every map tap, then lets the superclass handle the tap.
		JZShengHuoMapActivity.mPopView.setVisibility(View.GONE);
		return super.onTap(arg0, arg1);
	}

	
	/**
	 * Static, so it reads the static lists set by the latest constructor and stores the chosen
	 * bean in JZShengHuoMapActivity.clickBean.
	 */
	public static void showPop(int index){
		
		GeoPoint pt = listGeoPoints.get(index);
        JZShengHuoMapActivity.mapView.updateViewLayout(JZShengHuoMapActivity.mPopView, new MapView.LayoutParams(
        		MapView.LayoutParams.WRAP_CONTENT,   
        		MapView.LayoutParams.WRAP_CONTENT,pt,MapView.LayoutParams.BOTTOM_CENTER));
        
        JZShengHuoMapActivity.clickBean = mDatas.get(index);
        
        JZShengHuoMapActivity.mPopView.setVisibility(View.VISIBLE);
        
	}
	
}
