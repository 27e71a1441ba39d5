/*
 * Draws the activity's whole window into an ARGB_8888 bitmap and writes it as a PNG to
 * luobotejietu.png in external storage, overwriting any earlier shot. Write errors are only
 * printed.
 */
package com.bradenix.robbotapp.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 截屏: 把当前窗口保存为 /sdcard/luobotejietu.png (分享时发送的文件)
 */
public class ScreenShot {

	public static void shoot(Activity activity) {
		View view = activity.getWindow().getDecorView();
		// The decor view must already be laid out, because a zero width or height makes
		// createBitmap throw.
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(),
				Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		// /sdcard 即外部存储根目录
		File file = new File(Environment.getExternalStorageDirectory(), "luobotejietu.png");
		try {
			FileOutputStream out = new FileOutputStream(file);
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			out.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
