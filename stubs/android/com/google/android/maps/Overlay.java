// Stand-in for the Google Maps add-on, which no registry serves: a layer drawn over the map.
package com.google.android.maps;

import android.graphics.Canvas;

public abstract class Overlay {
	public abstract void draw(Canvas canvas, MapView mapView, boolean shadow);
}
