/*
 * Static helpers for network checks plus small UI and input utilities. They report whether any
 * network is connected and name the active connection type, show two Android dialogs (one opens
 * system settings, one sends the user to LoginActivity for two given result codes), test phone
 * numbers and special characters with regexes, build a timestamp-based message id, and throttle
 * repeated clicks through one static timestamp shared by every caller.
 */
package com.nordavex.haier.haierinterneticebox.net;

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

/**
 * 获取网络工具类
 *
 */
public class NetWorkUtils {

    /**
     * 网络连接
     */
    public static boolean isNetworkAvailable(Context con) {
        // A missing ConnectivityManager or a null info array both fall through to false.
        ConnectivityManager mgr = (ConnectivityManager) con
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (mgr != null) {
            // Every known network is scanned, not just the active one, so a connected mobile
            // network counts even when Wi-Fi is down.
            NetworkInfo[] info = mgr.getAllNetworkInfo();
            if (info != null) {
                for (int i = 0; i < info.length; i++) {
                    if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                        // Returns on the first CONNECTED entry; states such as CONNECTING do not
                        // count.
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Returns "wifi", "2g" or "3g" for an active network, "3g" when the manager exists but nothing
     * is active, and "" only when no ConnectivityManager is available.
     */
    public static String getNetWorkType(Activity context) {
        String type = "";
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            String name = "";
            NetworkInfo netinfo = cm.getActiveNetworkInfo();
            if (netinfo != null) {
                if (netinfo.getType() == ConnectivityManager.TYPE_WIFI) {
                    name = "wifi";
                    return name;
                } else if (netinfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                    // Only GPRS, EDGE and CDMA map to "2g"; every other mobile subtype, including
                    // ones not listed, ends up as "3g" through the default branch.
                    switch (netinfo.getSubtype()) {
                        case TelephonyManager.NETWORK_TYPE_GPRS:
                            name = "2g";
                            break;
                        case TelephonyManager.NETWORK_TYPE_EDGE:
                            name = "2g";
                            break;
                        case TelephonyManager.NETWORK_TYPE_UMTS:
                            name = "3g";
                            break;
                        case TelephonyManager.NETWORK_TYPE_CDMA:
                            name = "2g";
                            break;
                        case TelephonyManager.NETWORK_TYPE_EVDO_0:
                            name = "3g";
                            break;
                        case TelephonyManager.NETWORK_TYPE_EVDO_A:
                            name = "3g";
                            break;
                        case TelephonyManager.NETWORK_TYPE_HSDPA:
                            name = "3g";
                            break;
                        case TelephonyManager.NETWORK_TYPE_EVDO_B:
                            name = "3g";
                            break;
                        default:
                            name = "3g";
                            break;
                    }
                    return name;
                }
            }
            // Reached when there is no active network or its type is neither Wi-Fi nor mobile.
            type = "3g";
        }
        return type;
    }

    /**
     * 提示网络不可用
     */
    public static void MessageBox(Context con) {
        // The context must be an Activity, since the settings button casts it; another Context
        // type would fail with ClassCastException on click. The positive button only closes the
        // dialog.
        new AlertDialog.Builder(con)
                .setMessage(con.getString(R.string.str_no_network))
                .setPositiveButton(
                        con.getString(R.string.str_usersetting_cancel), null)
                .setNegativeButton(con.getString(R.string.str_set_network),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                Intent i = new Intent(
                                        Settings.ACTION_SETTINGS);
                                // NEW_TASK starts the system settings screen in its own task.
                                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                ((Activity) con).startActivity(i);
                            }
                        }).show();
    }

    /**
     * 提示token过期，确认后返回登录页
     *
     * @return true token已过期 false 未过期
     */
    public static boolean MessageTokenBox(final Activity con, String reCode) {
        // Only these two result codes, which the Javadoc treats as token expiry, show the dialog;
        // any other code, including null, returns false with no UI.
        if ("21018".equals(reCode) || "21019".equals(reCode)) {
            new AlertDialog.Builder(con)
                    .setMessage(con.getString(R.string.str_user_guoqi))
                    .setNegativeButton(con.getString(R.string.str_mainaddequipments_help_yes),
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    Intent it = new Intent(con, LoginActivity.class);
                                    // CLEAR_TASK with NEW_TASK drops the existing back stack, so
                                    // Back from the login screen cannot return to pages that need
                                    // the expired session.
                                    it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    con.startActivity(it);
                                    con.finish();
                                }
                            }).show();
            // True is returned as soon as the dialog is shown, before the user taps anything.
            return true;
        }
        return false;
    }

    /**
     * 验证手机号码
     *
     * @param mobiles
     * @return 验证成功返回true，验证失败返回false
     */
    public static boolean isPhoneNO(String mobiles) {
        // Matches exactly 11 digits: a 1, then one of 3, 4, 5 or 8, then nine more digits. A
        // number whose second digit is 7 fails, and so does a 12-digit string. A null argument
        // makes matcher throw NullPointerException.
        Pattern p = Pattern.compile("^1[3458]\\d{9}$");
        Matcher m = p.matcher(mobiles);
        return m.matches();
    }

    public static boolean StringFilter(String str)
            throws PatternSyntaxException {
        String regEx = "[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]"; // 是否包含特殊字符
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(str);
        // find() succeeds if any single character from the set appears anywhere, so "abc!" returns
        // true and "abc" returns false.
        return m.find();
    }

    /**
     * 生成消息标识：时间戳加一位随机数
     */
    public static String getSequenceId() {
        // A new formatter per call avoids sharing SimpleDateFormat, which is not thread-safe; the
        // pattern gives 14 digits with a 24-hour clock.
        SimpleDateFormat sf = new SimpleDateFormat("yyyyMMddHHmmss");
        String date = sf.format(new Date());
        // Math.random() lies in [0,1), so times 6 plus 1 lies in [1,7) and the cast yields 1 to 6;
        // the id is 15 characters long, and two calls in the same second can collide.
        int num = (int) ((Math.random() * 6) + 1);
        return date + num;
    }

    /*
     * 重复点击数判定
     */
    private static long lastClickTime;

    /**
     * lastClickTime is updated only on accepted clicks, so with gap 800 clicks at 0, 500 and 900
     * ms give true, false, true (900 is measured from 0, not from 500). A zero or negative
     * difference, as on the very first call or after the clock moves back, is accepted.
     */
    public static boolean isWellClick(int gap) {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        if (0 < timeD && timeD < gap) {
            return false;
        }
        lastClickTime = time;
        return true;
    }

    public static boolean isWellClick() {
        // Uses an 800 ms gap and shares the same timestamp as the one-argument form.
        return isWellClick(800);
    }
}
