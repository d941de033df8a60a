/*
 * Web screen that builds the base web content first, then calls registerListeners.
 */
package com.brarorel.core.main.activity;

import android.os.Bundle;

public class BrarorelWebActivity extends BaseWebActivity {

	@Override
	public void setupContent(Bundle savedInstanceState) {
		super.setupContent(savedInstanceState);
		registerListeners();
	}

}
