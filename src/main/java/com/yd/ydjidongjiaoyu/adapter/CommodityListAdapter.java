/*
 * Drives an expandable category menu for CommodityActivity: groups are top-level categories and
 * children are their subcategories. Tapping either one shows the activity's progress, empties the
 * shared CommodityAdapter list and writes sortId, classid and currentPage=1 on the activity. A
 * group tap also makes that group the only highlighted one, using the isClicked flag stored on
 * each category bean. Two helper methods forward category and brand list requests to HttpInterface
 * with the caller's Handler and event id.
 */
package com.yd.ydjidongjiaoyu.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.yd.ydjidongjiaoyu.activity.CommodityActivity;
import com.yd.ydjidongjiaoyu.activity.R;
import com.yd.ydjidongjiaoyu.beans.CommdityCategoryListBean;
import com.yd.ydjidongjiaoyu.beans.CommodityCategoryBean;
import com.yd.ydjidongjiaoyu.http.HttpInterface;
import com.yd.ydjidongjiaoyu.model.YidongApplication;

import java.util.ArrayList;

public class CommodityListAdapter extends BaseExpandableListAdapter  {
	/**
	 * Each entry's gettCategoryBeans list gives the children for that group, so it must be
	 * non-null.
	 */
	public ArrayList<CommdityCategoryListBean> mainCategoryDatas = new ArrayList<CommdityCategoryListBean>();  //级联商品的分类数据
	CommodityActivity  mContext;
	CommodityAdapter commodityAdapter;
	public CommodityListAdapter(Context context,CommodityAdapter commodityAdapter) {
		// The cast means this adapter works only with a CommodityActivity context.
		mContext = (CommodityActivity) context;
		this.commodityAdapter = commodityAdapter;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return mainCategoryDatas.get(groupPosition).gettCategoryBeans().get(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return mainCategoryDatas.get(groupPosition).gettCategoryBeans().size();
	}

	@Override
	public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView,
			ViewGroup parent) {
		
		// Raw values are pixels: rows are 48 px high with 32 px left padding, while
		// setTextSize(12) is in sp.
		AbsListView.LayoutParams lp = new AbsListView.LayoutParams(
				AbsListView.LayoutParams.FILL_PARENT, 48);
		// A new TextView is built on every call; convertView is not reused.
		TextView textView = new TextView(mContext);
		textView.setLayoutParams(lp);
		// Center the text vertically
		textView.setTextSize(12);
		textView.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
		// Set the text starting position
		textView.setPadding(32, 0, 0, 0);
		CommodityCategoryBean  childBean = (CommodityCategoryBean) getChild(groupPosition, childPosition);
		textView.setText(childBean.getTitle());
		
		textView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Clears the product list and refreshes it right away, then sets sortId to the
				// group id and classid to the tapped child's id, restarting at page 1.
				mContext.showProgress();
				commodityAdapter.mDatas.clear();
				commodityAdapter.notifyDataSetChanged();
				mContext.sortId = mainCategoryDatas.get(groupPosition).getId_N();
				mContext.classid = mainCategoryDatas.get(groupPosition).gettCategoryBeans().get(childPosition).getId_N();
				mContext.currentPage=1;
            }
		});
		return 				textView;
	}

	@Override
	public Object getGroup(int groupPosition) {
		return mainCategoryDatas.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return mainCategoryDatas.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		// Inflated fresh on every call; convertView is ignored.
		View itemView = LayoutInflater.from(mContext).inflate(R.layout.vertical_item, null);
		TextView tv = (TextView) itemView.findViewById(R.id.name);
		tv.setText(mainCategoryDatas.get(groupPosition).getTitle());
		// Color.parseColor needs the app color in #RRGGBB or #AARRGGBB form, or it throws
		// IllegalArgumentException.
		if(mainCategoryDatas.get(groupPosition).isClicked()) {
			tv.setTextColor(Color.parseColor("#ffffff"));
			YidongApplication.App.getColor().substring(YidongApplication.App.getColor().length()-7, YidongApplication.App.getColor().length());
			tv.setBackgroundColor(Color.parseColor(YidongApplication.App.getColor()));
		} else {
			tv.setTextColor(Color.parseColor("#4a4a4a"));
			tv.setBackgroundColor(Color.parseColor("#d6d9dd"));
		}
		itemView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The loop clears every flag, so the check below finds the tapped group unselected
				// and sets it; one group stays highlighted, and tapping it again keeps it
				// highlighted.
				for (int i=0;i<mainCategoryDatas.size();i++) {
					if(mainCategoryDatas.get(i).isClicked())
						mainCategoryDatas.get(i).setClicked(false);
				}
				if(mainCategoryDatas.get(groupPosition).isClicked()){
					mainCategoryDatas.get(groupPosition).setClicked(false);
					
				}else{
					mainCategoryDatas.get(groupPosition).setClicked(true);
				}
				// Redraws the groups so the new highlight shows before the product list is
				// cleared.
				notifyDataSetChanged();
				mContext.showProgress();
				commodityAdapter.mDatas.clear();
				commodityAdapter.notifyDataSetChanged();
				mContext.sortId = mainCategoryDatas.get(groupPosition).getId_N();
				// An empty classid filters by the group alone, with no subcategory.
				mContext.classid = "";
				mContext.currentPage=1;
            }
		});
		return itemView;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}
	/**
	 * 查询商品分类列表
	 */
	public void getCommodityCategoryList(Handler mHandler,String eventid) {
		// Passes the caller's Handler and event id through with the fixed arguments 1 and 1.
		HttpInterface.getShopCategoryList(mContext, mHandler, 1, 1,eventid);
	}
	/**
	 * 查询商城首页品牌列表
	 */
	public void getShopBrandList(Handler mHandler,String eventid){
		HttpInterface.getShopBrand(mContext, mHandler, 1, 58,eventid);
	}
	
	public void getCommodity() {
		
	}
}
