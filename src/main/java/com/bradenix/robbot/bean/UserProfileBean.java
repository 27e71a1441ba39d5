/*
 * Holds a user's display profile, the nikeName and avatarUrl strings. UserBean fills it from its
 * userProfile object.
 */
package com.bradenix.robbot.bean;

import android.content.ContentValues;
import android.database.Cursor;

import com.iss.bean.BaseBean;

import org.json.JSONObject;

/**
 * 用户个人信息JSONObject UserProfile
 */
public class UserProfileBean extends BaseBean<UserProfileBean> {
    private static final long serialVersionUID = 1L;
    public String nikeName = "";
    public String avatarUrl = "";

    @Override
    public UserProfileBean parseJSON(JSONObject jsonObj) {

        if (jsonObj != null) {

            // Both fields start as "" and optString yields "" for a missing key, so neither
            // becomes null through parsing.
            this.avatarUrl = jsonObj.optString("avatarUrl");
            this.nikeName = jsonObj.optString("nikeName");
        }
        return this;
    }

    @Override
    public JSONObject toJSON() {
        return null;
    }

    @Override
    public UserProfileBean cursorToBean(Cursor cursor) {
        return null;
    }

    @Override
    public ContentValues beanToValues() {
        return null;
    }

}
