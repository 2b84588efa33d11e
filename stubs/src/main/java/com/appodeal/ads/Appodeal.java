/* Stand-in for the Appodeal ad service: no ad loads by itself; isLoaded answers what a test set,
   and show keeps each ad type shown. */
package com.appodeal.ads;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class Appodeal {
	public static final List<Integer> shown = new ArrayList<>();
	private static final Set<Integer> loaded = new HashSet<>();

	public static void setLoaded(int adTypes, boolean isLoaded) {
		if (isLoaded) {
			loaded.add(adTypes);
		} else {
			loaded.remove(adTypes);
		}
	}

	public static boolean isLoaded(int adTypes) {
		return loaded.contains(adTypes);
	}

	public static boolean show(Activity activity, int adTypes) {
		// This always answers true, loaded or not; the Appodeal SDK answers true only when it can
		// show an ad of the type.
		return shown.add(adTypes);
	}

	public static void setAutoCache(int adTypes, boolean autoCache) {
	}

	public static void setBannerViewId(int bannerViewId) {
	}

	public static void disableNetwork(Context context, String network) {
	}

	public static void disableLocationPermissionCheck() {
	}

	public static void initialize(Activity activity, String appKey, int adTypes) {
	}

	public static void setInterstitialCallbacks(InterstitialCallbacks callbacks) {
	}
}
