/*
 * Carries one setting as a type and value pair of strings, filled only through the constructor and
 * read through the public fields.
 */
package com.bradenix.robbot.bean;

import android.content.ContentValues;
import android.database.Cursor;

import com.iss.bean.BaseBean;

import org.json.JSONObject;

public class SetInfo extends BaseBean<SetInfo> {

	public String type;
	public String value;

	public SetInfo(String type, String value) {

		// Both strings are stored as given, with no check, so either may be null.
		this.type = type;
		this.value = value;

	}

	private static final long serialVersionUID = 1L;

	@Override
	public SetInfo parseJSON(JSONObject jsonObj) {

		return null;
	}

	@Override
	public JSONObject toJSON() {
		return null;
	}

	@Override
	public SetInfo cursorToBean(Cursor cursor) {
		return null;
	}

	@Override
	public ContentValues beanToValues() {
		return null;
	}
}
