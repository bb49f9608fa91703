/*
 * Same body as CommunesLoadingTask: it initialises an EvenementsController with params[0] and
 * returns its event list for the listener.
 */
package com.valrinix.charentelibre.RSS;

import android.content.Context;

import com.valrinix.charentelibre.models.Evenement;
import com.valrinix.charentelibre.models.EvenementsController;

import java.util.List;

public class FeedLoadingTask extends BaseLoadingTask<List<Evenement>> {
	
    public FeedLoadingTask(Context ctx, OnLoadListener<List<Evenement>> ol, int strId)
	{
		super(ctx, ol, strId);
	}

	@Override
	protected List<Evenement> doInBackground(String... params) {
		EvenementsController evt = new EvenementsController();
	    
		evt.init(params[0]);
	    return evt.getEvenementsList();
	}
}
