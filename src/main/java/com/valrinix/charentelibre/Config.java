/*
 * Builds every feed address from one base URL, and names a folder under external storage that the
 * list hands to its adapter.
 */
package com.valrinix.charentelibre;

import android.os.Environment;

/**
 * Adresses du serveur des flux et dossier des images telechargees
 */
public class Config {
	// le serveur des flux : la propriete systeme charentelibre.url, sinon localhost:8000
	public static final String BASE_URL = System.getProperty("charentelibre.url", "http://localhost:8000/");
	/**
	 * Each endpoint is the base plus a bare path, so BASE_URL must end with "/" for the two to
	 * join.
	 */
	public static final String COMMUNES_URL = BASE_URL + "communes";
	public static final String RUBRIQUES_URL = BASE_URL + "rubriques";
	public static final String TAGS_URL = BASE_URL + "tags";
	public static final String EVENEMENTS_URL = BASE_URL + "evenements";
	public static final String EVENEMENTS_FEED_FILE_PATH = Environment.getExternalStorageDirectory().getPath() + "/charentelibre";
}
