/*
 * Backs a grid of navigation entries: each cell shows a bean's title, and the bean whose clicked
 * flag is set is drawn in the theme color read from the app_setting_msg preferences. A tap clears
 * every flag, marks the tapped bean and redraws through notifyDataSetChanged. Then, on a new
 * thread, it picks a target screen from the bean's Tid_N string. Most targets get a Bundle with
 * the whole list under "data", the tapped bean under "currentNavigaiton" and the module title
 * under "name"; a few launch with no extras, or pass the handler to SendMessage instead. The
 * context must be an Activity, since each launch casts it to apply the zoom transition.
 */
package com.yd.ydjidongjiaoyu.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.yd.ydjidongjiaoyu.activity.AboutUsActivity;
import com.yd.ydjidongjiaoyu.activity.AdListActivity;
import com.yd.ydjidongjiaoyu.activity.AlbumActivity;
import com.yd.ydjidongjiaoyu.activity.AskActivity;
import com.yd.ydjidongjiaoyu.activity.CircleActivity;
import com.yd.ydjidongjiaoyu.activity.CollectionActivity;
import com.yd.ydjidongjiaoyu.activity.CommdiyIndexActivity;
import com.yd.ydjidongjiaoyu.activity.CommodityActivity;
import com.yd.ydjidongjiaoyu.activity.CouponListActivity;
import com.yd.ydjidongjiaoyu.activity.DescriptionActivity;
import com.yd.ydjidongjiaoyu.activity.DiyActivity;
import com.yd.ydjidongjiaoyu.activity.DiyInfoActivity;
import com.yd.ydjidongjiaoyu.activity.FAQActivity;
import com.yd.ydjidongjiaoyu.activity.ForumActivity;
import com.yd.ydjidongjiaoyu.activity.GoLogingActivity;
import com.yd.ydjidongjiaoyu.activity.IndividualCenterActivity;
import com.yd.ydjidongjiaoyu.activity.JZMapActivity;
import com.yd.ydjidongjiaoyu.activity.LindexActivity;
import com.yd.ydjidongjiaoyu.activity.LoginNewActivity;
import com.yd.ydjidongjiaoyu.activity.MyMapActivity;
import com.yd.ydjidongjiaoyu.activity.MyWebViewActivity;
import com.yd.ydjidongjiaoyu.activity.NewsActivity;
import com.yd.ydjidongjiaoyu.activity.NewsCommentActivity;
import com.yd.ydjidongjiaoyu.activity.OnePagerActivity;
import com.yd.ydjidongjiaoyu.activity.OnlineServiceActivity;
import com.yd.ydjidongjiaoyu.activity.R;
import com.yd.ydjidongjiaoyu.activity.ShengHuoActivity;
import com.yd.ydjidongjiaoyu.activity.SignUpActivity;
import com.yd.ydjidongjiaoyu.activity.SmsActivity;
import com.yd.ydjidongjiaoyu.activity.VideoModelActivity;
import com.yd.ydjidongjiaoyu.activity.XinxiIndexActivity;
import com.yd.ydjidongjiaoyu.beans.CustomerNavigationBean;
import com.yd.ydjidongjiaoyu.google.core.CaptureActivity;
import com.yd.ydjidongjiaoyu.http.SendMessage;
import com.yd.ydjidongjiaoyu.model.YidongApplication;

import java.util.ArrayList;

/**
 * 导航栏的adapter
 */
public class NavigationGridAdapter extends BaseAdapter {
    /**
     * Used to inflate cells and start screens, and cast to Activity for the transitions, so
     * callers must pass an Activity.
     */
    Context mContext;
    /**
     * Both constructors replace this with the caller's list, so the clicked flags set below are
     * written onto the caller's own bean objects.
     */
    ArrayList<CustomerNavigationBean> mDatas = new ArrayList<CustomerNavigationBean>();
    /**
     * Passed to launched screens under the "name" extra.
     */
    String titleName;//模块
    /**
     * Shared across clicks: each branch that assigns it overwrites the last target, and a branch
     * that assigns nothing leaves the previous value for the launch block.
     */
    Intent intent = null;
	/**
	 * Set only by the four-argument constructor and handed to SendMessage for Tid_N "21"; it stays
	 * null with the three-argument constructor.
	 */
	Handler mHandler;
	/**
	 * Opened in the constructor and read on every getView for the themeColor key.
	 */
	private SharedPreferences sp;

    /**
     * For grids that need no handler; a "21" entry then hands a null handler to SendMessage.
     */
    public NavigationGridAdapter(Context context, ArrayList<CustomerNavigationBean> list, String titleName) {
        this.mDatas = list;
        this.mContext = context;
        this.titleName = titleName;
		sp=context.getSharedPreferences("app_setting_msg", Context.MODE_PRIVATE);
    }
    
    public NavigationGridAdapter(Handler handler,Context context, ArrayList<CustomerNavigationBean> list, String titleName) {
        this.mDatas = list;
        this.mContext = context;
        this.titleName = titleName;
		sp=context.getSharedPreferences("app_setting_msg", Context.MODE_PRIVATE);
        this.mHandler = handler;
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        IndexAdapter.MyHolder holder = null;
        if (convertView != null && convertView.getTag(R.layout.horizontal_item) != null) {
            holder = (IndexAdapter.MyHolder) convertView.getTag(R.layout.horizontal_item);
        } else {
            holder = new IndexAdapter.MyHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.horizontal_item, null);
            holder.nameTxt = (TextView) convertView.findViewById(R.id.name);
            holder.underline = (TextView) convertView.findViewById(R.id.underline);
            holder.rightline = convertView.findViewById(R.id.rightline);
            convertView.setTag(R.layout.horizontal_item);
        }
        holder.nameTxt.setText(mDatas.get(position).getTitle());
		//获取配置的颜色
		String themeColor=sp.getString("themeColor", "");
		/*设置分割线的颜色*/
		holder.rightline.setBackgroundColor(Color.parseColor(themeColor));
        // Selected cell: title, underline and right divider all take the theme color. Unselected:
        // the title uses the daohang color resource and the title and underline backgrounds are
        // cleared, so no underline color is left over from a selected state.
        if (mDatas.get(position).isClicked()) {
        	//解析颜色
            Log.d("xxx","颜色"+themeColor);
            holder.nameTxt.setTextColor(Color.parseColor(themeColor));
            holder.underline.setBackgroundColor(Color.parseColor(themeColor));
            holder.rightline.setBackgroundColor(Color.parseColor(themeColor));
        } else {
            holder.nameTxt.setTextColor(mContext.getResources().getColor(R.color.daohang));
            holder.rightline.setBackgroundColor(Color.parseColor(themeColor));
            holder.nameTxt.setBackgroundDrawable(null);
            holder.underline.setBackgroundDrawable(null);
        }

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears every selection first, so after the loop all flags are false and the
                // check below always takes the else branch. Example: with item 0 selected, tapping
                // item 2 leaves only item 2 marked.
                for (int i = 0; i < mDatas.size(); i++) {
                    CustomerNavigationBean bean = mDatas.get(i);
                    if (bean.isClicked()) {
                        mDatas.get(i).setClicked(false);
                    }
                }
                if (mDatas.get(position).isClicked()) {
                    mDatas.get(position).setClicked(false);
                } else {
                    mDatas.get(position).setClicked(true);
                }
                // Redraws the grid so the new selection shows before the next screen starts.
                notifyDataSetChanged();
                // Routing runs on a new thread; Looper.prepare gives it the looper that
                // Toast.makeText needs in the unknown-id branch.
                new Thread() {
                    public void run() {
                        Looper.prepare();
                            //根据模型不同，绑定其他的Activity
                            final CustomerNavigationBean currentNavigaiton = mDatas.get(position);
                            // The bean is read again by position when the thread runs, from the
                            // list whose flags were just updated.
                            if (currentNavigaiton != null) {

                                // Tid_N codes are compared as strings; a code not matched here
                                // falls to the final else, which shows a toast and starts nothing.
                                if (currentNavigaiton.getTid_N().equals("1")) {
                                    intent = new Intent(mContext, NewsActivity.class);
                                } else if (currentNavigaiton.getTid_N().equals("2")) {
                                    intent = new Intent(mContext, AlbumActivity.class);
                                } else if (currentNavigaiton.getTid_N().equals("3")) {
                                    // The commodity entry builds its own bundle, launches and
                                    // returns. ENTER_MAIL, naming CommdiyIndexActivity, is added
                                    // only when the tapped cell is not the first: position 3 adds
                                    // it, position 0 does not.
                                    intent = new Intent(mContext, CommodityActivity.class);
                                    if (position != 0) {
                                        intent.putExtra("ENTER_MAIL", CommdiyIndexActivity.class.getName());
                                    }
                                    Bundle b = new Bundle();
                                    b.putSerializable("data", mDatas);
                                    b.putSerializable("currentNavigaiton", currentNavigaiton);
                                    intent.putExtras(b);
                                    intent.putExtra("name",titleName);
                                    mContext.startActivity(intent);
                                    ((Activity) mContext).overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
                                    return;
                                } else if(currentNavigaiton.getTid_N().equals("31")){
									// Code "31" opens the web view with ZXing_Result set to "31"
									// and no bundle, then returns.
									intent = new Intent(mContext, MyWebViewActivity.class);
									intent.putExtra("ZXing_Result", "31");

									mContext.startActivity(intent);
									((Activity) mContext).overridePendingTransition(R.anim.zoomin,R.anim.zoomout);
									return;
								}else if (currentNavigaiton.getTid_N().equals("4")) {
                                    intent = new Intent(mContext, SignUpActivity.class);
                                } else if (currentNavigaiton.getTid_N().equals("5")) {
                                    intent = new Intent(mContext, CouponListActivity.class);
                                } else if (currentNavigaiton.getTid_N().equals("19")) {
									// With a current bean, this falls through to the shared launch
									// block. Without one, the login screen starts with
									// LindexActivity's class name under login_success_activity,
									// and routing stops there.
									if(YidongApplication.App.getCurrentBean()!=null){
										intent = new Intent(mContext, IndividualCenterActivity.class);
									}else{
										intent = new Intent(mContext, LoginNewActivity.class);
										intent.putExtra("login_success_activity", LindexActivity.class.getName());
										mContext.startActivity(intent);
										((Activity) mContext).overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
										return;
									}
                                } else if (currentNavigaiton.getTid_N().equals("25")) {
                                	// Codes "25" and "22" start their screens with a plain local
                                	// intent and no extras, so the shared intent field is left
                                	// untouched.
                                	Intent intent19 = new Intent(mContext,CaptureActivity.class);
    								mContext.startActivity(intent19);
    								((Activity) mContext).overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
    								return;
    								} else if(currentNavigaiton.getTid_N().equals("22")){
                                    Intent intent19 = new Intent(mContext,CollectionActivity.class);
    								mContext.startActivity(intent19);
    								((Activity) mContext).overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
    								return;
    							}else if (currentNavigaiton.getTid_N().equals("6")) {
                                    intent = new Intent(mContext, MyMapActivity.class);
                                } else if (currentNavigaiton.getTid_N().equals("7")) {
                                    intent = new Intent(mContext, SmsActivity.class);

                                } else if (currentNavigaiton.getTid_N().equals("8")) {
                                    intent = new Intent(mContext, AboutUsActivity.class);

                                } else if (currentNavigaiton.getTid_N().equals("9")) {

                                } else if (currentNavigaiton.getTid_N().equals("10")) {
                                    intent = new Intent(mContext, AskActivity.class);

                                } else if (currentNavigaiton.getTid_N().equals("11")) {
                                    intent = new Intent(mContext, OnlineServiceActivity.class);

                                } else if (currentNavigaiton.getTid_N().equals("12")) {
                                    intent = new Intent(mContext, NewsCommentActivity.class);

                                } else if (currentNavigaiton.getTid_N().equals("13")) {
                                    intent = new Intent(mContext, FAQActivity.class);

                                }else if (currentNavigaiton.getTid_N().equals("14")) {

                                }else if (currentNavigaiton.getTid_N().equals("21")) {
                                	// Code "21" starts no screen; it only creates a SendMessage
                                	// with the stored handler, the number 37 and the text "分享",
                                	// then returns.
                                	new SendMessage(mHandler, 37, "分享");

                                    return;
                                }else if (currentNavigaiton.getTid_N().equals("15")) {
                                    intent = new Intent(mContext, DiyActivity.class);
                                }else if (currentNavigaiton.getTid_N().equals("17")) {
                                    intent = new Intent(mContext, OnePagerActivity.class);
                                }else if (currentNavigaiton.getTid_N().equals("18")) {
                                    intent = new Intent(mContext, AdListActivity.class);
                                }else if (currentNavigaiton.getTid_N().equals("29")) {
                                    //个人介绍
									if(YidongApplication.App.getCurrentBean()!=null){
										// Like "19", code "29" depends on
										// YidongApplication.App.getCurrentBean(): non-null opens
										// DescriptionActivity, null opens GoLogingActivity. Both
										// then go through the shared launch block.
										intent = new Intent(mContext, DescriptionActivity.class);
									}else{
										intent = new Intent(mContext, GoLogingActivity.class);
									}

                                }else if (currentNavigaiton.getTid_N().equals("102")) {
                                    intent = new Intent(mContext, JZMapActivity.class);
                                    //论坛
                                }else if (currentNavigaiton.getTid_N().equals("101")) {
                                    intent = new Intent(mContext, ForumActivity.class);
                                    
                                }else if (currentNavigaiton.getTid_N().equals("16")) {
                                    intent = new Intent(mContext, ShengHuoActivity.class);
                                }else if (currentNavigaiton.getTid_N().equals("103")) {
                                    intent = new Intent(mContext, XinxiIndexActivity.class);
                                }else if (currentNavigaiton.getTid_N().equals("23")) {//diy信息
                                	intent = new Intent(mContext, DiyInfoActivity.class);
                                }else if (currentNavigaiton.getTid_N().equals("27")) {
                                    intent = new Intent(mContext, VideoModelActivity.class);
                                 }else if (currentNavigaiton.getTid_N().equals("26")) {
                                    intent = new Intent(mContext, CircleActivity.class);
                                } else {
                                    // The message includes the unmatched Tid_N value.
                                    Toast.makeText(mContext, "id为: " + currentNavigaiton.getTid_N() + "  没有找到系统模型", Toast.LENGTH_LONG).show();
                                    return;
                                }
                            // Reached by every branch that did not return. Codes "9" and "14"
                            // assign nothing, so intent still holds whatever an earlier click
                            // left, and it is null only if no earlier click assigned it.
                            if (intent != null) {
                                // The same extras as the commodity branch: the full list and the
                                // tapped bean as Serializable values, plus the module title.
                                Bundle b = new Bundle();
                                b.putSerializable("data", mDatas);
                                b.putSerializable("currentNavigaiton", currentNavigaiton);
                                intent.putExtras(b);
                                intent.putExtra("name",titleName);
                                mContext.startActivity(intent);
                                ((Activity) mContext).overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
                            }
                        }
                        Looper.myLooper().quit();
                        Looper.loop();
                    }
                }.start();
            }
        });
        // The listener is attached on every call, so it always captures the position of the
        // current binding.
        return convertView;
    }

}
