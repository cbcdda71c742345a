/*
 * Registration screen for a new organization account, working as either a company or a store
 * depending on the "sate" extra. onCreate applies the saved theme color, loads the category tree
 * through HttpInterface, and starts a region request. Replies come back through mHandler to
 * myHandleMessage, which fills listcat and its parallel listdel. The category popup reads those
 * lists to set sid and cid, and the area row or popup fills tv_area. On submit, the fields are
 * checked in order, a progress dialog is shown, and the registration reply either finishes the
 * activity or closes the dialog with an error toast.
 */
package com.yd.ydjidongjiaoyu.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.elfin.jsonparse.JsonObjectParse;
import com.yd.ydjidongjiaoyu.R;
import com.yd.ydjidongjiaoyu.adapter.BsAreaAdapter;
import com.yd.ydjidongjiaoyu.adapter.BsCatRightAdapter;
import com.yd.ydjidongjiaoyu.adapter.BsDiquAdapter;
import com.yd.ydjidongjiaoyu.adapter.BusinessCatAdapter;
import com.yd.ydjidongjiaoyu.adapter.HyCatAdapter;
import com.yd.ydjidongjiaoyu.beans.AreaBean;
import com.yd.ydjidongjiaoyu.beans.DiQuBean;
import com.yd.ydjidongjiaoyu.beans.LifeCatBean;
import com.yd.ydjidongjiaoyu.beans.LifeCatDetailBean;
import com.yd.ydjidongjiaoyu.controls.ChatManager;
import com.yd.ydjidongjiaoyu.controls.OnChatStateListener;
import com.yd.ydjidongjiaoyu.http.HttpInterface;
import com.yd.ydjidongjiaoyu.model.YidongApplication;
import com.yd.ydjidongjiaoyu.tools.MyUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商户注册
 */
public class BusinessRegisterActivity extends Activity implements
		OnClickListener {

	/**
	 * Request code for SelectRegionActivity; onActivityResult accepts only results that carry this
	 * code.
	 */
	private static final int REQUEST_CODE = 0;
	private Button backBtn, submit;
	private TextView mTitle;
	private BusinessRegisterActivity mActivity;
	private RelativeLayout mArea;
	private String mTitleName;
	EditText phonenameEt;
	String phone;
	EditText accountEt, emailEt;
	String account, email;
	EditText truenameEt;
	String truename;
	EditText passwrodEt;
	String passwrod;
	private String telno;
	EditText businessEt;
	String business;
	EditText addressEt;
	String address;
	EditText confirm_pdEt;
	String confirm_pd;
	private ProgressDialog progressDialog;
	private RelativeLayout mSort;
	private TextView tv_cat;
	private String sdtitle;
	private TextView tv_area, tv_class;
	/**
	 * Either "0" (sent as COMPANY) or "1" (sent as STORE), for both the category and registration
	 * requests; with any other value the title is not set and neither request is made.
	 */
	private String mSate;
	private EditText telnoEt;
	private String prov;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.d("ACTIVITY", "BusinessRegisterActivity");
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.zhuce);
		mActivity = this;
		mSate = getIntent().getStringExtra("sate");
		mTitleName = getIntent().getStringExtra("titleName");
		mTitle = (TextView) findViewById(R.id.title);
		accountEt = (EditText) findViewById(R.id.account);
		telnoEt = (EditText) findViewById(R.id.telno);
		businessEt = (EditText) findViewById(R.id.business);
		addressEt = (EditText) findViewById(R.id.address);
		passwrodEt = (EditText) findViewById(R.id.passwrod);
		confirm_pdEt = (EditText) findViewById(R.id.confirm_pd);
		submit = (Button) findViewById(R.id.submit);
		tv_cat = (TextView) findViewById(R.id.tv_cat);
		mArea = (RelativeLayout) findViewById(R.id.area);
		mSort = (RelativeLayout) findViewById(R.id.bs_sort);
		mSort.setOnClickListener(this);
		tv_area = (TextView) findViewById(R.id.tv_area);
		mArea.setOnClickListener(this);
		backBtn = (Button) findViewById(R.id.back);
		backBtn.setOnClickListener(this);
		submit.setOnClickListener(this);
		inintWhichC();
		catAdapter = new HyCatAdapter(mActivity);
		listcat = new ArrayList<LifeCatBean>();
		listdel = new ArrayList<List<LifeCatDetailBean>>();
		listare = new ArrayList<AreaBean>();
		listdq = new ArrayList<List<DiQuBean>>();
		// The lists must exist before these requests, because myHandleMessage appends the category
		// reply to listcat and listdel.
		HttpInterface.getRegionLocal(mActivity, mHandler, 1, 66,
				"ZONE");
		if (mSate.equals("0")) {
			mTitle.setText(mTitleName);
			HttpInterface.Cat(mActivity, mHandler, 1, 45,
					"COMPANY");
		} else if (mSate.equals("1")) {
			mTitle.setText(mTitleName);
			HttpInterface.Cat(mActivity, mHandler, 1, 45, "STORE");
		}
	}

	/**
	 * Reads the stored "themeColor" setting and puts it into the application object before reading
	 * it back to color the header and bottom bars; without a stored color the header and bottom
	 * bars fall back to the orange resource.
	 */
	public void inintWhichC() {
		SharedPreferences app_settings = mActivity.getSharedPreferences(
				"app_setting_msg", Context.MODE_PRIVATE);
		String appColor = app_settings.getString("themeColor", "");
		YidongApplication.App.setColor(appColor);
		RelativeLayout head = (RelativeLayout) findViewById(R.id.head);
		LinearLayout layout = (LinearLayout) findViewById(R.id.load);
		LinearLayout botto = (LinearLayout) findViewById(R.id.botto);
		LinearLayout ui_bottom = (LinearLayout) findViewById(R.id.bottom);
		RelativeLayout login_head = (RelativeLayout) findViewById(R.id.login_head);
		Button button = (Button) findViewById(R.id.submit);
		if ((!YidongApplication.App.getColor().isEmpty())
				&& (YidongApplication.App.getColor() != null)
				&& (YidongApplication.App.getColor().length() > 0)) {
			// Only the last seven characters are used, so a stored value such as "xx#FF8800"
			// becomes "#FF8800" for Color.parseColor.
			String themeColor = YidongApplication.App.getColor().substring(
					YidongApplication.App.getColor().length() - 7,
					YidongApplication.App.getColor().length());
			Log.w("getColor————>", themeColor);
			if (head != null)
				head.setBackgroundColor(Color.parseColor(themeColor));
			if (botto != null)
				botto.setBackgroundColor(Color.parseColor(themeColor));
			if (ui_bottom != null)
				ui_bottom.setBackgroundColor(Color.parseColor(themeColor));
			if (login_head != null)
				login_head.setBackgroundColor(Color.parseColor(themeColor));
		} else {
			if (head != null)
				head.setBackgroundColor(mActivity.getResources().getColor(
						R.color.orange));
			if (botto != null)
				botto.setBackgroundColor(mActivity.getResources().getColor(
						R.color.orange));
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			if (!MyUtil.checkNet(mActivity)) {
				makeToast("网络不给力，请检查网络");
				break;
			}
			BusinessRegisterActivity.this.finish();
			break;
		case R.id.area:
			if (!MyUtil.checkNet(mActivity)) {
				makeToast("网络不给力，请检查网络");
				break;
			}
			Intent intent = new Intent(mActivity, SelectRegionActivity.class);
			intent.putExtra("TAG", "0");
			startActivityForResult(intent, REQUEST_CODE);
			break;
		// Each failed check below ends with break, so the progress dialog and the request are
		// reached only when every check passes.
		case R.id.submit:
			if (!MyUtil.checkNet(mActivity)) {
				makeToast("网络不给力，请检查网络");
				break;
			}
			account = accountEt.getText().toString().trim();
			passwrod = passwrodEt.getText().toString().trim();
			telno = telnoEt.getText().toString().trim();
			// Only the organization name and address go through MyUtil.format; account, phone and
			// passwords are only trimmed.
			business = MyUtil.format(businessEt.getText().toString().trim());
			address = MyUtil.format(addressEt.getText().toString().trim());
			confirm_pd = confirm_pdEt.getText().toString().trim();
			// Checks run in this order and stop at the first failure: account 4–20 characters,
			// non-empty name of at most 50 characters, a mobile number accepted by
			// MyUtil.isMobileNO, password 6–20 characters, non-empty confirmation equal to the
			// password, and then a chosen first- and second-level category. For example, the
			// account "abc" is rejected here before any other field is looked at.
			if (account.length() < 4 || account.length() > 20) {
				Toast.makeText(mActivity, "请输入4-20位账户!",
						Toast.LENGTH_LONG).show();
				break;
			} else if (business == null || business.length() <= 0) {
				Toast.makeText(mActivity, "请设置机构名称!",
						Toast.LENGTH_LONG).show();
				break;
			} else if (business.length() > 50) {
				Toast.makeText(mActivity, "机构名称不能大于50位字符!",
						Toast.LENGTH_LONG).show();
				break;
			} else if (!MyUtil.isMobileNO(telno)) {
				Toast.makeText(mActivity, "请输入联系电话!",
						Toast.LENGTH_LONG).show();
				break;
			} else if (passwrod == null || passwrod.length() <= 0) {
				Toast.makeText(mActivity, "请输入密码!",
						Toast.LENGTH_LONG).show();
				break;
			} else if (passwrod.length() < 6 || passwrod.length() > 20) {
				Toast.makeText(mActivity, "请输入6-20位密码!",
						Toast.LENGTH_LONG).show();
				break;
			} else if (confirm_pd == null || confirm_pd.length() <= 0) {
				Toast.makeText(mActivity, "请输入确认密码!",
						Toast.LENGTH_LONG).show();
				break;
			} else if (!passwrod.equals(confirm_pd)) {
				Toast.makeText(mActivity, "两次密码不一致!",
						Toast.LENGTH_LONG).show();
				break;
			} else if (sid == null || cid == null) {
				Toast.makeText(mActivity, "请选择机构分类!",
						Toast.LENGTH_LONG).show();
				break;
			} else {
				showProgress();
			}
			// The category goes out as "sid-cid", for example "3-12", and the area as the text
			// currently in tv_area; the 44 matches the registration branch of myHandleMessage.
			if (mSate.equals("0")) {
				HttpInterface.getZhuce(mActivity, mHandler, 0,
						44, account, passwrod, business, telno, address,
						sid + "-" + cid, tv_area.getText().toString(), "0|0",
						"COMPANY");
			} else if (mSate.equals("1")) {
				HttpInterface.getZhuce(mActivity, mHandler, 0,
						44, account, passwrod, business, telno, address,
						sid + "-" + cid, tv_area.getText().toString(), "0|0",
						"STORE");
			}
			break;
		case R.id.bs_sort:
			if (!MyUtil.checkNet(mActivity)) {
				makeToast("网络不给力，请检查网络");
				break;
			}
			initPopuWindow();
			break;
		}

	}

	/**
	 * Handles a province tap in the area popup: it rebuilds the province adapter to mark the
	 * tapped row, and when that province has regions it fills the district list for the same
	 * position.
	 */
	class AreaItemClickListener implements OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			areaAdapter = new BsAreaAdapter(mActivity, listare);
			lv_prov.setAdapter(areaAdapter);
			areaAdapter.setSelectedPosition(position);
			areaAdapter.notifyDataSetInvalidated();
			if (listare.get(position).getRegions().size() > 0) {
				BsDiquAdapter diquAdapter = new BsDiquAdapter(listdq, mActivity,
						position);
				lv_diqu.setAdapter(diquAdapter);
				// prov and region are remembered here so that DiquItemClickListener can index
				// region by the tapped district row and build the "province-district" text.
				prov = listare.get(position).getProv();
				region = listare.get(position).getRegions();
			} else {
				// In this branch prov still holds the previously chosen province, if any, because
				// it is only assigned when a province has regions.
				YidongApplication.App.setBsprov(prov);
				Toast.makeText(mActivity, "此区域下暂没有添加地区数据，请选择其它的区域!",
						Toast.LENGTH_SHORT).show();
			}
		}
	}

	class DiquItemClickListener implements OnItemClickListener {
		PopupWindow pop;

		public DiquItemClickListener(PopupWindow pop) {
			this.pop = pop;
		}

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// Joins the province and district with a dash, for example "A" and "B" give "A-B", and
			// stores the result both in the application object and on screen.
			String diqu = region.get(position).getDiqu();
			YidongApplication.App.setBsdiqu(diqu);
			YidongApplication.App.setBsprov(prov + "-" + diqu);
			tv_area.setText(prov + "-" + diqu);
			areaPopWindow.dismiss();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The region picker is expected to return a "REGION" extra; an empty or missing value
		// leaves the current area text unchanged.
		if (requestCode == REQUEST_CODE) {
			if (resultCode == Activity.RESULT_OK) {
				String region = data.getStringExtra("REGION");
				if (region != null && region.length() > 0) {
					tv_area.setText(region);
				}
			}
		}
	}

	// 地区分类
	private PopupWindow areaPopWindow;
	private ListView lv_prov;
	private ListView lv_diqu;
	private BsAreaAdapter areaAdapter;
	private ArrayList<AreaBean> listare;
	private ArrayList<List<DiQuBean>> listdq;
	private ArrayList<DiQuBean> region;;

	/**
	 * Builds the area popup once and reuses it afterwards; the dimming, dismiss listener and item
	 * listeners are set again each time it is shown.
	 */
	public void initAreaPopWindow() {
		if (areaPopWindow == null) {
			popView = LayoutInflater.from(BusinessRegisterActivity.this)
					.inflate(R.layout.bs_area, null);
			lv_prov = (ListView) popView.findViewById(R.id.lv_prov);
			lv_diqu = (ListView) popView.findViewById(R.id.lv_diqu);
			tv_class = (TextView) popView.findViewById(R.id.tv_class);
			tv_class.setText("商户地区");
			areaAdapter = new BsAreaAdapter(mActivity, listare);
			lv_prov.setAdapter(areaAdapter);
			lv_prov.setCacheColorHint(000000);

			lv_diqu.setCacheColorHint(000000);
			lv_diqu.setDivider(null);
			lv_prov.setFocusableInTouchMode(true);
			lv_prov.setFocusable(true);
			areaPopWindow = new PopupWindow(popView,
					ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
		}
		// Color 0x000000 has alpha zero, so the popup background is fully transparent; giving the
		// popup a background drawable lets it be dismissed by an outside touch.
		ColorDrawable cd = new ColorDrawable(0x000000);
		areaPopWindow.setBackgroundDrawable(cd);
		// Dims the whole activity window to 40% opacity while the popup is open; the dismiss
		// listener below restores it to 1.0.
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.alpha = 0.4f;
		getWindow().setAttributes(lp);
		areaPopWindow.setOutsideTouchable(true);
		areaPopWindow.setFocusable(true);
		areaPopWindow.showAtLocation(
				mActivity.getWindow().getDecorView(),
				Gravity.CENTER, 5, 15);
		areaPopWindow.update();
		areaPopWindow.setOnDismissListener(new OnDismissListener() {
			@Override
			public void onDismiss() {
				WindowManager.LayoutParams lp = mActivity
						.getWindow().getAttributes();
				lp.alpha = 1.0f;
				mActivity.getWindow().setAttributes(lp);
			}
		});

		// ==地区======================
		// 添加指定各项的事件处理程序
		lv_prov.setOnItemClickListener(new AreaItemClickListener()); // 省
		lv_diqu.setOnItemClickListener(new DiquItemClickListener(areaPopWindow)); // 地区
	}

	// 给定处理Handler的方法
	public Handler mHandler = new Handler() {
		// Every server reply arrives on the main thread here and is passed to myHandleMessage, so
		// that method can update views and show toasts directly.
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			myHandleMessage(msg);
		}
	};
	/**
	 * Top-level categories in server order; listdel holds each one's sub-category list at the same
	 * index, because both lists are appended once per parsed category.
	 */
	private ArrayList<LifeCatBean> listcat;
	private HyCatAdapter catAdapter;
	private View popView;
	private PopupWindow popupWindow;
	private LifeCatBean bean;
	private ListView listView, lv_sort, lv_rtsort;
	private ArrayList<LifeCatDetailBean> Cat;
	private ArrayList<List<LifeCatDetailBean>> listdel;
	private BusinessCatAdapter bcatAdapter;
	private ArrayList<LifeCatDetailBean> catList;
	/**
	 * sid is the chosen first-level category id and cid the chosen second-level id; submit refuses
	 * to send while either is null.
	 */
	private String sid, cid;
	private String catTile = "";

	// handler的处理
	protected void myHandleMessage(Message msg) {
		Bundle bundle = msg.getData();
		String content = bundle.getString("msg");
		// Shows the message as a toast, closes any progress dialog and skips the switch below.
		if (content != null && content.equals("")) {
			Toast.makeText(mActivity, content, Toast.LENGTH_LONG).show();
			closeProgress();
			return;
		}
		switch (msg.what) {
		// Registration reply: a JSON object with "State" and "Message" fields.
		case 44:
			// 注册
			JSONObject obj;
			try {
				obj = new JSONObject(content);
				String state = obj.getString("State");
				String message = obj.getString("Message");
				// The chat registration with the organization name runs for any reply that parses,
				// before the state is checked, so it happens for failed registrations too.
				ChatManager mChatManager = new ChatManager(mActivity);
				mChatManager.toRegionChat(business);
				mChatManager.setOnChatStateListener(new OnChatStateListener() {

					@Override
					public void onRegionState(String message1) {
					}

					@Override
					public void onLoginState(String state2) {
					}
				});
				// State "0" with Message "OK" means success: the user is told to wait for review
				// and the activity finishes without closing the dialog itself. State "107" means
				// the account already exists; anything else, or a parse error, is a plain failure.
				// In both of those cases the dialog is closed so the form can be edited and sent
				// again.
				if ("0".equals(state) && "OK".equals(message)) {
					Toast.makeText(mActivity, "请等候审核！！",
							Toast.LENGTH_LONG).show();
					BusinessRegisterActivity.this.finish();
				} else if ("107".equals(state)) {
					Toast.makeText(mActivity, "用户已经存在!",
							Toast.LENGTH_LONG).show();
					closeProgress();
				} else {
					Toast.makeText(mActivity, "注册失败!",
							Toast.LENGTH_LONG).show();
					closeProgress();
				}

			} catch (JSONException e) {
				e.printStackTrace();
				Toast.makeText(mActivity, "注册失败!",
						Toast.LENGTH_LONG).show();
				closeProgress();

			}
			break;

		// Category reply: an array of first-level categories, each of which may carry a "catalog"
		// array of second-level entries.
		case 45:
			// 商户分类
			JSONArray jsonArray;
			try {
				jsonArray = new JSONArray(content);
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject json = jsonArray.getJSONObject(i);
					JsonObjectParse parser = new JsonObjectParse(json
							.toString(), LifeCatBean.class);
					bean = (LifeCatBean) parser.getObj();
					// A category without "catalog" still gets an empty list, which keeps listdel
					// aligned index by index with listcat and lets the click handler test the size
					// instead of checking for null.
					if (json.has("catalog")) {
						// 获得二级分类
						JSONArray itemArray = json.getJSONArray("catalog");
						catList = new ArrayList<LifeCatDetailBean>();
						List<String> mylist = new ArrayList<String>();

						for (int j = 0; j < itemArray.length(); j++) {
							JSONObject itemJson = itemArray.getJSONObject(j);
							JsonObjectParse itemParse = new JsonObjectParse(
									itemJson.toString(), LifeCatDetailBean.class);
							String tlist = itemJson.getString("title");
							mylist.add(tlist);
							LifeCatDetailBean itemBean = (LifeCatDetailBean) itemParse
									.getObj();
							catList.add(itemBean);
						}
						listdel.add(catList);
						bean.setCatBean(catList);
					} else {
						catList = new ArrayList<LifeCatDetailBean>();
						listdel.add(catList);
						bean.setCatBean(catList);
					}
					// Replies are appended and the lists are never cleared, so a second category
					// reply would add duplicate entries.
					listcat.add(bean);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;

		default:
			break;
		}

	}

	private void makeToast(String string) {
		Toast.makeText(mActivity, string, Toast.LENGTH_SHORT).show();
	}

	// 进度条
	public void showProgress() {
		// showDialog(1) calls onCreateDialog the first time, and that call assigns progressDialog,
		// so the field is set before setContentView replaces the dialog's layout with the refresh
		// icon.
		showDialog(1);
		progressDialog.setContentView(R.layout.refreshicon);
	}

	public void closeProgress() {
		// The guard keeps dismissDialog from being called when the dialog was never created or is
		// no longer showing.
		if (progressDialog != null && progressDialog.isShowing())
			dismissDialog(1);
	}

	// 商户分类弹窗
	public void initPopuWindow() {
		// Built once on first use; later calls only show it again. It cannot be closed by an
		// outside touch, only by the back1 button or by picking a sub-category.
		if (popupWindow == null) {
			popView = LayoutInflater.from(BusinessRegisterActivity.this)
					.inflate(R.layout.sort_list, null);
			Button mBack = (Button) popView.findViewById(R.id.back1);
			lv_sort = (ListView) popView.findViewById(R.id.lv_sort);
			lv_rtsort = (ListView) popView.findViewById(R.id.lv_rtsort);
			tv_class = (TextView) popView.findViewById(R.id.tv_class);
			tv_class.setText("商户分类");
			bcatAdapter = new BusinessCatAdapter(mActivity, listcat);
			lv_sort.setAdapter(bcatAdapter);
			lv_sort.setCacheColorHint(000000);

			lv_rtsort.setCacheColorHint(000000);
			lv_rtsort.setDivider(null);
			lv_sort.setFocusableInTouchMode(true);
			lv_sort.setFocusable(true);
			mBack.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View arg0) {
					popupWindow.dismiss();
				}
			});
			popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.WRAP_CONTENT,
							ViewGroup.LayoutParams.WRAP_CONTENT);
					}
		ColorDrawable cd = new ColorDrawable(0x000000);
		popupWindow.setBackgroundDrawable(cd);
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.alpha = 0.4f;
		getWindow().setAttributes(lp);

		popupWindow.setOutsideTouchable(false);
		popupWindow.setFocusable(true);
		popupWindow.showAtLocation(
				mActivity.getWindow().getDecorView(),
				Gravity.CENTER, 0, 0);
		popupWindow.update();
		popupWindow.setOnDismissListener(new OnDismissListener() {
			@Override
			public void onDismiss() {
				WindowManager.LayoutParams lp = mActivity
						.getWindow().getAttributes();
				lp.alpha = 1.0f;
				mActivity.getWindow().setAttributes(lp);
			}
		});

		// The first-level list sets sid and fills the right-hand list; the second-level list then
		// sets cid and closes the popup.
		lv_sort.setOnItemClickListener(onItemClickListener);
		lv_rtsort.setOnItemClickListener(new MySubItemClickListener(popupWindow));
	}

	/**
	 * Handles a tap on a first-level category: it marks the row and, when the category has
	 * sub-categories, shows them in the right-hand list and remembers the category's list, title
	 * and id.
	 */
	private OnItemClickListener onItemClickListener = new OnItemClickListener() {
		private BsCatRightAdapter bsCatAdapter;

		@Override
		public void onItemClick(AdapterView<?> parent, View view,
				int position, long id) {
			bcatAdapter.setSelectedPosition(position);
			bcatAdapter.notifyDataSetInvalidated();
			// 有二级分类时显示二级分类列表
			if (listcat.get(position).getCatBean().size() > 0) {
				bsCatAdapter = new BsCatRightAdapter(listdel,
						mActivity, position);
				bsCatAdapter.notifyDataSetChanged();
				lv_rtsort.setAdapter(bsCatAdapter);
				Cat = listcat.get(position).getCatBean();
				catTile = listcat.get(position).getTitle();
				sid = listcat.get(position).getId();
				// cid is cleared so that a new first-level choice cannot be sent with a
				// sub-category id left over from a different category.
				cid = null;
			} else {
				// A category with no sub-categories is not accepted as a choice; sid and cid stay
				// as they were, and only the application's category id is updated.
				YidongApplication.App.setCatid_N(listcat.get(position).getId());
				Toast.makeText(mActivity, "此一级分类下暂无二级分类,请选择其它分类!",
						Toast.LENGTH_SHORT).show();
			}
		}
	};

	/**
	 * Handles a tap on a second-level category; position indexes Cat, the sub-category list of the
	 * last first-level row tapped.
	 */
	class MySubItemClickListener implements OnItemClickListener {

		PopupWindow pop;

		public MySubItemClickListener(PopupWindow pop) {
			this.pop = pop;
		}

		@Override
		public void onItemClick(AdapterView<?> parent, View view,
				int position, long id) {
			sdtitle = Cat.get(position).getTitle();
			cid = Cat.get(position).getId_N();
			YidongApplication.App.setSdid_N(Cat.get(position).getId_N());
			// Stores the combined "sid-cid" id, for example "3-12", and shows
			// "category-subcategory" as the chosen category text.
			YidongApplication.App.setCatid_N(sid + "-"
					+ Cat.get(position).getId_N());
			tv_cat.setText(catTile + "-" + sdtitle);
			popupWindow.dismiss();
		}

	}

	/**
	 * Only id 1 produces a dialog; a new AlertDialog.Builder is made on each call but never used,
	 * and any other id returns null.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog form = null;
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		switch (id) {
		case 1:
			progressDialog = new ProgressDialog(this);
			form = progressDialog;
			break;
		}
		return form;
	}
}
