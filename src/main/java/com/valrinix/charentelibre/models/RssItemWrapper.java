/*
 * Bundles the layout, image and text views of one RSS row as public fields.
 */
package com.valrinix.charentelibre.models;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class RssItemWrapper {
	public LinearLayout rootLayout;
	public ImageView rssFleche;
	public ImageView rssImage;
	public TextView rssPlace;	
	public TextView rssTitle;
	public TextView rssDate;
	public TextView rssType;
	public TextView rssCommune;
}
