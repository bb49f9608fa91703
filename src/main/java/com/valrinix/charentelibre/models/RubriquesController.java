/*
 * Loads rubriques from the "rubriques" array of the JSON document at Config.RUBRIQUES_URL and
 * keeps them in a list. It also holds a rubrique URL string that callers can set and read. Errors
 * are printed, not thrown, and leave the list empty or partly filled.
 */
package com.valrinix.charentelibre.models;

import com.valrinix.charentelibre.Config;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RubriquesController {

	private JsonReader json;

	private JSONObject jsonObject = null;
	private JSONArray jsonArray = null;
	private ArrayList<Rubrique> rubriquesList = null;
	

	private String rubriqueUrl = null;
	
	public RubriquesController() {
		rubriquesList = new ArrayList<Rubrique>();
	}

	public void init()
	{
		json = new JsonReader();
		rubriquesList.clear();
		// init() resets the URL to an empty string, so any value set earlier is lost and must be
		// set again after init().
		rubriqueUrl = "";

		try {
			jsonObject = json.init(Config.RUBRIQUES_URL);
			  jsonArray = jsonObject.getJSONArray("rubriques"); 
			  for(int i=0; i < jsonArray.length(); i++){
				  // A non-object element makes this cast throw.
				  JSONObject json = (JSONObject) jsonArray.get(i);
				 
				 Rubrique rub = new Rubrique(json);
				 rubriquesList.add(rub);
			 }
		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	

	public ArrayList<Rubrique> getRubriquesList() {
		return rubriquesList;
	}

	/**
	 * Replaces the reference, so a later init() clears the list passed in.
	 */
	public void setRubriquesList(ArrayList<Rubrique> rubriquesList) {
		this.rubriquesList = rubriquesList;
	}
	
	public String getRubriqueUrl() {
		return rubriqueUrl;
	}

	public void setRubriqueUrl(String rubriqueUrl) {
		this.rubriqueUrl = rubriqueUrl;
	}
}
