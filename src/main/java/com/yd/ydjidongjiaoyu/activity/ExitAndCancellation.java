/*
 * Runs the personal settings screen. initUI looks up the rows and registers this activity as their
 * click listener, and onClick dispatches on the clicked view's id. Most branches first call
 * MyUtil.checkNet and show a "poor network" toast instead of acting when it fails. The switch,
 * feedback and logout branches clear the current bean and person info held on
 * YidongApplication.App, open PersonalCenterActivity with a zoom transition, and finish this
 * screen. Logout also drops the QQ and WeChat authorizations from ShareSDK when no uid is stored.
 */
package com.yd.ydjidongjiaoyu.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.yd.ydjidongjiaoyu.model.BaseActivity;
import com.yd.ydjidongjiaoyu.model.YidongApplication;
import com.yd.ydjidongjiaoyu.tools.MyUtil;

public class ExitAndCancellation extends BaseActivity implements View.OnClickListener {
    private LinearLayout cancellation,exit;
    private RelativeLayout personalityRl,messageRl,personalRl;
    /**
     * One field is reused by the branches that open settings screens; each branch overwrites it
     * before starting.
     */
    private Intent intent;
    private LinearLayout EC;
    ExitAndCancellation mActivity;
    private TextView mBack;
    /**
     * Shows the cache size; the cache dialog's confirm button rewrites it.
     */
    private TextView mTv;
    private RelativeLayout rlCache;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
     
    }
    @Override
    public void onClick(View v) {
    	// Reset on every click and recomputed by each branch that needs the network state.
    	boolean aBoolean = false;
        switch (v.getId()) {
            case R.id.back:// 返回
                // Even the back row requires the network: when offline, it shows the toast and the
                // screen stays open.
                aBoolean = MyUtil.checkNet(mActivity);
                if (!aBoolean) {
                    makeToast("网络不给力，请检查网络");
                } else {
                    finish();
                }
                break;
            case R.id.personality_rl:// 我的个性化
                aBoolean = MyUtil.checkNet(mActivity);
                if (!aBoolean) {
                    makeToast("网络不给力，请检查网络");
                } else {
                    intent = new Intent(mActivity, MySetPersonalityActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.message_rl:// 消息设置
                aBoolean = MyUtil.checkNet(mActivity);
                if (!aBoolean) {
                    makeToast("网络不给力，请检查网络");
                } else {

                    intent = new Intent(mActivity, MySetMessageActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.personal_rl:// 个人信息
                aBoolean = MyUtil.checkNet(mActivity);
                if (!aBoolean) {
                    makeToast("网络不给力，请检查网络");
                } else {
                    intent = new Intent(mActivity, MyPersonalActivity.class);
                    startActivity(intent);
                }
                break;
              //清缓存
            case  R.id.rl_cache:
            	// This branch has no network check. Its confirm handler only sets the label text
            	// to "0 MB", and cancel just dismisses the dialog.
            	AlertDialog.Builder builder1 = new   AlertDialog.Builder(mActivity);       
                builder1.setMessage("确定要清除缓存吗?" );  
                builder1.setTitle("提示" );  
                builder1.setIcon(android.R.drawable.ic_dialog_alert);  
                builder1.setPositiveButton("确认" , new  DialogInterface.OnClickListener() {  
                    @Override 
                    public  void  onClick(DialogInterface dialog,  int  which) {  
                    	mTv.setText("0 MB");
                    }         
                });  
                builder1.setNegativeButton("取消" , new  DialogInterface.OnClickListener() {  
                    @Override 
                    public  void  onClick(DialogInterface dialog,  int  which) {  
                       
                        dialog.dismiss();
                    }  
                });  
                builder1.create().show();
            	break;
            case R.id.advice:// 意见反馈
                aBoolean = MyUtil.checkNet(mActivity);
                if (!aBoolean) {
                    makeToast("网络不给力，请检查网络");
                } else {
                	// Clears the app-wide session fields before opening the personal center.
                	// overridePendingTransition must follow startActivity directly for the zoom
                	// animation to apply to this switch.
                	YidongApplication.App.setCurrentBean(null);
                	YidongApplication.App.setPesernInfo(null);
                	Intent intent2 = new Intent(mActivity , PersonalCenterActivity.class);
                    startActivity(intent2);
                    overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
                    finish();
                }
                break;
            // Does the same as the feedback branch: clear the session fields, open the personal
            // center with the zoom transition, and finish.
            case R.id.cancellation:// 切换
                aBoolean = MyUtil.checkNet(mActivity);
                if (!aBoolean) {
                    makeToast("网络不给力，请检查网络");
                } else {
                	YidongApplication.App.setCurrentBean(null);
                	YidongApplication.App.setPesernInfo(null);
                    Intent intent1 = new Intent(mActivity, PersonalCenterActivity.class);
                    startActivity(intent1);
                    overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
                    finish();

                }
                break;
            case R.id.exit:// 退出登录
                // Unlike the other branches, the network check happens inside the confirm handler
                // after the dialog is dismissed. Confirming while offline leaves the user logged
                // in on this screen with only a toast.
                AlertDialog.Builder builder = new   AlertDialog.Builder(mActivity);       
                builder.setMessage("确定要退出吗?" );  
                builder.setTitle("提示" );  
                builder.setIcon(android.R.drawable.ic_dialog_alert);  
                builder.setPositiveButton("确认" , new  DialogInterface.OnClickListener() {  
                    @Override 
                    public  void  onClick(DialogInterface dialog,  int  which) {  
                        dialog.dismiss();
                        boolean aBoolean1 = MyUtil.checkNet(mActivity);
                        if (!aBoolean1) {
                            makeToast("网络不给力，请检查网络");
                        } else {
                        	//判断如果不是通过登录进入的情况下注销调用QQ接口注销
							if (YidongApplication.App.getUid()==null||YidongApplication.App.getUid().equals("")) {
								//QQ登录接口
								Platform qq = ShareSDK.getPlatform(QQ.NAME);
								// removeAccount is called only on a platform that currently holds
								// a valid authorization; WeChat gets the same treatment below.
								if (qq.isValid()) {
									qq.removeAccount();
								}
								//微信登陆接口
								Platform wc = ShareSDK.getPlatform(Wechat.NAME);
								if (wc.isValid()) {
									wc.removeAccount();
								}
							}
                            
                        	// These session steps run for every logout that passes the network
                        	// check, whether or not a uid was stored.
                        	YidongApplication.App.setCurrentBean(null);
                        	YidongApplication.App.setPesernInfo(null);
                        	Intent intent = new Intent(mActivity , PersonalCenterActivity.class);
                            startActivity(intent);
                            overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
                            finish();
                        }
                    }          
                });  
                builder.setNegativeButton("取消" , new  DialogInterface.OnClickListener() {  
                    @Override 
                    public  void  onClick(DialogInterface dialog,  int  which) {  
                       
                        dialog.dismiss();
                    }  
                });  
                builder.create().show();

                break;
            default:
                break;

        }
    }
    /**
     * The views must be looked up here before any click arrives, because onClick and the dialogs
     * dereference mTv and the row fields. mTv is only a label, so it gets no listener.
     */
    @Override
    protected void initUI() {
        cancellation = (LinearLayout) findViewById(R.id.cancellation);
        cancellation.setBackgroundColor(Color.WHITE);
        cancellation.setOnClickListener(this);
        exit = (LinearLayout) findViewById(R.id.exit);
        exit.setOnClickListener(this);
        mBack = (TextView) findViewById(R.id.back);
        mBack.setOnClickListener(this);
        personalityRl = (RelativeLayout) findViewById(R.id.personality_rl);
        personalityRl.setOnClickListener(this);
        messageRl = (RelativeLayout) findViewById(R.id.message_rl);
        messageRl.setOnClickListener(this);
        personalRl = (RelativeLayout) findViewById(R.id.personal_rl);
        personalRl.setOnClickListener(this);
        mTv = (TextView) findViewById(R.id.tv);
        rlCache = (RelativeLayout) findViewById(R.id.rl_cache);
        rlCache.setOnClickListener(this);
    }
    /**
     * Returns title type 0, while the other two activities here return 1.
     */
    @Override
    protected int getTitleType() {
        return 0;
    }
    @Override
    protected int getTitleLayout() {
        return 0;
    }
    @Override
    protected int getLayoutId() {
        return R.layout.exitandcancellation;
    }
}
