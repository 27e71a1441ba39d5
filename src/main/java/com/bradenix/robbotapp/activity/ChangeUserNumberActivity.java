/*
 * Screen for changing the account's phone number: the button first checks the network, then shows
 * a confirmation dialog quoting the trimmed phone number, and confirming opens
 * ForgotPasswordActivity. The inner async tasks read et_phone, call HaierIceNetLib, and in
 * onPostExecute branch on retCode, where "00000" means success. Each handler first passes retCode
 * to NetWorkUtils.MessageTokenBox and only branches further when it returns false. The tasks share
 * mContext, et_phone and the register_activate_time countdown.
 */
package com.bradenix.robbotapp.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.bradenix.robbot.bean.StatusBean;
import com.bradenix.robbot.bean.VerifyCodeBean;
import com.bradenix.robbot.bean.request.VerificationRequest;
import com.bradenix.robbot.bean.request.VerifyCodeRequest;
import com.bradenix.robbotapp.R;
import com.bradenix.robbotapp.app.LuoboApplication;
import com.bradenix.robbotapp.oldversionutil.HaierIceAsyncTask;
import com.bradenix.robbotapp.oldversionutil.HaierIceNetLib;
import com.bradenix.robbotapp.oldversionutil.NetWorkUtils;
import com.iss.httpclient.core.HttpRequestException;
import com.iss.utils.LogUtil;

import org.json.JSONException;

public class ChangeUserNumberActivity extends BaseActivity implements View.OnClickListener{
    private TextView tv_title;
    private EditText et_phone;
    private EditText et_cofig_number;
    private TextView btn_getback_password;
    /**
     * Built in initData and cancelled by GetVerifyCodeTask; its callbacks are empty, so only its
     * start and cancel matter.
     */
    private TimeCount register_activate_time;
    private TextView tv_get_jhm;
    private Context mContext;
    /**
     * Countdown length in milliseconds (60000 ms = 60 s), ticking every CODE_DELAY = 100 ms, which
     * is about 600 ticks.
     */
    private final int CODE_TIME = 60000;
    private final int CODE_DELAY = 100;
    /**
     * Dismissed in onStop when showing, so the window does not outlive the visible activity.
     */
    PopupWindow popWindow = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must come before initView because findViewById needs the inflated layout,
        // and initView must come before initData because initData writes to tv_title.
        super.onCreate(savedInstanceState);
        // Kept as a plain Context for the network check and for the toasts raised from the inner
        // tasks.
        this.mContext = this;
        setContentView(R.layout.activity_change_usernum);
        initView();
        initData();
        setListener();
    }

    protected void initView() {
        tv_title = (TextView)findViewById(R.id.nowdata_title);
        et_phone = (EditText)findViewById(R.id.et_phone);
        et_cofig_number = (EditText)findViewById(R.id.et_cofig_number);
        btn_getback_password = (TextView)findViewById(R.id.btn_getback_password);
    }

    protected void initData() {
        tv_title.setText("更换账号");
        // Created once per activity instance and not started here.
        register_activate_time = new TimeCount(CODE_TIME,CODE_DELAY);
    }
    protected void setListener() {
        btn_getback_password.setOnClickListener(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The null check is needed because popWindow starts as null.
        if(popWindow!=null && popWindow.isShowing()) {
            popWindow.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_getback_password:
                // With no network, the message box is shown and nothing else happens.
                if(!NetWorkUtils.isNetworkAvailable(mContext)) {
                    NetWorkUtils.MessageBox(mContext);
                    break;
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    // The single list item only displays the number, because it is given a null
                    // click listener.
                    builder.setTitle("确认手机号码")
                            .setItems(new String[]{"我们将发送验证码到这个号码:\n" + et_phone.getText().toString().trim()}, null)
                            .setNegativeButton("取消", new DialogInterface.OnClickListener(){
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            })
                            .setPositiveButton("确定", new DialogInterface.OnClickListener(){
                                // Confirming opens ForgotPasswordActivity without passing the
                                // phone and without finishing this screen, so Back returns here.
                                public void onClick(DialogInterface dialog, int which) {
                                    Intent intent = new Intent(ChangeUserNumberActivity.this,ForgotPasswordActivity.class);
                                    startActivity(intent);
                                }
                            }).show();
                    // Both branches break, so control never falls into default, and taps on any
                    // other view id do nothing.
                    break;
                }
            default:
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The switch has only a default that breaks, so no request or result code is acted on.
        switch (resultCode) {
            default:
                break;
        }
    }

    /******************************************/
    /* 				Remote Request				   /
    /******************************************/
    class GetRegisterTask extends HaierIceAsyncTask<String, String, StatusBean>{
        public GetRegisterTask(Activity activity) {
            super(activity);
        }

        @Override
        protected StatusBean doInBackground(String... params) {
            StatusBean registerStatusBean = null;
            String phone = et_phone.getText().toString().trim();
            return registerStatusBean;
        }

        @Override
        protected void onPostExecute(StatusBean result) {
            super.onPostExecute(result);
            if (null != exception) {
                Toast.makeText(mContext, getString(R.string.str_common_exception_faile), Toast.LENGTH_SHORT).show();
            } else if (null != result) {
                LogUtil.e("robbotlog", result.toString());
                // The retCode branches below run only when MessageTokenBox returns false.
                if (!NetWorkUtils.MessageTokenBox(ChangeUserNumberActivity.this, result.retCode)) {
                    // On success, the trimmed phone goes to BindingActivity as the "phone" extra,
                    // and finish() keeps Back from returning to this screen.
                    if ("00000".equals(result.retCode)) {
                        String phone = et_phone.getText().toString().trim();
                        Intent intent = new Intent(mContext,BindingActivity.class);
                        intent.putExtra("phone", phone);
                        startActivity(intent);
                        finish();
                    } else if ("00001".equals(result.retCode)) {
                        tokenOutofData();
                    } else if("22115".equals(result.retCode)||"22105".equals(result.retCode)){
                        Toast.makeText(mContext,getString(R.string.str_cunzai),Toast.LENGTH_SHORT).show();

                    }

                    else {
                        // Any other code shows the server's retInfo text.
                        Toast.makeText(mContext, result.retInfo, Toast.LENGTH_SHORT).show();
                    }
                }
            } else {
                Toast.makeText(mContext, getString(R.string.str_common_exception_faile), Toast.LENGTH_SHORT).show();
            }
        }
    }

    class GetVerificationTask extends HaierIceAsyncTask<String, String, StatusBean>{
        public GetVerificationTask(Activity activity) {
            super(activity);
        }

        @Override
        protected StatusBean doInBackground(String... params) {
            StatusBean statusBean = null;
            String phone = et_phone.getText().toString().trim();
            try {
                // The phone, two empty strings and 1 are passed as they stand; getVerification
                // also receives an empty second argument.
                VerificationRequest codeRequest = new VerificationRequest(phone, "", "", 1);
                String json = codeRequest.getJson();
                statusBean = HaierIceNetLib.getInstance(ChangeUserNumberActivity.this).getVerification(json ,"");
            } catch (HttpRequestException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return statusBean;
        }

        @Override
        protected void onPostExecute(StatusBean result) {
            super.onPostExecute(result);
            if (null != exception) {
                Toast.makeText(ChangeUserNumberActivity.this, getString(R.string.str_common_exception_faile), Toast.LENGTH_SHORT).show();
            } else if (null != result) {
                LogUtil.e("robbotlog", result.toString());
                if (!NetWorkUtils.MessageTokenBox(ChangeUserNumberActivity.this, result.retCode)) {
                    if ("00000".equals(result.retCode)) {
                        // On success, isBinds is cleared, LoginActivity opens and this screen
                        // finishes; the toast is raised after finish() and still uses this
                        // activity as its context.
                        LuoboApplication.isBinds = false;
                        Intent intent = new Intent(ChangeUserNumberActivity.this,LoginActivity.class);
                        startActivity(intent);
                        finish();
                        Toast.makeText(ChangeUserNumberActivity.this, result.retInfo,Toast.LENGTH_SHORT).show();
                    } else if("22100".equals(result.retCode)){
                        Toast.makeText(ChangeUserNumberActivity.this, getString(R.string.str_changepass_wrongcode), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(ChangeUserNumberActivity.this, result.retInfo,Toast.LENGTH_SHORT).show();
                    }
                }
            } else {
                Toast.makeText(ChangeUserNumberActivity.this, getString(R.string.str_common_exception_faile), Toast.LENGTH_SHORT).show();
            }
        }
    }
    /**
     * 发送验证码
     */
    class GetVerifyCodeTask extends HaierIceAsyncTask<String, String, VerifyCodeBean>{
        public GetVerifyCodeTask(Activity activity) {
            super(activity);
        }

        @Override
        protected VerifyCodeBean doInBackground(String... params) {
            // Unlike the other tasks, the phone is not trimmed here, so surrounding spaces reach
            // VerifyCodeRequest.
            String phone = et_phone.getText().toString();
            VerifyCodeBean verifyCodeBean = null;
            try {
                VerifyCodeRequest codeRequest = new VerifyCodeRequest(phone,"1");
                String json = codeRequest.getJson();
                verifyCodeBean  = HaierIceNetLib.getInstance(ChangeUserNumberActivity.this).getVerifyCode(json);
            } catch (HttpRequestException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return verifyCodeBean;
        }

        @Override
        protected void onPostExecute(VerifyCodeBean result) {
            super.onPostExecute(result);
            // No exception check is made here. Every branch, including a null result, cancels
            // register_activate_time; the timer keeps running only when MessageTokenBox returns
            // true.
            if (null != result) {
                LogUtil.e("robbotlog", result.toString());
                if (!NetWorkUtils.MessageTokenBox(ChangeUserNumberActivity.this, result.retCode)) {
                    if ("00000".equals(result.retCode)) {
                        register_activate_time.cancel();
                    } else {
                        register_activate_time.cancel();
                    }
                }
            } else {
                register_activate_time.cancel();
            }
        }
    }
    /**
     * onFinish and onTick are empty, so the countdown changes nothing on screen.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
        }
        @Override
        public void onTick(long millisUntilFinished) {
        }
    }
}
