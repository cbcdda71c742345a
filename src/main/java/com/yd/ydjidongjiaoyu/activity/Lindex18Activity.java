/*
 * Builds a home screen that requests three lists from the server in onCreate and fills its views
 * as each reply reaches myHandleMessage, which switches on the message code. Reply 26 feeds an
 * auto-rotating image pager with page dots and one title line, reply 5 fills a grid of index
 * entries and the bottom tabs and stores module data on the application object, and reply 57
 * splits an album list between two list views. A background thread advances a shared AtomicInteger
 * page index every three seconds and posts it to viewHandler, which moves the pager on the UI
 * thread. Touches on the pager pause that rotation, and onDestroy stops it. The views must already
 * be bound in initUI before onCreate's body uses them.
 */
package com.yd.ydjidongjiaoyu.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.os.SystemClock;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.elfin.jsonparse.JsonObjectParse;
import com.yd.ydjidongjiaoyu.R;
import com.yd.ydjidongjiaoyu.adapter.AlbumLeftAdapter;
import com.yd.ydjidongjiaoyu.adapter.AlumRightAdapter;
import com.yd.ydjidongjiaoyu.adapter.Lindex18MyViewAdapter;
import com.yd.ydjidongjiaoyu.beans.AlbumInfoBean;
import com.yd.ydjidongjiaoyu.beans.CustomerNavigationBean;
import com.yd.ydjidongjiaoyu.beans.IndexBean;
import com.yd.ydjidongjiaoyu.beans.SearchBean;
import com.yd.ydjidongjiaoyu.http.HttpInterface;
import com.yd.ydjidongjiaoyu.model.BaseActivity;
import com.yd.ydjidongjiaoyu.model.YidongApplication;
import com.yd.ydjidongjiaoyu.tools.MyUtil;
import com.yd.ydjidongjiaoyu.widget.MyViewPager;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Lindex18Activity extends BaseActivity implements View.OnClickListener {
	private TextView head_title, login;
	private ImageView pointView;
	private ImageView[] pointImages;
	private TextView pointTxt;
	private TextView[] pointTxts;
	private AdPageAdapter adPageAdapter;
	/**
	 * Hot items from reply 26, appended in arrival order; initViewPager reads titles from this
	 * list by the same index as the pages it builds, so the two stay aligned only while pages are
	 * built from this list.
	 */
	ArrayList<SearchBean> hDatas = new ArrayList<SearchBean>();
	private ImageView search;

	/** 存放展示的图片的list **/
	ArrayList<View> ad_PageViews = new ArrayList<View>();

	private MyViewPager viewPager;
	/** 存放点的布局 **/
	private LinearLayout group;
	/**
	 * Receives only the first title TextView; page changes rewrite that view's text instead of
	 * swapping in the other title views.
	 */
	private ViewGroup group1;
	/**
	 * Cleared while a finger is down or moving on the pager and set again on release, so the
	 * rotation thread polls instead of changing pages mid-swipe.
	 */
	private boolean isContinue = true;
	private Lindex18Activity mActivity;
	Lindex18MyViewAdapter mAdapter;
	private GridView mgview;
	private int img_width;
	private ListView left, right;
	private AlbumLeftAdapter albumAdapter;
	private CustomerNavigationBean itemBean;
	private AlumRightAdapter rightAdapter;
	private SharedPreferences preferences;

	// 准备一个要显示的数字
	private AtomicInteger what = new AtomicInteger(0);
	/**
	 * Loop flag for the rotation thread; volatile so the false written in onDestroy on the UI
	 * thread is seen by that thread. The thread then exits after its current sleep of up to three
	 * seconds. The AtomicInteger above holds the page index that thread sends and advances.
	 */
	private volatile boolean isAlive = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// head_title, mgview, left and right must be bound by initUI before the lines below run,
		// or they throw NullPointerException.
		super.onCreate(savedInstanceState);
		mActivity = this;
		// Keeps the layout's default header text when the configured style name is empty; the name
		// itself must be non-null here.
		if (YidongApplication.App.getStyleBean().getName().length() > 0) {
			head_title.setText(YidongApplication.App.getStyleBean().getName());
		}

		// Half the screen width minus a 5-pixel gap, e.g. a 1080-pixel display gives (1080 - 5) /
		// 2 = 537 with integer division.
		img_width = (getWindowManager().getDefaultDisplay().getWidth() - 5) / 2;
		mAdapter = new Lindex18MyViewAdapter(mActivity);
		mgview.setAdapter(mAdapter);

		albumAdapter = new AlbumLeftAdapter(mActivity);
		left.setAdapter(albumAdapter);
		rightAdapter = new AlumRightAdapter(mActivity);
		right.setAdapter(rightAdapter);

		// The codes 26, 5 and 57 passed here match the cases in myHandleMessage that parse the hot
		// list, the index modules and the album list.
		HttpInterface.getindexhot(mActivity, mHandler, 1, 26, "5", "", "", "", "", "");
		HttpInterface.getIndexList(mActivity, mHandler, 1, 5, 0);
		HttpInterface.getAlbumInfo(mActivity, mHandler, 1, 57);

	}

	@Override
	protected void myHandleMessage(Message msg) {
		super.myHandleMessage(msg);
		Bundle bundle = msg.getData();
		// Every case reads its JSON text from the "msg" entry; a null or empty reply only
		// dismisses the progress dialog and no case runs.
		String content = bundle.getString("msg");
		if (content == null || content.equals("")) {
			closeProgress();
			return;
		}
		switch (msg.what) {
		case 57:
			closeProgress();
			try {
				JSONArray jsonArray = new JSONArray(content);
				if (jsonArray.length() > 0) {

					for (int j = 0; j < jsonArray.length(); j++) { // 遍历数组
						JSONObject jsobj = jsonArray.getJSONObject(j);
						AlbumInfoBean bean = (AlbumInfoBean) new JsonObjectParse(jsobj.toString(), AlbumInfoBean.class)
								.getObj();

						// Albums alternate between the two columns by index parity, e.g. five
						// items put indices 0, 2 and 4 on the left and 1 and 3 on the right.
						if (j % 2 == 0) {
							albumAdapter.left_data.add(bean);
							Log.i("左边", bean.getTitle() + "" + j);
						} else {
							rightAdapter.right_data.add(bean);
							Log.i("右边", bean.getTitle() + "" + j);
						}
					}
					albumAdapter.notifyDataSetChanged();
					rightAdapter.notifyDataSetChanged();
				} else {
					Toast.makeText(mActivity, "暂无图库信息!", Toast.LENGTH_SHORT).show();
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		case 1:// 获取token
			closeProgress();
			// Stores the credentials both on the application object and in the "token_msg"
			// preferences so they outlive this process.
			preferences = getSharedPreferences("token_msg", MODE_PRIVATE);
			SharedPreferences.Editor editor = preferences.edit();

			try {
				// getString throws when a key is absent, so a reply with "appid" but no "token"
				// sets the appid on the application object yet skips commit and persists neither
				// value.
				JSONObject json = new JSONObject(content);
				String appid = json.getString("appid");
				String token = json.getString("token");

				if (appid != null && appid.length() > 0) {
					YidongApplication.App.setAppid(appid);
					editor.putString("appid", appid);
					Log.i("chen", "appid:----------> " + appid);
				}

				if (token != null && token.length() > 0) {
					YidongApplication.App.setToken(token);
					editor.putString("token", token);
					Log.i("chen", "token received");
				}
				editor.commit();

			} catch (Exception e) {
				e.printStackTrace();
			}

			break;

		case 8:
			preferences = getSharedPreferences("app_setting_msg", MODE_PRIVATE);
			SharedPreferences.Editor et = preferences.edit();
			try {
				JSONObject js = new JSONObject(content);
				// Only a reply containing "color" is saved to "app_setting_msg"; without it
				// nothing is written, but the token request below still runs.
				if (js.has("color")) {
					String appcColor = js.getString("color");
					et.putString("appcColor", appcColor);
					et.commit();
					makeToast("app 配置信息保存成功!  color is: " + appcColor);
				}

				closeProgress();
				// Chains into the token request, whose code 1 lands in the token case above; a
				// JSON error skips both this call and closeProgress.
				checkLocalMsg();
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		case 5: // 首页本地资源
			closeProgress();
			try {
				JSONArray jsonArray = new JSONArray(content);
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject json = jsonArray.getJSONObject(i);
					IndexBean bean = (IndexBean) new JsonObjectParse(json.toString(), IndexBean.class).getObj();
					if (json.has("module")) {

						// Each index entry may carry a "module" array whose items become that
						// entry's customer data; setc is overwritten per entry, so the last entry
						// with a module wins.
						JSONArray itemArray = json.getJSONArray("module");
						ArrayList<CustomerNavigationBean> customerList = new ArrayList<CustomerNavigationBean>();
						for (int j = 0; j < itemArray.length(); j++) {
							JSONObject itemJson = itemArray.getJSONObject(j);
							itemBean = (CustomerNavigationBean) new JsonObjectParse(itemJson.toString(),
									CustomerNavigationBean.class).getObj();
							customerList.add(itemBean);
							// The item whose id equals "13137" also supplies the application's tid
							// and event id.
							if ("13137".equals(itemBean.getId_N())) {
								YidongApplication.App.setTid(itemBean.getTid_N());
								YidongApplication.App.seteventid(itemBean.getId_N());
							}
							YidongApplication.App.setcc(itemBean);
						}
						bean.setCustomerData(customerList);
						YidongApplication.App.setc(customerList);
						// itemBean is a field reused across entries; after the inner loop it holds
						// the last module item, so the event id is taken from it only when this
						// entry actually had items.
						if (itemArray.length() > 0) {
							YidongApplication.App.setEvent_nid(itemBean.getId_N());
						}
					}
					// Only the first eight entries reach the grid, so mDatas grows by at most
					// eight per reply; it is appended to, not cleared.
					if (i < 8) {
						mAdapter.mDatas.add(bean);
					}

				}
				// Tabs are built from the grid list size, which is already capped at eight.
				initBottomBtnData(mAdapter.mDatas.size());
				mAdapter.notifyDataSetChanged();

				PackageManager packMana = getPackageManager();
				PackageInfo info = null;
				int currentVersionCode = 0;
				try {
					info = packMana.getPackageInfo(getPackageName(), 0);
				} catch (PackageManager.NameNotFoundException e) {
					e.printStackTrace();
				}

				currentVersionCode = info.versionCode; // 当前应用的版本号
				Log.v("chen", currentVersionCode + "");

				if (YidongApplication.getInstance_2().getStyleBean() != null
						&& YidongApplication.getInstance_2().getStyleBean().getVersionCode() != null
						&& YidongApplication.getInstance_2().getStyleBean().getVersionCode().length() > 0) {
					Integer.parseInt(YidongApplication.getInstance_2().getStyleBean().getVersionCode());

				}

			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;

		case 26:
			closeProgress();
			try {
				JSONArray array = new JSONArray(content);
				if (array.length() > 0) {
					for (int i = 0; i < array.length(); i++) {
						JSONObject obj = array.getJSONObject(i);
						SearchBean indexhot = (SearchBean) new JsonObjectParse(obj.toString(), SearchBean.class)
								.getObj();
						// Hot items are added to hDatas and the whole list is handed on, so the
						// pager is built only when the reply is non-empty.
						hDatas.add(indexhot);
					}
					initViewPager(hDatas);
				}

			} catch (JSONException e) {
				e.printStackTrace();
				makeToast("数据出错!");
			}
			break;

		case 37:
			showShare();
			break;
		}

	}

	/**
	 * Fills up to four bottom tabs from the first entries of mDatas, e.g. size 3 sets the One to
	 * Three flags, gives tabs 1 to 3 their icons, beans and names from entries 0 to 2, and leaves
	 * tab 4 untouched. Tab 0 is always the home tab.
	 */
	public void initBottomBtnData(int size) {
		icon0.setImageResource(R.drawable.bottom1_normal);
		tv0.setText("主页");
		if (size == 1) {
			YidongApplication.App.setOne(true);
			if (mAdapter.mDatas.get(0) != null) {
				icon1.setImageResource(R.drawable.bottom2_normal);
			}
			if (mAdapter.mDatas.get(0) != null) {
				YidongApplication.App.setIndexOneBean(mAdapter.mDatas.get(0));
			}
			if (mAdapter.mDatas.get(0) != null) {
				tv1.setText(mAdapter.mDatas.get(0).getName());
			}
		} else if (size == 2) {
			YidongApplication.App.setOne(true);
			YidongApplication.App.setTwo(true);
			if (mAdapter.mDatas.get(0) != null) {
				icon1.setImageResource(R.drawable.bottom2_normal);
			}
			if (mAdapter.mDatas.get(0) != null) {
				YidongApplication.App.setIndexOneBean(mAdapter.mDatas.get(0));
			}

			if (mAdapter.mDatas.get(1) != null) {
				icon2.setImageResource(R.drawable.bottom3_normal);
			}
			if (mAdapter.mDatas.get(1) != null) {
				YidongApplication.App.setIndexTwoBean(mAdapter.mDatas.get(1));
			}

			if (mAdapter.mDatas.get(0) != null) {
				tv1.setText(mAdapter.mDatas.get(0).getName());
			}
			if (mAdapter.mDatas.get(1) != null) {
				tv2.setText(mAdapter.mDatas.get(1).getName());
			}
		} else if (size == 3) {
			YidongApplication.App.setOne(true);
			YidongApplication.App.setTwo(true);
			YidongApplication.App.setThree(true);
			if (mAdapter.mDatas.get(0) != null) {
				icon1.setImageResource(R.drawable.bottom2_normal);
			}
			if (mAdapter.mDatas.get(0) != null) {
				YidongApplication.App.setIndexOneBean(mAdapter.mDatas.get(0));
			}

			if (mAdapter.mDatas.get(1) != null) {
				icon2.setImageResource(R.drawable.bottom3_normal);
			}
			if (mAdapter.mDatas.get(1) != null) {
				YidongApplication.App.setIndexTwoBean(mAdapter.mDatas.get(1));
			}
			if (mAdapter.mDatas.get(2) != null) {
				icon3.setImageResource(R.drawable.bottom4_normal);
			}
			if (mAdapter.mDatas.get(2) != null) {
				YidongApplication.App.setIndexThreeBean(mAdapter.mDatas.get(2));
			}
			if (mAdapter.mDatas.get(0) != null) {
				tv1.setText(mAdapter.mDatas.get(0).getName());
			}
			if (mAdapter.mDatas.get(1) != null) {
				tv2.setText(mAdapter.mDatas.get(1).getName());
			}
			if (mAdapter.mDatas.get(2) != null) {
				tv3.setText(mAdapter.mDatas.get(2).getName());
			}

		} else if (size >= 4) {
			YidongApplication.App.setOne(true);
			YidongApplication.App.setTwo(true);
			YidongApplication.App.setThree(true);
			YidongApplication.App.setFour(true);
			if (mAdapter.mDatas.get(0) != null) {
				icon1.setImageResource(R.drawable.bottom2_normal);
			}
			if (mAdapter.mDatas.get(0) != null) {
				YidongApplication.App.setIndexOneBean(mAdapter.mDatas.get(0));
			}
			if (mAdapter.mDatas.get(1) != null) {
				icon2.setImageResource(R.drawable.bottom3_normal);
			}
			if (mAdapter.mDatas.get(1) != null) {
				YidongApplication.App.setIndexTwoBean(mAdapter.mDatas.get(1));
			}
			if (mAdapter.mDatas.get(2) != null) {
				icon3.setImageResource(R.drawable.bottom4_normal);
			}
			if (mAdapter.mDatas.get(2) != null) {
				YidongApplication.App.setIndexThreeBean(mAdapter.mDatas.get(2));
			}
			if (mAdapter.mDatas.get(3) != null) {
				icon4.setImageResource(R.drawable.bottom5_normal);
			}
			if (mAdapter.mDatas.get(3) != null) {
				YidongApplication.App.setIndexFourBean(mAdapter.mDatas.get(3));
			}

			if (mAdapter.mDatas.get(0) != null) {
				tv1.setText(mAdapter.mDatas.get(0).getName());
			}
			if (mAdapter.mDatas.get(1) != null) {
				tv2.setText(mAdapter.mDatas.get(1).getName());
			}
			if (mAdapter.mDatas.get(2) != null) {
				tv3.setText(mAdapter.mDatas.get(2).getName());
			}
			if (mAdapter.mDatas.get(3) != null) {
				tv4.setText(mAdapter.mDatas.get(3).getName());
			}

		} else {
			// Size 0 (an empty index reply) hides the whole bottom bar.
			bottomLay.setVisibility(View.GONE);
		}
	}

	/**
	 * Builds one clickable image page per hot item, a matching row of dots and a title view per
	 * page, then starts the rotation thread. Tapping a page opens the detail screen with that item
	 * and its id_N and bid_N.
	 */
	private void initViewPager(ArrayList<SearchBean> hotindex) {
		ArrayList<SearchBean> hotNewsListDatas = hotindex;
		// 根据首页热门或推荐 配置轮播图 数目
		/* 将tips、点、图片加入到各自的List以用来适配 */
		for (int i = 0; i < hotNewsListDatas.size(); i++) {
			ImageView appPage = new ImageView(mActivity);
			appPage.setScaleType(ImageView.ScaleType.FIT_XY);
			final SearchBean hotBean = hotindex.get(i);
			if (hotBean.getImgurl() != null && hotBean.getImgurl().length() > 0) {
				YidongApplication.AsyncImageLoader.ShowView(hotBean.getImgurl(), appPage);
			}
			appPage.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(mActivity, SearchNewsDetailActivity.class);
					Bundle b = new Bundle();
					b.putSerializable("SearchBean", hotBean);
					intent.putExtras(b);
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					intent.putExtra("id_N", hotBean.getId_N());
					intent.putExtra("bid_N", hotBean.getBid_N());
					mActivity.startActivity(intent);
				}
			});
			ad_PageViews.add(appPage);
		}
		/* 将点的数目加入到ImageView数组中 */
		pointImages = new ImageView[ad_PageViews.size()];
		for (int i = 0; i < ad_PageViews.size(); i++) {
			pointView = new ImageView(mActivity);
			pointView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));
			pointView.setPadding(1, 10, 1, 0);
			pointImages[i] = pointView;
			// The first dot starts as the selected drawable and the rest as unselected, matching
			// the pager's initial page 0.
			if (i == 0) {
				pointImages[i].setImageDrawable(this.getResources().getDrawable(R.drawable.bai));
			} else {
				pointImages[i].setImageDrawable(this.getResources().getDrawable(R.drawable.der02));
			}
			group.addView(pointImages[i]);
		}
		/* 将标题文字加入到TextView数组中 */
		pointTxts = new TextView[ad_PageViews.size()];
		for (int i = 0; i < ad_PageViews.size(); i++) {
			/* text文字的整合 */
			pointTxt = new TextView(mActivity);
			pointTxt.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));
			pointTxt.setPadding(10, 0, 0, 0);
			pointTxt.setTextSize(16);
			pointTxt.setTextColor(Color.WHITE);
			pointTxt.setTypeface(Typeface.SERIF, Typeface.BOLD);
			pointTxts[i] = pointTxt;
			if (i == 0) {
				// Titles longer than 14 characters are cut to their first 13, e.g. a 20-character
				// title shows characters 0 to 12; titles of 14 or fewer are shown whole.
				if (hDatas.get(0).getTitle().length() > 14) {
					String scrollTextContent1 = hDatas.get(0).getTitle().substring(0, (14 - 1));
					pointTxts[0].setText(scrollTextContent1);
				} else {
					pointTxts[0].setText(hDatas.get(0).getTitle());
				}
			} else {
				if (hDatas.get(i).getTitle().length() > 14) {
					String scrollTextContent1 = hDatas.get(i).getTitle().substring(0, (14 - 1));
					pointTxts[i].setText(scrollTextContent1);
				} else {
					pointTxts[i].setText(hDatas.get(i).getTitle());
				}
			}
		}
		// Only the first title view is placed on screen; the listener copies the other titles into
		// it.
		group1.addView(pointTxts[0]);
		adPageAdapter.notifyDataSetChanged();
		// The first title text is captured now because onPageSelected later overwrites
		// pointTxts[0], and this copy is the only way to show it again on page 0.
		viewPager.setOnPageChangeListener(
				new GuidePageChangeListener(pointTxts, pointImages, pointTxts[0].getText()));

		// Down and move pause rotation and any other action resumes it; returning false leaves the
		// event to the pager so swiping still works.
		viewPager.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
				case MotionEvent.ACTION_MOVE:
					isContinue = false;
					break;
				case MotionEvent.ACTION_UP:
					isContinue = true;
					break;
				default:
					isContinue = true;
					break;
				}
				return false;
			}
		});

		// Each pass sends the current index to viewHandler and then advances and sleeps for 3
		// seconds; while paused it polls every 100 ms instead of busy-spinning.
		new Thread(new Runnable() {

			@Override
			public void run() {
				while (isAlive) {
					if (isContinue) {
						viewHandler.sendEmptyMessage(what.get());
						whatOption();
					} else {
						SystemClock.sleep(100);
					}
				}
			}
		}).start();
	}

	/**
	 * Requests credentials with the application's access id and key; the reply comes back under
	 * code 1.
	 */
	public void checkLocalMsg() {
		HttpInterface.getToken(this, mHandler, 1, 1, YidongApplication.App.getAccess_id(),
				YidongApplication.App.getAccess_key());
	}

	// 切换到下一页，越界后回到开头，然后等待3秒
	private void whatOption() {
		// Wraps past the last page by subtracting the page count, e.g. with 4 pages index 3
		// becomes 4 and then 4 - 4 = 0. The bound uses the dot array length and the subtraction
		// uses the page count, which are equal after initViewPager.
		what.incrementAndGet();
		if (what.get() > pointImages.length - 1) {
			what.getAndAdd(-ad_PageViews.size());
		}
		try {
			Thread.sleep(3000);
		} catch (InterruptedException e) {
		}
	}

	/**
	 * Created while the activity is constructed on the main thread, so setCurrentItem runs on the
	 * UI thread even though the rotation thread sends the messages.
	 */
	private final Handler viewHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			viewPager.setCurrentItem(msg.what);
			super.handleMessage(msg);
		}
	};

	/**
	 * Serves the prebuilt views in ad_PageViews directly: instantiateItem adds the view and
	 * returns it as its own key, isViewFromObject compares by identity, and destroyItem removes it
	 * again. getCount is 0 until initViewPager fills the list.
	 */
	class AdPageAdapter extends PagerAdapter {
		@Override
		public int getCount() {
			return ad_PageViews != null ? ad_PageViews.size() : 0;
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			return arg0 == (arg1);
		}

		@Override
		public int getItemPosition(Object object) {
			// The default PagerAdapter answer keeps existing pages in place on
			// notifyDataSetChanged.
			return super.getItemPosition(object);
		}

		public void setPosition(int position) {
		}

		@Override
		public void destroyItem(View container, int position, Object object) {
			((ViewPager) container).removeView(ad_PageViews.get(position));
		}

		@Override
		public Object instantiateItem(View container, int position) {
			((ViewPager) container).addView(ad_PageViews.get(position));
			return ad_PageViews.get(position);
		}

		@Override
		public void restoreState(Parcelable arg0, ClassLoader arg1) {
		}

		@Override
		public Parcelable saveState() {
			return null;
		}

		@Override
		public void startUpdate(View container) {
		}

		@Override
		public void finishUpdate(View container) {
		}
	}

	/**
	 * Keeps the single visible title and the dot row in step with the selected page.
	 */
	public class GuidePageChangeListener implements ViewPager.OnPageChangeListener {
		private int pageNum;
		TextView[] pointTxts;
		ImageView[] pointImages;
		CharSequence ss;

		public GuidePageChangeListener(TextView[] pointTxts, ImageView[] pointImages, CharSequence charSequence) {
			this.pointTxts = pointTxts;
			this.pointImages = pointImages;
			this.ss = charSequence;
		}

		@Override
		public void onPageScrollStateChanged(int arg0) {
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		@Override
		public void onPageSelected(int arg0) {
			pageNum = arg0;
			// Page 0 uses the saved first title, since pointTxts[0] now shows whichever title was
			// copied into it last.
			if (arg0 == 0) {
				pointTxts[0].setText(ss);
			} else {
				pointTxts[0].setText(pointTxts[arg0].getText());
			}
			// Marks the selected dot on every pass and resets every other dot, so exactly one dot
			// shows as selected afterwards.
			for (int i = 0; i < pointImages.length; i++) {
				pointImages[arg0].setImageDrawable(getResources().getDrawable(R.drawable.bai));
				if (arg0 != i) {
					pointImages[i].setImageDrawable(getResources().getDrawable(R.drawable.der02));
				}
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn:// 搜索
			// Both buttons stop with a toast when MyUtil reports no network.
			if (!MyUtil.checkNet(mActivity)) {
				makeToast("网络不给力，请检查网络");
				return;
			}
			Intent sintent = new Intent(mActivity, SearchActivity.class);
			startActivity(sintent);
			overridePendingTransition(R.anim.zoomin, R.anim.zoomout);

			break;
		case R.id.login:
			if (!MyUtil.checkNet(mActivity)) {
				makeToast("网络不给力，请检查网络");
				return;
			}
			// When logged in, the tap logs out by clearing the current user and personal info,
			// then opens the login screen either way. It passes this class name so the login
			// screen knows which activity to return to.
			if (net_isOK) {
				if (YidongApplication.App.getCurrentBean() != null) {
					YidongApplication.App.setCurrentBean(null);
					YidongApplication.App.setPesernInfo(null);
					makeToast("注销成功!");
				}
				Intent intent = new Intent(mActivity, LoginNewActivity.class);
				intent.putExtra("login_success_activity", Lindex18Activity.class.getName());
				startActivity(intent);
				overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
			} else {
				Toast.makeText(mActivity, mActivity.getString(R.string.net_error), Toast.LENGTH_LONG).show();
			}
			break;
		}
	}

	@Override
	protected void initUI() {
		head_title = (TextView) findViewById(R.id.head_title);
		ScrollView mysview = (ScrollView) findViewById(R.id.mysview);
		mysview.smoothScrollTo(0, 0);
		login = (TextView) findViewById(R.id.login);
		search = (ImageView) findViewById(R.id.btn);
		left = (ListView) findViewById(R.id.left);
		right = (ListView) findViewById(R.id.right);
		group1 = (ViewGroup) findViewById(R.id.vg);
		group = (LinearLayout) findViewById(R.id.viewGroup);
		viewPager = (MyViewPager) findViewById(R.id.viewPager_home_top);
		// The pager is given its adapter before any data arrives; initViewPager fills ad_PageViews
		// later and notifies it.
		MyUtil.setViwScroll(viewPager, 2000);// 设置viewpager滑动速度
		adPageAdapter = new AdPageAdapter();
		viewPager.setAdapter(adPageAdapter);
		if (YidongApplication.App.getCurrentBean() != null) {
			login.setText("登录");
		}
		mgview = (GridView) findViewById(R.id.mgview);
		login.setOnClickListener(this);
		search.setOnClickListener(this);

	}

	@Override
	protected void onResume() {
		super.onResume();

		// Sets the header button label from the current login state each time the screen returns,
		// overriding the label set in initUI.
		if (YidongApplication.App.getCurrentBean() != null) {
			login.setText("注销");
		} else {
			login.setText("登录");
		}
		login.setOnClickListener(this);
	}

	@Override
	protected void onDestroy() {
		// Ends the rotation loop and drops pages still queued in viewHandler, so no page change is
		// applied to a destroyed activity.
		isAlive = false;
		viewHandler.removeCallbacksAndMessages(null);
		super.onDestroy();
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
		return R.layout.activity_index18;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back opens a confirmation dialog instead of closing the screen; only the confirm button
		// calls the application's finishActivity, and returning true consumes the key.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
			alertDialog.setTitle("消息");
			alertDialog.setMessage("确认退出!");
			alertDialog.setNegativeButton("再看看", new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {

				}
			});
			alertDialog.setPositiveButton("确认", new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					YidongApplication.App.finishActivity();
				}
			});
			alertDialog.show();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
