/*
 * Holds a reply of two strings: parseJSON copies the top-level retCode and retInfo, and toString
 * prints both for logging.
 */
package com.bradenix.robbot.bean;

import android.content.ContentValues;
import android.database.Cursor;

import com.iss.bean.BaseBean;

import org.json.JSONObject;

public class RenameDevice extends BaseBean<RenameDevice> {
    private static final long serialVersionUID = 1L;

	public String retCode;
	public String retInfo;

	@Override
	public String toString() {
		return "设备重命名={" +
				"retCode=" + retCode +
				", retInfo=" + retInfo +
				'}';
	}

	@Override
	public RenameDevice parseJSON(JSONObject jsonObj) {
		// A null object leaves both fields unchanged. Otherwise a missing key gives an empty
		// string, never null.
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
	public RenameDevice cursorToBean(Cursor cursor) {
		return null;
	}

	@Override
	public ContentValues beanToValues() {
		return null;
	}

}
