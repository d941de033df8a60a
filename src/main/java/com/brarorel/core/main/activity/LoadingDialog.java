/*
 * Full-window loading indicator: a dialog with no title and a transparent window that shows the
 * loading layout. Neither outside taps nor the back key close it.
 */
package com.brarorel.core.main.activity;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Window;

import app.resources.LayoutIds;

public class LoadingDialog extends BaseDialog {

	public LoadingDialog(Activity activity) {
		super(activity);
	}

	@Override
	public void onBackPressed() {
		// super is not called, so pressing back leaves the dialog open.
		new Handler(Looper.getMainLooper());
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		// The feature must be requested before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(LayoutIds.dialog_loading);
		// Transparent, so only the layout is visible.
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		setCanceledOnTouchOutside(false);

	}

}
