/*
 * Shows an edit form for a stored listing, prefilled from the app-wide YellowBean, and sends the
 * edited values back to the server. onCreate asks HttpInterface for the category list (what 34)
 * and the region list (what 19). myHandleMessage parses those replies into listcat/listdel and
 * listare/listdq. Categories are picked in a two-level popup that builds the combined id iid, and
 * the region comes back from SelectRegionActivity. The submit button validates the form and sends
 * UpdateInfo (what 46). Only a successful reply copies the form into the shared bean, then returns
 * to YellowCenterActivity.
 */
package com.yd.ydjidongjiaoyu.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager.LayoutParams;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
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
import com.yd.ydjidongjiaoyu.beans.AreaBean;
import com.yd.ydjidongjiaoyu.beans.DiQuBean;
import com.yd.ydjidongjiaoyu.beans.LifeCatBean;
import com.yd.ydjidongjiaoyu.beans.LifeCatDetailBean;
import com.yd.ydjidongjiaoyu.http.HttpInterface;
import com.yd.ydjidongjiaoyu.model.BaseActivity;
import com.yd.ydjidongjiaoyu.model.YidongApplication;
import com.yd.ydjidongjiaoyu.tools.MyUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the click listener for its own views, so every tap goes through onClick and is
 * dispatched on the view id.
 */
public class YellowModifyActivity extends BaseActivity implements OnClickListener {
	
	/**
	 * Request code for the region picker; onActivityResult accepts only a result that comes back
	 * with this code and RESULT_OK.
	 */
	private static final int REQUEST_CODE = 0;

	private EditText et_truename;
	private EditText et_telno;
	private EditText et_email;
	private EditText et_address;
	private EditText et_postno;
	private EditText et_content;
	private Button submitBtn,ll_back;
	private TextView backBtn,map;
	private YellowModifyActivity mActivity;
	private TextView tv_cat,tv_map;
	private TextView tv_area;
	/**
	 * First-level categories from the what 34 reply, in server order; each may carry its
	 * sub-category list through getCatBean.
	 */
	private List<LifeCatBean> listcat;
	/**
	 * Holds exactly one sub-category list per listcat entry, in the same order, so that index i in
	 * both lists names the same category.
	 */
	private List<List<LifeCatDetailBean>> listdel;
	private ListView lv_rtsort;
	private ListView lv_sort;
	
	private ListView lv_prov;
	private ListView lv_diqu;
	private BusinessCatAdapter bcatAdapter;
	private BsCatRightAdapter bsCatAdapter;
	private BsAreaAdapter areaAdapter;
	private View popView;
	private PopupWindow popupWindow;
	private PopupWindow areaPopWindow;
	private TextView tv_class;
	/**
	 * Sub-categories of the first-level row last tapped in the left list; MySubItemClickListener
	 * indexes into it by the right-list position.
	 */
	private ArrayList<LifeCatDetailBean> Cat;
	private ArrayList<LifeCatDetailBean> catList;
	private LifeCatBean bean;
	/**
	 * sid is the parent category id and cid the sub-category id; together they form iid as
	 * "sid-cid". iid starts empty, so submit falls back to the stored category when nothing new
	 * was picked.
	 */
	private String cid;
	private String sid;
	private String prov;
	private ArrayList<DiQuBean> region;
	/**
	 * Areas from the what 19 reply; listdq receives one region list for each area whose JSON
	 * carried a region array.
	 */
	private List<AreaBean> listare;
	private List<List<DiQuBean>> listdq;
	private String sdtitle="";
	private String catTile="";
	private String iid="";
	/**
	 * Set only in onActivityResult, so the region sent on submit is the last value the picker
	 * returned on this screen.
	 */
	private String regionCol;
	private String lmap;
	private EditText phoneEt;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mActivity = this;
		listcat=new ArrayList<LifeCatBean>();
		listdel = new ArrayList<List<LifeCatDetailBean>>();
		listare = new ArrayList<AreaBean>();
		listdq = new ArrayList<List<DiQuBean>>();
		// The numbers 34 and 19 passed here are the what codes that myHandleMessage switches on to
		// parse the category and region replies.
		HttpInterface.Cat(mActivity, mHandler, 1, 34, "STORE");
		HttpInterface.getRegionLocal(mActivity, mHandler, 1, 19);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == REQUEST_CODE && resultCode == RESULT_OK) {
			
			// The picker returns its choice as the REGION extra; an empty or absent value leaves
			// the displayed area unchanged.
			regionCol = data.getStringExtra("REGION");
			if (regionCol != null && regionCol.length() > 0) {
				tv_area.setText(regionCol);
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		// Opens YellowCenterActivity without finishing this screen, so the unsaved form stays on
		// the back stack.
		case R.id.back:
			if (!MyUtil.checkNet(mActivity)) {
				makeToast("网络不给力，请检查网络");
				return ;
			}
			Intent intent = new Intent(mActivity,YellowCenterActivity.class);
			startActivity(intent);
			overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
			break;

		case R.id.submit_update:
			if (!MyUtil.checkNet(mActivity)) {
				makeToast("网络不给力，请检查网络");
				return ;
			}
			// Each field is trimmed before validation, so input made only of spaces counts as
			// empty.
			String truename = et_truename.getText().toString().trim();
			String telno = et_telno.getText().toString().trim();
			String address = et_address.getText().toString().trim();
			String email = et_email.getText().toString().trim();
			String postno = et_postno.getText().toString().trim();
			tv_cat.getText().toString().trim();
			lmap = map.getText().toString().trim();
			// location is always sent as a fixed placeholder
			lmap = "0|0";
			// Checks run in a fixed order (name, phone, address, email, postcode) and stop at the
			// first failure; each inner break leaves the switch before anything is sent.
			if (truename != null && truename.length() > 0) {
				if(!MyUtil.isMobileNO(telno)){
					Toast.makeText(mActivity, "请设置正确的手机号码!", Toast.LENGTH_LONG).show();
					break;
				}
				if (address != null && address.length() > 0) {
					if(!MyUtil.isEmail(email)){
						Toast.makeText(mActivity, "请设置正确的邮箱!", Toast.LENGTH_LONG).show();
						break;
					}
					if(!MyUtil.isPostno(postno)){
						Toast.makeText(mActivity, "请设置正确的邮编!", Toast.LENGTH_LONG).show();
						break;
					}
					String content = et_content.getText().toString();
					// When no sub-category was picked in the popup, iid is still empty and takes
					// the stored bean's category id, so the current category is resent unchanged.
					if(iid==null || iid.length()<=0){
						iid=YidongApplication.App.getYellowBean().getCat();
					}
					// What code 46 routes the server reply to the update branch of
					// myHandleMessage. Only that branch writes the form back to the shared bean.
					HttpInterface.UpdateInfo(mActivity, mHandler, 0, 46, YidongApplication.App.getYellowBean().getUuid(), 
							truename, telno, email, address, postno, iid, regionCol,lmap, content, "STORE");
					
					Log.e("11111111111111111", sid+"-"+cid);
				} else {
					makeToast("请输入地址!");
				}
			} else {
				makeToast("请输入真实姓名!");
			}
			break;

		case R.id.bs_map:
			if (!MyUtil.checkNet(mActivity)) {
				makeToast("网络不给力，请检查网络");
				return ;
			}
			makeToast("暂未开发此功能");
			break;
		case R.id.bs_sort:
			if (!MyUtil.checkNet(mActivity)) {
				makeToast("网络不给力，请检查网络");
				return ;
			}
			initPopuWindow();
			break;
		case R.id.bs_area:
			if (!MyUtil.checkNet(mActivity)) {
				makeToast("网络不给力，请检查网络");
				return ;
			}
			// Region choice is delegated to another activity; the result arrives in
			// onActivityResult under REQUEST_CODE.
			Intent intent1 = new Intent(mActivity, SelectRegionActivity.class);
			startActivityForResult(intent1, REQUEST_CODE);
			break;
		default:
			break;
		}
	}
	/**
	 * Builds the area popup on the first call and reuses the same view and adapters afterwards.
	 * Every call still resets its background, dimming, focus and listeners before showing it
	 * centred on the decor view.
	 */
	public void initAreaPopWindow() {

		if (areaPopWindow == null) {
			popView = LayoutInflater.from(this).inflate(R.layout.bs_area, null);
			lv_prov=(ListView) popView.findViewById(R.id.lv_prov);
			lv_diqu=(ListView) popView.findViewById(R.id.lv_diqu);
			tv_class=(TextView) popView.findViewById(R.id.tv_class); 
			tv_class.setText("选择地区");
			areaAdapter = new BsAreaAdapter(mActivity, listare);			
			lv_prov.setAdapter(areaAdapter);
			lv_prov.setCacheColorHint(0);
			lv_diqu.setCacheColorHint(0);
			lv_diqu.setDivider(null);
			lv_prov.setFocusableInTouchMode(true);
			lv_prov.setFocusable(true);
			areaPopWindow = new PopupWindow(popView,
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		} 
		// A background drawable, here fully transparent, is what lets a PopupWindow close on an
		// outside touch together with setOutsideTouchable.
		ColorDrawable cd = new ColorDrawable(0);
		areaPopWindow.setBackgroundDrawable(cd);

		// Dims the whole activity window to 40% opacity while the popup is open; the dismiss
		// listener below sets it back to 1.
		LayoutParams lp = getWindow().getAttributes();
		lp.alpha = 0.4f;
		getWindow().setAttributes(lp);

		areaPopWindow.setOutsideTouchable(true);
		areaPopWindow.setFocusable(true);

		areaPopWindow.showAtLocation(mActivity.getWindow().getDecorView(),
				Gravity.CENTER, 5, 15);
		areaPopWindow.update();

		areaPopWindow.setOnDismissListener(new OnDismissListener() {
			@Override
			public void onDismiss() {
				LayoutParams lp = mActivity.getWindow().getAttributes();
	            lp.alpha = 1f;
	            mActivity.getWindow().setAttributes(lp);
			}
		});

		// Listeners are attached on every call. The region handler receives the popup instance so
		// that a pick can close it.
		lv_prov.setOnItemClickListener(new AreaItemClickListener());
		lv_diqu.setOnItemClickListener(new DiquItemClickListener(areaPopWindow));

	}
	class AreaItemClickListener implements OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view,
				int position, long id) {
			// Rebuilds the left adapter on each tap and marks the tapped row as selected. When the
			// area has regions, the right list shows them, and prov and region are kept for
			// DiquItemClickListener to read.
			areaAdapter = new BsAreaAdapter(mActivity, listare);
			lv_prov.setAdapter(areaAdapter);
			areaAdapter.setSelectedPosition(position);
			areaAdapter.notifyDataSetInvalidated();
			if(listare.get(position).getRegions().size()>0){
				BsDiquAdapter diquAdapter=new BsDiquAdapter(listdq, mActivity, position);
				lv_diqu.setAdapter(diquAdapter);
				prov = listare.get(position).getProv();
				region = listare.get(position).getRegions();
				tv_class.setText(listare.get(position).getProv());
			}else{
				tv_class.setText(listare.get(position).getProv());
				YidongApplication.App.setBsprov(prov);
				Toast.makeText(mActivity, "此区域下暂没有添加地区数据，请选择其它的区域!", Toast.LENGTH_SHORT).show();
			}
			
		}
		
	}
	class DiquItemClickListener implements OnItemClickListener {
		PopupWindow pop;
		public DiquItemClickListener(PopupWindow pop) {
			this.pop = pop;
		}
		@Override
		public void onItemClick(AdapterView<?> parent, View view,
				int position, long id) {
			// Joins the remembered province with the tapped region, for example prov "A" and diqu
			// "B" give "A-B". It shows that text in tv_area, stores it app-wide and closes the
			// area popup.
			String diqu=region.get(position).getDiqu();
			YidongApplication.App.setBsdiqu(diqu);
			YidongApplication.App.setBsprov(prov+"-"+diqu);
			tv_area.setText(prov+"-"+diqu);
			areaPopWindow.dismiss();
		}
	}
	/**
	 * Category popup, built once like the area popup and reused. The left list shows first-level
	 * categories, the right list their sub-categories, and a back button inside the popup just
	 * dismisses it.
	 */
	public void initPopuWindow() {
		if (popupWindow == null) {
			popView = LayoutInflater.from(this).inflate(R.layout.sort_list, null);
			lv_sort=(ListView) popView.findViewById(R.id.lv_sort);
			lv_rtsort=(ListView) popView.findViewById(R.id.lv_rtsort);
			tv_class=(TextView) popView.findViewById(R.id.tv_class); 
			ll_back=(Button) popView.findViewById(R.id.back1);
			 ll_back.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					popupWindow.dismiss();
				}
			});
			bcatAdapter = new BusinessCatAdapter(mActivity, listcat);			
			lv_sort.setAdapter(bcatAdapter);
			lv_sort.setCacheColorHint(0);
			lv_rtsort.setCacheColorHint(0);
			lv_rtsort.setDivider(null);
			lv_sort.setFocusableInTouchMode(true);
			lv_sort.setFocusable(true);
			popupWindow = new PopupWindow(popView,
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		} 
		// Transparent background so outside touches can dismiss the popup, and 40% window dimming
		// that the dismiss listener undoes.
		ColorDrawable cd = new ColorDrawable(0);
		popupWindow.setBackgroundDrawable(cd);

		LayoutParams lp = getWindow().getAttributes();
		lp.alpha = 0.4f;
		getWindow().setAttributes(lp);

		popupWindow.setOutsideTouchable(true);
		popupWindow.setFocusable(true);

		popupWindow.showAtLocation(mActivity.getWindow().getDecorView(),
				Gravity.CENTER, 5, 15);
		popupWindow.update();

		popupWindow.setOnDismissListener(new OnDismissListener() {
			@Override
			public void onDismiss() {
				LayoutParams lp = mActivity.getWindow().getAttributes();
	            lp.alpha = 1f;
	            mActivity.getWindow().setAttributes(lp);
			}
		});

		lv_sort.setOnItemClickListener(onItemClickListener);
		// The left list uses the shared field listener; the right list gets a new
		// MySubItemClickListener bound to this popup on each call.
		lv_rtsort.setOnItemClickListener(new MySubItemClickListener(popupWindow));

	}
	private OnItemClickListener onItemClickListener = new OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view,
				int position, long id) {
			// Highlights the tapped first-level row. If it has sub-categories, the right list is
			// filled from listdel at the same position, and Cat, catTile and sid are saved for the
			// sub-category tap. Otherwise only the title changes and the id is stored app-wide.
			bcatAdapter.setSelectedPosition(position);
			bcatAdapter.notifyDataSetInvalidated();
			if(listcat.get(position).getCatBean().size()>0){
				bsCatAdapter = new BsCatRightAdapter(listdel, mActivity,position);
				bsCatAdapter.notifyDataSetChanged();
				lv_rtsort.setAdapter(bsCatAdapter);
				Cat = listcat.get(position).getCatBean();
				tv_class.setText(listcat.get(position).getTitle());
				catTile = listcat.get(position).getTitle();
				sid=listcat.get(position).getId();
			}else{
				tv_class.setText(listcat.get(position).getTitle());
				YidongApplication.App.setCatid_N(listcat.get(position).getId());
				Toast.makeText(mActivity, "此一级分类下暂无二级分类,请选择其它分类!", Toast.LENGTH_SHORT).show();
			}
		
		}
		
	};

	class MySubItemClickListener implements OnItemClickListener {
		PopupWindow pop;
		public MySubItemClickListener(PopupWindow pop) {
			this.pop = pop;
		}
		@Override
		public void onItemClick(AdapterView<?> parent, View view,
				int position, long id) {
			// Completes the two-level choice. With sid "3" and a sub-category id "12", iid becomes
			// "3-12" and tv_cat shows "parent-child"; then the popup closes.
			sdtitle = Cat.get(position).getTitle();
			cid=Cat.get(position).getId_N();
			iid=sid+"-"+cid;
			YidongApplication.App.setSdid_N(Cat.get(position).getId_N());
			YidongApplication.App.setCatid_N(sid+"-"+Cat.get(position).getId_N());
			tv_cat.setText(catTile+"-"+sdtitle);
			popupWindow.dismiss();
		}
		
	}


	@Override
	protected void initUI() {
		// Finds the form views and fills them from the shared YellowBean, skipping any value that
		// is null. tv_map and map both point to the same view id.
		et_truename = (EditText) findViewById(R.id.et_truename);
		et_telno = (EditText) findViewById(R.id.et_telno);
		et_email = (EditText) findViewById(R.id.et_email);
		et_address = (EditText) findViewById(R.id.et_address);
		et_postno = (EditText) findViewById(R.id.et_postno);
		et_content = (EditText) findViewById(R.id.et_content);
		tv_cat=(TextView) findViewById(R.id.tv_cat);
		tv_area=(TextView) findViewById(R.id.tv_area);
		tv_map=(TextView) findViewById(R.id.tv_map);
		map=(TextView) findViewById(R.id.tv_map);
		TextView headTitle=(TextView) findViewById(R.id.head_title);
		headTitle.setText("修改资料");
		submitBtn = (Button) findViewById(R.id.submit_update);
		backBtn = (TextView) findViewById(R.id.back);
		RelativeLayout bs_area = (RelativeLayout) findViewById(R.id.bs_area);
		RelativeLayout bs_sort = (RelativeLayout) findViewById(R.id.bs_sort);
		RelativeLayout bs_map = (RelativeLayout) findViewById(R.id.bs_map);
		if(YidongApplication.App.getYellowBean().getTruename()!=null){
			et_truename.setText(YidongApplication.App.getYellowBean().getTruename());
		}
		if(YidongApplication.App.getYellowBean().getTelno()!=null){
			et_telno.setText(YidongApplication.App.getYellowBean().getTelno());
		}
		if(YidongApplication.App.getYellowBean().getEmail()!=null){
			et_email.setText(YidongApplication.App.getYellowBean().getEmail());
		}
		if(YidongApplication.App.getYellowBean().getAddress()!=null){
			et_address.setText(YidongApplication.App.getYellowBean().getAddress());
		}
		// The postcode is prefilled only when it is non-null and non-empty.
		if(YidongApplication.App.getYellowBean().getPostno()!=null && YidongApplication.App.getYellowBean().getPostno().length()>0){
			et_postno.setText(YidongApplication.App.getYellowBean().getPostno());
		}
		// The stored region is also copied into the app-wide province value.
		if(YidongApplication.App.getYellowBean().getRegion()!=null){
			tv_area.setText(YidongApplication.App.getYellowBean().getRegion());
			YidongApplication.App.setBsprov(YidongApplication.App.getYellowBean().getRegion());
		}
		if(YidongApplication.App.getYellowBean().getContent() != null){
			et_content.setText(YidongApplication.App.getYellowBean().getContent());
		}
		// The null check uses the category id, but the text shown is the category name. The id is
		// copied to Catid_N so that it matches what is displayed.
		if(YidongApplication.App.getYellowBean().getCat()!=null){
			tv_cat.setText(YidongApplication.App.getYellowBean().getCatname());
			YidongApplication.App.setCatid_N(YidongApplication.App.getYellowBean().getCat());
		}
		if(YidongApplication.App.getJwdu()!=null && YidongApplication.App.getJwdu().length()>0){
			tv_map.setText(YidongApplication.App.getJwdu());
		}
		// All five tappable views share this activity's onClick.
		submitBtn.setOnClickListener(this);
		backBtn.setOnClickListener(this);
		bs_area.setOnClickListener(this);
		bs_sort.setOnClickListener(this);
		bs_map.setOnClickListener(this);
	}
	@Override
	protected void myHandleMessage(Message msg) {
		super.myHandleMessage(msg);
		Bundle bundle = msg.getData();
		String content = bundle.getString("msg");
		// An empty or missing reply body only closes the progress indicator; no branch below runs.
		if(content==null || content.equals("")) {
			closeProgress();
		} else {
			switch (msg.what) {
			case 34:
				try {
					// Each array element becomes a LifeCatBean. Its optional catalog array becomes
					// a list of LifeCatDetailBean that is attached to the bean and appended to
					// listdel. A JSONException stops the loop, keeping the entries parsed so far.
					JSONArray jsonArray =  new JSONArray(content);
					for(int i=0; i<jsonArray.length(); i++) {
						JSONObject json = jsonArray.getJSONObject(i);
						bean = (LifeCatBean)
								new JsonObjectParse(json.toString(), LifeCatBean.class).getObj();
						if (json.has("catalog")) {								
						JSONArray itemArray = json.getJSONArray("catalog");
						catList = new ArrayList<LifeCatDetailBean>();
						List<String>  mylist= new ArrayList<String>();
						for(int j=0; j<itemArray.length(); j++) {
							JSONObject itemJson = itemArray.getJSONObject(j);		
									JsonObjectParse itemParse = new JsonObjectParse(itemJson.toString(), LifeCatDetailBean.class);
									String tlist = itemJson.getString("title");
									mylist.add(tlist);
									LifeCatDetailBean itemBean = (LifeCatDetailBean) itemParse.getObj();
									catList.add(itemBean);							
						 } 
						listdel.add(catList);
						bean.setCatBean(catList);
						} else {
							// An empty list is added for a category without a catalog, so listdel
							// keeps one entry per listcat entry.
							listdel.add(new ArrayList<LifeCatDetailBean>());
						}
							listcat.add(bean);	
						}
						
				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;
			case 19:
				try {
					JSONArray jsonArray =  new JSONArray(content);
					if(jsonArray.length()>0){
						for(int i=0; i<jsonArray.length(); i++) {
							JSONObject json = jsonArray.getJSONObject(i);
							AreaBean bean = (AreaBean) new JsonObjectParse(json.toString(), AreaBean.class).getObj();
							json.getString("prov");
							listare.add(bean);
							
							if(json.has("region")) {
								JSONArray array=json.optJSONArray("region");
								// The region array is first copied into a String array, and each
								// string is then wrapped in its own DiQuBean.
								String[] sr=new String[array.length()];
								
								ArrayList<DiQuBean> dq=new ArrayList<DiQuBean>();
								for(int j=0;j<array.length();j++){									
									sr[j]=(String) array.get(j);								
								}
								for(int y=0;y<sr.length;y++) {
									DiQuBean diqu = new DiQuBean();
									diqu.setDiqu(sr[y]);
									dq.add(diqu);
									// Each DiQuBean goes both into dq, later appended to listdq,
									// and into the area bean's own region list, which
									// AreaItemClickListener reads.
									bean.getRegions().add(diqu);
								}
								listdq.add(dq);							
							}						
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
					// A malformed region reply also shows the network warning toast, unlike the
					// category branch, which only logs.
					makeToast("网络不给力，请检查网络!");
				}
				
				break;
			case 46:
				try {
					JSONObject oj=new JSONObject(content);
					String state = oj.getString("State");
					String message=oj.getString("Message");
					// The update counts as successful only when State is "0" and Message is "OK";
					// any other pair shows the failure toast and keeps the form open.
					if("0".equals(state) && "OK".equals(message)){
						Toast.makeText(mActivity, "修改资料成功!", Toast.LENGTH_LONG).show();
						// Copies the submitted values into the shared bean so that other screens
						// see them without reloading. The region is taken from tv_area's text and
						// the category id from iid.
						YidongApplication.App.getYellowBean().setTruename(
								et_truename.getText().toString().trim());
						YidongApplication.App.getYellowBean().setAddress(
								et_address.getText().toString().trim());
						YidongApplication.App.getYellowBean().setTelno(
								et_telno.getText().toString().trim());
						YidongApplication.App.getYellowBean().setEmail(
								et_email.getText().toString().trim());
						YidongApplication.App.getYellowBean().setPostno(
								et_postno.getText().toString().trim());
						YidongApplication.App.getYellowBean().setRegion(
								tv_area.getText().toString());
						YidongApplication.App.getYellowBean().setCat(
								iid);
						YidongApplication.App.getYellowBean().setCatname(
								tv_cat.getText().toString().trim());
						YidongApplication.App.getYellowBean().setContent(
								et_content.getText().toString().trim());
						
						// Returns to YellowCenterActivity and finishes this screen, so Back does
						// not reopen the saved form.
						Intent intent = new Intent(mActivity,YellowCenterActivity.class);
						startActivity(intent);
						overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
						finish();
					}else{
						Toast.makeText(mActivity, "修改资料失败!", Toast.LENGTH_LONG).show();
					}
				} catch (JSONException e) {
					
					// A malformed update reply is only logged; no toast is shown and the screen
					// stays open.
					e.printStackTrace();
					
				}
				break;
			}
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
	protected int getLayoutId() {
		return R.layout.updata_info;
	}
	
	

}
