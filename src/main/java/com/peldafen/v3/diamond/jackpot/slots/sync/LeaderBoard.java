/*
 * Fetches the full player list with a GET on the players URL; a response that is not a JSON array
 * fails the cast.
 */
package com.peldafen.v3.diamond.jackpot.slots.sync;

import org.json.JSONArray;

public class LeaderBoard {

	private JSONParser parser;

	public LeaderBoard() {
		parser = new JSONParser();
	}

	public JSONArray getAllPlayers() {

		JSONArray json = (JSONArray) parser.getJSONfromUrl(
				Urls.getAllPlayersUrl(), JSONParser.Type.GET);

		return json;
	}
}
