/*
 * Shows a page asking the user to log in, titled with the "name" extra, under a header coloured by
 * the app theme. Below the header it may show a single-row grid of navigation entries from the
 * "data" extra, sized by setListViewWidthBasedOnChildren. The go button opens LoginNewActivity and
 * asks it to continue to IndividualCenterActivity after a successful login, then closes this page.
 * The back button just closes the page.
 */
package com.yd.ydjidongjiaoyu.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yd.ydjidongjiaoyu.R;
import com.yd.ydjidongjiaoyu.adapter.NavigationGridAdapter;
import com.yd.ydjidongjiaoyu.beans.CustomerNavigationBean;
import com.yd.ydjidongjiaoyu.model.YidongApplication;

import java.util.ArrayList;

public class GoLogingActivity extends Activity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_gologing);
		String titleName = getIntent().getExtras().getString("name");
		TextView go = (TextView) findViewById(R.id.go);
		
		RelativeLayout head=(RelativeLayout)findViewById(R.id.head);
		if (YidongApplication.App.getColor() != null && !(YidongApplication.App.getColor().isEmpty()) && YidongApplication.App.getColor().length()>0) {
			// The theme colour string is cut to its last seven characters, which Color.parseColor
			// reads as a #RRGGBB value. For example, "color:#FF8800" yields "#FF8800". A missing
			// or empty colour falls back to the orange resource.
			String themeColor = YidongApplication.App.getColor().substring(YidongApplication.App.getColor().length()-7,YidongApplication.App.getColor().length());
			Log.w("getColor————>", themeColor);
			if(head != null){
				head.setBackgroundColor(Color.parseColor(themeColor));
			}
		}else {
				if(head != null){

					head.setBackgroundColor(getResources().getColor(R.color.orange));
				}
 
		}
		ArrayList<CustomerNavigationBean> navigationDatas = (ArrayList<CustomerNavigationBean>)getIntent().getSerializableExtra("data");
	 	CustomerNavigationBean serializableExtra = (CustomerNavigationBean) getIntent().getSerializableExtra("currentNavigaiton");
		GridView gd = (GridView) findViewById(R.id.gd);
		RelativeLayout lr = (RelativeLayout) findViewById(R.id.lr);
		TextView head_title = (TextView) findViewById(R.id.head_title);
		if (titleName.length() > 0) {
			head_title.setText(titleName);
		}
		
		// Style "2" hides the navigation row entirely. Any other style fills the grid and widens
		// it so all entries fit in one row.
		if ("2".equals(YidongApplication.App.getStyleBean().getStyle())) {
			lr.setVisibility(View.GONE);
			}else {
				lr.setVisibility(View.VISIBLE);
				NavigationGridAdapter ngd = new NavigationGridAdapter(this, navigationDatas, titleName);
				gd.setAdapter(ngd);
				setListViewWidthBasedOnChildren(gd);
			}
		
	    // A single navigation entry also hides the row, whatever the style.
	    if(navigationDatas.size()==1){
	    	lr.setVisibility(View.GONE);
	    }
		TextView back = (TextView) findViewById(R.id.back);

		go.setOnClickListener(this);
		back.setOnClickListener(this);

	}

	/**
	 * Measures every item with unspecified size constraints and adds each width plus 2 pixels. It
	 * then adds the grid's own measured width once for every gap between items. For example, three
	 * items 100 pixels wide give 306, plus twice the grid's measured width. Setting the column
	 * count to the item count keeps every entry on one row. Returns early if the grid has no
	 * adapter, and the cast expects a NavigationGridAdapter.
	 */
	public  void setListViewWidthBasedOnChildren(GridView gridview) {

	    NavigationGridAdapter listAdapter =(NavigationGridAdapter) gridview.getAdapter();

	    if (listAdapter == null) {

	        return;

	    }
	    int totalWidth = 0;

	    int len = listAdapter.getCount();

	    for (int i = 0; i < len; i++) { // listAdapter.getCount()
	                                            // 返回数据项的数目

	        View listItem = listAdapter.getView(i, null, gridview);

	        listItem.measure(0, 0); // 计算子项View 的宽高

	        Log.e("111","++++"+listItem.getMeasuredWidth());
	        totalWidth += listItem.getMeasuredWidth()+2; // 统计所有子项的总宽度 2为间距

	    }

	    ViewGroup.LayoutParams params = gridview.getLayoutParams();

	    params.width = totalWidth + gridview.getMeasuredWidth() * (listAdapter.getCount() - 1);

	    gridview.setLayoutParams(params);
		gridview.setNumColumns(listAdapter.getCount());
	}
	

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.go:
			Intent intent = new Intent(GoLogingActivity.this,
					LoginNewActivity.class);
			// The login page reads this class name to know where to go once login succeeds.
			// Finishing afterwards removes this page from the back stack.
			intent.putExtra("login_success_activity",
					IndividualCenterActivity.class.getName());
			startActivity(intent);
			overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
			finish();
			break;

		default:
			break;
		}
	}
	
	
}
