/*
 * Device binding outcome constants: two integer codes, with failure one above success, and two
 * strings naming failure reasons.
 */
package com.bradenix.robbotapp.easylink_2.android.bean;

public class DeviceContant
{
	public static final int DEVICE_BIND_SUCCESS = 1000001;
	public static final int DEVICE_BIND_FAILED = DEVICE_BIND_SUCCESS + 1;

	/**
	 * 链接超时
	 */
	public static final String DEVICE_BIND_FAILED_TIMEOUT = "timeout";
	public static final String DEVICE_BIND_FAILED_IOEXCEPtion = "ioexception";
}
