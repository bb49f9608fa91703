// Stand-in for the feed server and for the old geocoder, which can't be had: a small HTTP server on
// 127.0.0.1 that serves the JSON feeds and images of data/, filters the events by the query that
// EventListActivity sends, and answers the geocoder's CSV form for the communes of its data (the
// app reaches it through the JVM's http.proxyHost/http.proxyPort settings).
package feed;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FeedServer {
	public static final Path DATA = Paths.get("stubs/server/data");
	/** Events farther than this from the asked commune are left out. */
	static final double RADIUS_KM = 10;

	private static HttpServer server;

	/** Starts the server once in this JVM. */
	public static synchronized void start(int port) throws IOException {
		if (server != null) {
			return;
		}
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", FeedServer::handle);
		server.start();
	}

	private static void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
		byte[] body;
		String type = "application/json; charset=utf-8";
		int status = 200;
		try {
			if (path.equals("/evenements")) {
				body = evenements(query, exchange.getRequestHeaders().getFirst("Host")).getBytes(StandardCharsets.UTF_8);
			} else if (path.equals("/maps/geo")) {
				body = geocode(query.getOrDefault("q", "")).getBytes(StandardCharsets.UTF_8);
				type = "text/csv";
			} else if (path.matches("/(communes|rubriques|tags)")) {
				body = Files.readAllBytes(DATA.resolve(path.substring(1) + ".json"));
			} else if (path.matches("/images/[\\w.-]+")) {
				body = Files.readAllBytes(DATA.resolve(path.substring(1)));
				type = "image/png";
			} else {
				status = 404;
				body = new byte[0];
			}
		} catch (JSONException | IOException e) {
			status = 500;
			body = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
		}
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	static Map<String, String> parseQuery(String rawQuery) {
		Map<String, String> query = new HashMap<>();
		if (rawQuery != null) {
			for (String pair : rawQuery.split("&")) {
				String[] kv = pair.split("=", 2);
				query.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
						kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
			}
		}
		return query;
	}

	private static JSONObject read(String name) throws IOException, JSONException {
		return new JSONObject(new String(Files.readAllBytes(DATA.resolve(name)), StandardCharsets.UTF_8));
	}

	/** The events of the asked day, rubriques, tag and place; image paths become absolute URLs. */
	static String evenements(Map<String, String> query, String host) throws IOException, JSONException {
		JSONArray all = read("evenements.json").getJSONArray("events");
		JSONArray kept = new JSONArray();
		String date = query.getOrDefault("date", "");
		List<String> rubriques = Arrays.asList(query.getOrDefault("rubriques", "").split("_"));
		String tag = query.getOrDefault("tag", "").toLowerCase();
		for (int i = 0; i < all.length(); i++) {
			JSONObject event = all.getJSONObject(i);
			if (!date.isEmpty() && (date.compareTo(event.getString("eve_date_debut")) < 0
					|| date.compareTo(event.getString("eve_date_fin")) > 0)) {
				continue;
			}
			if (!rubriques.get(0).isEmpty() && !rubriques.contains(event.getString("rub_id"))) {
				continue;
			}
			if (!tag.isEmpty() && !hasTag(event.getJSONArray("eve_tags"), tag)) {
				continue;
			}
			if (query.containsKey("latitude") && distanceKm(Double.parseDouble(query.get("latitude")),
					Double.parseDouble(query.get("longitude")), event.getDouble("eve_latitude"),
					event.getDouble("eve_longitude")) > RADIUS_KM) {
				continue;
			}
			if (event.has("eve_image")) {
				event.put("eve_image", "http://" + host + "/" + event.getString("eve_image"));
			}
			kept.put(event);
		}
		return new JSONObject().put("events", kept).toString();
	}

	/** True when one of the event's tags holds the asked text, in any case. */
	static boolean hasTag(JSONArray tags, String tag) throws JSONException {
		for (int i = 0; i < tags.length(); i++) {
			if (tags.getString(i).toLowerCase().contains(tag)) {
				return true;
			}
		}
		return false;
	}

	/** Geocoder CSV: status,accuracy,latitude,longitude for the first commune the address names. */
	static String geocode(String address) throws IOException, JSONException {
		String text = address.toLowerCase();
		JSONObject communes = read("communes.json");
		for (Iterator<String> keys = communes.keys(); keys.hasNext();) {
			JSONObject commune = communes.getJSONObject(keys.next());
			if (text.contains(commune.getString("com_libelle").toLowerCase())) {
				// Unlike the real geocoder, which places any address, this matches only a commune
				// name found in the text, answers with that commune's coordinates and always
				// reports accuracy 4.
				return "200,4," + commune.getString("com_latitude") + "," + commune.getString("com_longitude");
			}
		}
		// Any other address gets 602, the old geocoder's unknown-address status, even one the real
		// service could place.
		return "602,0,0,0";
	}

	static double distanceKm(double lat1, double lon1, double lat2, double lon2) {
		double dLat = Math.toRadians(lat2 - lat1);
		double dLon = Math.toRadians(lon2 - lon1);
		double a = Math.pow(Math.sin(dLat / 2), 2)
				+ Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLon / 2), 2);
		return 6371 * 2 * Math.asin(Math.sqrt(a));
	}
}
