/*
 * Parses the reply to a user-info query. parseJSON copies retCode and retInfo from the top level.
 * When retInfo is a nested object, it also fills the profile fields and the four reminder ints
 * from it. When retInfo is not an object, those fields keep their previous values. getJson builds
 * the matching request body from the static userkey and accessToken in LuoboApplication, so both
 * must be set before it is called.
 */
package com.bradenix.robbot.bean;

import android.content.ContentValues;
import android.database.Cursor;

import com.bradenix.robbotapp.app.LuoboApplication;
import com.iss.bean.BaseBean;

import org.json.JSONObject;

/**
 * 根据userkey  accesstoken 获取用的信息
 */
public class QueryUserInfo extends BaseBean<QueryUserInfo> {
    private static final long serialVersionUID = 1L;
    //返回码
    public String retCode;
    //返回结果说明信息
    public String retInfo;
    //用户名
    public String username;
    //用户昵称
    public String nickname;
    //性别
    public int gender;
    //用户头像
    public String filepath;
    //服务提醒
    public int servicemessage;
    //状态提醒
    public int statusmessage;
    //使用提醒
    public int usermessage;
    //数据提醒
    public int datamessage;
    //用户key
    public String userkey;


    @Override
    public QueryUserInfo parseJSON(JSONObject jsonObj) {
        if (jsonObj != null) {
            retCode = jsonObj.optString("retCode");
            // A missing key gives "". When retInfo is an object, optString stores its JSON text
            // here as well.
            retInfo = jsonObj.optString("retInfo");

            JSONObject jsoninfo = jsonObj.optJSONObject("retInfo");

            // retInfo is only an object when the query succeeded
            if (jsoninfo != null) {
                // optInt reads a number or numeric string; a missing, empty or non-numeric value
                // gives 0.
                gender = jsoninfo.optInt("gender");
                nickname = jsoninfo.optString("nickname");
                userkey = jsoninfo.optString("userkey");
                username = jsoninfo.optString("username");
                filepath = jsoninfo.optString("filepath");
                servicemessage = jsoninfo.optInt("servicemessage");
                statusmessage = jsoninfo.optInt("statusmessage");
                usermessage = jsoninfo.optInt("usermessage");
                datamessage = jsoninfo.optInt("datamessage");
            }
        }
        return this;
    }

    @Override
    public JSONObject toJSON() {
        return null;
    }

    @Override
    public QueryUserInfo cursorToBean(Cursor cursor) {
        return null;
    }

    @Override
    public ContentValues beanToValues() {
        return null;
    }


    public String getJson() {
        // Produces {"commandInfo":{"userkey":...,"accesstoken":...}} as a string. org.json drops a
        // key whose value is null, so an unset static value leaves that key out rather than
        // sending null.
        JSONObject jsonObject = new JSONObject();
        try {
            JSONObject jsonUser = new JSONObject();
            jsonUser.put("userkey", LuoboApplication.userkey);
            jsonUser.put("accesstoken", LuoboApplication.accessToken);
            jsonObject.put("commandInfo", jsonUser);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

}
