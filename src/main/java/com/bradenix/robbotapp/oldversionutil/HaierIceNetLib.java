/*
 * Funnels every server call through one shared instance. Each method hands its input to the
 * request helper, gets the raw reply text back, and passes that text to the parse helper, which
 * turns it into a result bean. Both helpers are built once, from the first context given to
 * getInstance. HttpRequestException and JSONException are not caught here, so they go straight to
 * the caller, and many methods log the raw reply before parsing.
 */
package com.bradenix.robbotapp.oldversionutil;

import android.content.Context;
import android.util.Log;

import com.bradenix.robbot.bean.AppVersion;
import com.bradenix.robbot.bean.DownLoadUserDevice;
import com.bradenix.robbot.bean.IceboxInfoBean;
import com.bradenix.robbot.bean.LoginInfo;
import com.bradenix.robbot.bean.QueryUserInfo;
import com.bradenix.robbot.bean.RenameDevice;
import com.bradenix.robbot.bean.StatusBean;
import com.bradenix.robbot.bean.UserBindDevice;
import com.bradenix.robbot.bean.UserUnbindDevice;
import com.bradenix.robbot.bean.VerifyCodeBean;
import com.bradenix.robbot.bean.VolumeBean;
import com.bradenix.robbotapp.app.LuoboApplication;
import com.nordavex.haier.haierinterneticebox.net.HaierIceParse;
import com.nordavex.haier.haierinterneticebox.net.HaierIceRequest;
import com.iss.httpclient.core.HttpRequestException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 网络请求与解析的单例入口
 */
public class HaierIceNetLib {
	/**
	 * Sends each request and returns the reply as a String; every public method below calls
	 * exactly one of its methods.
	 */
	protected HaierIceRequest mRequest = null;
	/**
	 * Turns reply strings into beans. The parse method must match the reply type, for example
	 * status-only replies go through parseState.
	 */
	protected HaierIceParse mParse = null;
	protected Context mContext = null;
	/**
	 * Held statically, so once created it lives for the whole process, together with the context
	 * it keeps.
	 */
	private static HaierIceNetLib mLib = null;

	/**
	 * Private, so getInstance is the only way to obtain an instance.
	 */
	private HaierIceNetLib(Context context) {
		this.mRequest = new HaierIceRequest(context);
		this.mParse = new HaierIceParse(context);
		this.mContext = context;
	}

	/**
	 * synchronized stops two threads from both seeing null and building two instances. Any context
	 * passed after the first call is ignored, and the first one stays in use for every request.
	 */
	public synchronized static HaierIceNetLib getInstance(Context context) {
		if (mLib == null) {
			mLib = new HaierIceNetLib(context);
		}
		return mLib;
	}

	/** 请求登录
	 * @throws HttpRequestException
	 * @throws JSONException */
	public LoginInfo loginInfo(String json) throws HttpRequestException, JSONException {
		// The raw reply goes straight to the parser without logging, unlike most other methods
		// here.
		String login = mRequest.getLogRequest(json);
		return mParse.parseLoginInfo(login);
	}

	/**
	 * 请求注册
	 * */
	public StatusBean getRegist(String json) throws HttpRequestException, JSONException {
		String getRegist = mRequest.getRegist(json);
		// Logs the raw server reply at info level under the tag devtag.
		Log.i("devtag", "注册请求接口------：" + getRegist);
		return mParse.parseState(getRegist);
	}

	/**
	 * 请求找回密码
	 * */
	public StatusBean findbackPassword(String json) throws HttpRequestException, JSONException {
		String findbackpassword = mRequest.findbackpassword(json);
		Log.i("devtag", "注册请求接口------：" + findbackpassword);
		return mParse.parseState(findbackpassword);
	}

	/**
	 * 获取验证码
	 * */
	public VerifyCodeBean getVerifyCode(String json) throws HttpRequestException, JSONException {
		// Prints the outgoing JSON to standard output before sending it.
		System.out.println("------------json---------- " + json);
		String getVerifyCode = mRequest.getVerifyCode(json);
		return mParse.parsegetVerifyCode(getVerifyCode);
	}

	/**
	 * 验证注册
	 * */
	public StatusBean getVerification(String json, String loginName) throws HttpRequestException, JSONException {
		// loginName goes to the request helper alongside the JSON body.
		String reply = mRequest.getVerification(json, loginName);
		return mParse.parseState(reply);
	}

	/**
	 * 重置密码请求接口
	 * */
	public StatusBean getPasswordRegain(String json, String loginName) throws HttpRequestException, JSONException {
		String getPasswordRegain = mRequest.getPasswordRegain(json, loginName);
		Log.i("devtag", "重置密码请求接口------：" + getPasswordRegain);
		return mParse.parseState(getPasswordRegain);
	}

	/** 登出 */
	public StatusBean getLogout(String json) throws HttpRequestException, JSONException {
		System.out.println("------------json---------- " + json);
		String getLogout = mRequest.getLogout(json);
		Log.i("devtag", "登出请求接口------：" + getLogout);
		return mParse.parseState(getLogout);
	}

	/** 用户信息修改 */
	public StatusBean getSettingUser(String json, String loginName) throws HttpRequestException, JSONException {
		System.out.println("------------json---------- " + json);
		String getSettingUser = mRequest.getSettingUser(json, loginName);
		Log.i("devtag", "用户信息修改请求接口------：" + getSettingUser);
		return mParse.parseState(getSettingUser);
	}

	/** 设置冰箱容积接口 */
	public StatusBean getVolumeSet(String json, String deviceId, String userId) throws HttpRequestException, JSONException {
		System.out.println("------------json---------- " + json);
		String reply = mRequest.getVolumeSet(json, deviceId, userId);
		Log.i("devtag", "设置冰箱容积接口------：" + reply);
		return mParse.parseState(reply);
	}

	/** 获取冰箱容积接口 */
	public VolumeBean getVolumeGet(String deviceId, String userId, String type) throws HttpRequestException, JSONException {
		String reply = mRequest.getVolumeGet(deviceId, userId, type);
		Log.i("devtag", "获取冰箱容积接口------：" + reply);
		return mParse.parseVolumeGet(reply);
	}

	/** 获取冰箱基本信息接口 */
	public IceboxInfoBean getIceboxInfo(String json) throws HttpRequestException, JSONException {
		String reply = mRequest.getIceboxInfo(json);
		Log.i("devtag", "获取冰箱基本信息接口------：" + reply);
		return mParse.parseIceboxInfo(reply);
	}

	/** 手机账号信息查询接口 */
	public QueryUserInfo getQueryUserInfo(String accType, String sequenceId, String accessToken) throws HttpRequestException, JSONException {
		// Builds the body here rather than taking it from the caller:
		// {"commandInfo":{"userkey":…,"accType":…,"sequenceId":…,"accesstoken":…}}. userkey is
		// read from LuoboApplication at call time. If that value or any argument is null,
		// JSONObject.put leaves that entry out.
		String reply = mRequest.getQueryUserInfoRequest(new JSONObject().put("commandInfo", new JSONObject()
				.put("userkey", LuoboApplication.userkey).put("accType", accType).put("sequenceId", sequenceId)
				.put("accesstoken", accessToken)).toString());
		return mParse.parseQueryUserInfo(reply);
	}
	
	/** 手机账号下载设备接口 */
	public DownLoadUserDevice getDownLoadUserDeviceInfo(String userId, String specialCode, String typeIdentifier,String sequenceId) throws HttpRequestException, JSONException {
		String reply = mRequest.getDownLoadUserDeviceRequest(userId, specialCode, typeIdentifier,sequenceId);
		return mParse.parseDownLoadUserDeviceInfo(reply);
	}
	/** 手机账号解绑设备接口 */
	public UserUnbindDevice getUserUnbindDeviceInfo(String[] userIds, String device,String userId, String sequenceId) throws HttpRequestException, JSONException {
		// The user ids are passed as an array, so one call can cover several users.
		String reply = mRequest.getUserUnbindDeviceRequest(userIds, device,userId, sequenceId);
		// Parsed into a UserUnbindDevice, which differs from the UserBindDevice that
		// getUserUnBindDeviceInfo returns for its JSON-string unbind call.
		return mParse.parseUserUnbindDeviceInfo(reply);
	}
	/** 设备重命名 */
	public RenameDevice getRenameDeviceInfo(String name, String device,String userId, String sequenceId) throws HttpRequestException, JSONException {
		String reply = mRequest.getRenameDeviceRequest(name, device,userId, sequenceId);
		return mParse.parseRenameDeviceInfo(reply);
	}
	/** 任务反馈 */
	public StatusBean renwufankui(String json) throws HttpRequestException, JSONException {
		String reply = mRequest.renwufankuiRequest(json);
		return mParse.parseState(reply);
	}
	/**
	 * 手机账号绑定设备接口
	 * @throws HttpRequestException 
	 * @throws JSONException 
	 */
	public UserBindDevice getUserBindDeviceInfo(String strJson) throws HttpRequestException, JSONException {
		String reply = mRequest.getUserBindDeviceRequest(strJson);
		return mParse.parseUserBindDeviceInfo(reply);
	}
	
	/**
	 * 手机账号解绑设备接口
	 * @throws HttpRequestException 
	 * @throws JSONException 
	 */
	public UserBindDevice getUserUnBindDeviceInfo(String strJson) throws HttpRequestException, JSONException {
		String reply = mRequest.getUserUnBindDeviceRequest(strJson);
		// Reuses the bind parser, so unbind replies through this method come back as
		// UserBindDevice.
		return mParse.parseUserBindDeviceInfo(reply);
	}
	
	/**
	 * 获取App版本信息接口
	 * @throws HttpRequestException 
	 * @throws JSONException 
	 */
	public AppVersion getAppVersionInfo(String clientAppID) throws HttpRequestException, JSONException {
		String reply = mRequest.getAppVersionRequest(clientAppID);
		return mParse.parseAppVersionInfo(reply);
	}
}
