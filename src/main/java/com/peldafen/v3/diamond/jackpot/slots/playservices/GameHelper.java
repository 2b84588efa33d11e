/*
 * Holds one GoogleApiClient per activity and reads sign-in state straight from the client's
 * connection. makeSimpleDialog shows a message with a single OK button.
 */
package com.peldafen.v3.diamond.jackpot.slots.playservices;

import android.app.Activity;
import android.app.AlertDialog;

import com.google.android.gms.common.api.GoogleApiClient;

/** Holds the Play Games client, signs in when asked and tells the listener how it went. */
public class GameHelper {

	public interface GameHelperListener {
		void onSignInFailed();

		void onSignInSucceeded();
	}

	private Activity mActivity;
	private GameHelperListener mListener;
	private GoogleApiClient mGoogleApiClient;

	public GameHelper(Activity activity, GameHelperListener listener) {
		this.mActivity = activity;
		this.mListener = listener;
		this.mGoogleApiClient = new GoogleApiClient(activity);
	}

	public GoogleApiClient getApiClient() {
		return mGoogleApiClient;
	}

	public boolean isSignedIn() {
		return mGoogleApiClient.isConnected();
	}

	/**
	 * Checks the connection as soon as connect returns, so the listener hears of success only if
	 * connect has already finished by then; otherwise onSignInFailed is called.
	 */
	public void beginUserInitiatedSignIn() {
		mGoogleApiClient.connect();
		if (isSignedIn()) {
			mListener.onSignInSucceeded();
		} else {
			mListener.onSignInFailed();
		}
	}

	public void makeSimpleDialog(String text) {
		new AlertDialog.Builder(mActivity).setMessage(text)
				.setNeutralButton(android.R.string.ok, null).show();
	}
}
