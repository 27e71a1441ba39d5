/*
 * Parses a device status response into string fields. The result code comes from the top level,
 * and the battary, key, firmware, name, remarks, status, type and Wi-Fi values come from the
 * nested "retInfo" object. Values are kept as the text optString yields, so numeric readings such
 * as wifisignal stay strings and the caller must convert them.
 */
package com.bradenix.robbot.bean;

import android.content.ContentValues;
import android.database.Cursor;

import com.iss.bean.BaseBean;

import org.json.JSONObject;

/**
 * 设备信息
 */
public class DeviceInfoDataBean extends BaseBean<DeviceInfoDataBean> {
    private static final long serialVersionUID = 1L;
    public String retCode, retInfo, battary, devicekey, fwver, name, remarks, status, type, wifisignal, wifiver;


    @Override
    public DeviceInfoDataBean parseJSON(JSONObject jsonObj) {
        if (jsonObj != null) {
            retCode = jsonObj.optString("retCode");
            // optJSONObject gives null both when "retInfo" is missing and when it holds a
            // non-object value. Either way, only retCode changes and the device fields keep their
            // prior values. Inside an object retInfo, each absent key yields an empty string
            // rather than null.
            JSONObject jsoninfo = jsonObj.optJSONObject("retInfo");
            if (jsoninfo != null) {
                battary = jsoninfo.optString("battary");
                devicekey = jsoninfo.optString("devicekey");
                fwver = jsoninfo.optString("fwver");
                name = jsoninfo.optString("name");
                remarks = jsoninfo.optString("remarks");
                status = jsoninfo.optString("status");
                type = jsoninfo.optString("type");
                wifisignal = jsoninfo.optString("wifisignal");
                wifiver = jsoninfo.optString("wifiver");
            }

        }
        return this;
    }

    private int[] stringParseToarray(String str) {
        String[] strs = str.split(",");
        int[] ints = new int[3];
        if (strs != null && !strs.equals("")) {
            for (int i = 0; i < strs.length; i++, i++) {
                ints[i] = Integer.parseInt(strs[i]);
            }

            return ints;

        }
        return ints;
    }

    @Override
    public JSONObject toJSON() {
        return null;
    }

    @Override
    public DeviceInfoDataBean cursorToBean(Cursor cursor) {
        return null;
    }

    @Override
    public ContentValues beanToValues() {
        return null;
    }


}
