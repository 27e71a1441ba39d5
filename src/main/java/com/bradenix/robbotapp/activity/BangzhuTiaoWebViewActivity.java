/*
 * Fills the shared web view screen with the "title" and "url" extras of the intent that started
 * it.
 */
package com.bradenix.robbotapp.activity;

/**
 * 帮助和协议页面: 显示调用者传入的 title 和 url
 */
public class BangzhuTiaoWebViewActivity extends PublicWebViewActivity {

	@Override
	protected void initData() {
		mTitle.setText(getIntent().getStringExtra("title"));
		webViewLoadUrl(getIntent().getStringExtra("url"), true);
	}
}
