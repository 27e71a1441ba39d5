// Stand-in for the HTTP library's LogUtil: passes straight through to android.util.Log.
package com.iss.utils;

import android.util.Log;

public class LogUtil {

	public static void e(String tag, String msg) {
		Log.e(tag, msg);
	}

	public static void d(String tag, String msg) {
		Log.d(tag, msg);
	}
}
