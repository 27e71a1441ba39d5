// Stand-in for the HTTP library's BaseBean: the four conversions every bean of the app implements.
package com.iss.bean;

import android.content.ContentValues;
import android.database.Cursor;

import org.json.JSONObject;

import java.io.Serializable;

public abstract class BaseBean<T> implements Serializable {

	private static final long serialVersionUID = 1L;

	public BaseBean() {
	}

	public abstract T parseJSON(JSONObject jsonObj);

	public abstract JSONObject toJSON();

	public abstract T cursorToBean(Cursor cursor);

	public abstract ContentValues beanToValues();
}
