/*
 * Builds a "partnerlist" command for a device id, adding the current user's key from the static
 * LuoboApplication.userkey when serialized; the BaseBean overrides return null.
 */
package com.bradenix.robbot.bean.request;

import android.content.ContentValues;
import android.database.Cursor;

import com.bradenix.robbotapp.app.LuoboApplication;
import com.iss.bean.BaseBean;

import org.json.JSONObject;

public class GetHuobanLieBiaoRequest extends BaseBean<GetHuobanLieBiaoRequest> {
	
	private static final long serialVersionUID = 1L;
	
	
	public String deviceid;

	public GetHuobanLieBiaoRequest(String deviceid) {
		super();
		this.deviceid = deviceid;

	}
	

	@Override
	public GetHuobanLieBiaoRequest parseJSON(JSONObject jsonObj) {
		return null;
	}

	@Override
	public JSONObject toJSON() {
		return null;
	}
	
	/**
	 * deviceid comes from this object, but userkey is read from application state at call time.
	 * Both go under commandInfo, and commandType is added last.
	 */
	public String getJson() {
		JSONObject jsonObject = new JSONObject();
		try {
			JSONObject jsonUser = new JSONObject();
			jsonUser.put("deviceid", deviceid);
			jsonUser.put("userkey", LuoboApplication.userkey);
			jsonObject.put("commandInfo", jsonUser);
			jsonObject.put("commandType", "partnerlist");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return jsonObject.toString();
	}


	@Override
	public GetHuobanLieBiaoRequest cursorToBean(Cursor curor) {
		return null;
	}

	@Override
	public ContentValues beanToValues() {
		return null;
	}
}
