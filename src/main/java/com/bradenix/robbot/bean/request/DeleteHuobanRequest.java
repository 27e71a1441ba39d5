/*
 * Builds the JSON for an "unbindpartner" command from a mobile number and device id; the caller's
 * own userkey is added from application state when getJson runs.
 */
package com.bradenix.robbot.bean.request;

import android.content.ContentValues;
import android.database.Cursor;

import com.bradenix.robbotapp.app.LuoboApplication;
import com.iss.bean.BaseBean;

import org.json.JSONObject;

public class DeleteHuobanRequest extends BaseBean<DeleteHuobanRequest> {
	
	private static final long serialVersionUID = 1L;
	
	public String deviceid;
	public String mobile;

	/**
	 * Arguments arrive as mobile then deviceid, the reverse of the field order, so callers must
	 * keep that order.
	 */
	public DeleteHuobanRequest(String mobile, String deviceid) {
		super();
		this.deviceid = deviceid;
		this.mobile = mobile;
	}
	

	@Override
	public DeleteHuobanRequest parseJSON(JSONObject jsonObj) {
		return null;
	}

	@Override
	public JSONObject toJSON() {
		return null;
	}
	
	/**
	 * The mobile is sent under the key username. userkey is read from the static
	 * LuoboApplication.userinfo at call time; if that throws, neither commandInfo nor commandType
	 * is added and "{}" is returned.
	 */
	public String getJson() {
		JSONObject jsonObject = new JSONObject();
		try {
			JSONObject jsonUser = new JSONObject();
			jsonUser.put("deviceid", deviceid);
			jsonUser.put("username", mobile);
			jsonUser.put("userkey", LuoboApplication.userinfo.userkey);
			jsonObject.put("commandInfo", jsonUser);
			jsonObject.put("commandType", "unbindpartner");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return jsonObject.toString();
	}


	@Override
	public DeleteHuobanRequest cursorToBean(Cursor curor) {
		return null;
	}

	@Override
	public ContentValues beanToValues() {
		return null;
	}
}
