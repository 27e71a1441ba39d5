/*
 * Declares conversion hooks between a bean, a JSONObject and database rows (Cursor in,
 * ContentValues out). At this level each hook returns null, so callers get null unless a subclass
 * overrides it.
 */
package com.bradenix.robbotapp.oldversionutil;

import android.content.ContentValues;
import android.database.Cursor;

import com.bradenix.robbot.bean.StatusBean;

import org.json.JSONObject;

public class BaseBean<T> {
	public StatusBean parseJSON(JSONObject obj) {
		return null;
	}

	public JSONObject toJSON() {
		return null;
	}

	public StatusBean cursorToBean(Cursor obj) {
		return null;
	}

	public ContentValues beanToValues() {
		return null;
	}
}
