/*
 * Shows the albums of the current navigation entry as a hand-built two-column grid of tiles, under
 * a one-row navigation grid. initUI reads the intent extras and picks the current entry by
 * matching "eventid" against the entries' ids when none is passed in. It also builds the
 * navigation grid. onCreate then shows progress and calls AlbumAdapter.getAlbumCatList with the
 * uid, the entry's id and the sort and class ids. On a type-1 message, myHandleMessage appends the
 * parsed AlbumBean items to the adapter's list, and processGenerateView rebuilds mainView from
 * that list. Tapping a tile stores the whole list on the application object and opens
 * AlbumDetailActivity for that album.
 */
package com.yd.ydjidongjiaoyu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elfin.jsonparse.JsonObjectParse;
import com.yd.ydjidongjiaoyu.R;
import com.yd.ydjidongjiaoyu.adapter.AlbumAdapter;
import com.yd.ydjidongjiaoyu.adapter.NavigationGridAdapter;
import com.yd.ydjidongjiaoyu.beans.AlbumBean;
import com.yd.ydjidongjiaoyu.beans.CustomerNavigationBean;
import com.yd.ydjidongjiaoyu.model.BaseActivity;
import com.yd.ydjidongjiaoyu.model.YidongApplication;
import com.yd.ydjidongjiaoyu.widget.MyScrollViews;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AlbumCatsActivity extends BaseActivity implements View.OnClickListener {

   
    MyScrollViews mv;
	AlbumAdapter mAdapter;
	
	private TextView albumtishi;
 
	boolean Bottom;	
	LinearLayout mainView;

	TextView backBtn;
	GridView gd;
	TextView headTitleTv;
	LinearLayout horizontalLay;
	
	int lastPageCount;
	ListView mListView;
	
	AlbumCatsActivity mActivity;
	private String eventid;
	private String classid;
	private String sortid;
	String titleName;
	
	public ArrayList<CustomerNavigationBean> navigationDatas = new ArrayList<CustomerNavigationBean>(); // 导航的数据源
	public CustomerNavigationBean currentNavigaiton = null;
	/**
	 * Page number forwarded to AlbumDetailActivity; nothing in this class changes it from 1.
	 */
	public int currentPage = 1;
	private HorizontalScrollView scrollView;
	/**
	 * Never reassigned in this class, so the focus listener always scrolls the title bar to x = 0.
	 */
	int Which = 0;
	boolean hasMore = true;
	/**
	 * Set by processGenerateView: rows is the album count divided by 2, rounded up, and leftNum is
	 * 1 when the count is odd.
	 */
	int rows = 0,leftNum=0;
	/**
	 * True when the album count is odd, so the last row holds only one real tile.
	 */
	boolean isLeft = false;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	    mAdapter = new AlbumAdapter(AlbumCatsActivity.this);
	    showProgress();
	    // currentNavigaiton must be non-null here, either passed in or found by eventid in initUI.
	    // sortid and classid are also only set in initUI.
	    mAdapter.getAlbumCatList(YidongApplication.App.getUid(), currentNavigaiton.getId_N(),sortid,classid);
		mListView.setAdapter(mAdapter);

		scrollView =   (HorizontalScrollView) findViewById(R.id.title_lay);
		 
	        
			
			// The listener sits on the whole view tree, so any focus change in the window triggers
			// the scroll, not only focus inside the scroll view.
			scrollView.getViewTreeObserver().addOnGlobalFocusChangeListener(new ViewTreeObserver.OnGlobalFocusChangeListener() {

	        	@Override
	        	public void onGlobalFocusChanged(View oldFocus, View newFocus) {
	        	// keep the selected navigation item in view
	        	scrollView.smoothScrollTo(Which*200 , 0);
	        	}
	        });
	
	}

   /**
    * Finishes directly, unlike the back button in onClick, which goes through
    * LoadingActivity.getIndex.
    */
   public void back(View view) {
		finish();
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back: // 返回
			LoadingActivity.getIndex(mActivity);
			break;
		}
	}
	@Override
	protected void initUI() { 
		// Sets everything onCreate's request reads: mActivity, the three ids and the current
		// entry.
		mActivity = this;
		eventid = this.getIntent().getExtras().getString("eventid");
		classid = this.getIntent().getExtras().getString("classid");
		sortid = this.getIntent().getExtras().getString("sortid");
		titleName = this.getIntent().getExtras().getString("name");
		navigationDatas = (ArrayList<CustomerNavigationBean>)this.getIntent().getSerializableExtra("data");
		currentNavigaiton = (CustomerNavigationBean)this.getIntent().getSerializableExtra("currentNavigaiton");
		// The id comparison treats null as equal to null. Every matching entry is flagged clicked,
		// and with several matches the last one becomes current.
		if (currentNavigaiton == null) {
			for (int i = 0; i < navigationDatas.size(); i++) {
				if (eventid == null ? navigationDatas.get(i).getId_N() == null
						: eventid.equals(navigationDatas.get(i).getId_N())) {
					 currentNavigaiton = navigationDatas.get(i);
						navigationDatas.get(i).setClicked(true);
				}
			
			}
		}
		backBtn = (TextView)findViewById(R.id.back);
		backBtn.setOnClickListener(this);
		mainView = (LinearLayout) findViewById(R.id.main_view);
		gd = (GridView) findViewById(R.id.gd);
		headTitleTv = (TextView) findViewById(R.id.head_title);
		headTitleTv.setText(titleName);
		mListView = (ListView) findViewById(R.id.listview);
		albumtishi = (TextView) findViewById(R.id.albumtishi);
	    NavigationGridAdapter ngd = new NavigationGridAdapter(mHandler,AlbumCatsActivity.this,navigationDatas,titleName);
		 gd.setAdapter(ngd);
	        setListViewWidthBasedOnChildren(gd);
		// The grid has already been built and sized above; a single entry then hides the whole
		// bar.
		RelativeLayout lr = (RelativeLayout) findViewById(R.id.lr);
		if (navigationDatas.size()==1) {
			lr.setVisibility(View.GONE);
		}
		
		
		mv = (MyScrollViews)findViewById(R.id.mv);
	}
	@Override
	protected int getTitleType() {
		return 1;
	}

	@Override
	protected int getTitleLayout() {
		return 0;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_album;
	}

	@Override
	protected void myHandleMessage(Message msg) {
		super.myHandleMessage(msg);
		String content = msg.getData().getString("msg");
		// Only an empty string is treated as the error case; a null content falls through to the
		// switch.
		if (content != null && content.equals("")) {
			makeToast(content);
			closeProgress();
		} else {
			switch (msg.what) {
			case 1:
				closeProgress();
				try {
					JSONArray jsonArray = new JSONArray(content);
					// Parsed albums are appended without clearing mDatas first, so a second reply
					// adds to the albums already shown.
					if(jsonArray.length()>0)
					{
						for (int i = 0; i < jsonArray.length(); i++) {
							JSONObject json = jsonArray.getJSONObject(i);
							JsonObjectParse parse = new JsonObjectParse(json.toString(), AlbumBean.class);
							AlbumBean bean = (AlbumBean)parse.getObj();
							mAdapter.mDatas.add(bean);
						}
						processGenerateView();
					}else{
						
						// An empty reply leaves mainView as it was and shows the albumtishi hint.
						albumtishi.setVisibility(View.VISIBLE);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}

				break;
			}

		}
	}
	
	
	//  动态生成 部分 
	public void processGenerateView(){
		Log.i("lina", "size: =====" + mAdapter.mDatas.size());

		// rows is the count halved and rounded up. For example, 5 albums give rows = 3 with isLeft
		// true, and 4 give rows = 2 with isLeft false.
		if (mAdapter.mDatas.size() % 2 == 0) {
			rows = mAdapter.mDatas.size() / 2;
			Log.i("lina", "0000000000000000000");
			isLeft = false;
		} else {
			rows = (mAdapter.mDatas.size() / 2) + 1;
			leftNum = mAdapter.mDatas.size() % 2;
			Log.i("lina", "11111111111111111111111111");
			isLeft = true;
		}
		// Clearing first keeps a repeat call from stacking duplicate rows under the old ones.
		mainView.removeAllViews();
		int n = 0;
		// Up to two albums share one row with equal weight, so a single album fills the full width
		// and an empty list adds an empty row. This branch returns, so the odd and even paths
		// below only ever see three or more albums.
		if(mAdapter.mDatas.size()<=2){
			LinearLayout layitem = new LinearLayout(mActivity);
			LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			param.setMargins(5, 0, 5, 0);
			layitem.setLayoutParams(param);
			layitem.setOrientation(LinearLayout.HORIZONTAL);
			
		for(int j = 0;j < mAdapter.mDatas.size(); j++) {
			
			// n advances in step with j here, so get(n) is the j-th album.
			final AlbumBean bean = mAdapter.mDatas.get(n);
			n++;
		
			View view = LayoutInflater.from(mActivity).inflate(R.layout.album_item, null);
			// Width 0 with weight 1 splits the row equally between its tiles.
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
					0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
			view.setLayoutParams(layoutParams);
		
			ImageView img = (ImageView) view.findViewById(R.id.lay1_img);
			img.setScaleType(ImageView.ScaleType.FIT_XY);
			
			TextView txt = (TextView) view.findViewById(R.id.lay1_txt);
			// Alpha 150 out of 255 leaves the caption background partly see-through.
			txt.getBackground().setAlpha(150);
			txt.setText(bean.getTitle());
			txt.setTextColor(mActivity.getResources().getColor(R.color.white));
			
			// An image is requested only for a non-null, non-empty URL; otherwise the tile keeps
			// what the layout shows.
			if (bean.getImgurl() != null && bean.getImgurl().length() > 0) {
				YidongApplication.AsyncImageLoader.ShowView(bean.getImgurl(),img);
			}
			
			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The full list, not just this album, is stored on the application object; the
					// tapped album is identified only by the "id" extra.
					YidongApplication.App.setAlbumList(mAdapter.mDatas);
					Intent intent = new Intent(mActivity, AlbumDetailActivity.class);
					 	Bundle b = new Bundle();
					 	b.putSerializable("data", navigationDatas);
					 	b.putSerializable("currentNavigaiton", currentNavigaiton);
					 	intent.putExtras(b);
					 	intent.putExtra("id", bean.getId_N());
					 	intent.putExtra("currentPage", currentPage);
					 	mActivity.startActivity(intent);
					 	mActivity.overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
				}
			});
			layitem.addView(view);	
		  }
		mainView.addView(layitem);
		return;
	 }
		
		// For an odd count of three or more, rows - 1 full rows take indexes 0 to size - 2, and
		// the last album gets a row of its own. For example, 5 albums fill rows (0,1) and (2,3),
		// then index 4.
		if (isLeft) {
		for (int i = 0; i < rows - 1; i++) {
			LinearLayout layitem = new LinearLayout(mActivity);
			LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			param.setMargins(5, 0, 5, 0);
			layitem.setLayoutParams(param);
			layitem.setOrientation(LinearLayout.HORIZONTAL);

			for (int j = 0; j < 2; j++) {
				final AlbumBean bean = mAdapter.mDatas.get(n);
				n++;
			
			View view = LayoutInflater.from(mActivity).inflate(R.layout.album_item, null);
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
					0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
			view.setLayoutParams(layoutParams);
			
			ImageView img = (ImageView) view.findViewById(R.id.lay1_img);
			img.setScaleType(ImageView.ScaleType.FIT_XY);
			TextView txt = (TextView) view.findViewById(R.id.lay1_txt);
			txt.getBackground().setAlpha(150);
			txt.setText(bean.getTitle());
			txt.setTextColor(mActivity.getResources().getColor(R.color.white));
			if (bean.getImgurl() != null && bean.getImgurl().length() > 0) {
				YidongApplication.AsyncImageLoader.ShowView(bean.getImgurl(),img);
			}
			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					YidongApplication.App.setAlbumList(mAdapter.mDatas);
					Intent intent = new Intent(mActivity, AlbumDetailActivity.class);
					 	Bundle b = new Bundle();
					 	b.putSerializable("data", navigationDatas);
					 	b.putSerializable("currentNavigaiton", currentNavigaiton);
					 	intent.putExtras(b);
					 	intent.putExtra("id", bean.getId_N());
					 	intent.putExtra("currentPage", currentPage);
					 	mActivity.startActivity(intent);
					 	mActivity.overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
				}
			});
			layitem.addView(view);	
		  }
			mainView.addView(layitem);
	   }
		
			// Reads the last album by index size - 1; after the loop above, n has reached the same
			// value.
			final AlbumBean bean = mAdapter.mDatas.get(mAdapter.mDatas.size() - 1);
			LinearLayout layitem = new LinearLayout(mActivity);
			LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			param.setMargins(5, 0, 5, 0);
			layitem.setLayoutParams(param);
			layitem.setOrientation(LinearLayout.HORIZONTAL);
			// Two tiles are still inflated, and the second is set INVISIBLE, not GONE. It keeps
			// its half of the width, so the last tile matches the size of the others.
			for (int k = 0; k < 2; k++) {
				View view = LayoutInflater.from(mActivity).inflate(R.layout.album_item, null);
				LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
						0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
				view.setLayoutParams(layoutParams);
			
				ImageView img = (ImageView) view.findViewById(R.id.lay1_img);
				img.setScaleType(ImageView.ScaleType.FIT_XY);
				TextView txt = (TextView) view.findViewById(R.id.lay1_txt);
				txt.getBackground().setAlpha(150);
				if (k == 1) {
					view.setVisibility(View.INVISIBLE);
				} else {
					txt.setText(bean.getTitle());
					txt.setTextColor(mActivity.getResources().getColor(R.color.white));
					if (bean.getImgurl() != null && bean.getImgurl().length() > 0) {
						YidongApplication.AsyncImageLoader.ShowView(bean.getImgurl(),img);
					}
					view.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							YidongApplication.App.setAlbumList(mAdapter.mDatas);
							Intent intent = new Intent(mActivity, AlbumDetailActivity.class);
							 	Bundle b = new Bundle();
							 	b.putSerializable("data", navigationDatas);
							 	b.putSerializable("currentNavigaiton", currentNavigaiton);
							 	intent.putExtras(b);
							 	intent.putExtra("id", bean.getId_N());
							 	intent.putExtra("currentPage", currentPage);
							 	mActivity.startActivity(intent);
							 	mActivity.overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
						}
					});
				
				}
				layitem.addView(view);
			 }
				mainView.addView(layitem);
				return;
		  }
		
		// Even count of four or more: rows full rows of two. For example, 6 albums make rows
		// (0,1), (2,3) and (4,5).
		for (int i = 0; i < rows; i++) {
			LinearLayout layitem = new LinearLayout(mActivity);
			LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			param.setMargins(5, 0, 5, 0);
			layitem.setLayoutParams(param);
			layitem.setOrientation(LinearLayout.HORIZONTAL);

			for (int j = 0; j < 2; j++) {
				final AlbumBean bean = mAdapter.mDatas.get(n);
				n++;			
				View view = LayoutInflater.from(mActivity).inflate(R.layout.album_item, null);
				LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
						0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
				view.setLayoutParams(layoutParams);
				
				ImageView img = (ImageView) view.findViewById(R.id.lay1_img);
				img.setScaleType(ImageView.ScaleType.FIT_XY);
				TextView txt = (TextView) view.findViewById(R.id.lay1_txt);
				txt.getBackground().setAlpha(150);
				txt.setText(bean.getTitle());
				txt.setTextColor(mActivity.getResources().getColor(R.color.white));
				if (bean.getImgurl() != null && bean.getImgurl().length() > 0) {
					YidongApplication.AsyncImageLoader.ShowView(bean.getImgurl(),img);
				}
				view.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						YidongApplication.App.setAlbumList(mAdapter.mDatas);
						Intent intent = new Intent(mActivity, AlbumDetailActivity.class);
						 	Bundle b = new Bundle();
						 	b.putSerializable("data", navigationDatas);
						 	b.putSerializable("currentNavigaiton", currentNavigaiton);
						 	intent.putExtras(b);
						 	intent.putExtra("id", bean.getId_N());
						 	intent.putExtra("currentPage", currentPage);
						 	mActivity.startActivity(intent);
						 	mActivity.overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
					}
				});
				layitem.addView(view);
			 }
			   mainView.addView(layitem);
		 	}
	   }
	
	/**
	 * Sums each entry's unconstrained width plus 2 pixels, then adds the grid's measured width
	 * times (count - 1). For example, two 120-pixel items and a grid measured at 50 give 244 + 50
	 * = 294, laid out as two columns in one row.
	 */
	@Override
	public void setListViewWidthBasedOnChildren(GridView gridview) {
		NavigationGridAdapter listAdapter = (NavigationGridAdapter) gridview
				.getAdapter();
		if (listAdapter == null) {
			// pre-condition
			return;
		}
		int totalWidth = 0;

		int len = listAdapter.getCount();
		for (int i = 0; i < len; i++) {
			View listItem = listAdapter.getView(i, null, gridview);
			listItem.measure(0, 0); // 计算子项View 的宽高
			totalWidth += listItem.getMeasuredWidth() + 2; // 统计所有子项的总width
		}

		ViewGroup.LayoutParams params = gridview.getLayoutParams();

		params.width = totalWidth
				+ gridview.getMeasuredWidth() * (listAdapter.getCount() - 1);

		gridview.setLayoutParams(params);
		gridview.setNumColumns(listAdapter.getCount());
	}

}
