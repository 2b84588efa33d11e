/* Stand-in for Google Play Games' client (a sign-in service): connecting signs in, and it keeps
   the scores and achievements that Games hands it, so that a run can read them back. */
package com.google.android.gms.common.api;

import android.content.Context;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class GoogleApiClient {
	public final Map<String, Long> scores = new LinkedHashMap<>();
	public final List<String> unlocked = new ArrayList<>();
	private boolean connected;

	public GoogleApiClient(Context context) {
	}

	public void connect() {
		// Connects at once; Google's client connects asynchronously and reports through callbacks.
		connected = true;
	}

	public void disconnect() {
		connected = false;
	}

	public boolean isConnected() {
		return connected;
	}
}
