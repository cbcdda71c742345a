/*
 * Hosts a grid inside a horizontal scroll view and widens the grid to the total width of its
 * items, so the items lie in one scrollable row. The grid is looked up again on every layout pass.
 * The setters wrap their calls in try/catch, so a call made before the first layout is silently
 * dropped instead of throwing.
 */
package com.yd.ydjidongjiaoyu.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.HorizontalScrollView;

import com.yd.ydjidongjiaoyu.activity.R;

public class HorScrollGridView extends HorizontalScrollView {

	private GridView local_lift_listview;

	/**
	 * 一个参数的构造函数
	 */
	public HorScrollGridView(Context context) {
		super(context);
	}

	/**
	 * 两个参数的构造函数
	 */
	public HorScrollGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * 三个参数的构造函数
	 */
	public HorScrollGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// Looks the grid up before the superclass lays out its children, so the field is set from
		// the first layout onward.
		initUI();
		super.onLayout(changed, l, t, r, b);
	}

	/**
	 * 初始化UI
	 */
	public void initUI() {
		local_lift_listview = (GridView) findViewById(R.id.local_lift_listview);
	}

	/**
	 * 设置适配器
	 * @param adapter
	 */
	public void setGridView(BaseAdapter adapter) {
		try {
			local_lift_listview.setAdapter(adapter);
			// The width is recomputed right after the adapter changes, since it depends on the
			// item count.
			setGridViewWidthBasedOnChildren();
		} catch (Exception e) {
		}
	}
	/**
	 * 设置grid的监听器
	 * @param onClickListener
	 */
	public void setOnItemClickListners(AdapterView.OnItemClickListener onClickListener){
		try {
			local_lift_listview.setOnItemClickListener(onClickListener);
		} catch (Exception e) {
		}
	}

	public void setGridToTop(int position) {
		try {
			local_lift_listview.setSelection(position);
		} catch (Exception e) {
		}
	}

	public void toScrollGrid(int x, int y) {
		scrollTo(x, y);
	}

	/**
	 * 目的: 重置GridView的宽度,来让HorizontalScrollView
	 * 在SingleLine模式下且GridView宽度大于父控件宽度时 能正常显示并滚动
	 * 思路:遍历所有子条目,逐个添加,得到总宽度
	 */
	public void setGridViewWidthBasedOnChildren() {
		// 获取GridView对应的Adapter
		BaseAdapter listAdapter = (BaseAdapter) local_lift_listview.getAdapter();
		if (listAdapter == null) {
			return;
		}

		int totalWidth = 0;
		int len = listAdapter.getCount();
		// Each item is built fresh and measured with unspecified size limits (measure spec 0), and
		// 10 px is added per item; for example, 4 items of 80 px give 4 × 90 = 360.
		for (int i = 0; i < len; i++) {// 遍历所有子项
			// 获取GridView中每一个条目
			View listItem = listAdapter.getView(i, null, local_lift_listview);
			// 计算子项View 的宽高
			listItem.measure(0, 0);
			// 统计所有子项的总宽度,10为GridView子布局的间距
			totalWidth += listItem.getMeasuredWidth() + 10;

		}

		ViewGroup.LayoutParams params = local_lift_listview.getLayoutParams();
		Log.e("View", "totalWidth:"+totalWidth);
		// Setting the width to that sum, with one column per item, puts every item on a single row
		// wider than the screen, which the scroll view then scrolls.
		params.width = totalWidth ;

		local_lift_listview.setLayoutParams(params);
		// 设置GirdView  条目的列数
		local_lift_listview.setNumColumns(listAdapter.getCount());

	}
}
