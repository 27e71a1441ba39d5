/*
 * Holds fixed platform, version and WiFi strings. As static final String constants they are
 * inlined into callers at compile time, so any edit needs those callers rebuilt.
 */
package com.bradenix.robbotapp.oldversionutil;

/**
 * 冰箱基本接口相关常量
 */

public class HaierIceConstant {
	
	/**
	 * SDEV相关数据
	 * */
	
	public static final String smartLinkPlatform = "UDISCOVERY_UWT";
	public static final String smartLinkDevfileVersion = "0.0.0";
	public static final String smartLinkSoftwareVersion = "e_0.0.01";
	public static final String smartLinkHardwareVersion = "Q_2.0.00";
	/**
	 * WIFI联网使用的字符串
	 * 
	 * */
	public static final String  WIFI_TYPE = "111c220220908110140e00618003110000000000000000000000000000000000";
}
