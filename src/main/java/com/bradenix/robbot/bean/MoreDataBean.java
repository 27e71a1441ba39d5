/*
 * Reads a reply whose "retList" array holds objects and turns each one into a map of whichever of
 * nine keys it carries: deviceid, img, link, remarks, text, type, senderpath, ornot and
 * servicekey. Maps are appended to moredatalist in array order, and the list is never cleared, so
 * repeated parseJSON calls on one instance add up. retCode is the only other value read. toJSON,
 * cursorToBean and beanToValues return null.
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

public class MoreDataBean extends BaseBean<MoreDataBean> {

    private static final long serialVersionUID = 1L;
    public String retCode;
    public ArrayList<HashMap<String, Object>> moredatalist = new ArrayList<HashMap<String, Object>>();
    public String retList;

    @Override
    public MoreDataBean parseJSON(JSONObject jsonObj) {
        if (jsonObj != null) {
            retCode = jsonObj.optString("retCode");
            JSONArray jsoninfo = jsonObj.optJSONArray("retList");
            // No length check is needed: an empty array runs zero passes, and a missing or
            // non-array retList gives null and is skipped.
            if (jsoninfo != null) {
                for (int i = 0; i < jsoninfo.length(); i++) {
                    // Starts as null so that when getJSONObject throws, the exception is logged,
                    // the value stays null and the continue below drops that element.
                    JSONObject jsonobjitem = null;
                    try {
                        jsonobjitem = jsoninfo.getJSONObject(i);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // skip entries that are not JSON objects
                    if (jsonobjitem == null) {
                        continue;
                    }
                    HashMap<String, Object> map = new HashMap<String, Object>();
                    // Each key is copied only if present, so {"img":"a.png","text":"hi"} gives a
                    // two-entry map, and an object with none of the nine keys still adds an empty
                    // map.
                    if (jsonobjitem.has("deviceid")) {
                        map.put("deviceid", jsonobjitem.optString("deviceid"));
                    }
                    if (jsonobjitem.has("img")) {
                        map.put("img", jsonobjitem.optString("img"));
                    }
                    if (jsonobjitem.has("link")) {
                        map.put("link", jsonobjitem.optString("link"));
                    }
                    if (jsonobjitem.has("remarks")) {
                        map.put("remarks", jsonobjitem.optString("remarks"));
                    }
                    if (jsonobjitem.has("text")) {
                        map.put("text", jsonobjitem.optString("text"));
                    }
                    if (jsonobjitem.has("type")) {
                        map.put("type", jsonobjitem.optString("type"));
                    }
                    if (jsonobjitem.has("senderpath")) {
                        map.put("senderpath", jsonobjitem.optString("senderpath"));
                    }
                    if (jsonobjitem.has("ornot")) {
                        map.put("ornot", jsonobjitem.optString("ornot"));
                    }
                    if (jsonobjitem.has("servicekey")) {
                        map.put("servicekey", jsonobjitem.optString("servicekey"));
                    }
                    moredatalist.add(map);
                }
            }
        }
        return this;
    }

    /**
     * Splits a comma-separated string and parses the pieces at even indices into a three-slot int
     * array, and slots that are not written stay 0. For example, "4,5,6" gives [4, 0, 6]. A
     * non-numeric piece makes Integer.parseInt throw NumberFormatException.
     */
    private int[] stringParseToarray(String str) {
        String[] strs = str.split(",");
        int[] ints = new int[3];
        if (strs != null && !strs.equals("")) {
            // fills every second slot only
            for (int i = 0; i < strs.length; i += 2) {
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
    public MoreDataBean cursorToBean(Cursor cursor) {
        return null;
    }

    @Override
    public ContentValues beanToValues() {
        return null;
    }

}
