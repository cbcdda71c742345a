/*
 * Only post is overridden, so the form and flow of BusinessChainDetailsActivity stay the same
 * while the submission goes to PostStoreDiyLink.
 */
package com.yd.ydjidongjiaoyu.activity;

import com.yd.ydjidongjiaoyu.http.HttpInterface;

/**
 * 黄页 外链 添加/编辑：与机构外链相同，提交到黄页(仓库)链接接口，用黄页账号
 */
public class YCChainDetailsActivity extends BusinessChainDetailsActivity {

	@Override
	protected void post(String action, String id, String title, String link) {
		HttpInterface.PostStoreDiyLink(this, mHandler, 0, 1, action, id, title, link, upload);
	}
}
