/* Stand-in for the kankan wheel widget: told at each step of a wheel's position. */
package kankan.wheel.widget;

public interface OnWheelChangedListener {
	void onChanged(WheelView wheel, int oldValue, int newValue);
}
