/*
 * Asserts nothing, unlike the other tests. After AppFlow.locate sets a position, it reads the
 * chosen date and user position back from EventListActivity's static fields and prints each row's
 * labels, marking rows that have a background as sponsored.
 */
package com.valrinix.charentelibre;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app as Android would, against the feed stand-in, and prints the rows that the event
 * list shows. Run by the README's start command only.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {

	@Test
	public void start() throws Exception {
		AppFlow.locate(45.6484, 0.1562);
		EventListActivity list = AppFlow.startToList().get();
		System.out.println("Sorties du " + EventListActivity.dateChoisie + " (position " + EventListActivity.latitudeUser
				+ ", " + EventListActivity.longitudeUser + ") :");
		// A row background is the sponsor tint that StartTest checks.
		for (View row : AppFlow.rows(list)) {
			System.out.println(" - " + AppFlow.text(row, R.id.nameLabel) + " | " + AppFlow.text(row, R.id.typeLabel)
					+ " | " + AppFlow.text(row, R.id.placeLabel) + " | " + AppFlow.text(row, R.id.communeLabel)
					+ " | " + AppFlow.text(row, R.id.dateLabel) + (row.getBackground() != null ? " | sponsorisé" : ""));
		}
	}
}
