/* Stand-in for the kankan wheel widget (no registry serves it): a reel that shows its adapter's
   item at the current position and scrolls through the items over a given time. */
package kankan.wheel.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import kankan.wheel.widget.adapters.WheelViewAdapter;

public class WheelView extends FrameLayout {
	private static final int FRAME = 16;

	private final Handler handler = new Handler(Looper.getMainLooper());
	private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
	private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<>();
	private WheelViewAdapter adapter;
	private int currentItem;
	private boolean cyclic;

	public WheelView(Context context) {
		super(context);
	}

	public void setViewAdapter(WheelViewAdapter adapter) {
		this.adapter = adapter;
		showItem();
	}

	public void setCyclic(boolean cyclic) {
		this.cyclic = cyclic;
	}

	public void addChangingListener(OnWheelChangedListener listener) {
		changingListeners.add(listener);
	}

	public void addScrollingListener(OnWheelScrollListener listener) {
		scrollingListeners.add(listener);
	}

	public int getCurrentItem() {
		return currentItem;
	}

	public void setCurrentItem(int index) {
		int count = adapter.getItemsCount();
		if (cyclic) {
			index = Math.floorMod(index, count);
		} else if (index < 0 || index >= count) {
			return;
		}
		if (index != currentItem) {
			int old = currentItem;
			currentItem = index;
			showItem();
			for (OnWheelChangedListener listener : changingListeners) {
				listener.onChanged(this, old, index);
			}
		}
	}

	private void showItem() {
		View old = getChildCount() > 0 ? getChildAt(0) : null;
		removeAllViews();
		// Holds only the current item's view; kankan's wheel draws several visible items around
		// it.
		addView(adapter.getItem(currentItem, old, this));
	}

	/** Moves the given number of items (back when negative) over the time, in frames on the main thread. */
	public void scroll(final int itemsToScroll, final int time) {
		final int start = currentItem;
		final long begin = SystemClock.uptimeMillis();
		for (OnWheelScrollListener listener : scrollingListeners) {
			listener.onScrollingStarted(this);
		}
		handler.post(new Runnable() {
			@Override
			public void run() {
				long elapsed = Math.min(time, SystemClock.uptimeMillis() - begin);
				// The position grows evenly with elapsed time: 20 items over 1000 ms reaches start
				// + 10 at 500 ms. Kankan's wheel eases its scroll instead.
				setCurrentItem(start + (int) (itemsToScroll * elapsed / Math.max(1, time)));
				if (elapsed < time) {
					handler.postDelayed(this, FRAME);
				} else {
					for (OnWheelScrollListener listener : scrollingListeners) {
						listener.onScrollingFinished(WheelView.this);
					}
				}
			}
		});
	}
}
