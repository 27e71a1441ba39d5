/*
 * Turns a reply holding three JSON arrays, fruitList, vegetablesList and otherList, into three
 * lists of maps. Each map carries the foodkey, foodname and foodtype strings of one array element.
 * parseJSON runs the same loop over the three arrays one after another and returns this. Only
 * retCode is read from the top level, so parseJSON never sets retInfo. toJSON, cursorToBean and
 * beanToValues return null.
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

public class DownLoadShicaiList extends BaseBean<DownLoadShicaiList> {

    private static final long serialVersionUID = 1L;
    public String                    retCode;
    public String                    retInfo;
    public ArrayList<HashMap<String, Object>> fruitList = new ArrayList<HashMap<String, Object>>();// 存放水果的列表
 // 存放所有蔬菜的列表
    public ArrayList<HashMap<String, Object>> vegetablesList = new ArrayList<HashMap<String, Object>>();
    /**
     * Holds entries from the "otherList" array, filled the same way as the two lists above.
     */
    public ArrayList<HashMap<String, Object>> otherList = new ArrayList<HashMap<String, Object>>();

    @Override
    public String toString() {
        // Prints only retCode and leaves out the list contents.
        return "{retCode=" + retCode + "}";
    }

    @Override
    public DownLoadShicaiList parseJSON(JSONObject jsonObj) {
        // The lists are created with the instance and are never cleared here, so parsing a second
        // reply into the same object appends its items after the first reply's items.
        if (jsonObj != null) {
            retCode = jsonObj.optString("retCode");
           
            JSONArray fruitArray = jsonObj.optJSONArray("fruitList");// 获得fruitList的jsonarray数据
            JSONArray vegetablesArray = jsonObj.optJSONArray("vegetablesList");// 获得vegetablesList的jsonarray数据
            JSONArray otherArray = jsonObj.optJSONArray("otherList");// 获得otherList的jsonarray数据
            // optJSONArray gives null for a missing key or a value that is not an array, and an
            // empty array is skipped as well. In each of these cases the list stays as it was.
            if (fruitArray != null && fruitArray.length() > 0) {
                int len = fruitArray.length();
                for (int i = 0; i < len; i++) {
                    // Failures are caught per element, so an element that is not a JSON object is
                    // logged and skipped while the rest of the array is still read.
                    try {
                        JSONObject jsonObject = fruitArray.getJSONObject(i);
                        if (jsonObject != null) {
                            HashMap<String, Object> map = new HashMap<String, Object>();// 设置map存放fruitList的每一项
                            // optString returns an empty string for a missing key, so every map
                            // has all three keys. Example: {"foodkey":"7"} gives foodkey "7",
                            // foodname "" and foodtype "".
                            map.put("foodkey", jsonObject.optString("foodkey"));
                            map.put("foodname", jsonObject.optString("foodname"));
                            map.put("foodtype", jsonObject.optString("foodtype"));
                            fruitList.add(map);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            if (vegetablesArray != null && vegetablesArray.length() > 0) {
                int len = vegetablesArray.length();
                for (int i = 0; i < len; i++) {
                    try {
                        JSONObject jsonObject = vegetablesArray.getJSONObject(i);
                        if (jsonObject != null) {
                            HashMap<String, Object> map = new HashMap<String, Object>();// 设置map存放vegetablesList的每一项
                            map.put("foodkey", jsonObject.optString("foodkey"));
                            map.put("foodname", jsonObject.optString("foodname"));
                            map.put("foodtype", jsonObject.optString("foodtype"));
                            vegetablesList.add(map);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            if (otherArray != null && otherArray.length() > 0) {
                int len = otherArray.length();
                for (int i = 0; i < len; i++) {
                    try {
                        JSONObject jsonObject = otherArray.getJSONObject(i);
                        if (jsonObject != null) {
                            HashMap<String, Object> map = new HashMap<String, Object>();// 设置map存放otherList的每一项
                            map.put("foodkey", jsonObject.optString("foodkey"));
                            map.put("foodname", jsonObject.optString("foodname"));
                            map.put("foodtype", jsonObject.optString("foodtype"));
                            otherList.add(map);
                        }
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
    public DownLoadShicaiList cursorToBean(Cursor cursor) {
        return null;
    }

    @Override
    public ContentValues beanToValues() {
        return null;
    }
}
