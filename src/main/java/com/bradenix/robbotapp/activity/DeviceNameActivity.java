/*
 * Screen showing the current device's battery, signal strength, last sync time and MAC address,
 * and letting the user rename it. All values come from LuoboApplication.getCurrentDevicebean().
 * Tapping left_menu with a non-empty nickname runs EditTheDeviceNameTask, which sends the
 * URL-encoded name to the changeName endpoint. On "00000" the task writes the name back into the
 * shared bean, sets result 10010 and finishes; on "00001" it goes to login.
 */
package com.bradenix.robbotapp.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bradenix.robbot.bean.DevicesBean;
import com.bradenix.robbotapp.R;
import com.bradenix.robbotapp.app.LuoboApplication;
import com.bradenix.robbotapp.oldversionutil.HaierIceAsyncTask1;
import com.bradenix.robbotapp.util.RobbotTimeUtils;
import com.nordavex.haier.haierinterneticebox.net.HaierIceNetLib;
import com.nordavex.haier.haierinterneticebox.net.HaierIceRequest;
import com.nordavex.haier.haierinterneticebox.net.LoadingDialog;
import com.iss.httpclient.core.HttpRequestException;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONException;

public class DeviceNameActivity extends BaseActivity {
	EditText nickname_edittext;
	ImageView clear_nickname_edit;
	ImageView left_menu;
	
	TextView dianliang;
	TextView wifiqiangdu;
	TextView zuixingengxinshijian;
	TextView macdizhi_hezi;

	// Loading dialog
	private LoadingDialog ld;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Every field read dereferences getCurrentDevicebean(), so a current device must be set
		// before this screen starts.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_devicename);
		
		nickname_edittext = (EditText) findViewById(R.id.nickname_edittext);
		clear_nickname_edit = (ImageView) findViewById(R.id.clear_nickname_eidt);
		left_menu = (ImageView) findViewById(R.id.left_menu);
		nickname_edittext.setText(LuoboApplication.getCurrentDevicebean().name);
		
		dianliang = (TextView) findViewById(R.id.shebeidianliang);
		wifiqiangdu = (TextView) findViewById(R.id.xinhaoqiangdu);
		zuixingengxinshijian = (TextView) findViewById(R.id.xuixintongbushijian);
		macdizhi_hezi = (TextView) findViewById(R.id.macdizhi_hezi);
		
		// Battery and signal text are set only when non-null; otherwise the layout's default text
		// stays. A value of 80 shows as the label followed by "80%".
		if(null!=LuoboApplication.getCurrentDevicebean().battary){
			dianliang.setText("设备电量："+LuoboApplication.getCurrentDevicebean().battary+"%");
		}
		if(null!=LuoboApplication.getCurrentDevicebean().wifisignal){
			wifiqiangdu.setText("信号强度："+LuoboApplication.getCurrentDevicebean().wifisignal+"%");
		}
		// latesttime is passed to RobbotTimeUtils with no null check.
		zuixingengxinshijian.setText("最新同步时间："+RobbotTimeUtils.getMonthAndDayAndHourminutesecond(LuoboApplication.getCurrentDevicebean().latesttime));
		macdizhi_hezi.setText("设备MAC地址："+LuoboApplication.getCurrentDevicebean().deviceid);

		ld = new LoadingDialog(this);
		// The user cannot cancel the dialog; the task's result branches dismiss it.
		ld.setCancelable(false);

		ld.setLoadingMessage(getString(R.string.loading_login));
		
		clear_nickname_edit.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				nickname_edittext.setText("");
			}
		});
		
		left_menu.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// toString() never returns null, so only the empty check filters input, and
				// whitespace-only names still pass.
				if(nickname_edittext.getText().toString()!=null&&!nickname_edittext.getText().toString().equals("")){
					// Only the nickname argument is filled; the request sends and caches that name,
					// taken at the tap.
					new EditTheDeviceNameTask(DeviceNameActivity.this, nickname_edittext.getText().toString(), null, null, null, null, null, null).execute();
				}
			}
		});
	}

	/**
	 * Converts the text to UTF-8 bytes, re-decodes them with the platform default charset, then
	 * URL-encodes as UTF-8; "a b" becomes "a+b" and each non-ASCII byte becomes %XX. On
	 * UnsupportedEncodingException it returns "".
	 */
	public static String getUTF8UrlString(String text) {
        // A StringBuffer Object  
        StringBuffer sb = new StringBuffer();   
        sb.append(text);   
        String urlUTF8="";  
        try {   
            urlUTF8 = URLEncoder.encode(new String(sb.toString().getBytes("UTF-8")), "UTF-8");   
            System.out.println("utf-8 编码：" + urlUTF8);   
        } catch (UnsupportedEncodingException e) {   
            e.printStackTrace();   
        }
        // return to String Formed
        return urlUTF8;   
    }

	/**
	 * Toast when the Token is terminated
	 */
	private void tokenOutofDataofMaindata() {
		Toast.makeText(this, getResources().getString(R.string.token_outof_data),
				1000).show();
		Intent intent = new Intent(this, LoginActivity.class);
		// The "type" extra tells LoginActivity why it opened, and SINGLE_TOP reuses the
		// LoginActivity already on top instead of stacking another.
		intent.putExtra("type", "chongxindenglv");
		intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		startActivity(intent);
		finish();
	}
	
	/**
	 * Of the seven stored strings, only nickname is used in the request and in the success update.
	 */
	class EditTheDeviceNameTask extends HaierIceAsyncTask1<String, String, DevicesBean> {

		public String nickname;
		public String filepath;
		public String gender;
		public String statusmessage;
		public String datamessage;
		public String servicemessage;
		public String usermessage;
		
		public EditTheDeviceNameTask(Activity activity, String nickname, String filepath, String gender,
				String statusmessage, String datamessage, String servicemessage, String usermessage) {
			super(activity);
			this.nickname = nickname;
			this.filepath = filepath;
			this.gender = gender;
			this.statusmessage = statusmessage;
			this.datamessage = datamessage;
			this.servicemessage = servicemessage;
			this.usermessage = usermessage;
		}

		@Override
		protected DevicesBean doInBackground(String... arg0) {
			DevicesBean deviceBean = null;
			try {
				// For devicekey K and nickname "a b" the URL ends in
				// changeName.do?devicekey=K&name=a+b; only the name is encoded.
				String changeNameUrl = HaierIceRequest.url_common_pre+"devices/changeName.do?devicekey="+LuoboApplication.getCurrentDevicebean().devicekey+"&name="+getUTF8UrlString(nickname);
				
				deviceBean = HaierIceNetLib.getInstance(DeviceNameActivity.this).editDeviceName(changeNameUrl);
			} catch (HttpRequestException e) {
				e.printStackTrace();
				// Storing the exception text sends onPostExecute to the generic failure toast.
				exception = e.toString();
			} catch (JSONException e) {
				e.printStackTrace();
				exception = e.toString();
			}
			return deviceBean;
		}

		@Override
		protected void onPostExecute(DevicesBean result) {
			super.onPostExecute(result);
			if (null != exception) {
				Toast.makeText(DeviceNameActivity.this, getString(R.string.str_common_exception_faile), Toast.LENGTH_SHORT).show();
				ld.dismiss();
			} else if (null != result) {
				if ("00000".equals(result.retCode)) {
					// Writing into the shared bean lets other screens reading
					// getCurrentDevicebean() see the new name; the caller receives result code
					// 10010 with an empty Intent.
					LuoboApplication.getCurrentDevicebean().name = nickname;
					ld.dismiss();
					
					Intent intent=new Intent();  
					DeviceNameActivity.this.setResult(10010,intent);
					finish();
				} 
				else if ("00001".equals(result.retCode)) {
					// Code 00001 is treated as an expired token: a toast, then LoginActivity, then
					// finish().
					tokenOutofDataofMaindata();
				} else {
					// Any other code dismisses the dialog, toasts and closes the screen without
					// setting a result.
					ld.dismiss();
					Toast.makeText(DeviceNameActivity.this, getString(R.string.str_login_fail), Toast.LENGTH_SHORT).show();
					finish();
				}
			}
		}
	}
	
}
