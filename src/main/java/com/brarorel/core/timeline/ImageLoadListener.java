/*
 * Ties one Universal Image Loader request to a cell's progress spinner. The spinner starts when
 * loading begins, and completion, failure and cancellation each stop it, so every outcome ends the
 * spinner. On success the bitmap is shown scaled to fit and centred. On failure the image is
 * cleared.
 */
package com.brarorel.core.timeline;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import com.brarorel.core.main.view.ProgressView;

class ImageLoadListener implements ImageLoadingListener {
    final TimelineAdapter.CellBuilder cellBuilder;
    final ProgressView progressView;

    ImageLoadListener(TimelineAdapter.CellBuilder cellBuilder, ProgressView progressView) {
        this.cellBuilder = cellBuilder;
        this.progressView = progressView;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
        this.progressView.start();
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        ((ImageView) view).setScaleType(ImageView.ScaleType.FIT_CENTER);
        ((ImageView) view).setImageBitmap(loadedImage);
        view.setTag("");

        this.progressView.stop();
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        ((ImageView) view).setImageBitmap(null);
        this.progressView.stop();
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
        this.progressView.stop();
    }
}
