/*
 * Holds one leaderboard entry and builds the form pairs used when uploading a player.
 */
package com.peldafen.v3.diamond.jackpot.slots.sync;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class Player {

	public String id;
	public String name;
	public double score;
	public int rank;

	public Player() {

	}

	public Player(String id, String name, double score) {
		this.id = id;
		this.name = name;
		this.score = score;
	}

	/**
	 * Uses only its arguments, not the fields, and emits pairs in the order IMEI, name, score. The
	 * name and score keys are the same ones AllPlayers reads back.
	 */
	public List<NameValuePair> mapPlayer(String name, String score, String IMEI) {
		List<NameValuePair> nameValuePair;

		nameValuePair = new ArrayList<NameValuePair>();

		nameValuePair.add(new BasicNameValuePair("IMEI", IMEI));
		nameValuePair.add(new BasicNameValuePair(AllPlayers.NAME, name));
		nameValuePair.add(new BasicNameValuePair(AllPlayers.SCORE, score));

		return nameValuePair;
	}
}
