/*
 * Lays out its children side by side, each one container-width wide, and shows one at a time by
 * scrolling horizontally. A touch that moves sideways past the touch slop, and more than it moves
 * vertically, is intercepted and dragged directly with scrollTo. On release the layout either
 * flings one screen, chosen by velocity, or snaps to the nearest screen. snapToScreen starts a
 * Scroller animation that computeScroll advances on each frame. It also updates mCurScreen and
 * calls both listeners, but only when the screen index changes, and it does so as the animation
 * starts.
 */
package com.yd.ydjidongjiaoyu.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * 横向分屏的容器:每个子控件占一屏,左右滑动翻屏,翻屏时通知监听
 */
public class ScrollLayout extends ViewGroup {

	/**
	 * Fling threshold in pixels per second, compared with the velocity computed on release; a
	 * slower release snaps to the nearest screen instead.
	 */
	private static final int SNAP_VELOCITY = 600;
	private Scroller mScroller;
	private VelocityTracker mVelocityTracker;
	private int mCurScreen;
	private int mTouchSlop;
	private float mLastMotionX, mDownX, mDownY;
	private boolean mDragging;
	private OnScreenChangeListener onScreenChangeListener;
	private OnScreenChangeListenerDataLoad onScreenChangeListenerDataLoad;

	/** 翻屏(页码指示器用) */
	public interface OnScreenChangeListener {
		public void onScreenChange(int currentIndex);
	}

	/** 翻屏(加载数据用) */
	public interface OnScreenChangeListenerDataLoad {
		public void onScreenChange(int currentIndex);
	}

	public ScrollLayout(Context context) {
		this(context, null);
	}

	public ScrollLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		mScroller = new Scroller(context);
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public void setOnScreenChangeListener(OnScreenChangeListener listener) {
		onScreenChangeListener = listener;
	}

	public void setOnScreenChangeListenerDataLoad(OnScreenChangeListenerDataLoad listener) {
		onScreenChangeListenerDataLoad = listener;
	}

	public int getCurScreen() {
		return mCurScreen;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			// Each child is forced to exactly the container width, and the height spec is passed
			// through unchanged; the tallest child sets the height unless the height spec is
			// exact.
			child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightMeasureSpec);
			height = Math.max(height, child.getMeasuredHeight());
		}
		if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
			height = MeasureSpec.getSize(heightMeasureSpec);
		}
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int width = r - l;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			// Child i spans i*width to (i+1)*width, so screen i is shown at scrollX = i*width;
			// with a width of 480, screen 2 starts at 960.
			child.layout(i * width, 0, (i + 1) * width, child.getMeasuredHeight());
		}
		// Realigning only when no animation runs keeps a relayout in the middle of a snap from
		// cutting the scroll short.
		if (mScroller.isFinished()) {
			scrollTo(mCurScreen * width, 0);
		}
	}

	/** 翻到离当前位置最近的一屏 */
	public void snapToDestination() {
		int w = getWidth();
		// Rounds to the nearest screen: with a width of 480, a scrollX of 700 gives (700+240)/480
		// = 1, and 730 gives 2. The width must be non-zero, so call this only after layout.
		snapToScreen((getScrollX() + w / 2) / w);
	}

	public void snapToScreen(int whichScreen) {
		// Clamps to 0..childCount-1; with no children the upper bound is -1, and the outer max
		// then turns it into 0.
		whichScreen = Math.max(0, Math.min(whichScreen, getChildCount() - 1));
		int delta = whichScreen * getWidth() - getScrollX();
		// Duration is 2 ms per pixel, so a 480-pixel move takes 960 ms.
		mScroller.startScroll(getScrollX(), 0, delta, 0, Math.abs(delta) * 2);
		invalidate();
		// Snapping to the screen already current notifies no one.
		if (whichScreen != mCurScreen) {
			mCurScreen = whichScreen;
			if (onScreenChangeListener != null) {
				onScreenChangeListener.onScreenChange(mCurScreen);
			}
			if (onScreenChangeListenerDataLoad != null) {
				onScreenChangeListenerDataLoad.onScreenChange(mCurScreen);
			}
		}
	}

	@Override
	public void computeScroll() {
		// Runs during each draw; while the Scroller is active, it moves to the interpolated
		// position and requests another frame.
		if (mScroller.computeScrollOffset()) {
			scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
			postInvalidate();
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mLastMotionX = mDownX = ev.getX();
			mDownY = ev.getY();
			// A touch during a running snap is intercepted at once, so the moving page can be
			// caught.
			mDragging = !mScroller.isFinished();
			break;
		case MotionEvent.ACTION_MOVE:
			float dx = Math.abs(ev.getX() - mDownX);
			if (dx > mTouchSlop && dx > Math.abs(ev.getY() - mDownY)) {
				mDragging = true;
				mLastMotionX = ev.getX();
			}
			break;
		default:
			mDragging = false;
		}
		// Returning true routes the rest of the gesture to onTouchEvent.
		return mDragging;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (mVelocityTracker == null) {
			mVelocityTracker = VelocityTracker.obtain();
		}
		mVelocityTracker.addMovement(ev);
		float x = ev.getX();
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			if (!mScroller.isFinished()) {
				mScroller.abortAnimation();
			}
			mLastMotionX = x;
			break;
		case MotionEvent.ACTION_MOVE:
			int max = (getChildCount() - 1) * getWidth();
			// Moves by the finger's travel since the last event, clamped so the content can't pass
			// either end; for example, scrollX 100 with the last X at 300 and the new X at 250
			// gives 150.
			int to = (int) (getScrollX() + mLastMotionX - x);
			scrollTo(Math.max(0, Math.min(max, to)), 0);
			mLastMotionX = x;
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			mVelocityTracker.computeCurrentVelocity(1000);
			float vx = mVelocityTracker.getXVelocity();
			// A positive velocity is a rightward fling, which reveals the previous screen; at
			// either end the bounds checks fall through to the nearest-screen snap.
			if (vx > SNAP_VELOCITY && mCurScreen > 0) {
				snapToScreen(mCurScreen - 1);
			} else if (vx < -SNAP_VELOCITY && mCurScreen < getChildCount() - 1) {
				snapToScreen(mCurScreen + 1);
			} else {
				snapToDestination();
			}
			// Cleared so the next gesture obtains a fresh tracker through the null check above.
			mVelocityTracker.recycle();
			mVelocityTracker = null;
			mDragging = false;
			break;
		}
		return true;
	}
}
