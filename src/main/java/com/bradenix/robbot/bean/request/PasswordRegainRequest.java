/*
 * Packs a transaction ID, a new password and an account type into one flat JSON object for a
 * password-reset call. The constructor sets only the two strings. accType starts at 0 and can be
 * changed before getJson runs, because getJson reads the field at call time.
 */
package com.bradenix.robbot.bean.request;

import android.content.ContentValues;
import android.database.Cursor;

import com.iss.bean.BaseBean;

import org.json.JSONObject;

/**
 * 找回密碼請求參數
 */

public class PasswordRegainRequest extends BaseBean<PasswordRegainRequest> {
    private static final long serialVersionUID = 1L;
    public String newPassword;
    public String transactionId;
    /**
     * Written as a JSON number, so the default serializes as "accType":0.
     */
    public int accType= 0;

    public PasswordRegainRequest(String transactionId,String newPassword) {
        this.transactionId  = transactionId;
        this.newPassword = newPassword;
    }

    @Override
    public PasswordRegainRequest parseJSON(JSONObject jsonObj) {
        return null;
    }

    @Override
    public JSONObject toJSON() {
        return null;
    }

    /**
     * All three keys sit at the top level, with no "commandInfo" wrapper.
     */
    public String getJson(){
        JSONObject jsonObject =  new JSONObject();
        try {
            jsonObject.put("accType", accType);
            jsonObject.put("newPassword",newPassword );
            jsonObject.put("transactionId",transactionId );
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject.toString();

    }

    @Override
    public PasswordRegainRequest cursorToBean(Cursor cursor) {
        return null;
    }

    @Override
    public ContentValues beanToValues() {
        return null;
    }


}
