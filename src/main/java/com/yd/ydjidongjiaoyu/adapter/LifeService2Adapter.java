/*
 * Drives a category picker: this adapter lists service categories and, when one is tapped, makes
 * it the only selected category. It then refills the LifeServiceAdapter given to the constructor
 * with that category's services. Category data lives in the static mDatas1 list, so every instance
 * shares the same categories and selection flags. Selection is stored in each category bean's
 * clicked flag, and getView reads that flag to colour the row. The static isAdd flag is copied
 * into LifeServiceAdapter.isAdds on every row bind and every tap.
 */
package com.yd.ydjidongjiaoyu.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yd.ydjidongjiaoyu.activity.R;
import com.yd.ydjidongjiaoyu.beans.ServiceSortBean;
import com.yd.ydjidongjiaoyu.view.LindexViewLifeView;

import java.util.ArrayList;

/**
 * Category list; selecting a category loads its services into the LifeServiceAdapter.
 */
public class LifeService2Adapter extends BaseAdapter 
{

	private LindexViewLifeView mLView;

	private Context mContext;
	/**
	 * Starts at 0 and changes only through setPositionClicked.
	 */
	private int positionClicked = 0;
	private String addNumber;
	/**
	 * Static and public: callers fill it, and every instance shares it.
	 */
	public static ArrayList<ServiceSortBean> mDatas1 = new ArrayList<ServiceSortBean>();
	protected static final int REQUEST_CODE = 0;
	/**
	 * The service list whose data this adapter replaces. It must be non-null before any selection
	 * or getView call.
	 */
	private LifeServiceAdapter lifeServiceAdapter;
	Handler mHandler;
	/**
	 * Copied into LifeServiceAdapter.isAdds on each bind and each tap.
	 */
	public static boolean isAdd=false;
	
	public LifeService2Adapter(Context context,Handler handler,LifeServiceAdapter serviceAdapter) 
	{
		mContext = context;
		mHandler = handler;
		lifeServiceAdapter=serviceAdapter;
	}

	public void setmLView(LindexViewLifeView mlview) 
	{
		mLView = mlview;
	}

	public String getAddNumber() 
	{
		return addNumber;
	}

	public void setAddNumber(String addNumber) 
	{
		this.addNumber = addNumber;
	}

	public int getPositionClicked()
	{
		return positionClicked;
	}

	/**
	 * Replaces the service list with the services of category positionClicked and refreshes it.
	 * The index must be valid in mDatas1, or get throws. No category's clicked flag changes here,
	 * so the row highlighting stays as it was.
	 */
	public void setPositionClicked(int positionClicked) 
	{
		this.positionClicked = positionClicked;
		lifeServiceAdapter.getmDatas().clear();
		lifeServiceAdapter.getmDatas().addAll(mDatas1.get(positionClicked).getService());
		lifeServiceAdapter.notifyDataSetChanged();
	}

	public void setClicked(int clicked) 
	{
		
	}

	@Override
	public int getCount()
	{
		return mDatas1.size();
	}

	@Override
	public Object getItem(int position)
	{
		return mDatas1.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent)
	{
		// A fresh row is inflated on every call and convertView is ignored, so no row state
		// carries over between positions.
		convertView = LayoutInflater.from(mContext).inflate(R.layout.life_item,null);
		final TextView nameTxt2 = (TextView) convertView.findViewById(R.id.name_tv);
		final View nameView1=convertView.findViewById(R.id.view1);
		nameTxt2.setText(mDatas1.get(position).getSortname());
		final ServiceSortBean bean = mDatas1.get(position);
		
		// A selected row gets a white background with orange text and an orange marker. Other rows
		// use a light grey background and dark text, and their marker matches the background
		// colour.
		if(mDatas1.get(position).isClicked())
		{
			nameTxt2.setBackgroundColor(Color.parseColor("#ffffff"));
			nameTxt2.setTextColor(Color.parseColor("#fda12a"));
			nameView1.setBackgroundColor(Color.parseColor("#fda12a"));
		}
		else
		{
			nameTxt2.setBackgroundColor(Color.parseColor("#fafafa"));
			nameTxt2.setTextColor(Color.parseColor("#333333"));
			nameView1.setBackgroundColor(Color.parseColor("#fafafa"));
		}
		
		LifeServiceAdapter.isAdds=isAdd;
		// Refreshes the service list on each row bind so that it sees the isAdds value just
		// copied.
		lifeServiceAdapter.notifyDataSetChanged();
		
		convertView.setOnClickListener(new View.OnClickListener() 
		{
			private Intent intent;

			@Override
			public void onClick(View v) 
			{
				// Clears every category's flag first, so at most one category is selected after
				// the tap.
				for(int i=0;i<mDatas1.size();i++)
				{
					if(mDatas1.get(i).isClicked())
					{
						mDatas1.get(i).setClicked(false);
					}
				}
				
				// The loop above has just cleared every flag, so this check always finds false and
				// selects the tapped row. Tapping the already-selected category therefore keeps it
				// selected.
				if (mDatas1.get(position).isClicked())
				{
					mDatas1.get(position).setClicked(false);
				}
				else
				{
					mDatas1.get(position).setClicked(true);
				}
				
				// Empties the service list, refills it from the tapped category and redraws it;
				// the notifyDataSetChanged below then redraws this list so the highlight moves.
				lifeServiceAdapter.getmDatas().clear();
				LifeServiceAdapter.isAdds=isAdd;
				lifeServiceAdapter.getmDatas().addAll(bean.getService());
				lifeServiceAdapter.notifyDataSetChanged();
				
				Log.w("ClickItem", "点击了+数量"+lifeServiceAdapter.getmDatas());
				notifyDataSetChanged();
			}
		});
		
		return convertView;
	}

	/**
	 * Slides the view down into place from one of its own heights above, over 500 ms. Visibility
	 * is set to VISIBLE right after the animation starts.
	 */
	void setVisibleGrid(View viewp) 
	{
		TranslateAnimation mShowAction = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, -1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
		mShowAction.setDuration(500);
		viewp.startAnimation(mShowAction);
		viewp.setVisibility(View.VISIBLE);
	}

	/**
	 * Slides the view up by its own height over 500 ms. Visibility is set to GONE right after the
	 * animation starts.
	 */
	void setGoneGrid(View viewp) 
	{
		TranslateAnimation mHiddenAction = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -1.0f);
		mHiddenAction.setDuration(500);
		viewp.startAnimation(mHiddenAction);
		viewp.setVisibility(View.GONE);
	}

	class ViewHolder
	{
		RelativeLayout mainItemBackGd,mainItemBackGd1;
		ImageView iconImg;
		TextView nameTxt;
	}

}
