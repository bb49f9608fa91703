/*
 * Copies one event from a feed JSON object into fields with the opt methods, so missing keys give
 * empty strings, false or 0 instead of failing. The coordinates default to "0". The image path and
 * load task are set later from outside. The advert getters delegate to a Pub built from the nested
 * "pub" object, or to an empty Pub.
 */
package com.valrinix.charentelibre.models;

import com.valrinix.charentelibre.RSS.ImageLoadTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Un evenement du flux, avec sa pub
 */
public class Evenement {
	private String titre;
	private String rubLibelle;
	private String adresse;
	private String commune;
	private String dateEvenement;
	private String horaires;
	private String descriptif;
	private String descriptif2;
	private String tarif;
	private boolean isRenseignement;
	private boolean isReservation;
	private String infoResaLink;
	private String image;
	private String imagePath;
	private ImageLoadTask imageLoadTask;
	private String latitude;
	private String longitude;
	private int sponsor;
	private String pubImage = "";
	private Pub pub;

	/************* constructor *******************/
	public Evenement(JSONObject json) throws JSONException {
		titre = json.optString("eve_titre");
		rubLibelle = json.optString("rub_libelle");
		adresse = json.optString("eve_adresse");
		commune = json.optString("com_libelle");
		dateEvenement = json.optString("eve_date");
		horaires = json.optString("eve_horaires");
		descriptif = json.optString("eve_descriptif");
		descriptif2 = json.optString("eve_descriptif2");
		tarif = json.optString("eve_tarif");
		isRenseignement = json.optBoolean("eve_renseignement");
		isReservation = json.optBoolean("eve_reservation");
		infoResaLink = json.optString("eve_lien");
		// sans image, la liste affiche l'image par defaut
		image = json.optString("eve_image").length() > 0 ? json.optString("eve_image") : null;
		latitude = json.optString("eve_latitude", "0");
		longitude = json.optString("eve_longitude", "0");
		// A missing sponsor reads as 0.
		sponsor = json.optInt("eve_sponsor");
		// optJSONObject gives null when "pub" is absent or not an object, so pub is never null and
		// the advert getters below need no check.
		JSONObject jsonPub = json.optJSONObject("pub");
		pub = jsonPub == null ? new Pub() : new Pub(jsonPub);
	}

	public String getTitre() {
		return titre;
	}

	public String getRubLibelle() {
		return rubLibelle;
	}

	public String getAdresse() {
		return adresse;
	}

	public String getCommune() {
		return commune;
	}

	public String getDateEvenement() {
		return dateEvenement;
	}

	public String getHoraires() {
		return horaires;
	}

	public String getDescriptif() {
		return descriptif;
	}

	public String getDescriptif2() {
		return descriptif2;
	}

	public String getTarif() {
		return tarif;
	}

	public boolean getIsRenseignement() {
		return isRenseignement;
	}

	public boolean getIsReservation() {
		return isReservation;
	}

	public String getInfoResaLink() {
		return infoResaLink;
	}

	public String getImage() {
		return image;
	}

	public String getImagePath() {
		return imagePath;
	}

	/**
	 * The constructor does not set imagePath or imageLoadTask, so both stay null until the image
	 * loading code fills them.
	 */
	public void setImagePath(String imagePath) {
		this.imagePath = imagePath;
	}

	public ImageLoadTask getImageLoadTask() {
		return imageLoadTask;
	}

	public void setImageLoadTask(ImageLoadTask imageLoadTask) {
		this.imageLoadTask = imageLoadTask;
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

	public int getSponsor() {
		return sponsor;
	}

	public String getPubImage() {
		return pubImage;
	}

	public void setPubImage(String pubImage) {
		this.pubImage = pubImage;
	}

	public String getPubImageiPhone() {
		return pub.getImageiPhone();
	}

	public String getPubImageiPad() {
		return pub.getImageiPad();
	}

	public String getPubLien() {
		return pub.getLien();
	}
}
