/*
 * Wraps the local home screen: a banner pager with a row of indicator dots, a pull-to-refresh
 * container, a category grid, a horizontally scrolling grid, weather widgets and a drop-down for
 * adding entries. The constructors only call the superclass, so initUI must be called with a
 * context after the layout is inflated. initUI caches every child view, and every other method
 * uses those cached fields. Callers pass adapters and listeners in through the setters, and one
 * shared click listener is spread over the header and shortcut views.
 */
package com.yd.ydjidongjiaoyu.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yd.ydjidongjiaoyu.activity.R;
import com.yd.ydjidongjiaoyu.widget.ChildViewPager;
import com.yd.ydjidongjiaoyu.widget.PullToRefreshLayout;

/** 本地首页View*/
public class LocalIndexView extends RelativeLayout implements PullToRefreshLayout.Pullable{
	private ChildViewPager myViewPager;
	private ViewGroup viewGroup;
	private GridView localGridView;
	private PopupWindow popWindowAdd;
	private View contentView;
	private HorScrollGridView mScrollGridView;
	private Context mContext;
	private ImageView serch_ll;
	private TextView head_title,img1,img2,img3,img4;
	private LinearLayout img_public,img_shop,img_life,weatherLl;
	private RelativeLayout rl4;
	private ImageView menu;
	private LinearLayout rl3;
	private ImageView ivWeather;
	private TextView tvWeather;
	private PullToRefreshLayout pullRefresh;
	public LocalIndexView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	public LocalIndexView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public LocalIndexView(Context context) {
		super(context);
	}
	
	/**
	 * Looks up the child views by id and keeps the context. The dot builder uses that context to
	 * create ImageViews, and the popup uses it to inflate its layout and reach the activity
	 * window. It also hands pullRefresh to the pager; setPagerPullListener can replace it later.
	 */
	public void initUI(Context mContext){
		this.mContext=mContext;
		head_title=(TextView)findViewById(R.id.head_title);
	    serch_ll=(ImageView)findViewById(R.id.serch_ll);
	    img_public=(LinearLayout)findViewById(R.id.img_public);
	    img_shop=(LinearLayout)findViewById(R.id.shop_imgs);
	    img_life=(LinearLayout)findViewById(R.id.img_life);
	    pullRefresh=(PullToRefreshLayout)findViewById(R.id.pullRefresh);
	    mScrollGridView=(HorScrollGridView)findViewById(R.id.horscroll_gridview);
		localGridView=(GridView)findViewById(R.id.local_gridView);
		rl3=(LinearLayout)findViewById(R.id.rl3);
		rl4=(RelativeLayout)findViewById(R.id.rl4);
		menu=(ImageView)findViewById(R.id.menu);
		myViewPager=(ChildViewPager)findViewById(R.id.myViewPager);
	    viewGroup=(ViewGroup)findViewById(R.id.viewGroup);
	    myViewPager.setPullToRefreshLayout(pullRefresh);
	    weatherLl=(LinearLayout)findViewById(R.id.weather_ll);
	    ivWeather=(ImageView)findViewById(R.id.weather_img);
	    tvWeather=(TextView)findViewById(R.id.weather_tv);
	}
	public void setWeatherImgResouse(int id) {
		ivWeather.setImageResource(id);
	}
	public void setWeatherTvText(String str){
		tvWeather.setText(str);
	}
	public void setOnSingleTouchListener(ChildViewPager.OnSingleTouchListener onSingleTouchListener){
		myViewPager.setOnSingleTouchListener(onSingleTouchListener);
	}
	public void setPagerPullListener(PullToRefreshLayout pulllayout){
		myViewPager.setPullToRefreshLayout(pulllayout);
	}
	public void setViewPagerAdapter(PagerAdapter baseAdapter){
		myViewPager.setAdapter(baseAdapter);
	}
	public void setViewPagerCurrentItem(int position){
		myViewPager.setCurrentItem(position);
	}
	public void setOnPagerChangListener(ViewPager.OnPageChangeListener onPageChangeLisntener){
		myViewPager.setOnPageChangeListener(onPageChangeLisntener);
	}
	public void addViewGroup(View v){
		viewGroup.addView(v);
	}
	/**
	 * Rebuilds the dot row for a pager with size pages. It clears the container first, then adds
	 * one ImageView per page: the first uses icon_on and the rest use icon_off, so size 3 gives
	 * on, off, off. The array is returned so the caller can swap icons as pages change. Size 0
	 * leaves the row empty and returns an empty array.
	 */
	public ImageView[] addViewGroup(int size ){
		removeAllViews();
		ImageView[] imgs=new ImageView[size];
		for (int i = 0; i < imgs.length; i++) {
			ImageView imgV=new ImageView(mContext);
			// The unqualified LayoutParams resolves to RelativeLayout.LayoutParams. The padding is
			// left 1, top 10, right 10 and bottom 0 pixels.
			LayoutParams layoutParams=new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
			imgV.setLayoutParams(layoutParams);
			imgV.setPadding(1, 10, 10, 0);
			imgs[i]=imgV;
			if(i==0){
				 imgs[i].setImageResource(R.drawable.icon_on);
			}else{
				 imgs[i].setImageResource(R.drawable.icon_off);
			}
			addViewGroup(imgV);
		}
		return imgs;
	}
	/**
	 * Overridden so that clearing views empties only the dot container while this layout's own
	 * children stay attached. addViewGroup(int) relies on this call to drop the old dots.
	 */
	@Override
	public void removeAllViews(){
		viewGroup.removeAllViews();
	}
	public void setLocalGridViewOnItemClickListener(AdapterView.OnItemClickListener onItemClicklistener){
		localGridView.setOnItemClickListener(onItemClicklistener);
	}
	public void setLocalGridViewAdapter(BaseAdapter adapter){
		localGridView.setAdapter(adapter);
	}
	public void setPullToRefresh(PullToRefreshLayout.OnRefreshListener onRefreshListener){
		pullRefresh.setOnRefreshListener(onRefreshListener);
	}
	public void scrollToGridView(int left,int right){
		mScrollGridView.toScrollGrid(left, right);
	}
	public void  setScrollGridViewAdapter(BaseAdapter   adapter){
		mScrollGridView.setGridView(adapter);
	}
	public void setHeadText(String text) {
		head_title.setText(text);
	}
	/**
	 * One listener serves nine views, so it must tell them apart by view id.
	 */
	public void setOnClickListeners(OnClickListener onClickListener){
		head_title.setOnClickListener(onClickListener);
		serch_ll.setOnClickListener(onClickListener);
		img_public.setOnClickListener(onClickListener);
		img_shop.setOnClickListener(onClickListener);
		img_life.setOnClickListener(onClickListener);
		rl3.setOnClickListener(onClickListener);
		rl4.setOnClickListener(onClickListener);
		menu.setOnClickListener(onClickListener);
		weatherLl.setOnClickListener(onClickListener);
	}
	/**
	 * Both pull directions are always allowed, whatever the content's scroll position.
	 */
	@Override
	public boolean canPullDown() {
		return true;
	}
	@Override
	public boolean canPullUp() {
		return true;
	}
	public void setScrollGridOnItemClsner(AdapterView.OnItemClickListener onClickListener) {
		mScrollGridView.setOnItemClickListners(onClickListener);
	}
	/**
	 * Sizes a grid to a single row. Each item is built from the adapter and measured with
	 * unconstrained specs, and its width plus 10 pixels is summed; three items of 80 px give 270
	 * px. That sum becomes the layout width, and the column count becomes the item count. Without
	 * an adapter the grid is left untouched, and a non-BaseAdapter fails the cast.
	 */
	public void setGridViewWidthBasedOnChildren(GridView  gdView){
		BaseAdapter listAdapter = (BaseAdapter) gdView.getAdapter();  
		 if (listAdapter == null) {  
	         return;  
	    } 
		 int totalWidth = 0;  
		 int len = listAdapter.getCount();  
		 for (int i = 0; i < len; i++) {      
			 View listItem = listAdapter.getView(i, null, gdView);  
			 listItem.measure(0, 0);      
			 totalWidth += listItem.getMeasuredWidth()+10;      
			 }
	   /** 获取gridview的布局参数 */
		 ViewGroup.LayoutParams params = gdView.getLayoutParams();
		 Log.e("View", "totalWidth:"+totalWidth);
		 params.width = totalWidth;
		 
		 /** 设置宽度 */
		 gdView.setLayoutParams(params);
		 gdView.setNumColumns(listAdapter.getCount());
	}
	
	/** 展示添加商家的浮动窗口*/
	public void showPopWindow(OnClickListener onClickListener){
		// The popup is inflated once, 400 pixels wide, and reused on later calls. The two entries
		// get the new listener on every call.
		if(popWindowAdd == null) {
			contentView = LayoutInflater.from(
					mContext).inflate(
					R.layout.popwindow_addbusiness, null);
			popWindowAdd = new PopupWindow(contentView,
					400, LayoutParams.WRAP_CONTENT);
		}
		LinearLayout addShangjia=(LinearLayout)contentView.findViewById(R.id.add_shangjia);
		LinearLayout addJigou=(LinearLayout)contentView.findViewById(R.id.addjigou);
		addShangjia.setOnClickListener(onClickListener);
		addJigou.setOnClickListener(onClickListener);
			// 需要设置一下此参数，点击外边可消失
			ColorDrawable cd = new ColorDrawable(0x000000);
			popWindowAdd.setBackgroundDrawable(cd);
			// Dims the host window to 0.4 alpha while the popup shows, which requires mContext to
			// be an Activity. The dismiss listener below sets alpha back to 1.
			WindowManager.LayoutParams lp=((Activity) mContext).getWindow().getAttributes();
			lp.alpha = 0.4f;
			((Activity) mContext).getWindow().setAttributes(lp);
			// 设置点击窗口外边窗口消失
			popWindowAdd.setOutsideTouchable(true);
			// 设置此参数获得焦点，否则无法点击
			popWindowAdd.setFocusable(true);
            popWindowAdd.showAsDropDown(menu);
            popWindowAdd.update();
		popWindowAdd.setOnDismissListener(new PopupWindow.OnDismissListener() {
			
			@Override
			public void onDismiss() {
				 // Restores full opacity on the same window however the popup closes, including a
				 // tap outside it.
				 WindowManager.LayoutParams lp=((Activity) mContext).getWindow().getAttributes();
		            lp.alpha = 1f;
		            ((Activity) mContext).getWindow().setAttributes(lp);
			}
		});
	}
}
