/*
 * Splash screen that creates the three shared controllers, fills them from the feed off the UI
 * thread, then opens the event list and closes itself. The static fields are read by the other
 * screens through this class, so they hold values only once this onCreate has run. The analytics
 * tracker and window manager are stored here for the same reason.
 */
package com.valrinix.charentelibre;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.google.android.apps.analytics.GoogleAnalyticsTracker;
import com.valrinix.charentelibre.RSS.BaseLoadingTask;
import com.valrinix.charentelibre.models.CommunesController;
import com.valrinix.charentelibre.models.RubriquesController;
import com.valrinix.charentelibre.models.TagsController;

/**
 * Ecran de demarrage : charge les communes, les rubriques et les tags, puis ouvre la liste des evenements
 */
public class CharenteLibreActivity extends Activity {
	/**
	 * Other screens reach these through the class, for example EventListActivity uses
	 * rubriquesController and tracker, so opening them without this screen leaves these null.
	 */
	public static CommunesController communesController;
	public static RubriquesController rubriquesController;
	public static TagsController tagsController;
	public static GoogleAnalyticsTracker tracker;
	public static WindowManager mWinMgr;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.splash);

		mWinMgr = (WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
		tracker = GoogleAnalyticsTracker.getInstance();
		communesController = new CommunesController();
		rubriquesController = new RubriquesController();
		tagsController = new TagsController();

		// chargement hors du thread de l'interface, puis ouverture de la liste
		new BaseLoadingTask<Void>(this, new BaseLoadingTask.OnLoadListener<Void>() {
			public void onPostLoad(Void result) {
				startActivity(new Intent(CharenteLibreActivity.this, EventListActivity.class));
				// Finishing removes the splash from the back stack, so leaving the list does not
				// return here.
				finish();
			}
		}, 0) {
			@Override
			protected Void doInBackground(String... params) {
				// The three init calls run one after another in the background, and onPostLoad
				// runs only after all of them, so the list's first query already sees filled
				// controllers.
				communesController.init();
				rubriquesController.init();
				tagsController.init();
				return null;
			}
		}.execute();
	}
}
