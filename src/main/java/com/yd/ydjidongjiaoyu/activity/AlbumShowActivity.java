/*
 * Shows one album image with its title and the comments posted on it, and lets the user post a new
 * comment or share the item. onCreate reads the image URL, title and two ids from the intent
 * extras, shows the image and requests the album detail, whose reply is handled under code 1. That
 * branch parses the reply into currentBean, and its ids drive the comment request, whose reply is
 * handled under code 24. Posting a comment is answered under code 15; a success there sets
 * isDianPin and reloads the comments, so that the code 24 branch can confirm the post and clear
 * the input.
 */
package com.yd.ydjidongjiaoyu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elfin.jsonparse.JsonObjectParse;
import com.yd.ydjidongjiaoyu.R;
import com.yd.ydjidongjiaoyu.beans.AlbumDetailBean;
import com.yd.ydjidongjiaoyu.beans.CommentBean;
import com.yd.ydjidongjiaoyu.beans.CustomerNavigationBean;
import com.yd.ydjidongjiaoyu.http.HttpInterface;
import com.yd.ydjidongjiaoyu.model.BaseActivity;
import com.yd.ydjidongjiaoyu.model.YidongApplication;
import com.yd.ydjidongjiaoyu.tools.MyUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AlbumShowActivity extends BaseActivity implements View.OnClickListener {
    private TextView img_title;
    private ImageView img,share, comment_btn;
    int currentPage = 0;
    private String id;
    /**
     * Set after a successful post so that the next non-empty comment reply shows the success toast
     * and clears the input; it is reset there.
     */
    boolean isDianPin = false;
    private AlbumShowActivity mActivity;
    private String imgurl,title;
    private String eventid;
    private String infoid_N;
    private String userName;
    ArrayList<CommentBean> commentList = new ArrayList<CommentBean>();
    ArrayList<CustomerNavigationBean> navigationDatas = new ArrayList<CustomerNavigationBean>();
    /**
     * Null until the detail reply arrives; the comment button does nothing while it is null, and
     * both comment requests read its bid_N and id_N.
     */
    private AlbumDetailBean currentBean;
    private Button commentLabel;
    private LinearLayout commentLay;
    private EditText contentEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        // getExtras() must be non-null, so the starting intent has to carry imgurl, bid_n, title
        // and id_n.
        imgurl = getIntent().getExtras().getString("imgurl");
        eventid = getIntent().getExtras().getString("bid_n");
        title = getIntent().getExtras().getString("title");
        id=getIntent().getExtras().getString("id_n");
        img_title.setText(title);
        YidongApplication.AsyncImageLoader.ShowViews(imgurl, img);
        // Its reply is parsed in the code 1 branch of myHandleMessage, which fills currentBean.
        HttpInterface.getAlbumDetail(mActivity, mHandler, 1, 1, YidongApplication.App.getUid(),eventid, id);
    }


    @Override
    protected void myHandleMessage(Message msg) {
        super.myHandleMessage(msg);
        // Each reply carries its text under the key msg; when that text equals the empty string it
        // is toasted, the progress is closed and no case below runs.
        String content = msg.getData().getString("msg");
        if (content != null && content.equals("")) {
            makeToast(content);
            closeProgress();
        } else {
            switch (msg.what) {
                case 1:
                    closeProgress();
                    try {
                        JSONObject json = new JSONObject(content);
                        currentBean = ((AlbumDetailBean) new JsonObjectParse(json.toString(), AlbumDetailBean.class).getObj());
                        // Chains the first comment load from the parsed detail, selected by its
                        // bid_N and id_N; the reply is handled under code 24.
                        HttpInterface.getComments(mActivity, mHandler, 1, 24, "", currentBean.getBid_N(), currentBean.getId_N(), currentPage, 10, "");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 15:
                    try {
                        JSONObject obj = new JSONObject(content);
                        String state = "", message = "";
                        if (obj.has("State")) {
                            state = obj.getString("State");
                        }
                        if (obj.has("Message")) {
                            message = obj.getString("Message");
                        }
                        // A post succeeds only when State is 0 and Message is OK; a missing key
                        // leaves its value empty, so the post counts as failed.
                        if (state.equals("0") && message.equals("OK")) {
                            isDianPin = true;
                            // Reloads the comments with 1000000000 in place of the 10 used in the
                            // first load.
                            HttpInterface.getComments(mActivity, mHandler, 1, 24, "", currentBean.getBid_N(), currentBean.getId_N(), currentPage, 1000000000, "");
                        } else {
                            makeToast("评论失败!");
                        }
                        closeProgress();
                    } catch (JSONException e) {
                        e.printStackTrace();
                        makeToast("网络不给力，请检查网络!");
                        closeProgress();
                    }
                    break;
                case 24:
                    closeProgress();
                    try {
                        JSONArray array = new JSONArray(content);
                        // An empty array hides the label and the list but leaves earlier
                        // commentList entries and rows in place, and it leaves isDianPin set.
                        if (array.length() > 0) {
                            // Both the beans and the row views are cleared before rebuilding, so a
                            // reload replaces the rows instead of appending to them.
                            commentList.clear();
                            commentLay.removeAllViews();
                            for (int i = 0; i < array.length(); i++) {
                                JSONObject obj = array.getJSONObject(i);
                                CommentBean bean = ((CommentBean) new JsonObjectParse(obj.toString(), CommentBean.class).getObj());
                                commentList.add(bean);
                            }
                            commentLabel.setVisibility(View.VISIBLE);
                            commentLabel.setText("点评");
                            commentLay.setVisibility(View.VISIBLE);
                            // Seeing the flag here means this reload followed a successful post.
                            if (isDianPin) {
                                makeToast("评论成功!");
                                contentEdit.setText("");
                                isDianPin = false;
                            }
                            // Rows are rebuilt from the whole refreshed list; at most six views
                            // are attached.
                            generateDynamicCommentLayout(commentList);
                        } else {
                            commentLabel.setVisibility(View.GONE);
                            commentLay.setVisibility(View.GONE);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        makeToast("网络不给力，请检查网络!");
                        closeProgress();
                    }
                    break;
                case R.id.share:
                    // Handled only if a message whose what equals the share view id arrives; the
                    // index share is requested only when a style bean exists and the network is
                    // up.
                    if (MyUtil.checkNet(mActivity)) {
                        if (YidongApplication.App.getStyleBean() != null) {
                            HttpInterface.getIndexShare(mActivity);
                        }
                    } else {
                        makeToast("网络不给力，请检查网络");
                    }
                    break;
                default:
                    break;
            }
        }
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                if (MyUtil.checkNet(mActivity)) {
                    // Leaving the screen also requires a network connection; without one, only the
                    // toast appears.
                    this.finish();
                } else {
                    makeToast("网络不给力，请检查网络");
                }
                break;
            case R.id.share:
                if (MyUtil.checkNet(mActivity)) {
                    // share is inherited; it receives 2 together with the event id and item id
                    // taken from the intent extras.
                    share(2,eventid,id);
                } else {
                    makeToast("网络不给力，请检查网络");
                }
                break;
            case R.id.comment_btn:
                if (MyUtil.checkNet(mActivity)) {
                    String content = contentEdit.getText().toString().trim();
                    // Input made only of whitespace trims to empty and is rejected.
                    if (content == null || content.length() <= 0) {
                        makeToast("请输入要评论的内容!");
                        return;
                    }
                    // Before the detail reply arrives there is no bean to comment on, so the click
                    // is ignored without a message.
                    if (currentBean == null) {
                        return;
                    }
                    infoid_N = currentBean.getId_N();
                    if (YidongApplication.App.getCurrentBean() != null) {
                        userName = YidongApplication.App.getCurrentBean().getTruename();
                        // A truename stored as the text null is replaced by the guest name 游客,
                        // which is also used when no current user bean exists.
                        if (userName != null && userName.length() > 0 && userName.equals("null")) {
                            userName = "游客";
                        }
                    } else {
                        userName = "游客";
                    }
                    showProgress();
                    // The reply is handled under code 15, which reloads the comments on success.
                    HttpInterface
                            .postComment(mActivity, mHandler, 0, 15, infoid_N, YidongApplication.App.getUid(), userName, content, "",
                                    "", "", "", "", currentBean.getBid_N(), "", "");
                } else {
                    makeToast("网络不给力，请检查网络");
                }
                break;
        }
    }

    @Override
    protected void initUI() {
        img_title = (TextView) findViewById(R.id.title);
        img = (ImageView) findViewById(R.id.img);
        TextView back = (TextView) findViewById(R.id.back);
        commentLay = (LinearLayout) findViewById(R.id.comment_lay);
        commentLabel = (Button) findViewById(R.id.comment_label);
        contentEdit = (EditText) findViewById(R.id.content_e);
        share = (ImageView) findViewById(R.id.share);
        comment_btn = (ImageView) findViewById(R.id.comment_btn);
        back.setOnClickListener(this);
        comment_btn.setOnClickListener(this);
        share.setOnClickListener(this);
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
        return R.layout.album_show;
    }

    /**
     * Inflates a row for each comment but attaches only indices 0 to 4, then a more entry at index
     * 5. For example, with 8 comments, rows 0 to 4 are added, index 5 becomes the more entry, and
     * rows 6 and 7 are inflated but never attached. With five or fewer comments, no more entry
     * appears.
     */
    public void generateDynamicCommentLayout(ArrayList<CommentBean> list) {
        for (int i = 0; i < list.size(); i++) {
            View itemView = LayoutInflater.from(this).inflate(R.layout.comment_listview_item, null);
            TextView titleTxt = (TextView) itemView.findViewById(R.id.name);
            TextView timeTxt = (TextView) itemView.findViewById(R.id.time);
            TextView contentTxt = (TextView) itemView.findViewById(R.id.content);
            ImageView lineImg = (ImageView) itemView.findViewById(R.id.line);
            CommentBean bean = list.get(i);
            titleTxt.setText(bean.getUsername());
            timeTxt.setText("(" + bean.getCreatedate_D() + ")");
            contentTxt.setText(bean.getNote());
            // The divider is hidden only on the list's last item, so with more than five comments
            // the fifth visible row keeps its divider.
            if (i == list.size() - 1) {
                lineImg.setVisibility(View.GONE);
            } else {
                lineImg.setVisibility(View.VISIBLE);
            }
            // Only the first five comments are shown; the sixth slot becomes a "more" entry
            if (i < 5) {
                commentLay.addView(itemView);
            } else if (i == 5) {
                View moreItemView = LayoutInflater.from(this).inflate(R.layout.more_item, null);
                commentLay.addView(moreItemView);
                moreItemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mActivity, NewsCommentActivity.class);
                        Bundle b = new Bundle();
                        b.putSerializable("data", navigationDatas);
                        // bean is the comment at index 5, the first one not shown as a row;
                        // nothing in this class adds to navigationDatas before it is passed on.
                        b.putSerializable("bean", bean);
                        intent.putExtras(b);
                        intent.putExtra("infoid", currentBean.getId_N());
                        startActivity(intent);
                        // Passing 0, 0 turns off the transition animation.
                        mActivity.overridePendingTransition(0, 0);
                    }
                });
            }
        }
        commentLay.invalidate();
    }

}
