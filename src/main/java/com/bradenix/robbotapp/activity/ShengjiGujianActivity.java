/*
 * Shows four text fields of the current device bean (fwver, fwdesc, wifiver, wifidesc), read once
 * in onCreate from LuoboApplication.getCurrentDevicebean(); the back image closes the screen.
 */
package com.bradenix.robbotapp.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradenix.robbotapp.R;
import com.bradenix.robbotapp.app.LuoboApplication;

public class ShengjiGujianActivity extends BaseActivity {
	ImageView left_menu;
	TextView  banbenhaotv;
	TextView  gengxingaiyao_tv;
	TextView  wifi_banbenhaotv;
	TextView  wifi_gengingaiyao_tv;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	 super.onCreate(savedInstanceState);
    	 setContentView(R.layout.activity_shengjigujian);
    	 left_menu = (ImageView)findViewById(R.id.left_menu);
    	 banbenhaotv = (TextView)findViewById(R.id.banbenhao_tv);
    	 gengxingaiyao_tv = (TextView)findViewById(R.id.gengxingaiyao_tv);
     	 wifi_banbenhaotv = (TextView)findViewById(R.id.wifi_banbenhao_tv);
    	 wifi_gengingaiyao_tv = (TextView)findViewById(R.id.wifi_gengxingaiyao_tv);
    	 // getCurrentDevicebean() is called once per field with no null check, so a current device
    	 // must be set before this screen opens. The texts are not refreshed while the screen
    	 // stays open.
    	 banbenhaotv.setText(LuoboApplication.getCurrentDevicebean().fwver);
    	 gengxingaiyao_tv.setText(LuoboApplication.getCurrentDevicebean().fwdesc);
    	 wifi_banbenhaotv.setText(LuoboApplication.getCurrentDevicebean().wifiver);
    	 wifi_gengingaiyao_tv.setText(LuoboApplication.getCurrentDevicebean().wifidesc);
    	 initEvent();
     }
	private void initEvent(){
		left_menu.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				ShengjiGujianActivity.this.finish();
			}
		});
	}

}
