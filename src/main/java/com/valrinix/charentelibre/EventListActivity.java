/*
 * Shows the events of one day, loaded from the events feed with filters that other screens write
 * into this class's static fields. onCreate resets the date to today, clears the tag and commune,
 * reads the last GPS position, then loads. onResume reloads only when fromRecherche was raised by
 * a search. A row click stores its event in currentItem before RssDetails opens, the options
 * button opens FiltersActivity, and the info button logs a page view and opens AboutActivity.
 */
package com.valrinix.charentelibre;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;

import com.valrinix.charentelibre.RSS.BaseLoadingTask;
import com.valrinix.charentelibre.RSS.FeedLoadingTask;
import com.valrinix.charentelibre.RSS.RssListAdapter;
import com.valrinix.charentelibre.models.Commune;
import com.valrinix.charentelibre.models.Evenement;
import com.valrinix.charentelibre.models.Tag;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Calendar;
import java.util.List;

/**
 * Liste des evenements du jour choisi, selon les filtres choisis dans FiltersActivity
 */
public class EventListActivity extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener {
	// Date choisie (mois compte a partir de 0) et sa forme YYYYMMDD
	public static int myYearChoisie;
	public static int myMonthChoisie;
	public static int myDayChoisie;
	public static String dateChoisie;
	// vrai quand les filtres ont change : la liste se recharge au retour
	public static boolean fromRecherche;
	public static Tag currentTag;
	public static Commune currentCommune;
	/**
	 * Holds the event last clicked in the list, set just before the details screen starts.
	 */
	public static Evenement currentItem;
	// position de l'utilisateur, 0 si inconnue
	public static double latitudeUser;
	public static double longitudeUser;

	private View mOptionsButton;
	private View mInfosButton;
	private ListView listView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.main);

		final Calendar c = Calendar.getInstance();
		myYearChoisie = c.get(Calendar.YEAR);
		myMonthChoisie = c.get(Calendar.MONTH);
		myDayChoisie = c.get(Calendar.DAY_OF_MONTH);
		// The month counts from 0, so year 2026, month 11 and day 24 give "20261224", the form the
		// tests expect.
		dateChoisie = Utils.getCorrectDate(myYearChoisie, myMonthChoisie, myDayChoisie);
		// These resets run on every onCreate, so a recreated list forgets filters chosen earlier.
		fromRecherche = false;
		currentTag = new Tag();
		currentCommune = null;

		Location location = ((LocationManager) getSystemService(Context.LOCATION_SERVICE))
				.getLastKnownLocation(LocationManager.GPS_PROVIDER);
		// getLastKnownLocation returns null when there is no GPS fix, hence the check before
		// reading it.
		latitudeUser = location == null ? 0 : location.getLatitude();
		longitudeUser = location == null ? 0 : location.getLongitude();

		mOptionsButton = findViewById(R.id.optionsButton);
		mOptionsButton.setOnClickListener(this);
		mInfosButton = findViewById(R.id.info);
		mInfosButton.setOnClickListener(this);
		listView = (ListView) findViewById(R.id.rssitems);
		listView.setOnItemClickListener(this);

		loadEvenements();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// retour des filtres apres une recherche
		if (fromRecherche) {
			// The flag is cleared before loading, so a later resume without a new search does not
			// reload.
			fromRecherche = false;
			loadEvenements();
		}
	}

	private void loadEvenements() {
		// The query carries the date as YYYYMMDD and the controller's rubriques string, for
		// example "1" with only Concerts ticked or "2_3_4_5_6_7_8_9_10" for several, as the tests
		// show.
		String url = Config.EVENEMENTS_URL + "?date=" + dateChoisie
				+ "&rubriques=" + CharenteLibreActivity.rubriquesController.getRubriqueUrl();
		try {
			// Form encoding keeps spaces and accents in a typed tag from breaking the query; UTF-8
			// is always supported in Java, so the catch is not reached.
			url += "&tag=" + URLEncoder.encode(currentTag.getLibelle(), "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		// Coordinates are appended as stored strings, so a hand-typed commune that was not found
		// still sends latitude=0&longitude=0.
		if (currentCommune != null) {
			url += "&latitude=" + currentCommune.getLatitude() + "&longitude=" + currentCommune.getLongitude();
		}
		new FeedLoadingTask(this, new BaseLoadingTask.OnLoadListener<List<Evenement>>() {
			public void onPostLoad(List<Evenement> result) {
				// Each load replaces the adapter with the new result list and the image folder
				// from Config.
				listView.setAdapter(new RssListAdapter(EventListActivity.this, result,
						Config.EVENEMENTS_FEED_FILE_PATH));
			}
		}, R.string.title_evenements).execute(url);
	}

	public void onClick(View v) {
		if (v == mOptionsButton) {
			startActivity(new Intent(this, FiltersActivity.class));
		}
		if (v == mInfosButton) {
			CharenteLibreActivity.tracker.trackPageView("Credits");
			startActivity(new Intent(this, AboutActivity.class));
		}
	}

	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The adapter's item at that position is the Evenement shown in that row.
		currentItem = (Evenement) parent.getItemAtPosition(position);
		startActivity(new Intent(this, RssDetails.class));
	}
}
