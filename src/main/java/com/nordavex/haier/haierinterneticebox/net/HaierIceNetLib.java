/*
 * Gives the app one shared entry point for server calls. Each public method passes its arguments
 * to a matching HaierIceRequest method, which returns the reply as a string, and then hands that
 * string to a HaierIceParse method that builds the typed bean it returns. getInstance creates a
 * single instance lazily, and that instance owns one request object and one parse object for its
 * whole life, so every call shares them. The class enforces no order between calls and keeps no
 * per-call state. Any HttpRequestException or JSONException goes straight to the caller, and most
 * methods also print the outgoing argument or the raw reply.
 */
package com.nordavex.haier.haierinterneticebox.net;

import android.content.Context;
import android.util.Log;

import com.bradenix.robbot.bean.AddPartnerInfo;
import com.bradenix.robbot.bean.AppVersion;
import com.bradenix.robbot.bean.DeviceInfoDataBean;
import com.bradenix.robbot.bean.DeviceMoshiDataBean;
import com.bradenix.robbot.bean.DeviceNewestStateDataBean;
import com.bradenix.robbot.bean.DeviceTasksListDataBean;
import com.bradenix.robbot.bean.DeviceTrendDataBean;
import com.bradenix.robbot.bean.DevicesBean;
import com.bradenix.robbot.bean.DianzanBean;
import com.bradenix.robbot.bean.DownLoadShicaiList;
import com.bradenix.robbot.bean.DownLoadUserDevice;
import com.bradenix.robbot.bean.DownLoadUserHuoBan;
import com.bradenix.robbot.bean.GasSearch;
import com.bradenix.robbot.bean.HuobanLiaotianJiluBean;
import com.bradenix.robbot.bean.IceboxInfoBean;
import com.bradenix.robbot.bean.LoginInfo;
import com.bradenix.robbot.bean.MoreDataBean;
import com.bradenix.robbot.bean.QueryUserInfo;
import com.bradenix.robbot.bean.RenameDevice;
import com.bradenix.robbot.bean.ShezhiBingxiangRongjiBean;
import com.bradenix.robbot.bean.StatusBean;
import com.bradenix.robbot.bean.UserBindDevice;
import com.bradenix.robbot.bean.UserInfoBean;
import com.bradenix.robbot.bean.UserUnbindDevice;
import com.bradenix.robbot.bean.VerifyCodeBean;
import com.bradenix.robbot.bean.VolumeBean;
import com.iss.httpclient.core.HttpRequestException;

import org.json.JSONException;

public class HaierIceNetLib {

	/**
	 * Turns each method's arguments into the raw reply string. It is built once in the constructor
	 * and reused by every call.
	 */
	protected HaierIceRequest mRequest;
	/**
	 * Converts each reply string into the bean type that the calling method returns. It is shared
	 * across all calls, like mRequest.
	 */
	protected HaierIceParse mParse;

	/**
	 * Holds the context from the first getInstance call for as long as the instance lives.
	 */
	protected Context mContext;

	/**
	 * The one shared instance. It stays null until the first getInstance call and is never reset
	 * in this class.
	 */
	private static HaierIceNetLib mLib;

	/**
	 * Synchronized so that two threads arriving together cannot both see null and build two
	 * instances. Only the first call's context is used; later calls return the existing instance
	 * and ignore their context argument.
	 */
	public synchronized static HaierIceNetLib getInstance(Context context) {
		if (mLib == null) {
			mLib = new HaierIceNetLib(context);
		}
		return mLib;
	}

	/**
	 * Private, so getInstance is the only way to get an instance, and the request and parse
	 * objects are always built together.
	 */
	private HaierIceNetLib(Context context) {
		// The request and parse helpers get the same context as the one stored in mContext.
		mRequest = new HaierIceRequest(context);
		mParse = new HaierIceParse(context);

		mContext = context;
	}

	/**
	 *  用户登录请求操作 
	 * 
	 * @param json
	 * @throws HttpRequestException
	 * @throws JSONException
	 */
	public LoginInfo loginInfo(String json) throws HttpRequestException,
			JSONException {
		// Waits for the reply string before parsing it. The raw reply is logged first, so it still
		// shows in the log when parsing then throws a JSONException.
		String sJson = mRequest.getLogRequest(json);
		Log.i("HaierIceNet","登录接口------："+sJson);
		return mParse.parseLoginInfo(sJson);
	}

	/**
	 * 用户获取设备最新数据
	 */
	public DeviceNewestStateDataBean getdiviceNewestData(String json) throws HttpRequestException, JSONException {
		// Prints the outgoing JSON to standard output before the request. From here on, many
		// methods print both the argument and the reply.
		System.out.println("------------json---------- "+json);
		String sJson = mRequest.getDeviceNewestData(json);
		Log.i("HaierIceNet","登录接口------："+sJson);
		// The parse result is returned as is; no check on its contents happens here.
		return mParse.parseDeviceNewestData(sJson);
	}

	/**
	 * 更多动态数据列表
	 */
	public MoreDataBean getMoreDataList(String json) throws HttpRequestException, JSONException {
		System.out.println("------------json---------- "+json);
		// Same flow as getdiviceNewestData: the request string goes to the parser, with nothing
		// cached between calls.
		String sJson = mRequest.getMoreData(json);
		Log.i("HaierIceNet","登录接口------："+sJson);
		return mParse.parseMoreDataInfo(sJson);
	}

	/**
	 * 点赞
	 * @param json
	 * @throws HttpRequestException
	 * @throws JSONException
	 */
	public DianzanBean dianzan(String json) throws HttpRequestException, JSONException {
		System.out.println("------------json---------- "+json);
		String sJson = mRequest.dianzan(json);
		Log.i("HaierIceNet","登录接口------："+sJson);
		// The reply of the dianzan request is parsed by parseDianzanbean.
		return mParse.parseDianzanbean(sJson);

	}

	/**
	 * 获取设备信息
	 */
	public DeviceInfoDataBean getdiviceInfo(String json) throws HttpRequestException, JSONException {
		System.out.println("------------json---------- "+json);
		String sJson = mRequest.getDeviceInfoData(json);
		Log.i("HaierIceNet","登录接口------："+sJson);
		// The reply of getDeviceInfoData is parsed by parseDevicehezishezhiInfo, not by a parser
		// named after device info, so the bean type follows that parser.
		return mParse.parseDevicehezishezhiInfo(sJson);
	}

	/**
	 * 添加伙伴
	 */
	public AddPartnerInfo addHuoban(String json) throws HttpRequestException, JSONException {
		System.out.println("------------json---------- "+json);
		String sJson = mRequest.addHuoban(json);
		Log.i("HaierIceNet","登录接口------："+sJson);
		// Adding a partner returns an AddPartnerInfo rather than the StatusBean used by
		// deleteHuoban.
		return mParse.parseAddHuobanInfo(sJson);
	}

	/**
	 * 获取设备趋势数据
	 */
	public DeviceTrendDataBean getdiviceTrendIFnfo(String json) throws HttpRequestException, JSONException {
		System.out.println("------------json---------- "+json);
		String sJson = mRequest.getDeviceTrendData(json);
		Log.i("HaierIceNet","登录接口------："+sJson);
		return mParse.parseDeviceTrendInfo(sJson);
	}

	/**
	 * 获取设备任务列表
	 */

	public DeviceTasksListDataBean getdiviceTasksList(String json) throws HttpRequestException, JSONException {
		System.out.println("------------json---------- "+json);
		String sJson = mRequest.getDeviceTasksListData(json);
		Log.i("HaierIceNet","获取任务列表数据接口------："+sJson);
		// This call logs under its own task-list label, unlike the neighbouring calls.
		return mParse.parseDeviceTasksList(sJson);
	}


	/**
	 * 获取设备模式设置
	 */
	public DeviceMoshiDataBean getdiviceShezhiInfo(String json) throws HttpRequestException, JSONException {
		System.out.println("------------json---------- "+json);
		String sJson = mRequest.getDeviceMoshiData(json);
		Log.i("HaierIceNet","登录接口------："+sJson);
		// The reply of getDeviceMoshiData becomes a DeviceMoshiDataBean.
		return mParse.parseDeviceMoshiInfo(sJson);
	}

	/**
	 * 修改用户信息
	 */
	public UserInfoBean editUserInfo(String json) throws HttpRequestException, JSONException {
		System.out.println("------------json---------- "+json);
		String sJson = mRequest.editUserInfoData(json);
		Log.i("HaierIceNet","登录接口------："+sJson);
		// Editing user info returns a UserInfoBean. getSettingUser, which also changes user data,
		// returns a StatusBean instead.
		return mParse.parseEditUserInfo(sJson);
	}

	/**
	 * 編輯设备名称
	 */
	public DevicesBean editDeviceName(String json) throws HttpRequestException, JSONException {
		System.out.println("------------json---------- "+json);
		String sJson = mRequest.editDeviceName(json);
		Log.i("HaierIceNet","登录接口------："+sJson);
		// Renaming through this method returns a DevicesBean. getRenameDeviceInfo uses a different
		// request and returns a RenameDevice.
		return mParse.parseEditDeviceName(sJson);
	}


	/**
	 *  设置冰箱容积
	 * 
	 * @param volume
	 * @throws HttpRequestException
	 * @throws JSONException
	 */
	public ShezhiBingxiangRongjiBean shezhibingxiangrongji(String volume) throws HttpRequestException, JSONException {
		System.out.println("------------冰箱容积---------- "+volume);
		// The volume string is forwarded unchanged as the only request argument.
		String sJson = mRequest.shezhibingxiangrongji(volume);
		Log.i("HaierIceNet","登录接口------："+sJson);
		return mParse.parseBingxiangrongji(sJson);
	}

	/**
	 * 查询冰箱用户信息接口
	 * @param json
	 * @throws HttpRequestException
	 * @throws JSONException
	 */
	public QueryUserInfo getQueryUserInfo(String json) throws HttpRequestException, JSONException {
        // Nothing is printed here, so this reply never appears in the log.
        String sJson = mRequest.getQueryUserInfoRequest(json);
        return mParse.parseQueryUserInfo(sJson);
    }

	/**
	 * 获取验证码
	 */
	public VerifyCodeBean getVerifyCode(String json) throws HttpRequestException, JSONException {
		System.out.println("------------json---------- "+json);
		String sJson = mRequest.getVerifyCode(json);
		Log.i("HaierIceNet","获取验证码接口------："+sJson);
		return mParse.parsegetVerifyCode(sJson);
	}

	/**
	 * 注册
	 */
	public StatusBean getRegist(String json) throws HttpRequestException, JSONException {
		// getRegist, getVerification, getPasswordRegain, getLogout, getSettingUser, getVolumeSet,
		// sendLiaotianXiaoxi and deleteHuoban all build their result with the same parseState. A
		// change to that parser affects all eight.
		String sJson = mRequest.getRegist(json);
		Log.i("HaierIceNet","注册请求接口------："+sJson);
		return mParse.parseState(sJson);
	}

	/**
	 * 验证码验证
	 */
	public StatusBean getVerification(String json,String uvc) throws HttpRequestException, JSONException {
		// The code uvc travels as a separate argument next to the JSON body.
		String sJson = mRequest.getVerification(json,uvc);
		Log.i("HaierIceNet","验证码验证接口------："+sJson);
		return mParse.parseState(sJson);
	}

	/**
	 * 重置密码请求
	 */
	public StatusBean getPasswordRegain(String json,String loginName) throws HttpRequestException, JSONException {
		// loginName is passed alongside the body, in that order.
		String sJson = mRequest.getPasswordRegain(json,loginName);
		Log.i("HaierIceNet","重置密码请求接口------："+sJson);
		return mParse.parseState(sJson);
	}

	/**
	 * 登出请求
	 */
	public StatusBean getLogout(String json) throws HttpRequestException, JSONException {
		System.out.println("------------json---------- "+json);
		String sJson = mRequest.getLogout(json);
		Log.i("HaierIceNet","登出请求接口------："+sJson);
		return mParse.parseState(sJson);
	}
	/**
	 * 用户信息修改请求
	 */
	public StatusBean getSettingUser(String json, String userId) throws HttpRequestException, JSONException {
		System.out.println("------------json---------- "+json);
		// userId is forwarded as a second argument after the JSON body.
		String sJson = mRequest.getSettingUser(json,userId);
		Log.i("HaierIceNet","用户信息修改请求接口------："+sJson);
		return mParse.parseState(sJson);
	}
	/**
	 *
	 *设置冰箱容积
	 */
	public StatusBean getVolumeSet(String json,String deviceId,String userId) throws HttpRequestException, JSONException {
		System.out.println("------------json---------- "+json);
		// deviceId and userId are passed separately from the JSON, in the order the request method
		// takes them.
		String sJson = mRequest.getVolumeSet(json,deviceId,userId);
		Log.i("HaierIceNet","设置冰箱容积接口------："+sJson);
		return mParse.parseState(sJson);
	}
	/**
	 *
	 *获取冰箱容积
	 */
	public VolumeBean getVolumeGet(String deviceId,String userId,String type) throws HttpRequestException, JSONException {
		// No JSON body; three plain strings go to the request in the order deviceId, userId, type.
		String sJson = mRequest.getVolumeGet(deviceId,userId,type);
		Log.i("HaierIceNet","获取冰箱容积接口------："+sJson);
		return mParse.parseVolumeGet(sJson);
	}
	/**
	 * 设备基本信息获取
	 * @param deviceId
	 * @throws HttpRequestException
	 * @throws JSONException
	 */
	public IceboxInfoBean getIceboxInfo(String deviceId) throws HttpRequestException, JSONException {
		// Only the device id is sent, and the reply is logged before parsing.
		String sJson = mRequest.getIceboxInfo(deviceId);
		Log.i("HaierIceNet","获取冰箱基本信息接口------："+sJson);
		return mParse.parseIceboxInfo(sJson);
	}
	/**
	 * 下载用户设备列表请求接口
	 * @throws HttpRequestException
	 * @throws JSONException
	 */
	public DownLoadUserDevice getDownLoadUserDeviceInfo(String userId, String specialCode
			, String typeIdentifier, String sequenceId) throws HttpRequestException, JSONException {
		// All four strings are forwarded in the same order they are received, with no null check.
		String sJson = mRequest.getDownLoadUserDeviceRequest(userId, specialCode, typeIdentifier, sequenceId);
		return mParse.parseDownLoadUserDeviceInfo(sJson);
	}
	/**
	 * 下载食材列表请求接口
	 * @param requestjson
	 * @throws HttpRequestException
	 * @throws JSONException
	 */
	public DownLoadShicaiList getDownLoadShicailiebiaoInfo(String requestjson) throws HttpRequestException, JSONException {
		// The caller's JSON goes straight to the request, and nothing is logged.
		String sJson = mRequest.getDownLoadShicaiListRequest(requestjson);
		return mParse.parseDownLoadShicaiLiebiao(sJson);
	}
	/**
	 * 下载获取用户伙伴列表请求
	 * @param deviceid
	 * @throws HttpRequestException
	 * @throws JSONException
	 */
	public DownLoadUserHuoBan getDownLoadUserHuobanInfo(String deviceid) throws HttpRequestException, JSONException {
		// Given only a device id, this returns the partner list parsed by
		// parseDeviceHuobanLiebiao.
		String sJson = mRequest.getDownLoadUserHuobanRequest(deviceid);
		return mParse.parseDeviceHuobanLiebiao(sJson);
	}
	/**
	 * 下载获取和伙伴聊天记录
	 * @param deviceid
	 * @throws HttpRequestException
	 * @throws JSONException
	 */
	public HuobanLiaotianJiluBean getDownLoadLiaotianInfo(String deviceid) throws HttpRequestException, JSONException {
		// Uses the same kind of device id as the partner list, but a different request and parser,
		// to get the chat history.
		String sJson = mRequest.getDownLoadLiaotianRequest(deviceid);
		return mParse.parseLiaotianLiebiao(sJson);
	}
	/**
	 * 发送聊天信息请求
	 */
	public StatusBean sendLiaotianXiaoxi(String json) throws HttpRequestException, JSONException {
		// The message JSON goes to sentChatMessageRequest, and success or failure comes back only
		// as the parsed StatusBean.
		String sJson = mRequest.sentChatMessageRequest(json);
		return mParse.parseState(sJson);
	}
	/**
	 * 删除伙伴
	 */

	public StatusBean deleteHuoban(String json) throws HttpRequestException, JSONException {
	    // Deleting a partner shares parseState with the other status-only calls.
	    String sJson = mRequest.deleteHuobanRequest(json);
		return mParse.parseState(sJson);
	}
	/**
	 * 历史气体浓度搜索
	 * @throws JSONException
	 * @throws HttpRequestException
	 */
	public GasSearch getGasSearchInfo(String userId, String type, String device) throws HttpRequestException, JSONException{
		// The arguments reach the request in the order userId, type, device.
		String sJson = mRequest.getGasSearchRequest(userId, type, device);
		return mParse.parseGasSearchInfo(sJson);
	}
	/**
	 * 用户解绑设备接口信息
	 * @throws HttpRequestException
	 * @throws JSONException
	 */
	public UserUnbindDevice getUserUnbindDeviceInfo(String[] userIds, String device
			, String userId, String sequenceId) throws HttpRequestException, JSONException{
		// The userIds array is passed on unchecked, so a null or empty array reaches the request
		// as it is.
		String sJson = mRequest.getUserUnbindDeviceRequest(userIds, device, userId, sequenceId);
		return mParse.parseUserUnbindDeviceInfo(sJson);
	}
	/**
	 * 设备改名接口信息
	 * @throws HttpRequestException
	 * @throws JSONException
     */
	public RenameDevice getRenameDeviceInfo(String name, String device, String userId, String sequenceId) throws HttpRequestException, JSONException{
		// Note the order: the new name comes first, then the device, the user and the sequence id.
		String sJson = mRequest.getRenameDeviceRequest(name, device, userId, sequenceId);
		return mParse.parseRenameDeviceInfo(sJson);
	}
	/**
	 * 用户绑定设备接口信息
	 * @param userId not used
	 * @param jsonbody
	 * @throws HttpRequestException
	 * @throws JSONException
	 */
	public UserBindDevice getUserBindDeviceInfo(String userId, String jsonbody) throws HttpRequestException, JSONException{
		String sJson = mRequest.getUserBindDeviceRequest(jsonbody);
		return mParse.parseUserBindDeviceInfo(sJson);
	}


	/**
	 * 获取app最新的版本信息的接口
	 * @param appId
	 * @throws HttpRequestException
	 * @throws JSONException
     */
	public AppVersion getAppVersionInfo(String appId) throws HttpRequestException, JSONException {
		// Only the app id is sent. The result depends entirely on parseAppVersionInfo, and nothing
		// is logged.
		String sJson = mRequest.getAppVersionRequest(appId);
		return mParse.parseAppVersionInfo(sJson);
	}



}
