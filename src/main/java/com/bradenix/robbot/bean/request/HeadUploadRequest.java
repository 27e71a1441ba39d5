/*
 * Serializes userId, type and ext as top-level keys of a flat JSON object, with no commandInfo
 * nesting or commandType; parseJSON returns this instance.
 */
package com.bradenix.robbot.bean.request;

import android.content.ContentValues;
import android.database.Cursor;

import com.iss.bean.BaseBean;

import org.json.JSONObject;

public class HeadUploadRequest extends BaseBean<HeadUploadRequest> {

	private static final long serialVersionUID = 1L;
	private String userId;
	private String type;
	private String ext;

	public HeadUploadRequest(String userId, String type, String ext) {
		super();
		this.userId = userId;
		this.type = type;
		this.ext = ext;
	}

	@Override
	public HeadUploadRequest parseJSON(JSONObject jsonObj) {
		// The JSON argument is not read, so the fields keep their constructor values.
		return this;
	}

	@Override
	public JSONObject toJSON() {
		return null;
	}

	/**
	 * With Android's JSONObject, a null value removes its key, so any null field is absent from
	 * the output.
	 */
	public String getJson() {
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("userId", userId);
			jsonObject.put("type", type);
			jsonObject.put("ext", ext);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return jsonObject.toString();
	}

	@Override
	public HeadUploadRequest cursorToBean(Cursor curor) {
		return null;
	}

	@Override
	public ContentValues beanToValues() {
		return null;
	}
}
