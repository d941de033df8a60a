/*
 * Implements the text-input view's dialog actions on top of EmptyPhotoView. confirmClearAll builds
 * an alert that asks the user to confirm clearing everything, and showAlert shows an info-level
 * message. Both read the public context field. Choosing OK in the confirmation calls
 * itemPresenter.clearAll through ConfirmClearListener, while Cancel does nothing.
 */
package com.brarorel.core.main.activity.photo.view;

import android.app.AlertDialog;
import android.content.Context;

import app.auth.login.AlertLevel;
import app.cache.util.UiHelper;
import app.resources.StringResources;
import com.brarorel.core.main.activity.photo.item.presenter.ItemSelectionPresenter;
import com.brarorel.core.main.activity.photo.view.contract.TextInputView;

/**
 * context and itemPresenter are public fields and must be set before confirmClearAll or showAlert
 * runs.
 */
public class ConfirmDialogView extends EmptyPhotoView implements TextInputView {

    public Context context;
    public ItemSelectionPresenter itemPresenter;

    @Override
    public void confirmClearAll() {

        String infoStr = context.getString(StringResources.INFO);
        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(context);
        alertBuilder.setTitle(infoStr);
        alertBuilder.setMessage(this.context.getString(StringResources.clear_all_warning));
        alertBuilder.setPositiveButton(context.getString(StringResources.OK),
                new ConfirmClearListener(this));
        alertBuilder.setNegativeButton(context.getString(StringResources.CANCEL),
                new CancelClearListener(this));

        // show() creates and displays the dialog at once, and the call returns without waiting for
        // the user's choice.
        alertBuilder.show();
    }

    @Override
    public void showAlert(String text) {
        UiHelper.showAlert(context, text, AlertLevel.eInfo, null);
    }

}
