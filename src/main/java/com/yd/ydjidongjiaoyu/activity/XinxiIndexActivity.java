/*
 * Menu screen with five buttons. Each one opens XinxiActivity with a different "flag" extra that
 * selects which page it shows, and back closes the menu. initUI wires every button to onClick,
 * which builds and starts the Intent.
 */
package com.yd.ydjidongjiaoyu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.yd.ydjidongjiaoyu.R;
import com.yd.ydjidongjiaoyu.model.BaseActivity;

public class XinxiIndexActivity extends BaseActivity implements View.OnClickListener
{
	
	XinxiIndexActivity mActivity;
	
	Button gongjijinBtn,shebaoBtn,shuifeiBtn,dianfeiBtn,ranqifeiBtn;
	TextView backBtn;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		mActivity=this;
	}

	@Override
	protected void initUI()
	{
		gongjijinBtn = (Button) findViewById(R.id.gongjijin);
		shebaoBtn = (Button) findViewById(R.id.shebao);
		shuifeiBtn = (Button) findViewById(R.id.shuifei);
		dianfeiBtn = (Button) findViewById(R.id.dianfei);
		ranqifeiBtn = (Button) findViewById(R.id.ranqifei);
		
		backBtn = (TextView) findViewById(R.id.back);

		// 公积金
		gongjijinBtn.setOnClickListener(this);
		// 社保
		shebaoBtn.setOnClickListener(this);
		// 水费
		shuifeiBtn.setOnClickListener(this);
		// 电费
		dianfeiBtn.setOnClickListener(this);
		// 燃气费
		ranqifeiBtn.setOnClickListener(this);
		
		backBtn.setOnClickListener(this);
	}

	@Override
	protected int getTitleType()
	{
		return 1;
	}

	@Override
	protected int getTitleLayout()
	{
		return 0;
	}

	@Override
	protected int getLayoutId()
	{
		return R.layout.activity_xinxi_index;
	}
	
	/**
	 * Shared by every case in onClick; each click replaces it with a new Intent.
	 */
	Intent intent = null;

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.back:
				finish();
				break;
				
			case R.id.gongjijin:
				intent = new Intent(mActivity, XinxiActivity.class);
				// These flag strings must match exactly the ones XinxiActivity compares in
				// onCreate.
				intent.putExtra("flag", "gongjijin");
				startActivity(intent);
				// Same zoom-in/zoom-out transition used when opening XinxiActivity for any flag.
				overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
				break;

			case R.id.shebao:
				intent = new Intent(mActivity, XinxiActivity.class);
				intent.putExtra("flag", "shebao");
				startActivity(intent);
				overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
				break;

			case R.id.shuifei:
				intent = new Intent(mActivity, XinxiActivity.class);
				intent.putExtra("flag", "shuifei");
				startActivity(intent);
				overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
				break;

			case R.id.dianfei:
				intent = new Intent(mActivity, XinxiActivity.class);
				intent.putExtra("flag", "dianfei");
				startActivity(intent);
				overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
				break;

			case R.id.ranqifei:
				intent = new Intent(mActivity, XinxiActivity.class);
				intent.putExtra("flag", "ranqifei");
				startActivity(intent);
				overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
				break;

			default:
				break;
		}
	}

}
