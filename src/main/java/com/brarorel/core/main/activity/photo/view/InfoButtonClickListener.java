/*
 * Click handler for the popup's info button; each click calls toggleInfo on the PopupView's
 * controller.
 */
package com.brarorel.core.main.activity.photo.view;

import android.view.View;

class InfoButtonClickListener implements View.OnClickListener {

    final PopupView popupView;

    InfoButtonClickListener(PopupView popupView) {
        this.popupView = popupView;
    }

    @Override
    public void onClick(View view) {
        popupView.controller.toggleInfo();
    }
}
