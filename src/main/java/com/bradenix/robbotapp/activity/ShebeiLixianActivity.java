/*
 * Displays the activity_shebeilixian layout; its only wired behaviour, set up in initEvent, is a
 * back image that closes the screen.
 */
package com.bradenix.robbotapp.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradenix.robbotapp.R;

public class ShebeiLixianActivity extends BaseActivity {
	ImageView left_menu;
	TextView  banbenhaotv;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	 super.onCreate(savedInstanceState);
    	 setContentView(R.layout.activity_shebeilixian);
    	 left_menu = (ImageView)findViewById(R.id.left_menu);
    	 banbenhaotv = (TextView)findViewById(R.id.banbenhao_tv);
    	 initEvent();
    }

	/**
	 * Must run after the findViewById calls in onCreate, since it dereferences left_menu.
	 */
	private void initEvent(){
		left_menu.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ShebeiLixianActivity.this.finish();
			}
		});
	}

}
