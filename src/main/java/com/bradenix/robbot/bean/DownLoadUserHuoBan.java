/*
 * Reads a list reply into huobanlist. Each object in the "retList" array is parsed by
 * HuoBanBean.parseJSON, which takes its filepath, nickname and username, and is appended in array
 * order. retCode and retInfo come from the top level, and the raw array stays in retList. The
 * other overrides return null.
 */
package com.bradenix.robbot.bean;

import android.content.ContentValues;
import android.database.Cursor;

import com.iss.bean.BaseBean;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DownLoadUserHuoBan extends BaseBean<DownLoadUserHuoBan> {

    private static final long serialVersionUID = 1L;
    
    public String retCode;
    public String retInfo;
    public JSONArray retList;
    public ArrayList<HuoBanBean> huobanlist = new ArrayList<HuoBanBean>();
    @Override
    public String toString() {
        return "{retCode="+retCode+", retInfo="+retInfo+"}";
    }

    @Override
    public DownLoadUserHuoBan parseJSON(JSONObject jsonObj) {
        if(jsonObj!=null){
            retCode =jsonObj.optString("retCode");
            retInfo =jsonObj.optString("retInfo");
            retList =jsonObj.optJSONArray("retList");
            // A missing, non-array or empty retList leaves huobanlist as it was. Repeated calls on
            // the same instance append to the list rather than replace it.
            if(retList!=null && retList.length()>0){
                int len = retList.length();
                for(int i=0;i<len;i++){
                    try {
                        // An element that is not an object throws, is logged and is skipped, so
                        // the list can be shorter than the array.
                        JSONObject jsonObject = retList.getJSONObject(i);
                        if(jsonObject!=null){
                            HuoBanBean  huoban = new HuoBanBean();
                            huoban.parseJSON(jsonObject);
                            huobanlist.add(huoban);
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
    public DownLoadUserHuoBan cursorToBean(Cursor cursor) {
        return null;
    }

    @Override
    public ContentValues beanToValues() {
        return null;
    }
}
