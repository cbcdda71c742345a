/*
 * Feeds a grid of home-screen entries held as IndexBean objects, drawing each as an image tile
 * with a caption and turning a tap into navigation to a module screen. getView alternates between
 * two row layouts by position parity. It fills images from the network, from a bitmap cache or
 * from bundled drawables. Each tap runs on a new thread that reads the entry's first customer
 * item, picks a target activity from its tid string, records shared state on YidongApplication.App
 * and starts the activity with a zoom transition. The tap path casts the context to
 * Lindex3Activity, so taps need that host. getIndexData asks HttpInterface to load entries through
 * the host's handler.
 */
package com.yd.ydjidongjiaoyu.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.yd.ydjidongjiaoyu.activity.AboutUsActivity;
import com.yd.ydjidongjiaoyu.activity.AdListActivity;
import com.yd.ydjidongjiaoyu.activity.AlbumActivity;
import com.yd.ydjidongjiaoyu.activity.AskActivity;
import com.yd.ydjidongjiaoyu.activity.CircleActivity;
import com.yd.ydjidongjiaoyu.activity.CollectionActivity;
import com.yd.ydjidongjiaoyu.activity.CommodityActivity;
import com.yd.ydjidongjiaoyu.activity.CouponListActivity;
import com.yd.ydjidongjiaoyu.activity.DescriptionActivity;
import com.yd.ydjidongjiaoyu.activity.DiyActivity;
import com.yd.ydjidongjiaoyu.activity.DiyInfoActivity;
import com.yd.ydjidongjiaoyu.activity.FAQActivity;
import com.yd.ydjidongjiaoyu.activity.ForumActivity;
import com.yd.ydjidongjiaoyu.activity.GoLogingActivity;
import com.yd.ydjidongjiaoyu.activity.IndividualCenterActivity;
import com.yd.ydjidongjiaoyu.activity.JZMapActivity;
import com.yd.ydjidongjiaoyu.activity.Lindex3Activity;
import com.yd.ydjidongjiaoyu.activity.LoadingActivity;
import com.yd.ydjidongjiaoyu.activity.LoginNewActivity;
import com.yd.ydjidongjiaoyu.activity.MyMapActivity;
import com.yd.ydjidongjiaoyu.activity.MyWebViewActivity;
import com.yd.ydjidongjiaoyu.activity.NavigationColumnActivity;
import com.yd.ydjidongjiaoyu.activity.NewsActivity;
import com.yd.ydjidongjiaoyu.activity.NewsCommentActivity;
import com.yd.ydjidongjiaoyu.activity.OnePagerActivity;
import com.yd.ydjidongjiaoyu.activity.OnlineServiceActivity;
import com.yd.ydjidongjiaoyu.activity.R;
import com.yd.ydjidongjiaoyu.activity.SearchActivity;
import com.yd.ydjidongjiaoyu.activity.ShengHuoActivity;
import com.yd.ydjidongjiaoyu.activity.ShoppingCarActivity;
import com.yd.ydjidongjiaoyu.activity.SignUpActivity;
import com.yd.ydjidongjiaoyu.activity.SmsActivity;
import com.yd.ydjidongjiaoyu.activity.ThreeAlbumActivity;
import com.yd.ydjidongjiaoyu.activity.VideoModelActivity;
import com.yd.ydjidongjiaoyu.activity.XinxiIndexActivity;
import com.yd.ydjidongjiaoyu.beans.CustomerNavigationBean;
import com.yd.ydjidongjiaoyu.beans.IndexBean;
import com.yd.ydjidongjiaoyu.google.core.CaptureActivity;
import com.yd.ydjidongjiaoyu.http.HttpInterface;
import com.yd.ydjidongjiaoyu.model.YidongApplication;
import com.yd.ydjidongjiaoyu.tools.MyUtil;

import java.util.ArrayList;

/**
 * Adapter whose rows come only from mDatas. The shown code never adds entries itself, so callers
 * fill that public list and then refresh the attached view for tiles to appear.
 */
public class Lindex3Adapter extends BaseAdapter {

    /**
     * Entries in display order. getCount, getItem and getView all index into it directly, so row n
     * always shows mDatas.get(n), and the bundled drawable arrays below are indexed by that same
     * n.
     */
    public ArrayList<IndexBean> mDatas = new ArrayList<IndexBean>();

    /**
     * Fallback the constructor uses when the stored preference has no colour value.
     */
    String defalutColor="blue";

    Context mContext;
    /**
     * Colour name read once at construction from shared preferences; a later change to the
     * preference does not reach an adapter that already exists.
     */
    String appColor;

    /**
     * Bundled foreground icons chosen purely by row position, not by entry content. With 14
     * entries only positions 0 to 13 have one; for example position 3 maps to ss_25 and position
     * 11 to ss_14.
     */
    private int[] photos = {R.drawable.ss_14, R.drawable.er14,
            R.drawable.er17, R.drawable.ss_25, R.drawable.er15,
            R.drawable.er18, R.drawable.er19, R.drawable.er11,
            R.drawable.er13,  R.drawable.er14, R.drawable.er17,
            R.drawable.ss_14, R.drawable.er14, R.drawable.er17};

    /**
     * Bundled tile backgrounds, paired with photos by the same position index, so position 4 gets
     * er15 from photos and e15 from here. Its 16 entries cover positions 0 to 15, which leaves
     * photos as the tighter limit whenever both arrays are read.
     */
    private int[] bg = {R.drawable.san_14, R.drawable.e14,
            R.drawable.e18, R.drawable.san_14, R.drawable.e15,
            R.drawable.e17, R.drawable.e16, R.drawable.e21,
            R.drawable.san_14,  R.drawable.e14, R.drawable.e18,
            R.drawable.san_14,  R.drawable.e15, R.drawable.e17,
            R.drawable.e16, R.drawable.e21};

    /**
     * Keeps the context for inflation, resource lookups and activity starts. It reads the
     * appcColor key from the private app_setting_msg preferences, falling back to defalutColor
     * when the key is absent.
     */
    public Lindex3Adapter(Context contx) {

        mContext = contx;
        SharedPreferences sp = mContext.getSharedPreferences("app_setting_msg", Context.MODE_PRIVATE);
        appColor = sp.getString("appcColor", defalutColor);
    }

    /**
     * Row count follows mDatas directly, so an empty list shows no tiles and no tap listener is
     * ever installed.
     */
    public int getCount() {
        return mDatas.size();
    }

    /**
     * Returns the IndexBean itself; positions outside mDatas throw IndexOutOfBoundsException, as
     * ArrayList.get does.
     */
    public Object getItem(int position) {
        return mDatas.get(position);
    }

    /**
     * Uses the position itself as the id, so an id belongs to a slot rather than to an entry and
     * changes if mDatas is reordered.
     */
    public long getItemId(int position) {
        return position;
    }

    /**
     * Builds or rebinds one tile in four steps: choose a layout by parity, bind the Holder views,
     * pick the image source from network state and parity, then set the caption. A fresh tap
     * listener is installed on every call, replacing any listener a recycled row carried.
     */
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        // A new row is inflated unless convertView carries an object under the keyed tag
        // grid3_a_item. That keyed slot is separate from the plain tag that the one-argument
        // setTag writes further down, so the two calls do not read and write the same place.
        if (convertView == null || convertView.getTag(R.layout.grid3_a_item)==null) {
            holder = new Holder();

            // Even positions use item3_a and odd positions grid3_a_item; for example rows 0 and 2
            // get item3_a while rows 1 and 3 get grid3_a_item. Both layouts need a LinearLayout
            // with id vg and a TextView with id lay1_txt, since those two are used on every bind
            // whichever layout was inflated.
            if (position % 2 ==0) {
                // Inflating with a null root means the root element's layout_ attributes are not
                // resolved against the parent grid, so the row takes whatever size the parent
                // assigns by default.
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item3_a, null);
            } else {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.grid3_a_item, null);
            }

            // All four lookups run for either layout; a missing id yields a null field, which is
            // only harmless for views this bind does not touch.
            holder.lay1_img = (ImageView) convertView.findViewById(R.id.lay1_img);
            holder.icon = (ImageView) convertView.findViewById(R.id.icon);
            holder.lay1_txt = (TextView) convertView.findViewById(R.id.lay1_txt);
            holder.vg = (LinearLayout) convertView.findViewById(R.id.vg);

            // Stores the layout id as the row's plain tag. Reuse above reads the keyed tag, which
            // this call does not set.
            convertView.setTag(R.layout.grid3_a_item);
        } else {

            // Reuse path: the Holder is read from the keyed tag. A reused row keeps the layout it
            // was inflated with, which is not necessarily the one the current position's parity
            // would choose.
            holder = (Holder) convertView.getTag(R.layout.grid3_a_item);
        }
        holder.vg.setAlpha(80);

        // bean is final so the anonymous listener and the thread it starts can capture it; each
        // installed listener acts on the bean at the position being bound now.
        final IndexBean bean = mDatas.get(position);
        // Images are only touched when the bean has a non-empty icon string. With a null or empty
        // icon the views keep whatever a recycled row last showed, while the caption is still
        // updated.
        if (bean.getIcon() != null && bean.getIcon().length()>0) {

            // Network state is checked at bind time, not at tap time, so rows bound while offline
            // keep their offline imagery until they are rebound.
            if (MyUtil.checkNet(mContext)) {

                // Online, odd rows load the remote icon into lay1_img through AsyncImageLoader,
                // and even rows ignore the URL and use bundled art picked by position. For
                // example, position 4 gets photos[4] = er15 on icon and bg[4] = e15 on lay1_img.
                // Even rows need a position below 14 to stay inside photos.
                if (position % 2 != 0) {
                    YidongApplication.AsyncImageLoader.ShowViews(bean.getIcon(), holder.lay1_img);
                } else {
                   // Drawables are applied as backgrounds rather than image content, so they fill
                   // the view's bounds.
                   holder.icon.setBackgroundResource(photos[position]);
                   holder.lay1_img.setBackgroundResource(bg[position]);
                }

            } else {
                // Offline, only odd rows get an image; even rows have no else branch here and are
                // left as they were.
                if (position % 2 != 0) {

                    // The icon string serves as the cache key in mMark. When a bitmap is cached
                    // under it, ImageLoader applies it from that same key. On a cache miss the odd
                    // row falls back to the position-indexed drawables, so an offline odd row 5
                    // shows photos[5] = er18 and bg[5] = e17.
                    if (YidongApplication.mMark.getAsBitmap(bean.getIcon()) != null) {
                        YidongApplication.ImageLoader.setUSBackground(bean.getIcon(), holder.lay1_img);
                    } else {
                        holder.icon.setBackgroundResource(photos[position]);
                        holder.lay1_img.setBackgroundResource(bg[position]);
                    }
                }
            }
        }
        // The caption comes from the bean name on every bind, whether or not an image was set.
        holder.lay1_txt.setText(bean.getName());
        // The listener object is new on each bind. Its intent field persists between taps on the
        // same listener and changes only when a branch assigns the field.
        convertView.setOnClickListener(new View.OnClickListener() {
            // Shared target chosen by the tid branches and consumed by the null check after the
            // chain. Branches that declare their own local Intent shadow this field, so the shared
            // launch never sees theirs.
            Intent intent = null;
            @Override
            public void onClick(View v) {

                // Routing runs on a new thread per tap. Looper.prepare gives that thread a message
                // queue, which Toast requires when it is created off the main thread.
                new Thread() {
                    public void run() {
                        Looper.prepare();
                        // The host's net_isOK flag decides between routing and the network error
                        // toast. The cast throws ClassCastException if the adapter was built with
                        // a context that is not a Lindex3Activity, including a LoadingActivity.
                        if (((Lindex3Activity) mContext).net_isOK) {
                            // Routing needs at least one customer item. The first item's tid
                            // selects the module, and its Id_N becomes the event id before any
                            // branch runs.
                            if (bean.getCustomerData() != null && bean.getCustomerData().size() > 0) {
                                // Event id is taken from the first customer item. The tid 1 branch
                                // later overwrites it with the bean's own Id_N, so the final value
                                // depends on that ordering.
                                YidongApplication.App.seteventid(bean.getCustomerData().get(0).getId_N());
                                String tid = bean.getCustomerData().get(0).getTid_N();
                                // tid is compared with equals on the tid variable, so a null Tid_N
                                // throws NullPointerException at the first comparison. String
                                // values must match exactly: "01" reaches the unknown-module
                                // toast, not this branch.
                                if (tid.equals("1")) {

                                    // which takes the number of the first true check among isOne
                                    // to isFour, else 0. For example isOne false and isTwo true
                                    // gives 2 even when isThree is also true. Most branches below
                                    // repeat this same block before choosing a target.
                                    if (YidongApplication.App.isOne()) {
                                        YidongApplication.App.which = 1;
                                    } else if (YidongApplication.App.isTwo()) {
                                        YidongApplication.App.which = 2;
                                    } else if (YidongApplication.App.isThree()) {
                                        YidongApplication.App.which = 3;
                                    } else if (YidongApplication.App.isFour()) {
                                        YidongApplication.App.which = 4;
                                    } else {
                                        YidongApplication.App.which = 0;
                                    }

                                    // tid 1 is the only branch that records a tid on App and
                                    // re-points the event id from the customer item to the bean
                                    // itself.
                                    YidongApplication.App.setTid("1");
                                    YidongApplication.App.seteventid(bean.getId_N());
                                    // With layout style 2 and more than one customer item, the
                                    // branch opens NavigationColumnActivity. For example, style 2
                                    // with 3 items opens it, while style 2 with 1 item, or any
                                    // other style, opens NewsActivity. getStyleBean must be
                                    // non-null here, and the same rule recurs in most branches
                                    // below.
                                    if ("2".equals(YidongApplication.App.getStyleBean().getStyle())) {
                                        if (bean.getCustomerData().size() > 1) {
                                            // NavigationColumnActivity is the common multi-item
                                            // choice in every style-2 branch. It receives the same
                                            // data extra as any single-module target.
                                            intent = new Intent(mContext, NavigationColumnActivity.class);
                                        } else {
                                            intent = new Intent(mContext, NewsActivity.class);
                                        }
                                    } else {
                                        intent = new Intent(mContext, NewsActivity.class);
                                    }
                                } else if (tid.equals("26")) {

                                    // tid 26 targets CircleActivity under the same style-2 rule as
                                    // tid 1, but it leaves setTid untouched and keeps the event id
                                    // from the first customer item.
                                    if (YidongApplication.App.isOne()) {
                                        YidongApplication.App.which = 1;
                                    } else if (YidongApplication.App.isTwo()) {
                                        YidongApplication.App.which = 2;
                                    } else if (YidongApplication.App.isThree()) {
                                        YidongApplication.App.which = 3;
                                    } else if (YidongApplication.App.isFour()) {
                                        YidongApplication.App.which = 4;
                                    } else {
                                        YidongApplication.App.which = 0;
                                    }

                                    if ("2".equals(YidongApplication.App.getStyleBean().getStyle())) {
                                        if (bean.getCustomerData().size() > 1) {
                                            intent = new Intent(mContext, NavigationColumnActivity.class);
                                        } else {
                                            intent = new Intent(mContext, CircleActivity.class);
                                        }
                                    } else {
                                        intent = new Intent(mContext, CircleActivity.class);
                                    }
                                } else if (tid.equals("27")) {
                                    // tid 27 targets VideoModelActivity, switching to
                                    // NavigationColumnActivity only for style 2 with several
                                    // items.
                                    if (YidongApplication.App.isOne()) {
                                        YidongApplication.App.which = 1;
                                    } else if (YidongApplication.App.isTwo()) {
                                        YidongApplication.App.which = 2;
                                    } else if (YidongApplication.App.isThree()) {
                                        YidongApplication.App.which = 3;
                                    } else if (YidongApplication.App.isFour()) {
                                        YidongApplication.App.which = 4;
                                    } else {
                                        YidongApplication.App.which = 0;
                                    }

                                    if ("2".equals(YidongApplication.App.getStyleBean().getStyle())) {
                                        if (bean.getCustomerData().size() > 1) {
                                            intent = new Intent(mContext, NavigationColumnActivity.class);
                                        } else {
                                            intent = new Intent(mContext, VideoModelActivity.class);
                                        }
                                    } else {
                                        intent = new Intent(mContext, VideoModelActivity.class);
                                    }
                                } else if (tid.equals("2")) {
                                    // tid 2 targets AlbumActivity under the style-2 rule.
                                    if (YidongApplication.App.isOne()) {
                                        YidongApplication.App.which = 1;
                                    } else if (YidongApplication.App.isTwo()) {
                                        YidongApplication.App.which = 2;
                                    } else if (YidongApplication.App.isThree()) {
                                        YidongApplication.App.which = 3;
                                    } else if (YidongApplication.App.isFour()) {
                                        YidongApplication.App.which = 4;
                                    } else {
                                        YidongApplication.App.which = 0;
                                    }
                                    if ("2".equals(YidongApplication.App.getStyleBean().getStyle())) {
                                        if (bean.getCustomerData().size() > 1) {
                                            intent = new Intent(mContext, NavigationColumnActivity.class);
                                        } else {
                                            intent = new Intent(mContext, AlbumActivity.class);
                                        }
                                    } else {
                                        intent = new Intent(mContext, AlbumActivity.class);
                                    }
                                } else if (tid.equals("3")) {
                                    // tid 3 always targets CommodityActivity. Neither the style
                                    // nor the item count is consulted, so even many items never
                                    // open the navigation column.
                                    if (YidongApplication.App.isOne()) {
                                        YidongApplication.App.which = 1;
                                    } else if (YidongApplication.App.isTwo()) {
                                        YidongApplication.App.which = 2;
                                    } else if (YidongApplication.App.isThree()) {
                                        YidongApplication.App.which = 3;
                                    } else if (YidongApplication.App.isFour()) {
                                        YidongApplication.App.which = 4;
                                    } else {
                                        YidongApplication.App.which = 0;
                                    }
                                    intent = new Intent(mContext, CommodityActivity.class);
                                } else if (tid.equals("31")) {
                                    // tid 31 starts MyWebViewActivity at once with ZXing_Result
                                    // set to 31 and returns. It therefore skips the data, name and
                                    // brandid extras and the looper calls at the end of run. It
                                    // casts the context to Activity rather than Lindex3Activity
                                    // for the transition.
                                    if (YidongApplication.App.isOne()) {
                                        YidongApplication.App.which = 1;
                                    } else if (YidongApplication.App.isTwo()) {
                                        YidongApplication.App.which = 2;
                                    } else if (YidongApplication.App.isThree()) {
                                        YidongApplication.App.which = 3;
                                    } else if (YidongApplication.App.isFour()) {
                                        YidongApplication.App.which = 4;
                                    } else {
                                        YidongApplication.App.which = 0;
                                    }
                                    intent = new Intent(mContext, MyWebViewActivity.class);
                                    intent.putExtra("ZXing_Result", "31");
                                    mContext.startActivity(intent);
                                    ((Activity)mContext).overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
                                    return;
                                } else if (tid.equals("4")) {
                                    // tid 4 targets SignUpActivity under the style-2 rule.
                                    if (YidongApplication.App.isOne()) {
                                        YidongApplication.App.which = 1;
                                    } else if (YidongApplication.App.isTwo()) {
                                        YidongApplication.App.which = 2;
                                    } else if (YidongApplication.App.isThree()) {
                                        YidongApplication.App.which = 3;
                                    } else if (YidongApplication.App.isFour()) {
                                        YidongApplication.App.which = 4;
                                    } else {
                                        YidongApplication.App.which = 0;
                                    }
                                    if ("2".equals(YidongApplication.App.getStyleBean().getStyle())) {
                                        if (bean.getCustomerData().size() > 1) {
                                            intent = new Intent(mContext, NavigationColumnActivity.class);
                                        } else {
                                            intent = new Intent(mContext, SignUpActivity.class);
                                        }
                                    } else {
                                        intent = new Intent(mContext, SignUpActivity.class);
                                    }
                                } else if (tid.equals("5")) {
                                    // tid 5 targets CouponListActivity under the style-2 rule.
                                    if (YidongApplication.App.isOne()) {
                                        YidongApplication.App.which = 1;
                                    } else if (YidongApplication.App.isTwo()) {
                                        YidongApplication.App.which = 2;
                                    } else if (YidongApplication.App.isThree()) {
                                        YidongApplication.App.which = 3;
                                    } else if (YidongApplication.App.isFour()) {
                                        YidongApplication.App.which = 4;
                                    } else {
                                        YidongApplication.App.which = 0;
                                    }
                                    if ("2".equals(YidongApplication.App.getStyleBean().getStyle())) {
                                        if (bean.getCustomerData().size() > 1) {
                                            intent = new Intent(mContext, NavigationColumnActivity.class);
                                        } else {
                                            intent = new Intent(mContext, CouponListActivity.class);
                                        }
                                    } else {
                                        intent = new Intent(mContext, CouponListActivity.class);
                                    }

                                } else if (tid.equals("6")) {
                                    // tid 6 targets MyMapActivity under the style-2 rule.
                                    if (YidongApplication.App.isOne()) {
                                        YidongApplication.App.which = 1;
                                    } else if (YidongApplication.App.isTwo()) {
                                        YidongApplication.App.which = 2;
                                    } else if (YidongApplication.App.isThree()) {
                                        YidongApplication.App.which = 3;
                                    } else if (YidongApplication.App.isFour()) {
                                        YidongApplication.App.which = 4;
                                    } else {
                                        YidongApplication.App.which = 0;
                                    }
                                    if ("2".equals(YidongApplication.App.getStyleBean().getStyle())) {
                                        if (bean.getCustomerData().size() > 1) {
                                            intent = new Intent(mContext, NavigationColumnActivity.class);
                                        } else {
                                            intent = new Intent(mContext, MyMapActivity.class);
                                        }
                                    } else {
                                        intent = new Intent(mContext, MyMapActivity.class);
                                    }
                                } else if (tid.equals("7")) {
                                    // tid 7 targets SmsActivity under the style-2 rule.
                                    if (YidongApplication.App.isOne()) {
                                        YidongApplication.App.which = 1;
                                    } else if (YidongApplication.App.isTwo()) {
                                        YidongApplication.App.which = 2;
                                    } else if (YidongApplication.App.isThree()) {
                                        YidongApplication.App.which = 3;
                                    } else if (YidongApplication.App.isFour()) {
                                        YidongApplication.App.which = 4;
                                    } else {
                                        YidongApplication.App.which = 0;
                                    }
                                    if ("2".equals(YidongApplication.App.getStyleBean().getStyle())) {
                                        if (bean.getCustomerData().size() > 1) {
                                            intent = new Intent(mContext, NavigationColumnActivity.class);
                                        } else {
                                            intent = new Intent(mContext, SmsActivity.class);
                                        }
                                    } else {
                                        intent = new Intent(mContext, SmsActivity.class);
                                    }

                                } else if (tid.equals("8")) {
                                    // tid 8 targets AboutUsActivity under the style-2 rule.
                                    if (YidongApplication.App.isOne()) {
                                        YidongApplication.App.which = 1;
                                    } else if (YidongApplication.App.isTwo()) {
                                        YidongApplication.App.which = 2;
                                    } else if (YidongApplication.App.isThree()) {
                                        YidongApplication.App.which = 3;
                                    } else if (YidongApplication.App.isFour()) {
                                        YidongApplication.App.which = 4;
                                    } else {
                                        YidongApplication.App.which = 0;
                                    }
                                    if ("2".equals(YidongApplication.App.getStyleBean().getStyle())) {
                                        if (bean.getCustomerData().size() > 1) {
                                            intent = new Intent(mContext, NavigationColumnActivity.class);
                                        } else {
                                            intent = new Intent(mContext, AboutUsActivity.class);
                                        }
                                    } else {
                                        intent = new Intent(mContext, AboutUsActivity.class);
                                    }

                                } else if (tid.equals("9")) {
                                    // no module action; falls through to the shared intent handling below
                                } else if (tid.equals("10")) {
                                    // tid 10 targets AskActivity under the style-2 rule.
                                    if (YidongApplication.App.isOne()) {
                                        YidongApplication.App.which = 1;
                                    } else if (YidongApplication.App.isTwo()) {
                                        YidongApplication.App.which = 2;
                                    } else if (YidongApplication.App.isThree()) {
                                        YidongApplication.App.which = 3;
                                    } else if (YidongApplication.App.isFour()) {
                                        YidongApplication.App.which = 4;
                                    } else {
                                        YidongApplication.App.which = 0;
                                    }
                                    if ("2".equals(YidongApplication.App.getStyleBean().getStyle())) {
                                        if (bean.getCustomerData().size() > 1) {
                                            intent = new Intent(mContext, NavigationColumnActivity.class);
                                        } else {
                                            intent = new Intent(mContext, AskActivity.class);
                                        }
                                    } else {
                                        intent = new Intent(mContext, AskActivity.class);
                                    }

                                } else if (tid.equals("11")) {
                                    // tid 11 targets OnlineServiceActivity under the style-2 rule.
                                    if (YidongApplication.App.isOne()) {
                                        YidongApplication.App.which = 1;
                                    } else if (YidongApplication.App.isTwo()) {
                                        YidongApplication.App.which = 2;
                                    } else if (YidongApplication.App.isThree()) {
                                        YidongApplication.App.which = 3;
                                    } else if (YidongApplication.App.isFour()) {
                                        YidongApplication.App.which = 4;
                                    } else {
                                        YidongApplication.App.which = 0;
                                    }
                                    if ("2".equals(YidongApplication.App.getStyleBean().getStyle())) {
                                        if (bean.getCustomerData().size() > 1) {
                                            intent = new Intent(mContext, NavigationColumnActivity.class);
                                        } else {
                                            intent = new Intent(mContext, OnlineServiceActivity.class);
                                        }
                                    } else {
                                        intent = new Intent(mContext, OnlineServiceActivity.class);
                                    }
                                } else if (tid.equals("12")) {
                                    // tid 12 always targets NewsCommentActivity, whatever the
                                    // style or item count.
                                    if (YidongApplication.App.isOne()) {
                                        YidongApplication.App.which = 1;
                                    } else if (YidongApplication.App.isTwo()) {
                                        YidongApplication.App.which = 2;
                                    } else if (YidongApplication.App.isThree()) {
                                        YidongApplication.App.which = 3;
                                    } else if (YidongApplication.App.isFour()) {
                                        YidongApplication.App.which = 4;
                                    } else {
                                        YidongApplication.App.which = 0;
                                    }
                                    intent = new Intent(mContext, NewsCommentActivity.class);
                                } else if (tid.equals("13")) {
                                    // tid 13 targets FAQActivity under the style-2 rule.
                                    if (YidongApplication.App.isOne()) {
                                        YidongApplication.App.which = 1;
                                    } else if (YidongApplication.App.isTwo()) {
                                        YidongApplication.App.which = 2;
                                    } else if (YidongApplication.App.isThree()) {
                                        YidongApplication.App.which = 3;
                                    } else if (YidongApplication.App.isFour()) {
                                        YidongApplication.App.which = 4;
                                    } else {
                                        YidongApplication.App.which = 0;
                                    }
                                    if ("2".equals(YidongApplication.App.getStyleBean().getStyle())) {
                                        if (bean.getCustomerData().size() > 1) {
                                            intent = new Intent(mContext, NavigationColumnActivity.class);
                                        } else {
                                            intent = new Intent(mContext, FAQActivity.class);
                                        }
                                    } else {
                                        intent = new Intent(mContext, FAQActivity.class);
                                    }
                                } else if (tid.equals("14")) {
                                    // tid 14 always targets SearchActivity, whatever the style or
                                    // item count.
                                    if (YidongApplication.App.isOne()) {
                                        YidongApplication.App.which = 1;
                                    } else if (YidongApplication.App.isTwo()) {
                                        YidongApplication.App.which = 2;
                                    } else if (YidongApplication.App.isThree()) {
                                        YidongApplication.App.which = 3;
                                    } else if (YidongApplication.App.isFour()) {
                                        YidongApplication.App.which = 4;
                                    } else {
                                        YidongApplication.App.which = 0;
                                    }
                                    intent = new Intent(mContext, SearchActivity.class);
                                } else if (tid.equals("15")) {
                                    //个性预约
                                    if (YidongApplication.App.isOne()) {
                                        YidongApplication.App.which = 1;
                                    } else if (YidongApplication.App.isTwo()) {
                                        YidongApplication.App.which = 2;
                                    } else if (YidongApplication.App.isThree()) {
                                        YidongApplication.App.which = 3;
                                    } else if (YidongApplication.App.isFour()) {
                                        YidongApplication.App.which = 4;
                                    } else {
                                        YidongApplication.App.which = 0;
                                    }
                                    // tid 15 targets DiyActivity under the style-2 rule.
                                    if ("2".equals(YidongApplication.App.getStyleBean().getStyle())) {
                                        if (bean.getCustomerData().size() > 1) {
                                            intent = new Intent(mContext, NavigationColumnActivity.class);
                                        } else {
                                            intent = new Intent(mContext, DiyActivity.class);
                                        }
                                    } else {
                                        intent = new Intent(mContext, DiyActivity.class);
                                    }
                                } else if (tid.equals("17")) {
                                    // tid 17 targets OnePagerActivity under the style-2 rule.
                                    if (YidongApplication.App.isOne()) {
                                        YidongApplication.App.which = 1;
                                    } else if (YidongApplication.App.isTwo()) {
                                        YidongApplication.App.which = 2;
                                    } else if (YidongApplication.App.isThree()) {
                                        YidongApplication.App.which = 3;
                                    } else if (YidongApplication.App.isFour()) {
                                        YidongApplication.App.which = 4;
                                    } else {
                                        YidongApplication.App.which = 0;
                                    }
                                    if ("2".equals(YidongApplication.App.getStyleBean().getStyle())) {
                                        if (bean.getCustomerData().size() > 1) {
                                            intent = new Intent(mContext, NavigationColumnActivity.class);
                                        } else {
                                            intent = new Intent(mContext, OnePagerActivity.class);
                                        }
                                    } else {
                                        intent = new Intent(mContext, OnePagerActivity.class);
                                    }
                                } else if (tid.equals("21")) {
                                    // tid 21 assigns no intent in its branch. After updating
                                    // which, it calls HttpInterface.getIndexShare with the
                                    // context, but only when a style bean exists. The shared
                                    // intent field is left as it was, so the launch block below
                                    // acts on its current value.
                                    if (YidongApplication.App.isOne()) {
                                        YidongApplication.App.which = 1;
                                    } else if (YidongApplication.App.isTwo()) {
                                        YidongApplication.App.which = 2;
                                    } else if (YidongApplication.App.isThree()) {
                                        YidongApplication.App.which = 3;
                                    } else if (YidongApplication.App.isFour()) {
                                        YidongApplication.App.which = 4;
                                    } else {
                                        YidongApplication.App.which = 0;
                                    }
                                    if(YidongApplication.App.getStyleBean() != null){
                                        HttpInterface.getIndexShare(mContext);
                                    }
                                } else if (tid.equals("22")) {
                                    // tid 22 starts CollectionActivity directly through a local
                                    // intent. The local shadows the listener field, so the shared
                                    // extras are not added, and the shared block below still runs
                                    // against the field.
                                    if (YidongApplication.App.isOne()) {
                                        YidongApplication.App.which = 1;
                                    } else if (YidongApplication.App.isTwo()) {
                                        YidongApplication.App.which = 2;
                                    } else if (YidongApplication.App.isThree()) {
                                        YidongApplication.App.which = 3;
                                    } else if (YidongApplication.App.isFour()) {
                                        YidongApplication.App.which = 4;
                                    } else {
                                        YidongApplication.App.which = 0;
                                    }
                                    Intent intent = new Intent(mContext, CollectionActivity.class);
                                    mContext.startActivity(intent);
                                    ((Lindex3Activity) mContext).overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
                                } else if (tid.equals("25")) {
                                    // tid 25 starts CaptureActivity directly in the same way, with
                                    // a shadowing local intent and no extras.
                                    if (YidongApplication.App.isOne()) {
                                        YidongApplication.App.which = 1;
                                    } else if (YidongApplication.App.isTwo()) {
                                        YidongApplication.App.which = 2;
                                    } else if (YidongApplication.App.isThree()) {
                                        YidongApplication.App.which = 3;
                                    } else if (YidongApplication.App.isFour()) {
                                        YidongApplication.App.which = 4;
                                    } else {
                                        YidongApplication.App.which = 0;
                                    }
                                    Intent intent = new Intent(mContext, CaptureActivity.class);
                                    mContext.startActivity(intent);
                                    ((Lindex3Activity) mContext).overridePendingTransition(R.anim.zoomin, R.anim.zoomout);

                                } else if (tid.equals("23")) {
                                    // tid 23 targets DiyInfoActivity under the style-2 rule.
                                    if (YidongApplication.App.isOne()) {
                                        YidongApplication.App.which = 1;
                                    } else if (YidongApplication.App.isTwo()) {
                                        YidongApplication.App.which = 2;
                                    } else if (YidongApplication.App.isThree()) {
                                        YidongApplication.App.which = 3;
                                    } else if (YidongApplication.App.isFour()) {
                                        YidongApplication.App.which = 4;
                                    } else {
                                        YidongApplication.App.which = 0;
                                    }
                                    if ("2".equals(YidongApplication.App.getStyleBean().getStyle())) {
                                        if (bean.getCustomerData().size() > 1) {
                                            intent = new Intent(mContext, NavigationColumnActivity.class);
                                        } else {
                                            intent = new Intent(mContext, DiyInfoActivity.class);
                                        }
                                    } else {
                                        intent = new Intent(mContext, DiyInfoActivity.class);
                                    }
                                } else if (tid.equals("20")) {
                                    //gouwuche
                                    if (YidongApplication.App.isOne()) {
                                        YidongApplication.App.which = 1;
                                    } else if (YidongApplication.App.isTwo()) {
                                        YidongApplication.App.which = 2;
                                    } else if (YidongApplication.App.isThree()) {
                                        YidongApplication.App.which = 3;
                                    } else if (YidongApplication.App.isFour()) {
                                        YidongApplication.App.which = 4;
                                    } else {
                                        YidongApplication.App.which = 0;
                                    }
                                    // A fresh cart key from MyUtil.generateCarKey goes to
                                    // ShoppingCarActivity under cartkey. That activity is started
                                    // directly through its own variable, so no data, name or
                                    // brandid extras are attached.
                                    String cartkey = MyUtil.generateCarKey();
                                    Intent lvintent = new Intent(mContext, ShoppingCarActivity.class);
                                    lvintent.putExtra("cartkey", cartkey);
                                    mContext.startActivity(lvintent);
                                    ((Lindex3Activity) mContext).overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
                                } else if (tid.equals("18")) {

                                    //guanggao
                                    if (YidongApplication.App.isOne()) {
                                        YidongApplication.App.which = 1;
                                    } else if (YidongApplication.App.isTwo()) {
                                        YidongApplication.App.which = 2;
                                    } else if (YidongApplication.App.isThree()) {
                                        YidongApplication.App.which = 3;
                                    } else if (YidongApplication.App.isFour()) {
                                        YidongApplication.App.which = 4;
                                    } else {
                                        YidongApplication.App.which = 0;
                                    }
                                    // tid 18 targets AdListActivity under the style-2 rule.
                                    if ("2".equals(YidongApplication.App.getStyleBean().getStyle())) {
                                        if (bean.getCustomerData().size() > 1) {
                                            intent = new Intent(mContext, NavigationColumnActivity.class);
                                        } else {
                                            intent = new Intent(mContext, AdListActivity.class);
                                        }
                                    } else {
                                        intent = new Intent(mContext, AdListActivity.class);
                                    }
                                } else if (tid.equals("24")){
                                    // tid 24 targets ThreeAlbumActivity under the style-2 rule.
                                    if (YidongApplication.App.isOne()) {
                                        YidongApplication.App.which = 1;
                                    } else if (YidongApplication.App.isTwo()) {
                                        YidongApplication.App.which = 2;
                                    } else if (YidongApplication.App.isThree()) {
                                        YidongApplication.App.which = 3;
                                    } else if (YidongApplication.App.isFour()) {
                                        YidongApplication.App.which = 4;
                                    } else {
                                        YidongApplication.App.which = 0;
                                    }
                                    if ("2".equals(YidongApplication.App.getStyleBean().getStyle())) {
                                        if (bean.getCustomerData().size() > 1) {
                                            intent = new Intent(mContext, NavigationColumnActivity.class);
                                        } else {
                                            intent = new Intent(mContext, ThreeAlbumActivity.class);
                                        }
                                    } else {
                                        intent = new Intent(mContext, ThreeAlbumActivity.class);
                                    }

                                } else if (tid.equals("19")) {

                                    // When App has no current bean, tid 19 opens LoginNewActivity
                                    // with Lindex3Activity's class name under
                                    // login_success_activity. It then returns before which is
                                    // updated and before the looper calls at the end of run.
                                    if (YidongApplication.App.getCurrentBean() == null) {
                                        Intent intent = new Intent(mContext, LoginNewActivity.class);
                                        intent.putExtra("login_success_activity",
                                                Lindex3Activity.class.getName());
                                        mContext.startActivity(intent);
                                        ((Lindex3Activity)mContext).overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
                                        return;
                                    }
                                    if (YidongApplication.App.isOne()) {
                                        YidongApplication.App.which = 1;
                                    } else if (YidongApplication.App.isTwo()) {
                                        YidongApplication.App.which = 2;
                                    } else if (YidongApplication.App.isThree()) {
                                        YidongApplication.App.which = 3;
                                    } else if (YidongApplication.App.isFour()) {
                                        YidongApplication.App.which = 4;
                                    } else {
                                        YidongApplication.App.which = 0;
                                    }
                                    // With a current bean present, tid 19 targets
                                    // IndividualCenterActivity regardless of style or item count,
                                    // and launches it through the shared block.
                                    intent = new Intent(mContext, IndividualCenterActivity.class);

                                }  else if (tid.equals("29")) {
                                    //about company
                                    if ( YidongApplication.App.getCurrentBean() != null) {
                                        // tid 29 checks for a current bean first; only that path
                                        // updates which.
                                        if (YidongApplication.App.isOne()) {
                                            YidongApplication.App.which = 1;
                                        } else if (YidongApplication.App.isTwo()) {
                                            YidongApplication.App.which = 2;
                                        } else if (YidongApplication.App.isThree()) {
                                            YidongApplication.App.which = 3;
                                        } else if (YidongApplication.App.isFour()) {
                                            YidongApplication.App.which = 4;
                                        } else {
                                            YidongApplication.App.which = 0;
                                        }
                                        // With a current bean, tid 29 targets DescriptionActivity
                                        // under the style-2 rule.
                                        if ("2".equals(YidongApplication.App.getStyleBean().getStyle())) {
                                            if (bean.getCustomerData().size() > 1) {
                                                intent = new Intent(mContext, NavigationColumnActivity.class);
                                            } else {
                                                intent = new Intent(mContext, DescriptionActivity.class);
                                            }
                                        } else {
                                            intent = new Intent(mContext, DescriptionActivity.class);
                                        }


                                    } else {
                                        // Without a current bean, tid 29 targets GoLogingActivity
                                        // instead, still under the style-2 rule, and leaves which
                                        // at its previous value.
                                        if ("2".equals(YidongApplication.App.getStyleBean().getStyle())) {
                                            if (bean.getCustomerData().size() > 1) {
                                                intent = new Intent(mContext, NavigationColumnActivity.class);
                                            } else {
                                                intent = new Intent(mContext, GoLogingActivity.class);
                                            }
                                        } else {
                                            intent = new Intent(mContext, GoLogingActivity.class);
                                        }

                                    }

                                } else if (bean.getCustomerData().get(0).getTid_N().equals("15")) {

                                } else if (tid.equals("102")) {
                                    // tid 102 always targets JZMapActivity, whatever the style or
                                    // item count.
                                    if (YidongApplication.App.isOne()) {
                                        YidongApplication.App.which = 1;
                                    } else if (YidongApplication.App.isTwo()) {
                                        YidongApplication.App.which = 2;
                                    } else if (YidongApplication.App.isThree()) {
                                        YidongApplication.App.which = 3;
                                    } else if (YidongApplication.App.isFour()) {
                                        YidongApplication.App.which = 4;
                                    } else {
                                        YidongApplication.App.which = 0;
                                    }

                                    intent = new Intent(mContext, JZMapActivity.class);

                                } else if (tid.equals("101")) {

                                    //论坛
                                    if (YidongApplication.App.isOne()) {
                                        YidongApplication.App.which = 1;
                                    } else if (YidongApplication.App.isTwo()) {
                                        YidongApplication.App.which = 2;
                                    } else if (YidongApplication.App.isThree()) {
                                        YidongApplication.App.which = 3;
                                    } else if (YidongApplication.App.isFour()) {
                                        YidongApplication.App.which = 4;
                                    } else {
                                        YidongApplication.App.which = 0;
                                    }

                                    // tid 101 always targets ForumActivity, whatever the style or
                                    // item count.
                                    intent = new Intent(mContext, ForumActivity.class);

                                } else if (tid.equals("16")) {

                                    //生活
                                    if (YidongApplication.App.isOne()) {
                                        YidongApplication.App.which = 1;
                                    } else if (YidongApplication.App.isTwo()) {
                                        YidongApplication.App.which = 2;
                                    } else if (YidongApplication.App.isThree()) {
                                        YidongApplication.App.which = 3;
                                    } else if (YidongApplication.App.isFour()) {
                                        YidongApplication.App.which = 4;
                                    } else {
                                        YidongApplication.App.which = 0;
                                    }
                                    // tid 16 targets ShengHuoActivity under the style-2 rule.
                                    if ("2".equals(YidongApplication.App.getStyleBean().getStyle())) {
                                        if (bean.getCustomerData().size() > 1) {
                                            intent = new Intent(mContext, NavigationColumnActivity.class);
                                        } else {
                                            intent = new Intent(mContext, ShengHuoActivity.class);
                                        }
                                    } else {
                                        intent = new Intent(mContext, ShengHuoActivity.class);
                                    }
                                } else if (tid.equals("103")) {

                                    //信息发布

                                    if (YidongApplication.App.isOne()) {
                                        YidongApplication.App.which = 1;
                                    } else if (YidongApplication.App.isTwo()) {
                                        YidongApplication.App.which = 2;
                                    } else if (YidongApplication.App.isThree()) {
                                        YidongApplication.App.which = 3;
                                    } else if (YidongApplication.App.isFour()) {
                                        YidongApplication.App.which = 4;
                                    } else {
                                        YidongApplication.App.which = 0;
                                    }
                                    // tid 103 always targets XinxiIndexActivity, whatever the
                                    // style or item count.
                                    intent = new Intent(mContext, XinxiIndexActivity.class);

                                } else {
                                    // Any other tid shows a long toast containing that tid and
                                    // returns without starting anything. For example, tid 28
                                    // matches no branch and ends here, skipping the looper calls
                                    // below.
                                    Toast.makeText(((Lindex3Activity) mContext), "id为: " + tid + "  没有找到系统模型", Toast.LENGTH_LONG).show();
                                    return;
                                }

                                // Shared launch for every branch that assigned the field. The
                                // target receives the whole customer list under data, not just the
                                // first item that chose the route, so a navigation column target
                                // can list every item.
                                if (intent != null) {
                                    Bundle b = new Bundle();
                                    b.putSerializable("data", bean.getCustomerData());
                                    intent.putExtras(b);

                                    // name carries the tile caption to the target, and brandid is
                                    // always sent as an empty string from this adapter.
                                    intent.putExtra("name", bean.getName());
                                    intent.putExtra("brandid", "");
                                    // startActivity is called from the worker thread through the
                                    // context. The zoom pair is then applied through the host
                                    // activity, which again must be a Lindex3Activity.
                                    mContext.startActivity(intent);
                                    ((Lindex3Activity) mContext).overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
                                }
                                // Requests the looper to stop after a routed tap. The call at the
                                // end of run repeats the request, and a second quit on an already
                                // quitting Looper simply returns.
                                Looper.myLooper().quit();

                            } else {
                                // Reached when the entry's customer list is null or empty: a long
                                // toast is shown and no navigation happens.
                                Toast.makeText((Lindex3Activity) mContext, "该模块没有数据", Toast.LENGTH_LONG).show();
                            }
                        } else {
                            // Reached when the host reports net_isOK as false: a long toast shows
                            // the host's net_error string and nothing else changes.
                            Toast.makeText((Lindex3Activity) mContext, ((Lindex3Activity) mContext).getString(R.string.net_error), Toast.LENGTH_LONG).show();
                        }

                        // quit is requested before loop, so loop finds its queue already quitting
                        // and returns instead of blocking the worker thread. The early returns
                        // above leave run before reaching these two calls.
                        Looper.myLooper().quit();
                        Looper.loop();
                    }
                }.start();
            }
        });
        return convertView;
    }

    /**
     * Per-row cache of view lookups so a rebind can skip findViewById. On reuse it is read back
     * from the keyed tag grid3_a_item.
     */
    static class Holder {
        /**
         * Receives either the bundled background or the remote or cached icon, depending on parity
         * and network state.
         */
        ImageView lay1_img;
        /**
         * Receives the bundled foreground drawable on online even rows and on offline odd rows
         * with a cache miss.
         */
        ImageView icon;
        /**
         * Shows the entry name on every bind.
         */
        TextView lay1_txt;
        /**
         * Container whose alpha is set on every bind, so getView needs it present in both layouts.
         */
        LinearLayout vg;

    }


    /**
     * Requests the index list from HttpInterface, passing the host's mHandler so results arrive on
     * that handler; the arguments 1, 5 and 10 are passed through as given. Hosts other than
     * Lindex3Activity or LoadingActivity get no request, and the call returns without any effect.
     */
    public void getIndexData() {
        if (mContext instanceof Lindex3Activity) {
            HttpInterface.getIndexList(mContext, ((Lindex3Activity)mContext).mHandler, 1, 5, 10);
        } else if (mContext instanceof LoadingActivity) {
            HttpInterface.getIndexList(mContext, ((LoadingActivity)mContext).mHandler, 1, 5, 10);
        }
    }

}
