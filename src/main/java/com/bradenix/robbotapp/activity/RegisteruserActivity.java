/*
 * Registers a new account from a phone number, password and SMS verification code. The get-code
 * link first checks the network, an 11-character phone number and a non-empty password. It then
 * starts a 60-second countdown that disables the link and runs GetVerifyCodeTask. The register
 * button also needs the agreement box checked and a code entered before GetRegisterTask sends the
 * trimmed fields. On success the credentials are saved to SharedPreferencesUtil and LoginActivity
 * is opened with them as extras. Server retCodes from either task are first passed to
 * NetWorkUtils.MessageTokenBox; only when it returns false are they mapped to messages here.
 */
package com.bradenix.robbotapp.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bradenix.robbot.bean.StatusBean;
import com.bradenix.robbot.bean.VerifyCodeBean;
import com.bradenix.robbot.bean.request.RegistRequest;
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
 * 用户注册页面
 */
public class RegisteruserActivity extends BaseActivity implements View.OnClickListener {
	private Context mContext;
	private EditText et_phone, et_passwd, et_cofig_number;
	private ImageView tv_display, btn_title_left;
	private CheckBox cb_agree;
	private TextView tv_haier_agree, btn_regist, tv_get_jhm;
	private RelativeLayout tv_display_relative;
	private ImageButton btn_title_right;
	private TextView tv_title;
	private final int TIME_SECOND = 1000;
	/**
	 * The countdown lasts 60 × 1000 = 60000 ms.
	 */
	private final int CODE_TIME = 60 * TIME_SECOND;
	/**
	 * The tick interval is 100 ms, so the label refreshes many times per displayed second.
	 */
	private final int CODE_DELAY = 100;
	private String transactionId = "";
	private TimeCount register_activate_time;
	/**
	 * 0 means the password is currently shown as plain text and 1 means it is masked; each tap on
	 * the eye area flips it.
	 */
	private int xianshimima = 0; // 密码显示切换状态
	private static final int REQUEST_CODE_REGISTER_TREATY = 1234;// 注册条款请求号

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
		setContentView(R.layout.activity_register_user);
		initView();
		initData();
		setListener();
	}



	protected void initView() {
		tv_title = (TextView) findViewById(R.id.nowdata_title);
		btn_title_right = (ImageButton) findViewById(R.id.btn_title_right);
		et_phone = (EditText) findViewById(R.id.et_phone);
		et_passwd = (EditText) findViewById(R.id.et_passwd);
		et_cofig_number = (EditText) findViewById(R.id.et_cofig_number);
		tv_display = (ImageView) findViewById(R.id.tv_display);
		cb_agree = (CheckBox) findViewById(R.id.cb_agree);
		btn_regist = (TextView) findViewById(R.id.btn_regist);
		tv_get_jhm = (TextView) findViewById(R.id.huoquyanzhengma);
		tv_display_relative = (RelativeLayout) findViewById(R.id.tv_display_relative);
		btn_title_left = (ImageView) findViewById(R.id.left_menu);
		tv_haier_agree = (TextView) findViewById(R.id.tv_haier_agree);
		tv_haier_agree.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		// The agreement box starts checked, so registration is allowed unless the user unticks it.
		cb_agree.setChecked(true);

	}

	protected void initData() {
		tv_title.setText("注册");

		register_activate_time = new TimeCount(CODE_TIME, CODE_DELAY);// 重新获取激活码计时器

	}

	protected void setListener() {
		btn_regist.setOnClickListener(this);
		tv_get_jhm.setOnClickListener(this);
		tv_display_relative.setOnClickListener(this);
		btn_title_left.setOnClickListener(this);
		tv_haier_agree.setOnClickListener(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		// A popup that is still showing is dismissed when the activity stops.
		if (popWindow != null && popWindow.isShowing()) {
			popWindow.dismiss();
		}
	}

	@Override
	protected void onDestroy() {
		// Cancelling the timer stops further onTick calls from updating the views of a destroyed
		// activity.
		register_activate_time.cancel();
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.left_menu:
			finish();

			break;
		case R.id.huoquyanzhengma:// 获取验证码
			if (!NetWorkUtils.isNetworkAvailable(this)) {
				NetWorkUtils.MessageBox(this);
			} else {

				// Only the length is checked here; any 11 characters pass and no pattern is
				// applied.
				if (et_phone.getText().toString().length() != 11) {
					Toast.makeText(mContext, getString(R.string.str_register_phonecode), Toast.LENGTH_SHORT).show();
				} else if (TextUtils.isEmpty(et_passwd.getText().toString())) {
					Toast.makeText(mContext, getString(R.string.str_register_passnull), Toast.LENGTH_SHORT).show();

				} else {
					// The countdown starts before the request, so the link becomes unclickable at
					// once; the task's onPostExecute cancels it again on failure.
					register_activate_time.start();

					new GetVerifyCodeTask(this).execute();

				}
			}
			break;

		case R.id.btn_regist:// 注册按钮

			if (!NetWorkUtils.isNetworkAvailable(mContext)) {
				NetWorkUtils.MessageBox(mContext);
			} else {
				// An empty password returns immediately, before the agreement and code checks.
				if(TextUtils.isEmpty(et_passwd.getText().toString())){
					Toast.makeText(mContext, "请输入您的密码", Toast.LENGTH_SHORT).show();
					return ;
				}
				if (cb_agree.isChecked()) {
					if (TextUtils.isEmpty(et_cofig_number.getText().toString())) {
						Toast.makeText(mContext, getString(R.string.str_register_code_null), Toast.LENGTH_SHORT).show();
					} else {
						new GetRegisterTask(this).execute();
					}
				} else {
					Toast.makeText(mContext, R.string.toast_agree, Toast.LENGTH_SHORT).show();
				}
			}

			break;
		case R.id.tv_display_relative:
			// From the initial state 0, the first tap masks the password and shows the "nosee"
			// icon; the next tap reveals it with the "see" icon.
			if (xianshimima == 0) {
				xianshimima = 1;
				tv_display.setImageResource(R.drawable.nosee);
				et_passwd.setTransformationMethod(PasswordTransformationMethod.getInstance());

			} else {
				xianshimima = 0;
				tv_display.setImageResource(R.drawable.see);
				et_passwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());

			}
			break;
		case R.id.tv_haier_agree:
			Intent intent = new Intent(this, BangzhuTiaoWebViewActivity.class);
			// The agreement page is a bundled asset opened in the in-app web view.
			intent.putExtra("url", "file:///android_asset/html/yonghuxieyi.html");
			intent.putExtra("title", "用户协议");
			startActivity(intent);
			break;
		}

	}

	PopupWindow popWindow = null;
	@SuppressWarnings("deprecation")

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The switch is on resultCode only; any RESULT_OK result sets the checkbox from the
		// boolean "agree" extra.
		switch (resultCode) {
		case RESULT_OK:
			Bundle extras = data.getExtras();
			boolean result = extras.getBoolean("agree");
			cb_agree.setChecked(result);
			break;

		default:
			break;
		}
	}

	// 倒计时
	class TimeCount extends CountDownTimer {

		/**
		 * Drives the re-send label: each tick disables the link and shows the remaining seconds,
		 * and onFinish re-enables it with the re-send text.
		 */
		public TimeCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);

		}

		@Override
		public void onFinish() {

			tv_get_jhm.setClickable(true);
			tv_get_jhm.setText(R.string.reget_jihuoma);

		}

		@Override
		public void onTick(long millisUntilFinished) {
			tv_get_jhm.setClickable(false);
			// Integer division truncates; for example, 59950 ms remaining gives 59950 / 1000 = 59
			// followed by the seconds string.
			tv_get_jhm.setText(millisUntilFinished / TIME_SECOND + getString(R.string.second));

		}

	}

	// 校验手机号码
	public boolean isMobileNO(String mobiles) {
		// Accepts 11 digits starting with 13x or 18x, or 15x where x is any digit but 4; for
		// example, "15412345678" fails.
		Pattern p = Pattern.compile("^((13[0-9])|(15[^4,\\D])|(18[0-9]))\\d{8}$");
		Matcher m = p.matcher(mobiles);
		return m.matches();
	}

	class GetRegisterTask extends HaierIceAsyncTask<String, String, StatusBean> {
		public GetRegisterTask(Activity activity) {
			super(activity);
		}

		@Override
		protected StatusBean doInBackground(String... params) {
			StatusBean bean = null;
			// Phone, password and code are trimmed before they are sent, so surrounding spaces
			// never reach the server.
			String registName = et_phone.getText().toString().trim();
			String registPwd = et_passwd.getText().toString().trim();
			String vericode = et_cofig_number.getText().toString().trim();
			RegistRequest registRequest;
			try {
				registRequest = new RegistRequest(registPwd, registName, vericode, "1");
				String json = registRequest.getJson();
				bean = HaierIceNetLib.getInstance(mContext).getRegist(json);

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

			// The exception field is inherited from HaierIceAsyncTask; when it is set, the result
			// is ignored.
			if (exception != null) {
				Toast.makeText(mContext, getString(R.string.str_common_exception_faile), Toast.LENGTH_SHORT).show();
				return;
			}
			if (result != null) {
				LogUtil.e("devlog", result.toString());
				// Codes are examined only when MessageTokenBox returns false for this retCode.
				if (!NetWorkUtils.MessageTokenBox(RegisteruserActivity.this, result.retCode)) {
					if ("00000".equals(result.retCode)) {
						Toast.makeText(mContext, "注册成功", Toast.LENGTH_SHORT).show();
						String phone = et_phone.getText().toString().trim();
						String password = et_passwd.getText().toString().trim();

						SharedPreferencesUtil spUtil = SharedPreferencesUtil.getInstance(mContext);
						// The saved credentials are the same trimmed values that were sent in the
						// request.
						spUtil.setLoginInfo(phone, password);
						Intent intent = new Intent(mContext, LoginActivity.class);
						intent.putExtra("isregister", true);
						intent.putExtra("username", phone);
						intent.putExtra("password", password);
						// FLAG_ACTIVITY_CLEAR_TOP clears the activities above an existing
						// LoginActivity so that it receives the new credentials.
						intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(intent);
						finish();

					} else if ("00009".equals(result.retCode)) {
						Toast.makeText(mContext, "验证码错误或已经失效", Toast.LENGTH_SHORT).show();
					} else if ("00012".equals(result.retCode)) {
						Toast.makeText(mContext, "该手机号没有验证码", Toast.LENGTH_SHORT).show();
					} else if ("00014".equals(result.retCode)) {
						Toast.makeText(mContext, "该手机号已经注册", Toast.LENGTH_SHORT).show();
					}

				}
			} else {
				Toast.makeText(mContext, getString(R.string.str_common_exception_faile), Toast.LENGTH_SHORT).show();
			}
		}
	}

	/**
	 * Requests an SMS code for the phone number as typed, without trimming, and on failure
	 * restores the link that the countdown disabled.
	 */
	class GetVerifyCodeTask extends HaierIceAsyncTask<String, String, VerifyCodeBean> {
		public GetVerifyCodeTask(Activity activity) {
			super(activity);
		}

		@Override
		protected VerifyCodeBean doInBackground(String... params) {
			VerifyCodeBean bean = null;
			VerifyCodeRequest codeRequest;
			try {
				String phone = et_phone.getText().toString();
				codeRequest = new VerifyCodeRequest(phone, "1");
				String json = codeRequest.getJson();
				bean = HaierIceNetLib.getInstance(RegisteruserActivity.this).getVerifyCode(json);
			} catch (HttpRequestException e) {
				e.printStackTrace();
			} catch (JSONException e) {
				e.printStackTrace();
			}
			return bean;
		}

		@Override
		protected void onPostExecute(VerifyCodeBean result) {
			super.onPostExecute(result);
			if (result != null) {
				LogUtil.e("devlog", result.toString());

				// "00000" needs no action, because the countdown already running handles the link.
				if (!NetWorkUtils.MessageTokenBox(RegisteruserActivity.this, result.retCode)) {
					if ("00000".equals(result.retCode)) {
						// 发送成功，无需处理
					} else if ("00014".equals(result.retCode)) {
						Toast.makeText(RegisteruserActivity.this, "此手机号码已经注册", 1000).show();
						// Cancelling a CountDownTimer does not call onFinish, so the label and
						// clickability are restored by hand.
						register_activate_time.cancel();
						tv_get_jhm.setText("获取验证码");
						tv_get_jhm.setClickable(true);
						register_activate_time.cancel();
					} else {
						register_activate_time.cancel();
						// onFinish is called directly after cancel to re-enable the link at once
						// rather than waiting out the 60 seconds.
						register_activate_time.onFinish();
					}
				}
			} else {
				Toast.makeText(RegisteruserActivity.this, getString(R.string.str_common_exception_faile), 1000).show();
				register_activate_time.cancel();
				register_activate_time.onFinish();
			}
		}
	}

}
