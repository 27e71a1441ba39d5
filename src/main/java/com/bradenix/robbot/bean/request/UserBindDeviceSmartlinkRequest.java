/*
 * Groups four smartlink version and platform strings for a device-binding payload;
 * UserBindDeviceVisionRequest holds it as a nested object. It has no getJson, and its BaseBean
 * overrides return null.
 */
package com.bradenix.robbot.bean.request;

import android.content.ContentValues;
import android.database.Cursor;

import com.iss.bean.BaseBean;

import org.json.JSONObject;

/**
 * 函数描述：绑定设备参数
 * 
 */
public class UserBindDeviceSmartlinkRequest extends BaseBean<UserBindDeviceSmartlinkRequest> {
	private static final long serialVersionUID = 1L;
	public String smartLinkDevfileVersion;
	public String smartLinkSoftwareVersion;
	public String smartLinkHardwareVersion;
	public String smartLinkPlatform;

	/**
	 * The constructor takes software, hardware, devfile and then platform, which differs from the
	 * field declaration order; all are Strings, so a misordered call still compiles.
	 */
	public UserBindDeviceSmartlinkRequest(String smartLinkSoftwareVersion, String smartLinkHardwareVersion, String smartLinkDevfileVersion, String smartLinkPlatform) {
		this.smartLinkDevfileVersion = smartLinkDevfileVersion;
		this.smartLinkSoftwareVersion = smartLinkSoftwareVersion;
		this.smartLinkHardwareVersion = smartLinkHardwareVersion;
		this.smartLinkPlatform = smartLinkPlatform;
	}

	@Override
	public UserBindDeviceSmartlinkRequest parseJSON(JSONObject jsonObj) {
		return null;
	}

	@Override
	public JSONObject toJSON() {
		return null;
	}

	@Override
	public UserBindDeviceSmartlinkRequest cursorToBean(Cursor cursor) {
		return null;
	}

	@Override
	public ContentValues beanToValues() {
		return null;
	}
}
