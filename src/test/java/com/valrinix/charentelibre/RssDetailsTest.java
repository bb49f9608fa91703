/*
 * Drives the event details screen through Robolectric. Each test reaches an RssDetails for a
 * titled event, then checks its labels, description WebView, info/booking button, share menu and
 * map button. The helper open chains AppFlow.startToList and AppFlow.openDetails, so these tests
 * start from the event list. Background work is held back by replacing the executor of
 * ShadowPausedAsyncTask. A test can then assert the state before a task runs, run the task itself,
 * and call AppFlow.idle so the result reaches the activity.
 */
package com.valrinix.charentelibre;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class RssDetailsTest {

	/**
	 * Used by every test that needs no control over how the list starts; the title picks which
	 * event's details are checked.
	 */
	private static RssDetails open(String title) throws Exception {
		return AppFlow.openDetails(AppFlow.startToList().get(), title).get();
	}

	@Test
	public void detailsShowTheEvent() throws Exception {
		RssDetails details = open("Festival de jazz");

		View screen = details.getWindow().getDecorView();
		assertEquals("Festival de jazz", AppFlow.text(screen, R.id.nameLabel));
		assertEquals("Concerts", AppFlow.text(screen, R.id.typeLabel));
		assertEquals("Place New York", AppFlow.text(screen, R.id.placeLabel));
		assertEquals("Angoulême", AppFlow.text(screen, R.id.communeLabel));
		assertEquals("Toute l'année", AppFlow.text(screen, R.id.dateLabel));
		assertEquals("20h30", AppFlow.text(screen, R.id.horairesLabel));
		assertEquals("12 €", AppFlow.text(screen, R.id.tarif));
		assertEquals("INFORMATIONS", AppFlow.text(screen, R.id.infoResaButton));
		WebView description = (WebView) details.findViewById(R.id.rssDetailsText);
		// The description reaches the WebView through loadDataWithBaseURL, so the shadow's last
		// call holds the HTML. contains pins only the event's paragraphs, not any markup around
		// them.
		assertTrue(shadowOf(description).getLastLoadDataWithBaseURL().data.contains("<p>Trois scènes en plein air.</p><p>Restauration sur place.</p>"));

		// la pub du serveur, a la largeur de l'ecran
		assertEquals(Utils.getPubHeight(50, 320), details.findViewById(R.id.footerLayout).getLayoutParams().height);

		// The size is read first so the check does not depend on the starting value; one click of
		// the zoom button must raise it by exactly one.
		int size = description.getSettings().getDefaultFontSize();
		details.findViewById(R.id.zoom_button).performClick();
		assertEquals(size + 1, description.getSettings().getDefaultFontSize());
	}

	@Test
	public void detailsOpenWithoutWaitingForTheEventImage() throws Exception {
		// This test builds the splash and list itself instead of calling open, because the
		// executor must be replaced after the list's create and before its start. The feed is
		// started first, and the splash's next started intent then launches the list.
		AppFlow.startFeed();
		CharenteLibreActivity splash = Robolectric.setupActivity(CharenteLibreActivity.class);
		AppFlow.idle();
		ActivityController<EventListActivity> list = Robolectric.buildActivity(EventListActivity.class,
				shadowOf(splash).getNextStartedActivity()).create();
		// les images de la liste n'arrivent qu'apres l'ouverture du detail
		final CountDownLatch served = new CountDownLatch(1);
		// Each queued AsyncTask runs on its own thread that first waits on the latch, so no image
		// can arrive before the details open. The threads are kept so they can be joined later.
		final List<Thread> downloads = new ArrayList<Thread>();
		ShadowPausedAsyncTask.overrideExecutor(command -> {
			Thread download = new Thread(() -> {
				try {
					// The wait is bounded at five seconds, so the task still runs, only late, if
					// the latch is never counted down.
					served.await(5, TimeUnit.SECONDS);
				} catch (InterruptedException e) {
					// The Runnable cannot throw a checked exception, so an interrupt is rethrown
					// unchecked.
					throw new IllegalStateException(e);
				}
				command.run();
			});
			downloads.add(download);
			download.start();
		});
		// Starting the list only now sends its image loads to the waiting threads.
		list.start().resume().visible();
		RssDetails details = AppFlow.openDetails(list.get(), "Festival de jazz").get();
		View image = details.findViewById(R.id.itemimage);
		// No background yet shows that the details opened without waiting for the image download.
		assertNull(image.getBackground());

		// Releasing the latch lets every held download run, and joining each one makes sure all
		// have finished before AppFlow.idle is called.
		served.countDown();
		for (Thread download : downloads) {
			download.join();
		}
		AppFlow.idle();
		// The cast and getBitmap fail unless the background became a bitmap drawable once the
		// download finished.
		assertNotNull(((BitmapDrawable) image.getBackground()).getBitmap());
	}

	@Test
	public void infoResaFollowsTheLinkKind() throws Exception {
		// Four events cover the four link kinds: a phone number, a mail address, a web page and
		// none.
		RssDetails tel = open("Festival de jazz");
		tel.findViewById(R.id.infoResaButton).performClick();
		// The phone link starts ACTION_CALL directly rather than a dial screen, with tel: plus the
		// number as data.
		Intent call = shadowOf(tel).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:0545000000", call.getDataString());
		assertEquals(R.drawable.fond_bouton_info_resa_tel, resId(tel.findViewById(R.id.infoResaButton)));
		// The share row is hidden for the phone and mail links and visible for the web link below.
		assertEquals(View.GONE, tel.findViewById(R.id.partageLayout).getVisibility());

		RssDetails mail = open("Exposition de peinture");
		// The label follows the link kind: INFORMATIONS for the phone event, RESERVATION for the
		// mail one.
		assertEquals("RESERVATION", AppFlow.text(mail.getWindow().getDecorView(), R.id.infoResaButton));
		mail.findViewById(R.id.infoResaButton).performClick();
		// Mail goes through a chooser, so the ACTION_SEND intent is read from the chooser's
		// EXTRA_INTENT.
		Intent chooser = shadowOf(mail).getNextStartedActivity();
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("expo@example.org", send.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
		assertEquals(R.drawable.fond_bouton_info_resa_mail, resId(mail.findViewById(R.id.infoResaButton)));
		assertEquals(View.GONE, mail.findViewById(R.id.partageLayout).getVisibility());

		RssDetails web = open("Spectacle de marionnettes");
		web.findViewById(R.id.infoResaButton).performClick();
		Intent page = shadowOf(web).getNextStartedActivity();
		// A web link opens WebViewController inside the app and passes the address in the url
		// extra.
		assertEquals(WebViewController.class.getName(), page.getComponent().getClassName());
		assertEquals("http://www.example.org/marionnettes", page.getStringExtra("url"));
		assertEquals(R.drawable.fond_bouton_info_resa_www, resId(web.findViewById(R.id.infoResaButton)));
		assertEquals(View.VISIBLE, web.findViewById(R.id.partageLayout).getVisibility());

		RssDetails none = open("Visite du vieux moulin");
		// With no link the button itself is GONE.
		assertEquals(View.GONE, none.findViewById(R.id.infoResaButton).getVisibility());
	}

	/**
	 * Gives the drawable resource a view's background was created from, which tells the three
	 * button backgrounds apart.
	 */
	private static int resId(View view) {
		return shadowOf(view.getBackground()).getCreatedFromResId();
	}

	@Test
	public void shareMenuOpensEachWay() throws Exception {
		RssDetails details = open("Spectacle de marionnettes");
		String[] expected = { "http://www.facebook.com/sharer.php?u=http%3A%2F%2Fwww.example.org%2Fmarionnettes",
				"http://twitter.com/share?url=http%3A%2F%2Fwww.example.org%2Fmarionnettes" };
		// The share button is clicked again for each item, so each pass acts on a new dialog that
		// is the latest one.
		for (int item = 0; item < 2; item++) {
			details.findViewById(R.id.partager_button).performClick();
			shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
			// Items 0 and 1 start an activity that carries the sharer address in its url extra.
			assertEquals(expected[item], shadowOf(details).getNextStartedActivity().getStringExtra("url"));
		}
		details.findViewById(R.id.partager_button).performClick();
		// Item 2 is the mail share, sent through a chooser with the title as subject and the link
		// as body.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
		Intent send = shadowOf(details).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("Spectacle de marionnettes", send.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals("http://www.example.org/marionnettes", send.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void mapButtonGeocodesTheAddressElseUsesCoordinatesElseWarns() throws Exception {
		// Three events cover the map's three outcomes: an address to geocode, stored coordinates,
		// and neither.
		RssDetails address = open("Festival de jazz");
		// Tasks are collected here instead of run, so the test decides when the geocoding happens.
		List<Runnable> background = new ArrayList<Runnable>();
		ShadowPausedAsyncTask.overrideExecutor(background::add);
		address.findViewById(R.id.voirCarte).performClick();
		// le clic rend la main avant la geolocalisation, faite en tache de fond
		assertNull(shadowOf(address).getNextStartedActivity());
		// Runs the one queued task by hand; AppFlow.idle then lets its result start the map.
		background.get(0).run();
		AppFlow.idle();
		Intent map = shadowOf(address).getNextStartedActivity();
		assertEquals(MapViewController.class.getName(), map.getComponent().getClassName());
		// isAdresseEvent marks a position that came from the address; the latitude arrives as a
		// string extra.
		assertTrue(map.getBooleanExtra("isAdresseEvent", false));
		assertEquals("45.6484", map.getStringExtra("latitude"));
		assertEquals("Place New York", map.getStringExtra("adresse"));
		assertEquals(Config.BASE_URL + "images/pub.png", map.getStringExtra("imgUrl"));

		// The override above is still in place and no queued task is run for this event. Its map
		// must therefore start from the stored coordinates, without geocoding.
		RssDetails coordinates = open("Exposition de peinture");
		coordinates.findViewById(R.id.voirCarte).performClick();
		AppFlow.idle();
		map = shadowOf(coordinates).getNextStartedActivity();
		assertFalse(map.getBooleanExtra("isAdresseEvent", false));
		// -0.3287 is the same longitude that StartTest reads for Cognac from the communes feed.
		assertEquals("-0.3287", map.getStringExtra("longitude"));

		RssDetails neither = open("Visite du vieux moulin");
		neither.findViewById(R.id.voirCarte).performClick();
		AppFlow.idle();
		// With neither an address nor coordinates, no activity starts and an alert with the
		// message below is shown instead.
		assertNull(shadowOf(neither).getNextStartedActivity());
		AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Plan indisponible pour cet \u00e9v\u00e9nement", shadowOf(alert).getMessage().toString());
	}
}
