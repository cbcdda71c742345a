/*
 * Shows a full-screen drop-down with a category grid, a header that shows the current region, a
 * close button and a region-switch button. initPopuWindow must run before any other method,
 * because it inflates the view and binds the grid and text views that setAdapter, setRegion and
 * onDismissPopWindow use. The object listens to its own two buttons: both dismiss the popup, and
 * one also opens region selection.
 */
package com.yd.ydjidongjiaoyu.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.yd.ydjidongjiaoyu.activity.LocalActivity;
import com.yd.ydjidongjiaoyu.activity.R;
import com.yd.ydjidongjiaoyu.activity.SelectRegionActivity;
import com.yd.ydjidongjiaoyu.adapter.ForumCatAdapter;
import com.yd.ydjidongjiaoyu.model.YidongApplication;
import com.yd.ydjidongjiaoyu.tools.MyUtil;

public class LocalPopWindow implements View.OnClickListener {
	private PopupWindow popuphyWindow;
	private Context mContext;
	private TextView tvClose,tvCatRegion,tvCatCut;
	private GridView gridView;
	private View pophyView;
	private ForumCatAdapter mForumAdapter;
	public LocalPopWindow(Context mContext) {
		super();
		this.mContext = mContext;
	}
     /**
      * 初始化popwindow
      * */
    public void initPopuWindow(View v) {
		// The popup is inflated once and reused. On every show the views are rebound and the
		// region text is reloaded from the application object.
		if(popuphyWindow == null) {
			pophyView = LayoutInflater.from(
					mContext).inflate(
					R.layout.popupwindow_local, null);
			popuphyWindow = new PopupWindow(pophyView,
					ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
		}
		initPop();
			// 需要设置一下此参数，点击外边可消失
			ColorDrawable cd = new ColorDrawable(0x000000);
			popuphyWindow.setBackgroundDrawable(cd);
			// 设置点击窗口外边窗口消失
			popuphyWindow.setOutsideTouchable(true);
			// 设置此参数获得焦点，否则无法点击
			popuphyWindow.setFocusable(true);
			popuphyWindow.showAsDropDown(v);
			popuphyWindow.update();
			MyUtil.setVisibleGrid(pophyView);
	}
    private void initPop() {
    	gridView = (GridView) pophyView.findViewById(R.id.gridView);
		tvClose = (TextView) pophyView.findViewById(R.id.txt_close);
		tvCatRegion=(TextView) pophyView.findViewById(R.id.cat_region);
		tvCatCut=(TextView) pophyView.findViewById(R.id.cat_cut);
		setRegion(YidongApplication.App.getDiquText());
		setOnClickListener(this);
	}
    //添加OnClickListener事件
    public void setOnClickListener(View.OnClickListener mClickListener) {
		tvClose.setOnClickListener(mClickListener);
		tvCatCut.setOnClickListener(mClickListener);
	}
    public void setRegion(String region){
    	tvCatRegion.setText(region);
    }
    public void setAdapter(BaseAdapter mAdapter) {
		gridView.setAdapter(mAdapter);
	}
	public void onDismissPopWindow() {
		// 如果当前窗口显示执行下面方法
		if (popuphyWindow.isShowing()) {
			popuphyWindow.dismiss();
		}
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.txt_close:
			onDismissPopWindow();
			break;
		// Region selection is started from the host activity with request code 0, so mContext must
		// be a LocalActivity, and the result returns to that activity.
		case R.id.cat_cut:
			onDismissPopWindow();
			((LocalActivity) mContext).startActivityForResult(new Intent(mContext,SelectRegionActivity.class),0);
			break;
		}
	}
}
