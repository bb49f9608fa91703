/*
 * Shows the credits screen without a title bar, writes the installed package's versionName into
 * the version field, and closes on any click it receives, which comes only from the back button.
 */
package com.valrinix.charentelibre;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

/**
 * Ecran des credits
 */
public class AboutActivity extends Activity implements View.OnClickListener {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.about_layout);

		findViewById(R.id.about_back_button).setOnClickListener(this);
		// If the package lookup fails, the trace is printed and the version field keeps its layout
		// text.
		try {
			((TextView) findViewById(R.id.numVersion)).setText(getPackageManager()
					.getPackageInfo(getPackageName(), 0).versionName);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}

	public void onClick(View v) {
		finish();
	}
}
