/*
 * Serializes a device id and a timetype value into a commandInfo JSON object, with no commandType
 * set; every BaseBean override returns null.
 */
package com.bradenix.robbot.bean.request;

import android.content.ContentValues;
import android.database.Cursor;

import com.iss.bean.BaseBean;

import org.json.JSONObject;

public class DeviceTrendDataRequest extends BaseBean<LoginRequest> {
	
	private static final long serialVersionUID = 1L;
	
	
	public String deviceid;
	public String timetype;

	public DeviceTrendDataRequest(String deviceid,String timetype) {
		super();
		this.deviceid = deviceid;
		this.timetype = timetype;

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
	 * Output has the form {"commandInfo":{"deviceid":...,"timetype":...}}. Exceptions are printed
	 * and the partly built object is returned rather than rethrown.
	 */
	public String getJson() {
		JSONObject jsonObject = new JSONObject();
		try {
			JSONObject jsonUser = new JSONObject();
			jsonUser.put("deviceid", deviceid);
			jsonUser.put("timetype", timetype);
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
