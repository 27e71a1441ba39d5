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
 * 设备任务列表
 */
public class DeviceTasksListDataBean extends BaseBean<DeviceTasksListDataBean> {
    private static final long serialVersionUID = 1L;
    public String retCode;
    /**
     * dataList maps differ from the other two lists: each has exactly one entry, keyed by that
     * element's own o3mode text.
     */
    public ArrayList<HashMap<String, Object>> retList, dataList, bardataList;

    @Override
    public DeviceTasksListDataBean parseJSON(JSONObject jsonObj) {
        // All three lists are replaced before the null check, so a null argument yields three
        // empty lists.
        retList = new ArrayList<HashMap<String, Object>>();
        dataList = new ArrayList<HashMap<String, Object>>();
        bardataList = new ArrayList<HashMap<String, Object>>();
        if (jsonObj != null) {
            retCode = jsonObj.optString("retCode");
            JSONArray jsonretList = jsonObj.optJSONArray("retList");
            JSONArray jsondatalist = jsonObj.optJSONArray("dataList");
            JSONArray jsonbardatalist = jsonObj.optJSONArray("bardataList");
            if (jsonretList != null) {
                for (int i = 0; i < jsonretList.length(); i++) {
                    JSONObject jsonobjitem = null;
                    try {
                        jsonobjitem = jsonretList.getJSONObject(i);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    HashMap<String, Object> map = new HashMap<String, Object>();
                    map.put("title", jsonobjitem.optString("title"));
                    map.put("hint", jsonobjitem.optString("hint"));
                    map.put("description", jsonobjitem.optString("description"));
                    map.put("tasktime", jsonobjitem.optString("tasktime"));
                    map.put("todo", jsonobjitem.optString("todo"));
                    map.put("taskid", jsonobjitem.optString("taskid"));
                    retList.add(map);
                }
            }
            // The length guard only skips an empty array, where the loop would run zero times
            // anyway.
            if (!(jsondatalist == null || jsondatalist.length() <= 0)) {
                for (int i = 0; i < jsondatalist.length(); i++) {
                    // Starting from an empty object means a non-object element is logged and then
                    // produces a map whose key and value are both empty strings.
                    JSONObject jsonobjitem = new JSONObject();
                    try {
                        jsonobjitem = jsondatalist.getJSONObject(i);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    HashMap<String, Object> map = new HashMap<String, Object>();
                    // For example, {"o3mode":"2","count":"5"} becomes the map {"2"="5"}. Two
                    // elements with the same o3mode still give two separate maps in the list.
                    map.put(jsonobjitem.optString("o3mode"), jsonobjitem.optString("count"));
                    dataList.add(map);
                }
            }
            // This loop follows the same empty-object fallback as the dataList loop above.
            if (!(jsonbardatalist == null || jsonbardatalist.length() <= 0)) {
                for (int i = 0; i < jsonbardatalist.length(); i++) {
                    JSONObject jsonobjitem = new JSONObject();
                    try {
                        jsonobjitem = jsonbardatalist.getJSONObject(i);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    HashMap<String, Object> map = new HashMap<String, Object>();
                    // Unlike dataList, each bar entry keeps o3mode as a value under a fixed key,
                    // alongside tasktime and duration.
                    map.put("o3mode", jsonobjitem.optString("o3mode"));
                    map.put("tasktime", jsonobjitem.optString("tasktime"));
                    map.put("duration", jsonobjitem.optString("duration"));
                    bardataList.add(map);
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
    public DeviceTasksListDataBean cursorToBean(Cursor cursor) {
        return null;
    }

    @Override
    public ContentValues beanToValues() {
        return null;
    }


}
