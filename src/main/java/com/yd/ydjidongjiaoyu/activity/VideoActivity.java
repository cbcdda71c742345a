/*
 * Shows the albums of one navigation category. initUI reads the title, the navigation list and the
 * selected entry from the launching Intent, and fills a one-row GridView of navigation tabs.
 * onCreate then asks VideoAdapter for the first page of albums. Album JSON handled by
 * myHandleMessage under what 1 replaces the adapter's mDatas, and processGenerateView rebuilds
 * mainView from it: the first album gets its own row and the rest are laid out two per row.
 * Tapping an album stores the whole list on the application object and opens AlbumDetailActivity
 * with that album's id.
 */
package com.yd.ydjidongjiaoyu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ListView;
import android.widget.TextView;

import com.elfin.jsonparse.JsonObjectParse;
import com.yd.ydjidongjiaoyu.R;
import com.yd.ydjidongjiaoyu.adapter.NavigationGridAdapter;
import com.yd.ydjidongjiaoyu.adapter.VideoAdapter;
import com.yd.ydjidongjiaoyu.beans.AlbumBean;
import com.yd.ydjidongjiaoyu.beans.CustomerNavigationBean;
import com.yd.ydjidongjiaoyu.model.BaseActivity;
import com.yd.ydjidongjiaoyu.model.YidongApplication;
import com.yd.ydjidongjiaoyu.tools.AsyncImageLoader;
import com.yd.ydjidongjiaoyu.tools.MyUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VideoActivity extends BaseActivity implements OnClickListener{

	
	TextView backBtn;
	VideoActivity mActivity;
	VideoAdapter mAdapter;
	
	LinearLayout mainView;
    
	/**
	 * Starts empty but is replaced in initUI by the list passed as the "data" extra, so its items
	 * are the tabs of the grid.
	 */
	ArrayList<CustomerNavigationBean> navigationDatas=new ArrayList<CustomerNavigationBean>();
	GridView gd;
	/**
	 * The selected tab. Its id chooses which albums are requested, and when absent the first list
	 * entry takes its place.
	 */
	CustomerNavigationBean currentNavigaiton;
	String titleName;
	TextView headTitleTv;
	ListView mListView;
	
	/**
	 * Page number sent with the album request. Only page 1 is requested here, with a page size of
	 * 10.
	 */
	int currentPage=1;
	/**
	 * Index of the tab marked clicked. The focus listener in onCreate multiplies it by 60 to get
	 * the strip's scroll offset.
	 */
	int Which=0;
	private HorizontalScrollView scrollView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		
		mAdapter=new VideoAdapter(this);
		showProgress();
		// The request uses the user's uid, the selected tab's id, page 1, page size 10 and the
		// region. currentNavigaiton must be non-null at this point.
		mAdapter.getAlbumList(YidongApplication.App.getUid(), currentNavigaiton.getId_N(), currentPage, 10,
				YidongApplication.App.getRegion());
		
		scrollView = (HorizontalScrollView) findViewById(R.id.title_lay);
		
	
		// With no selected tab, the first one is used and marked clicked. Otherwise Which is set
		// to the last entry marked clicked, and it stays 0 if none is.
		if(currentNavigaiton==null){
			currentNavigaiton=navigationDatas.get(0);
			navigationDatas.get(0).setClicked(true);
		}else{
			for(int i=0;i<navigationDatas.size();i++){
				if(navigationDatas.get(i).isClicked()){
					Which=i;
				}
			}
		}
		// On every focus change anywhere in the view tree, the strip is scrolled to a fixed 60 px
		// per tab. For example, Which = 3 scrolls to x = 180.
		scrollView.getViewTreeObserver().addOnGlobalFocusChangeListener(new ViewTreeObserver.OnGlobalFocusChangeListener() {

			@Override
			public void onGlobalFocusChanged(View oldFocus, View newFocus) {
				//这里是设置容器内当前view的位置
				scrollView.smoothScrollTo(Which * 60, 0);
			}
		});
	}
	
	
	/**
	 * Closes this screen without the network check that the R.id.back branch of onClick does.
	 */
	public void back(View view){
		finish();
	}
	
	
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		
		case R.id.back:
			// With no network a toast is shown; otherwise LoadingActivity.getIndex is called with
			// this activity.
			if(!MyUtil.checkNet(mActivity)){
				makeToast("网络不给力，请检查网络");
			}else{
				LoadingActivity.getIndex(mActivity);
			}
			break;
		
		default:
			break;
		}
	}




	@Override
	protected void initUI() {
		mActivity=this;
		
		
		// The "name" extra becomes the header title and is also handed to the grid adapter.
		titleName=getIntent().getExtras().getString("name");
		
		navigationDatas=(ArrayList<CustomerNavigationBean>) getIntent().getSerializableExtra("data");
		
		currentNavigaiton=(CustomerNavigationBean) getIntent().getSerializableExtra("currentNavigaiton");
		
		
		// When no "currentNavigaiton" extra was passed, the first entry of the passed list is
		// selected and flagged clicked. The list must then be non-empty.
		if(currentNavigaiton==null){
			currentNavigaiton=navigationDatas.get(0);
			navigationDatas.get(0).setClicked(true);
		}
		
		
		backBtn=(TextView) findViewById(R.id.back);
		backBtn.setOnClickListener(this);
		
		
		mainView=(LinearLayout) findViewById(R.id.main_view);
		gd=(GridView) findViewById(R.id.gd);
		headTitleTv=(TextView) findViewById(R.id.head_title);
		headTitleTv.setText(titleName);
		mListView=(ListView) findViewById(R.id.listview);
		
		// The grid adapter gets the activity's mHandler, so it can post messages back to
		// myHandleMessage.
		NavigationGridAdapter ngd=new NavigationGridAdapter(mHandler, this, navigationDatas, titleName);
		gd.setAdapter(ngd);
		// Must run after setAdapter, because the width is computed from the adapter's items.
		setListViewWidthBasedOnChildren(gd);
	}
	
	/**
	 * Layout counters from the latest processGenerateView run. They are fields, so they keep their
	 * values between runs. isLeft is set on every run with two or more albums, and leftNum only on
	 * the odd branch.
	 */
	int rows=0;
	int leftNum=0;
	boolean isLeft=false;
	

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
		return R.layout.activity_video;
	}
	
	
	
	
	
	@Override
	protected void myHandleMessage(Message msg) {
		super.myHandleMessage(msg);
		final String content=msg.getData().getString("msg");
		// Only a non-null empty msg takes this branch: it is shown as a toast and the progress is
		// closed. Any other value, including null, goes to the switch.
		if(content!=null&&content.equals("")){
			makeToast(content);
			closeProgress();
		}else{
			switch (msg.what) {
			case 1://获取图册
				closeProgress();
				
				
				JSONArray jsonArray;
				try {
					// A parse failure is only printed. Progress is already closed, and the old
					// mDatas and views stay on screen.
					jsonArray = new JSONArray(content);
					if(jsonArray.length()>0){
						// Cleared before refilling, so mDatas holds only this response and the
						// rebuilt views match it.
						mAdapter.mDatas.clear();
						for(int i=0;i<jsonArray.length();i++){
							JSONObject json=jsonArray.getJSONObject(i);
							// Each array element is turned back into a string and mapped onto an
							// AlbumBean by JsonObjectParse.
							JsonObjectParse parse = new JsonObjectParse(json.toString(), AlbumBean.class);
							final AlbumBean bean=(AlbumBean) parse.getObj();
							mAdapter.mDatas.add(bean);
						}
						
						processGenerateView();
					}else{
						// An empty array keeps the previous albums and views and only shows the
						// toast.
						makeToast("暂无图册列表数据!");
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;
			default:
				break;
			}
		}
	}
	
	public void processGenerateView(){
		Log.i("chen", "size: ====="+mAdapter.mDatas.size());
		// The old rows are removed first so that repeated responses don't stack. With zero albums
		// nothing is added and mainView stays empty.
		mainView.removeAllViews();
		if(mAdapter.mDatas.size()==1){
			final LinearLayout layitem = new LinearLayout(mActivity);
			LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.FILL_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			param.setMargins(5, 0, 5, 0); // 设置间距
			layitem.setLayoutParams(param);
			layitem.setOrientation(LinearLayout.HORIZONTAL);
			
				final AlbumBean bean=mAdapter.mDatas.get(0);
				View view=LayoutInflater.from(mActivity).inflate(R.layout.video_item, null);
				// A width of 0 with weight 1 makes the cells of a row share its width equally, so
				// a lone cell fills the row.
				LayoutParams layoutParams = new LayoutParams(
						0, LayoutParams.WRAP_CONTENT, 1.0f);
				view.setLayoutParams(layoutParams);
				ImageView img=(ImageView) view.findViewById(R.id.lay1_img);
				img.setScaleType(ScaleType.FIT_XY);
				TextView txt=(TextView) view.findViewById(R.id.lay1_txt);
				txt.setBackgroundColor(mActivity.getResources().getColor(R.color.grey));
				txt.setText(bean.getTitle());
				txt.setTextColor(mActivity.getResources().getColor(R.color.white));
				if(bean.getImgurl()!=null&&bean.getImgurl().length()>0){
					AsyncImageLoader loader=YidongApplication.AsyncImageLoader;
					loader.ShowView(bean.getImgurl(), img);
				}
				
			
				view.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						// The whole list, not only the tapped album, is handed to the application.
						// The detail screen receives just the album id.
						YidongApplication.App.setAlbumList(mAdapter.mDatas);
						Intent intent=new Intent(mActivity,
								AlbumDetailActivity.class);
						intent.putExtra("id", bean.getId_N());
						mActivity.startActivity(intent);
						mActivity.overridePendingTransition(R.anim.zoomin,
								R.anim.zoomout);
					}
				});
				
			
			
			layitem.addView(view);
			mainView.addView(layitem);
		}else if(mAdapter.mDatas.size()>=2){
			// Counts the albums after the first, which are the ones laid out two per row.
			int size=mAdapter.mDatas.size()-1;//减去第一个，第一个单独显示
			
			
			// Even remainder: for example 5 albums leave 4, giving rows = 2 full pairs. Odd
			// remainder: for example 6 albums leave 5, giving rows = 3, where the last row holds
			// one album.
			if(size%2==0){
				rows=(mAdapter.mDatas.size()-1)/2;
				Log.i("chen", "0000000000000000000");	
				isLeft=false;
			}else{
				rows=(mAdapter.mDatas.size()-1)/2+1;
				leftNum=(mAdapter.mDatas.size()-1)%2;
				Log.i("chen", "11111111111111111111111111");	
				isLeft=true;
			}
		
			int dataIndex=1;
			// Always true on this branch. The first album gets its own row with the video_item
			// layout, like the single-album case.
			if(mAdapter.mDatas.size()>=1){
				final LinearLayout layitem = new LinearLayout(mActivity);
				LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.FILL_PARENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				param.setMargins(5, 0, 5, 0); // 设置间距
				layitem.setLayoutParams(param);
				layitem.setOrientation(LinearLayout.HORIZONTAL);
					final AlbumBean bean=mAdapter.mDatas.get(0);
					View view=LayoutInflater.from(mActivity).inflate(R.layout.video_item, null);
					LayoutParams layoutParams = new LayoutParams(
							0, LayoutParams.WRAP_CONTENT, 1.0f);
					view.setLayoutParams(layoutParams);
					ImageView img=(ImageView) view.findViewById(R.id.lay1_img);
					img.setScaleType(ScaleType.FIT_XY);
					TextView txt=(TextView) view.findViewById(R.id.lay1_txt);
					txt.setBackgroundColor(mActivity.getResources().getColor(R.color.grey));
					txt.setText(bean.getTitle());
					txt.setTextColor(mActivity.getResources().getColor(R.color.white));
					if(bean.getImgurl()!=null&&bean.getImgurl().length()>0){
						AsyncImageLoader loader=YidongApplication.AsyncImageLoader;
						loader.ShowView(bean.getImgurl(), img);
					}
					
				
					view.setOnClickListener(new OnClickListener() {
						
						@Override
						public void onClick(View v) {
							YidongApplication.App.setAlbumList(mAdapter.mDatas);
							Intent intent=new Intent(mActivity,
									AlbumDetailActivity.class);
							intent.putExtra("id", bean.getId_N());
							mActivity.startActivity(intent);
							mActivity.overridePendingTransition(R.anim.zoomin,
									R.anim.zoomout);
						}
					});
				
				
				layitem.addView(view);
				mainView.addView(layitem);
			}
			
			// Reached only with exactly 2 albums. The second one sits alone in a row built from
			// album_item, and the return skips the pairing below.
			if(mAdapter.mDatas.size()<=2){
				
				final LinearLayout layitem = new LinearLayout(mActivity);
				LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.FILL_PARENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				param.setMargins(5, 0, 5, 0); // 设置间距
				layitem.setLayoutParams(param);
				layitem.setOrientation(LinearLayout.HORIZONTAL);
				
				// Runs once here, with dataIndex = 1.
				for(int j=1;j<mAdapter.mDatas.size();j++){
					final AlbumBean bean=mAdapter.mDatas.get(dataIndex);
					dataIndex++;
					
					View view=LayoutInflater.from(mActivity).inflate(R.layout.album_item, null);
					LayoutParams layoutParams = new LayoutParams(
							0, LayoutParams.WRAP_CONTENT, 1.0f);
					view.setLayoutParams(layoutParams);
					ImageView img=(ImageView) view.findViewById(R.id.lay1_img);
					img.setScaleType(ScaleType.FIT_XY);
					TextView txt=(TextView) view.findViewById(R.id.lay1_txt);
					txt.setBackgroundColor(mActivity.getResources().getColor(R.color.grey));
					txt.setText(bean.getTitle());
					txt.setTextColor(mActivity.getResources().getColor(R.color.white));
					if(bean.getImgurl()!=null&&bean.getImgurl().length()>0){
						AsyncImageLoader loader=YidongApplication.AsyncImageLoader;
						loader.ShowView(bean.getImgurl(), img);
					}
					
				
					view.setOnClickListener(new OnClickListener() {
						
						@Override
						public void onClick(View v) {
							YidongApplication.App.setAlbumList(mAdapter.mDatas);
							Intent intent=new Intent(mActivity,
									AlbumDetailActivity.class);
							intent.putExtra("id", bean.getId_N());
							mActivity.startActivity(intent);
							mActivity.overridePendingTransition(R.anim.zoomin,
									R.anim.zoomout);
						}
					});
					layitem.addView(view);
				}
				mainView.addView(layitem);
				return;
			}
			// Odd remainder: rows - 1 full pairs are built first, so for 6 albums indices 1 to 4
			// fill two rows.
			if(isLeft){
				for(int i=0;i<rows-1;i++){
					final LinearLayout layitem = new LinearLayout(mActivity);
					LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.FILL_PARENT,
							LinearLayout.LayoutParams.WRAP_CONTENT);
					param.setMargins(5, 0, 5, 0); // 设置间距
					layitem.setLayoutParams(param);
					layitem.setOrientation(LinearLayout.HORIZONTAL);
					for(int j=0;j<2;j++){
						// dataIndex continues from 1 across rows and advances by one per cell,
						// which keeps each album in order exactly once.
						final AlbumBean bean=mAdapter.mDatas.get(dataIndex);
						dataIndex++;
						
						View view=LayoutInflater.from(mActivity).inflate(R.layout.album_item, null);
						LayoutParams layoutParams = new LayoutParams(
								0, LayoutParams.WRAP_CONTENT, 1.0f);
						view.setLayoutParams(layoutParams);
						ImageView img=(ImageView) view.findViewById(R.id.lay1_img);
						img.setScaleType(ScaleType.FIT_XY);
						TextView txt=(TextView) view.findViewById(R.id.lay1_txt);
						txt.setBackgroundColor(mActivity.getResources().getColor(R.color.grey));
						txt.setText(bean.getTitle());
						txt.setTextColor(mActivity.getResources().getColor(R.color.white));
						if(bean.getImgurl()!=null&&bean.getImgurl().length()>0){
							AsyncImageLoader loader=YidongApplication.AsyncImageLoader;
							loader.ShowView(bean.getImgurl(), img);
						}
						
					
						view.setOnClickListener(new OnClickListener() {
							
							@Override
							public void onClick(View v) {
								YidongApplication.App.setAlbumList(mAdapter.mDatas);
								Intent intent=new Intent(mActivity,
										AlbumDetailActivity.class);
								intent.putExtra("id", bean.getId_N());
								mActivity.startActivity(intent);
								mActivity.overridePendingTransition(R.anim.zoomin,
										R.anim.zoomout);
							}
						});
						
					
						layitem.addView(view);
					}
					mainView.addView(layitem);
				}
				// The last album is the one left over after the pairs, for example index 5 of 6.
				final AlbumBean bean=mAdapter.mDatas.get(mAdapter.mDatas.size()-1);
				
				final LinearLayout layitem = new LinearLayout(mActivity);
				LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.FILL_PARENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				param.setMargins(5, 0, 5, 0); // 设置间距
				layitem.setLayoutParams(param);
				layitem.setOrientation(LinearLayout.HORIZONTAL);
				
				for(int j=0;j<2;j++){
					View view=LayoutInflater.from(mActivity).inflate(R.layout.album_item, null);
					LayoutParams layoutParams = new LayoutParams(
							0, LayoutParams.WRAP_CONTENT, 1.0f);
					view.setLayoutParams(layoutParams);
					ImageView img=(ImageView) view.findViewById(R.id.lay1_img);
					img.setScaleType(ScaleType.FIT_XY);
					TextView txt=(TextView) view.findViewById(R.id.lay1_txt);
					txt.setBackgroundColor(mActivity.getResources().getColor(R.color.grey));
					// The second cell is made INVISIBLE rather than removed, so it still takes its
					// weighted half. The last album then has the same width as the cells above it.
					// The placeholder gets no text, image or click listener.
					if(j==1){
						view.setVisibility(View.INVISIBLE);
					}else{
							txt.setText(bean.getTitle());
							txt.setTextColor(mActivity.getResources().getColor(R.color.white));
							if(bean.getImgurl()!=null&&bean.getImgurl().length()>0){
								AsyncImageLoader loader=YidongApplication.AsyncImageLoader;
								loader.ShowView(bean.getImgurl(), img);
							}
							
						
							view.setOnClickListener(new OnClickListener() {
								
								@Override
								public void onClick(View v) {
									YidongApplication.App.setAlbumList(mAdapter.mDatas);
									Intent intent=new Intent(mActivity,
											AlbumDetailActivity.class);
									intent.putExtra("id", bean.getId_N());
									mActivity.startActivity(intent);
									mActivity.overridePendingTransition(R.anim.zoomin,
											R.anim.zoomout);
								}
							});
						
					}
				
					layitem.addView(view);
				}
				mainView.addView(layitem);
			}else{
				// Even remainder: every row takes two consecutive albums. For 5 albums, rows 1–2
				// and 3–4 are built.
				for(int i=0;i<rows;i++){
					final LinearLayout layitem = new LinearLayout(mActivity);
					LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.FILL_PARENT,
							LinearLayout.LayoutParams.WRAP_CONTENT);
					param.setMargins(5, 0, 5, 0); // 设置间距
					layitem.setLayoutParams(param);
					layitem.setOrientation(LinearLayout.HORIZONTAL);
					for(int j=0;j<2;j++){
						final AlbumBean bean=mAdapter.mDatas.get(dataIndex);
						dataIndex++;
						
						View view=LayoutInflater.from(mActivity).inflate(R.layout.album_item, null);
						LayoutParams layoutParams = new LayoutParams(
								0, LayoutParams.WRAP_CONTENT, 1.0f);
						view.setLayoutParams(layoutParams);
						ImageView img=(ImageView) view.findViewById(R.id.lay1_img);
						img.setScaleType(ScaleType.FIT_XY);
						TextView txt=(TextView) view.findViewById(R.id.lay1_txt);
						txt.setBackgroundColor(mActivity.getResources().getColor(R.color.grey));
						txt.setText(bean.getTitle());
						txt.setTextColor(mActivity.getResources().getColor(R.color.white));
						if(bean.getImgurl()!=null&&bean.getImgurl().length()>0){
							AsyncImageLoader loader=YidongApplication.AsyncImageLoader;
							loader.ShowView(bean.getImgurl(), img);
						}
						
					
						view.setOnClickListener(new OnClickListener() {
							
							@Override
							public void onClick(View v) {
								YidongApplication.App.setAlbumList(mAdapter.mDatas);
								Intent intent=new Intent(mActivity,
										AlbumDetailActivity.class);
								intent.putExtra("id", bean.getId_N());
								mActivity.startActivity(intent);
								mActivity.overridePendingTransition(R.anim.zoomin,
										R.anim.zoomout);
							}
						});
						
					
						layitem.addView(view);
					}
					mainView.addView(layitem);
				}
			}
		}
	}
	
	
	@Override
	public void setListViewWidthBasedOnChildren(GridView gridview) {
		// 获取GridView对应的Adapter
		NavigationGridAdapter listAdapter = (NavigationGridAdapter)gridview.getAdapter();

		// Without an adapter there is nothing to measure, so the grid keeps its current width.
		if (listAdapter == null) {
			return;
		}

		int totalWidth = 0;
		int len = listAdapter.getCount();
		// len2 captures the count once before the loop.
		for (int i = 0, len2 = len; i < len2; i++) { // listAdapter.getCount()返回数据项的数目
			View listItem = listAdapter.getView(i, null, gridview);
			// measure(0, 0) passes an unspecified spec in both directions, so each item reports
			// its natural size. A fresh view is built for each index.
			listItem.measure(0, 0); // 计算子项View 的宽高
			// Each item adds a fixed 20 px on top of its own width.
			totalWidth += listItem.getMeasuredWidth()+20; // 统计所有子项的总宽度
		}
 
		ViewGroup.LayoutParams params = gridview.getLayoutParams();
		// The measured grid width is added once per item after the first, on top of the summed
		// item widths. For example, 3 items 80 px wide with a measured grid width of 10 give 10 ×
		// 2 + 3 × (80 + 20) = 320.
		params.width =( gridview.getMeasuredWidth()) * (listAdapter.getCount()-1) + totalWidth;
		gridview.setLayoutParams(params);
		
		// One column per item keeps all tabs in a single row, and the HorizontalScrollView scrolls
		// it sideways.
		gridview.setNumColumns(listAdapter.getCount());
	}

}
