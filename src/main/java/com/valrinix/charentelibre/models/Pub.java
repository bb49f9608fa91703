/*
 * Holds one advertisement, made up of an iPhone image, an iPad image and a link. It can be built
 * empty, from three strings, or from a JSON object.
 */
package com.valrinix.charentelibre.models;

import org.json.JSONException;
import org.json.JSONObject;

public class Pub {
	private String imageiPhone;
	private String imageiPad;
	private String lien;
	
	public String getLien() {
		return lien;
	}
	public void setLien(String lien) {
		this.lien = lien;
	}
	
	/**
	 * constructor
	 */
	public Pub(){
		// Empty strings rather than null let a default Pub be read without null checks.
		this.imageiPhone = "";
		this.imageiPad = "";
		this.lien = "";
	}
	
	/**
	 * constructor
	 */
	public Pub(String imageiPhone, String imageiPad, String lien){
		this.imageiPhone = imageiPhone;
		this.imageiPad = imageiPad;
		this.lien = lien;
	}
	
	/************* constructor *******************/
	public Pub(JSONObject jsonObject) throws JSONException{
		// getString throws JSONException when a key is missing, so a JSON object without all three
		// keys produces no Pub at all.
		this.imageiPhone = jsonObject.getString("image_iphone");
		this.imageiPad = jsonObject.getString("image_ipad");
		this.lien = jsonObject.getString("lien");
	}

	/**
	 * @return the imageiPhone
	 */
	public String getImageiPhone() {
		return imageiPhone;
	}
	/**
	 * @param imageiPhone the imageiPhone to set
	 */
	public void setImageiPhone(String imageiPhone) {
		this.imageiPhone = imageiPhone;
	}
	/**
	 * @return the imageiPad
	 */
	public String getImageiPad() {
		return imageiPad;
	}
	/**
	 * @param imageiPad the imageiPad to set
	 */
	public void setImageiPad(String imageiPad) {
		this.imageiPad = imageiPad;
	}
}
