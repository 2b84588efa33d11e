/*
 * Takes the session's current bet from its stored credits and returns the new balance as a string;
 * the constructor only initialises the session.
 */
package com.peldafen.v3.diamond.jackpot.slots.gold;

import android.app.Activity;

import com.peldafen.v3.diamond.jackpot.slots.utils.Session;

public class Credits {

	public Credits(Activity activity) {
		Session.init(activity);
	}

	public String reduceCredits() {
		Session.setCredits(Session.getCredits() - Session.getBet());
		return "" + Session.getCredits();
	}
}
