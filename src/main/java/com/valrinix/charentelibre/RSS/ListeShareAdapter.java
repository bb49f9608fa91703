/*
 * Renders each Share as a shareitem row, pairing its text with an image taken from the drawable
 * resource id returned by getImage.
 */
package com.valrinix.charentelibre.RSS;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valrinix.charentelibre.R;
import com.valrinix.charentelibre.models.Share;

import java.util.List;

public class ListeShareAdapter extends ArrayAdapter<Share> {

	private LayoutInflater inflater;

	public ListeShareAdapter(Context context, List<Share> shareList) {
		// Resource id 0 is passed since getView supplies its own shareitem layout.
		super(context, 0, shareList);

		inflater = LayoutInflater.from(context);
	}

	public View getView(int position, View convertView, ViewGroup parent) {

		Share share = this.getItem(position);

		// Inflated fresh for every position, and convertView is ignored.
		View view = inflater.inflate(R.layout.shareitem, null);

		TextView label = (TextView) view.findViewById(R.id.typeLabel);
		label.setText(share.getText());

		ImageView imageView = (ImageView)view.findViewById(R.id.itemimage);
        // getImage must return a valid drawable resource id for this call to find an image.
        imageView.setImageResource(share.getImage());

		return view;
	}
}
