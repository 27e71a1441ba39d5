/*
 * Holds the account part of a user record: six strings that parseJSON copies one-to-one from keys
 * of the same name. UserBean fills one of these from its userBase object.
 */
package com.bradenix.robbot.bean;

import android.content.ContentValues;
import android.database.Cursor;

import com.iss.bean.BaseBean;

import org.json.JSONObject;

/**
 * 用户基础信息    JSONObject UserBase
 */
public class UserBaseBean extends BaseBean<UserBaseBean> {
	
	private static final long serialVersionUID = 1L;
	
		/**
		 * loginName and mobile start as empty strings, so they can be read before parsing. The
		 * other four start null.
		 */
		public String loginName = "";
		public String email;
		public String mobile="";
		public String accType;
		public String id;
		public String status;


		@Override
		public UserBaseBean parseJSON(JSONObject jsonObj) {
			if(jsonObj!=null){
				// Each optString overwrites its field, so after parsing a non-null object every
				// field is non-null, with "" for an absent key.
				this.loginName = jsonObj.optString("loginName");
				this.email =  jsonObj.optString("email");
				this.mobile = jsonObj.optString("mobile");
				this.accType = jsonObj.optString("accType");
				this.id = jsonObj.optString("id");
				this.status =  jsonObj.optString("status");
			}
			return this;
		}

		@Override
		public JSONObject toJSON() {
			return null;
		}

		@Override
		public UserBaseBean cursorToBean(Cursor cursor) {
			return null;
		}

		@Override
		public ContentValues beanToValues() {
			return null;
		}


}
