/*
 * Wires up the shared five-tab bottom navigation bar inside whichever Activity constructs it. The
 * constructor looks up the menu containers, icons and labels, then styles them from the
 * application-wide YidongApplication.App.which index and the App flags, and only then attaches
 * click handlers. Each handler writes its own index into which, clears the other tabs' backgrounds
 * and starts a destination activity, usually finishing the host. The next screen then builds a new
 * BottomActivity that reads the updated which and highlights the new tab. The host must already
 * have a content view containing these ids: findViewById returns null otherwise, and the first
 * setter call then throws.
 */
package com.yd.ydjidongjiaoyu.model;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yd.ydjidongjiaoyu.activity.BusinessCenterActivity;
import com.yd.ydjidongjiaoyu.activity.BusinessLoginActivity;
import com.yd.ydjidongjiaoyu.activity.CircleActivity;
import com.yd.ydjidongjiaoyu.activity.ClassifyIndexActivity;
import com.yd.ydjidongjiaoyu.activity.CommdiyIndexActivity;
import com.yd.ydjidongjiaoyu.activity.LoadingActivity;
import com.yd.ydjidongjiaoyu.activity.LocalBusinessActivity;
import com.yd.ydjidongjiaoyu.activity.PersonalCenterActivity;
import com.yd.ydjidongjiaoyu.activity.R;
import com.yd.ydjidongjiaoyu.activity.YellowCenterActivity;

public class BottomActivity {
	/**
	 * Host activity whose views are looked up and which starts or finishes each destination
	 * screen; it is also the source of color resources.
	 */
	Activity mActivity;
	/**
	 * menu0 to menu4 each get a click handler in initBottom that stores that tab's index in
	 * YidongApplication.App.which.
	 */
	private LinearLayout bottomLay,menu0,menu1,menu2,menu3,menu4,menu5;
	private ImageView icon0,icon1,icon2,icon3,icon4,icon5;//定义图片
	private TextView tv0,tv1,tv2,tv3,tv4,tv5;//文字
	/**
	 * @param activity
	 */
	public BottomActivity(Activity activity) {
		// Assigned before initBottom because every lookup and listener in it goes through
		// mActivity.
		this.mActivity = activity;
		initBottom();
	}
	/*
	 * 初始化
	 */
	private void initBottom() {
		bottomLay = (LinearLayout)mActivity.findViewById(R.id.bottom);
		menu0 = (LinearLayout) mActivity.findViewById(R.id.menu0);
		menu1 = (LinearLayout) mActivity.findViewById(R.id.menu1);
		menu2 = (LinearLayout) mActivity.findViewById(R.id.menu2);
		menu3 = (LinearLayout) mActivity.findViewById(R.id.menu3);
		menu4 = (LinearLayout) mActivity.findViewById(R.id.menu4);
		icon0 = (ImageView) mActivity.findViewById(R.id.icon0);
		icon1 = (ImageView) mActivity.findViewById(R.id.icon1);
		icon2 = (ImageView) mActivity.findViewById(R.id.icon2);
		icon3 = (ImageView) mActivity.findViewById(R.id.icon3);
		icon4 = (ImageView) mActivity.findViewById(R.id.icon4);
		tv0 = (TextView) mActivity.findViewById(R.id.text0);
		tv1 = (TextView) mActivity.findViewById(R.id.text1);
		tv2 = (TextView) mActivity.findViewById(R.id.text2);
		tv3 = (TextView) mActivity.findViewById(R.id.text3);
		tv4 = (TextView) mActivity.findViewById(R.id.text4);
		// Styling runs before any listener is attached, so the highlighted tab reflects the which
		// value set by the screen that launched this one.
		initBottomButtonData();
		menu0.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// which is shared application state and outlives this activity; the next bar
				// instance reads it to highlight tab 0.
				YidongApplication.App.which = 0;
				menu1.setBackgroundColor(Color.TRANSPARENT);
				menu2.setBackgroundColor(Color.TRANSPARENT);
				menu4.setBackgroundColor(Color.TRANSPARENT);
				menu3.setBackgroundColor(Color.TRANSPARENT);
				Intent intent = new Intent();
				if (intent != null) {
					// Tab 0 hands navigation to LoadingActivity.getIndex instead of starting an
					// activity itself, then closes the host.
					LoadingActivity.getIndex(mActivity);
					mActivity.finish();
				}
			}
		});	
		menu1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				YidongApplication.App.which = 1;
				menu0.setBackgroundColor(Color.TRANSPARENT);
				menu2.setBackgroundColor(Color.TRANSPARENT);
				menu3.setBackgroundColor(Color.TRANSPARENT);
				menu4.setBackgroundColor(Color.TRANSPARENT);
				Intent intent = new Intent();
				if (intent != null) {
					// The same region-or-appid test is repeated in the tab 2 handler and in
					// initBottomButtonData, so the labels set there match the screens opened here.
					// When true, tab 1 opens the commodity index; otherwise it opens the local
					// business list.
					if(YidongApplication.App.getRegion().equals("阜阳市-")||YidongApplication.App.getAppid().equals("113896477")){
						 intent=new Intent(mActivity,CommdiyIndexActivity.class);
						 Bundle bundle = new Bundle();
					        // Passes the App commodity data under "data" with the title "商城" and
					        // an empty "brandid"; this branch does not finish the host, so
					        // pressing back returns to it.
					        bundle.putSerializable("data",YidongApplication.App.getCommodity());
					        intent.putExtras(bundle);
							intent.putExtra("name", "商城");
							intent.putExtra("brandid", "");
							mActivity.startActivity(intent);
					}else{
						intent.setClass(mActivity, LocalBusinessActivity.class);
						Bundle bundle = new Bundle();
						// The bundle is empty, so only the target class matters; unlike the branch
						// above, the host is finished here.
						intent.putExtras(bundle);
						mActivity.startActivity(intent);
						 mActivity.finish();
					}
				}
			}
		});	
		menu2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				YidongApplication.App.which = 2;
				menu0.setBackgroundColor(Color.TRANSPARENT);
				menu1.setBackgroundColor(Color.TRANSPARENT);
				menu3.setBackgroundColor(Color.TRANSPARENT);
				menu4.setBackgroundColor(Color.TRANSPARENT);
				// When the region/appid test passes, tab 2 is a business entry point: it opens the
				// business center if a business bean is present, otherwise the business login.
				// Neither branch finishes the host.
				if(YidongApplication.App.getRegion().equals("阜阳市-")||YidongApplication.App.getAppid().equals("113896477")){
					if (YidongApplication.App.getBsBean() != null) {
						Intent bsIntent = new Intent(mActivity,BusinessCenterActivity.class);
						mActivity.startActivity(bsIntent);
						// Zoom animations replace the default transition for both business
						// screens.
						mActivity.overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
					} else {
						Intent bsIntent = new Intent(mActivity,BusinessLoginActivity.class);
						mActivity.startActivity(bsIntent);
						mActivity.overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
					}
				}else{
				// Outside that region/appid case, tab 2 opens the circle screen with the title
				// "圈子" and a "sate" extra of "0", then closes the host.
				Intent intent = new Intent(mActivity, CircleActivity.class);
				if (intent != null) {
					intent.putExtra("name", "圈子");
					intent.putExtra("sate", "0");
					mActivity.startActivity(intent);
					mActivity.finish();
				}}
			}
		});
			menu3.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					YidongApplication.App.which = 3;
					menu0.setBackgroundColor(Color.TRANSPARENT);
					menu1.setBackgroundColor(Color.TRANSPARENT);
					menu2.setBackgroundColor(Color.TRANSPARENT);
					menu4.setBackgroundColor(Color.TRANSPARENT);
					// Tab 3 always opens the classification index and passes the App news data
					// under "data" with the title "分类".
					Intent intent = new Intent(mActivity, ClassifyIndexActivity.class);
					if (intent != null) {
						Bundle bundle = new Bundle();
				        bundle.putSerializable("data",YidongApplication.App.getNews());
				        intent.putExtras(bundle);
						intent.putExtra("name", "分类");
						mActivity.startActivity(intent);

						 mActivity.finish(); 
					}
				}
			});
		menu4.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				YidongApplication.App.which = 4;
				menu0.setBackgroundColor(Color.TRANSPARENT);
				menu1.setBackgroundColor(Color.TRANSPARENT);
				menu2.setBackgroundColor(Color.TRANSPARENT);
				menu3.setBackgroundColor(Color.TRANSPARENT);
				// Picks the profile screen from whichever login bean is set, checked in this
				// order: current, then business, then yellow. For example, when both the current
				// and business beans are set, PersonalCenterActivity wins. When all three are null
				// it still falls back to PersonalCenterActivity. Every branch passes getInvas
				// under "data", titles it "我的", zooms and finishes.
				if (YidongApplication.App.getCurrentBean() != null) {
					 Intent intent = new Intent(mActivity,PersonalCenterActivity.class);
           		    Bundle bundle = new Bundle();
	                    bundle.putSerializable("data",YidongApplication.App.getInvas());
	                    intent.putExtras(bundle);
					intent.putExtra("name", "我的");
					mActivity.startActivity(intent);
					mActivity.overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
				
					 mActivity.finish(); 
				} else if (YidongApplication.App.getBsBean() != null) {
					Intent intent = new Intent(mActivity,BusinessCenterActivity.class);
           		    Bundle bundle = new Bundle();
	                    bundle.putSerializable("data",YidongApplication.App.getInvas());
	                    intent.putExtras(bundle);
					intent.putExtra("name", "我的");
					mActivity.startActivity(intent);
					mActivity.overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
				
					 mActivity.finish(); 
				}
				else if (YidongApplication.App.getYellowBean() != null) {
					Intent intent = new Intent(mActivity,YellowCenterActivity.class);
           		    Bundle bundle = new Bundle();
	                    bundle.putSerializable("data",YidongApplication.App.getInvas());
	                    intent.putExtras(bundle);
					intent.putExtra("name", "我的");
					mActivity.startActivity(intent);
					mActivity.overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
				
					 mActivity.finish(); 
				}
				else{
					Intent intent = new Intent(mActivity,PersonalCenterActivity.class);
           		    Bundle bundle = new Bundle();
	                    bundle.putSerializable("data",YidongApplication.App.getInvas());
	                    intent.putExtras(bundle);
					intent.putExtra("name", "我的");
					mActivity.startActivity(intent);
					mActivity.overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
				
					 mActivity.finish(); 
				}
			}
		});
	}
	
	/**
	 * Public so the bar can be re-styled after construction. It does not reattach listeners, and
	 * it reads only App state.
	 */
	public void initBottomButtonData() {
		// For which values 0 to 4, exactly one icon gets its "on" drawable and one label the
		// button_on color, and the rest are set to off. For example, which = 3 lights icon3 and
		// tv3. Any other value matches no case and leaves the layout's own images and colors.
		switch (YidongApplication.App.which) {
		case 0:
			icon1.setImageResource(R.drawable.local__off);
			icon0.setImageResource(R.drawable.icon_commonlyused_on);
			icon2.setImageResource(R.drawable.icon_found_off);
			icon4.setImageResource(R.drawable.icon_my_off);
			icon3.setImageResource(R.drawable.icon_categories_off);
			tv3.setTextColor(mActivity.getResources().getColor(R.color.button_off));
			tv0.setTextColor(mActivity.getResources().getColor(R.color.button_on));
			tv1.setTextColor(mActivity.getResources().getColor(R.color.button_off));
			tv2.setTextColor(mActivity.getResources().getColor(R.color.button_off));
			tv4.setTextColor(mActivity.getResources().getColor(R.color.button_off));
			break;
		case 1:
			icon1.setImageResource(R.drawable.local_on);
			icon0.setImageResource(R.drawable.icon_commonlyused_off);
			icon2.setImageResource(R.drawable.icon_found_off);
			icon4.setImageResource(R.drawable.icon_my_off);
			icon3.setImageResource(R.drawable.icon_categories_off);
			tv0.setTextColor(mActivity.getResources().getColor(R.color.button_off));
			tv1.setTextColor(mActivity.getResources().getColor(R.color.button_on));
			tv2.setTextColor(mActivity.getResources().getColor(R.color.button_off));
			tv4.setTextColor(mActivity.getResources().getColor(R.color.button_off));
			tv3.setTextColor(mActivity.getResources().getColor(R.color.button_off));
			break;
		case 2:
			icon0.setImageResource(R.drawable.icon_commonlyused_off);
			icon1.setImageResource(R.drawable.local__off);
			icon2.setImageResource(R.drawable.icon_found_on);
			icon3.setImageResource(R.drawable.icon_categories_off);
			icon4.setImageResource(R.drawable.icon_my_off);
			tv0.setTextColor(mActivity.getResources().getColor(R.color.button_off));
			tv1.setTextColor(mActivity.getResources().getColor(R.color.button_off));
			tv2.setTextColor(mActivity.getResources().getColor(R.color.button_on));
			tv4.setTextColor(mActivity.getResources().getColor(R.color.button_off));
			tv3.setTextColor(mActivity.getResources().getColor(R.color.button_off));
			break;
		case 3:
			icon0.setImageResource(R.drawable.icon_commonlyused_off);
			icon1.setImageResource(R.drawable.local__off);
			icon2.setImageResource(R.drawable.icon_found_off);
			icon3.setImageResource(R.drawable.icon_categories_off);
			// The final image set on icon3 is the "on" drawable, which marks the categories tab as
			// selected.
			icon3.setImageResource(R.drawable.icon_categories_on);
			icon4.setImageResource(R.drawable.icon_my_off);
			tv0.setTextColor(mActivity.getResources().getColor(R.color.button_off));
			tv1.setTextColor(mActivity.getResources().getColor(R.color.button_off));
			tv2.setTextColor(mActivity.getResources().getColor(R.color.button_off));
			tv4.setTextColor(mActivity.getResources().getColor(R.color.button_off));
			tv3.setTextColor(mActivity.getResources().getColor(R.color.button_on));
			break;
		case 4:
			icon0.setImageResource(R.drawable.icon_commonlyused_off);
			icon1.setImageResource(R.drawable.local__off);
			icon2.setImageResource(R.drawable.icon_found_off);
			icon4.setImageResource(R.drawable.icon_my_on);
			icon3.setImageResource(R.drawable.icon_categories_off);
			tv0.setTextColor(mActivity.getResources().getColor(R.color.button_off));
			tv1.setTextColor(mActivity.getResources().getColor(R.color.button_off));
			tv2.setTextColor(mActivity.getResources().getColor(R.color.button_off));
			tv4.setTextColor(mActivity.getResources().getColor(R.color.button_on));
			tv3.setTextColor(mActivity.getResources().getColor(R.color.button_off));
			break;
		default:
			break;
		}
		// Label overrides apply only when the matching App flag is true; otherwise the text from
		// the layout stays. isOne controls the labels of both tab 0 and tab 1.
		if (YidongApplication.App.isOne()) {
			tv0.setText("学习助手");
			// Tab 1 reads "商城" under the same region/appid test that makes its handler open the
			// commodity index, and "找学校" otherwise.
			if(YidongApplication.App.getRegion().equals("阜阳市-")||YidongApplication.App.getAppid().equals("113896477")){
				tv1.setText("商城");
			}else{
			tv1.setText("找学校");
			}
			
		}
		if (YidongApplication.App.isTwo()) {
			// Tab 2 reads "机构" when its handler leads to the business screens, and "发现" when it
			// leads to the circle screen.
			if(YidongApplication.App.getRegion().equals("阜阳市-")||YidongApplication.App.getAppid().equals("113896477")){
				tv2.setText("机构");
			}else{
			tv2.setText("发现");
			}
		}
		// isThree and isFour each control one label, on tab 3 and tab 4.
		if (YidongApplication.App.isThree()) {
			tv3.setText("分类");
		}
		if (YidongApplication.App.isFour()) {
			tv4.setText("我的");
		}
		// Called on every styling pass, after the labels have been set.
		YidongApplication.App.getIndexFiveBean();
	}
}
