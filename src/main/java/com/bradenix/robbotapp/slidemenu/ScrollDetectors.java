package com.bradenix.robbotapp.slidemenu;

import android.view.View;

public class ScrollDetectors {

	/**
	 * Tells whether a view can still scroll horizontally, so that a drag goes to it and not to the
	 * menu.
	 */
	public interface ScrollDetector {
		boolean canScrollHorizontal(View v, int direction);
	}
}
