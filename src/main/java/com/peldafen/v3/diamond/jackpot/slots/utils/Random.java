/*
 * One shared generator, seeded with the current time in milliseconds when the class loads.
 */
package com.peldafen.v3.diamond.jackpot.slots.utils;

import java.util.Date;

public class Random {
	public static java.util.Random random = new java.util.Random(new Date().getTime());
}
