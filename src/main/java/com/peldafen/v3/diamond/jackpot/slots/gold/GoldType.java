/*
 * Names the paying outcomes; Winnings maps the first six constants, in order, to the six reel
 * drawables.
 */
package com.peldafen.v3.diamond.jackpot.slots.gold;

public enum GoldType {
	JACKPOT, SEVEN, DOLLAR, CHERRY, BELL, BAR, ANY_TWO_CHERRY, ANY_ONE_CHERRY
}
