/*
 * Combines a user's base account data and profile. parseJSON hands the userBase and userProfile
 * objects of a reply to UserBaseBean and UserProfileBean, keeping each part as its own bean. Both
 * parts are created at construction, so callers can read them before or without any parse.
 */
package com.bradenix.robbot.bean;

import android.content.ContentValues;
import android.database.Cursor;

import com.iss.bean.BaseBean;

import org.json.JSONObject;

/**
 * 用户信息资料
 */
public class UserBean extends BaseBean<UserBean> {

    private static final long serialVersionUID = 1L;

    public UserProfileBean userProfile = new UserProfileBean();

    public UserBaseBean userBaseBean = new UserBaseBean();

    @Override
    public UserBean parseJSON(JSONObject jsonObj) {
        if (jsonObj != null) {
            JSONObject profileJson = jsonObj.optJSONObject("userProfile");
            JSONObject baseJson = jsonObj.optJSONObject("userBase");
            // A part is replaced by a fresh parsed bean only when its object is present. An absent
            // or non-object key keeps the previous part instead of clearing it.
            if (baseJson != null) {
                this.userBaseBean = new UserBaseBean();
                this.userBaseBean.parseJSON(baseJson);
            }
            if (profileJson != null) {
                this.userProfile = new UserProfileBean();
                this.userProfile.parseJSON(profileJson);
            }
        }
        return this;
    }

    @Override
    public JSONObject toJSON() {
        return null;
    }

    @Override
    public UserBean cursorToBean(Cursor cursor) {
        return null;
    }

    @Override
    public ContentValues beanToValues() {
        return null;
    }


}
