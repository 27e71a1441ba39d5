/*
 * Walks the user through eleven help images, one per step. Taps on the image and taps on the
 * next-step button alternate to move forward. After the last image, the button opens
 * MainDataActivity with type "bindbox" and closes this screen.
 */
package com.bradenix.robbotapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.bradenix.robbotapp.R;

public class HelpActivity extends BaseActivity {
	ImageView helpimage;
	Button btn_nextstep;
	/**
	 * step is the current help step, from 1 to 11, and matches the number of the help image shown.
	 * Odd steps advance by tapping the image, even steps by the button. A tap on the other control
	 * does nothing.
	 */
	int step = 1;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_help);
		helpimage = (ImageView) findViewById(R.id.help_image);
		btn_nextstep = (Button)findViewById(R.id.next_step);
		initEvent();
	}

	private void initEvent() {
		helpimage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Only odd steps 1 to 9 react to an image tap. Example: at step 1 a tap shows
				// help02, sets step to 2 and reveals the button. At an even step or at 11 a tap
				// does nothing.
				switch (step) {
				case 1:
					helpimage.setImageResource(R.drawable.help02);
					step++;
					btn_nextstep.setVisibility(View.VISIBLE);
					break;
				case 3:
					helpimage.setImageResource(R.drawable.help04);
					btn_nextstep.setVisibility(View.VISIBLE);
					step++;
					break;
				case 5:
					helpimage.setImageResource(R.drawable.help06);
					btn_nextstep.setVisibility(View.VISIBLE);
					step++;
					break;
				case 7:
					helpimage.setImageResource(R.drawable.help08);
					btn_nextstep.setVisibility(View.VISIBLE);
					step++;
					break;
				case 9:
					helpimage.setImageResource(R.drawable.help10);
					btn_nextstep.setVisibility(View.VISIBLE);
					step++;
					break;
				}
				

			}
		});
		btn_nextstep.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Even steps 2 to 8 show the next odd image, move on and hide the button again.
				// Example: at step 2 the button shows help03, sets step to 3 and hides itself, so
				// the image must be tapped next.
				switch (step) {
				case 2:
					helpimage.setImageResource(R.drawable.help03);
					step++;
					btn_nextstep.setVisibility(View.GONE);
					break;
				case 4:
					helpimage.setImageResource(R.drawable.help05);
					step++;
					btn_nextstep.setVisibility(View.GONE);
					break;
				case 6:
					helpimage.setImageResource(R.drawable.help07);
					step++;
					btn_nextstep.setVisibility(View.GONE);
					break;
				case 8:
					helpimage.setImageResource(R.drawable.help09);
					step++;
					btn_nextstep.setVisibility(View.GONE);
					break;
				// Step 10 keeps the button visible and changes its background. This lets a single
				// button tap at step 11 end the walkthrough.
				case 10:
					helpimage.setImageResource(R.drawable.help11);
					btn_nextstep.setBackgroundResource(R.drawable.help_iknowall);
					step++;
					break;
				// The last step sets step back to 1 before it opens the main screen with type
				// "bindbox".
				case 11:
					step = 1;
					Intent intent = new Intent();
					intent.setClass(HelpActivity.this,
							MainDataActivity.class);
					intent.putExtra("type", "bindbox");  //传值给主dataActivity
					startActivity(intent);
					finish();
					break;
				}

	

			}
		});

	}
}
