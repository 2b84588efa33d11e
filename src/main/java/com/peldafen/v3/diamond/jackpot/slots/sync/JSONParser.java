/*
 * Fetches the URL with a plain GET and parses the body as whatever JSON value it begins with. The
 * type argument is not read. An empty body fails to parse, so it also gives null, and every error
 * is logged under the slotsapp tag.
 */
package com.peldafen.v3.diamond.jackpot.slots.sync;

import android.util.Log;

import org.json.JSONTokener;

public class JSONParser {

	public enum Type {
		GET
	}

	/** The JSON that the URL holds, a JSONArray or a JSONObject; null when it can't be had. */
	public Object getJSONfromUrl(String url, Type type) {
		try {
			return new JSONTokener(new UrlSync().getUrlResponse(url, null))
					.nextValue();
		} catch (Exception e) {
			Log.i("slotsapp", "" + e);
			return null;
		}
	}
}
