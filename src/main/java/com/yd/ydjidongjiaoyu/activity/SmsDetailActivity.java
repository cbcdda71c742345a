/*
 * Shows the send details of one SMS record: phone, name, time, and whether it was sent. onCreate
 * reads the "id" and "currentPage" extras that SmsAdapter sets, then requests result rows with
 * code 27. myHandleMessage parses the JSON array into SmsGetBean objects and writes them into the
 * detail labels bound in initUI. The back button closes the screen only when a network check
 * passes.
 */
package com.yd.ydjidongjiaoyu.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ListView;
import android.widget.TextView;

import com.elfin.jsonparse.JsonObjectParse;
import com.yd.ydjidongjiaoyu.R;
import com.yd.ydjidongjiaoyu.adapter.AdListAdapter;
import com.yd.ydjidongjiaoyu.beans.CustomerNavigationBean;
import com.yd.ydjidongjiaoyu.beans.SmsGetBean;
import com.yd.ydjidongjiaoyu.http.HttpInterface;
import com.yd.ydjidongjiaoyu.model.BaseActivity;
import com.yd.ydjidongjiaoyu.model.YidongApplication;
import com.yd.ydjidongjiaoyu.tools.MyUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("HandlerLeak") public class SmsDetailActivity extends BaseActivity implements OnClickListener
{
	 ListView detailListView;
	 TextView backBtn,xiangqing,xiangqing1,xiangqing2,xiangqing3,xiangqing4;
	TextView  headTitleTv;
	 GridView detailGrid;
	 CustomerNavigationBean currentNavigaiton;
	 SmsDetailActivity mActivity;
	 AdListAdapter mAdapter;
	 String titleName;
	 /**
	  * id selects the record; currentPage is the list page the user came from and is sent with the
	  * request.
	  */
	 String id;	 int currentPage;	
	 ArrayList<CustomerNavigationBean> navigationDatas = new ArrayList<CustomerNavigationBean>();
	 boolean disPlayCacheData = false;
	private HorizontalScrollView scrollView;
	int Which = 0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
	
		id = getIntent().getExtras().getString("id");
		// The extra must be a numeric string such as "2"; anything else makes parseInt throw
		// before the request is made.
		currentPage = Integer.parseInt(getIntent().getExtras().getString("currentPage"));
		mActivity = this;
		// Passes 27, the only code that myHandleMessage acts on.
		HttpInterface.getsms_result_get(this, mHandler, 1, 27, id, currentPage, 10);
		 
		
	}
	
	private void getAdList()
	{
		// Requests the ad list for currentNavigaiton and the app region, so currentNavigaiton must
		// be set before this is called.
		showProgress();
		HttpInterface.getAdList(this, mHandler, 1, 1, currentNavigaiton.getId_N(),
				YidongApplication.App.getRegion());
	}
	
	@Override
	protected void initUI()
	{
		headTitleTv =  (TextView)findViewById(R.id.head_title);	
		xiangqing = (TextView)findViewById(R.id.xiangqing);	
		xiangqing1 = (TextView)findViewById(R.id.xiangqing1);	
		xiangqing2 = (TextView)findViewById(R.id.xiangqing2);	
		xiangqing3 = (TextView)findViewById(R.id.xiangqing3);	
		xiangqing4 = (TextView)findViewById(R.id.xiangqing4);	
		backBtn = (TextView)findViewById(R.id.back);
		backBtn.setOnClickListener(this);
		
	}

	@Override protected void onResume() {
		super.onResume();
	}
	
	@Override
	protected int getTitleType()
	{
		return 1;
	}

	@Override
	protected int getTitleLayout()
	{
		return 0;
	}

	@Override
	protected int getLayoutId()
	{
		return R.layout.activity_smsdetail;
	}
	
	@Override
	protected void myHandleMessage(Message msg)
	{
		super.myHandleMessage(msg);
		String content = msg.getData().getString("msg");
		// An empty message only closes the progress dialog; no labels change.
		if (content.equals(""))
		{
			makeToast(content);
			closeProgress();
		}
		else
		{
			switch (msg.what)
			{
				
				case 27:
					closeProgress();
					
					try
					{
						JSONArray jsonArray = new JSONArray(content);
						Log.d("smsget", jsonArray.toString());
						if (jsonArray.length() > 0)
						{				
							// Each element overwrites the same labels, so when there are several
							// rows the last one stays on screen.
							for (int i = 0; i < jsonArray.length(); i++)
							{
								JSONObject json = jsonArray.getJSONObject(i);
								JsonObjectParse parse = new JsonObjectParse(
										json.toString(), SmsGetBean.class);
								SmsGetBean bean = (SmsGetBean) parse.getObj();
								xiangqing.setText("电话："+bean.getMobile());
								xiangqing1.setText("姓名："+bean.getUsername());
								xiangqing2.setText("时间："+bean.getCreatedate_D());
								// Status "1" counts as sent; any other value shows the not-sent
								// text.
								if(bean.getStauts_no_N().equals("1")){
								xiangqing3.setText("发送成功！");}
								else{
									xiangqing3.setText("未发送成功！");
								}
							}								
						}						
						else
						{
							// An empty array leaves the labels unchanged.
							makeToast("暂无记录!");
						}
						closeProgress();
					}
					catch (JSONException e)
					{
						// A malformed response is logged and reported to the user as a network
						// problem.
						e.printStackTrace();
						makeToast("网络不给力，请检查网络!");
						closeProgress();
					}				
					break;
				
				default:
					break;
			}
		}
	}
	@Override
	public void onClick(View v)
	{

		switch (v.getId())
		{
			case R.id.back:
				// Leaves the screen only when MyUtil.checkNet returns true; otherwise the user is
				// asked to check the network.
				if(!MyUtil.checkNet(mActivity) == true)
				{
					makeToast("网络不给力，请检查网络");
				}
				else
				{
					finish();					
				}
				break;
		}
	}
	
}
