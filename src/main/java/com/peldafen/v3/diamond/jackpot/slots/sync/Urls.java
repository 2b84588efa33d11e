/*
 * Single endpoint used for listing, uploading and per-device lookup of players.
 */
package com.peldafen.v3.diamond.jackpot.slots.sync;

public class Urls {
	private final static String ALL_PLAYERS = "http://leaderboard.example:3006/api/players";

	public static String getAllPlayersUrl() {
		return ALL_PLAYERS;
	}
}
