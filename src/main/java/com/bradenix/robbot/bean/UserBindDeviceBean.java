/*
 * Holds one device bound to a user: its id, mac and name as strings, plus attrs, type and version
 * held as request objects. Values arrive only through the setters or the public fields. Each
 * setter stores the reference it is given without copying it. The version field is reached through
 * getVision and setVision, so callers must use those names.
 */
package com.bradenix.robbot.bean;

import android.content.ContentValues;
import android.database.Cursor;

import com.bradenix.robbot.bean.request.UserBindDeviceAttrsRequest;
import com.bradenix.robbot.bean.request.UserBindDeviceTypeRequest;
import com.bradenix.robbot.bean.request.UserBindDeviceVisionRequest;
import com.iss.bean.BaseBean;

import org.json.JSONObject;

public class UserBindDeviceBean extends BaseBean<UserBindDeviceBean> {

    private static final long serialVersionUID = 1L;
    /**
     * 设备id
     */
    public String id;
    /**
     * 设备mac地址
     */
    public String mac;
    /**
     * 设备名称
     */
    public String name;
    /**
     * 设备属性 attrs
     */
    public UserBindDeviceAttrsRequest attrs;
    /**
     * 设备类别 type
     */
    public UserBindDeviceTypeRequest type;
    /**
     * 设备版本 version
     */
    public UserBindDeviceVisionRequest version;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public UserBindDeviceAttrsRequest getAttrs() {
        return attrs;
    }

    /**
     * Stores the reference itself, so later changes to the passed object show through this bean.
     */
    public void setAttrs(UserBindDeviceAttrsRequest userBindDeviceAttrsRequest) {
        this.attrs = userBindDeviceAttrsRequest;
    }

    public UserBindDeviceTypeRequest getType() {
        return type;
    }

    public void setType(UserBindDeviceTypeRequest userBindDeviceTypeRequest) {
        this.type = userBindDeviceTypeRequest;
    }

    /**
     * Returns the version field. This is the only accessor pair whose name differs from its field.
     */
    public UserBindDeviceVisionRequest getVision() {
        return version;
    }

    public void setVision(UserBindDeviceVisionRequest userBindDeviceVisionRequest) {
        this.version = userBindDeviceVisionRequest;
    }

    @Override
    public UserBindDeviceBean parseJSON(JSONObject jsonObj) {
        return null;
    }

    @Override
    public JSONObject toJSON() {
        return null;
    }

    @Override
    public UserBindDeviceBean cursorToBean(Cursor cursor) {
        return null;
    }

    @Override
    public ContentValues beanToValues() {
        return null;
    }

}
