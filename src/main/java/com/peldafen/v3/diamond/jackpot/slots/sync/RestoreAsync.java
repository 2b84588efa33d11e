/*
 * Looks up this device's record by appending the Utils IMEI value to the players URL, then copies
 * the first entry's id and name into Session, which must already be initialised. Any failure,
 * including an empty array, is printed and leaves Session unchanged. The task returns no result
 * and has no UI step.
 */
package com.peldafen.v3.diamond.jackpot.slots.sync;

import android.content.Context;
import android.os.AsyncTask;

import com.peldafen.v3.diamond.jackpot.slots.utils.Session;
import com.peldafen.v3.diamond.jackpot.slots.utils.Utils;

import org.json.JSONArray;

public class RestoreAsync extends AsyncTask<Void, Void, Void> {

	private Utils mUtils;

	public RestoreAsync(Context mContext) {
		mUtils = new Utils(mContext);
	}

	@Override
	protected Void doInBackground(Void... params) {

		try {
			JSONParser parser = new JSONParser();

			String recordId = "";

			JSONArray json = (JSONArray) parser.getJSONfromUrl(
					Urls.getAllPlayersUrl() + "/" + mUtils.getIMEINo(),
					JSONParser.Type.GET);

			if (json != null) {
				recordId = json.getJSONObject(0).getString("_id");
				String name = json.getJSONObject(0).getString("name");
				Session.setName(name);
				Session.setId(recordId);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}
}
