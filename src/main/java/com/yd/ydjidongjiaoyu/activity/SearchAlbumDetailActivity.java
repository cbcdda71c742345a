/*
 * Shows one album entry. onCreate asks the server for the album detail by the event id and id from
 * the intent. myHandleMessage parses the JSON reply into an AlbumBean and fills the title and
 * image views, which initUI binds before the reply arrives.
 */
package com.yd.ydjidongjiaoyu.activity;

import android.os.Bundle;
import android.os.Message;
import android.util.FloatMath;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elfin.jsonparse.JsonObjectParse;
import com.yd.ydjidongjiaoyu.R;
import com.yd.ydjidongjiaoyu.beans.AlbumBean;
import com.yd.ydjidongjiaoyu.http.HttpInterface;
import com.yd.ydjidongjiaoyu.model.BaseActivity;
import com.yd.ydjidongjiaoyu.model.YidongApplication;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchAlbumDetailActivity extends BaseActivity  implements View.OnClickListener{

	SearchAlbumDetailActivity mActivity;
	private ImageView iv_img;
	private TextView tv_title;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mActivity = this;
		// getExtras() returns null when the intent has no extras, so this screen must be launched
		// with them or this line throws.
		String id = this.getIntent().getExtras().getString("id");
		String eventid = this.getIntent().getExtras().getString("eventid");
		// The reply is delivered through mHandler to myHandleMessage.
		HttpInterface.getAlbumDetail(mActivity, mHandler, 1, 1, eventid, id);
	}

	@Override
	protected void initUI() {
		iv_img =(ImageView)this.findViewById(R.id.iv_img);
		tv_title=(TextView)this.findViewById(R.id.tv_title);
		TextView back = (TextView) findViewById(R.id.back);
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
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
		return R.layout.activity_search_album_detail;
	}
	
	/**
	 * Returns the distance between the first two touch pointers, for example 5 when they are 3
	 * apart in x and 4 apart in y, and needs at least two pointers in the event.
	 */
	private float spacing(MotionEvent evt) {
		float x = evt.getX(0) - evt.getX(1), y = evt.getY(0) - evt.getY(1);
		// return the distance between 2 fingers
		return FloatMath.sqrt(x * x + y * y);
	}

	@Override
	public void onClick(View arg0) {
		
	}


	@Override
	protected void myHandleMessage(Message msg) {
		super.myHandleMessage(msg);
		Bundle b = msg.getData();
		String str = b.getString("msg");
		// A missing or empty reply closes the progress dialog and leaves the views unfilled.
		if (str == null || str.equals("")) {
			makeToast(str);
			closeProgress();
			return;
		}
		switch (msg.what) {
		case 1:
			closeProgress();
			try {
				JSONObject checkJSON = new JSONObject(str);
				// Building the JSONObject first makes a non-object reply throw JSONException,
				// which is caught below; the re-serialized text is then mapped onto AlbumBean.
				JsonObjectParse parser = new JsonObjectParse(checkJSON.toString(), AlbumBean.class);
				AlbumBean albumBean = (AlbumBean)parser.getObj();
				tv_title.setText(albumBean.getTitle());
				// The image is fetched and set asynchronously by the application's shared loader.
				YidongApplication.AsyncImageLoader.ShowView(albumBean.getImgurl(), iv_img);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		default:
			break;
		}
		
	}

}
