/*
 * Checks app-wide rules outside any screen: the saved login list, choosing the current robot from
 * the downloaded devices, how an unreachable server is reported, parsing and Base64 request
 * encoding, and the older network library. The tests set static fields of LuoboApplication and
 * HaierIceRequest.url_common_pre directly, so each one sets what it relies on first. Only the last
 * test starts a StubServer, and it stops it in finally.
 */
package com.bradenix.robbotapp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import org.robolectric.RuntimeEnvironment;

import android.content.Context;
import android.util.Base64;

import com.bradenix.robbot.bean.DevicesBean;
import com.bradenix.robbot.bean.DownLoadUserDevice;
import com.bradenix.robbot.bean.LoginBean;
import com.bradenix.robbot.bean.LoginInfo;
import com.bradenix.robbot.bean.QueryUserInfo;
import com.bradenix.robbot.bean.request.FindbackPasswordRequest;
import com.bradenix.robbot.bean.request.HeadUploadAntherRequest;
import com.bradenix.robbot.bean.request.LoginRequest;
import com.bradenix.robbotapp.app.LuoboApplication;
import com.bradenix.robbotapp.oldversionutil.SharedPreferencesUtil;
import com.iss.httpclient.core.HttpRequestException;
import com.nordavex.haier.haierinterneticebox.net.HaierIceNetLib;
import com.nordavex.haier.haierinterneticebox.net.HaierIceParse;
import com.nordavex.haier.haierinterneticebox.net.HaierIceRequest;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;

import org.json.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class CoreRulesTest {

	/**
	 * The Robolectric application, passed to the preference store, the parser and both network
	 * libraries.
	 */
	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void savedLoginsKeepOneEntryPerPhoneWithTheNewestLast() {
		SharedPreferencesUtil sp = SharedPreferencesUtil.getInstance(context);
		sp.setLoginInfo("13800000001", "a");
		sp.setLoginInfo("13800000002", "b");
		// Saving 13800000001 again with password c replaces its earlier entry and moves it to the
		// end, so the list becomes [0002/b, 0001/c] rather than three entries.
		sp.setLoginInfo("13800000001", "c");
		List<LoginBean> list = sp.getLoginInfo();
		assertEquals(2, list.size());
		assertEquals("13800000002", list.get(0).loginName);
		assertEquals("13800000001", list.get(1).loginName);
		assertEquals("c", list.get(1).loginPass);
	}

	@Test
	public void currentDeviceIsTheOneWhoseIdIsCurrent() {
		DownLoadUserDevice devices = new DownLoadUserDevice();
		for (String id : new String[] { "R1", "R2" }) {
			DevicesBean bean = new DevicesBean();
			bean.deviceid = id;
			devices.devicelist.add(bean);
		}
		// The lookup must return the matching bean object itself (assertSame), and null when
		// current_deviceid, here R3, matches no deviceid.
		LuoboApplication.downLoadDevice = devices;
		LuoboApplication.current_deviceid = "R2";
		assertSame(devices.devicelist.get(1), LuoboApplication.getCurrentDevicebean());
		LuoboApplication.current_deviceid = "R3";
		assertNull(LuoboApplication.getCurrentDevicebean());
	}

	@Test
	public void aServerThatDoesNotAnswerGivesHttpRequestException() throws Exception {
		// Port 9 on the loopback address normally has nothing listening, so the connection fails;
		// that failure must surface as HttpRequestException rather than a null result or another
		// exception.
		HaierIceRequest.url_common_pre = "http://127.0.0.1:9/RobbotInterface/";
		try {
			HaierIceNetLib.getInstance(context).loginInfo(new LoginRequest("13800000001", "123456").getJson());
			fail("no exception");
		} catch (HttpRequestException expected) {
		}
	}

	@Test
	public void userInfoWithoutGenderIsReadAndImageBytesAreSent() throws Exception {
		// An empty gender string must not stop parsing; the nickname is still read.
		QueryUserInfo info = new HaierIceParse(context)
				.parseQueryUserInfo("{\"retCode\":\"00000\",\"retInfo\":{\"nickname\":\"小张\",\"gender\":\"\"}}");
		assertEquals("小张", info.nickname);
		// The first byte, 0x89, is negative as a Java byte, so the round trip shows that high
		// bytes survive encoding.
		byte[] image = { (byte) 0x89, 'P', 'N', 'G' };
		String sent = new JSONObject(new HeadUploadAntherRequest(image).getJson()).getString("");
		// Decoding with Base64.DEFAULT must give back exactly the original bytes.
		assertArrayEquals(image, Base64.decode(sent, Base64.DEFAULT));
	}

	@Test
	public void oldNetLibQueriesTheUserByTokenAndPrintsNoNewPassword() throws Exception {
		StubServer server = StubServer.start(0, null);
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		try {
			HaierIceRequest.url_common_pre = server.baseUrl();
			// Logs in with the newer library first; its userkey is put in LuoboApplication for the
			// old library's later calls.
			LoginInfo login = HaierIceNetLib.getInstance(context)
					.loginInfo(new LoginRequest("13800000001", "123456").getJson());
			LuoboApplication.userkey = login.userkey;
			com.bradenix.robbotapp.oldversionutil.HaierIceNetLib old = com.bradenix.robbotapp.oldversionutil.HaierIceNetLib
					.getInstance(context);
			// The old library's user query, made with the login's userpasstoken, must return the
			// phone that logged in.
			assertEquals("13800000001", old.getQueryUserInfo("0", "1", login.userpasstoken).username);
			// Output is captured only around the password reset, so anything printed by the login
			// or the query does not count.
			System.setOut(new PrintStream(printed));
			old.findbackPassword(new FindbackPasswordRequest("fresh99", "13800000001", "000000", "2").getJson());
		} finally {
			// Restored in finally so a failed assertion cannot leave later tests printing into the
			// buffer; the server is stopped either way.
			System.setOut(out);
			server.stop();
		}
		// The new password must not appear in anything the old library printed.
		assertFalse(printed.toString().contains("fresh99"));
	}
}
