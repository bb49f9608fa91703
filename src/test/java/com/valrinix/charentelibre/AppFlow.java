/*
 * Drives the real screens under Robolectric against FeedServer on port 8000, the port Config uses
 * when no URL property is set. Background tasks run inline, and idle drains the main looper, so
 * after each helper its screen is loaded. startToList follows the splash to the list. follow,
 * rows, titles and openDetails read or click what the screens built, while eventsOf reads the
 * server's data file to give the titles expected for a day.
 */
package com.valrinix.charentelibre;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import feed.FeedServer;

/** Runs the app as Android would, against the feed stand-in: the launcher first, then each screen it starts. */
public class AppFlow {

	/** Starts the feed stand-in and runs background tasks at once, so that each step is done when it returns. */
	static void startFeed() throws Exception {
		FeedServer.start(8000);
		// Background work then runs on the calling thread during execute, and the idle calls after
		// each step let whatever it posted to the main thread run.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	/** Runs what the screens posted to the main thread. */
	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Gives the device a last known position. */
	static void locate(double latitude, double longitude) {
		Location location = new Location(LocationManager.GPS_PROVIDER);
		location.setLatitude(latitude);
		location.setLongitude(longitude);
		// EventListActivity reads this once in onCreate, so tests must call locate before
		// startToList.
		shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(LocationManager.class))
				.setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
	}

	/** Launches CharenteLibreActivity and follows it to the event list. */
	static ActivityController<EventListActivity> startToList() throws Exception {
		startFeed();
		// setupActivity runs create, start and resume, which starts the loading task, and idle
		// lets its onPostLoad start the list.
		CharenteLibreActivity splash = Robolectric.setupActivity(CharenteLibreActivity.class);
		idle();
		ActivityController<EventListActivity> list = follow(splash, EventListActivity.class);
		idle();
		return list;
	}

	/** Starts the screen that the activity asked for. */
	static <T extends Activity> ActivityController<T> follow(Activity from, Class<T> type) {
		Intent next = shadowOf(from).getNextStartedActivity();
		// Fails the test when the screen asked for is of another class; the intent it carries is
		// reused to build the next screen.
		assertEquals(type.getName(), next.getComponent().getClassName());
		return Robolectric.buildActivity(type, next).setup();
	}

	/** The rows of the list as its adapter builds them for the screen. */
	static List<View> rows(EventListActivity list) {
		ListView items = (ListView) list.findViewById(R.id.rssitems);
		List<View> rows = new ArrayList<View>();
		for (int i = 0; i < items.getAdapter().getCount(); i++) {
			// A null convertView makes a fresh row each time, and the idle call afterwards runs
			// anything that building the rows posted.
			rows.add(items.getAdapter().getView(i, null, items));
		}
		idle();
		return rows;
	}

	static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	static List<String> titles(EventListActivity list) {
		List<String> titles = new ArrayList<String>();
		for (View row : rows(list)) {
			titles.add(text(row, R.id.nameLabel));
		}
		return titles;
	}

	/** Opens the details of the listed event with that title. */
	static ActivityController<RssDetails> openDetails(EventListActivity list, String title) {
		ListView items = (ListView) list.findViewById(R.id.rssitems);
		// The row is found by its displayed title, and the click reaches onItemClick, which stores
		// the event and starts RssDetails.
		int position = titles(list).indexOf(title);
		items.performItemClick(null, position, position);
		return follow(list, RssDetails.class);
	}

	/** The stand-in's events of a day (YYYYMMDD), read from its data. */
	static List<JSONObject> eventsOf(String date) throws Exception {
		JSONArray all = new JSONObject(new String(Files.readAllBytes(FeedServer.DATA.resolve("evenements.json")),
				StandardCharsets.UTF_8)).getJSONArray("events");
		List<JSONObject> events = new ArrayList<JSONObject>();
		for (int i = 0; i < all.length(); i++) {
			JSONObject event = all.getJSONObject(i);
			// YYYYMMDD strings sort in date order, so an event is kept on every day from
			// eve_date_debut to eve_date_fin inclusive; for example "20261224" lies within
			// "20261220" to "20261231".
			if (date.compareTo(event.getString("eve_date_debut")) >= 0 && date.compareTo(event.getString("eve_date_fin")) <= 0) {
				events.add(event);
			}
		}
		return events;
	}

	/**
	 * Titles come in data file order, so comparing them with the list assumes the list shows
	 * events in that order.
	 */
	static List<String> titlesOf(String date) throws Exception {
		List<String> titles = new ArrayList<String>();
		for (JSONObject event : eventsOf(date)) {
			titles.add(event.getString("eve_titre"));
		}
		return titles;
	}
}
