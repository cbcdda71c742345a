/*
 * Fetches QR data from the server and shows the Android image. onCreate sends request 43.
 * myHandleMessage parses the reply into one QrBean built from the "android" and "ios" fields. A
 * worker thread then waits one second and posts the list to a second handler, which loads the
 * Android image into the qr view through the application's async image loader. Back opens the
 * business center screen with a zoom transition.
 */
package com.yd.ydjidongjiaoyu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.yd.ydjidongjiaoyu.beans.QrBean;
import com.yd.ydjidongjiaoyu.http.HttpInterface;
import com.yd.ydjidongjiaoyu.model.BaseActivity;
import com.yd.ydjidongjiaoyu.model.YidongApplication;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BsQrActivity extends BaseActivity implements View.OnClickListener {
	private BsQrActivity mActivity;
	private List<QrBean> qDatas;
	private ImageView qr;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mActivity = this;
		// Request code 43 comes back as msg.what in myHandleMessage.
		HttpInterface.getQr(mActivity, mHandler,
                1,43);
	}
	@Override
	protected int getLayoutId() {
		return R.layout.bsqr;
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			Intent intent = new Intent(mActivity,BusinessCenterActivity.class);
			startActivity(intent);
			overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
			break;
		}		
	}

	@Override
	protected void initUI() {
		qr = (ImageView) findViewById(R.id.qr);
		TextView back = (TextView) findViewById(R.id.back);
		back.setOnClickListener(this);
	}

	@Override
	protected int getTitleType() {
		return 1;
	}

	@Override
	protected int getTitleLayout() {
		return 0;
	}
	
	/**
	 * Receives server replies and passes them to myHandleMessage.
	 */
	public Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			myHandleMessage(msg);
		}
	};
	/**
	 * Message code the worker thread uses when posting to the second handler.
	 */
	private final int MES_END = 10;
	Handler mhandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MES_END:
				Log.e("data", qDatas.toString() + "========");
				// List posted by the worker thread, cast from Object without a check.
				qDatas = (List<QrBean>) msg.obj;
				if (!"[]".equals(qDatas)) {
					// Only the first bean's Android image is loaded.
					YidongApplication.AsyncImageLoader.ShowView(qDatas.get(0).getAndroid(),qr);
				}
				break;
			}
		}
	};
	@Override
	protected void myHandleMessage(Message msg) {
		super.myHandleMessage(msg);
		String content = msg.getData().getString("msg");
		// An empty body only closes the progress indicator and parses nothing.
		if (content.equals("")) {
			makeToast(content);
			closeProgress();
		} else {
			switch (msg.what) {
			case 43:
				closeProgress();
				try {
					// A fresh list is built for each reply and holds exactly one bean.
					qDatas = new ArrayList<QrBean>();
					JSONObject json = new JSONObject(content);
					String adr = json.getString("android");
					String ios = json.getString("ios");
					QrBean bean = new QrBean(adr, ios);
					qDatas.add(bean);
					if (!"[]".equals(qDatas)) {
						new Thread(new Runnable() {
							@Override
							public void run() {
								try {
									// The one-second wait runs on the worker thread, so the main
									// thread is not blocked.
									Thread.sleep(1000);
									Message ms = mhandler.obtainMessage();
									ms.obj = qDatas;
									ms.what = MES_END;
									Log.e("===============","===============");
									mhandler.sendMessage(ms);
								} catch (InterruptedException e) {
									e.printStackTrace();
								}
							}
						}).start();
					}
				} catch (JSONException e) {
					e.printStackTrace();
					makeToast("数据出错!");
				}
				break;
			}
		}

	}
}
