/*
 * Logs a user in by phone number and password, then runs three background tasks in a chain while a
 * non-cancelable loading dialog is shown. GetLoginTask stores the userkey and tokens, then
 * queryUserInfo saves the credentials and starts GetQueryUserInfoTask. On success that task starts
 * GetDownLoadUserDeviceTask, which opens the binding screen or the main data screen. Results are
 * kept in static fields of LuoboApplication (userkey, accessToken, vericode, userinfo,
 * downLoadDevice, current_deviceid) for later screens to read. onResume fills the form from the
 * last saved login and may start the chain by itself. A successful login also sets a JPush alias
 * and registers a broadcast receiver for pushed messages.
 */
package com.bradenix.robbotapp.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.bradenix.robbot.bean.DownLoadUserDevice;
import com.bradenix.robbot.bean.LoginBean;
import com.bradenix.robbot.bean.LoginInfo;
import com.bradenix.robbot.bean.QueryUserInfo;
import com.bradenix.robbot.bean.request.LoginRequest;
import com.bradenix.robbotapp.R;
import com.bradenix.robbotapp.app.LuoboApplication;
import com.bradenix.robbotapp.oldversionutil.ActivityOperAteUtil;
import com.bradenix.robbotapp.oldversionutil.HaierIceAsyncTask1;
import com.bradenix.robbotapp.oldversionutil.NetWorkUtils;
import com.bradenix.robbotapp.oldversionutil.SharedPreferencesUtil;
import com.nordavex.haier.haierinterneticebox.net.HaierIceNetLib;
import com.nordavex.haier.haierinterneticebox.net.LoadingDialog;
import com.iss.httpclient.core.HttpRequestException;
import com.iss.utils.LogUtil;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Set;

import org.json.JSONException;

/**
 * Description:LoginActivity
 *
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener{
    /**
     * Used as the log tag when the login and user-info responses are written with LogUtil.e.
     */
    public static final String TAG = LoginActivity.class.getSimpleName();
    private TextView loginbutton;
    private TextView tv_register;

    private LoadingDialog ld;
    private EditText edittext_login_username;// 用户名编辑框
    private EditText edittext_login_password;// 密码编辑框
    private TextView textview_login_forgetpassword;// 忘记密码文本框
    private CheckBox checkbox_login_remember;// 记住用户名、密码复选框
    private SharedPreferencesUtil spUtil;// SharedPreferences工具类
    /**
     * Mirrors checkbox_login_remember; queryUserInfo reads it to decide whether the password is
     * saved along with the user name.
     */
    private boolean remember_flag;
    private int _yDelta;


    //推送解析参数
    public static final String MESSAGE_RECEIVED_ACTION = "com.bradenix.robbotapp.MESSAGE_RECEIVED_ACTION";
    public static final String KEY_TITLE = "title";
    public static final String KEY_MESSAGE = "message";
    public static final String KEY_EXTRAS = "extras";

    public static final int REFRESH_VIEW = 1;

    /**
     * Receives the result of JPushInterface.setAliasAndTags. Codes 0 and 6002 take no action, and
     * any other code is formatted into a failure text.
     */
    private final TagAliasCallback mAliasCallback = new TagAliasCallback()  {

        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            String logs ;
            switch (code) {
                case 0:
                case 6002:
                    break;

                default:
                    logs = "Failed with errorCode = " + code;
            }
        }
    };

    /**
     * handleMessage reacts only to MSG_FINISH, which closes this activity; no other what value
     * does anything.
     */
    private final int MSG_START_LOGIN = 1;
    private final int MSG_FINISH = 2;

    Handler handler = new Handler() {
        @Override
        @SuppressLint("NewApi")
        public void handleMessage(Message msg) {
            if (msg.what == MSG_FINISH) {
                finish();
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        initView();
        setListener();

        // Closes every other activity in the list kept by ActivityOperAteUtil, so this login
        // screen is the only one left after a logout or re-login.
        List<Activity> activityList = ActivityOperAteUtil.getInstance().getActivityList();
        for (Activity activity:activityList){
            if (!(activity instanceof LoginActivity)){
                activity.finish();
            }
        }


        // This default is set before onResume runs, and onResume may switch it off when a user
        // name was saved without a password.
        checkbox_login_remember.setChecked(true);
        remember_flag = true;
    }

    @Override
    protected void onPause() {

        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // The receiver is only created after a successful login, so the null check prevents
        // unregistering a receiver that was never registered.
        if (mMessageReceiver != null) {
            unregisterReceiver(mMessageReceiver);
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();

        spUtil = SharedPreferencesUtil.getInstance(LoginActivity.this);
        // The last element of the saved list is taken as the most recent login, for both the user
        // name and the password fields.
        List<LoginBean> haieruserlist = spUtil.getLoginInfo();
        if(haieruserlist!=null&&haieruserlist.size()>0)
        {
            edittext_login_username.setText(haieruserlist.get(haieruserlist.size()-1).loginName);
            edittext_login_password.setText(haieruserlist.get(haieruserlist.size()-1).loginPass);
        }
        // With no saved password, a saved user name means "remember" was off last time, so the box
        // is unchecked. A screen opened after registration instead logs in at once with the
        // credentials passed in the intent.
        if (edittext_login_password.getText().toString().trim().length() == 0)
        {
            if (edittext_login_username.getText().toString().trim().length() != 0) {
                checkbox_login_remember.setChecked(false);
                remember_flag = false;
            }
            if (getIntent().hasExtra("isregister"))
            {
                edittext_login_username.setText(getIntent().getExtras().getString("username"));
                edittext_login_password.setText(getIntent().getExtras().getString("password"));
                toLogin();
            }
        }
        else
        {
            // With a saved password, a "type" extra of "chongxindenglv" only fills the form and
            // waits for the user; any other start logs in automatically.
            if (getIntent().hasExtra("type")&&getIntent().getExtras().
                    getString("type").equals("chongxindenglv")){
                checkbox_login_remember.setChecked(true);
                remember_flag = true;
            }else {
                checkbox_login_remember.setChecked(true);
                remember_flag = true;
                toLogin();// 自动登录
            }


        }



    }

    protected void initView() {


        edittext_login_username = (EditText) findViewById(R.id.et_username);
        edittext_login_password = (EditText) findViewById(R.id.et_passwd);
        tv_register= (TextView) findViewById(R.id.tv_register);
        textview_login_forgetpassword = (TextView) findViewById(R.id.tv_forget_passwd);
        checkbox_login_remember = (CheckBox) findViewById(R.id.cb_remember_passwd);
        loginbutton = (TextView) findViewById(R.id.btn_login);
        ld = new LoadingDialog(this);
        ld.setCancelable(false);
        ld.setLoadingMessage(getString(R.string.loading_login));
        getIntent().getBooleanExtra("showStart", true);

    }

    /**
     * Description:设置Listener
     *
     *
     */
    protected void setListener() {
        tv_register.setOnClickListener(this);
        loginbutton.setOnClickListener(this);
        textview_login_forgetpassword.setOnClickListener(this);
        // Keeps remember_flag in sync with the checkbox so that queryUserInfo sees the user's last
        // choice.
        checkbox_login_remember.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                remember_flag = isChecked;
            }
        });

    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.btn_login:
                toLogin();
                break;
            case R.id.tv_forget_passwd:
                if (!NetWorkUtils.isNetworkAvailable(LoginActivity.this)) {
                    NetWorkUtils.MessageBox(LoginActivity.this);
                } else {
                    intent = new Intent(LoginActivity.this, ForgotPasswordActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.tv_register:
                Intent registerIntent = new Intent(this, RegisteruserActivity.class);
                startActivity(registerIntent);
                break;
            default:
                break;
        }
    }

    /**
     * Runs only after a successful login. It saves the user name always and the password only when
     * remember_flag is true, so an unchecked box stores an empty password and the next onResume
     * does not auto-login.
     */
    private void queryUserInfo() {
        String username = edittext_login_username.getText().toString().trim();
        String password = edittext_login_password.getText().toString().trim();
        if (remember_flag) {
            spUtil.setLoginInfo(username, password);
        } else {
            spUtil.setLoginInfo(username, "");
        }

        GetQueryUserInfoTask queryTask = new GetQueryUserInfoTask(LoginActivity.this);
        queryTask.execute();

    }  private long errorTime ;
    private int loginErrorCount ;
    private void toLogin() {
        String username = edittext_login_username.getText().toString().trim();
        String password = edittext_login_password.getText().toString().trim();
        // The user name must be exactly 11 characters; for example a 10-digit or 12-digit entry is
        // rejected here without any request being sent.
        if (username.length()==0||username.length() != 11) {
            Toast.makeText(LoginActivity.this, "手机号错误或未注册，请重新输入！", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(password)) {
            Toast.makeText(LoginActivity.this, "请输入您的密码", Toast.LENGTH_SHORT).show();
        } else {
            if (!NetWorkUtils.isNetworkAvailable(LoginActivity.this)) {
                NetWorkUtils.MessageBox(LoginActivity.this);
            }  else {
                // The dialog stays up across all three chained tasks; each failure branch
                // dismisses it, and GetDownLoadUserDeviceTask dismisses it at the end of the
                // chain.
                ld.show();
                new GetLoginTask(LoginActivity.this).execute();
            }
        }
    }




    public void registerMessageReceiver() {
        mMessageReceiver = new MessageReceiver();
        IntentFilter filter = new IntentFilter();
        // Priority 1000 puts this receiver early among receivers for the same ordered broadcast.
        filter.setPriority(1000);
        filter.addAction(MESSAGE_RECEIVED_ACTION);
        registerReceiver(mMessageReceiver, filter);
    }

    public class MessageReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {


            // Builds a "message : ..." text and adds an "extras : ..." line only when the extras
            // string is not empty.
            if (MESSAGE_RECEIVED_ACTION.equals(intent.getAction())) {
                String message = intent.getStringExtra(KEY_MESSAGE);
                String extras = intent.getStringExtra(KEY_EXTRAS);
                StringBuilder showMsg = new StringBuilder();
                showMsg.append(KEY_MESSAGE + " : " + message + "\n");
                if (!(LuoboApplication.ExampleUtil.isEmpty(extras))) {
                    showMsg.append(KEY_EXTRAS + " : " + extras + "\n");
                }

            }
        }
    }

    private MessageReceiver mMessageReceiver;


    /**
     * 登录请求
     */
    class GetLoginTask extends HaierIceAsyncTask1<String, String, LoginInfo> {

        public GetLoginTask(Activity activity) {
            super(activity);
        }

        @Override
        protected LoginInfo doInBackground(String... params) {
            // Stays null if either the HTTP call or the JSON handling throws, and onPostExecute
            // then shows the login-failure text.
            LoginInfo loginInfo = null;
            try {
                LoginRequest loginRequest = new LoginRequest(
                        edittext_login_username.getText().toString().trim(),
                        edittext_login_password.getText().toString().trim());

                String json = loginRequest.getJson();
                loginInfo = HaierIceNetLib.getInstance(LoginActivity.this).loginInfo(json);
            } catch (HttpRequestException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return loginInfo;
        }

        @Override
        protected void onPostExecute(LoginInfo result) {
            super.onPostExecute(result);

            if (this.exception != null) {
                Toast.makeText(LoginActivity.this, getString(R.string.str_common_exception_faile),
                        Toast.LENGTH_SHORT).show();
                ld.dismiss();
            } else {
                if (null != result) {
                    LogUtil.e(TAG, result.toString());
                    // "00000" starts the rest of the chain. The userkey is kept both in
                    // LuoboApplication and in SharedPreferences, and the access token and
                    // verification code are kept in static fields only.
                    if ("00000".equals(result.retCode)) {
                        loginErrorCount = 0;
                        LuoboApplication.isLogin = true;
                        LuoboApplication.userkey = result.userkey;
                        spUtil.setUserkey(result.userkey);
                        //accessToken
                        LuoboApplication.accessToken = result.userpasstoken;
                        LuoboApplication.vericode = result.vericode;

                        // JPush: alias is the phone number
                        registerMessageReceiver();
                        // The trimmed phone number is the push alias and no tags are passed; the
                        // outcome arrives in mAliasCallback.
                        JPushInterface.setAliasAndTags(LoginActivity.this.getApplicationContext(), edittext_login_username.getText().toString().trim(), null, mAliasCallback);


                        queryUserInfo();
                    } else {
                        // Every non-success code ends the chain here, so the dialog is dismissed
                        // before the code is mapped to a message.
                        ld.dismiss();

                        if ("00007".equals(result.retCode)) {
                            Toast.makeText(LoginActivity.this,"手机号错误或未注册，请重新输入！",Toast.LENGTH_SHORT).show();
                        } else if ("00008".equals(result.retCode)) {
                            Toast.makeText(LoginActivity.this, "您输入的密码有误！", Toast.LENGTH_SHORT).show();
                        }else if ("00009".equals(result.retCode)) {
                            Toast.makeText(LoginActivity.this, "验证码错误或已失效", Toast.LENGTH_SHORT).show();
                        }else if ("00001".equals(result.retCode)){
                            tokenOutofData();
                        } else {
                            Toast.makeText(LoginActivity.this, getString(R.string.str_login_fail), Toast.LENGTH_SHORT).show();
                        }
                    }
                } else {

                    ld.dismiss();
                    Toast.makeText(LoginActivity.this, getString(R.string.str_login_fail), Toast.LENGTH_SHORT).show();
                }
            }

        }
    }

    /**
     * 查询用户信息
     */
    class GetQueryUserInfoTask extends HaierIceAsyncTask1<String, String, QueryUserInfo> {

        public GetQueryUserInfoTask(Activity activity) {
            super(activity);
        }

        @Override
        protected QueryUserInfo doInBackground(String... params) {

            // A blank QueryUserInfo is used only to build the request JSON; it is then replaced by
            // the parsed response.
            QueryUserInfo userInfo = new QueryUserInfo();
            try {

                String json = userInfo.getJson();
                userInfo = HaierIceNetLib.getInstance(LoginActivity.this).getQueryUserInfo(json);
                // On success the result is stored here on the worker thread and again in
                // onPostExecute.
                if ("00000".equals(userInfo.retCode)) {
                    LuoboApplication.userinfo = userInfo;
                }
            } catch (HttpRequestException e) {
                e.printStackTrace();
                // Errors are recorded as a string in exception, which onPostExecute checks before
                // looking at the result.
                exception = e.toString();
            } catch (JSONException e) {
                e.printStackTrace();
                exception = e.toString();
            }
            return userInfo;
        }

        @Override
        protected void onPostExecute(QueryUserInfo result) {
            super.onPostExecute(result);

            if (this.exception != null) {
                ld.dismiss();
                Toast.makeText(LoginActivity.this, getString(R.string.str_common_exception_faile),
                        Toast.LENGTH_SHORT).show();

            } else {
                if (null != result) {
                    LogUtil.e(TAG, result.toString());
                    if ("00000".equals(result.retCode)) {
                        LuoboApplication.userinfo = result;

                        new GetDownLoadUserDeviceTask(LoginActivity.this).execute();
                    } else {
                        // This task treats "00006" as the expired-token code, whereas the login
                        // and device tasks use "00001".
                        if ("00006".equals(result.retCode)){
                            tokenOutofData();
                        }else {
                            ld.dismiss();
                            Toast.makeText(LoginActivity.this, result.retInfo, Toast.LENGTH_SHORT).show();
                        }

                    }
                } else {
                    ld.dismiss();
                    Toast.makeText(LoginActivity.this, getString(R.string.str_common_exception_faile), Toast.LENGTH_SHORT).show();
                }
            }

        }
    }





    /**
     * 获取用户绑定的设备列表，并跳转到绑定页或数据页
     */
    class GetDownLoadUserDeviceTask extends HaierIceAsyncTask1<String, String, DownLoadUserDevice> {
        public GetDownLoadUserDeviceTask(Activity activity) {
            super(activity);
        }

        @Override
        protected DownLoadUserDevice doInBackground(String... params) {

            DownLoadUserDevice userDevice = null;
            try {
                // Asks for the devices bound to LuoboApplication.userkey, with an empty second
                // argument, a fixed code string and a new sequence id from NetWorkUtils. The
                // response is stored in LuoboApplication.downLoadDevice before it is examined.
                userDevice = HaierIceNetLib.getInstance(LoginActivity.this).
                        getDownLoadUserDeviceInfo(LuoboApplication.userkey,"",
                                "111c220220908110140e00618003110000000000000000000000000000000000",
                                NetWorkUtils.getSequenceId());
                LuoboApplication.downLoadDevice = userDevice;
                // "10000" means the user has no bound device, so the binding screen opens with
                // type "login" and this screen closes.
                if ("10000".equals(userDevice.retCode)) {  //未绑定设备
                    Intent intent_binddevice = new Intent(LoginActivity.this, BindingActivity.class);
                    intent_binddevice.putExtra("type", "login");
                    startActivity(intent_binddevice);
                    finish();
                }  else {
                    if ("00001".equals(userDevice.retCode)){
                        // tokenOutofData is posted to the UI thread with runOnUiThread instead of
                        // being called from doInBackground.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                tokenOutofData();
                            }
                        });
                    } else if (userDevice.devicelist.isEmpty()) {
                        // 无可用设备: onPostExecute 提示失败
                        exception = userDevice.toString();
                    } else {
                        //跳转数据Activity
                        Intent intent_maindata = new Intent(LoginActivity.this, MainDataActivity.class);
                        //选取最新的设备deviceid
                        int newestIndex = 0;
                        // Selects the device with the latest orderdate. For example, if entry 1 is
                        // later than entry 0 and entry 2 is earlier than entry 1, then newestIndex
                        // ends at 1. The loop starts at index 0, which compares the first date
                        // with itself and never selects it again.
                        String newest_time = LuoboApplication.downLoadDevice.devicelist.get(0).orderdate;
                        for (int i = 0; i < LuoboApplication.downLoadDevice.devicelist.size(); i++) {

                            // isDateBefore is a strict comparison, so among devices with the same
                            // latest orderdate the first one in the list is kept.
                            if (isDateBefore(newest_time, LuoboApplication.downLoadDevice.devicelist.get(i).orderdate)) {

                                newestIndex = i;
                                newest_time = LuoboApplication.downLoadDevice.devicelist.get(i).orderdate;
                            }
                        }

                        // The chosen id becomes the app-wide current device and is also passed to
                        // MainDataActivity as the "deviceid" extra.
                        LuoboApplication.current_deviceid=LuoboApplication.downLoadDevice.devicelist.get(newestIndex).deviceid;
                        intent_maindata.putExtra("deviceid",LuoboApplication.current_deviceid);
                        startActivity(intent_maindata);
                        finish();
                    }

                }
            } catch (HttpRequestException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return userDevice;
        }

        @Override
        protected void onPostExecute(DownLoadUserDevice result) {
            super.onPostExecute(result);
            // The loading dialog is dismissed on every outcome of this last task, which ends the
            // chain started in toLogin.
            ld.dismiss();

            if (this.exception != null) {
                Toast.makeText(LoginActivity.this, getString(R.string.str_common_exception_faile),
                        Toast.LENGTH_SHORT).show();

            } else if (null == result) {
                Toast.makeText(LoginActivity.this, getString(R.string.str_common_exception_faile), Toast.LENGTH_SHORT).show();
            }
        }
    }
    /**
     * Parses both strings with the pattern "yyyy-MM-dd HH:mm:ss" and returns true only when date1
     * is strictly earlier than date2. Equal times return false, and a string that does not match
     * the pattern prints the parse error and also returns false, so a bad orderdate never wins the
     * newest-device search.
     */
    public static boolean isDateBefore(String date1,String date2)
    {
        boolean isDateBefore = false;
        try{

            DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

            Date dt1 = df.parse(date1);

            Date dt2 = df.parse(date2);

            if(dt1.before(dt2))
                isDateBefore = true;
            else
                isDateBefore = false;
        }catch(ParseException e){
            System.out.print("[SYS] "+ e.getMessage());
        }
        return isDateBefore;
    }
}
