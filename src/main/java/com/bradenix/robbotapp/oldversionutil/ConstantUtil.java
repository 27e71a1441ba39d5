/*
 * Collects shared constants for the app. Server result codes are kept as strings, so they are
 * compared with equals against reply codes. Small integer codes cover volume, binding rounds, hour
 * frequencies and menu entries, and there are request and result codes for picture editing. Two
 * values are locations: a camera image folder under external storage, and the agreement page
 * bundled in the app's assets.
 */
package com.bradenix.robbotapp.oldversionutil;

import android.os.Environment;

/**
 * REQUEST_IDTYPE, REQUEST_ACCTYPE, REQUEST_LOGINTYPE, LEFTFRAGMENT_TAG, PATHIMAGE and URL are
 * static but not final, so any code can reassign them at run time and every reader then sees the
 * new value. PATHIMAGE is built once when the class loads, by appending the folder to the external
 * storage root with a trailing slash, so file names can be concatenated straight onto it.
 */
public class ConstantUtil {
	/**
	 * 请求返回数据成功
	 */
	public static final String REQUEST_SEUCCESS_CODE = "00000";
	/**
	 * 请求返回无数据
	 */
	public static final String REQUEST_NODATA_CODE = "10000";
	/**
	 * 用户已经绑定
	 */
	public static final String REQUEST_USERISHAVE_CODE = "00014";
	/**
	 * 请求设备当前id
	 */
	public static String REQUEST_IDTYPE = "0";
	/**
	 * 请求acctype
	 */
	public static String REQUEST_ACCTYPE = "0";
	/**
	 * 请求LOGINTYPE
	 */
	public static String REQUEST_LOGINTYPE = "1";
	/**
	 * 音量100
	 */
	public static final int VOLUME_100 = 1;
	/**
	 * 音量200
	 */
	public static final int VOLUME_200 = 2;
	/**
	 * 音量300
	 */
	public static final int VOLUME_300 = 3;

	/**
	 * 首次绑定
	 */
	public static final int BIND_FIRST = 1;
	/**
	 * 第二次绑定
	 */
	public static final int BIND_SECOND = 2;
	/**
	 * 第三次绑定
	 */
	public static final int BIND_THRID = 3;
	/**
	 * 第四次绑定
	 */
	public static final int BIND_FORTH = 4;
	/**
	 * 3小时
	 */
	public static final int FREQUENCY_THREEHOUR = 3;
	/**
	 * 4小时
	 */
	public static final int FREQUENCY_FOURHOUR = 4;
	/**
	 * 5小时
	 */
	public static final int FREQUENCY_FIVEHOUR = 5;
	/**
	 * 关于我们
	 */
	public static final int MAIN_ABOUTUS = 1;
	/**
	 * 账号设置
	 */
	public static final int MAIN_ACCOUNTSETING = 2;
	/**
	 * 帮助
	 */
	public static final int MAIN_RIGHT = 3;
	/**
	 * 账号设置绑定效果(退出账号)
	 */
	public static final int MAIN_ACCOUNTSETINGNUM = 4;
	/**
	 * 冷藏效果
	 */
	public static final int MAIN_COLDSTRGE = 5;
	/**
	 * 冷藏效果的绑定
	 */
	public static final int MAIN_COLDSTRGE_BIND = 10;
	/**
	 * 扫描二维码，绑定设备
	 */
	public static final int ACCOUNTSETTING_BINDDEVICES = 333;

	/**
	 * 手动输入，绑定设备
	 */
	public static final int ACCOUNTSETTING_BINDDEVICESONE = 555;

	/**
	 * 扫描二维码，解绑设备
	 */
	public static final int ACCOUNTSETTING_UNBINDDEVICES = 222;

	/**
	 * 手动输入，解绑设备
	 */
	public static final int ACCOUNTSETTING_UNBINDDEVICESONE = 444;

	/**
	 * mainleftfragment标签
	 */
	public static String LEFTFRAGMENT_TAG = "leftfragment_tag";

	/**
	 * 拍照裁剪返回
	 */
	public static final int MODIFY_PICTURE_REQUEST = 1000;
	/**
	 * 裁剪后返回
	 */
	public static final int MODIFY_PICTURE_RESUILT = 1001;
	/**
	 * 图片路径
	 */
	public static String PATHIMAGE = Environment.getExternalStorageDirectory() + "/haier/camera/";
	/**
	 * 用户协议地址
	 */
	public static String URL = "file:///android_asset/agreement_zh.html";
}
