/*
 * Bundles static helpers used around network calls. They check connectivity and its kind, and
 * prompt the user either to open system settings or to log in again after an expired token. They
 * also validate phone numbers and names, build request sequence IDs, and throttle repeated taps
 * through one shared timestamp.
 */
package com.bradenix.robbotapp.oldversionutil;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.bradenix.robbotapp.R;
import com.bradenix.robbotapp.activity.LoginActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public class NetWorkUtils {

	/**
	 * 网络判定
	 * @param con
	 * @return boolean(true-存在网络;false-不存在网络)
	 */
	public static boolean isNetworkAvailable(Context con) {
		ConnectivityManager connectivity = (ConnectivityManager) con.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connectivity != null) {
			// Scans every network the system reports, so any connected one makes the result true,
			// not only the active one.
			NetworkInfo[] info = connectivity.getAllNetworkInfo();
			if (info != null) {
				for (int i = 0; i < info.length; i++) {
					if (info[i].getState() == NetworkInfo.State.CONNECTED) {
						return true;
					}
				}
			}
		}
		return false;
	}

	/**
	 * 判断网络类型
	 * @param context
	 * @return 2g 2g 网络 3g 3g网络 wifi wifi网络
	 */
	public static String getNetWorkType(Activity context) {

		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (cm == null) {
			return "";
		}
		// Only the active network is classified here, unlike in isNetworkAvailable.
		NetworkInfo netinfo = cm.getActiveNetworkInfo();
		if (netinfo != null) {
			int type = netinfo.getType();
			if (type == ConnectivityManager.TYPE_MOBILE) {
				int subtype = netinfo.getSubtype();
				if (subtype == TelephonyManager.NETWORK_TYPE_CDMA) { // CDMA 2g
					return "2g";
				} else if (subtype == TelephonyManager.NETWORK_TYPE_EVDO_0 // EVDO 3g
						|| subtype == TelephonyManager.NETWORK_TYPE_EVDO_A
						|| subtype == TelephonyManager.NETWORK_TYPE_EVDO_B
				) {
					return "3g";
				} else if (subtype == TelephonyManager.NETWORK_TYPE_GPRS // GPRS
																			// 2g
						|| subtype == TelephonyManager.NETWORK_TYPE_EDGE // EDGE
																			// 2g
				) {
					return "2g";
				} else if (subtype == TelephonyManager.NETWORK_TYPE_HSDPA // HSDPA 3g
						|| subtype == TelephonyManager.NETWORK_TYPE_UMTS // UMTS 3g
				) {
					return "3g";
				}
			} else if (type == ConnectivityManager.TYPE_WIFI) {
				return "wifi";
			}
		}
		// Every case not matched above ends here and is reported as "3g". This includes having no
		// active network and mobile subtypes not listed, such as LTE. Only a missing
		// ConnectivityManager gives "".
		return "3g";
	}

	/**
	 * 设置网络
	 * @param con
	 */
	public static void MessageBox(final Context con) {
		// The cancel-labelled button has a null listener, so tapping it just closes the dialog.
		new AlertDialog.Builder(con).setMessage(con.getString(R.string.str_no_network))
		.setPositiveButton(con.getString(R.string.str_usersetting_cancel), null)
		.setNegativeButton(con.getString(R.string.str_set_network), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// The cast below requires con to be an Activity; any other Context throws
				// ClassCastException when this button is tapped.
				Intent i = new Intent(Settings.ACTION_SETTINGS);
				i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				((Activity) con).startActivity(i);
			}
		}).show();
	}

	/**
	 * 手机号码验证
	 * 
	 * @param mobiles
	 * @return 是否为合法手机号码
	 */
	public static boolean isPhoneNO(String mobiles) {
		// Matches exactly 11 digits: a 1, then 3, 4, 5 or 8, then nine more. "13812345678" passes,
		// while "17012345678" and "1381234567" fail. A null argument throws NullPointerException
		// from matcher.
		Pattern pattern = Pattern.compile("^1[3458]\\d{9}$");
		Matcher matcher = pattern.matcher(mobiles);
		return matcher.matches();
	}

	/**
	 * token过期处理
	 * 
	 * @param con
	 * @param reCode
	 * @return 是否已按token过期处理
	 */
	public static boolean MessageTokenBox(final Activity con, String reCode) {

		boolean flag = false;
		// Only these two reply codes count as an expired token. Calling equals on the literal
		// means a null reCode simply returns false.
		if ("21018".equals(reCode) || "21019".equals(reCode)) {
			new AlertDialog.Builder(con).setMessage(con.getString(R.string.str_user_guoqi))
			.setNegativeButton(con.getString(R.string.str_mainaddequipments_help_yes), new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					Intent it = new Intent(con, LoginActivity.class);
					// 清空任务栈后在新任务中打开登录页
					it.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK + Intent.FLAG_ACTIVITY_NEW_TASK);
					con.startActivity(it);
					con.finish();

				}
			}).show();
			// Returns true as soon as the dialog is shown, without waiting for the user's choice.
			flag = true;
		}

		return flag;
	}

	/**
	 * 特殊字符过滤
	 * 
	 * @param userName
	 * @return
	 * @throws PatternSyntaxException
	 */
	public static boolean StringFilter(String userName) throws PatternSyntaxException {
		// Covers ASCII punctuation and the full-width Chinese counterparts. Space, hyphen,
		// underscore, backslash and the ASCII double quote are not in the class.
		String regEx = "[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]";
		Pattern pattern = Pattern.compile(regEx);
		Matcher matcher = pattern.matcher(userName);
		// find() succeeds on a single such character anywhere in the string, so true means the
		// name contains at least one.
		return matcher.find();
	}

	/**
	 * 获取当前时间拼接一位1到6的随机数
	 * 
	 * @return
	 */
	public static String getSequenceId() {
		// The pattern yyyyMMddHHmmss gives 14 digits, down to the second.
		SimpleDateFormat sf = new SimpleDateFormat("yyyyMMddHHmmss");
		String date = sf.format(new Date());
		// 从1到6的随机数
		int num = (int) (Math.random() * 6) + 1;
		// Math.random() lies in [0,1), so multiplying by 6 and casting gives 0 to 5, and adding 1
		// gives 1 to 6. The result is 15 characters. Two calls in the same second share the prefix
		// and collide one time in six.
		return date + num;
	}
	/**
	 * Shared by every caller of isWellClick, so a tap on one control also throttles taps on any
	 * other.
	 */
	private static long lastClickTime;

	/**
	 * 判断是否快速点击
	 * 
	 * @param time
	 *            时间ms
	 * @return true 可点击,false 快速点击
	 */
	public static boolean isWellClick(int time) {
		long nowTime = System.currentTimeMillis();
		long timeD = nowTime - lastClickTime;
		// Example with time 800: if the last accepted click was at 1000 ms, a call at 1500 gives a
		// gap of 500 and is rejected, while a call at 1900 gives 900 and is accepted. A zero or
		// negative gap, such as after the clock moves back, is accepted. The very first call sees
		// lastClickTime 0 and is accepted.
		if (0L < timeD && timeD < time) {
			return false;
		}
		// Only accepted clicks move the timestamp, so rapid rejected taps do not extend the wait.
		lastClickTime = nowTime;
		return true;
	}

	/**
	 * 判断是否快速点击,以0.8秒为间隔
	 * 
	 * @return true 可点击,false 快速点击
	 */
	public static boolean isWellClick() {
		return isWellClick(800);
	}
}
