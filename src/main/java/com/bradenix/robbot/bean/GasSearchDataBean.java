/*
 * Holds airLevel and battery as strings copied from one JSON object; GasSearch passes its nested
 * "data" object here. Both fields start as empty strings, so a null input leaves them empty rather
 * than null.
 */
package com.bradenix.robbot.bean;

import android.content.ContentValues;
import android.database.Cursor;

import com.iss.bean.BaseBean;

import org.json.JSONObject;

public class GasSearchDataBean extends BaseBean<GasSearchDataBean>{

    private static final long serialVersionUID = 1L;
    public String airLevel = "";
    public String battery = "";
    @Override
    public String toString() {
        return "{airLevel=" + airLevel + ", battery=" + battery + "}";
    }

    @Override
    public GasSearchDataBean parseJSON(JSONObject jsonObj) {
        if(jsonObj!=null){
            // A missing key also gives an empty string from optString.
            airLevel= jsonObj.optString("airLevel");
            battery= jsonObj.optString("battery");
        }
        return this;
    }


    @Override
    public JSONObject toJSON() {

        return null;
    }

    @Override
    public GasSearchDataBean cursorToBean(Cursor cursor) {
        return null;
    }


    @Override
    public ContentValues beanToValues() {
        return null;
    }
}
