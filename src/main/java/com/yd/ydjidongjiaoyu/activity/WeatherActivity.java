/*
 * Fetches, parses and displays weather in a popup, shared through one lazily created instance.
 * getHttpWeather starts the request, and a caller passes the reply text to getWeatherContent,
 * which stores current conditions and up to five forecast days in fields and tells a registered
 * listener the day's range and icon. showWeatherPopuWindow then inflates the popup once and
 * refills it from those fields each time it opens. The context is static and replaced by every
 * getInstensts call, and it must be an Activity because it is cast for the window.
 */
package com.yd.ydjidongjiaoyu.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.yd.ydjidongjiaoyu.R;
import com.yd.ydjidongjiaoyu.http.HttpInterface;
import com.yd.ydjidongjiaoyu.model.YidongApplication;
import com.yd.ydjidongjiaoyu.tools.MyUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WeatherActivity {
	private String tmp = "";
	private String code = "";
	private String txt = "";
	private String max = "";
	private String min = "";

	private String codeD = "";
	private String code2 = "";
	private String mDate = "";
	private String code3 = "";
	private String mDate1 = "";
	private String code4 = "";

	static WeatherActivity weatherActivity;
	static Context mContext;
	private View weatherView;
	private PopupWindow weatherPopWindow;

	/**
	 * Returns the single instance, creating it on first use, and always replaces the stored
	 * context with the one given.
	 */
	public static WeatherActivity getInstensts(Context context) {
		if (weatherActivity == null) {
			weatherActivity = new WeatherActivity();
		}
		mContext = context;
		return weatherActivity;
	}

	public void showWeatherPopuWindow() {
		// The view and popup are built once and reused, so later calls only refresh the contents.
		if (weatherPopWindow == null) {
			weatherView = LayoutInflater.from(mContext).inflate(
					R.layout.popuwindow_weather, null);
			weatherPopWindow = new PopupWindow(weatherView,
					LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		}

		initViewUI(weatherView);

		// A transparent background together with outside-touchable and focusable lets a tap
		// outside the popup dismiss it.
		ColorDrawable cd = new ColorDrawable(0x00000000);
		weatherPopWindow.setBackgroundDrawable(cd);
		weatherPopWindow.setOutsideTouchable(true);
		weatherPopWindow.setFocusable(true);

		weatherPopWindow.showAtLocation(((Activity) mContext).getWindow()
				.getDecorView(), Gravity.TOP, 5, 15);
		weatherPopWindow.update();
		MyUtil.setVisibleGrid(weatherView);
		weatherPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				// On dismiss the host window's alpha is reset to fully opaque.
				WindowManager.LayoutParams lp = ((Activity) mContext)
						.getWindow().getAttributes();
				lp.alpha = 1f;
				((Activity) mContext).getWindow().setAttributes(lp);
			}

		});
	}

	/**
	 * Expects an object with "weather", holding "now" (tmp and cond code/txt) and a
	 * "daily_forecast" array; a JSONException is swallowed, so fields set before it keep new
	 * values and later ones keep old ones.
	 */
	public void getWeatherContent(String content) {

		JSONObject jsonData;
		try {
			jsonData = new JSONObject(content);
			JSONObject jsonObjectWeather = jsonData.getJSONObject("weather");
			JSONObject jsonObjectNow = jsonObjectWeather.getJSONObject("now");
			JSONObject jsonObject = jsonObjectNow.getJSONObject("cond");
			tmp = jsonObjectNow.getString("tmp");
			code = jsonObject.getString("code");
			txt = jsonObject.getString("txt");
			Log.e(code, code);
			JSONArray jsonObjectDaily = jsonObjectWeather
					.getJSONArray("daily_forecast");
			// Only indices 0 to 4 are read; a shorter array leaves the remaining fields from an
			// earlier reply.
			for (int i = 0; i < jsonObjectDaily.length(); i++) {
				if (i == 0) {
					JSONObject jsonObject2 = jsonObjectDaily.getJSONObject(0)
							.getJSONObject("tmp");
					max = jsonObject2.getString("max");
					min = jsonObject2.getString("min");
					int id = mContext.getResources().getIdentifier(
							"icon_" + code, "drawable",
							mContext.getPackageName());
					// The listener gets "min~max℃", for example min "12" and max "20" give
					// "12~20℃", and the drawable id for "icon_" plus the current code, which
					// getIdentifier returns as 0 when no such drawable exists.
					if (weatherChangeListener != null) {
						weatherChangeListener.weatherChange(min + "~" + max
								+ "℃", id);
					}

				}
				if (i == 1) {
					JSONObject jsonObject2 = jsonObjectDaily.getJSONObject(1)
							.getJSONObject("cond");
					codeD = jsonObject2.getString("code_d");
				}
				if (i == 2) {
					JSONObject jsonObject2 = jsonObjectDaily.getJSONObject(2)
							.getJSONObject("cond");
					code2 = jsonObject2.getString("code_d");
				}
				// Days 3 and 4 also keep their dates, which the popup turns into weekday labels.
				if (i == 3) {
					JSONObject jsonObject0 = jsonObjectDaily.getJSONObject(3);
					mDate = jsonObject0.getString("date");
					JSONObject jsonObject2 = jsonObject0.getJSONObject("cond");
					code3 = jsonObject2.getString("code_d");
				}
				if (i == 4) {
					JSONObject jsonObject0 = jsonObjectDaily.getJSONObject(4);
					mDate1 = jsonObject0.getString("date");
					JSONObject jsonObject2 = jsonObject0.getJSONObject("cond");
					code4 = jsonObject2.getString("code_d");
				}
			}

		} catch (JSONException e) {
		}

	}

	/**
	 * The first and second icons both show the current condition code; the next three show code_d
	 * of forecast days 1 to 3, then day 4 is shown last.
	 */
	private void initViewUI(View weatherView) {
		TextView address = (TextView) weatherView.findViewById(R.id.address);
		TextView temperature = (TextView) weatherView
				.findViewById(R.id.temperature);
		TextView temp = (TextView) weatherView.findViewById(R.id.temp);
		TextView mTxt = (TextView) weatherView.findViewById(R.id.txt);

		ImageView txtImg = (ImageView) weatherView.findViewById(R.id.txt_img);
		ImageView weather1 = (ImageView) weatherView
				.findViewById(R.id.weather_1);
		ImageView weather2 = (ImageView) weatherView
				.findViewById(R.id.weather_2);
		ImageView weather3 = (ImageView) weatherView
				.findViewById(R.id.weather_3);
		ImageView weather4 = (ImageView) weatherView
				.findViewById(R.id.weather_4);
		TextView mDateTv = (TextView) weatherView.findViewById(R.id.date);

		ImageView weather5 = (ImageView) weatherView
				.findViewById(R.id.weather_5);
		TextView mDateTv1 = (TextView) weatherView.findViewById(R.id.date1);

		address.setText(YidongApplication.App.getDiquText());
		temperature.setText(tmp + "℃");
		temp.setText(min + "-" + max + "℃");
		mTxt.setText(txt);

		int id = mContext.getResources().getIdentifier("icon_" + code,
				"drawable", mContext.getPackageName());
		txtImg.setImageResource(id);
		weather1.setImageResource(id);

		int id1 = mContext.getResources().getIdentifier("icon_" + codeD,
				"drawable", mContext.getPackageName());
		weather2.setImageResource(id1);

		int id2 = mContext.getResources().getIdentifier("icon_" + code2,
				"drawable", mContext.getPackageName());
		weather3.setImageResource(id2);

		int id3 = mContext.getResources().getIdentifier("icon_" + code3,
				"drawable", mContext.getPackageName());
		weather4.setImageResource(id3);
		// A date label is set only once a date has been parsed, since the fields start as "".
		if (mDate.length() > 0)
			mDateTv.setText(MyUtil.getWeek(mDate));

		int id4 = mContext.getResources().getIdentifier("icon_" + code4,
				"drawable", mContext.getPackageName());
		weather5.setImageResource(id4);
		if (mDate1.length() > 0)
			mDateTv1.setText(MyUtil.getWeek(mDate1));

		ImageView top = (ImageView) weatherView.findViewById(R.id.top);
		top.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				weatherPopWindow.dismiss();
			}
		});
	}

	WeatherChangeListener weatherChangeListener;

	public void setOnWeatherChangListener(WeatherChangeListener listener) {
		weatherChangeListener = listener;
	}

	public interface WeatherChangeListener {
		public void weatherChange(String temp, int resourceId);
	}

	/**
	 * For national style "CHINA" the region is cut at its first hyphen, so "A-B-C" sends "A";
	 * otherwise the style's weather city is sent. It uses the static context, so getInstensts must
	 * have been called first.
	 */
	public static void getHttpWeather(Handler mHandler) {
		if (YidongApplication.App.getStyleBean().getNational().equals("CHINA")) {
			String[] strs = YidongApplication.App.getRegion().split("[-]");
			HttpInterface.getWeather(mContext, mHandler, 1, 81, strs[0]);
		} else {
			HttpInterface.getWeather(mContext, mHandler, 1, 81, YidongApplication.App.getStyleBean().getWeathercity());
		}
	}
}
