/*
 * Wraps a layout that contains a grid and exposes setters for the grid's adapter and item-click
 * listener.
 */
package com.yd.ydjidongjiaoyu.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.RelativeLayout;

import com.yd.ydjidongjiaoyu.activity.R;

public class CommunityRightView extends RelativeLayout{
	private GridView gdView;
	/**
	*一个参数的构造函数
	*/ 
	public CommunityRightView(Context context) {
		super(context);
	}
	/**
	*两个参数的构造函数
	*/ 
	public CommunityRightView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	/**
	*三个参数的构造函数
	*/ 
	public CommunityRightView(Context context,AttributeSet attrs,int defStyle) {
		super(context, attrs, defStyle);
	}
	
	/**
	 * Must be called once the child views exist and before either setter, because the setters
	 * otherwise dereference an unassigned grid field.
	 */
	public void initUI(){
		gdView=(GridView) findViewById(R.id.gdView);
	}
	
	/**
	 * 设置gridView的适配器
	 * @param bAdapter
	 */
	public void setGridViewAdapter(BaseAdapter bAdapter){
		gdView.setAdapter(bAdapter);
	}
	
	public void setGridViewOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener){
		gdView.setOnItemClickListener(onItemClickListener);
	}

}
