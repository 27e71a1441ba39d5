/*
 * Holds the filepath, nickname and username strings from one JSON object; DownLoadUserHuoBan
 * builds one of these for each element of its retList. parseJSON returns this and leaves the
 * fields null when given null, while missing keys give empty strings. The other overrides return
 * null.
 */
package com.bradenix.robbot.bean;

import android.content.ContentValues;
import android.database.Cursor;

import com.iss.bean.BaseBean;

import org.json.JSONObject;

public class HuoBanBean extends BaseBean<HuoBanBean> {

    private static final long serialVersionUID = 1L;
    public String             filepath;
    public String             nickname;
    public String             username;

    
    @Override
    public String toString() {
        // Prints all three fields, showing an unset one as the text null.
        return "{filepath=" + filepath + ", nickname=" + nickname + ", username=" + username + "}";
    }

    @Override
    public HuoBanBean parseJSON(JSONObject jsonObj) {
        if (jsonObj != null) {
            filepath = jsonObj.optString("filepath");
            nickname = jsonObj.optString("nickname");
            username = jsonObj.optString("username");
            
        }
        return this;
    }

    @Override
    public JSONObject toJSON() {
        return null;
    }

    @Override
    public HuoBanBean cursorToBean(Cursor cursor) {
        return null;
    }

    @Override
    public ContentValues beanToValues() {
        return null;
    }

}
