/*
 * Password reset screen that reuses the registration layout: initView hides the agreement
 * controls, and onCreate retitles the screen and sets type to 2. The get-code click checks the
 * phone length and that the password is non-empty. It then starts a 60-second TimeCount that
 * disables the get-code text and runs GetVerifyCodeTask; failure replies cancel the timer and
 * restore the text by hand. The confirm click runs FindBackPasswordTask, which posts the new
 * password, phone and code. On success it saves the credentials through SharedPreferencesUtil and
 * opens LoginActivity with them; code 00001 goes to tokenOutofDataofMaindata instead.
 */
package com.bradenix.robbotapp.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bradenix.robbot.bean.StatusBean;
import com.bradenix.robbot.bean.VerifyCodeBean;
import com.bradenix.robbot.bean.request.FindbackPasswordRequest;
import com.bradenix.robbot.bean.request.VerifyCodeRequest;
import com.bradenix.robbotapp.R;
import com.bradenix.robbotapp.oldversionutil.HaierIceAsyncTask;
import com.bradenix.robbotapp.oldversionutil.HaierIceNetLib;
import com.bradenix.robbotapp.oldversionutil.NetWorkUtils;
import com.bradenix.robbotapp.oldversionutil.SharedPreferencesUtil;
import com.iss.httpclient.core.HttpRequestException;
import com.iss.utils.LogUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;

/**
 * 忘记密码页
 * 
 */
public class ForgotPasswordActivity extends BaseActivity implements
		View.OnClickListener {
	/**
	 * 同意海尔服务条款
	 */
	private final static int REQUEST_CODE_REGISTER_TREATY = 1234;

	/**
	 * Phone, new password and SMS code inputs. Each task reads them when it runs, not when the
	 * click happens.
	 */
	private EditText et_phone, et_passwd, et_cofig_number;
	private ImageView tv_display;
	private TextView tv_get_jhm;
	private TextView btn_regist;
	private RelativeLayout tv_display_relative;
	private ImageView btn_title_left;
	private TextView tv_haier_agree, register_tongyi;// 海尔服务条款
	private CheckBox cb_agree;// 单选框

	/**
	 * Shared by the get-code click (start), GetVerifyCodeTask (cancel on failure) and onDestroy
	 * (cancel).
	 */
	private TimeCount register_activate_time;

	public String phonenum;

	/**
	 * Divisor that turns remaining milliseconds into whole seconds in onTick, for example 45300 /
	 * 1000 = 45.
	 */
	private static final int TIME_SECOND = 1000;
	/**
	 * Starts at 1 but onCreate sets it to 2, and GetVerifyCodeTask sends it as the string "2".
	 */
	public int type = 1;// 找回密码类型

	private TextView tv_title;

	private Context mContext;

	/**
	 * A 60000 ms run with 100 ms ticks rewrites the label about ten times per second, but the
	 * shown number changes only once per second because of the integer division.
	 */
	private final int CODE_TIME = 60000;
	private final int CODE_DELAY = 100;
	private String transactionId = "";
	/**
	 * Password toggle state: 0 means the next tap masks the field and shows the nosee icon; 1
	 * means the next tap reveals it.
	 */
	private int xianshimima = 0;

	PopupWindow popWindow = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
		setContentView(R.layout.activity_register_user);
		initView();
		initData();
		setListener();
		// The title, button text and type are set after initView and setListener, but before any
		// click can start a task, so every task sees type 2.
		tv_title.setText("忘记密码");
		btn_regist.setText("确定");
		type = 2;
	}

	/**
	 * 初始化控件
	 */
	protected void initView() {
		tv_title = (TextView) findViewById(R.id.nowdata_title);
		et_phone = (EditText) findViewById(R.id.et_phone);// 注册手机号
		et_passwd = (EditText) findViewById(R.id.et_passwd);// 注册密码
		et_cofig_number = (EditText) findViewById(R.id.et_cofig_number);// 激活码
		tv_display = (ImageView) findViewById(R.id.tv_display);// 显示密码按钮
		cb_agree = (CheckBox) findViewById(R.id.cb_agree);// CheckBox用户协议
		tv_haier_agree = (TextView) findViewById(R.id.tv_haier_agree);// 海尔用户协议跳转
		btn_regist = (TextView) findViewById(R.id.btn_regist);// 注册按钮
		tv_get_jhm = (TextView) findViewById(R.id.huoquyanzhengma);
		btn_title_left = (ImageView) findViewById(R.id.left_menu);// 左上角返回
		tv_display_relative = (RelativeLayout) findViewById(R.id.tv_display_relative);
		register_tongyi = (TextView) findViewById(R.id.register_tongyi);
		// GONE removes the agreement checkbox and its texts from the layout, because the reset
		// flow has no terms step.
		cb_agree.setVisibility(View.GONE);
		tv_haier_agree.setVisibility(View.GONE);
		register_tongyi.setVisibility(View.GONE);
	}

	/**
	 * 初始化数据
	 */
	protected void initData() {
		register_activate_time = new TimeCount(CODE_TIME, CODE_DELAY);

	}

	/**
	 * 设置监听
	 */
	protected void setListener() {
		btn_regist.setOnClickListener(this);
		tv_get_jhm.setOnClickListener(this);
		btn_title_left.setOnClickListener(this);// 返回
		tv_display_relative.setOnClickListener(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		if (popWindow != null && popWindow.isShowing()) {
			popWindow.dismiss();
		}
	}

	@Override
	protected void onDestroy() {
		// Cancelling before super.onDestroy stops pending ticks from writing to tv_get_jhm after
		// the activity is gone.
		register_activate_time.cancel();
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left_menu:// 返回
			finish();
			break;
		case R.id.huoquyanzhengma:// 获取激活码
			if (!NetWorkUtils.isNetworkAvailable(this)) {
				NetWorkUtils.MessageBox(this);
			} else {
				// Only the character count is checked, so any 11 characters pass; isMobileNO is
				// not called here.
				if (et_phone.getText().toString().length() != 11) {
					Toast.makeText(mContext,
							getString(R.string.str_register_phonecode),
							Toast.LENGTH_SHORT).show();
				} else {

					// A code is requested only once a new password is present, so both fields are
					// filled before the countdown begins.
					if (et_passwd.getText().toString().isEmpty()) {
						Toast.makeText(mContext,
								getString(R.string.str_register_passnull),
								Toast.LENGTH_SHORT).show();
					} else {
						// The timer starts before the request goes out, so the first tick disables
						// the text at once. The task's failure paths undo this.
						register_activate_time.start();

						new GetVerifyCodeTask(ForgotPasswordActivity.this)
								.execute();

					}

				}
			}
			break;

		case R.id.btn_regist:
			if (!NetWorkUtils.isNetworkAvailable(mContext)) {
				NetWorkUtils.MessageBox(mContext);
			} else {
				if (cb_agree.isChecked()) {
					Toast.makeText(mContext, R.string.toast_agree,
							Toast.LENGTH_SHORT).show();
				} else {
					// Only the code field is checked here; the task trims the phone and password
					// and sends them as they are.
					if (et_cofig_number.getText().toString().isEmpty()) {
						Toast.makeText(mContext,
								getString(R.string.str_register_code_null),
								Toast.LENGTH_SHORT).show();
					} else {

						new FindBackPasswordTask(ForgotPasswordActivity.this)
								.execute();
					}
				}
			}
			break;

		case R.id.tv_display_relative:
			// Swapping the transformation method only changes how et_passwd is displayed; the
			// typed text stays the same.
			if (xianshimima == 0) {
				xianshimima = 1;
				tv_display.setImageResource(R.drawable.nosee);
				et_passwd
						.setTransformationMethod(PasswordTransformationMethod
								.getInstance());
			} else {
				xianshimima = 0;
				tv_display.setImageResource(R.drawable.see);
				et_passwd
						.setTransformationMethod(HideReturnsTransformationMethod
								.getInstance());
			}

			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			android.content.Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (resultCode) {
		case RESULT_OK:
			// The extras are read only when resultCode is RESULT_OK; requestCode is not examined.
			Bundle bundle = data.getExtras();
			boolean agree = bundle.getBoolean("agree");
			if (agree) {
				cb_agree.setChecked(true);
			} else {
				cb_agree.setChecked(false);
			}
			break;

		default:
			break;
		}
	};

	/**
	 * 验证手机号码
	 * 
	 * @param mobiles
	 * @return
	 */
	public boolean isMobileNO(String mobiles) {

		// Matches exactly 11 digits that start with 13, 14, 15, 17 or 18. For example, a 138
		// number with 8 more digits matches, while a number starting 16 or a 12-digit string
		// fails.
		Pattern p = Pattern
				.compile("^((13[0-9])|(17[0-9])|(14[0-9])|(15[0-9])|(18[0-9]))\\d{8}$");
		Matcher m = p.matcher(mobiles);
		return m.matches();
	}

	/***
	 * 获取验证码
	 */
	class GetVerifyCodeTask extends
			HaierIceAsyncTask<String, String, VerifyCodeBean> {

		public GetVerifyCodeTask(Activity activity) {
			super(activity);
		}

		@Override
		protected VerifyCodeBean doInBackground(String... params) {
			String tel = et_phone.getText().toString();
			VerifyCodeBean verify_bean = null;
			try {
				// type + "" turns the field into a string, which is "2" after onCreate.
				VerifyCodeRequest codeRequest = new VerifyCodeRequest(tel, type + "");
				String postJsonString = codeRequest.getJson();
				verify_bean = HaierIceNetLib.getInstance(
						ForgotPasswordActivity.this).getVerifyCode(
						postJsonString);
			} catch (HttpRequestException e) {
				e.printStackTrace();
			} catch (JSONException e) {
				e.printStackTrace();
			}
			return verify_bean;
		}

		@Override
		protected void onPostExecute(VerifyCodeBean result) {
			super.onPostExecute(result);

			if (result != null) {
				LogUtil.e("applog", result.toString());
				if (!NetWorkUtils.MessageTokenBox(ForgotPasswordActivity.this,
						result.retCode)) {
					// On success the timer keeps running, so the text stays disabled until
					// onFinish re-enables it.
					if ("00000".equals(result.retCode)) {
						// 00000：成功发送手机验证码：
						Toast.makeText(ForgotPasswordActivity.this, "验证码已发送",
								Toast.LENGTH_SHORT).show();

					} else if ("00014".equals(result.retCode)) {
						// 00014：该用户已经存在
						Toast.makeText(ForgotPasswordActivity.this,
								getString(R.string.thisuserishave),
								Toast.LENGTH_SHORT).show();
						// CountDownTimer.cancel does not call onFinish, so each failure branch
						// restores the text and clickability itself.
						register_activate_time.cancel();
						tv_get_jhm.setText("获取验证码");
						tv_get_jhm.setClickable(true);
					} else if ("00006".equals(result.retCode)) {
						// 00006：登录令牌已经失效
						Toast.makeText(ForgotPasswordActivity.this, "登录令牌已经失效",
								Toast.LENGTH_SHORT).show();
						register_activate_time.cancel();
						tv_get_jhm.setText("获取验证码");
						tv_get_jhm.setClickable(true);
					} else if ("00007".equals(result.retCode)) {
						// 00007：用户不存在
						Toast.makeText(ForgotPasswordActivity.this, "用户不存在",
								Toast.LENGTH_SHORT).show();
						register_activate_time.cancel();
						tv_get_jhm.setText("获取验证码");
						tv_get_jhm.setClickable(true);
					} else {
						register_activate_time.cancel();
						tv_get_jhm.setText("获取验证码");
						tv_get_jhm.setClickable(true);
					}
				}
			} else {

				// A null result comes from a printed HttpRequestException or JSONException in
				// doInBackground. It shows the generic failure toast and resets the button like
				// the other failures.
				Toast.makeText(ForgotPasswordActivity.this,
						getString(R.string.str_common_exception_faile),
						Toast.LENGTH_SHORT).show();
				register_activate_time.cancel();
				tv_get_jhm.setText("获取验证码");
				tv_get_jhm.setClickable(true);
			}
		}
	}

	class TimeCount extends CountDownTimer {
		public TimeCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
		}

		@Override
		public void onFinish() {
			// The natural end of the countdown uses the reget_jihuoma resource, whereas cancelled
			// runs get the fixed text 获取验证码.
			tv_get_jhm.setClickable(true);
			tv_get_jhm.setText(R.string.reget_jihuoma);
		}

		@Override
		public void onTick(long millisUntilFinished) {
			// Clickability is forced off on every tick, so the text cannot be tapped
			// mid-countdown.
			tv_get_jhm.setClickable(false);
			// The label is the whole seconds left plus the second resource string, for example 45
			// and that suffix at 45300 ms.
			tv_get_jhm.setText(millisUntilFinished / TIME_SECOND + getString(R.string.second));
		}
	}

	/***
	 * 找回密码
	 * 
	 * 
	 */
	class FindBackPasswordTask extends
			HaierIceAsyncTask<String, String, StatusBean> {

		public FindBackPasswordTask(Activity activity) {
			super(activity);
		}

		@Override
		protected StatusBean doInBackground(String... params) {
			// This local "2" shadows the type field, so the reset request sends "2" whatever the
			// field holds.
			String type = "2";
			String phonenum = et_phone.getText().toString().trim();
			String registPwd = et_passwd.getText().toString().trim();
			String vericode = et_cofig_number.getText().toString().trim();
			StatusBean bean = null;
			try {
				// The arguments go in the order password, phone, code, type, and all three fields
				// are trimmed first.
				FindbackPasswordRequest reqBean = new FindbackPasswordRequest(
						registPwd, phonenum, vericode, type);
				String postJsonString = reqBean.getJson();
				bean = HaierIceNetLib.getInstance(mContext).findbackPassword(
						postJsonString);
			} catch (HttpRequestException e) {
				e.printStackTrace();
			} catch (JSONException e) {
				e.printStackTrace();
			}
			return bean;
		}

		@Override
		protected void onPostExecute(StatusBean result) {
			super.onPostExecute(result);
			// A base-task exception takes priority over the result and gets the same generic toast
			// as a null result.
			if (exception != null) {
				Toast.makeText(mContext,
						getString(R.string.str_common_exception_faile),
						Toast.LENGTH_SHORT).show();
			} else {
				if (result != null) {
					LogUtil.e("applog", result.toString());
					if (!NetWorkUtils.MessageTokenBox(
							ForgotPasswordActivity.this, result.retCode)) {
						if ("00000".equals(result.retCode)) {
							// 00000：更改密码成功
							String username = et_phone.getText().toString().trim();
							String pwd = et_passwd.getText().toString().trim();
							SharedPreferencesUtil spUtil = SharedPreferencesUtil
									.getInstance(mContext);
							spUtil.setLoginInfo(username, pwd);
							Intent intent = new Intent(mContext,
									LoginActivity.class);
							intent.putExtra("phone", username);
							intent.putExtra("password", pwd);
							startActivity(intent);
							ForgotPasswordActivity.this.finish();
						} else if ("00001".equals(result.retCode)) {
							// Code 00001 leaves this screen through the re-login path instead of
							// showing a toast here.
							tokenOutofDataofMaindata();
						} else if ("22115".equals(result.retCode)
								|| "22105".equals(result.retCode)) {
							Toast.makeText(mContext,
									getString(R.string.str_cunzai),
									Toast.LENGTH_SHORT).show();
						} else {
							// 验证码错误！请重新输入
							Toast.makeText(mContext, "验证码错误！请重新输入",
									Toast.LENGTH_SHORT).show();
						}
					}

				} else {
					Toast.makeText(mContext,
							getString(R.string.str_common_exception_faile),
							Toast.LENGTH_SHORT).show();
				}
			}

		}
	}

	/**
	 * Token过期，需要重新登录
	 */
	private void tokenOutofDataofMaindata() {
		// Shows token_outof_data, then opens LoginActivity with type "chongxindenglv". setFlags
		// replaces any other flags with SINGLE_TOP, which reuses a LoginActivity already on top of
		// the task rather than creating a new one. The screen then finishes.
		Toast.makeText(ForgotPasswordActivity.this, getResources()
				.getString(R.string.token_outof_data), Toast.LENGTH_SHORT).show();
		Intent intent = new Intent(ForgotPasswordActivity.this,
				LoginActivity.class);
		intent.putExtra("type", "chongxindenglv");
		intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		startActivity(intent);
		finish();
	}

}
