/* Stand-in for the Chartboost ad service: shows nothing; it keeps the delegate, so that a test
   can call it as the ad service would. */
package com.chartboost.sdk;

import android.app.Activity;

public class Chartboost {
	private static ChartboostDelegate delegate;

	public static void startWithAppId(Activity activity, String appId, String appSignature) {
	}

	public static void setDelegate(ChartboostDelegate chartboostDelegate) {
		delegate = chartboostDelegate;
	}

	public static ChartboostDelegate getDelegate() {
		return delegate;
	}

	public static void onCreate(Activity activity) {
	}

	public static void onStart(Activity activity) {
	}

	public static void onPause(Activity activity) {
	}

	public static void onDestroy(Activity activity) {
	}

	public static void cacheInterstitial(String location) {
	}

	/**
	 * This caches nothing and calls no delegate method, unlike Chartboost, which reports
	 * didCacheRewardedVideo or a load failure.
	 */
	public static void cacheRewardedVideo(String location) {
	}
}
