/*
 * Checks three screens. The first is the in-app web page opened from an event's web link, and the
 * second is ShareActivity started directly with a title and url extra. The third is the credits
 * screen opened from the list's info button. Screens are reached by clicking, then following the
 * next started intent with AppFlow.follow.
 */
package com.valrinix.charentelibre;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowWebView;

/** The web page, share and credits screens. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

	@Test
	public void webPageKeepsFollowedLinksAndBackWalksHistory() throws Exception {
		// The marionnettes event has a web link, so its info button leads to WebViewController.
		RssDetails details = AppFlow.openDetails(AppFlow.startToList().get(), "Spectacle de marionnettes").get();
		details.findViewById(R.id.infoResaButton).performClick();
		WebViewController page = AppFlow.follow(details, WebViewController.class).get();
		WebView webView = (WebView) page.findViewById(R.id.webview);
		ShadowWebView shadow = shadowOf(webView);
		assertEquals("http://www.example.org/marionnettes", shadow.getLastLoadedUrl());

		// The page's WebViewClient keeps followed links in the same WebView: it returns true and
		// loads the URL itself.
		assertTrue(shadow.getWebViewClient().shouldOverrideUrlLoading(webView, "http://www.example.org/horaires"));
		assertEquals("http://www.example.org/horaires", shadow.getLastLoadedUrl());
		// l'historique que la page aurait tenu
		shadow.pushEntryToHistory("http://www.example.org/marionnettes");
		shadow.pushEntryToHistory("http://www.example.org/horaires");

		// With history behind it, Back calls goBack once and leaves the activity open; without the
		// pushed entries there would be nothing to go back to.
		page.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(1, shadow.getGoBackInvocations());
		assertFalse(page.isFinishing());
	}

	@Test
	public void shareRowsSendTheLink() {
		// The url has its own query, so its ?, = and & must be encoded when it is embedded in the
		// sharer links below.
		Intent start = new Intent().putExtra("title", "Festival de jazz").putExtra("url", "http://www.example.org/jazz?jour=1&salle=2");
		ShareActivity share = Robolectric.buildActivity(ShareActivity.class, start).setup().get();
		ListView rows = (ListView) share.findViewById(R.id.shareitems);
		// Row 0 is e-mail, row 1 Facebook and row 2 Twitter, as the clicks below show.
		assertEquals("e-mail", AppFlow.text(rows.getAdapter().getView(0, null, rows), R.id.typeLabel));

		// Unlike the RssDetails share menu, these rows put the sharer address in the intent data,
		// not in a url extra.
		rows.performItemClick(null, 0, 0);
		Intent mail = shadowOf(share).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		assertEquals("Festival de jazz", mail.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals("http://www.example.org/jazz?jour=1&salle=2", mail.getStringExtra(Intent.EXTRA_TEXT));

		// le lien entier, avec ses propres parametres, est encode dans celui du partage
		rows.performItemClick(null, 1, 1);
		assertEquals("http://www.facebook.com/sharer.php?u=http%3A%2F%2Fwww.example.org%2Fjazz%3Fjour%3D1%26salle%3D2",
				shadowOf(share).getNextStartedActivity().getDataString());
		rows.performItemClick(null, 2, 2);
		assertEquals("http://twitter.com/share?url=http%3A%2F%2Fwww.example.org%2Fjazz%3Fjour%3D1%26salle%3D2",
				shadowOf(share).getNextStartedActivity().getDataString());
	}

	@Test
	public void infoTracksAndOpensTheCredits() throws Exception {
		EventListActivity list = AppFlow.startToList().get();
		list.findViewById(R.id.info).performClick();
		// The info click logs the Credits page view through the tracker; its first log line under
		// that tag is read.
		assertEquals("page Credits", ShadowLog.getLogsForTag("GoogleAnalyticsTracker").get(0).msg);

		AboutActivity about = AppFlow.follow(list, AboutActivity.class).get();
		assertEquals("1.0", AppFlow.text(about.getWindow().getDecorView(), R.id.numVersion));
		about.findViewById(R.id.about_back_button).performClick();
		// The back button finishes the activity instead of starting another.
		assertTrue(about.isFinishing());
	}
}
