/* Stand-in for the game's leaderboard server behind sync/Urls: an HTTP server that keeps the
   players in memory. Run by itself: LeaderboardServer [port] (3006 by default). */
package leaderboard;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LeaderboardServer {
	private static final String PLAYERS = "/api/players";

	/** Each device's player, {"_id", "name", "score"}, by IMEI. */
	private final Map<String, JSONObject> players = new LinkedHashMap<>();
	private final HttpServer server;

	public LeaderboardServer(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext(PLAYERS, this::handle);
		server.start();
	}

	public int getPort() {
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	private synchronized void handle(HttpExchange exchange) throws IOException {
		int status = 200;
		String answer;
		try {
			String device = exchange.getRequestURI().getPath().substring(PLAYERS.length()).replace("/", "");
			if ("POST".equals(exchange.getRequestMethod())) {
				answer = record(form(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
			} else if (device.isEmpty()) {
				List<JSONObject> all = new ArrayList<>(players.values());
				all.sort((a, b) -> Double.compare(b.optDouble("score"), a.optDouble("score")));
				answer = new JSONArray(all).toString();
			} else {
				JSONArray found = new JSONArray();
				if (players.containsKey(device)) {
					found.put(players.get(device));
				}
				answer = found.toString();
			}
		} catch (JSONException | RuntimeException e) {
			status = 400;
			answer = new JSONObject().toString();
		}
		byte[] body = answer.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json");
		exchange.sendResponseHeaders(status, body.length);
		exchange.getResponseBody().write(body);
		exchange.close();
	}

	/** Stores or updates the device's player; a name that another device holds stores nothing. */
	private String record(Map<String, String> form) throws JSONException {
		String device = form.get("IMEI"), name = form.getOrDefault("name", "");
		for (Map.Entry<String, JSONObject> entry : players.entrySet()) {
			if (!name.isEmpty() && !entry.getKey().equals(device) && name.equals(entry.getValue().getString("name"))) {
				return new JSONObject().put("message", "0").toString();
			}
		}
		double score = Double.parseDouble(form.get("score"));
		JSONObject player = players.get(device);
		if (player == null) {
			player = new JSONObject().put("_id", Integer.toString(players.size() + 1)).put("name", name);
			players.put(device, player.put("score", score));
			return player.toString();
		}
		player.put("score", score);
		if (!name.isEmpty()) {
			player.put("name", name);
		}
		return new JSONObject().put("message", "1").toString();
	}

	private static Map<String, String> form(String body) {
		Map<String, String> form = new HashMap<>();
		for (String pair : body.split("&")) {
			int equals = pair.indexOf('=');
			if (equals > 0) {
				form.put(URLDecoder.decode(pair.substring(0, equals), StandardCharsets.UTF_8),
						URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8));
			}
		}
		return form;
	}

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 3006;
		System.out.println("Leaderboard stand-in on 127.0.0.1:" + new LeaderboardServer(port).getPort());
	}
}
