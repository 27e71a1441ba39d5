/*
 * Carries a user's profile, made of a nikeName, a user name, a settings string and three counters,
 * and serializes all of it under a "userProfile" object. Every field is written unconditionally,
 * unlike UserInfoEditRequest, which skips null fields.
 */
package com.bradenix.robbot.bean.request;

import android.content.ContentValues;
import android.database.Cursor;

import com.iss.bean.BaseBean;

import org.json.JSONObject;

public class SettingUserRequest extends BaseBean<SettingUserRequest> {
	private static final long serialVersionUID = 1L;
	public String nikeName;
	public String userName;
	public String settings;
	public int points;
	public int focusCount;
	public int followCount;

	public SettingUserRequest(String nikeName, String userName, String settings, int points, int focusCount, int followCount) {
		this.nikeName = nikeName;
		this.userName = userName;
		this.settings = settings;
		this.points = points;
		this.focusCount = focusCount;
		this.followCount = followCount;
	}

	@Override
	public SettingUserRequest parseJSON(JSONObject jsonObj) {
		return null;
	}

	@Override
	public JSONObject toJSON() {
		return null;
	}

	/**
	 * Example: points 10, focusCount 2 and followCount 0 yield
	 * "points":10,"focusCount":2,"followCount":0 inside userProfile. A null String field is
	 * removed by Android's JSONObject.put rather than written as null, so its key is absent.
	 */
	public String getJson(){
		JSONObject jsonObject =  new JSONObject();
		JSONObject jsonUser =  new JSONObject();
		try {
			jsonUser.put("nikeName",nikeName );
			jsonUser.put("userName",userName );
			jsonUser.put("settings",settings );
			jsonUser.put("points",points );
			jsonUser.put("focusCount",focusCount );
			jsonUser.put("followCount",followCount );
			jsonObject.put("userProfile",jsonUser );
		} catch (Exception e) {
			e.printStackTrace();
		}
		return jsonObject.toString();

	}

	@Override
	public SettingUserRequest cursorToBean(Cursor cursor) {
		return null;
	}

	@Override
	public ContentValues beanToValues() {
		return null;
	}
}
