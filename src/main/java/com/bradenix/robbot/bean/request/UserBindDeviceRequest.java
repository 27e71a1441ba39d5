/*
 * Holds a list of UserBindDeviceBean entries for device binding. The list is not created here and
 * stays null until a caller assigns it. Every BaseBean override returns null.
 */
package com.bradenix.robbot.bean.request;

import android.content.ContentValues;
import android.database.Cursor;

import com.bradenix.robbot.bean.UserBindDeviceBean;
import com.iss.bean.BaseBean;

import java.util.List;

import org.json.JSONObject;

/**
 * 函数描述：绑定设备参数
 * 
 */
public class UserBindDeviceRequest extends BaseBean<UserBindDeviceRequest> {
	private static final long serialVersionUID = 1L;
	public List<UserBindDeviceBean> devices;

	@Override
	public UserBindDeviceRequest parseJSON(JSONObject jsonObj) {
		return null;
	}

	@Override
	public JSONObject toJSON() {
		return null;
	}

	@Override
	public UserBindDeviceRequest cursorToBean(Cursor cursor) {
		return null;
	}

	@Override
	public ContentValues beanToValues() {
		return null;
	}
}
