/*
 * Pairs a mobile number with a device ID and emits a command request with commandType
 * "addnewpartner", with both values nested under "commandInfo".
 */
package com.bradenix.robbot.bean.request;

import android.content.ContentValues;
import android.database.Cursor;

import com.iss.bean.BaseBean;

import org.json.JSONObject;

/**
 * 添加伙伴请求参数
 * 
 */
public class TianjiaHuobanRequest extends BaseBean<TianjiaHuobanRequest> {
	private static final long serialVersionUID = 1L;

	public String mobile;
	public String deviceid;

	/**
	 * The parameters come as mobile then deviceid, the reverse of the assignment order; both are
	 * Strings, so a swap at a call site is not caught.
	 */
	public TianjiaHuobanRequest(String mobile , String deviceid) {
		this.deviceid = deviceid;
		this.mobile = mobile;
	}

	@Override
	public TianjiaHuobanRequest parseJSON(JSONObject jsonObj) {
		return null;
	}

	@Override
	public JSONObject toJSON() {
		return null;
	}

	//	{"commandInfo": {"deviceid":"xxxxxxxx","mobile":"xxxxxxxx"},     "commandType":"addnewpartner"}
	public String getJson(){
		// A caught exception is only printed, so the caller always gets a string back, at worst
		// "{}".
		JSONObject jsonObject =  new JSONObject();
		try {
			JSONObject jsonUser = new JSONObject();
			jsonUser.put("deviceid",deviceid );
			jsonUser.put("mobile",mobile );
			jsonObject.put("commandInfo", jsonUser);
			jsonObject.put("commandType", "addnewpartner");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return jsonObject.toString();

	}

	@Override
	public TianjiaHuobanRequest cursorToBean(Cursor cursor) {
		return null;
	}

	@Override
	public ContentValues beanToValues() {
		return null;
	}
}
