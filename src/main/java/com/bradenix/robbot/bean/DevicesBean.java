/*
 * Parses one device's record into string fields covering identifiers, battery, firmware and
 * hardware versions, Wi-Fi details, status, timestamps, volume and upgrade markers. It accepts two
 * JSON shapes: the fields nested under a "retInfo" object, or the same keys placed directly on the
 * object passed in. Both branches read the same seventeen keys, so a new field must be added to
 * each.
 */
package com.bradenix.robbot.bean;

import android.content.ContentValues;
import android.database.Cursor;

import com.iss.bean.BaseBean;

import org.json.JSONObject;

/**
 * 设备属性
 */
public class DevicesBean extends BaseBean<DevicesBean> {
    private static final long serialVersionUID = 1L;
    public String retCode, deviceid, devicekey, battary, fwver, hwver, name, status, type, wifisignal, wifiver, fwdesc, wifidesc, latesttime, orderdate;
    public String fwUpgrade, wifiUpgrade;
    /**
     * The empty-string default only shows on an unparsed instance. Every non-null parse overwrites
     * volume, with an empty string when the key is absent.
     */
    public String volume = "";

    /**
     * Prints most fields for logging; devicekey, fwdesc, wifidesc, orderdate and retCode are left
     * out.
     */
    @Override
    public String toString() {
        return "{deviceid=" + deviceid + ", battary=" + battary + ", fwver=" + fwver
                + ", hwver=" + hwver + ", name=" + name + ",  status=" + status
                + ", type=" + type + ", wifisignal=" + wifisignal + ",, wifiver=" + wifiver
                + ",, fwver=" + fwver + ",, latesttime=" + latesttime + ",, volume=" + volume
                + ", wifiUpgrade=" + wifiUpgrade + ", fwUpgrade=" + fwUpgrade + "}";
    }

    @Override
    public DevicesBean parseJSON(JSONObject jsonObj) {
        if (jsonObj != null) {
            // Guarded so that a reused bean keeps its earlier retCode when a response lacks the
            // key, instead of optString blanking it.
            if (jsonObj.has("retCode")) { //不是所有格式都带有该字段
                retCode = jsonObj.optString("retCode");
            }
            // Only an object retInfo holds the device data; any other retInfo value, including a
            // JSON null, is read as the flat form below.
            if (jsonObj.optJSONObject("retInfo") != null) { //设备数据包在retInfo中
                // The cast holds because the condition above already confirmed that retInfo is a
                // JSONObject.
                JSONObject jsonobjs = (JSONObject) jsonObj.opt("retInfo");
                deviceid = jsonobjs.optString("deviceid");
                devicekey = jsonobjs.optString("devicekey");
                battary = jsonobjs.optString("battary");
                fwver = jsonobjs.optString("fwver");
                fwdesc = jsonobjs.optString("fwdesc");
                hwver = jsonobjs.optString("hwver");
                name = jsonobjs.optString("name");
                status = jsonobjs.optString("status");
                type = jsonobjs.optString("type");
                wifisignal = jsonobjs.optString("wifisignal");
                wifiver = jsonobjs.optString("wifiver");
                wifidesc = jsonobjs.optString("wifidesc");
                latesttime = jsonobjs.optString("latesttime");
                volume = jsonobjs.optString("volume");
                orderdate = jsonobjs.optString("orderdate");
                fwUpgrade = jsonobjs.optString("fwUpgrade");
                wifiUpgrade = jsonobjs.optString("wifiUpgrade");
            } else { //设备数据直接在对象中，没有retInfo
                deviceid = jsonObj.optString("deviceid");
                devicekey = jsonObj.optString("devicekey");
                battary = jsonObj.optString("battary");
                fwver = jsonObj.optString("fwver");
                hwver = jsonObj.optString("hwver");
                name = jsonObj.optString("name");
                status = jsonObj.optString("status");
                type = jsonObj.optString("type");
                wifisignal = jsonObj.optString("wifisignal");
                wifiver = jsonObj.optString("wifiver");
                fwdesc = jsonObj.optString("fwdesc");
                wifidesc = jsonObj.optString("wifidesc");
                latesttime = jsonObj.optString("latesttime");
                volume = jsonObj.optString("volume");
                orderdate = jsonObj.optString("orderdate");
                fwUpgrade = jsonObj.optString("fwUpgrade");
                wifiUpgrade = jsonObj.optString("wifiUpgrade");
            }

        }
        return this;
    }

    @Override
    public JSONObject toJSON() {
        return null;
    }

    @Override
    public DevicesBean cursorToBean(Cursor cursor) {
        return null;
    }

    @Override
    public ContentValues beanToValues() {
        return null;
    }

}
