/*
 * Reads an upload reply into retCode, retInfo, resId, quota and uri, returns this, and toString
 * prints all five. toJSON, cursorToBean and beanToValues return null.
 */
package com.bradenix.robbot.bean;

import android.content.ContentValues;
import android.database.Cursor;

import com.iss.bean.BaseBean;

import org.json.JSONObject;

public class HeadUpload extends BaseBean<HeadUpload> {

    private static final long serialVersionUID = 1L;
   
    public String retCode   ;
    public String retInfo;
    public String resId;
    /**
     * Read with optInt, so a missing or non-numeric value becomes 0, while a numeric string such
     * as "12" is converted to 12.
     */
    public int quota;
    public String uri;
    @Override
    public String toString() {
        return  "{retCode=" + retCode + ", retInfo=" + retInfo + ", resId=" + resId + ", quota=" + quota
                + ", uri=" + uri + "}";
    }
    @Override
    public HeadUpload parseJSON(JSONObject jsonObj) {
        if(jsonObj!=null){
            // A null argument leaves every field untouched, and the method still returns this.
            retCode =jsonObj.optString("retCode");
            retInfo = jsonObj.optString("retInfo");
            resId = jsonObj.optString("resId");
            quota = jsonObj.optInt("quota");
            uri = jsonObj.optString("uri");
        }
        return this;
    }
    @Override
    public JSONObject toJSON() {
        return null;
    }
    @Override
    public HeadUpload cursorToBean(Cursor cursor) {
        return null;
    }
    @Override
    public ContentValues beanToValues() {
        return null;
    }
}
