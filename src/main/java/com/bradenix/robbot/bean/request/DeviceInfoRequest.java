/*
 * Wraps a single device id in a commandInfo object and serializes it; no commandType is set here,
 * unlike most sibling requests.
 */
package com.bradenix.robbot.bean.request;

import android.content.ContentValues;
import android.database.Cursor;

import com.iss.bean.BaseBean;

import org.json.JSONObject;

public class DeviceInfoRequest extends BaseBean<LoginRequest> {
	
	private static final long serialVersionUID = 1L;
	
	
	public String deviceid;
	public String loginType;
	public String accType;
	/** 请求序列号 */
	public String sequenceId;

	public DeviceInfoRequest(String deviceid) {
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
	 * Produces {"commandInfo":{"deviceid":...}} and nothing else; a thrown exception is printed
	 * and the partly built object is returned.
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
