/*
 * Builds a dialog menu from two parallel lists: addItem appends a Share holding the title and
 * image to items, and its action tag to actions at the same index. createMenu wraps items in a
 * ListeShareAdapter inside an AlertDialog. A click on row which is mapped back to its action tag
 * and handed to the registered listener.
 */
package com.valrinix.charentelibre;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Resources;

import com.valrinix.charentelibre.RSS.ListeShareAdapter;
import com.valrinix.charentelibre.models.Share;

import java.util.ArrayList;

/**
 * Menu contextuel dont chaque ligne a une image, un libelle et une action
 */
public class IconContextMenu implements DialogInterface.OnClickListener {

	public interface IconContextMenuOnClickListener {
		void onClick(int menuId);
	}

	private Activity parentActivity;
	private ArrayList<Share> items = new ArrayList<Share>();
	/**
	 * Stays index-aligned with items, since the dialog's which is a row position.
	 */
	private ArrayList<Integer> actions = new ArrayList<Integer>();
	private IconContextMenuOnClickListener clickHandler;

	/**
	 * @param id l'id du dialogue que l'activite affiche avec showDialog
	 */
	public IconContextMenu(Activity parent, int id) {
		parentActivity = parent;
	}

	public void addItem(Resources res, String title, int imageResourceId, int actionTag) {
		Share item = new Share();
		item.setText(title);
		item.setImage(imageResourceId);
		items.add(item);
		actions.add(actionTag);
	}

	public void setOnClickListener(IconContextMenuOnClickListener listener) {
		clickHandler = listener;
	}

	public Dialog createMenu(String menuTitle) {
		return new AlertDialog.Builder(parentActivity)
				.setTitle(menuTitle)
				.setAdapter(new ListeShareAdapter(parentActivity, items), this)
				.create();
	}

	public void onClick(DialogInterface dialog, int which) {
		// With no listener set, clicks do nothing.
		if (clickHandler != null) {
			clickHandler.onClick(actions.get(which));
		}
	}
}
