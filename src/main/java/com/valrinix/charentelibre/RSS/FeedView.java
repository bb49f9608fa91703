/*
 * Holds direct references to the views of one event row: two ImageViews and five TextViews, all
 * public.
 */
package com.valrinix.charentelibre.RSS;

import android.widget.ImageView;
import android.widget.TextView;

public class FeedView {
	  public ImageView imageView;
	  public TextView nomEvenement;
	  public ImageView flecheView;
	  public TextView typeEvenement;
	  public TextView placeEvenement;
	  public TextView communeEvenement;
	  public TextView dateEvenement;
	}
