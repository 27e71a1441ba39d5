/*
 * Holds the smartlink software, hardware, device-file and platform version strings. They are
 * filled from flat keys of the object passed in, which DeviceVersionBean supplies from its
 * "smartlink" key.
 */
package com.bradenix.robbot.bean;

import android.content.ContentValues;
import android.database.Cursor;

import com.iss.bean.BaseBean;

import org.json.JSONObject;

/**
 * 设备smartlink版本信息
 */
public class DeviceVersionSmartlinkBean extends BaseBean<DeviceVersionSmartlinkBean> {
    private static final long serialVersionUID = 1L;
    public String smartLinkSoftwareVersion, smartLinkHardwareVersion, smartLinkDevfileVersion, smartLinkPlatform;

    /**
     * All four fields are overwritten on each non-null parse, with absent keys becoming empty
     * strings, so values from an earlier parse never linger. A null argument changes nothing.
     */
    @Override
    public DeviceVersionSmartlinkBean parseJSON(JSONObject jsonObj) {
        if (jsonObj != null) {
            smartLinkSoftwareVersion = jsonObj.optString("smartLinkSoftwareVersion");
            smartLinkHardwareVersion = jsonObj.optString("smartLinkHardwareVersion");
            smartLinkDevfileVersion = jsonObj.optString("smartLinkDevfileVersion");
            smartLinkPlatform = jsonObj.optString("smartLinkPlatform");
        }
        return this;
    }

    @Override
    public JSONObject toJSON() {
        return null;
    }

    @Override
    public DeviceVersionSmartlinkBean cursorToBean(Cursor cursor) {
        return null;
    }

    @Override
    public ContentValues beanToValues() {
        return null;
    }

}
