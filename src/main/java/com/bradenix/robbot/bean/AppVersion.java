/*
 * Reads an app release record from a JSON response into string fields. The result code sits at the
 * top level and the release details sit in a nested "retInfo" object.
 */
package com.bradenix.robbot.bean;

import android.content.ContentValues;
import android.database.Cursor;

import com.iss.bean.BaseBean;

import org.json.JSONObject;

/**
 * 应用版本信息
 */
public class AppVersion extends BaseBean<AppVersion> {
    private static final long serialVersionUID = 1L;
    // appversion: 最高版本号
    // forceupgrade: 强制升级标志 有非0数字表示需要强制升级 0-表示不需要强制升级
    // linkurl: 下载链接
    // packagetype: 安装包类型， ios, android
    // releasedate: 发布日期
    // upgradeinfo: 更新的功能列表
    public String appversion, forceupgrade, linkurl, packagetype, releasedate, upgradeinfo, retCode;

    @Override
    public AppVersion parseJSON(JSONObject jsonObj) {
        if (jsonObj != null) {
            retCode = jsonObj.optString("retCode");
            // optJSONObject gives null when "retInfo" is missing or is not an object. In that case
            // only retCode is written, and the six release fields keep what they held before,
            // which is null on a fresh instance. A key missing inside retInfo becomes an empty
            // string instead.
            JSONObject retInfo = jsonObj.optJSONObject("retInfo");
            if (retInfo != null) {
                appversion = retInfo.optString("appversion");
                forceupgrade = retInfo.optString("forceupgrade");
                linkurl = retInfo.optString("linkurl");
                packagetype = retInfo.optString("packagetype");
                releasedate = retInfo.optString("releasedate");
                upgradeinfo = retInfo.optString("upgradeinfo");
            }
        }
        return this;
    }

    @Override
    public JSONObject toJSON() {
        return null;
    }

    @Override
    public AppVersion cursorToBean(Cursor cursor) {
        return null;
    }

    @Override
    public ContentValues beanToValues() {
        return null;
    }
}
