/*
 * Wraps the local home page. It holds a header with area, search, add button and weather, two
 * paged sections (image navigation and category navigation) each with its own dot row, a hot
 * products block and a scroll view. Each constructor stores the context and calls initUI, which
 * caches the child views that the other methods use. Callers fill the pagers, build dot rows with
 * setTipsImgViewGroup or setTipsImgViewGroup2, and then move the highlight with
 * setTipsCurrentState1 or 2 from their page listeners. Popups are created fresh on each show and
 * anchored to header views.
 */
package com.yd.ydjidongjiaoyu.view;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yd.ydjidongjiaoyu.activity.R;
import com.yd.ydjidongjiaoyu.widget.MyScrollView;

/**本地首页视图组件*/
public class LocalView extends RelativeLayout {
    private TextView tvArea;//显示地区
    private RelativeLayout rlAre;
	private LinearLayout serchLl;
	private ImageView comit_add;
	private TextView weatherTv;//天气温度
	private ImageView weatherImg;//天气图标
	private Context mContext;
	private RelativeLayout rlName1;
	private ViewPager mImgViewPager;//导航图标区域
	private ViewGroup imgViewGroup;//导航点
	private LinearLayout llGridDown;
    private RelativeLayout rlName2;
	private ViewPager mCatViewPager;//类目导航
	private ViewGroup imgViewGroup2;//类目导航点
	private LocalViewHotProductsView mLVHView;//热门产品
	private MyScrollView myScrollView;
	public LocalViewHotProductsView getmLVHView() {
		return mLVHView;
	}
	public LocalView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mContext=context;
		initUI();
	}
	public LocalView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext=context;
		initUI();
	}

	public LocalView(Context context) {
		super(context);
		mContext=context;
		initUI();
	}
	public void initUI(){
	    initHeadUI();
	    rlName1=(RelativeLayout)findViewById(R.id.rl_name1);
	    mImgViewPager=(ViewPager)findViewById(R.id.mImgViewPager);
	    imgViewGroup=(ViewGroup) findViewById(R.id.imgViewGroup);
	    rlName2=(RelativeLayout)findViewById(R.id.rl_name2);
	    mCatViewPager=(ViewPager)findViewById(R.id.mCatViewPager);
	    imgViewGroup2=(ViewGroup) findViewById(R.id.imgViewGroup2);
	    mLVHView=(LocalViewHotProductsView) findViewById(R.id.llhotproduct_title);
	    myScrollView=(MyScrollView)findViewById(R.id.myScrollView);
	    llGridDown=(LinearLayout) findViewById(R.id.ll_grid_down);
	}
	/**
	 * Heights and the top offset come from the last layout pass, so they read 0 before the view
	 * has been laid out.
	 */
	public int getRl_Name2Height(){
	    int	height=rlName2.getHeight();
		return height;
	}
	public int getRl_Name1Height(){
	    int	height=rlName1.getHeight();
		return height;
	}
	public int getScrollViewTop(){
		int top=myScrollView.getTop();
		return top;
	}
	/**
	 * Smoothly scrolls the scroll view back to its top; no height is changed.
	 */
	public void setScrollViewHeight(){
		myScrollView.smoothScrollTo(0, 0);
	}
	public void setMyScrollViewListener(MyScrollView.OnScrollListener onScrollListener){
		myScrollView.setOnScrollListener(onScrollListener);
	}
	private void initHeadUI(){
		rlAre=(RelativeLayout)findViewById(R.id.rl_are);
        tvArea=(TextView)findViewById(R.id.area);
        serchLl=(LinearLayout)findViewById(R.id.serch_ll);
        comit_add=(ImageView)findViewById(R.id.comit_add);
        weatherTv=(TextView)findViewById(R.id.weather_tv);
        weatherImg=(ImageView) findViewById(R.id.weather_img);
	}
	public void setWeatherText(String text) {
		weatherTv.setText(text);
	}
	public void setWeatherImg(int imageRes) {
		weatherImg.setImageResource(imageRes);
	}
    /**
     * The listener is not set on this layout itself; it goes to five child views, so it must tell
     * them apart by id. The hot products view passes it on to its title bar.
     */
    @Override
    public void setOnClickListener(OnClickListener onClickistener){
        rlAre.setOnClickListener(onClickistener);
    	serchLl.setOnClickListener(onClickistener);
    	comit_add.setOnClickListener(onClickistener);
    	mLVHView.setOnClickListener(onClickistener);
    	llGridDown.setOnClickListener(onClickistener);
    }
    public void setAreaText(String region){
    	tvArea.setText(region);
    }
	public void setImgViewPagerAdapter(PagerAdapter mPagerAdapter) {
		mImgViewPager.setAdapter(mPagerAdapter);
	}
	public void setImgViewPagerOnPageChangeListener(ViewPager.OnPageChangeListener onPageChangeListener){
		mImgViewPager.setOnPageChangeListener(onPageChangeListener);
	}
	/**
	 * Clears the first dot row and adds one dot per page, the first with dian1 and the rest with
	 * dian2, so 3 gives dian1, dian2, dian2. A count of zero hides the row, and other counts leave
	 * its visibility as it is.
	 */
	public void setTipsImgViewGroup(int numbers) {
		imgViewGroup.removeAllViews();
		if(numbers==0){
			imgViewGroup.setVisibility(View.GONE);
		}
		ImageView[] imgs=new ImageView[numbers];
		for (int i = 0; i < numbers; i++) {
			ImageView img=new ImageView(mContext);
			LayoutParams layoutParams=new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
			img.setLayoutParams(layoutParams);
			img.setPadding(1, 10, 10, 0);
			imgs[i]=img;
			if(i==0){
				 imgs[i].setImageDrawable(getResources().getDrawable(R.drawable.dian1));
			}else{
				 imgs[i].setImageDrawable(getResources().getDrawable(R.drawable.dian2));
			}
			
			imgViewGroup.addView(img);
		}
	}
	public void setViePager1Visi(boolean isVisiable){
		if(isVisiable){
			rlName1.setVisibility(View.VISIBLE);
		}else{
			rlName1.setVisibility(View.GONE);
		}
	}
	/**
	 * Highlights the dot at position and resets all the others; with 4 dots, position 2 lights the
	 * third. A position outside the row leaves every dot off. Each child must be an ImageView, as
	 * setTipsImgViewGroup builds them.
	 */
	public void setTipsCurrentState1(int position){
		for (int i = 0; i < imgViewGroup.getChildCount(); i++) {
			ImageView img=(ImageView) imgViewGroup.getChildAt(i);
			if(i==position){
				img.setImageDrawable(getResources().getDrawable(R.drawable.dian1));
			}else{
				img.setImageDrawable(getResources().getDrawable(R.drawable.dian2));
			}
		}
	}
	public void setRlName2Visiable(boolean isVisiable){
		if (isVisiable) {
			rlName2.setVisibility(View.VISIBLE);
		} else {
			rlName2.setVisibility(View.GONE);
		}
	}
	/**
	 * Same highlight rule, applied to the category dot row built by setTipsImgViewGroup2.
	 */
	public void setTipsCurrentState2(int position){
		for (int i = 0; i < imgViewGroup2.getChildCount(); i++) {
			ImageView img=(ImageView) imgViewGroup2.getChildAt(i);
			if(i==position){
				img.setImageDrawable(getResources().getDrawable(R.drawable.dian1));
			}else{
				img.setImageDrawable(getResources().getDrawable(R.drawable.dian2));
			}
		}
	}
	public void setMCatViewPagerAdapter(PagerAdapter baseAdapter){
		mCatViewPager.setAdapter(baseAdapter);
	}
	public void setMCatViewPagerOnPageChangeListene(ViewPager.OnPageChangeListener onPageChangeListener){
		mCatViewPager.setOnPageChangeListener(onPageChangeListener);
	}
	/**
	 * Same build rule as setTipsImgViewGroup, applied to the category dot row.
	 */
	public void setTipsImgViewGroup2(int numbers) {
		imgViewGroup2.removeAllViews();
		if(numbers==0){
			imgViewGroup2.setVisibility(View.GONE);
		}
		ImageView[] imgs=new ImageView[numbers];
		for (int i = 0; i < numbers; i++) {
			ImageView img=new ImageView(mContext);
			LayoutParams layoutParams=new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
			img.setLayoutParams(layoutParams);
			img.setPadding(1, 10, 10, 0);
			imgs[i]=img;
			if(i==0){
				 imgs[i].setImageDrawable(getResources().getDrawable(R.drawable.dian1));
			}else{
				 imgs[i].setImageDrawable(getResources().getDrawable(R.drawable.dian2));
			}
			imgViewGroup2.addView(img);
		}
	}
	/**
	 * A new popup object is made on every call and anchored to the add button.
	 */
	public void showBusinessPopWindow(){
		BusinessPopWindow  busPopWindow=new  BusinessPopWindow(mContext);
		busPopWindow.initPopuWindow(comit_add);
	}
	/**
	 * Anchored under the area header, and returned so the caller can later set its grid adapter or
	 * region and dismiss it.
	 */
	public LocalPopWindow showLocalPopWindow(){
		LocalPopWindow  localPopWindow=new  LocalPopWindow(mContext);
		localPopWindow.initPopuWindow(rlAre);
		return localPopWindow;
	}
	

}
