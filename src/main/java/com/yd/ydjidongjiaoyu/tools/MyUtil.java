/*
 * Groups stateless helpers for a network check, input checks, distance, rounding, view sizing and
 * slide animations, date text, a date picker, a screenshot, and QR code bitmaps. The date helpers
 * share parseDate, which tries a fixed list of formats. The cart key is the only persisted state;
 * it lives in the "cart_msg" preferences and is created on first use. Most methods work on views
 * or dialogs and so are meant for the main thread.
 */
package com.yd.ydjidongjiaoyu.tools;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Scroller;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.yd.ydjidongjiaoyu.model.YidongApplication;

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.UUID;
import java.util.regex.Pattern;

public class MyUtil {

	/** 特殊符号: 标记和符号 (不含中英文的普通标点) */
	private static final String SPECIAL = "[`~@#$%^&*+=|{}\\[\\]<>/\\\\'\"￥【】]";

	/**
	 * 网络是否可用
	 */
	public static boolean checkNet(Context context) {
		// The service can be missing, which is why null is checked below.
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (cm == null) {
			return false;
		}
		NetworkInfo info = cm.getActiveNetworkInfo();
		// getActiveNetworkInfo is null when there is no default network.
		return info != null && info.isConnected();
	}

	/**
	 * 购物车的 key: 本机第一次生成后保存, 之后都用同一个
	 */
	public static String generateCarKey() {
		SharedPreferences sp = YidongApplication.App.getSharedPreferences(
				"cart_msg", Context.MODE_PRIVATE);
		// An empty stored string means no key has been made yet.
		String key = sp.getString("cartkey", "");
		if (key.length() == 0) {
			// A UUID is 36 characters with 4 hyphens, so the key is 32 hex characters.
			key = UUID.randomUUID().toString().replace("-", "");
			// commit writes synchronously, so the key is on disk before it is returned.
			sp.edit().putString("cartkey", key).commit();
		}
		return key;
	}

	/**
	 * 系统分享
	 */
	public static void share(String title, String text, Context context) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_SUBJECT, title);
		intent.putExtra(Intent.EXTRA_TEXT, text);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(Intent.createChooser(intent, title));
	}

	/** 手机号 */
	public static boolean isMobileNO(String mobiles) {
		// Accepts exactly 11 digits, starting with 1 and then a digit from 3 to 9.
		return Pattern.matches("^1[3-9]\\d{9}$", mobiles);
	}

	/** 邮箱 */
	public static boolean isEmail(String email) {
		// Requires at least one dot after the part following the @.
		return Pattern.matches("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$", email);
	}

	/** 邮编 */
	public static boolean isPostno(String postno) {
		// Exactly six digits, with a first digit that is not zero.
		return Pattern.matches("^[1-9]\\d{5}$", postno);
	}

	/** 是否含有特殊符号 */
	public static boolean isConSpeCharacters(String str) {
		return Pattern.compile(SPECIAL).matcher(str).find();
	}

	/** 去掉特殊符号 */
	public static String format(String str) {
		// Removes every character in SPECIAL, then trims surrounding whitespace.
		return Pattern.compile(SPECIAL).matcher(str).replaceAll("").trim();
	}

	/**
	 * 两点距离，单位米
	 */
	public static double gps2m(double lat_a, double lng_a, double lat_b, double lng_b) {
		double radLat1 = Math.toRadians(lat_a);
		double radLat2 = Math.toRadians(lat_b);
		double a = radLat1 - radLat2;
		double b = Math.toRadians(lng_a) - Math.toRadians(lng_b);
		// Haversine central angle in radians. Example: two points one degree of latitude apart on
		// the same meridian give a = 0.017453, so s = 0.017453.
		double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2)
				+ Math.cos(radLat1) * Math.cos(radLat2) * Math.pow(Math.sin(b / 2), 2)));
		// Multiplies by the WGS-84 equatorial radius in metres, so the one-degree example gives
		// about 111319 m.
		return s * 6378137;
	}

	/** 两点距离(米) */
	public static double getDistance(double lat, double lng, double curLat, double curLng) {
		return gps2m(lat, lng, curLat, curLng);
	}

	/** 保留 n 位小数 */
	public static double formatToNumberDouble(double d, int n) {
		// valueOf goes through the decimal string form, so 2.345 with n = 2 rounds half up to
		// 2.35.
		return BigDecimal.valueOf(d).setScale(n, BigDecimal.ROUND_HALF_UP).doubleValue();
	}

	/**
	 * ScrollView 里的 ListView 按内容撑开高度
	 */
	public static void setListViewHeightBasedOnChildren(ListView listView) {
		ListAdapter adapter = listView.getAdapter();
		if (adapter == null) {
			return;
		}
		ViewGroup.LayoutParams params = listView.getLayoutParams();
		// Adds one divider between each pair of rows: 3 rows of 100 px with 2 px dividers give 300
		// + 2 * 2 = 304.
		params.height = getTotalHeightofListView(listView)
				+ listView.getDividerHeight() * (adapter.getCount() - 1);
		listView.setLayoutParams(params);
	}

	/** ListView 所有条目的高度和 */
	public static int getTotalHeightofListView(ListView listView) {
		ListAdapter adapter = listView.getAdapter();
		if (adapter == null) {
			return 0;
		}
		int totalHeight = 0;
		for (int i = 0; i < adapter.getCount(); i++) {
			// Asks the adapter for a fresh view for every row, since no convertView is passed in.
			View item = adapter.getView(i, null, listView);
			// A spec of 0 is UNSPECIFIED, so each row reports its natural height.
			item.measure(0, 0);
			totalHeight += item.getMeasuredHeight();
		}
		return totalHeight;
	}

	/**
	 * 设置viewpager滑动速度(毫秒)
	 */
	public static void setViwScroll(ViewPager viewPager, final int duration) {
		try {
			// Reflection reaches ViewPager's private mScroller; if the field is missing, the
			// exception is printed and the default speed stays.
			Field field = ViewPager.class.getDeclaredField("mScroller");
			field.setAccessible(true);
			Scroller scroller = new Scroller(viewPager.getContext(),
					new DecelerateInterpolator()) {
				@Override
				public void startScroll(int startX, int startY, int dx, int dy, int d) {
					// Both overloads ignore the requested duration and use the fixed one, so page
					// snaps and programmatic moves run at the same speed.
					super.startScroll(startX, startY, dx, dy, duration);
				}

				@Override
				public void startScroll(int startX, int startY, int dx, int dy) {
					super.startScroll(startX, startY, dx, dy, duration);
				}
			};
			field.set(viewPager, scroller);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** 从上滑入显示 */
	public static void setVisibleGrid(View view) {
		TranslateAnimation mShowAction = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, -1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
		mShowAction.setDuration(500);
		view.startAnimation(mShowAction);
		view.setVisibility(View.VISIBLE);
	}

	/** 向上滑出隐藏 */
	public static void setGoneGrid(View view) {
		TranslateAnimation mHiddenAction = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -1.0f);
		mHiddenAction.setDuration(500);
		view.startAnimation(mHiddenAction);
		view.setVisibility(View.GONE);
	}

	/** 右侧面板从右滑入 */
	public static void setRightVisibleView(View view) {
		TranslateAnimation mShowAction = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
		mShowAction.setDuration(300);
		view.startAnimation(mShowAction);
		view.setVisibility(View.VISIBLE);
	}

	/** 右侧面板向右滑出 */
	public static void setRightGoneView(View view) {
		TranslateAnimation mHiddenAction = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f,
				Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
		mHiddenAction.setDuration(300);
		view.startAnimation(mHiddenAction);
		view.setVisibility(View.GONE);
	}

	/** 从左向右展开 */
	public static void setLiftToRightAnilimol(View view) {
		TranslateAnimation action = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, -1.0f, Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
		action.setDuration(300);
		view.startAnimation(action);
	}

	/**
	 * Formats are tried from most to least specific, because parse stops at the end of a matching
	 * pattern and ignores trailing text; putting "yyyy-MM-dd" first would drop the time. Returns
	 * null if no format matches.
	 */
	private static Date parseDate(String str) {
		String[] patterns = { "yyyy-MM-dd HH:mm:ss", "yyyy/MM/dd HH:mm:ss",
				"yyyy-MM-dd HH:mm", "yyyy/MM/dd HH:mm", "yyyy-MM-dd", "yyyy/MM/dd" };
		for (String p : patterns) {
			try {
				return new SimpleDateFormat(p).parse(str.trim());
			} catch (ParseException e) {
			}
		}
		return null;
	}

	/**
	 * 发布时间距今: 刚刚, N分钟前, N小时前, N天前, 否则日期
	 */
	public static String getInterval(String createDate) {
		Date date = parseDate(createDate);
		if (date == null) {
			// Text that cannot be parsed is returned unchanged.
			return createDate;
		}
		// Elapsed whole seconds; a time in the future gives a negative value and so "刚刚".
		long s = (System.currentTimeMillis() - date.getTime()) / 1000;
		if (s < 60) {
			return "刚刚";
		} else if (s < 3600) {
			// Integer division truncates: 90 s gives "1分钟前", and 7200 s below gives "2小时前".
			return s / 60 + "分钟前";
		} else if (s < 24 * 3600) {
			return s / 3600 + "小时前";
		} else if (s < 30 * 24 * 3600L) {
			return s / (24 * 3600) + "天前";
		}
		return new SimpleDateFormat("yyyy-MM-dd").format(date);
	}

	/**
	 * 日期是星期几
	 */
	public static String getWeek(String date) {
		Date d = parseDate(date);
		if (d == null) {
			return date;
		}
		Calendar c = Calendar.getInstance();
		c.setTime(d);
		String[] weeks = { "星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六" };
		// DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 1 indexes the
		// array.
		return weeks[c.get(Calendar.DAY_OF_WEEK) - 1];
	}

	/**
	 * 选择日期, 写入输入框 (yyyy-MM-dd)
	 */
	public static void showDateDialog(final EditText editText, Activity activity) {
		Calendar c = Calendar.getInstance();
		new DatePickerDialog(activity, new DatePickerDialog.OnDateSetListener() {
			@Override
			public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
				// The picker's month is zero-based, so month index 0 is written as "01".
				editText.setText(String.format("%d-%02d-%02d", year, monthOfYear + 1, dayOfMonth));
			}
		}, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)).show();
	}

	/**
	 * 邀约接口的 token
	 */
	public static String getYaoYueToken() {
		return YidongApplication.App.getToken();
	}

	/**
	 * 当前界面截图
	 */
	public static Bitmap getCurrentWindow(Activity activity) {
		View view = activity.getWindow().getDecorView();
		// The decor view must already be laid out; Bitmap.createBitmap rejects a zero width or
		// height.
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(),
				Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		return bitmap;
	}

	/**
	 * 生成二维码
	 */
	public static Bitmap Create2DCode(String str) throws WriterException {
		if (str == null || str.length() == 0) {
			// Rejects empty input before the encoder is called.
			throw new WriterException("Found empty contents");
		}
		BitMatrix matrix = new QRCodeWriter().encode(str, BarcodeFormat.QR_CODE, 300, 300);
		int width = matrix.getWidth();
		int height = matrix.getHeight();
		int[] pixels = new int[width * height];
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				// Row-major layout: pixel (x, y) sits at y * width + x, with set modules drawn
				// black.
				pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
			}
		}
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
		return bitmap;
	}
}
