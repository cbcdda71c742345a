/*
 * Wraps the hot products block: a title bar, a grid of hot items sized to sit in one row, a
 * horizontally scrolling grid and a right-hand list. The constructors store the context and cache
 * the child views through initUI. The setters then pass adapters in and ask the grid and list to
 * size themselves to their children.
 */
package com.yd.ydjidongjiaoyu.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.yd.ydjidongjiaoyu.activity.R;
import com.yd.ydjidongjiaoyu.adapter.IntegralAdapter;
import com.yd.ydjidongjiaoyu.tools.MyUtil;

/**LocalViewHotProductView 的布局组件*/
public class LocalViewHotProductsView extends LinearLayout {
	private RelativeLayout rl_titlehot;
	private Context mContext;
	private GridView hot_gridview;
	private HorizontalScrollView hScrollView;
	private HorScrollGridView horscroll_gridview;
	private ListView local_right_listview;
	private ListView local_lift_listview;
	private ProgressBar proGressBar;
	
	
	
	public HorScrollGridView getHorscroll_gridview() {
		return horscroll_gridview;
	}
	public LocalViewHotProductsView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mContext=context;
		initUI();
	}

	public LocalViewHotProductsView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext=context;
		initUI();
	}
	public LocalViewHotProductsView(Context context){
		super(context);
		mContext=context;
		initUI();
	}
	
	public void initUI(){
		rl_titlehot=(RelativeLayout)findViewById(R.id.rl_titlehot);
		hScrollView=(HorizontalScrollView)findViewById(R.id.hScrollView);
		hot_gridview=(GridView)findViewById(R.id.hot_gridview);
		horscroll_gridview=(HorScrollGridView)findViewById(R.id.horscroll_gridview);
		local_right_listview=(ListView)findViewById(R.id.local_right_listview);
	}
	/**
	 * Both values come from the last layout pass, so they are 0 before layout.
	 */
	public int getHorGridViewHeight(){
		int height=horscroll_gridview.getHeight();
		return height;
	}
	public int getHorGridViewTop(){
		int top=horscroll_gridview.getTop();
		return top;
	}
	public void setRightListViewAdapter(BaseAdapter baseAdapter){
		local_right_listview.setAdapter(baseAdapter);
	}
	public void setListViewHeightChild(){
		MyUtil.setListViewHeightBasedOnChildren(local_right_listview);
	}
	 public void setHorScrollGridviewHeightChild(){
		 horscroll_gridview.setGridViewWidthBasedOnChildren();
	 }
    @Override
    public void setOnClickListener(OnClickListener onClickListener) {
    	rl_titlehot.setOnClickListener(onClickListener);
    }  
	 /**
	  * The width is recomputed right after the adapter is set, so any change of items has to go
	  * through this method.
	  */
	 public void  setGridAdapter(BaseAdapter mAdapter){
		 hot_gridview.setAdapter(mAdapter);
		 setGridViewWidthBasedOnChildren(hot_gridview);
	 }
	  /**
	   * Requires an IntegralAdapter or the cast fails; with no adapter set, nothing changes. Each
	   * item is measured unconstrained and its width plus 2 pixels is summed. The grid's current
	   * measured width is then added once for each item after the first, so three 60 px items in a
	   * grid measured at 100 px give 186 + 200 = 386 px. The column count is set to the item count
	   * so that all items sit in one row.
	   */
	  public void setGridViewWidthBasedOnChildren(GridView  gridview){
		  IntegralAdapter listAdapter = (IntegralAdapter) gridview.getAdapter();  
			 if (listAdapter == null) {  
		         return;  
		    } 
			 int totalWidth = 0;  
			 int len = listAdapter.getCount();  
			 for (int i = 0; i < len; i++) {      
				 View listItem = listAdapter.getView(i, null, gridview);  
				 listItem.measure(0, 0);      
				 totalWidth += listItem.getMeasuredWidth()+2;      
				 }
			 /** 获取gridview的布局参数 */
			 ViewGroup.LayoutParams params = gridview.getLayoutParams();
			 params.width = gridview.getMeasuredWidth()*(listAdapter.getCount()-1) + totalWidth;
			 /** 设置宽度 */
			 gridview.setLayoutParams(params);
			 gridview.setNumColumns(listAdapter.getCount());
	  }
	
	
	

}
