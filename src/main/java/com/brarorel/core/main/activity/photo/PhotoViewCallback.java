package com.brarorel.core.main.activity.photo;

/**
 * Progress hooks: onRefresh hides the progress dialog and onClose shows it.
 */
public interface PhotoViewCallback {

    void onRefresh();

    void onClose();
}
