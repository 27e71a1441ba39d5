/*
 * Holds raw image bytes and, in getJson, encodes them as Base64 text inside a single-entry JSON
 * object; parseJSON returns the object itself and the other overrides return null.
 */
package com.bradenix.robbot.bean.request;

import android.content.ContentValues;
import android.database.Cursor;
import android.util.Base64;

import com.iss.bean.BaseBean;

import org.json.JSONObject;

public class HeadUploadAntherRequest extends BaseBean<HeadUploadAntherRequest> {

	private static final long serialVersionUID = 1L;
	private byte[] bitmap;

	public HeadUploadAntherRequest(byte[] bitmap) {
		super();
		this.bitmap = bitmap;
	}

	@Override
	public HeadUploadAntherRequest parseJSON(JSONObject jsonObj) {
		// The argument is ignored; the same instance is returned unchanged.
		return this;
	}

	@Override
	public JSONObject toJSON() {
		return null;
	}

	public String getJson() {
		JSONObject jsonObject = new JSONObject();
		try {
			// With NO_WRAP the encoding has no line breaks, so 3 input bytes become exactly 4
			// characters and 300 become 400.
			jsonObject.put("", Base64.encodeToString(bitmap, Base64.NO_WRAP));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return jsonObject.toString();
	}

	@Override
	public HeadUploadAntherRequest cursorToBean(Cursor curor) {
		return null;
	}

	@Override
	public ContentValues beanToValues() {
		return null;
	}
}
