/*
 * Reads a message-list reply: retCode and retInfo, plus a "retList" array whose objects each
 * become one map in messagelist. The public String fields hold key names, and parseJSON uses each
 * one both to look up the key in the element and as the key in the map. Unlike DownLoadShicaiList,
 * a key is copied only when the element has it, so maps can differ in size. parseJSON returns
 * this, and the other overrides return null.
 */
package com.bradenix.robbot.bean;

import android.content.ContentValues;
import android.database.Cursor;

import com.iss.bean.BaseBean;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HuobanLiaotianJiluBean extends BaseBean<HuobanLiaotianJiluBean> {

    private static final long serialVersionUID = 1L;
    public String retCode ;
    public String retInfo ;
    public JSONArray retList;
    public ArrayList<HashMap<String, Object>> messagelist = new ArrayList<HashMap<String, Object>>();
    /**
     * Each of these strings sets both the JSON key that is looked up and the map key that callers
     * read. The fields are public and not final, so reassigning one before parsing changes both
     * sides at once.
     */
    public String delivered= "delivered";
    public String msgtype= "msgtype";
    public String receiver= "receiver";
    public String robbotmessageid= "robbotmessageid";
    public String sender= "sender";
    public String sendmessagekey= "sendmessagekey";
    public String sendtime= "sendtime";
    public String receiverpath= "receiverpath";
    public String senderpath= "senderpath";
    
    
    @Override
    public String toString() {
        return "{retCode=" + retCode + ", retInfo=" + retInfo + "}";
    }

    @Override
    public HuobanLiaotianJiluBean parseJSON(JSONObject jsonObj) {
        if(jsonObj!=null){
            retCode = jsonObj.optString("retCode");
            retInfo = jsonObj.optString("retInfo");
            retList = jsonObj.optJSONArray("retList");
            if(retList!=null && retList.length()>0){
                // length() is read again on each pass. Elements are appended in array order and
                // the list is not cleared, so a second call on the same instance adds to the
                // earlier results. A non-object element throws, is logged and is skipped.
                for(int i=0;i<retList.length();i++){
                    try {
                        JSONObject jsonObject = retList.getJSONObject(i);
                        if(jsonObject!=null){
                            HashMap<String, Object> map = new HashMap<String, Object>();
                            // has() gates each copy. For {"sender":"a","sendtime":"1"} the map
                            // holds only sender and sendtime, with no empty-string placeholders
                            // for the other seven keys.
                            if(jsonObject.has(delivered)){
                                map.put(delivered, jsonObject.optString(delivered));
                            }
                            if(jsonObject.has(msgtype)){
                                map.put(msgtype, jsonObject.optString(msgtype));
                            }
                            if(jsonObject.has(receiver)){
                                map.put(receiver, jsonObject.optString(receiver));
                            }
                            if(jsonObject.has(robbotmessageid)){
                                map.put(robbotmessageid, jsonObject.optString(robbotmessageid));
                            }
                            if(jsonObject.has(sender)){
                                map.put(sender, jsonObject.optString(sender));
                            }
                            if(jsonObject.has(sendmessagekey)){
                                map.put(sendmessagekey, jsonObject.optString(sendmessagekey));
                            }
                            if(jsonObject.has(sendtime)){
                                map.put(sendtime, jsonObject.optString(sendtime));
                            }
                            if(jsonObject.has(receiverpath)){
                                map.put(receiverpath, jsonObject.optString(receiverpath));
                            }
                            if(jsonObject.has(senderpath)){
                                map.put(senderpath, jsonObject.optString(senderpath));
                            }
                            // An element object that has none of the nine keys still adds an empty
                            // map.
                            messagelist.add(map);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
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
    public HuobanLiaotianJiluBean cursorToBean(Cursor cursor) {
        return null;
    }

    @Override
    public ContentValues beanToValues() {
        return null;
    }
    
}
