package com.brarorel.core.main.activity.photo;

/**
 * Progress hooks: hideProgress hides the progress dialog and showProgress shows it.
 */
public interface PhotoViewCallback {

    void hideProgress();

    void showProgress();
}
