/*
 * Builds a "receiveexpression" command from a receiver mobile number, adding the sender from the
 * static LuoboApplication.userkey at serialization time.
 */
package com.bradenix.robbot.bean.request;

import android.content.ContentValues;
import android.database.Cursor;

import com.bradenix.robbotapp.app.LuoboApplication;
import com.iss.bean.BaseBean;

import org.json.JSONObject;

public class HuobanLiaotianJiluRequest extends BaseBean<HuobanLiaotianJiluRequest> {
	
	private static final long serialVersionUID = 1L;
	
	
	public String receivermobile;

	public HuobanLiaotianJiluRequest(String receivermobile) {
		super();
		this.receivermobile = receivermobile;

	}
	

	@Override
	public HuobanLiaotianJiluRequest parseJSON(JSONObject jsonObj) {
		return null;
	}

	@Override
	public JSONObject toJSON() {
		return null;
	}
	
	/**
	 * receivermobile comes from this object and sender from application state read now, both under
	 * commandInfo. An exception is printed and the partly built JSON is returned.
	 */
	public String getJson() {
		JSONObject jsonObject = new JSONObject();
		try {
			JSONObject jsonUser = new JSONObject();
			jsonUser.put("receivermobile", receivermobile);
			jsonUser.put("sender", LuoboApplication.userkey);
			jsonObject.put("commandInfo", jsonUser);
			jsonObject.put("commandType", "receiveexpression");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return jsonObject.toString();
	}


	@Override
	public HuobanLiaotianJiluRequest cursorToBean(Cursor curor) {
		return null;
	}

	@Override
	public ContentValues beanToValues() {
		return null;
	}
}
