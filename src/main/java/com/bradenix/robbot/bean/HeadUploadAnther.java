/*
 * Reads only the retCode and retInfo strings of a reply into public fields and returns this. A
 * missing key gives an empty string, and a null argument changes nothing. The other overrides
 * return null and convert nothing.
 */
package com.bradenix.robbot.bean;

import android.content.ContentValues;
import android.database.Cursor;

import com.iss.bean.BaseBean;

import org.json.JSONObject;

public class HeadUploadAnther extends BaseBean<HeadUploadAnther> {

    private static final long serialVersionUID = 1L;
   
    public String retCode   ;
    public String retInfo;
    @Override
    public HeadUploadAnther parseJSON(JSONObject jsonObj) {
        if(jsonObj!=null){
            retCode =jsonObj.optString("retCode");
            retInfo = jsonObj.optString("retInfo");
        }
        return this;
    }
    @Override
    public JSONObject toJSON() {
        return null;
    }
    @Override
    public HeadUploadAnther cursorToBean(Cursor cursor) {
        return null;
    }
    @Override
    public ContentValues beanToValues() {
        return null;
    }

}
