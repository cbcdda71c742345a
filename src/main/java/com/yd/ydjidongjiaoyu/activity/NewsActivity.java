/*
 * Shows a news screen for one navigation entry: a paged news list, a self-advancing carousel of
 * hot news with dot and title indicators, and a slide-in category panel. onCreate reads the
 * navigation entries from the intent, wires the adapters and sends two requests through
 * HttpInterface with mHandler. The replies come back to myHandleMessage: case 6 appends news items
 * and builds the carousel once, and case 34 fills the category adapter. Scrolling the outer scroll
 * view to its bottom requests the next page, with currentPage, hasMore and the visibility of
 * ll_news_pgb as shared state. A background thread and viewHandler turn the carousel pages until
 * onDestroy interrupts the thread.
 */
package com.yd.ydjidongjiaoyu.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.os.SystemClock;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elfin.jsonparse.JsonObjectParse;
import com.yd.ydjidongjiaoyu.adapter.NavigationGridAdapter;
import com.yd.ydjidongjiaoyu.adapter.NewsAdapter;
import com.yd.ydjidongjiaoyu.adapter.NewsCatAdapter;
import com.yd.ydjidongjiaoyu.adapter.NewsCatListAdapter;
import com.yd.ydjidongjiaoyu.adapter.NewsExpandableListAdapter;
import com.yd.ydjidongjiaoyu.beans.CustomerNavigationBean;
import com.yd.ydjidongjiaoyu.beans.HotNewsListBean;
import com.yd.ydjidongjiaoyu.beans.NewsCatBean;
import com.yd.ydjidongjiaoyu.beans.NewsCateLongBean;
import com.yd.ydjidongjiaoyu.beans.NewsListBean;
import com.yd.ydjidongjiaoyu.http.HttpInterface;
import com.yd.ydjidongjiaoyu.model.BaseActivity;
import com.yd.ydjidongjiaoyu.model.YidongApplication;
import com.yd.ydjidongjiaoyu.tools.ACache;
import com.yd.ydjidongjiaoyu.tools.AsyncImageLoader;
import com.yd.ydjidongjiaoyu.tools.MyUtil;
import com.yd.ydjidongjiaoyu.widget.MyListView;
import com.yd.ydjidongjiaoyu.widget.MyScrollViews;
import com.yd.ydjidongjiaoyu.widget.MyViewPager;
import com.yd.ydjidongjiaoyu.widget.PageControlView;
import com.yd.ydjidongjiaoyu.widget.ScrollLayout;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Relies on BaseActivity for mHandler, showProgress, closeProgress and makeToast, and overrides
 * initUI, getLayoutId, getTitleType, getTitleLayout and myHandleMessage to plug into it.
 */
public class NewsActivity extends BaseActivity implements View.OnClickListener {

    private static final float APP_PAGE_SIZE = 9.0f;

    private MyViewPager viewPager;

    private ViewGroup group;

    private ViewGroup group1;

    private ImageView pointView;

    private TextView pointTxt;

    private TextView[] pointTxts;

    private ImageView[] pointImages;

    private RelativeLayout ll_news_pgb;

    TextView backBtn, headTitle, headTitleTv, hotTitle;

    LinearLayout searchBtn;

    NewsActivity mActivity;

    NewsAdapter mAdapter;

    private NewsCatAdapter nAdapter;

    MyListView mListView;

    String[] navigationList, titleList, contentList;

    private RelativeLayout lv_news_cat;

    private ListView lv_cat;

    private NewsCatListAdapter newslistadapter;

    private NewsExpandableListAdapter exAdapter;

    private ExpandableListView listview_cat;

    private String mSortid, mClassid;

    private RelativeLayout mainLay;

    String titleName;

    RelativeLayout viewPageLay;

    String eventId = "", offset = "";

    private String state, message;

    private ACache aCache;

    ArrayList<NewsListBean> mDatas = new ArrayList<NewsListBean>();

    ArrayList<HotNewsListBean> hotNewsListDatas = new ArrayList<HotNewsListBean>();

    private NewsCatBean newsCatObj;

    HorizontalScrollView hrs;

    /**
     * One-based page number sent with each news request; the bottom-of-scroll handler increments
     * it before each load-more request.
     */
    int currentPage = 1;

    ArrayList<View> ad_PageViews = new ArrayList<View>();

    AdPageAdapter adPageAdapter = null;

    /**
     * Set false when a reply carries an empty newslist array; the bottom-of-scroll handler
     * requests more only while it is true.
     */
    boolean hasMore = true;

    MyScrollViews mv;

    private RelativeLayout lr;

    private ImageView arrow;

    GridView gd;

    public ArrayList<CustomerNavigationBean> navigationDatas = new ArrayList<CustomerNavigationBean>();

    /**
     * Item count of the most recent non-empty newslist reply.
     */
    int lastPageCount;

    private LinearLayout bottom;

    public CustomerNavigationBean currentNavigaiton;

    private ScrollLayout mScrollLayout;

    private PageControlView pageControl;

    private HorizontalScrollView scrollView;

    /**
     * Index of the navigation entry marked clicked; the title strip scrolls to Which * 200 pixels
     * on focus changes.
     */
    int Which = 0;

    boolean Bottom;

    private TextView mDdefaultTv;

    LinearLayout bottomLay;

    /**
     * Carousel timer thread; it is created the first time hot news arrive, and once it is non-null
     * myHandleMessage no longer rebuilds the carousel.
     */
    private Thread thread;
    /**
     * Built on the thread that constructs the activity, so page changes posted from the timer
     * thread run on that thread's looper; msg.what carries the page index to show.
     */
    private final Handler viewHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            // viewPager自动切换
            viewPager.setCurrentItem(msg.what);
            super.handleMessage(msg);
        }
    };
    /**
     * Index of the next carousel page to show; the timer thread reads it and whatOption advances
     * and wraps it.
     */
    private AtomicInteger what = new AtomicInteger(0);
    /**
     * Cleared while a finger is down or moving on the carousel and set again on release; while it
     * is false the timer loop only polls every 100 ms.
     */
    private boolean isContinue = true;

    /*
     * 重写onCreate方法
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.mActivity = this;
        this.aCache = ACache.get(this);

        // getExtras() must be non-null here, so the starting intent has to carry extras; name,
        // classid and sortid are read as strings.
        titleName = this.getIntent().getExtras().getString("name");
        this.mClassid = this.getIntent().getExtras().getString("classid");
        this.mSortid = this.getIntent().getExtras().getString("sortid");

        // The data extra must be a non-empty list: with no currentNavigaiton extra, entry 0
        // becomes current and is marked clicked.
        this.navigationDatas =
            (ArrayList<CustomerNavigationBean>)this.getIntent().getSerializableExtra("data");
        this.currentNavigaiton =
            (CustomerNavigationBean)this.getIntent()
                .getSerializableExtra("currentNavigaiton");

        if (currentNavigaiton == null) {
            this.currentNavigaiton = navigationDatas.get(0);
            navigationDatas.get(0).setClicked(true);
        }else {
            // The scan does not stop at the first match, so when several entries are marked
            // clicked the last one wins; flags on indices 1 and 3 give Which = 3.
            for (int i = 0; i < navigationDatas.size(); i++) {
                if (navigationDatas.get(i).isClicked()) {
                    Which = i;
                }
            }
        }

        lr = (RelativeLayout)findViewById(R.id.lr);
        lr.bringToFront();

        gd = (GridView)findViewById(R.id.gd);
        headTitleTv = (TextView)findViewById(R.id.head_title);
        headTitleTv.setText(titleName);

        // Style 2 hides the navigation panel entirely; any other style fills the grid with an
        // adapter that reports through mHandler and fits the grid's width to its items.
        if ("2".equals(YidongApplication.App.getStyleBean().getStyle())) {
            lr.setVisibility(View.GONE);
        }else {
            NavigationGridAdapter ngd =
                new NavigationGridAdapter(mHandler, this, navigationDatas,
                    titleName);
            gd.setAdapter(ngd);
            setListViewWidthBasedOnChildren(gd);
        }

        // With a single entry there is nothing to switch to, so the panel is hidden whatever the
        // style.
        if (navigationDatas.size() == 1) {
            lr.setVisibility(View.GONE);
        }

        scrollView = (HorizontalScrollView)findViewById(R.id.title_lay);

        // On any focus change in the window the strip scrolls to 200 pixels per index; Which = 2
        // scrolls to x = 600.
        ViewTreeObserver viewTreeObserver = scrollView.getViewTreeObserver();

        viewTreeObserver
            .addOnGlobalFocusChangeListener(new ViewTreeObserver.OnGlobalFocusChangeListener() {
                @Override
                public void onGlobalFocusChanged(View oldFocus, View newFocus) {
                    scrollView.smoothScrollTo(Which * 200, 0);
                }
            });

        // headTitle, viewPager, mListView, listview_cat and lv_cat are assigned only in initUI, so
        // initUI must already have run when these lines dereference them.
        headTitle.setText(titleName);

        MyUtil.setViwScroll(viewPager, 2000);
        adPageAdapter = new AdPageAdapter();
        viewPager.setAdapter(adPageAdapter);

        showProgress();

        // The same currentNavigaiton goes to the application, the news adapter and the category
        // adapter, so all three refer to one selected entry.
        YidongApplication.App.setcc(currentNavigaiton);
        mAdapter = new NewsAdapter(this, navigationDatas, currentNavigaiton);
        mListView.setAdapter(mAdapter);

        MyUtil.setListViewHeightBasedOnChildren(listview_cat);

        listview_cat.setGroupIndicator(null);
        // One NewsCatListAdapter backs the flat lv_cat directly and the expandable listview_cat
        // through NewsExpandableListAdapter; case 34 of myHandleMessage adds categories to
        // exAdapter.mDatas.
        newslistadapter =
            new NewsCatListAdapter(mActivity, mHandler, currentNavigaiton,
                mAdapter);
        exAdapter = new NewsExpandableListAdapter(mActivity, newslistadapter);
        listview_cat.setAdapter(exAdapter);
        lv_cat.setAdapter(newslistadapter);
        // First request: page 1 with 10 items and the sortid and classid from the intent; the
        // event id is the bid of the first element of getNews(), which must be non-empty.
        getNewsList(6, YidongApplication.App.getUid(),
            YidongApplication.App.getNews().get(0).getBid_N(), currentPage, 10,
            mSortid, mClassid, YidongApplication.App.localRegion);
        // Flag 34 selects the category branch of myHandleMessage; the two zeros are only logged by
        // getNewsCatList.
        getNewsCatList(34, 0, 0, YidongApplication.App.getNews().get(0).getBid_N());
    }

    /*
     * 获取新闻数据方法
     * @param flag
     * @param uid
     * @param eventId
     * @param page
     * @param pageSize
     * @param sortid
     * @param classid
     * @param region
     */
    public void getNewsList(int flag, String uid, String eventId, int page,
        int pageSize, String sortid, String classid, String region) {
        // Returns nothing: it logs the paging arguments and hands everything to HttpInterface with
        // mHandler, and the reply is handled later in myHandleMessage under the case for its flag.
        Log.d("eventId", eventId);
        Log.d("pageindex", String.valueOf(page));
        Log.d("pagesize", String.valueOf(pageSize));
        HttpInterface.getNewsList(mActivity, mHandler, 1,
            flag, uid, eventId, page, pageSize, sortid, classid, region);
    }

    /**
     * 通过分类获取新闻信息,暂未启用
     * @param flag
     * @param eventId
     * @param page
     * @param pageSize
     * @param nId
     * @param sortid
     * @param classid
     */
    public void getClassList(int flag, String eventId, int page, int pageSize,
        String nId, String sortid, String classid) {
        // Same asynchronous pattern as getNewsList but through getClassNewsList; nId is not passed
        // on and the region is sent as an empty string.
        HttpInterface.getClassNewsList(this, mHandler,
            1, flag, eventId, page, pageSize, sortid,
            classid, "");
    }

    /*
     * 获取新闻分类数据
     * @param flag
     * @param token
     * @param appid
     * @param eventId
     */
    public void getNewsCatList(int flag, int token, int appid, String eventId) {
        // token and appid reach only the log; the request itself carries just the flag and
        // eventId.
        Log.d("eventId", eventId);
        Log.d("token", String.valueOf(token));
        Log.d("appid", String.valueOf(appid));
        HttpInterface.getNewsCat(this, mHandler, 1, flag,
            eventId);
    }

    // 启动新闻详情等待条
    private void showListProgress() {
        // A visible ll_news_pgb also marks a load-more request in flight: the scroll listener
        // sends no further page request until closeListProgress hides it.
        ll_news_pgb.setVisibility(View.VISIBLE);
    }

    // 关闭新闻详情等待条
    private void closeListProgress() {
        ll_news_pgb.setVisibility(View.GONE);
    }

    @Override
    protected void initUI() {

        // Binds views and click handlers; every field assigned here must be set before onCreate's
        // body uses it.
        ll_news_pgb = (RelativeLayout)findViewById(R.id.ll_news_pgb);

        headTitle = (TextView)findViewById(R.id.head_title);
        mDdefaultTv = (TextView)findViewById(R.id.default_tv);
        navigationList = getResources().getStringArray(R.array.news_navigation_names);
        mainLay = (RelativeLayout)findViewById(R.id.main);
        mListView = (MyListView)findViewById(R.id.listview);
        titleList = getResources().getStringArray(R.array.news_title);
        contentList = getResources().getStringArray(R.array.news_msg);
        viewPageLay = (RelativeLayout)findViewById(R.id.myView);
        group = (ViewGroup)findViewById(R.id.viewGroup);
        group1 = (ViewGroup)findViewById(R.id.vg);
        viewPager = (MyViewPager)findViewById(R.id.viewPager_home_top);
        View line = findViewById(R.id.line);
        // Alpha 80 out of 255 leaves the divider about 31 percent opaque.
        line.getBackground().setAlpha(80);

        backBtn = (TextView)findViewById(R.id.back);
        searchBtn = (LinearLayout)findViewById(R.id.search);
        arrow = (ImageView)findViewById(R.id.arrow);
        gd = (GridView)findViewById(R.id.gd);
        headTitleTv = (TextView)findViewById(R.id.head_title);
        mv = (MyScrollViews)findViewById(R.id.mv);

        backBtn.setOnClickListener(this);
        searchBtn.setOnClickListener(this);

        bottom = (LinearLayout)findViewById(R.id.bottom);
        // When the access_id string resource equals this literal, the bottom bar is hidden.
        if (this.getResources().getString(R.string.access_id)
            .equals("66720438")) {
            bottom.setVisibility(View.GONE);
        }

        listview_cat = (ExpandableListView)findViewById(R.id.listview_cat);
        lv_cat = (ListView)findViewById(R.id.lv_cat);
        mv.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View view, MotionEvent event) {
                switch (event.getAction()) {
                // 如果手指离开屏幕
                    case MotionEvent.ACTION_UP:
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // The bottom is detected only when the view's lower edge exactly meets the
                        // content's measured height: with content 2400 px high and a view 800 px
                        // high, only scrollY = 1600 passes.
                        int scrollY = view.getScrollY();
                        int height = view.getHeight();
                        int scrollViewMeasuredHeight =
                            mv.getChildAt(0).getMeasuredHeight();
                        if (scrollY == 0) {
                            System.out.println("滑动到了顶端 view.getScrollY()="
                                + scrollY);
                        }
                        // The visibility check keeps a burst of move events at the bottom from
                        // sending requests for several pages before the first reply arrives.
                        if (scrollY + height == scrollViewMeasuredHeight
                            && ll_news_pgb.getVisibility() != View.VISIBLE) {
                            System.out.println("滑动到了底部 scrollY=" + scrollY);
                            System.out.println("滑动到了底部 height=" + height);
                            if (hasMore) {
                                showListProgress();
                                currentPage++;
                                // Load-more requests send an empty sortid, unlike the first
                                // request from onCreate, and ask for page currentPage with 10
                                // items.
                                getNewsList(6, YidongApplication.App.getUid(),
                                    YidongApplication.App.getNews().get(0)
                                        .getBid_N(), currentPage, 10, "",
                                    mClassid, YidongApplication.App.localRegion);
                                hasMore = true;
                            }
                        }
                        break;
                }

                // Returning false leaves the event to the scroll view, so it still scrolls.
                return false;
            }
        });

        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                int visibleItemCount, int totalItemCount) {

            }

        });
    }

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
        // Layout for this screen; it must contain every id looked up in initUI and onCreate, since
        // the lookups are dereferenced without null checks.
        return R.layout.activity_news;
    }

    /*
     * 重写Handler中的数据处理方法myHandleMessage
     */
    @Override
    protected void myHandleMessage(Message msg) {
        // The reply text comes from the msg key of the message bundle; null or empty text skips
        // parsing and goes to the else branch, which shows it as a toast and hides both progress
        // indicators.
        super.myHandleMessage(msg);
        Bundle bundle = msg.getData();
        String content = bundle.getString("msg");
        Log.i("info", "ccccccccccccc = " + content);
        if (content != null && !content.equals("")) {
            switch (msg.what) {
            /** 获取新闻数据 */
                case 6:
                    showProgress();
                    try {
                        // 0 is View.VISIBLE, so an open category panel slides shut whenever a news
                        // reply arrives.
                        if (lr.getVisibility() == 0) {
                            MyUtil.setRightGoneView(lr);
                            lr.bringToFront();
                        }
                        // The raw reply is cached under the news key before it is parsed, so even
                        // a reply that fails to parse replaces the cached value.
                        aCache.put("news", content);
                        JSONObject jObj = new JSONObject(content);
                        Log.w("+++++++++++++NEWS_CONTENT+++++++++++++++++++++++",
                            jObj.toString());
                        // Items are appended to mAdapter.mDatas, never cleared, so each page
                        // extends the list; an empty newslist array sets hasMore to false and
                        // shows a toast, while a reply with no newslist key leaves hasMore
                        // unchanged.
                        if (jObj.has("newslist")) {
                            JSONArray jsonArray = jObj.getJSONArray("newslist");
                            if (jsonArray.length() > 0) {
                                lastPageCount = jsonArray.length();
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject json = jsonArray.getJSONObject(i);
                                    JsonObjectParse jp =
                                        new JsonObjectParse(json.toString(),
                                            NewsListBean.class);
                                    NewsListBean bean =
                                        (NewsListBean)jp.getObj();
                                    mAdapter.mDatas.add(bean);
                                }
                                mAdapter.notifyDataSetChanged();
                                Log.d("xxx", String.valueOf(mAdapter.mDatas
                                    .size()));
                            }else {
                                hasMore = false;
                                if(!hasMore) {
                                    makeToast("暂无更多数据");
                                }
                            }
                        }
                        // Hot news replace the previous set, but the pager is built only while
                        // thread is null, so only the first non-empty hotnews list becomes
                        // carousel pages; an empty array hides the carousel area.
                        if (jObj.has("hotnews")) {

                            JSONArray jsonArray = jObj.getJSONArray("hotnews");
                            if (jsonArray.length() > 0) {
                                hotNewsListDatas.clear();
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject json = jsonArray.getJSONObject(i);
                                    JsonObjectParse jp =
                                        new JsonObjectParse(json.toString(),
                                            HotNewsListBean.class);
                                    HotNewsListBean bean =
                                        (HotNewsListBean)jp.getObj();
                                    hotNewsListDatas.add(bean);
                                }
                                viewPageLay.setVisibility(View.VISIBLE);
                                if (thread == null) {
                                    initViewPager(hotNewsListDatas);
                                }
                            }else {
                                viewPageLay.setVisibility(View.GONE);
                            }
                        }

                        // After a successful parse both indicators are hidden; hiding ll_news_pgb
                        // lets the next load-more request through.
                        closeProgress();
                        closeListProgress();
                        mainLay.invalidate();
                    } catch (JSONException e) {
                        e.printStackTrace();
                        closeProgress();
                        closeListProgress();
                        try {
                            JSONObject errJsonObject = new JSONObject(content);
                            if (errJsonObject.has("State")) {
                                state = errJsonObject.getString("State");
                            }
                            if (errJsonObject.has("Message")) {
                                message = errJsonObject.getString("Message");
                            }
                            if ("301".equals(state)
                                && "No Permission".equals(message)) {
                                makeToast("当前内容受限，您没有权限访问！");
                            }
                        } catch (JSONException e2) {
                            e2.printStackTrace();
                        }
                    }
                    break;

                case 34:
                    try {
                        // The category reply is a JSON array; each category may carry a catalog
                        // array of sub-entries, which is stored on its bean through setmBeans.
                        JSONArray jsons = new JSONArray(content);
                        ArrayList<NewsCatBean> maDatas =
                            new ArrayList<NewsCatBean>();
                        if (jsons.length() > 0) {
                            for (int i = 0; i < jsons.length(); i++) {
                                JSONObject json = jsons.getJSONObject(i);
                                JsonObjectParse jp =
                                    new JsonObjectParse(json.toString(),
                                        NewsCatBean.class);
                                NewsCatBean bean = (NewsCatBean)jp.getObj();
                                if (json.has("catalog")) {
                                    JSONArray jsonArray =
                                        json.getJSONArray("catalog");
                                    ArrayList<NewsCateLongBean> listBeans =
                                        new ArrayList<NewsCateLongBean>();
                                    if (jsonArray.length() > 0) {
                                        for (int j = 0; j < jsonArray.length(); j++) {
                                            JSONObject jsonObject =
                                                jsonArray.getJSONObject(j);
                                            JsonObjectParse jpp =
                                                new JsonObjectParse(jsonObject
                                                    .toString(),
                                                    NewsCateLongBean.class);
                                            NewsCateLongBean bean2 =
                                                (NewsCateLongBean)jpp.getObj();
                                            listBeans.add(bean2);
                                        }
                                    }
                                    bean.setmBeans(listBeans);
                                }
                                // Categories are appended without clearing, and after each
                                // addition the first category is marked clicked.
                                exAdapter.mDatas.add(bean);
                                exAdapter.notifyDataSetChanged();
                                exAdapter.mDatas.get(0).setClicked(true);

                            }
                            // The progress indicator is closed only for a non-empty array; an
                            // empty array or a parse error leaves it as it was.
                            closeProgress();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;

                default:
                    break;
            }
        }else {
            makeToast(content);
            closeProgress();
            closeListProgress();
        }
    }

    private void JsonObjectParse() {

    }

    /*
     * viewPager数据适配
     * @param hotNewsListDatas2
     */
    private void initViewPager(ArrayList<HotNewsListBean> hotNewsListDatas2) {
        // Drops previously built pages and dots, then creates one page per hot news entry; an
        // image is loaded only when imgurl is non-empty, so other pages stay blank.
        ad_PageViews.removeAll(ad_PageViews);
        group.removeAllViews();
        ArrayList<HotNewsListBean> hotNewsListDatas = hotNewsListDatas2;

        for (int i = 0; i < hotNewsListDatas.size(); i++) {

            // 添加viewpage的图片
            ImageView appPage = new ImageView(mActivity);
            appPage.setScaleType(ImageView.ScaleType.FIT_XY);
            HotNewsListBean hotBean = hotNewsListDatas.get(i);
            if (hotBean.getImgurl() != null && hotBean.getImgurl().length() > 0) {
                AsyncImageLoader imageLoader = YidongApplication.AsyncImageLoader;
                imageLoader.ShowView(hotBean.getImgurl(), appPage);
            }

            ad_PageViews.add(appPage);
        }

        // 设置圆点
        pointImages = new ImageView[ad_PageViews.size()];

        for (int i = 0; i < ad_PageViews.size(); i++) {
            pointView = new ImageView(mActivity);

            pointView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            pointView.setPadding(1, 10, 10, 0);

            pointImages[i] = pointView;

            if (i == 0) {
                // 默认选中第一张图片
                pointImages[i].setImageDrawable(getResources().getDrawable(
                    R.drawable.icon_circle_on));
            }else {
                pointImages[i].setImageDrawable(getResources().getDrawable(
                    R.drawable.icon_circle_off));
            }
            group.addView(pointImages[i]);
        }
        // 设置标题
        pointTxts = new TextView[ad_PageViews.size()];
        // Titles longer than 14 characters are cut to their first 13: a 20-character title shows
        // characters 0 to 12, while one of exactly 14 is kept whole.
        for (int i = 0; i < ad_PageViews.size(); i++) {
            pointTxt = new TextView(mActivity);

            pointTxt.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            pointTxt.setPadding(10, 10, 10, 0);
            pointTxt.setTextSize(16);
            pointTxt.setTextColor(Color.WHITE);
            pointTxts[i] = pointTxt;
            String scrollTextContent;
            if (i == 0) {
                // 默认选中第一张图片标题
                if (hotNewsListDatas.get(i).getTitle().length() > 14) {
                    scrollTextContent =
                        hotNewsListDatas.get(i).getTitle().substring(0, 13);
                    pointTxts[0].setText(scrollTextContent);
                }else {
                    pointTxts[0].setText(hotNewsListDatas.get(i).getTitle());
                }
            }else {
                if (hotNewsListDatas.get(i).getTitle().length() > 14) {
                    scrollTextContent =
                        hotNewsListDatas.get(i).getTitle().substring(0, 13);
                    pointTxts[i].setText(scrollTextContent);
                }else {
                    pointTxts[i].setText(hotNewsListDatas.get(i).getTitle());
                }
            }

        }
        // Only pointTxts[0] goes on screen; the other TextViews just hold their titles for
        // GuidePageChangeListener to copy into it.
        if (group1.getChildCount() > 0) {
            group1.removeAllViews();
        }
        group1.addView(pointTxts[0]);
        // 默认第一张图片标题
        adPageAdapter.notifyDataSetChanged();
        // Page 0's title is captured now because pointTxts[0] is overwritten whenever another page
        // is selected, and the listener needs it to restore that title.
        viewPager.setOnPageChangeListener(new GuidePageChangeListener(
            pointTxts, pointImages, pointTxts[0].getText()));
        viewPager.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Any action other than down and move, cancel included, lets the timer resume.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // 点住的时候，停止滚动 
                        isContinue = false;
                        break;
                    case MotionEvent.ACTION_UP:
                        // 放开的时候，启动滚动 
                        isContinue = true;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // 移动的时候，停止滚动
                        isContinue = false;
                        break;
                    default:
                        isContinue = true;
                        break;
                }
                return false;
                // 不能直接返回true，否则，无法收到ACTION_UP 
            }

        });
        // Each cycle sleeps 5 s, posts the current index to viewHandler, which turns the page on
        // the UI thread, then advances the index; with three pages it sends 0, 1, 2, 0, so the
        // first tick reselects the page already showing. An interrupt during the 5 s sleep ends
        // the thread.
        thread = new Thread(new Runnable() {
            @Override
            public void run() {
                while (!Thread.currentThread().isInterrupted()) {
                    if (isContinue) {//如果允许滚动就滚动
                        try {
                            Thread.sleep(5000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                            return;
                        }
                        viewHandler.sendEmptyMessage(what.get());
                        whatOption();
                    } else {
                        SystemClock.sleep(100);
                    }
                }
            }
        });
        thread.start();
    }

    /*
     * 设置图片的位置索引
     */
    private void whatOption() {
        // Increments, then wraps by subtracting the page count once the index passes the last
        // page: with 3 pages, 2 becomes 3 and then 0. pointImages.length and ad_PageViews.size()
        // are equal after initViewPager.
        what.incrementAndGet();
        if (what.get() > pointImages.length - 1) {
            what.getAndAdd(-ad_PageViews.size());
        }
    }

    @Override
    protected void onDestroy() {
        // Interrupting ends the timer loop through its isInterrupted check or the
        // InterruptedException from its 5 s sleep, and clearing viewHandler's queue keeps
        // already-posted page changes from running after destruction.
        if (thread != null) {
            thread.interrupt();
        }
        viewHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            // Back finishes the screen only when MyUtil.checkNet reports a connection; otherwise a
            // toast is shown and the screen stays.
            case R.id.back:
                if (!MyUtil.checkNet(mActivity)) {
                    makeToast("网络不给力，请检查网络");
                }else {
                    finish();
                }
                break;

            case R.id.search:
                if (!MyUtil.checkNet(mActivity)) {
                    makeToast("网络不给力，请检查网络");
                }else {
                    // The category panel toggles only once categories have loaded: a hidden panel
                    // slides in with the drop-down arrow, a visible one slides out and the arrow
                    // becomes icon_down_1, and bringToFront keeps the panel above the list.
                    if (exAdapter.mDatas.size() > 0) {

                        arrow.setBackgroundDrawable(getResources().getDrawable(
                            R.drawable.icon_drop_down));
                        if (lr.getVisibility() == View.GONE) {
                            arrow.setBackgroundDrawable(getResources()
                                .getDrawable(R.drawable.icon_drop_down));

                            if (lr.getVisibility() == View.GONE) {
                                MyUtil.setRightVisibleView(lr);
                                lr.bringToFront();
                            }else {
                                MyUtil.setRightGoneView(lr);
                                lr.bringToFront();
                            }
                        }else {
                            arrow.setBackgroundDrawable(getResources()
                                .getDrawable(R.drawable.icon_down_1));
                            MyUtil.setRightGoneView(lr);
                            lr.bringToFront();
                        }

                    }else {
                        makeToast("暂无分类信息");
                    }

                }

                break;
            default:
                break;

        }

    }

    /* viewPager数据适配器 */
    public class AdPageAdapter extends PagerAdapter {

        public void setPosition(int position) {
        }

        @Override
        public int getCount() {
            // The page count follows ad_PageViews, so initViewPager calls notifyDataSetChanged
            // only after rebuilding that list.
            return ad_PageViews != null ? ad_PageViews.size() : 0;
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // instantiateItem returns the page view itself as its key, so an identity comparison
            // is enough.
            return arg0 == arg1;
        }

        @Override
        public int getItemPosition(Object object) {
            // The inherited result treats every page as unchanged, so notifyDataSetChanged does
            // not re-create pages already shown.
            return super.getItemPosition(object);
        }

        @Override
        public void destroyItem(View arg0, int arg1, Object arg2) {
            ((ViewPager)arg0).removeView(ad_PageViews.get(arg1));
        }

        @Override
        public Object instantiateItem(View arg0, int arg1) {
            ((ViewPager)arg0).addView(ad_PageViews.get(arg1));

            return ad_PageViews.get(arg1);
        }

        @Override
        public void restoreState(Parcelable arg0, ClassLoader arg1) {

        }

        @Override
        public Parcelable saveState() {
            // No pager state is saved, so restoreState has nothing to restore.
            return null;
        }

        @Override
        public void startUpdate(View arg0) {

        }

        @Override
        public void finishUpdate(View arg0) {
        }
    }

    /*
     * 设置viewPager页面切换监听事件
     */
    public class GuidePageChangeListener implements ViewPager.OnPageChangeListener {
        TextView tv;

        TextView[] pointTxts;

        ImageView[] pointImages;

        /**
         * Page 0's title as it was when the listener was created.
         */
        CharSequence ss;

        public GuidePageChangeListener(TextView[] pointTxts,
            ImageView[] pointImages, CharSequence charSequence) {
            this.pointTxts = pointTxts;
            this.pointImages = pointImages;
            ss = charSequence;
        }

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageSelected(int arg0) {
            // Records the index in pageNum, shows the selected page's title in the single visible
            // TextView, and redraws the dots so only the selected one is on; selecting page 2 of 4
            // turns dot 2 on and dots 0, 1 and 3 off.
            pageNum = arg0;
            if (arg0 == 0) {
                pointTxts[0].setText(ss);
            }else {
                pointTxts[0].setText(pointTxts[arg0].getText());
            }

            for (int i = 0; i < pointImages.length; i++) {
                pointImages[arg0].setImageDrawable(getResources().getDrawable(
                    R.drawable.icon_circle_on));

                if (arg0 != i) {
                    pointImages[i].setImageDrawable(getResources().getDrawable(
                        R.drawable.icon_circle_off));
                }
            }

        }
    }

    int pageNum = 0;

    /*
     *  监听按钮事件
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is intercepted only when a style bean exists and its layout is 4; then a
        // confirmation dialog replaces the normal back behaviour, and returning true consumes the
        // key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (YidongApplication.App.getStyleBean() != null) {
                if (YidongApplication.App.getStyleBean().getLayout()
                    .equals("4")) { // 判断当layout是4时按回退键显示退出APP对话框
                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(
                        this);
                    alertDialog.setTitle("消息");
                    alertDialog.setMessage("确认退出!");
                    alertDialog.setNegativeButton("取消",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog,
                                int which) {
                            }
                        });
                    alertDialog.setPositiveButton("确认",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog,
                                int which) {

                                // Confirm finishes every registered activity that is not already
                                // finishing and then ends the process with System.exit(0); cancel
                                // only closes the dialog.
                                for (int i = 0; i < YidongApplication.App.activities
                                    .size(); i++) {
                                    if (YidongApplication.App.activities.get(i) != null
                                        && !YidongApplication.App.activities
                                            .get(i).isFinishing()) {
                                        YidongApplication.App.activities.get(i)
                                            .finish();
                                    }
                                }
                                System.exit(0);
                            }
                        });

                    alertDialog.show();
                    return true;
                }
            }
        }
        // Other keys, and back in other layouts, get the default handling.
        return super.onKeyDown(keyCode, event);
    }
}
