/*
 * Shows one coupon's details and lets the user claim it by phone. onCreate requests the detail for
 * the coupon passed in the "bean" extra. The reply comes back through myHandleMessage as what 1,
 * which parses it into currentBean and fills the title, date, HTML body, picture and validity
 * range. The claim icon opens a popup that collects a name and a mobile number; its confirm button
 * sends a request answered as what 32, whose Message field picks the toast. currentBean is shared
 * state: the popup's confirm reads its id, so a claim depends on the detail reply having been
 * handled first.
 */
package com.yd.ydjidongjiaoyu.activity;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import com.elfin.jsonparse.JsonObjectParse;
import com.yd.ydjidongjiaoyu.beans.CouponDetailBean;
import com.yd.ydjidongjiaoyu.beans.CouponListBean;
import com.yd.ydjidongjiaoyu.http.HttpInterface;
import com.yd.ydjidongjiaoyu.model.BaseActivity;
import com.yd.ydjidongjiaoyu.model.YidongApplication;
import com.yd.ydjidongjiaoyu.tools.AsyncImageLoader;
import com.yd.ydjidongjiaoyu.tools.MyUtil;
import com.yd.ydjidongjiaoyu.widget.MyImageGetter;

import org.json.JSONException;
import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

public class CouponDetailActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Coupon picked on the list screen, read from the "bean" extra; its bid and id choose which
     * detail to fetch.
     */
    CouponListBean couponListBean;
    TextView timeTxt;
    TextView titleSubTxt;

    WebView webView;
    WebView contentTxt;
    TextView limitTxt;
    ImageView picImg;
    TextView headTitleTv;
    ImageView backTxt;

    MyImageGetter MyImageGetter;
    /**
     * Parsed detail reply; null until message 1 is handled, and read again when a claim is
     * submitted.
     */
    CouponDetailBean currentBean;
    CouponDetailActivity mActivity;
    /**
     * Claim popup, created on first use in showphonePop and reused afterwards.
     */
    PopupWindow phonePop;
    private TextView tv_connum;
    private ImageView iv_repot;
    private Button coup_ok, coup_cancel;
    private EditText coup_phone;
    private EditText coup_name;
    View view;
    ScrollView scrollView;
    ImageView shareBtn;
    String titleName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        couponListBean = (CouponListBean) getIntent().getSerializableExtra("bean");
        showProgress();
        // Request tag 1 routes the reply to case 1 of myHandleMessage, which also closes the
        // progress shown just above.
        HttpInterface.getCouponDetail(this, mHandler, 1, 1, YidongApplication.App.getUid(), couponListBean.getBid_N(),
                couponListBean.getId_N());

    }

    @Override
    protected void initUI() {
        iv_repot = (ImageView) findViewById(R.id.iv_repot);
        iv_repot.setOnClickListener(this);

        tv_connum = (TextView) findViewById(R.id.tv_connum);

        titleName = getIntent().getStringExtra("titleName");
        headTitleTv = (TextView) findViewById(R.id.head_title);
        headTitleTv.setText(titleName);
        picImg = (ImageView) findViewById(R.id.pic);
        titleSubTxt = (TextView) findViewById(R.id.title_sub);
        timeTxt = (TextView) findViewById(R.id.time);
        contentTxt = (WebView) findViewById(R.id.content);
        // The body WebView fits content into a single column, runs JavaScript, keeps zoom off and
        // reads text as UTF-8.
        contentTxt.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        contentTxt.getSettings().setJavaScriptEnabled(true);
        contentTxt.getSettings().setAllowFileAccess(true);
        contentTxt.getSettings().setBuiltInZoomControls(false);
        contentTxt.getSettings().setSupportZoom(false);
        contentTxt.getSettings().setDefaultTextEncodingName("utf-8");
        limitTxt = (TextView) findViewById(R.id.limit);
        backTxt = (ImageView) findViewById(R.id.left_btn);
        scrollView = (ScrollView) findViewById(R.id.scrollview);
        shareBtn = (ImageView) findViewById(R.id.share);
        backTxt.setOnClickListener(this);
        shareBtn.setOnClickListener(this);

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
        return R.layout.activity_preferential_detail;
    }

    @Override
    protected void myHandleMessage(Message msg) {
        super.myHandleMessage(msg);
        // The network layer puts the response text in the message bundle under "msg"; each case
        // below parses it.
        String content = msg.getData().getString("msg");
        if (content != null && content.equals("")) {
            makeToast(content);
            closeProgress();
            return;
        }

        switch (msg.what) {
            case 1:
                closeProgress();
                scrollView.setVisibility(View.VISIBLE);
                try {
                    JSONObject json = new JSONObject(content);
                    // The body must be a JSON object; anything else throws JSONException, caught
                    // below, which leaves the fields unfilled while the scroll view is already
                    // visible.
                    currentBean = (CouponDetailBean) new JsonObjectParse(json.toString(), CouponDetailBean.class)
                            .getObj();

                    titleSubTxt.setText(currentBean.getTitle());
                    timeTxt.setText(currentBean.getCreatedate_D());


                    // The HTML body is parsed with jsoup to find an embedded iframe; Elements.attr
                    // returns the src of the first iframe that has one, or an empty string when
                    // none does.
                    Document doc = Jsoup.parse(currentBean.getContent());
                    Log.w("xxxx", doc.html());

                    Document d = Jsoup.parse(doc.html());
                    Log.w("bu", d.toString());

                    Log.w("buhao", d.getElementsByTag("iframe").attr("src"));

                    Document contentDoc= Jsoup.parse(currentBean.getContent());
                    Log.w("xxxx", contentDoc.html());

                    Document dom=Jsoup.parse(contentDoc.html());
                    dom.removeAttr("iframe");

                    // 内容中含有iframe时用webView加载其地址
                    if (webView != null && !d.getElementsByTag("iframe").attr("src").isEmpty())
                    {
                        // Runs only when the body holds an iframe src and the webView field is
                        // set; that address is then opened in it with zoom and DOM storage on.
                        webView.setVisibility(View.VISIBLE);
                        webView.setBackgroundColor(-1); // 设置背景色
                        webView.getSettings().setDefaultTextEncodingName("UTF-8");
                        webView.getSettings().supportMultipleWindows();
                        webView.getSettings().setJavaScriptEnabled(true);
                        // 设置支持缩放
                        webView.getSettings().setBuiltInZoomControls(true);
                        webView.getSettings().setSupportZoom(true);

                        webView.getSettings().setDomStorageEnabled(true);
                        // Application cache is capped at 1024*1024*8 = 8,388,608 bytes and kept
                        // under the app's cache directory.
                        webView.getSettings()
                                .setAppCacheMaxSize(1024 * 1024 * 8);
                        // 缓存文件最大值
                        String appCachePath = getApplicationContext()
                                .getCacheDir().getAbsolutePath();
                        webView.getSettings().setAppCachePath(appCachePath);
                        webView.getSettings().setAllowFileAccess(true);
                        webView.getSettings().setAppCacheEnabled(true);
                        webView.loadUrl(d.getElementsByTag("iframe").attr("src"));

                    }


                    // The full body, iframe included, is still rendered in contentTxt; with a null
                    // base URL, relative links and images in it have no page address to resolve
                    // against.
                    contentTxt.loadDataWithBaseURL(null, currentBean.getContent(), "text/html", "utf-8", null);
                    // The picture is loaded only for a non-empty URL; otherwise picImg keeps
                    // whatever the layout gives it.
                    if (currentBean.getImgurl() != null && currentBean.getImgurl().length() > 0)
                        AsyncImageLoader.ShowView(currentBean.getImgurl(), picImg);
                    // Shows the range as start~end, e.g. dates A and B give "有效期限： A~B".
                    limitTxt.setText("有效期限： " + currentBean.getStarttime_D() + "~" + currentBean.getEndtime_D());
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                break;
            case 32:
                closeProgress();
                try
                {
                    JSONObject replyJson = new JSONObject(content);
                    // Server replies map to toasts: "OK" means the SMS went out, "Record Is Exist"
                    // means this user already claimed the coupon, and any other value reports a
                    // busy server; a reply without Message shows no toast.
                    if (replyJson.has("Message"))
                    {

                        String result = replyJson.get("Message").toString();
                        if (result.equals("OK")) {
                            makeToast("短信已经发送");
                        } else if (result.equals("Record Is Exist")) {
                            makeToast("你已获取过该优惠卷！");

                        } else {
                            makeToast("服务器繁忙");
                        }
                    }
                    // The popup closes after any reply that parses, but a JSONException jumps past
                    // this line and leaves it open.
                    phonePop.dismiss();

                } catch (JSONException e)
                {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId())
        {
            // Back and share act only when MyUtil.checkNet reports a connection; offline they just
            // show a toast.
            case R.id.left_btn:
                if (!MyUtil.checkNet(mActivity)) {
                    makeToast("网络不给力，请检查网络");
                } else {
                    finish();
                }
                break;
            case R.id.share:
                if (!MyUtil.checkNet(mActivity))
                {
                    makeToast("网络不给力，请检查网络");
                }
                else
                {
                    String shareMsg;
                    // Shares the download link from the app style settings when they are loaded,
                    // else the bundled share text.
                    if (YidongApplication.App.getStyleBean() != null) {
                        shareMsg = "APP下载地址:" + YidongApplication.App.getStyleBean().getWxurl();
                    } else {
                        shareMsg = mActivity.getResources().getString(R.string.share_content);
                    }
                    MyUtil.share(mActivity.getResources().getString(R.string.share_title), shareMsg, mActivity);
                }
                break;

            case R.id.iv_repot:
                if (!MyUtil.checkNet(mActivity)) {
                    makeToast("网络不给力，请检查网络");
                } else {
                    // Claiming also needs a connection, checked before the popup opens.
                    showphonePop();
                }
                break;
        }
    }

    /**
     * 获取优惠券
     */
    public void showphonePop() {
        // Inflated once; later calls reuse the same view and window, and the fields and listeners
        // below are looked up and bound again on each call.
        if (phonePop == null) {
            // 获取自定义布局文件pop_poupphone.xml的视图
            view = LayoutInflater.from(this).inflate(R.layout.pop_poupphone, null);
            // 创建PopupWindow实例,宽高自适应内容
            phonePop = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                    true);
        }
        coup_name = (EditText) view.findViewById(R.id.coup_name);
        coup_phone = (EditText) view.findViewById(R.id.coupon_phone);
        // Prefills name and phone from the user bean held by the application, when there is one.
        if (YidongApplication.App.getCurrentBean() != null) {
            coup_phone.setText(YidongApplication.App.getCurrentBean().getPhone());
            coup_name.setText(YidongApplication.App.getCurrentBean().getTruename());
        }
        coup_ok = (Button) view.findViewById(R.id.coup_ok);
        // Both buttons take the app theme colour; Color.parseColor throws IllegalArgumentException
        // if that string is not a colour it can parse.
        coup_ok.setBackgroundColor(Color.parseColor(YidongApplication.App.getColor()));
        coup_cancel = (Button) view.findViewById(R.id.coup_cancel);
        coup_cancel.setBackgroundColor(Color.parseColor(YidongApplication.App.getColor()));
        coup_ok.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                String tel = coup_phone.getText().toString();
                String name = coup_name.getText().toString();
                // A blank name is sent as "游客 ", trailing space included.
                if (name == null || name.length() < 1) {
                    name = "游客 ";
                }
                // Only numbers MyUtil.isMobileNO accepts are sent; request tag 32 routes the reply
                // to case 32, and the coupon id comes from currentBean.
                if (MyUtil.isMobileNO(tel)) {
                    HttpInterface.getCoupon(mActivity, mHandler, 0, 32, YidongApplication.App.getUid(), tel, name,
                            currentBean.getId_N(), "");
                } else {
                    makeToast("请输入有效的手机号码");
                }
            }
        });
        coup_cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                phonePop.dismiss();
            }
        });
        phonePop.setFocusable(true);
        phonePop.setOutsideTouchable(true);
        // 设置popWindow的显示和消失动画
        phonePop.setAnimationStyle(R.style.mypopwindow_anim_style);
        // The popup is centred over the window with no offset, and update then applies the
        // settings above to the shown window.
        phonePop.showAtLocation(view, Gravity.CENTER, 0, 0);

        phonePop.update();
    }

    /**
     * Html.ImageGetter that fetches each image URL synchronously through the application's loader
     * and sizes the drawable to the bitmap's own width and height; any exception makes it return
     * null.
     */
    final Html.ImageGetter imageGetter = new Html.ImageGetter() {
        @Override
        public Drawable getDrawable(String source) {
            Drawable drawable = null;
            try {
                Bitmap bitmap = YidongApplication.AsyncImageLoader.loadImageFromUrl(source);
                drawable = new BitmapDrawable(bitmap);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            return drawable;
        }

    };
}
