/*
 * Checks the support and help menus by clicking their buttons and following each started intent:
 * the about page's version label, the agreement and guide pages shown in a shared web-view screen,
 * the follow page, and the call to service. webPage asserts that an intent targets the web-view
 * screen, shows it, checks its title and returns the URL its WebView last loaded, so the tests
 * compare addresses rather than rendered pages.
 */
package com.bradenix.robbotapp.partners;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.bradenix.robbotapp.R;
import com.bradenix.robbotapp.RobbotTestBase;
import com.bradenix.robbotapp.activity.AboutOfZhichiActivity;
import com.bradenix.robbotapp.activity.BangzhuActivity;
import com.bradenix.robbotapp.activity.BangzhuTiaoWebViewActivity;
import com.bradenix.robbotapp.activity.GuanzhuweixinhaoOfZhichiActivity;
import com.bradenix.robbotapp.activity.ZhichiActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The support menu (about, agreement, follow) and the help menu (guide pages, calling service). */
@RunWith(RobolectricTestRunner.class)
public class SupportHelpTest extends RobbotTestBase {

	private static String text(android.app.Activity a, int id) {
		// Unlike the dashboard helpers this one searches the activity's own views, which is enough
		// for these plain screens.
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** Opens the page that the intent names and returns the address its web view loaded. */
	private static String webPage(Intent intent, String title) {
		// The agreement and the guide both open this one screen, and the helper tells them apart
		// by title and URL.
		assertEquals(BangzhuTiaoWebViewActivity.class.getName(), intent.getComponent().getClassName());
		BangzhuTiaoWebViewActivity page = show(BangzhuTiaoWebViewActivity.class, intent);
		assertEquals(title, text(page, R.id.title_text));
		// The shadow records each loadUrl call, so the test reads the address without any page
		// being fetched.
		return shadowOf((WebView) page.findViewById(R.id.mwebview)).getLastLoadedUrl();
	}

	@Test
	public void supportShowsTheVersionTheAgreementAndTheFollowPage() throws Exception {
		ZhichiActivity zhichi = show(ZhichiActivity.class, new Intent());
		zhichi.findViewById(R.id.btn_guanyu).performClick();
		AboutOfZhichiActivity about = show(AboutOfZhichiActivity.class, waitForStart(zhichi));
		// The expected label is v followed by the package's versionName, and that version itself
		// must be 1.0.
		String version = about.getPackageManager().getPackageInfo(about.getPackageName(), 0).versionName;
		assertEquals("v1.0", "v" + version);
		assertEquals("v" + version, text(about, R.id.banbenhao_tv));

		zhichi.findViewById(R.id.btn_yonghuxieyi).performClick();
		assertEquals("file:///android_asset/html/yonghuxieyi.html", webPage(waitForStart(zhichi), "用户协议"));
		// Reading the bundled asset checks that the file the URL names exists and contains the
		// agreement title.
		assertTrue(new String(zhichi.getAssets().open("html/yonghuxieyi.html").readAllBytes(), "UTF-8").contains("用户协议"));

		zhichi.findViewById(R.id.btn_guanzhuweixinhao).performClick();
		assertEquals(GuanzhuweixinhaoOfZhichiActivity.class.getName(),
				waitForStart(zhichi).getComponent().getClassName());
	}

	@Test
	public void helpOpensTheGuideAtTheServerSettingAndCallsService() {
		BangzhuActivity bangzhu = show(BangzhuActivity.class, new Intent());
		bangzhu.findViewById(R.id.rumenbangzhu_btn).performClick();
		// The guide address is built from the server's base URL, so it follows whichever base the
		// test server reports.
		assertEquals(server.baseUrl() + "html5/guide.html", webPage(waitForStart(bangzhu), "入门帮助"));

		bangzhu.findViewById(R.id.lianxikefu_btn).performClick();
		Intent call = waitForStart(bangzhu);
		// The service button places the call directly with ACTION_CALL and a tel: URI rather than
		// opening a dialer.
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:010-55500000", call.getDataString());
	}
}
