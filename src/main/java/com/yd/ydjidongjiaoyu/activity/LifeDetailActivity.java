/*
 * Shows a merchant's detail screen: a rotating photo pager, rating, phone, address, intro text,
 * feature services, a review list and two QR images. onCreate reads the merchant fields from the
 * launching Intent, installs the adapters and sends four HttpInterface requests. Their codes 39,
 * 40, 42 and 43 match the cases in myHandleMessage, which parses each JSON reply into beans and
 * fills the views. The photo reply builds the pager pages and starts a background thread. That
 * thread advances the shared what counter every three seconds and posts it to viewHandler, pauses
 * while the pager is touched, and stops once onDestroy sets stopScroll.
 */
package com.yd.ydjidongjiaoyu.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.os.SystemClock;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.elfin.jsonparse.JsonObjectParse;
import com.yd.ydjidongjiaoyu.R;
import com.yd.ydjidongjiaoyu.adapter.LifeDetailAdapter;
import com.yd.ydjidongjiaoyu.beans.CustomerNavigationBean;
import com.yd.ydjidongjiaoyu.beans.ImgBean;
import com.yd.ydjidongjiaoyu.beans.LifeDetailBean;
import com.yd.ydjidongjiaoyu.beans.LifeMapDetail;
import com.yd.ydjidongjiaoyu.beans.LifeReviewDetail;
import com.yd.ydjidongjiaoyu.beans.QrBean;
import com.yd.ydjidongjiaoyu.beans.ServiceBean;
import com.yd.ydjidongjiaoyu.http.HttpInterface;
import com.yd.ydjidongjiaoyu.model.BaseActivity;
import com.yd.ydjidongjiaoyu.model.YidongApplication;
import com.yd.ydjidongjiaoyu.tools.MyUtil;
import com.yd.ydjidongjiaoyu.widget.MyViewPager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LifeDetailActivity extends BaseActivity implements OnClickListener {
	private TextView title;
	private TextView title1;
	private TextView call;
	private TextView backBtn;
	private TextView intro;
	private TextView address;
	private TextView comment;
	private TextView tv_score;
	private TextView imgcount;
	private TextView tv_more;
	private ImageView iv_photos;
	private ImageView ddh;
	private ImageView ydt;
	private ImageView click;
	private MyViewPager viewpager;
	private RatingBar ratingBar;
	private ListView message;
	private String name = null;
	private String content = null;
	private RelativeLayout ll_tel;
	private LinearLayout tese;
	private ListView listview_caozuo;
	private RelativeLayout ll_review;
	private LifeDetailBean currentBean;
	/**
	 * Pages for the photo pager, built by initViewPager and served by AdPageAdapter by index; each
	 * call to initViewPager appends to this list.
	 */
	ArrayList<View> ad_PageViews = new ArrayList<View>();
	/**
	 * Photo beans from reply 42, appended on every reply; the iv_photos click refuses to open the
	 * gallery while it is empty.
	 */
	ArrayList<ImgBean> hDatas = new ArrayList<ImgBean>();
	private TextView long_content;
	/**
	 * Index of the next pager page. The scroll thread reads and advances it, and viewHandler
	 * receives its value as msg.what on the UI thread.
	 */
	private AtomicInteger what = new AtomicInteger(0);
	/**
	 * Cleared by the pager's touch listener while a finger is down or moving, and set again on
	 * release, so auto-scroll pauses during a swipe.
	 */
	private boolean isContinue = true;
	/**
	 * Volatile so the scroll thread sees onDestroy's write and leaves its loop.
	 */
	private volatile boolean stopScroll = false;
	String score = null;
	private SharedPreferences preferences;
	private String sortid = null;
	private String classid = null;
	private LifeDetailActivity mActivity;
	private LifeDetailAdapter sdapter;
	double latitude = 0;
	double longtitude = 0;
	/**
	 * One flag is shared by the R.id.more and R.id.ll_review toggles, so flipping one changes
	 * which branch the other takes next.
	 */
	boolean isfirst = true;
	private LinearLayout comment_lay;
	private LifeDetailAdapter ldAdapter;
	private AdPageAdapter adPageAdapter;
	private List<QrBean> qDatas;
	/**
	 * Only its length is used, as the page count for wrapping in whatOption; initViewPager sizes
	 * it to ad_PageViews.
	 */
	private ImageView[] pointImages;
	private QrBean qbean;
	private ImageView pointView;
	/**
	 * Message code mhandler uses to recognise the delayed QR list posted from reply 43.
	 */
	private final int MES_END = 10;
	CustomerNavigationBean currentNavigaiton;
	ArrayList<CustomerNavigationBean> navigationDatas = new ArrayList<CustomerNavigationBean>();
	private String cid = null;
	private ArrayList<ServiceBean> sDatas;

	/**
	 * Created on the activity's thread, so setCurrentItem runs on the UI thread even though the
	 * scroll thread sends the messages.
	 */
	private final Handler viewHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// 轮播广告位切换到指定页
			viewpager.setCurrentItem(msg.what);
			super.handleMessage(msg);
		}
	};
	Handler mhandler = new Handler() {

		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case MES_END:
				Log.e("data", qDatas.toString() + "========");
				// msg.obj is the qDatas list built in case 43 with a single QrBean; its android
				// and ios addresses are loaded into ydt and ddh.
				qDatas = (List<QrBean>) msg.obj;
				if (!"[]".equals(qDatas)) {
					YidongApplication.AsyncImageLoader.ShowView(qDatas.get(0)
							.getAndroid(), ydt);
					YidongApplication.AsyncImageLoader.ShowView(qDatas.get(0)
							.getIos(), ddh);
				}
				break;

			default:
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mActivity = this;
		// 接收从上一个界面传递过来的数据
		Intent intent = getIntent();
		name = intent.getStringExtra("name");
		String photo = intent.getStringExtra("photo");
		YidongApplication.AsyncImageLoader.ShowView(photo, iv_photos);
		cid = intent.getStringExtra("cid");
		score = intent.getStringExtra("score");
		sortid = intent.getStringExtra("sortid");
		classid = intent.getStringExtra("classid");
		// The raw score text is shown before an empty value is replaced by "0", so tv_score can
		// stay blank while the RatingBar gets 0.
		tv_score.setText(score);
		if (score.equals("")) {
			score = "0";
		}
		// Float.parseFloat takes the score as given; "3.5" gives a rating of 3.5 here, unlike the
		// half-scaled mapping in the click handler.
		ratingBar.setRating(Float.parseFloat(score));
		title.setText(name);
		title1.setText(name);
		MyUtil.setViwScroll(viewpager, 2000);// 广告滚动
		// 切换广告图片
		adPageAdapter = new AdPageAdapter();
		viewpager.setAdapter(adPageAdapter);
		// 产品特色
		sdapter = new LifeDetailAdapter(mActivity);
		listview_caozuo.setAdapter(sdapter);
		// 读取省市区信息
		SharedPreferences spf = getSharedPreferences("area",
				MODE_APPEND);
		// Location defaults apply when no area was saved. The request for code 40 below sends them
		// joined as "city-are", for example "上海-黄浦区". The replies to the four requests that follow
		// arrive in myHandleMessage by code.
		String city = spf.getString("city", "上海");
		String are = spf.getString("are", "黄浦区");
		// 获取动态图
		HttpInterface.getPhoto(mActivity, mHandler, 1, 42, "company", cid);
		// 评分评论
		HttpInterface.getLife(mActivity, mHandler, 1, 40,
				YidongApplication.App.getUid(), "noeventid", sortid, classid,
				city + "-" + are, "", 1, 6, cid);
		// 特色服务
		HttpInterface.getService(mActivity, mHandler, 1, 39, "", cid,
				YidongApplication.App.getRegion());
		// 二维码向量图
		HttpInterface.getQr(mActivity, mHandler, 1, 43);
		// 评论内容列表
		ldAdapter = new LifeDetailAdapter(mActivity);
		message.setAdapter(ldAdapter);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_zjjn03;
	}

	private View view = null;
	private View parent;
	private Gallery gallery;
	private PopupWindow popup = null;

	/**
	 * Builds a focusable full-width popup from R.layout.imgs so a tap outside dismisses it, and
	 * keeps the R.id.main view as its anchor.
	 */
	public void initPopup() {
		View contentView = getLayoutInflater().inflate(R.layout.imgs, null);
		popup = new PopupWindow(contentView, LayoutParams.FILL_PARENT,
				LayoutParams.WRAP_CONTENT);// 获取PopupWindow实例
		popup.setFocusable(true);// 设置允许在外点击消失
		parent = this.findViewById(R.id.main);

	}

	@Override
	protected void initUI() {
		backBtn = (TextView) findViewById(R.id.back);
		ratingBar = (RatingBar) findViewById(R.id.shop_detail_rb);
		title = (TextView) findViewById(R.id.head_title);
		ll_tel = (RelativeLayout) findViewById(R.id.ll_tel);
		long_content = (TextView) findViewById(R.id.long_content);
		title1 = (TextView) findViewById(R.id.tv_title);
		tv_score = (TextView) findViewById(R.id.tv_score);
		intro = (TextView) findViewById(R.id.tv_content);
		tese = (LinearLayout) findViewById(R.id.tese);
		listview_caozuo = (ListView) findViewById(R.id.listview_caozuo);
		imgcount = (TextView) findViewById(R.id.imgcount);
		iv_photos = (ImageView) findViewById(R.id.iv_photos);
		message = (ListView) findViewById(R.id.listview_message);// 评论列表
		comment = (TextView) findViewById(R.id.review);
		comment_lay = (LinearLayout) findViewById(R.id.comment_lay);// 动态生成布局
		call = (TextView) findViewById(R.id.call);
		ll_review = (RelativeLayout) findViewById(R.id.ll_review);
		ydt = (ImageView) findViewById(R.id.ydt);
		ddh = (ImageView) findViewById(R.id.ddh);
		address = (TextView) findViewById(R.id.address);
		click = (ImageView) findViewById(R.id.click);
		tv_more = (TextView) findViewById(R.id.tv_more);

		viewpager = (MyViewPager) findViewById(R.id.viewpager_pohots);
		backBtn.setOnClickListener(this);
		ll_tel.setOnClickListener(this);
		click.setOnClickListener(this);
		address.setOnClickListener(this);
		iv_photos.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		// Leaving the screen also requires a network check; without a connection only the toast
		// appears and the activity stays.
		case R.id.back:
			if (!MyUtil.checkNet(mActivity)) {
				makeToast("网络不给力，请检查网络");
				return;
			}
			finish();
			break;

		// Only the network check runs; no further action follows a tap on the address.
		case R.id.address:
			if (!MyUtil.checkNet(mActivity)) {
				makeToast("网络不给力，请检查网络");
				return;
			}
			break;
		case R.id.ll_tel:
			if (!MyUtil.checkNet(mActivity)) {
				makeToast("网络不给力，请检查网络");
				return;
			}
			// currentBean is set only when reply 40 arrives, so taps before then are ignored.
			if (currentBean == null) {
				return;
			}
			new AlertDialog.Builder(mActivity).setTitle("是否拨打")
					.setMessage(currentBean.getTelno())
					.setPositiveButton("确定", new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							// A blank or whitespace-only number shows a toast instead of starting
							// ACTION_CALL with the "tel:" URI.
							String inputStr = currentBean.getTelno();
							if (inputStr.trim().length() != 0) {
								/* 调用呼叫功能 */
								Intent intent = new Intent(Intent.ACTION_CALL,
										Uri.parse("tel:" + inputStr));
								mActivity.startActivity(intent);
							} else {
								Toast.makeText(mActivity, "很遗憾，无联系方式！",
										Toast.LENGTH_LONG).show();
							}
						}
					}).setNegativeButton("取消", new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {

						}
					}).create().show();

			break;
		case R.id.more:// 点击更多可以显示服务的全部信息
			if (!MyUtil.checkNet(mActivity)) {
				makeToast("网络不给力，请检查网络");
				return;
			}
			// Swaps the short intro for the full HTML text in long_content and back again.
			if (isfirst) {

				intro.setVisibility(View.GONE);
				long_content.setVisibility(View.VISIBLE);
				isfirst = false;
			} else {

				intro.setVisibility(View.VISIBLE);
				long_content.setVisibility(View.GONE);
				isfirst = true;

			}
			break;
		case R.id.iv_photos:

			if (!MyUtil.checkNet(mActivity)) {
				makeToast("网络不给力，请检查网络");
				return;
			}
			// hDatas fills from reply 42; before it arrives, or when it returns no photos, the
			// gallery is not opened.
			if (hDatas.size() == 0) {
				makeToast("暂无图集!");
				return;
			} else {
				Intent intent = new Intent(mActivity, PhotosActivity.class);
				intent.putExtra("cid", cid);
				mActivity.startActivity(intent);

			}
			break;
		case R.id.click:
			if (!MyUtil.checkNet(mActivity)) {
				makeToast("网络不给力，请检查网络");
				return;
			}
			// Maps a whole-number score from 0 to 10 onto the five-star bar by halving it, for
			// example 7 gives 3.5. Values outside 0 to 10 leave the rating unchanged, and
			// Integer.parseInt throws NumberFormatException on a non-integer such as "4.5".
			if (score.length() > 0 && score != null) {
				if (Integer.parseInt(score) == 0) {
					ratingBar.setRating(0);
				} else if (Integer.parseInt(score) == 1) {

					ratingBar.setRating((float) 0.5);
				} else if (Integer.parseInt(score) == 2) {

					ratingBar.setRating((float) 1.0);
				} else if (Integer.parseInt(score) == 3) {

					ratingBar.setRating((float) 1.5);
				} else if (Integer.parseInt(score) == 4) {

					ratingBar.setRating((float) 2);
				} else if (Integer.parseInt(score) == 5) {

					ratingBar.setRating((float) 2.5);
				} else if (Integer.parseInt(score) == 6) {

					ratingBar.setRating((float) 3);
				} else if (Integer.parseInt(score) == 7) {

					ratingBar.setRating((float) 3.5);
				} else if (Integer.parseInt(score) == 8) {

					ratingBar.setRating((float) 4);
				} else if (Integer.parseInt(score) == 9) {

					ratingBar.setRating((float) 4.5);
				} else if (Integer.parseInt(score) == 10) {

					ratingBar.setRating((float) 5);
				}

			}

			break;
		case R.id.ll_review:// 展开或收起点评列表
			if (!MyUtil.checkNet(mActivity)) {
				makeToast("网络不给力，请检查网络");
				return;
			}

			// Shows or hides the generated review rows in comment_lay.
			if (isfirst) {

				comment_lay.setVisibility(View.VISIBLE);
				isfirst = false;
			} else {

				comment_lay.setVisibility(View.GONE);
				isfirst = true;

			}
			break;
		default:
			break;
		}
	}

	/**
	 * 动态生成布局
	 * 
	 * @param list
	 */
	public void generateDynamicCommentLayout(final ArrayList<LifeReviewDetail> list) {

		// Adds at most five review rows to comment_lay. At index 5 a "more" row is added instead,
		// and later reviews are not added. With 8 reviews, rows 0 to 4 and one "more" row appear.
		for (int i = 0; i < list.size(); i++) {
			final int position = i;
			View itemView = LayoutInflater.from(LifeDetailActivity.this).inflate(
					R.layout.comment_listview_item, null);
			final TextView titleTxt = (TextView) itemView.findViewById(R.id.name);
			final TextView timeTxt = (TextView) itemView.findViewById(R.id.time);
			final TextView contentTxt = (TextView) itemView.findViewById(R.id.content);
			titleTxt.setTextColor(Color.parseColor("#6A6A6A"));
			contentTxt.setTextColor(Color.parseColor("#6A6A6A"));
			timeTxt.setTextColor(Color.parseColor("#6A6A6A"));
			final ImageView arrowImg = (ImageView) itemView.findViewById(R.id.expand_icon);
			ImageView lineImg = (ImageView) itemView.findViewById(R.id.line);
			final LifeReviewDetail bean = list.get(i);
			titleTxt.setText(bean.getUsername());
			timeTxt.setText(bean.getCreatedate_D());
			contentTxt.setText(bean.getContent());
			// Posted so the line count is read after the TextView has been laid out; before layout
			// getLineCount would not yet reflect the text.
			contentTxt.post(new Runnable() {
				public void run() {
					int count = contentTxt.getLineCount();
					Log.i("chen", "count:" + count);
					// 设置展开 折叠的图标 和点击事件
					if (count > 1) {
						arrowImg.setImageResource(R.drawable.arrow_up);
						bean.setClicked(true);
						contentTxt.setMaxLines(100);
						arrowImg.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								if (bean.isClicked()) {
									arrowImg.setImageResource(R.drawable.arrow_down);
									list.get(position).setClicked(false);
									contentTxt.setMaxLines(2);
								} else {
									list.get(position).setClicked(true);
									contentTxt.setMaxLines(100);
									arrowImg.setImageResource(R.drawable.arrow_up);
								}

							}
						});

					} else {
						// Single-line reviews need no toggle, so the arrow is hidden and the text
						// is capped at two lines.
						arrowImg.setVisibility(View.GONE);
						bean.setClicked(false);
						contentTxt.setMaxLines(2);
					}
				}
			});

			// 去掉最后一个item的分隔线
			if (i == list.size() - 1) {
				lineImg.setVisibility(View.GONE);
			}
			if (i < 5) {// 加载5个评论的数据
				comment_lay.addView(itemView);
			} else if (i == 5) {
				View moreItemView = LayoutInflater.from(LifeDetailActivity.this).inflate(
						R.layout.more_item, null);
				comment_lay.addView(moreItemView);
				moreItemView.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						// 点击更多评论按钮，跳转到评论列表的界面

						Intent intent = new Intent(mActivity, CommentActivity.class);
						Bundle b = new Bundle();
						b.putSerializable("data", navigationDatas);
						b.putSerializable("currentNavigaiton", currentNavigaiton);
						// bean here is the sixth review, the one whose iteration created the
						// "more" row; it is passed along with the navigation data.
						b.putSerializable("bean", bean);
						intent.putExtras(b);
						intent.putExtra("infoid", cid);
						intent.putExtra("name", currentNavigaiton.getTitle());
						startActivity(intent);
						overridePendingTransition(0, 0);

					}
				});
			}
		}

		comment_lay.invalidate();
	}

	/**
	 * 展示商户图片轮播
	 * 
	 * @param hotindex
	 */
	private void initViewPager(ArrayList<ImgBean> hotindex) {
		// Creates one FIT_XY ImageView per photo, skipping loading for empty URLs. Each page opens
		// PhotosActivity with its URL and cid.
		ArrayList<ImgBean> hotNewsListDatas = hotindex;
		for (int i = 0; i < hotNewsListDatas.size(); i++) {
			ImageView appPage = new ImageView(mActivity);
			appPage.setScaleType(ScaleType.FIT_XY);
			final ImgBean hotBean = hotindex.get(i);
			if (hotBean.getImgurl() != null && hotBean.getImgurl().length() > 0) {
				YidongApplication.AsyncImageLoader.ShowView(hotBean.getImgurl(), appPage);
			}
			appPage.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent(mActivity, PhotosActivity.class);
					intent.putExtra("img", hotBean.getImgurl());
					intent.putExtra("cid", cid);
					mActivity.startActivity(intent);
				}
			});
			ad_PageViews.add(appPage);
		}
		// Sized after the pages are added so whatOption wraps at the full page count.
		pointImages = new ImageView[ad_PageViews.size()];
		// AdPageAdapter's getItemPosition keeps the PagerAdapter default, so existing pages are
		// kept and new ones are added up to the new count.
		adPageAdapter.notifyDataSetChanged();
		viewpager.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// ACTION_DOWN falls through to ACTION_MOVE, and ACTION_UP falls through to
				// default. Returning false lets the pager still handle the swipe.
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					isContinue = false;
				case MotionEvent.ACTION_MOVE:
					isContinue = false;
					break;
				case MotionEvent.ACTION_UP:

				default:
					isContinue = true;
					break;
				}
				return false;
			}

		});
		// Each call starts another loop. While isContinue holds, it sends the current index and
		// then waits three seconds in whatOption; otherwise it polls every 100 ms.
		new Thread(new Runnable() {
			@Override
			public void run() {
				while (!stopScroll) {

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
	 * Advances the page index and wraps it past the last page. With 3 pages, 2 becomes 3, which
	 * exceeds 2, and subtracting 3 gives 0. It then sleeps three seconds on the scroll thread.
	 */
	private void whatOption() {

		what.incrementAndGet();

		if (what.get() > pointImages.length - 1) {// 最后一张页面

			what.getAndAdd(-ad_PageViews.size());// 回到第一张

		}

		try {

			Thread.sleep(3000);

		} catch (InterruptedException e) {

		}

	}

	/**
	 * Requests a token with code 1, using the application's access id and key; it runs after the
	 * app settings reply (code 8) has been stored.
	 */
	public void checkLocalMsg() {
		// 先进行一次检查，是否有提示没处理
		// 获取token值
		HttpInterface.getToken(this, mHandler, 1, 1,
				YidongApplication.App.getAccess_id(),
				YidongApplication.App.getAccess_key());
	}

	@Override
	protected void myHandleMessage(Message msg) {
		super.myHandleMessage(msg);
		Bundle bundle = msg.getData();
		String content = bundle.getString("msg");
		// A reply without a "msg" string, or with an empty one, only closes the progress
		// indicator, whatever its code.
		if (content == null || content.equals("")) {
			closeProgress();
			return;
		}
		switch (msg.what) {

		case 39:// 产品特色
			try {
				// sDatas is rebuilt on each reply, while its items are added onto whatever the
				// feature adapter's Datas already holds.
				sDatas = new ArrayList<ServiceBean>();
				JSONArray array = new JSONArray(content);
				if (array.length() > 0) {
					for (int i = 0; i < array.length(); i++) {
						JSONObject obj = array.getJSONObject(i);
						ServiceBean indexhot = (ServiceBean) new JsonObjectParse(
								obj.toString(), ServiceBean.class).getObj();
						sDatas.add(indexhot);
						// tese visibility is reset once per item, so the last item decides it; an
						// empty array leaves it unchanged.
						if (indexhot.equals("")) {
							tese.setVisibility(View.GONE);
						} else {
							tese.setVisibility(View.VISIBLE);
						}
					}

					sdapter.Datas.addAll(sDatas);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		case 40:// 评分评论

			try {
				JSONObject obj = new JSONObject(content);
				// Replies without a "company" object change nothing.
				if (obj.has("company")) {
					JSONObject companyObj = obj.getJSONObject("company");
					currentBean = (LifeDetailBean) new JsonObjectParse(
							companyObj.toString(), LifeDetailBean.class).getObj();
					JSONArray array;
					int i;
					// Coordinates arrive as id/name pairs: item_id "0" carries the longitude and
					// "1" the latitude, parsed further down.
					if (companyObj.has("map")) {
						array = companyObj.getJSONArray("map");
						ArrayList<LifeMapDetail> longtiLatitudeArray = new ArrayList<LifeMapDetail>();
						for (i = 0; i < array.length(); i++) {
							JSONObject itemObj = array.getJSONObject(i);
							LifeMapDetail bean = (LifeMapDetail) new JsonObjectParse(
									itemObj.toString(), LifeMapDetail.class).getObj();
							longtiLatitudeArray.add(bean);
						}
						currentBean.setMapData(longtiLatitudeArray);
					}

					if (companyObj.has("review")) {
						array = companyObj.getJSONArray("review");
						ArrayList<LifeReviewDetail> reviewArray = new ArrayList<LifeReviewDetail>();
						for (i = 0; i < array.length(); i++) {
							JSONObject itemObj = array.getJSONObject(i);
							LifeReviewDetail bean = (LifeReviewDetail) new JsonObjectParse(
									itemObj.toString(), LifeReviewDetail.class).getObj();
							reviewArray.add(bean);
						}
						// The header shows the number of parsed reviews, for example "商户点评(12)".
						comment.setText("商户点评(" + reviewArray.size() + ")");
						currentBean.setReviewData(reviewArray);
					}
					// 拨打电话
					if (currentBean.getTelno() != null)
						call.setText("电话:" + currentBean.getTelno());
					else {
						call.setText("电话:" + "暂无!");
					}
					// 地址
					if (currentBean.getAddress() != null)
						address.setText("地址:" + currentBean.getAddress());
					else {
						address.setText("地址:" + "暂无地址!");
					}
					// 简介
					// 判断是否有数据
					if ("null".equals(currentBean.getContent())
							|| "".equals(currentBean.getContent()))
						intro.setText("暂无数据!");
					else
						intro.setText(Html.fromHtml(currentBean.getContent()));
					// The full text is always set from the raw content, even when the intro shows
					// the placeholder.
					long_content.setText(Html.fromHtml(currentBean
							.getContent()));
					ArrayList<LifeMapDetail> list = currentBean.getMapData();
					// Empty names are skipped and leave the coordinate at 0; a non-numeric name
					// throws NumberFormatException from parseDouble.
					for (int j = 0; j < list.size(); j++) {
						if (list.get(j).getItem_id().equals("0")) {
							if (!"".equals(list.get(j).getItem_name()))
								longtitude = Double.parseDouble(list.get(j)
										.getItem_name());
						} else if (list.get(j).getItem_id().equals("1")) {
							if (!"".equals(list.get(j).getItem_name()))
								latitude = Double.parseDouble(list.get(j)
										.getItem_name());
						}

					}
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		case 42:// 获得图片个数
			closeProgress();
			try {
				JSONArray array = new JSONArray(content);
				// Photos are appended to hDatas; the count label and the pager are built only when
				// the array is non-empty.
				if (array.length() > 0) {
					for (int i = 0; i < array.length(); i++) {
						JSONObject obj = array.getJSONObject(i);
						ImgBean indexhot = (ImgBean) new JsonObjectParse(
								obj.toString(), ImgBean.class).getObj();
						hDatas.add(indexhot);
					}
					imgcount.setText(hDatas.size() + "张图片");
					// 调用显示图片轮播的方法
					initViewPager(hDatas);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}

			break;
		case 43:// 获得二维码图片的地址
			closeProgress();
			try {
				qDatas = new ArrayList<QrBean>();
				JSONObject json = new JSONObject(content);
				// Both "android" and "ios" keys are required; if either is missing getString
				// throws JSONException and the error toast is shown.
				String adr = json.getString("android");
				String ios = json.getString("ios");
				QrBean bean = new QrBean(adr, ios);
				qDatas.add(bean);
				if (!"[]".equals(qDatas)) {
					// Hands the QR list to mhandler after a one-second delay on a background
					// thread; mhandler then loads both images.
					new Thread(new Runnable() {

						public void run() {
							try {
								Thread.sleep(1000);
								Message ms = mhandler.obtainMessage();
								ms.obj = qDatas;
								ms.what = MES_END;
								Log.e("===============", "===============");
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

		case 8:// 获取app配置信息
			 // Stores the "color" value, when present, under "appcColor" in the private
			 // app_setting_msg preferences, then requests a token.
			 preferences = getSharedPreferences("app_setting_msg", MODE_PRIVATE);
			 SharedPreferences.Editor et = preferences.edit();
			try {
				JSONObject js = new JSONObject(content);
				if(js.has("color")){
					String appcColor = js.getString("color");
					et.putString("appcColor",appcColor);
					et.commit();
					makeToast("app 配置信息保存成功!"+"  color is: " + appcColor);
					}
				closeProgress();
				checkLocalMsg();
				} catch (JSONException e) {
					e.printStackTrace();
				}
			
			break;
		default:
			break;
		}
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
	protected void onDestroy() {
		// The scroll thread ends at its next loop check, which may come after its current
		// three-second sleep. Removing queued messages stops page switches already posted to
		// viewHandler.
		stopScroll = true;
		viewHandler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	/**
	 * Serves the prebuilt ad_PageViews by index rather than inflating pages. instantiateItem adds
	 * the view to the pager and returns the view itself as the key, and isViewFromObject compares
	 * by identity.
	 */
	class AdPageAdapter extends PagerAdapter {
		public void setPosition(int position) {
		}

		@Override
		public int getCount() {

			return ad_PageViews != null ? ad_PageViews.size() : 0;

		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {

			return arg0 == arg1;

		}

		@Override
		public int getItemPosition(Object object) {
			return super.getItemPosition(object);
		}

		@Override
		public void destroyItem(View arg0, int arg1, Object arg2) {

			((ViewPager) arg0).removeView(ad_PageViews.get(arg1));

		}

		@Override
		public Object instantiateItem(View arg0, int arg1) {
			((ViewPager) arg0).addView(ad_PageViews.get(arg1));
			return ad_PageViews.get(arg1);
		}

		@Override
		public void restoreState(Parcelable arg0, ClassLoader arg1) {
		}

		@Override
		public Parcelable saveState() {
			// No pager state is saved, and restoreState ignores what it is given.
			return null;
		}

		@Override
		public void startUpdate(View arg0) {
		}

		@Override
		public void finishUpdate(View arg0) {
		}

	}

}
