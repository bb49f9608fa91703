/*
 * Holds a keyword's id and label. The JSON constructor reads tag_id and tag_libelle, while the
 * no-argument form keeps id "0", which FiltersTest expects for a typed word such as "JA".
 */
package com.valrinix.charentelibre.models;

import org.json.JSONObject;

/**
 * Un mot cle du flux ; un mot saisi sans etre choisi dans la liste a l'id "0"
 */
public class Tag {
	private String id = "0";
	private String libelle = "";

	public Tag() {
	}

	public Tag(JSONObject jsonObject) {
		this.id = jsonObject.optString("tag_id");
		this.libelle = jsonObject.optString("tag_libelle");
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getLibelle() {
		return libelle;
	}

	public void setLibelle(String libelle) {
		this.libelle = libelle;
	}
}
