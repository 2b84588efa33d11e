/*
 * Checks the online leaderboard and Play Games paths against the local server. It covers restoring
 * a player by device id at launch, uploading credits and listing players by rank, editing the
 * player name, the offline case, and the Play Games screens when signed in and signed out.
 */
package com.peldafen.v3.diamond.jackpot.slots;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.games.Games;
import com.peldafen.v3.diamond.jackpot.slots.sync.Player;
import com.peldafen.v3.diamond.jackpot.slots.utils.Constants;
import com.peldafen.v3.diamond.jackpot.slots.utils.Session;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class LeaderboardTest extends AppTest {

	/**
	 * Finds the shown dialog that holds the player list and returns its root view, or null when no
	 * such dialog is open.
	 */
	private static View leaderboard() {
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			View view = dialog.findViewById(R.id.list_player);
			if (view != null) {
				return view.getRootView();
			}
		}
		return null;
	}

	@Test
	public void firstLaunchRestoresNameAndId() throws Exception {
		// The server answers an add with the new record, and the app must adopt that record's _id
		// and name when launched on the same device.
		String id = new JSONObject(addPlayer(DEVICE, "Ann", 5)).getString("_id");
		launch();
		assertEquals("Ann", Session.getName());
		assertEquals(id, Session.getId());
	}

	/**
	 * Bob's 100 puts him ahead of Ann. Ann's entry and the score label show the 20 launch credits,
	 * not the 5 stored, which shows the upload reached the server before the list was read. Her
	 * rank of 2 also reaches the rank label.
	 */
	@Test
	public void highScoreUploadsCreditsAndListsPlayersRanked() throws Exception {
		addPlayer("other-1", "Bob", 100);
		addPlayer(DEVICE, "Ann", 5);
		addPlayer("other-2", "Cy", 1);
		MainActivity activity = launch();
		click(activity, R.id.btn_highscore);
		idle(1500);
		View dialog = leaderboard();
		assertEquals("20", ((TextView) dialog.findViewById(R.id.txt_score)).getText().toString());
		ListAdapter players = ((ListView) dialog.findViewById(R.id.list_player)).getAdapter();
		assertEquals(3, players.getCount());
		String[] names = { "Bob", "Ann", "Cy" };
		for (int i = 0; i < 3; i++) {
			assertEquals(names[i], ((Player) players.getItem(i)).name);
		}
		assertEquals(20.0, ((Player) players.getItem(1)).score, 0);
		assertTrue(((TextView) dialog.findViewById(R.id.txt_rank)).getText().toString().contains("2"));
		// Each row reads rank, a dot, then name and score formatted with Constants.NUMBER_FORMAT,
		// with two spaces between the parts.
		assertEquals("1.  Bob  100", ((TextView) players.getView(0, null, null)).getText().toString());
	}

	/**
	 * When the server has no record for this device, the upload creates one, and the session name
	 * set beforehand must survive it.
	 */
	@Test
	public void uploadThatTheServerTakesAsNewKeepsTheName() {
		MainActivity activity = launch();
		Session.setName("Ann");
		click(activity, R.id.btn_highscore);
		assertEquals("Ann", Session.getName());
	}

	/**
	 * Tapping the label swaps it for the edit box. Done saves a new name with a toast, and a name
	 * another player holds gets an error and changes nothing. A blank entry just closes the box
	 * and leaves the old name showing.
	 */
	@Test
	public void nameEntry() throws Exception {
		addPlayer("other-1", "Bob", 100);
		MainActivity activity = launch();
		click(activity, R.id.btn_highscore);
		View dialog = leaderboard();
		TextView label = dialog.findViewById(R.id.txt_name);
		EditText edit = dialog.findViewById(R.id.edit_name);
		assertEquals(activity.getString(R.string.tap_to_enter), label.getText().toString());

		enter(label, edit, "Ann");
		assertEquals("Player name updated!", ShadowToast.getTextOfLatestToast());
		assertEquals(View.VISIBLE, label.getVisibility());
		assertEquals("Ann", label.getText().toString());
		assertEquals("Ann", Session.getName());

		enter(label, edit, "Bob");
		assertEquals("Name already taken!", "" + edit.getError());
		assertEquals("Ann", Session.getName());

		enter(label, edit, " ");
		assertEquals(View.GONE, edit.getVisibility());
		assertEquals("Ann", label.getText().toString());
	}

	/**
	 * Taps the label only when it is visible, so the helper works whether or not the edit box is
	 * still open from the last entry.
	 */
	private static void enter(TextView label, EditText edit, String name) {
		if (label.getVisibility() == View.VISIBLE) {
			label.performClick();
		}
		edit.setText(name);
		edit.onEditorAction(EditorInfo.IME_ACTION_DONE);
		idle(0);
	}

	/**
	 * With no active network, the leaderboard dialog still opens, and a toast shows
	 * Constants.INTERNET.
	 */
	@Test
	public void withoutNetworkTheDialogSaysSo() {
		MainActivity activity = launch();
		shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE))
				.setActiveNetworkInfo(null);
		click(activity, R.id.btn_highscore);
		assertNotNull(leaderboard());
		assertEquals(Constants.INTERNET, ShadowToast.getTextOfLatestToast());
	}

	/**
	 * Signed in, the button starts two Play Games screens: achievements first, then the board for
	 * leaderboard_top_high_score.
	 */
	@Test
	public void highScoreSignedInStartsPlayGamesScreens() {
		MainActivity activity = launch();
		click(activity, R.id.btn_highscore);
		Intent achievements = shadowOf(activity).getNextStartedActivity();
		Intent board = shadowOf(activity).getNextStartedActivity();
		assertEquals(Games.SHOW_LEADERBOARD, board.getAction());
		assertEquals(activity.getString(R.string.leaderboard_top_high_score),
				board.getStringExtra("leaderboardId"));
		assertEquals(Games.SHOW_ACHIEVEMENTS, achievements.getAction());
	}

	/**
	 * Signed out, the button shows the not-logged-in message and starts sign-in, and the client
	 * here connects at once.
	 */
	@Test
	public void highScoreSignedOutSaysSoAndSignsIn() {
		MainActivity activity = launch();
		activity.getApiClient().disconnect();
		click(activity, R.id.btn_highscore);
		assertNotNull(dialogWith(activity.getString(R.string.gamehelper_not_loged_in)));
		assertTrue(activity.getGameHelper().isSignedIn());
	}
}
