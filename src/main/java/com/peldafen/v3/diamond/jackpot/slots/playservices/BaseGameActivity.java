/*
 * Creates a GameHelper in onCreate with the activity itself as the sign-in listener, so subclasses
 * must supply onSignInFailed and onSignInSucceeded. Before onCreate, getGameHelper returns null
 * and getApiClient throws.
 */
package com.peldafen.v3.diamond.jackpot.slots.playservices;

import android.app.Activity;
import android.os.Bundle;

import com.google.android.gms.common.api.GoogleApiClient;

public abstract class BaseGameActivity extends Activity implements
		GameHelper.GameHelperListener {

	private GameHelper mHelper;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mHelper = new GameHelper(this, this);
	}

	public GameHelper getGameHelper() {
		return mHelper;
	}

	public GoogleApiClient getApiClient() {
		return mHelper.getApiClient();
	}
}
