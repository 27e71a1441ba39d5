/*
 * Reads the user query reply into flat strings: retCode from the top level, and gender, nickname,
 * username and userkey from retInfo when it is an object. Unlike QueryUserInfo, gender is kept as
 * a string, and each nested field changes only when its key is present.
 */
package com.bradenix.robbot.bean;

import android.content.ContentValues;
import android.database.Cursor;

import com.iss.bean.BaseBean;

import org.json.JSONObject;

public class UserInfoBean extends BaseBean<UserInfoBean> {
    private static final long serialVersionUID = 1L;

    public String retCode;
    public String gender;
    public String nickname;
    public String username;
    public String userkey;

    @Override
    public UserInfoBean parseJSON(JSONObject jsonObj) {
        if (jsonObj != null) {
            this.retCode = jsonObj.optString("retCode");
            JSONObject jsoninfo = jsonObj.optJSONObject("retInfo");
            // For example, {"retCode":"0","retInfo":"failed"} sets retCode to "0". Because retInfo
            // is not an object, the four user fields are left untouched.
            if (jsoninfo != null) {
                if (jsoninfo.has("gender")) {
                    this.gender = jsoninfo.optString("gender");
                }
                if (jsoninfo.has("nickname")) {
                    this.nickname = jsoninfo.optString("nickname");
                }
                if (jsoninfo.has("username")) {
                    this.username = jsoninfo.optString("username");
                }

                if (jsoninfo.has("userkey")) {
                    this.userkey = jsoninfo.optString("userkey");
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
    public UserInfoBean cursorToBean(Cursor cursor) {
        return null;
    }

    @Override
    public ContentValues beanToValues() {
        return null;
    }


}
