/*
 * Carries a login name, a password, a verification code and its type, and getJson writes these
 * four as top-level JSON keys with no "commandInfo" wrapper. accType defaults to 0. The BaseBean
 * overrides return null.
 */
package com.bradenix.robbot.bean.request;

import android.content.ContentValues;
import android.database.Cursor;

import com.iss.bean.BaseBean;

import org.json.JSONObject;

/**
 * 輸入驗證碼傳遞參數
 * 
 */
public class VerificationRequest extends BaseBean<VerificationRequest> {
    private static final long serialVersionUID = 1L;

    public String loginName;
    public String password;
    public String vericode;
    public int vericodetype;
    public int accType = 0;
    public String transactionId;
    public int validateType;

    /**
     * vericodetype is an int here, whereas RegistRequest takes it as a String.
     */
    public VerificationRequest(String loginName, String password, String vericode, int vericodetype) {
        this.loginName = loginName;
        this.password = password;
        this.vericode = vericode;
        this.vericodetype = vericodetype;

    }

    @Override
    public VerificationRequest parseJSON(JSONObject jsonObj) {
        return null;
    }

    @Override
    public JSONObject toJSON() {
        return null;
    }

    public String getJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            // loginName is sent as "username", and vericodetype goes out as the number "veritype".
            // For example, vericodetype 2 yields "veritype":2.
            jsonObject.put("username", loginName);
            jsonObject.put("password", password);

            jsonObject.put("vericode", vericode);
            jsonObject.put("veritype", vericodetype);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    @Override
    public VerificationRequest cursorToBean(Cursor cursor) {
        return null;
    }

    @Override
    public ContentValues beanToValues() {
        return null;
    }

}
