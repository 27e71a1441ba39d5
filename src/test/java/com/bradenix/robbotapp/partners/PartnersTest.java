/*
 * Robolectric tests that log in against the test server and then drive the partner list, the add
 * and invite screens and the emoji chat, checking both the views and the server's partner list.
 * Requests run as AsyncTasks on real threads, so each step waits through settle until the expected
 * view or toast appears. The seeded data matters: 13800000001 has partner 李四 (13800000002) on
 * robot A0B1C2D3E401, and 13800000004's current robot A0B1C2D3E501 starts with no partners.
 */
package com.bradenix.robbotapp.partners;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bradenix.robbotapp.R;
import com.bradenix.robbotapp.RobbotTestBase;
import com.bradenix.robbotapp.activity.HuoBanLieBiaoActivity;
import com.bradenix.robbotapp.activity.HuobanTianjiaActivity;
import com.bradenix.robbotapp.activity.HuobanliaotianActivity;
import com.bradenix.robbotapp.activity.LoginActivity;
import com.bradenix.robbotapp.activity.TongzhiChengyuanActivity;
import com.bradenix.robbotapp.app.LuoboApplication;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.FutureTask;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Partners of the current robot, adding and removing one, and the emoji chat with a partner. */
@RunWith(RobolectricTestRunner.class)
public class PartnersTest extends RobbotTestBase {

	/** Like waitFor, but lets the screens' short handler delays (40 ms) pass too. */
	private static void settle(BooleanSupplier condition) {
		waitFor(() -> {
			// Advancing the main looper's clock by 50 ms on every poll lets handler messages
			// posted with a delay run; plain idle would leave them queued forever.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			return condition.getAsBoolean();
		});
	}

	private static boolean shown(View v) {
		// INVISIBLE and GONE both count as hidden here.
		return v.getVisibility() == View.VISIBLE;
	}

	private static String rowName(ListView list, int i) {
		// getChildAt counts laid-out child views, not adapter positions, so this matches row i
		// only while the list is not scrolled.
		return ((TextView) list.getChildAt(i).findViewById(R.id.huoban_nicheng)).getText().toString();
	}

	/** Logs in (the robot with the newest binding becomes current) and opens the partner list. */
	private ActivityController<HuoBanLieBiaoActivity> partnersOf(String phone) {
		// Waiting for the next screen means the login reply has been handled and the app's current
		// robot and user key are set before the list page reads them.
		waitForStart(login(phone, "123456"));
		return Robolectric.buildActivity(HuoBanLieBiaoActivity.class).setup();
	}

	@Test
	public void listShowsTheRobotsSeededPartner() {
		HuoBanLieBiaoActivity page = partnersOf("13800000001").get();
		ListView list = (ListView) page.findViewById(R.id.sListView);
		// One child row means the seeded partner has been loaded and bound.
		settle(() -> list.getChildCount() == 1);
		assertEquals("李四", rowName(list, 0));
		assertTrue(!shown(page.findViewById(R.id.nodate_view)));
	}

	@Test
	public void addingARegisteredPhoneInvitesThemAndTheEmptyListThenShowsThem() {
		ActivityController<HuoBanLieBiaoActivity> c = partnersOf("13800000004");
		HuoBanLieBiaoActivity page = c.get();
		// The empty-state view shows once the list request for a robot with no partners has come
		// back.
		settle(() -> shown(page.findViewById(R.id.nodate_view)));

		page.findViewById(R.id.right_menu02).performClick();
		HuobanTianjiaActivity add = show(HuobanTianjiaActivity.class, waitForStart(page));
		EditText phone = (EditText) add.findViewById(R.id.huobantianjia_edittext);
		phone.setText("13800000009");
		add.findViewById(R.id.btn_addhuoban_sure).performClick();
		// The server refuses this number and the refusal only shows as a toast, so the same add
		// screen is reused below.
		settle(() -> "添加失败，已经添加过".equals(ShadowToast.getTextOfLatestToast()));

		phone.setText("13800000003");
		add.findViewById(R.id.btn_addhuoban_sure).performClick();
		Intent invite = waitForStart(add);
		assertEquals(TongzhiChengyuanActivity.class.getName(), invite.getComponent().getClassName());
		// Only the accepted number reached the robot's partner list; the refused one added
		// nothing.
		assertEquals(Arrays.asList("13800000003"), server.partnersOf("A0B1C2D3E501"));
		TongzhiChengyuanActivity tongzhi = show(TongzhiChengyuanActivity.class, invite);
		tongzhi.findViewById(R.id.image_btn_duanxin).performClick();
		// The SMS button starts an intent whose sms_body carries the invitation text.
		assertTrue(started(tongzhi).getStringExtra("sms_body").contains("添加了你为伙伴"));
		tongzhi.findViewById(R.id.btn_sure).performClick();
		// Confirming on the invite screen closes it together with the add screen beneath it.
		assertTrue(tongzhi.isFinishing() && add.isFinishing());

		// Pausing and resuming the list page is what makes it fetch again; 王五 is the name the
		// server returns for 13800000003.
		c.pause().resume();
		ListView list = (ListView) page.findViewById(R.id.sListView);
		settle(() -> shown(list) && list.getChildCount() == 1);
		assertEquals("王五", rowName(list, 0));
		assertTrue(!shown(page.findViewById(R.id.nodate_view)));
	}

	@Test
	public void addRefusesAWrongLengthNumberAndTheUsersOwnWithoutAskingTheServer() {
		waitForStart(login("13800000001", "123456"));
		HuobanTianjiaActivity add = show(HuobanTianjiaActivity.class, new Intent());
		EditText phone = (EditText) add.findViewById(R.id.huobantianjia_edittext);
		// Ten digits, one short, so the local length check refuses it.
		phone.setText("1380000000");
		add.findViewById(R.id.btn_addhuoban_sure).performClick();
		assertEquals("手机号错误或未注册，请重新输入！", ShadowToast.getTextOfLatestToast());
		phone.setText("13800000001");
		add.findViewById(R.id.btn_addhuoban_sure).performClick();
		assertEquals("您不能添加自己为伙伴", ShadowToast.getTextOfLatestToast());
		// Neither refusal changed the server, so both checks happen on the device before any
		// request.
		assertEquals(Arrays.asList("13800000002"), server.partnersOf("A0B1C2D3E401"));
	}

	@Test
	public void slidingARowAndConfirmingTheDeleteRemovesThePartner() {
		HuoBanLieBiaoActivity page = partnersOf("13800000001").get();
		ListView list = (ListView) page.findViewById(R.id.sListView);
		settle(() -> list.getChildCount() == 1);
		View delete = list.getChildAt(0).findViewById(R.id.huoban_shanchu);
		assertTrue(!shown(delete));

		// The gesture runs through the row's vertical middle, from x 250 to 50, a 200 px leftward
		// slide that must reveal the row's delete button.
		float y = list.getChildAt(0).getHeight() / 2f;
		long t = SystemClock.uptimeMillis();
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 250, y, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 150, y, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 50, y, 0));
		assertTrue(shown(delete));

		delete.performClick();
		settle(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		// In this dialog the negative button is the one labelled as confirming the delete.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick(); // "确定"
		settle(() -> shown(page.findViewById(R.id.nodate_view)));
		assertEquals(Collections.emptyList(), server.partnersOf("A0B1C2D3E401"));
		// With the only partner gone the list hides and the empty-state view takes its place.
		assertTrue(!shown(list));
	}

	@Test
	public void tappingAPartnerOpensTheChatAndAnEmojiSentShowsBesideTheReceivedOnes() {
		HuoBanLieBiaoActivity page = partnersOf("13800000001").get();
		ListView partners = (ListView) page.findViewById(R.id.sListView);
		settle(() -> partners.getChildCount() == 1);
		// Clicking row 0 hands the row's partner to the chat screen through the nickname and
		// username extras.
		partners.performItemClick(partners.getChildAt(0), 0, 0);
		Intent open = waitForStart(page);
		assertEquals("李四", open.getStringExtra("nickname"));
		assertEquals("13800000002", open.getStringExtra("username"));

		HuobanliaotianActivity chat = show(HuobanliaotianActivity.class, open);
		assertEquals("李四", ((TextView) chat.findViewById(R.id.nowdata_title)).getText().toString());
		ListView messages = (ListView) chat.findViewById(R.id.qushishuju_listview);
		// The seeded history holds three messages; rows 0 and 1 are checked by side and emoji.
		settle(() -> messages.getAdapter() != null && messages.getAdapter().getCount() == 3);
		assertRow(messages, 0, Gravity.LEFT, R.drawable.n_hello); // seeded reply from 李四: received
		assertRow(messages, 1, Gravity.RIGHT, R.drawable.n_ok2); // seeded, sent by 张三

		chat.findViewById(R.id.dakaibiaoqingbuju).performClick();
		assertTrue(shown(chat.findViewById(R.id.relative_biaoqingliebiao)));
		View panel = chat.getSupportFragmentManager().findFragmentById(R.id.emoji_fragment).getView();
		// The fragment's root view is a wrapper whose first child is the grid the emoji fragment
		// built.
		GridView emoji = (GridView) ((ViewGroup) panel).getChildAt(0); // the support library wraps the view
		settle(() -> emoji.getChildCount() == 15);
		// Grid position 6 reports message id 7 (position + 1), which the fragment's table maps to
		// n_happy2.
		emoji.performItemClick(emoji.getChildAt(6), 6, 6); // the 7th emoji
		// After sending, the chat reloads its history from the server, which now returns four
		// messages with the new one last.
		settle(() -> messages.getAdapter().getCount() == 4);
		assertRow(messages, 3, Gravity.RIGHT, R.drawable.n_happy2);
	}

	/** The row that the chat list shows at i: its side (sent rows sit right) and its emoji. */
	private static void assertRow(ListView list, int i, int side, int emoji) {
		// Passing a null convertView makes the adapter build a fresh row, independent of which
		// rows are laid out.
		LinearLayout row = (LinearLayout) list.getAdapter().getView(i, null, list);
		// The mask drops vertical bits so only LEFT or RIGHT is compared.
		assertEquals(side, row.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
		ImageView image = (ImageView) row.findViewById(R.id.receive_biaoqing);
		// The shadow records which drawable resource the image was loaded from.
		assertEquals(emoji, shadowOf(image.getDrawable()).getCreatedFromResId());
	}

	/**
	 * Opens the chat with 李四 directly, without going through the partner list.
	 */
	private static final Intent CHAT = new Intent().putExtra("nickname", "李四").putExtra("username", "13800000002");

	@Test
	public void anExpiredSessionLeadsToLoginWhenSendingAndWhenLoadingTheChat() {
		waitForStart(login("13800000001", "123456"));
		HuobanliaotianActivity chat = show(HuobanliaotianActivity.class, CHAT);
		ListView messages = (ListView) chat.findViewById(R.id.qushishuju_listview);
		settle(() -> messages.getAdapter() != null && messages.getAdapter().getCount() == 3);
		// A user key the server no longer accepts, so the next request reports an expired session.
		LuoboApplication.userkey = "expired";
		// Calling the emoji callback directly sends message id 7 without opening the emoji panel.
		chat.deletehuoban(7);
		assertEquals(LoginActivity.class.getName(), waitForStart(chat).getComponent().getClassName());
		HuobanliaotianActivity again = show(HuobanliaotianActivity.class, CHAT);
		// Loading the history with the same key also sends a fresh chat screen to login.
		assertEquals(LoginActivity.class.getName(), waitForStart(again).getComponent().getClassName());
	}

	@Test
	public void theShownChatKeepsItsRowsUntilTheReloadedHistoryReachesTheMainThread() throws Exception {
		waitForStart(login("13800000001", "123456"));
		HuobanliaotianActivity chat = show(HuobanliaotianActivity.class, CHAT);
		ListView messages = (ListView) chat.findViewById(R.id.qushishuju_listview);
		settle(() -> messages.getAdapter() != null && messages.getAdapter().getCount() == 3);
		CountDownLatch sent = new CountDownLatch(1), hold = new CountDownLatch(1);
		chat.deletehuoban(7);
		// The serial executor runs this blocker right after the send task, so when sent counts
		// down the send's background work is finished.
		queued(new FutureTask<Object>(() -> { sent.countDown(); hold.await(); return null; }));
		sent.await(); // the emoji is sent; the reload it asks for waits behind this task
		// Running the main looper delivers the send's result, which queues the reload behind the
		// still-blocked task.
		shadowOf(Looper.getMainLooper()).idle();
		hold.countDown();
		// Once this empty task has run, the serial order guarantees the reload's background read
		// is done too.
		queued(new FutureTask<Object>(() -> null)).get(); // the reload has read the history
		// The new history has been read but not yet handed to the main thread, so the list still
		// shows the old three rows.
		assertEquals(3, messages.getAdapter().getCount());
		settle(() -> messages.getAdapter().getCount() == 4);
	}
}
