/*
 * Shows regions as an expandable list with every group opened. onCreate attaches an adapter to the
 * list view, shows progress and requests the region list with tag 19. The reply reaches
 * myHandleMessage as a JSON array of groups. Each group may carry a nested "region" array of
 * items.
 */
package com.yd.ydjidongjiaoyu.activity;

import android.os.Bundle;
import android.os.Message;
import android.widget.ExpandableListView;

import com.elfin.jsonparse.JsonObjectParse;
import com.yd.ydjidongjiaoyu.adapter.RegionListAdapter;
import com.yd.ydjidongjiaoyu.beans.RegionBean;
import com.yd.ydjidongjiaoyu.beans.RegionItemBean;
import com.yd.ydjidongjiaoyu.http.HttpInterface;
import com.yd.ydjidongjiaoyu.model.BaseActivity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RegionActivity extends BaseActivity
{
	ExpandableListView expandListView;
	RegionActivity mActivity;
	RegionListAdapter regionAdapter = null;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		mActivity = this;
		// The adapter's regionDatas list is filled directly by the reply handler below, so it
		// starts empty here.
		regionAdapter = new RegionListAdapter(this, 0);

		expandListView.setAdapter(regionAdapter);
		showProgress();
		// 地区列表
		HttpInterface.getRegion(mActivity, mHandler, 1, 19);

	}

	private int lastClick = -1;

	@Override
	protected void initUI()
	{
		expandListView = (ExpandableListView) findViewById(R.id.expandlist);
		expandListView.setGroupIndicator(null);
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
		return R.layout.region_view;
	}

	@Override
	protected void myHandleMessage(Message msg)
	{
		// The base class runs its own handling first; this override then reads the reply body
		// stored under "msg".
		super.myHandleMessage(msg);
		Bundle bundle = msg.getData();
		String content = bundle.getString("msg");
		if (content == null || content.equals(""))
		{
			// Closing here keeps the spinner from staying up when the reply body is empty.
			closeProgress();
			return;
		}
		switch (msg.what)
		{
		case 19:
			closeProgress();
			try
			{
				JSONArray array = new JSONArray(content);
				if (array.length() > 0)
				{
					for (int i = 0; i < array.length(); i++)
					{
						JSONObject obj = array.getJSONObject(i);
						JsonObjectParse jp = new JsonObjectParse(obj.toString(), RegionBean.class);
						RegionBean bean = (RegionBean) jp.getObj();
						// Groups without a "region" key or with an empty array keep no item list
						// and are still added.
						if (obj.has("region"))
						{
							JSONArray item_array = obj.getJSONArray("region");
							if (item_array.length() > 0)
							{
								ArrayList<RegionItemBean> itemList = new ArrayList<RegionItemBean>();
								for (int j = 0; j < item_array.length(); j++)
								{
									JSONObject item_obj = item_array.getJSONObject(j);
									JsonObjectParse jp2 = new JsonObjectParse(item_obj.toString(), RegionItemBean.class);
									RegionItemBean item_bean = (RegionItemBean) jp2.getObj();
									itemList.add(item_bean);
								}
								bean.setItemList(itemList);
							}
						}
						// Groups are appended, so a second reply would add duplicates rather than
						// replace the list.
						regionAdapter.regionDatas.add(bean);

					}
					// Notifying before expanding ensures getGroupCount reflects the new groups;
					// with three groups, indexes 0 to 2 are opened.
					regionAdapter.notifyDataSetChanged();
					int groupCount = regionAdapter.getGroupCount();
					for (int i = 0; i < groupCount; i++)
					{
						expandListView.expandGroup(i);
					}
				}
			}
			catch (JSONException e)
			{
				e.printStackTrace();
				// A malformed reply is reported with the same message as a network failure, after
				// any groups already parsed were added.
				makeToast("网络不给力，请检查网络!");
			}
			break;
		}

	}
}
