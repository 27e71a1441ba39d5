package com.bradenix.robbotapp.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.bradenix.robbotapp.R;
import com.bradenix.robbotapp.RobbotTestBase;
import com.bradenix.robbotapp.activity.MainDataActivity;

/** Logging in to the dashboard and reading its views. */
abstract class MainTestBase extends RobbotTestBase {

	static String text(Activity a, int id) {
		return text(a.getWindow().getDecorView(), id);
	}

	static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	/** The simple class name of the next screen the activity started, or null. */
	static String nextScreen(Activity a) {
		Intent next = shadowOf(a).getNextStartedActivity();
		return next == null ? null : next.getComponent().getShortClassName().replaceAll(".*\\.", "");
	}

	/** Clicks a view and returns the screen that the click started. */
	static String click(Activity a, int id) {
		a.findViewById(id).performClick();
		return nextScreen(a);
	}

	/** The intent the dashboard's login started. */
	Intent loginTo(String phone) {
		Intent intent = waitForStart(login(phone, "123456"));
		assertEquals(MainDataActivity.class.getName(), intent.getComponent().getClassName());
		return intent;
	}

	/** Logs in and shows the dashboard once its readings arrived. */
	MainDataActivity dashboard(String phone) {
		MainDataActivity m = show(MainDataActivity.class, loginTo(phone));
		waitFor(() -> text(m, R.id.tv_wendu_maindata).endsWith("℃"));
		return m;
	}
}
