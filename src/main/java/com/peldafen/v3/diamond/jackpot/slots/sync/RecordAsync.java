/*
 * Uploads a player name and the current credits with a device value and reports on the UI side
 * whether the name was accepted. A response object containing "_id" stores that id, and the name
 * if one was passed, in Session. Without it, a "message" containing "1", or a bare "1" response,
 * counts as success only when a name was passed.
 */
package com.peldafen.v3.diamond.jackpot.slots.sync;

import android.app.Activity;
import android.os.AsyncTask;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.peldafen.v3.diamond.jackpot.slots.utils.Session;
import com.peldafen.v3.diamond.jackpot.slots.utils.Utils;

import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONObject;

public class RecordAsync extends AsyncTask<String, Void, Boolean> {

	private Activity mActivity;
	private TextView mTextView;
	private EditText mEditText;

	public RecordAsync(Activity activity) {
		super();
		this.mActivity = activity;
	}

	/**
	 * With this constructor the result is shown in the given views; with the single-argument one,
	 * onPostExecute does nothing.
	 */
	public RecordAsync(Activity activity, TextView textView, EditText editText) {
		this.mActivity = activity;
		this.mTextView = textView;
		this.mEditText = editText;
	}

	@Override
	protected Boolean doInBackground(String... args) {
		boolean successfulUpload = false;
		String name = null;

		try {
			// Executing with no arguments throws here and leaves name null. The saved Session name
			// is then sent instead, and the stored name is never overwritten.
			name = args[0];
		} catch (Exception e) {
			e.printStackTrace();
			name = null;
		}

		try {
			UrlSync urlSync = new UrlSync();

			Player player = new Player();

			List<NameValuePair> valuePairs = player.mapPlayer(
					name == null ? Session.getName() : name, Session
					.getCredits() + "",
					new Utils(mActivity).getIMEINo());

			JSONObject json = null;
			String message = urlSync.getUrlResponse(Urls.getAllPlayersUrl(),
					valuePairs);

			try {
				json = new JSONObject(message);
				String id = json.getString("_id");
				Session.setId(id);

				if (name != null) {
					Session.setName(name);
				}
				successfulUpload = true;

			} catch (Exception e) {
				e.printStackTrace();
			}

			// When the response did not parse as an object, json is still null, so this call
			// throws and the catch compares the raw response text instead.
			try {
				if (json.getString("message").contains("1")) {
					if (name != null) {
						Session.setName(name);
						successfulUpload = true;
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
				if (message.equals("1")) {
					if (name != null) {
						Session.setName(name);
						successfulUpload = true;
					}
				}

			}

			System.out.println("add player: " + message);

		} catch (Exception e) {
			e.printStackTrace();
		}

		return successfulUpload;
	}

	@Override
	protected void onPostExecute(Boolean bool) {
		super.onPostExecute(bool);

		if (mTextView != null) {
			// Any false result is shown as a taken name, whatever the cause. On success the edit
			// field is swapped back for the label, which then shows the stored name.
			if (!bool) {
				mEditText.setError("Name already taken!");
				mEditText.requestFocus();
			} else {
				Toast.makeText(mActivity, "Player name updated!",
						Toast.LENGTH_LONG).show();
				mEditText.setVisibility(View.GONE);
				mTextView.setVisibility(View.VISIBLE);
				mTextView.setText(Session.getName());
			}
		}
	}
}
