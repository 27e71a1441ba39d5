/*
 * Builds the JSON body of an app upgrade-info request from a version string given at construction.
 * getJson is the only method that produces request output; the parseJSON, toJSON, cursorToBean and
 * beanToValues overrides all return null. getData separately formats the current time as a compact
 * timestamp.
 */
package com.bradenix.robbot.bean.request;

import android.content.ContentValues;
import android.database.Cursor;

import com.iss.bean.BaseBean;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

public class AppVersionRequest extends BaseBean<AppVersionRequest> {
	
	private static final long serialVersionUID = 1L;
	
public String appversion;

	public AppVersionRequest(String appversion) {
		super();
		this.appversion=appversion;

	}
	

	@Override
	public AppVersionRequest parseJSON(JSONObject jsonObj) {
		return null;
	}

	@Override
	public JSONObject toJSON() {
		return null;
	}
	
	/**
	 * Nests the version under commandInfo, and a fixed platformId of "200" under clientInfo,
	 * beside the commandType. Any exception is printed and whatever was built so far is still
	 * serialized.
	 */
	public String getJson() {
		JSONObject jsonObject = new JSONObject();
		try {
			JSONObject jsonUser = new JSONObject();
			jsonObject.put("commandType","ct_app_upgrade_info");			
			JSONObject jsoncommandinfo = new JSONObject();
			jsoncommandinfo.put("appversion",appversion);
			jsonObject.put("commandInfo", jsoncommandinfo);
			JSONObject jsonclientinfo = new JSONObject();
			jsonclientinfo.put("platformId", "200");
			jsonObject.put("clientInfo", jsonclientinfo);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return jsonObject.toString();
	}


	@Override
	public AppVersionRequest cursorToBean(Cursor curor) {
		return null;
	}

	@Override
	public ContentValues beanToValues() {
		return null;
	}
	
	
    public String getData(){
    	// The pattern runs from year through second with no separators, giving 14 characters in
    	// the default locale and time zone; a time of 15:05:09 ends the result with 150509.
    	SimpleDateFormat df = new SimpleDateFormat("yyyyMMddHHmmss"); 
    	String date = df.format(new Date());
    	return date;
    	
    }
}
