/*
 * Collects a mobile number, a password, a verification code and its type for registration, and
 * serializes them with getJson inside a "commandInfo" object. The BaseBean overrides return null.
 */
package com.bradenix.robbot.bean.request;

import android.content.ContentValues;
import android.database.Cursor;

import com.iss.bean.BaseBean;

import org.json.JSONObject;

public class RegistRequest extends BaseBean<RegistRequest> {
	private static final long serialVersionUID = 1L;
	public String mobile;
	public String password;
	public String vericode;
	public String vericodetype;

	/**
	 * Password comes before mobile in the parameter list; all four parameters are Strings, so
	 * swapped arguments at a call site still compile.
	 */
	public RegistRequest(String password ,String mobile ,String vericode , String vericodetype) {
		this.password = password;
		this.mobile = mobile;
		this.vericode = vericode;
		this.vericodetype = vericodetype;
	}

	@Override
	public RegistRequest parseJSON(JSONObject jsonObj) {
		return null;
	}

	@Override
	public JSONObject toJSON() {
		return null;
	}

	public String getJson(){
		JSONObject jsonObject =  new JSONObject();
		try {
			JSONObject jsonUser = new JSONObject();
			jsonUser.put("password",password );
			// The mobile field is sent under the key "username", not "mobile".
			jsonUser.put("username",mobile );
			jsonUser.put("vericode",vericode );
			jsonUser.put("vericodetype",vericodetype );
			jsonObject.put("commandInfo", jsonUser);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return jsonObject.toString();
	}

	@Override
	public RegistRequest cursorToBean(Cursor cursor) {
		return null;
	}

	@Override
	public ContentValues beanToValues() {
		return null;
	}
}
