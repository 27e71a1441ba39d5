/*
 * Drives the login, registration, password reset and welcome screens against the stub server
 * through the base class helpers. Each test checks which screen a flow starts, with which extras,
 * and which toast appears. Outcomes depend on accounts the server already holds: 13800000001 has
 * robots and reaches the dashboard, 13800000003 has none and goes to binding, and 13800000004 is
 * used for the reset. SMS codes are read back from the server, and replyNext makes one named call
 * answer with a given code.
 */
package com.bradenix.robbotapp.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.bradenix.robbotapp.R;
import com.bradenix.robbotapp.RobbotTestBase;
import com.bradenix.robbotapp.activity.BindingActivity;
import com.bradenix.robbotapp.activity.ForgotPasswordActivity;
import com.bradenix.robbotapp.activity.HuanyingShiyongActivity;
import com.bradenix.robbotapp.activity.LoginActivity;
import com.bradenix.robbotapp.activity.MainDataActivity;
import com.bradenix.robbotapp.activity.RegisteruserActivity;
import com.bradenix.robbotapp.app.LuoboApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Log in, register, reset a password and the welcome screen, from the login screen on. */
@RunWith(RobolectricTestRunner.class)
public class LoginRegisterTest extends RobbotTestBase {

	private static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	/**
	 * Compares class names because the started intent names its target by ComponentName, not by
	 * Class.
	 */
	private static void assertOpens(Class<?> screen, Intent intent) {
		assertEquals(screen.getName(), intent.getComponent().getClassName());
	}

	private void waitForToast(String text) {
		// Polls because the toast follows a background request; only the latest toast's text is
		// compared.
		waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void loginOpensTheDashboardOnTheNewestRobot() {
		// The newest robot of the seeded account arrives as deviceid, and userinfo is already
		// filled by the time the dashboard starts.
		Intent next = waitForStart(login("13800000001", "123456"));
		assertOpens(MainDataActivity.class, next);
		assertEquals("A0B1C2D3E401", next.getStringExtra("deviceid"));
		assertEquals("张三", LuoboApplication.userinfo.nickname);
	}

	@Test
	public void accountWithoutRobotGoesToBindingAndIsLoggedInAgainOnTheNextStart() {
		Intent next = waitForStart(login("13800000003", "123456"));
		assertOpens(BindingActivity.class, next);
		assertEquals("login", next.getStringExtra("type"));

		// "记住密码" is on by default: the next start logs in by itself
		LuoboApplication.userkey = null;
		// Unlike login(), this passes no "type" extra, and with no typing the screen logs in again
		// from the remembered phone and password, setting userkey anew.
		LoginActivity again = show(LoginActivity.class, new Intent());
		assertOpens(BindingActivity.class, waitForStart(again));
		assertTrue(LuoboApplication.userkey != null);
	}

	@Test
	public void wrongPasswordAndUnknownPhoneShowTheirMessages() {
		// A known phone with the wrong password first; the unknown phone is then typed over it
		// while the password field still holds 654321.
		LoginActivity login = login("13800000001", "654321");
		waitForToast("您输入的密码有误！");
		type(login, R.id.et_username, "13911112222");
		login.findViewById(R.id.btn_login).performClick();
		waitForToast("手机号错误或未注册，请重新输入！");
	}

	@Test
	public void newUserRegistersWithTheSmsCodeAndEndsLoggedInAtBinding() {
		LoginActivity login = show(LoginActivity.class, new Intent());
		// Registration is opened from the login screen's link, so it receives the intent that
		// screen built.
		login.findViewById(R.id.tv_register).performClick();
		RegisteruserActivity reg = show(RegisteruserActivity.class, started(login));
		String phone = "13912345678";
		type(reg, R.id.et_phone, phone);
		type(reg, R.id.et_passwd, "pass88");
		reg.findViewById(R.id.huoquyanzhengma).performClick();
		// The code request runs in the background; the server records the code it issued for each
		// phone.
		waitFor(() -> server.smsCode(phone) != null);

		// Appending a digit makes the code surely wrong, so this submit must end with the
		// invalid-code toast.
		type(reg, R.id.et_cofig_number, server.smsCode(phone) + "0");
		reg.findViewById(R.id.btn_regist).performClick();
		waitForToast("验证码错误或已经失效");

		type(reg, R.id.et_cofig_number, server.smsCode(phone));
		reg.findViewById(R.id.btn_regist).performClick();
		// With the right code, registration returns to the login screen and the server stores the
		// chosen password.
		Intent toLogin = waitForStart(reg);
		assertOpens(LoginActivity.class, toLogin);
		assertEquals("pass88", server.profileOf(phone, "password"));

		// Showing the login screen from that intent logs in with no typing; the new account has no
		// robot, so it lands on binding with type "login".
		Intent next = waitForStart(show(LoginActivity.class, toLogin));
		assertOpens(BindingActivity.class, next);
		assertEquals("login", next.getStringExtra("type"));
	}

	@Test
	public void forgottenPasswordIsResetAndTheLoginUsesIt() {
		LoginActivity login = show(LoginActivity.class, new Intent());
		login.findViewById(R.id.tv_forget_passwd).performClick();
		ForgotPasswordActivity forgot = show(ForgotPasswordActivity.class, started(login));
		type(forgot, R.id.et_phone, "13800000004");
		type(forgot, R.id.et_passwd, "fresh99");
		forgot.findViewById(R.id.huoquyanzhengma).performClick();
		waitFor(() -> server.smsCode("13800000004") != null);
		type(forgot, R.id.et_cofig_number, server.smsCode("13800000004"));
		forgot.findViewById(R.id.btn_regist).performClick();
		// After the reset, the server holds fresh99 for 13800000004.
		Intent toLogin = waitForStart(forgot);
		assertEquals("fresh99", server.profileOf("13800000004", "password"));

		// The login screen opened from the returned intent logs in by itself and reaches that
		// account's robot.
		Intent next = waitForStart(show(LoginActivity.class, toLogin));
		assertOpens(MainDataActivity.class, next);
		assertEquals("A0B1C2D3E501", next.getStringExtra("deviceid"));
	}

	@Test
	public void welcomeScreenLoadsTheRobotsAndOpensTheDashboard() {
		waitForStart(login("13800000001", "123456"));
		// Cleared after the login so the two-robot list can only come from the welcome screen's
		// own request.
		LuoboApplication.downLoadDevice = null;
		HuanyingShiyongActivity welcome = show(HuanyingShiyongActivity.class, new Intent());
		welcome.findViewById(R.id.btn_next_tomainui).performClick();
		assertOpens(MainDataActivity.class, waitForStart(welcome));
		assertEquals(2, LuoboApplication.downLoadDevice.devicelist.size());
	}

	@Test
	public void aRobotListThatCannotBeUsedEndsTheLoginWithAMessage() {
		// The next robot-list request is answered with code 00011, so the login must stop with the
		// network message and start no screen.
		server.replyNext("devices/userDevices.do", "00011");
		LoginActivity login = login("13800000001", "123456");
		waitForToast("网络异常，请稍后重试");
		assertNull(started(login));
	}

	@Test
	public void theCodeButtonCanBeUsedAgainAfterAFailedRequest() {
		RegisteruserActivity reg = show(RegisteruserActivity.class, new Intent());
		type(reg, R.id.et_phone, "13912345678");
		type(reg, R.id.et_passwd, "pass88");
		View getCode = reg.findViewById(R.id.huoquyanzhengma);
		// the countdown makes the button unclickable until the request fails
		server.replyNext("users/verifyCode.do", "00013");
		getCode.performClick();
		waitFor(getCode::isClickable);
		// Second case: with the server stopped the request cannot connect at all, and the button
		// must become clickable again after that failure too.
		server.stop();
		getCode.performClick();
		waitFor(getCode::isClickable);

		// The reset screen has its own code button, and it must recover the same way against the
		// stopped server.
		ForgotPasswordActivity forgot = show(ForgotPasswordActivity.class, new Intent());
		type(forgot, R.id.et_phone, "13800000004");
		type(forgot, R.id.et_passwd, "fresh99");
		View resetCode = forgot.findViewById(R.id.huoquyanzhengma);
		resetCode.performClick();
		waitFor(resetCode::isClickable);
	}
}
