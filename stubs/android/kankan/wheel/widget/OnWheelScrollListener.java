// Stand-in for the wheel picker library's OnWheelScrollListener: a drag started or finished.
package kankan.wheel.widget;

public interface OnWheelScrollListener {

	void onScrollingStarted(WheelView wheel);

	void onScrollingFinished(WheelView wheel);
}
