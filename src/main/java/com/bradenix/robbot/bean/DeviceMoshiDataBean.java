/*
 * Parses a device's mode settings from the nested "retInfo" object of a JSON response into string
 * fields. It also builds foodmList, one HashMap per food entry, keyed by "foodkey", "foodname" and
 * "foodtype". The list is rebuilt on every parse, while the scalar fields change only when their
 * key is present.
 */
package com.bradenix.robbot.bean;

import android.content.ContentValues;
import android.database.Cursor;

import com.iss.bean.BaseBean;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设备模式
 */
public class DeviceMoshiDataBean extends BaseBean<DeviceMoshiDataBean> {
    private static final long serialVersionUID = 1L;
    public String retCode, deviceid, devicemodekey, autooptimize, degermingmode, extendfreshnessmode, freshdays, frequency, starttime, sensitivity, userkey, foodkey, remarks, mode;
    /**
     * One map per element of the "foodmList" JSON array, each holding three string values. Callers
     * read them by the fixed keys used below.
     */
    public ArrayList<HashMap<String, Object>> foodmList;

    @Override
    public DeviceMoshiDataBean parseJSON(JSONObject jsonObj) {
        // The list is reset before the null check. Even a null argument leaves an empty list
        // rather than the previous entries.
        foodmList = new ArrayList<HashMap<String, Object>>();
        if (jsonObj != null) {
            retCode = jsonObj.optString("retCode");
            JSONObject jsoninfo = jsonObj.optJSONObject("retInfo");
            if (jsoninfo != null) {
                // Each has() guard means an absent key leaves the field as it was, which is null
                // on a fresh instance. Without the guard, optString would set it to an empty
                // string.
                if (jsoninfo.has("autooptimize")) {
                    autooptimize = jsoninfo.optString("autooptimize");
                }
                if (jsoninfo.has("degermingmode")) {
                    degermingmode = jsoninfo.optString("degermingmode");
                }
                if (jsoninfo.has("extendfreshnessmode")) {
                    extendfreshnessmode = jsoninfo.optString("extendfreshnessmode");
                }

                if (jsoninfo.has("freshdays")) {
                    freshdays = jsoninfo.optString("freshdays");
                }
                if (jsoninfo.has("frequency")) {
                    frequency = jsoninfo.optString("frequency");
                }
                if (jsoninfo.has("starttime")) {
                    starttime = jsoninfo.optString("starttime");
                }
                if (jsoninfo.has("sensitivity")) {
                    sensitivity = jsoninfo.optString("sensitivity");
                }
                // getJSONArray throws when "foodmList" is not an array, and getJSONObject throws
                // on a non-object element. Both are caught below.
                if (jsoninfo.has("foodmList")) {
                    try {
                        JSONArray foodlistJson = jsoninfo.getJSONArray("foodmList");
                        for (int i = 0; i < foodlistJson.length(); i++) {
                            HashMap<String, Object> map = new HashMap<>();
                            JSONObject foodobj = foodlistJson.getJSONObject(i);
                            map.put("foodkey", foodobj.optString("foodkey"));
                            map.put("foodname", foodobj.optString("foodname"));
                            map.put("foodtype", foodobj.optString("foodtype"));
                            foodmList.add(map);
                        }
                        // Returning here gives the same result as falling through to the final
                        // return.
                        return this;
                    } catch (JSONException e) {
                        e.printStackTrace();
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
    public DeviceMoshiDataBean cursorToBean(Cursor cursor) {
        return null;
    }

    @Override
    public ContentValues beanToValues() {
        return null;
    }


}
