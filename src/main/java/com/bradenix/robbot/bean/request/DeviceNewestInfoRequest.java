/*
 * Wraps a device id in a commandInfo object and serializes it to a JSON string, without a
 * commandType; the BaseBean overrides all return null.
 */
package com.bradenix.robbot.bean.request;

import android.content.ContentValues;
import android.database.Cursor;

import com.iss.bean.BaseBean;

import org.json.JSONObject;

public class DeviceNewestInfoRequest extends BaseBean<LoginRequest> {
	
	private static final long serialVersionUID = 1L;
	
	
	public String deviceid;
	public String loginType;
	public String accType;
	/** 请求序列号 */
	public String sequenceId;

	public DeviceNewestInfoRequest(String deviceid) {
		super();
		this.deviceid = deviceid;

	}
	

	@Override
	public LoginRequest parseJSON(JSONObject jsonObj) {
		return null;
	}

	@Override
	public JSONObject toJSON() {
		return null;
	}
	
	/**
	 * The result has the form {"commandInfo":{"deviceid":...}}; if an exception occurs it is
	 * printed and the partial object is still returned.
	 */
	public String getJson() {
		JSONObject jsonObject = new JSONObject();
		try {
			JSONObject jsonUser = new JSONObject();
			jsonUser.put("deviceid", deviceid);
			jsonObject.put("commandInfo", jsonUser);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return jsonObject.toString();
	}


	@Override
	public LoginRequest cursorToBean(Cursor curor) {
		return null;
	}

	@Override
	public ContentValues beanToValues() {
		return null;
	}
}
