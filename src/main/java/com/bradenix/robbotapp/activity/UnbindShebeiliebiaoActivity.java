/*
 * Shows the devices from the application-wide download list so the user can pick one to unbind,
 * then opens the unbind screen for that device. onCreate copies each device's name and id into one
 * map per row and binds those maps to a row layout. It also wires the left header icon to close
 * the screen and the right one to open the partner-add screen. A row click reads its device back
 * from the same shared list by position. The back key returns to the main data screen instead of
 * only closing.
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

//解绑设备列表
public class UnbindShebeiliebiaoActivity extends BaseActivity{

	private ListView slideListView;
	SimpleAdapter madapter;
	private ImageView leftmenu;
	private ImageView rightmenu;
	private ArrayList<HashMap<String, String>> list;	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_unbindshebeiliebiao);
		slideListView=(ListView) findViewById(R.id.sListView);
		leftmenu=(ImageView)findViewById(R.id.left_menu);
		rightmenu=(ImageView)findViewById(R.id.right_menu02);
		leftmenu.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		rightmenu.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent=new Intent(UnbindShebeiliebiaoActivity.this,HuobanTianjiaActivity.class);
				startActivity(intent);
			}
		});


		// Each map's keys must match the from-array given to the adapter below; an empty device
		// list leaves the list view with no rows.
		list=new ArrayList<HashMap<String,String>>();
		for(int i=0;i<LuoboApplication.downLoadDevice.devicelist.size();i++){
			HashMap<String, String> map=new HashMap<String, String>();
			map.put("devicename", LuoboApplication.downLoadDevice.devicelist.get(i).name);
			map.put("deviceid", LuoboApplication.downLoadDevice.devicelist.get(i).deviceid);
			list.add(map);
		}
		
		 //设置一个Adapter  
        SimpleAdapter adapter = new SimpleAdapter(UnbindShebeiliebiaoActivity.this,  
                list,  
                R.layout.shebeilibiaoitem,  
                new String[]{"devicename","deviceid"},  
                new int[]{R.id.id1,R.id.deviceid});  
		
		slideListView.setAdapter(adapter);
		slideListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				Intent intent=new Intent(UnbindShebeiliebiaoActivity.this,JiebangshebeiActivity.class);
				// The position indexes the shared device list directly, so that list must keep the
				// order and size it had when onCreate built the rows.
				intent.putExtra("deviceid", LuoboApplication.downLoadDevice.devicelist.get(position).deviceid);
				intent.putExtra("devicename", LuoboApplication.downLoadDevice.devicelist.get(position).name);
				startActivity(intent);
				// Finishing here keeps this list off the back stack, so leaving the unbind screen
				// does not come back to it.
				finish();
			}
		});
	}
	@Override
	protected void onResume() {
		super.onResume();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) 
	{  
		  //按下键盘上返回按钮  

	    if(keyCode == KeyEvent.KEYCODE_BACK){

             Intent intent=new Intent(this,MainDataActivity.class);  

             startActivity(intent);  

             this.finish();  
 
	    } 
		// The event is not reported as consumed, even after the back key has opened the main data
		// screen and finished this one.
		return false;  

	}  

}
