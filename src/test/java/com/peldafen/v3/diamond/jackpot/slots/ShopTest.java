/*
 * Drives the launched main activity through its shop, ads, rate prompt and daily reminder under
 * Robolectric, and checks the credits text, the ad types in Appodeal.shown, the market link and
 * the posted notification. Each test starts from launch() and the helpers inherited from AppTest.
 * Here buyCoins opens the coin dialog with the buy button and returns the newest AlertDialog. A
 * purchase is paid only after PlayBilling.letNextPurchaseThrough, which arms exactly one.
 */
package com.peldafen.v3.diamond.jackpot.slots;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.android.vending.billing.PlayBilling;
import com.appodeal.ads.Appodeal;
import com.chartboost.sdk.Chartboost;
import com.peldafen.v3.diamond.jackpot.slots.utils.Constants;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class ShopTest extends AppTest {

	private static AlertDialog buyCoins(MainActivity activity) {
		click(activity, R.id.btn_buy_coins);
		return (AlertDialog) ShadowAlertDialog.getLatestDialog();
	}

	@Test
	public void coinsAreAddedOnlyWhenPaid() {
		MainActivity activity = launch();
		AlertDialog dialog = buyCoins(activity);
		assertEquals("Watch Video Get 30 Coins", dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText());
		assertEquals("5000 credits for $2.99", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText());
		// Nothing was armed, so PlayBilling.buy answers null and the starting 20 credits must stay
		// unchanged.
		dialog.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
		idle(0);
		assertEquals("20", text(activity, R.id.txt_credits));

		PlayBilling.letNextPurchaseThrough();
		buyCoins(activity).getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
		idle(0);
		// 20 + 1500: the paid neutral purchase adds 1500, and the empty purchase list shows that
		// the app consumed it.
		assertEquals("1520", text(activity, R.id.txt_credits));
		assertTrue(PlayBilling.getPurchases("inapp").isEmpty());
	}

	@Test
	public void completedRewardedVideoAddsItsReward() {
		MainActivity activity = launch();
		buyCoins(activity).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		idle(0);
		assertTrue(Appodeal.shown.contains(128));
		// Calling the delegate that the app registered acts as the video finishing, and its reward
		// of 30 lifts 20 to 50.
		Chartboost.getDelegate().didCompleteRewardedVideo("Default", 30);
		assertEquals("50", text(activity, R.id.txt_credits));
	}

	@Test
	public void bannerOnResumeAndInterstitialOnSixthSpin() {
		MainActivity activity = launch();
		assertTrue(Appodeal.shown.contains(8));
		Appodeal.setLoaded(1, true);
		// Type 1 must stay unshown before each of the six spins and appear only after the sixth
		// spin and touch.
		for (int i = 1; i <= 6; i++) {
			assertFalse(Appodeal.shown.contains(1));
			spin(activity);
			activity.onTouchEvent(null);
		}
		assertTrue(Appodeal.shown.contains(1));
	}

	@Test
	public void rateAlertOnThirdLaunch() {
		launch();
		launch();
		MainActivity activity = launch();
		// After three launches, a dialog with Constants.RATE_APP must be up, and its positive
		// button must open the app's market page.
		AlertDialog dialog = dialogWith(Constants.RATE_APP);
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle(0);
		assertEquals("market://details?id=" + activity.getPackageName(),
				shadowOf(activity).getNextStartedActivity().getDataString());
	}

	@Test
	public void dailyReminderNotification() throws Exception {
		MainActivity activity = launch();
		// Sending the next scheduled alarm's PendingIntent does at once what the alarm would do
		// when due.
		shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE))
				.getNextScheduledAlarm().operation.send();
		idle(0);
		Notification notification = shadowOf((NotificationManager) activity
				.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().get(0);
		assertEquals("Slots Game", notification.extras.getString(Notification.EXTRA_TITLE));
		assertEquals("Play Slot Machine Now and win Big Jackpot!",
				notification.extras.getString(Notification.EXTRA_TEXT));
	}
}
