/*
 * Runs a multi-category search screen: the user picks a category tab, types a keyword, and the
 * matching results fill a list. On start it requests the full life-service catalogue (reply code
 * 1) and flattens it into scBean. The "common" tab filters scBean locally and shows matches in
 * rightListView. Every other tab swaps gd's adapter, hides gd and calls HttpInterface.getSearch
 * with a code that myHandleMessage switches on. The handler parses that JSON reply into beans,
 * fills the adapter set by the tab, and shows gd again. searchType, inpurStr and which are shared
 * between the click handlers, the tab methods and the handler, so a tab must be chosen before the
 * search button can route by searchType.
 */
package com.yd.ydjidongjiaoyu.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elfin.jsonparse.JsonObjectParse;
import com.yd.ydjidongjiaoyu.R;
import com.yd.ydjidongjiaoyu.adapter.ChildServiceAdapter;
import com.yd.ydjidongjiaoyu.adapter.SearchBusinessShopAdapter;
import com.yd.ydjidongjiaoyu.adapter.SearchCircleAdapter;
import com.yd.ydjidongjiaoyu.adapter.SearchShopAdapter;
import com.yd.ydjidongjiaoyu.adapter.SearchYellowAdapter;
import com.yd.ydjidongjiaoyu.beans.LifeBean;
import com.yd.ydjidongjiaoyu.beans.MapChildBean;
import com.yd.ydjidongjiaoyu.beans.SearchBean;
import com.yd.ydjidongjiaoyu.beans.SearchBusinessShopBean;
import com.yd.ydjidongjiaoyu.beans.SearchCircleBeans;
import com.yd.ydjidongjiaoyu.beans.ServiceBean;
import com.yd.ydjidongjiaoyu.beans.ServiceInfoBean;
import com.yd.ydjidongjiaoyu.beans.ServiceSortBean;
import com.yd.ydjidongjiaoyu.beans.ShengHuoDetailBean;
import com.yd.ydjidongjiaoyu.beans.SpecBean;
import com.yd.ydjidongjiaoyu.http.HttpInterface;
import com.yd.ydjidongjiaoyu.model.BaseActivity;
import com.yd.ydjidongjiaoyu.model.CharacterParser;
import com.yd.ydjidongjiaoyu.model.PinyinComparator;
import com.yd.ydjidongjiaoyu.model.YidongApplication;
import com.yd.ydjidongjiaoyu.tools.MyUtil;
import com.yd.ydjidongjiaoyu.widget.MyListView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 搜索
 */
public class SearchActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Reference to this activity, used as the context and owner for the adapters, the
     * HttpInterface calls and the dialogs.
     */
    SearchActivity mActivity;
    /**
     * Tab labels bound in initUI: xinwen to R.id.left (news/column search), shangpin to R.id.right
     * (course search), serach_shangjia to the institution tab and serach_album to the album tab.
     * Their text colours mark which tab is active.
     */
    TextView shangpin, xinwen, serach_shangjia, serach_album;
    private TextView mYellow, common;
    LinearLayout searchin;
    /**
     * Shared result list for every server-backed category. Each search sets the category's adapter
     * on it and hides it before the request, and the matching handler case shows it again after
     * filling that adapter.
     */
    MyListView gd;
    ImageView btn;
    EditText input;
    TextView headTitle;
    TextView backBtn;
    String titleName;
    /**
     * Holds news results, which are filled by handler case 20.
     */
    SearchAdapter mAdapter;
    /**
     * Adapter of rightListView for the locally filtered common services. filterData replaces its
     * data on each search.
     */
    private ChildServiceAdapter childAdapter;
    private SearchShopAdapter shopAdapter;
    private SearchCircleAdapter groupAdapter;
    private SearchYellowAdapter commonAdapter;
    private SearchBusinessShopAdapter bsAdapter;
    /**
     * Converts a service title to its pinyin spelling, so filterData can match by pinyin prefix
     * and derive a sort letter.
     */
    private CharacterParser characterParser;
    private PinyinComparator pinyinComparator;

    /**
     * Shown only for the common tab. All the network-backed tabs hide it.
     */
    private GridView rightListView;//右边列表显示
    private LinearLayout bottom;
    private ArrayList<LifeBean> lifeBeanLists;

    /**
     * Category tree built from the reply to code 1: each ServiceSortBean holds ServiceInfoBeans,
     * which in turn hold ServiceBeans.
     */
    private ArrayList<ServiceSortBean> ssBeans;
    /**
     * Flat list of every ServiceBean in the code 1 reply, and the only source filterData searches.
     * It stays null until that reply has been parsed.
     */
    private ArrayList<ServiceBean> scBean;

    /**
     * Reused for each "map" child while parsing cases 23 and 86, so it only keeps the last child
     * parsed.
     */
    private MapChildBean mcBean;

    /**
     * Initial tab taken from the "TAG" intent extra: "1" yellow pages, "2" institutions, "3"
     * forum, "0" or absent common.
     */
    private String searchTag;
    int pageNum = 0;
    public ArrayList<SearchBean> SearchBeans = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;

        // Marks the common-service mode, which is the same value filterData sets.
        setWhich(1);
        // Loads the life-service catalogue whose reply (code 1) fills scBean. Until it arrives,
        // the common tab filters nothing and shows an empty list.
        HttpInterface.getLifeService(mActivity, mHandler, 1, 1, "LIST", "", YidongApplication.App.getRegion());

        // The forum adapter starts with no data. Handler case 33 fills the data list that is
        // shared across SearchCircleAdapter instances.
        groupAdapter = new SearchCircleAdapter(mActivity, null);
        // 实例化汉字转拼音类
        characterParser = CharacterParser.getInstance();

        pinyinComparator = new PinyinComparator();

        // rightListView is already bound here, so initUI must have run by the time super.onCreate
        // returns.
        childAdapter = new ChildServiceAdapter(mActivity, mHandler, null);
        rightListView.setAdapter(childAdapter);

        mAdapter = new SearchAdapter(this, getBaseContext());
        shopAdapter = new SearchShopAdapter(mActivity, mHandler);
        commonAdapter = new SearchYellowAdapter(mActivity);

        bsAdapter = new SearchBusinessShopAdapter(mActivity, mHandler);

        input = (EditText) findViewById(R.id.input);

        // Returns true only for an Enter key event, which marks that key as handled. The search
        // itself runs only from the btn click.
        input.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean ret = false;
                if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    //keycode is enter key
                    ret = true;
                }
                return ret;
            }
        });

        gd.setAdapter(mAdapter);

        searchTag = getIntent().getStringExtra("TAG");
        // A missing extra becomes "", so the equals checks below cannot throw. Any value other
        // than "0" to "3" opens no tab and keeps the defaults from initUI and the field
        // initialisers (searchType "common").
        if (searchTag == null) searchTag = "";
        if (searchTag.equals("1")) {
            yellowSearch();
        } else if (searchTag.equals("2")) {
            shenghuoSearch();
        } else if (searchTag.equals("3")) {
            circleSearch();
        } else if (searchTag.equals("0") || searchTag.equals("")) {
            commonSearch();
        }
    }

    /**
     * Shows the progress indicator and asks for a news list with code 1. The reply is therefore
     * parsed by the life-service branch of myHandleMessage.
     */
    public void getNewsList(int type, String formid, int eventid, int catalogid, String eventim) {

        showProgress();
        HttpInterface.getNewsList(this, mHandler, 1, type, YidongApplication.App.getUid(), formid, eventid,
                catalogid, "", "", "");
    }

    /**
     * Binds every view and listener. The common tab starts highlighted in the app theme colour,
     * and the others start in titleColor.
     */
    @Override
    protected void initUI() {
        gd = (MyListView) findViewById(R.id.gridview);
        headTitle = (TextView) findViewById(R.id.head_title);
        searchin = (LinearLayout) findViewById(R.id.searchin1);
        circle = (TextView) findViewById(R.id.tv_circle);
        circle.setTextColor(getResources().getColor(R.color.titleColor));
        circle.setOnClickListener(this);
        rightListView = (GridView) findViewById(R.id.rightListView);

        backBtn = (TextView) findViewById(R.id.back);

        xinwen = (TextView) findViewById(R.id.left);
        common = (TextView) findViewById(R.id.tv_common);
        common.setOnClickListener(this);
        common.setTextColor(Color.parseColor(YidongApplication.App.getColor()));
        xinwen.setTextColor(getResources().getColor(R.color.titleColor));
        shangpin = (TextView) findViewById(R.id.right);
        shangpin.setTextColor(getResources().getColor(R.color.titleColor));
        serach_shangjia = (TextView) findViewById(R.id.serach_shenghuo);
        serach_album = (TextView) findViewById(R.id.serach_album);//图库

        headTitle.setText("搜索");

        mYellow = (TextView) findViewById(R.id.yellow);
        mYellow.setOnClickListener(this);
        btn = (ImageView) findViewById(R.id.btn);

        serach_shangjia.setOnClickListener(this);
        serach_album.setOnClickListener(this);
        serach_album.setTextColor(getResources().getColor(R.color.gray));
        serach_shangjia.setTextColor(getResources().getColor(R.color.titleColor));

        btn.setOnClickListener(this);
        backBtn.setOnClickListener(this);
        xinwen.setOnClickListener(this);
        shangpin.setOnClickListener(this);

        bottom = (LinearLayout) findViewById(R.id.bottom);

        // Hides the bottom bar when the access_id string resource equals this specific value.
        if (getResources().getString(R.string.access_id).equals("66720438")) {
            bottom.setVisibility(View.GONE);
        }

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
        return R.layout.activity_search;
    }

    @Override
    protected void myHandleMessage(Message msg) {
        super.myHandleMessage(msg);
        Bundle bundle = msg.getData();
        String result = bundle.getString("msg");
        // A reply string that is exactly empty only toasts and stops the progress indicator. Any
        // other value, including null, goes on to the switch.
        if (result != null && result.equals("")) {
            makeToast(result);
            closeProgress();
        } else {
            switch (msg.what) {
                //生活服务
                case 1:
                    closeProgress();
                    try {
                        JSONArray array = new JSONArray(result);
                        // scBean is replaced even when the array is empty, so a later filterData
                        // finds nothing. ssBeans is only rebuilt for a non-empty array.
                        scBean = new ArrayList<>();
                        if (array.length() > 0) {
                            ssBeans = new ArrayList<>();
                            for (int i = 0; i < array.length(); i++) {
                                JSONObject j = array.getJSONObject(i);
                                ServiceSortBean ssBean = (ServiceSortBean) new JsonObjectParse(j.toString(),
                                        ServiceSortBean.class).getObj();
                                // Categories without "service", or services without "list", are
                                // still added, just with empty child lists.
                                if (j.has("service")) {
                                    JSONArray serviceArray = j.getJSONArray("service");
                                    for (int k = 0; k < serviceArray.length(); k++) {
                                        JSONObject jobj = serviceArray.getJSONObject(k);
                                        ServiceInfoBean sBean = (ServiceInfoBean) new JsonObjectParse(jobj.toString(),
                                                ServiceInfoBean.class).getObj();
                                        if (jobj.has("list")) {
                                            JSONArray ja = jobj.getJSONArray("list");
                                            for (int a = 0; a < ja.length(); a++) {
                                                JSONObject jb = ja.getJSONObject(a);
                                                ServiceBean serviceBean = (ServiceBean) new JsonObjectParse(jb.toString(),
                                                        ServiceBean.class).getObj();
                                                scBean.add(serviceBean);
                                                sBean.getSeris().add(serviceBean);
                                            }
                                        }
                                        ssBean.getService().add(sBean);
                                    }
                                }
                                ssBeans.add(ssBean);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        makeToast("网络不给力，请检查网络!");
                    }
                    break;
                //新闻
                case 20:
                    closeProgress();
                    gd.setVisibility(View.VISIBLE);
                    try {
                        JSONArray jsonArray = new JSONArray(result);
                        mAdapter.mDatas.clear();
                        if (jsonArray.length() > 0) {
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject arr = jsonArray.getJSONObject(i);
                                SearchBean navi = (SearchBean) new JsonObjectParse(arr.toString(), SearchBean.class)
                                        .getObj();
                                mAdapter.mDatas.add(navi);
                            }
                            mAdapter.notifyDataSetChanged();

                        } else {
                            makeToast("新闻搜索为空！");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;

                //课程
                case 21:
                    closeProgress();
                    gd.setVisibility(View.VISIBLE);
                    try {
                        JSONArray jsonArray = new JSONArray(result);
                        shopAdapter.mDatas.clear();
                        if (jsonArray.length() > 0) {
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject arr = jsonArray.getJSONObject(i);
                                SearchBean navi = (SearchBean) new JsonObjectParse(arr.toString(), SearchBean.class)
                                        .getObj();
                                if (arr.has("spec")) {
                                    JSONArray array = arr.getJSONArray("spec");
                                    ArrayList<SpecBean> list = new ArrayList<>();
                                    for (int j = 0; j < array.length(); j++) {
                                        JSONObject jason = array.getJSONObject(j);
                                        SpecBean details = (SpecBean) new JsonObjectParse(jason.toString(), SpecBean.class)
                                                .getObj();
                                        list.add(details);
                                    }
                                    navi.setSpecList(list);
                                }
                                shopAdapter.mDatas.add(navi);
                            }
                            shopAdapter.notifyDataSetChanged();

                        } else {
                            makeToast("暂无此类课程信息");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 22:
                    closeProgress();
                    gd.setVisibility(View.VISIBLE);
                    mAdapter.mDatas.clear();
                    try {
                        new JSONArray(result);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                //商家
                case 23:
                    setWhich(3);
                    closeProgress();
                    gd.setVisibility(View.VISIBLE);
                    bsAdapter.mDatas.clear();
                    try {
                        JSONArray array = new JSONArray(result);
                        if (array.length() > 0) {

                            for (int i = 0; i < array.length(); i++) {
                                JSONObject json = array.getJSONObject(i);
                                SearchBusinessShopBean cBean = (SearchBusinessShopBean) new JsonObjectParse(json.toString(),
                                        SearchBusinessShopBean.class).getObj();
                                // getJSONArray throws JSONException when an item has no "map" key.
                                // That ends parsing through the catch, with the items before it
                                // already added to bsAdapter.
                                JSONArray arr = json.getJSONArray("map");
                                if (arr.length() > 0) {
                                    for (int j = 0; j < arr.length(); j++) {
                                        JSONObject jason = arr.getJSONObject(j);
                                        mcBean = (MapChildBean) new JsonObjectParse(jason
                                                .toString(), MapChildBean.class).getObj();
                                        cBean.getMaps().add(mcBean);
                                    }
                                }
                                bsAdapter.mDatas.add(cBean);
                            }
                            bsAdapter.notifyDataSetChanged();
                        } else {
                            makeToast("暂无此类机构信息");
                        }
                        break;
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                //论坛
                case 33:
                    closeProgress();
                    SearchCircleAdapter.mDatas.clear();
                    try {
                        JSONArray array = new JSONArray(result);
                        if (array.length() > 0) {
                            for (int i = 0; i < array.length(); i++) {
                                JSONObject circleJson = (JSONObject) array.get(i);
                                SearchCircleBeans gBean = (SearchCircleBeans) new JsonObjectParse(circleJson.toString(),
                                        SearchCircleBeans.class).getObj();
                                SearchCircleAdapter.mDatas.add(gBean);
                                groupAdapter.notifyDataSetChanged();
                                gd.setVisibility(View.VISIBLE);
                            }
                        } else {
                            makeToast("暂无此类论坛信息");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;

                // Company detail reply: when it has a "company" object, opens CatDetailActivity.
                // That screen gets the two app-global navigation objects plus the company name and
                // ids taken from the parsed bean.
                case 40:
                    closeProgress();
                    try {
                        JSONObject object = new JSONObject(result);
                        if (object.has("company")) {
                            JSONObject s = object.getJSONObject("company");
                            ShengHuoDetailBean currentBean = (ShengHuoDetailBean) new JsonObjectParse(s.toString(), ShengHuoDetailBean.class)
                                    .getObj();
                            if (currentBean != null) {
                                Intent intent = new Intent(mActivity, CatDetailActivity.class);
                                Bundle b = new Bundle();
                                b.putSerializable("currentNavigaiton", YidongApplication.App.getcc());
                                b.putSerializable("data", YidongApplication.App.getc());
                                intent.putExtras(b);
                                intent.putExtra("title", currentBean.getCname());
                                intent.putExtra("id", currentBean.getCompanyid_N());
                                intent.putExtra("score", "");
                                intent.putExtra("bid_N", currentBean.getCompanyid_N());
                                intent.putExtra("eventid", currentBean.getBid_N());
                                mActivity.startActivity(intent);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                // Yellow-page results are parsed like institutions (same bean and "map" rule) but
                // go into commonAdapter.lmDatas, with which set to 4.
                case 86:
                    //黄页
                    try {
                        setWhich(4);
                        closeProgress();
                        gd.setVisibility(View.VISIBLE);
                        commonAdapter.lmDatas.clear();
                        lifeBeanLists = new ArrayList<>();
                        JSONArray array = new JSONArray(result);
                        if (array.length() > 0) {
                            for (int i = 0; i < array.length(); i++) {
                                JSONObject json = array.getJSONObject(i);
                                SearchBusinessShopBean cBean = (SearchBusinessShopBean) new JsonObjectParse(json.toString(),
                                        SearchBusinessShopBean.class).getObj();
                                JSONArray arr = json.getJSONArray("map");
                                if (arr.length() > 0) {
                                    for (int j = 0; j < arr.length(); j++) {
                                        JSONObject jason = arr.getJSONObject(j);
                                        mcBean = (MapChildBean) new JsonObjectParse(jason
                                                .toString(), MapChildBean.class).getObj();
                                        cBean.getMaps().add(mcBean);
                                    }
                                }
                                commonAdapter.lmDatas.add(cBean);
                            }
                            commonAdapter.notifyDataSetChanged();
                        } else {
                            makeToast("暂无此类黄页信息");
                        }
                        break;
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.back:
                if (!MyUtil.checkNet(mActivity)) {
                    makeToast("网络不给力，请检查网络");
                } else {
                    finish();
                }
                break;
            //搜索
            case R.id.btn:
                if (!MyUtil.checkNet(mActivity)) {
                    makeToast("网络不给力，请检查网络");
                } else {
                    searched = true;
                    inpurS = input.getText().toString().replace("#", "").replace("\'", "").replace("%", "").replace(";", "").replace("&", "");
                    if (inpurS.length() < 1) {
                        childAdapter.notifyDataSetChanged();
                        makeToast("暂无此类信息");
                    } else if (searchType.equals("left")) {
                        rightListView.setVisibility(View.GONE);
                        gd.setVisibility(View.GONE);
                        showProgress();
                        gd.setAdapter(mAdapter);
                        HttpInterface.getSearch(getBaseContext(), mHandler, 1, 20, "1", inpurS, 1);

                    } else if (searchType.equals("right")) {//课程搜索
                        rightListView.setVisibility(View.GONE);
                        gd.setAdapter(shopAdapter);
                        gd.setVisibility(View.GONE);
                        showProgress();
                        HttpInterface.getSearch(getBaseContext(), mHandler, 1, 21, "noeventid", inpurS, 3);
                    } else if (searchType.equals("album")) {
                        rightListView.setVisibility(View.GONE);
                        gd.setVisibility(View.GONE);
                        showProgress();
                        HttpInterface.getSearch(getBaseContext(), mHandler, 1, 22, "noeventid", inpurS, 2);

                    } else if (searchType.equals("shangjia")) {
                        rightListView.setVisibility(View.GONE);
                        gd.setAdapter(bsAdapter);
                        gd.setVisibility(View.GONE);
                        showProgress();
                        HttpInterface.getSearch(getBaseContext(), mHandler, 1, 23, "noeventid", inpurS, 16);
                    } else if (searchType.equals("circle")) {
                        inpurStr = input.getText().toString().replace("#", "").replace("\'", "").replace("%", "").replace(";", "").replace("&", "");
                        if (inpurStr.length() > 0) {
                            gd.setVisibility(View.GONE);
                            rightListView.setVisibility(View.GONE);
                            gd.setAdapter(groupAdapter);
                            showProgress();
                            HttpInterface.getSearch(getBaseContext(), mHandler, 1, 33, "noeventid", inpurStr, 26);
                        } else {
                            input.setHint("搜索论坛关键字");
                        }
                    } else if (searchType.equals("common")) {
                        inpurStr = input.getText().toString().replace("#", "").replace("\'", "").replace("%", "").replace(";", "").replace("&", "");
                        if (inpurStr.length() > 0) {
                            gd.setVisibility(View.GONE);
                            // The common tab needs no network reply: it filters the cached scBean
                            // and shows rightListView instead of gd.
                            rightListView.setVisibility(View.VISIBLE);
                            filterData(inpurStr);
                        } else {
                            input.setHint("搜索常用关键字");
                            childAdapter.notifyDataSetChanged();
                        }
                    } else if (searchType.equals("yellow")) {
                        inpurStr = input.getText().toString().replace("#", "").replace("\'", "").replace("%", "").replace(";", "").replace("&", "");
                        if (inpurStr.length() > 0) {
                            gd.setVisibility(View.GONE);
                            showProgress();
                            gd.setAdapter(commonAdapter);
                            HttpInterface.getSearch(getBaseContext(), mHandler, 1, 86, "noeventid", inpurStr, 32);
                        } else {
                            input.setHint("搜索黄页关键字");
                        }
                    }
                }
                break;
            //资讯/栏目
            case R.id.left:
                if (!MyUtil.checkNet(mActivity)) {
                    makeToast("网络不给力，请检查网络");
                } else {
                    mYellow.setTextColor(getResources().getColor(R.color.titleColor));
                    rightListView.setVisibility(View.GONE);
                    circle.setTextColor(getResources().getColor(R.color.titleColor));
                    common.setTextColor(getResources().getColor(R.color.titleColor));
                    xinwen.setTextColor(getResources().getColor(R.color.white));
                    shangpin.setTextColor(getResources().getColor(R.color.titleColor));
                    serach_album.getPaint().setFlags(Paint.SUBPIXEL_TEXT_FLAG);
                    serach_album.setTextColor(getResources().getColor(R.color.gray));
                    serach_shangjia.setTextColor(Color.parseColor(YidongApplication.App.getColor()));
                    searchType = "left";
                    inpurStr = input.getText().toString();
                    if (inpurStr.length() > 0) {
                        gd.setVisibility(View.GONE);
                        showProgress();
                        gd.setAdapter(mAdapter);
                        HttpInterface.getSearch(getBaseContext(), mHandler, 1, 20, "noeventid", inpurStr, 1);
                    } else {
                        input.setHint("搜索资讯/栏目关键字");
                    }
                }
                break;

            //课程
            case R.id.right:
                if (!MyUtil.checkNet(mActivity)) {
                    makeToast("网络不给力，请检查网络");
                } else {
                    mYellow.setTextColor(getResources().getColor(R.color.titleColor));
                    rightListView.setVisibility(View.GONE);
                    xinwen.setTextColor(getResources().getColor(R.color.titleColor));
                    common.setTextColor(getResources().getColor(R.color.titleColor));
                    circle.setTextColor(getResources().getColor(R.color.titleColor));
                    shangpin.setTextColor(Color.parseColor(YidongApplication.App.getColor()));
                    serach_album.getPaint().setFlags(Paint.SUBPIXEL_TEXT_FLAG);
                    serach_album.setTextColor(getResources().getColor(R.color.gray));
                    serach_shangjia.setTextColor(getResources().getColor(R.color.titleColor));
                    searchType = "right";
                    inpurStr = input.getText().toString().replace("#", "").replace("\'", "").replace("%", "").replace(";", "").replace("&", "");
                    if (inpurStr.length() > 0) {
                        gd.setAdapter(shopAdapter);
                        gd.setVisibility(View.GONE);
                        showProgress();
                        HttpInterface.getSearch(getBaseContext(), mHandler, 1, 21, "noeventid", inpurStr, 3);
                    } else {
                        input.setHint("搜索课程/栏目关键字");

                    }
                }
                break;
            case R.id.tv_common:
                if (!MyUtil.checkNet(mActivity)) {
                    makeToast("网络不给力，请检查网络");
                } else {
                    commonSearch();
                }
                break;


            // The common, forum, institution and yellow-page tabs delegate to the same methods
            // onCreate uses for the TAG extra, so a tap and a launch tag set the same state.
            case R.id.tv_circle:
                if (!MyUtil.checkNet(mActivity)) {
                    makeToast("网络不给力，请检查网络");
                } else {
                    circleSearch();
                }
                break;

            //商家
            case R.id.serach_shenghuo:
                if (!MyUtil.checkNet(mActivity)) {
                    makeToast("网络不给力，请检查网络");
                } else {
                    shenghuoSearch();
                }
                break;

            //黄页
            case R.id.yellow:
                if (!MyUtil.checkNet(mActivity)) {
                    makeToast("网络不给力，请检查网络");
                } else {
                    yellowSearch();
                }
                break;

            //图库
            case R.id.serach_album:
                if (!MyUtil.checkNet(mActivity)) {
                    makeToast("网络不给力，请检查网络");
                } else {
                    mYellow.setTextColor(getResources().getColor(R.color.titleColor));
                    xinwen.setTextColor(getResources().getColor(R.color.gray));
                    shangpin.setTextColor(getResources().getColor(R.color.gray));
                    shangpin.getPaint().setFlags(Paint.SUBPIXEL_TEXT_FLAG);
                    xinwen.getPaint().setFlags(Paint.SUBPIXEL_TEXT_FLAG);
                    serach_album.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                    serach_album.setTextColor(Color.parseColor(YidongApplication.App.getColor()));
                    serach_shangjia.setTextColor(Color.parseColor(YidongApplication.App.getColor()));
                    serach_shangjia.setBackgroundColor(getResources().getColor(R.color.white));
                    searchType = "album";

                    inpurStr = input.getText().toString().replace("#", "").replace("\'", "").replace("%", "").replace(";", "").replace("&", "");
                    if (inpurStr.length() > 0) {
                        gd.setVisibility(View.GONE);
                        showProgress();
                        HttpInterface.getSearch(getBaseContext(), mHandler, 1, 22, YidongApplication.App.geteventid(), inpurStr, 2);

                    } else {
                        makeToast("请输入图库信息");
                    }

                }
                break;


            default:
                break;
        }
    }

    /**
     * Filters the cached service list by title or tag and shows the result in childAdapter. Title
     * matches (substring of the title, or the title's pinyin starting with the filter) take
     * priority. Tag matches, with spaces removed from the tag, are shown only when no title
     * matched. Example: with the filter "车", a service titled "洗车" is a title match. A service
     * whose only match is the tag "汽车" appears only if no title contains "车".
     */
    private void filterData(String filterStr) {
        setWhich(1);
        ArrayList<ServiceBean> filterDateList = new ArrayList<ServiceBean>();
        ArrayList<ServiceBean> filterDateList2 = new ArrayList<ServiceBean>();

        // When scBean is still null or the filter is empty, both lists stay empty, so the adapter
        // is cleared.
        if (filterStr.length() > 0 && scBean != null) {
            filterDateList.clear();
            for (int i = 0; i < scBean.size(); i++) {
                ServiceBean sortModel = scBean.get(i);
                String name = sortModel.getTitle();
                String tag = sortModel.getTag().toString().replace(" ", "");

                // Each bean's sort letter is the upper-cased first pinyin character, or "#" when
                // that is not A to Z. This is set as a side effect on the shared beans.
                String sortString = characterParser.getSelling(name).substring(0, 1).toUpperCase();
                if (sortString.matches("[A-Z]")) {
                    sortModel.setSortLetters(sortString.toUpperCase());
                } else {
                    sortModel.setSortLetters("#");
                }

                if (name.indexOf(filterStr.toString()) != -1 || characterParser.getSelling(name).startsWith(filterStr.toString())) {
                    filterDateList.add(sortModel);
                }
                if (tag != null && tag.indexOf(filterStr.toString()) != -1) {
                    filterDateList2.add(sortModel);
                }
            }
        }
        if (filterDateList.size() > 0) {
            childAdapter.setmDatas(filterDateList);
        } else {
            childAdapter.setmDatas(filterDateList2);
        }
        childAdapter.notifyDataSetChanged();
    }

    /**
     * Records the current result mode: 1 for common services, 3 for institutions, 4 for yellow
     * pages. getWhich exposes it.
     */
    private void setWhich(int i) {
        which = i;
    }

    boolean searched = false;
    /**
     * Tab the search button routes by. It starts as "common" to match the tab highlighted in
     * initUI.
     */
    String searchType = "common";
    String inpurS;
    /**
     * Last sanitised keyword sent by a tab or the search button.
     */
    String inpurStr = "";

    /**
     * For app layout style "4", back asks for confirmation instead of leaving. Confirming finishes
     * every tracked activity that is not already finishing, then ends the process with
     * System.exit(0). Returning true stops the default back handling while the dialog is shown.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // 布局为4退出对话框
        if (keyCode == android.view.KeyEvent.KEYCODE_BACK) {
            if (YidongApplication.App.getStyleBean() != null) {
                if (YidongApplication.App.getStyleBean().getLayout().equals("4")) {
                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
                    alertDialog.setTitle("消息");
                    alertDialog.setMessage("确认退出!");

                    alertDialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });
                    alertDialog.setPositiveButton("确认", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // 退出系统

                            for (int i = 0; i < YidongApplication.App.activities.size(); i++) {

                                if (YidongApplication.App.activities.get(i) != null
                                        && !YidongApplication.App.activities.get(i).isFinishing()) {
                                    YidongApplication.App.activities.get(i).finish();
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
        return super.onKeyDown(keyCode, event);
    }

    public int getWhich() {
        return which;
    }

    private int which;

    private TextView centerline;
    private TextView circle;

    /**
     * Yellow-page tab: highlights its label and sets searchType. It sets commonAdapter on gd
     * before requesting code 86 with type 32, so handler case 86 fills the adapter that is on
     * screen.
     */
    private void yellowSearch() {
        rightListView.setVisibility(View.GONE);
        //黄页
        mYellow.setTextColor(Color.parseColor(YidongApplication.App.getColor()));
        serach_shangjia.setTextColor(getResources().getColor(R.color.titleColor));
        common.setTextColor(getResources().getColor(R.color.titleColor));
        circle.setTextColor(getResources().getColor(R.color.titleColor));
        xinwen.setTextColor(getResources().getColor(R.color.titleColor));
        shangpin.setTextColor(getResources().getColor(R.color.titleColor));
        searchType = "yellow";
        inpurStr = input.getText().toString().replace("#", "").replace("\'", "").replace("%", "").replace(";", "").replace("&", "");
        if (inpurStr.length() > 0) {
            gd.setVisibility(View.GONE);
            showProgress();
            gd.setAdapter(commonAdapter);
            HttpInterface.getSearch(getBaseContext(), mHandler, 1, 86, "noeventid", inpurStr, 32);
        } else {
            input.setHint("搜索黄页/栏目关键字");
        }
    }

    /**
     * Common tab: upper-cases the text before stripping symbols, then filters the cached services
     * locally with no request. Empty text only sets the hint and refreshes the current list.
     */
    private void commonSearch() {
        mYellow.setTextColor(getResources().getColor(R.color.titleColor));
        serach_shangjia.setTextColor(getResources().getColor(R.color.titleColor));
        common.setTextColor(Color.parseColor(YidongApplication.App.getColor()));
        circle.setTextColor(getResources().getColor(R.color.titleColor));
        xinwen.setTextColor(getResources().getColor(R.color.titleColor));
        shangpin.setTextColor(getResources().getColor(R.color.titleColor));
        searchType = "common";
        inpurStr = input.getText().toString().toUpperCase().replace("#", "").replace("\'", "").replace("%", "").replace(";", "").replace("&", "");
        if (inpurStr.length() > 0) {
            gd.setVisibility(View.GONE);
            rightListView.setVisibility(View.VISIBLE);
            filterData(inpurStr);
        } else {
            input.setHint("搜索常用关键字");
            childAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Forum tab: sets groupAdapter on gd and requests code 33 with type 26 when there is text.
     */
    private void circleSearch() {
        mYellow.setTextColor(getResources().getColor(R.color.titleColor));
        rightListView.setVisibility(View.GONE);
        // 论坛
        circle.setTextColor(Color.parseColor(YidongApplication.App.getColor()));
        xinwen.setTextColor(getResources().getColor(R.color.titleColor));
        common.setTextColor(getResources().getColor(R.color.titleColor));
        shangpin.setTextColor(getResources().getColor(R.color.titleColor));
        serach_shangjia.setTextColor(getResources().getColor(R.color.titleColor));
        searchType = "circle";
        inpurStr = input.getText().toString().replace("#", "").replace("\'", "").replace("%", "").replace(";", "").replace("&", "");
        if (inpurStr.length() > 0) {
            gd.setVisibility(View.GONE);
            gd.setAdapter(groupAdapter);
            showProgress();
            HttpInterface.getSearch(getBaseContext(), mHandler, 1, 33, "noeventid", inpurStr, 26);
        } else {
            input.setHint("搜索论坛关键字");
        }
    }

    /**
     * Institution tab: sets bsAdapter on gd and requests code 23 with type 16 when there is text.
     * Otherwise it only sets the hint.
     */
    private void shenghuoSearch() {
        mYellow.setTextColor(getResources().getColor(R.color.titleColor));
        rightListView.setVisibility(View.GONE);
        // 商家
        serach_shangjia.setTextColor(Color.parseColor(YidongApplication.App.getColor()));
        circle.setTextColor(getResources().getColor(R.color.titleColor));
        common.setTextColor(getResources().getColor(R.color.titleColor));
        xinwen.setTextColor(getResources().getColor(R.color.titleColor));
        shangpin.setTextColor(getResources().getColor(R.color.titleColor));
        searchType = "shangjia";
        inpurStr = input.getText().toString().replace("#", "").replace("\'", "").replace("%", "").replace(";", "").replace("&", "");
        if (inpurStr.length() > 0) {
            gd.setAdapter(bsAdapter);
            gd.setVisibility(View.GONE);
            showProgress();
            HttpInterface.getSearch(getBaseContext(), mHandler, 1, 23, "noeventid", inpurStr, 16);
        } else {
            input.setHint("搜索机构关键字");
        }
    }
}
