/*
 * Carries one sequence ID and renders it with getJson as a flat object {"sequenceId":...}, without
 * the "commandInfo" wrapper that the login request uses. The BaseBean overrides return null.
 */
package com.bradenix.robbot.bean.request;

import android.content.ContentValues;
import android.database.Cursor;

import com.iss.bean.BaseBean;

import org.json.JSONObject;

/**
 * 登出请求参数
 * 
 */
public class LogoutRequest extends BaseBean<LogoutRequest> {
	private static final long serialVersionUID = 1L;

	// 客户识别号
	public String sequenceId;

	public LogoutRequest(String sequenceId) {
		this.sequenceId = sequenceId;
	}

	@Override
	public LogoutRequest parseJSON(JSONObject jsonObj) {
		return null;
	}

	@Override
	public JSONObject toJSON() {
		return null;
	}

	/**
	 * If put throws, the trace is printed and "{}" is returned instead of an error.
	 */
	public String getJson(){
		JSONObject jsonObject =  new JSONObject();
		try {
			jsonObject.put("sequenceId", sequenceId);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return jsonObject.toString();

	}

	@Override
	public LogoutRequest cursorToBean(Cursor cursor) {
		return null;
	}

	@Override
	public ContentValues beanToValues() {
		return null;
	}
}
