/*
 * Lists question-and-answer entries for one navigation item and opens a chosen entry's URL in an
 * embedded WebView. onCreate takes the title, the navigation list and the current item from the
 * intent. It fills the horizontal navigation grid unless the style is 2 or the list has a single
 * item, then requests the entries for the current item's id. The reply, handled under code 38, is
 * appended to the adapter; when exactly one entry exists, the list is skipped and that page loads
 * at once. Which, the index of the clicked navigation item, sets how far the navigation strip
 * scrolls whenever focus moves.
 */
package com.yd.ydjidongjiaoyu.activity;

import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elfin.jsonparse.JsonObjectParse;
import com.yd.ydjidongjiaoyu.R;
import com.yd.ydjidongjiaoyu.adapter.AskAdapter;
import com.yd.ydjidongjiaoyu.adapter.NavigationGridAdapter;
import com.yd.ydjidongjiaoyu.beans.AskBean;
import com.yd.ydjidongjiaoyu.beans.CustomerNavigationBean;
import com.yd.ydjidongjiaoyu.http.HttpInterface;
import com.yd.ydjidongjiaoyu.model.BaseActivity;
import com.yd.ydjidongjiaoyu.model.YidongApplication;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AskActivity extends BaseActivity implements View.OnClickListener {

    private TextView headTitleTv, backBtn;
    private ListView mListView;
    AskActivity mActivity;
    private AskAdapter adapter;
    private ArrayList<AskBean> askbeans;
    private String titleName;
    private ArrayList<CustomerNavigationBean> navigationDatas;
    private CustomerNavigationBean currentNavigaiton;
    private WebView ask_webview;
    private TextView head_title;
    private GridView gd;
    private HorizontalScrollView scrollView;
    /**
     * Index of the last navigation item marked clicked; the focus listener scrolls the strip to
     * Which * 200 pixels, so index 3 gives x = 600.
     */
    int Which = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        titleName = getIntent().getExtras().getString("name");
        navigationDatas = (ArrayList<CustomerNavigationBean>) getIntent().getSerializableExtra("data");
        currentNavigaiton = (CustomerNavigationBean) getIntent().getSerializableExtra("currentNavigaiton");
        // When the extras hold no current item, the first navigation entry becomes current and is
        // marked clicked, so the data list must not be empty.
        if (currentNavigaiton == null) {
            currentNavigaiton = navigationDatas.get(0);
            navigationDatas.get(0).setClicked(true);
        }
        //横向导航栏数据加载
        RelativeLayout lr = (RelativeLayout) findViewById(R.id.lr);
        // Style 2 hides the navigation bar and gives the grid no adapter; App.getStyleBean() must
        // be non-null at this point.
        if ("2".equals(YidongApplication.App.getStyleBean().getStyle())) {
            lr.setVisibility(View.GONE);

        } else {
            lr.setVisibility(View.VISIBLE);
            NavigationGridAdapter ngd = new NavigationGridAdapter(mHandler, mActivity, navigationDatas, titleName);
            gd.setAdapter(ngd);
            setListViewWidthBasedOnChildren(gd);
        }
        // A single navigation entry hides the bar even when the style would show it.
        if (navigationDatas.size() == 1) {
            lr.setVisibility(View.GONE);
        }
        if (currentNavigaiton == null) {
            currentNavigaiton = navigationDatas.get(0);
            navigationDatas.get(0).setClicked(true);
        } else {
            // When several entries are marked clicked, the last one sets Which.
            for (int i = 0; i < navigationDatas.size(); i++) {
                if (navigationDatas.get(i).isClicked()) {
                    Which = i;
                }
            }

        }
        headTitleTv.setText(titleName);
        // The reply is handled under code 38 in myHandleMessage.
        HttpInterface.getAsk(this, mHandler, 1, 38, currentNavigaiton.getId_N());
        adapter = new AskAdapter(mActivity, titleName);
        mListView.setAdapter(adapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapping an entry hides the list and loads the entry's URL in the WebView on the
                // same screen.
                AskBean askBean = adapter.mDatas.get(position);
                mListView.setVisibility(View.GONE);
                ask_webview.setVisibility(View.VISIBLE);
                ask_webview.loadUrl(askBean.getUrl());
            }
        });
    }
    /**
     * Turns on JavaScript, zoom with built-in controls and file access; both client overrides only
     * call their super methods.
     */
    private void initWebView() {
        WebSettings webSettings = ask_webview.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setSupportZoom(true);
        ask_webview.requestFocus();
        webSettings.setAllowFileAccess(true);
        ask_webview.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        ask_webview.setWebChromeClient(new WebChromeClient() {
            public void onProgressChanged(WebView view, int progress) {
                super.onProgressChanged(view, progress);
            }
        });
        ask_webview.setWebViewClient(new WebViewClient() {
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }
        });

    }

    @Override
    protected void initUI() {
        gd = (GridView) findViewById(R.id.gd);

        headTitleTv = (TextView) findViewById(R.id.head_title);
        mListView = (ListView) findViewById(R.id.listview);
        ask_webview = (WebView) findViewById(R.id.ask_webview);
        initWebView();
        backBtn = (TextView) findViewById(R.id.back);
        backBtn.setOnClickListener(this);
        scrollView = (HorizontalScrollView) findViewById(R.id.title_lay);
        scrollView.getViewTreeObserver().addOnGlobalFocusChangeListener(new ViewTreeObserver.OnGlobalFocusChangeListener() {
            @Override
            public void onGlobalFocusChanged(View oldFocus, View newFocus) {
                // Fires on every focus change in the window's view tree, not only on changes
                // inside the strip.
                scrollView.smoothScrollTo(Which * 200, 0);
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
        return R.layout.activity_ask;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                this.finish();
                break;
            default:
                break;
        }

    }

    @Override
    protected void myHandleMessage(Message msg) {
        super.myHandleMessage(msg);
        String content = msg.getData().getString("msg");
        if (content != null && content.equals("")) {
            makeToast(content);
            closeProgress();
        } else {
            switch (msg.what) {
                case 38:
                    closeProgress();
                    try {
                        JSONArray jsons = new JSONArray(content);
                        Log.d("get_ask", jsons.toString());
                        if (jsons.length() > 0) {
                            // A fresh askbeans list is created for each non-empty reply, but the
                            // parsed items go into adapter.mDatas, so a second reply appends to
                            // the rows already shown.
                            askbeans = new ArrayList<AskBean>();
                            for (int i = 0; i < jsons.length(); i++) {
                                JSONObject json = jsons.getJSONObject(i);
                                JsonObjectParse parse = new JsonObjectParse(json.toString(), AskBean.class);
                                AskBean ask = (AskBean) parse.getObj();
                                adapter.mDatas.add(ask);
                            }
                            adapter.notifyDataSetChanged();
                        }
                        // Checked after every reply, including an empty one; a single entry opens
                        // directly in the WebView.
                        if (adapter.mDatas.size() == 1) {
                            mListView.setVisibility(View.GONE);
                            ask_webview.setVisibility(View.VISIBLE);
                            ask_webview.loadUrl(adapter.mDatas.get(0).getUrl());
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
