/*
 * Holds process-wide state in static fields that other screens read and write, such as the login
 * token, the downloaded device list and current_deviceid. onCreate captures the display metrics
 * once. getCurrentDevicebean finds the current device in downLoadDevice, and ExampleUtil holds two
 * small string helpers.
 */
package com.bradenix.robbotapp.app;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.bradenix.robbot.bean.DeviceMoshiDataBean;
import com.bradenix.robbot.bean.DevicesBean;
import com.bradenix.robbot.bean.DownLoadShicaiList;
import com.bradenix.robbot.bean.DownLoadUserDevice;
import com.bradenix.robbot.bean.QueryUserInfo;

/**
 * 应用入口: 保存登录用户、设备列表和当前设备等全局状态
 */
public class LuoboApplication extends Application {

	public static boolean isLogin;
	public static String userkey;
	public static String accessToken;
	public static String vericode;
	public static QueryUserInfo userinfo;
	public static DownLoadUserDevice downLoadDevice;
	public static String current_deviceid;
	public static String bindDeviceid;
	public static DeviceMoshiDataBean mNowDeviceShezhi = new DeviceMoshiDataBean();
	public static DownLoadShicaiList downLoadShicaiList;
	public static DisplayMetrics dm;
	public static boolean hasTishiShengji;
	public static boolean isBinds;
	public static String touxiang_pic;

	@Override
	public void onCreate() {
		super.onCreate();
		dm = getResources().getDisplayMetrics();
	}

	/**
	 * 当前设备: 设备列表中 deviceid 等于 current_deviceid 的一项, 没有时为 null
	 */
	public static DevicesBean getCurrentDevicebean() {
		// Returns null when no list has been downloaded, when current_deviceid is null, or when no
		// device matches, so callers must check the result.
		if (downLoadDevice == null || downLoadDevice.devicelist == null) {
			return null;
		}
		for (DevicesBean bean : downLoadDevice.devicelist) {
			if (bean.deviceid != null && bean.deviceid.equals(current_deviceid)) {
				return bean;
			}
		}
		return null;
	}

	public static class ExampleUtil {

		public static boolean isEmpty(String s) {
			// Also counts whitespace-only strings as empty; for example "  " is empty.
			return TextUtils.isEmpty(s) || s.trim().length() == 0;
		}

		public static String getVersion(Context context) {
			try {
				return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
			} catch (PackageManager.NameNotFoundException e) {
				// Returns an empty string if the package lookup fails.
				return "";
			}
		}
	}
}
