/*
 * Holds a reply of two strings, retCode and retInfo, which parseJSON copies from the top level of
 * the JSON.
 */
package com.bradenix.robbot.bean;

import android.content.ContentValues;
import android.database.Cursor;

import com.iss.bean.BaseBean;

import org.json.JSONObject;

public class UserUnbindDevice extends BaseBean<UserUnbindDevice> {
    private static final long serialVersionUID = 1L;

	public String retCode;
	public String retInfo;

	@Override
	public UserUnbindDevice parseJSON(JSONObject jsonObj) {
		// A null object leaves the fields unchanged. A missing key gives an empty string.
		if(jsonObj!=null){
			this.retCode = jsonObj.optString("retCode");
			this.retInfo = jsonObj.optString("retInfo");
		}
		return this;
	}

	@Override
	public JSONObject toJSON() {
		return null;
	}

	@Override
	public UserUnbindDevice cursorToBean(Cursor cursor) {
		return null;
	}

	@Override
	public ContentValues beanToValues() {
		return null;
	}

}
