/*
 * Holds a mobile number and a verification type and produces
 * {"commandInfo":{"mobile":...,"veritype":...}} with getJson to request a code. The BaseBean
 * overrides return null.
 */
package com.bradenix.robbot.bean.request;

import android.content.ContentValues;
import android.database.Cursor;

import com.iss.bean.BaseBean;

import org.json.JSONObject;

/**
 * 验证码请求参数
 */
public class VerifyCodeRequest extends BaseBean<VerifyCodeRequest> {
    private static final long serialVersionUID = 1L;
    public String loginName;
    public String mobile;
    public String veritype;

    public VerifyCodeRequest(String mobile, String veritype) {
        loginName = loginName;
        this.mobile = mobile;
        this.veritype = veritype;
    }

    @Override
    public VerifyCodeRequest parseJSON(JSONObject jsonObj) {
        return null;
    }

    @Override
    public JSONObject toJSON() {
        return null;
    }

    /**
     * veritype is a String here, so it serializes quoted: "1" gives "veritype":"1", unlike the
     * numeric veritype in VerificationRequest. A caught exception still returns a string, at worst
     * "{}".
     */
    public String getJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            JSONObject jsoncommondinfo = new JSONObject();
            jsoncommondinfo.put("mobile", mobile);
            jsoncommondinfo.put("veritype", veritype);

            jsonObject.put("commandInfo", jsoncommondinfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    @Override
    public VerifyCodeRequest cursorToBean(Cursor cursor) {
        return null;
    }

    @Override
    public ContentValues beanToValues() {
        return null;
    }


}
