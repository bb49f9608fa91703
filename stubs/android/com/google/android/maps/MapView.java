// Stand-in for the Google Maps add-on, which no registry serves: a plain view with no map tiles.
// It keeps a centre and a zoom, projects points with the Web Mercator projection, and draws its
// overlays over a plain background.
package com.google.android.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class MapView extends View {
	GeoPoint center = new GeoPoint(0, 0);
	int zoom = 1;
	private final List<Overlay> overlays = new ArrayList<Overlay>();
	private final MapController controller = new MapController(this);

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Empty here, whereas the add-on shows zoom controls; setSatellite likewise ignores its flag.
	 */
	public void setBuiltInZoomControls(boolean on) {
	}

	public void setSatellite(boolean on) {
	}

	public MapController getController() {
		return controller;
	}

	public List<Overlay> getOverlays() {
		return overlays;
	}

	public Projection getProjection() {
		return new Projection() {
			public Point toPixels(GeoPoint in, Point out) {
				out.set((int) Math.round(worldX(in) - worldX(center)) + getWidth() / 2,
						(int) Math.round(worldY(in) - worldY(center)) + getHeight() / 2);
				return out;
			}
		};
	}

	private double worldSize() {
		return 256 * Math.pow(2, zoom);
	}

	private double worldX(GeoPoint p) {
		return (p.getLongitudeE6() / 1e6 + 180) / 360 * worldSize();
	}

	private double worldY(GeoPoint p) {
		double lat = Math.toRadians(p.getLatitudeE6() / 1e6);
		return (1 - Math.log(Math.tan(lat) + 1 / Math.cos(lat)) / Math.PI) / 2 * worldSize();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.drawColor(0xFFE8EED8);
		for (Overlay overlay : overlays) {
			overlay.draw(canvas, this, false);
		}
	}
}
