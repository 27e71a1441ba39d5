/*
 * Builds a "sendexpression" command carrying a message id and a receiver, with the sender filled
 * from the static LuoboApplication.userkey; the BaseBean overrides all return null.
 */
package com.bradenix.robbot.bean.request;

import android.content.ContentValues;
import android.database.Cursor;

import com.bradenix.robbotapp.app.LuoboApplication;
import com.iss.bean.BaseBean;

import org.json.JSONObject;

public class FasongXiaoxiRequest extends BaseBean<FasongXiaoxiRequest> {
	
	private static final long serialVersionUID = 1L;
	
	
	public String receiver;
	public String robbotmessageid;

	/**
	 * Parameters come message id first, then receiver; swapping them would still compile, since
	 * both are Strings.
	 */
	public FasongXiaoxiRequest(String robbotmessageid, String receiver) {
		super();
		this.robbotmessageid = robbotmessageid;
		this.receiver = receiver;

	}
	

	@Override
	public FasongXiaoxiRequest parseJSON(JSONObject jsonObj) {
		return null;
	}

	@Override
	public JSONObject toJSON() {
		return null;
	}
	
	/**
	 * The sender is never stored on this object; it is read from LuoboApplication.userkey each
	 * time getJson is called.
	 */
	public String getJson() {
		JSONObject jsonObject = new JSONObject();
		try {
			JSONObject jsonUser = new JSONObject();
			jsonUser.put("robbotmessageid", robbotmessageid);
			jsonUser.put("sender", LuoboApplication.userkey);
			jsonUser.put("receiver", receiver);
			jsonObject.put("commandInfo", jsonUser);
			jsonObject.put("commandType", "sendexpression");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return jsonObject.toString();
	}


	@Override
	public FasongXiaoxiRequest cursorToBean(Cursor curor) {
		return null;
	}

	@Override
	public ContentValues beanToValues() {
		return null;
	}
}
