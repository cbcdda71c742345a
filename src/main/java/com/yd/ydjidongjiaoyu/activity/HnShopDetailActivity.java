/*
 * Shows one shop product with its price, spec choices, property grid, HTML description and
 * comments, and lets the user set a quantity, add to cart, buy, comment, share or favourite it.
 * initUI binds the views and reads the "bean" extra into currentBean, then onCreate sends the
 * detail request. Each server reply lands in myHandleMessage, keyed by request code: 16 detail, 17
 * cart, 15 comment post, 24 comment list, 10 favourite, 37. The detail reply fills detailBean,
 * which the buy and cart actions read later, and starts a thread that renders the HTML description
 * and hands it back through handler. ShareSDK results are moved onto the UI thread through
 * UIHandler and handled in handleMessage.
 */
package com.yd.ydjidongjiaoyu.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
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
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.elfin.jsonparse.JsonObjectParse;
import com.mob.tools.utils.UIHandler;
import com.yd.ydjidongjiaoyu.R;
import com.yd.ydjidongjiaoyu.adapter.PropertyAdapter;
import com.yd.ydjidongjiaoyu.beans.CommentBean;
import com.yd.ydjidongjiaoyu.beans.CommodityDetailBean;
import com.yd.ydjidongjiaoyu.beans.CustomerNavigationBean;
import com.yd.ydjidongjiaoyu.beans.PropertysBean;
import com.yd.ydjidongjiaoyu.beans.ShopInfoBean;
import com.yd.ydjidongjiaoyu.beans.SpecBean;
import com.yd.ydjidongjiaoyu.http.HttpInterface;
import com.yd.ydjidongjiaoyu.model.BaseActivity;
import com.yd.ydjidongjiaoyu.model.YidongApplication;
import com.yd.ydjidongjiaoyu.tools.MyUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements PlatformActionListener and Handler.Callback so the same object receives share results
 * and then handles them on the UI thread.
 */
public class HnShopDetailActivity extends BaseActivity implements
		View.OnClickListener ,PlatformActionListener ,Handler.Callback{

	private static final int MSG_TOAST = 1;
    /**
     * Used as the what value of every share callback message. handleMessage tells the outcomes
     * apart by arg1, not by this value.
     */
    private static final int MSG_ACTION_CCALLBACK = 2;
    private static final int MSG_CANCEL_NOTIFY = 3;
    /**
     * Compared with the access_id string resource. When they match, the cart button shares a
     * screenshot to WeChat instead of adding to cart, and initUI shows the detail bottom bar with
     * the pay-for-me and buy-now labels.
     */
    private static final String HN_ACCESS_ID = "ACCESS_ID_PLACEHOLDER";
    
    /**
     * Progress overlay for the description area. Only closeHtmlProgress hides it, once message 35
     * arrives.
     */
    private RelativeLayout rl_commod_pb;
    
    // 评论栏
    TextView contentEdit;
    LinearLayout favLay;
    ImageView favBtn;
    LinearLayout commentLay;
    Button commentLabel;
    ImageView commentBtn;
    LinearLayout shareLay;
    ImageView shareBtn;
    LinearLayout buynowBtn;
    LinearLayout shopcarBtn;
    ImageView addBtn;
    ImageView subBtn;
    /**
     * Quantity kept as text. The add and subtract buttons parse it, and it is sent as num in the
     * cart and buy requests.
     */
    TextView numTxt;
	TextView title;
	ImageView picImg;
	TextView priceTxt;
	TextView specTxt;
	TextView descTxt;
	TextView pinglunTxt;
	String titleName;
	String num;
	Spinner spinner;	//商品规格
	private TextView introduceTv;// 简介的横条
	private View introduceView;//简介下面的横条
	ArrayAdapter<String> adapter;
	/**
	 * Stays null until the code 16 reply is parsed. The cart and buy branches read its first
	 * spec's shop_id, name and price.
	 */
	CommodityDetailBean detailBean;
	/**
	 * Filled from the "bean" intent extra in initUI. Supplies the product name, the id used for
	 * comments and favourites, and the bean forwarded to the login screen.
	 */
	private ShopInfoBean currentBean;
	String cartkey;
	TextView totalNumTxt;
	private GridView mProperty;
	private PropertyAdapter padapter;
	private LinearLayout mDetail,detailLL;
	private TextView mTitle,Buy,Pay;
	/**
	 * Written by the rendering thread before it sends message 35, and read by handler only when
	 * that message arrives.
	 */
	private Spannable sp;
	
	private LinearLayout comment_ll,share_ll,collect_ll;
	private HnShopDetailActivity mActivity;
	private ScrollView scrollView;
	public String eventid = "";
	/**
	 * Page number sent with both the detail request and the comment reload.
	 */
	public int currentPage = 1;
	String classId = "";
	String sortId = "";
	public String px = "";
	public String id = "";
	CustomerNavigationBean currentNavigaiton;
	ArrayList<CustomerNavigationBean> navigationDatas = new ArrayList<CustomerNavigationBean>();
	String[] stringArray = null;
	private String price = null;
	/**
	 * Set when a comment post succeeds. The next code 24 reply then shows the success toast,
	 * clears the input and resets the flag.
	 */
	boolean isDianPin = false;
	String commentId = "";
	/**
	 * Emptied and refilled from every non-empty code 24 reply, then drawn by
	 * generateDynamicCommentLayout.
	 */
	ArrayList<CommentBean> commentList = new ArrayList<CommentBean>();
	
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
		return R.layout.activity_fenxiao_shop;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// numTxt and currentBean are used right after this call and are assigned in initUI, so
		// initUI must have run by this point or these lines throw.
		super.onCreate(savedInstanceState);
        mActivity = this;
		numTxt.setText("0");
		mProperty = (GridView) findViewById(R.id.property);
		padapter = new PropertyAdapter(this);
		mProperty.setAdapter(padapter);
		// The id extra is passed as the last argument of the detail request.
		id = getIntent().getStringExtra("id");
		mTitle = (TextView) findViewById(R.id.title_one);
		mTitle.setText(currentBean.getPname());
		
		eventid = getIntent().getStringExtra("eventid");
        price = getIntent().getStringExtra("price");
        
        // Kept only so they can be forwarded to the login and comment screens.
        navigationDatas = (ArrayList<CustomerNavigationBean>)getIntent().getSerializableExtra("data");
        currentNavigaiton = (CustomerNavigationBean)getIntent().getSerializableExtra("currentNavigaiton");
        
		String uid = YidongApplication.App.getUid();
		// Ended by closeProgress in the code 16 branch, or in the no-data branch of
		// myHandleMessage.
		showProgress();
		// 分类展示【商城】
		HttpInterface.getCommdityList(mActivity,mHandler, 1, 16, uid,eventid, currentPage,
				10, sortId, classId, "",YidongApplication.App.getRegion(), px, id);
	}
	
	@Override
	public void onClick(View v) {
		// Every branch except default first checks the network. When offline it toasts and returns
		// without acting.
		switch(v.getId()){
		case R.id.left_btn:
			if (!MyUtil.checkNet(mActivity)) {
				makeToast("网络不给力，请检查网络");
				return;
			}
			finish();
			break;
		case R.id.shopcar_btn:
			// 购物车按钮
			if(!MyUtil.checkNet(mActivity)) {
				makeToast("网络不给力，请检查网络");
				return;
			}
			// When the access id matches, the current window is captured as a bitmap and shared to
			// WeChat with a fixed title and text. The outcome comes back through onComplete,
			// onError or onCancel.
			if (getResources().getString(R.string.access_id)
					.equals(HN_ACCESS_ID)) {
				showProgress();
				Bitmap mBitmap = MyUtil.getCurrentWindow(mActivity);
				ShareSDK.initSDK(this);
				Platform.ShareParams sp = new Platform.ShareParams();
				sp.setTitle("我的商品");
				sp.setText("快来帮我看看吧~~");
				sp.setImageUrl(YidongApplication.App.getStyleBean().getAppicon());
				sp.setImageData(mBitmap);
				Platform plat = ShareSDK.getPlatform(this, Wechat.NAME);
				plat.setPlatformActionListener(this);
				// 执行图文分享
				plat.share(sp);
			}
			else{
			
			// A request goes out only when a user is logged in and the generated cart key is
			// non-empty. An empty key silently does nothing. The reply is handled as code 17.
			cartkey = MyUtil.generateCarKey();
			if (YidongApplication.App.getCurrentBean()!=null) {
				if (cartkey!=null&&cartkey.length()>0) {
					showProgress();
					// Sends the first spec's shop_id with the product name, price and the current
					// quantity text.
					HttpInterface.add2ShopCar(mActivity,mHandler, 0, 17, cartkey, detailBean.getSpecList().get(0).getShop_id(), 
							detailBean.getPname(), detailBean.getPrice(), numTxt.getText().toString());
				}
			}else{
				// 如果没有登录，则要跳转到登录页面
				Toast.makeText(mActivity, "请先登陆!", Toast.LENGTH_LONG).show();
				// Without a login, the product and navigation state plus titleName and num are
				// forwarded to the login screen, with ShopCommodityActivity's class name as
				// login_success_activity. This screen then finishes.
				Intent intents = new Intent(mActivity, LoginNewActivity.class);
				Bundle b = new Bundle();
				b.putSerializable("bean", currentBean);
				b.putSerializable("data", navigationDatas);
				b.putSerializable("currentNavigaiton", currentNavigaiton);
				intents.putExtras(b);
				intents.putExtra("titleName", titleName);
				intents.putExtra("num", num);
				intents.putExtra("login_success_activity", ShopCommodityActivity.class.getName());
				startActivity(intents);
				overridePendingTransition(R.anim.zoomin,
						R.anim.zoomout);
				finish();
			}

			}

			break;
		case R.id.buy_now:
			// 购买按钮
			if(!MyUtil.checkNet(mActivity)) {
				makeToast("网络不给力，请检查网络");
				return;
			}
			String naum = numTxt.getText().toString().trim();
			// A blank or "0" quantity is refused. For example, a quantity of "2" opens
			// WriteUserMsgActivity with num "2" and the first spec's shop_id.
			if (naum.equals("")||naum.equals("0")) {
				makeToast("至少选择一件商品");
			}else {
				Intent intent = new Intent(mActivity,WriteUserMsgActivity.class);
				intent.putExtra("flag",ShopCommodityActivity.class.getName());
				intent.putExtra("shopid", detailBean.getSpecList().get(0).getShop_id());
				intent.putExtra("pname", detailBean.getPname());
				intent.putExtra("price", detailBean.getPrice());
				intent.putExtra("num", naum);
				startActivity(intent);
				overridePendingTransition(R.anim.zoomin,
						R.anim.zoomout);
				finish();
			}
			break;
		case R.id.subicon:
			// 数量减一
			if(!MyUtil.checkNet(mActivity)) {
				makeToast("网络不给力，请检查网络");
				return;
			}
			String number2 = numTxt.getText().toString();
			if (number2=="") {
				number2 = "0";
			}
			// Decrements only while the count is above 1: "3" becomes 2, "1" stays 1, and the
			// initial "0" stays 0.
			int subnum = Integer.parseInt(number2);
			if (subnum>1) {
				subnum = subnum - 1;
			}
			numTxt.setText(subnum+"");
			break;
		case R.id.addicon:
			// 数量加一
			if(!MyUtil.checkNet(mActivity)) {
				makeToast("网络不给力，请检查网络");
				return;
			}
			String number = numTxt.getText().toString();
			if (number=="") {
				number = "0";
			}
			// Adds one with no upper bound; for example "0" becomes "1".
			int addnum = Integer.parseInt(number)+1;
			numTxt.setText(addnum+"");
			break;	
		case R.id.comment_ll://点评的点击事件
			if(!MyUtil.checkNet(mActivity)) {
				makeToast("网络不给力，请检查网络");
				return;
			}
			// A comment is posted only when the trimmed text is non-empty. The soft keyboard is
			// hidden before sending.
			String content = contentEdit.getText().toString().trim();
			if (content!=null && content.length()>0) {
				InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(mActivity.getCurrentFocus()
						.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
				
				infoid_N = currentBean.getId_N();

				if(currentBean != null)
					bid_N = currentNavigaiton.getId_N();
				else
					YidongApplication.App.getNewsDetailBean()
						.getId_N();
				// A logged-in user's truename is sent as the commenter name. A name equal to the
				// text "null", or no login at all, sends 游客 instead.
				if (YidongApplication.App
						.getCurrentBean() != null) {
				userName = YidongApplication.App
						.getCurrentBean()
						.getTruename();
				if (userName != null
						&& userName.length() > 0 && userName.equals("null"))
					userName = "游客";
				} else
					userName = "游客";
				showProgress();
				// The reply arrives as code 15. tid_N and the four scores are sent as they stand.
				HttpInterface.postComment(mActivity,mHandler,
						0,
						15, detailBean.getId_N(),
						YidongApplication.App.getUid(),
						userName, content,
						score1, score2, score3, score4, tid_N,
						eventid, "","");
			} else {
				makeToast("请输入要评论的内容!");
			}
			break;
		case R.id.share_ll://分享的点击事件
			if(!MyUtil.checkNet(mActivity)) {
				makeToast("网络不给力，请检查网络");
				return;
			}
			Log.w("Share", "分享");
			// 获取分享数据
			if (YidongApplication.App.getStyleBean() != null) {
				// Share data is requested only when a style bean is present.
				HttpInterface.getIndexShare(mActivity);
			}
			break;
		case R.id.collect_ll://收藏的点击事件
			if(!MyUtil.checkNet(mActivity)) {
				makeToast("网络不给力，请检查网络");
				return;
			}
			// The favourite key joins the column id and the product id with a bar; for example tid
			// 5 and id 42 give "5|42". The reply is code 10.
			url = currentNavigaiton.getTid_N() + "|" + currentBean.getId_N();
			if (YidongApplication.App.getCurrentBean() != null) {
				showProgress();
				HttpInterface.addFav(this,mHandler,0, 10,
						currentBean.getPname(),url);
			} else {
				makeToast(getString(R.string.store_need_login_label));
				// 如果没有登录，则要跳转到登录页面
				Intent  intent = new Intent(mActivity,LoginNewActivity.class);
				Bundle b = new Bundle();
				b.putSerializable("data", navigationDatas);
				b.putSerializable("bean", currentBean);
				b.putSerializable("currentNavigaiton", currentNavigaiton);
				// The login intent for favourites also carries a null newsList extra.
				Serializable newsListBean = null;
				b.putSerializable("newsList", newsListBean);
				intent.putExtras(b);
				intent.putExtra("titleName", titleName);
				intent.putExtra("num", num);
				intent.putExtra("login_success_activity",ShopCommodityActivity.class.getName());
				startActivity(intent);
				overridePendingTransition(R.anim.zoomin,
						R.anim.zoomout);
				
				finish();
			}
			break;
		default:
			break;
		}
	}
	
	@Override
	protected void myHandleMessage(Message msg) {
		super.myHandleMessage(msg);
		// Every reply's payload is read from the "msg" bundle entry.
		String str = msg.getData().getString("msg");
		// An empty or "[]" payload skips every code, shows the no-data toast and ends the
		// progress.
		if (str != null && (str.equals("")||str.equals("[]"))) {
			makeToast("暂无数据~");
			closeProgress();
		} else {
			switch (msg.what) {
				case 16:
					// PropertyAdapter.mData is a static list shared with the adapter. It is
					// cleared before refilling so repeated loads do not stack properties.
					PropertyAdapter.mData.clear();
					closeProgress();
					try {
						JSONObject json = new JSONObject(str);
						// The whole object is mapped to detailBean, then the "spec" and
						// "propertys" arrays are parsed item by item and set on it explicitly.
						detailBean = (CommodityDetailBean)new JsonObjectParse(json.toString(),
								CommodityDetailBean.class).getObj();
						if(json.has("spec")){
							JSONArray array = json.getJSONArray("spec");
							ArrayList<SpecBean> list = new ArrayList<SpecBean>();
							for(int i = 0;i<array.length();i++){
								JSONObject obj = array.getJSONObject(i);
								SpecBean bean = (SpecBean)new JsonObjectParse(obj.toString(),SpecBean.class).getObj();
								list.add(bean);
							}
							detailBean.setSpecList(list);
						}
						if (json.has("propertys")) {
							pBeans = new ArrayList<PropertysBean>();
							JSONArray jsonArray = json.getJSONArray("propertys");
							for (int i = 0; i < jsonArray.length(); i++) {
								JSONObject jsonObject = jsonArray.getJSONObject(i);
								PropertysBean pbean = (PropertysBean)new JsonObjectParse(jsonObject.toString(),
										PropertysBean.class).getObj();
								pBeans.add(pbean);
							}
							detailBean.setpBean(pBeans);
						}
						if (pBeans != null)
							PropertyAdapter.mData.addAll(pBeans);
						padapter.notifyDataSetChanged();
						if (detailBean.getImgurl()!=null && detailBean.getImgurl().length()>0) 
							YidongApplication.ImageLoader.setUSBackground(detailBean.getImgurl(), picImg);
						
						//处理商品规格
						if(detailBean.getSpecList().size()>0){
							// Each spec adds exactly one spinner entry: its shop_name, or an empty
							// string when the name is missing. Specs named S, none, L give entries
							// S, "", L.
							adapter = new ArrayAdapter<String>(this, R.layout.simple_spinner_item);
							for(int y=0;y<detailBean.getSpecList().size();y++) {
								String[] st = { "" };
								if(detailBean.getSpecList().get(y).getShop_name() != null
										&& detailBean.getSpecList().get(y).getShop_name().length()>0)
									st = new String[] { detailBean.getSpecList().get(y)
										.getShop_name() };
								Log.e(y+"", detailBean.getSpecList().get(y)
										.getShop_name() + "");
								for(int ca = 0;st != null && ca<st.length;ca++) {
									adapter.add(st[ca]);
									Log.e(ca+"", st[ca]);
								}
									
							}
							adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
							spinner.setAdapter(adapter);
						}
						// The price is shown with the ￥ prefix.
						priceTxt.setText("￥"+detailBean.getPrice());
						if (detailBean.getContent() !=null && detailBean.getContent().length()>0) {
							// HTML rendering starts only for non-empty content.
							startHtmlImg();
						}
						// The remaining-stock text is filled, but the view is then hidden.
						totalNumTxt.setText("还剩"+detailBean.getSales_N()+"件");
						totalNumTxt.setVisibility(View.GONE);
					} catch (JSONException e) {
						e.printStackTrace();
						makeToast("数据解析出现异常 !");
					}
					break;
				case 17:
					try {
						JSONObject obj = new JSONObject(str);
						int state = obj.getInt("State");
						String mess = obj.getString("Message");
						// Success needs both State 0 and Message "OK". Any other pair shows two
						// failure toasts.
						if(state == 0&&mess.equals("OK")) {
							makeToast("已加入购物车");
							closeProgress();
						}else{
							makeToast("出现异常: "+str);
							makeToast("添加失败");
						}
					} catch (JSONException e) {
						e.printStackTrace();
						Log.v("chen", e.getMessage());
					}
					break;
				case 15:// 评论接口
					try {
						JSONObject obj = new JSONObject(str);
						String state = "";
						String message = "";
						if (obj.has("State")) 
							state = obj.getString("State");
						if (obj.has("Message")) 
							message = obj.getString("Message");
						
						// State is read with getString, so a numeric 0 and the string "0" both
						// match "0".
						if (state.equals(0+"")&&message.equals("OK")) {
							//评论成功之后要刷新本地数据
							isDianPin = true;
							// After a successful post, comments are reloaded under code 24, and
							// that reply finishes the success handling.
							HttpInterface.getComments(mActivity,mHandler,1,24,
		    						"",eventid,currentBean.getId_N(),currentPage, 1000000000,commentId);
						}else
							makeToast("评论失败!");
						closeProgress();
					} catch (JSONException e) {
						e.printStackTrace();
						makeToast("网络不给力，请检查网络!");
						closeProgress();
					}
					break;
					
				case 10:// 收藏接口返回
					try {
						JSONObject obj = new JSONObject(str);
						String State = "";
						String message = "";
						if (obj.has("State")) 
							State = obj.getString("State");
						if (obj.has("Message")) 
							message = obj.getString("Message");
						// State "107" is shown as already favourited. Any other non-success state
						// is shown as a failure.
						if (State.equals(0+"")&&message.equals("OK")) 
							makeToast("收藏成功!");
						else if(State.equals("107"))
							makeToast("已经收藏过了哦~");
						else
							makeToast("收藏失败!");
						
						closeProgress();
							
					} catch (JSONException e) {
						e.printStackTrace();
						makeToast("网络不给力，请检查网络!");
						closeProgress();
					}
					break;
					
				case 24:// 热门评论列表接口返回
					closeProgress();
					try {
						// A non-empty array replaces both commentList and the rows in commentLay.
						// An empty one hides the label and the list.
						JSONArray array = new JSONArray(str);
						if (array.length() > 0) {
							commentList.clear();
							commentLay.removeAllViews();
							for(int i = 0;i<array.length();i++){
								JSONObject obj = array.getJSONObject(i);
								CommentBean bean = (CommentBean)new JsonObjectParse(obj.toString(),CommentBean.class).getObj();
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
	                    }else{
	                    	commentLabel.setVisibility(View.GONE);
	                    	commentLay.setVisibility(View.GONE);
	                    }
					} catch (JSONException e) {
						e.printStackTrace();
						makeToast("网络不给力，请检查网络!");
						closeProgress();
					}
					break;
				case 37:
					share(3, currentBean.getBid_N(), currentBean.getId_N());
					break;
				default:
					break;
			}
		}
	}
	private ArrayList<PropertysBean> pBeans;
	
	/**
	 * Builds one row per comment, but only rows 0–4 are attached. At index 5 a "more" row is
	 * attached instead. For 8 comments that gives five rows plus "more", and comments 6 and 7 are
	 * inflated but never added.
	 */
	public void generateDynamicCommentLayout(ArrayList<CommentBean> list){
		for (int i = 0; i < list.size(); i++) {
			View view = LayoutInflater.from(this).inflate(
					R.layout.comment_listview_item, null);
			TextView name = (TextView)view.findViewById(R.id.name);
			TextView time = (TextView)view.findViewById(R.id.time);
			TextView content = (TextView)view.findViewById(R.id.content);
			ImageView line = (ImageView)view.findViewById(R.id.line);
			final CommentBean bean = list.get(i);
			name.setText(bean.getUsername());
			time.setText(bean.getCreatedate_D());
			content.setText(bean.getNote());
			// Hides the divider only on the list's last element.
			if (i==list.size()-1) {
				line.setVisibility(View.GONE);
			}else {
				line.setVisibility(View.VISIBLE);
			}
			if (i<5) {
				commentLay.addView(view);
			}else if(i==5){
				View loadView = LayoutInflater.from(this).inflate(R.layout.more_item, null);
				commentLay.addView(loadView);
				// The "more" row opens NewsCommentActivity with the sixth comment as "bean", plus
				// the product id and the column title.
				loadView.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(mActivity,NewsCommentActivity.class);
						Bundle b = new Bundle();
						b.putSerializable("data", navigationDatas);
						b.putSerializable("currentNavigaiton", currentNavigaiton);
						b.putSerializable("bean", bean);
						b.putSerializable("currentBean", currentBean);
						
						intent.putExtras(b);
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
	
	private void startHtmlImg(){
		// Runs off the UI thread because imageGetter downloads each image synchronously while
		// Html.fromHtml parses.
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				sp = (Spannable) Html.fromHtml(detailBean.getContent(), imageGetter, null);
			    
				Message msg = new Message();
                // Message 35 tells handler on the UI thread that sp is ready.
                msg.what = 35;
                handler.sendMessage(msg);
			}
		}).start();
	}
	
	 private void showHtmlProgress(){
		 
	 }
	    
    private void closeHtmlProgress(){
    	rl_commod_pb.setVisibility(View.GONE);
    }
    
    /**
     * Called by Html.fromHtml once per img tag, on the rendering thread. A failed download returns
     * null for that image.
     */
    final Html.ImageGetter imageGetter = new Html.ImageGetter(){  
        public Drawable getDrawable(String src) {
            Drawable bmpDrawable = null;
                  
            try {
            	bmpDrawable = new BitmapDrawable(YidongApplication.AsyncImageLoader.loadImageFromUrl(src));
            } catch (Exception e) {
            	e.printStackTrace();
            	return null;
            }
              
            @SuppressWarnings("unchecked")
			Map<String, Object> map = YidongApplication.ImageLoader.setHtmlBackground(bmpDrawable,mActivity);
            int width = (Integer)map.get("width");
            double h = (Double)map.get("height");
            int height = (int)h;
            // Bounds are 20 px smaller than the returned size in each direction; for example
            // 700×400 gives bounds of 680×380.
            bmpDrawable.setBounds(0, 0, width-20, height-20);  
              
            return bmpDrawable;
          }
    };  
    
    /**
     * Created while the activity is constructed, so it handles messages on the main thread. Only
     * what 35 is acted on.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
             super.handleMessage(msg);  
             switch (msg.what) {
             case 35:
            	 closeHtmlProgress();
            	 descTxt.setText(sp);
            	 break;
             }
        }
    };  
    
    //内容的焦点监听器
  	private View.OnFocusChangeListener mOnFocusChangeListener = new View.OnFocusChangeListener() {

  		@Override
  		public void onFocusChange(View v, boolean hasFocus) {
  			// Clears the hint while the comment field has focus and restores "say something" when
  			// focus leaves.
  			if (hasFocus) {
  				contentEdit.setHint("");
  			} else {
  				contentEdit.setHint("说点儿什么吧...");
  			}
  		}
  	};
  	
  	/**
  	 * Favourite key, rebuilt on each favourite click.
  	 */
  	String url="";
  	String tid_N = "";// 栏目编号
  	String bid_N = "";// 批次编号
  	String infoid_N = "";// 资讯编号
  	String userName="";
  	/**
  	 * Four scores sent empty with every comment post.
  	 */
  	String score1="";String score2 = "";String score3 = "";String score4 = "";
	@Override
	protected void initUI() {
		rl_commod_pb = (RelativeLayout)findViewById(R.id.rl_commod_pb);
		
		// Must be set here because onCreate reads currentBean.getPname() right after
		// super.onCreate.
		currentBean = (ShopInfoBean) getIntent().getSerializableExtra("bean");
		titleName = getIntent().getStringExtra("titleName");
		TextView title = (TextView)findViewById(R.id.head_title);
		title.setText("商品详情");
		ImageView btn = (ImageView)findViewById(R.id.right_btn);
		ImageView back = (ImageView)findViewById(R.id.left_btn);
		buynowBtn = (LinearLayout)findViewById(R.id.buy_now);
		pinglunTxt = (TextView)findViewById(R.id.tv_news_comment);
		picImg = (ImageView)findViewById(R.id.img);
		priceTxt = (TextView)findViewById(R.id.price);
		specTxt = (TextView)findViewById(R.id.spec);
		spinner = (Spinner)findViewById(R.id.spinner1);
		introduceTv = (TextView) findViewById(R.id.introduce_tv);
		introduceTv.setTextColor(Color.parseColor(YidongApplication.App.getColor()));
		introduceView = findViewById(R.id.introduce_view);
		introduceView.setBackgroundColor(Color.parseColor(YidongApplication.App.getColor()));
		Pay = (TextView)findViewById(R.id.yuyue);
		Buy = (TextView)findViewById(R.id.buy_tv);
		detailLL = (LinearLayout)findViewById(R.id.three);
		mDetail = (LinearLayout)findViewById(R.id.detail);
		// In the matching-access-id case the three-button bar is hidden and the detail bar is
		// shown, relabelled as pay-for-me and buy-now.
		if (getResources().getString(R.string.access_id)
				.equals(HN_ACCESS_ID)) {
			detailLL.setVisibility(View.GONE);
			mDetail.setVisibility(View.VISIBLE);
			Pay.setText("找人代付");
			Buy.setText("直接购买");
		}
		spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent,
					View view, int position, long id) {
				 position = parent.getSelectedItemPosition();
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		introduceTv = (TextView) findViewById(R.id.introduce_tv);
		introduceTv.setTextColor(Color.parseColor(YidongApplication.App.getColor()));
		introduceView = findViewById(R.id.introduce_view);
		introduceView.setBackgroundColor(Color.parseColor(YidongApplication.App.getColor()));
		numTxt = (TextView)findViewById(R.id.num);
		totalNumTxt = (TextView)findViewById(R.id.total_num);
		descTxt = (TextView)findViewById(R.id.content);
		addBtn = (ImageView)findViewById(R.id.addicon);
		subBtn = (ImageView)findViewById(R.id.subicon);
		shopcarBtn = (LinearLayout)findViewById(R.id.shopcar_btn);
		
		back.setOnClickListener(this);
		buynowBtn.setOnClickListener(this);
		shopcarBtn.setOnClickListener(this);
		addBtn.setOnClickListener(this);
		subBtn.setOnClickListener(this);
		
		// 评论栏部分
		contentEdit = (TextView) findViewById(R.id.content_e);
        scrollView = (ScrollView) findViewById(R.id.scrollview);
		commentLay = (LinearLayout) findViewById(R.id.comment_lay);
		commentLabel = (Button) findViewById(R.id.comment_label);
		contentEdit.setOnFocusChangeListener(mOnFocusChangeListener);
    	// The comment field starts unfocusable. A touch on it (below) makes it focusable, and a
    	// touch on the scroll view takes that back.
    	contentEdit.setFocusable(false);
    	
    	comment_ll = (LinearLayout) findViewById(R.id.comment_ll);
		share_ll = (LinearLayout) findViewById(R.id.share_ll);
		collect_ll = (LinearLayout) findViewById(R.id.collect_ll);
		
		comment_ll.setOnClickListener(this);
		collect_ll.setOnClickListener(this);
		share_ll.setOnClickListener(this);

		// Touching the input shows the comment and share buttons and hides favourite. Returning
		// false lets the view still handle the touch itself.
		contentEdit.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				contentEdit.setFocusable(true);
				contentEdit.setFocusableInTouchMode(true);
				contentEdit.requestFocus();
				share_ll.setVisibility(View.VISIBLE);
				collect_ll.setVisibility(View.GONE);
				comment_ll.setVisibility(View.VISIBLE);
				return false;
			}
		});
		// Touching the page reverses this: focus leaves the input, favourite and share are shown
		// and comment is hidden.
		scrollView.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				contentEdit.setFocusable(false);
				contentEdit.setFocusableInTouchMode(false);
				contentEdit.clearFocus();
				share_ll.setVisibility(View.VISIBLE);
				collect_ll.setVisibility(View.VISIBLE);
				comment_ll.setVisibility(View.GONE);
				return false;
			}
		});
	}
	
	@Override
	public boolean handleMessage(Message msg) {
		// Closes the progress started by the screenshot share, then picks the toast by arg1: 1
		// complete, 2 error, 3 cancel. Returns false.
		closeProgress();
		switch (msg.arg1) {
		case 1: {
			// 成功
			Toast.makeText(this, "分享中..", 10000).show();
			System.out.println("分享回调成功------------");
		}
			break;
		case 2: {
			// 失败
			Toast.makeText(this, "分享失败", 10000).show();

		}
			break;
		case 3: {
			// 取消
			Toast.makeText(this, "分享取消", 10000).show();
		}
			break;

		default:
			break;
		}
		return false;
	}

	@Override
	public void onCancel(Platform platform, int action) {
		// Share callbacks may arrive off the UI thread, so each outcome is wrapped in a message
		// and passed through UIHandler to handleMessage. arg1 carries the outcome and arg2 the
		// action.
		Message msg = new Message();
        msg.what = MSG_ACTION_CCALLBACK;
        msg.arg1 = 3;
        msg.arg2 = action;
        msg.obj = platform;
        UIHandler.sendMessage(msg, this);
	}

	@Override
	public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
		Message msg = new Message();
        msg.what = MSG_ACTION_CCALLBACK;
        msg.arg1 = 1;
        msg.arg2 = action;
        msg.obj = platform;
        UIHandler.sendMessage(msg, this);
	}

	@Override
	public void onError(Platform platform, int action, Throwable t) {
		t.printStackTrace();
        Message msg = new Message();
        msg.what = MSG_ACTION_CCALLBACK;
        msg.arg1 = 2;
        msg.arg2 = action;
        // For errors, obj holds the throwable instead of the platform.
        msg.obj = t;
        UIHandler.sendMessage(msg, this);
	}
}
