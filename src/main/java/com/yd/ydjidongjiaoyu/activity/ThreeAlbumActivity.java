/*
 * Shows the albums of one navigation tab as a hand-built grid of three albums per row, under a
 * horizontal strip of tabs. initUI reads the tab list, the selected tab and the page title from
 * the launching Intent. onCreate then asks ThreeAlbumAdapter to fetch the first page of ten albums
 * for the selected tab. The reply arrives in myHandleMessage, which refills the adapter's mDatas
 * and calls procesGenerateView to rebuild mainView from that list. Tapping an album stores the
 * whole list in the application object and opens AlbumDetailActivity with that album's id and the
 * current tab.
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
import android.view.ViewTreeObserver.OnGlobalFocusChangeListener;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elfin.jsonparse.JsonObjectParse;
import com.yd.ydjidongjiaoyu.R;
import com.yd.ydjidongjiaoyu.adapter.NavigationGridAdapter;
import com.yd.ydjidongjiaoyu.beans.AlbumBean;
import com.yd.ydjidongjiaoyu.beans.CustomerNavigationBean;
import com.yd.ydjidongjiaoyu.model.BaseActivity;
import com.yd.ydjidongjiaoyu.model.YidongApplication;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ThreeAlbumActivity extends BaseActivity implements OnClickListener {
	ThreeAlbumActivity mActivity;
	ThreeAlbumAdapter mAdapter;
	ListView mListView;
	TextView backBtn,headTitleTv;
	String titleName;
	GridView gd;
	/**
	 * Replaced in initUI by the Intent extra "data". Index 0 is the fallback selection, so that
	 * extra must hold at least one tab.
	 */
	ArrayList<CustomerNavigationBean> navigationDatas = new ArrayList<CustomerNavigationBean>();
	/**
	 * Tab whose albums are loaded. It is also passed to AlbumDetailActivity with every album
	 * click.
	 */
	CustomerNavigationBean currentNavigaiton;
	int currentPage = 1;
	/**
	 * Index of the tab flagged as clicked. onCreate's focus listener uses it to scroll the tab
	 * strip to Which*60 pixels.
	 */
	int Which=0;
	LinearLayout mainView,horizontalLay;
	 private HorizontalScrollView scrollView;
	@Override
	protected int getLayoutId() {
		return R.layout.activity_album;
	}

	@Override
	protected int getTitleLayout() {
		return 0;
	}



	@Override
	protected int getTitleType() {
		return 1;
	}

	@Override
	protected void initUI() {
		mActivity = this;
		// getExtras() must be non-null, so the launcher has to supply "name" and "data", and may
		// supply "currentNavigaiton".
		titleName = getIntent().getExtras().getString("name");
		navigationDatas = (ArrayList<CustomerNavigationBean>) getIntent()
				.getSerializableExtra("data");
		currentNavigaiton = (CustomerNavigationBean) getIntent()
				.getSerializableExtra("currentNavigaiton");
		// When the caller passes no selected tab, the first tab becomes current and gets the
		// clicked flag, which is the same flag onCreate scans to find Which.
		if (currentNavigaiton==null) {
			currentNavigaiton=navigationDatas.get(0);
			navigationDatas.get(0).setClicked(true);
		}
		backBtn = (TextView) findViewById(R.id.back);
		backBtn.setOnClickListener(this);
		mainView=(LinearLayout) findViewById(R.id.main_view);
		gd = (GridView) findViewById(R.id.gd);
		
		headTitleTv = (TextView) findViewById(R.id.head_title);
		headTitleTv.setText(titleName);
		mListView = (ListView) findViewById(R.id.listview);
		RelativeLayout lr = (RelativeLayout) findViewById(R.id.lr);
		// Style "2" in the application's style settings hides the strip container lr, and the
		// navigation grid is then never given an adapter.
		if ("2".equals(YidongApplication.App.getStyleBean().getStyle()  )){
			lr.setVisibility(View.GONE);
		}else{
			lr.setVisibility(View.VISIBLE);
			NavigationGridAdapter ngd = new NavigationGridAdapter(mHandler,
					this, navigationDatas, titleName);
			gd.setAdapter(ngd);
			// Sizes the grid so that every tab sits in one row that can scroll sideways.
			setListViewWidthBasedOnChildren(gd);
		}
		// A single tab needs no strip, so lr is hidden even when the style branch made it visible.
		if (navigationDatas.size() == 1) {
			lr.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			// The back button hands navigation to LoadingActivity.getIndex instead of calling
			// finish.
			LoadingActivity.getIndex(mActivity);
			break;

		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The code below reads mListView and currentNavigaiton, which initUI assigns, so both must
		// already be set when super.onCreate returns.
		super.onCreate(savedInstanceState);
		mAdapter = new ThreeAlbumAdapter(this);
		showProgress();
		// Requests page currentPage (1) with 10 rows for the selected tab. The result comes back
		// through mHandler into myHandleMessage.
		mAdapter.getAlbumList(YidongApplication.App.getUid(), currentNavigaiton.getId_N(), currentPage, 10, YidongApplication.App.getRegion());
		mListView.setAdapter(mAdapter);
		scrollView=(HorizontalScrollView) findViewById(R.id.title_lay);
		// Repeats initUI's fallback. When a tab was passed in, Which ends as the last index whose
		// clicked flag is set; for example, flags false, false, true give Which = 2.
		if (currentNavigaiton==null) {
			currentNavigaiton=navigationDatas.get(0);
			navigationDatas.get(0).setClicked(true);
		}else {
			for (int i = 0; i < navigationDatas.size(); i++) {
				if (navigationDatas.get(i).isClicked()) {
					Which=i;
				}
			}
			
		}
		// Every global focus change inside the strip scrolls it to Which*60 px; for example, Which
		// = 2 scrolls to x = 120.
		scrollView.getViewTreeObserver().addOnGlobalFocusChangeListener(new OnGlobalFocusChangeListener() {
			@Override
			public void onGlobalFocusChanged(View oldFocus, View newFocus) {
				scrollView.smoothScrollTo(Which*60, 0);
			}
		});
	}
	

	@Override
	protected void myHandleMessage(Message msg) {
		super.myHandleMessage(msg);
		// The server text arrives in the message's Bundle under the key "msg".
		String content = msg.getData().getString("msg");
		// Only an exactly empty string takes this branch, which shows the toast and closes the
		// progress indicator. Null or non-empty content goes on to the switch.
		if (content != null && content.equals("")) {
			makeToast(content);
			closeProgress();
		} else {
			switch (msg.what) {
	
			
			case 1:
				closeProgress();
				try {
					// Content that is not a JSON array ends in the catch, which only prints the
					// trace; the progress indicator has already been closed.
					JSONArray jsonArray = new JSONArray(content);
					// mDatas is cleared only when new items arrive. An empty array leaves the old
					// albums on screen and shows a toast.
					if (jsonArray.length() > 0) {					
						mAdapter.mDatas.clear();
						for (int i = 0; i < jsonArray.length(); i++) {
							JSONObject json = jsonArray.getJSONObject(i);
							// JsonObjectParse binds each array element to an AlbumBean from the
							// element's JSON text.
							JsonObjectParse parse = new JsonObjectParse(json.toString(), AlbumBean.class);
							AlbumBean bean = (AlbumBean) parse.getObj();
							mAdapter.mDatas.add(bean);
						}
						procesGenerateView();
					}else {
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

	
	/*
	 * 每行放三个图册，不足三个的余下部分单独放在最后一行
	 */
	int rows,leftNum;
	/**
	 * Layout state written by procesGenerateView. rows counts all rows, including a partial one;
	 * leftNum is the number of items in the partial row; isLeft says whether a partial row exists.
	 * leftNum keeps its old value whenever isLeft is false.
	 */
	boolean isLeft=false;
	/**
	 * Lays out mDatas in rows of three equal cells. With 7 albums, rows = 7/3+1 = 3, leftNum = 1
	 * and isLeft is true: two full rows take indices 0..5, and the last row holds index 6 alone.
	 * With 6 albums, rows = 2 and isLeft is false, so the final loop builds two full rows. Lists
	 * of three or fewer items take the early single-row path.
	 */
	public void procesGenerateView() {
		Log.i("chen", "size: =====" +mAdapter.mDatas.size());
			if (mAdapter.mDatas.size() % 3 == 0) {
				rows = mAdapter.mDatas.size() / 3;
				Log.i("chen", "0000000000000000000");
				isLeft=false;
			} else {
				rows = mAdapter.mDatas.size() / 3+1;
				leftNum = mAdapter.mDatas.size() % 3;
				Log.i("chen", "11111111111111111111111111");
				isLeft=true;
			}
			// Clears the previous grid so that repeated replies do not stack extra rows.
			mainView.removeAllViews();
			
			// Also covers an empty list, where one row with no cells is added.
			if (mAdapter.mDatas.size()<=3) {
				int n = 0;
				LinearLayout layitem=new LinearLayout(mActivity);
				LayoutParams param=new LayoutParams(
						ViewGroup.LayoutParams.FILL_PARENT,
						ViewGroup.LayoutParams.WRAP_CONTENT);
				param.setMargins(5, 0, 5, 0);
				layitem.setLayoutParams(param);
				layitem.setOrientation(LinearLayout.HORIZONTAL);
				for (int j = 0; j < mAdapter.mDatas.size(); j++) {
					final AlbumBean bean = mAdapter.mDatas.get(n);
					n++;
					View view=LayoutInflater.from(mActivity).inflate(R.layout.album_item, null);
					// Width 0 with weight 1 splits the row equally among its cells, so a row
					// holding one or two items spreads them across the full width.
					LayoutParams layoutParams = new LayoutParams(0, LayoutParams.WRAP_CONTENT,1);
					view.setLayoutParams(layoutParams);
					final ImageView img = (ImageView) view.findViewById(R.id.lay1_img);
					img.setScaleType(ScaleType.FIT_XY);
					TextView txt=(TextView) view.findViewById(R.id.lay1_txt);
					txt.setBackgroundColor(mActivity.getResources().getColor(R.color.grey));
					txt.setText(bean.getTitle());
					txt.setTextColor(mActivity.getResources().getColor(R.color.white));	
					// The image loads asynchronously only when the URL is non-empty; otherwise the
					// ImageView is left as inflated.
					if (bean.getImgurl() != null
							&& bean.getImgurl().length() > 0)
						YidongApplication.AsyncImageLoader.ShowView(bean.getImgurl(), img);
					view.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							// Publishes the whole current list to the application object, because
							// the detail screen receives only the album id and the current tab.
							YidongApplication.App.setAlbumList(mAdapter.mDatas);
							Intent intent = new Intent(mActivity,
									AlbumDetailActivity.class);
							intent.putExtra("id", bean.getId_N());
							intent.putExtra("currentNavigaiton", currentNavigaiton);
							mActivity.startActivity(intent);
							mActivity.overridePendingTransition(
									R.anim.zoomin, R.anim.zoomout);
						}
					});
					layitem.addView(view);
				}
				mainView.addView(layitem);
				return;
			}
			int n = 0;
			// Full rows come first: rows-1 rows of three use indices 0 to (rows-1)*3-1, and the
			// remainder goes to the last row.
			if (isLeft) {
				LinearLayout layitem;
				for (int i = 0; i < rows-1; i++) {
					layitem=new LinearLayout(mActivity);
					LayoutParams param=new LayoutParams(
							ViewGroup.LayoutParams.FILL_PARENT,
							ViewGroup.LayoutParams.WRAP_CONTENT);
					param.setMargins(5, 0, 5, 0);
					layitem.setLayoutParams(param);
					layitem.setOrientation(LinearLayout.HORIZONTAL);
					for (int j = 0; j < 3; j++) {
						final AlbumBean bean = mAdapter.mDatas.get(n);
						n++;
						View view=LayoutInflater.from(mActivity).inflate(R.layout.album_item, null);
						LayoutParams layoutParams = new LayoutParams(0, LayoutParams.WRAP_CONTENT,1);
						view.setLayoutParams(layoutParams);
						final ImageView img = (ImageView) view.findViewById(R.id.lay1_img);
						img.setScaleType(ScaleType.FIT_XY);
						TextView txt=(TextView) view.findViewById(R.id.lay1_txt);
						txt.setBackgroundColor(mActivity.getResources().getColor(R.color.grey));
						txt.setText(bean.getTitle());
						txt.setTextColor(mActivity.getResources().getColor(R.color.white));	
						if (bean.getImgurl() != null
								&& bean.getImgurl().length() > 0)
							YidongApplication.AsyncImageLoader.ShowView(bean.getImgurl(), img);
						view.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								YidongApplication.App.setAlbumList(mAdapter.mDatas);
								Intent intent = new Intent(mActivity,
										AlbumDetailActivity.class);
								intent.putExtra("id", bean.getId_N());
								intent.putExtra("currentNavigaiton", currentNavigaiton);
								mActivity.startActivity(intent);
								mActivity.overridePendingTransition(
										R.anim.zoomin, R.anim.zoomout);
							}
						});
						layitem.addView(view);
					}
					mainView.addView(layitem);
				}
				layitem=new LinearLayout(mActivity);
				LayoutParams param=new LayoutParams(
						ViewGroup.LayoutParams.FILL_PARENT,
						ViewGroup.LayoutParams.WRAP_CONTENT);
				param.setMargins(5, 0, 5, 0);
				layitem.setLayoutParams(param);
				layitem.setOrientation(LinearLayout.HORIZONTAL);
				for (int l = 1; l <=leftNum; l++) {
					// Index of the l-th leftover item. With 7 albums, rows = 3, so l = 1 gives x =
					// (3-1)*3+1-1 = 6.
					int x=(rows-1)*3+l-1;
					final AlbumBean bean = mAdapter.mDatas.get(x);
					View view=LayoutInflater.from(mActivity).inflate(R.layout.album_item, null);
					LayoutParams layoutParams = new LayoutParams(0, LayoutParams.WRAP_CONTENT,1);
					view.setLayoutParams(layoutParams);
					final ImageView img = (ImageView) view.findViewById(R.id.lay1_img);
					img.setScaleType(ScaleType.FIT_XY);
					TextView txt=(TextView) view.findViewById(R.id.lay1_txt);
					txt.setBackgroundColor(mActivity.getResources().getColor(R.color.grey));
					txt.setText(bean.getTitle());
					txt.setTextColor(mActivity.getResources().getColor(R.color.white));	
					if (bean.getImgurl() != null
							&& bean.getImgurl().length() > 0)
						YidongApplication.AsyncImageLoader.ShowView(bean.getImgurl(), img);
					view.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							YidongApplication.App.setAlbumList(mAdapter.mDatas);
							Intent intent = new Intent(mActivity,
									AlbumDetailActivity.class);
							intent.putExtra("id", bean.getId_N());
							intent.putExtra("currentNavigaiton", currentNavigaiton);
							mActivity.startActivity(intent);
							mActivity.overridePendingTransition(
									R.anim.zoomin, R.anim.zoomout);
						}
					});
					layitem.addView(view);
				}
				mainView.addView(layitem);
				return;
			}
			// With no partial row, each of the rows rows gets exactly three items, and n runs from
			// 0 to size-1.
			for (int i = 0; i < rows; i++) {
				final LinearLayout layitem=new LinearLayout(mActivity);
				LayoutParams param=new LayoutParams(
						ViewGroup.LayoutParams.FILL_PARENT,
						ViewGroup.LayoutParams.WRAP_CONTENT);
				param.setMargins(5, 0, 5, 0);
				layitem.setLayoutParams(param);
				layitem.setOrientation(LinearLayout.HORIZONTAL);
				for (int j = 0; j < 3; j++) {
					final AlbumBean bean = mAdapter.mDatas.get(n);
					n++;
					View view=LayoutInflater.from(mActivity).inflate(R.layout.album_item, null);
					LayoutParams layoutParams = new LayoutParams(0, LayoutParams.WRAP_CONTENT,1);
					view.setLayoutParams(layoutParams);
					final ImageView img = (ImageView) view.findViewById(R.id.lay1_img);
					img.setScaleType(ScaleType.FIT_XY);
					TextView txt=(TextView) view.findViewById(R.id.lay1_txt);
					txt.setBackgroundColor(mActivity.getResources().getColor(R.color.grey));
					txt.setText(bean.getTitle());
					txt.setTextColor(mActivity.getResources().getColor(R.color.white));	
					if (bean.getImgurl() != null
							&& bean.getImgurl().length() > 0)
						YidongApplication.AsyncImageLoader.ShowView(bean.getImgurl(), img);
					view.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							YidongApplication.App.setAlbumList(mAdapter.mDatas);
							Intent intent = new Intent(mActivity,
									AlbumDetailActivity.class);
							intent.putExtra("id", bean.getId_N());
							intent.putExtra("currentNavigaiton", currentNavigaiton);
							mActivity.startActivity(intent);
							mActivity.overridePendingTransition(
									R.anim.zoomin, R.anim.zoomout);
						}
					});
					layitem.addView(view);
				}
				mainView.addView(layitem);
			}
		}
	

	@Override
	public void setListViewWidthBasedOnChildren(GridView gridview) {
		NavigationGridAdapter listAdapter = (NavigationGridAdapter) gridview.getAdapter();
		// A grid with no adapter has nothing to size.
		if (listAdapter == null) {
			  return;
			}
			
			int totalWidth = 0;
			int margin=100;
			int len=listAdapter.getCount();
			for (int i = 0; i < len; i++) {
				View listItem = listAdapter.getView(i, null, gridview);
				listItem.measure(0, 0);
			    totalWidth +=listItem.getMeasuredWidth()+margin;
			}
			ViewGroup.LayoutParams params = gridview.getLayoutParams();
			params.width = totalWidth + gridview.getMeasuredWidth() * (listAdapter.getCount() - 1);
			gridview.setLayoutParams(params);
			
			//将列数定义为list的长度，目的就是在滑动时不会出现单独的行为
			gridview.setNumColumns(listAdapter.getCount());
	}
	public void back(View view){
		// Closes this screen directly, unlike the back button's onClick path.
		finish ();
	}
}
