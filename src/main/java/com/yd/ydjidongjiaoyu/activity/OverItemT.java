/*
 * Baidu map overlay that draws one marker per GeoPoint and, when a marker is tapped, fills
 * MyMapActivity's static popup fields with the matching MapBean. Position i means the same place
 * in listGeoPoints, mDatas and the marker list, so the two lists must match in order and length.
 * The constructor replaces the shared static lists and calls populate, after which the base class
 * fetches items through size and createItem. Clicking the popup opens MerchantsActivity with the
 * bean; a tap elsewhere on the map hides the popup.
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
import android.view.View.OnClickListener;
import android.widget.Toast;

import com.baidu.mapapi.GeoPoint;
import com.baidu.mapapi.ItemizedOverlay;
import com.baidu.mapapi.MapView;
import com.baidu.mapapi.OverlayItem;
import com.baidu.mapapi.Projection;
import com.yd.ydjidongjiaoyu.beans.MapBean;

import java.util.ArrayList;
import java.util.List;

class OverItemT extends ItemizedOverlay<OverlayItem> {
    /**
     * Static and shared by every instance; each construction clears it, so only the newest
     * overlay's markers remain.
     */
    private static final List<OverlayItem> mGeoList = new ArrayList<OverlayItem>();
    private Drawable marker;
    private Context mContext;
    public static List<GeoPoint> listGeoPoints = new ArrayList<GeoPoint>();
    public static ArrayList<MapBean> mDatas = new ArrayList<MapBean>();

    public OverItemT(Drawable marker, Context context, List<GeoPoint> listGeoPoints, ArrayList<MapBean> mDatas) {
        // boundCenterBottom anchors the bottom-center of the marker image on the point.
        super(boundCenterBottom(marker));
        this.marker = marker;
        this.mContext = context;
        OverItemT.listGeoPoints = listGeoPoints;
        OverItemT.mDatas = mDatas;
        mGeoList.clear();
        if (listGeoPoints != null && listGeoPoints.size() > 0) {
            for (int i = 0; i < listGeoPoints.size(); i++) {
                System.out.println(listGeoPoints.get(i).getLatitudeE6() + "");
                OverlayItem overlayItem = new OverlayItem(listGeoPoints.get(i),
                        "", "");
                mGeoList.add(overlayItem);
            }
        }
        // Must come after mGeoList is filled, since populate reads items through size and
        // createItem.
        populate();

    }
    @Override
    public void draw(Canvas canvas, MapView mapView, boolean shadow) {
        Projection projection = mapView.getProjection();
        // Labels are drawn only from index size()-4 down to 0. For example, 5 items label indices
        // 1 and 0, while 3 or fewer items draw no labels.
        for (int i = size() - 4; i >= 0; i--) {
            OverlayItem overLayItem = getItem(i);
            String title = overLayItem.getTitle();
            Point point = projection.toPixels(overLayItem.getPoint(), null);
            Paint paintText = new Paint();
            paintText.setColor(Color.BLUE);
            paintText.setTextSize(15);
            canvas.drawText(title, point.x - 20, point.y, paintText);
        }
        super.draw(canvas, mapView, shadow);
        boundCenterBottom(marker);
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
    protected boolean onTap(final int i) {
        setFocus(mGeoList.get(i));
        showPop(i);

        // mDatas needs an entry at every marker index, or get throws.
        final MapBean bean = mDatas.get(i);
        MyMapActivity.nameTxt.setText(bean.getTitle());
        MyMapActivity.addressTxt.setText(bean.getAddress());
        MyMapActivity.mPopView.setVisibility(View.VISIBLE);

        MyMapActivity.mPopView.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(mContext, MerchantsActivity.class);
                Bundle b = new Bundle();
                b.putSerializable("clickedBean", bean);
                intent.putExtras(b);
                mContext.startActivity(intent);
                ((Activity) mContext).overridePendingTransition(R.anim.zoomin,R.anim.zoomout);
                ((MyMapActivity) mContext).finish();
            }
        });

        return true;
    }
    protected void makeToast(String msg) {
        Toast toast = Toast.makeText(mContext, msg, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.BOTTOM, 0, 50);
        toast.show();
    }

    /**
     * Hides the popup on any map tap, then lets the base class decide whether a marker was hit.
     */
    public boolean onTap(GeoPoint arg0, MapView arg1) {
        MyMapActivity.mPopView.setVisibility(View.GONE);
        return super.onTap(arg0, arg1);
    }

    /**
     * Moves the popup to the tapped point, anchored bottom-center, and records the bean in
     * MyMapActivity.clickBean.
     */
    public static void showPop(int i) {
        GeoPoint pt = listGeoPoints.get(i);
        MyMapActivity.mapView.updateViewLayout(MyMapActivity.mPopView,
                new MapView.LayoutParams(MapView.LayoutParams.WRAP_CONTENT,
                        MapView.LayoutParams.WRAP_CONTENT, pt,
                        Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        MyMapActivity.clickBean = mDatas.get(i);
        MyMapActivity.mPopView.setVisibility(View.VISIBLE);
    }
}
