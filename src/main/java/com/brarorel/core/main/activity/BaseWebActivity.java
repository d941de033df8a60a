package com.brarorel.core.main.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.cache2.NetworkUtil;
import app.resources.LayoutIds;
import app.resources.ViewIds;

/**
 * Shows the page named by the intent's "link" extra in a web view.
 */
public class BaseWebActivity extends BaseActivity {

	protected WebView webView;

	@Override
	public void setupContent(Bundle savedInstanceState) {
		setContentView(LayoutIds.brarorel_activity);
		this.webView = (WebView) findViewById(ViewIds.wvBrarorel);
		String link = getIntent().getStringExtra("link");
		if (link != null) {
			this.webView.loadUrl(NetworkUtil.redirect(link));
		}
	}

	/**
	 * Keeps the pages the user opens from the shown page inside this web view.
	 */
	protected void registerListeners() {
		this.webView.setWebViewClient(new WebViewClient());
	}
}
