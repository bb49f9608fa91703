// Stand-in for the Google Maps add-on, which no registry serves: turns a point into screen pixels.
package com.google.android.maps;

import android.graphics.Point;

/**
 * The add-on's Projection also offers fromPixels.
 */
public interface Projection {
	Point toPixels(GeoPoint in, Point out);
}
