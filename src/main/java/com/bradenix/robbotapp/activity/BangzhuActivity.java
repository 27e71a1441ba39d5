/*
 * Presents a help menu in which each row logs a MobclickAgent event and then opens another screen.
 * Four rows start BangzhuTiaoWebViewActivity with a "url" extra, built by appending an html5 page
 * path to the shared prefix url_common_pre, and a "title" extra for its heading. The fifth row
 * places a phone call. initView must run before initEvent, because the listeners are attached to
 * the views initView looks up.
 */
package com.bradenix.robbotapp.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bradenix.robbotapp.R;
import com.nordavex.haier.haierinterneticebox.net.HaierIceRequest;
import com.umeng.analytics.MobclickAgent;

public class BangzhuActivity extends BaseActivity {
	ImageView back_btn;
	LinearLayout rumenbangzhu;
	LinearLayout shiyongjiqiao;
	LinearLayout changjianwenti;
	LinearLayout shuomingshu;
	LinearLayout lianxikefu;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bangzhu);
		initView();
		initEvent();
	}

	private void initEvent() {
		back_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		rumenbangzhu.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// The analytics event is sent before navigation, so the tap is counted even when
				// the target screen is closed straight away.
				MobclickAgent.onEvent(context, "快速入门");
				Intent intentRumen = new Intent(BangzhuActivity.this,
						BangzhuTiaoWebViewActivity.class);
				// For this row the url is url_common_pre followed by "html5/guide.html". All four
				// web rows use the same "url" and "title" key pair and differ only in page path
				// and title.
				intentRumen
						.putExtra("url",
								HaierIceRequest.url_common_pre + "html5/guide.html");
				intentRumen.putExtra("title", "入门帮助");
				startActivity(intentRumen);
			}
		});
		shiyongjiqiao.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				MobclickAgent.onEvent(context, "使用技巧");
				Intent shiyongjiqiaoIntent = new Intent(BangzhuActivity.this,
						BangzhuTiaoWebViewActivity.class);
				shiyongjiqiaoIntent
						.putExtra("url",
								HaierIceRequest.url_common_pre + "html5/userguide.html");
				shiyongjiqiaoIntent.putExtra("title", "使用技巧");
				startActivity(shiyongjiqiaoIntent);
			}
		});
		changjianwenti.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				MobclickAgent.onEvent(context, "常见问题");
				Intent changjianwenti = new Intent(BangzhuActivity.this,
						BangzhuTiaoWebViewActivity.class);
				changjianwenti
						.putExtra("url",
								HaierIceRequest.url_common_pre + "html5/problem.html");
				changjianwenti.putExtra("title", "常见问题");
				startActivity(changjianwenti);
			}
		});
		shuomingshu.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				MobclickAgent.onEvent(context, "说明书");
				Intent shuomingshu = new Intent(BangzhuActivity.this,
						BangzhuTiaoWebViewActivity.class);
				shuomingshu
						.putExtra("url",
								HaierIceRequest.url_common_pre + "html5/instructions.html");
				shuomingshu.putExtra("title", "说明书");
				startActivity(shuomingshu);
			}
		});
		lianxikefu.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				MobclickAgent.onEvent(context, "联系客服");
				// ACTION_CALL dials at once instead of opening the dialer. That needs the
				// CALL_PHONE permission; without it, startActivity throws a SecurityException.
				Intent intent = new Intent(Intent.ACTION_CALL, Uri
						.parse("tel:010-55500000"));
				startActivity(intent);
			}
		});

	}

	/**
	 * Resolves the back button and the five rows from activity_bangzhu. The back button is the
	 * view with id left_menu.
	 */
	private void initView() {
		back_btn = (ImageView) findViewById(R.id.left_menu);
		rumenbangzhu = (LinearLayout) findViewById(R.id.rumenbangzhu_btn);
		shiyongjiqiao = (LinearLayout) findViewById(R.id.shiyongjiqiao_btn);
		changjianwenti = (LinearLayout) findViewById(R.id.changjianwenti_btn);
		shuomingshu = (LinearLayout) findViewById(R.id.shuomingshu_btn);
		lianxikefu = (LinearLayout) findViewById(R.id.lianxikefu_btn);
	}
}
