/*
 * Holds one share menu row: the label and the drawable id that IconContextMenu sets and passes to
 * ListeShareAdapter.
 */
package com.valrinix.charentelibre.models;

/**
 * Une facon de partager : son libelle et l'id de son image
 */
public class Share {
	private String text;
	private int image;

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public int getImage() {
		return image;
	}

	public void setImage(int image) {
		this.image = image;
	}
}
