/*
 * Pairs a display name with a map point built from decimal-degree coordinates.
 */
package com.valrinix.charentelibre;

import com.google.android.maps.GeoPoint;

public class MapLocation {

	private String mName;
	private GeoPoint mPoint;
	
	public MapLocation(String aName, double aLatitude, double aLongitude) {
		mName = aName;
		// GeoPoint takes microdegrees, so each degree value is multiplied by one million and
		// truncated, for example 1.5 becomes 1500000.
		mPoint = new GeoPoint((int)(aLatitude * 1e6), (int)(aLongitude * 1e6));
	}

	public GeoPoint getPoint() {
		return mPoint ;
	}

	public String getName() {
		return mName;
	}
}
