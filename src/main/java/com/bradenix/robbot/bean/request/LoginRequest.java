/*
 * Holds a login ID and password and renders them with getJson as a JSON string, nesting the
 * credentials under a "commandInfo" object. The overridden BaseBean conversion methods each return
 * null, so getJson is the only serializer here. getData separately formats the current time.
 */
package com.bradenix.robbot.bean.request;

import android.content.ContentValues;
import android.database.Cursor;

import com.iss.bean.BaseBean;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

public class LoginRequest extends BaseBean<LoginRequest> {
	private static final long serialVersionUID = 1L;
	public String accType;
	public String loginType;
	public String sequenceId;
	public String loginId;
	public String password;

	public LoginRequest(String loginId , String password) {
		this.loginId = loginId;
		this.password = password;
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
	 * Produces {"commandInfo":{"username":loginId,"password":password}}; a caught exception is
	 * only printed, so the caller still gets a string, at worst "{}".
	 */
	public String getJson(){
		JSONObject jsonObject =  new JSONObject();
		try {
			JSONObject jsonUser = new JSONObject();
			jsonUser.put("username", loginId);
			jsonUser.put("password", password);
			jsonObject.put("commandInfo", jsonUser);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return jsonObject.toString();
	}

	@Override
	public LoginRequest cursorToBean(Cursor cursor) {
		return null;
	}

	@Override
	public ContentValues beanToValues() {
		return null;
	}

	/**
	 * Formats the current local time as 14 digits with no separators: four-digit year, then two
	 * digits each for month, day, 24-hour hour, minute and second.
	 */
	public String getData(){
		SimpleDateFormat df = new SimpleDateFormat("yyyyMMddHHmmss");
		Date loginDate = new Date();
		return  df.format(loginDate);
	}
}
