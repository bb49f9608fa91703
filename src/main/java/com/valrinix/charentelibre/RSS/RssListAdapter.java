/*
 * Builds one row per Evenement, filling title, category, address, commune and date, and tinting
 * sponsored rows. It picks the row image from three sources: a file already saved, a background
 * download, or a placeholder drawable. A downloaded image is saved under currentPath with the row
 * position as its file name. The saved path is then written back into the Evenement, so later
 * calls for that row read the file instead of downloading again.
 */
package com.valrinix.charentelibre.RSS;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valrinix.charentelibre.R;
import com.valrinix.charentelibre.Utils;
import com.valrinix.charentelibre.models.Evenement;
import com.valrinix.charentelibre.models.RssItemWrapper;

import java.util.List;

public class RssListAdapter extends ArrayAdapter<Evenement> {

	Context mContext;
	/**
	 * Directory that receives downloaded images, each saved as the row position followed by .jpg.
	 */
	String currentPath;
	

	public RssListAdapter(Context context, List<Evenement> evenementList, String path) {
		super(context, 0, evenementList);

		mContext = context;
		currentPath = path;
	}

	public View getView(int position, View convertView, ViewGroup parent) {

		final Evenement evenement = this.getItem(position);

		// Final so the download callback can still reach this row's ImageView after getView has
		// returned.
		final	RssItemWrapper rssItem = new RssItemWrapper();

		rssItem.rootLayout = (LinearLayout)LayoutInflater.from(mContext).inflate(R.layout.rssitem, null);
		
		rssItem.rssImage = (ImageView)rssItem.rootLayout.findViewById(R.id.itemimage);
		rssItem.rssTitle = (TextView)rssItem.rootLayout.findViewById(R.id.nameLabel);
	    rssItem.rssType = (TextView)rssItem.rootLayout.findViewById(R.id.typeLabel);
	    rssItem.rssPlace = (TextView)rssItem.rootLayout.findViewById(R.id.placeLabel);
	    rssItem.rssCommune = (TextView)rssItem.rootLayout.findViewById(R.id.communeLabel);
	    rssItem.rssDate = (TextView)rssItem.rootLayout.findViewById(R.id.dateLabel);
	    
		// A null item leaves an empty row that is still returned and tagged.
		if( evenement != null ) {
			try {
				rssItem.rssTitle.setText(evenement.getTitre());
				rssItem.rssType.setText(evenement.getRubLibelle());
				rssItem.rssPlace.setText(evenement.getAdresse());
				rssItem.rssCommune.setText(evenement.getCommune());
				rssItem.rssDate.setText(evenement.getDateEvenement());
				
				// Only a sponsor value of exactly 1 changes the background; any other value keeps
				// the layout's default.
				if (evenement.getSponsor() == 1){
					rssItem.rootLayout.setBackgroundColor(0xFFFDF6E4);
				}

				if(evenement.getImagePath() != null) {
					// Uses the same 117 and 79 arguments as the download callback, so saved and
					// freshly downloaded files are read the same way.
					rssItem.rssImage.setImageBitmap(Utils.readBitmap(evenement.getImagePath(), 117, 79));
					rssItem.rssImage.setVisibility(View.VISIBLE);
				} else if(evenement.getImage() != null){
					ImageLoadTask loadImageTask = new ImageLoadTask();
					loadImageTask.addOnImageLoadListener(new ImageLoadTask.OnImageLoadListener() {
						
						@Override
						public void onPrepare() {
							
						}
						
						@Override
						public void onFinished(String result) {
							Log.d("Tank", "Finish " + result);
							// A null result means the download or save failed. The row keeps its
							// current image and the path stays unset, so the next getView for this
							// item starts another download.
							if(result != null) {
								rssItem.rssImage.setImageBitmap(Utils.readBitmap(result, 117, 79));
								rssItem.rssImage.setVisibility(View.VISIBLE);
								evenement.setImagePath(result);
							}
						}
					});
					// The first argument is the remote URL and the second the target file, for
					// example position 3 with currentPath cache gives cache/3.jpg.
					loadImageTask.execute(evenement.getImage(), currentPath+"/"+position+".jpg");
					// Keeps a reference to the running task on the event it is loading for.
					evenement.setImageLoadTask(loadImageTask);
				} else {
					Drawable image = mContext.getResources().getDrawable(R.drawable.els_cellimage_placeholder); 
			        rssItem.rssImage.setImageDrawable(image);
				}
				
			} catch (Exception e) {
				// Any exception while filling the row is only logged, and the row is still
				// returned, possibly partly filled.
				Log.e("Rss Adapter","Get view fail");
			}
		}
		// The wrapper is attached so its child views can be read back from the row through getTag.
		rssItem.rootLayout.setTag(rssItem);
		return rssItem.rootLayout;
	}
}
