/*
 * Tests the dashboard (MainDataActivity) and its menus after logging in as 13800000001 against the
 * stub server. It checks the values shown from the seeded data and which screens the buttons
 * start. Through MainTestBase it uses the helpers dashboard, loginTo, text, click and nextScreen,
 * and compares the results of click and nextScreen with activity simple names. Some tests change
 * conditions first: a server restarted from an edited seed file, an expired session key, no active
 * network, or a cleared update-prompt flag.
 */
package com.bradenix.robbotapp.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.bradenix.robbotapp.R;
import com.bradenix.robbotapp.activity.LoginActivity;
import com.bradenix.robbotapp.activity.MainDataActivity;
import com.bradenix.robbotapp.activity.ShebeiliebiaoActivity;
import com.bradenix.robbotapp.activity.ShengjiGujianActivity;
import com.bradenix.robbotapp.app.LuoboApplication;
import com.nordavex.haier.haierinterneticebox.net.HaierIceRequest;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import stubserver.StubServer;

/** The dashboard and its menus, from the login of a seeded account (13800000001: 厨房冰箱 is the newest of two). */
@RunWith(RobolectricTestRunner.class)
public class DashboardTest extends MainTestBase {

	@Test
	public void dashboard_showsReadingsModesTaskCountAndBanner() {
		MainDataActivity m = dashboard("13800000001");
		// Readings of the seeded newest robot: 3℃, 52% humidity and air quality 良, with its
		// description text.
		assertEquals("3℃", text(m, R.id.tv_wendu_maindata));
		assertEquals("52%", text(m, R.id.tv_shidu_maindata));
		assertEquals("良", text(m, R.id.kongqizhiliang_maindata));
		assertEquals("异味较少，已自动除味", text(m, R.id.description_Tv));
		// Selected mode images mark the modes that are on.
		assertTrue(m.findViewById(R.id.maindata_shajun_image).isSelected());
		assertTrue(m.findViewById(R.id.maindata_baoxian_image).isSelected());
		// the badge beside the task button: the two tasks of the last day without feedback
		TextView badge = (TextView) ((ViewGroup) m.findViewById(R.id.maindata_renwu_btn).getParent()).getChildAt(1);
		assertEquals("2", badge.getText().toString());
		assertEquals(View.VISIBLE, badge.getVisibility());
		// banner: service, tip and the partner's emoji; the partner page opens the partner list
		ViewPager vp = (ViewPager) m.findViewById(R.id.vp);
		// The banner pages are filled in after the screen opens; three are expected.
		waitFor(() -> vp.getAdapter() != null && vp.getAdapter().getCount() == 3);
		// Index 2 is the third page, the partner's.
		vp.setCurrentItem(2);
		shadowOf(Looper.getMainLooper()).idle();
		// A ViewPager's child order need not follow page order, so the child whose
		// extradata_layout is visible is the one clicked.
		for (int i = 0; i < vp.getChildCount(); i++) {
			if (vp.getChildAt(i).findViewById(R.id.extradata_layout).getVisibility() == View.VISIBLE) {
				vp.getChildAt(i).performClick();
			}
		}
		assertEquals("HuoBanLieBiaoActivity", nextScreen(m));
	}

	@Test
	public void leftMenu_showsTheUserAndOpensItsScreens() {
		MainDataActivity m = dashboard("13800000001");
		m.findViewById(R.id.left_menu).performClick();
		// Waits until the service row's parent is visible before reading the user name.
		waitFor(() -> ((View) m.findViewById(R.id.left_menu_service).getParent()).getVisibility() == View.VISIBLE);
		assertEquals("张三", text(m, R.id.user_name_tv));
		assertEquals("FuwuActivity", click(m, R.id.left_menu_service));
		assertEquals("HuoBanLieBiaoActivity", click(m, R.id.left_menu_partners));
		assertEquals("ZhichiActivity", click(m, R.id.left_menu_support));
		assertEquals("UserInfoActivity", click(m, R.id.touxiang_icon));
	}

	@Test
	public void rightMenu_showsTheRobotAndOpensFirmwareAndHelp() {
		MainDataActivity m = dashboard("13800000001");
		m.findViewById(R.id.right_menu02).performClick();
		// Waits until the right menu's robot list is shown before reading its labels.
		waitFor(() -> m.findViewById(R.id.sListView).isShown());
		assertEquals("厨房冰箱", text(m, R.id.bingxianghezi_name_tv));
		assertEquals("92%", text(m, R.id.second_sliding_dianliang_tv));
		assertEquals("231-280L", text(m, R.id.second_sliding_tij_tv));
		assertEquals("v1.0.3", text(m, R.id.gujianshengji));
		assertEquals("BangzhuActivity", click(m, R.id.right_slidingmenu_help));
		m.findViewById(R.id.right_slidingmenu_shengji).performClick();
		Activity firmware = show(ShengjiGujianActivity.class, shadowOf(m).getNextStartedActivity());
		// The firmware screen shows the version without the "v" prefix used in the menu.
		assertEquals("1.0.3", text(firmware, R.id.banbenhao_tv));
		assertEquals("稳定版", text(firmware, R.id.gengxingaiyao_tv));
	}

	@Test
	public void rightButton_opensOfflineHelpWhenTheServerSaysTheRobotIsOffline() throws Exception {
		// The server is restarted from a copy of the seed where status "3" is added to 厨房冰箱. The
		// replace matches the seed's exact text, spaces included.
		server.stop();
		String seed = new String(Files.readAllBytes(Paths.get("stubs/server/seed.json")), StandardCharsets.UTF_8)
				.replace("\"name\": \"厨房冰箱\",", "\"name\": \"厨房冰箱\", \"status\": \"3\",");
		Path file = Files.createTempFile("seed", ".json");
		Files.write(file, seed.getBytes(StandardCharsets.UTF_8));
		server = StubServer.start(0, file.toString());
		// The prefix is set again because a new server was started.
		HaierIceRequest.url_common_pre = server.baseUrl();
		MainDataActivity m = dashboard("13800000001");
		// The warning icon shows, and the right button opens the offline screen instead of the
		// menu.
		assertEquals(View.VISIBLE, m.findViewById(R.id.zhujiemian_yichangicon).getVisibility());
		assertEquals("ShebeiLixianActivity", click(m, R.id.right_menu02));
	}

	@Test
	public void switchRobot_fromTheRightMenuListAndFromTheDeviceList() {
		MainDataActivity m = dashboard("13800000001");
		ListView others = (ListView) m.findViewById(R.id.sListView);
		// Item 0 of the other-robots list is 客厅冰箱. Choosing it changes the name at once and the
		// temperature once read (6℃), and makes it the current device.
		others.performItemClick(null, 0, 0);
		assertEquals("客厅冰箱", text(m, R.id.bingxianghezi_name_tv));
		waitFor(() -> text(m, R.id.tv_wendu_maindata).equals("6℃"));
		assertEquals("A0B1C2D3E402", LuoboApplication.current_deviceid);

		// This entry finishes the dashboard. Picking item 0 in the device list then starts a new
		// dashboard showing 厨房冰箱 again.
		m.findViewById(R.id.right_slidingmenu_yuxianji).performClick();
		assertTrue(m.isFinishing());
		Activity list = show(ShebeiliebiaoActivity.class, shadowOf(m).getNextStartedActivity());
		((ListView) list.findViewById(R.id.sListView)).performItemClick(null, 0, 0);
		MainDataActivity back = show(MainDataActivity.class, shadowOf(list).getNextStartedActivity());
		waitFor(() -> text(back, R.id.tv_wendu_maindata).equals("3℃"));
		assertEquals("厨房冰箱", text(back, R.id.bingxianghezi_name_tv));
	}

	@Test
	public void newerAppVersion_opensTheUpdateDialog() {
		Intent intent = loginTo("13800000001");
		// The base class sets this flag to true, which keeps the update dialog away; clearing it
		// lets the dialog appear with the server's release notes.
		LuoboApplication.hasTishiShengji = false;
		show(MainDataActivity.class, intent);
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("模式设置页面优化"));
	}

	@Test
	public void share_writesTheScreenshotAndSendsIt() {
		MainDataActivity m = dashboard("13800000001");
		File shot = new File(Environment.getExternalStorageDirectory(), "luobotejietu.png");
		// Deleted first so a file left by an earlier run cannot pass the size check.
		shot.delete();
		m.findViewById(R.id.right_menu01).performClick();
		// The screenshot is written during the click itself, before the send intent is checked.
		assertTrue(shot.length() > 0);
		Intent share = shadowOf(m).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, share.getAction());
		// The shared stream is a file URI to the screenshot under /sdcard.
		assertEquals(Uri.parse("file:///sdcard/luobotejietu.png"), share.getParcelableExtra(Intent.EXTRA_STREAM));
	}

	@Test
	public void back_asksBeforeLeaving_andARefusedSessionLeadsToLogin() {
		ActivityController<MainDataActivity> c = Robolectric.buildActivity(MainDataActivity.class,
				loginTo("13800000001")).setup();
		MainDataActivity m = c.get();
		// Back only asks for confirmation; the dashboard must still be running.
		m.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals("确定要退出吗", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertFalse(m.isFinishing());

		LuoboApplication.userkey = "expired";
		// Resuming with the expired key must lead to login with the re-login type and finish the
		// dashboard.
		c.pause().resume();
		Intent login = waitForStart(m);
		assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
		assertEquals("chongxindenglv", login.getStringExtra("type"));
		assertTrue(m.isFinishing());
	}

	@Test
	public void rightMenuList_switchesTheRobotWhenTheScreenOpenedWithoutNetwork() {
		Intent intent = loginTo("13800000001");
		// No default network is active when the screen is created, yet it must still show the
		// current robot and let the list switch to item 0.
		shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE)).setDefaultNetworkActive(false);
		MainDataActivity m = show(MainDataActivity.class, intent);
		waitFor(() -> text(m, R.id.bingxianghezi_name_tv).equals("厨房冰箱"));
		((ListView) m.findViewById(R.id.sListView)).performItemClick(null, 0, 0);
		assertEquals("客厅冰箱", text(m, R.id.bingxianghezi_name_tv));
		assertEquals("A0B1C2D3E402", LuoboApplication.current_deviceid);
	}
}
