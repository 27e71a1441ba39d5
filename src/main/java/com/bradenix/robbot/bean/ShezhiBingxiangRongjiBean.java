/*
 * Holds a reply of which only the retCode string is read, and toString prints that code for
 * logging.
 */
package com.bradenix.robbot.bean;

import android.content.ContentValues;
import android.database.Cursor;

import com.iss.bean.BaseBean;

import org.json.JSONObject;

public class ShezhiBingxiangRongjiBean extends BaseBean<ShezhiBingxiangRongjiBean>{

	private static final long serialVersionUID = 1L;

	public String retCode;
	

	@Override
	public String toString() {
		return "BingXiangRongJi [retCode=" + retCode + "]";
	}

	@Override
	public ShezhiBingxiangRongjiBean parseJSON(JSONObject jsonObj) {
		// With a null object, retCode stays as it was (null on a new instance). Otherwise a
		// missing key yields an empty string.
		if(jsonObj!=null){
			this.retCode =jsonObj.optString("retCode");
		}
		return this;
	}

	@Override
	public JSONObject toJSON() {
		return null;
	}

	@Override
	public ShezhiBingxiangRongjiBean cursorToBean(Cursor cursor) {
		return null;
	}

	@Override
	public ContentValues beanToValues() {
		return null;
	}

}
