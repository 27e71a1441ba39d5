/*
 * A ListView that, when inflated from XML, builds a SlideListViewTouchListener with the device's
 * scaled paging touch slop and installs it as its own touch listener, so every touch on the list
 * reaches that listener first.
 */
package com.bradenix.robbotapp.slideListView;

import android.content.Context;
import android.support.v4.view.ViewConfigurationCompat;
import android.util.AttributeSet;
import android.view.ViewConfiguration;
import android.widget.ListView;

import java.util.List;

public class SlideListView extends ListView {

	private List<Info> list;
	private SlideListViewTouchListener touchListener;

	public SlideListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		final ViewConfiguration configuration = ViewConfiguration.get(getContext());
	    int touchSlop = ViewConfigurationCompat.getScaledPagingTouchSlop(configuration);
	    touchListener = new SlideListViewTouchListener(this, touchSlop);
	    setOnTouchListener(touchListener);
	}

}
