/*
 * Shows a company's photos in a Gallery: the "cid" extra picks the company for an HttpInterface
 * photo request tagged 42, and myHandleMessage turns the reply into ImgBean objects collected in
 * hDatas. ImageAdapter builds one fixed-size image cell for each entry of its own list. A long
 * press on a gallery cell opens a one-item context menu whose choice toasts that cell's position.
 */
package com.yd.ydjidongjiaoyu.activity;

import android.content.Context;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Message;
import android.provider.Contacts;
import android.support.v4.widget.SimpleCursorAdapter;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.Toast;

import com.elfin.jsonparse.JsonObjectParse;
import com.yd.ydjidongjiaoyu.R;
import com.yd.ydjidongjiaoyu.beans.ImgBean;
import com.yd.ydjidongjiaoyu.http.HttpInterface;
import com.yd.ydjidongjiaoyu.model.BaseActivity;
import com.yd.ydjidongjiaoyu.tools.AsyncImageLoader;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GalleryImgs extends BaseActivity {

	private Gallery gallery, gallery1;

	private GalleryImgs mActivity;
	private String img;
	/**
	 * Receives every ImgBean parsed from code-42 replies, in reply order; repeated replies append,
	 * so duplicates are kept.
	 */
	ArrayList<ImgBean> hDatas = new ArrayList<ImgBean>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mActivity = this;
		img = getIntent().getStringExtra("img");
		String cid = getIntent().getStringExtra("cid");
		// The 42 passed here is the code the reply branch in myHandleMessage switches on.
		HttpInterface.getPhoto(mActivity, mHandler, 1, 42, "company", cid);

		gallery = (Gallery) findViewById(R.id.gallery);
		gallery.setAdapter(new ImageAdapter(this));
		// Lets a long press on a gallery cell reach onCreateContextMenu, and the chosen entry
		// reach onContextItemSelected.
		registerForContextMenu(gallery);

		Cursor cursor = getContentResolver().query(Contacts.People.CONTENT_URI, null,
				null, null, null);
		// Ties the contacts cursor to the activity lifecycle, so the activity deactivates and
		// closes it.
		startManagingCursor(cursor);

		new SimpleCursorAdapter(this,
				android.R.layout.simple_gallery_item, cursor,
				new String[] { Contacts.People.NAME },
				new int[] { android.R.id.text1 });

		gallery1 = (Gallery) findViewById(R.id.gallery1);

	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,
			ContextMenu.ContextMenuInfo menuInfo) {
		// Any long press gets this single entry, so onContextItemSelected never has to tell items
		// apart.
		menu.add("Action");
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {

		AdapterView.AdapterContextMenuInfo info;
		// Retrieve the information about the currently selected item.
		info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();

		// position is the adapter index of the pressed cell, so the third image toasts "Longpress:
		// 2".
		Toast.makeText(this, "Longpress: " + info.position, Toast.LENGTH_SHORT)
				.show();

		return true;
	}

	/**
	 * getCount and getView both read Datas, so only its entries become cells; item ids equal
	 * positions.
	 */
	public class ImageAdapter extends BaseAdapter {
		int mGalleryItemBackground;
		private Context mContext;

		public ArrayList<ImgBean> Datas = new ArrayList<ImgBean>();

		public ImageAdapter(Context c) {
			mContext = c;
			// Reads the first attribute of Gallery1 as the cell background, 0 if unset, then
			// recycles the TypedArray.
			TypedArray a = obtainStyledAttributes(R.styleable.Gallery1);
			mGalleryItemBackground = a.getResourceId(0, 0);
			a.recycle();
		}

		public int getCount() {

			return Datas.size();

		}

		public Object getItem(int position) {

			return Datas.get(position);

		}

		public long getItemId(int position) {

			return position;

		}

		private ImageView i;

		public View getView(int position, View convertView, ViewGroup parent) {

			ImgBean bean = Datas.get(position);

			// convertView is not reused; each call makes a new view, and the field keeps only the
			// last one.
			i = new ImageView(mContext);

			AsyncImageLoader.ShowMark(bean.getImgurl(), i);

			i.setScaleType(ImageView.ScaleType.FIT_XY);

			// FIT_XY stretches every image to exactly 300 by 400, ignoring its aspect ratio.
			i.setLayoutParams(new Gallery.LayoutParams(300, 400));

			i.setBackgroundResource(mGalleryItemBackground);

			return i;
		}

	}

	@Override
	protected void initUI() {

	}

	@Override
	protected int getTitleType() {
		return 0;
	}

	@Override
	protected int getTitleLayout() {
		return 0;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.imgs;
	}

	@Override
	protected void myHandleMessage(Message msg) {
		super.myHandleMessage(msg);
		Bundle b = msg.getData();
		String content = b.getString("msg");
		// A missing or empty payload closes the progress indicator and ends handling before any
		// parsing.
		if (content == null || content.equals("")) {
			Toast.makeText(mActivity, content, Toast.LENGTH_LONG).show();
			closeProgress();
			return;
		}
		switch (msg.what) {
		case 42:
			closeProgress();
			JSONArray itemArray;
			try {
				// A JSONException stops at the failing element; beans already added stay in
				// hDatas, and a toast reports the error.
				itemArray = new JSONArray(content);
				if (itemArray.length() > 0) {
					for (int i = 0; i < itemArray.length(); i++) {
						JSONObject itemJson = itemArray.getJSONObject(i);
						JsonObjectParse itemParse = new JsonObjectParse(
								itemJson.toString(), ImgBean.class);
						ImgBean indexhot = (ImgBean) itemParse.getObj();
						hDatas.add(indexhot);
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
				makeToast("数据出错!");
			}
			break;
		}
	}
}
