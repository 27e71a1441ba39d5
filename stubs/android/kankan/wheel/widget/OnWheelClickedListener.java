// Stand-in for the wheel picker library's OnWheelClickedListener: an item was tapped.
package kankan.wheel.widget;

public interface OnWheelClickedListener {

	void onItemClicked(WheelView wheel, int itemIndex);
}
