/*
 * Turns response text into bean objects, one method per kind of response. Every method follows one
 * pattern: it creates an empty bean, and only when the string is neither null nor zero length does
 * it build an org.json JSONObject and pass it to that bean's parseJSON, which reads the fields.
 * Null or empty input therefore yields an unfilled bean, never null. Text that is not a JSON
 * object makes the JSONObject constructor throw JSONException to the caller. The methods share no
 * state beyond the stored Context.
 */
package com.nordavex.haier.haierinterneticebox.net;

import android.content.Context;
import android.text.TextUtils;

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
import com.bradenix.robbot.bean.HeadUpload;
import com.bradenix.robbot.bean.HeadUploadAnther;
import com.bradenix.robbot.bean.HeadUploadThrid;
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

import org.json.JSONException;
import org.json.JSONObject;

public class HaierIceParse {

    /**
     * Stored per instance; the parse methods take everything they read from their string argument.
     */
    protected Context mContext;

    /**
     * Keeps the given Context as passed, with no null check.
     */
    public HaierIceParse(Context context) {
        super();
        mContext = context;
    }

    /**
     * On null or "" the caller gets a fresh LoginInfo holding only its constructor defaults, so
     * success has to be judged from its fields rather than from a null check.
     */
    public LoginInfo parseLoginInfo(String s) throws JSONException {
        LoginInfo loginInfo = new LoginInfo();
        // TextUtils.isEmpty is true for both null and zero length, so either one skips parsing; a
        // string of only spaces is not empty and reaches the JSONObject constructor, which throws
        // JSONException.
        if (!TextUtils.isEmpty(s)) {
            JSONObject jsonObject = new JSONObject(s);
            // Reading individual keys is left to the bean's parseJSON; this class only supplies
            // the parsed object.
            loginInfo.parseJSON(jsonObject);
        }
        return loginInfo;
    }
    /**
     * A top-level JSON array such as [] is not an object, so new JSONObject throws here instead of
     * returning an empty DeviceNewestStateDataBean.
     */
    public DeviceNewestStateDataBean parseDeviceNewestData(String s) throws JSONException {
        DeviceNewestStateDataBean newestData = new DeviceNewestStateDataBean();
        if (!TextUtils.isEmpty(s)) {
            JSONObject jsonObject = new JSONObject(s);
            newestData.parseJSON(jsonObject);
        }
        return newestData;
    }

    /**
     * No try/catch is used, so a malformed body surfaces as JSONException at the call site and no
     * partly built MoreDataBean is returned.
     */
    public MoreDataBean parseMoreDataInfo(String s) throws JSONException {
        MoreDataBean moreData = new MoreDataBean();
        if (!TextUtils.isEmpty(s)) {
            JSONObject jsonObject = new JSONObject(s);
            moreData.parseJSON(jsonObject);
        }
        return moreData;
    }

    /**
     * A new DianzanBean is made on every call, so no result from an earlier call is reused or
     * shared.
     */
    public DianzanBean parseDianzanbean(String s) throws JSONException {
        DianzanBean dianzan = new DianzanBean();
        if (!TextUtils.isEmpty(s)) {
            JSONObject jsonObject = new JSONObject(s);
            dianzan.parseJSON(jsonObject);
        }
        return dianzan;
    }

    /**
     * In the empty case the bean is returned before parseJSON runs, so the DeviceInfoDataBean
     * holds only constructor defaults.
     */
    public DeviceInfoDataBean parseDevicehezishezhiInfo(String s) throws JSONException {
        DeviceInfoDataBean deviceinfo = new DeviceInfoDataBean();
        if (!TextUtils.isEmpty(s)) {
            JSONObject jsonObject = new JSONObject(s);
            deviceinfo.parseJSON(jsonObject);
        }
        return deviceinfo;
    }

    /**
     * Input "{}" is not empty, so it is parsed and parseJSON receives an object with no keys;
     * null, by contrast, skips parseJSON entirely.
     */
    public DeviceTrendDataBean parseDeviceTrendInfo(String s) throws JSONException {
        DeviceTrendDataBean trend = new DeviceTrendDataBean();
        if (!TextUtils.isEmpty(s)) {
            JSONObject jsonObject = new JSONObject(s);
            trend.parseJSON(jsonObject);
        }
        return trend;
    }

    /**
     * Task list text goes into a DeviceTasksListDataBean under the same null-or-empty guard.
     */
    public DeviceTasksListDataBean parseDeviceTasksList(String s) throws JSONException {
        DeviceTasksListDataBean deviceTasksListInfo = new DeviceTasksListDataBean();
        if (!TextUtils.isEmpty(s)) {
            JSONObject jsonObject = new JSONObject(s);
            deviceTasksListInfo.parseJSON(jsonObject);
        }
        return deviceTasksListInfo;
    }

    /**
     * The argument is named json rather than s, but the steps are identical to the methods above.
     */
    public DeviceMoshiDataBean parseDeviceMoshiInfo(String json) throws JSONException {
        DeviceMoshiDataBean moshi = new DeviceMoshiDataBean();
        if (!TextUtils.isEmpty(json)) {
            JSONObject jsonObject = new JSONObject(json);
            moshi.parseJSON(jsonObject);
        }
        return moshi;
    }
    //编辑账户信息
    public UserInfoBean parseEditUserInfo(String json) throws JSONException {
        // The UserInfoBean is filled by its own parseJSON only when text is present.
        UserInfoBean userinfo = new UserInfoBean();
        if (!TextUtils.isEmpty(json)) {
            JSONObject jsonObject = new JSONObject(json);
            userinfo.parseJSON(jsonObject);
        }
        return userinfo;
    }

    /**
     * This reply is read into a DevicesBean, a different type from the RenameDevice that
     * parseRenameDeviceInfo returns, so callers must pick the method whose bean they expect.
     */
    public DevicesBean parseEditDeviceName(String json) throws JSONException {
        DevicesBean deviceinfo = new DevicesBean();
        if (!TextUtils.isEmpty(json)) {
            JSONObject jsonObject = new JSONObject(json);
            deviceinfo.parseJSON(jsonObject);
        }
        return deviceinfo;
    }

    /**
     * An empty string gives a ShezhiBingxiangRongjiBean on which parseJSON was never called.
     */
    public ShezhiBingxiangRongjiBean parseBingxiangrongji(String json) throws JSONException {
        ShezhiBingxiangRongjiBean rongji = new ShezhiBingxiangRongjiBean();
        if (!TextUtils.isEmpty(json)) {
            JSONObject jsonObject = new JSONObject(json);
            rongji.parseJSON(jsonObject);
        }
        return rongji;
    }

    //验证码获取
    public VerifyCodeBean parsegetVerifyCode(String json) throws JSONException {
        // The whole top-level object is handed to VerifyCodeBean in one step; nothing is
        // pre-selected here.
        VerifyCodeBean verifCode = new VerifyCodeBean();
        if (!TextUtils.isEmpty(json)) {
            JSONObject jsonObject = new JSONObject(json);
            verifCode.parseJSON(jsonObject);
        }
        return verifCode;
    }
    //获取设备状态
    public StatusBean parseState(String json) throws JSONException {
        // The method keeps no state, so it can be called again and again with different strings.
        StatusBean state = new StatusBean();
        if (!TextUtils.isEmpty(json)) {
            JSONObject jsonObject = new JSONObject(json);
            state.parseJSON(jsonObject);
        }
        return state;
    }

    //音量获取
    public VolumeBean parseVolumeGet(String json) throws JSONException {
        // Volume text becomes a VolumeBean under the same guard.
        VolumeBean bean = new VolumeBean();
        if (!TextUtils.isEmpty(json)) {
            JSONObject jsonObject = new JSONObject(json);
            bean.parseJSON(jsonObject);
        }
        return bean;
    }

    //获取冰箱信息
    public IceboxInfoBean parseIceboxInfo(String json) throws JSONException {
        // Syntax errors in the text propagate as JSONException rather than yielding an empty
        // IceboxInfoBean.
        IceboxInfoBean bean = new IceboxInfoBean();
        if (!TextUtils.isEmpty(json)) {
            JSONObject jsonObject = new JSONObject(json);
            bean.parseJSON(jsonObject);
        }
        return bean;
    }

    //获取账户信息
    public QueryUserInfo parseQueryUserInfo(String s) throws JSONException {
        // Account query text fills a QueryUserInfo; null input returns it unfilled.
        QueryUserInfo queryUserInfo = new QueryUserInfo();
        if (!TextUtils.isEmpty(s)) {
            JSONObject jsonObject = new JSONObject(s);
            queryUserInfo.parseJSON(jsonObject);
        }
        return queryUserInfo;
    }

    //获取账户下设备列表
    public DownLoadUserDevice parseDownLoadUserDeviceInfo(String s) throws JSONException {
        // The device list text is parsed as one object; the DownLoadUserDevice bean decides how
        // list entries are read.
        DownLoadUserDevice downLoadUserDeviceInfo = new DownLoadUserDevice();
        if (!TextUtils.isEmpty(s)) {
            JSONObject jsonObject = new JSONObject(s);
            downLoadUserDeviceInfo.parseJSON(jsonObject);
        }
        return downLoadUserDeviceInfo;
    }

    //获取食材列表
    public DownLoadShicaiList parseDownLoadShicaiLiebiao(String s) throws JSONException {
        // Same guard-then-parse steps, producing a DownLoadShicaiList.
        DownLoadShicaiList shicaiList = new DownLoadShicaiList();
        if (!TextUtils.isEmpty(s)) {
            JSONObject jsonObject = new JSONObject(s);
            shicaiList.parseJSON(jsonObject);
        }
        return shicaiList;
    }

    //获取伙伴列表
    public DownLoadUserHuoBan parseDeviceHuobanLiebiao(String s) throws JSONException {
        // Same steps, producing a DownLoadUserHuoBan.
        DownLoadUserHuoBan huobanList = new DownLoadUserHuoBan();
        if (!TextUtils.isEmpty(s)) {
            JSONObject jsonObject = new JSONObject(s);
            huobanList.parseJSON(jsonObject);
        }
        return huobanList;
    }

    //获取聊天记录
    public HuobanLiaotianJiluBean parseLiaotianLiebiao(String s) throws JSONException {
        // Same steps, producing a HuobanLiaotianJiluBean.
        HuobanLiaotianJiluBean liaotianJilu = new HuobanLiaotianJiluBean();
        if (!TextUtils.isEmpty(s)) {
            JSONObject jsonObject = new JSONObject(s);
            liaotianJilu.parseJSON(jsonObject);
        }
        return liaotianJilu;
    }

    //添加设备列表
    public GasSearch parseGasSearchInfo(String s) throws JSONException {
        // Same steps, producing a GasSearch bean.
        GasSearch gasSearchInfo = new GasSearch();
        if (!TextUtils.isEmpty(s)) {
            JSONObject jsonObject = new JSONObject(s);
            gasSearchInfo.parseJSON(jsonObject);
        }
        return gasSearchInfo;
    }

    //用户为某个账号解绑设备
    public UserUnbindDevice parseUserUnbindDeviceInfo(String s) throws JSONException {
        // Unbind reply text fills a UserUnbindDevice; an empty reply gives an unfilled bean, not
        // an error.
        UserUnbindDevice userUnbindDeviceInfo = new UserUnbindDevice();
        if (!TextUtils.isEmpty(s)) {
            JSONObject jsonObject = new JSONObject(s);
            userUnbindDeviceInfo.parseJSON(jsonObject);
        }
        return userUnbindDeviceInfo;
    }

    //修改用户所绑定的设备名称
    public RenameDevice parseRenameDeviceInfo(String s) throws JSONException {
        // Same steps, producing a RenameDevice.
        RenameDevice renameDeviceInfo = new RenameDevice();
        if (!TextUtils.isEmpty(s)) {
            JSONObject jsonObject = new JSONObject(s);
            renameDeviceInfo.parseJSON(jsonObject);
        }
        return renameDeviceInfo;
    }

    //用户为某个账号绑定设备
    public UserBindDevice parseUserBindDeviceInfo(String s) throws JSONException {
        // Same steps, producing a UserBindDevice.
        UserBindDevice userBindDeviceInfo = new UserBindDevice();
        if (!TextUtils.isEmpty(s)) {
            JSONObject jsonObject = new JSONObject(s);
            userBindDeviceInfo.parseJSON(jsonObject);
        }
        return userBindDeviceInfo;
    }

    //头像上传到服务器
    public HeadUpload parseHeadUploadInfo(String s) throws JSONException {
        // Three upload methods accept the same kind of input; the one chosen decides which bean
        // type, and so which parseJSON, reads the object, here HeadUpload.
        HeadUpload headUploadInfo = new HeadUpload();
        if (!TextUtils.isEmpty(s)) {
            JSONObject jsonObject = new JSONObject(s);
            headUploadInfo.parseJSON(jsonObject);
        }
        return headUploadInfo;
    }

    //头像上传到服务器
    public HeadUploadAnther parseHeadUploadAntherInfo(String s) throws JSONException {
        // As above, but the object is read by HeadUploadAnther.
        HeadUploadAnther headUploadInfo = new HeadUploadAnther();
        if (!TextUtils.isEmpty(s)) {
            JSONObject jsonObject = new JSONObject(s);
            headUploadInfo.parseJSON(jsonObject);
        }
        return headUploadInfo;
    }

    //头像上传到服务器
    public HeadUploadThrid parseHeadUploadThridInfo(String s) throws JSONException {
        // As above, but the object is read by HeadUploadThrid.
        HeadUploadThrid headUploadInfo = new HeadUploadThrid();
        if (!TextUtils.isEmpty(s)) {
            JSONObject jsonObject = new JSONObject(s);
            headUploadInfo.parseJSON(jsonObject);
        }
        return headUploadInfo;
    }

    //获取app版本信息
    public AppVersion parseAppVersionInfo(String s) throws JSONException {
        // An empty reply returns an AppVersion whose fields were never set from JSON.
        AppVersion appVersion = new AppVersion();
        if (!TextUtils.isEmpty(s)) {
            JSONObject jsonObject = new JSONObject(s);
            appVersion.parseJSON(jsonObject);
        }
        return appVersion;
    }

    //伙伴相关
    public AddPartnerInfo parseAddHuobanInfo(String s) throws JSONException {
        // The result is an AddPartnerInfo, built under the same empty-input rule.
        AddPartnerInfo partnerInfo = new AddPartnerInfo();
        // When the text is empty, partnerInfo is returned without parseJSON being called.
        if (!TextUtils.isEmpty(s)) {
            JSONObject jsonObject = new JSONObject(s);
            partnerInfo.parseJSON(jsonObject);
        }
        return partnerInfo;
    }
}
