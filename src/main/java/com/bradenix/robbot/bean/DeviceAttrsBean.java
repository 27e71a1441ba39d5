/*
 * Carries a device's brand and model strings, read from flat top-level keys of a JSON object, and
 * toString prints both.
 */
package com.bradenix.robbot.bean;

import android.content.ContentValues;
import android.database.Cursor;

import com.iss.bean.BaseBean;

import org.json.JSONObject;

/**
 * 设备属性
 */
public class DeviceAttrsBean extends BaseBean<DeviceAttrsBean> {
    private static final long serialVersionUID = 1L;
    public String brand, model;

    @Override
    public String toString() {
        return "{brand=" + brand + ", model=" + model + "}";
    }

    /**
     * Each absent key gives an empty string through optString, so both fields are non-null after a
     * non-null parse. A null argument leaves both fields unchanged.
     */
    @Override
    public DeviceAttrsBean parseJSON(JSONObject jsonObj) {
        if (jsonObj != null) {
            brand = jsonObj.optString("brand");
            model = jsonObj.optString("model");
        }
        return this;
    }

    @Override
    public JSONObject toJSON() {
        return null;
    }

    @Override
    public DeviceAttrsBean cursorToBean(Cursor cursor) {
        return null;
    }

    @Override
    public ContentValues beanToValues() {
        return null;
    }


}
