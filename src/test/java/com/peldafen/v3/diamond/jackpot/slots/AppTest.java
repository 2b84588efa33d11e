/*
 * Shared base for the Robolectric tests. setUp makes media, async tasks and the phone id
 * predictable, starts a LeaderboardServer on a free port, routes HTTP to it through the proxy
 * system properties, and saves Constants.items. tearDown stops the server and restores the array,
 * because tests overwrite it. The helpers click views, advance the main looper's clock, read label
 * text, force reel symbols, add players over HTTP and find shown dialogs by their message.
 */
package com.peldafen.v3.diamond.jackpot.slots;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.widget.TextView;

import com.appodeal.ads.Appodeal;
import com.peldafen.v3.diamond.jackpot.slots.sync.Player;
import com.peldafen.v3.diamond.jackpot.slots.sync.UrlSync;
import com.peldafen.v3.diamond.jackpot.slots.sync.Urls;
import com.peldafen.v3.diamond.jackpot.slots.utils.Constants;

import java.time.Duration;
import java.util.Arrays;

import leaderboard.LeaderboardServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** Runs the app under Robolectric with the leaderboard stand-in reached through a proxy setting. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
	static final String DEVICE = "356938035643809";
	private int[] items;
	LeaderboardServer server;

	@Before
	public void setUp() throws Exception {
		// Every media source reports a 100 ms duration with no preparation delay, so win sounds
		// can start and finish within looper time.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
		// AsyncTasks run their background work inline on the calling thread, so network tasks
		// finish inside the click that starts them.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		Context context = RuntimeEnvironment.getApplication();
		// The permission grant lets getIMEINo read the telephony id, so the app sees DEVICE as its
		// device id.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		shadowOf((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId(DEVICE);
		server = new LeaderboardServer(0);
		// These properties send the app's plain-HTTP requests to the local server whatever host
		// the URL names; they do not cover https.
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", "" + server.getPort());
		Appodeal.shown.clear();
		Appodeal.setLoaded(1, false);
		// Kept as a copy, because allSymbols fills the array in place and goldRules replaces it.
		items = Constants.items.clone();
	}

	@After
	public void tearDown() {
		server.stop();
		Constants.items = items;
	}

	MainActivity launch() {
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	static void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
		// idle(0) runs whatever the click posted to the main looper without moving the clock.
		idle(0);
	}

	static void idle(int millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** Every reel shows only this symbol from now on. */
	static void allSymbols(int drawable) {
		// Fills the shared array in place, so every index any wheel lands on maps to this
		// drawable.
		Arrays.fill(Constants.items, drawable);
	}

	/** Spins and waits until the reels stop. */
	static void spin(Activity activity) {
		click(activity, R.id.btn_spin);
		idle(3000);
	}

	static String addPlayer(String device, String name, int score) throws Exception {
		// Posts a new player directly to the players URL and returns the server's reply, which
		// tests parse for the new _id.
		return new UrlSync().getUrlResponse(Urls.getAllPlayersUrl(),
				new Player().mapPlayer(name, "" + score, device));
	}

	static AlertDialog dialogWith(String message) {
		for (android.app.Dialog dialog : ShadowDialog.getShownDialogs()) {
			// The message is a CharSequence, so it is turned into a string before comparing.
			if (dialog instanceof AlertDialog
					&& message.equals("" + shadowOf((AlertDialog) dialog).getMessage())) {
				return (AlertDialog) dialog;
			}
		}
		return null;
	}
}
