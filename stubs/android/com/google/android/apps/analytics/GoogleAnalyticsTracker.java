// Stand-in for the old Google Analytics tracker, which no registry serves: it only logs the pages.
package com.google.android.apps.analytics;

import android.util.Log;

public class GoogleAnalyticsTracker {
	private static final GoogleAnalyticsTracker INSTANCE = new GoogleAnalyticsTracker();

	public static GoogleAnalyticsTracker getInstance() {
		return INSTANCE;
	}

	public void trackPageView(String page) {
		Log.i("GoogleAnalyticsTracker", "page " + page);
	}
}
