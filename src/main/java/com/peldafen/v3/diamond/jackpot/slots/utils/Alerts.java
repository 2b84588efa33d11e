/*
 * Shows a dialog titled with the app name that offers to rate the app: Rate Now opens the store
 * page for this package through a market: URI, and Later just closes it.
 */
package com.peldafen.v3.diamond.jackpot.slots.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.peldafen.v3.diamond.jackpot.slots.R;

public class Alerts {

	private Activity mActivity;

	public Alerts(Activity activity) {
		this.mActivity = activity;
	}

	public void showRateAlert(String message) {
		new AlertDialog.Builder(mActivity).setTitle(R.string.app_name)
				.setMessage(message)
				.setPositiveButton("Rate Now", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						// The package name is read when the button is tapped, so the link always
						// points at the running app.
						mActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri
								.parse("market://details?id="
										+ mActivity.getPackageName())));
					}
				}).setNegativeButton("Later", null).show();
	}
}
