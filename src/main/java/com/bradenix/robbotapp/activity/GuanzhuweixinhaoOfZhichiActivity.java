/*
 * Shows a fixed screen from activity_guanzhuweixinhao_ofzhichi. Its only action is the back arrow,
 * which closes the activity.
 */
package com.bradenix.robbotapp.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.bradenix.robbotapp.R;

public class GuanzhuweixinhaoOfZhichiActivity extends BaseActivity {
	ImageView left_menu;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_guanzhuweixinhao_ofzhichi);
		left_menu = (ImageView)findViewById(R.id.left_menu);
		initEvent();
	}
	/**
	 * Wires the back arrow; it must run after left_menu is looked up in onCreate.
	 */
	private void initEvent() {
		left_menu.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				 finish();
			}
		});
	}
}
