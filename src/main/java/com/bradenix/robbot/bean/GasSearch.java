/*
 * Reads a reply made of retCode, retInfo and a nested "data" object. It hands that object to the
 * GasSearchDataBean held in data, which fills airLevel and battery. parseJSON returns this, and
 * the other overrides return null.
 */
package com.bradenix.robbot.bean;

import android.content.ContentValues;
import android.database.Cursor;

import com.iss.bean.BaseBean;

import org.json.JSONObject;

public class GasSearch extends BaseBean<GasSearch> {

    private static final long serialVersionUID = 1L;
    public String retCode;
    public String retInfo;
    /**
     * Created with the instance, so data is never null here. It keeps its empty-string fields when
     * the reply has no "data" object.
     */
    public GasSearchDataBean data = new GasSearchDataBean();
    @Override
    public String toString() {
        return "{retCode=" + retCode + ", retInfo=" + retInfo + ", data=" + data + "}";
    }

    @Override
    public GasSearch parseJSON(JSONObject jsonObj) {
        if(jsonObj!=null){
            retCode = jsonObj.optString("retCode");
            retInfo = jsonObj.optString("retInfo");
            JSONObject jsonObject = jsonObj.optJSONObject("data");
            if(jsonObject!=null){
                data.parseJSON(jsonObject);
            }
        }
        return this;
    }


    @Override
    public JSONObject toJSON() {

        return null;
    }

    @Override
    public GasSearch cursorToBean(Cursor cursor) {
        return null;
    }


    @Override
    public ContentValues beanToValues() {
        return null;
    }


}
