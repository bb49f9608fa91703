/*
 * Shows each Commune of the list as a single text row that holds its libelle.
 */
package com.valrinix.charentelibre.RSS;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.valrinix.charentelibre.R;
import com.valrinix.charentelibre.models.Commune;

import java.util.List;

/**
* ListeCommunesAdapter
* Adapter permettant d'afficher la liste des communes
*/
	public class ListeCommunesAdapter extends ArrayAdapter<Commune>{

		private LayoutInflater inflater;
		
		public ListeCommunesAdapter(Context context, List<Commune> communeList) {
			// Passes resource id 0 because getView inflates its own layout instead of relying on
			// the base adapter's.
			super(context, 0, communeList);
			
			inflater = LayoutInflater.from( context );
		}
		
		public View getView( int position, View convertView, ViewGroup parent ) {

			Commune commune = this.getItem( position );
			
			// A new row is inflated on every call, and convertView is not reused.
			View view = inflater.inflate(R.layout.simple_list_item_1, null);
			
			TextView label = (TextView)view.findViewById(R.id.textId);
			label.setText(commune.getLibelle());

			// Returns the TextView found inside the inflated layout rather than the layout root.
			return label;
		}
	}
