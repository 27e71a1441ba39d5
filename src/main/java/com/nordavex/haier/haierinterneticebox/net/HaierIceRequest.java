/*
 * Wraps each server endpoint in a method that POSTs a JSON body to url_common_pre plus a fixed
 * path and returns the response as UTF-8 text. Most methods pass the caller's JSON through
 * unchanged. Some build {"commandInfo":{...}} from their arguments with command. Two fill in the
 * current user and device from LuoboApplication. Calls block the calling thread, and network, HTTP
 * and JSON failures all surface as HttpRequestException.
 */
package com.nordavex.haier.haierinterneticebox.net;

import android.content.Context;

import com.bradenix.robbotapp.app.LuoboApplication;
import com.iss.httpclient.core.HttpRequestException;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 发送接口请求: 每个方法把请求 JSON POST 到服务器上自己的路径, 返回应答文本。
 * 请求失败(无连接、HTTP 错误)时抛出 HttpRequestException。
 */
public class HaierIceRequest {

	/** 服务器地址, 以 / 结尾; 由系统属性 robbot.server 设定 */
	public static String url_common_pre = System.getProperty("robbot.server",
			"http://203.0.113.10:8080/RobbotInterface/");

	/**
	 * Applies to both connecting and reading, in milliseconds.
	 */
	private static final int TIMEOUT = 15000;

	protected Context mContext;

	public HaierIceRequest(Context context) {
		mContext = context;
	}

	public String getLogRequest(String json) throws HttpRequestException {
		return post("users/login.do", json);
	}

	public String getQueryUserInfoRequest(String json) throws HttpRequestException {
		return post("users/queryUserInfo.do", json);
	}

	public String getVerifyCode(String json) throws HttpRequestException {
		return post("users/verifyCode.do", json);
	}

	public String getRegist(String json) throws HttpRequestException {
		return post("users/register.do", json);
	}

	public String findbackpassword(String json) throws HttpRequestException {
		return post("users/findbackPassword.do", json);
	}

	public String getVerification(String json, String loginName) throws HttpRequestException {
		return post("users/verification.do", json);
	}

	public String getPasswordRegain(String json, String loginName) throws HttpRequestException {
		return post("users/passwordRegain.do", json);
	}

	public String getLogout(String json) throws HttpRequestException {
		return post("users/logout.do", json);
	}

	public String getSettingUser(String json, String loginName) throws HttpRequestException {
		return post("users/settingUser.do", json);
	}

	public String editUserInfoData(String json) throws HttpRequestException {
		return post("users/editUserInfo.do", json);
	}

	public String getAppVersionRequest(String json) throws HttpRequestException {
		return post("users/appVersion.do", json);
	}

	public String getDownLoadUserHuobanRequest(String json) throws HttpRequestException {
		return post("users/partnerList.do", json);
	}

	public String addHuoban(String json) throws HttpRequestException {
		return post("users/addPartner.do", json);
	}

	public String deleteHuobanRequest(String json) throws HttpRequestException {
		return post("users/unbindPartner.do", json);
	}

	public String getDownLoadLiaotianRequest(String json) throws HttpRequestException {
		return post("users/receiveExpression.do", json);
	}

	public String sentChatMessageRequest(String json) throws HttpRequestException {
		return post("users/sendExpression.do", json);
	}

	public String getDownLoadUserDeviceRequest(String userId, String specialCode, String typeIdentifier,
			String sequenceId) throws HttpRequestException {
		// Sends {"commandInfo":{"userkey":..., "specialCode":..., "typeIdentifier":...,
		// "sequenceId":...}} built from the arguments.
		return post("devices/userDevices.do", command("userkey", userId, "specialCode", specialCode,
				"typeIdentifier", typeIdentifier, "sequenceId", sequenceId));
	}

	public String getDeviceNewestData(String json) throws HttpRequestException {
		return post("devices/newestData.do", json);
	}

	public String getMoreData(String json) throws HttpRequestException {
		return post("devices/extendData.do", json);
	}

	public String dianzan(String json) throws HttpRequestException {
		return post("devices/quick.do", json);
	}

	public String getDeviceInfoData(String json) throws HttpRequestException {
		return post("devices/deviceInfo.do", json);
	}

	public String getDeviceTrendData(String json) throws HttpRequestException {
		return post("devices/trend.do", json);
	}

	public String getDeviceTasksListData(String json) throws HttpRequestException {
		return post("devices/tasks.do", json);
	}

	public String renwufankuiRequest(String json) throws HttpRequestException {
		return post("devices/taskFeedback.do", json);
	}

	public String getDeviceMoshiData(String json) throws HttpRequestException {
		return post("devices/modeConfigure.do", json);
	}

	public String getDownLoadShicaiListRequest(String json) throws HttpRequestException {
		return post("devices/foodList.do", json);
	}

	/** 调用者给出完整地址(含参数) */
	public String editDeviceName(String url) throws HttpRequestException {
		// Sent as a GET with no body, since send receives null.
		return send(url, null);
	}

	/** 只带容积档位, 用户和设备取当前登录用户和当前设备 */
	public String shezhibingxiangrongji(String volume) throws HttpRequestException {
		// LuoboApplication.userkey and current_deviceid are read at call time.
		return post("devices/volume.do", command("userkey", LuoboApplication.userkey,
				"deviceid", LuoboApplication.current_deviceid, "volume", volume));
	}

	/** 请求中没有 commandInfo 时补上当前用户和当前设备 */
	public String getUserBindDeviceRequest(String json) throws HttpRequestException {
		try {
			JSONObject body = new JSONObject(json);
			// A body that already has commandInfo is sent unchanged. Otherwise one holding the
			// current userkey and deviceid is added and the body is re-serialized.
			if (!body.has("commandInfo")) {
				body.put("commandInfo", new JSONObject().put("userkey", LuoboApplication.userkey)
						.put("deviceid", LuoboApplication.current_deviceid));
				json = body.toString();
			}
		} catch (JSONException e) {
			// A body that is not a JSON object fails here, before any connection is opened.
			throw new HttpRequestException("bad request body", e);
		}
		return post("devices/bindDevice.do", json);
	}

	public String getUserUnBindDeviceRequest(String json) throws HttpRequestException {
		return post("devices/unbindDevice.do", json);
	}

	public String getUserUnbindDeviceRequest(String[] userIds, String device, String userId,
			String sequenceId) throws HttpRequestException {
		// The ids are joined with commas, so {"a","b"} becomes "a,b".
		return post("devices/userUnbindDevice.do", command("userIds", String.join(",", userIds),
				"deviceid", device, "userkey", userId, "sequenceId", sequenceId));
	}

	public String getRenameDeviceRequest(String name, String device, String userId, String sequenceId)
			throws HttpRequestException {
		return post("devices/rename.do", command("name", name, "deviceid", device, "userkey", userId,
				"sequenceId", sequenceId));
	}

	public String getVolumeSet(String json, String deviceId, String userId) throws HttpRequestException {
		return post("devices/volumeSet.do", json);
	}

	public String getVolumeGet(String deviceId, String userId, String type) throws HttpRequestException {
		return post("devices/volumeGet.do", command("deviceid", deviceId, "userkey", userId, "type", type));
	}

	public String getIceboxInfo(String deviceId) throws HttpRequestException {
		return post("devices/iceboxInfo.do", deviceId);
	}

	public String getGasSearchRequest(String userId, String type, String device) throws HttpRequestException {
		return post("devices/gasSearch.do", command("userkey", userId, "type", type, "deviceid", device));
	}

	/** {"commandInfo":{k1:v1, k2:v2, ...}}, 值为 null 的键不发送 */
	private static String command(String... keyValues) throws HttpRequestException {
		try {
			JSONObject info = new JSONObject();
			// Arguments are read as key, value pairs, so the count must be even:
			// ("userkey","u1","type","2") gives {"commandInfo":{"userkey":"u1","type":"2"}}.
			for (int i = 0; i < keyValues.length; i += 2) {
				info.put(keyValues[i], keyValues[i + 1]);
			}
			return new JSONObject().put("commandInfo", info).toString();
		} catch (JSONException e) {
			throw new HttpRequestException("bad request body", e);
		}
	}

	private String post(String path, String json) throws HttpRequestException {
		// A null body becomes an empty one so send still makes a POST. url_common_pre is read on
		// every call, so changing it affects the next request.
		return send(url_common_pre + path, json == null ? "" : json);
	}

	/** body 为 null 时发 GET */
	private static String send(String url, String body) throws HttpRequestException {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(TIMEOUT);
			conn.setReadTimeout(TIMEOUT);
			// Without a body, the connection keeps its default GET method.
			if (body != null) {
				conn.setDoOutput(true);
				conn.setRequestMethod("POST");
				conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
				OutputStream out = conn.getOutputStream();
				out.write(body.getBytes("UTF-8"));
				out.close();
			}
			int code = conn.getResponseCode();
			// Codes of 400 and above throw with the code and URL, and the response body is not
			// read.
			if (code >= 400) {
				throw new HttpRequestException("HTTP " + code + " " + url);
			}
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream buf = new ByteArrayOutputStream();
			byte[] b = new byte[4096];
			for (int n; (n = in.read(b)) > 0;) {
				buf.write(b, 0, n);
			}
			in.close();
			return buf.toString("UTF-8");
		} catch (IOException e) {
			// Connection and read errors, timeouts included, are rethrown with the URL appended to
			// the message.
			throw new HttpRequestException(e.getMessage() + " " + url, e);
		} finally {
			// The finally block runs on success and on failure, so the connection is released
			// either way.
			if (conn != null) {
				conn.disconnect();
			}
		}
	}
}
