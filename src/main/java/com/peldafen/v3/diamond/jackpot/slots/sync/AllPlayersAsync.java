/*
 * Loads the leaderboard off the main thread and fills a list view with it. doInBackground fetches
 * through LeaderBoard and converts the result with AllPlayers. onPostExecute then runs on the UI
 * thread, installs a LeaderBoardAdapter and closes the progress dialog the caller showed before
 * executing.
 */
package com.peldafen.v3.diamond.jackpot.slots.sync;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.widget.ListView;

import com.peldafen.v3.diamond.jackpot.slots.adapters.LeaderBoardAdapter;

import java.util.List;

import org.json.JSONArray;

public class AllPlayersAsync extends AsyncTask<Void, Void, List<Player>> {

	private Activity mActivity;
	private ListView mListView;
	private ProgressDialog mProgressDialog;

	public AllPlayersAsync(Activity activity, ListView listView,
			ProgressDialog progressDialog) {
		this.mActivity = activity;
		this.mListView = listView;
		this.mProgressDialog = progressDialog;
	}

	@Override
	protected List<Player> doInBackground(Void... arg0) {

		List<Player> players = null;
		try {
			JSONArray json = new LeaderBoard().getAllPlayers();
			players = new AllPlayers(json).getPlayers();

		} catch (Exception e) {
			// Any failure in fetching or parsing ends as a null result rather than an exception.
			return players;
		}
		return players;
	}

	@Override
	protected void onPostExecute(List<Player> players) {
		super.onPostExecute(players);
		
		// A null list leaves the view as it was, but the dialog is dismissed in both cases, so the
		// wait indicator never stays up.
		if (players != null) {
			mListView.setAdapter(new LeaderBoardAdapter(mActivity
					, players));
		}
		mProgressDialog.dismiss();
	}
}
