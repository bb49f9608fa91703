/*
 * Plain holder for a commune's id, name and coordinates, kept as the strings the feed gives. The
 * coordinates start at "0", and EventListActivity appends them unchanged to the events query.
 */
package com.valrinix.charentelibre.models;

/**
 * Une commune du flux : coordonnees a "0" tant qu'elles ne sont pas connues
 */
public class Commune {
	private String id = "";
	private String libelle = "";
	private String latitude = "0";
	private String longitude = "0";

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

	public String getLatitude() {
		return latitude;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public String getLongitude() {
		return longitude;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}
}
