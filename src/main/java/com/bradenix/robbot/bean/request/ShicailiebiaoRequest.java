/*
 * Builds a request with no parameters whose JSON is only the fixed commandType for the food list.
 * It holds no fields of its own and is typed as BaseBean<LoginRequest>, so its overrides declare
 * LoginRequest return types.
 */
package com.bradenix.robbot.bean.request;

import android.content.ContentValues;
import android.database.Cursor;

import com.iss.bean.BaseBean;

import org.json.JSONObject;

/**
 * 食材列表请求参数
 * 
 */
public class ShicailiebiaoRequest extends BaseBean<LoginRequest> {
	private static final long serialVersionUID = 1L;

	@Override
	public LoginRequest parseJSON(JSONObject jsonObj) {
		return null;
	}

	@Override
	public JSONObject toJSON() {
		return null;
	}

	//	{"commandType":"getfoodlistbytype"}
	public String getJson(){
		// No field feeds the output, so every call on every instance returns the same string.
		JSONObject jsonObject =  new JSONObject();
		try {
			jsonObject.put("commandType","getfoodlistbytype" );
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
}
