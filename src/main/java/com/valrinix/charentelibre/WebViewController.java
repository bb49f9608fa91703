/*
 * Shows the page named by the intent's url extra in a WebView with JavaScript enabled, keeping
 * followed links inside that view. onCreate must run initControlButtons before updateDisplay,
 * because that is where webView is assigned. The back button closes the activity, and the info
 * button records a Credits page view and opens AboutActivity. The hardware Back key steps back
 * through page history before leaving.
 */
package com.valrinix.charentelibre;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewStub;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

import com.valrinix.charentelibre.models.Evenement;

public class WebViewController extends Activity implements View.OnClickListener {
	private ViewStub viewStub;
	private String url;
	private WebView webView;
	private Button mRetourButton;
	private Button mInfosButton;
	private Evenement evenement;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, as Android only accepts window features requested
		// before content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		setContentView(R.layout.webview);
		
		
		Intent intent = getIntent();
		// A missing extra yields null, which is handed to loadUrl unchanged.
		url = intent.getStringExtra("url");

		initControlButtons();
		updateDisplay();
		
	}
	
	private void updateDisplay()
	{
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new HelloWebViewClient());
		webView.loadUrl(url);
	}

	private class HelloWebViewClient extends WebViewClient {
	    @Override
	    public boolean shouldOverrideUrlLoading(WebView view, String url) {
	        // Loading the link here and returning true keeps navigation inside this WebView
	        // instead of passing it to another app.
	        view.loadUrl(url);
	        return true;
	    }
	}
	
	private void initControlButtons() {
		mRetourButton = (Button) findViewById(R.id.backButton);
		mRetourButton.setOnClickListener(this);

		mInfosButton = (Button) findViewById(R.id.info);
		mInfosButton.setOnClickListener(this);
		
		webView = (WebView) findViewById(R.id.webview);
	}

	public void onClick(View v) {
		// The two checks are separate ifs, and a click matches at most one of the buttons.
		if (v == mInfosButton) {

			CharenteLibreActivity.tracker.trackPageView("Credits");

			Intent infoIntent = new Intent(this, AboutActivity.class);
			startActivity(infoIntent);
		}
		if (v == mRetourButton)
			this.finish();
	}
	
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	    // Check if the key event was the Back button and if there's history
	    if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
	        // Consumes the key so the activity stays open while earlier pages remain in history.
	        webView.goBack();
	        return true;
	    }
	    // If it wasn't the Back key or there's no web page history, bubble up to the default
	    // system behavior (probably exit the activity)
	    return super.onKeyDown(keyCode, event);
	}
}
