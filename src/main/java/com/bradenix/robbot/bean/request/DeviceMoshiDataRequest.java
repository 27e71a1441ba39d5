/*
 * Builds either a query or an update of a device's mode configuration, chosen by type_dome. With 0
 * only the device id is sent under "querymodeconfigure"; with 1 every non-null setting is added
 * and the command is "updatemodeconfigure". The ten-argument constructor fills the settings for
 * updates, while the two-argument one leaves them null, which suits a query.
 */
package com.bradenix.robbot.bean.request;

import android.content.ContentValues;
import android.database.Cursor;

import com.iss.bean.BaseBean;

import org.json.JSONArray;
import org.json.JSONObject;

public class DeviceMoshiDataRequest extends BaseBean<LoginRequest> {
	
	private static final long serialVersionUID = 1L;

	public String deviceid;
	public String autooptimize;
	public String degermingmode;
	public String extendfreshnessmode;
	public String[] foodkey;
	public String frequency;
	public String freshdays;
	public String sensitivity;
	public String starttime;
	/**
	 * The commandType test below checks only for 0, while settings are added only for exactly 1.
	 * So a value of 2 would send "updatemodeconfigure" carrying just the device id.
	 */
	public int type_dome=0;/*0为查询，1为修改*/
	public DeviceMoshiDataRequest(String deviceid,String autooptimize,String degermingmode,
	String extendfreshnessmode,String []  foodkey ,
	String frequency,	String freshdays,	String sensitivity,String starttime,int type_dome) {
		super();
		this.type_dome=type_dome;
		this.deviceid = deviceid;
		this.autooptimize = autooptimize;//鲁棒开关
		this.degermingmode = degermingmode;//净化开关
		this.extendfreshnessmode = extendfreshnessmode;//延鲜开关
		this.foodkey = foodkey;//食材
		this.frequency = frequency;//提醒频次
		this.freshdays = freshdays;//延鲜天数
		this.sensitivity = sensitivity;//敏感度
		this.starttime = starttime;//时间点
	}
	public DeviceMoshiDataRequest(String deviceid,int type_dome) {
		super();
		this.type_dome=type_dome;
		this.deviceid = deviceid;


	}

	@Override
	public LoginRequest parseJSON(JSONObject jsonObj) {
		return null;
	}

	@Override
	public JSONObject toJSON() {
		return null;
	}
	
	public String getJson() {
		JSONObject jsonObject = new JSONObject();
		try {
			JSONObject jsonUser = new JSONObject();
			jsonUser.put("deviceid", deviceid);
			// Each setting is added only when non-null, so a partial update omits the keys the
			// caller left unset. For example, passing only freshdays "3" gives commandInfo
			// {deviceid, freshdays:"3"}.
			if(type_dome==1){
				if(autooptimize!=null){
					jsonUser.put("autooptimize", autooptimize);//鲁棒开关
				}
				if(degermingmode!=null){
					jsonUser.put("degermingmode", degermingmode);//净化开关
				}
				if(extendfreshnessmode!=null){
					jsonUser.put("extendfreshnessmode", extendfreshnessmode);//延鲜开关
				}
				// foodkey is sent under the key foodarr, copied element by element in order into a
				// JSONArray; an empty array still sends foodarr as [].
				if(foodkey!=null){
					JSONArray jsonfoodkey=new JSONArray();
					for (int i = 0; i < foodkey.length; i++) {
						jsonfoodkey.put(foodkey[i]);
					}
					jsonUser.put("foodarr", jsonfoodkey);//食材
				}
				if(frequency!=null){
					jsonUser.put("frequency", frequency);//提醒频次
				}
				if(freshdays!=null){
					jsonUser.put("freshdays", freshdays);//延鲜天数
				}

				if(sensitivity!=null){
					jsonUser.put("sensitivity", sensitivity);//敏感度
				}

				if(starttime!=null){
					jsonUser.put("starttime", starttime);//时间点
				}

			}
			jsonObject.put("commandInfo", jsonUser);
			// deviceid always goes into commandInfo first, whatever the mode, so both command
			// types carry it.
			if(type_dome==0){
				jsonObject.put("commandType", "querymodeconfigure");
			}else {
				jsonObject.put("commandType", "updatemodeconfigure");
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return jsonObject.toString();
	}
	public void putStringToJsonobjcet(JSONObject json, String value){
	}

	@Override
	public LoginRequest cursorToBean(Cursor curor) {
		return null;
	}

	@Override
	public ContentValues beanToValues() {
		return null;
	}
}
