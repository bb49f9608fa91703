package com.valrinix.charentelibre;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.valrinix.charentelibre.RSS.ListeCommunesAdapter;
import com.valrinix.charentelibre.RSS.ListeTagsAdapter;
import com.valrinix.charentelibre.models.Commune;
import com.valrinix.charentelibre.models.Rubrique;
import com.valrinix.charentelibre.models.Tag;

import java.io.IOException;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Filter screen for commune, tag, date and up to ten rubriques. The choices are written into
 * static fields of EventListActivity and into the rubriques controller, not into a result Intent.
 */
public class FiltersActivity extends Activity implements AdapterView.OnItemClickListener, View.OnClickListener {
    // button variables
    private Button mRetourButton;

    // layout
    public static boolean updateInProgress = true;
    private RelativeLayout mCadreLayout;

    private ImageView mLoupeCommune;
    private ImageView mLoupeTag;

    // Listes
    private ListView listViewCommunes;
    private ListView listViewTags;

    // Communes Array List
    private ArrayList<Commune> listCommunesArray = null;
    // Tags Array List
    private ArrayList<Tag> listTagsArray = null;
    // Communes BIS Array List
    private ArrayList<Commune> array_sortCommunes = new ArrayList<Commune>();
    // Tags BIS Array List
    private ArrayList<Tag> array_sortTags = new ArrayList<Tag>();

    // Editext pour les saisies de communes et de tags
    private EditText editTextCommune;
    private EditText editTextTag;

    // Date
    private Button mDateButton;
    private Button mRechercheButton;
    private Button mRafraichirButton;
    private Button mLogoButton;

    /**
     * Shared by both text watchers. Each overwrites it before use, so it only holds the length of
     * whichever field changed last.
     */
    int textlength=0;

    static final int ID_DATEPICKER = 0;
    // Variables pour le datepicker
    private int myYear;
    /**
     * Zero-based month, as returned by Calendar.MONTH and passed back by DatePicker.
     */
    private int myMonth;
    private int myDay;

    // Case de cochage
    private CheckBox check1,check2,check3,check4,check5,check6,check7,check8,check9,check10;
    /**
     * The ten boxes in layout order. Index i is paired with the i-th rubrique in initRubriques.
     */
    private CheckBox[] liste_check;

    /**
     * Initialisation de l'activite
     * @param Bundle pour gerer le cycle de vie de l'activite
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature below must come before setContentView, or the framework throws.
        super.onCreate(savedInstanceState);

        // get rid of the application title
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // set the filters.xml as the layout
        setContentView(R.layout.filters);

        // initControlButtons must run first: initDate writes into mDateButton and initRubriques
        // walks liste_check, both bound there.
        initControlButtons();
        initDate();
        initRubriques();
    }

    private void initControlButtons() {
        mRetourButton = (Button) findViewById(R.id.backButton);
        mRetourButton.setOnClickListener(this);

        mDateButton = (Button) findViewById(R.id.buttonDate);
        mDateButton.setOnClickListener(this);

        mRechercheButton = (Button) findViewById(R.id.buttonRechercher);
        mRechercheButton.setOnClickListener(this);

        mRafraichirButton = (Button) findViewById(R.id.buttonRafraichir);
        mRafraichirButton.setOnClickListener(this);

        mLogoButton = (Button) findViewById(R.id.logo);
        mLogoButton.setOnClickListener(this);

        mLoupeTag = (ImageView) findViewById(R.id.loupeTag);
        mLoupeTag.setOnClickListener(this);

        mLoupeCommune= (ImageView) findViewById(R.id.loupeCommune);
        mLoupeCommune.setOnClickListener(this);

        mCadreLayout = (RelativeLayout) findViewById(R.id.cadre_layout);
        mCadreLayout.setOnClickListener(this);

        // Cases a cocher
        check1 = (CheckBox) findViewById(R.id.checkBox1);
        check2 = (CheckBox) findViewById(R.id.checkBox2);
        check3 = (CheckBox) findViewById(R.id.checkBox3);
        check4 = (CheckBox) findViewById(R.id.checkBox4);
        check5 = (CheckBox) findViewById(R.id.checkBox5);
        check6 = (CheckBox) findViewById(R.id.checkBox6);
        check7 = (CheckBox) findViewById(R.id.checkBox7);
        check8 = (CheckBox) findViewById(R.id.checkBox8);
        check9 = (CheckBox) findViewById(R.id.checkBox9);
        check10= (CheckBox) findViewById(R.id.checkBox10);

        liste_check = new CheckBox[]{check1,check2,check3,check4,check5,check6,check7,check8,check9,check10};

        // Liste Communes
        listViewCommunes = (ListView) findViewById(R.id.ListCommunes);
        listViewCommunes.setOnItemClickListener(this);

        // Liste Tags
        listViewTags = (ListView) findViewById(R.id.ListTags);
        listViewTags.setOnItemClickListener(this);

        // Editext pour les saisies de communes et de tags
        editTextCommune  = (EditText)findViewById(R.id.EditCommune);
        editTextTag= (EditText)findViewById(R.id.EditTag);

        // Liste des Communes
        listCommunesArray = CharenteLibreActivity.communesController.getCommunesList();
        // These lists stay whole; the text watchers filter into the separate array_sort lists and
        // leave these untouched.
        listTagsArray = CharenteLibreActivity.tagsController.getTagsList();
        // On remplit les listes des communes et des tags via leurs adapters
        listViewCommunes.setAdapter(new ListeCommunesAdapter(this, listCommunesArray));
        listViewTags.setAdapter(new ListeTagsAdapter(this, listTagsArray));

        // Initialisation des Editext de communes et de tags
        initEditText();
    }

    /**
     * Precondition: at most ten rubriques, since index i addresses liste_check directly and an
     * eleventh would throw ArrayIndexOutOfBoundsException.
     */
    private void initRubriques() {
        // Gestion des cases à cocher
        //Coche les cases a cocher en fonction de ce qui est present dans l'url des rubriques du rubriquesController
        //Rend invisible celles qui ne sont pas presentes dans la liste des Rubriques
        //Initialisation
        for (CheckBox check : liste_check) {
            // Hiding every box first keeps boxes beyond the rubrique count GONE, and getRubriques
            // skips GONE boxes.
            check.setVisibility(CheckBox.GONE);
        }

        // Remplissage
        for (int i = 0; i < CharenteLibreActivity.rubriquesController.getRubriquesList().size(); i++) {
            // Recuperation d'une Rubrique
            Rubrique rub = CharenteLibreActivity.rubriquesController.getRubriquesList().get(i);
            liste_check[i].setText(rub.getLibelle());
            // The view id is replaced by the rubrique id, which must parse as an integer.
            // getRubriques reads it back through getId(), and after this the boxes no longer
            // answer to their R.id values.
            liste_check[i].setId(Integer.valueOf(rub.getId()));
            liste_check[i].setVisibility(CheckBox.VISIBLE);
            // Si Rubrique selectionnee on coche la case
            if (Arrays.asList(CharenteLibreActivity.rubriquesController.getRubriqueUrl().split("_")).contains(rub.getId())) {
                liste_check[i].setChecked(true);
            } else {
                liste_check[i].setChecked(false);
            }
        }
    }

    /**
     * The button, the picker fields, and so the dialog and the search button, all start from the
     * stored EventListActivity date.
     */
    private void initDate() {
        //Date
        Date dateChoisie = new Date(EventListActivity.myYearChoisie - 1900, EventListActivity.myMonthChoisie, EventListActivity.myDayChoisie);

        // Affichage de la date
        DateFormat fmt = DateFormat.getDateInstance(DateFormat.FULL, Locale.FRANCE);
        mDateButton.setText(fmt.format(dateChoisie));

        myYear = EventListActivity.myYearChoisie;
        myMonth = EventListActivity.myMonthChoisie;
        myDay = EventListActivity.myDayChoisie;
    }

    /**
     * One listener for every clickable view. The checks are separate ifs; each view matches at
     * most one.
     */
    public void onClick(View v) {
        // Back first closes whichever list is open and restores the frame. Only when neither list
        // is open does it leave the screen.
        if (v == mRetourButton) {
            if(listViewCommunes.getVisibility() == ListView.VISIBLE) {
                listViewCommunes.setVisibility(ListView.GONE);
                mCadreLayout.setVisibility(LinearLayout.VISIBLE);
            }
            else if(listViewTags.getVisibility() == ListView.VISIBLE) {
                listViewTags.setVisibility(ListView.GONE);
                mCadreLayout.setVisibility(LinearLayout.VISIBLE);
            }
            else {
                finish();
            }
        }
        if(v == mLoupeCommune) {
            // Affichage conditionnel liste des communes
            if (listViewCommunes.getVisibility() == ListView.VISIBLE) {
                listViewCommunes.setVisibility(ListView.GONE);
                mCadreLayout.setVisibility(LinearLayout.VISIBLE);
            } else if (listViewCommunes.getVisibility() == ListView.GONE) {
                listViewCommunes.setVisibility(ListView.VISIBLE);
                mCadreLayout.setVisibility(LinearLayout.INVISIBLE);
                mLoupeCommune.requestFocus();
            }
        }
        if(v == mLoupeTag) {
            // Affichage conditionnel liste des tags
            if (listViewTags.getVisibility() == ListView.VISIBLE) {
                listViewTags.setVisibility(ListView.GONE);
                mCadreLayout.setVisibility(LinearLayout.VISIBLE);
            } else if (listViewTags.getVisibility() == ListView.GONE) {
                listViewTags.setVisibility(ListView.VISIBLE);
                mCadreLayout.setVisibility(LinearLayout.INVISIBLE);
                mLoupeTag.requestFocus();
            }
        }
        if(v== mDateButton) {
            // on demande l'affichge du Datepickerdialog
            showDialog(ID_DATEPICKER);
        }
        if(v == mRechercheButton) {
            // Must run before finish, so that a commune typed but never picked from the list
            // becomes currentCommune with coordinates.
            updateCoordCommune();
            EventListActivity.fromRecherche = true;
            CharenteLibreActivity.rubriquesController.setRubriqueUrl(getRubriques());
            // Built from myYear/myMonth/myDay, which hold the stored date unless the picker was used.
            EventListActivity.dateChoisie = Utils.getCorrectDate(myYear, myMonth, myDay);
            finish();
        }
        // Reset: clears rubriques, tag and commune and sets the stored date to today, both in the
        // stored fields and on screen, then closes.
        if( (v == mRafraichirButton) || (v == mLogoButton)) {
            EventListActivity.fromRecherche = true;
            CharenteLibreActivity.rubriquesController.setRubriqueUrl("");
            EventListActivity.currentTag = new Tag();
            EventListActivity.currentCommune = null;
            final Calendar c = Calendar.getInstance();
            EventListActivity.myYearChoisie = c.get(Calendar.YEAR);
            EventListActivity.myMonthChoisie = c.get(Calendar.MONTH);
            EventListActivity.myDayChoisie = c.get(Calendar.DAY_OF_MONTH);
            EventListActivity.dateChoisie = Utils.getCorrectDate(EventListActivity.myYearChoisie, EventListActivity.myMonthChoisie, EventListActivity.myDayChoisie);

            initDate();
            initRubriques();
            finish();
        }
    }

    // traite le retour du sous menu
    protected void onActivityResult( int requestCode, int resultCode, Intent data ) {
        super.onActivityResult(requestCode, resultCode, data);

        Intent mIntent = new Intent();

        // Passes the child's result code on to this activity's caller, with an empty Intent in
        // place of the child's data.
        setResult(resultCode, mIntent);
    }

    // Gestionnaire d'evenement: Clic sur la liste des Communes ou des Tags
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Liste des communes
        if(parent == listViewCommunes) {
            // Commune selectionnee dans la liste
            Commune commune = (Commune) parent.getItemAtPosition(position);
            // On affiche la commune selectionnee dans l'Edit commune
            editTextCommune.setText(commune.getLibelle());

            // On rend invisible la liste des communes
            listViewCommunes.setVisibility(ListView.GONE);
            // Must come after setText above, because setText fires the commune watcher, which
            // resets currentCommune to null. A new object keeps later edits off the list entry.
            EventListActivity.currentCommune = new Commune();
            EventListActivity.currentCommune.setId(commune.getId());
            EventListActivity.currentCommune.setLibelle(commune.getLibelle());
            EventListActivity.currentCommune.setLatitude(commune.getLatitude());
            EventListActivity.currentCommune.setLongitude(commune.getLongitude());
        }
        // Liste des tags
        if(parent == listViewTags) {
            // Tag selectionnee dans la liste
            Tag tag = (Tag) parent.getItemAtPosition(position);
            // On affiche le tag selectionnee dans l'Edit tag
            editTextTag.setText(tag.getLibelle());

            // On rend invisible la liste des tags
            listViewTags.setVisibility(ListView.GONE);
            // Assigned after setText, whose watcher sets the previous tag's id to "0". The fresh
            // Tag keeps the real id.
            EventListActivity.currentTag = new Tag();
            EventListActivity.currentTag.setId(tag.getId());
            EventListActivity.currentTag.setLibelle(tag.getLibelle());
        }
        // The frame is shown again whichever list was clicked.
        mCadreLayout.setVisibility(LinearLayout.VISIBLE);
    }

    // Callback du choix de la date
    private DatePickerDialog.OnDateSetListener myDateSetListener = new DatePickerDialog.OnDateSetListener() {
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            // Affichage de la date choisie
            String date = "Year: " + String.valueOf(year) + "\n" + "Month: " + String.valueOf(monthOfYear+1) + "\n" + "Day: " + String.valueOf(dayOfMonth);
            Toast.makeText(FiltersActivity.this, date, Toast.LENGTH_LONG).show();

            Date dateChoisie = new Date();
            dateChoisie.setYear(year - 1900);
            dateChoisie.setMonth(monthOfYear);
            dateChoisie.setDate(dayOfMonth);

            // Kept twice: my* feeds the search button, and the *Choisie fields feed initDate the
            // next time the screen opens.
            myYear=year;
            myMonth=monthOfYear;
            myDay=dayOfMonth;

            // Stockage de la date choisie
            EventListActivity.myYearChoisie=year;
            EventListActivity.myMonthChoisie=monthOfYear;
            EventListActivity.myDayChoisie=dayOfMonth;

            DateFormat fmt = DateFormat.getDateInstance(DateFormat.FULL, Locale.FRANCE);
            mDateButton.setText(fmt.format(dateChoisie));
        }
    };// callback

    /**
     * Creation du datepikerdalog
     * @param int ID
     * @return dialog
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        // showDialog calls this only the first time an id is used and then reuses the dialog, so
        // the toast appears only once. An unknown id returns null.
        Dialog dialogDate=null;

        switch (id) {
            case ID_DATEPICKER:
                // create a new DatePickerDialog with values you want to show
                Toast.makeText(this, "Choisissez une date", Toast.LENGTH_LONG).show();
                dialogDate = new DatePickerDialog(this, myDateSetListener, myYear, myMonth, myDay);
                break;
        }
        return dialogDate;
    }


    // Retourne une string : id de s rubriques cochees separees par un _
    private String getRubriques() {
        // Checked, visible boxes joined by "_": boxes 3 and 7 give "3_7", and none gives "".
        String tRubriques = "";
        // Recuperation des Rubriques
        for (int i = 0; i < liste_check.length; i++) {
            // Si case cochee et rubrique existe (donc visible) on l'ajoute a la liste des rubriques
            CheckBox check = liste_check[i];
            if(check.isChecked() && check.getVisibility() == CheckBox.VISIBLE) {
                tRubriques += check.getId() + "_";
            }
        }
        // On supprime le dernier "_"
        if(tRubriques.length() >  0) {
            tRubriques = tRubriques.substring(0,tRubriques.length() - 1);
        }

        Log.i("pgc","Rubriques: "+tRubriques);

        return tRubriques;
    }

    // Initialisation des Editext et filtrage des listes pendant la saisie
    private void initEditText() {
        // Restored before the watchers are attached, so these setText calls do not null
        // currentCommune or rename currentTag.
        if(EventListActivity.currentCommune != null) {
            editTextCommune.setText(EventListActivity.currentCommune.getLibelle());
        }
        if(EventListActivity.currentTag != null) {
            editTextTag.setText(EventListActivity.currentTag.getLibelle());
        }

        editTextCommune.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {}
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any edit drops the picked commune. A typed name is resolved later by
                // updateCoordCommune.
                EventListActivity.currentCommune = null;
                textlength = editTextCommune.getText().length();
                array_sortCommunes.clear();
                // Case-insensitive prefix match: "ab" keeps names starting "Ab" or "AB". Shorter
                // names are skipped so subSequence stays in range, and empty text keeps every
                // entry.
                for (int i = 0; i < listCommunesArray.size(); i++)
                {
                    if (textlength <= listCommunesArray.get(i).getLibelle().length())
                    {
                        if(editTextCommune.getText().toString().equalsIgnoreCase((String) listCommunesArray.get(i).getLibelle().subSequence(0, textlength)))
                        {
                            array_sortCommunes.add(listCommunesArray.get(i));
                        }
                    }
                }
                // Rebuilt on every keystroke over the reused array_sortCommunes.
                listViewCommunes.setAdapter(new ListeCommunesAdapter(FiltersActivity.this, array_sortCommunes));
            }
        });

        editTextTag.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {}
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Lancement de la fonction pour la suggestion de Tags
                textlength = editTextTag.getText().length();
                array_sortTags.clear();
                for (int i = 0; i < listTagsArray.size(); i++)
                {
                    if (textlength <= listTagsArray.get(i).getLibelle().length())
                    {
                        if(editTextTag.getText().toString().equalsIgnoreCase((String) listTagsArray.get(i).getLibelle().subSequence(0, textlength)))
                        {
                            array_sortTags.add(listTagsArray.get(i));
                        }
                    }
                }
                listViewTags.setAdapter(new ListeTagsAdapter(FiltersActivity.this, array_sortTags));
                // The typed text becomes the current tag with id "0". currentTag must be non-null
                // here.
                EventListActivity.currentTag.setLibelle(editTextTag.getText().toString());
                EventListActivity.currentTag.setId("0");
            }
        });
    }

    /**
     * Acts only when text was typed but no list entry picked. The commune gets a null id and "0"
     * coordinates.
     */
    private void updateCoordCommune() {
        // On traite le cas ou l'utilisateur entre une ville sans cliquer sur la liste et sans changer la rubrique
        if(EventListActivity.currentCommune == null && !(editTextCommune.getText().toString().equalsIgnoreCase(""))) {
            Commune commune = new Commune();
            commune.setId(null);
            commune.setLibelle(editTextCommune.getText().toString());
            commune.setLatitude("0");
            commune.setLongitude("0");
            EventListActivity.currentCommune = commune;

            String[] input = null;
            try {
                input = Utils.eventisRoutable(editTextCommune.getText().toString());
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Remplissage de la commune courante dans la rubrique si service OK
            if (input != null && input.length >= 4 && input[0].equalsIgnoreCase("200")) {
                EventListActivity.currentCommune.setLatitude(input[2]);
                EventListActivity.currentCommune.setLongitude(input[3]);
            }
        }
    }
}
