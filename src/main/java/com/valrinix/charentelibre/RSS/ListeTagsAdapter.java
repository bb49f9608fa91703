/*
 * Shows each Tag as a single text row holding its libelle, using the same simple_list_item_1
 * layout as the commune list.
 */
package com.valrinix.charentelibre.RSS;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.valrinix.charentelibre.R;
import com.valrinix.charentelibre.models.Tag;

import java.util.List;

/**
 * ListeTagsAdapter Adapter permettant d'afficher la liste des tags
 */
public class ListeTagsAdapter extends ArrayAdapter<Tag> {

	private LayoutInflater inflater;

	public ListeTagsAdapter(Context context, List<Tag> tagList) {
		// Resource id 0 is enough because getView inflates the row layout itself.
		super(context, 0, tagList);

		inflater = LayoutInflater.from(context);
	}

	public View getView(int position, View convertView, ViewGroup parent) {

		Tag tag = this.getItem(position);

		// A new view is inflated on each call, and convertView is not reused.
		View view = inflater.inflate(R.layout.simple_list_item_1, null);

		TextView label = (TextView) view.findViewById(R.id.textId);
		label.setText(tag.getLibelle());

		// The label inside the layout is returned, not the inflated root.
		return label;
	}
}
