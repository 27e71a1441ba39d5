/*
 * Holds a user key, a device ID and free-text content, and turns them into a command request with
 * commandType "unbind", nesting the three values under "commandInfo".
 */
package com.bradenix.robbot.bean.request;

import android.content.ContentValues;
import android.database.Cursor;

import com.iss.bean.BaseBean;

import org.json.JSONObject;

/**
 * 解绑设备请求参数
 * 
 */
public class UnBindDeviceRequest extends BaseBean<UnBindDeviceRequest> {
	private static final long serialVersionUID = 1L;

	public String userkey;
	public String deviceid;
	public String content;


	/**
	 * The caller must supply the user key here, whereas UserInfoEditRequest reads it from
	 * LuoboApplication.
	 */
	public UnBindDeviceRequest(String userkey,String deviceid,String content) {
		this.userkey = userkey;
		this.deviceid = deviceid;
		this.content = content;
	}

	@Override
	public JSONObject toJSON() {
		return null;
	}

	/**
	 * Output: {"commandInfo":{"userkey":...,"deviceid":...,"content":...},"commandType":"unbind"};
	 * a caught exception still yields a string.
	 */
	public String getJson(){
		JSONObject jsonObject =  new JSONObject();
		try {
			JSONObject jsonUser = new JSONObject();
			jsonUser.put("userkey",userkey );
			jsonUser.put("deviceid",deviceid );
			jsonUser.put("content",content );
			jsonObject.put("commandInfo", jsonUser);
			jsonObject.put("commandType","unbind");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return jsonObject.toString();

	}

	@Override
	public UnBindDeviceRequest cursorToBean(Cursor cursor) {
		return null;
	}

	@Override
	public ContentValues beanToValues() {
		return null;
	}

	@Override
	public UnBindDeviceRequest parseJSON(JSONObject jsonObj) {
		return null;
	}
}
