/*
 * Checks the map screen reached from an event's details. The event must be centred and pinned, and
 * the route button must open a maps URL that starts from the user's last known position, or be
 * hidden when there is none. Each test goes through the real list and details screens with
 * AppFlow.
 */
package com.valrinix.charentelibre;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.view.View;

import com.google.android.maps.MapView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MapTest {

	/** From the list, opens the event's details and then its map. */
	private static MapViewController openMap(String title) throws Exception {
		RssDetails details = AppFlow.openDetails(AppFlow.startToList().get(), title).get();
		// The details screen's map button is expected to start MapViewController, which follow
		// then builds from that intent.
		details.findViewById(R.id.voirCarte).performClick();
		AppFlow.idle();
		return AppFlow.follow(details, MapViewController.class).get();
	}

	@Test
	public void mapCentresTheEventAndRoutesFromTheUser() throws Exception {
		// Must come before openMap, because the list reads the position only once, in onCreate.
		AppFlow.locate(45.65, 0.16);
		MapViewController map = openMap("Exposition de peinture");

		MapView mapView = map.getMapView();
		assertTrue(mapView.getWidth() > 0);
		Point pin = mapView.getProjection().toPixels(map.getMapLocations().get(0).getPoint(), new Point());
		// The event's point projects to the view centre, so the map is centred on it.
		assertEquals(new Point(mapView.getWidth() / 2, mapView.getHeight() / 2), pin);
		// getLatitudeE6 is in millionths of a degree, so latitude 45.6958 gives 45695800.
		assertEquals(45695800, map.getMapLocations().get(0).getPoint().getLatitudeE6());
		assertTrue(mapView.getOverlays().get(0) instanceof MapLocationOverlay);
		// l'epingle est dessinee juste au-dessus du lieu
		Bitmap shot = Bitmap.createBitmap(mapView.getWidth(), mapView.getHeight(), Bitmap.Config.ARGB_8888);
		mapView.draw(new Canvas(shot));
		// MapLocationOverlay puts the bottom of the pin on the point, so the pixel 8 rows above
		// must hold the pin's colour if the overlay drew it there.
		assertEquals(0xFFD32F2F, shot.getPixel(pin.x, pin.y - 8));

		assertEquals(View.VISIBLE, map.findViewById(R.id.voirItineraire).getVisibility());
		map.findViewById(R.id.voirItineraire).performClick();
		Intent route = shadowOf(map).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, route.getAction());
		// saddr is built from latitudeUser and longitudeUser, and daddr from the event's own
		// coordinates.
		assertEquals("http://maps.google.com/maps?saddr=45.65,0.16&daddr=45.6958,-0.3287", route.getDataString());
	}

	@Test
	public void addressRouteUsesTheAddress() throws Exception {
		AppFlow.locate(45.65, 0.16);
		MapViewController map = openMap("Festival de jazz");
		map.findViewById(R.id.voirItineraire).performClick();
		// For this event the destination is written as its address and commune, with "+" for
		// spaces, instead of coordinates.
		assertEquals("http://maps.google.com/maps?saddr=45.65,0.16&daddr=Place+New+York,+Angoulême&output=csv",
				shadowOf(map).getNextStartedActivity().getDataString());
	}

	@Test
	public void unknownUserPositionHidesTheRoute() throws Exception {
		// There is no locate call here, so the list finds no GPS fix, both user coordinates stay
		// 0, and the route button and view1 are gone.
		MapViewController map = openMap("Exposition de peinture");
		assertEquals(View.GONE, map.findViewById(R.id.voirItineraire).getVisibility());
		assertEquals(View.GONE, map.findViewById(R.id.view1).getVisibility());
	}
}
