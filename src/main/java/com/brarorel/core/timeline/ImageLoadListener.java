package com.brarorel.core.timeline;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import b.b.a.b.a.c_2;
import b.b.a.b.a.e_2;

import com.brarorel.core.main.view.ProgressView;

/**
 * Keeps a cell's progress indicator in step with the image load for a single ImageView.
 */
class ImageLoadListener implements e_2 {
    final TimelineAdapter.CellBuilder cellBuilder;
    final ProgressView progressView;

    ImageLoadListener(TimelineAdapter.CellBuilder cellBuilder, ProgressView progressView) {
        this.cellBuilder = cellBuilder;
        this.progressView = progressView;
    }

    @Override
    public void a(String imageUri, View view) {
        // Only this callback starts the indicator; the other three stop it.
        this.progressView.start();
    }

    @Override
    public void a(String imageUri, View view, Bitmap loadedImage) {
        ((ImageView) view).setScaleType(ImageView.ScaleType.FIT_CENTER);
        ((ImageView) view).setImageBitmap(loadedImage);
        view.setTag("");

        this.progressView.stop();
    }

    @Override
    public void a(String imageUri, View view, c_2 failReason) {
        ((ImageView) view).setImageBitmap(null);
        this.progressView.stop();
    }

    @Override
    public void b(String imageUri, View view) {
        this.progressView.stop();
    }
}
