/*
 * Screen helpers: a device counts as large when its screen size class is large or bigger, and only
 * smaller screens are locked to portrait.
 */
package com.bradenix.robbotapp.easylink_2.android.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;

public class EasyLinkUtils
{
	public static boolean isScreenXLarge(Context ctx)
	{
		// Masking keeps only the size bits of screenLayout.
		int size = (ctx.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK);
		return size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
	}

	public static void setProtraitOrientationEnabled(Activity activity)
	{
		if (!EasyLinkUtils.isScreenXLarge(activity))
		{
			activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
	}
}
