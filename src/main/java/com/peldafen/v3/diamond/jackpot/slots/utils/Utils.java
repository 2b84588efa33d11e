/*
 * Stores int, boolean and String values in the app's private slotsapp preferences file and reads
 * them back with a default the caller gives. getIMEINo returns a device identifier.
 */
package com.peldafen.v3.diamond.jackpot.slots.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.telephony.TelephonyManager;

public class Utils {

	private Context mContext;
	private SharedPreferences mPreferences;

	public Utils(Context context) {
		this.mContext = context;
		this.mPreferences = context.getSharedPreferences("slotsapp",
				Context.MODE_PRIVATE);
	}

	public void setPreference(String key, int value) {
		// apply writes to disk in the background but updates the in-memory values at once, so a
		// get right after a set sees the new value.
		mPreferences.edit().putInt(key, value).apply();
	}

	public int getPreference(String key, int defaultValue) {
		return mPreferences.getInt(key, defaultValue);
	}

	public void setPreference(String key, boolean value) {
		mPreferences.edit().putBoolean(key, value).apply();
	}

	public boolean getPreference(String key, boolean defaultValue) {
		return mPreferences.getBoolean(key, defaultValue);
	}

	public void setPreference(String key, String value) {
		mPreferences.edit().putString(key, value).apply();
	}

	public String getPreference(String key, String defaultValue) {
		return mPreferences.getString(key, defaultValue);
	}

	/**
	 * Tries the telephony device id first; getDeviceId can return null, for example where no
	 * telephony is present, and that null is passed back unchanged.
	 */
	public String getIMEINo() {
		try {
			return ((TelephonyManager) mContext
					.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
		} catch (SecurityException e) {
			// newer Android keeps the IMEI from apps: the device's own id serves
			return Settings.Secure.getString(mContext.getContentResolver(),
					Settings.Secure.ANDROID_ID);
		}
	}
}
