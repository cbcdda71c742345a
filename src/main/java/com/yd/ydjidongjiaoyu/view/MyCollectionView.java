/*
 * Builds a five-tab header for a collection screen: a title and back link, five tab buttons, five
 * indicator views, a sliding cursor image, a ViewPager and placeholder text. The owning screen
 * wires listeners and the adapter through the setters and calls initImageView once to size the
 * cursor. On each tab change it calls setButtonColor to recolor the buttons and show one
 * indicator, and setCursuAnimal to slide the cursor. tabWidth, offsetX and currIndex are shared
 * between initImageView and setCursuAnimal, so the cursor math only holds after initImageView has
 * run.
 */
package com.yd.ydjidongjiaoyu.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yd.ydjidongjiaoyu.activity.R;
import com.yd.ydjidongjiaoyu.model.YidongApplication;

public class MyCollectionView extends RelativeLayout {

	/** 返回 */
	private TextView back;

	/** title */
	private TextView head_title;

	/** 未使用 */
	private Button noused;

	/** 已过期 */
	private Button hasexpired;

	/** 已使用 */
	private Button alreadyused;

	/** 商家 */
	private Button merchants;

	/** 主贴 */
	private Button bbs;

	private View view1, view2, view3, view4, view5;

	/** 默认提示文字 */
	private TextView default_tv;

	/**
	 * Number of equal parts the screen width is split into for the cursor; it matches the five tab
	 * buttons.
	 */
	private int tabLenth = 5;

	/** 图片 */
	private Bitmap bmp;

	/** 单个tab的宽度 **/
	private int tabWidth;

	/** 默认标签移动间距 **/
	private int offsetX;

	private int screenW;

	/** 获取切换卡图片宽度 **/
	private int width;

	/** cursor **/
	private ImageView imgCursor;

	/** viewpager切换工具 **/
	private ViewPager myViewPager;

	/**
	 * Every constructor sets this after initUI, and initImageView reads resources through it.
	 */
	private Context mContext;

	/**
	 * Kept only so dataSetChanges can notify it; null until setAdapter is called.
	 */
	private PagerAdapter mAdapter;

	public MyCollectionView(Context context) {
		super(context);
		initUI();
		// Assigned after initUI, so initUI must not rely on mContext.
		mContext = context;
	}

	public MyCollectionView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initUI();
		mContext = context;
	}

	public MyCollectionView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initUI();
		mContext = context;
	}

	/**
	 * Looks up each child by id within this layout. The setters below dereference these fields, so
	 * they depend on these lookups having found the children.
	 */
	public void initUI() {
		head_title = (TextView) findViewById(R.id.head_title);
		back = (TextView) findViewById(R.id.back);
		noused = (Button) findViewById(R.id.noused);
		hasexpired = (Button) findViewById(R.id.hasexpired);
		alreadyused = (Button) findViewById(R.id.alreadyused);
		merchants = (Button) findViewById(R.id.merchants);
		bbs = (Button) findViewById(R.id.bbs);

		view1 = findViewById(R.id.view1);
		view2 = findViewById(R.id.view2);
		view3 = findViewById(R.id.view3);
		view4 = findViewById(R.id.view4);
		view5 = findViewById(R.id.view5);
		imgCursor = (ImageView) findViewById(R.id.cursor);
		myViewPager = (ViewPager) findViewById(R.id.myViewPager);
		default_tv = (TextView) findViewById(R.id.default_tv);
	}

	public void setStateVisible() {
		default_tv.setVisibility(View.VISIBLE);
	}

	public void setStateGone() {
		default_tv.setVisibility(View.GONE);
	}

	public void setTextTitle(String head) {
		// A null or empty title is ignored and the current text stays.
		if (head != null && head.length() > 0) {
			head_title.setText(head);
		}
	}

	/**
	 * Highlights the tab with the given button id. That button gets the app color parsed from the
	 * string YidongApplication.App.getColor() returns, the other four get the text_color resource,
	 * and only the matching indicator view stays visible. Any id that is not one of the first four
	 * selects the bbs tab.
	 */
	public void setButtonColor(int id) {
		if (id == R.id.noused) {
			noused.setTextColor(Color.parseColor(YidongApplication.App
					.getColor()));
			hasexpired.setTextColor(getResources().getColor(R.color.text_color));
			alreadyused.setTextColor(getResources().getColor(R.color.text_color));
			merchants.setTextColor(getResources().getColor(R.color.text_color));
			bbs.setTextColor(getResources().getColor(R.color.text_color));
			view1.setVisibility(View.VISIBLE);
			view2.setVisibility(View.GONE);
			view3.setVisibility(View.GONE);
			view4.setVisibility(View.GONE);
			view5.setVisibility(View.GONE);
		} else if (id == R.id.alreadyused) {
			merchants.setTextColor(getResources().getColor(R.color.text_color));
			bbs.setTextColor(getResources().getColor(R.color.text_color));
			noused.setTextColor(getResources().getColor(R.color.text_color));
			hasexpired.setTextColor(getResources().getColor(R.color.text_color));
			alreadyused.setTextColor(Color.parseColor(YidongApplication.App
					.getColor()));
			view1.setVisibility(View.GONE);
			view2.setVisibility(View.VISIBLE);
			view3.setVisibility(View.GONE);
			view4.setVisibility(View.GONE);
			view5.setVisibility(View.GONE);
		} else if (id == R.id.hasexpired) {
			merchants.setTextColor(getResources().getColor(R.color.text_color));
			bbs.setTextColor(getResources().getColor(R.color.text_color));
			noused.setTextColor(getResources().getColor(R.color.text_color));
			hasexpired.setTextColor(Color.parseColor(YidongApplication.App
					.getColor()));
			alreadyused.setTextColor(getResources().getColor(R.color.text_color));
			view1.setVisibility(View.GONE);
			view2.setVisibility(View.GONE);
			view3.setVisibility(View.VISIBLE);
			view4.setVisibility(View.GONE);
			view5.setVisibility(View.GONE);
		} else if (id == R.id.merchants) {
			bbs.setTextColor(getResources().getColor(R.color.text_color));
			hasexpired.setTextColor(getResources().getColor(R.color.text_color));
			noused.setTextColor(getResources().getColor(R.color.text_color));
			merchants.setTextColor(Color.parseColor(YidongApplication.App
					.getColor()));
			alreadyused.setTextColor(getResources().getColor(R.color.text_color));
			view1.setVisibility(View.GONE);
			view2.setVisibility(View.GONE);
			view3.setVisibility(View.GONE);
			view4.setVisibility(View.VISIBLE);
			view5.setVisibility(View.GONE);
		} else {
			noused.setTextColor(getResources().getColor(R.color.text_color));
			bbs.setTextColor(Color.parseColor(YidongApplication.App.getColor()));
			alreadyused.setTextColor(getResources().getColor(R.color.text_color));
			merchants.setTextColor(getResources().getColor(R.color.text_color));
			hasexpired.setTextColor(getResources().getColor(R.color.text_color));
			view1.setVisibility(View.GONE);
			view2.setVisibility(View.GONE);
			view3.setVisibility(View.GONE);
			view4.setVisibility(View.GONE);
			view5.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Recolors one button only and leaves the other buttons and the indicators as they are; an
	 * unmatched id also colors bbs.
	 */
	public void setButtonColor(int id, int color) {
		if (id == R.id.noused) {
			noused.setTextColor(color);

		} else if (id == R.id.alreadyused) {
			alreadyused.setTextColor(color);

		} else if (id == R.id.hasexpired) {
			hasexpired.setTextColor(color);

		} else if (id == R.id.merchants) {
			merchants.setTextColor(color);
		} else {
			bbs.setTextColor(color);
		}
	}

	/** 点击返回关闭当前Activity **/
	public void setFinish(final Activity mContext) {
		// The parameter shadows the mContext field, so the listener finishes the activity passed
		// here.
		back.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				mContext.finish();
			}
		});
	}

	public void initImageView() {
		// Decodes the cursor drawable only to read its width.
		bmp = BitmapFactory.decodeResource(mContext.getResources(),
				R.drawable.x_14);
		// 获得图片宽度
		width = bmp.getWidth();

		DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
		// 分辨率
		screenW = dm.widthPixels;

		// 单个tab页面宽度
		tabWidth = screenW / tabLenth;

		// Clamps a cursor wider than one tab to the tab width. Example: a 1080 px screen gives
		// tabWidth 216, so a 300 px bitmap is cut to 216 and offsetX becomes 0.
		if (width > tabWidth) {
			imgCursor.getLayoutParams().width = tabWidth;
			width = tabWidth;
		}

		// 计算出偏移量，使游标在tab内居中
		offsetX = (tabWidth - width) / 2;
		Matrix matrix = new Matrix();
		matrix.postTranslate(offsetX, 0);
		// 设置动画开始的点
		imgCursor.setImageMatrix(matrix);
	}

	/**
	 * Index of the tab the cursor sits on, used as the start point of the next slide.
	 */
	int currIndex = 0;

	/**
	 * 游标滑动
	 * 
	 * @param position
	 */
	public void setCursuAnimal(int position) {
		// Both ends are measured from the same origin plus offsetX. Example: with tabWidth 216 and
		// offsetX 58, moving from tab 0 to tab 2 runs from 58 to 490. If initImageView has not
		// run, tabWidth and offsetX are 0 and the cursor does not move.
		Animation animation = new TranslateAnimation(tabWidth * currIndex
				+ offsetX, tabWidth * position + offsetX, 0, 0);
		// Updated before the animation starts so the next call slides from this tab.
		currIndex = position;
		// Keeps the cursor at the end point after the animation instead of snapping back to its
		// start.
		animation.setFillAfter(true);
		// 动画持续时间 350毫秒
		animation.setDuration(350);
		// 用ImageView播放动画
		imgCursor.startAnimation(animation);

	}

	/**
	 * One shared listener for all five buttons; it can tell them apart by view id, the same ids
	 * setButtonColor takes.
	 */
	public void setOnClickListeners(OnClickListener onClickListener) {
		noused.setOnClickListener(onClickListener);
		hasexpired.setOnClickListener(onClickListener);
		alreadyused.setOnClickListener(onClickListener);
		merchants.setOnClickListener(onClickListener);
		bbs.setOnClickListener(onClickListener);
	}

	public void setOnPagerChangListener(
			ViewPager.OnPageChangeListener onPgListener) {
		myViewPager.setOnPageChangeListener(onPgListener);
	}

	/**
	 * 设置ViewPager的适配器
	 * 
	 * @param mAdapter
	 *            ViewPager的适配器
	 */
	public void setAdapter(PagerAdapter mAdapter) {
		this.mAdapter = mAdapter;
		myViewPager.setAdapter(mAdapter);
	}

	public void setCurrentItem(int position) {
		myViewPager.setCurrentItem(position);
	}
	
	/**
	 * Uses the adapter stored by setAdapter, so setAdapter must be called first.
	 */
	public void dataSetChanges(){
		mAdapter.notifyDataSetChanged();
	}
}
