/*
 * Reads a list reply made of the retCode and retInfo strings plus a "retList" array. Each element
 * of the array is parsed by DevicesBean.parseJSON and appended to devicelist in array order. The
 * raw array is also kept in retList. parseJSON returns this, and the other overrides return null.
 */
package com.bradenix.robbot.bean;

import android.content.ContentValues;
import android.database.Cursor;

import com.iss.bean.BaseBean;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DownLoadUserDevice extends BaseBean<DownLoadUserDevice> {

    private static final long serialVersionUID = 1L;
    public String retCode;
    public String retInfo;
    public JSONArray retList;
    public ArrayList<DevicesBean> devicelist = new ArrayList<DevicesBean>();
    @Override
    public String toString() {
        return "{retCode="+retCode+", retInfo="+retInfo+"}";
    }

    @Override
    public DownLoadUserDevice parseJSON(JSONObject jsonObj) {
        if(jsonObj!=null){
            retCode =jsonObj.optString("retCode");
            retInfo =jsonObj.optString("retInfo");
            retList =jsonObj.optJSONArray("retList");
            // A missing, non-array or empty retList leaves devicelist unchanged. Repeated
            // parseJSON calls on one instance add up, because the list is never cleared.
            if(retList!=null && retList.length()>0){
                int len = retList.length();
                for(int i=0;i<len;i++){
                    // An element that is not a JSON object throws here and is logged, and the loop
                    // goes on with the next index, so devicelist can end up shorter than retList.
                    try {
                        JSONObject jsonObject = retList.getJSONObject(i);
                        DevicesBean devicesBean= new DevicesBean();
                        if(jsonObject!=null){
                            devicesBean.parseJSON(jsonObject);
                            devicelist.add(devicesBean);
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
    public DownLoadUserDevice cursorToBean(Cursor cursor) {
        return null;
    }

    @Override
    public ContentValues beanToValues() {
        return null;
    }
}
