package com.brarorel.core.main.activity;

import android.app.Activity;
import android.app.Dialog;

/**
 * A dialog owned by an activity; the base of the app's own dialogs.
 */
public class BaseDialog extends Dialog {

	public BaseDialog(Activity activity) {
		super(activity);
	}
}
