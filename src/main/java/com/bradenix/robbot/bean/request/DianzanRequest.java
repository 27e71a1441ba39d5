/*
 * Builds a "ctquick" command pairing a servicekey given at construction with the current user's
 * key, which is read from application state at the time getJson runs.
 */
package com.bradenix.robbot.bean.request;

import android.content.ContentValues;
import android.database.Cursor;

import com.bradenix.robbotapp.app.LuoboApplication;
import com.iss.bean.BaseBean;

import org.json.JSONObject;

public class DianzanRequest extends BaseBean<DianzanRequest> {
	
	private static final long serialVersionUID = 1L;
	
	
	public String servicekey;
	public String accType;
	public String loginType;
	/** 请求序列号 */
	public String sequenceId;

	public DianzanRequest(String servicekey) {
		super();
		this.servicekey = servicekey;

	}
	

	@Override
	public DianzanRequest parseJSON(JSONObject jsonObj) {
		return null;
	}

	@Override
	public JSONObject toJSON() {
		return null;
	}
	
	/**
	 * userkey is taken from the static LuoboApplication.userkey when this method runs, not when
	 * the object is built. A change to that field between construction and sending is therefore
	 * reflected in the request.
	 */
	public String getJson() {
		JSONObject jsonObject = new JSONObject();
		try {
			JSONObject jsonUser = new JSONObject();
			jsonUser.put("servicekey", servicekey);
			jsonUser.put("userkey", LuoboApplication.userkey);
			jsonObject.put("commandInfo", jsonUser);
			jsonObject.put("commandType", "ctquick");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return jsonObject.toString();
	}


	@Override
	public DianzanRequest cursorToBean(Cursor curor) {
		return null;
	}

	@Override
	public ContentValues beanToValues() {
		return null;
	}
}
