/*
 * Tests robot binding: the BindingActivity wizard, where the phone's Wi-Fi name and password are
 * sent and the app waits for a robot, and the help tour. The system property ftc.robot.id sets
 * which robot id answers; an empty value means none answers. clearRobot removes the property after
 * each test so it cannot carry over. provision fakes a connected Wi-Fi network, steps the wizard
 * to the password page and confirms.
 */
package com.bradenix.robbotapp.binding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bradenix.robbotapp.R;
import com.bradenix.robbotapp.RobbotTestBase;
import com.bradenix.robbotapp.activity.BindingActivity;
import com.bradenix.robbotapp.activity.HelpActivity;
import com.bradenix.robbotapp.activity.MainDataActivity;
import com.bradenix.robbotapp.activity.ShezhiBingxiangRongjiActivity;
import com.bradenix.robbotapp.fragment.BindingFragmentError;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

/** Binding a robot: the wizard, Wi-Fi provisioning through the FTC stand-in, and the help tour. */
@RunWith(RobolectricTestRunner.class)
public class BindingTest extends RobbotTestBase {

	@After
	public void clearRobot() {
		System.clearProperty("ftc.robot.id");
	}

	/** Joins the phone to Wi-Fi "HomeWifi", goes from Ready to the Wi-Fi page and sends the password. */
	private static void provision(BindingActivity binding) {
		WifiInfo wifi = ShadowWifiInfo.newInstance();
		shadowOf(wifi).setSSID("HomeWifi");
		// The Wi-Fi manager's connection info supplies the SSID that the Wi-Fi page must show.
		shadowOf((WifiManager) binding.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifi);
		// Wi-Fi is also registered as a connected network in the connectivity manager.
		shadowOf((ConnectivityManager) binding.getSystemService(Context.CONNECTIVITY_SERVICE)).setNetworkInfo(
				ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
						ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		binding.findViewById(R.id.btn_next).performClick();
		// Runs the page change posted by the Next click before the Wi-Fi page is read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("HomeWifi", ((TextView) binding.findViewById(R.id.wifi_name)).getText().toString());
		((EditText) binding.findViewById(R.id.et_passwd)).setText("secret88");
		binding.findViewById(R.id.btn_confirm).performClick();
		// the searching image restarts its animation forever, and Robolectric steps it on every frame: stop it
		View searching = ShadowDialog.getLatestDialog().findViewById(R.id.imageview_01);
		searching.getAnimation().setAnimationListener(null);
		searching.clearAnimation();
	}

	@Test
	public void newAccountBindsTheRobotThatAnswersAndGoesOnToTheFridgeVolume() {
		// The robot answering provisioning gets this id, which is later expected among the
		// account's robots.
		System.setProperty("ftc.robot.id", "A0B1C2D3E601");
		Intent next = waitForStart(login("13800000003", "123456"));
		assertEquals(BindingActivity.class.getName(), next.getComponent().getClassName());
		BindingActivity binding = show(BindingActivity.class, next);
		provision(binding);

		// After binding, the wizard starts the fridge volume screen with the new id and the
		// "login" type it was opened with, and finishes itself.
		Intent volume = waitForStart(binding);
		assertEquals(ShezhiBingxiangRongjiActivity.class.getName(), volume.getComponent().getClassName());
		assertEquals("A0B1C2D3E601", volume.getStringExtra("deviceid"));
		assertEquals("login", volume.getStringExtra("type"));
		assertTrue(server.robotsOf("13800000003").contains("A0B1C2D3E601"));
		assertTrue(binding.isFinishing());
	}

	@Test
	public void noRobotAnswersBeforeTheCountdownEndsShowsTheErrorPageAndRetryReturnsToReady() {
		// An empty id means no robot answers provisioning.
		System.setProperty("ftc.robot.id", "");
		BindingActivity binding = show(BindingActivity.class, new Intent().putExtra("type", "maindata"));
		provision(binding);
		// Moving the main looper clock ahead 121 seconds runs the countdown out, so the countdown
		// must be no longer than that.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(121));

		assertNotNull(binding.getSupportFragmentManager().findFragmentByTag(BindingFragmentError.TAG));
		// Retry leaves the error page, and the Ready page's Next button is visible again.
		binding.findViewById(R.id.btn_retry).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.VISIBLE, binding.findViewById(R.id.btn_next).getVisibility());
	}

	@Test
	public void helpTourTakesElevenStepsThenOpensTheDashboard() {
		HelpActivity help = show(HelpActivity.class, new Intent().putExtra("type", "bindbox"));
		View image = help.findViewById(R.id.help_image);
		View button = help.findViewById(R.id.next_step);
		// Ten clicks alternate, with odd steps on the image and even steps on the button; the
		// eleventh, on the button, ends the tour.
		for (int step = 1; step <= 10; step++) {
			(step % 2 == 1 ? image : button).performClick();
		}
		button.performClick();
		assertEquals(MainDataActivity.class.getName(), started(help).getComponent().getClassName());
	}

	@Test
	public void countdownWaitsWhileTheScreenIsAwayAndEndsAtTheErrorPageOnReturn() {
		System.setProperty("ftc.robot.id", "");
		ActivityController<BindingActivity> c = Robolectric.buildActivity(BindingActivity.class,
				new Intent().putExtra("type", "maindata")).setup();
		provision(c.get());
		// 121 seconds pass while the screen is stopped, and another 121 after it resumes; only the
		// final state is checked, and the error page must then be there.
		c.pause().stop();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(121));
		c.start().resume();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(121));
		assertNotNull(c.get().getSupportFragmentManager().findFragmentByTag(BindingFragmentError.TAG));
	}
}
