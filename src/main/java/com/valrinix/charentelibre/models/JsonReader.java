/*
 * Opens the URL, reads the whole body as UTF-8 line by line, and parses it as one JSON object;
 * network and parse errors reach the caller.
 */
package com.valrinix.charentelibre.models;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lit un flux JSON
 */
public class JsonReader {

	/**
	 * @return l'objet JSON lu a l'url
	 */
	public JSONObject init(String url) throws IOException, JSONException {
		BufferedReader in = new BufferedReader(new InputStreamReader(
				new URL(url).openStream(), "UTF-8"));
		StringBuilder json = new StringBuilder();
		String line;
		while ((line = in.readLine()) != null) {
			// Lines are joined without their breaks; whitespace between JSON tokens is optional,
			// so parsing is unaffected.
			json.append(line);
		}
		in.close();
		return new JSONObject(json.toString());
	}
}
