/*
 * Shows a company's photo set, fetched by the cid extra, as a thumbnail grid and as a full-screen
 * pager, and lets the user add, edit or delete photos. onCreate requests the list through
 * HttpInterface.getPhoto, and replies come back to myHandleMessage through mHandler. There, case
 * 42 parses the JSON array into both hDatas and the grid adapter, then initUI builds one pager
 * page per photo. Tapping a thumbnail switches from the grid to the pager at that photo. A long
 * press opens a bottom popup that deletes the photo through HttpInterface.diyPhoto or opens
 * BusinessInsertImg to edit it; both paths end by fetching the list again.
 */
package com.yd.ydjidongjiaoyu.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.PopupWindow;

import com.elfin.jsonparse.JsonObjectParse;
import com.yd.ydjidongjiaoyu.adapter.PohoImagesAdapter;
import com.yd.ydjidongjiaoyu.beans.ImgBean;
import com.yd.ydjidongjiaoyu.http.HttpInterface;
import com.yd.ydjidongjiaoyu.model.BaseActivity;
import com.yd.ydjidongjiaoyu.model.YidongApplication;
import com.yd.ydjidongjiaoyu.tools.AsyncImageLoader;
import com.yd.ydjidongjiaoyu.tools.MyUtil;
import com.yd.ydjidongjiaoyu.widget.MyViewPager;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PhotosActivity extends BaseActivity implements View.OnClickListener {

	private PhotosActivity mActivity;
	/**
	 * Parsed photos in server order, cleared and refilled on each case-42 reply in the same loop
	 * that fills mAdapter.images, so a grid position is also a pager index.
	 */
	ArrayList<ImgBean> hDatas = new ArrayList<ImgBean>();
	ArrayList<View> ad_PageViews = new ArrayList<View>();
	private AdPageAdapter adPageAdapter;
	private ImageView[] pointImages; // 引导点
	private AtomicInteger what = new AtomicInteger(0);
	private boolean isContinue;
	private GridView gd;
	private MyViewPager viewpager;
	private PopupWindow updatePop;
	/**
	 * Photo last long-pressed in the grid; the popup's delete and update buttons read its id_N.
	 */
	private ImgBean imgBean;
	private Button update, delete, cancel;
	private String pics,cid;

	private PohoImagesAdapter mAdapter;
	/**
	 * Sent as the "pics" extra to BusinessInsertImg and as an argument to diyPhoto.
	 */
	public static int MROE_IMGS=1;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mActivity=this;
		
		// This extra only controls whether the add button is shown: a non-empty value shows it,
		// and null or "" hides it.
		pics=getIntent().getStringExtra("pics");
		if(pics!=null&&pics.length()>0){
			findViewById(R.id.add).setVisibility(View.VISIBLE);
		}else{
			findViewById(R.id.add).setVisibility(View.GONE);
		}
		cid = getIntent().getStringExtra("cid");
		viewpager = (MyViewPager) findViewById(R.id.viewpager);
		
		HttpInterface.getPhoto(mActivity, mHandler, 1, 42, "company",cid);
		
		mAdapter=new PohoImagesAdapter(mActivity);
		gd=(GridView) findViewById(R.id.gd1);
		gd.setAdapter(mAdapter);
		gd.setOnItemClickListener(new MyItemClickListener());
		// One listener class handles both taps and long presses on the grid.
		gd.setOnItemLongClickListener(new MyItemClickListener());
		
		findViewById(R.id.back).setOnClickListener(this);
		findViewById(R.id.add).setOnClickListener(this);
		
	}
	
	/**
	 * Shows the update/delete/cancel popup anchored at the bottom of the grid. The PopupWindow is
	 * created on first use and reused after that.
	 */
	private void showUpdateInfoPop(ImgBean imgBean) {
		View view = LayoutInflater.from(this).inflate(
				R.layout.update_info, null);
		if (updatePop == null) {
			updatePop = new PopupWindow(view, LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT, true);
		}
		updatePop.setFocusable(true);
		updatePop.setOutsideTouchable(true);
		updatePop.setAnimationStyle(R.style.mypopwindow_anim_style);
		updatePop.showAtLocation(findViewById(R.id.gd1), Gravity.BOTTOM,
				0, 0);
		update=(Button) view.findViewById(R.id.update);
		delete=(Button) view.findViewById(R.id.delete);
		cancel=(Button) view.findViewById(R.id.cancel);
		
		update.setOnClickListener(new MyOnClickLinsens());
		delete.setOnClickListener(new MyOnClickLinsens());
		cancel.setOnClickListener(new MyOnClickLinsens());
		
	}
	
	/**
	 * Dismisses only a popup that exists and is showing, so it does nothing before the first long
	 * press or after the popup is already hidden.
	 */
	private void closeUpdatePop() {
		if (updatePop != null && updatePop.isShowing()) {
			updatePop.dismiss();
		}
	}
	

	@Override
	protected void initUI() {

		// Rebuilds every page from hDatas: one inflated item_viewpager view per photo, with its
		// image loaded by AsyncImageLoader. A new adapter is set so the pager takes up the new
		// list.
		viewList = new ArrayList<View>();
		for (int j = 0; j < hDatas.size(); j++) {// 循环创建View将它加入到list中
			View v = View.inflate(this, R.layout.item_viewpager, null);
			ImageView iv_image = (ImageView) v.findViewById(R.id.iv_image);
			System.out.println("哈哈哈哈哈哈哈:"+hDatas.get(j).getImgurl());
			AsyncImageLoader.ShowView(hDatas.get(j).getImgurl(), iv_image);
			viewList.add(v);
		}
		if (viewpager != null) {
			adPageAdapter = new AdPageAdapter();
			viewpager.setAdapter(adPageAdapter);
		}
	}
	
	private ArrayList<View> viewList;

	/**
	 * Pages are the prebuilt views in viewList. instantiateItem attaches the view and returns it
	 * as the page key, which is why isViewFromObject compares identity.
	 */
	class AdPageAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			// Returns 0 until initUI has built viewList at least once.
			return viewList != null ? viewList.size() : 0;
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
		public void destroyItem(View container, int position, Object object) {
			((ViewPager) container).removeView(viewList.get(position));
		}

		@Override
		public Object instantiateItem(View container, int position) {
			((ViewPager) container).addView(viewList.get(position));
			return viewList.get(position);
		}

		@Override
		public void restoreState(Parcelable state, ClassLoader loader) {

		}

		@Override
		public Parcelable saveState() {
			// Saves no pager state; restoreState ignores whatever it is given.
			return null;
		}

		@Override
		public void startUpdate(View container) {

		}

		@Override
		public void finishUpdate(View container) {

		}

		public void setPosition(int position) {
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
		return R.layout.view_phtoto;
	}
	
	
	@Override
	protected void myHandleMessage(Message msg) {
		super.myHandleMessage(msg);
		// The reply body is read from the message data under the "msg" key.
		String content = msg.getData().getString("msg");
		if (content.equals("")) {
			makeToast(content);
			closeProgress();
		} else {
			// Dispatches on the number the request was made with: 42 for the photo list and 1 for
			// the delete reply.
			switch (msg.what) {
			case 1:						//删除图片
				closeProgress();
				try {
					JSONObject jsonObject=new JSONObject(content);
					// A State of "0" counts as a successful delete. The progress dialog reopens
					// and the list is fetched again; the case-42 reply closes the dialog and
					// rebuilds both views.
					if(jsonObject.getString("State").equals("0")){
						showProgress();
						makeToast("图片删除成功");
						HttpInterface.getPhoto(mActivity, mHandler, 1, 42, "company",cid);
						adPageAdapter.notifyDataSetChanged();
					}else{
						makeToast("图片删除失败");
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;

			case 42:					//获得图集
				closeProgress();
				try {
					JSONArray array=new JSONArray(content);
					// An empty array skips the clearing, so the grid and pages from the previous
					// list stay as they were.
					if(array.length()>0){
						mAdapter.images.clear();
						hDatas.clear();
						for (int i = 0; i < array.length(); i++) {
							JSONObject obj=array.getJSONObject(i);
							// Each element is turned back into text and mapped onto an ImgBean by
							// JsonObjectParse.
							JsonObjectParse<ImgBean> parse=new JsonObjectParse<ImgBean>(obj.toString(), ImgBean.class);
							ImgBean indexhot=parse.getObj();
							hDatas.add(indexhot);
							System.out.println("图片集合路径："+hDatas.get(0).getImgurl());
							mAdapter.images.add(indexhot);
							mAdapter.notifyDataSetChanged();
						}
						// The pager pages are rebuilt only after the whole array has been added to
						// hDatas.
						if(hDatas.size()>0)
						initUI();
					}
				} catch (JSONException e) {
					e.printStackTrace();
					// Any JSON error in the reply ends up here, with a toast saying the set has no
					// photos yet.
					makeToast("图集暂无图片!");
				}
				break;

			default:
				break;
			}

		}
	}
	
	/**
	 * 按图片列表创建ImageView并加入ad_PageViews
	 */
	private void initViewPager(ArrayList<ImgBean> hotindex) {
		ArrayList<ImgBean> hotNewsListDatas = hotindex;
		// 添加图片
		for (int i = 0; i < hotNewsListDatas.size(); i++) {
			ImageView appPage = new ImageView(mActivity);
			appPage.setScaleType(ScaleType.FIT_XY);
			ImgBean hotBean = hotindex.get(i);
			if(hotBean.getImgurl() != null && hotBean.getImgurl().length()>0){
				AsyncImageLoader.ShowView(hotBean.getImgurl(), appPage);
			}
			
			ad_PageViews.add(appPage);
		}
		pointImages = new ImageView[ad_PageViews.size()];

		
	}
	
	protected class MyItemClickListener implements OnItemClickListener,OnItemLongClickListener{

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// Uses the grid position as the pager index, which works because hDatas and the grid's
			// images are filled in the same order. The grid is then swapped for the pager.
			viewpager.setCurrentItem(position);
			if(gd.getVisibility()==View.VISIBLE){
				gd.setVisibility(View.GONE);
				viewpager.setVisibility(View.VISIBLE);
			}
		}
		
		@Override
		public boolean onItemLongClick(AdapterView<?> parent, View view,
				int position, long id) {
			
			// Stores the pressed photo in a field so the popup buttons can reach it later;
			// returning true consumes the long press.
			imgBean=(ImgBean) parent.getItemAtPosition(position);
			showUpdateInfoPop(imgBean);
			return true;
		}
		
	}
	
	class MyOnClickLinsens implements View.OnClickListener{

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			// Each popup button checks the network first; with no connection it only shows a toast
			// and leaves the popup open.
			case R.id.cancel:
				if(!MyUtil.checkNet(mActivity)){
					makeToast("网络不给力，请检查网络");
				}else{
					closeUpdatePop();
				}
				
				break;
			case R.id.delete:
				if(!MyUtil.checkNet(mActivity)){
					makeToast("网络不给力，请检查网络");
				}else{
					closeUpdatePop();
					// Sends a "DELETE" request for the selected photo's id_N, using the logged-in
					// account's uuid and secret from the application bean.
					HttpInterface.diyPhoto(mActivity, mHandler, 1, 1,
							YidongApplication.App.getBsBean().getUuid(),
							YidongApplication.App.getBsBean().getSecret(),MROE_IMGS,"DELETE", imgBean.getId_N(), "");
				}
				
				break;
			case R.id.update:
				if(!MyUtil.checkNet(mActivity)){
					makeToast("网络不给力，请检查网络");
				}else{
					// Opens BusinessInsertImg in "EDIT" mode for the selected photo; its result
					// comes back to onActivityResult under CODE_MOREIMG.
					Intent intent=new Intent(mActivity,BusinessInsertImg.class);
					intent.putExtra("id_N", imgBean.getId_N());
					intent.putExtra("pics", MROE_IMGS);
					intent.putExtra("action", "EDIT");
					startActivityForResult(intent, CODE_MOREIMG);
					closeUpdatePop();
				}
				
				break;

			default:
				break;
			}
		}
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.add:
			if(!MyUtil.checkNet(mActivity)){
				makeToast("网络不给力，请检查网络");
			}else{
				// Opens BusinessInsertImg in "ADD" mode with the same request code that edits use.
				Intent intent=new Intent(mActivity,BusinessInsertImg.class);
				intent.putExtra("pics", MROE_IMGS);
				intent.putExtra("action", "ADD");
				startActivityForResult(intent, CODE_MOREIMG);
			}
			
			break;
		case R.id.back:
			if(!MyUtil.checkNet(mActivity)){
				makeToast("网络不给力，请检查网络");
			}else{
				// Back steps out one level: from the pager it returns to the grid, and from the
				// grid it finishes the activity.
				if(gd.getVisibility()==View.VISIBLE){
					finish();
				}else{
					gd.setVisibility(View.VISIBLE);
					viewpager.setVisibility(View.GONE);
				}
			}
			
			break;

		default:
			break;
		}
		
	}
	
	/**
	 * Request code 0, shared by add and edit.
	 */
	private int CODE_MOREIMG=0;
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		// Any RESULT_OK from the insert screen refetches the photo list; every other result is
		// only logged.
		if(requestCode==CODE_MOREIMG){
			if(resultCode==Activity.RESULT_OK){
				HttpInterface.getPhoto(mActivity, mHandler, 1, 42, "company",cid);
			}else{
				Log.d("cancel", "取消");
			}
		}
		
	}
}
