/*
 * Stores saved logins as a JSON array string of name/pass objects under one preferences key, and
 * the userkey under another. setLoginInfo reads the list through getLoginInfo, drops the given
 * name, appends the new entry and commits. The last element is therefore the latest login.
 */
package com.bradenix.robbotapp.oldversionutil;

import android.content.Context;
import android.content.SharedPreferences;

import com.bradenix.robbot.bean.LoginBean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 保存登录过的账号(最新的在最后)和 userkey
 */
public class SharedPreferencesUtil {

	private static final String NAME = "robbot_login";
	private static final String KEY_LOGIN = "login_info";
	private static final String KEY_USERKEY = "userkey";

	private final SharedPreferences sp;

	private SharedPreferencesUtil(Context context) {
		sp = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
	}

	public static SharedPreferencesUtil getInstance(Context context) {
		// Each call makes a new wrapper over the application context's preferences file; no
		// instance is cached.
		return new SharedPreferencesUtil(context.getApplicationContext());
	}

	public List<LoginBean> getLoginInfo() {
		List<LoginBean> list = new ArrayList<LoginBean>();
		try {
			// A missing key reads as an empty array. If parsing fails partway, the entries read so
			// far are returned.
			JSONArray array = new JSONArray(sp.getString(KEY_LOGIN, "[]"));
			for (int i = 0; i < array.length(); i++) {
				JSONObject o = array.getJSONObject(i);
				list.add(new LoginBean(o.getString("name"), o.getString("pass")));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}

	/** 同一账号只保留一条, 移到最后 */
	public void setLoginInfo(String loginName, String loginPass) {
		JSONArray array = new JSONArray();
		try {
			for (LoginBean bean : getLoginInfo()) {
				// For example, saved [a, b] and a new login for a give [b, a].
				if (!bean.loginName.equals(loginName)) {
					array.put(new JSONObject().put("name", bean.loginName).put("pass", bean.loginPass));
				}
			}
			array.put(new JSONObject().put("name", loginName).put("pass", loginPass));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// commit writes before it returns, unlike apply.
		sp.edit().putString(KEY_LOGIN, array.toString()).commit();
	}

	public void setUserkey(String userkey) {
		sp.edit().putString(KEY_USERKEY, userkey).commit();
	}

	public String getUserkey(String defValue) {
		return sp.getString(KEY_USERKEY, defValue);
	}
}
