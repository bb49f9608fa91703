/*
 * Checks the filter screen end to end: choices made on FiltersActivity set EventListActivity's
 * statics and the rubriques controller, and the list reloads with the matching events once it
 * resumes. openFilters pauses the list as Android does when another screen covers it, so the
 * resume in backToList reaches onResume's reload. reopenFilters does not pause again, and is used
 * where only the stored state is checked. Expected titles and counts come from the data FeedServer
 * serves.
 */
package com.valrinix.charentelibre;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import com.valrinix.charentelibre.models.Commune;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class FiltersTest {

	/**
	 * Kept so reopenFilters and backToList act on the same EventListActivity.
	 */
	private ActivityController<EventListActivity> list;

	private FiltersActivity openFilters() throws Exception {
		list = AppFlow.startToList();
		list.get().findViewById(R.id.optionsButton).performClick();
		list.pause();
		return AppFlow.follow(list.get(), FiltersActivity.class).get();
	}

	private FiltersActivity reopenFilters() {
		list.get().findViewById(R.id.optionsButton).performClick();
		return AppFlow.follow(list.get(), FiltersActivity.class).get();
	}

	/** Back on the list, which reloads after a search. */
	private void backToList(FiltersActivity filters) {
		// A search or a reset must finish the filter screen before the list comes back.
		assertTrue(filters.isFinishing());
		// The resume reaches EventListActivity.onResume, which reloads only if the search raised
		// fromRecherche.
		list.resume();
		AppFlow.idle();
	}

	/**
	 * Every row whose label matches is clicked, not just the first.
	 */
	private static void pick(FiltersActivity filters, int listId, String libelle) {
		ListView items = (ListView) filters.findViewById(listId);
		for (int i = 0; i < items.getAdapter().getCount(); i++) {
			if (libelle.equals(AppFlow.text(items.getAdapter().getView(i, null, items), R.id.textId))) {
				items.performItemClick(null, i, i);
			}
		}
	}

	@Test
	public void searchByRubriqueAndCommuneReloadsMatchingEvents() throws Exception {
		FiltersActivity filters = openFilters();
		// chaque case porte l'id de sa rubrique : 1 pour les concerts
		CheckBox concerts = (CheckBox) filters.findViewById(1);
		assertEquals("Concerts", concerts.getText().toString());
		concerts.setChecked(true);
		// Picking from the list sets currentCommune, whose coordinates then go into the events
		// query.
		pick(filters, R.id.ListCommunes, "Angoulême");
		filters.findViewById(R.id.buttonRechercher).performClick();
		backToList(filters);

		// With only Concerts ticked the rubriques string is "1", and in the served data only
		// "Festival de jazz" matches both that rubrique and Angoulême.
		assertEquals("1", CharenteLibreActivity.rubriquesController.getRubriqueUrl());
		assertEquals(Collections.singletonList("Festival de jazz"), AppFlow.titles(list.get()));
	}

	@Test
	public void storedRubriquesTickExactlyTheirBoxes() throws Exception {
		FiltersActivity filters = openFilters();
		// "10" contient "1"
		((CheckBox) filters.findViewById(10)).setChecked(true);
		filters.findViewById(R.id.buttonRechercher).performClick();
		filters = reopenFilters();
		// Box 1 must stay unticked although "10" contains "1" as text, so stored ids have to be
		// compared whole, not by substring.
		assertFalse(((CheckBox) filters.findViewById(1)).isChecked());
		assertTrue(((CheckBox) filters.findViewById(10)).isChecked());

		// neuf rubriques et plus
		for (int id = 2; id <= 9; id++) {
			((CheckBox) filters.findViewById(id)).setChecked(true);
		}
		filters.findViewById(R.id.buttonRechercher).performClick();
		// The ticked ids are joined by underscores, here 2 through 10.
		assertEquals("2_3_4_5_6_7_8_9_10", CharenteLibreActivity.rubriquesController.getRubriqueUrl());
		filters = reopenFilters();
		for (int id = 1; id <= 10; id++) {
			// id > 1 expects every box from 2 to 10 ticked and box 1 clear.
			assertEquals(id > 1, ((CheckBox) filters.findViewById(id)).isChecked());
		}
	}

	@Test
	public void chosenDateIsSearchedAndKept() throws Exception {
		FiltersActivity filters = openFilters();
		filters.findViewById(R.id.buttonDate).performClick();
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// DatePicker months count from 0, so 11 is December and the search date becomes
		// "20261224".
		picker.updateDate(2026, 11, 24);
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		AppFlow.idle();
		filters.findViewById(R.id.buttonRechercher).performClick();
		backToList(filters);
		assertEquals("20261224", EventListActivity.dateChoisie);
		assertEquals(AppFlow.titlesOf("20261224"), AppFlow.titles(list.get()));

		// rouvert, l'ecran garde la date choisie
		filters = reopenFilters();
		// Searching again without touching the date keeps "20261224", so the reopened screen
		// starts from the stored date, not from today.
		filters.findViewById(R.id.buttonRechercher).performClick();
		assertEquals("20261224", EventListActivity.dateChoisie);

		// la reinitialisation revient au jour meme et a tous ses evenements
		filters.findViewById(R.id.buttonRafraichir).performClick();
		backToList(filters);
		// Without a reload the list would still show the 24 December events, so the reset must
		// finish the screen and ask for a reload as a search does.
		assertEquals(AppFlow.titlesOf(EventListActivity.dateChoisie), AppFlow.titles(list.get()));
	}

	@Test
	public void watchersKeepTheEntriesStartingWithTheText() throws Exception {
		FiltersActivity filters = openFilters();
		EditText commune = (EditText) filters.findViewById(R.id.EditCommune);
		EditText tag = (EditText) filters.findViewById(R.id.EditTag);
		ListView communes = (ListView) filters.findViewById(R.id.ListCommunes);
		ListView tags = (ListView) filters.findViewById(R.id.ListTags);

		// Communes are kept by case-insensitive prefix: "co" keeps Cognac and Confolens out of
		// six, an empty text restores all six, and "Paris" leaves none.
		commune.setText("co");
		assertEquals(Arrays.asList("Cognac", "Confolens"), Arrays.asList(
				((Commune) communes.getItemAtPosition(0)).getLibelle(), ((Commune) communes.getItemAtPosition(1)).getLibelle()));
		assertEquals(2, communes.getCount());
		commune.setText("");
		assertEquals(6, communes.getCount());
		commune.setText("Paris");
		assertEquals(0, communes.getCount());

		tag.setText("JA");
		assertEquals(1, tags.getCount());
		// Typing also sets currentTag directly, with id "0" because the word was not picked from
		// the list; "JA" matches one tag of the four.
		assertEquals("JA", EventListActivity.currentTag.getLibelle());
		assertEquals("0", EventListActivity.currentTag.getId());
		tag.setText("");
		assertEquals(4, tags.getCount());
		tag.setText("zz");
		assertEquals(0, tags.getCount());
	}

	@Test
	public void backClosesTheOpenListBeforeLeaving() throws Exception {
		FiltersActivity filters = openFilters();
		// The magnifier shows the tags list over the frame; the first back only swaps them back,
		// and a second back finishes the screen.
		filters.findViewById(R.id.loupeTag).performClick();
		assertEquals(View.VISIBLE, filters.findViewById(R.id.ListTags).getVisibility());
		assertEquals(View.INVISIBLE, filters.findViewById(R.id.cadre_layout).getVisibility());

		filters.findViewById(R.id.backButton).performClick();
		assertEquals(View.GONE, filters.findViewById(R.id.ListTags).getVisibility());
		assertEquals(View.VISIBLE, filters.findViewById(R.id.cadre_layout).getVisibility());
		assertFalse(filters.isFinishing());

		filters.findViewById(R.id.backButton).performClick();
		assertTrue(filters.isFinishing());
	}

	@Test
	public void typedCommuneIsGeocodedElseKeepsZeroCoordinates() throws Exception {
		FiltersActivity filters = openFilters();
		((EditText) filters.findViewById(R.id.EditCommune)).setText("cognac");
		// The lower-case "cognac" still resolves to Cognac's coordinates, latitude "45.6958", and
		// the list then shows only the event there.
		filters.findViewById(R.id.buttonRechercher).performClick();
		backToList(filters);
		assertEquals("45.6958", EventListActivity.currentCommune.getLatitude());
		assertEquals(Collections.singletonList("Exposition de peinture"), AppFlow.titles(list.get()));

		// un nom en plusieurs mots
		filters = reopenFilters();
		((EditText) filters.findViewById(R.id.EditCommune)).setText("La Couronne");
		filters.findViewById(R.id.buttonRechercher).performClick();
		// A name with a space, "La Couronne", resolves too, to latitude "45.6106".
		assertEquals("45.6106", EventListActivity.currentCommune.getLatitude());

		filters = reopenFilters();
		((EditText) filters.findViewById(R.id.EditCommune)).setText("Nulle-Part");
		// An unknown name keeps the typed libelle, a null id and "0" for both coordinates, so the
		// next query sends latitude=0&longitude=0.
		filters.findViewById(R.id.buttonRechercher).performClick();
		assertEquals("Nulle-Part", EventListActivity.currentCommune.getLibelle());
		assertNull(EventListActivity.currentCommune.getId());
		assertEquals("0", EventListActivity.currentCommune.getLatitude());
		assertEquals("0", EventListActivity.currentCommune.getLongitude());
	}
}
