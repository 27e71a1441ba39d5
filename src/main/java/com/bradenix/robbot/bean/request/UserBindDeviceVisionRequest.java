/*
 * Combines a protocol version string with a UserBindDeviceSmartlinkRequest for device binding. The
 * smartlink object is stored by reference, so later changes to it show through this request. There
 * is no getJson, and the BaseBean overrides return null.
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
public class UserBindDeviceVisionRequest extends BaseBean<UserBindDeviceVisionRequest> {
	private static final long serialVersionUID = 1L;

	public String	eProtocolVer;	//	N	String	eProtocol Version
	public UserBindDeviceSmartlinkRequest smartlink;	//	N	Object	smartLink object

	public UserBindDeviceVisionRequest(String eProtocolVer, UserBindDeviceSmartlinkRequest smartlink) {
		this.eProtocolVer = eProtocolVer;
		this.smartlink = smartlink;
	}

	@Override
	public UserBindDeviceVisionRequest parseJSON(JSONObject jsonObj) {
		return null;
	}

	@Override
	public JSONObject toJSON() {
		return null;
	}

	@Override
	public UserBindDeviceVisionRequest cursorToBean(Cursor cursor) {
		return null;
	}

	@Override
	public ContentValues beanToValues() {
		return null;
	}
}
