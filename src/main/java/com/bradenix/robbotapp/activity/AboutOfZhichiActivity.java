/*
 * Shows an about screen whose version label reads "v" followed by
 * LuoboApplication.ExampleUtil.getVersion, and whose left_menu image closes the screen.
 */
package com.bradenix.robbotapp.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradenix.robbotapp.R;
import com.bradenix.robbotapp.app.LuoboApplication;

public class AboutOfZhichiActivity extends BaseActivity {
	ImageView left_menu;
	TextView banbenhaotv;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about_ofzhichi);
		left_menu = (ImageView) findViewById(R.id.left_menu);
		banbenhaotv = (TextView) findViewById(R.id.banbenhao_tv);
		// Views can only be looked up after setContentView; before it findViewById finds nothing
		// here.
		banbenhaotv.setText("v"+LuoboApplication.ExampleUtil.getVersion(this));
		initEvent();
	}

	private void initEvent() {
		left_menu.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// finish() returns to whichever screen started this one.
				finish();
			}
		});
	}

}
