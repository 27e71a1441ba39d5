/*
 * Turns a device's latest-state JSON into integer readings and mode flags. Readings come from the
 * nested "retInfo" object, and the three mode switches come from a sibling "devInfo" object; each
 * section is read only when it is a JSON object. Text values go through Integer.parseInt, so a
 * non-numeric value throws NumberFormatException out of parseJSON and the fields after it stay
 * unset.
 */
package com.bradenix.robbot.bean;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import com.iss.bean.BaseBean;

import org.json.JSONObject;

/**
 * 设备最新状态
 */
public class DeviceNewestStateDataBean extends BaseBean<DeviceNewestStateDataBean> {
    private static final long serialVersionUID = 1L;
    public int voclevel, temperature, rh;
    public String retCode, description, retInfo, taskCount, remarks;
    public int[] o3workflag;
    private int[] o3mode;
    /**
     * progressNow starts at 5 and the mode flags start at 0. These defaults survive only while the
     * matching JSON section is absent.
     */
    public int progressNow = 5, autooptimize = 0, degermingmode = 0, extendfreshnessmode = 0;

    /**
     * 状态数据在"retInfo"中，设备模式开关在"devInfo"中
     */
    @Override
    public DeviceNewestStateDataBean parseJSON(JSONObject jsonObj) {
        if (jsonObj != null) {
            retCode = jsonObj.optString("retCode");
            if (jsonObj.optJSONObject("retInfo") != null && !jsonObj.optJSONObject("retInfo").equals("")) {
                JSONObject jsoninfo = jsonObj.optJSONObject("retInfo");
                // optInt returns 0 when "voc" is missing, so any object retInfo overwrites the
                // default 5. For example, {"retInfo":{}} sets progressNow to 0, while a string
                // "voc" of "37" is coerced to 37.
                progressNow = jsoninfo.optInt("voc");
                // voclevel changes only when the key exists with non-empty text. For example, "4"
                // gives 4, and an empty value keeps the previous number.
                if (jsoninfo.has("voclevel") && !TextUtils.isEmpty(jsoninfo.optString("voclevel"))) {
                    voclevel = Integer.parseInt(jsoninfo.optString("voclevel"));
                }
                rh = jsoninfo.optInt("rh");
                // optString never returns null, so this check only skips an empty temperature.
                // Text such as "23.5" makes parseInt throw.
                if (!(jsoninfo.optString("temperature") == null || jsoninfo.optString("temperature").equals(""))) {
                    temperature = Integer.parseInt(jsoninfo.optString("temperature"));
                }
                // description is replaced only by non-empty text, so an empty or missing value
                // keeps the earlier description.
                if (jsoninfo.optString("description") == null || jsoninfo.optString("description").equals("")) {
                } else {
                    description = jsoninfo.optString("description");
                }
                // taskCount is assigned unconditionally and becomes an empty string when the key
                // is absent.
                taskCount = jsoninfo.optString("taskCount");
            }
            if (!(jsonObj.optJSONObject("devInfo") == null)) {
                JSONObject jsondevinfo = jsonObj.optJSONObject("devInfo");
                // Each flag is parsed from its text, so "1" gives 1. An empty or missing value
                // keeps the current flag, and a non-numeric one throws.
                if (!(jsondevinfo.optString("autooptimize") == null || jsondevinfo.optString("autooptimize").equals(""))) {
                    autooptimize = Integer.parseInt(jsondevinfo.optString("autooptimize"));
                }
                if (!(jsondevinfo.optString("degermingmode") == null || jsondevinfo.optString("degermingmode").equals(""))) {
                    degermingmode = Integer.parseInt(jsondevinfo.optString("degermingmode"));
                }
                if (!(jsondevinfo.optString("extendfreshnessmode") == null || jsondevinfo.optString("extendfreshnessmode").equals(""))) {
                    extendfreshnessmode = Integer.parseInt(jsondevinfo.optString("extendfreshnessmode"));
                }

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
    public DeviceNewestStateDataBean cursorToBean(Cursor cursor) {
        return null;
    }

    @Override
    public ContentValues beanToValues() {
        return null;
    }


}
