/*
 * Drives MainActivity through the slot screen and checks bets, credits, payouts and lifecycle. A
 * fresh session starts at bet 1 with 20 credits, and a spin takes the bet at once but pays only
 * after the reels settle. Forcing the symbol array makes each outcome certain.
 */
package com.peldafen.v3.diamond.jackpot.slots;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.peldafen.v3.diamond.jackpot.slots.gold.GoldType;
import com.peldafen.v3.diamond.jackpot.slots.gold.Winnings;
import com.peldafen.v3.diamond.jackpot.slots.utils.Constants;
import com.peldafen.v3.diamond.jackpot.slots.utils.Session;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import kankan.wheel.widget.WheelView;

public class GameTest extends AppTest {

	@Test
	public void firstLaunchShowsNumbersAndThreeReels() {
		MainActivity activity = launch();
		assertEquals("1", text(activity, R.id.txt_bet));
		assertEquals("20", text(activity, R.id.txt_credits));
		assertEquals("0", text(activity, R.id.txt_winnings));
		ViewGroup slots = activity.findViewById(R.id.layout_slot);
		assertEquals(3, slots.getChildCount());
		for (int i = 0; i < 3; i++) {
			assertTrue(((ViewGroup) slots.getChildAt(i)).getChildAt(0) instanceof ImageView);
		}
	}

	@Test
	public void betOneGoesOneTwoThreeOne() {
		MainActivity activity = launch();
		for (String bet : new String[] { "2", "3", "1" }) {
			click(activity, R.id.btn_betone);
			assertEquals(bet, text(activity, R.id.txt_bet));
		}
	}

	/**
	 * With every index showing char_4, the cherry, three reels give CHERRY: 20 − 1 = 19 right
	 * after the tap, then 19 + 10 × 1 = 29 once the payout lands.
	 */
	@Test
	public void spinTakesBetAndPaysWhatTheReelsShow() {
		MainActivity activity = launch();
		allSymbols(R.drawable.char_4);
		click(activity, R.id.btn_spin);
		assertEquals("19", text(activity, R.id.txt_credits));
		idle(3000);
		assertEquals(GoldType.CHERRY, new Winnings(activity).getGold(reel(activity, 1),
				reel(activity, 2), reel(activity, 3)));
		assertEquals(10, Session.getWinnings());
		assertEquals(29, Session.getCredits());
	}

	/**
	 * Reads the wheel's current index, which getGold maps through Constants.items.
	 */
	private static int reel(MainActivity activity, int id) {
		return ((WheelView) activity.findViewById(id)).getCurrentItem();
	}

	@Test
	public void goldRules() {
		MainActivity activity = launch();
		// This array places char_4 at index 1 and char_2 at index 2, so index 0 is JACKPOT, 1 is
		// CHERRY, 2 is SEVEN and 5 is BAR.
		Constants.items = new int[] { R.drawable.char_1, R.drawable.char_4, R.drawable.char_2,
				R.drawable.char_3, R.drawable.char_5, R.drawable.char_6 };
		Winnings winnings = new Winnings(activity);
		assertEquals(GoldType.JACKPOT, winnings.getGold(0, 0, 0));
		assertEquals(GoldType.BAR, winnings.getGold(5, 5, 5));
		assertEquals(GoldType.CHERRY, winnings.getGold(1, 1, 1));
		// Two cherries and a jackpot make no three of a kind, so the two cherries pay
		// ANY_TWO_CHERRY.
		assertEquals(GoldType.ANY_TWO_CHERRY, winnings.getGold(1, 0, 1));
		assertEquals(GoldType.ANY_ONE_CHERRY, winnings.getGold(2, 2, 1));
		// Two jackpots and a seven hold no cherry, so nothing is won.
		assertNull(winnings.getGold(0, 0, 2));
	}

	/**
	 * Bet max raises the bet to 3 and spins straight away: 20 − 3 = 17.
	 */
	@Test
	public void betMaxBetsThreeAndSpins() {
		MainActivity activity = launch();
		click(activity, R.id.btn_betmax);
		assertEquals("3", text(activity, R.id.txt_bet));
		assertEquals("17", text(activity, R.id.txt_credits));
	}

	/**
	 * A spin with 3 credits left shows a toast giving that count and leaves the credits label at
	 * 250.
	 */
	@Test
	public void spinWithThreeCreditsRefills() {
		MainActivity activity = launch();
		Session.setCredits(3);
		click(activity, R.id.btn_spin);
		assertEquals("You have 3 credits left", ShadowToast.getTextOfLatestToast());
		assertEquals("250", text(activity, R.id.txt_credits));
	}

	/**
	 * Three jackpots bring up the jackpot splash. The real-time sleep lets the count-up threads
	 * start, and the touch ends them with both labels on their final values: winnings 250 × 1, and
	 * credits 19 + 250 = 269.
	 */
	@Test
	public void jackpotCountsUpAndATapEndsIt() throws Exception {
		MainActivity activity = launch();
		allSymbols(R.drawable.char_1);
		spin(activity);
		assertEquals(R.drawable.splash_jackpot, shadowOf(
				((ImageView) activity.findViewById(R.id.img_splash)).getDrawable()).getCreatedFromResId());
		Thread.sleep(100);
		activity.onTouchEvent(null);
		idle(0);
		assertEquals("250", text(activity, R.id.txt_winnings));
		assertEquals("269", text(activity, R.id.txt_credits));
		// The assertion text says the bet button works again only once the win sound has stopped,
		// so a bet of 2 shows the touch stopped it.
		click(activity, R.id.btn_betone);
		assertEquals("sound stopped, so the button bets again", "2", text(activity, R.id.txt_bet));
	}

	/**
	 * A jackpot on a bet of 1 unlocks achievement_total_credits_100 and submits 250 to
	 * leaderboard_top_high_score.
	 */
	@Test
	public void winningSpinUnlocksAchievementAndSubmitsScore() {
		MainActivity activity = launch();
		allSymbols(R.drawable.char_1);
		spin(activity);
		assertTrue(activity.getApiClient().unlocked.contains(
				activity.getString(R.string.achievement_total_credits_100)));
		assertEquals(Long.valueOf(250), activity.getApiClient().scores.get(
				activity.getString(R.string.leaderboard_top_high_score)));
	}

	/**
	 * Resume must reread the session, so credits changed while running show as 77. Pausing during
	 * a jackpot payout must stop the sound, because the bet button then works again.
	 */
	@Test
	public void pauseStopsSoundsAndResumeRefreshes() {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity activity = controller.get();
		Session.setCredits(77);
		controller.pause().resume();
		assertEquals("77", text(activity, R.id.txt_credits));
		allSymbols(R.drawable.char_1);
		spin(activity);
		controller.pause();
		click(activity, R.id.btn_betone);
		assertEquals("2", text(activity, R.id.txt_bet));
	}
}
