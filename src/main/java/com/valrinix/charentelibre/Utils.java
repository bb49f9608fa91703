/*
 * Static helpers used by the screens: writing image files and reading them back downsampled, a
 * geocoding lookup that returns one CSV line split into fields, YYYYMMDD date formatting, the ad
 * height for full-width display, and a tablet test from the screen size class. The only static
 * field is the geocoding URL template. getPubHeight reads the window manager that
 * CharenteLibreActivity holds statically, so that must be set before it is called.
 */
package com.valrinix.charentelibre;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Utils des photos
 */
public class Utils {

	/**
	 * %s receives the URL-encoded address; the response is read as comma-separated text.
	 */
	private static String urlStringEventAdress = "http://maps.google.com/maps/geo?q=%s&output=csv";

	public Utils() {

	}

	/**
	 * Enregistre une photo
	 * 
	 * @param bitmapData
	 *            l'image en byte[]
	 * @return String l'emplacement où l'image a été enregistrée
	 */
	public static String saveBitmap(byte[] bitmapData, String targetFilePath) {
		try {

			// Parent directories are created first and an existing file is overwritten; the method
			// returns the same path on success and null after any IOException.
			File targetFile = new File(targetFilePath);

			// Si le fichier n'existe pas, on le crée
			targetFile.getParentFile().mkdirs();
			if (!targetFile.exists()) {
				targetFile.createNewFile();
			}

			FileOutputStream fos = new FileOutputStream(targetFile);
			try {
				fos.write(bitmapData);
				fos.flush();
			} finally {
				// The stream is closed even when write fails; the exception then reaches the outer
				// catch.
				fos.close();
			}

		} catch (IOException saveBitmapException) {
			saveBitmapException.printStackTrace();
			targetFilePath = null;
		}

		return targetFilePath;
	}

	/**
	 * Lit une image et scale la bitmap
	 * 
	 * @return Bitmap
	 */
	public static Bitmap readBitmap(String targetFilePath, int expectWidth,
			int expectHeight) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// First pass decodes only the dimensions, no pixels.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(targetFilePath, options);
		int bitmapWidth = options.outWidth;
		int bitmapHeight = options.outHeight;

		// The smaller ratio under 1 wins so both sides fit, e.g. a 1000x500 file into 250x250
		// gives 0.25 and 0.5, so inSampleSize is floor(1/0.25) = 4; an image that already fits
		// keeps scaleRatio 1 and inSampleSize 1.
		float ratioWidth = expectWidth * 1.0f / bitmapWidth;
		float ratioHeight = expectHeight * 1.0f / bitmapHeight;
		float scaleRatio = 1.0f;
		if (ratioWidth <= ratioHeight && ratioWidth < 1.0f) {
			scaleRatio = ratioWidth;
		} else if (ratioHeight <= ratioWidth && ratioHeight < 1.0f) {
			scaleRatio = ratioHeight;
		}

		options = new BitmapFactory.Options();
		options.inSampleSize = (int) Math.floor(1f / scaleRatio);

		return BitmapFactory.decodeFile(targetFilePath, options);
	}

	/**
	 * Test si l'evenement est geolocalisable
	 * 
	 * @param adresseEvent
	 *            l'adresse de l'evenement
	 * 
	 * @return String[] le tableau des donnees geolocalisees de l'adresse de
	 *         l'evenement
	 */
	public static String[] eventisRoutable(String adresseEvent)
			throws IOException {

		URL url = null;

		try {
			// l'encodeur ecrit deja les espaces en "+"
			adresseEvent = URLEncoder.encode(adresseEvent, "UTF-8");
			String urlPlan = String.format(urlStringEventAdress, adresseEvent);
			Log.i("pgc", "url loc " + urlPlan);

			try {
				url = new URL(urlPlan);
			} catch (MalformedURLException malformedUrlException) {
				malformedUrlException.printStackTrace();
			}

		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		// Only the first response line is read; a null line gives null, otherwise the
		// comma-separated fields.
		BufferedReader in = new BufferedReader(new InputStreamReader(url
				.openStream()));
		String inputLine = in.readLine();
		in.close();

		if (inputLine == null) {
			return null;
		} else {
			return (inputLine.split(","));
		}
	}

	/**
	 * Permet de recuperer une date au format YYYYMMDD correct (le mois, compté
	 * à partir de 0, et le jour sont écrits sur 2 caracteres, 05 par exemple
	 * et non 5)
	 * 
	 * @return String
	 */
	public static String getCorrectDate(int year, int month, int day) {
		String myMonth = String.valueOf(month + 1);
		String myDay = String.valueOf(day);

		// The month is zero-based: 4 gives "05"; 9 gives "0"+"10" = "010", which the next test
		// turns into "10"; 10 and 11 give "11" and "12". Day 7 gives "07".
		if (month < 10) {
			myMonth = "0" + String.valueOf(month + 1);
		}
		if (myMonth.equalsIgnoreCase("010"))
			myMonth = "10";

		if (day < 10) {
			myDay = "0" + String.valueOf(day);
		}
		String chaine = String.valueOf(year) + myMonth + myDay;
		return chaine;
	}
	/**
	 * Calcule la hauteur de la pub affichée sur toute la largeur de l'écran
	 */
	public static int getPubHeight(int hauteurImage, int largeurImage)
	{
		Log.i("pgc", hauteurImage + ".." + 
				CharenteLibreActivity.mWinMgr.getDefaultDisplay().getWidth()  + ".." + 
				largeurImage);
		// Integer arithmetic truncates: screen width times image height divided by image width; a
		// zero image width throws ArithmeticException.
		return CharenteLibreActivity.mWinMgr.getDefaultDisplay().getWidth() * hauteurImage / largeurImage;

	}
	/**
	 * Tester si c'est une petite ou une grande tablette
	 * 
	 * @return boolean
	 * 
	 */
	public static boolean isTablet(Context context) {
		// The mask isolates the screen size bits; both large and xlarge count as a tablet.
		boolean xlarge = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE);
		boolean large = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE);
		return (xlarge || large);
	}
}
