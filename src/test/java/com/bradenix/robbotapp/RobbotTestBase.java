package com.bradenix.robbotapp;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.widget.EditText;

import com.bradenix.robbotapp.activity.LoginActivity;
import com.bradenix.robbotapp.app.LuoboApplication;
import com.nordavex.haier.haierinterneticebox.net.HaierIceRequest;

import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import stubserver.StubServer;

/** Starts the server replacement for each test and drives the app's screens against it. */
public abstract class RobbotTestBase {

	protected StubServer server;

	@Before
	public void startServer() {
		server = StubServer.start(0, null);
		HaierIceRequest.url_common_pre = server.baseUrl();
		LuoboApplication.userkey = null;
		LuoboApplication.userinfo = null;
		LuoboApplication.downLoadDevice = null;
		LuoboApplication.current_deviceid = null;
		LuoboApplication.hasTishiShengji = true;
	}

	@After
	public void stopServer() throws Exception {
		// The screens' requests still under way get their answers here, not in the next test.
		queued(new FutureTask<Object>(() -> null)).get(10, TimeUnit.SECONDS);
		shadowOf(Looper.getMainLooper()).idle();
		server.stop();
	}

	/** Runs the task on the executor that the screens' tasks share (one at a time, in order). */
	protected static FutureTask<Object> queued(FutureTask<Object> task) {
		AsyncTask.SERIAL_EXECUTOR.execute(task);
		return task;
	}

	/** Runs the main looper until the condition holds (AsyncTasks work on real threads). */
	protected static void waitFor(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 10000;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
		assertTrue("timed out waiting", condition.getAsBoolean());
	}

	/** The next activity that the given one started, or null. */
	protected static Intent started(Activity from) {
		return Shadows.shadowOf(from).getNextStartedActivity();
	}

	/** Waits until the activity starts another one and returns that intent. */
	protected static Intent waitForStart(Activity from) {
		final Intent[] next = new Intent[1];
		waitFor(() -> (next[0] = started(from)) != null);
		return next[0];
	}

	/** Builds and shows the screen that an intent starts. */
	protected static <T extends Activity> T show(Class<T> type, Intent intent) {
		ActivityController<T> c = Robolectric.buildActivity(type, intent);
		return c.setup().get();
	}

	/** Opens the launcher screen and logs in with the given phone and password. */
	protected LoginActivity login(String phone, String password) {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class,
				new Intent().putExtra("type", "chongxindenglv")).setup().get();
		((EditText) login.findViewById(R.id.et_username)).setText(phone);
		((EditText) login.findViewById(R.id.et_passwd)).setText(password);
		login.findViewById(R.id.btn_login).performClick();
		return login;
	}
}
