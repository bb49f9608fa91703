/*
 * Static helpers that build intents without starting them: an ACTION_SEND intent for a plain-text
 * email and an ACTION_CALL intent that dials a number.
 */
package com.valrinix.charentelibre;

import android.content.Intent;
import android.net.Uri;

public class IntentBuilder {
	public static Intent buildEmailIntent(String[] addressesToArray, String[] ccArray, String[] bccArray, String subject, 
			String text, Uri attachment) {
		final Intent emailIntent = new Intent(Intent.ACTION_SEND);
        emailIntent.setType("text/plain");//set the type of the email you are sending
        
        // put the data into the intent
        emailIntent.putExtra(Intent.EXTRA_EMAIL, addressesToArray == null ? new String[0] : addressesToArray);
        emailIntent.putExtra(Intent.EXTRA_CC, ccArray == null ? new String[0] : ccArray);
        emailIntent.putExtra(Intent.EXTRA_BCC, bccArray == null ? new String[0] : bccArray);
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject == null ? "" : subject);
        emailIntent.putExtra(Intent.EXTRA_TEXT, text == null ? "" : text);
        
        // The stream extra is added only when an attachment is given.
        if(attachment != null)
        	emailIntent.putExtra(Intent.EXTRA_STREAM, attachment);
		return emailIntent;
    }

	public static Intent buildCallIntent(String telNumber) {
		// The number is appended unchanged, so "123" becomes the URI tel:123.
		Uri callUri = Uri.parse("tel:" + telNumber);
		final Intent callIntent = new Intent(Intent.ACTION_CALL, callUri);
		return callIntent;
	}
	
}
