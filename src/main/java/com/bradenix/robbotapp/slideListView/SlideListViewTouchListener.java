/*
 * Turns a horizontal swipe on a partner row into showing or hiding that row's delete button. DOWN
 * records the start point and the row under it. MOVE decides once whether the gesture is a swipe
 * and from then on consumes it. UP sets the button's visibility from the swipe direction.
 */
package com.bradenix.robbotapp.slideListView;

import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;

import com.bradenix.robbotapp.R;

/**
 * 伙伴列表的侧滑: 向左滑动一行显示该行的删除按钮, 向右滑动收起
 */
public class SlideListViewTouchListener implements View.OnTouchListener {
	private SlideListView listView;
	private int touchSlop;
	private float downX;
	private float downY;
	private int downPosition;
	private boolean sliding;

	public SlideListViewTouchListener(SlideListView listView, int touchSlop) {
		this.listView = listView;
		this.touchSlop = touchSlop;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downX = event.getX();
			downY = event.getY();
			// Gives INVALID_POSITION when the touch is not on a row, and then no swipe can start.
			downPosition = listView.pointToPosition((int) downX, (int) downY);
			sliding = false;
			break;
		case MotionEvent.ACTION_MOVE:
			float dx = event.getX() - downX;
			if (!sliding && downPosition != AdapterView.INVALID_POSITION && Math.abs(dx) > touchSlop
					&& Math.abs(dx) > Math.abs(event.getY() - downY)) {
				sliding = true;
				// 横向滑动: 列表不再把这次触摸当作点击或滚动
				MotionEvent cancel = MotionEvent.obtain(event);
				cancel.setAction(MotionEvent.ACTION_CANCEL);
				listView.onTouchEvent(cancel);
				cancel.recycle();
			}
			return sliding;
		case MotionEvent.ACTION_UP:
			if (sliding) {
				sliding = false;
				// The child index is the adapter position minus the first visible position:
				// position 7 with row 5 at the top gives child 2. Ending left of the start shows
				// the button; ending right hides it.
				View row = listView.getChildAt(downPosition - listView.getFirstVisiblePosition());
				row.findViewById(R.id.huoban_shanchu).setVisibility(
						event.getX() < downX ? View.VISIBLE : View.GONE);
				return true;
			}
			break;
		}
		return false;
	}
}
