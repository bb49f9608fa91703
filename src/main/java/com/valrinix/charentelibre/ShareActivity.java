/*
 * Offers a list of three share targets for one event, whose title and link arrive as the intent
 * extras title and url. onCreate reads the extras, then setupViews binds the views and listeners,
 * then initViews fills the list. The list position of a tap selects email, Facebook or Twitter.
 * The web shares open the system browser through ACTION_VIEW.
 */
package com.valrinix.charentelibre;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import com.valrinix.charentelibre.RSS.ListeShareAdapter;
import com.valrinix.charentelibre.models.Share;

import java.util.ArrayList;

public class ShareActivity extends Activity implements View.OnClickListener,
		AdapterView.OnItemClickListener {

	// Le titre de l'event
	private String title;
	private String infoResaLink;
	private ListView shareitems;
	/**
	 * LABELS and mThumbIds are parallel arrays: index i gives the text and icon of row i, and the
	 * case numbers in onItemClick follow the same order.
	 */
	static final String[] LABELS = new String[] { "e-mail", "facebook",
			"twitter" };

	static final Integer[] mThumbIds = { 
		R.drawable.email_button,
		R.drawable.facebook_button, 
		R.drawable.twitter_button
	};

	private ArrayList<Share> listShareArray = null;
	Button backButton;
	Button infoButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.share);

		Intent i = getIntent();
		title = i.getStringExtra("title");
		// getStringExtra returns null when an extra is absent, so both fields may be null.
		infoResaLink = i.getStringExtra("url");

		// setupViews must run first, because initViews sets the adapter on the ListView it looks
		// up.
		setupViews();
		initViews();

	}

	/**
	 * initialise les vues
	 * 
	 */
	private void initViews() {
		listShareArray = new ArrayList<Share>();
		listShareArray.clear();
		for (int i = 0; i < LABELS.length; i++) {
			Share share = new Share();
			share.setText(LABELS[i]);
			share.setImage(mThumbIds[i]);
			listShareArray.add(share);
		}

		shareitems.setAdapter(new ListeShareAdapter(this, listShareArray));
	}

	void setupViews() {

		backButton = (Button) this.findViewById(R.id.retour);
		infoButton = (Button) this.findViewById(R.id.info);
		shareitems = (ListView) this.findViewById(R.id.shareitems);

		backButton.setOnClickListener(this);
		infoButton.setOnClickListener(this);
		shareitems.setOnItemClickListener(this);

	}

	public void onClick(View v) {
		// Bouton Retour
		if (v == backButton) {
			finish();
		}
		// Bouton Info
		if (v == infoButton) {
			CharenteLibreActivity.tracker.trackPageView("Credits");
			Intent intent = new Intent(this, AboutActivity.class);
			startActivity(intent);
		}

	}

	void sendEmail(String emailAddress) {
		final Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
		emailIntent.setType("text/plain");
		emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL,
				new String[] { emailAddress });

		startActivity(Intent.createChooser(emailIntent, "Envoyer email..."));
	}

	// Le callback
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		// Positions outside 0 to 2 do nothing.
		switch (position) {

		case 0:
			shareRssByEmail();
			break;
		case 1:
			shareRssByFacebook();
			break;
		case 2:
			shareRssByTwitter();
			break;
		}
	}

	void shareRssByEmail() {
		startActivity(Intent.createChooser(
				IntentBuilder.buildEmailIntent(null, null, null, title,
						infoResaLink, null), getResources().getString(
						R.string.choose_email_client)));
	}

	void shareRssByFacebook() {
		// utilisation du lien qui se trouve au niveau du bouton info_resa
		String url = "http://www.facebook.com/sharer.php?u=" + Uri.encode(infoResaLink);
		Log.i("pgc", url);

		// ACTION_VIEW with an http URI lets the system choose a browser to open the share page.
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setData(Uri.parse(url));
		startActivity(intent);

	}

	void shareRssByTwitter() {
		// utilisation du lien qui se trouve au niveau du bouton info_resa
		String url = "http://twitter.com/share?url=" + Uri.encode(infoResaLink);
		Log.i("pgc", url);

		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setData(Uri.parse(url));
		startActivity(intent);

	}

}
