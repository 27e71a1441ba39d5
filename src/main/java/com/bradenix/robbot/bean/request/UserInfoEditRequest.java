/*
 * Builds a profile-edit request. Its JSON always carries the user key from
 * LuoboApplication.userkey, plus only the non-null ones of seven optional fields, all under
 * "commandInfo". Passing null for a constructor argument therefore leaves that key out rather than
 * clearing the value. The class is typed as BaseBean<LoginRequest>.
 */
package com.bradenix.robbot.bean.request;

import android.content.ContentValues;
import android.database.Cursor;

import com.bradenix.robbotapp.app.LuoboApplication;
import com.iss.bean.BaseBean;

import org.json.JSONObject;

public class UserInfoEditRequest extends BaseBean<LoginRequest> {
	private static final long serialVersionUID = 1L;
	public String nickname;
	public String filepath;
	public String gender;
	public String statusmessage;
	public String datamessage;
	public String servicemessage;
	public String usermessage;
	public String username ;

	public UserInfoEditRequest(String nickname,String filepath,
							   String gender,String statusmessage,
							   String datamessage,String servicemessage,
							   String usermessage){
		this.nickname = nickname;
		this.filepath = filepath;
		this.gender = gender;
		this.statusmessage = statusmessage;
		this.datamessage=datamessage;
		this.servicemessage=servicemessage;
		this.usermessage=usermessage;
	}

	@Override
	public LoginRequest parseJSON(JSONObject jsonObj) {
		return null;
	}

	@Override
	public JSONObject toJSON() {
		return null;
	}

	// Only fields that are set are sent
	public String getJson(){
		JSONObject jsonObject =  new JSONObject();
		try {
			JSONObject jsonUser = new JSONObject();
			// The key is read when getJson runs, not when the request is built, so it reflects
			// whatever value the application holds at that moment.
			jsonUser.put("userkey", LuoboApplication.userkey);
			// Example: nickname "abc" with every other argument null gives
			// {"commandInfo":{"userkey":...,"nickname":"abc"}}. An empty string is not null and is
			// still sent.
			if (nickname!=null){
				jsonUser.put("nickname",nickname );
			}
			if (filepath!=null){
				jsonUser.put("filepath",filepath );
			}
			if (gender!=null){
				jsonUser.put("gender",gender );
			}
			if (statusmessage!=null){
				jsonUser.put("statusmessage",statusmessage );
			}
			if (datamessage!=null){
				jsonUser.put("datamessage",datamessage );
			}
			if (servicemessage!=null){
				jsonUser.put("servicemessage",servicemessage );
			}
			if (usermessage!=null){
				jsonUser.put("usermessage",usermessage );
			}

			jsonObject.put("commandInfo",jsonUser );
		} catch (Exception e) {
			e.printStackTrace();
		}
		return jsonObject.toString();

	}
	public void putStringToJsonobjcet(JSONObject json, String str){

	}

	@Override
	public LoginRequest cursorToBean(Cursor cursor) {
		return null;
	}

	@Override
	public ContentValues beanToValues() {
		return null;
	}
}
