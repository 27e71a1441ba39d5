/*
 * Provides a base screen that hosts a slide menu layout and, on the first resume in the process,
 * asks a server whether a newer app version exists. onCreate sets the shared layout and gets the
 * DownloadManager. onContentChanged then finds the SlideMenu, so subclasses can inflate their own
 * content into it through setSlideRole. onResume starts GetAppVersionTask, which sends the
 * installed version name in the background. On a success code it stores the download link and
 * upgrade text and opens showDownloadDialog, whose confirm button queues the APK download with the
 * system DownloadManager.
 */
package com.bradenix.robbotapp.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.TrafficStats;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.bradenix.robbot.bean.AppVersion;
import com.bradenix.robbot.bean.request.AppVersionRequest;
import com.bradenix.robbotapp.R;
import com.bradenix.robbotapp.app.LuoboApplication;
import com.bradenix.robbotapp.view.SlideMenu;
import com.bradenix.robbotapp.oldversionutil.HaierIceAsyncTask;
import com.nordavex.haier.haierinterneticebox.net.HaierIceNetLib;
import com.nordavex.haier.haierinterneticebox.net.NetWorkUtils;
import com.iss.httpclient.core.HttpRequestException;
import com.iss.utils.LogUtil;

import org.json.JSONException;

public class BaseSlideMenuActivity extends BaseActivity {
	/**
	 * Null until onContentChanged finds R.id.slideMenu; setSlideRole and setSlideRoleFalse do
	 * nothing while it is null.
	 */
	private SlideMenu mSlideMenu;
	private Context mContext;
	/**
	 * Filled from the version reply in onPostExecute and read by showDownloadDialog; versionInfo
	 * starts as an empty string.
	 */
	private String versionInfo = "";
	private String apkUrl;
	private DownloadManager dlManager;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_slidemenu);
		mContext = this;
		dlManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
	}

	@SuppressLint("InlinedApi")
	private void setTranslucentStatus(boolean on) {
		Window win = getWindow();
		WindowManager.LayoutParams winParams = win.getAttributes();
		// Sets or clears only the translucent-status bit and leaves every other window flag as it
		// was; the attributes must be set back on the window to take effect.
		final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
		if (on) {
			winParams.flags |= bits;
		} else {
			winParams.flags &= ~bits;
		}
		win.setAttributes(winParams);
	}

	@Override
	public void onContentChanged() {
		super.onContentChanged();
		// setContentView in onCreate triggers this, so the menu is found before a subclass calls
		// setSlideRole.
		mSlideMenu = (SlideMenu) findViewById(R.id.slideMenu);
	}

	public void setSlideRole(int res) {
		if (mSlideMenu != null) {
			getLayoutInflater().inflate(res, mSlideMenu, true);
		}
	}

	public void setSlideRoleFalse(int res) {
		if (mSlideMenu != null) {
			getLayoutInflater().inflate(res, mSlideMenu, false);
		}
	}

	public SlideMenu getSlideMenu() {
		return mSlideMenu;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onResume() {
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		LuoboApplication.dm = dm;
		// The flag is static on the application, so the check runs at most once per process, not
		// once per activity or per resume.
		if(!LuoboApplication.hasTishiShengji){
			new GetAppVersionTask(this, getString(R.string.setting_check_version)).execute();
			LuoboApplication.hasTishiShengji = true;
		}
		
		super.onResume();
	}

	public long getTotalBytes() {
		try {
			PackageManager pm = getPackageManager();
			PackageInfo info = pm.getPackageInfo(mContext.getPackageName(), 0);
			ApplicationInfo ai = info.applicationInfo;
			int uid = ai.uid;
			// Returns bytes received plus bytes sent for this app's uid, in KiB: for example
			// 1,536,000 + 512,000 bytes gives 2000. It returns 0 when traffic stats are
			// unsupported or the package lookup fails.
			return TrafficStats.getTotalRxBytes() == TrafficStats.UNSUPPORTED ? 0
					: (TrafficStats.getUidRxBytes(uid) + TrafficStats
							.getUidTxBytes(uid)) / 1024;

		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return 0;
	}

	/**
	 * 检查版本更新
	 * 
	 */
	class GetAppVersionTask extends HaierIceAsyncTask<String, String, AppVersion> {

		public GetAppVersionTask(Activity activity, String message) {
			super(activity, message, true);
		}

		@Override
		protected AppVersion doInBackground(String... params) {
			// Returns null when building the request or the network call throws; either exception
			// is only printed.
			AppVersion appVersion = null;
			String operate = getVersionName();
			try {
				AppVersionRequest appversionRequest = new AppVersionRequest(
						operate);
				String json;
				json = appversionRequest.getJson();
				appVersion = HaierIceNetLib.getInstance(mContext)
						.getAppVersionInfo(json);
			} catch (HttpRequestException e) {
				e.printStackTrace();
			} catch (JSONException e) {
				e.printStackTrace();
			}
			return appVersion;
		}

		@Override
		protected void onPostExecute(AppVersion result) {
			super.onPostExecute(result);
			// exception is a field of HaierIceAsyncTask; when it is set, only a toast is shown and
			// the reply is ignored.
			if(exception!=null){
				Toast.makeText(mContext, getString(R.string.str_common_exception_faile), Toast.LENGTH_SHORT).show();
			}else if(result != null){
				LogUtil.e("appversion", result.toString());
				if(!NetWorkUtils.MessageTokenBox(BaseSlideMenuActivity.this,
						result.retCode)){
					// The code is read only when MessageTokenBox returns false. "00000" with a
					// version present opens the update dialog, "00001" calls tokenOutofData, and
					// any other code does nothing.
					if("00000".equals(result.retCode)){
						if(result.appversion != null){
							apkUrl = result.linkurl;
							versionInfo = result.upgradeinfo;
							showDownloadDialog();
						}
					}else if("00001".equals(result.retCode)){
						tokenOutofData();
					}
				}
			}
		}

	}

	/**
	 * 获取版本名称等信息
	 * 
	 * @return
	 */
	private String getVersionName() {
		String versionName = "1";
		try {
			PackageManager pm = mContext.getPackageManager();
			PackageInfo info = pm.getPackageInfo(mContext.getPackageName(), 0);
			// Concatenation turns a null versionName into the text "null"; the default "1"
			// survives only when the package lookup throws.
			versionName = info.versionName + "";
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionName;
	}

	/**
	 * 弹出提示框提示用户更新版本
	 */
	public void showDownloadDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
		builder.setTitle(getString(R.string.str_accountsetting_prompt));
		builder.setMessage(versionInfo);
		// 当点确定按钮时从服务器上下载新的apk
		builder.setPositiveButton(
				getString(R.string.str_mainaddequipments_update),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// The name keeps the leading slash: for example, a link ending in
						// /files/app.apk gives "/app.apk". That name is then used as the file name
						// under the app's external files directory.
						int index = apkUrl.lastIndexOf("/");
						String name = apkUrl.substring(index);
						DownloadManager.Request request = new DownloadManager.Request(Uri.parse(apkUrl));
						// The download runs only over Wi-Fi, and its notification stays visible
						// both during and after completion.
						request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI);
						request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
						request.setDestinationInExternalFilesDir(mContext, null,
								name);
						dlManager.enqueue(request);
					}
				});
		// This button has no listener, so pressing it only closes the dialog.
		builder.setNegativeButton(
				getString(R.string.str_mainaddequipments_help_no), null);
		builder.show();
	}

}
