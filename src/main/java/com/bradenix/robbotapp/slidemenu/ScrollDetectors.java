package com.bradenix.robbotapp.slidemenu;

public class ScrollDetectors {

	/**
	 * Made by ScrollDetectorFactory for a view that scrolls by itself.
	 */
	public interface ScrollDetector {
	}
}
