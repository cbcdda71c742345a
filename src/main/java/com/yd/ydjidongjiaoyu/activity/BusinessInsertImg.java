/*
 * Lets the user pick one image from the gallery, uploads it, and then attaches the uploaded image
 * to a record through HttpInterface. Picking fires ACTION_GET_CONTENT. onActivityResult shows the
 * bitmap, looks up the file path in the MediaStore DATA column and uploads it on a background
 * thread; that reply comes back to myHandleMessage as code 76 and fills imgUrl and upload. Only
 * then can btn_ok send imgUrl, with pics and state choosing between StorediyPhoto and diyPhoto.
 * Their code 1 reply with State "0" returns upload to the caller with result -1 and closes the
 * screen.
 */
package com.yd.ydjidongjiaoyu.activity;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.yd.ydjidongjiaoyu.finals.Urls;
import com.yd.ydjidongjiaoyu.R;
import com.yd.ydjidongjiaoyu.http.HttpInterface;
import com.yd.ydjidongjiaoyu.model.BaseActivity;
import com.yd.ydjidongjiaoyu.model.YidongApplication;
import com.yd.ydjidongjiaoyu.tools.AsyncImageLoader;
import com.yd.ydjidongjiaoyu.tools.MyUtil;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class BusinessInsertImg extends BaseActivity implements
		View.OnClickListener {
	/**
	 * Request code for the gallery pick; onActivityResult decodes results only for this code.
	 */
	private static final int IMAGE_CODE = 0; // 这里的IMAGE_CODE是自己任意定义的
	private static final String IMAGE_TYPE = "image/*";
	private BusinessInsertImg mActivity;
	/**
	 * Same value as IMAGE_CODE but a different role: it is the pics value, and the default when no
	 * "pics" extra is given, that selects the first branch of btn_ok.
	 */
	private static final int IMG = 0;
	public static int RESULTOK = 1;
	private ImageView addimg;
	private String imgStr;
	private String id_N;
	private int pics;
	private String action;
	private String action_id;
	private String state;
	/**
	 * Set from the Upload field of a code 76 reply; btn_ok refuses to send while it is still
	 * empty.
	 */
	private String imgUrl="";
	/**
	 * Set from the ImgUrl field of the same reply and handed back to the caller in the "upload"
	 * extra.
	 */
	private String upload = "";

	Bitmap bm = null;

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
		return R.layout.activity_businessinsertimg;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mActivity = this;
		state = getIntent().getStringExtra("state");
		id_N = getIntent().getStringExtra("id_N");
		action = getIntent().getStringExtra("action");
		// pics defaults to IMG (0) when the extra is missing.
		pics = getIntent().getIntExtra("pics", IMG);
		imgStr = getIntent().getStringExtra("imgUrl");
		action_id = getIntent().getStringExtra("action_id");
		// An existing image URL is shown right away; addimg is set in initUI, so this relies on
		// super.onCreate having run it.
		if (imgStr != null && imgStr.length() > 0) {
			YidongApplication.AsyncImageLoader.ShowView(imgStr, addimg);
		}
	}

	@Override
	protected void initUI() {
		findViewById(R.id.back).setOnClickListener(this);
		addimg = (ImageView) findViewById(R.id.addimg);
		addimg.setOnClickListener(this);
		findViewById(R.id.btn_ok).setOnClickListener(this);
	}

	@Override
	protected void myHandleMessage(Message msg) {
		super.myHandleMessage(msg);
		Bundle b = msg.getData();
		String content = b.getString("msg");
		if (content != null && !content.equals("")) {
			switch (msg.what) {
			case 1: // 提交成功
				closeProgress();
				try {
					JSONObject json = new JSONObject(content);
					if (json.getString("State").equals("0")) {
						makeToast("图片上传成功");
						Intent intent = new Intent();
						intent.putExtra("upload", upload);
						// -1 is the value of RESULT_OK, so the caller sees a normal success along
						// with the upload extra.
						setResult(-1, intent);
						finish();
					} else {
						makeToast("图片上传失败");
					}
				} catch (JSONException e) {
					e.printStackTrace();

				}
				break;
			case 76:
				closeProgress();
				try {
					JSONObject json = new JSONObject(content);
					if (json.getString("State").equals("0")) {
						// Upload is stored in imgUrl, the value btn_ok submits, and ImgUrl in
						// upload, the value returned to the caller.
						imgUrl = json.getString("Upload");
						upload = json.getString("ImgUrl");
						makeToast("图片上传成功");
					} else {
						makeToast("图片上传失败");
					}
				} catch (JSONException e) {
					e.printStackTrace();

				}
				break;
			}
		} else {
			// A null or empty reply only shows that empty text as a toast and closes the progress
			// dialog.
			Toast.makeText(mActivity, content, Toast.LENGTH_LONG).show();
			closeProgress();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			if (MyUtil.checkNet(mActivity)) {
				finish();
			} else {
				makeToast("网络不给力，请检查网络");
			}
			break;
		case R.id.addimg:
			if (MyUtil.checkNet(mActivity)) {

				// Picking is gated on checkNet because the chosen image is uploaded as soon as the
				// pick returns.
				Intent getAlbum = new Intent(Intent.ACTION_GET_CONTENT);
				getAlbum.setType(IMAGE_TYPE);
				startActivityForResult(getAlbum, IMAGE_CODE);
			} else {
				makeToast("网络不给力，请检查网络");
			}

			break;

		case R.id.btn_ok:
			if (MyUtil.checkNet(mActivity)) {
				// When pics is 0, state "0" uses StorediyPhoto with the getYellowBean credentials
				// and id_N, and state "1" uses diyPhoto with the getBsBean credentials and an
				// empty id.
				if (pics == IMG) {
					// An empty imgUrl means no upload has finished yet, so only a toast is shown.
					if(!imgUrl.equals("")){
					showProgress();
					if (state.equals("0")) {
						HttpInterface.StorediyPhoto(
								mActivity,
								mHandler,
								1,
								1,
								YidongApplication.App.getYellowBean().getUuid(),
								YidongApplication.App.getYellowBean().getSecret(),
								action, id_N, imgUrl);
					} else if (state.equals("1")) {
						HttpInterface.diyPhoto(
								mActivity,
								mHandler,
								1,
								1,
								YidongApplication.App.getBsBean().getUuid(),
								YidongApplication.App.getBsBean().getSecret(), pics,
								action, "", imgUrl);
					}
				}else{
					makeToast("暂未选择任何图片");
				}
				} else if (pics == 1) {
					if(!imgUrl.equals("")){
					showProgress();
					// A missing id_N extra is sent as an empty string.
					if(id_N == null){
						id_N = "";
					}
					HttpInterface.diyPhoto(
							mActivity,
							mHandler,
							1,
							1,
							YidongApplication.App.getBsBean().getUuid(),
							YidongApplication.App.getBsBean().getSecret(), pics,
							action, id_N, imgUrl);
					}else{
						makeToast("暂未选择任何图片");
					}
				}
			} else {
				makeToast("网络不给力，请检查网络");
			}
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode != RESULT_OK) { // 此处的RESULT_OK是系统自定义得一个常量
			Log.e("TAG->onresult", "ActivityResult resultCode error");
			return;
		}
		// The progress dialog stays up until the code 76 reply or a failed path lookup closes it.
		showProgress();
		ContentResolver resolver = getContentResolver();
		// 此处的用于判断接口是否为自己所需

		// 将图片转换成bitmap

		if (requestCode == IMAGE_CODE) {
			try {
				// 获得图片的uri

				Uri originalUri = data.getData();
				// The bitmap is decoded and shown before the path lookup, so the preview appears
				// even when the upload cannot start.
				bm = MediaStore.Images.Media.getBitmap(resolver, originalUri);
				// 显得到bitmap图片
				addimg.setImageBitmap(bm);
				String[] proj = { MediaStore.Images.Media.DATA };

				// 好像是android多媒体数据库的封装接口，具体的看Android文档

				Cursor cursor = managedQuery(originalUri, proj, null, null, null);
				// Without a cursor or a DATA column there is no file path to upload, and imgUrl
				// keeps its previous value.
				if (cursor == null
						|| cursor.getColumnIndex(MediaStore.Images.Media.DATA) < 0) {
					closeProgress();
					return;
				}

				// 按我个人理解 这个是获得用户选择的图片的索引值

				int column_index = cursor
						.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);

				// 将光标移至开头 ，这个很重要，不小心很容易引起越界

				cursor.moveToFirst();

				// 最后根据索引值获取图片路径
				final String path = cursor.getString(column_index);
				// The upload runs off the calling thread; its reply is wrapped as a code 76
				// message under "msg" and sent through mHandler to myHandleMessage.
				new Thread(new Runnable() {
					
					@Override
					public void run() {
						Looper.prepare();
						String url = Urls.at("http://uploads.example/api/jpg_streamfile_post.php");
						String uploadFile = AsyncImageLoader.uploadFile(url, path);
						Message msg = new Message();
						msg.what = 76;
						Bundle data = new Bundle();
						data.putSerializable("msg", uploadFile);
						msg.setData(data);
						BusinessInsertImg.this.mHandler.sendMessage(msg);
						// quit is called before loop, so loop returns at once and the thread ends
						// after the message is sent.
						Looper.myLooper().quit();
						Looper.loop();
					}
				}).start();

			} catch (IOException e) {

				Log.e("TAG-->Error", e.toString());

			}

		}

	}

}
