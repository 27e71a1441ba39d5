/*
 * Builds the commandInfo JSON for a password-reset request from a new password, mobile number,
 * verification code and code type, with no commandType added here.
 */
package com.bradenix.robbot.bean.request;

import android.content.ContentValues;
import android.database.Cursor;

import com.iss.bean.BaseBean;

import org.json.JSONObject;

public class FindbackPasswordRequest extends BaseBean<FindbackPasswordRequest> {
	
	private static final long serialVersionUID = 1L;
	
	
	public String mobile;
	public String password;
	
	public String  vericode;
	
	public String vericodetype;

	/**
	 * The constructor takes the password first, then the mobile, then the two verification fields;
	 * the order differs from the field declarations.
	 */
	public FindbackPasswordRequest(String password, String mobile, String vericode, String vericodetype) {
		super();
		this.password = password;
		this.mobile = mobile;
		this.vericode = vericode;

		this.vericodetype = vericodetype;
	}
	

	@Override
	public FindbackPasswordRequest parseJSON(JSONObject jsonObj) {
		return null;
	}

	@Override
	public JSONObject toJSON() {
		return null;
	}
	
	/**
	 * The password is sent as newpassword and the mobile as username, while vericodetype passes
	 * through unchanged. An exception is printed and the partial object is returned.
	 */
	public String getJson() {
		JSONObject jsonObject = new JSONObject();
		try {
			JSONObject jsonUser = new JSONObject();
			jsonUser.put("newpassword", password);
			jsonUser.put("username", mobile);
			jsonUser.put("vericode", vericode);
			jsonUser.put("vericodetype", vericodetype);
			jsonObject.put("commandInfo", jsonUser);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return jsonObject.toString();
	}


	@Override
	public FindbackPasswordRequest cursorToBean(Cursor curor) {
		return null;
	}

	@Override
	public ContentValues beanToValues() {
		return null;
	}
}
