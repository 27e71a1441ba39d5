/*
 * Checks three rules under Robolectric that need no screen: how the saved-login list orders
 * entries, how the current robot is looked up among the application's device list, and which
 * exception type the network layer raises when no server answers. The tests share only the
 * application context. The second test writes LuoboApplication's static fields directly, and the
 * third writes HaierIceRequest's static URL prefix, so neither depends on a login having happened.
 */
package com.bradenix.robbotapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import org.robolectric.RuntimeEnvironment;

import android.content.Context;

import com.bradenix.robbot.bean.DevicesBean;
import com.bradenix.robbot.bean.DownLoadUserDevice;
import com.bradenix.robbot.bean.LoginBean;
import com.bradenix.robbot.bean.request.LoginRequest;
import com.bradenix.robbotapp.app.LuoboApplication;
import com.bradenix.robbotapp.oldversionutil.SharedPreferencesUtil;
import com.iss.httpclient.core.HttpRequestException;
import com.nordavex.haier.haierinterneticebox.net.HaierIceNetLib;
import com.nordavex.haier.haierinterneticebox.net.HaierIceRequest;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CoreRulesTest {

	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void savedLoginsKeepOneEntryPerPhoneWithTheNewestLast() {
		SharedPreferencesUtil sp = SharedPreferencesUtil.getInstance(context);
		sp.setLoginInfo("13800000001", "a");
		sp.setLoginInfo("13800000002", "b");
		// Saving a phone that is already stored keeps a single entry and moves it to the end.
		// After saving 001, 002 and then 001 again, the order is 002 then 001, and 001's password
		// becomes c instead of a.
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
		// The static fields are set by hand, so the lookup runs on a known list of two entries
		// with no server involved.
		LuoboApplication.downLoadDevice = devices;
		LuoboApplication.current_deviceid = "R2";
		assertSame(devices.devicelist.get(1), LuoboApplication.getCurrentDevicebean());
		// An id that matches no entry gives null, not a fallback such as the first device.
		LuoboApplication.current_deviceid = "R3";
		assertNull(LuoboApplication.getCurrentDevicebean());
	}

	@Test
	public void aServerThatDoesNotAnswerGivesHttpRequestException() throws Exception {
		// Points every request built from the prefix at a local port that the test expects nothing
		// to answer on.
		HaierIceRequest.url_common_pre = "http://127.0.0.1:9/RobbotInterface/";
		try {
			// Only HttpRequestException is caught. Any other exception type escapes and fails the
			// test, and a normal return reaches fail.
			HaierIceNetLib.getInstance(context).loginInfo(new LoginRequest("13800000001", "123456").getJson());
			fail("no exception");
		} catch (HttpRequestException expected) {
		}
	}
}
