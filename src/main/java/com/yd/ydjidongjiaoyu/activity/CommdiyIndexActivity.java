/*
 * Builds a shop home screen: a navigation strip, an auto-rotating advertisement pager, up to eight
 * category tiles, and hot and new product grids, all filled from two server requests started in
 * onCreate. Responses come back through myHandleMessage, keyed by msg.what: 1 carries the mall
 * index (ads, description, hot and new products), 56 the category list, and 41 one product's
 * details, which opens the product screen. A background thread posts a tick to timeHandler every
 * three seconds to advance the pager, and onDestroy stops that thread and drops pending ticks. The
 * bottom tabs and the two "more" links each open another screen, but only when the network check
 * passes.
 */
package com.yd.ydjidongjiaoyu.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.elfin.jsonparse.JsonObjectParse;
import com.yd.ydjidongjiaoyu.R;
import com.yd.ydjidongjiaoyu.adapter.HotProductsAdapter;
import com.yd.ydjidongjiaoyu.adapter.NavigationGridAdapter;
import com.yd.ydjidongjiaoyu.adapter.NewProductsAdapter;
import com.yd.ydjidongjiaoyu.adapter.ShopCatAdapter;
import com.yd.ydjidongjiaoyu.adapter.ViewPagerCommdiyAdapter;
import com.yd.ydjidongjiaoyu.beans.AddressBean;
import com.yd.ydjidongjiaoyu.beans.CommdityCategoryListBean;
import com.yd.ydjidongjiaoyu.beans.CommodityCategoryBean;
import com.yd.ydjidongjiaoyu.beans.CommodiyIndexBean;
import com.yd.ydjidongjiaoyu.beans.CustomerNavigationBean;
import com.yd.ydjidongjiaoyu.beans.DescBean;
import com.yd.ydjidongjiaoyu.beans.HotProductsBean;
import com.yd.ydjidongjiaoyu.beans.IndexBean;
import com.yd.ydjidongjiaoyu.beans.ShopBean;
import com.yd.ydjidongjiaoyu.beans.ShopChildBean;
import com.yd.ydjidongjiaoyu.http.HttpInterface;
import com.yd.ydjidongjiaoyu.model.BaseActivity;
import com.yd.ydjidongjiaoyu.model.YidongApplication;
import com.yd.ydjidongjiaoyu.tools.AsyncImageLoader;
import com.yd.ydjidongjiaoyu.tools.MyUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CommdiyIndexActivity extends BaseActivity implements android.view.View.OnClickListener {

    /**
     * Holds this activity so that anonymous listeners and HTTP calls can use it as their Context.
     */
    private CommdiyIndexActivity mActivity;
    private LinearLayout bottom;
    private LinearLayout dianpudescription;
    private ImageView dianpudescriptionImg;
    private TextView dianpudescriptionTV;
    private LinearLayout erweima;
    private ImageView erweimaImg;
    private TextView erweimaTv;
    /**
     * Navigation entry passed in by the caller, or the first entry when none was passed; it is
     * forwarded to the product screen opened from case 41.
     */
    public CustomerNavigationBean currentNavigaiton;
    private LinearLayout shangpin;
    private ImageView shangpinImg;
    private TextView shangpinTV;
    private LinearLayout share;
    private ImageView shareImg;
    private TextView shareTv;
    private TextView back;


    private ViewPagerCommdiyAdapter vAdapter;
    private ViewPager vPager;
    final int TIME_VPAGER = 0;
    private Thread timeThread;
    /**
     * Volatile because the timer thread reads it in its loop while onDestroy writes it on the main
     * thread; false ends the loop after the current sleep.
     */
    private volatile boolean isRunning = true;
    /**
     * Five fixed indicator dots, so at most five ads can ever show a dot even when more ads load.
     */
    private ImageView iv_tips1, iv_tips2, iv_tips3, iv_tips4, iv_tips5;
    private TextView head_title;
    private String titleName;

    private ImageView[] imgvs;
    /**
     * Index of the navigation entry flagged as clicked, used as the horizontal scroll target in
     * steps of 100 pixels.
     */
    int Which = 0;
    /**
     * Page the next timer tick will show; both swipes (onPageSelected) and timer ticks write it.
     */
    int currItem = 0;
    private RelativeLayout rl_viewpager;
    private GridView gd;
    private ArrayList<CustomerNavigationBean> navigationDatas;
    private HorizontalScrollView scrollView;
    private GridView myGridView;
    private ShopCatAdapter mAdapter;
    private LinearLayout ll_ll2;
    private GridView newMg;
    private LinearLayout ll3;
    private GridView mgHot;
    private LinearLayout ll_ll4;

    private CommodiyIndexBean indexBean;
    private TextView newMore;
    private TextView hotMore;
    /**
     * Last category bean parsed in case 56; the "more" links read its event id, so it stays null
     * until the category list arrives.
     */
    private CommdityCategoryListBean bean;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        // The caller must supply a non-empty "data" list, because the code below indexes element 0
        // and calls size() without a null check.
        navigationDatas = (ArrayList<CustomerNavigationBean>) getIntent().getSerializableExtra("data");
        currentNavigaiton = (CustomerNavigationBean) getIntent().getSerializableExtra("currentNavigaiton");
        titleName = getIntent().getExtras().getString("name");
        // With no current entry passed, the first entry becomes current and is marked clicked;
        // otherwise Which becomes the last clicked entry, since the loop does not break (flags at
        // 1 and 3 give Which = 3).
        if (currentNavigaiton == null) {
            currentNavigaiton = navigationDatas.get(0);
            navigationDatas.get(0).setClicked(true);
        } else {
            for (int i = 0; i < navigationDatas.size(); i++) {
                if (navigationDatas.get(i).isClicked()) {
                    Which = i;
                }
            }
        }

        // A null "name" extra makes length() throw, and the catch then sets the default title; an
        // empty name leaves head_title as it is.
        try {
            if(titleName.length()>0){
                // head_title and vPager are assigned in initUI, so this code relies on initUI
                // having run before these lines.
                head_title.setText(titleName);
            }
        } catch (Exception e) {
            head_title.setText("在线商城");
        }
        gd = (GridView) findViewById(R.id.gd);
        RelativeLayout lr = (RelativeLayout) findViewById(R.id.lr);
        // Style "2" from the application hides the navigation strip; otherwise the grid is filled
        // and resized to its children so it can scroll sideways inside title_lay.
        if ("2".equals(YidongApplication.App.getStyleBean().getStyle())) {
            lr.setVisibility(View.GONE);
        } else {
            lr.setVisibility(View.VISIBLE);
            NavigationGridAdapter ngd = new NavigationGridAdapter(mHandler, this, navigationDatas, titleName);
            gd.setAdapter(ngd);
            setListViewWidthBasedOnChildren(gd);
        }
        // A single navigation entry hides the strip whatever the style is.
        if (navigationDatas.size() == 1) {
            lr.setVisibility(View.GONE);
        }


        scrollView = (HorizontalScrollView) findViewById(R.id.title_lay);
        // Any focus change in the window scrolls the strip back to the selected entry, e.g. Which
        // = 3 scrolls to x = 300.
        scrollView.getViewTreeObserver().addOnGlobalFocusChangeListener(new ViewTreeObserver.OnGlobalFocusChangeListener() {
            @Override
            public void onGlobalFocusChanged(View oldFocus, View newFocus) {
                scrollView.smoothScrollTo(Which * 100, 0);
            }
        });
        vAdapter = new ViewPagerCommdiyAdapter();
        // The adapter starts with no pages; initViewPager adds one ImageView per ad once the case
        // 1 response arrives.
        vPager.setAdapter(vAdapter);
        vPager.setCurrentItem(0);
        vPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int positon) {
                currItem = positon;
                // Lights the dot for the selected page and dims the rest, bounded by both the page
                // count and the five dots so neither array is overrun.
                for (int i = 0; i < vAdapter.getListViews().size() && i < imgvs.length; i++) {
                    if (positon == i) {
                        imgvs[i].setImageResource(R.drawable.er_1);
                    } else {
                        imgvs[i].setImageResource(R.drawable.er_2);
                    }
                }
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        });
        // The progress indicator is closed in myHandleMessage when a response arrives, whether or
        // not its content is empty.
        showProgress();
        // The third argument matches case 1 in myHandleMessage, where the mall index response is
        // parsed.
        HttpInterface.getShop_mall(mActivity, mHandler, 1, 1);
        // The category adapter must exist before the case 56 response is handled, since that case
        // calls mAdapter.notifyDataSetChanged.
        initGridView();
        // The request code 56 routes the reply to the category case; the id is read from the
        // second index bean's first customer entry, so the application must already hold at least
        // two index beans.
        HttpInterface.getShopCategoryList(mActivity, mHandler, 1, 56,
                YidongApplication.App.getIndexBeans().get(1).getCustomerData().get(0).getBid_N());

    }

    /**
     * Shows the new products section and fills its grid; it is only called when the list is
     * non-empty, so the section stays in its layout state when there are no new products.
     */
    private void initNewGridView(ArrayList<HotProductsBean> arrayHots) {
        ll3 = (LinearLayout) findViewById(R.id.ll_ll3);
        ll3.setVisibility(LinearLayout.VISIBLE);
        newMg = (GridView) findViewById(R.id.new_mg);
        // The adapter receives mHandler, so messages it sends arrive in myHandleMessage like the
        // HTTP responses do.
        NewProductsAdapter nAdapter = new NewProductsAdapter(mActivity, mHandler);
        nAdapter.mDatas.addAll(arrayHots);
        newMg.setAdapter(nAdapter);
    }



    @Override
    protected void myHandleMessage(Message msg) {
        super.myHandleMessage(msg);
        Bundle data = msg.getData();
        String content = data.getString("msg");
        if (content != null && !content.equals("")) {
            closeProgress();
            switch (msg.what) {
                case 1:
                    // A fresh index bean per response; its description and ad lists are later
                    // passed whole to the description and QR code screens.
                    indexBean = new CommodiyIndexBean();
                    try {
                        JSONObject json = new JSONObject(content);
                        if (json.has("Ads")) {
                            JSONArray arrayAds = json.getJSONArray("Ads");
                            for (int i = 0; i < arrayAds.length(); i++) {
                                JSONObject json_t = (JSONObject) arrayAds.get(i);
                                AddressBean addressBean = (AddressBean) new JsonObjectParse(json_t.toString(), AddressBean.class).getObj();
                                // Ads with a null or empty image address are dropped, so they get
                                // neither a page nor a dot.
                                if (addressBean.getAd() != null && !addressBean.getAd().equals("")) {
                                    indexBean.getAds().add(addressBean);
                                }
                            }
                            // If no usable ads remain the whole pager block is hidden and no timer
                            // thread is started.
                            if (indexBean.getAds().size() == 0) {
                                rl_viewpager.setVisibility(View.GONE);
                            } else {
                                // Makes one dot visible per ad, up to five; with seven ads, dots 0
                                // to 4 show and pages 5 and 6 have none.
                                for (int i = 0; i < indexBean.getAds().size() && i < imgvs.length; i++) {
                                    imgvs[i].setVisibility(View.VISIBLE);
                                }
                                initViewPager(indexBean.getAds());
                                // Each ad response starts a new thread; it loops until isRunning
                                // is false and exits at once when interrupted during sleep.
                                timeThread = new Thread() {
                                    public void run() {
                                        while (isRunning) {
                                            try {
                                                Thread.sleep(3000);
                                                Message msg = new Message();
                                                msg.what = TIME_VPAGER;
                                                // The tick goes through timeHandler so that the
                                                // pager is only touched on the main thread.
                                                timeHandler.sendMessage(msg);
                                            } catch (InterruptedException e) {
                                                e.printStackTrace();
                                                return;
                                            }
                                        }
                                    }
                                };
                                timeThread.start();
                            }
                        }
                        if (json.has("Desc")) {
                            JSONObject jsonDesc = json.getJSONObject("Desc");
                            DescBean descBean = (DescBean) new JsonObjectParse(jsonDesc.toString(), DescBean.class).getObj();
                            indexBean.setDesc(descBean);
                        }
                        if (json.has("HotProducts")) {
                            JSONArray arrayHot = json.getJSONArray("HotProducts");
                            for (int i = 0; i < arrayHot.length(); i++) {
                                JSONObject json_t = (JSONObject) arrayHot.get(i);
                                HotProductsBean hotBean = (HotProductsBean) new JsonObjectParse(json_t.toString(), HotProductsBean.class).getObj();
                                indexBean.getHotProducts().add(hotBean);
                            }
                            // The hot section is only built when at least one product parsed;
                            // HotProducts and NewProducts both parse into HotProductsBean.
                            if(indexBean.getHotProducts().size()>0){
                                initHotMall(indexBean.getHotProducts());
                            }
                        }
                        if (json.has("NewProducts")) {
                            JSONArray arrayNew = json.getJSONArray("NewProducts");
                            for (int i = 0; i < arrayNew.length(); i++) {
                                JSONObject json_t = (JSONObject) arrayNew.get(i);
                                HotProductsBean newBean = (HotProductsBean) new JsonObjectParse(json_t.toString(), HotProductsBean.class).getObj();
                                indexBean.getNewProducts().add(newBean);
                            }
                            if(indexBean.getNewProducts().size()>0){
                                initNewGridView(indexBean.getNewProducts());
                            }
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 56://商城
                    try {
                        JSONArray arrayCat = new JSONArray(content);
                            // mDatas is reached through the class, so it is shared static data; it
                            // is cleared first so a repeated response does not add duplicates.
                            ShopCatAdapter.mDatas.clear();
                        for (int j = 0; j < arrayCat.length(); j++) {
                            // Only the first eight categories are kept; a list of twelve shows
                            // entries 0 to 7.
                            if (j >= 8) {
                                break;
                            }
                            JSONObject json = (JSONObject) arrayCat.get(j);
                            bean = (CommdityCategoryListBean) new JsonObjectParse(json.toString(), CommdityCategoryListBean.class).getObj();
                            // Subcategories are attached only when "catalog" exists and is
                            // non-empty; null parse results are skipped.
                            if (json.has("catalog")) { //二级分类列表
                                JSONArray itemListArray = json.getJSONArray("catalog");
                                if (itemListArray.length() > 0) {
                                    ArrayList<CommodityCategoryBean> itemDatas = new ArrayList<>();
                                    for (int i = 0; i < itemListArray.length(); i++) {
                                        JSONObject itemObj = itemListArray.getJSONObject(i);
                                        CommodityCategoryBean itemBean = (CommodityCategoryBean) new JsonObjectParse(itemObj.toString(), CommodityCategoryBean.class).getObj();
                                        if (itemBean != null) {
                                            itemDatas.add(itemBean);
                                        }
                                    }
                                    bean.settCategoryBeans(itemDatas);
                                }
                            }
                            ShopCatAdapter.mDatas.add(bean);
                            // Refreshes the grid after every added category rather than once after
                            // the loop.
                            mAdapter.notifyDataSetChanged();
                        }
                        // Hides the category block when the server returned no categories.
                        if (ShopCatAdapter.mDatas.size() == 0) {
                            ll_ll2.setVisibility(LinearLayout.GONE);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                // Product details for one item; this class never requests code 41 itself, while
                // the adapters built here receive mHandler.
                case 41:
                    try {
                        JSONObject shopJson = new JSONObject(content);
                        ShopBean shopBean = (ShopBean) new JsonObjectParse(shopJson.toString(), ShopBean.class).getObj();
                        // Each entry of the "spec" array becomes a child bean; without that key
                        // the bean keeps whatever shop data the parser gave it.
                        if (shopJson.has("spec")) {
                            JSONArray itemArray = shopJson.getJSONArray("spec");
                            ArrayList<ShopChildBean> shopList = new ArrayList<ShopChildBean>();
                            for (int j = 0; j < itemArray.length(); j++) {
                                JSONObject itemJson = itemArray.getJSONObject(j);
                                ShopChildBean itemBean = (ShopChildBean) new JsonObjectParse(itemJson.toString(), ShopChildBean.class).getObj();
                                shopList.add(itemBean);
                            }
                            shopBean.setShopData(shopList);
                        }
                        Intent intent = new Intent(mActivity, ShopCommodityActivity.class);
                        Bundle b = new Bundle();
                        b.putSerializable("data", YidongApplication.App.getShop());
                        b.putSerializable("bean", shopBean);
                        b.putSerializable("currentNavigaiton", currentNavigaiton);
                        intent.putExtras(b);
                        intent.putExtra("titleName", shopBean.getPname());
                        intent.putExtra("id", shopBean.getId_N());
                        // Stores the product id application-wide as well as in the intent.
                        YidongApplication.App.setT_id(shopBean.getId_N());
                        // The price extra is the first spec's shop price, or null when the spec
                        // list is empty.
                        intent.putExtra("price", shopBean.getShopData().isEmpty() ? null : shopBean.getShopData().get(0).getShop_price());
                        startActivity(intent);
                        overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;

            }
        } else {
            // Reached for null or empty content, so the toast has nothing to show; the progress
            // indicator is still closed.
            Toast.makeText(mActivity, content, Toast.LENGTH_LONG).show();
            closeProgress();
        }
    }


    @Override
    public boolean onKeyDown(int keyCoder, KeyEvent event) {
        boolean is_true = false;
        if (keyCoder == KeyEvent.KEYCODE_BACK) {
            is_true = true;
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
            alertDialog.setTitle("消息");
            alertDialog.setMessage("确认退出!");
            // The negative button has an empty handler, so it only dismisses the dialog and the
            // screen stays.
            alertDialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface arg0, int arg1) {

                }
            });
            alertDialog.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface arg0, int arg1) {
                    // Confirming calls the application's finishActivity rather than this
                    // activity's finish.
                    YidongApplication.App.finishActivity();
                }
            });
            alertDialog.show();
        }
        return is_true;
    }

    @Override
    protected void onDestroy() {
        // Clearing the flag and interrupting the sleeping thread ends it at once; removing queued
        // ticks stops the handler from moving the pager after destroy.
        isRunning = false;
        if (timeThread != null) {
            timeThread.interrupt();
        }
        timeHandler.removeMessages(TIME_VPAGER);
        super.onDestroy();
    }

    /**
     * Runs each timer tick on the main thread by showing page currItem and then advancing it.
     */
    Handler timeHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case TIME_VPAGER:
                    // Wraps to the first page past the end: with three pages, ticks show 0, 1, 2,
                    // then currItem is 3 and resets to 0.
                    if (currItem >= vAdapter.getListViews().size()) {
                        currItem = 0;
                    }
                    // After a swipe to page 2, onPageSelected sets currItem to 2, so the next tick
                    // shows page 2 again and the pager holds one extra interval.
                    vPager.setCurrentItem(currItem);
                    currItem++;
                    break;
                default:
                    break;
            }
        }

    };


    /**
     * 填充广告轮播图
     *
     */
    private void initViewPager(ArrayList<AddressBean> adsBeans) {
        // Adds one full-size image page per ad; images load asynchronously through the shared
        // loader, and ads without an image address still get an empty page.
        for (int i = 0; i < adsBeans.size(); i++) {
            ImageView img = new ImageView(mActivity);
            img.setScaleType(ImageView.ScaleType.FIT_XY);
            // Kept final so that each click listener opens its own ad's link.
            final AddressBean addressBean = adsBeans.get(i);
            AsyncImageLoader asyncImageLoader = YidongApplication.AsyncImageLoader;
            if (addressBean.getAd() != null && addressBean.getAd().length() > 0) {
                asyncImageLoader.ShowView(addressBean.getAd(), img);
            }
            vAdapter.getListViews().add(img);
            vAdapter.notifyDataSetChanged();
            img.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mActivity, MyWebViewActivity.class);
                    // The ad link is passed under the "ZXing_Result" key, which the web view
                    // screen reads as the address.
                    intent.putExtra("ZXing_Result", addressBean.getAdUrl());
                    startActivity(intent);
                    overridePendingTransition(R.anim.zoomin, R.anim.zoomout);

                }
            });
        }
    }

    @Override
    protected void initUI() {
        rl_viewpager = (RelativeLayout) findViewById(R.id.rl_viewpager);
        vPager = (ViewPager) findViewById(R.id.vPager);
        iv_tips1 = (ImageView) findViewById(R.id.iv_tips1);
        iv_tips2 = (ImageView) findViewById(R.id.iv_tips2);
        iv_tips3 = (ImageView) findViewById(R.id.iv_tips3);
        iv_tips4 = (ImageView) findViewById(R.id.iv_tips4);
        iv_tips5 = (ImageView) findViewById(R.id.iv_tips5);
        head_title = (TextView) findViewById(R.id.head_title);
        // Dot order here sets which dot stands for which page in onPageSelected and in the
        // ad-count loop.
        imgvs = new ImageView[]{iv_tips1, iv_tips2, iv_tips3, iv_tips4, iv_tips5};
        back = (TextView) findViewById(R.id.back);
        back.setOnClickListener(this);
        shangpin = (LinearLayout) findViewById(R.id.shangpin);
        shangpinImg = (ImageView) findViewById(R.id.shangpin_img);
        shangpinTV = (TextView) findViewById(R.id.shangpin_tv);
        shangpin.setOnClickListener(this);
        dianpudescription = (LinearLayout) findViewById(R.id.dianpudescription);
        dianpudescriptionImg = (ImageView) findViewById(R.id.dianpudescription_img);
        dianpudescriptionTV = (TextView) findViewById(R.id.dianpudescription_tv);
        dianpudescription.setOnClickListener(this);
        erweima = (LinearLayout) findViewById(R.id.erweima);
        erweimaImg = (ImageView) findViewById(R.id.erweima_img);
        erweimaTv = (TextView) findViewById(R.id.erweima_tv);
        erweima.setOnClickListener(this);
        share = (LinearLayout) findViewById(R.id.share);
        shareImg = (ImageView) findViewById(R.id.share_img);
        shareTv = (TextView) findViewById(R.id.share_tv);
        share.setOnClickListener(this);
        bottom = (LinearLayout) findViewById(R.id.bottom);
        // For this one access id the bottom tab bar is hidden, so its four tabs cannot be used.
        if(getResources().getString(R.string.access_id).equals("66720438")){
            bottom.setVisibility(View.GONE);
        }
        newMore = (TextView) findViewById(R.id.new_more);
        newMore.setOnClickListener(this);
        hotMore = (TextView) findViewById(R.id.hot_more);
        hotMore.setOnClickListener(this);
    }

    @Override
    protected int getTitleType() {
        // Title settings consumed by BaseActivity; the layout id below is the content this
        // activity's findViewById calls search.
        return 1;
    }

    @Override
    protected int getTitleLayout() {
        return 0;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_commodiy_index;
    }

    @Override
    public void onClick(View v) {
        // Every branch first checks the network and shows the same toast when it is down, so no
        // screen opens offline.
        switch (v.getId()) {
            case R.id.back:
                if (MyUtil.checkNet(mActivity)) {
                    finish();
                } else {
                    makeToast("网络不给力，请检查网络");
                }
                break;
            case R.id.share:
                if (MyUtil.checkNet(mActivity)) {
                    // Tinting the tab icon and text pink marks it as pressed; nothing in this
                    // class resets the tint when the user comes back.
                    shareImg.setBackgroundResource(R.drawable.ert_25);
                    shareTv.setTextColor(getResources().getColor(R.color.pink_tv));
                    showShareMore();
                } else {
                    makeToast("网络不给力，请检查网络");
                }
                break;
            case R.id.shangpin:
                if (MyUtil.checkNet(mActivity)) {
                    shangpinTV.setTextColor(getResources().getColor(R.color.pink_tv));
                    shangpinImg.setBackgroundResource(R.drawable.ert_12);
                    // Opens the full product list with catalog "全部" and this screen's navigation
                    // list.
                    Intent intent = new Intent(mActivity, CommodityActivity.class);
                    intent.putExtra("ENTER_MAIL", CommdiyIndexActivity.class.getName());
                    intent.putExtra("eventid","noeventid");
                    intent.putExtra("eventid","noeventid");
                    intent.putExtra("catname","全部");
                    intent.putExtra("titleName",titleName);
                    Bundle b2 = new Bundle();
                    b2.putSerializable("data", navigationDatas);
                    intent.putExtras(b2);
                    startActivity(intent);
                    overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
                } else {
                    makeToast("网络不给力，请检查网络");
                }
                break;
            case R.id.dianpudescription:
                if (MyUtil.checkNet(mActivity)) {
                    dianpudescriptionImg.setBackgroundResource(R.drawable.ert_16);
                    dianpudescriptionTV.setTextColor(getResources().getColor(R.color.pink_tv));
                    Intent intent1 = new Intent(mActivity, ShangJiaDetailActivity.class);
                    Bundle b = new Bundle();
                    b.putSerializable("data", navigationDatas);
                    // indexBean is null until the case 1 response arrives, so an early tap sends a
                    // null bean.
                    b.putSerializable("dataBean", indexBean);
                    intent1.putExtra("titleName", "店铺介绍");
                    intent1.putExtras(b);
                    startActivity(intent1);
                    overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
                } else {
                    makeToast("网络不给力，请检查网络");
                }
                break;
            case R.id.erweima:
                if (MyUtil.checkNet(mActivity)) {
                    erweimaImg.setBackgroundResource(R.drawable.ert_22);
                    erweimaTv.setTextColor(getResources().getColor(R.color.pink_tv));
                    // Uses the same screen as the shop description and differs only in the title
                    // passed.
                    Intent intent2 = new Intent(mActivity, ShangJiaDetailActivity.class);
                    Bundle b1 = new Bundle();
                    b1.putSerializable("data", navigationDatas);
                    b1.putSerializable("dataBean", indexBean);
                    intent2.putExtra("titleName", "店铺二维码");
                    intent2.putExtras(b1);
                    startActivity(intent2);
                    overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
                } else {
                    makeToast("网络不给力，请检查网络");
                }
                break;
            case R.id.new_more:
                if (MyUtil.checkNet(mActivity)) {
                    // The new and hot "more" links build identical intents; the event id comes
                    // from the last parsed category and is null before case 56 arrives.
                    Intent intent = new Intent(mActivity, CommodityActivity.class);
                    intent.putExtra("ENTER_MAIL", CommdiyIndexActivity.class.getName());
                    intent.putExtra("eventid", bean == null ? null : bean.getEventid_N());
                    intent.putExtra("name", "商城");
                    intent.putExtra("catname", "全 部");
                    intent.putExtra("classid", "");
                    intent.putExtra("sortid", "");
                    intent.putExtra("brandid", "");
                    Bundle b3 = new Bundle();
                    // Passes the application's shop navigation data rather than this screen's
                    // navigation list.
                    b3.putSerializable("data", YidongApplication.App.getShop());
                    intent.putExtras(b3);
                    startActivity(intent);
                    overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
                } else {
                    makeToast("网络不给力，请检查网络");
                }
                break;
            case R.id.hot_more:
                if (MyUtil.checkNet(mActivity)) {
                    Intent intent = new Intent(mActivity, CommodityActivity.class);
                    intent.putExtra("ENTER_MAIL", CommdiyIndexActivity.class.getName());
                    intent.putExtra("eventid", bean == null ? null : bean.getEventid_N());
                    intent.putExtra("name", "商城");
                    intent.putExtra("catname", "全 部");
                    intent.putExtra("classid", "");
                    intent.putExtra("sortid", "");
                    intent.putExtra("brandid", "");
                    Bundle b4 = new Bundle();
                    b4.putSerializable("data", YidongApplication.App.getShop());
                    intent.putExtras(b4);
                    startActivity(intent);
                    overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
                } else {
                    makeToast("网络不给力，请检查网络");
                }
                break;

        }

    }

    /**
     * Makes the category block visible before any data arrives; case 56 hides it again if the list
     * comes back empty.
     */
    private void initGridView() {
        ll_ll2 = (LinearLayout) findViewById(R.id.ll_ll2);
        ll_ll2.setVisibility(LinearLayout.VISIBLE);
        myGridView = (GridView) findViewById(R.id.myGridView);
        // The adapter gets the navigation list, while its category rows come from the static
        // mDatas filled in case 56.
        mAdapter = new ShopCatAdapter(mActivity, navigationDatas);
        myGridView.setAdapter(mAdapter);
    }

    /**
     * Shows the hot products section and fills its grid; like the new section, it is built fresh
     * on each index response, with mHandler passed to the adapter.
     */
    private void initHotMall(ArrayList<HotProductsBean> arrayHots) {
        ll_ll4 = (LinearLayout) findViewById(R.id.ll_ll4);
        ll_ll4.setVisibility(LinearLayout.VISIBLE);
        mgHot = (GridView) findViewById(R.id.hot_mg);
        HotProductsAdapter hAdapter = new HotProductsAdapter(mActivity, mHandler);
        hAdapter.mDatas.addAll(arrayHots);
        mgHot.setAdapter(hAdapter);
    }

}
