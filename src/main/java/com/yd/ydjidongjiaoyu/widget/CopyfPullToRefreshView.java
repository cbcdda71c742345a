/*
 * Adapts PullToRefreshLayout's single refresh listener into four optional listener slots. A
 * pull-down refresh calls the header listener and then the down listener; a pull-up load calls the
 * footer listener and then the up listener. Callers end each round with onHeaderRefreshComplete or
 * onFooterRefreshComplete.
 */
package com.yd.ydjidongjiaoyu.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 下拉刷新(头部)/上拉加载(尾部)控件,用头部、尾部监听回调;
 * 数据回来后调用 onHeaderRefreshComplete()/onFooterRefreshComplete() 收起
 */
public class CopyfPullToRefreshView extends PullToRefreshLayout {

	/**
	 * All four listeners may be null; each is checked before it is called.
	 */
	private OnHeaderRefreshListener mOnHeaderRefreshListener;
	private OnFooterRefreshListener mOnFooterRefreshListener;
	private OnDownListener mOnDownListener;
	private OnUpListener mOnUpListener;

	public interface OnHeaderRefreshListener {
		public void onHeaderRefresh(CopyfPullToRefreshView view);
	}

	public interface OnFooterRefreshListener {
		public void onFooterRefresh(CopyfPullToRefreshView view);
	}

	public interface OnDownListener {
		public void onDownRefresh(CopyfPullToRefreshView view);
	}

	public interface OnUpListener {
		public void onUpRefresh(CopyfPullToRefreshView view);
	}

	public CopyfPullToRefreshView(Context context) {
		// Goes through the two-argument constructor so the inner listener is installed either way.
		this(context, null);
	}

	public CopyfPullToRefreshView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh(PullToRefreshLayout layout) {
				// When both are set, the header listener always runs before the down listener.
				if (mOnHeaderRefreshListener != null) {
					mOnHeaderRefreshListener.onHeaderRefresh(CopyfPullToRefreshView.this);
				}
				if (mOnDownListener != null) {
					mOnDownListener.onDownRefresh(CopyfPullToRefreshView.this);
				}
			}

			@Override
			public void onLoadMore(PullToRefreshLayout layout) {
				// When both are set, the footer listener always runs before the up listener.
				if (mOnFooterRefreshListener != null) {
					mOnFooterRefreshListener.onFooterRefresh(CopyfPullToRefreshView.this);
				}
				if (mOnUpListener != null) {
					mOnUpListener.onUpRefresh(CopyfPullToRefreshView.this);
				}
			}
		});
	}

	public void setOnHeaderRefreshListener(OnHeaderRefreshListener listener) {
		mOnHeaderRefreshListener = listener;
	}

	public void setOnFooterRefreshListener(OnFooterRefreshListener listener) {
		mOnFooterRefreshListener = listener;
	}

	public void setOnDownListener(OnDownListener listener) {
		mOnDownListener = listener;
	}

	public void setOnUpListener(OnUpListener listener) {
		mOnUpListener = listener;
	}

	/** 头部刷新结束(不在刷新时不做事) */
	public void onHeaderRefreshComplete() {
		// Always reports success to the base layout.
		refreshFinish(SUCCEED);
	}

	/** 尾部加载结束(不在加载时不做事) */
	public void onFooterRefreshComplete() {
		// Always reports success to the base layout.
		loadmoreFinish(SUCCEED);
	}
}
