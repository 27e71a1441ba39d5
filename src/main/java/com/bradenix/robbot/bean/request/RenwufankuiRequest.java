/*
 * Wraps a task ID and feedback text in a "commandInfo" object and tags the message with
 * commandType "taskfeedback", giving a command-style JSON request.
 */
package com.bradenix.robbot.bean.request;

import android.content.ContentValues;
import android.database.Cursor;

import com.iss.bean.BaseBean;

import org.json.JSONObject;

/**
 * 任务反馈请求参数
 * 
 */
public class RenwufankuiRequest extends BaseBean<RenwufankuiRequest> {
	private static final long serialVersionUID = 1L;

	public String taskid;
	public String userkey;
	public String content;

	public RenwufankuiRequest(String taskid,String content) {
		this.taskid = taskid;
		this.content = content;
	}

	@Override
	public JSONObject toJSON() {
		return null;
	}

	/**
	 * Output shape: {"commandInfo":{"taskid":...,"content":...},"commandType":"taskfeedback"}; an
	 * exception is only printed, so the caller still gets a string.
	 */
	public String getJson(){
		JSONObject jsonObject =  new JSONObject();
		try {
			JSONObject jsonUser = new JSONObject();
			jsonUser.put("taskid",taskid );
			jsonUser.put("content",content );
			jsonObject.put("commandInfo", jsonUser);
			jsonObject.put("commandType","taskfeedback");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return jsonObject.toString();

	}

	@Override
	public RenwufankuiRequest cursorToBean(Cursor cursor) {
		return null;
	}

	@Override
	public ContentValues beanToValues() {
		return null;
	}

	@Override
	public RenwufankuiRequest parseJSON(JSONObject jsonObj) {
		return null;
	}
}
