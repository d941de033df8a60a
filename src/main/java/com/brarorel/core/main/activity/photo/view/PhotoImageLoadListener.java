package com.brarorel.core.main.activity.photo.view;

import android.graphics.Bitmap;
import android.view.View;

import app.auth.login.AlertLevel;
import app.cache.CacheApplication;
import app.cache.util.UiHelper;
import app.resources.StringResources;
import b.b.a.b.a.b_2;
import b.b.a.b.a.c_2;
import b.b.a.b.a.e_2;
import b.b.a.b.a.k;
import com.brarorel.core.main.activity.BaseActivity;

/**
 * Image-load callbacks that drive the hosting activity's progress dialog; the view's context must
 * be a BaseActivity or each cast fails.
 */
class PhotoImageLoadListener implements e_2 {

    final PhotoFromTimelineMainView photoView;

    PhotoImageLoadListener(PhotoFromTimelineMainView photoView) {
        this.photoView = photoView;
    }

    @Override
    public void a(String url, View view) {
        ((BaseActivity) photoView.context).showProgressDialog();
    }

    @Override
    public void a(String url, View view, Bitmap bitmap) {
        ((BaseActivity) photoView.context).hideProgressDialog();
        // Sets the bitmap directly on the image view before the follow-up calls on imageAware.
        photoView.imageView.setImageBitmap(bitmap);

        k.a(photoView.imageAware, b.b.a.b.e_2.b().c());
        b_2.a(photoView.imageAware, b.b.a.b.e_2.b().a());
    }

    @Override
    public void a(String url, View view, c_2 failReason) {
        ((BaseActivity) photoView.context).hideProgressDialog();
        // On failure the progress dialog is hidden first, then an info-level alert shows the
        // loading error text.
        UiHelper.showAlert(photoView.context,
                CacheApplication.getAppContext().getString(StringResources.photo_loading_error),
                AlertLevel.eInfo, null);
    }

    /**
     * Also hides the progress dialog, so it does not stay up on this outcome.
     */
    @Override
    public void b(String url, View view) {
        ((BaseActivity) photoView.context).hideProgressDialog();
    }

}
