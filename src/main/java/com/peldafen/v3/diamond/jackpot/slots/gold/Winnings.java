/*
 * Works out which outcome three reel positions make and animates the payout. getGold turns each
 * wheel index into a symbol through Constants.items and SYMBOLS. updateCredits stores the new
 * balance and counts the credits label up to it, while playSound starts the win sound, counts the
 * winnings label up from zero and pauses the sound at the end. oldCredits must hold the balance
 * from before the win when updateCredits runs. Both counting threads are exposed so a caller can
 * interrupt them.
 */
package com.peldafen.v3.diamond.jackpot.slots.gold;

import android.app.Activity;
import android.media.MediaPlayer;
import android.widget.TextView;

import com.peldafen.v3.diamond.jackpot.slots.R;
import com.peldafen.v3.diamond.jackpot.slots.utils.Constants;
import com.peldafen.v3.diamond.jackpot.slots.utils.Session;

public class Winnings {

	/** The reel symbols in the order of GoldType. */
	private static final int[] SYMBOLS = { R.drawable.char_1,
			R.drawable.char_2, R.drawable.char_3, R.drawable.char_4,
			R.drawable.char_5, R.drawable.char_6 };
	/**
	 * A count moves in steps of a fiftieth of the gap, sleeping STEP_TIME ms between them: a win
	 * of 250 steps by 5, taking 50 × 30 ms = 1.5 s, and a smaller gap takes fewer steps of 1.
	 */
	private static final int STEPS = 50;
	private static final int STEP_TIME = 30;

	private Activity mActivity;
	private Thread mWinThread, mCreditThread;
	public int oldCredits;

	public Winnings(Activity activity) {
		this.mActivity = activity;
		Session.init(activity);
	}

	/**
	 * Returns null when the drawable at that index is none of the six symbols.
	 */
	private GoldType symbol(int slot) {
		int item = Constants.items[slot];
		for (int i = 0; i < SYMBOLS.length; i++) {
			if (SYMBOLS[i] == item) {
				return GoldType.values()[i];
			}
		}
		return null;
	}

	public GoldType getGold(int slotOne, int slotTwo, int slotThree) {
		GoldType one = symbol(slotOne), two = symbol(slotTwo), three = symbol(slotThree);
		// Three of a kind wins that kind, so three cherries give CHERRY before any cherry count is
		// taken.
		if (one == two && two == three) {
			return one;
		}
		int cherries = (one == GoldType.CHERRY ? 1 : 0)
				+ (two == GoldType.CHERRY ? 1 : 0)
				+ (three == GoldType.CHERRY ? 1 : 0);
		if (cherries == 2) {
			return GoldType.ANY_TWO_CHERRY;
		}
		// Any other mix without a cherry returns null, and that includes reels whose drawable is
		// not a symbol.
		return cherries == 1 ? GoldType.ANY_ONE_CHERRY : null;
	}

	public void updateCredits(TextView txtCredit) {
		int credits = oldCredits + Session.getWinnings();
		Session.setCredits(credits);
		mCreditThread = countUp(txtCredit, oldCredits, credits, null);
	}

	public void playSound(MediaPlayer player, TextView txtWinning) {
		player.start();
		mWinThread = countUp(txtWinning, 0, Session.getWinnings(), player);
	}

	/** Counts the text up from one number to another, then stops the sound; an interrupt ends it. */
	private Thread countUp(final TextView text, final int from, final int to,
			final MediaPlayer sound) {
		Thread thread = new Thread() {
			/** Set by interrupt(); unlike the interrupt status, sleep doesn't clear it. */
			private volatile boolean stopped;

			@Override
			public void interrupt() {
				stopped = true;
				super.interrupt();
			}

			@Override
			public void run() {
				// Integer division gives 0 for gaps under 50, so the step is held at 1 or more: a
				// gap of 120 steps by 2. The loop stops short of to, and the exact final value is
				// written after it.
				int step = Math.max(1, (to - from) / STEPS);
				try {
					for (int value = from; value < to; value += step) {
						show(value);
						sleep(STEP_TIME);
					}
				} catch (InterruptedException e) {
					return;
				}
				// An interrupt during the loop returns before this point and leaves the sound
				// playing; an interrupt after the loop but before this runnable runs skips both
				// the final text and the sound reset.
				mActivity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if (!stopped) {
							text.setText("" + to);
							if (sound != null && sound.isPlaying()) {
								sound.pause();
								sound.seekTo(0);
							}
						}
					}
				});
			}

			private void show(final int value) {
				mActivity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// Checking stopped on the UI thread drops updates that were posted before
						// an interrupt but run after it.
						if (!stopped) {
							text.setText("" + value);
						}
					}
				});
			}
		};
		thread.start();
		return thread;
	}

	public Thread getWinThread() {
		return mWinThread;
	}

	public Thread getCreditThread() {
		return mCreditThread;
	}
}
