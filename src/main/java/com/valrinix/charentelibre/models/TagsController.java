/*
 * Fetches the tag list from the tags feed each time init runs, and getTagsList returns that same
 * list object. init blocks on the network, so it runs inside the splash's background task.
 */
package com.valrinix.charentelibre.models;

import com.valrinix.charentelibre.Config;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TagsController {

	private JsonReader json;

	private JSONObject jsonObject = null;
	private JSONArray jsonArray = null;
	private ArrayList<Tag> tagsList = null;

	public TagsController() {
		tagsList = new ArrayList<Tag>();
	}

	/**
	 * Vide la liste puis la remplit depuis le flux des tags
	 */
	public void init()
	{
		json = new JsonReader();
		// Clearing first means a failed fetch leaves the list empty, or partly filled if parsing
		// stops midway, because errors are only printed.
		tagsList.clear();

		try {
			jsonObject = json.init(Config.TAGS_URL);
			jsonArray = jsonObject.getJSONArray("tags");
			for(int i=0; i < jsonArray.length(); i++){
				tagsList.add(new Tag((JSONObject) jsonArray.get(i)));
			}
		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public ArrayList<Tag> getTagsList() {
		return tagsList;
	}
}
