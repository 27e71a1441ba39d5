/*
 * Stores a device brand and model as public fields for a device-binding payload. It defines no
 * getJson and its BaseBean conversion overrides return null, so code that uses it reads the fields
 * directly.
 */
package com.bradenix.robbot.bean.request;

import android.content.ContentValues;
import android.database.Cursor;

import com.iss.bean.BaseBean;

import org.json.JSONObject;

/**
 * 函数描述：绑定设备参数
 * 
 */
public class UserBindDeviceAttrsRequest extends BaseBean<UserBindDeviceAttrsRequest> {
	private static final long serialVersionUID = 1L;
	public String brand; // 品牌
	public String model; // 型号

	public UserBindDeviceAttrsRequest(String brand, String model) {
		this.brand = brand;
		this.model = model;
	}

	@Override
	public UserBindDeviceAttrsRequest parseJSON(JSONObject jsonObj) {
		return null;
	}

	@Override
	public JSONObject toJSON() {
		return null;
	}

	@Override
	public UserBindDeviceAttrsRequest cursorToBean(Cursor cursor) {
		return null;
	}

	@Override
	public ContentValues beanToValues() {
		return null;
	}
}
