/* Stand-in for Google Play Games: leaderboards and achievements kept on the client; the screens'
   intents name the screen. */
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

public class Games {
	public static final String SHOW_LEADERBOARD = "com.google.android.gms.games.SHOW_LEADERBOARD";
	public static final String SHOW_ACHIEVEMENTS = "com.google.android.gms.games.SHOW_ACHIEVEMENTS";

	public static class Leaderboards {
		public static Intent getLeaderboardIntent(GoogleApiClient client, String leaderboardId) {
			return new Intent(SHOW_LEADERBOARD).putExtra("leaderboardId", leaderboardId);
		}

		public static void submitScore(GoogleApiClient client, String leaderboardId, long score) {
			// Keeps the last score even when it is lower, while Play Games leaderboards keep a
			// player's best.
			client.scores.put(leaderboardId, score);
		}
	}

	public static class Achievements {
		public static Intent getAchievementsIntent(GoogleApiClient client) {
			return new Intent(SHOW_ACHIEVEMENTS);
		}

		public static void unlock(GoogleApiClient client, String id) {
			client.unlocked.add(id);
		}
	}
}
