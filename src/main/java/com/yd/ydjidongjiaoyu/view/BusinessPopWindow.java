/*
 * Shows an anchored drop-down menu for organisation accounts and sends its rows to the login,
 * registration and business-centre screens. initPopuWindow inflates the popup once and reuses it.
 * initPop then rebinds every row on each call, so visibility and labels follow the account held in
 * YidongApplication.App. While the popup is open the host window is dimmed, and the dismiss
 * listener restores it. The Context given to the constructor must be an Activity, because every
 * window and navigation call casts it.
 */
package com.yd.ydjidongjiaoyu.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.TextView;
import android.widget.Toast;

import com.yd.ydjidongjiaoyu.activity.BusinessCenterActivity;
import com.yd.ydjidongjiaoyu.activity.BusinessLoginActivity;
import com.yd.ydjidongjiaoyu.activity.BusinessRegisterActivity;
import com.yd.ydjidongjiaoyu.activity.R;
import com.yd.ydjidongjiaoyu.beans.BussinessBean;
import com.yd.ydjidongjiaoyu.model.YidongApplication;

public class BusinessPopWindow {

	/**
	 * Created on the first initPopuWindow call and kept for later calls, so the view in pophyView
	 * is shared by every showing.
	 */
	private PopupWindow popuphyWindow;
	private TextView username;
	private Context mContext;
	View pophyView;
	private LinearLayout zhuxiao;
	public BusinessPopWindow(Context mContext){
		this.mContext = mContext;
	}
	@SuppressWarnings("deprecation")
	public void initPopuWindow(View v) {
		if (popuphyWindow == null) {
			pophyView = LayoutInflater.from(mContext).inflate(R.layout.popupwindow_more, null);
			popuphyWindow = new PopupWindow(pophyView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		}
		// Runs on every showing, not only the first, so rows and listeners reflect whether an
		// account is logged in at this moment.
		initPop();
		// A fully transparent background drawable is set so that the outside-touchable setting
		// below can dismiss the popup when the user touches outside it.
		ColorDrawable cd = new ColorDrawable(0x00000000); 
		popuphyWindow.setBackgroundDrawable(cd);
		
		WindowManager.LayoutParams lp = ((Activity)mContext).getWindow().getAttributes();
		// Dims the whole host window to 40% opacity while the popup is shown; the dismiss listener
		// sets it back to 1.
		lp.alpha = 0.4f;
		((Activity)mContext).getWindow().setAttributes(lp);
		
		popuphyWindow.setOutsideTouchable(true);
		popuphyWindow.setFocusable(true);
		popuphyWindow.showAsDropDown(v);
		popuphyWindow.update();
		popuphyWindow.setOnDismissListener(new OnDismissListener() {

			@Override
			public void onDismiss() {
				WindowManager.LayoutParams lp = ((Activity)mContext).getWindow().getAttributes();
				lp.alpha = 1f;
				((Activity)mContext).getWindow().setAttributes(lp);
			}
		});
	}
	private void initPop() {
		LinearLayout line_denglu, line_zhuce, line_shangwu;
		line_denglu = (LinearLayout) pophyView.findViewById(R.id.pop_denglu);
		line_zhuce = (LinearLayout) pophyView.findViewById(R.id.pop_zhuce);
		line_shangwu = (LinearLayout) pophyView.findViewById(R.id.pop_shangwu);
		username = (TextView) pophyView.findViewById(R.id.us);
		zhuxiao = (LinearLayout) pophyView.findViewById(R.id.pop_zhuxiao);
		
		// Logged out means no bean or an empty organisation name: the logout and business-centre
		// rows are hidden and registration is offered. Otherwise the reverse applies, and the name
		// is shown as the label.
		if(YidongApplication.App.getBsBean() == null || YidongApplication.App.getBsBean().getCname().length() <= 0){
			zhuxiao.setVisibility(View.GONE);
			username.setText("机构登录");
			line_shangwu.setVisibility(View.GONE);
			line_zhuce.setVisibility(View.VISIBLE);
		}else {
			zhuxiao.setVisibility(View.VISIBLE);
			line_zhuce.setVisibility(View.GONE);
			line_shangwu.setVisibility(View.VISIBLE);
			username.setText(YidongApplication.App.getCname());
		}
		line_denglu.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// When an account with a non-empty name is already present, the row only shows
				// that name and leaves the popup open; otherwise it opens the login screen and
				// closes the popup.
				if(YidongApplication.App.getBsBean() != null && YidongApplication.App.getBsBean().getCname()!=null && YidongApplication.App.getBsBean().getCname().length() > 0){
					BussinessBean bean = YidongApplication.App.getBsBean();
					username.setText(bean.getCname());
					return;
				}
				username.setText("登录");
				Intent intent = new Intent(mContext, BusinessLoginActivity.class);
				((Activity)mContext).startActivity(intent);
				((Activity) mContext).overridePendingTransition(R.anim.zoomin, R.anim.zoomin);
				popuphyWindow.dismiss();
			}
		});
		line_shangwu.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The business centre opens only when an account bean exists; without one, a toast
				// asks the user to log in and the popup stays open.
				if(YidongApplication.App.getBsBean() != null){
					Intent intent = new Intent(mContext, BusinessCenterActivity.class);
					((Activity)mContext).startActivity(intent);
					
					((Activity) mContext).overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
					popuphyWindow.dismiss();
				}else{
					//商务
					Toast.makeText(mContext, "请先登录!", Toast.LENGTH_LONG).show();
				}
			}
		});
		line_zhuce.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				//注册
				Intent intent = new Intent(mContext, BusinessRegisterActivity.class);
				((Activity)mContext).startActivity(intent);
				
				((Activity) mContext).overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
				popuphyWindow.dismiss();
			}
		});
		zhuxiao.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				//注销
				if(YidongApplication.App.getBsBean() != null){
					// Clearing the shared bean logs the account out for every screen that reads
					// it. The row then hides itself and the login screen opens; with no bean the
					// click does nothing.
					YidongApplication.App.setBsBean(null);
					username.setText("登录");
					Toast.makeText(mContext, "注销成功!", Toast.LENGTH_LONG).show();
					zhuxiao.setVisibility(View.GONE);
					Intent intent = new Intent(mContext, BusinessLoginActivity.class);
					((Activity)mContext).startActivity(intent);
					((Activity) mContext).overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
					popuphyWindow.dismiss();
					return;
				}
			}
		});
	}
	
}
