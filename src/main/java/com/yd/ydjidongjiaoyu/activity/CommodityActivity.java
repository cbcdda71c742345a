/*
 * Shows a product list with a sort bar and a two-level category popup, and loads products from the
 * server one page at a time. onCreate does one of two things. It either forwards to another index
 * screen and finishes, or it builds the adapters, colours the sort bar and sends two requests: one
 * for the product list and one for the category tree. Each reply comes back through
 * myHandleMessage, keyed by msg.what: 9 appends products to mAdapter and 56 fills LefecatAdapter,
 * which the popup later shows. The sort tabs, the popup clicks and the bottom-of-list pager all
 * change the shared fields px, yfenlei, classid and currentPage, and then call
 * HttpInterface.getShops again with those values.
 */
package com.yd.ydjidongjiaoyu.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.elfin.jsonparse.JsonObjectParse;
import com.yd.ydjidongjiaoyu.R;
import com.yd.ydjidongjiaoyu.adapter.BrandListAdapter;
import com.yd.ydjidongjiaoyu.adapter.CommdiyLifeCatAdapter;
import com.yd.ydjidongjiaoyu.adapter.CommodityAdapter;
import com.yd.ydjidongjiaoyu.adapter.CommodityListAdapter;
import com.yd.ydjidongjiaoyu.adapter.CommodiyCatRightAdapter;
import com.yd.ydjidongjiaoyu.beans.CommdityCategoryListBean;
import com.yd.ydjidongjiaoyu.beans.CommodityBean;
import com.yd.ydjidongjiaoyu.beans.CommodityCategoryBean;
import com.yd.ydjidongjiaoyu.beans.CustomerNavigationBean;
import com.yd.ydjidongjiaoyu.beans.ShopBrandBean;
import com.yd.ydjidongjiaoyu.beans.SpecBean;
import com.yd.ydjidongjiaoyu.http.HttpInterface;
import com.yd.ydjidongjiaoyu.model.BaseActivity;
import com.yd.ydjidongjiaoyu.model.YidongApplication;
import com.yd.ydjidongjiaoyu.tools.MyUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商品分类页面
 */
public class CommodityActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected int getTitleType() {
        return 1;
    }


    @Override
    protected int getTitleLayout() {
        return 0;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_commodity;
    }

    /**
     * Points to this activity; onCreate sets it first so that the inner listener classes and the
     * HttpInterface calls can pass the activity without writing CommodityActivity.this.
     */
    CommodityActivity mActivity;
    /**
     * Starts as the bid of the first commodity in the application and becomes "noeventid" when the
     * launching intent has no eventid extra. It is sent with the category request, and case 58
     * checks it.
     */
    public String eventid = "";

    ListView mListView;
    CommodityAdapter mAdapter;
    ExpandableListView expandListView;
    CommodityListAdapter expandAdapter;
    private BrandListAdapter BrandAdapter;
    CommdiyLifeCatAdapter LefecatAdapter;
    CommodiyCatRightAdapter CatRightAdapter;

    TextView categoryTxt;// 分类
    TextView priceTxt;// 价格
    private LinearLayout priceLL, categoryLL, visitsLL, numLL;

    TextView styleTxt;// 人气
    TextView numTxt;// 数量
    TextView headTitleTv;
    private CommdityCategoryListBean bean;
    ArrayList<CommdityCategoryListBean> mainCategoryDatas = new ArrayList<CommdityCategoryListBean>();
    TextView line1, line2, line3, line4;

    private TextView defaultTv;

    ImageView shopCarBtn;

    private LinearLayout bottom;

    /**
     * Page number for getShops. Every new sort or category choice resets it to 1, and
     * MyOnScrollListener increments it before asking for the next page.
     */
    public int currentPage = 1;

    /**
     * 排序条件
     */
    public String px = "";

    /**
     * Passed as the last argument of most getShops calls; LeftCat's all branch and RightCat pass
     * "" instead. Nothing in this class assigns it, so it stays empty.
     */
    public String id = "";

    /**
     * 子分类
     */
    public String classid = "";

    /**
     * 分类名称
     */
    private String catname;

    private ImageView mBack;

    private ImageView mSearch;

    /**
     * Created on the first tap of the category tab and reused on later taps, so initViewPop wires
     * the popup's lists only once.
     */
    private PopupWindow popupWindow;
    private View popView;
    private String uid;
    /**
     * Id of the first top-level category, set in case 1. The product request sent from case 1 and
     * the one sent from case 58 both use it.
     */
    public String sortId = "";
    public String brandid = "";

    private CommdityCategoryListBean lefedata;
    private CommodityCategoryBean rigdata;
    private ImageView arrow1;
    private ImageView arrow2;
    private ImageView arrow3;
    private ListView lv_left_cat, lv_right_cat;
    private HorizontalScrollView scrollView;
    /**
     * Title of the left category last chosen in the popup; the header shows it when the right-hand
     * "全部" row is picked.
     */
    private String lefetile;
    /**
     * Id of the top-level category sent to getShops; "" asks for no category filter. It comes from
     * the sortid extra, from popup row 0 in initViewPop, or from a left-list click.
     */
    private String yfenlei;
    /**
     * The last seven characters of the application colour string, for example "#ff5a00" taken from
     * a longer value ending in it. It is used to highlight the active sort tab.
     */
    String themeColor;

    /**
     * A single toggle shared by the price, visits and sales tabs; 0 picks the first order of the
     * tapped tab and 1 the second. For example, tapping price once sets flag to 1, so a following
     * tap on sales picks "sales" rather than "sales_asc".
     */
    int flag = 0;

    /**
     * 多栏目有关
     */
    public ArrayList<CustomerNavigationBean> navigationDatas = new ArrayList<CustomerNavigationBean>();
    public CustomerNavigationBean currentNavigaiton;
    int Which = 0;

    /**
     * Expects the intent to carry extras, since getExtras() is dereferenced directly; a launch
     * with no extras throws a NullPointerException here.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        //获取ENTER_MAIL判断进入方式
        String enter = getIntent().getExtras().getString("ENTER_MAIL");

        // 获得传来的标题
        String titleName = getIntent().getExtras().getString("name");

        // If titleName is null, the first operand throws a NullPointerException, and the catch
        // sets the fallback title "商城".
        try {
            if (titleName.length() > 0 || titleName != null
                    || !titleName.equals("")) {
                headTitleTv.setText(titleName);
            }
        } catch (Exception e) {
            headTitleTv.setText("商城");
        }
        // When fanli is "On" and the screen was not opened with a non-empty ENTER_MAIL, this
        // screen only redirects: it starts an index activity and finishes without loading
        // anything.
        if (YidongApplication.App.getStyleBean().getFanli().equals("On") && (enter == null|| enter.length() == 0)) {
            Intent intent;
            // Style "2" with more than one navigation entry goes to the multi-column screen; every
            // other case opens CommdiyIndexActivity.
            if ("2".equals(YidongApplication.App.getStyleBean().getStyle())) {
                if (navigationDatas.size() > 1) {//多栏目
                    intent = new Intent(mActivity, NavigationColumnActivity.class);
                } else {
                    intent = new Intent(mActivity, CommdiyIndexActivity.class);
                }
            } else {
                intent = new Intent(mActivity, CommdiyIndexActivity.class);
            }
            // Forwards the navigation list and the current entry read in initUI, so the next
            // screen receives the same column state.
            Bundle b = new Bundle();
            b.putSerializable("data", navigationDatas);
            intent.putExtra("name", titleName);
            b.putSerializable("currentNavigaiton", currentNavigaiton);
            intent.putExtras(b);
            startActivity(intent);
            overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
            // Finishing here takes this screen off the back stack, so Back from the redirected
            // screen does not return to an empty product page.
            finish();
        } else {
            // Brand id from the extras; case 58 may later overwrite it.
            this.brandid = getIntent().getExtras().getString("brandid");
            this.eventid = YidongApplication.App.getCommodity().get(0)
                    .getBid_N();
            uid = YidongApplication.App.getUid();
            mAdapter = new CommodityAdapter(this);
            // The commodity bid read above is kept only when the intent carries an eventid extra;
            // otherwise the marker "noeventid" replaces it.
            if (getIntent().getStringExtra("eventid") == null) {
                eventid = "noeventid";
            }
            mListView.setAdapter(mAdapter);
            // Both the expandable-list adapter and the brand adapter receive mAdapter, so they
            // share the same product adapter.
            expandAdapter = new CommodityListAdapter(this, mAdapter);
            BrandAdapter = new BrandListAdapter(this, mAdapter);
            // 展示进度条
            showProgress();
            // Takes the last seven characters, e.g. "#ff5a00"; a colour string shorter than seven
            // characters makes substring throw StringIndexOutOfBoundsException.
            themeColor = YidongApplication.App.getColor().substring(YidongApplication.App.getColor().length() - 7, YidongApplication.App.getColor().length());
            // Starts with the category tab highlighted: theme-coloured text and underline on
            // line1, grey #d6d9dd underlines on the other three, and grey text with no background
            // on the rest.
            categoryTxt.setTextColor(Color.parseColor(themeColor));
            line1.setBackgroundColor(Color.parseColor(themeColor));
            line2.setBackgroundColor(Color.parseColor("#d6d9dd"));
            line3.setBackgroundColor(Color.parseColor("#d6d9dd"));
            line4.setBackgroundColor(Color.parseColor("#d6d9dd"));
            categoryTxt.setBackgroundColor(Color.parseColor("#ffffff"));
            priceTxt.setTextColor(Color.parseColor("#4a4a4a"));
            priceTxt.setBackgroundDrawable(null);
            styleTxt.setTextColor(Color.parseColor("#4a4a4a"));
            styleTxt.setBackgroundDrawable(null);
            numTxt.setTextColor(Color.parseColor("#4a4a4a"));
            numTxt.setBackgroundDrawable(null);
            // The left adapter gets mHandler. The calls that follow request page "1" of products,
            // using the yfenlei and classid read in initUI, with a reply of what 9. They then
            // request the category tree for eventid, with a reply of what 56, which is what the
            // popup needs before it can open.
            LefecatAdapter = new CommdiyLifeCatAdapter(mActivity, mHandler);

            // 发起网络请求商品列表
            HttpInterface.getShops(mActivity, mHandler, 1, 9, "", YidongApplication.App
                            .getIndexBeans().get(1).getCustomerData().get(0)
                            .getBid_N(), "1", "10", this.yfenlei, this.classid, "",
                    YidongApplication.App.getRegion(), px, this.id);
            // 发起网络请求，获取分类数据
            HttpInterface.getShopCategoryList(mActivity, mHandler, 1, 56, this.eventid);
        }
    }

    public void back(View view) {
        finish();
    }

    /**
     * Reads sortid, classid and catname from the intent into the filter fields that the getShops
     * requests send. A missing extra leaves the field null, and the sort handlers then send "" for
     * a null classid.
     */
    @Override
    protected void initUI() {
        this.yfenlei = getIntent().getStringExtra("sortid");
        this.classid = getIntent().getStringExtra("classid");
        this.catname = getIntent().getStringExtra("catname");

        // 多栏目有关
        navigationDatas = (ArrayList<CustomerNavigationBean>) getIntent()
                .getSerializableExtra("data");
        currentNavigaiton = (CustomerNavigationBean) getIntent()
                .getSerializableExtra("currentNavigaiton");
        // Requires the data extra to be present whenever currentNavigaiton is absent, since size()
        // is called on it. When no current entry was passed, the first navigation entry becomes
        // current and is marked clicked.
        if (currentNavigaiton == null && navigationDatas.size() > 0) {
            currentNavigaiton = navigationDatas.get(0);
            navigationDatas.get(0).setClicked(true);
        }

        bottom = (LinearLayout) findViewById(R.id.bottom);
        // The bottom bar is hidden only when the access_id string resource equals this exact
        // value.
        if (getResources().getString(R.string.access_id).equals("66720438")) {
            bottom.setVisibility(View.GONE);
        }

        headTitleTv = (TextView) findViewById(R.id.head_title);
        arrow1 = (ImageView) findViewById(R.id.arrow_1);
        arrow2 = (ImageView) findViewById(R.id.arrow_2);
        arrow3 = (ImageView) findViewById(R.id.arrow_3);

        defaultTv = (TextView) findViewById(R.id.default_tv);
        line1 = (TextView) findViewById(R.id.line1);
        line2 = (TextView) findViewById(R.id.line2);
        line3 = (TextView) findViewById(R.id.line3);
        line4 = (TextView) findViewById(R.id.line4);
        mListView = (ListView) findViewById(R.id.listview);
        // Attaches the pager that loads the next page when the list comes to rest at its last row.
        mListView.setOnScrollListener(new MyOnScrollListener());
        priceTxt = (TextView) findViewById(R.id.price);
        priceLL = (LinearLayout) findViewById(R.id.price_ll);
        priceLL.setOnClickListener(this);
        styleTxt = (TextView) findViewById(R.id.style);
        visitsLL = (LinearLayout) findViewById(R.id.visits_ll);
        visitsLL.setOnClickListener(this);
        numTxt = (TextView) findViewById(R.id.num);
        numLL = (LinearLayout) findViewById(R.id.num_ll);
        numLL.setOnClickListener(this);
        categoryTxt = (TextView) findViewById(R.id.category);
        categoryLL = (LinearLayout) findViewById(R.id.category_ll);
        categoryLL.setOnClickListener(this);
        categoryTxt.setText(this.catname);
        expandListView = (ExpandableListView) findViewById(R.id.expandlist);
        shopCarBtn = (ImageView) findViewById(R.id.shopcar_btn);

        mBack = (ImageView) findViewById(R.id.left_btn);
        mBack.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });
        mSearch = (ImageView) findViewById(R.id.search);
        // The search button is shown and wired only for this one access_id value; otherwise it
        // keeps its layout visibility and gets no click listener.
        if(getResources().getString(R.string.access_id).equals("43231942")){
            mSearch.setVisibility(View.VISIBLE);
            mSearch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mActivity, SearchActivity.class);
                    startActivity(intent);
                }
            });
        }

        // Passing null removes the default expand/collapse arrow from the group rows.
        expandListView.setGroupIndicator(null);

        shopCarBtn.setOnClickListener(this);
    }

    /**
     * Each tab first checks the network; on failure it shows a toast and breaks out, leaving
     * highlight, sort and list unchanged.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.shopcar_btn:
                if (!MyUtil.checkNet(mActivity)) {
                    makeToast("网络不给力，请检查网络");
                    break;
                }
                // A fresh cart key is generated on every tap and passed to the cart screen as the
                // cartkey extra.
                String cartkey = MyUtil.generateCarKey();
                Intent intent = new Intent(mActivity, ShoppingCarActivity.class);
                intent.putExtra("cartkey", cartkey);
                startActivity(intent);
                overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
                break;
            case R.id.category_ll:
                if (!MyUtil.checkNet(mActivity)) {
                    makeToast("网络不给力，请检查网络");
                    break;
                }
                // Highlight pattern shared by all tabs: the tapped tab gets a theme-coloured
                // underline and text on white, and the others get a #d6d9dd underline and #4a4a4a
                // text with no background.
                line1.setBackgroundColor(Color.parseColor(themeColor));
                line2.setBackgroundColor(Color.parseColor("#d6d9dd"));
                line3.setBackgroundColor(Color.parseColor("#d6d9dd"));
                line4.setBackgroundColor(Color.parseColor("#d6d9dd"));
                categoryTxt.setTextColor(Color.parseColor(themeColor));
                categoryTxt.setBackgroundColor(Color.parseColor("#ffffff"));
                priceTxt.setTextColor(Color.parseColor("#4a4a4a"));
                priceTxt.setBackgroundDrawable(null);
                styleTxt.setTextColor(Color.parseColor("#4a4a4a"));
                styleTxt.setBackgroundDrawable(null);
                numTxt.setTextColor(Color.parseColor("#4a4a4a"));
                numTxt.setBackgroundDrawable(null);

                // Anchors the category popup under the first underline; initPopuWindow does
                // nothing until the category list has arrived.
                initPopuWindow(line1);
                break;
            case R.id.price_ll:
                if (!MyUtil.checkNet(mActivity)) {
                    makeToast("网络不给力，请检查网络");
                    break;
                }
                line1.setBackgroundColor(Color.parseColor("#d6d9dd"));
                line2.setBackgroundColor(Color.parseColor(themeColor));
                line3.setBackgroundColor(Color.parseColor("#d6d9dd"));
                line4.setBackgroundColor(Color.parseColor("#d6d9dd"));
                categoryTxt.setTextColor(Color.parseColor("#4a4a4a"));
                categoryTxt.setBackgroundDrawable(null);
                priceTxt.setTextColor(Color.parseColor(themeColor));
                priceTxt.setBackgroundColor(Color.parseColor("#ffffff"));
                styleTxt.setTextColor(Color.parseColor("#4a4a4a"));
                styleTxt.setBackgroundDrawable(null);
                numTxt.setTextColor(Color.parseColor("#4a4a4a"));
                numTxt.setBackgroundDrawable(null);

                // With flag 0, px becomes "price" with the down arrow; with flag 1, "price_asc"
                // with the up arrow. Tapping price twice from a fresh screen therefore sends
                // "price" and then "price_asc".
                if (flag == 0) {
                    px = "price";
                    arrow1.setBackgroundResource(R.drawable.xia);
                } else if (flag == 1) {
                    px = "price_asc";
                    arrow1.setBackgroundResource(R.drawable.shang);
                }
                // Alternates flag between 0 and 1 after each sort tap, whichever of the three tabs
                // was tapped.
                flag = (flag + 1) % 2;

                // A new sort restarts at page 1, and the list is cleared because case 9 appends
                // rows instead of replacing them.
                currentPage = 1;

                mAdapter.mDatas.clear();
                //展示进度条
                showProgress();
                // The two calls differ only in the classid argument; a null or empty classid is
                // sent as "".
                if (classid == null || classid.equals("")) {
                    mAdapter.mDatas.clear();
                    HttpInterface.getShops(mActivity, mHandler, 1, 9, "", YidongApplication.App.getIndexBeans().get(1).getCustomerData().get(0).getBid_N(), "1", "10", this.yfenlei, "", "", YidongApplication.App.getRegion(), px, this.id);
                } else {
                    mAdapter.mDatas.clear();
                    HttpInterface.getShops(mActivity, mHandler, 1, 9, "", YidongApplication.App.getIndexBeans().get(1).getCustomerData().get(0).getBid_N(), "1", "10", this.yfenlei, this.classid, "", YidongApplication.App.getRegion(), px, this.id);
                }

                break;
            case R.id.visits_ll:
                if (!MyUtil.checkNet(mActivity)) {
                    makeToast("网络不给力，请检查网络");
                    break;
                }
                line1.setBackgroundColor(Color.parseColor("#d6d9dd"));
                line2.setBackgroundColor(Color.parseColor("#d6d9dd"));
                line3.setBackgroundColor(Color.parseColor(themeColor));
                line4.setBackgroundColor(Color.parseColor("#d6d9dd"));
                categoryTxt.setTextColor(Color.parseColor("#4a4a4a"));
                categoryTxt.setBackgroundDrawable(null);
                priceTxt.setTextColor(Color.parseColor("#4a4a4a"));
                priceTxt.setBackgroundDrawable(null);
                styleTxt.setTextColor(Color.parseColor(themeColor));
                styleTxt.setBackgroundColor(Color.parseColor("#ffffff"));
                numTxt.setTextColor(Color.parseColor("#4a4a4a"));
                numTxt.setBackgroundDrawable(null);
                // The visits order is reversed compared with price: flag 0 gives "visits_asc" with
                // the down arrow, and flag 1 gives "visits" with the up arrow.
                if (flag == 0) {
                    px = "visits_asc";
                    arrow2.setBackgroundResource(R.drawable.xia);
                } else if (flag == 1) {
                    px = "visits";
                    arrow2.setBackgroundResource(R.drawable.shang);
                }
                flag = (flag + 1) % 2;

                currentPage = 1;

                mAdapter.mDatas.clear();
                //展示进度条
                showProgress();
                if (classid == null || classid.equals("")) {
                    mAdapter.mDatas.clear();
                    HttpInterface.getShops(mActivity, mHandler, 1, 9, "", YidongApplication.App.getIndexBeans().get(1).getCustomerData().get(0).getBid_N(), "1", "10", this.yfenlei, "", "", YidongApplication.App.getRegion(), px, this.id);
                } else {
                    mAdapter.mDatas.clear();
                    HttpInterface.getShops(mActivity, mHandler, 1, 9, "", YidongApplication.App.getIndexBeans().get(1).getCustomerData().get(0).getBid_N(), "1", "10", this.yfenlei, this.classid, "", YidongApplication.App.getRegion(), px, this.id);
                }
                break;
            case R.id.num_ll:
                if (!MyUtil.checkNet(mActivity)) {
                    makeToast("网络不给力，请检查网络");
                    break;
                }
                line1.setBackgroundColor(Color.parseColor("#d6d9dd"));
                line2.setBackgroundColor(Color.parseColor("#d6d9dd"));
                line3.setBackgroundColor(Color.parseColor("#d6d9dd"));
                line4.setBackgroundColor(Color.parseColor(themeColor));
                categoryTxt.setTextColor(Color.parseColor("#4a4a4a"));
                categoryTxt.setBackgroundDrawable(null);
                priceTxt.setTextColor(Color.parseColor("#4a4a4a"));
                priceTxt.setBackgroundDrawable(null);
                styleTxt.setTextColor(Color.parseColor("#4a4a4a"));
                styleTxt.setBackgroundDrawable(null);
                numTxt.setTextColor(Color.parseColor(themeColor));
                numTxt.setBackgroundColor(Color.parseColor("#ffffff"));
                // Like visits, flag 0 gives "sales_asc" with the down arrow and flag 1 gives
                // "sales" with the up arrow.
                if (flag == 0) {
                    px = "sales_asc";
                    arrow3.setBackgroundResource(R.drawable.xia);
                } else if (flag == 1) {
                    px = "sales";
                    arrow3.setBackgroundResource(R.drawable.shang);
                }
                flag = (flag + 1) % 2;

                currentPage = 1;

                mAdapter.mDatas.clear();
                //展示进度条
                showProgress();
                // Same request as the other tabs, now with the sales sort key in px and page "1".
                if (classid == null || classid.equals("")) {
                    mAdapter.mDatas.clear();
                    HttpInterface.getShops(mActivity, mHandler, 1, 9, "", YidongApplication.App.getIndexBeans().get(1).getCustomerData().get(0).getBid_N(), "1", "10", this.yfenlei, "", "", YidongApplication.App.getRegion(), px, this.id);
                } else {
                    mAdapter.mDatas.clear();
                    HttpInterface.getShops(mActivity, mHandler, 1, 9, "", YidongApplication.App.getIndexBeans().get(1).getCustomerData().get(0).getBid_N(), "1", "10", this.yfenlei, this.classid, "", YidongApplication.App.getRegion(), px, this.id);
                }
                break;

            default:
                break;
        }

    }

    /**
     * Opens the two-level category popup under the view v and dims the activity while it is shown.
     */
    public void initPopuWindow(View v) {
        // The left adapter is empty until the what-56 reply fills it, so taps on the category tab
        // before then do nothing.
        if (LefecatAdapter.getCount() == 0) {
            return;
        }
        // Inflates the popup and wires its lists only once; the popup is full screen width and
        // half the screen height, e.g. 1080 by 960 on a 1080x1920 display.
        if (popupWindow == null) {
            popView = LayoutInflater.from(this).inflate(R.layout.pop_cat, null);
            initViewPop();
            popupWindow = new PopupWindow(popView, getWindowManager()
                    .getDefaultDisplay().getWidth(), getWindowManager()
                    .getDefaultDisplay().getHeight() / 2);
        }
        //这个是为了点击“返回Back”也能使其消失，并且并不会影响你的背景
        ColorDrawable cd = new ColorDrawable(0x00000);
        popupWindow.setBackgroundDrawable(cd);
        //设置背景半透明
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // An alpha of 0.4 dims the whole activity window behind the popup; the dismiss listener
        // below sets it back to 1.
        lp.alpha = 0.4f;
        getWindow().setAttributes(lp);
        // Focusable with no outside touches, so the popup takes key events and closes through its
        // own clicks or Back.
        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(true);
        popupWindow.showAsDropDown(v);
        popupWindow.update();
        // The listener is set again on every open; each one only restores the window alpha to
        // fully opaque.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = mActivity.getWindow()
                        .getAttributes();
                lp.alpha = 1f;
                mActivity.getWindow().setAttributes(lp);
            }
        });

    }

    /**
     * Wires the popup lists from LefecatAdapter's data. It runs from initPopuWindow before
     * popupWindow is assigned on the first open.
     */
    public void initViewPop() {
        lv_left_cat = (ListView) popView.findViewById(R.id.left_cat);
        LinearLayout all_cat = (LinearLayout) popView.findViewById(R.id.all_cat);

        lv_right_cat = (ListView) popView.findViewById(R.id.right_cat);
        lv_left_cat.setAdapter(LefecatAdapter);

        // After case 56, item 0 is the "全部" entry that this activity inserts at the front of the
        // left list.
        CommdityCategoryListBean rcat = (CommdityCategoryListBean) LefecatAdapter
                .getItem(0);
        ArrayList<CommodityCategoryBean> right = rcat.gettCategoryBeans();
        // Opening the popup the first time sets yfenlei, lefetile and classid from that first
        // entry, replacing whatever the intent supplied.
        this.yfenlei = rcat.getId_N();
        this.lefetile = rcat.getTitle();
        // If item 0 has no subcategories, a "全部" child with an empty id is inserted at index 0, so
        // classid below reads "" for it.
        if (right == null || right.size() == 0) {
            CommodityCategoryBean ccbena = new CommodityCategoryBean();
            ccbena.setId_N("");
            ccbena.setNum_N("");
            ccbena.setTitle("全部");
            rcat.gettCategoryBeans().add(0, ccbena);
        }
        this.classid = rcat.gettCategoryBeans().get(0).getId_N();
        // The right list gets an adapter only when the first entry has subcategories; otherwise it
        // stays empty until a left row is tapped.
        if (right.size() > 0) {
            // The last argument is one twelfth of the screen height, e.g. 1920 / 12 = 160 pixels.
            CatRightAdapter = new CommodiyCatRightAdapter(mActivity, right, 0, getWindowManager()
                    .getDefaultDisplay().getHeight() / 12);
            lv_right_cat.setAdapter(CatRightAdapter);
            lv_right_cat.setCacheColorHint(0x00000000);
            lv_right_cat.setDivider(null);
        }
        lv_left_cat.setVerticalScrollBarEnabled(true);
        lv_left_cat.setOnItemClickListener(new LeftCat());
        // RightCat is built while popupWindow is still null on the first open, so its pop field
        // holds null; onItemClick closes the popup through the activity's field instead.
        lv_right_cat.setOnItemClickListener(new RightCat(popupWindow));
        all_cat.setOnClickListener(new allCat());
    }

    /**
     * Returns the last left category picked in the popup, or a new empty bean when none has been
     * picked, so it never returns null.
     */
    CommdityCategoryListBean getdata() {
        if (lefedata != null)
            return lefedata;
        else
            return new CommdityCategoryListBean();

    }

    /**
     * Handles taps in the popup's left list. Row 0 is the "全部" entry and runs a query across all
     * categories; any other row fills the right list with that category's subcategories.
     */
    class LeftCat implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int lposition,
                                long id) {
            currentPage = 1;

            // Records the selected row and calls notifyDataSetInvalidated so the list redraws its
            // rows for the new selection.
            CommodityActivity.this.LefecatAdapter.setSelectedPosition(lposition);

            CommodityActivity.this.LefecatAdapter.notifyDataSetInvalidated();
            // For a real category the popup stays open and no request is sent; the product list
            // changes only when a right-hand row is tapped.
            if (lposition > 0) {
                lefedata = (CommdityCategoryListBean) CommodityActivity.this.LefecatAdapter.getItem(lposition);
                CommodityActivity.this.yfenlei = CommodityActivity.this.lefedata.getId_N();
                lefetile = lefedata.getTitle();
                ArrayList<CommodityCategoryBean> rightdata = lefedata.gettCategoryBeans();
                // Rebuilds the right adapter for the tapped category, passing its left position
                // and a row-height argument of one twelfth of the screen height.
                CatRightAdapter = new CommodiyCatRightAdapter(mActivity, rightdata, lposition, getWindowManager()
                        .getDefaultDisplay().getHeight() / 12);
                CatRightAdapter.notifyDataSetChanged();
                lv_right_cat.setAdapter(CatRightAdapter);


            } else {
                // The "全部" row clears both category fields, reloads page 1 with no category and an
                // empty last argument, and closes the popup.
                CommodityActivity.this.categoryTxt.setText("全部");
                CommodityActivity.this.yfenlei = "";
                CommodityActivity.this.classid = "";
                mAdapter.mDatas.clear();
                HttpInterface.getShops(mActivity, mHandler, 1, 9, "", YidongApplication.App.getIndexBeans().get(1).getCustomerData().get(0).getBid_N(), "1", "10", "", "", "", YidongApplication.App.getRegion(), px, "");
                popupWindow.dismiss();
            }

        }

    }

    /**
     * Click handler for the popup's all-categories header: shows "全部", restarts at page 1 and
     * requests products with empty category arguments.
     */
    class allCat implements View.OnClickListener {

        @Override
        public void onClick(View v) {

            CommodityActivity.this.categoryTxt.setText("全部");
            currentPage = 1;

            mAdapter.mDatas.clear();
            // Keeps the current sort key px, sends this activity's id as the last argument, and
            // then closes the popup.
            HttpInterface.getShops(mActivity, mHandler, 1, 9, "", YidongApplication.App.getIndexBeans().get(1).getCustomerData().get(0).getBid_N(), "1", "10", "", "", "", YidongApplication.App.getRegion(), px, CommodityActivity.this.id);

            popupWindow.dismiss();
        }

    }

    /**
     * Handles taps in the popup's right list: it records the chosen subcategory, reloads page 1
     * for it and closes the popup.
     */
    class RightCat implements AdapterView.OnItemClickListener {
        PopupWindow pop;

        public RightCat(PopupWindow pop) {
            this.pop = pop;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                                long id) {
            rigdata = (CommodityCategoryBean) CatRightAdapter
                    .getItem(position);
            // For row 0 this id is "", because the "全部" child built in case 56 or initViewPop has
            // an empty id.
            classid = rigdata.getId_N();
            CatRightAdapter.setrightSelectedPosition(position);

            currentPage = 1;
            //如果是选择全部 那么classid传“” 而yfenlei传的是上一级的值
            if (position == 0) {
                // Row 0 shows the parent title stored in lefetile; other rows show their own
                // title.
                CommodityActivity.this.categoryTxt.setText(lefetile);
                mAdapter.mDatas.clear();
                HttpInterface.getShops(mActivity, mHandler, 1, 9, "", YidongApplication.App.getIndexBeans().get(1).getCustomerData().get(0).getBid_N(), "1", "10", yfenlei, "", "", YidongApplication.App.getRegion(), px, "");

            } else {
                CommodityActivity.this.categoryTxt.setText(rigdata
                        .getTitle());
                mAdapter.mDatas.clear();
                HttpInterface.getShops(mActivity, mHandler, 1, 9, "", YidongApplication.App.getIndexBeans().get(1).getCustomerData().get(0).getBid_N(), "1", "10", yfenlei, classid, "", YidongApplication.App.getRegion(), px, "");
            }
            // Saves the chosen row's title and the parent category id in the application object
            // for use elsewhere.
            YidongApplication.App.setSort(rigdata.getTitle());
            YidongApplication.App.setSort_id(yfenlei);
            popupWindow.dismiss();
        }

    }

    /**
     * Handles the server replies. msg.what tells which request answered, and the "msg" string in
     * the bundle holds a JSON array.
     */
    @Override
    protected void myHandleMessage(Message msg) {
        super.myHandleMessage(msg);
        Bundle bundle = msg.getData();
        String content = bundle.getString("msg");
        // Only non-empty content is parsed; empty or missing content goes to the else branch at
        // the end.
        if (content != null && !content.equals("")) {
            switch (msg.what) {
                //分类结构
                case 1:
                    try {
                        // Case 1 parses top-level categories into expandAdapter's list and
                        // attaches each category's catalog items as its subcategories.
                        JSONArray array = new JSONArray(content);
                        Log.w("arr", array.toString());
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject obj = array.getJSONObject(i);
                            JsonObjectParse parse = new JsonObjectParse(
                                    obj.toString(),
                                    CommdityCategoryListBean.class);
                            bean = (CommdityCategoryListBean) parse.getObj();
                            if (obj.has("catalog")) {
                                JSONArray itemListArray = obj
                                        .getJSONArray("catalog");
                                if (itemListArray.length() > 0) {
                                    ArrayList<CommodityCategoryBean> itemDatas = new ArrayList<CommodityCategoryBean>();
                                    for (int j = 0; j < itemListArray.length(); j++) {
                                        JSONObject itemObj = itemListArray
                                                .getJSONObject(j);
                                        JsonObjectParse itemParser = new JsonObjectParse(itemObj.toString(), CommodityCategoryBean.class);
                                        CommodityCategoryBean itemBean = (CommodityCategoryBean) itemParser.getObj();
                                        // Items that JsonObjectParse cannot turn into a bean come
                                        // back null and are skipped, so the subcategory list has
                                        // no null entries.
                                        if (itemBean != null) {
                                            itemDatas.add(itemBean);
                                        }
                                    }
                                    bean.settCategoryBeans(itemDatas);
                                }
                            }
                            Log.w("bean", bean.getTitle());
                            expandAdapter.mainCategoryDatas.add(bean);
                        }
                        // Marks the category at the intent's position extra as clicked, or the
                        // first one otherwise; get throws IndexOutOfBoundsException if that index
                        // is not in the parsed list.
                        if (getIntent().getExtras().get("position") != null) {
                            int position = getIntent().getExtras().getInt("position");
                            expandAdapter.mainCategoryDatas.get(position).setClicked(true);
                        } else {
                            expandAdapter.mainCategoryDatas.get(0).setClicked(true);
                        }
                        expandAdapter.notifyDataSetChanged();
                        closeProgress();
                        if (expandAdapter.mainCategoryDatas.size() > 0) {
                            sortId = expandAdapter.mainCategoryDatas.get(0)
                                    .getId_N();
                            if (eventid.equals("noeventid")) {
                            }
                            // Both branches clear classid, so the request below filters only by
                            // the first top-level category in sortId.
                            if (expandAdapter.mainCategoryDatas.get(0)
                                    .gettCategoryBeans().size() > 0) {
                                classid = "";
                            } else {
                                classid = "";
                            }
                            HttpInterface.getShops(mActivity, mHandler, 1, 9, "", YidongApplication.App.getIndexBeans().get(1).getCustomerData().get(0).getBid_N(), "1", "10", sortId, classid, "", YidongApplication.App.getRegion(), px, id);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                //商品列表
                case 9:
                    // Case 9 hides the progress indicator before parsing, so a malformed reply
                    // still clears it.
                    closeProgress();
                    try {
                        JSONArray array = new JSONArray(content);
                        // A non-empty page shows the list and hides the placeholder. An empty page
                        // leaves the visible views as they are and only shows the "暂无数据" toast.
                        if (array.length() > 0) {
                            defaultTv.setVisibility(View.GONE);
                            mListView.setVisibility(View.VISIBLE);
                            for (int i = 0; i < array.length(); i++) {
                                JSONObject obj = array.getJSONObject(i);
                                JsonObjectParse parse = new JsonObjectParse(obj.toString(),
                                        CommodityBean.class);
                                CommodityBean bean = (CommodityBean) parse.getObj();
                                //当该条数据有spec这个属性的时候 spec里面还有数据 就走下面这一段
                                if (obj.has("spec")) {
                                    // Spec entries are parsed into SpecBean objects and attached
                                    // to the product; a product with an empty spec array keeps no
                                    // spec list.
                                    JSONArray itemListArray = obj.getJSONArray("spec");
                                    if (itemListArray.length() > 0) {
                                        ArrayList<SpecBean> itemDatas = new ArrayList<SpecBean>();
                                        for (int j = 0; j < itemListArray.length(); j++) {
                                            JSONObject itemObj = itemListArray.getJSONObject(j);
                                            JsonObjectParse itemParser = new JsonObjectParse(itemObj.toString(), SpecBean.class);
                                            SpecBean itemBean = (SpecBean) itemParser.getObj();
                                            itemDatas.add(itemBean);
                                        }
                                        bean.setSpecList(itemDatas);
                                    }
                                }
                                // Rows are appended, which is what lets the pager add page 2 under
                                // page 1; every new query clears mDatas first for that reason. The
                                // adapter is notified after each row.
                                mAdapter.mDatas.add(bean);
                                mAdapter.notifyDataSetChanged();
                            }
                        } else {
                            makeToast("暂无数据");
                            mAdapter.notifyDataSetChanged();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Log.w("tester", mActivity.getClass().getName()
                                + " error: " + e.getMessage());
                    }
                    break;
                //根据json串分类
                case 56:
                    try {
                        // Case 56 rebuilds the left-hand category list of the popup from scratch.
                        JSONArray arrayCat = new JSONArray(content);
                        // Clearing first means a repeated reply replaces the list rather than
                        // duplicating it.
                        LefecatAdapter.data.clear();
                        for (int i = 0; i < arrayCat.length(); i++) {
                            JSONObject json = (JSONObject) arrayCat.get(i);
                            JsonObjectParse parse = new JsonObjectParse(
                                    json.toString(),
                                    CommdityCategoryListBean.class);
                            CommdityCategoryListBean categorybean = (CommdityCategoryListBean) parse
                                    .getObj();
                            if (json.has("catalog")) {
                                JSONArray itemListArray = json
                                        .getJSONArray("catalog");
                                ArrayList<CommodityCategoryBean> itemDatas = new ArrayList<CommodityCategoryBean>();
                                if (itemListArray.length() > 0) {
                                    for (int j = 0; j < itemListArray.length(); j++) {
                                        JSONObject itemObj = itemListArray.getJSONObject(j);
                                        JsonObjectParse itemParser = new JsonObjectParse(itemObj.toString(), CommodityCategoryBean.class);
                                        CommodityCategoryBean itemBean = (CommodityCategoryBean) itemParser.getObj();
                                        if (itemBean != null) {
                                            itemDatas.add(itemBean);
                                        }
                                    }
                                }
                                // A "全部" child with an empty id is put at index 0 of each catalog,
                                // so right-hand row 0 always means the whole parent category.
                                CommodityCategoryBean allcat = new CommodityCategoryBean();
                                allcat.setId_N("");
                                allcat.setNum_N("");
                                allcat.setTitle("全部");
                                categorybean.settCategoryBeans(itemDatas);
                                categorybean.gettCategoryBeans().add(0, allcat);
                            }

                            LefecatAdapter.data.add(categorybean);
                        }
                        // A top-level "全部" entry with an empty id goes in front of all categories;
                        // LeftCat treats left row 0 as that entry.
                        CommdityCategoryListBean cclb = new CommdityCategoryListBean();
                        cclb.setId_N("");
                        cclb.setTitle("全部");
                        LefecatAdapter.data.add(0, cclb);
                        LefecatAdapter.notifyDataSetChanged();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 58:
                    try {
                        JSONArray jsa = new JSONArray(content);
                        // Case 58 replaces the brand list with the parsed brands and marks the
                        // brand at the intent's position extra, or the first brand, as clicked.
                        BrandAdapter.brandDatas.clear();
                        for (int j = 0; j < jsa.length(); j++) {
                            JSONObject json = jsa.getJSONObject(j);
                            JsonObjectParse parse = new JsonObjectParse(
                                    json.toString(), ShopBrandBean.class);
                            ShopBrandBean bean = (ShopBrandBean) parse.getObj();
                            BrandAdapter.brandDatas.add(bean);
                        }

                        if (getIntent().getExtras().get("position") != null) {
                            int position = getIntent().getExtras().getInt(
                                    "position");
                            BrandAdapter.brandDatas.get(position).setClicked(
                                    true);
                        } else {
                            BrandAdapter.brandDatas.get(0).setClicked(true);
                        }
                        BrandAdapter.notifyDataSetChanged();
                        closeProgress();
                        // Takes the first brand's id, then clears it when there is no eventid, and
                        // requests products using sortId and classid.
                        if (BrandAdapter.brandDatas.size() > 0) {
                            brandid = BrandAdapter.brandDatas.get(0).getBrandid();
                            if (eventid.equals("noeventid")) {
                                brandid = "";
                            }
                            HttpInterface.getShops(mActivity, mHandler, 1, 9, "", YidongApplication.App.getIndexBeans().get(1).getCustomerData().get(0).getBid_N(), "1", "10", sortId, classid, "", YidongApplication.App.getRegion(), px, id);
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                default:
                    break;
            }

        } else {
            // Reached when content is null or empty; the toast shows that same content, and the
            // progress indicator is closed so it does not stay on screen.
            Toast.makeText(mActivity, content, Toast.LENGTH_LONG).show();
            closeProgress();
        }

    }

    //分页器 滑到底部时请求下一页
    class MyOnScrollListener implements AbsListView.OnScrollListener {
        /**
         * Mirrors currentPage after each load; the request sends this value as the page number.
         */
        private int pageIndex = 1;

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem,
                             int visibleItemCount, int totalItemCount) {

        }

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            // Loads more only when scrolling has stopped and the last adapter row is visible, so a
            // fling past the end triggers a single request.
            if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
                    && view.getLastVisiblePosition() == view.getCount() - 1) {

                //展示处理进度
                showProgress();
                // Pre-increments the shared currentPage, so after a reset to 1 the first bottom
                // hit requests page "2" and the next one page "3".
                pageIndex = ++currentPage;
                // Sends the current yfenlei, classid and px, so the extra pages follow whatever
                // filter and sort produced page 1.
                HttpInterface.getShops(mActivity, mHandler, 1, 9, "", YidongApplication.App.getIndexBeans().get(1).getCustomerData().get(0).getBid_N(), new StringBuilder(String.valueOf(pageIndex)).toString(), "10", yfenlei, classid, "", YidongApplication.App.getRegion(), px, id);
            }
        }

    }
}
