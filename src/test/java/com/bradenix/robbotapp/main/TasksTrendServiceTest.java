/*
 * Drives the task list, air-trend and service screens through Robolectric, each reached by logging
 * in as 13800000001 and clicking a view of its loaded dashboard, and checks both what the screens
 * show and what the test server object in server recorded. open does the login, click and show in
 * one step. row idles the main looper before reading a list row, so rows the adapter already
 * counts are attached as children.
 */
package com.bradenix.robbotapp.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.bradenix.robbotapp.R;
import com.bradenix.robbotapp.activity.FuwuActivity;
import com.bradenix.robbotapp.activity.MainDataActivity;
import com.bradenix.robbotapp.activity.QuxiantuActivity;
import com.bradenix.robbotapp.activity.RenwuActivity;
import com.bradenix.robbotapp.activity.RenwufankuiActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The task, trend and service screens, opened from the dashboard of 13800000001 (厨房冰箱). */
@RunWith(RobolectricTestRunner.class)
public class TasksTrendServiceTest extends MainTestBase {

	/** Clicks a view of the dashboard and shows the screen it started. */
	private <T extends android.app.Activity> T open(Class<T> type, int id) {
		// dashboard returns only once the temperature label ends in the degree sign, so the click
		// acts on a screen whose robot data has loaded.
		MainDataActivity m = dashboard("13800000001");
		m.findViewById(id).performClick();
		// getNextStartedActivity takes the queued intent off the shadow's queue, so each call
		// returns a different started screen.
		return show(type, shadowOf(m).getNextStartedActivity());
	}

	private static String row(ListView list, int position, int id) {
		// Idling runs pending main-looper posts such as the list's layout pass; without it
		// getChildAt can return null for a row that getCount already includes.
		shadowOf(Looper.getMainLooper()).idle();
		return text(list.getChildAt(position), id);
	}

	@Test
	public void tasks_listTheDaysTasks_andFeedbackReachesTheServer() {
		RenwuActivity r = open(RenwuActivity.class, R.id.maindata_renwu_btn);
		ListView list = (ListView) r.findViewById(R.id.renwu_list);
		// The list fills after a server reply, so the test waits for both of the day's rows before
		// reading any of them.
		waitFor(() -> list.getCount() == 2);
		assertEquals("除味", row(list, 0, R.id.renwu_title));
		assertEquals("杀菌", row(list, 1, R.id.renwu_title));
		assertEquals("杀菌 1次", text(r, R.id.renwu_shajun_count));
		// Clicking renwu_santian widens the range, so the count grows from 2 to 3 and the baoxian
		// count appears.
		r.findViewById(R.id.renwu_santian).performClick();
		waitFor(() -> list.getCount() == 3);
		assertEquals("保鲜 1次", text(r, R.id.renwu_baoxian_count));

		// The first row starts the feedback screen with the task text in the hint extra and the
		// task id in taskid; that id is used at the end to look up what the server stored.
		list.performItemClick(list.getChildAt(0), 0, 0);
		Intent next = shadowOf(r).getNextStartedActivity();
		assertEquals("自动除味", next.getStringExtra("hint"));
		RenwufankuiActivity f = show(RenwufankuiActivity.class, next);
		assertEquals("自动除味", text(f, R.id.fankuirenwumiaoshu_tv));
		((EditText) f.findViewById(R.id.fankuineirong)).setText("除味后还有点味道");
		// Waiting for isFinishing before reading the server gives the submitted feedback time to
		// arrive there.
		f.findViewById(R.id.jiebangshebei_btn).performClick();
		waitFor(f::isFinishing);
		assertEquals("除味后还有点味道", server.feedbackOf(next.getStringExtra("taskid")));
	}

	@Test
	public void trend_showsTheRobotsLatestAirReading() {
		// The reading arrives asynchronously, so the label is polled until it shows 35.
		QuxiantuActivity q = open(QuxiantuActivity.class, R.id.dianjiquyu);
		waitFor(() -> text(q, R.id.quxian_voc_tv).equals("最近空气指数: 35"));
	}

	@Test
	public void service_likeIsToggledOnTheServer() {
		FuwuActivity f = open(FuwuActivity.class, R.id.left_menu_service);
		ViewGroup services = (ViewGroup) f.findViewById(R.id.fuwu_list);
		// One service entry is expected, and its like button starts unliked.
		waitFor(() -> services.getChildCount() == 1);
		Button like = (Button) f.findViewById(R.id.fuwu_zan);
		assertEquals("赞", like.getText().toString());
		like.performClick();
		waitFor(() -> like.getText().toString().equals("已赞"));

		// A newly shown FuwuActivity loads again from the server, so a liked label there shows the
		// toggle was stored, not only drawn on the first screen's button.
		FuwuActivity again = show(FuwuActivity.class, new Intent());
		waitFor(() -> ((ViewGroup) again.findViewById(R.id.fuwu_list)).getChildCount() == 1);
		assertEquals("已赞", text(again, R.id.fuwu_zan));
	}
}
