/*
 * Shows one product's detail page: where it stands against its stock, a quantity picker, an HTML
 * description and user comments, with actions to add to cart, buy now, favourite, share and post a
 * comment. onCreate sends the detail request (what 16); its reply fills the page and asks for
 * stock data (what 30), which sets the sold/remaining counters and the progress bar. Clicks on the
 * buttons send further requests whose replies come back through myHandleMessage, keyed by the same
 * what codes (17 cart, 10 favourite, 15 post comment, 24 comment list). The counters that the plus
 * and minus buttons change rely on groupNum and groupStock, set by the what-30 reply.
 */
package com.yd.ydjidongjiaoyu.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.Spannable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.elfin.jsonparse.JsonObjectParse;
import com.yd.ydjidongjiaoyu.R;
import com.yd.ydjidongjiaoyu.beans.CommentBean;
import com.yd.ydjidongjiaoyu.beans.CommodityBean;
import com.yd.ydjidongjiaoyu.beans.CommodityDetailBean;
import com.yd.ydjidongjiaoyu.beans.CustomerNavigationBean;
import com.yd.ydjidongjiaoyu.beans.ShopgroupBean;
import com.yd.ydjidongjiaoyu.beans.SpecBean;
import com.yd.ydjidongjiaoyu.http.HttpInterface;
import com.yd.ydjidongjiaoyu.model.BaseActivity;
import com.yd.ydjidongjiaoyu.model.YidongApplication;
import com.yd.ydjidongjiaoyu.tools.MyUtil;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CommoditymanActivity extends BaseActivity implements
		OnClickListener {

	TextView title;
	TextView priceTxt;
	TextView specTxt;
	TextView numTxt;
	TextView descTxt;

	TextView totalNumTxt;

	TextView pinglunTxt;

	ImageView picImg;
	ImageView addBtn;
	ImageView subBtn;

	RelativeLayout shopcarBtn;

	ProgressBar bar;

	CommoditymanActivity mActivity;

	ImageView shareBtn;

	ImageView favBtn;

	EditText contentEdit;

	ImageView commentBtn;

	private ScrollView scrollView;

	LinearLayout commentLay;

	Button commentLabel;
	
	LinearLayout favLay;
	
	LinearLayout shareLay;

	/**
	 * Passed unchanged as the event argument of the detail request; it is never reassigned here.
	 */
	public String eventid = "";

	/**
	 * Page index sent with both the detail request and the comment-list request.
	 */
	public int currentPage = 1;

	String classId = "";

	String sortId = "";

	public String px = "";

	public String id = "";

	ArrayList<CustomerNavigationBean> navigationDatas = new ArrayList<CustomerNavigationBean>();

	/**
	 * Product passed in the Intent under "bean"; its id keys the detail, favourite and comment
	 * requests.
	 */
	CommodityBean currentBean;

	/**
	 * Selected navigation entry; if none is passed in, onCreate falls back to the first entry of
	 * navigationDatas.
	 */
	CustomerNavigationBean currentNavigaiton;

	RelativeLayout buynowBtn;
	/**
	 * Stock counters: zuo shows sold plus the chosen quantity, zhong the total stock, you what
	 * remains after both.
	 */
	TextView zuo, zhong, you;

	String url = "";

	/**
	 * Regenerated before each add-to-cart and after a successful one, so every request carries a
	 * fresh key.
	 */
	String cartkey;

	/**
	 * Filled only by the what-16 reply; the cart and buy-now clicks read its first spec.
	 */
	CommodityDetailBean detailBean;

	/**
	 * Set from the what-30 reply; the plus and minus handlers rebuild zuo and you from them.
	 */
	int groupStock, groupNum;

	int addnum, subnum;

	String tid_N = "";
	String bid_N = "";
	String infoid_N = "";
	String userName = "";
	String score1 = "";
	String score2 = "";
	String score3 = "";
	String score4 = "";

	/**
	 * Set when a posted comment succeeds, so the next comment-list reply shows the success toast
	 * and clears the input.
	 */
	boolean isDianPin = false;

	String commentId = "";

	/**
	 * Quantity string taken from the Intent; the what-30 reply lowers it to the remaining stock
	 * when it is larger.
	 */
	String num;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mActivity = this;

		// numTxt, num and currentBean must already have been set by initUI at this point, since
		// this line and the next use them directly.
		numTxt.setText(num);

		id = currentBean.getId_N();

		navigationDatas = (ArrayList<CustomerNavigationBean>) getIntent()
				.getSerializableExtra("data");
		currentNavigaiton = (CustomerNavigationBean) getIntent()
				.getSerializableExtra("currentNavigaiton");

		// With no navigation entry passed in, the first one is used and marked as clicked; an
		// empty list would throw here.
		if (currentNavigaiton == null) {
			currentNavigaiton = navigationDatas.get(0);
			navigationDatas.get(0).setClicked(true);
		}

		showProgress();

		// The reply arrives as what 16 in myHandleMessage, which parses the detail and then asks
		// for stock data.
		HttpInterface.getCommdityList(mActivity, mHandler, 1,
				16, YidongApplication
						.App.getUid(), eventid, currentPage, 10, sortId,
				classId, "", YidongApplication.App.getRegion(), px, id);

		cartkey = MyUtil.generateCarKey();
	}

	String titleName;
	private TextView you1;
	@Override
	protected void initUI() {
		
		// Reads the launching Intent's "bean", "titleName" and "num" extras and binds every view;
		// onCreate depends on the fields set here.
		you1 = (TextView) findViewById(R.id.you1);

		currentBean = (CommodityBean) getIntent().getSerializableExtra("bean");
		
		titleName = getIntent().getStringExtra("titleName");
		
		// getExtras() is used directly, so the Intent must carry extras or this line throws.
		num = getIntent().getExtras().getString("num");

		title = (TextView) findViewById(R.id.title_one);
		title.setText(currentBean.getPname());
		
		TextView titleTv = (TextView) this.findViewById(R.id.head_title);
		titleTv.setText(titleName);

		pinglunTxt = (TextView) findViewById(R.id.tv_news_comment);

		ImageView view = (ImageView) findViewById(R.id.right_btn);
		ImageView backBtn = (ImageView) findViewById(R.id.left_btn);

		buynowBtn = (RelativeLayout) findViewById(R.id.buy_now);

		commentLay = (LinearLayout) findViewById(R.id.comment_lay);

		picImg = (ImageView) findViewById(R.id.img);

		priceTxt = (TextView) findViewById(R.id.price);
		specTxt = (TextView) findViewById(R.id.spec);
		numTxt = (TextView) findViewById(R.id.num);
		totalNumTxt = (TextView) findViewById(R.id.total_num);

		zuo = (TextView) findViewById(R.id.zuo);
		zhong = (TextView) findViewById(R.id.zhong);
		you = (TextView) findViewById(R.id.you);
		descTxt = (TextView) findViewById(R.id.content);

		addBtn = (ImageView) findViewById(R.id.addicon);
		subBtn = (ImageView) findViewById(R.id.subicon);

		shopcarBtn = (RelativeLayout) findViewById(R.id.shopcar_btn);

		bar = (ProgressBar) findViewById(R.id.bar);

		shareBtn = (ImageView) findViewById(R.id.share);
		favBtn = (ImageView) findViewById(R.id.fav);
		contentEdit = (EditText) findViewById(R.id.content_e);
		commentBtn = (ImageView) findViewById(R.id.comment_btn);
		commentBtn.setOnClickListener(this);

		scrollView = (ScrollView) findViewById(R.id.scrollview);

		commentLay = (LinearLayout) findViewById(R.id.comment_lay);

		commentLabel = (Button) findViewById(R.id.comment_label);

		favBtn.setOnClickListener(this);
		shareBtn.setOnClickListener(this);

		// Touching the input switches the bottom bar to comment mode: the label reads "评论",
		// favourite hides and the send button shows. Returning false lets the EditText still
		// handle the touch itself.
		contentEdit.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				contentEdit.setFocusable(true);
				contentEdit.setFocusableInTouchMode(true);
				contentEdit.requestFocus();

				pinglunTxt.setText("评论");

				shareBtn.setVisibility(View.VISIBLE);
				favBtn.setVisibility(View.GONE);
				commentBtn.setVisibility(View.VISIBLE);

				return false;
			}
		});

		// Touching the scroll area reverses comment mode: the input loses focus, the label reads
		// "收藏", and favourite shows again in place of send.
		scrollView.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				contentEdit.setFocusable(false);
				contentEdit.setFocusableInTouchMode(false);
				contentEdit.clearFocus();
				pinglunTxt.setText("收藏");
				shareBtn.setVisibility(View.VISIBLE);
				favBtn.setVisibility(View.VISIBLE);
				commentBtn.setVisibility(View.GONE);

				return false;
			}
		});

		backBtn.setOnClickListener(this);
		buynowBtn.setOnClickListener(this);
		addBtn.setOnClickListener(this);
		subBtn.setOnClickListener(this);

		shopcarBtn.setOnClickListener(this);

		commentLay.setOnClickListener(this);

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
		return R.layout.activity_commodityman;
	}

	/**
	 * Requests stock data for the given product id; the reply is handled as what 30.
	 */
	public void getShopCar(Handler handler, String eventid) {
		HttpInterface.getShopgroup(
				mActivity,
				handler,
				1,
				30,
				eventid
				);
	}

	@Override
	public void onClick(View v) {

		// Every branch first checks the network and only shows a toast when it is down.
		switch (v.getId()) {
		case R.id.left_btn:
			if (!MyUtil.checkNet(mActivity)) {
				makeToast("网络不给力，请检查网络");
				break;
			}
			finish();

			break;
		case R.id.shopcar_btn:
			if (!MyUtil.checkNet(mActivity)) {
				makeToast("网络不给力，请检查网络");
				break;
			}
			
			// Only a non-empty key sends the request; the add result comes back as what 17, and
			// the stock data is asked for again at once.
			cartkey = MyUtil.generateCarKey();

			if (cartkey != null && cartkey.length() > 0) {
				showProgress();
				HttpInterface.add2ShopCar(mActivity, mHandler, 0,
							17, cartkey,
							detailBean.getSpecList().get(0).getShop_id(), detailBean.getPname(),
							detailBean.getPrice(),numTxt.getText().toString());
				
				getShopCar(mHandler, detailBean.getId_N());
			}

			break;
		case R.id.buy_now:
			if (!MyUtil.checkNet(mActivity)) {
				makeToast("网络不给力，请检查网络");
				break;
			}
			
			// numTxt must hold an integer; zero shows a toast instead of opening the order form.
			if(Integer.parseInt(numTxt.getText().toString())>0){
 
				String num1 = numTxt.getText().toString().trim();
				Intent intent = new Intent(mActivity,
						WriteUserMsgActivity.class);
				intent.putExtra("flag", CommoditymanActivity.class.getName());

				// The order form gets the first spec's shop id, the name, price and the trimmed
				// quantity; this page then closes.
				intent.putExtra("shopid", detailBean.getSpecList().get(0).getShop_id());
				intent.putExtra("pname", detailBean.getPname());
				intent.putExtra("price", detailBean.getPrice());
				intent.putExtra("num", num1);

				startActivity(intent);
				this.overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
				finish();
				
			}else{
				makeToast("请至少选择一件");
			}
			
			break;

		case R.id.fav:
			if (!MyUtil.checkNet(mActivity)) {
				makeToast("网络不给力，请检查网络");
				break;
			}

			// Favourite key is the navigation tid and the product id joined by "|", for example
			// "12|345".
			url = currentNavigaiton.getTid_N() + "|" + currentBean.getId_N();

			// A logged-in user sends the favourite request (reply what 10); otherwise the current
			// state is bundled for the login screen, which is told to open CommodityDetailActivity
			// on success.
			if (YidongApplication.App.getCurrentBean() != null) {
				showProgress();
				HttpInterface.addFav(
						this,
						mHandler,
						0,
						10,
						currentBean.getPname(), url);
			} else {
				makeToast(getString(R.string.store_need_login_label));
				Intent intent = new Intent(mActivity, LoginNewActivity.class);
				Bundle bundle = new Bundle();
				bundle.putSerializable("data", navigationDatas);
				bundle.putSerializable("bean", currentBean);
				bundle.putSerializable("currentNavigaiton", currentNavigaiton);
				bundle.putSerializable("newsList", null);

				intent.putExtras(bundle);

				intent.putExtra("titleName", titleName);
				intent.putExtra("num", num);
				
				intent.putExtra("login_success_activity",
						CommodityDetailActivity.class.getName());
				
				intent.putExtra("flag",CommoditymanActivity.class.getName());

				startActivity(intent);

				this.overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
				
				finish();
			}
			break;

		case R.id.comment_btn:
			if (!MyUtil.checkNet(mActivity)) {
				makeToast("网络不给力，请检查网络");
				break;
			}
			
			String content = contentEdit.getText().toString().trim();

			// Blank input, after trimming, only shows a toast and sends nothing.
			if (content == null || content.length() <= 0) {
				makeToast("请输入要评论的内容!");
				break;
			}
			infoid_N = currentBean.getId_N();
			// The else branch reads the news bean's id but does not store it, so bid_N keeps its
			// previous value there.
			if (currentBean != null) {
				bid_N = currentNavigaiton.getId_N();
			} else {
				YidongApplication.App.getNewsDetailBean()
						.getId_N();
			}

			// The user's real name is used unless it is the literal string "null", which is
			// swapped for the guest label, as is a missing login.
			if (YidongApplication.App.getCurrentBean() != null) {
				userName = YidongApplication.App.getCurrentBean()
					.getTruename();
				if (userName != null && userName.length() > 0
						&& userName.equals("null"))
					userName = "游客";
			}else{
				userName = "游客";
			}

			showProgress();


			// The score fields and tid_N stay empty strings throughout; the reply comes back as
			// what 15.
			HttpInterface.postComment(mActivity, mHandler, 0,
					15, infoid_N,
					YidongApplication.App.getUid(), userName, content,
					score1, score2, score3, score4, tid_N, bid_N, "", "");

			break;

		case R.id.share:
			if (!MyUtil.checkNet(mActivity)) {
				makeToast("网络不给力，请检查网络");
				break;
			}
			
			String shareMsg;

			// A loaded style bean supplies the download link for the share text; otherwise the
			// string resource is shared.
			if (YidongApplication.App.getStyleBean() != null) {
				shareMsg = "APP下载地址:"
						+ YidongApplication.App.getStyleBean().getWxurl();
			} else {
				shareMsg = mActivity.getResources().getString(
						R.string.share_content);
			}

			MyUtil.share(
					mActivity.getResources().getString(R.string.share_title),
					shareMsg, mActivity);

			break;

		case R.id.subicon:
			if (!MyUtil.checkNet(mActivity)) {
				makeToast("网络不给力，请检查网络");
				break;
			}
			
			// Quantity never goes below zero: at 0 it stays 0, and reaching 0 disables the minus
			// button.
			int subnum = Integer.parseInt(numTxt.getText().toString());
			if (subnum <= 0) {

			} else {
				subnum -= 1;
			}

			if (subnum == 0) {
				subBtn.setEnabled(false);
			} else {
				addBtn.setEnabled(true);
				subBtn.setEnabled(true);
			}

			bar.incrementProgressBy(-1);

			// Counters are rebuilt from the stock fields, e.g. groupStock 50, groupNum 20, new
			// quantity 2 gives zuo 22 and you 28.
			zuo.setText((groupNum + subnum) + "");

			you.setText((groupStock - groupNum - subnum) + "");

			numTxt.setText(subnum + "");
			break;
		case R.id.addicon:
			if (!MyUtil.checkNet(mActivity)) {
				makeToast("网络不给力，请检查网络");
				break;
			}
			
			// Adding one raises zuo and lowers you by one and moves the bar forward one step.
			int addnum = Integer.parseInt(numTxt.getText().toString());

			addnum += 1;

			zuo.setText((groupNum + addnum) + "");

			you.setText((groupStock - groupNum - addnum) + "");

			numTxt.setText(addnum + "");

			bar.incrementProgressBy(1);

			if (addnum == 1) {
				subBtn.setEnabled(false);
			} else {
				subBtn.setEnabled(true);
			}

			// When you reaches 0 no stock is left, so the plus button is disabled.
			if (Integer.parseInt(you.getText().toString()) == 0) {
				addBtn.setEnabled(false);
			}

			break;
		}
	}

	@Override
	protected void myHandleMessage(Message msg) {
		super.myHandleMessage(msg);

		// An empty or "[]" reply shows a no-data toast, closes the progress bar and skips every
		// case below; a null reply goes on to the switch.
		String content = msg.getData().getString("msg");

		if (content != null && (content.equals("") || content.equals("[]"))) {
			makeToast("暂无数据~");
			closeProgress();
			return;
		}

		JSONObject obj1 = null;
		JSONObject obj = null;
		JSONArray array;
		JsonObjectParse parse;
		switch (msg.what) {
		case 17:// 添加至购物车
			try {
				 obj = new JSONObject(content);
				// Here State is read as an int, unlike the favourite and comment cases, which read
				// it as a string.
				int state = obj.getInt("State");
				String message = obj.getString("Message");
				
				// On success the cart button is disabled and the stock data reloaded, so the
				// counters show the new sold amount.
				if(state==0&&message.equals("OK")){
					shopcarBtn.setEnabled(false);
					cartkey = MyUtil.generateCarKey();
					showProgress();
					getShopCar(mHandler, detailBean.getId_N());
					makeToast("已加入购物车");
					closeProgress();
				}else{
					makeToast("出现异常: " + content);
					makeToast("添加失败");
					
				}

			} catch (JSONException e) {
				e.printStackTrace();
				Log.v("chen", e.getMessage());
			}

			break;
		case 10:

			try {
				obj1 = new JSONObject(content);
				String state = "";
				String message = "";

				// Missing fields stay empty strings, which counts as failure; state "107" gets its
				// own already-favourited toast.
				if (obj1.has("State")) {
					state = obj1.getString("State");
				}

				if (obj1.has("Message")) {
					message = obj1.getString("Message");
				}

				if (state.equals("0") && message.equals("OK")) {
					makeToast("收藏成功!");
				} else if (state.equals("107")) {
					makeToast("已经收藏过了哦~");
				} else {
					makeToast("收藏失败!");
				}
				closeProgress();

			} catch (JSONException e) {
				e.printStackTrace();
				makeToast("网络不给力，请检查网络!");
				closeProgress();
			}
			break;
		case 15:
			try {

				obj1 = new JSONObject(content);

				String state = "";
				String message = "";

				if (obj1.has("State")) {
					state = obj1.getString("State");
				}

				if (obj1.has("Message")) {
					message = obj1.getString("Message");
				}

				// After a successful post the comment list is reloaded with a very large page
				// size, so that one page holds every comment; the reply is what 24.
				if (state.equals("0") && message.equals("OK")) {

					isDianPin = true;

					HttpInterface.getComments(mActivity, mHandler, 1,
							24, "",
							currentNavigaiton.getId_N(), currentBean.getId_N(),
							currentPage, 1000000000, commentId);
				} else {
					makeToast("评论失败!");
				}
				closeProgress();

			} catch (JSONException e) {
				e.printStackTrace();
				makeToast("网络不给力，请检查网络!");
				closeProgress();
			}
			break;
		case 24:

			closeProgress();

			try {
				array = new JSONArray(content);

				// A non-empty array replaces the stored list and the shown views; an empty one
				// hides the comment label and area.
				if (array.length() > 0) {

					commentList.clear();

					commentLay.removeAllViews();

					for (int i = 0; i < array.length(); i++) {
						obj1 = array.getJSONObject(i);
						CommentBean bean = (CommentBean) new JsonObjectParse(
								obj1.toString(), CommentBean.class).getObj();
						commentList.add(bean);
					}

					commentLabel.setVisibility(View.VISIBLE);
					commentLabel.setText("点评");
					commentLay.setVisibility(View.VISIBLE);

					if (isDianPin) {
						makeToast("评论成功!");
						contentEdit.setText("");
						isDianPin = false;
					}

					generateDynamicCommentLayout(commentList);

				} else {
					commentLabel.setVisibility(View.GONE);
					commentLay.setVisibility(View.GONE);
				}

			} catch (JSONException e) {
				e.printStackTrace();
				makeToast("网络不给力，请检查网络!");
				closeProgress();
			}

			break;
		case 16:
			closeProgress();
			try {
				obj = new JSONObject(content);
				parse = new JsonObjectParse(obj.toString(),
						CommodityDetailBean.class);

				detailBean = (CommodityDetailBean) parse.getObj();

				// The spec array is parsed on its own into SpecBean objects and attached to the
				// detail bean.
				if (obj.has("spec")) {
					array = obj.getJSONArray("spec");

					ArrayList<SpecBean> list = new ArrayList<SpecBean>();
					for (int i = 0; i < array.length(); i++) {
						JSONObject itemObj = array.getJSONObject(i);
						SpecBean spec = (SpecBean) new JsonObjectParse(
								itemObj.toString(), SpecBean.class).getObj();
						list.add(spec);
					}
					detailBean.setSpecList(list);
				}

				if (detailBean.getImgurl() != null
						&& detailBean.getImgurl().length() > 0) {
					YidongApplication.ImageLoader
							.setUSBackground(detailBean.getImgurl(), picImg);
				}
				
				// The spec text shows the first spec's shop name, or a placeholder when the list
				// is empty.
				if(detailBean.getSpecList().size()>0){
					specTxt.setText(detailBean.getSpecList().get(0).getShop_name());
				}else{
					specTxt.setText("暂无规格");
				}
				priceTxt.setText("￥" + detailBean.getPrice());

				if (detailBean.getContent() != null
						&& detailBean.getContent().length() > 0) {
					// Html.fromHtml calls imageGetter for each image in the description.
					Spannable sp = (Spannable) Html.fromHtml(
							detailBean.getContent(), imageGetter, null);
					descTxt.setText(sp);
				}
				totalNumTxt.setText("(库存"+detailBean.getSales_N()+")");
				
				Log.w("caa",detailBean.getId_N());
				// Asks for stock data, answered as what 30, once the detail is shown.
				getShopCar(mHandler, detailBean.getId_N());
				
			} catch (JSONException e) {
				e.printStackTrace();
				makeToast("数据解析出现异常 !");
			}
			break;

		case 30:
			closeProgress();
			try {
				JSONObject json = new JSONObject(content);
				ShopgroupBean shopgroupBean = (ShopgroupBean) new JsonObjectParse(json.toString(),
						ShopgroupBean.class).getObj();
				Log.d("josnss",json.toString());
				// Both num and stock must be present; otherwise a toast shows and the plus and
				// minus buttons are disabled.
				if(shopgroupBean.getNum()!=null&&shopgroupBean.getStock()!=null ){
				if(shopgroupBean.getNum().equals(shopgroupBean.getStock())){
					buynowBtn.setEnabled(false);
				}
				// los is what is left to sell, e.g. stock "10" and num "7" give 3; zero hides
				// buy-now and marks the item sold out.
				int los=Integer.parseInt(shopgroupBean.getStock())-Integer.parseInt(shopgroupBean.getNum());
				
				if(los==0){
					buynowBtn.setVisibility(View.GONE);
					you1.setText("已经售完");
				}
				
				// A requested quantity at or above los is cut down to los, e.g. 5 becomes 3 with
				// the numbers above.
				if(Integer.parseInt(num)>=los){
					numTxt.setText(los+"");
					num=String.valueOf(los);
				}
				
				
				// The bar covers the whole stock and its progress is sold plus chosen, e.g. 7 + 3
				// = 10 of 10, leaving you at 0.
				bar.setMax(Integer.parseInt(shopgroupBean.getStock()));
				
				bar.setProgress(Integer.parseInt(shopgroupBean.getNum())
						+ Integer.parseInt(numTxt.getText().toString()));
				
				zuo.setText(String.valueOf(Integer.parseInt(shopgroupBean.getNum())
						+ Integer.parseInt(numTxt.getText().toString())));
				
				groupNum = Integer.parseInt(shopgroupBean.getNum());
				
				groupStock = Integer.parseInt(shopgroupBean.getStock());
				
				zhong.setText(shopgroupBean.getStock());
				
				you.setText(String.valueOf(
						Integer.parseInt(shopgroupBean.getStock())
						- Integer.parseInt(shopgroupBean.getNum())
						- Integer.parseInt(numTxt.getText().toString())));
				
				// Minus starts disabled on every stock update, and plus is disabled below when
				// nothing remains.
				subBtn.setEnabled(false);
				
				if(los<=0){
					buynowBtn.setEnabled(false);
					you.setText("0");
				}
				
				if (Integer.parseInt(you.getText().toString()) == 0) {
					addBtn.setEnabled(false);
				}
				} else {
					makeToast("未录入相关数据！");
					addBtn.setEnabled(false);
					subBtn.setEnabled(false);
				}
				
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		
		}
	}

	ArrayList<CommentBean> commentList = new ArrayList<CommentBean>();

	/**
	 * Adds a row for each of the first five comments; at the sixth it adds a "more" row instead,
	 * and later comments get no row. The divider is hidden only on the list's last item.
	 */
	public void generateDynamicCommentLayout(ArrayList<CommentBean> list) {
		for (int i = 0; i < list.size(); i++) {
			View itemView = LayoutInflater.from(this).inflate(
					R.layout.comment_listview_item, null);
			TextView titleTxt = (TextView) itemView.findViewById(R.id.name);
			TextView timeTxt = (TextView) itemView.findViewById(R.id.time);
			TextView contentTxt = (TextView) itemView
					.findViewById(R.id.content);
			ImageView lineImg = (ImageView) itemView.findViewById(R.id.line);

			final CommentBean bean = list.get(i);
			titleTxt.setText(bean.getUsername());
			timeTxt.setText(bean.getCreatedate_D());
			contentTxt.setText(bean.getNote());
			
			if (i == (list.size() - 1)) {
				lineImg.setVisibility(View.GONE);
			} else {
				lineImg.setVisibility(View.VISIBLE);
			}

			if (i < 5) {
				commentLay.addView(itemView);
			} else if (i == 5) {
				View moreItemView = LayoutInflater.from(this).inflate(
						R.layout.more_item, null);
				commentLay.addView(moreItemView);

				// The "more" row opens the full comment screen, passing the navigation data, this
				// product's id and the sixth comment's bean.
				moreItemView.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(mActivity,
								NewsCommentActivity.class);
						Bundle bundle = new Bundle();
						bundle.putSerializable("data", navigationDatas);
						bundle.putSerializable("currentNavigaiton",
								currentNavigaiton);
						bundle.putSerializable("bean", bean);
						intent.putExtras(bundle);
						intent.putExtra("infoid", currentBean.getId_N());
						intent.putExtra("name", currentNavigaiton.getTitle());
						startActivity(intent);
						overridePendingTransition(0, 0);
					}
				});

			}
		}

		commentLay.invalidate();
	}

	/**
	 * Loads each HTML image synchronously from its URL; a failed load returns null so that image
	 * is skipped. The returned size is shrunk by 30 pixels on each axis, e.g. 300 by 200.6 gives
	 * bounds of 270 by 170.
	 */
	final Html.ImageGetter imageGetter = new Html.ImageGetter() {
		@Override
		public Drawable getDrawable(String source) {
			Drawable drawable = null;
			try {

				Bitmap bitmapzzz = YidongApplication.AsyncImageLoader
						.loadImageFromUrl(source);

				drawable = new BitmapDrawable(bitmapzzz);

			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}

			Map<String, Object> map = YidongApplication.ImageLoader
					.setHtmlBackground(drawable, mActivity);

			// The map must hold an Integer "width" and a Double "height", or these casts throw.
			int mWidth = (Integer) map.get("width");
			double mHigth = (Double) map.get("height");

			int d = (int) mHigth;

			drawable.setBounds(0, 0, mWidth - 30, d - 30);

			return drawable;

		};
	};
}
