/*
 * Gathers every ServiceBean from the category list in the "datas" intent extra into one flat list,
 * then filters it as the user types in the search field and shows the matches in a grid. initUI
 * does the flattening and wiring. Each text change calls filterData, which rebuilds the grid's
 * data from scratch. The back button finishes the screen only when MyUtil.checkNet reports a
 * connection.
 */
package com.yd.ydjidongjiaoyu.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.GridView;

import com.yd.ydjidongjiaoyu.R;
import com.yd.ydjidongjiaoyu.adapter.ChildServiceAdapter;
import com.yd.ydjidongjiaoyu.beans.ServiceBean;
import com.yd.ydjidongjiaoyu.beans.ServiceInfoBean;
import com.yd.ydjidongjiaoyu.beans.ServiceSortBean;
import com.yd.ydjidongjiaoyu.model.BaseActivity;
import com.yd.ydjidongjiaoyu.model.CharacterParser;
import com.yd.ydjidongjiaoyu.model.ClearEditText;
import com.yd.ydjidongjiaoyu.model.PinyinComparator;
import com.yd.ydjidongjiaoyu.tools.MyUtil;

import java.util.ArrayList;

public class SearchLifeServiceActivity extends BaseActivity implements View.OnClickListener{
	
	private SearchLifeServiceActivity mActivity;
	private ArrayList<ServiceSortBean> ssBeans;
	private ArrayList<ServiceBean> scBean;
	private GridView rightListView;
	private ChildServiceAdapter childAdapter;
	private ClearEditText mClearEditText2;
	private CharacterParser characterParser;
	private PinyinComparator pinyinComparator;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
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
		return R.layout.activity_search_lifeservice;
	}
	
	@Override
	public void onClick(View v) {
        switch (v.getId()) {
		case R.id.back:
			// With no connection the screen stays open and only a toast is shown, so this button
			// cannot close it while offline.
			if(!MyUtil.checkNet(mActivity)){
				makeToast("网络不给力，请检查网络");
			}else
				finish();
			break;

		default:
			break;
		}
	}
	
	@Override
	protected void initUI() {
		mActivity = this;
		findViewById(R.id.back).setOnClickListener(this);
		// If the extra is missing, ssBeans is null, scBean stays empty and every search shows an
		// empty grid.
		ssBeans = (ArrayList<ServiceSortBean>) getIntent().getSerializableExtra("datas");
		scBean = new ArrayList<ServiceBean>();
		// Walks categories, then their service groups, appending each group's getSeris list, so
		// scBean keeps the order in which the categories arrived.
		if(null!=ssBeans&&ssBeans.size()>0){
			for(int i=0;i<ssBeans.size();i++){
				ArrayList<ServiceInfoBean> iBeans = ssBeans.get(i).getService();
				if(iBeans.size()>0){
					for(int j=0;j<iBeans.size();j++){
						ArrayList<ServiceBean> sBeans = iBeans.get(j).getSeris();
						if(sBeans.size()>0){
							scBean.addAll(sBeans);
						}
					}
				}
			}
		}
		characterParser = CharacterParser.getInstance();
		pinyinComparator = new PinyinComparator();
		rightListView = (GridView) findViewById(R.id.rightListView);
		// The adapter starts with null data, so the grid is empty until the first text change.
		childAdapter = new ChildServiceAdapter(mActivity, mHandler, null);
		rightListView.setAdapter(childAdapter);
		mClearEditText2 = (ClearEditText) findViewById(R.id.filter_edit);
		mClearEditText2.addTextChangedListener(new TextWatcher() {

			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// 按输入内容过滤列表，输入为空时列表清空
				filterData(s.toString());
			}

			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			public void afterTextChanged(Editable s) {
			}
		});
	}
	
	/**
	 * 为GridView填充过滤后的数据
	 * 
	 * @param filterStr
	 */
	private void filterData(String filterStr) {
		ArrayList<ServiceBean> filterDateList = new ArrayList<ServiceBean>();

		// Empty input leaves filterDateList empty, which clears the grid.
		if (filterStr.length() > 0) {
			filterDateList.clear();
			
			for (int i=0;i<scBean.size();i++) {
				ServiceBean sortModel = scBean.get(i);
				String name = sortModel.getTitle();
				// The upper-cased first character of getSelling's result becomes the bean's sort
				// letter, or "#" if it is not A–Z. This writes into the shared beans in scBean on
				// every keystroke.
				String sortString = characterParser.getSelling(name).substring(0, 1).toUpperCase();
				if (sortString.matches("[A-Z]")) {
					sortModel.setSortLetters(sortString.toUpperCase());
				} else {
					sortModel.setSortLetters("#");
				}
				// Both tests are case-sensitive. A title "驾驶培训" matches input "培训" by substring
				// even if getSelling's result does not start with it.
				if (name.indexOf(filterStr.toString()) != -1
						|| characterParser.getSelling(name).startsWith(
								filterStr.toString())) {
					filterDateList.add(sortModel);
				}
			}
		}

		childAdapter.setmDatas(filterDateList);
		
		childAdapter.notifyDataSetChanged();
	}
	
}
