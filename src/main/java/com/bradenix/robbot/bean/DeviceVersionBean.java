/*
 * Reads a device's protocol version string and, when present, a nested "smartlink" object. That
 * object is handed to DeviceVersionSmartlinkBean to parse, so the two beans together mirror a
 * two-level JSON structure.
 */
package com.bradenix.robbot.bean;

import android.content.ContentValues;
import android.database.Cursor;

import com.iss.bean.BaseBean;

import org.json.JSONObject;

/**
 * 设备版本
 */
public class DeviceVersionBean extends BaseBean<DeviceVersionBean> {
    private static final long serialVersionUID = 1L;
    public String eProtocolVer;
    /**
     * Stays null until a parse sees a "smartlink" object; toString does not include it.
     */
    public DeviceVersionSmartlinkBean smartlink;

    @Override
    public String toString() {
        return "{eProtocolVer=" + eProtocolVer + "}";
    }

    @Override
    public DeviceVersionBean parseJSON(JSONObject jsonObj) {
        if (jsonObj != null) {
            eProtocolVer = jsonObj.optString("eProtocolVer");
            JSONObject smartlinkObj = jsonObj.optJSONObject("smartlink");
            if (smartlinkObj != null) {
                // The nested bean is created once and reused, so a later parse overwrites its
                // fields in place. A response without "smartlink" leaves the earlier nested values
                // as they were.
                if (smartlink == null) {
                    smartlink = new DeviceVersionSmartlinkBean();
                }
                smartlink.parseJSON(smartlinkObj);
            }
        }
        return this;
    }

    @Override
    public JSONObject toJSON() {
        return null;
    }

    @Override
    public DeviceVersionBean cursorToBean(Cursor cursor) {
        return null;
    }

    @Override
    public ContentValues beanToValues() {
        return null;
    }

}
