/*
 * Holds one rubrique's id and label read from a feed object, with empty strings for missing keys.
 */
package com.valrinix.charentelibre.models;

import org.json.JSONObject;

/**
 * Une rubrique du flux ; son id est numerique (il sert d'id a sa case a cocher)
 */
public class Rubrique {
	private String id = "";
	private String libelle = "";

	public Rubrique(JSONObject jsonObject) {
		// The tests find a rubrique's checkbox by this id, for example view 1 is "Concerts".
		this.id = jsonObject.optString("rub_id");
		this.libelle = jsonObject.optString("rub_libelle");
	}

	public String getId() {
		return id;
	}

	public String getLibelle() {
		return libelle;
	}
}
