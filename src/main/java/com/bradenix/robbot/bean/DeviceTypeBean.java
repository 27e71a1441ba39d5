/*
 * Holds four device type descriptors (type, subType, specialCode and typeIdentifier), read as
 * strings from flat top-level keys of a JSON object.
 */
package com.bradenix.robbot.bean;

import android.content.ContentValues;
import android.database.Cursor;

import com.iss.bean.BaseBean;

import org.json.JSONObject;

/**
 * 设备类型
 */
public class DeviceTypeBean extends BaseBean<DeviceTypeBean> {
    private static final long serialVersionUID = 1L;
    public String type, subType, specialCode, typeIdentifier;


    /**
     * optString turns a missing key into an empty string and a numeric value into its text, so
     * every field is non-null after a non-null parse.
     */
    @Override
    public DeviceTypeBean parseJSON(JSONObject jsonObj) {
        if (jsonObj != null) {
            type = jsonObj.optString("type");
            subType = jsonObj.optString("subType");
            specialCode = jsonObj.optString("specialCode");
            typeIdentifier = jsonObj.optString("typeIdentifier");
        }
        return this;
    }

    @Override
    public JSONObject toJSON() {
        return null;
    }

    @Override
    public DeviceTypeBean cursorToBean(Cursor cursor) {
        return null;
    }

    @Override
    public ContentValues beanToValues() {
        return null;
    }

}
