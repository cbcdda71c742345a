/*
 * Puts one map marker per MapBean onto a Baidu MapView and shows a single shared popup view for
 * whichever marker is tapped. addGeoPoint turns each bean's coordinate entries into a GeoPoint and
 * an OverlayItem, then calls populate() so the overlay reads size() and createItem(). The host
 * must call setMapView and setmPopView before any tap, because showShopInfo and showPop move and
 * fill that popup. Tapping anywhere hides the popup first, and a hit on a marker then shows it
 * again through onTap(int).
 */
package com.yd.ydjidongjiaoyu.baidu;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.baidu.mapapi.GeoPoint;
import com.baidu.mapapi.ItemizedOverlay;
import com.baidu.mapapi.MapView;
import com.baidu.mapapi.OverlayItem;
import com.yd.ydjidongjiaoyu.activity.R;
import com.yd.ydjidongjiaoyu.beans.LatiLongtiBean;
import com.yd.ydjidongjiaoyu.beans.MapBean;

import java.util.ArrayList;
import java.util.List;

public class OverItem extends ItemizedOverlay<OverlayItem> {

    private MapView mapView;
    private View mPopView = null;
    private float x, y;
    private ArrayList<MapBean> shopBeans;
    private Button callButton, signButton;
    private TextView shopName, shopAddress, shopPhone, shopInfo;
    private static final String _SHOP_CALL = "2";
    private String renrenToken;
    private Activity activity;
    private Context context;
    private Dialog dialogSetting;
    /**
     * Holds one GeoPoint per bean in the order addGeoPoint saw them, so showPop(index) uses the
     * same index as the markers.
     */
    public ArrayList<GeoPoint> listGeoPoints = new ArrayList<GeoPoint>();

    public ArrayList<GeoPoint> getListGeoPoints() {
        return listGeoPoints;
    }

    public void setListGeoPoints(ArrayList<GeoPoint> listGeoPoints) {
        this.listGeoPoints = listGeoPoints;
    }

    Drawable marker;

    /**
     * Backs createItem() and size(); entry i, shopBeans entry i and listGeoPoints entry i are
     * appended in the same loop pass, so they describe one bean.
     */
    private List<OverlayItem> geoList = new ArrayList<OverlayItem>();

    public OverItem(Drawable marker, Context context) {
        // boundCenterBottom sets the drawable's bounds so the bottom centre of the image sits on
        // each item's point.
        super(boundCenterBottom(marker));
        this.marker = marker;
        this.context = context;

    }

    /**
     * Keeps the list as shopBeans for later taps and appends one point and one item per bean, so
     * an empty list adds no markers.
     */
    public void addGeoPoint(ArrayList<MapBean> mDatas) {
        this.shopBeans = mDatas;
        for (int i = 0; i < mDatas.size(); i++) {
            MapBean mb = mDatas.get(i);
            ArrayList<LatiLongtiBean> latiLong = mb.getLatiLongtiBeans();
            // A coordinate with no matching entry stays 0, and Double.parseDouble throws
            // NumberFormatException on text that is not a number.
            double latitude = 0;
            double longitude = 0;
            // item "0" carries the longitude, item "1" the latitude
            for (int j = 0; j < latiLong.size(); j++) {
                if (latiLong.get(j).getItem_id().equals("0")) {
                    longitude = Double.parseDouble(latiLong.get(j).getItem_name());
                } else if (latiLong.get(j).getItem_id().equals("1")) {
                    latitude = Double.parseDouble(latiLong.get(j).getItem_name());
                }
            }
            // GeoPoint takes integer millionths of a degree, and the cast truncates: a latitude of
            // 39.9151236 becomes 39915123.
            GeoPoint geoPoint = new GeoPoint((int) (latitude * 1E6), (int) (longitude * 1E6));
            listGeoPoints.add(geoPoint);
            // The bean's title is used as both the item title and its snippet.
            geoList.add(new OverlayItem(geoPoint, mb.getTitle(), mb.getTitle()));
        }

        // Must come after the items are added, or the overlay keeps showing the old item count.
        populate();
    }

    public void setMapView(MapView mapView) {
        this.mapView = mapView;
    }

    public void setmPopView(View mPopView) {
        this.mPopView = mPopView;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;

    }

    @Override
    public void draw(Canvas canvas, MapView mapView, boolean shadow) {
        super.draw(canvas, mapView, shadow);
        boundCenterBottom(marker);
    };

    @Override
    protected OverlayItem createItem(int i) {
        return geoList.get(i);
    }

    @Override
    public int size() {
        return geoList.size();
    }

    @Override
    public boolean onTap(GeoPoint p, MapView mapView) {
        if (mPopView != null) {
            mPopView.setVisibility(View.GONE);
        }
        super.onTap(p, mapView);
        return false;
    }

    @Override
    protected boolean onTap(final int index) {

        // The index comes from the overlay's item order, which matches shopBeans because both are
        // filled in the same addGeoPoint loop.
        final MapBean tempShopBean = shopBeans.get(index);
        final GeoPoint tempGeoPoint = geoList.get(index).getPoint();

        System.out.println(shopBeans.get(index));
        System.out.println(geoList.get(index).getPoint());

        showShopInfo(tempShopBean, tempGeoPoint);

        return super.onTap(index);
    }

    /**
     * Moves the shared popup to the tapped point and pans the map there. The popup's TextViews are
     * read from its tags, so mPopView must carry a TextView under each of these ids or the cast
     * fails.
     */
    public void showShopInfo(final MapBean tempShopBean, final GeoPoint tempGeoPoint) {
        int height = marker.getIntrinsicHeight();
        int width=marker.getIntrinsicWidth();
        // Anchors the popup at the point with the fixed values 152 and 192 and BOTTOM_CENTER
        // alignment.
        mapView.updateViewLayout(mPopView, new MapView.LayoutParams(
                MapView.LayoutParams.WRAP_CONTENT, MapView.LayoutParams.WRAP_CONTENT, tempGeoPoint, 152, 192,
                MapView.LayoutParams.BOTTOM_CENTER));

        mPopView.setVisibility(View.VISIBLE);
        mapView.getController().animateTo(tempGeoPoint);
        // This replaces any focus listener set on the map earlier, each time a marker is tapped.
        mapView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // Dismiss the popup window
                    mPopView.setVisibility(View.GONE);
                }
            }
        });

        final TextView shopName = (TextView) mPopView.getTag(R.id.txt_shopName);
        TextView addressView = (TextView) mPopView.getTag(R.id.txt_addressName);
        TextView shopPhone = (TextView) mPopView.getTag(R.id.txt_phone);
        TextView infoView = (TextView) mPopView.getTag(R.id.txt_info);
        TextView shopOpenTime = (TextView) mPopView.getTag(R.id.txt_open_time);
        TextView trafficView = (TextView) mPopView.getTag(R.id.txt_jiaotong);
        TextView otherView = (TextView) mPopView.getTag(R.id.txt_qita);
        // Only the name, the phone and the open-time field are filled; the other looked-up views
        // keep whatever text they had.
        shopName.setText(tempShopBean.getTitle());
        shopPhone.setText(tempShopBean.getPhone());
        shopOpenTime.setText(tempShopBean.getCreatedate_D());
    }

    /**
     * Places the popup at the stored point for index without changing its text, so it shows
     * whatever the last showShopInfo call wrote.
     */
    public void showPop(int index) {
        GeoPoint temp = listGeoPoints.get(index);
        mapView.updateViewLayout(mPopView, new MapView.LayoutParams(MapView.LayoutParams.WRAP_CONTENT, MapView.LayoutParams.WRAP_CONTENT, temp, 81
               ));
        mPopView.setVisibility(View.VISIBLE);
    }
}
