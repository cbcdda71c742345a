/*
 * Drives the QR scanner screen and the personal QR code screen under Robolectric. The scanner is
 * fed either through the "frame" extra or through CaptureActivity.setFrame before it starts. The
 * test then reads the tip text and the result the activity set, or the Intent it launched. Plain
 * text comes back as the ZXing_Result extra with RESULT_OK. A URL launches MyWebViewActivity and
 * finishes the scanner. A missing or blank frame shows the not-found tip. The second test covers
 * the signed-out redirect, a decode round trip of the generated code back to the phone, and a
 * phone-less account that must only toast an error.
 */
package com.yd.ydjidongjiaoyu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.yd.ydjidongjiaoyu.activity.DemensionalCodeActivity;
import com.yd.ydjidongjiaoyu.activity.LoginNewActivity;
import com.yd.ydjidongjiaoyu.activity.MyWebViewActivity;
import com.yd.ydjidongjiaoyu.google.core.CaptureActivity;
import com.yd.ydjidongjiaoyu.model.YidongApplication;
import com.yd.ydjidongjiaoyu.tools.MyUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

/** 扫一扫: 识别一帧里的二维码, 网址打开, 文字返回; 没有二维码的提示. 我的二维码凭证 */
@RunWith(RobolectricTestRunner.class)
public class QrTest {

	@Test
	public void scannerDecodesTextAndOpensLinks() throws Exception {
		TestApp.behindCheck();
		// 文字: 显示并作为结果返回
		CaptureActivity text = TestApp.start(CaptureActivity.class, new Intent().putExtra("frame", MyUtil.Create2DCode("YD-13800000000")));
		// The decoded text is also shown in the tip view, so the frame was read during start-up
		// with no extra step.
		assertEquals("YD-13800000000", ((TextView) text.findViewById(R.id.capture_tip)).getText().toString());
		assertEquals(Activity.RESULT_OK, Shadows.shadowOf(text).getResultCode());
		// Callers read the scan result from the ZXing_Result extra, the same key the URL branch
		// passes on to the web view.
		assertEquals("YD-13800000000", Shadows.shadowOf(text).getResultIntent().getStringExtra("ZXing_Result"));
		// 网址: 用网页打开
		String url = "http://127.0.0.1/shop?id=1";
		// A frame can also be staged statically before start, so this run carries no extra at all.
		CaptureActivity.setFrame(MyUtil.Create2DCode(url));
		CaptureActivity link = TestApp.start(CaptureActivity.class, new Intent());
		// TestApp.next returns the Intent the scanner launched; for a URL this is the web view and
		// not a result.
		Intent web = TestApp.next(link);
		assertEquals(MyWebViewActivity.class.getName(), web.getComponent().getClassName());
		assertEquals(url, web.getStringExtra("ZXing_Result"));
		// The link branch ends the scanner after handing off, unlike the text branch, which only
		// sets a result.
		assertTrue(link.isFinishing());
		// 没有帧, 或帧里没有二维码
		CaptureActivity none = TestApp.start(CaptureActivity.class, new Intent());
		// This start carries no extra and follows the setFrame run, so the expected tip implies
		// the staged frame served only the link scan.
		assertEquals("未发现二维码", ((TextView) none.findViewById(R.id.capture_tip)).getText().toString());
		// A 200x200 all-white ARGB bitmap is a real frame that holds no code, so it reaches the
		// decoder instead of the no-frame path.
		Bitmap blank = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
		blank.eraseColor(Color.WHITE);
		CaptureActivity empty = TestApp.start(CaptureActivity.class, new Intent().putExtra("frame", blank));
		assertEquals("未发现二维码", ((TextView) empty.findViewById(R.id.capture_tip)).getText().toString());
		// With nothing decoded, the scanner does not set RESULT_OK, and the shadow reports the
		// default RESULT_CANCELED.
		assertEquals(Activity.RESULT_CANCELED, Shadows.shadowOf(empty).getResultCode());
	}

	@Test
	public void myCodeShowsThePhoneAsAQrCode() throws Exception {
		TestApp.behindCheck();
		// The setup signs no one in, so the screen must refuse and send the user to login.
		DemensionalCodeActivity out = TestApp.start(DemensionalCodeActivity.class, new Intent());
		assertEquals("请先登录..", ShadowToast.getTextOfLatestToast());
		assertEquals(LoginNewActivity.class.getName(), TestApp.next(out).getComponent().getClassName());

		// The phone is taken from the bean signIn returns, so the check does not depend on seed
		// values.
		String phone = TestApp.signIn("demo", "123456").getPhone();
		DemensionalCodeActivity a = TestApp.start(DemensionalCodeActivity.class, new Intent());
		assertEquals(phone, ((TextView) a.findViewById(R.id.tel)).getText().toString());
		Bitmap code = ((BitmapDrawable) ((ImageView) a.findViewById(R.id.img)).getDrawable()).getBitmap();
		// Decoding the shown bitmap with the scanner's own decode proves that the image encodes
		// the phone, not just that the label shows it.
		assertEquals(phone, CaptureActivity.decode(code));
		// 用账号注册、没有手机号的用户: 提示出错, 不崩溃
		YidongApplication app = YidongApplication.App;
		// Registering by account name through the backend gives a user with no phone, using the
		// current appid and token as the request credentials.
		TestApp.get("userreg.json?appid=" + app.getAppid() + "&token=" + app.getToken() + "&account=wang5&password=123456");
		TestApp.signIn("wang5", "123456");
		TestApp.start(DemensionalCodeActivity.class, new Intent());
		// Only a toast is expected here; reaching it without a thrown exception is the no-crash
		// check.
		assertEquals("生成二维码出错了", ShadowToast.getTextOfLatestToast());
	}
}
