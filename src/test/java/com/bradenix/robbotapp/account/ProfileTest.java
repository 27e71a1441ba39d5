/*
 * Checks the profile screen after a real login of 13800000001 against the stub server: what it
 * shows, the child screens it opens for a result, and what each change leaves on the server and in
 * LuoboApplication. Child screens are run by hand. openForResult builds the child from the intent
 * the profile started. giveBack waits for the child to finish, then hands its result code and data
 * back to the profile. Failure paths stop the server, plant an expired key or token, or feed bytes
 * that are not an image.
 */
package com.bradenix.robbotapp.account;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bradenix.robbotapp.R;
import com.bradenix.robbotapp.RobbotTestBase;
import com.bradenix.robbotapp.activity.ChangeUserNumberActivity;
import com.bradenix.robbotapp.activity.ForgotPasswordActivity;
import com.bradenix.robbotapp.activity.GenderPickActivity;
import com.bradenix.robbotapp.activity.LoginActivity;
import com.bradenix.robbotapp.activity.NickNameActivity;
import com.bradenix.robbotapp.activity.SelectPicActivity;
import com.bradenix.robbotapp.activity.UserInfoActivity;
import com.bradenix.robbotapp.app.LuoboApplication;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowToast;

/** The profile screen (nickname, gender, message switches, avatar, change account, log out). */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest extends RobbotTestBase {

	private static final String PHONE = "13800000001";

	/** Logs in and opens the profile screen. */
	private UserInfoActivity profile() {
		// Waiting for the next screen after login ensures userkey and userinfo are set before the
		// profile reads them.
		waitForStart(login(PHONE, "123456"));
		return show(UserInfoActivity.class, new Intent());
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** Clicks a row of the profile, runs the screen it starts for a result and hands the result back. */
	private static <T extends Activity> T openForResult(UserInfoActivity info, int row, Class<T> type) {
		info.findViewById(row).performClick();
		// peek leaves the request queued, so giveBack can take the same request later and match
		// the result to it.
		return show(type, shadowOf(info).peekNextStartedActivityForResult().intent);
	}

	private static void giveBack(UserInfoActivity info, Activity from) {
		// The child finishes only after its own request, so its result exists once isFinishing is
		// true.
		waitFor(from::isFinishing);
		// Unlike peek, get removes the pending request, so each openForResult is paired with
		// exactly one giveBack.
		Intent request = shadowOf(info).getNextStartedActivityForResult().intent;
		// Delivers the child's result code and data to the profile, matched to the request it came
		// from, as the system would on return.
		shadowOf(info).receiveResult(request, shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
	}

	@Test
	public void nicknameGenderAndSwitchAreSavedAndLogOutReturnsToLogin() {
		UserInfoActivity info = profile();
		// Values of the seeded account: nickname 张三 and gender shown as 男.
		assertEquals("张三", text(info, R.id.nicheng_tv_userinfo));
		assertEquals("男", text(info, R.id.xingbie_tv_userinfo));

		NickNameActivity nick = openForResult(info, R.id.uerinfo_nichengshezhi, NickNameActivity.class);
		((EditText) nick.findViewById(R.id.nickname_edittext)).setText("小张");
		nick.findViewById(R.id.btn_config_change).performClick();
		giveBack(info, nick);
		assertEquals("小张", text(info, R.id.nicheng_tv_userinfo));
		// The new nickname is checked on the server too, so a label changed only locally would not
		// pass.
		assertEquals("小张", server.nicknameOf(PHONE));

		GenderPickActivity gender = openForResult(info, R.id.uerinfo_xingbieshezhi, GenderPickActivity.class);
		gender.findViewById(R.id.gender_pick_woman).performClick();
		giveBack(info, gender);
		assertEquals("女", text(info, R.id.xingbie_tv_userinfo));
		// Choosing woman shows 女 on the profile and stores gender "0" on the server.
		assertEquals("0", server.profileOf(PHONE, "gender"));

		info.findViewById(R.id.xitongxiaoxi_shujuyichang).performClick();
		// The switch is saved in the background, so the test waits for the server's datamessage to
		// become "0" before checking the switch is deselected.
		waitFor(() -> "0".equals(server.profileOf(PHONE, "datamessage")));
		assertFalse(info.findViewById(R.id.xitongxiaoxi_shujuyichang).isSelected());

		info.findViewById(R.id.btn_tuichudenglu).performClick();
		// Logging out starts the login screen directly, with the re-login type "chongxindenglv",
		// so no wait is needed.
		Intent next = started(info);
		assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("chongxindenglv", next.getStringExtra("type"));
	}

	@Test
	public void avatarPickedFromTheGalleryIsUploaded() throws Exception {
		UserInfoActivity info = profile();
		// The app's own drawable supplies real PNG bytes, read relative to the directory the tests
		// run in.
		byte[] png = Files.readAllBytes(Paths.get("src/main/res/drawable/icon_man.png"));
		Uri picked = Uri.parse("content://media/external/images/media/7");
		// Reading the picked content URI now yields these bytes.
		shadowOf(info.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(png));

		SelectPicActivity select = openForResult(info, R.id.uerinfo_touxiangshezhi, SelectPicActivity.class);
		// SelectPicActivity asks the gallery with ACTION_PICK; its reply, carrying the picked URI,
		// is delivered by hand.
		Intent gallery = shadowOf(select).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK, gallery.getAction());
		shadowOf(select).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(picked));
		giveBack(info, select);

		// Waits until the server's filepath is no longer empty, which marks the upload as stored.
		waitFor(() -> !"".equals(server.profileOf(PHONE, "filepath")));
		String url = server.profileOf(PHONE, "filepath");
		// Fetching the stored URL must give back exactly the uploaded bytes.
		try (InputStream in = new URL(url).openStream()) {
			assertArrayEquals(png, in.readAllBytes());
		}
		// The app then refreshes userinfo and must end with the same URL.
		waitFor(() -> url.equals(LuoboApplication.userinfo.filepath));
	}

	@Test
	public void changeAccountAsksToConfirmThenOpensThePasswordReset() {
		UserInfoActivity info = profile();
		info.findViewById(R.id.uerinfo_genghuanzhanghao).performClick();
		ChangeUserNumberActivity change = show(ChangeUserNumberActivity.class, started(info));
		change.findViewById(R.id.btn_getback_password).performClick();
		// The button first asks in a dialog; only the positive button leads on to the password
		// reset screen.
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		assertEquals(ForgotPasswordActivity.class.getName(), waitForStart(change).getComponent().getClassName());
	}

	@Test
	public void aSessionTheServerRefusesLeadsBackToLogin() {
		UserInfoActivity info = profile();
		// The invalid key makes the switch request be refused, and the profile must then start
		// login with the re-login type and finish itself.
		LuoboApplication.userkey = "expired";
		info.findViewById(R.id.xitongxiaoxi_yonghuxiaoxi).performClick();
		Intent next = waitForStart(info);
		assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("chongxindenglv", next.getStringExtra("type"));
		assertTrue(info.isFinishing());
	}

	@Test
	public void aNicknameOrGenderThatCannotBeSavedIsReported() {
		waitForStart(login(PHONE, "123456"));
		NickNameActivity nick = show(NickNameActivity.class, new Intent());
		// Both screens are shown alone, with no profile behind them; the server is then stopped,
		// so each save fails to connect.
		GenderPickActivity gender = show(GenderPickActivity.class, new Intent());
		server.stop();
		nick.findViewById(R.id.btn_config_change).performClick();
		waitFor(() -> "网络异常，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
		// Without a reset, the second wait could pass on the first screen's toast, which has the
		// same text.
		ShadowToast.reset();
		gender.findViewById(R.id.gender_pick_woman).performClick();
		waitFor(() -> "网络异常，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
		// The failed save leaves man selected and woman unselected.
		assertEquals(View.VISIBLE, gender.findViewById(R.id.man_selected).getVisibility());
		assertEquals(View.GONE, gender.findViewById(R.id.woman_selected).getVisibility());
	}

	@Test
	public void anAvatarThatIsNoPictureOrWhoseRefreshIsRefusedLeavesTheProfileAlone() throws Exception {
		UserInfoActivity info = profile();
		// as on a phone, a file that is no picture decodes to no bitmap
		ShadowBitmapFactory.setAllowInvalidImageData(false);
		// Bytes that decode to no bitmap are rejected with the file path error toast, and the
		// profile keeps its data.
		pickAvatar(info, "8", "no picture".getBytes());
		assertEquals("上传的文件路径出错", ShadowToast.getTextOfLatestToast());

		// An expired accessToken comes into play only after a valid image is picked, for the
		// refresh that follows.
		LuoboApplication.accessToken = "expired";
		pickAvatar(info, "9", Files.readAllBytes(Paths.get("src/main/res/drawable/icon_man.png")));
		waitFor(info::isFinishing); // the refresh is refused: back to the login
		// The refused refresh leaves the previous nickname in userinfo.
		assertEquals("张三", LuoboApplication.userinfo.nickname);
	}

	/** Picks a gallery file with these bytes as the avatar and hands it back to the profile. */
	private static void pickAvatar(UserInfoActivity info, String mediaId, byte[] bytes) {
		// A different media id for each call gives each pick its own URI and registered stream.
		Uri picked = Uri.parse("content://media/external/images/media/" + mediaId);
		shadowOf(info.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(bytes));
		SelectPicActivity select = openForResult(info, R.id.uerinfo_touxiangshezhi, SelectPicActivity.class);
		Intent gallery = shadowOf(select).getNextStartedActivityForResult().intent;
		shadowOf(select).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(picked));
		giveBack(info, select);
	}
}
