/*
 * Support menu screen: onCreate inflates the layout and looks up three menu rows and the back
 * icon, then initEvent attaches a click handler to each of them. The lookups must run first, or
 * initEvent would work on null fields. The back icon closes the screen, and each row opens its own
 * screen.
 */
package com.bradenix.robbotapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bradenix.robbotapp.R;

public class ZhichiActivity extends BaseActivity {
	LinearLayout guanyu;
	LinearLayout yonghuxieyi;
	LinearLayout guanzhuweixin;
	ImageView back_btn;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_zhichi);
		guanyu=(LinearLayout)findViewById(R.id.btn_guanyu);
		yonghuxieyi=(LinearLayout)findViewById(R.id.btn_yonghuxieyi);
		guanzhuweixin=(LinearLayout)findViewById(R.id.btn_guanzhuweixinhao);
		back_btn=(ImageView)findViewById(R.id.left_menu);
		initEvent();
	}
	private void initEvent() {
		back_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		guanyu.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent=new Intent(ZhichiActivity.this,AboutOfZhichiActivity.class);
				startActivity(intent);
			}
		});
		yonghuxieyi.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent=new Intent(ZhichiActivity.this,BangzhuTiaoWebViewActivity.class);
				// The web view screen gets the page address and its title as the "url" and "title"
				// extras; the address points into the app's bundled assets.
				intent.putExtra("url", "file:///android_asset/html/yonghuxieyi.html");
				intent.putExtra("title", "用户协议");
				startActivity(intent);
			}
		});
		guanzhuweixin.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent=new Intent(ZhichiActivity.this,GuanzhuweixinhaoOfZhichiActivity.class);
				startActivity(intent);
			}
		});
	}
}
