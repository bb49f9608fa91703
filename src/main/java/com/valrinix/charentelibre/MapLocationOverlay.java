/*
 * On each map redraw, draws the pin bitmap and the name of every location that MapViewController
 * lists. Each geo point is turned into screen pixels through the map's projection. The pin is
 * decoded once, in the constructor.
 */
package com.valrinix.charentelibre;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;

import com.google.android.maps.MapView;
import com.google.android.maps.Overlay;

/**
 * Dessine une epingle et le nom de chaque lieu de la carte
 */
public class MapLocationOverlay extends Overlay {

	private MapViewController mapViewController;
	private Bitmap pin;
	private Paint paint = new Paint();

	public MapLocationOverlay(MapViewController mapViewController) {
		this.mapViewController = mapViewController;
		pin = BitmapFactory.decodeResource(mapViewController.getResources(), R.drawable.pin);
	}

	@Override
	public void draw(Canvas canvas, MapView mapView, boolean shadow) {
		// One Point is reused for all locations; toPixels overwrites it each time.
		Point point = new Point();
		for (MapLocation location : mapViewController.getMapLocations()) {
			mapView.getProjection().toPixels(location.getPoint(), point);
			// la pointe de l'epingle est sur le lieu, le nom au-dessus
			canvas.drawBitmap(pin, point.x - pin.getWidth() / 2, point.y - pin.getHeight(), null);
			canvas.drawText(location.getName(), point.x, point.y - pin.getHeight(), paint);
		}
	}
}
