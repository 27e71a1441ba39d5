/*
 * Reads a reply into retCode plus the optional mobile and info strings. retCode is always taken
 * from the reply; the other two are taken only when present.
 */
package com.bradenix.robbot.bean;

import android.content.ContentValues;
import android.database.Cursor;

import com.iss.bean.BaseBean;

import org.json.JSONObject;

public class UserBindDevice extends BaseBean<UserBindDevice> {
    private static final long serialVersionUID = 1L;

	public String retCode;
	public String info;
	public String mobile;


	@Override
	public UserBindDevice parseJSON(JSONObject jsonObj) {
		if(jsonObj!=null){
			this.retCode = jsonObj.optString("retCode");
			// The has checks let an absent key keep the field's earlier value (null on a new
			// instance). retCode, by contrast, becomes "" when missing.
			if (jsonObj.has("mobile")){
				this.mobile = jsonObj.optString("mobile");
			}
			if (jsonObj.has("info")){
				this.info = jsonObj.optString("info");
			}
		}
		return this;
	}

	@Override
	public JSONObject toJSON() {
		return null;
	}

	@Override
	public UserBindDevice cursorToBean(Cursor cursor) {
		return null;
	}

	@Override
	public ContentValues beanToValues() {
		return null;
	}

}
