/*
 * Copies eight fields of an upload reply, retCode, retInfo, uri, size, type, userId, name and
 * description, from one flat JSON object and returns this. toString shows only retCode, retInfo
 * and uri. The other overrides return null.
 */
package com.bradenix.robbot.bean;

import android.content.ContentValues;
import android.database.Cursor;

import com.iss.bean.BaseBean;

import org.json.JSONObject;

public class HeadUploadThrid extends BaseBean<HeadUploadThrid> {

    private static final long serialVersionUID = 1L;
    public String retCode;
    public String retInfo;
    public String uri;
    /**
     * Filled by optLong, so a missing or non-numeric value is 0, and a string such as "2048"
     * becomes 2048.
     */
    public long size ;
    public String type;
    public String userId;
    public String name;
    public String description;

    @Override
    public String toString() {
        return "HeadUploadThrid={retCode=" + retCode + ", retInfo=" + retInfo + ", uri" + uri + "}";
    }

    @Override
    public HeadUploadThrid parseJSON(JSONObject jsonObj) {
        if (jsonObj != null) {
            retCode = jsonObj.optString("retCode");
            retInfo = jsonObj.optString("retInfo");
            uri = jsonObj.optString("uri");
            size = jsonObj.optLong("size");
            // Each string field reads as empty when its key is absent, and none of them stays null
            // once a non-null object is parsed.
            type = jsonObj.optString("type");
            userId = jsonObj.optString("userId");
            name = jsonObj.optString("name");
            description = jsonObj.optString("description");
        }
        return this;
    }

    @Override
    public JSONObject toJSON() {
        return null;
    }

    @Override
    public HeadUploadThrid cursorToBean(Cursor cursor) {
        return null;
    }

    @Override
    public ContentValues beanToValues() {
        return null;
    }
}
