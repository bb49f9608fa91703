package com.valrinix.charentelibre;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class RssDetailsTest {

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
		assertTrue(shadowOf(description).getLastLoadDataWithBaseURL().data.contains("<p>Trois scènes en plein air.</p><p>Restauration sur place.</p>"));

		// la pub du serveur, a la largeur de l'ecran
		assertEquals(Utils.getPubHeight(50, 320), details.findViewById(R.id.footerLayout).getLayoutParams().height);

		int size = description.getSettings().getDefaultFontSize();
		details.findViewById(R.id.zoom_button).performClick();
		assertEquals(size + 1, description.getSettings().getDefaultFontSize());
	}

	@Test
	public void infoResaFollowsTheLinkKind() throws Exception {
		RssDetails tel = open("Festival de jazz");
		tel.findViewById(R.id.infoResaButton).performClick();
		Intent call = shadowOf(tel).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:0545000000", call.getDataString());
		assertEquals(R.drawable.fond_bouton_info_resa_tel, resId(tel.findViewById(R.id.infoResaButton)));
		assertEquals(View.GONE, tel.findViewById(R.id.partageLayout).getVisibility());

		RssDetails mail = open("Exposition de peinture");
		assertEquals("RESERVATION", AppFlow.text(mail.getWindow().getDecorView(), R.id.infoResaButton));
		mail.findViewById(R.id.infoResaButton).performClick();
		Intent chooser = shadowOf(mail).getNextStartedActivity();
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("expo@example.org", send.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
		assertEquals(R.drawable.fond_bouton_info_resa_mail, resId(mail.findViewById(R.id.infoResaButton)));
		assertEquals(View.GONE, mail.findViewById(R.id.partageLayout).getVisibility());

		RssDetails web = open("Spectacle de marionnettes");
		web.findViewById(R.id.infoResaButton).performClick();
		Intent page = shadowOf(web).getNextStartedActivity();
		assertEquals(WebViewController.class.getName(), page.getComponent().getClassName());
		assertEquals("http://www.example.org/marionnettes", page.getStringExtra("url"));
		assertEquals(R.drawable.fond_bouton_info_resa_www, resId(web.findViewById(R.id.infoResaButton)));
		assertEquals(View.VISIBLE, web.findViewById(R.id.partageLayout).getVisibility());

		RssDetails none = open("Visite du vieux moulin");
		assertEquals(View.GONE, none.findViewById(R.id.infoResaButton).getVisibility());
	}

	private static int resId(View view) {
		return shadowOf(view.getBackground()).getCreatedFromResId();
	}

	@Test
	public void shareMenuOpensEachWay() throws Exception {
		RssDetails details = open("Spectacle de marionnettes");
		String[] expected = { "http://www.facebook.com/sharer.php?u=http://www.example.org/marionnettes",
				"http://twitter.com/share?url=http://www.example.org/marionnettes" };
		for (int item = 0; item < 2; item++) {
			details.findViewById(R.id.partager_button).performClick();
			shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
			assertEquals(expected[item], shadowOf(details).getNextStartedActivity().getStringExtra("url"));
		}
		details.findViewById(R.id.partager_button).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
		Intent send = shadowOf(details).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("Spectacle de marionnettes", send.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals("http://www.example.org/marionnettes", send.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void mapButtonGeocodesTheAddressElseUsesCoordinatesElseWarns() throws Exception {
		RssDetails address = open("Festival de jazz");
		address.findViewById(R.id.voirCarte).performClick();
		Intent map = shadowOf(address).getNextStartedActivity();
		assertEquals(MapViewController.class.getName(), map.getComponent().getClassName());
		assertTrue(map.getBooleanExtra("isAdresseEvent", false));
		assertEquals("45.6484", map.getStringExtra("latitude"));
		assertEquals("Place New York", map.getStringExtra("adresse"));
		assertEquals(Config.BASE_URL + "images/pub.png", map.getStringExtra("imgUrl"));

		RssDetails coordinates = open("Exposition de peinture");
		coordinates.findViewById(R.id.voirCarte).performClick();
		map = shadowOf(coordinates).getNextStartedActivity();
		assertFalse(map.getBooleanExtra("isAdresseEvent", false));
		assertEquals("-0.3287", map.getStringExtra("longitude"));

		RssDetails neither = open("Visite du vieux moulin");
		neither.findViewById(R.id.voirCarte).performClick();
		assertNull(shadowOf(neither).getNextStartedActivity());
		AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Plan indisponible pour cet \u00e9v\u00e9nement", shadowOf(alert).getMessage().toString());
	}
}
