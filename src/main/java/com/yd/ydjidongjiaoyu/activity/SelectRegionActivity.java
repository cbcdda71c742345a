/*
 * Lets the user pick a region in two stages and hands it back to the caller as a "REGION" result
 * extra. On start it requests a zone list, which arrives as message 66. That reply fills a left
 * list of regions and a right, letter-indexed list of one region's zones. Tapping either list ends
 * the screen with a region built from the application's localRegion, the chosen region and the
 * chosen zone. The more_city button requests a wider catalogue (message 19), shown in a
 * full-screen popup with two grids and a lettered list. Picking an open city there starts a chain
 * of replies, 73 then 11 then 8, all handled by mHandler, which store credentials and style data
 * on the application object before the screen finishes.
 */
package com.yd.ydjidongjiaoyu.activity;

import com.yd.ydjidongjiaoyu.finals.Urls;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.elfin.jsonparse.JsonObjectParse;
import com.yd.ydjidongjiaoyu.adapter.ChildAddress2Adapter;
import com.yd.ydjidongjiaoyu.adapter.ChildAddress3Adapter;
import com.yd.ydjidongjiaoyu.adapter.RegionLeftAdapter;
import com.yd.ydjidongjiaoyu.adapter.SortAdapter;
import com.yd.ydjidongjiaoyu.adapter.SortListViewAdapter;
import com.yd.ydjidongjiaoyu.beans.ApiRegionBeans;
import com.yd.ydjidongjiaoyu.beans.LoadingBean;
import com.yd.ydjidongjiaoyu.beans.MoreRegionsBean;
import com.yd.ydjidongjiaoyu.beans.RegionMoreAddressBeans;
import com.yd.ydjidongjiaoyu.http.HttpInterface;
import com.yd.ydjidongjiaoyu.model.CharacterParser;
import com.yd.ydjidongjiaoyu.model.ClearEditText;
import com.yd.ydjidongjiaoyu.model.PinyinComparator;
import com.yd.ydjidongjiaoyu.model.SideBar;
import com.yd.ydjidongjiaoyu.model.SideBar.OnTouchingLetterChangedListener;
import com.yd.ydjidongjiaoyu.model.YidongApplication;
import com.yd.ydjidongjiaoyu.tools.MyUtil;
import com.yd.ydjidongjiaoyu.tools.UnrecognizedCharacter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 地区选择页面
 */
public class SelectRegionActivity extends Activity implements OnClickListener {

    /**
     * Backs the right list; its public list holds the SortModel rows for the region picked on the
     * left, and the right-list click listener reads rows from it by position.
     */
    private SortAdapter rightAdapter;
    private ListView liftListView;
    private ListView rightListView;
    private CharacterParser characterParser;
    private PinyinComparator pinyinComparator;
    /**
     * Set to this in onCreate and used as the Context for requests, toasts and dialogs made inside
     * the inner classes.
     */
    private SelectRegionActivity mActivity;
    /**
     * Created while the activity is being built, so it is bound to the main looper and every reply
     * and adapter update below runs on the UI thread. Requests in this file pass mHandler with the
     * code that the matching case below handles, and the reply text is read from the "msg" key of
     * the message data.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            String content = msg.getData().getString("msg");
            // An absent or empty reply, whatever its code, only hides the progress dialog, so any
            // request chain that led here stops.
            if (content == null || content.equals("")) {
                closeProgress();
                return;
            }

            // Codes 73, 11 and 8 form one chain started by getAssidModel: each case fires the next
            // request, and only code 8 finishes the activity.
            switch (msg.what) {
                // Zone list requested in onCreate: a JSON array of regions, each of which may
                // carry a "zone" array of names.
                case 66:
                    try {
                        JSONArray array = new JSONArray(content);
                        if (array.length() > 0) {
                            for (int i = 0; i < array.length(); i++) {
                                JSONObject obj = array.getJSONObject(i);
                                RegionMoreAddressBeans region = (RegionMoreAddressBeans) new JsonObjectParse(
                                        obj.toString(),
                                        RegionMoreAddressBeans.class).getObj();
                                // Collects this region's zone names; a region without "zone" gets
                                // no extra names added to diqu.
                                ArrayList<String> dsize = new ArrayList<String>();
                                if (obj.has("zone")) {
                                    JSONArray jsonArray = obj
                                            .getJSONArray("zone");
                                    for (int j = 0; j < jsonArray.length(); j++) {
                                        String str = jsonArray.getString(j);
                                        dsize.add(str);
                                    }
                                }
                                region.diqu.addAll(dsize);
                                leftAdapter.mDatas.add(region);
                                // Only the first region fills the right list on load. filledData
                                // also inserts "A全部" into that region's own diqu list, so the
                                // entry stays stored in the bean for later clicks.
                                if (i == 0) {
                                    ArrayList<String> list = region.diqu;
                                    SourceDateList = filledData(list);
                                    Collections.sort(SourceDateList, pinyinComparator);
                                    rightAdapter.list.addAll(SourceDateList);
                                    rightAdapter.notifyDataSetChanged();
                                }
                            }
                            // The synthetic "全部" entry goes in front only after the loop, so the
                            // server regions follow it in their original order; the left click
                            // listener treats position 0 as this entry.
                            RegionMoreAddressBeans regionMoreAddressBeans = new RegionMoreAddressBeans();
                            regionMoreAddressBeans.setRegion("全部");
                            leftAdapter.mDatas.add(0, regionMoreAddressBeans);
                            leftAdapter.notifyDataSetChanged();

                            // After the insert the list holds at least two entries, so index 1 is
                            // the first server region, the one whose zones are on the right. For
                            // example, regions [X, Y] become [全部, X, Y] and reg_address is X.
                            if (leftAdapter.mDatas.size() > 0) {
                                reg_address = leftAdapter.mDatas.get(1)
                                        .getRegion();
                            }

                        } else {
                            Toast.makeText(mActivity, "暂无数据", Toast.LENGTH_LONG)
                                    .show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                // Catalogue for the more-cities popup. Only the first array element is read, and
                // each of its "hot", "xhot" and "list" keys is optional.
                case 19:
                    closeProgress();
                    try {
                        JSONArray array = new JSONArray(content);
                        if (array.length() > 0) {
                            JSONObject obj = array.getJSONObject(0);
                            if (obj.has("hot")) {
                                JSONArray jsonArray = obj.getJSONArray("hot");
                                // The array is sized before it is filled, so adapter2 holds
                                // exactly as many region names as "hot" has entries; notifying
                                // inside the loop redraws after each one.
                                adapter2.mDatas = new String[jsonArray.length()];
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonregion = jsonArray
                                            .getJSONObject(i);
                                    ApiRegionBeans apiBean = (ApiRegionBeans) new JsonObjectParse(
                                            jsonregion.toString(),
                                            ApiRegionBeans.class).getObj();
                                    adapter2.mDatas[i] = apiBean.getRegion();
                                    adapter2.notifyDataSetChanged();
                                }
                            }
                            if (obj.has("xhot")) {
                                JSONArray jsonArray = obj.getJSONArray("xhot");
                                adapter3.mDatas = new String[jsonArray.length()];
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonregion = jsonArray
                                            .getJSONObject(i);
                                    ApiRegionBeans apiBean = (ApiRegionBeans) new JsonObjectParse(
                                            jsonregion.toString(),
                                            ApiRegionBeans.class).getObj();
                                    adapter3.mDatas[i] = apiBean.getRegion();
                                    adapter3.notifyDataSetChanged();
                                }
                            }
                            // "list" holds letter groups, each with a WORD and an AREA array.
                            // beans becomes one flat list in which each group's letter-only bean
                            // comes before its areas, while mrBeans keeps the same areas grouped
                            // for fildDatas. For example,
                            // [{WORD:"B",AREA:[p,q]},{WORD:"C",AREA:[r]}] gives beans [B,p,q,C,r]
                            // and mrBeans [B:{p,q}, C:{r}]. When "list" is missing or empty, both
                            // fields keep their earlier values.
                            if (obj.has("list")) {
                                JSONArray jsonArray = obj.getJSONArray("list");
                                if (jsonArray.length() > 0) {
                                    beans = new ArrayList<ApiRegionBeans>();
                                    mrBeans = new ArrayList<MoreRegionsBean>();
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject jsonregion = jsonArray
                                                .getJSONObject(i);
                                        MoreRegionsBean mrBean = (MoreRegionsBean) new JsonObjectParse(
                                                jsonregion.toString(),
                                                MoreRegionsBean.class).getObj();
                                        String word = mrBean.getWORD();
                                        ApiRegionBeans apiRegionBeans = new ApiRegionBeans();
                                        apiRegionBeans.setLitter(word);
                                        beans.add(apiRegionBeans);
                                        JSONArray jsonArray2 = jsonregion
                                                .getJSONArray("AREA");
                                        for (int j = 0; j < jsonArray2.length(); j++) {
                                            JSONObject jsonObject = jsonArray2
                                                    .getJSONObject(j);
                                            ApiRegionBeans bean = (ApiRegionBeans) new JsonObjectParse(
                                                    jsonObject.toString(),
                                                    ApiRegionBeans.class)
                                                    .getObj();
                                            beans.add(bean);
                                            mrBean.getmArages().add(bean);
                                        }
                                        mrBeans.add(mrBean);
                                    }
                                }
                            }
                            // The dialog closed at the top of this case is shown again while
                            // initMoreArea builds the popup, and initMoreArea closes it when it
                            // ends.
                            showProgress();
                            initMoreArea();

                        } else {
                            Toast.makeText(mActivity, "暂无地区信息", Toast.LENGTH_LONG)
                                    .show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                // Token reply to the request made in case 73. getString throws if "appid" or
                // "token" is missing, and the catch below then ends the chain before code 8 is
                // requested.
                case 11:
                    try {
                        JSONObject jsons = new JSONObject(content);
                        String appid = jsons.getString("appid");
                        String str_aliks = jsons.getString("token");
                        if (appid != null && appid.length() > 0) {
                            YidongApplication.App.setAppid(appid);
                        }
                        if (str_aliks != null && str_aliks.length() > 0) {
                            YidongApplication.App.setToken(str_aliks);
                        }
                        // The device is tagged with the appid through JPush. The callback only
                        // logs its result, so a failed tag does not hold up the next request.
                        Set<String> tags = new HashSet<String>();
                        tags.add(appid);
                        JPushInterface.setTags(mActivity, tags,
                                new TagAliasCallback() {
                                    @Override
                                    public void gotResult(int code,
                                                          String result, Set<String> tagSet) {
                                        Log.w("SetTag++++++", "code:" + code
                                                + "result:" + result + "Set<String>"
                                                + tagSet);
                                    }
                                });
                        // Next step of the chain; its reply arrives as code 8.
                        HttpInterface.app_get(mActivity, mHandler, 1, 8);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // Last step of the chain: it stores the parsed LoadingBean as the app style,
                // returns the region set during the popup pick and closes this screen.
                case 8:
                    try {
                        JSONObject json = new JSONObject(content);
                        LoadingBean currentBean = (LoadingBean) new JsonObjectParse(
                                json.toString(), LoadingBean.class).getObj();
                        YidongApplication.App.setStyleBean(currentBean);
                        Intent intent = new Intent();
                        intent.putExtra("REGION", YidongApplication.App.getRegion());
                        setResult(RESULT_OK, intent);
                        finish();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                // Access credentials for the city picked in the popup. A non-empty "access_id"
                // from the server wins, together with its "access_key"; otherwise both fall back
                // to the values in the string resources.
                case 73:
                    try {
                        JSONObject jsonToken = new JSONObject(content);
                        if (jsonToken.has("access_id")
                                && jsonToken.getString("access_id").length() > 0) {
                            YidongApplication.App.setAccess_id(jsonToken
                                    .getString("access_id"));
                            YidongApplication.App.setAccess_key(jsonToken
                                    .getString("access_key"));
                        } else {
                            YidongApplication.App
                                    .setAccess_id(YidongApplication.App
                                            .getString(R.string.access_id));
                            YidongApplication.App
                                    .setAccess_key(YidongApplication.App
                                            .getString(R.string.access_key));
                        }
                        // Requests the token with whichever credentials were just stored; the
                        // reply comes back as code 11. A parse error in this case stops the chain
                        // with no message shown.
                        HttpInterface.getToken(mActivity, mHandler, 1,
                                11, YidongApplication.App
                                        .getAccess_id(), YidongApplication.App
                                        .getAccess_key());
                    } catch (JSONException e) {
                    }
                    break;
            }
        }
    };
    private View viewPage1;

    /**
     * Unfiltered, sorted rows for the region shown on the right. filterData always filters from
     * this list, so clearing the search box brings back every row.
     */
    private List<SortModel> SourceDateList = new ArrayList<SortModel>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        Log.d("SelectRegionActivity", "SelectRegionActivity");
        // The same inflated view is used as the content view and is searched for the list widgets
        // in initViewOnewPager.
        viewPage1 = LayoutInflater.from(mActivity).inflate(R.layout.item_provice,
                null);
        setContentView(viewPage1);
        // Must run before the TAG check below, since it looks up more_city, and it creates the
        // adapters that the 66 reply writes into.
        initViewOnewPager();
        HttpInterface.getRegionLocal(mActivity, mHandler, 1, 66, "ZONE");
        findViewById(R.id.back).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        head = (RelativeLayout) findViewById(R.id.head);
        // adapter2 and adapter3 hold the grid data that case 19 fills; both exist before more_city
        // can be tapped.
        adapter2 = new ChildAddress2Adapter(mActivity, mHandler);
        adapter3 = new ChildAddress3Adapter(mActivity, mHandler);
        // No dialog has been shown yet, so the guard in closeProgress makes this call do nothing
        // here.
        closeProgress();
        // A "TAG" extra of "0" hides the more-cities button and leaves only the local zone lists;
        // any other value, or no extra, keeps it.
        tag = getIntent().getStringExtra("TAG");
        if(tag != null&&tag.equals("0")){
            more_city.setVisibility(View.GONE);
        }
    }

    /**
     * Wires the zone screen. The left region list rebuilds the right list through the shared
     * adapters, the side bar jumps within the right list, and the search box filters it.
     */
    void initViewOnewPager() {
        characterParser = CharacterParser.getInstance();
        pinyinComparator = new PinyinComparator();
        rightAdapter = new SortAdapter(mActivity);
        // The left adapter is given rightAdapter, so both lists work on the same right-hand data.
        leftAdapter = new RegionLeftAdapter(mActivity, rightAdapter);
        liftListView = (ListView) viewPage1.findViewById(R.id.liftListView);
        rightListView = (ListView) viewPage1.findViewById(R.id.rightListView);
        more_city = (TextView) findViewById(R.id.more_city);
        more_city.setOnClickListener(this);
        liftListView.setAdapter(leftAdapter);
        rightListView.setAdapter(rightAdapter);
        sideBar2 = (SideBar) viewPage1.findViewById(R.id.sidrbar);
        dialog2 = (TextView) viewPage1.findViewById(R.id.dialog);
        sideBar2.setTextView(dialog2);
        // 设置右侧触摸监听
        sideBar2.setOnTouchingLetterChangedListener(new OnTouchingLetterChangedListener() {
            public void onTouchingLetterChanged(String s) {
                // 该字母首次出现的位置
                int position = rightAdapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    rightListView.setSelection(position);
                }

            }
        });
        liftListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                RegionMoreAddressBeans bean = (RegionMoreAddressBeans) leftAdapter
                        .getItem(position);
                // Position 0 is the "全部" entry added in case 66: the result is the bare
                // localRegion, and the region's second and third parts are stored empty.
                if (position == 0) {
                    Intent intent = new Intent();
                    intent.putExtra("REGION", YidongApplication.App.localRegion);
                    YidongApplication.App.setRegion(YidongApplication.App.localRegion, "", "");
                    setResult(RESULT_OK, intent);
                    overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
                    finish();
                } else {
                    // Any other row remembers its name for the right-list click and rebuilds the
                    // right list from its diqu. filledData adds "A全部" to diqu only the first time,
                    // so repeated taps do not duplicate it.
                    reg_address = bean.getRegion();

                    rightAdapter.list.clear();
                    Log.w("localRegion", YidongApplication.App.localRegion);

                    ArrayList<String> list = bean.diqu;
                    SourceDateList = filledData(list);
                    Collections.sort(SourceDateList, pinyinComparator);
                    rightAdapter.list.addAll(SourceDateList);
                    rightAdapter.notifyDataSetChanged();
                }
            }
        });
        rightListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                SortModel bean = rightAdapter.list.get(position);
                Intent intent = new Intent();
                // The "A全部" row picks the whole region: REGION is localRegion followed by
                // reg_address, and the zone part is stored empty. For example, a localRegion of
                // "P-" and a reg_address of "Q" give "P-Q".
                if (bean.getName().equals("A全部")) {
                    intent.putExtra("REGION", YidongApplication.App.localRegion + reg_address);
                    YidongApplication.App.setRegion(YidongApplication.App.localRegion, reg_address, "");

                } else {
                    // Other rows store all three parts and take REGION from getRegion, so its
                    // format is whatever the application builds from them.
                    YidongApplication.App.setRegion(YidongApplication.App.localRegion, reg_address, bean.getName());
                    intent.putExtra("REGION", YidongApplication.App.getRegion());
                }
                setResult(RESULT_OK, intent);
                overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
                finish();
            }
        });
        rightListView.setAdapter(rightAdapter);
        mClearEditText2 = (ClearEditText) viewPage1.findViewById(R.id.filter_edit);
        mClearEditText2.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Filters on every keystroke, always against SourceDateList for the region
                // currently shown.
                filterData(s.toString(), rightAdapter);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Shows in the given adapter the rows of SourceDateList whose name contains the text or whose
     * getSelling result starts with it; for example, typing 京 keeps both 北京 and 南京. Empty text
     * shows every row, and in that case filterDateList is SourceDateList itself, so the sort below
     * reorders the shared list in place.
     */
    private void filterData(String filterStr, SortAdapter adapter) {
        List<SortModel> filterDateList = new ArrayList<SortModel>();
        if (TextUtils.isEmpty(filterStr)) {
            filterDateList = SourceDateList;
        } else {
            filterDateList.clear();
            for (SortModel sortModel : SourceDateList) {
                String name = sortModel.getName();
                if (name.indexOf(filterStr.toString()) != -1
                        || characterParser.getSelling(name).startsWith(
                        filterStr.toString())) {
                    filterDateList.add(sortModel);
                }
            }
        }

        // 根据a-z进行排序
        Collections.sort(filterDateList, pinyinComparator);
        adapter.updateListView(filterDateList);
    }

    /**
     * 为ListView填充数据
     */
    private List<SortModel> filledData(ArrayList<String> date) {
        // Turns zone names into SortModel rows that each carry a sort letter. It changes the list
        // passed in: when the list is non-empty and its first entry is not "A全部", that string is
        // inserted at index 0. The first pass of the loop does the insert, and later passes find
        // it already there. An empty list stays empty and gets no "A全部" row.
        List<SortModel> mSortList = new ArrayList<SortModel>();

        for (int i = 0; i < date.size(); i++) {
            if (!date.get(0).equals("A全部")) {
                date.add(0, "A全部");
            }
        }
        for (int i = 0; i < date.size(); i++) {
            SortModel sortModel = new SortModel();
            sortModel.setName(date.get(i));
            // 汉字转换成拼音
            String pinyin = characterParser.getSelling(date.get(i));
            // The sort letter is the upper-cased first character of what toCharacter returns for
            // the name and its spelling. A to Z is kept and anything else groups under "#": a
            // first character "b" gives "B", and "3" gives "#". An empty result makes substring(0,
            // 1) throw.
            String sortString = UnrecognizedCharacter.toCharacter(
                    sortModel.getName(), pinyin).substring(0, 1)
                    .toUpperCase();

            // 正则表达式，判断首字母是否是英文字母
            if (sortString.matches("[A-Z]")) {
                sortModel.setSortLetters(sortString.toUpperCase());
            } else {
                sortModel.setSortLetters("#");
            }
            mSortList.add(sortModel);
        }
        return mSortList;

    }

    @Override
    public void onClick(View v) {
        // Only more_city is handled. With a network it shows the progress dialog and requests the
        // catalogue as code 19; without one it calls makeToast.
        switch (v.getId()) {
            case R.id.more_city:
                if (MyUtil.checkNet(mActivity)) {
                    showProgress();
                    HttpInterface.getRegion(mActivity, mHandler, 1,
                            19);
                } else {
                    makeToast("网络不给力，请检查网络");
                }
                break;

            default:
                break;
        }

    }

    private void makeToast(String string) {
    }

    TextView more_city;
    private RegionLeftAdapter leftAdapter;
    private TextView hot_city;
    private ChildAddress2Adapter adapter2;
    private ChildAddress3Adapter adapter3;
    private GridView hot_mv;
    private GridView broad_mv;
    private TextView abroad_city;
    /**
     * Created on the first initMoreArea call and kept, so later openings show the same window.
     */
    public PopupWindow moreCityPopWindow;
    private String[] ctys;
    private String[] status;
    private RelativeLayout head;
    private View moreCityActiy;
    private TextView location_city2;
    private ClearEditText mClearEditText;
    private TextView mMap;

    /**
     * Flat list for the popup list from case 19, with letter rows mixed among area rows; the
     * popup's adapter is reset to it when the search box is cleared.
     */
    private ArrayList<ApiRegionBeans> beans;
    /**
     * The same areas grouped by letter, searched by fildDatas.
     */
    private ArrayList<MoreRegionsBean> mrBeans;
    private View headListView;
    private SortListViewAdapter adapter;
    private ListView sortListView;
    private TextView dialog;
    private SideBar sideBar;


    private ClearEditText mClearEditText2;
    private SideBar sideBar2;
    private TextView dialog2;
    private ScrollView mscView;
    /**
     * Name of the left-list region whose zones are on the right. It is set by case 66 and by
     * left-list clicks, and joined with localRegion when a zone is picked.
     */
    private String reg_address;

    /**
     * Null until the first showProgress, when onCreateDialog creates it.
     */
    public ProgressDialog progressDialog = null;
    private ChildAddress3Adapter childAdapter1;
    private ChildAddress2Adapter childAdapter;


    /**
     * The "TAG" extra read in onCreate.
     */
    String tag;

    /**
     * showDialog(1) calls onCreateDialog the first time and reuses that dialog afterwards, so
     * progressDialog is set before the next line touches it. Touches outside the dialog do not
     * close it.
     */
    public void showProgress() {
        showDialog(1);
        progressDialog.setContentView(R.layout.refreshicon);
        progressDialog.setCanceledOnTouchOutside(false);
    }

    public void closeProgress() {
        // dismissDialog throws when dialog 1 was never shown, so the null and isShowing checks let
        // this be called whether or not the dialog is up.
        if (progressDialog != null && progressDialog.isShowing())
            dismissDialog(1);
    }

    @Override
    @Deprecated
    protected Dialog onCreateDialog(int id) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        // Only id 1 is built, as a new ProgressDialog kept in progressDialog; other ids return
        // null.
        switch (id) {

            case 1:
                progressDialog = new ProgressDialog(this);

                return progressDialog;
        }

        return null;
    }

    private void initMoreArea() {
        // Builds and shows the more-cities popup from the data stored by case 19. The popup and
        // its header view are inflated once and kept, so later calls reuse the same views and only
        // rebind listeners and adapters to the latest data.
        if (moreCityPopWindow == null) {
            LayoutInflater mLayoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            moreCityActiy = mLayoutInflater.inflate(
                    R.layout.activity_listview_sort_main, null);
            // Sized to the full display width and height.
            moreCityPopWindow = new PopupWindow(moreCityActiy,
                    getWindowManager().getDefaultDisplay().getWidth(),
                    getWindowManager().getDefaultDisplay().getHeight());

            headListView = mLayoutInflater.inflate(R.layout.listview_head_view,
                    null);
        }
        // -0000 is 0, a fully transparent colour, which becomes the popup background.
        ColorDrawable cd = new ColorDrawable(-0000);
        moreCityPopWindow.setBackgroundDrawable(cd);
        moreCityPopWindow.setOutsideTouchable(true);
        moreCityPopWindow.setFocusable(true);
        moreCityPopWindow.showAtLocation(head, Gravity.CENTER_VERTICAL, 0, 0);
        moreCityPopWindow.update();
        MyUtil.setVisibleGrid(moreCityActiy);
        RelativeLayout headRl = (RelativeLayout) moreCityActiy.findViewById(R.id.head_rl);
        mscView = (ScrollView) this.moreCityActiy.findViewById(R.id.msview);
        hot_city = (TextView) headListView.findViewById(R.id.domestic_city);
        abroad_city = (TextView) headListView.findViewById(R.id.abroad_city);
        mMap = (TextView) headListView.findViewById(R.id.location_city);
        mMap.setText(YidongApplication.App.Region);
        // getColor must return a string that Color.parseColor accepts; an unparsable value throws
        // here.
        headRl.setBackgroundColor(Color.parseColor(YidongApplication.App.getColor()));
        Button close_pop = (Button) moreCityActiy.findViewById(R.id.close_pop);
        close_pop.setVisibility(View.VISIBLE);
        close_pop.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                moreCityPopWindow.dismiss();
            }
        });
        sideBar = (SideBar) moreCityActiy.findViewById(R.id.sidrbar);
        dialog = (TextView) moreCityActiy.findViewById(R.id.dialog);
        sideBar.setTextView(dialog);
        // 设置右侧触摸监听
        sideBar.setOnTouchingLetterChangedListener(new OnTouchingLetterChangedListener() {
            public void onTouchingLetterChanged(String s) {
                // 该字母首次出现的位置，加上列表头部的一行
                int position = adapter.getPositionSection(s);
                // The list header added below sits at row 0, so the adapter's row index is moved
                // down by one.
                position = position + 1;
                sortListView.setSelection(position);

            }
        });
        sortListView = (ListView) moreCityActiy.findViewById(R.id.country_lvcountry);
        // Removing the header before adding it keeps the reused header from being attached twice
        // when the popup opens again; false makes the header not selectable.
        sortListView.removeHeaderView(headListView);
        sortListView.addHeaderView(headListView, null, false);
        sortListView.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // The header takes row 0, so position - 1 is the adapter index. A row whose
                // appstatus is null does nothing.
                int i = position - 1;
                Log.w("position", i + "");
                if ((ApiRegionBeans) adapter.getItem(i) != null) {
                    if (((ApiRegionBeans) adapter.getItem(i)).getAppstatus() != null) {
                        // An appstatus equal to the statleyes string marks an open city. The popup
                        // closes, the city becomes the region with localRegion set to its name
                        // plus "-", and getAssidModel starts the 73, 11, 8 chain that ends the
                        // screen.
                        if (((ApiRegionBeans) adapter.getItem(i)).getAppstatus().equals(
                                YidongApplication.App.getResources().getString(
                                        R.string.statleyes))) {
                            moreCityPopWindow.dismiss();
                            String name = ((ApiRegionBeans) adapter.getItem(i)).getRegion();
                            YidongApplication.App.setRegion(name,"","");
                            YidongApplication.App.localRegion = name + "-";
                            showProgress();
                            getAssidModel(name);
                        } else {
                            // Any other status asks whether to apply. Confirming opens
                            // MyWebViewActivity with the address from Urls.at and the
                            // Lindex19Activity class name; cancelling only closes the dialog.
                            AlertDialog.Builder alertDialog = new AlertDialog.Builder(mActivity);
                            alertDialog.setTitle("消息");
                            alertDialog.setMessage("该地区暂未开通服务，是否申请加盟");
                            alertDialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            });
                            alertDialog.setPositiveButton("确认", new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Intent litent = new Intent(mActivity, MyWebViewActivity.class);
                                    litent.putExtra("ZXing_Result", Urls.at("http://www.partner.example/join.aspx"));
                                    litent.putExtra("className", Lindex19Activity.class.getName());
                                    startActivity(litent);
                                    overridePendingTransition(R.anim.zoomin, R.anim.zoomin);
                                }
                            });
                            alertDialog.show();
                        }
                    }
                }
            }
        });
        // Created after the listeners above, which read the adapter field only when they fire, so
        // they use this new adapter built on the current beans.
        adapter = new SortListViewAdapter(mActivity, beans);
        sortListView.setAdapter(adapter);
        mClearEditText = (ClearEditText) this.moreCityActiy
                .findViewById(R.id.filter_edit);
        // 根据输入框输入值的改变来过滤搜索
        mClearEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // A non-empty query is searched through fildDatas; clearing the box restores the
                // full beans list and shakes the box.
                showProgress();
                if (s.length() > 0) {
                    fildDatas(s.toString());
                } else {
                    adapter.setmDatas(beans);
                    adapter.notifyDataSetChanged();
                    mClearEditText.setShakeAnimation();
                }

                closeProgress();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // The two grids sit in the list header and use adapter2 and adapter3, which case 19 fills.
        hot_mv = (GridView) headListView.findViewById(R.id.hot_mv);
        hot_mv.setAdapter(adapter2);
        broad_mv = (GridView) headListView.findViewById(R.id.broad_mv);
        broad_mv.setAdapter(adapter3);

        closeProgress();
    }

    /**
     * 为ListView填充数据
     */
    private List<SortModel> filledData(String[] date, String[] states) {
        // states is read in step with date, so it needs at least as many entries as date. The sort
        // letter follows the same rule as the list-based overload.
        List<SortModel> mSortList = new ArrayList<SortModel>();

        for (int i = 0; i < date.length; i++) {
            SortModel sortModel = new SortModel();
            sortModel.setName(date[i]);
            sortModel.setAppstatus(states[i]);
            // 汉字转换成拼音
            String pinyin = characterParser.getSelling(date[i]);
            String sortString = UnrecognizedCharacter.toCharacter(
                    sortModel.getName(), pinyin).substring(0, 1)
                    .toUpperCase();

            // 正则表达式，判断首字母是否是英文字母
            if (sortString.matches("[A-Z]")) {
                sortModel.setSortLetters(sortString.toUpperCase());
            } else {
                sortModel.setSortLetters("#");
            }
            mSortList.add(sortModel);
        }
        return mSortList;

    }

    public static int getViewHeight(View view) {
        // Measures with UNSPECIFIED in both directions, so the result is the view's own preferred
        // height and not one limited by a parent.
        int w = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        view.measure(w, h);
        return view.getMeasuredHeight();
    }

    private int getParentViewHeight() {
        // Adds up the preferred heights of the four header parts: the two labels and the two
        // grids.
        int viewHeight = getViewHeight(hot_city);
        int view2Height = getViewHeight(hot_mv);
        int view3Height = getViewHeight(abroad_city);
        int view4Height = getViewHeight(broad_mv);
        return viewHeight + view2Height + view3Height + view4Height;
    }

    public void fildDatas(String s) {
        // Searches only the group whose WORD equals the upper-cased first character of the query's
        // getSelling result. Within it, areas are kept when their name contains the query or their
        // pinyin starts with it; a query whose spelling starts with "b" scans only the "B" group.
        // The spelling must be non-empty or substring(0, 1) throws, and the caller only passes
        // text longer than zero. mrBeans must already be set by case 19.
        ArrayList<ApiRegionBeans> matchedRegions = new ArrayList<ApiRegionBeans>();
        String selling = characterParser.getSelling(s);
        selling = selling.substring(0, 1).toUpperCase();
        for (MoreRegionsBean mBean : mrBeans) {
            if (mBean.getWORD().equals(selling)) {
                for (int i = 0; i < mBean.getmArages().size(); i++) {
                    ApiRegionBeans bean = mBean.getmArages().get(i);
                    if (bean.getRegion().indexOf(s) != -1
                            || bean.getPinyin().startsWith(s)) {
                        matchedRegions.add(bean);
                    }
                }
            }
        }
        adapter.setmDatas(matchedRegions);
        adapter.notifyDataSetChanged();

    }


    public void getAssidModel(String region) {
        // Sends only the part of the region before the first "-", so "P-Q" sends "P"; the reply
        // comes back as code 73.
        String[] split = region.split("-");
        HttpInterface.getApi_Token(mActivity, mHandler, 1, 73, split[0]);
    }


}
