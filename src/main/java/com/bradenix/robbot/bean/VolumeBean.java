/*
 * Reads a reply holding a result code, a message and a two-entry data array. The value of each
 * entry becomes the int fields frequencyValue and volumeValue, and toString prints all four for
 * logging.
 */
package com.bradenix.robbot.bean;

import android.content.ContentValues;
import android.database.Cursor;

import com.iss.bean.BaseBean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VolumeBean extends BaseBean<VolumeBean> {
	
	private static final long serialVersionUID = 1L;
	
	public String retCode;
	public String retInfo;
	
	public int volumeValue;
	public int frequencyValue;

	@Override
	public String toString() {
		return "{" +
				"retCode=" + retCode +
				", retInfo=" + retInfo +
				", volumeValue=" + volumeValue +
				", frequencyValue=" + frequencyValue +
				'}';
	}

	@Override
	public VolumeBean parseJSON(JSONObject jsonObj) {
		
		if(jsonObj!=null){
			this.retCode =  jsonObj.optString("retCode");
			this.retInfo =  jsonObj.optString("retInfo");
			if (jsonObj.has("data")) {
				JSONArray data = jsonObj.optJSONArray("data");
				if (data!=null) {
					// first entry is the frequency, second the volume
					JSONObject volume = null,frequency = null;
					// getJSONObject throws when an index is missing or not an object. A failure at
					// index 0 skips the volume read too, so both stay null. A failure only at
					// index 1 still keeps frequency.
					try {
						frequency = data.getJSONObject(0);
						volume = data.getJSONObject(1);
					} catch (JSONException e) {
						e.printStackTrace();
					}
					if (volume!=null) {
						if (volume.has("value")) {
							volumeValue = volume.optInt("value");
						}
					}
					if (frequency!=null) {
						// For data [{"value":3},{"value":7}] this gives frequencyValue 3 and
						// volumeValue 7. An entry without value leaves its field at its earlier
						// number, which is 0 on a new instance.
						if (frequency.has("value")) {
							frequencyValue = frequency.optInt("value");
						}
					}
				}
			}
		}
		return this;
	}

	@Override
	public JSONObject toJSON() {
		return null;
	}

	@Override
	public VolumeBean cursorToBean(Cursor cursor) {
		return null;
	}

	@Override
	public ContentValues beanToValues() {
		return null;
	}

}
