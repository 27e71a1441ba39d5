/*
 * Reads a server reply into public fields. parseJSON copies the top-level retCode and Info
 * strings, then count and servicekey from the nested "res" object, and returns this instance. The
 * other overrides return null and convert nothing.
 */
package com.bradenix.robbot.bean;

import android.content.ContentValues;
import android.database.Cursor;

import com.iss.bean.BaseBean;

import org.json.JSONObject;

public class DianzanBean extends BaseBean<DianzanBean>{

    private static final long serialVersionUID = 1L;
    public String retCode ;
    public String Info ;
    public String count ;
    public String servicekey ;
    @Override
    public DianzanBean parseJSON(JSONObject jsonObj) {
        if (jsonObj != null) {
            retCode = jsonObj.optString("retCode");
            Info = jsonObj.optString("Info");
            JSONObject jsonObject = jsonObj.optJSONObject("res");
            // When "res" is absent or not an object, count and servicekey keep their previous
            // values, which are null on a fresh instance.
            if(jsonObject!=null){
                count = jsonObject.optString("count");
                servicekey= jsonObject.optString("servicekey");
            }
        }
        return this;
    }

    @Override
    public JSONObject toJSON() {
        return null;
    }

    @Override
    public DianzanBean cursorToBean(Cursor cursor) {
        return null;
    }

    @Override
    public ContentValues beanToValues() {
        return null;
    }

}
