/*
 * Loads the current user's collected groups and shows them in a grid. getContent shows a progress
 * indicator and sends a request whose reply comes back on the given Handler with what 1. The
 * caller passes that Message to getMessageContent, which parses the GROUPS array and installs a
 * new adapter on the view. The Context must be a CommunityActivity, because both methods cast it
 * to reach the progress methods.
 */
package com.yd.ydjidongjiaoyu.controls;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.elfin.jsonparse.JsonObjectParse;
import com.yd.ydjidongjiaoyu.activity.CommunityActivity;
import com.yd.ydjidongjiaoyu.adapter.ComminutyRightGridAdapter;
import com.yd.ydjidongjiaoyu.beans.ShouCangGroups;
import com.yd.ydjidongjiaoyu.http.HttpInterface;
import com.yd.ydjidongjiaoyu.model.YidongApplication;
import com.yd.ydjidongjiaoyu.view.CommunityRightView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CommunityRightControl {

	CommunityRightView mView;
	Handler mHandler;
	Context mActivity;
	private static final String ACTION = "LIST";
	
	public CommunityRightControl(Context mActivity,Handler mHandler, CommunityRightView mView) {
		this.mActivity = mActivity;
		this.mHandler = mHandler;
		this.mView = mView;

	}

	public void getMessageContent(Message msg) {
		String content = msg.getData().getString("msg");
		// A missing or empty reply only closes the progress indicator, and the grid keeps its old
		// adapter.
		if (content == null||content.equals("")) {
			((CommunityActivity)mActivity).closeProgress();
		} else {
			switch (msg.what) {
			case 1:
				((CommunityActivity)mActivity).closeProgress();
				try {
					JSONObject jsonObj = new JSONObject(content);
					ArrayList<ShouCangGroups> mDatas = new ArrayList<ShouCangGroups>();
					// A missing or empty GROUPS array still reaches the adapter step, so the grid
					// then holds only the extra blank item.
					if(jsonObj.has("GROUPS")){
						if(jsonObj.getJSONArray("GROUPS").length()>0){
							JSONArray jsonArray = jsonObj.getJSONArray("GROUPS");
							for (int i = 0; i < jsonArray.length(); i++) {
								JSONObject jsonObject = jsonArray.getJSONObject(i);
								JsonObjectParse parse = new JsonObjectParse(jsonObject.toString(),ShouCangGroups.class);
								ShouCangGroups sCBean = (ShouCangGroups) parse.getObj();
								mDatas.add(sCBean);
							}
						}
					}
					ComminutyRightGridAdapter mAdapter = new ComminutyRightGridAdapter(mActivity, mDatas);
					//多加一个空对象
					mAdapter.mDatas.add(new ShouCangGroups());
					mView.setGridViewAdapter(mAdapter);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;
			default:
				break;
			}
		}
	}

	public void getContent() {
		// With no current user bean, nothing is sent and no progress indicator is shown.
		if(YidongApplication.App.getCurrentBean()!=null){
			((CommunityActivity)mActivity).showProgress();
			HttpInterface.getMyShouCang(mActivity, mHandler, 1, 1,YidongApplication.App.getCurrentBean().getUid(),
					YidongApplication.App.getCurrentBean().getUkey() , "", ACTION);
		}
	}

}
