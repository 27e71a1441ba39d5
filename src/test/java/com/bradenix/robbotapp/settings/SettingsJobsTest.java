/*
 * Robolectric tests for the robot settings screens reached from the dashboard: modes with their
 * sterilise switch, wheels and slider, the food picker, fridge volume, renaming and unbinding.
 * Each test logs in against the test server, opens a screen as the dashboard would and checks what
 * the server stored through modeOf, volumeOf, robotName and robotsOf. Screens opened for a result
 * are shown from the intent the dashboard started, and back hands their result to the dashboard by
 * hand. The app keeps the current robot's modes in a static field, so it is replaced before every
 * test.
 */
package com.bradenix.robbotapp.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bradenix.robbot.bean.DeviceMoshiDataBean;
import com.bradenix.robbotapp.R;
import com.bradenix.robbotapp.RobbotTestBase;
import com.bradenix.robbotapp.activity.DeviceNameActivity;
import com.bradenix.robbotapp.activity.JiebangshebeiActivity;
import com.bradenix.robbotapp.activity.LoginActivity;
import com.bradenix.robbotapp.activity.MainDataActivity;
import com.bradenix.robbotapp.activity.MoshishezhiActivity;
import com.bradenix.robbotapp.activity.ShezhiBingxiangRongjiActivity;
import com.bradenix.robbotapp.activity.ShicaiXuanzeActivity;
import com.bradenix.robbotapp.activity.UnbindShebeiliebiaoActivity;
import com.bradenix.robbotapp.app.LuoboApplication;

import java.util.ArrayList;
import java.util.List;

import kankan.wheel.widget.WheelView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The robot settings screens, each opened as the dashboard opens it, against the server replacement. */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest extends RobbotTestBase {

	/**
	 * KITCHEN and LIVING are bound to 13800000001, KITCHEN being the robot made current after
	 * login, and MINE is 13800000004's robot.
	 */
	static final String KITCHEN = "A0B1C2D3E401", LIVING = "A0B1C2D3E402", MINE = "A0B1C2D3E501";

	@Before
	public void resetModes() {
		// The static bean survives between tests in one JVM, so a fresh one keeps an earlier
		// test's modes from leaking in.
		LuoboApplication.mNowDeviceShezhi = new DeviceMoshiDataBean();
	}

	/** Logs in and waits until the login screen opens the dashboard. */
	private Intent loggedIn(String phone) {
		return waitForStart(login(phone, "123456"));
	}

	/** Logs in and shows the dashboard once its readings arrived. */
	private MainDataActivity dashboard(String phone) {
		MainDataActivity m = show(MainDataActivity.class, loggedIn(phone));
		// The temperature label only ends in ℃ once the readings have been shown.
		waitFor(() -> text(m, R.id.tv_wendu_maindata).endsWith("℃"));
		return m;
	}

	/** Clicks a dashboard view and shows the screen it started for a result. */
	private static <T extends Activity> T open(MainDataActivity m, int id, Class<T> type) {
		m.findViewById(id).performClick();
		// peek leaves the entry queued so back can take it later with
		// getNextStartedActivityForResult.
		return show(type, shadowOf(m).peekNextStartedActivityForResult().intent);
	}

	/** Waits for the screen to finish and hands its result back to the dashboard. */
	private static void back(MainDataActivity m, Activity screen) {
		waitFor(screen::isFinishing);
		ShadowActivity.IntentForResult r = shadowOf(m).getNextStartedActivityForResult();
		// Robolectric does not deliver results by itself, so the screen's result code and intent
		// are passed to the dashboard's result handler here.
		shadowOf(m).receiveResult(r.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
	}

	/**
	 * Same lookup as MainTestBase's helper, which this class cannot reach because it extends
	 * RobbotTestBase directly.
	 */
	private static String text(Activity a, int id) {
		return ((TextView) a.getWindow().getDecorView().findViewById(id)).getText().toString();
	}

	/** Opens the modes screen and waits until it shows the robot's settings (all seeded with sensitivity 50). */
	private static ActivityController<MoshishezhiActivity> modes() {
		ActivityController<MoshishezhiActivity> c = Robolectric.buildActivity(MoshishezhiActivity.class).setup();
		SeekBar slider = c.get().findViewById(R.id.lingmindu_seekbar);
		// Every seeded robot has sensitivity 50, so the slider reaching 50 shows the settings
		// reply has been applied.
		waitFor(() -> slider.getProgress() == 50);
		return c;
	}

	@Test
	public void sterilise_isSentAtOnceAndTheDashboardIconFollows() {
		MainDataActivity main = dashboard("13800000004");
		assertFalse(main.findViewById(R.id.maindata_shajun_image).isSelected());
		MoshishezhiActivity m = open(main, R.id.maindata_moshi_btn, MoshishezhiActivity.class);
		SeekBar slider = m.findViewById(R.id.lingmindu_seekbar);
		waitFor(() -> slider.getProgress() == 50); // the robot's settings arrived
		View button = m.findViewById(R.id.moshishezhi_shajunjiankang);
		assertFalse(button.isSelected());

		button.performClick();
		// The switch is sent to the server as soon as it is clicked, before the screen is left.
		waitFor(() -> "1".equals(server.modeOf(MINE).get("degermingmode")));
		assertTrue(button.isSelected());
		assertEquals(View.VISIBLE, m.findViewById(R.id.shajunjiankang_linearlayout).getVisibility());
		m.findViewById(R.id.left_menu).performClick();
		back(main, m);
		// The dashboard's sterilise icon follows the mode only after the screen's result has been
		// handed back.
		assertTrue(main.findViewById(R.id.maindata_shajun_image).isSelected());
	}

	@Test
	public void wheelsAndSlider_areSavedOnLeaving() {
		loggedIn("13800000001");
		MoshishezhiActivity m = modes().get();
		WheelView frequency = m.findViewById(R.id.shajunpinlv_select);
		WheelView start = m.findViewById(R.id.shajunkaiqishijian_select);
		assertEquals(View.GONE, frequency.getVisibility());

		m.findViewById(R.id.shajunpinlv).performClick();
		// Wheel items start at frequency 1, so the stored "2" shows as item 1 and item 4 saves as
		// "5".
		assertEquals(1, frequency.getCurrentItem()); // the robot's frequency "2"
		frequency.setCurrentItem(4); // left open: read when leaving
		m.findViewById(R.id.shajunkaiqishijian).performClick();
		start.setCurrentItem(3);
		// A second tap closes the start-time wheel; item 3 saves as "3".
		m.findViewById(R.id.shajunkaiqishijian).performClick(); // closed: kept on closing
		((SeekBar) m.findViewById(R.id.lingmindu_seekbar)).setProgress(30);
		m.findViewById(R.id.left_menu).performClick();

		// Leaving through the back button finishes the screen with result code 10011 and sends the
		// settings.
		assertEquals(10011, shadowOf(m).getResultCode());
		assertTrue(m.isFinishing());
		waitFor(() -> "5".equals(server.modeOf(KITCHEN).get("frequency")));
		assertEquals("3", server.modeOf(KITCHEN).get("starttime"));
		// Sensitivity is saved as 100 minus the slider's progress, so 30 becomes "70" (and 50
		// stays 50).
		assertEquals("70", server.modeOf(KITCHEN).get("sensitivity"));
		assertEquals("5", server.modeOf(KITCHEN).get("freshdays"));
	}

	@Test
	public void foods_tickedAreSavedForTheCurrentRobotAndShownInTheGrid() {
		loggedIn("13800000001");
		// The foods must be saved for whichever robot is current, here the second one, not the
		// first in the list.
		LuoboApplication.current_deviceid = LIVING; // switched in the dashboard's list: not devicelist.get(0)
		ActivityController<MoshishezhiActivity> c = modes();
		c.get().findViewById(R.id.shezhibingxiangshicai_btn).performClick();
		Intent next = shadowOf(c.get()).getNextStartedActivity();
		// Pausing lets the later resume reload the grid from the saved foods.
		c.pause();

		ShicaiXuanzeActivity foods = show(ShicaiXuanzeActivity.class, next);
		ExpandableListView list = foods.findViewById(R.id.list);
		// The picker is ready once its adapter is set and more than four rows are laid out.
		waitFor(() -> list.getExpandableListAdapter() != null && list.getChildCount() > 4);
		rowWithText(list, "苹果").performClick();
		rowWithText(list, "葡萄").performClick();
		foods.findViewById(R.id.left_menu).performClick();
		waitFor(foods::isFinishing);
		// The two ticked foods are stored as F01,F03 on LIVING while KITCHEN keeps its seeded
		// F01,V02,O01.
		assertEquals("F01,F03", server.modeOf(LIVING).get("foods"));
		assertEquals("F01,V02,O01", server.modeOf(KITCHEN).get("foods"));

		c.resume();
		GridView grid = c.get().findViewById(R.id.gridview);
		// After resume the grid shows exactly the two ticked foods, in the order saved.
		assertEquals(2, grid.getAdapter().getCount());
		assertEquals("葡萄", ((TextView) grid.getAdapter().getView(1, null, grid)).getText());
	}

	private static View rowWithText(ViewGroup list, String text) {
		ArrayList<View> found = new ArrayList<View>();
		list.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
		// findViewsWithText matches any view whose text contains the string, ignoring case, so
		// exactly one match is required.
		assertEquals(1, found.size());
		return found.get(0);
	}

	@Test
	public void volume_chosenIsSavedAndShownInTheRightMenu() {
		MainDataActivity main = dashboard("13800000001");
		ShezhiBingxiangRongjiActivity v = open(main, R.id.right_slidingmenu_bingxiangrongji,
				ShezhiBingxiangRongjiActivity.class);
		// The stored volume "4" is shown as the 231-280L range.
		assertEquals("231-280L", text(v, R.id.shezhijieguo_tv)); // the robot's volume "4"

		((WheelView) v.findViewById(R.id.baoxiantianshu_select)).setCurrentItem(2);
		// Wheel item 2 stands for volume "3", shown as 211-230L.
		assertEquals("211-230L", text(v, R.id.shezhijieguo_tv));
		// The confirm button becomes clickable only after a wait, so clicking sooner would do
		// nothing.
		waitFor(() -> v.findViewById(R.id.quedingrongjishezhi_tv).isClickable());
		v.findViewById(R.id.quedingrongjishezhi_tv).performClick();
		back(main, v);
		assertEquals("3", server.volumeOf(KITCHEN));
		assertEquals("3", LuoboApplication.getCurrentDevicebean().volume);
		// The new range shows in the dashboard's right menu once the result is handed back.
		assertEquals("211-230L", text(main, R.id.second_sliding_tij_tv));
	}

	@Test
	public void rename_showsTheRobotAndSavesTheNameOnLeaving() {
		MainDataActivity main = dashboard("13800000001");
		DeviceNameActivity d = open(main, R.id.bingxianhezi_name, DeviceNameActivity.class);
		assertEquals("厨房冰箱", text(d, R.id.nickname_edittext));
		assertEquals("设备电量：92%", text(d, R.id.shebeidianliang));
		assertEquals("设备MAC地址：" + KITCHEN, text(d, R.id.macdizhi_hezi));

		((EditText) d.findViewById(R.id.nickname_edittext)).setText("储物 冰箱");
		d.findViewById(R.id.left_menu).performClick();
		back(main, d);
		assertEquals("储物 冰箱", server.robotName(KITCHEN));
		assertEquals("储物 冰箱", text(main, R.id.bingxianghezi_name_tv));
	}

	@Test
	public void unbind_emptyReasonAsksOnceMore_thenTheRobotLeavesTheAccount() {
		loggedIn("13800000001");
		UnbindShebeiliebiaoActivity u = show(UnbindShebeiliebiaoActivity.class, new Intent());
		ListView robots = u.findViewById(R.id.sListView);
		assertEquals(2, robots.getCount());
		// Position 1 is the second bound robot, LIVING, whose id goes to the unbind screen.
		robots.performItemClick(null, 1, 1);
		Intent next = shadowOf(u).getNextStartedActivity();
		assertEquals(LIVING, next.getStringExtra("deviceid"));

		JiebangshebeiActivity j = show(JiebangshebeiActivity.class, next);
		j.findViewById(R.id.jiebangshebei_btn).performClick();
		AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
		assertNotNull(ask);
		// With an empty reason the dialog asks again; continuing to write leaves both robots
		// bound.
		ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick(); // 继续填写
		assertEquals(List.of(KITCHEN, LIVING), server.robotsOf("13800000001"));

		((EditText) j.findViewById(R.id.jiebangyuanyin)).setText("不用了");
		j.findViewById(R.id.jiebangshebei_btn).performClick();
		Intent after = waitForStart(j);
		// Once unbound the app returns to login, and only KITCHEN stays on the account.
		assertEquals(LoginActivity.class.getName(), after.getComponent().getClassName());
		assertEquals(List.of(KITCHEN), server.robotsOf("13800000001"));
	}

	@Test
	public void foods_aListThatCannotBeLoadedSaysSo() {
		loggedIn("13800000001");
		// Stopping the server after login makes the food list request fail, which the picker
		// reports with the common failure toast.
		server.stop();
		ShicaiXuanzeActivity foods = show(ShicaiXuanzeActivity.class, new Intent());
		String failed = foods.getString(R.string.str_common_exception_faile);
		waitFor(() -> failed.equals(ShadowToast.getTextOfLatestToast()));
	}
}
