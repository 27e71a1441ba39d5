/*
 * Lists every device in the shared application device list except the currently selected one, and
 * lets the user switch to a tapped device. onCreate copies each other device's name and id from
 * LuoboApplication into maps that back a SimpleAdapter. A tap writes the chosen id into the global
 * current_deviceid and opens MainDataActivity. The back key and the left image also return to
 * MainDataActivity, while the right image opens HuobanTianjiaActivity on top.
 */
package com.bradenix.robbotapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.bradenix.robbotapp.R;
import com.bradenix.robbotapp.app.LuoboApplication;

import java.util.ArrayList;
import java.util.HashMap;

public class ShebeiliebiaoActivity extends BaseActivity {
	private ListView slideListView;
	private ImageView leftmenu;
	private ImageView rightmenu;
	SimpleAdapter madapter;
	private ArrayList< HashMap<String, String> > list;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shebeiliebiao);
		slideListView = (ListView) findViewById(R.id.sListView);
		leftmenu  =(ImageView)findViewById(R.id.left_menu);
		rightmenu = (ImageView)findViewById(R.id.right_menu02);
		leftmenu.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(ShebeiliebiaoActivity.this,MainDataActivity.class);
				startActivity(intent);
				ShebeiliebiaoActivity.this.finish();
			}
		});
		rightmenu.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(ShebeiliebiaoActivity.this,HuobanTianjiaActivity.class);
				startActivity(intent);
			}
		});
		// Each map holds "devicename" for display and "deviceid" for selection. Rows keep the
		// order of devicelist minus the current device; for example, devices A, B, C with B
		// current give rows A, C.
		list = new ArrayList<HashMap<String, String>>();
		// 列出除当前设备外的其他设备
		for(int i=0;i<LuoboApplication.downLoadDevice.devicelist.size();i++){
			if(!LuoboApplication.downLoadDevice.devicelist.get(i).deviceid.equals(LuoboApplication.current_deviceid)){
				HashMap<String, String> map = new HashMap<String, String>();
				map.put("devicename",LuoboApplication.downLoadDevice.devicelist.get(i).name);
				map.put("deviceid",LuoboApplication.downLoadDevice.devicelist.get(i).deviceid);
				list.add(map);
			}
		}
    	SimpleAdapter adapter = new SimpleAdapter(ShebeiliebiaoActivity.this, list, 
                R.layout.item, new String[] { "devicename" },
                new int[] { R.id.id1 });
		slideListView.setAdapter(adapter);
		slideListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(ShebeiliebiaoActivity.this,MainDataActivity.class);
				// position indexes list directly because the adapter is built on this same list.
				intent.putExtra("deviceid", list.get(position).get("deviceid"));
				// The global id is updated before MainDataActivity starts, so anything that reads
				// current_deviceid afterwards sees the tapped device.
				LuoboApplication.current_deviceid =list.get(position).get("deviceid");
				startActivity(intent);
				ShebeiliebiaoActivity.this.finish();
			}
		});
		
	}


	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back opens a new MainDataActivity and finishes this one, the same as the left image.
		if(keyCode == KeyEvent.KEYCODE_BACK){
			Intent intent = new Intent(ShebeiliebiaoActivity.this,MainDataActivity.class);
			startActivity(intent);
			ShebeiliebiaoActivity.this.finish();
		}
		return false;
	}

}
