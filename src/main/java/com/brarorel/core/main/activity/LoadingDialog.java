package com.brarorel.core.main.activity;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import app.resources.LayoutIds;

public class LoadingDialog extends BaseDialog {

	public LoadingDialog(Activity activity) {
		super(activity);
	}

	@Override
	public void onBackPressed() {
		// Builds a handler and drops it, so back does not close the dialog.
		new Handler(Looper.getMainLooper());
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		// Feature 1 is Window.FEATURE_NO_TITLE; it must be requested before setContentView.
		requestWindowFeature(1);
		setContentView(LayoutIds.dialog_loading);
		// Color 0 is fully transparent, so only the layout is visible.
		getWindow().setBackgroundDrawable(new ColorDrawable(0));
		setCanceledOnTouchOutside(false);

	}

}
