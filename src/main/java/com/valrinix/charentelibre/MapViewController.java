/*
 * Shows one event location on a Google map and offers a route to it from the user's position.
 * onCreate reads the title, destination coordinates (as strings), the user's position and the
 * address fields from the launching intent. It then centres the map on the first entry from
 * getMapLocations at zoom 15, and initControlButtons wires the buttons and starts an asynchronous
 * ad image load. getMapLocations caches its list on the first call, so it must run only after
 * titre, latitude and longitude are set.
 */
package com.valrinix.charentelibre;

import android.content.Intent;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.valrinix.charentelibre.RSS.ImageLoadTask;
import com.google.android.maps.GeoPoint;
import com.google.android.maps.MapActivity;
import com.google.android.maps.MapController;
import com.google.android.maps.MapView;
import com.google.android.maps.Overlay;

import java.util.ArrayList;
import java.util.List;

public class MapViewController extends MapActivity implements View.OnClickListener {
	 private List<MapLocation> mapLocations;
	 MapController mapController;
	 private MapLocationOverlay overlay;
	 private GeoPoint location;
	 private MapView mapView;
	 private Button mRetourButton;
	 private Button mInfosButton;
	 private Button mVoirItineraire;
	 private View mView1, mView2;
	 private RelativeLayout layoutPubItineraire;
	 List<Overlay> overlays;
	 String titre = "";
	 /**
	  * Destination coordinates, parsed from string extras in onCreate.
	  */
	 double latitude, longitude;
	 /**
	  * User position; 0 comes from the intent default and is read as "unknown" by
	  * initControlButtons.
	  */
	 double latitudeUser, longitudeUser;
	 /**
	  * Route template filled in order: user latitude, user longitude, destination latitude,
	  * destination longitude.
	  */
	 String urlStringUserEvent = "http://maps.google.com/maps?saddr=%s,%s&daddr=%s,%s";
	 /**
	  * Address variant filled in order: user latitude, user longitude, then the
	  * address-plus-commune search string.
	  */
	 String urlStringUserEventAdress ="http://maps.google.com/maps?saddr=%s,%s&daddr=%s&output=csv";
	 String adresse;
	 String commune;
	 Boolean isAdresseEvent;
	 private String imgUrl;
	 private ImageView imagePub;
	 
	 
	 public void onCreate(Bundle icicle) {
		 super.onCreate(icicle);
		 getWindow().setFormat(PixelFormat.RGBA_8888);
		 // Window features must be requested before setContentView below, or Android rejects the
		 // request.
		 this.requestWindowFeature(Window.FEATURE_NO_TITLE); 
		 Intent intent = getIntent();
		 imgUrl = intent.getStringExtra("imgUrl");
		 Log.i("pg", "imgUrl " + imgUrl);
		 setContentView(R.layout.mapview);
		 mapView = (MapView) findViewById(R.id.google_map);
		 
		 mapView.setBuiltInZoomControls(true);
		 mapView.setEnabled(true);
		 mapView.setSatellite(false);
		 mapView.setClickable(true);
		 mapController = mapView.getController();
		 titre = intent.getStringExtra("titre"); 
		 String strLatitude = intent.getStringExtra("latitude");
		 String strLongitude = intent.getStringExtra("longitude");
		 // The latitude and longitude extras must be numeric strings; a missing or malformed one
		 // makes Double.valueOf throw and onCreate fail.
		 latitude = Double.valueOf(strLatitude);
		 longitude = Double.valueOf(strLongitude);
		 latitudeUser = intent.getDoubleExtra("latitudeUser", 0);
		 longitudeUser = intent.getDoubleExtra("longitudeUser", 0);
		 isAdresseEvent = intent.getBooleanExtra("isAdresseEvent", false);
		 adresse = intent.getStringExtra("adresse");
		 commune = intent.getStringExtra("commune");
		 
		 Log.i("pgc", "lat " + strLatitude + ". lon " + strLongitude);
		 // This call must follow the assignments above, because the cached list is built from
		 // whatever titre, latitude and longitude hold at that moment.
		 location=getMapLocations().get(0).getPoint();
		
		 overlay=new MapLocationOverlay(this);
		 mapView.getOverlays().add(overlay);
		 
		 mapController.animateTo(location );
		 mapView.getController().setZoom(15);
		 this.initControlButtons();
		 
		 mapView.setVisibility(View.VISIBLE);
		
	 }
		
	private void initControlButtons() {
		mRetourButton = (Button) findViewById(R.id.backButton);
		mRetourButton.setOnClickListener(this);
		mInfosButton = (Button) findViewById(R.id.info);
		mInfosButton.setOnClickListener(this);
		mVoirItineraire = (Button) findViewById(R.id.voirItineraire);
		mVoirItineraire.setOnClickListener(this);
		mView1= findViewById(R.id.view1);
		mView2= findViewById(R.id.view2);
		imagePub = (ImageView) findViewById(R.id.pubimage);
		imagePub.setOnClickListener(this);
		layoutPubItineraire=(RelativeLayout) findViewById(R.id.layoutPubItineraire);
		
		// The route button is only shown when the user's position is known
		if(Math.abs(latitudeUser)>0.000001 && Math.abs(longitudeUser)>0.000001){
			mView1.setVisibility(View.VISIBLE);
			mView2.setVisibility(View.VISIBLE);
			mVoirItineraire.setVisibility(View.VISIBLE);
		}else{
			mView1.setVisibility(View.GONE);
			mView2.setVisibility(View.GONE);
			mVoirItineraire.setVisibility(View.GONE);
		}
		
		ImageLoadTask loadImageTask = new ImageLoadTask();
	    loadImageTask.addOnImageLoadListener(new ImageLoadTask.OnImageLoadListener() {
	        public void onFinished(String result) {
	            // The result is decoded as a file path; when decoding fails the bitmap is null and
	            // the ad layout keeps its original size.
	            BitmapDrawable img=new BitmapDrawable(result);
	            if(img.getBitmap()!=null)
	            {
		            imagePub.setBackgroundDrawable(img);
		            int heightPub = Utils.getPubHeight(img.getBitmap().getHeight(), img.getBitmap().getWidth());
			        ViewGroup.LayoutParams rel_params = layoutPubItineraire.getLayoutParams();
			        // The container also holds the route button row, so it gets 30 extra pixels:
			        // an ad height of 100 gives a container of 130.
			        if(mVoirItineraire.getVisibility()==View.VISIBLE)
		        		rel_params.height = heightPub + 30;
		            else
		            	rel_params.height = heightPub;
		            layoutPubItineraire.setLayoutParams(rel_params);
		            ViewGroup.LayoutParams layoutParams = imagePub.getLayoutParams();
		            layoutParams.height = heightPub;
		            imagePub.setLayoutParams(layoutParams);
	            }
	        }

	        @Override
	        public void onPrepare() {
	        }
	    });
	    // Arguments are the remote image URL and a local file path, handed to ImageLoadTask in
	    // that order.
	    loadImageTask.execute(imgUrl, Config.EVENEMENTS_FEED_FILE_PATH + "/pub_map.jpg");		
	}
	  
	public void onClick(View v) {
		if(v==mInfosButton)  {
			CharenteLibreActivity.tracker.trackPageView("Credits"); 
			Intent i = new Intent(this, AboutActivity.class);
	        startActivity(i);		
	    }
		if(v==mVoirItineraire)
		{
			makeItineraire();
		}
		if (v == mRetourButton) {
			finish();
		}
		
	}
	
	private void makeItineraire(){
		if(isAdresseEvent){
			String search = adresse + ", " + commune;
			// Only spaces are replaced: adresse "12 rue Haute" with commune "Cognac" becomes
			// "12+rue+Haute,+Cognac".
			search = search.replaceAll(" ","+");
			final String urlItineraire = String.format(urlStringUserEventAdress,
					String.valueOf(latitudeUser), String.valueOf(longitudeUser),
					search);
			// The URL goes to whichever app handles ACTION_VIEW for it, so the route is shown
			// outside this activity.
			final Intent i = new Intent(Intent.ACTION_VIEW);
			i.setData(Uri.parse(urlItineraire));
			startActivity(i);
		}else{
			final String urlItineraire = String.format(urlStringUserEvent,
						String.valueOf(latitudeUser), String.valueOf(longitudeUser),
						String.valueOf(latitude), String.valueOf(longitude));
			final Intent i = new Intent(Intent.ACTION_VIEW);
				i.setData(Uri.parse(urlItineraire));
				startActivity(i);
			}

	}
	 
	/**
	 * MapActivity requires this override; false declares that no route is drawn on this map.
	 */
	protected boolean isRouteDisplayed() {
		return(false);
	}
	  
	public List<MapLocation> getMapLocations()
	{
	    // The list is built once; later changes to titre or the coordinates do not reach it.
	    if(mapLocations == null)
	    {
	      mapLocations = new ArrayList<MapLocation>();
	      mapLocations.add(new MapLocation(titre, latitude, longitude));
	    }
	    return(mapLocations);
	} 
	  
	public MapView getMapView(){
		return(mapView);
	}
	  
}
