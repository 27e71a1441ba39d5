/*
 * Factory contract that builds a ScrollDetectors.ScrollDetector for a given view.
 */
package com.bradenix.robbotapp.slidemenu;

import android.view.View;

public interface ScrollDetectorFactory {
    ScrollDetectors.ScrollDetector newScrollDetector(View v);
}
