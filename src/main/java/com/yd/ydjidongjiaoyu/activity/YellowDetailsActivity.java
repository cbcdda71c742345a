/*
 * Shows one store's detail page. The store id from the launching intent drives two requests made
 * in onCreate. Their replies arrive on mHandler and myHandleMessage handles them by message code:
 * 40 for the store record, 6 for news, reviews and links, and 15 for a like reply. The store
 * record fills the header and is kept for the call dialog, while the code-6 reply refills three
 * adapters that the tab clicks swap into the one ListView. The comment screen opens with request
 * code 0, and a result code of 1 from it triggers a fresh code-6 request so new reviews appear.
 */
package com.yd.ydjidongjiaoyu.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elfin.jsonparse.JsonObjectParse;
import com.yd.ydjidongjiaoyu.R;
import com.yd.ydjidongjiaoyu.adapter.YellowCommonAdapter;
import com.yd.ydjidongjiaoyu.adapter.YellowLinkAdapter;
import com.yd.ydjidongjiaoyu.adapter.YellowNewsAdapter;
import com.yd.ydjidongjiaoyu.beans.CustomerNavigationBean;
import com.yd.ydjidongjiaoyu.beans.LatiLongtiBean;
import com.yd.ydjidongjiaoyu.beans.NewsListBean;
import com.yd.ydjidongjiaoyu.beans.ShengHuoDetailBean;
import com.yd.ydjidongjiaoyu.beans.YellowCommentBean;
import com.yd.ydjidongjiaoyu.beans.YellowLinkBean;
import com.yd.ydjidongjiaoyu.http.HttpInterface;
import com.yd.ydjidongjiaoyu.model.BaseActivity;
import com.yd.ydjidongjiaoyu.model.YidongApplication;
import com.yd.ydjidongjiaoyu.tools.MyUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class YellowDetailsActivity extends BaseActivity implements View.OnClickListener {
    private ImageView mImg;
    private TextView mTitle, mTel, mAddress, mBack;
    private RelativeLayout mDynamic, mComment;
    /**
     * Underline views under the three tabs; their background color marks which tab is selected.
     */
    private View dynamicView, commentView, chainView;
    private LinearLayout mChain;
    /**
     * Single list shared by the news, review and link tabs; only its adapter changes.
     */
    private ListView mLv;
    private String id;
    private ImageView commentImg;
    /**
     * Parsed store record from the code-40 reply; it stays null until that reply arrives, which is
     * why the dial button checks it before reading the phone number.
     */
    private ShengHuoDetailBean yellowBean;
    private YellowNewsAdapter newAdapter;
    private YellowCommonAdapter yellowAdapter;
    private YellowLinkAdapter linkAdapter;

    private YellowDetailsActivity mActivity;

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);

        mActivity = this;
        // The store id is reused for both requests here, for the reload in onActivityResult and as
        // the extra passed to the comment screen.
        id = getIntent().getStringExtra("id");

        // myHandleMessage closes the progress indicator when the store record arrives or when any
        // reply comes back empty.
        showProgress();
        // The 40 here is the message code that selects the store-record branch in myHandleMessage;
        // the bid comes from the first entry of the application's yellow list, so that list must
        // not be empty.
        HttpInterface.getStore(mActivity, mHandler, 1, 40, "",
                YidongApplication.App.getYellow().get(0).getBid_N(),
                "", "", YidongApplication.App.getRegion(), "", "", "1", "20",
                id, "");
        // Requests news, reviews and links under message code 6, the branch that fills all three
        // adapters.
        HttpInterface.getStoreExtinfo(mActivity, mHandler, 1, 6, id);
        // The review adapter receives mHandler, so anything it posts is handled by myHandleMessage
        // alongside the activity's own replies.
        yellowAdapter = new YellowCommonAdapter(mActivity, mHandler);
        newAdapter = new YellowNewsAdapter(mActivity);
        // Setting the adapter here depends on initUI having bound mLv during super.onCreate; the
        // news tab is the one shown first.
        mLv.setAdapter(newAdapter);
        linkAdapter = new YellowLinkAdapter(mActivity);

    }

    @Override
    protected void initUI() {
        mImg = (ImageView) findViewById(R.id.img);
        mTitle = (TextView) findViewById(R.id.title_tv);
        mTel = (TextView) findViewById(R.id.tel_tv);
        mTel.setOnClickListener(this);
        mAddress = (TextView) findViewById(R.id.address_tv);

        mBack = (TextView) findViewById(R.id.back);

        mBack.setOnClickListener(this);

        mDynamic = (RelativeLayout) findViewById(R.id.dynamic_rl);

        mDynamic.setOnClickListener(this);
        dynamicView = findViewById(R.id.dynamic_view);

        mComment = (RelativeLayout) findViewById(R.id.comment_rl);

        mComment.setOnClickListener(this);
        commentView = findViewById(R.id.comment_view);

        mChain = (LinearLayout) findViewById(R.id.chain_rl);

        mChain.setOnClickListener(this);
        chainView = findViewById(R.id.chain_view);

        commentImg = (ImageView) findViewById(R.id.comment_img);
        commentImg.setOnClickListener(this);

        mLv = (ListView) findViewById(R.id.lv);
    }

    @Override
    public void onClick(View v) {
        // Every branch except default first checks the network and only shows a toast when it is
        // down, so even Back and tab switching do nothing offline.
        switch (v.getId()) {
            case R.id.back:
                if (!MyUtil.checkNet(mActivity)) {
                    makeToast("网络不给力，请检查网络");
                } else {
                    finish();
                }
                break;
            case R.id.comment_img:
                if (!MyUtil.checkNet(mActivity)) {
                    makeToast("网络不给力，请检查网络");
                } else {
                    // Sate "0" makes the comment screen post through its last branch and answer
                    // with result code 1, which onActivityResult turns into a reload; request code
                    // 0 matches REQUEST_CODE.
                    Intent intent = new Intent(mActivity, YellowDetailsCommentActivity.class);
                    Bundle b = new Bundle();
                    intent.putExtras(b);
                    intent.putExtra("id", id);
                    intent.putExtra("sate", "0");
                    startActivityForResult(intent, 0);
                }
                break;
            case R.id.tel_tv:
                if (!MyUtil.checkNet(mActivity)) {
                    makeToast("网络不给力，请检查网络");
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
                    builder.setTitle("拨打电话");
                    // The dialog shows whatever mTel displays, which may be the no-phone
                    // placeholder; the real number is read from yellowBean only when the user
                    // confirms.
                    builder.setMessage(mTel.getText().toString());
                    builder.setPositiveButton("拨打",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(
                                        DialogInterface dialog, int which) {
                                    // Covers the store record not having arrived yet and an empty
                                    // number; in either case a toast replaces the call.
                                    if (yellowBean != null && yellowBean.getTelno() != null && yellowBean.getTelno().length() > 0) {
                                        // ACTION_CALL places the call directly instead of opening
                                        // the dialer.
                                        Intent callIntent = new Intent(
                                                Intent.ACTION_CALL,
                                                Uri.parse("tel:" + yellowBean.getTelno()));
                                        mActivity
                                                .startActivity(callIntent);
                                        overridePendingTransition(
                                                R.anim.zoomin,
                                                R.anim.zoomout);
                                    } else {
                                        makeToast("该店家没有添加号码");
                                    }
                                }

                            });
                    builder.setNegativeButton("取消",
                            new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(
                                        DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                    AlertDialog dia = builder.create();
                    dia.show();
                }
                break;
            case R.id.dynamic_rl:
                if (!MyUtil.checkNet(mActivity)) {
                    makeToast("网络不给力，请检查网络");
                } else {
                    // All three tabs follow one pattern: the chosen tab's underline takes the app
                    // color from YidongApplication, the other two turn gray, and the list switches
                    // to that tab's adapter without reloading data.
                    dynamicView.setBackgroundColor(Color.parseColor(YidongApplication.App.getColor()));
                    commentView.setBackgroundColor(Color.parseColor("#cccccc"));
                    chainView.setBackgroundColor(Color.parseColor("#cccccc"));
                    mLv.setAdapter(newAdapter);

                }
                break;
            case R.id.chain_rl:
                if (!MyUtil.checkNet(mActivity)) {
                    makeToast("网络不给力，请检查网络");
                } else {
                    chainView.setBackgroundColor(Color.parseColor(YidongApplication.App.getColor()));
                    commentView.setBackgroundColor(Color.parseColor("#cccccc"));
                    dynamicView.setBackgroundColor(Color.parseColor("#cccccc"));
                    mLv.setAdapter(linkAdapter);

                }
                break;
            case R.id.comment_rl:
                if (!MyUtil.checkNet(mActivity)) {
                    makeToast("网络不给力，请检查网络");
                } else {
                    commentView.setBackgroundColor(Color.parseColor(YidongApplication.App.getColor()));
                    dynamicView.setBackgroundColor(Color.parseColor("#cccccc"));
                    chainView.setBackgroundColor(Color.parseColor("#cccccc"));
                    mLv.setAdapter(yellowAdapter);

                }
                break;
            default:
                break;
        }
    }

    @Override
    public void myHandleMessage(Message msg) {
        super.myHandleMessage(msg);
        Bundle data = msg.getData();
        String content = data.getString("msg");
        // An empty or missing reply only closes the progress indicator, whichever request it
        // belongs to.
        if (content == null || content.equals("")) {
            closeProgress();
        } else {
            switch (msg.what) {
                case 40:
                    try {
                        closeProgress();
                        JSONObject obj = new JSONObject(content);
                        if (obj.has("company")) {
                            JSONObject companyObj = obj
                                    .getJSONObject("company");
                            // The parsed record replaces yellowBean; when a map array is present
                            // it is parsed item by item into LatiLongtiBean objects and attached
                            // to it.
                            yellowBean = (ShengHuoDetailBean) new JsonObjectParse(
                                    companyObj.toString(),
                                    ShengHuoDetailBean.class).getObj();
                            if (companyObj.has("map")) {
                                JSONArray array = companyObj
                                        .getJSONArray("map");
                                ArrayList<LatiLongtiBean> longtiLatitudeArray = new ArrayList<LatiLongtiBean>();
                                // Order is kept, so an array of two items yields a two-element
                                // list in the same order.
                                for (int i = 0; i < array.length(); i++) {
                                    JSONObject itemObj = array.getJSONObject(i);
                                    LatiLongtiBean bean = (LatiLongtiBean) new JsonObjectParse(
                                            itemObj.toString(),
                                            LatiLongtiBean.class).getObj();
                                    longtiLatitudeArray.add(bean);
                                }
                                yellowBean
                                        .setLatiLongtiBeans(longtiLatitudeArray);
                            }
                            if (yellowBean != null && !yellowBean.equals("")) {
                                // An empty image URL hides the image view; otherwise the async
                                // loader fetches the image into mImg.
                                if (yellowBean.getImgurl().equals("")
                                        && yellowBean.getImgurl().length() <= 0) {
                                    mImg.setVisibility(View.GONE);
                                } else {
                                    YidongApplication.AsyncImageLoader.ShowView(
                                            yellowBean.getImgurl(), mImg);
                                }
                                mTitle.setText(yellowBean.getTitle());
                                // Empty phone and address strings are shown as placeholder text
                                // instead of being left blank.
                                if (!yellowBean.getTelno().equals("")) {
                                    mTel.setText(yellowBean.getTelno());
                                } else {
                                    mTel.setText("暂无电话");
                                }
                                if (!yellowBean.getAddress().equals("")) {
                                    mAddress.setText(yellowBean.getAddress());
                                } else {
                                    mAddress.setText("暂无地址");
                                }
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 6:
                    try {
                        // Clearing all three lists first makes a reload from onActivityResult
                        // replace the previous entries instead of appending duplicates. Each
                        // section is then filled and notified in turn, and a missing key leaves
                        // its list empty.
                        newAdapter.mDatas.clear();
                        yellowAdapter.mDatas.clear();
                        linkAdapter.mDatas.clear();
                        JSONObject job = new JSONObject(content);
                        if (job.has("news")) {
                            JSONArray array = job.getJSONArray("news");
                            for (int i = 0; i < array.length(); i++) {
                                JSONObject object = array.getJSONObject(i);
                                NewsListBean bean = (NewsListBean) new JsonObjectParse(
                                        object.toString(), NewsListBean.class)
                                        .getObj();
                                newAdapter.mDatas.add(bean);
                            }
                        }
                        newAdapter.notifyDataSetChanged();

                        if (job.has("review")) {
                            JSONArray array = job.getJSONArray("review");
                            for (int i = 0; i < array.length(); i++) {
                                JSONObject Object = array.getJSONObject(i);
                                YellowCommentBean bean = (YellowCommentBean) new JsonObjectParse(
                                        Object.toString(),
                                        YellowCommentBean.class).getObj();
                                yellowAdapter.mDatas.add(bean);
                            }
                        }
                        yellowAdapter.notifyDataSetChanged();

                        // The links tab is shown when the link array has entries and hidden when
                        // the key is absent; an empty array leaves its visibility unchanged.
                        if (job.has("link")) {
                            JSONArray array = job.getJSONArray("link");
                            if (array.length() > 0) {
                                mChain.setVisibility(View.VISIBLE);
                            }
                            for (int i = 0; i < array.length(); i++) {
                                JSONObject Object = array.getJSONObject(i);
                                YellowLinkBean bean = (YellowLinkBean) new JsonObjectParse(
                                        Object.toString(), YellowLinkBean.class)
                                        .getObj();
                                linkAdapter.mDatas.add(bean);
                            }
                        } else {
                            mChain.setVisibility(View.GONE);
                        }
                        linkAdapter.notifyDataSetChanged();
                    } catch (Exception e) {

                    }
                    break;
                case 15:
                    // Handles a like reply. State "0" with Message "OK" shows the +1 toast, and
                    // State "107" with "Record Is Exist" says the item was already liked. Any
                    // other pair shows nothing, and the progress indicator is closed either way.
                    try {
                        JSONObject obj = new JSONObject(content);
                        String state = "", message = "";

                        if (obj.has("State")) {
                            state = obj.getString("State");
                        }
                        if (obj.has("Message")) {
                            message = obj.getString("Message");
                        }
                        if (state.equals("0") && message.equals("OK")) {
                            makeToast("赞+1");
                        } else if (state.equals("107")
                                && message.equals("Record Is Exist")) {
                            makeToast("已点赞过..");
                        }
                        closeProgress();
                    } catch (JSONException e) {
                        e.printStackTrace();
                        closeProgress();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected int getTitleType() {
        return 0;
    }

    @Override
    protected int getTitleLayout() {
        return 0;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_yellow_details;
    }

    /**
     * Must match the request code passed to startActivityForResult in the comment_img branch.
     */
    private static final int REQUEST_CODE = 0;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 1 is what the comment screen sets after a successful code-15 post; any other
        // result, including Back, which finishes without a result, leaves the lists as they are.
        if (requestCode == REQUEST_CODE && resultCode == 1) {
            HttpInterface.getStoreExtinfo(mActivity, mHandler, 1, 6, id);
        }
    }
}
