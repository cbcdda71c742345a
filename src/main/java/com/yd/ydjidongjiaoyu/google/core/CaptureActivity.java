/*
 * Decodes a barcode from one still image rather than a live camera feed. onCreate takes the image
 * from the launching Intent, or else from the static slot filled by setFrame, then clears the
 * slot, shows the image and calls decode. A decoded string is returned to the caller as the
 * activity result. If the string is a web address, it is opened in a web view and this screen
 * closes; otherwise it is shown on screen.
 */
package com.yd.ydjidongjiaoyu.google.core;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.yd.ydjidongjiaoyu.activity.MyWebViewActivity;
import com.yd.ydjidongjiaoyu.activity.R;

import java.util.EnumMap;
import java.util.Map;

/**
 * 扫一扫：用 zxing 识别一帧图像里的二维码/条码。
 * 摄像头是设备：这里的帧来自 Intent 的 "frame"(Bitmap) 或 setFrame()，没有帧就提示未发现二维码。
 * 识别结果放在 "ZXing_Result" 返回；是网址时用 MyWebViewActivity 打开。
 */
public class CaptureActivity extends Activity implements View.OnClickListener {
	/**
	 * This field is static so that setFrame can hand over a bitmap before the activity exists. It
	 * keeps that bitmap referenced until onCreate clears it.
	 */
	private static Bitmap pendingFrame;
	private TextView tipTxt;

	/**
	 * 交给扫描页的一帧图像（摄像头的替代）
	 */
	public static void setFrame(Bitmap frame) {
		pendingFrame = frame;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_capture);
		((TextView) findViewById(R.id.head_title)).setText("扫一扫");
		findViewById(R.id.back).setOnClickListener(this);
		tipTxt = (TextView) findViewById(R.id.capture_tip);
		Bitmap frame = getIntent().getParcelableExtra("frame");
		if (frame == null) {
			frame = pendingFrame;
		}
		// The slot is cleared whether or not its frame was used, so a later launch cannot decode a
		// leftover frame.
		pendingFrame = null;
		if (frame == null) {
			tipTxt.setText("未发现二维码");
			return;
		}
		((ImageView) findViewById(R.id.capture_preview)).setImageBitmap(frame);
		String text = decode(frame);
		if (text == null) {
			tipTxt.setText("未发现二维码");
			return;
		}
		handleResult(text);
	}

	/**
	 * 识别，失败返回 null
	 */
	public static String decode(Bitmap bitmap) {
		// Copies every pixel into an int array of width times height entries. For example, a 1000
		// by 1000 image needs one million ints, which is four million bytes.
		int width = bitmap.getWidth(), height = bitmap.getHeight();
		int[] pixels = new int[width * height];
		bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
		Map<DecodeHintType, Object> hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
		// TRY_HARDER trades speed for accuracy. CHARACTER_SET tells the reader to turn encoded
		// bytes into text as UTF-8.
		hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
		hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
		try {
			Result result = new MultiFormatReader().decode(new BinaryBitmap(
					new HybridBinarizer(new RGBLuminanceSource(width, height, pixels))), hints);
			return result.getText();
		} catch (NotFoundException e) {
			return null;
		}
	}

	private void handleResult(String text) {
		Intent data = new Intent();
		data.putExtra("ZXing_Result", text);
		// The result is set before any navigation, so the caller still receives the text even
		// though finish follows right after the web view starts.
		setResult(RESULT_OK, data);
		if (text.startsWith("http://") || text.startsWith("https://")) {
			Intent intent = new Intent(this, MyWebViewActivity.class);
			intent.putExtra("ZXing_Result", text);
			intent.putExtra("titlename", "扫描结果");
			startActivity(intent);
			finish();
		} else {
			// For anything other than a link, the activity stays open. The caller therefore gets
			// the result only when the user leaves, for example through the back button.
			tipTxt.setText(text);
			Toast.makeText(this, "扫描结果：" + text, Toast.LENGTH_LONG).show();
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.back) {
			finish();
		}
	}
}
