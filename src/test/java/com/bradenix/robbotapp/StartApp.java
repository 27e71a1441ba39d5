/*
 * Starts a StubServer on the port given by the port system property, or on 8089 if it is unset,
 * and points the request URL prefix at it. It then launches whichever activity the manifest marks
 * as the launcher, prints the visible texts of that screen and renders the window into a PNG.
 * Stopping the server in the finally block frees the port even when launching, drawing or writing
 * the file throws.
 */
package com.bradenix.robbotapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nordavex.haier.haierinterneticebox.net.HaierIceRequest;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import stubserver.StubServer;

/**
 * The start command (see README): starts the server replacement on 127.0.0.1 (port from -Dport),
 * opens the manifest's launcher activity under Robolectric, prints the texts on its screen and
 * saves the window as target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	@Test
	public void start() throws Exception {
		StubServer server = StubServer.start(Integer.getInteger("port", 8089), null);
		HaierIceRequest.url_common_pre = server.baseUrl();
		System.out.println("Server at " + server.baseUrl());
		try {
			Context context = RuntimeEnvironment.getApplication();
			// The class is resolved from the package manager's launch intent rather than named in
			// code, so the run follows whatever the manifest declares.
			Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
			Class<? extends Activity> type = Class.forName(launch.getComponent().getClassName())
					.asSubclass(Activity.class);
			Activity activity = Robolectric.buildActivity(type, launch).setup().get();
			// Idling the main looper runs the work posted during setup before the view tree is
			// read.
			shadowOf(Looper.getMainLooper()).idle();
			View root = activity.getWindow().getDecorView();
			System.out.println("Screen " + type.getSimpleName() + ":");
			printTexts(root);
			// NATIVE graphics mode makes draw produce real pixels. The bitmap takes the decor
			// view's laid-out size, and a zero width or height would make createBitmap throw.
			Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
			root.draw(new Canvas(bitmap));
			// The relative path resolves against the working directory, so the target folder must
			// already exist or FileOutputStream throws.
			try (FileOutputStream out = new FileOutputStream("target/start.png")) {
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			}
			System.out.println("Saved target/start.png");
		} finally {
			server.stop();
		}
	}

	/**
	 * Walks the tree depth first in child order and prints every non-empty TextView, which
	 * includes buttons and edit fields. A view that is not VISIBLE returns before its children are
	 * visited, so its whole subtree is skipped.
	 */
	private static void printTexts(View view) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println("  " + ((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				printTexts(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
