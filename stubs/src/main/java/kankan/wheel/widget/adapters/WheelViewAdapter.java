/* Stand-in for the kankan wheel widget's item adapter: what a reel shows at each position. */
package kankan.wheel.widget.adapters;

import android.view.View;
import android.view.ViewGroup;

public interface WheelViewAdapter {
	int getItemsCount();

	/**
	 * Lacks kankan's empty-item and data-observer methods.
	 */
	View getItem(int index, View convertView, ViewGroup parent);
}
