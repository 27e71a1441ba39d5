/*
 * Holds one avatar URL and serializes it with getJson as {"userProfile":{"avatarUrl":...}}. It
 * uses "userProfile" as the wrapper key where most sibling requests use "commandInfo".
 */
package com.bradenix.robbot.bean.request;

import android.content.ContentValues;
import android.database.Cursor;

import com.iss.bean.BaseBean;

import org.json.JSONObject;

public class SettingUserImageRequest extends BaseBean<SettingUserImageRequest> {
	private static final long serialVersionUID = 1L;
	public String avatarUrl;

	/**
	 * The argument is stored unchanged in avatarUrl.
	 */
	public SettingUserImageRequest(String resId) {
		this.avatarUrl = resId;
	}

	@Override
	public SettingUserImageRequest parseJSON(JSONObject jsonObj) {
		return null;
	}

	@Override
	public JSONObject toJSON() {
		return null;
	}

	public String getJson(){
		JSONObject jsonObject =  new JSONObject();
		// Both objects are created before the try, so a failing put still returns the outer object
		// as far as it was built.
		JSONObject jsonUser =  new JSONObject();
		try {
			jsonUser.put("avatarUrl",avatarUrl );
			jsonObject.put("userProfile",jsonUser );
		} catch (Exception e) {
			e.printStackTrace();
		}
		return jsonObject.toString();

	}

	@Override
	public SettingUserImageRequest cursorToBean(Cursor cursor) {
		return null;
	}

	@Override
	public ContentValues beanToValues() {
		return null;
	}
}
