/*
 * Loads the list of communes from the JSON document at Config.COMMUNES_URL and keeps it for
 * callers to read. Each top-level value is itself parsed as a JSON object, and its recognised
 * fields are copied into a new Commune that is added to the list. Callers run init() before
 * getCommunesList(). Any read or parse error is only printed, so the list may be empty or hold
 * only the communes parsed before the failure.
 */
package com.valrinix.charentelibre.models;

import com.valrinix.charentelibre.Config;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class CommunesController {

	private JsonReader  json;

	
	private JSONObject jsonObject = null;
	private ArrayList<Commune> communesList= null;
	

	
	public CommunesController() {
		communesList= new ArrayList<Commune>();
	}


	public void init()
	{
		json = new JsonReader();
		// Clearing first means calling init() again replaces the previous results instead of
		// appending to them.
		communesList.clear();
		try {
			jsonObject = json.init(Config.COMMUNES_URL);
		      Iterator<String> iter = jsonObject.keys();
		      while (iter.hasNext()) {
			        String key = iter.next();
			        // Each outer value is read as a string and then parsed again, so the outer
			        // keys are used only for iteration and are never stored.
			        String value = jsonObject.getString(key);
			        JSONObject jsonCommunes = new JSONObject(value);
			        Iterator<String> iterCommunes = jsonCommunes.keys();
			        Commune commune = new Commune();
			        while(iterCommunes.hasNext()){
			        	String keyCommune = iterCommunes.next();
				        String valueCommune = jsonCommunes.getString(keyCommune);
				        // Key matching ignores case, and unknown keys are skipped. A key that is
				        // absent leaves that field as the no-argument Commune constructor set it.
				        if (keyCommune.equalsIgnoreCase("com_id")) {
				        	commune.setId( valueCommune);
				        }
				        if (keyCommune.equalsIgnoreCase("com_libelle")) {
				        	commune.setLibelle( valueCommune);
				        }
				        if (keyCommune.equalsIgnoreCase("com_latitude")) {
				        	commune.setLatitude( valueCommune);
				        }
				        if (keyCommune.equalsIgnoreCase("com_longitude")) {
				        	commune.setLongitude( valueCommune);
				        } 
			        }
			        // Every outer entry is added, even one that has none of the four recognised
			        // keys.
			        communesList.add(commune);
			        
			       
			      }
			
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	public ArrayList<Commune> getCommunesList() {
		return communesList;
	}

	/**
	 * Only the reference is replaced, so a later init() clears and refills the list passed in
	 * here.
	 */
	public void setCommunesList(ArrayList<Commune> communesList) {
		this.communesList = communesList;
	}

	

}
