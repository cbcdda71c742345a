/*
 * Shows a two-page picker. Page one lists regions from the server in a left list and, once a
 * region is tapped, shows that region's sub-areas in a right list sorted by pinyin letter, with a
 * letter side bar and a text filter. Page two lists shop categories. onCreate requests regions
 * (message 66) and categories (message 34) through HttpInterface, and myHandleMessage parses each
 * JSON reply into the matching adapter's data list. Tapping the leading all entry or any sub-area
 * stores a region string on the application object and opens ShopDetailActivity. The header tabs
 * and page swipes keep the tab highlight and title text in step with the current page.
 */
package com.yd.ydjidongjiaoyu.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.elfin.jsonparse.JsonObjectParse;
import com.yd.ydjidongjiaoyu.adapter.AreaAdapter;
import com.yd.ydjidongjiaoyu.adapter.RegionLeftAdapter;
import com.yd.ydjidongjiaoyu.adapter.ShopperCatAdapter;
import com.yd.ydjidongjiaoyu.adapter.SortAdapter;
import com.yd.ydjidongjiaoyu.beans.AreaBean;
import com.yd.ydjidongjiaoyu.beans.DiQuBean;
import com.yd.ydjidongjiaoyu.beans.LifeCatBean;
import com.yd.ydjidongjiaoyu.beans.LifeCatDetailBean;
import com.yd.ydjidongjiaoyu.beans.RegionMoreAddressBeans;
import com.yd.ydjidongjiaoyu.http.HttpInterface;
import com.yd.ydjidongjiaoyu.model.BaseActivity;
import com.yd.ydjidongjiaoyu.model.CharacterParser;
import com.yd.ydjidongjiaoyu.model.ClearEditText;
import com.yd.ydjidongjiaoyu.model.PinyinComparator;
import com.yd.ydjidongjiaoyu.model.SideBar;
import com.yd.ydjidongjiaoyu.model.YidongApplication;
import com.yd.ydjidongjiaoyu.tools.MyUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives clicks from the back button, the search icon and both header tabs; onClick dispatches
 * on the view id.
 */
public class ShopCirleActivity extends BaseActivity implements View.OnClickListener {
    private LinearLayout ll1;
    private LinearLayout ll2;
    private TextView head_title1;
    private TextView head_title2;
    private AreaAdapter mAdapter;// 地区适配器
    private ShopperCatAdapter mAdapter2;// 分类适配器

    /**
     * Set to this in initUI and used as the Context for adapters, HTTP calls and intents.
     */
    private ShopCirleActivity mActivity;
    /**
     * Pages of the ViewPager in order: index 0 is the inflated region layout and index 1 is the
     * category ListView; MyViewPagerAdapter serves them by position.
     */
    private ArrayList<View> views;
    View viewPage1;
    private ViewPager viePager;
    private ListView listview2;
    private TextView cate_name;

    private CharacterParser characterParser;
    private RegionLeftAdapter leftAdapter;
    private SortAdapter rightAdapter;
    private ListView liftListView;
    private ListView rightListView;
    private SideBar sideBar2;
    private TextView dialog2;
    /**
     * Sub-area entries of the region last tapped on the left, already sorted; filterData filters
     * from this list, and an empty filter hands this very list to the adapter.
     */
    private List<SortModel> SourceDateList = new ArrayList<SortModel>();
    private PinyinComparator pinyinComparator;
    private ClearEditText mClearEditText2;
    /**
     * Name of the region last tapped in the left list; right-list clicks append it to the local
     * region.
     */
    private String reg_address;

    @Override
    protected void myHandleMessage(Message msg) {
        super.myHandleMessage(msg);
        // Every reply carries its JSON text under the key msg; a null or empty reply only closes
        // the progress dialog, whatever the message code.
        Bundle bf = msg.getData();
        String json = bf.getString("msg");

        if (json == null || json.equals("")) {
            closeProgress();
            return;
        }
        // msg.what is the code passed to the HttpInterface call that produced the reply.
        switch (msg.what) {
            case 66:// 获取地区成功
                try {
                    // The reply is an array of region objects, each with its own fields plus an
                    // optional zone array of plain strings.
                    JSONArray array = new JSONArray(json);
                    if (array.length() > 0) {
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject obj = array.getJSONObject(i);
                            RegionMoreAddressBeans region = (RegionMoreAddressBeans) new JsonObjectParse(obj.toString(),
                                    RegionMoreAddressBeans.class).getObj();
                            ArrayList<String> dsize = new ArrayList<String>();
                            if (obj.has("zone")) {
                                JSONArray jsonArray = obj.getJSONArray("zone");
                                for (int j = 0; j < jsonArray.length(); j++) {
                                    String str = jsonArray.getString(j);
                                    dsize.add(str);
                                }
                            }
                            // The zone strings go into the bean's diqu list, which the left-list
                            // click later passes to filledData as the source for the right list.
                            region.diqu.addAll(dsize);
                            // Appends without clearing, so the list grows with each reply.
                            leftAdapter.mDatas.add(region);
                        }
                        // Inserted at index 0 after the loop, so position 0 of the left list is
                        // the all entry that the left click handler treats specially.
                        RegionMoreAddressBeans regionMoreAddressBeans = new RegionMoreAddressBeans();
                        regionMoreAddressBeans.setRegion("全部");
                        leftAdapter.mDatas.add(0, regionMoreAddressBeans);
                        leftAdapter.notifyDataSetChanged();
                    } else {
                        makeToast("暂无地区数据!");
                    }

                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
                break;
            case 19:// 获取地区成功
                closeProgress();

                try {
                    JSONArray array = new JSONArray(json);
                    if (array.length() > 0) {
                        // The list is static and shared through AreaAdapter, and it is cleared
                        // only when the reply holds at least one object, so an empty array keeps
                        // the old entries.
                        AreaAdapter.mDatas.clear();
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject obj = array.getJSONObject(i);
                            AreaBean region = (AreaBean) new JsonObjectParse(obj.toString(), AreaBean.class).getObj();
                            if (obj.has("region")) {
                                JSONArray itemArray = obj.getJSONArray("region");
                                if (itemArray.length() > 0) {
                                    for (int j = 0; j < itemArray.length(); j++) {
                                        // Each element of the region array is read as a string and
                                        // wrapped in a DiQuBean.
                                        String diqu = (String) itemArray.get(j);
                                        DiQuBean diqubean = new DiQuBean();
                                        diqubean.setDiqu(diqu);
                                        region.getRegions().add(diqubean);
                                    }
                                }
                            }
                            AreaAdapter.mDatas.add(region);
                            mAdapter.notifyDataSetChanged();
                        }
                    }

                } catch (JSONException e1) {
                    e1.printStackTrace();
                    // A parse failure is reported to the user as a network problem.
                    makeToast("网络不给力，请检查网络!");
                }
                break;
            case 34:
                try {
                    // Cleared before parsing, so a malformed reply can leave the list empty or
                    // partly filled.
                    ShopperCatAdapter.mDatas.clear();
                    JSONArray jsonArray = new JSONArray(json);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject json1 = jsonArray.getJSONObject(i);
                        LifeCatBean bean = (LifeCatBean) new JsonObjectParse(json1.toString(), LifeCatBean.class).getObj();

                        // Objects without a catalog array are added with no call to setCatBean.
                        if (json1.has("catalog")) {
                            JSONArray itemArray = json1.getJSONArray("catalog");
                            ArrayList<LifeCatDetailBean> catList = new ArrayList<LifeCatDetailBean>();
                            for (int j = 0; j < itemArray.length(); j++) {
                                JSONObject itemJson = itemArray.getJSONObject(j);
                                LifeCatDetailBean itemBean = (LifeCatDetailBean) new JsonObjectParse(itemJson.toString(),
                                        LifeCatDetailBean.class).getObj();
                                catList.add(itemBean);
                            }
                            bean.setCatBean(catList);
                        }
                        ShopperCatAdapter.mDatas.add(bean);
                        mAdapter2.notifyDataSetChanged();
                    }
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initUI assigns mActivity and listview2, and both must already be set when the lines
        // below run, so initUI has to have run by the time super.onCreate returns.
        super.onCreate(savedInstanceState);
        mAdapter = new AreaAdapter(mActivity, mHandler);
        mAdapter2 = new ShopperCatAdapter(mActivity, mHandler);
        listview2.setAdapter(mAdapter2);
        // Codes 66 and 34 route the replies to the matching cases in myHandleMessage.
        HttpInterface.getRegionLocal(mActivity, mHandler, 1, 66, "ZONE");
        HttpInterface.getShengHuoCat(mActivity, mHandler, 1, 34, "noeventid");

    }

    @Override
    protected void initUI() {
        // Assigned first because the views and adapters created below and in initViewOnewPager
        // take mActivity as their context.
        mActivity = this;
        ImageView seach = (ImageView) findViewById(R.id.btn);
        seach.setOnClickListener(this);
        TextView back = (TextView) findViewById(R.id.back);
        back.setOnClickListener(this);

        cate_name = (TextView) findViewById(R.id.cate_name);
        cate_name.setText("全部地区");
        ll1 = (LinearLayout) findViewById(R.id.ll1);
        ll1.setOnClickListener(this);
        ll2 = (LinearLayout) findViewById(R.id.ll2);
        ll2.setOnClickListener(this);
        head_title1 = (TextView) findViewById(R.id.head_title1);
        head_title2 = (TextView) findViewById(R.id.head_title2);
        // Starts with the first tab highlighted, matching page 0 of the pager.
        ll1.setBackgroundResource(R.drawable.biankuang_left);
        head_title1.setTextColor(Color.parseColor(YidongApplication.App.getColor()));

        viePager = (ViewPager) findViewById(R.id.viePager);
        views = new ArrayList<View>();
        // Page 0 is inflated without a parent; MyViewPagerAdapter attaches it when the pager asks
        // for position 0.
        viewPage1 = ((LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.item_provice, null);

        listview2 = new ListView(mActivity);
        listview2.setCacheColorHint(Color.parseColor("#00000000"));
        MyUtil.setListViewHeightBasedOnChildren(listview2);
        // The order here fixes the page indices, 0 for regions and 1 for categories, which onClick
        // and onPageSelected rely on.
        views.add(viewPage1);
        views.add(listview2);
        viePager.setAdapter(new MyViewPagerAdapter());
        viePager.setOnPageChangeListener(new MyPageChangeLiness());
        // Must follow the inflation of viewPage1, because it looks up the region views inside it.
        initViewOnewPager();

    }

    void initViewOnewPager() {
        viewPage1.findViewById(R.id.head).setVisibility(View.GONE);
        characterParser = CharacterParser.getInstance();
        pinyinComparator = new PinyinComparator();
        rightAdapter = new SortAdapter(mActivity);
        leftAdapter = new RegionLeftAdapter(mActivity, rightAdapter);
        liftListView = (ListView) viewPage1.findViewById(R.id.liftListView);
        rightListView = (ListView) viewPage1.findViewById(R.id.rightListView);
        liftListView.setAdapter(leftAdapter);
        rightListView.setAdapter(rightAdapter);
        sideBar2 = (SideBar) viewPage1.findViewById(R.id.sidrbar);
        dialog2 = (TextView) viewPage1.findViewById(R.id.dialog);
        sideBar2.setTextView(dialog2);

        sideBar2.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                int position = rightAdapter.getPositionForSection(s.charAt(0));// 该字母首次出现的位置
                // -1 means no row carries the touched letter, so the list stays where it is.
                if (position != -1) {
                    rightListView.setSelection(position);
                }
            }
        });
        liftListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
                RegionMoreAddressBeans bean = (RegionMoreAddressBeans) leftAdapter.getItem(position);
                // Position 0 is the all entry added in myHandleMessage. It selects the local
                // region alone and opens the shop list at once, without filling the right list.
                if (position == 0) {
                    YidongApplication.App.setRegion(YidongApplication.App.localRegion);
                    Intent intent = new Intent(mActivity, ShopDetailActivity.class);
                    // Both click handlers send the same extras: catname 更多 with empty sort and
                    // sort_id.
                    intent.putExtra("catname", "更多");
                    intent.putExtra("sort", "");
                    intent.putExtra("sort_id", "");
                    startActivity(intent);
                    overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
                } else {
                    reg_address = bean.getRegion();
                    // Clearing before the refill means the right list shows only the tapped
                    // region's sub-areas.
                    rightAdapter.list.clear();
                    ArrayList<String> list = bean.diqu;
                    Log.w("localRegion", YidongApplication.App.localRegion);
                    // The stored region is the local region followed directly by the region name,
                    // with no separator; for example, local "X" and region "Y" give "XY".
                    YidongApplication.App.setRegion(YidongApplication.App.localRegion + reg_address);
                    // filledData inserts the A全部地区 marker into bean.diqu itself, so the marker
                    // stays in the bean for later taps.
                    SourceDateList = filledData(list);
                    // Sorted before display and kept in SourceDateList, so filterData starts from
                    // the sorted list.
                    Collections.sort(SourceDateList, pinyinComparator);
                    rightAdapter.list.addAll(SourceDateList);
                    rightAdapter.notifyDataSetChanged();
                }
            }
        });
        rightListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
                SortModel bean = rightAdapter.list.get(position);
                // The marker row inserted by filledData stands for the whole region, so only the
                // region name is appended.
                if (bean.getName().equals("A全部地区")) {
                    makeToast("全部街道");
                    YidongApplication.App.setRegion(YidongApplication.App.localRegion + reg_address);
                } else {
                    // A named sub-area is appended after a dash; for example, local "X", region
                    // "Y" and sub-area "Z" give "XY-Z".
                    YidongApplication.App.setRegion(YidongApplication.App.localRegion + reg_address + "-" + bean.getName());
                    makeToast(bean.getName());
                }
                Intent intent = new Intent(mActivity, ShopDetailActivity.class);
                intent.putExtra("catname", "更多");
                intent.putExtra("sort", "");
                intent.putExtra("sort_id", "");
                startActivity(intent);
                overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
            }
        });
        rightListView.setAdapter(rightAdapter);
        mClearEditText2 = (ClearEditText) viewPage1.findViewById(R.id.filter_edit);
        mClearEditText2.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Refilters on every keystroke, using the full text typed so far.
                filterData(s.toString(), rightAdapter);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Turns the region's sub-area names into sort models. The first loop adds the marker at index
     * 0 only once: after the first insertion date.get(0) equals the marker, so later passes skip
     * it. An empty list gets no marker because the loop body never runs. Because date is the
     * caller's list, the insertion stays there too.
     */
    private List<SortModel> filledData(ArrayList<String> date) {
        List<SortModel> mSortList = new ArrayList<SortModel>();
        for (int i = 0; i < date.size(); i++) {
            if (!date.get(0).equals("A全部地区")) {
                date.add(0, "A全部地区");
            }
        }
        for (int i = 0; i < date.size(); i++) {
            SortModel sortModel = new SortModel();
            sortModel.setName(date.get(i));
            // The section letter is the first character of the name's spelling from
            // CharacterParser, upper-cased; anything outside A–Z goes under #.
            String sortString = characterParser.getSelling(date.get(i)).substring(0, 1).toUpperCase();
            if (sortString.matches("[A-Z]")) {
                sortModel.setSortLetters(sortString.toUpperCase());
            } else {
                sortModel.setSortLetters("#");
            }
            mSortList.add(sortModel);
        }
        return mSortList;

    }

    /**
     * Narrows SourceDateList by the filter text and pushes the sorted result to the adapter.
     */
    private void filterData(String filterStr, SortAdapter adapter) {
        List<SortModel> filterDateList = new ArrayList<SortModel>();
        if (TextUtils.isEmpty(filterStr)) {
            // An empty filter shows the full list. This is the same object as SourceDateList, so
            // the sort below reorders it in place.
            filterDateList = SourceDateList;
        } else {
            filterDateList.clear();
            for (SortModel sortModel : SourceDateList) {
                String name = sortModel.getName();
                // A name matches if it contains the text anywhere or if its spelling starts with
                // it; for example, filter "b" keeps a name whose spelling starts with b even when
                // the name itself holds no b.
                if (name.indexOf(filterStr.toString()) != -1
                        || characterParser.getSelling(name).startsWith(filterStr.toString())) {
                    filterDateList.add(sortModel);
                }
            }
        }

        // 根据a-z进行排序

        Collections.sort(filterDateList, pinyinComparator);
        adapter.updateListView(filterDateList);
    }

    /**
     * Serves the prebuilt pages from views. Each page's view is its own key, which is why
     * isViewFromObject compares by identity.
     */
    class MyViewPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        @Override
        public int getItemPosition(Object object) {
            return super.getItemPosition(object);
        }

        /**
         * Detaches the page's view when the pager drops it; the view stays in views, and
         * instantiateItem adds it back.
         */
        @Override
        public void destroyItem(View container, int position, Object object) {

            ((ViewPager) container).removeView(views.get(position));
        }

        @Override
        public Object instantiateItem(View container, int position) {
            ((ViewPager) container).addView(views.get(position));
            return views.get(position);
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
        return R.layout.activity_shopcircle;
    }

    /**
     * Each handled view checks the network first; when offline it shows a toast and does nothing,
     * not even go back.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                if (!MyUtil.checkNet(mActivity)) {
                    makeToast("网络不给力，请检查网络");
                    return;
                }
                finish();
                break;
            case R.id.ll1:
                if (!MyUtil.checkNet(mActivity)) {
                    makeToast("网络不给力，请检查网络");
                    return;
                }
                // setCurrentItem also fires onPageSelected when the page changes, which repeats
                // this styling and sets the title text.
                viePager.setCurrentItem(0);
                ll1.setBackgroundResource(R.drawable.biankuang_left);
                head_title1.setTextColor(Color.parseColor(YidongApplication.App.getColor()));
                ll2.setBackgroundColor(Color.parseColor("#00000000"));
                head_title2.setTextColor(Color.parseColor("#ffffff"));
                break;
            case R.id.ll2:
                if (!MyUtil.checkNet(mActivity)) {
                    makeToast("网络不给力，请检查网络");
                    return;
                }
                ll2.setBackgroundResource(R.drawable.biankuang_right);
                head_title2.setTextColor(Color.parseColor(YidongApplication.App.getColor()));
                ll1.setBackgroundColor(Color.parseColor("#00000000"));
                head_title1.setTextColor(Color.parseColor("#ffffff"));
                viePager.setCurrentItem(1);
                break;

        }
    }

    /**
     * Keeps the tab styling in step when the user swipes instead of tapping a tab, and sets the
     * title to all regions or all categories for the page.
     */
    class MyPageChangeLiness implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrollStateChanged(int arg0) {
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageSelected(int position) {
            // The selected tab gets a border drawable and the app colour for its text; the other
            // tab gets a transparent background and white text.
            if (position == 0) {
                ll1.setBackgroundResource(R.drawable.biankuang_left);
                head_title1.setTextColor(Color.parseColor(YidongApplication.App.getColor()));
                ll2.setBackgroundColor(Color.parseColor("#00000000"));
                head_title2.setTextColor(Color.parseColor("#ffffff"));
                cate_name.setText("全部地区");
            } else {
                ll2.setBackgroundResource(R.drawable.biankuang_right);
                head_title2.setTextColor(Color.parseColor(YidongApplication.App.getColor()));
                head_title1.setTextColor(Color.parseColor("#ffffff"));
                ll1.setBackgroundColor(Color.parseColor("#00000000"));
                cate_name.setText("全部分类");
            }

        }

    }
}
