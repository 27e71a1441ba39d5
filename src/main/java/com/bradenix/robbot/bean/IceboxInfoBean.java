/*
 * Reads only the retCode and retInfo strings of a reply and returns this, and toString prints
 * both. toJSON, cursorToBean and beanToValues return null.
 */
package com.bradenix.robbot.bean;

import android.content.ContentValues;
import android.database.Cursor;

import com.iss.bean.BaseBean;

import org.json.JSONObject;

public class IceboxInfoBean extends BaseBean<IceboxInfoBean>{

    private static final long serialVersionUID = 1L;
    public String retCode;
    public String retInfo;
  
    
    @Override
    public String toString() {
        return "{retCode=" + retCode + ", retInfo=" + retInfo + "}";
    }

    @Override
    public IceboxInfoBean parseJSON(JSONObject jsonObj) {
        if(jsonObj!=null){
            // Missing keys give empty strings. A null argument leaves both fields as they were,
            // which is null on a new instance.
            retCode = jsonObj.optString("retCode");
            retInfo = jsonObj.optString("retInfo");
          
        }
        return this;
    }

    @Override
    public JSONObject toJSON() {
        return null;
    }

    @Override
    public IceboxInfoBean cursorToBean(Cursor cursor) {
        return null;
    }

    @Override
    public ContentValues beanToValues() {
        return null;
    }
    
}
