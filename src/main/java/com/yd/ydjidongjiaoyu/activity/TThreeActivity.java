/*
 * Shows the album list for one navigation category, chosen from a horizontal strip of categories.
 * initUI reads the title, the navigation list and the current entry from the intent, binds the
 * category grid and widens it to fit every item in a single row. onCreate then requests page 1 of
 * albums, 10 per page, through ThreeAlbumAdapter. myHandleMessage parses a what==1 JSON array into
 * the adapter's mDatas, and processGenerateView rebuilds mainView as rows of three equal-width
 * album cells. Tapping a cell stores the whole list on the application object and opens
 * AlbumDetailActivity with that album's id.
 */
package com.yd.ydjidongjiaoyu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.elfin.jsonparse.JsonObjectParse;
import com.yd.ydjidongjiaoyu.R;
import com.yd.ydjidongjiaoyu.adapter.NavigationGridAdapter;
import com.yd.ydjidongjiaoyu.beans.AlbumBean;
import com.yd.ydjidongjiaoyu.beans.CustomerNavigationBean;
import com.yd.ydjidongjiaoyu.model.BaseActivity;
import com.yd.ydjidongjiaoyu.model.YidongApplication;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TThreeActivity extends BaseActivity implements View.OnClickListener {
    TextView backBtn;
    GridView gd;
    LinearLayout mainView;
    TThreeActivity mActivity;
    /**
     * Replaced in initUI by the "data" intent extra; the initial empty list is not kept.
     */
    ArrayList<CustomerNavigationBean> navigationDatas=new ArrayList<>();
    TextView headTitleTv;
    String titleName;
    /**
     * Comes from the "currentNavigaiton" extra, or falls back to the first navigation entry when
     * that extra is absent.
     */
    CustomerNavigationBean currentNavigaiton;
    ListView mListView;
    ThreeAlbumAdapter mAdapter;
    /**
     * Page number sent with the album request; this class only ever sends 1.
     */
    int currentPage=1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The calls after this line use mListView and currentNavigaiton, which initUI assigns.
        super.onCreate(savedInstanceState);
        mAdapter=new ThreeAlbumAdapter(this);
        showProgress();
        // Arguments are user id, category id, page, page size 10 and region; the progress shown
        // just before is closed in myHandleMessage.
        mAdapter.getAlbumList(YidongApplication.App.getUid(),currentNavigaiton.getId_N(),currentPage,10,YidongApplication.App.getRegion());
        mListView.setAdapter(mAdapter);
        scrollView=(HorizontalScrollView)findViewById(R.id.title_lay);
        // Selects the first entry if none was chosen, otherwise records the index of the clicked
        // entry in Which; if several are flagged clicked, the last one wins.
        if(currentNavigaiton==null){
            currentNavigaiton=navigationDatas.get(0);
            navigationDatas.get(0).setClicked(true);
        }else{
            for(int i=0;i<navigationDatas.size();i++){
                if(navigationDatas.get(i).isClicked()){
                    Which=i;
                }
            }
        }
        // Fires on any focus change in the window and scrolls the strip to a fixed 60 px per
        // entry, e.g. Which=2 scrolls to x=120.
        scrollView.getViewTreeObserver().addOnGlobalFocusChangeListener(new ViewTreeObserver.OnGlobalFocusChangeListener() {

            @Override
            public void onGlobalFocusChanged(View oldFocus, View newFocus) {
                scrollView.smoothScrollTo(Which*60, 0);

            }
        });
    }
    LinearLayout horizontalLay;
    private HorizontalScrollView scrollView;
    /**
     * Closes this screen directly, without the LoadingActivity call that onClick makes.
     */
    public void back(View view) {
        finish();
    }

    @Override
    public void onClick(View v) {
        // The back TextView reaches here through setOnClickListener(this) in initUI.
        switch (v.getId()){
            case R.id.back:
                LoadingActivity.getIndex(mActivity);
                break;
        }
    }

    @Override
    protected void initUI() {
        mActivity=TThreeActivity.this;
        Intent intent=getIntent();
        Bundle b=intent.getExtras();
        titleName=b.getString("name");
        // Both extras are cast without a check, so an extra of another type throws
        // ClassCastException.
        navigationDatas=(ArrayList<CustomerNavigationBean>)getIntent().getSerializableExtra("data");
        currentNavigaiton=(CustomerNavigationBean)getIntent().getSerializableExtra("currentNavigaiton");
        // With no current entry passed, the first one is selected and flagged clicked; an empty
        // navigation list throws IndexOutOfBoundsException here.
        if(currentNavigaiton==null){
            currentNavigaiton=navigationDatas.get(0);
            navigationDatas.get(0).setClicked(true);
        }
        backBtn=(TextView) findViewById(R.id.back);
        backBtn.setOnClickListener(this);
        mainView=(LinearLayout)findViewById(R.id.main_view);
        gd=(GridView) findViewById(R.id.gd);
        headTitleTv=(TextView) findViewById(R.id.head_title);
        headTitleTv.setText(titleName);
        mListView=(ListView) findViewById(R.id.listview);
        // The grid adapter shares this activity's mHandler, the title and the same navigationDatas
        // list whose clicked flags onCreate reads.
        NavigationGridAdapter ngd=new NavigationGridAdapter(mHandler,this,navigationDatas,titleName);
        gd.setAdapter(ngd);
        // Must follow setAdapter, because the width calculation reads the adapter back from the
        // grid and returns early if it is null.
        setListViewWidthBasedOnChildren(gd);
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
        // Every id looked up in this class (back, main_view, gd, head_title, listview, title_lay)
        // must exist in this layout, or findViewById returns null and the next call on it fails.
        return R.layout.activity_album;
    }
    /**
     * Index of the clicked navigation entry, used only for the scroll offset.
     */
    int Which=0;
    @Override
    protected void myHandleMessage(Message msg) {
        super.myHandleMessage(msg);
        String content=msg.getData().getString("msg");
        // An empty, non-null message string shows a toast and closes the progress; any other
        // content, including null, goes to the switch on msg.what.
        if(content!=null&&content.equals("")){
            makeToast(content);
            closeProgress();
        }else {
            switch (msg.what) {
                case 1:
                    // Progress is closed before parsing, so a JSONException below leaves no
                    // spinner behind; the error is only printed.
                    closeProgress();
                    try {
                        JSONArray jsonArray = new JSONArray(content);
                        if (jsonArray.length() > 0) {
                            // Clearing first makes each non-empty response replace the list rather
                            // than append to it; an empty array keeps the old list and shows a
                            // no-data toast.
                            mAdapter.mDatas.clear();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject json = jsonArray.getJSONObject(i);
                                // Each array element is turned back into a string and mapped onto
                                // AlbumBean by JsonObjectParse.
                                JsonObjectParse parse = new JsonObjectParse(json.toString(), AlbumBean.class);
                                AlbumBean bean = (AlbumBean) parse.getObj();
                                mAdapter.mDatas.add(bean);
                            }
                            processGenerateView();
                        } else {
                            makeToast("暂无图册列表数据!");
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    }
    /**
     * Row layout state written by processGenerateView; leftNum is only reassigned when the count
     * is not a multiple of 3.
     */
    int rows=0;
    int leftNum=0;
    boolean isLeft=false;
    public void processGenerateView() {
        Log.i("chen", "size: =====" + mAdapter.mDatas.size());
        // Rounds the row count up: 7 albums gives 7%3=1, so rows=3, leftNum=1, isLeft=true; 6
        // albums gives rows=2, isLeft=false.
        if(mAdapter.mDatas.size()%3==0){
            rows=mAdapter.mDatas.size()/3;
            Log.i("chen","0000000000000000000");
            isLeft=false;
        }else{
            rows=(mAdapter.mDatas.size()/3)+1;
            leftNum=(mAdapter.mDatas.size()%3);
            Log.i("chen","11111111111111111111111111");
            isLeft=true;
        }
        // Clears earlier rows so a repeated response does not stack a second grid under the first.
        mainView.removeAllViews();
        int n=0;
        // Up to three albums fit in one row; here n always equals i.
        if(mAdapter.mDatas.size()<=3){
            LinearLayout layitem = new LinearLayout(mActivity);
            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.FILL_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            param.setMargins(5, 0, 5, 0);
            layitem.setLayoutParams(param);
            layitem.setOrientation(LinearLayout.HORIZONTAL);
            for(int i=0;i<mAdapter.mDatas.size();i++){
                final AlbumBean bean = mAdapter.mDatas.get(n);
                n++;
                View view = LayoutInflater.from(mActivity).inflate(R.layout.album_item,null);
                // Width 0 with weight 1 gives each cell an equal share of the row, so 2 albums
                // split it in half and a single album fills it.
                LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams(0,LinearLayout.LayoutParams.WRAP_CONTENT,1);
                view.setLayoutParams(layoutParams);
                ImageView img = (ImageView)view.findViewById(R.id.lay1_img);
                img.setScaleType(ImageView.ScaleType.FIT_XY);
                TextView txt = (TextView)view.findViewById(R.id.lay1_txt);
                txt.setBackgroundColor(mActivity.getResources().getColor(R.color.grey));
                txt.setText(bean.getTitle());
                txt.setTextColor(mActivity.getResources().getColor(R.color.white));
                // The image is loaded asynchronously only for a non-empty URL; otherwise the
                // layout's own image stays.
                if(bean.getImgurl()!=null&&bean.getImgurl().length()>0){
                    YidongApplication.AsyncImageLoader.ShowView(bean.getImgurl(), img);
                }
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The full current list goes on the application object; the intent itself
                        // carries only the tapped album's id.
                        YidongApplication.App.setAlbumList(mAdapter.mDatas);
                        Intent intent = new Intent(mActivity, AlbumDetailActivity.class);
                        intent.putExtra("id", bean.getId_N());
                        mActivity.startActivity(intent);
                        mActivity.overridePendingTransition(R.anim.zoomin,R.anim.zoomout);
                    }
                });
                layitem.addView(view);
            }
            mainView.addView(layitem);
        }else{
            // A partial last row: the rows-1 full rows come first, then one row of leftNum cells.
            if(isLeft){
                for(int i=0;i<rows-1;i++){
                    LinearLayout layitem = new LinearLayout(mActivity);
                    LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.FILL_PARENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT);
                    param.setMargins(5, 0, 5, 0);
                    layitem.setLayoutParams(param);
                    layitem.setOrientation(LinearLayout.HORIZONTAL);
                    int j=0;
                    for(j=0;j<3;j++){
                        // n runs on across rows, so row i uses indices 3i to 3i+2.
                        final AlbumBean bean = mAdapter.mDatas.get(n);
                        n++;
                        View view = LayoutInflater.from(mActivity).inflate(R.layout.album_item,null);
                        LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams(0,LinearLayout.LayoutParams.WRAP_CONTENT,1);
                        view.setLayoutParams(layoutParams);
                        ImageView img = (ImageView)view.findViewById(R.id.lay1_img);
                        img.setScaleType(ImageView.ScaleType.FIT_XY);
                        TextView txt = (TextView)view.findViewById(R.id.lay1_txt);
                        txt.setBackgroundColor(mActivity.getResources().getColor(R.color.grey));
                        txt.setText(bean.getTitle());
                        txt.setTextColor(mActivity.getResources().getColor(R.color.white));
                        if(bean.getImgurl()!=null&&bean.getImgurl().length()>0){
                            YidongApplication.AsyncImageLoader.ShowView(bean.getImgurl(), img);
                        }
                        view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                YidongApplication.App.setAlbumList(mAdapter.mDatas);
                                Intent intent = new Intent(mActivity, AlbumDetailActivity.class);
                                intent.putExtra("id", bean.getId_N());
                                mActivity.startActivity(intent);
                                mActivity.overridePendingTransition(R.anim.zoomin,R.anim.zoomout);
                            }
                        });
                        layitem.addView(view);
                    }
                    mainView.addView(layitem);
                }
                LinearLayout layitem = new LinearLayout(mActivity);
                LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.FILL_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                param.setMargins(5, 0, 5, 0);
                layitem.setLayoutParams(param);
                layitem.setOrientation(LinearLayout.HORIZONTAL);
                int x=0;
                for(int c=1;c<=leftNum;c++){
                    // Index of the c-th leftover album; for 7 albums rows=3, so c=1 gives
                    // (3-1)*3+1-1=6, the last item.
                    x=(rows-1)*3+c-1;
                    final AlbumBean bean = mAdapter.mDatas.get(x);
                    View view = LayoutInflater.from(mActivity).inflate(R.layout.album_item,null);
                    LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams(0,LinearLayout.LayoutParams.WRAP_CONTENT,1);
                    view.setLayoutParams(layoutParams);
                    ImageView img = (ImageView)view.findViewById(R.id.lay1_img);
                    img.setScaleType(ImageView.ScaleType.FIT_XY);
                    TextView txt = (TextView)view.findViewById(R.id.lay1_txt);
                    txt.setBackgroundColor(mActivity.getResources().getColor(R.color.grey));
                    txt.setText(bean.getTitle());
                    txt.setTextColor(mActivity.getResources().getColor(R.color.white));
                    if(bean.getImgurl()!=null&&bean.getImgurl().length()>0){
                        YidongApplication.AsyncImageLoader.ShowView(bean.getImgurl(), img);
                    }
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            YidongApplication.App.setAlbumList(mAdapter.mDatas);
                            Intent intent = new Intent(mActivity, AlbumDetailActivity.class);
                            intent.putExtra("id", bean.getId_N());
                            mActivity.startActivity(intent);
                            mActivity.overridePendingTransition(R.anim.zoomin,R.anim.zoomout);
                        }
                    });
                    layitem.addView(view);
                }
                mainView.addView(layitem);


            }else{
                // Every row holds exactly three albums here, so n ends at rows*3, the list size.
                for(int i=0;i<rows;i++){
                    LinearLayout layitem = new LinearLayout(mActivity);
                    LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.FILL_PARENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT);
                    param.setMargins(5, 0, 5, 0);
                    layitem.setLayoutParams(param);
                    layitem.setOrientation(LinearLayout.HORIZONTAL);
                    int j=0;
                    for(j=0;j<3;j++){
                        final AlbumBean bean = mAdapter.mDatas.get(n);
                        n++;
                        View view = LayoutInflater.from(mActivity).inflate(R.layout.album_item,null);
                        LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams(0,LinearLayout.LayoutParams.WRAP_CONTENT,1);
                        view.setLayoutParams(layoutParams);
                        ImageView img = (ImageView)view.findViewById(R.id.lay1_img);
                        img.setScaleType(ImageView.ScaleType.FIT_XY);
                        TextView txt = (TextView)view.findViewById(R.id.lay1_txt);
                        txt.setBackgroundColor(mActivity.getResources().getColor(R.color.grey));
                        txt.setText(bean.getTitle());
                        txt.setTextColor(mActivity.getResources().getColor(R.color.white));
                        if(bean.getImgurl()!=null&&bean.getImgurl().length()>0){
                            YidongApplication.AsyncImageLoader.ShowView(bean.getImgurl(), img);
                        }
                        view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                YidongApplication.App.setAlbumList(mAdapter.mDatas);
                                Intent intent = new Intent(mActivity, AlbumDetailActivity.class);
                                intent.putExtra("id", bean.getId_N());
                                mActivity.startActivity(intent);
                                mActivity.overridePendingTransition(R.anim.zoomin,R.anim.zoomout);
                            }
                        });
                        layitem.addView(view);
                    }
                    mainView.addView(layitem);
                }
            }
        }
    }

    //动态设置GridView的宽度
    @Override
    public void setListViewWidthBasedOnChildren(GridView gridview) {
        // Assumes the grid's adapter is a NavigationGridAdapter; any other adapter type throws
        // ClassCastException.
        NavigationGridAdapter listAdapter = (NavigationGridAdapter) gridview.getAdapter();
        if (listAdapter == null) {
            return;
        }
        int totalWidth = 0;
        int len = listAdapter.getCount();
        for (int i = 0; i < len; i++) {
            // Passing null as convertView inflates a fresh view per item, and measure(0,0)
            // measures it with unspecified size to get its natural width.
            View listItem = listAdapter.getView(i, null, gridview);
            listItem.measure(0, 0);
            // Adds 20 px per item, e.g. three 80 px items give 300.
            totalWidth += listItem.getMeasuredWidth()+20;
        }

        ViewGroup.LayoutParams params = gridview.getLayoutParams();
        // Adds the grid's current measured width times (count-1) to the summed item widths; with
        // count 1 nothing is added.
        params.width = totalWidth+gridview.getMeasuredWidth()*(listAdapter.getCount()-1);
        gridview.setLayoutParams(params);
        // One column per item keeps all navigation entries on a single horizontal row inside the
        // scroll view.
        gridview.setNumColumns(listAdapter.getCount());
    }

}
