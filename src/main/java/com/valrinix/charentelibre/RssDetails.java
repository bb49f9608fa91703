/*
 * Shows the details of the event held in EventListActivity.currentItem. onCreate first runs
 * initControlButtons, which binds the views and listeners and sets the evenement field. It then
 * runs recupInfosDetails to start the ad image download, then updateDisplay to fill the labels and
 * HTML description, and finally builds the share menu. That order matters because the later steps
 * read evenement and the view fields. One onClick routes every tap. The map button geocodes the
 * address on a background task, then opens the map screen or shows an alert. The share entries
 * build Facebook, Twitter or email intents around the event's info-resa link.
 */
package com.valrinix.charentelibre;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.Window;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valrinix.charentelibre.RSS.ImageLoadTask;
import com.valrinix.charentelibre.models.Evenement;

import java.io.IOException;
import java.util.concurrent.ExecutionException;

/**
 * Controleur des details d'un evenement
 */
public class RssDetails extends Activity implements View.OnClickListener {

	private Button mRetourButton;
	private Button mInfosButton;
	private WebView descriptifEvenement;

	private TextView nomEvenement;
	private TextView typeEvenement;
	private TextView placeEvenement;
	private TextView communeEvenement;
	private TextView dateEvenement;
	private TextView tarif;
	private TextView horairesEvenement;

	private ImageView imageView;
	private ImageView imagePub;
	private Button infoResaButton;
	private Button voirCarte;
	/**
	 * The stub is inflated once in initControlButtons; the views looked up after that call can
	 * only be found once inflate has run.
	 */
	private ViewStub viewStub;

	private RelativeLayout relativeLayout;
	private RelativeLayout partageLayout;

	/**
	 * Set from EventListActivity.currentItem in initControlButtons and read by nearly every other
	 * method, so those methods must run after that assignment; nothing here checks it for null.
	 */
	private Evenement evenement;
	/**
	 * Starts at the WebView's default font size in updateDisplay and moves by one per zoom tap in
	 * sizeTheFont.
	 */
	private int fontSize;

	private ImageButton mPlusButton;
	private ImageButton mMoinsButton;

	private ImageButton mPartagerButton;
	/**
	 * Dialog id passed to showDialog and matched in onCreateDialog; the three item ids below are
	 * only compared with each other inside the menu listener.
	 */
	private final int CONTEXT_MENU_ID = 1;
	private IconContextMenu iconContextMenu = null;
	private final int MENU_ITEM_FACEBOOK_ACTION = 1;
	private final int MENU_ITEM_TWITTER_ACTION = 2;
	private final int MENU_ITEM_EMAIL_ACTION = 3;

	/**
	 * Both are written on the map task's background thread and read in onPostExecute;
	 * geolocEventTrouve starts false in initControlButtons, isAdresseEvent is set only when the
	 * address branch runs and is passed to the map screen.
	 */
	private Boolean geolocEventTrouve;
	private Boolean isAdresseEvent;
	private AlertDialog.Builder alert;



	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);

		// Must come before setContentView, because Android rejects window feature requests once
		// content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.rssdetails);

		Resources res = getResources();
		
		// initControlButtons must come first: it looks up the views and sets evenement, which
		// recupInfosDetails and updateDisplay both dereference.
		initControlButtons();
		recupInfosDetails();
		updateDisplay();

		// Define custom context menu
		iconContextMenu = new IconContextMenu(this, CONTEXT_MENU_ID);

		// Each item pairs a label and icon with the id that the click listener below switches on.
		iconContextMenu.addItem(res, "sur Facebook", R.drawable.facebook_button,
				MENU_ITEM_FACEBOOK_ACTION);
		iconContextMenu.addItem(res, "sur Twitter", R.drawable.twitter_button,
				MENU_ITEM_TWITTER_ACTION);
		iconContextMenu.addItem(res, "par Email", R.drawable.email_button,
				MENU_ITEM_EMAIL_ACTION);

		iconContextMenu
		.setOnClickListener(new IconContextMenu.IconContextMenuOnClickListener() {
			public void onClick(int menuId) {
				switch (menuId) {
					case MENU_ITEM_FACEBOOK_ACTION:
						shareRssByFacebook();
						break;
					case MENU_ITEM_TWITTER_ACTION:
						shareRssByTwitter();
						break;
					case MENU_ITEM_EMAIL_ACTION:
						shareRssByEmail();
						break;
				}
			}
		});
	}

	/**
	 * Mets à jour l'affichage
	 */
	private void updateDisplay() {
		// Starts the zoom from the WebView's current default size; sizeTheFont writes each new
		// size back.
		fontSize = descriptifEvenement.getSettings().getDefaultFontSize();
		nomEvenement.setText(evenement.getTitre());
		typeEvenement.setText(evenement.getRubLibelle());
		placeEvenement.setText(evenement.getAdresse());
		communeEvenement.setText(evenement.getCommune());
		dateEvenement.setText(evenement.getDateEvenement());
		horairesEvenement.setText(evenement.getHoraires());

		//on utilise des feuilles de styles specifiques
		descriptifEvenement.loadDataWithBaseURL("file:///android_asset/", 
				getPageHtml(), 
				"text/html", 
				"UTF-8", 
				"null");

		tarif.setText(evenement.getTarif());
		setInfoResaImage(infoResaButton);
	}

	/**
	 * 
	 * @return
	 * return la page en formatage html
	 */
	private String getPageHtml(){
		// Wraps the two description fragments, joined with no separator, in a page whose style
		// loads the font file from the app assets and justifies medium text; the fragments go in
		// as raw HTML, so their markup is rendered, and a null fragment would print as the text
		// null.
		return "<html>\n" +
				"  <style type=\"text/css\"> \n" +
				"   @font-face { \n" +
				"       font-family: MyFont; \n" +
				"       src: url(\"file:///android_asset/fonts/arial.ttf\") \n" +
				"   } \n" + 
				"   body { \n" + 
				"       font-family: MyFont; \n" +
				"       font-size: medium; \n" +
				"       text-align: justify; \n" +
				"   } \n" +
				"  </style> \n" +
				"  <body>\n" +
				evenement.getDescriptif() + evenement.getDescriptif2() +
				"  </body>\n" +
				"</html>";
	}

	/**
	 * Affiche les boutons Informations et Reservation si besoin
	 * @param button button informations ou reservation
	 * la couleur de fond du bouton change selon le type du lien 
	 */
	private void setInfoResaImage(Button button) {

		// On affiche le bon bouton INFORMATION ou RESERVATION
		if (evenement.getIsRenseignement()) {
			// Renseignement wins when both flags are set; in both text branches the button keeps
			// the visibility given by the layout.
			button.setText("INFORMATIONS");
		} else if (evenement.getIsReservation()) {
			button.setText("RESERVATION");
		}
		//sinon on ne l'affiche pas
		else {
			// With neither flag set the button is hidden, so the background and share logic below
			// is skipped.
			button.setVisibility(View.GONE);
		}
		//si le bouton est affiché, son fond depend du type de lien ;
		//la partie partager n'est affichée que pour un lien web
		if (button.getVisibility() == View.VISIBLE) {
			// The link kind is found by substring: a link containing tel: gets the phone
			// background, one containing mailto: the mail background, anything else the web
			// background; onClickInfoResa uses the same tests to pick the action.
			if (evenement.getInfoResaLink().contains("tel:")) {
				button.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.fond_bouton_info_resa_tel));	
			}
			else if (evenement.getInfoResaLink().contains("mailto:")) {
				button.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.fond_bouton_info_resa_mail));	
			} else {
				button.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.fond_bouton_info_resa_www));		
				// The share section is revealed only for web links; all three share actions send
				// this same info-resa link.
				partageLayout.setVisibility(View.VISIBLE);
			}

		}
	}

	/**
	 * Initialise les boutons de navigation
	 */
	private void initControlButtons() {

		// Bouton retour
		mRetourButton = (Button) findViewById(R.id.backButton);
		// Every clickable view registers this activity, so onClick tells them apart by comparing
		// view references.
		mRetourButton.setOnClickListener(this);

		// Bouton info
		mInfosButton = (Button) findViewById(R.id.info);
		mInfosButton.setOnClickListener(this);

		// Bouton plus (zoom)
		mPlusButton = (ImageButton) findViewById(R.id.zoom_button);
		mPlusButton.setOnClickListener(this);

		// Bouton moins (narrow)
		mMoinsButton = (ImageButton) findViewById(R.id.narrow_button);
		mMoinsButton.setOnClickListener(this);

		// Bouton partager
		mPartagerButton = (ImageButton) findViewById(R.id.partager_button);
		mPartagerButton.setOnClickListener(this);

		// relativeLayout is the footer that gets resized to the ad height once the ad image loads;
		// partageLayout is made visible only by setInfoResaImage.
		relativeLayout = (RelativeLayout) findViewById(R.id.footerLayout);
		partageLayout = (RelativeLayout) findViewById(R.id.partageLayout);

		// Affiche les infos d'un evenement
		nomEvenement = (TextView) findViewById(R.id.nameLabel);
		typeEvenement = (TextView) findViewById(R.id.typeLabel);
		placeEvenement = (TextView) findViewById(R.id.placeLabel);
		communeEvenement = (TextView) findViewById(R.id.communeLabel);
		dateEvenement = (TextView) findViewById(R.id.dateLabel);
		horairesEvenement = (TextView) findViewById(R.id.horairesLabel);


		//pour afficher le layout correspondant
		viewStub = (ViewStub) findViewById(R.id.rss_details_stub);
		// The stub needs its layout set before inflate.
		viewStub.setLayoutResource(R.layout.general_rss_details);
		viewStub.inflate();

		descriptifEvenement = (WebView) findViewById(R.id.rssDetailsText);
		tarif = (TextView) findViewById(R.id.tarif);

		// Affiche l'image d'un évenement
		imageView = (ImageView) findViewById(R.id.itemimage);
		imageView.setOnClickListener(this);

		//affiche l'image de pub
		imagePub = (ImageView) findViewById(R.id.pubimage);
		imagePub.setOnClickListener(this);

		// Bouton information ou reservation
		infoResaButton = (Button) findViewById(R.id.infoResaButton);
		infoResaButton.setOnClickListener(this);

		// Bouton voir carte
		voirCarte = (Button) findViewById(R.id.voirCarte);
		voirCarte.setOnClickListener(this);

		//init geolocEventTrouve a false
		geolocEventTrouve = false;

		// Static selection made by the list screen; it must be set before this activity starts.
		evenement = EventListActivity.currentItem;

		try {
			if (evenement.getImageLoadTask() != null) {
				//image chargée par la tache de l'evenement, sans l'attendre si elle n'est pas finie
				if (evenement.getImageLoadTask().getStatus() == AsyncTask.Status.FINISHED) {
					// get() does not block here because the task has already finished.
					imageView.setBackgroundDrawable(new BitmapDrawable(evenement
							.getImageLoadTask().get()));
				} else {
					// Otherwise the image is set later, when the task calls back with a file path;
					// onPrepare needs no action.
					evenement.getImageLoadTask().addOnImageLoadListener(new ImageLoadTask.OnImageLoadListener() {
						public void onPrepare() {
						}
						public void onFinished(String path) {
							imageView.setBackgroundDrawable(new BitmapDrawable(path));
						}
					});
				}
			} else {
				//on affiche une image par defaut
				Drawable image =
					getResources().getDrawable(R.drawable.els_cellimage_placeholder);
				imageView.setImageDrawable(image);
			}
		} catch (InterruptedException e) {
			// Both exceptions can only come from get(): an interruption leaves the image view
			// unchanged, an execution failure shows the placeholder.
			e.printStackTrace();
		} catch (ExecutionException e) {
			e.printStackTrace();
			imageView.setImageDrawable(getResources().getDrawable(R.drawable.els_cellimage_placeholder));
		}
	}

	/**
	 * Récupère les informations sur l'évènement
	 */
	private void recupInfosDetails() {
		//recuperation de l'image de la pub
		ImageLoadTask imageLoadTask = new ImageLoadTask();		
		// The callback receives a file path and decodes it into a drawable for the ad view.
		imageLoadTask.addOnImageLoadListener(new ImageLoadTask.OnImageLoadListener() {			
			@Override
			public void onPrepare() {
			}
			@Override
			public void onFinished(String path) {			
				BitmapDrawable bitmap = new BitmapDrawable(path);				
				// A null bitmap means the file could not be decoded; the ad view and footer then
				// keep their layout sizes.
				if(bitmap.getBitmap() != null) {
					// The height is scaled so the ad spans the screen width at its own aspect
					// ratio, e.g. a 640x100 image on a 480-pixel-wide screen gives 480*100/640 =
					// 75, applied to both the footer and the ad view.
					imagePub.setBackgroundDrawable(bitmap);
					//il faut redimensionner l'image
					int imagePubHeight = Utils.getPubHeight(bitmap.getBitmap().getHeight(), 
							bitmap.getBitmap().getWidth());
					//redimensionnement du footerLayout
					ViewGroup.LayoutParams rel_params = relativeLayout
					.getLayoutParams();	
					rel_params.height = imagePubHeight;
					// The params are set back so the view is laid out again with the new height.
					relativeLayout.setLayoutParams(rel_params);
					//redimensionnement de l'image de pub
					rel_params = imagePub.getLayoutParams();
					rel_params.height = imagePubHeight;
					imagePub.setLayoutParams(rel_params);
				}
			}			
		});
		//on remplit evenement.pubImage avec le lien ipad ou iphone selon la taille de l'écran
		Log.i("pgc","isTablet " + Config.BASE_URL + evenement.getPubImage());
		// Large and xlarge screens use the iPad link, other screens the iPhone link; the choice is
		// written into evenement, so the map intent later sends the same image URL.
		if(Utils.isTablet(this)) {
			evenement.setPubImage(evenement.getPubImageiPad());
		} else {
			evenement.setPubImage(evenement.getPubImageiPhone());
		}	

		// The task params are the remote ad URL, built after the choice above, and the local file
		// path pub_detail.jpg under EVENEMENTS_FEED_FILE_PATH.
		imageLoadTask.execute(new String[] { Config.BASE_URL + evenement.getPubImage(), 
				Config.EVENEMENTS_FEED_FILE_PATH 
				+ "/pub_detail.jpg"});
	}

	/**
	 * Each test compares the clicked view with one field, so at most one block runs per tap.
	 */
	public void onClick(View v) {
		Log.i("pgc", "onclick");
		// Bouton Info
		if (v == mInfosButton) {
			CharenteLibreActivity.tracker.trackPageView("Credits");
			Intent intent = new Intent(this, AboutActivity.class);
			startActivity(intent);
		}

		// Bouton Retour
		if (v == mRetourButton) {
			finish();
		}

		// Image de l'evenement : ouvre le lien info-resa
		if (v == imageView) {
			Intent intent = new Intent(this, WebViewController.class); 
			intent.putExtra("url", evenement.getInfoResaLink());
			startActivity(intent);
		}
		//si on clique sur la pub on ouvre le lien correspondant
		if (v == imagePub) {
			Intent intent = new Intent(this, WebViewController.class); 
			intent.putExtra("url", evenement.getPubLien());
			startActivity(intent);
		}
		// Bouton information ou reservation
		if (v == infoResaButton) {		
			onClickInfoResa(evenement.getInfoResaLink());
		}

		// bouton plus
		if (v == mPlusButton) {
			sizeTheFont(true);
		}
		// bouton moins
		if (v == mMoinsButton) {
			sizeTheFont(false);
		}
		// bouton partager
		if (v == mPartagerButton) {
			// Shows dialog CONTEXT_MENU_ID, which onCreateDialog builds from iconContextMenu.
			showDialog(CONTEXT_MENU_ID);
		}
		// bouton voir carte
		if (v == voirCarte) {
			//la geolocalisation passe par le reseau : hors du thread de l'interface
			new AsyncTask<Void, Void, Void>() {
				@Override
				protected Void doInBackground(Void... params) {
					//si une adresse existe pour l'evenement on recalcule les coordonnées géolocalisées
					if(evenement.getAdresse() != null && 
							evenement.getAdresse().length() > 0) {
						// eventIsRoutable makes a network request and overwrites the event
						// coordinates on success; on IOException both flags keep their previous
						// values.
						try {
							//l'adresse doit etre valide et geolocalisée
							geolocEventTrouve = eventIsRoutable();
							// Records whether the address geocoding succeeded; the map screen
							// receives this flag.
							isAdresseEvent = geolocEventTrouve;
						} catch (IOException e) {
							e.printStackTrace();
						}	
					}
					return null;
				}

				@Override
				protected void onPostExecute(Void result) {
					//l'ecran a pu etre quitte pendant la geolocalisation
					if (isFinishing()) {
						return;
					}
					//si la geoloc trouvée est false alors tenter de recuperer les coordonnees de l'evenement
					if(geolocEventTrouve == false) {	
						//si les coordonnées latitude et longitude de l'évènement sont ok
						if(Math.abs(Double.valueOf(evenement.getLatitude())) > 0.000001 &&
								Math.abs(Double.valueOf(evenement.getLongitude())) > 0.000001) {
							geolocEventTrouve = true;
						} else {
							geolocEventTrouve = false;
						}
					}

					// The map intent carries the event position, the user position held statically
					// by EventListActivity, the address and the ad image URL.
					if(geolocEventTrouve) {				
						Intent intent = new Intent(RssDetails.this, MapViewController.class); 
						intent.putExtra("titre", evenement.getTitre());
						intent.putExtra("latitude", evenement.getLatitude());
						intent.putExtra("longitude", evenement.getLongitude());
						intent.putExtra("latitudeUser", EventListActivity.latitudeUser);
						intent.putExtra("longitudeUser", EventListActivity.longitudeUser);
						intent.putExtra("adresse", evenement.getAdresse());
						intent.putExtra("commune", evenement.getCommune());
						intent.putExtra("isAdresseEvent", isAdresseEvent);
						intent.putExtra("imgUrl", Config.BASE_URL + evenement.getPubImage());
						startActivity(intent);
					} else {
						// The alert offers only a Fermer button, which just closes it.
						alert = new AlertDialog.Builder(RssDetails.this);         	      
		    			alert.setMessage("Plan indisponible pour cet \u00e9v\u00e9nement")
		    	              .setCancelable(true)
		    	              .setPositiveButton("Fermer", new DialogInterface.OnClickListener() { 
		    	            	  public void onClick(DialogInterface dialog, int id) { 
		    	            		  return; 
		    	            		  } 
		    	              }); 	      
		    			alert.show();
					}		
				}
			}.execute();
		}
	}

	void sizeTheFont(boolean isZoom) {
		// Each tap moves one step from the last size, e.g. 16 becomes 17 after a zoom tap, and the
		// WebView re-renders with it.
		fontSize = isZoom ? fontSize + 1 : fontSize - 1;
		descriptifEvenement.getSettings().setDefaultFontSize(fontSize);
	}

	// Ouvre le lien info-resa : appel, email ou page web
	void onClickInfoResa(String entry) {
		// The prefixes are stripped by fixed length: tel: is 4 characters and mailto: is 7, so
		// mailto:x leaves x.
		if (entry.contains("tel:")) {
			makePhoneCall(entry.substring(4));
		} else if (entry.contains("mailto:")) {
			sendEmail(entry.substring(7));
		} else {
			Intent intent = new Intent(this, WebViewController.class); 
			intent.putExtra("url", entry);
			startActivity(intent);
		}	
	}

	void sendEmail(String emailAddress) {
		// Builds a chooser around an email intent addressed to the single given recipient; the
		// other IntentBuilder arguments are null.
		startActivity(Intent.createChooser(
				IntentBuilder.buildEmailIntent(new String[] {emailAddress}, 
						null, null, null, null, null), 
						getResources().getString(R.string.email_sign)));
	}

	void makePhoneCall(String number) {
		startActivity(IntentBuilder.buildCallIntent(number));
	}

	// Géolocalise l'adresse de l'evenement et met à jour ses coordonnées
	Boolean eventIsRoutable() throws IOException {

		// The lookup text is "adresse, commune"; the response line is split on commas.
		String adresseEvent = evenement.getAdresse()+", "+evenement.getCommune();

		String[] ligneCSV = Utils.eventisRoutable(adresseEvent);

		Boolean ret = false;

		// The result counts only when the first field is "200" and there are at least four fields;
		// latitude is then at index 2 and longitude at index 3.
		if (ligneCSV != null && ligneCSV.length >= 4 && ligneCSV[0].equalsIgnoreCase("200")) { 
			// Parsing and re-printing normalises the text, e.g. "45.6500" is stored back as
			// "45.65".
			double latitude = Double.valueOf(ligneCSV[2]);
			double longitude = Double.valueOf(ligneCSV[3]);

			evenement.setLatitude(String.valueOf(latitude));
			evenement.setLongitude(String.valueOf(longitude));
			ret = true;
		} else {
			ret = false;
		}

		return ret;
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		// Only CONTEXT_MENU_ID is built here and other ids go to the default; Activity keeps the
		// dialog from its first creation, so later showDialog calls reuse the same menu.
		return id == CONTEXT_MENU_ID ? iconContextMenu.createMenu("Partager")
				: super.onCreateDialog(id);
	}

	void shareRssByEmail() {
		// Sends no recipient; the event title and info-resa link are passed to IntentBuilder, and
		// the other arguments are null.
		startActivity(Intent.createChooser(
				IntentBuilder.buildEmailIntent(null, 
						null, null, evenement.getTitre(), evenement.getInfoResaLink(), null), 
						getResources().getString(R.string.choose_email_client)));
	}

	void shareRssByFacebook() {
		//utilisation du lien qui se trouve au niveau du bouton info_resa
		String url = "http://www.facebook.com/sharer.php?u=" + Uri.encode(evenement.getInfoResaLink());
		Log.i("pgc", url);

		Intent intent = new Intent(this, WebViewController.class); 
		intent.putExtra("url", url);
		startActivity(intent);

	}

	void shareRssByTwitter() {
		//utilisation du lien qui se trouve au niveau du bouton info_resa
		String url = "http://twitter.com/share?url=" + Uri.encode(evenement.getInfoResaLink());
		Log.i("pgc", url);

		Intent intent = new Intent(this, WebViewController.class); 
		intent.putExtra("url", url);
		startActivity(intent);

	}
}
