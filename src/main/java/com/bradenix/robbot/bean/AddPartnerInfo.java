/*
 * Wraps a single server result code, read from the top-level "retCode" key of a JSON response.
 */
package com.bradenix.robbot.bean;

import android.content.ContentValues;
import android.database.Cursor;

import com.iss.bean.BaseBean;

import org.json.JSONObject;

/**
 * APP绑定设备
 */
public class AddPartnerInfo extends BaseBean<AddPartnerInfo> {
    private static final long serialVersionUID = 1L;
    public String retCode;

    @Override
    public String toString() {
        return "LoginInfo [retCode=" + retCode + "]";
    }

    /**
     * A missing "retCode" becomes an empty string, because optString returns "" for absent keys. A
     * null argument changes nothing, and the same instance is returned so calls can be chained.
     */
    @Override
    public AddPartnerInfo parseJSON(JSONObject jsonObj) {
        if (jsonObj != null) {
            retCode = jsonObj.optString("retCode");
        }
        return this;
    }

    @Override
    public JSONObject toJSON() {
        return null;
    }

    @Override
    public AddPartnerInfo cursorToBean(Cursor cursor) {
        return null;
    }

    @Override
    public ContentValues beanToValues() {
        return null;
    }

}
