/*
 * Parses a trend response into the top-level result code and retList. retList has one map per
 * element of the "retList" JSON array, holding a numeric "voc" reading and its "runtime" text. The
 * list is rebuilt on each call, and a missing or non-array "retList" leaves it empty.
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
 * 设备趋势数据
 */
public class DeviceTrendDataBean extends BaseBean<DeviceTrendDataBean> {
    private static final long serialVersionUID = 1L;
    public String retCode;
    /**
     * Each map holds "voc" as a boxed Integer and "runtime" as a String, so callers must cast each
     * value to its own type.
     */
    public ArrayList<HashMap<String, Object>> retList;

    @Override
    public DeviceTrendDataBean parseJSON(JSONObject jsonObj) {
        // The list is replaced before the null check, so even a null argument yields an empty list
        // rather than earlier points.
        retList = new ArrayList<HashMap<String, Object>>();
        if (jsonObj != null) {
            retCode = jsonObj.optString("retCode");
            JSONArray jsoninfo = jsonObj.optJSONArray("retList");
            if (jsoninfo != null) {
                for (int i = 0; i < jsoninfo.length(); i++) {
                    JSONObject jsonobjitem = null;
                    try {
                        jsonobjitem = jsoninfo.getJSONObject(i);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    HashMap<String, Object> map = new HashMap<String, Object>();
                    // optInt gives 0 for a missing voc and coerces numeric strings. For example,
                    // {"voc":"18"} stores 18, with runtime stored as an empty string.
                    map.put("voc", jsonobjitem.optInt("voc"));
                    map.put("runtime", jsonobjitem.optString("runtime"));
                    retList.add(map);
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
    public DeviceTrendDataBean cursorToBean(Cursor cursor) {
        return null;
    }

    @Override
    public ContentValues beanToValues() {
        return null;
    }


}
