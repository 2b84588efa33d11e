/*
 * Records a win in the session as a fixed multiple of the current bet, with one setter per
 * outcome; with a bet of 3, a bell pays 30 × 3 = 90.
 */
package com.peldafen.v3.diamond.jackpot.slots.gold;

import android.app.Activity;

import com.peldafen.v3.diamond.jackpot.slots.utils.Session;

/** The prizes, times the bet: only three jackpots pay over 240 (the jackpot splash). */
public class Item {

	public Item(Activity activity) {
		Session.init(activity);
	}

	/**
	 * Overwrites the session's winnings rather than adding to them, so only the latest call
	 * counts.
	 */
	private void win(int prize) {
		Session.setWinnings(prize * Session.getBet());
	}

	public void setJackpot() {
		win(250);
	}

	public void setSeven() {
		win(80);
	}

	public void setDollar() {
		win(50);
	}

	public void setBell() {
		win(30);
	}

	public void setBar() {
		win(20);
	}

	public void setCherry() {
		win(10);
	}

	public void setAnyTwoCherry() {
		win(5);
	}

	public void setAnyOneCherry() {
		win(2);
	}
}
