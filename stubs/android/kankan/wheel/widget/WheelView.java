// Stand-in for the wheel picker library's WheelView: a vertical picker that shows the adapter's items
// around the current one; a vertical drag moves the current item and a tap reports the tapped item.
package kankan.wheel.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import kankan.wheel.widget.adapters.AbstractWheelTextAdapter;

public class WheelView extends LinearLayout {

	private AbstractWheelTextAdapter adapter;
	private int currentItem;
	private int firstItem;
	private int visibleItems = 5;

	private Drawable foreground;
	private GradientDrawable topShadow;
	private GradientDrawable bottomShadow;

	private final List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();
	private final List<OnWheelClickedListener> clickingListeners = new ArrayList<OnWheelClickedListener>();
	private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<OnWheelScrollListener>();

	private final int touchSlop;
	private float downY;
	private int downItem;
	private boolean scrolling;

	public WheelView(Context context) {
		this(context, null);
	}

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public void setVisibleItems(int count) {
		visibleItems = count;
		rebuild();
	}

	public void setViewAdapter(AbstractWheelTextAdapter adapter) {
		this.adapter = adapter;
		rebuild();
	}

	public void setWheelBackground(int resource) {
		setBackgroundResource(resource);
	}

	public void setWheelForeground(int resource) {
		foreground = getContext().getResources().getDrawable(resource);
		invalidate();
	}

	public void setShadowColor(int start, int middle, int end) {
		int[] colors = new int[] { start, middle, end };
		topShadow = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
		bottomShadow = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, colors);
		invalidate();
	}

	public int getCurrentItem() {
		return currentItem;
	}

	public void setCurrentItem(int index) {
		setCurrentItem(index, false);
	}

	/** An animated change is reported like a short drag: scrolling started, changed, finished. */
	public void setCurrentItem(int index, boolean animated) {
		if (adapter == null || adapter.getItemsCount() == 0 || clamp(index) == currentItem) {
			return;
		}
		if (animated) {
			notifyScrollingStarted();
		}
		moveTo(index);
		if (animated) {
			notifyScrollingFinished();
		}
	}

	public void addChangingListener(OnWheelChangedListener listener) {
		changingListeners.add(listener);
	}

	public void addClickingListener(OnWheelClickedListener listener) {
		clickingListeners.add(listener);
	}

	public void addScrollingListener(OnWheelScrollListener listener) {
		scrollingListeners.add(listener);
	}

	private int clamp(int index) {
		return Math.max(0, Math.min(index, adapter.getItemsCount() - 1));
	}

	private void moveTo(int index) {
		index = clamp(index);
		if (index == currentItem) {
			return;
		}
		int old = currentItem;
		currentItem = index;
		rebuild();
		for (OnWheelChangedListener l : new ArrayList<OnWheelChangedListener>(changingListeners)) {
			l.onChanged(this, old, currentItem);
		}
	}

	/** One row per visible item; rows outside the adapter's range keep their height but stay blank. */
	private void rebuild() {
		removeAllViews();
		if (adapter == null || adapter.getItemsCount() == 0) {
			return;
		}
		int count = adapter.getItemsCount();
		currentItem = clamp(currentItem);
		firstItem = currentItem - visibleItems / 2;
		for (int row = 0; row < visibleItems; row++) {
			int index = firstItem + row;
			boolean inRange = index >= 0 && index < count;
			View item = adapter.getItem(inRange ? index : 0, null, this);
			if (!inRange) {
				item.setVisibility(INVISIBLE);
			}
			// A fixed item height is kept; a wheel with a fixed height shares it out equally.
			ViewGroup.LayoutParams itemParams = item.getLayoutParams();
			int height = itemParams != null && itemParams.height > 0 ? itemParams.height : 0;
			addView(item, new LayoutParams(LayoutParams.MATCH_PARENT, height, 1f));
		}
	}

	private void notifyScrollingStarted() {
		for (OnWheelScrollListener l : new ArrayList<OnWheelScrollListener>(scrollingListeners)) {
			l.onScrollingStarted(this);
		}
	}

	private void notifyScrollingFinished() {
		for (OnWheelScrollListener l : new ArrayList<OnWheelScrollListener>(scrollingListeners)) {
			l.onScrollingFinished(this);
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return true;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (adapter == null || adapter.getItemsCount() == 0 || visibleItems <= 0) {
			return false;
		}
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downY = ev.getY();
			downItem = currentItem;
			scrolling = false;
			if (getParent() != null) {
				getParent().requestDisallowInterceptTouchEvent(true);
			}
			break;
		case MotionEvent.ACTION_MOVE:
			float dy = downY - ev.getY();
			if (!scrolling && Math.abs(dy) > touchSlop) {
				scrolling = true;
				notifyScrollingStarted();
			}
			int rowHeight = getHeight() / visibleItems;
			if (scrolling && rowHeight > 0) {
				moveTo(downItem + Math.round(dy / rowHeight));
			}
			break;
		case MotionEvent.ACTION_UP:
			if (scrolling) {
				scrolling = false;
				notifyScrollingFinished();
			} else if (getHeight() > 0) {
				int row = Math.min((int) (ev.getY() * visibleItems / getHeight()), visibleItems - 1);
				int index = firstItem + row;
				if (index >= 0 && index < adapter.getItemsCount()) {
					for (OnWheelClickedListener l : new ArrayList<OnWheelClickedListener>(clickingListeners)) {
						l.onItemClicked(this, index);
					}
				}
			}
			break;
		case MotionEvent.ACTION_CANCEL:
			if (scrolling) {
				scrolling = false;
				notifyScrollingFinished();
			}
			break;
		}
		return true;
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		if (getChildCount() == 0) {
			return;
		}
		View center = getChildAt(Math.min(visibleItems / 2, getChildCount() - 1));
		int width = getWidth();
		if (topShadow != null) {
			topShadow.setBounds(0, 0, width, center.getTop());
			topShadow.draw(canvas);
			bottomShadow.setBounds(0, center.getBottom(), width, getHeight());
			bottomShadow.draw(canvas);
		}
		if (foreground != null) {
			foreground.setBounds(0, center.getTop(), width, center.getBottom());
			foreground.draw(canvas);
		}
	}
}
