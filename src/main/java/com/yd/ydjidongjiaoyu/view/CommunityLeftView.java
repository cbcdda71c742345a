/*
 * Wraps an inflated layout that holds a pager with a dot indicator row, a list, an outer scroll
 * view, a clickable region and a pull-to-refresh container, and exposes setters so a caller can
 * fill them. initUI must run after the child views exist and before any setter, because each
 * setter uses a field that only initUI assigns. setViewGroupTips builds one dot per page, and
 * setTipsCurrentState1 highlights the dot for the current page.
 */
package com.yd.ydjidongjiaoyu.view;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.yd.ydjidongjiaoyu.activity.R;
import com.yd.ydjidongjiaoyu.widget.PullToRefreshLayout;

public class CommunityLeftView extends RelativeLayout{
	private Context mContext;
	private ViewPager viewPagerLeft;
	/**
	 * 小圆点视图容器
	 */
	private ViewGroup vGroupTips;
	private ListView mListView;
	private ScrollView mScrollView;
    private RelativeLayout  lll2;
    private PullToRefreshLayout pullRefresh;
	/**
	*一个参数的构造函数
	*/ 
	public CommunityLeftView(Context context) {
		super(context);
		this.mContext=context;
	}


	/**
	*两个参数的构造函数
	*/ 
	public CommunityLeftView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}


	/**
	*三个参数的构造函数
	*/ 
	public CommunityLeftView(Context context,AttributeSet attrs,int defStyle) {
		super(context, attrs, defStyle);
	}
	
	/**
	 * 初始化UI
	 */
	public void initUI(Context mContext){
		// Stored here because the two- and three-argument constructors leave it unset, and
		// setViewGroupTips needs it to create the dot images.
		this.mContext = mContext;
		viewPagerLeft=(ViewPager) findViewById(R.id.lifefragment_vpager);
		vGroupTips=(ViewGroup) findViewById(R.id.ll_viewgroup);
		lll2 = (RelativeLayout) findViewById(R.id.lll2);
		mListView = (ListView) findViewById(R.id.mListView);
		mScrollView = (ScrollView) findViewById(R.id.scrollView);
		// Stops the pager's parent from intercepting touch events so that horizontal swipes reach
		// the pager; it needs viewPagerLeft, so it must follow the lookup above.
		setGroupViewPagerScroll(true);
		pullRefresh=(PullToRefreshLayout) findViewById(R.id.pullRefresh);
	}
	
	/**
	 * 设置PullToRefresh刷新的监听器
	 * @param listener
	 */
	public void setPullRefeshListener(PullToRefreshLayout.OnRefreshListener listener){
		pullRefresh.setOnRefreshListener(listener);
	}
	/**
	 * 设置外层scrollview的位置
	 */
	@Override
	public void scrollTo(int x, int y) 
	{
		// Sends scrolling to the inner scroll view instead of moving this layout, so any caller of
		// scrollTo on this view scrolls the content.
		mScrollView.scrollTo(x, y);
		
	}
	
	/**
	 * 设置ViewPager的父容器是否可拦截触屏事件
	 * @param isTrue true为不拦截 false为拦截
	 */
	public void setGroupViewPagerScroll(boolean isTrue){
		viewPagerLeft.getParent().requestDisallowInterceptTouchEvent(isTrue);
	}
	
	/**
	 * 设置点击事件监听器
	 * @param onClickListener
	 */
	public void setOnClickListeners(OnClickListener onClickListener){
		lll2.setOnClickListener(onClickListener);
	}
	
	/**
	 * 设置listview的适配器
	 * @param mAdapter
	 */
	public void setListViewAdapter(BaseAdapter mAdapter){
		mListView.setAdapter(mAdapter);
	}
	
	/**
	 * 设置ViewPager适配器
	 * @param pagerAdpater
	 */
	public void setPagerAdapter(PagerAdapter pagerAdpater){
		viewPagerLeft.setAdapter(pagerAdpater);
	}

	/**
	 * 设置ViewPager的父容器是否可拦截触屏事件
	 * @param isScroll true为不拦截 false为拦截
	 */
	public void setViewScrollState(boolean isScroll){
		// Makes the same request as setGroupViewPagerScroll.
		viewPagerLeft.getParent().requestDisallowInterceptTouchEvent(isScroll);
	}

	/**
	 * 设置ViewPager页改变的监听器
	 * @param onPageChangeListener
	 */
	public void setPagerChangListeners(ViewPager.OnPageChangeListener onPageChangeListener){
		viewPagerLeft.setOnPageChangeListener(onPageChangeListener);
	}
	
	/**
	 * 设置viewPager底部表示的视图
	 */
	public void setViewGroupTips(int numbers){
		int number=numbers;
		// Old dots are removed first so that repeated calls do not stack them. With 0 the row is
		// also hidden and the loop adds nothing, while a negative count throws when the array is
		// created.
		vGroupTips.removeAllViews();
		if (number == 0) {
			vGroupTips.setVisibility(View.GONE);
		}
		ImageView[] imgs=new ImageView[number];
		for (int i = 0; i < number; i++) {
			ImageView img = new ImageView(mContext);
			// Resolves to RelativeLayout's LayoutParams through inheritance.
			LayoutParams params = new LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			img.setLayoutParams(params);
			img.setPadding(1, 10, 10, 0);
			imgs[i]=img;
			// The first dot starts highlighted; for example, 3 pages give one dian1 image followed
			// by two dian2 images.
			if (i == 0) {
				imgs[i].setImageDrawable(getResources().getDrawable(R.drawable.dian1));
			} else {
				imgs[i].setImageDrawable(getResources().getDrawable(R.drawable.dian2));
			}
			vGroupTips.addView(img);
		}
	}
	
	public void setTipsCurrentState1(int position){		
		// Every child is cast to ImageView, so the row must hold only dots added by
		// setViewGroupTips; a position outside the range leaves all dots unhighlighted.
		for (int i=0;i<vGroupTips.getChildCount();i++) {
			ImageView img = (ImageView) vGroupTips.getChildAt(i);			
			if (i == position) {
				img.setImageDrawable(getResources().getDrawable(R.drawable.dian1));
			} else {
				img.setImageDrawable(getResources().getDrawable(R.drawable.dian2));
			}
		}
	}
}
