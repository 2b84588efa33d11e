/* Stand-in for Google's ad service: an interstitial that never loads by itself. */
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void setAdListener(AdListener listener) {
	}

	public void loadAd(AdRequest request) {
	}

	/**
	 * Shows nothing, unlike Google's, which displays a loaded ad.
	 */
	public void show() {
	}
}
