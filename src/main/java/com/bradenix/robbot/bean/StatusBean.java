/*
 * Holds a reply made of a result code and a message. parseJSON copies the top-level retCode and
 * retInfo, and toString shows them as {retCode=..., retInfo=...}.
 */
package com.bradenix.robbot.bean;

import android.content.ContentValues;
import android.database.Cursor;

import com.iss.bean.BaseBean;

import org.json.JSONObject;

public class StatusBean extends BaseBean<StatusBean> {

	private static final long serialVersionUID = 1L;

	public String retCode;
	public String retInfo;

	@Override
	public String toString() {
		return "{" +
				"retCode=" + retCode +
				", retInfo=" + retInfo +
				'}';
	}

	@Override
	public StatusBean parseJSON(JSONObject jsonObj) {
		// A missing key gives an empty string. A null object leaves both fields as they were.
		if(jsonObj!=null){
			this.retCode =  jsonObj.optString("retCode");
			this.retInfo =  jsonObj.optString("retInfo");
		}
		return this;
	}

	@Override
	public JSONObject toJSON() {
		return null;
	}

	@Override
	public StatusBean cursorToBean(Cursor cursor) {
		return null;
	}

	@Override
	public ContentValues beanToValues() {
		return null;
	}

}
