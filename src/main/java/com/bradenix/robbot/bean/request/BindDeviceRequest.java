/*
 * Holds the user key, device id and verification code for a bind-device command and serializes
 * them in getJson under commandInfo, with "binddevice" as the commandType. The parsing, cursor and
 * ContentValues overrides all return null.
 */
package com.bradenix.robbot.bean.request;

import android.content.ContentValues;
import android.database.Cursor;

import com.bradenix.robbotapp.app.LuoboApplication;
import com.iss.bean.BaseBean;

import org.json.JSONObject;

public class BindDeviceRequest extends BaseBean<BindDeviceRequest> {
	
	private static final long serialVersionUID = 1L;
	public String deviceid;
	public String userkey;
	public String vericode;//验证码

	public BindDeviceRequest(String userkey, String deviceid, String vericode) {
		super();
		this.userkey = userkey;
		this.deviceid =deviceid;
		this.vericode = vericode;

	}
	@Override
	public JSONObject toJSON() {
		return null;
	}
	
	/**
	 * The mobile number is read from the static LuoboApplication.userinfo when this runs, not at
	 * construction. If that read throws, the exception is caught before commandInfo or commandType
	 * is added, so the result is "{}".
	 */
	public String getJson() {
		JSONObject jsonObject = new JSONObject();
		try {
			JSONObject jsonUser = new JSONObject();
			jsonUser.put("userkey", userkey);
			jsonUser.put("deviceid", deviceid);
			jsonUser.put("vericode", vericode);
			jsonUser.put("mobile", LuoboApplication.userinfo.username);
			jsonObject.put("commandInfo", jsonUser);
			jsonObject.put("commandType", "binddevice");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return jsonObject.toString();
	}
	@Override
	public BindDeviceRequest cursorToBean(Cursor curor) {
		return null;
	}

	@Override
	public ContentValues beanToValues() {
		return null;
	}
	@Override
	public BindDeviceRequest parseJSON(JSONObject jsonObj) {
		return null;
	}
}
