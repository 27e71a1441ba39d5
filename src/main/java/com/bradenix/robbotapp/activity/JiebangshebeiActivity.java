/*
 * Lets the user give a reason and unbind one device, then returns to the login screen. The device
 * id and name arrive as the "deviceid" and "devicename" extras of the launching intent. The
 * confirm button checks the network and starts UnBindDeviceTask, which sends
 * LuoboApplication.userkey, the device id and the reason text. The task turns the returned retCode
 * into a toast or a screen change. An empty reason brings up a dialog that still lets the unbind
 * go ahead.
 */
package com.bradenix.robbotapp.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bradenix.robbot.bean.UserBindDevice;
import com.bradenix.robbot.bean.request.UnBindDeviceRequest;
import com.bradenix.robbotapp.R;
import com.bradenix.robbotapp.app.LuoboApplication;
import com.bradenix.robbotapp.oldversionutil.HaierIceAsyncTask;
import com.bradenix.robbotapp.oldversionutil.HaierIceNetLib;
import com.bradenix.robbotapp.oldversionutil.NetWorkUtils;
import com.iss.httpclient.core.HttpRequestException;

import org.json.JSONException;

public class JiebangshebeiActivity extends BaseActivity{
	EditText jiebangyuanyin;
	Button btn_sure;
	ImageView  img_back;
	/**
	 * Both values are read once in onCreate: the id is sent in the request, and the name is only
	 * shown in the hint text.
	 */
	private String unbind_deviceid;
	private String device_name;
	TextView nowdata_title;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_jiebangshebei);
		nowdata_title=(TextView) findViewById(R.id.nowdata_title);
		nowdata_title.setText("解绑原因");
		// The launching intent must carry extras, because getExtras() is dereferenced straight
		// away; a missing "deviceid" leaves the id null, and it is sent as is.
		unbind_deviceid=getIntent().getExtras().getString("deviceid");
		device_name=getIntent().getExtras().getString("devicename");
		jiebangyuanyin=(EditText) findViewById(R.id.jiebangyuanyin);
		jiebangyuanyin.setHint("您真的不要"+device_name+"了吗？告诉我原因好吗？");
		img_back=(ImageView) findViewById(R.id.left_menu);
		img_back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				JiebangshebeiActivity.this.finish();
			}
		});
		btn_sure=(Button) findViewById(R.id.jiebangshebei_btn);
		btn_sure.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// Only a field with no characters at all triggers the dialog; a reason made only
				// of spaces is not trimmed and is sent unchanged.
				if (TextUtils.isEmpty(jiebangyuanyin.getText().toString())) {
					// No reason given: ask once more, but allow unbinding anyway
					new AlertDialog.Builder(JiebangshebeiActivity.this).setTitle("解除原因")
							.setMessage("请您告诉我们解绑原因吧，我们会做的更好")
							.setPositiveButton("继续填写", new DialogInterface.OnClickListener() {
								
								@Override
								public void onClick(DialogInterface dialog, int which) {
									dialog.dismiss();
								}
							}).setNegativeButton("残忍拒绝", new DialogInterface.OnClickListener() {
								
								@Override
								public void onClick(DialogInterface dialog, int which) {
								// This button goes on with the unbind even though the reason is
								// empty, so the request carries an empty reason string.
								if (!NetWorkUtils.isNetworkAvailable(JiebangshebeiActivity.this)) {
									NetWorkUtils.MessageBox(JiebangshebeiActivity.this);
								} else {
									new UnBindDeviceTask(JiebangshebeiActivity.this,unbind_deviceid)
									.execute();
								}
								}
							}).show();
				} else {
					if (!NetWorkUtils.isNetworkAvailable(JiebangshebeiActivity.this)) {
						NetWorkUtils.MessageBox(JiebangshebeiActivity.this);
					} else {
						new UnBindDeviceTask(JiebangshebeiActivity.this,unbind_deviceid)
						.execute();
					}
				}
				
			}
		});
	
	
	}
	/**
	 * Runs the unbind request off the main thread and reports the outcome on it; the reason is
	 * read from jiebangyuanyin when doInBackground runs, not when the task is created.
	 */
	class UnBindDeviceTask extends HaierIceAsyncTask<String, String, UserBindDevice>
	
	{
		String device_id;
		Activity mActivity;
		public UnBindDeviceTask(Activity activity, String deviceid) {
			super(activity);
			this.device_id = deviceid;
			mActivity = activity;
		}

		@Override
		protected UserBindDevice doInBackground(String... params) {
			UnBindDeviceRequest unbindDeviceRequest = null;
			UserBindDevice bean = null;
			try {
				unbindDeviceRequest = new UnBindDeviceRequest(LuoboApplication.userkey,
						device_id,jiebangyuanyin.getText().toString());
				String json = unbindDeviceRequest.getJson();

				bean = HaierIceNetLib.getInstance(mActivity).getUserUnBindDeviceInfo(
						json);

			} catch (HttpRequestException e) {
				e.printStackTrace();
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
			
			return bean;
		}

		@Override
		protected void onPostExecute(UserBindDevice result) {
			super.onPostExecute(result);

			// Any non-null exception on the base task takes priority over the result and shows
			// only the generic failure text.
			if (this.exception != null) {
				Toast.makeText(mActivity,
						getString(R.string.str_common_exception_faile),
						Toast.LENGTH_SHORT).show();

			} else {
				if (null != result) {
					// The retCode branches below run only when NetWorkUtils.MessageTokenBox
					// returns false for this code.
					if (!NetWorkUtils.MessageTokenBox(mActivity, result.retCode)) {
						if ("00000".equals(result.retCode)) {
							Toast.makeText(mActivity,"解绑设备成功！", 2000).show();
						
							// Opens a new LoginActivity with no extras. If a password is saved,
							// its onResume logs in again and reloads the device list, so the
							// unbound device is no longer offered.
							Intent intent = new Intent(mActivity, LoginActivity.class);
							startActivity(intent);
							mActivity.finish();
						
						
							
						} else if ("10000".equals(result.retCode)) {
							Toast.makeText(mActivity, "解绑失败,不存在绑定关系", Toast.LENGTH_SHORT).show();
						}else if ("00001".equals(result.retCode)){
							// "00001" is handed to tokenOutofData from BaseActivity rather than
							// shown as a plain error.
							tokenOutofData();
						}else if ("00004".equals(result.retCode)){
							Toast.makeText(mActivity, "不是主控，无解绑权限", Toast.LENGTH_SHORT).show();
						}else{
							Toast.makeText(mActivity, "解绑失败，错误码："+result.retCode, Toast.LENGTH_SHORT).show();
						}
					}
				} else
					Toast.makeText(mActivity,
							getString(R.string.str_common_exception_faile), Toast.LENGTH_SHORT)
							.show();

			}
		}
	}
	


}
