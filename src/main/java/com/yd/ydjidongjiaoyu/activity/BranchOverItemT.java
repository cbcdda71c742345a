/*
 * Draws one marker per given GeoPoint on the map and links each marker to the MapBean at the same
 * index. The points, the beans and the item list are all static, so each new instance replaces the
 * data for every instance. The indexes of listGeoPoints, mDatas and mGeoList must line up. Tapping
 * a marker positions MyMapActivity's static popup, fills it and records the clicked bean. Tapping
 * the popup opens MerchantsActivity with that bean, and tapping elsewhere on the map hides the
 * popup.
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
import android.view.ViewGroup;
import android.widget.Toast;

import com.baidu.mapapi.GeoPoint;
import com.baidu.mapapi.ItemizedOverlay;
import com.baidu.mapapi.MapView;
import com.baidu.mapapi.OverlayItem;
import com.baidu.mapapi.Projection;
import com.yd.ydjidongjiaoyu.beans.MapBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义得覆盖处理类OverlayItem类
 */
class BranchOverItemT extends ItemizedOverlay<OverlayItem> {
	/**
	 * Shared by all instances and cleared in every constructor.
	 */
	private static final List<OverlayItem> mGeoList = new ArrayList<OverlayItem>();
	public static List<GeoPoint> listGeoPoints = new ArrayList<GeoPoint>();
	public static ArrayList<MapBean> mDatas = new ArrayList<MapBean>();
	private Drawable marker;
	private Context mContext;

	// 用MapView构造ItemizedOverlay
	public BranchOverItemT(Drawable marker, Context context,
			List<GeoPoint> lGeoPoints, ArrayList<MapBean> mDatas) {
		super(boundCenterBottom(marker));
		this.marker = marker;
		this.mContext = context;
		// Assigns the static fields through this, so the most recently built overlay decides which
		// lists showPop reads.
		this.listGeoPoints = lGeoPoints;
		this.mDatas = mDatas;
		// 在此添加覆盖物
		mGeoList.clear();
		if (lGeoPoints != null && lGeoPoints.size() > 0) {
			for (int i = 0; i < lGeoPoints.size(); i++) {
				System.out.println(lGeoPoints.get(i).getLatitudeE6() + "");
				// Items get empty titles, so draw() writes empty text next to each marker.
				mGeoList.add(new OverlayItem(lGeoPoints.get(i), "", ""));
			}
		}
		// 填充完后，就可以去处理ItemizedOverlay了
		populate();
	}

	/**
	 * 十分重要，覆盖物，图片，绘图在此绘制 a frame at a time (图标描述文件)
	 */

	@Override
	public void draw(Canvas canvas, MapView mapView, boolean shadow) {
		Projection pj = mapView.getProjection();
		for (int index = size() - 1; index >= 0; index--) {
			// 得到每一个OverlayItem
			OverlayItem overLayItem = getItem(index);
			String title = overLayItem.getTitle();
			// 把经纬度变换到相对于MapView左上角的屏幕像素坐标
			Point point = pj.toPixels(overLayItem.getPoint(), null);
			Paint painttext = new Paint();
			painttext.setColor(Color.BLUE);
			painttext.setTextSize(15);
			// Each label starts 30 px left of the projected point, at its vertical position.
			canvas.drawText(title, point.x - 30, point.y, painttext); // 绘制文本
		}

		super.draw(canvas, mapView, shadow);
		boundCenterBottom(marker);
	}

	/**
	 * 覆盖物下标
	 */
	@Override
	protected OverlayItem createItem(int i) {
		return mGeoList.get(i);
	}

	/**
	 * 覆盖物数量
	 */
	@Override
	public int size() {
		return mGeoList.size();
	}

	/**
	 * 点击经纬度，找到覆盖物，并跳转到地图覆盖物处
	 */
	@Override
	protected boolean onTap(final int i) {
		// Index i is used for mGeoList here, for listGeoPoints in showPop and for mDatas, so the
		// lists passed in must have the same length and order.
		setFocus(mGeoList.get(i));
		showPop(i);
		final MapBean bean = mDatas.get(i);
		MyMapActivity.nameTxt.setText(bean.getTitle());// 商家名称
		MyMapActivity.addressTxt.setText(bean.getAddress());// 商家地址
		MyMapActivity.mPopView.setVisibility(View.VISIBLE);// 显示mPopView布局
		// Replaces any earlier listener, so the popup always opens the most recently tapped bean.
		MyMapActivity.mPopView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext,MerchantsActivity.class);
				Bundle b = new Bundle();
				// The bean is passed as a Serializable extra under the key "clickedBean".
				b.putSerializable("clickedBean", bean);
				intent.putExtras(b);
				mContext.startActivity(intent);
				((Activity) mContext).overridePendingTransition(
						R.anim.zoomin, R.anim.zoomout);				
			}
		});

		return true;
	}

	protected void makeToast(String message) {
		Toast toast = Toast.makeText(mContext, message, Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.BOTTOM, 0, 50);
		toast.show();
	}

	/**
	 * 点击地图空白处消失mPopView布局
	 */
	@Override
	public boolean onTap(GeoPoint arg0, MapView arg1) {
		MyMapActivity.mPopView.setVisibility(View.GONE);
		return super.onTap(arg0, arg1);
	}
	
	/**
	 * 点击商家图标，显示提示商家名字和地址
	 * 
	 * @param i
	 */
	public static void showPop(int i) {
		GeoPoint pt = listGeoPoints.get(i);

		// Anchors the popup's bottom centre at the tapped point.
		MapView.LayoutParams lp = new MapView.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, pt, MapView.LayoutParams.BOTTOM_CENTER);
		MyMapActivity.mapView.updateViewLayout(MyMapActivity.mPopView, lp);


		// 点击图标获取商家对象
		MyMapActivity.clickBean = mDatas.get(i);
		MyMapActivity.mPopView.setVisibility(View.VISIBLE);// 显示mPopView布局
	}
}
