package com.bradenix.robbot.bean.request;

import android.content.ContentValues;
import android.database.Cursor;

import com.iss.bean.BaseBean;

import org.json.JSONObject;

/**
 * 函数描述：绑定设备参数
 * 
 */
public class UserBindDeviceTypeRequest extends BaseBean<UserBindDeviceTypeRequest> {
	private static final long serialVersionUID = 1L;
	public String	type;			//	N	String	Device type
	public String	subType;		//	N	String	Device sub-type
	public String	specialCode;	//	N	String	Special Code of Device
	public String	typeIdentifier;	//String	Identifier of Device type, a new parameter to identify Device Type, with this parameter way to judge device type will be easy and reliable

	/**
	 * Arguments follow field order: type, subType, specialCode, typeIdentifier. Each is stored as
	 * given, null included. All are strings, so numeric codes must be passed as text.
	 */
	public UserBindDeviceTypeRequest(String type, String subType, String specialCode, String typeIdentifier) {
		this.type = type;
		this.subType = subType;
		this.specialCode = specialCode;
		this.typeIdentifier = typeIdentifier;
	}

	@Override
	public UserBindDeviceTypeRequest parseJSON(JSONObject jsonObj) {
		return null;
	}

	@Override
	public JSONObject toJSON() {
		return null;
	}

	@Override
	public UserBindDeviceTypeRequest cursorToBean(Cursor cursor) {
		return null;
	}

	@Override
	public ContentValues beanToValues() {
		return null;
	}
}
