/*
 * Welcome screen whose single button loads the user's device information and goes on to the main
 * screen. The button starts a GetDownLoadUserDeviceTask, which calls getDownLoadUserDeviceInfo
 * with the stored userkey, an empty string, a fixed id string and a new sequence id. It stores the
 * answer in LuoboApplication.downLoadDevice, then opens MainDataActivity and finishes this screen.
 */
package com.bradenix.robbotapp.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.bradenix.robbot.bean.DownLoadUserDevice;
import com.bradenix.robbotapp.R;
import com.bradenix.robbotapp.app.LuoboApplication;
import com.bradenix.robbotapp.oldversionutil.HaierIceAsyncTask1;
import com.bradenix.robbotapp.oldversionutil.NetWorkUtils;
import com.nordavex.haier.haierinterneticebox.net.HaierIceNetLib;
import com.iss.httpclient.core.HttpRequestException;

import org.json.JSONException;

/**
 * 欢迎使用界面
 */
public class HuanyingShiyongActivity extends BaseActivity {
	/**
	 * 进入主界面的按钮
	 */
	TextView btn_next_tomainui;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_huanyingshiyong);
		btn_next_tomainui = (TextView) findViewById(R.id.btn_next_tomainui);
		initEvent();
	}

	private void initEvent() {
		btn_next_tomainui.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Each tap starts a new task, so several taps can send several requests.
				new GetDownLoadUserDeviceTask(HuanyingShiyongActivity.this)
						.execute(new String[] {});
			}
		});
	}

	class GetDownLoadUserDeviceTask extends
			HaierIceAsyncTask1<String, String, DownLoadUserDevice> {
		public GetDownLoadUserDeviceTask(Activity activity) {
			super(activity);
		}

		@Override
		protected DownLoadUserDevice doInBackground(String... params) {
			DownLoadUserDevice downLaodInfo = null;
			try {
				// Navigation follows the call inside the try block, so a caught
				// HttpRequestException or JSONException skips it. The screen then stays open and
				// the null result triggers the failure toast.
				downLaodInfo = HaierIceNetLib.getInstance(
						HuanyingShiyongActivity.this).getDownLoadUserDeviceInfo(
						LuoboApplication.userkey, "",
						"111c220220908110140e00618003110000000000000000000000000000000000",
						NetWorkUtils.getSequenceId());
				LuoboApplication.downLoadDevice = downLaodInfo;
				Intent intent = new Intent(HuanyingShiyongActivity.this,
						MainDataActivity.class);
				startActivity(intent);
				finish();

			} catch (HttpRequestException e) {
				e.printStackTrace();
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// If the call returns null without throwing, the main screen still opens, and the
			// failure toast is shown as well.
			return downLaodInfo;
		}

		@Override
		protected void onPostExecute(DownLoadUserDevice result) {
			// All other work is done in doInBackground; only a failed load is reported here.
			super.onPostExecute(result);
			if (result == null) {
				Toast.makeText(HuanyingShiyongActivity.this, getString(R.string.str_common_exception_faile), Toast.LENGTH_SHORT).show();
			}
		}
	}
}
