/*
 * Reads a login reply: retCode from the top level, then userkey, userpasstoken and vericode from
 * the nested "retInfo" object, which is also kept whole in retInfo. parseJSON returns this, and
 * the other overrides return null.
 */
package com.bradenix.robbot.bean;

import android.content.ContentValues;
import android.database.Cursor;

import com.iss.bean.BaseBean;

import org.json.JSONObject;

public class LoginInfo extends BaseBean<LoginInfo> {

    private static final long serialVersionUID = 1L;
   
    public String retCode   ;
    public JSONObject retInfo;
    public String  userkey;
    public String userpasstoken;
    public String vericode;
    @Override
    public String toString() {
        return "LoginInfo [retCode=" + retCode + ", retInfo=" + retInfo + ", userkey=" + userkey + "]";
    }
    @Override
    public LoginInfo parseJSON(JSONObject jsonObj) {
        if(jsonObj!=null){
            retCode =jsonObj.optString("retCode");
            retInfo = jsonObj.optJSONObject("retInfo");
            // When "retInfo" is absent or not an object, the three fields below keep their
            // previous values, which are null on a fresh instance.
            if(retInfo!=null){
                userkey = retInfo.optString("userkey");
                // The JSON key read here is accesstoken, not the field's own name.
                userpasstoken = retInfo.optString("accesstoken");
                vericode = retInfo.optString("vericode");
            }
        }
        return this;
    }
    @Override
    public JSONObject toJSON() {
        return null;
    }
    @Override
    public LoginInfo cursorToBean(Cursor cursor) {
        return null;
    }
    @Override
    public ContentValues beanToValues() {
        return null;
    }

}
