/*
 * Custom linear layout that wires adapters and listeners into its child views: a hot-item grid
 * inside a horizontal scroll view, a list on the right and a title row. Every constructor stores
 * the context and runs initUI, which looks the children up by id; the setters then work on those
 * fields. setGridViewWidthBasedOnChildren widens the grid so that it shows a single row.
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
import android.widget.RelativeLayout;

import com.yd.ydjidongjiaoyu.activity.R;
import com.yd.ydjidongjiaoyu.adapter.LifeService2Adapter;
import com.yd.ydjidongjiaoyu.tools.MyUtil;

/**
 * lindexview界面自定义布局
 */
public class LindexViewLifeView extends LinearLayout {

	private ListView local_right_listview;
	private HorizontalScrollView hScrollView;
	private GridView hot_gridview;
	private Context mContext;
	private RelativeLayout rl_titlehot;

	public LindexViewLifeView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mContext = context;
		initUI();
	}

	public LindexViewLifeView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		initUI();
	}


	public LindexViewLifeView(Context context) {
		super(context);
		mContext = context;
		initUI();
	}

	public void initUI() {
		rl_titlehot = (RelativeLayout) findViewById(R.id.rl_titlehot);
		hScrollView = (HorizontalScrollView) findViewById(R.id.hScrollView);
		hot_gridview = (GridView) findViewById(R.id.hot_gridview);
		local_right_listview = (ListView) findViewById(R.id.local_right_listview);
	}

	/**
	 * 设置右边的适配器
	 * 
	 * @param baseAdapter
	 */
	public void setRightListViewAdapter(BaseAdapter baseAdapter) {
		local_right_listview.setAdapter(baseAdapter);
	}

	/**
	 * 设置listview的位置
	 * 
	 * @param position
	 */
	public void setRightListViewPosition(int position) {
		local_right_listview.setSelection(position);
	}

	/**
	 * 设置listview的长度
	 */
	public void setListViewHeightChild() {
		MyUtil.setListViewHeightBasedOnChildren(local_right_listview);
	}

	/**
	 * 设置点击监听器
	 * 
	 * @param onClickListener
	 */
	@Override
	public void setOnClickListener(OnClickListener onClickListener) {
		// Overrides the inherited method, so a listener passed here goes to the title row and this
		// layout itself receives none.
		rl_titlehot.setOnClickListener(onClickListener);
	}

	/**
	 * 设置gridView适配器
	 * 
	 * @param mAdapter
	 */
	public void setGridAdapter(BaseAdapter mAdapter) {
		hot_gridview.setAdapter(mAdapter);
	}

	/**
	 * 重置GridView的宽度,来让HorizontalScrollView 单行模式下 GridView的宽度大于父控件
	 * 正常显示并滚动 遍历所有子条目,逐个添加,得到总宽度
	 */
	public void setGridViewWidthBasedOnChildren() {
		// 获取GridView对应的Adapter
		LifeService2Adapter listAdapter = (LifeService2Adapter) hot_gridview.getAdapter();
		// The cast above requires the grid's adapter to be a LifeService2Adapter; any other
		// adapter set through setGridAdapter throws ClassCastException before this null check
		// runs.
		if (listAdapter == null) {
			return;
		}

		int totalWidth = 0;
		int len = listAdapter.getCount();
		// Each item is built fresh, measured with unspecified limits and counted with a 2 px gap.
		for (int i = 0; i < len; i++) {// 遍历所有子项
			// 获取GridView中每一个条目
			View listItem = listAdapter.getView(i, null, hot_gridview);
			// 计算子项View 的宽高
			listItem.measure(0, 0);
			// 统计所有子项的总宽度,2为GridView子布局的间距
			totalWidth += listItem.getMeasuredWidth() + 2;

		}

		ViewGroup.LayoutParams params = hot_gridview.getLayoutParams();
		// Adds the grid's current measured width once for each item after the first to the summed
		// item widths; for example, a grid measured at 300 px with 3 items of 100 px gives 300 × 2
		// + 3 × 102 = 906.
		params.width = hot_gridview.getMeasuredWidth() * (listAdapter.getCount() - 1) + totalWidth;

		// One column per item keeps all the items on a single row.
		hot_gridview.setLayoutParams(params);
		// 设置GirdView 有多少列
		hot_gridview.setNumColumns(listAdapter.getCount());

	}

}
