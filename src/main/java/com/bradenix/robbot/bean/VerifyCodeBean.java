/*
 * Holds a reply with a result code, a message and a transaction id. parseJSON fills only retCode,
 * while toString prints all three.
 */
package com.bradenix.robbot.bean;

import android.content.ContentValues;
import android.database.Cursor;

import com.iss.bean.BaseBean;

import org.json.JSONObject;

public class VerifyCodeBean extends BaseBean<VerifyCodeBean> {
	private static final long serialVersionUID = 1L;

	public String retCode;
	public String retInfo;
	public String transactionId;

	@Override
	public String toString() {
		// Fields never assigned print as "null", because string concatenation turns a null
		// reference into that text.
		return "{" +
				"retCode=" + retCode +
				", retInfo=" + retInfo +
				", transactionId=" + transactionId +
				'}';
	}

	@Override
	public VerifyCodeBean parseJSON(JSONObject jsonObj) {
		if(jsonObj!=null){
			// A missing key gives "". A null object leaves retCode as it was.
			this.retCode = jsonObj.optString("retCode");
		}
		return this;
	}

	@Override
	public JSONObject toJSON() {
		return null;
	}

	@Override
	public VerifyCodeBean cursorToBean(Cursor cursor) {
		return null;
	}

	@Override
	public ContentValues beanToValues() {
		return null;
	}

}
