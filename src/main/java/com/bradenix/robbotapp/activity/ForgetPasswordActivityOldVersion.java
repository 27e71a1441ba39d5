/*
 * Takes a phone number for password recovery. Tapping the submit text first checks connectivity,
 * then shows a dialog that echoes the typed number. Confirming it opens ForgotPasswordActivity
 * with that number and a type extra. The inner HaierIceAsyncTask subclasses each read et_phone in
 * doInBackground and pass any reply's retCode through NetWorkUtils.MessageTokenBox; they branch on
 * the code only when that call returns false. TimeCount is built once in initData, and the
 * verify-code task cancels it whatever reply comes back.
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
import android.widget.ImageView;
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

/**
 * 忘记密码页（旧版）
 * 
 */
public class ForgetPasswordActivityOldVersion extends BaseActivity implements
		View.OnClickListener {
	private EditText et_phone;
	private TextView btn_getback_password;// 提交申请

	/**
	 * Built in initData from CODE_TIME and CODE_DELAY, so it exists before any click can reach
	 * code that cancels it.
	 */
	private TimeCount register_activate_time;
	/**
	 * Total countdown length in milliseconds: 60000 ms is 60 seconds.
	 */
	private final int CODE_TIME = 60000;
	/**
	 * Tick interval in milliseconds, so a full run gives about 600 onTick calls.
	 */
	private final int CODE_DELAY = 100;

	private ImageView btn_title_right;

	private TextView tv_title;

	private Context mContext;

	/**
	 * Starts as null; onStop dismisses it only when it is non-null and showing.
	 */
	PopupWindow popWindow = null;

	ImageView left_menu;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
		// The layout must be inflated before initView, because findViewById returns null for views
		// that are not yet in the content.
		setContentView(R.layout.activity_forget_password);
		initView();
		// initData and setListener dereference fields that initView assigns, so the three calls
		// must stay in this order.
		initData();
		setListener();
	}

	/**
	 * 初始化控件
	 */
	protected void initView() {
		tv_title = (TextView) findViewById(R.id.tv_title);
		btn_title_right = (ImageView) findViewById(R.id.btn_title_right);

		et_phone = (EditText) findViewById(R.id.et_phone);
		left_menu = (ImageView) findViewById(R.id.left_menu);

		btn_getback_password = (TextView) findViewById(R.id.btn_getback_password);
	}

	/**
	 * 初始化数据
	 */
	protected void initData() {
		// INVISIBLE hides the right title icon but keeps its space, so the title row layout does
		// not shift.
		btn_title_right.setVisibility(View.INVISIBLE);
		register_activate_time = new TimeCount(CODE_TIME, CODE_DELAY);
	}

	/**
	 * 设置监听
	 */
	protected void setListener() {
		btn_getback_password.setOnClickListener(this);
		left_menu.setOnClickListener(this);

	}

	@Override
	protected void onStop() {
		super.onStop();
		if (popWindow != null && popWindow.isShowing()) {
			popWindow.dismiss();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left_menu:
			finish();
			break;
		case R.id.btn_getback_password:
			// With no network, MessageBox shows its prompt and no confirmation dialog is built.
			if (!NetWorkUtils.isNetworkAvailable(mContext)) {
				NetWorkUtils.MessageBox(mContext);
			} else {
				/**
				 * 弹出手机号确认页面
				 */

				new AlertDialog.Builder(this)
						.setTitle("确认手机号码")
						.setItems(
								new String[] { "我们将发送验证码到这个号码:"
										+ et_phone.getText().toString() }, null)
						.setNegativeButton("取消", new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.dismiss();
							}
						})
						.setPositiveButton("确定", new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								// Clicking the positive button reads et_phone again, untrimmed,
								// and this screen makes no length or format check before passing
								// it on.
								Intent intent = new Intent(
										ForgetPasswordActivityOldVersion.this,
										ForgotPasswordActivity.class);
								// The receiving activity gets the int extra "type" set to 1, plus
								// the raw number as "phone".
								intent.putExtra("type", 1);
								intent.putExtra("phone",
										et_phone.getText().toString());
								startActivity(intent);
							}
						}).show();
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

			break;

		default:
			break;
		}
	};

	/***
	 * 获取验证码
	 */
	class GetVerifyCodeTask extends
			HaierIceAsyncTask<String, String, VerifyCodeBean> {

		public GetVerifyCodeTask(Activity activity) {
			super(activity);
		}

		/**
		 * Sends the untrimmed number with type "1". An HttpRequestException or JSONException is
		 * only printed, so verify_bean stays null and onPostExecute takes its null branch.
		 */
		@Override
		protected VerifyCodeBean doInBackground(String... params) {
			String tel = et_phone.getText().toString();
			VerifyCodeBean verify_bean = null;
			try {
				VerifyCodeRequest codeRequest = new VerifyCodeRequest(tel, "1");
				String postJsonString = codeRequest.getJson();
				verify_bean = HaierIceNetLib.getInstance(
						ForgetPasswordActivityOldVersion.this)
						.getVerifyCode(postJsonString);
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
				// When MessageTokenBox returns true, no branch below runs and the timer is not
				// cancelled here.
				if (!NetWorkUtils.MessageTokenBox(
						ForgetPasswordActivityOldVersion.this, result.retCode)) {
					// Both outcomes cancel the timer, as does the null branch. Any reply that
					// MessageTokenBox does not handle therefore stops the countdown.
					if ("00000".equals(result.retCode)) {
						// 00000：成功发送手机验证码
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

	/***
	 * 获取注册信息
	 */
	class GetRegisterTask extends HaierIceAsyncTask<String, String, StatusBean> {

		public GetRegisterTask(Activity activity) {
			super(activity);
		}

		/**
		 * mobilenum is trimmed, unlike the value GetVerifyCodeTask reads.
		 */
		@Override
		protected StatusBean doInBackground(String... params) {
			String mobilenum = et_phone.getText().toString().trim();
			StatusBean bean = null;

			return bean;
		}

		@Override
		protected void onPostExecute(StatusBean result) {
			super.onPostExecute(result);
			// The exception field comes from the base task and is checked before the result.
			// Either an exception or a null result ends in the same generic failure toast.
			if (exception != null) {
				Toast.makeText(mContext,
						getString(R.string.str_common_exception_faile),
						Toast.LENGTH_SHORT).show();
			} else {
				if (result != null) {
					LogUtil.e("applog", result.toString());
					if (!NetWorkUtils.MessageTokenBox(
							ForgetPasswordActivityOldVersion.this,
							result.retCode)) {
						String mobilenum = et_phone.getText().toString()
								.trim();
						// Success opens BindingActivity with the trimmed number, then finishes
						// this screen so Back does not return to it.
						if ("00000".equals(result.retCode)) {
							// 00000：注册验证成功
							Intent intent = new Intent(mContext,
									BindingActivity.class);
							intent.putExtra("phone", mobilenum);
							startActivity(intent);
							ForgetPasswordActivityOldVersion.this.finish();

						} else if ("22115".equals(result.retCode)
								|| "22105".equals(result.retCode)) {

							Toast.makeText(mContext,
									getString(R.string.str_cunzai),
									Toast.LENGTH_SHORT).show();

						}  else {
							// Codes other than 00000, 22115 and 22105 show the server's own
							// retInfo text.
							Toast.makeText(mContext, result.retInfo,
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

	/***
	 * 提交验证信息
	 */
	class GetVerificationTask extends
			HaierIceAsyncTask<String, String, StatusBean> {

		public GetVerificationTask(Activity activity) {
			super(activity);
		}

		@Override
		protected StatusBean doInBackground(String... params) {
			// Sends an empty userId together with a request built from the trimmed phone, two
			// empty strings and the int 1.
			String userId = "";
			String mobilenum = et_phone.getText().toString().trim();
			StatusBean bean = null;
			try {

				VerificationRequest reqBean = new VerificationRequest(
						mobilenum, "", "", 1);
				String json = reqBean.getJson();
				bean = HaierIceNetLib.getInstance(
						ForgetPasswordActivityOldVersion.this).getVerification(
						json, userId);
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
			if (exception != null) {

				Toast.makeText(
						ForgetPasswordActivityOldVersion.this,
						getString(R.string.str_common_exception_faile),
						Toast.LENGTH_SHORT).show();
			} else {
				if (result != null) {

					if (!NetWorkUtils.MessageTokenBox(
							ForgetPasswordActivityOldVersion.this,
							result.retCode)) {
						if ("00000".equals(result.retCode)) {
							// On success, LuoboApplication.isBinds is cleared before LoginActivity
							// starts, so the next screen reads false.
							LuoboApplication.isBinds = false;
							Intent intent = new Intent(
									ForgetPasswordActivityOldVersion.this,
									LoginActivity.class);
							startActivity(intent);
							ForgetPasswordActivityOldVersion.this.finish();

							Toast.makeText(ForgetPasswordActivityOldVersion.this,
									result.retInfo, Toast.LENGTH_SHORT).show();

						} else if ("22100".equals(result.retCode)) {

							// Code 22100 gets a local resource message instead of retInfo.
							Toast.makeText(
									ForgetPasswordActivityOldVersion.this,
									getString(R.string.str_changepass_wrongcode),
									Toast.LENGTH_SHORT).show();

						} else {

							Toast.makeText(ForgetPasswordActivityOldVersion.this,
									result.retInfo, Toast.LENGTH_SHORT).show();

						}

					}

				} else {
					Toast.makeText(
							ForgetPasswordActivityOldVersion.this,
							getString(R.string.str_common_exception_faile),
							Toast.LENGTH_SHORT).show();
				}
			}

		}
	}

	/**
	 * onTick and onFinish are empty, so starting or cancelling this timer changes nothing on
	 * screen.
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
