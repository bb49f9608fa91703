/*
 * Fetches a JSON document from a URL chosen by the caller and builds one Evenement from each
 * object in its "events" array. init(url) clears earlier results first and logs each step under
 * the "pgc" tag. Read or parse errors are printed, not thrown, and leave whatever events were
 * added before the failure.
 */
package com.valrinix.charentelibre.models;

import android.util.Log;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EvenementsController {

	private JsonReader  json;

	
	private JSONObject jsonObject = null;
	private JSONArray jsonArray = null;
	private ArrayList<Evenement> evenementsList= null;
	

	
	public EvenementsController() {
		evenementsList= new ArrayList<Evenement>();
	}


	public void init(String url)
	{
	Log.i("pgc", url);
	json = new JsonReader();
		evenementsList.clear();
		try {
			Log.i("pgc", "url " + url);
						
			jsonObject = json.init(url);
			  // getJSONArray throws JSONException when the "events" key is absent, and the catch
			  // below then leaves the list empty.
			  jsonArray = jsonObject.getJSONArray("events");
			  for(int i=0; i < jsonArray.length(); i++){
				  // This local json hides the JsonReader field only inside the loop.
				  JSONObject json = (JSONObject) jsonArray.get(i);
				 Log.i("pgc", "json " + json);
				 Evenement eve = new Evenement(json);
				 Log.i("pgc", eve.getTitre());
				 evenementsList.add(eve);
			 }
		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
public ArrayList<Evenement> getEvenementsList() {
	return evenementsList;
}


public void setEvenementsList(ArrayList<Evenement> evenementsList) {
	this.evenementsList = evenementsList;
}
	
	
	

}
