/*
 * Checks the app's start and its helpers. The list must show the served events of the chosen day
 * in order, and a failed image download must report no file. Utils.getCorrectDate must build
 * yyyyMMdd strings, and CommunesController must read each commune from the feed.
 */
package com.valrinix.charentelibre;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;

import com.valrinix.charentelibre.RSS.ImageLoadTask;
import com.valrinix.charentelibre.models.Commune;
import com.valrinix.charentelibre.models.CommunesController;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void startShowsTheDayEvents() throws Exception {
		EventListActivity list = AppFlow.startToList().get();

		// AppFlow.eventsOf gives the served events for the day the list picked, and rows must
		// match them one for one and in the same order.
		List<JSONObject> expected = AppFlow.eventsOf(EventListActivity.dateChoisie);
		List<View> rows = AppFlow.rows(list);
		assertEquals(expected.size(), rows.size());
		for (int i = 0; i < rows.size(); i++) {
			JSONObject event = expected.get(i);
			View row = rows.get(i);
			assertEquals(event.getString("eve_titre"), AppFlow.text(row, R.id.nameLabel));
			assertEquals(event.getString("rub_libelle"), AppFlow.text(row, R.id.typeLabel));
			assertEquals(event.getString("eve_adresse"), AppFlow.text(row, R.id.placeLabel));
			assertEquals(event.getString("com_libelle"), AppFlow.text(row, R.id.communeLabel));
			assertEquals(event.getString("eve_date"), AppFlow.text(row, R.id.dateLabel));
			// les evenements sponsorises sont teintes
			int color = row.getBackground() == null ? 0 : ((ColorDrawable) row.getBackground()).getColor();
			// Sponsored events, with eve_sponsor 1, get a ColorDrawable of 0xFFFDF6E4; other rows
			// have no background, counted here as colour 0.
			assertEquals(event.getInt("eve_sponsor") == 1 ? 0xFFFDF6E4 : 0, color);
			// Every row must already hold an image drawable once the list is shown.
			assertNotNull(((ImageView) row.findViewById(R.id.itemimage)).getDrawable());
		}
	}

	@Test
	public void imageNotDownloadedGivesNoFile() throws Exception {
		AppFlow.startFeed();
		// le fichier d'un chargement precedent au meme emplacement
		String path = Config.EVENEMENTS_FEED_FILE_PATH + "/0.jpg";
		// A one-byte file at the target path shows that a failed load reports null rather than the
		// path of that old file.
		Utils.saveBitmap(new byte[] { 1 }, path);
		final List<String> finished = new ArrayList<String>();
		ImageLoadTask.OnImageLoadListener listener = new ImageLoadTask.OnImageLoadListener() {
			public void onPrepare() {
			}
			public void onFinished(String localUrl) {
				finished.add(localUrl);
			}
		};
		// une adresse invalide, puis une image que le serveur n'a pas
		for (String address : new String[] { "images/jazz.png", Config.BASE_URL + "images/absente.png" }) {
			ImageLoadTask task = new ImageLoadTask();
			task.addOnImageLoadListener(listener);
			// Both tasks write to the same path: the first address has no scheme, and the server
			// has no file for the second.
			task.execute(address, path);
		}
		AppFlow.idle();
		// Each task reports exactly once, and with null.
		assertEquals(Arrays.asList(null, null), finished);
	}

	@Test
	public void correctDatePadsMonthAndDay() {
		// The month is 0-based: month 0 gives 01, 9 gives 10 and 11 gives 12, and single-digit
		// months and days get a leading zero.
		assertEquals("20260105", Utils.getCorrectDate(2026, 0, 5));
		assertEquals("20261009", Utils.getCorrectDate(2026, 9, 9));
		assertEquals("20261231", Utils.getCorrectDate(2026, 11, 31));
	}

	@Test
	public void communesControllerReadsEachCommune() throws Exception {
		AppFlow.startFeed();
		CommunesController communes = new CommunesController();
		communes.init();

		// The communes feed holds six entries; ids and coordinates come back as strings.
		assertEquals(6, communes.getCommunesList().size());
		Commune cognac = null;
		for (Commune commune : communes.getCommunesList()) {
			if (commune.getLibelle().equals("Cognac")) {
				cognac = commune;
			}
		}
		// If no commune is named Cognac, cognac stays null and this line throws a
		// NullPointerException instead of failing an assertion.
		assertEquals("16102", cognac.getId());
		assertEquals("45.6958", cognac.getLatitude());
		assertEquals("-0.3287", cognac.getLongitude());
	}
}
