/*
 * Universal Image Loader callback for PhotoFromTimelineMainView. It shows the activity's progress
 * dialog when a load starts and hides it on completion, failure or cancellation. A loaded bitmap
 * goes straight into the view's image view, and a failure shows an info alert. The view's context
 * must be a BaseActivity, because every callback casts it.
 */
package com.brarorel.core.main.activity.photo.view;

import android.graphics.Bitmap;
import android.view.View;

import app.auth.login.AlertLevel;
import app.cache.CacheApplication;
import app.cache.util.UiHelper;
import app.resources.StringResources;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.utils.DiskCacheUtils;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;
import com.brarorel.core.main.activity.BaseActivity;

class PhotoImageLoadListener implements ImageLoadingListener {

    final PhotoFromTimelineMainView photoView;

    PhotoImageLoadListener(PhotoFromTimelineMainView photoView) {
        this.photoView = photoView;
    }

    @Override
    public void onLoadingStarted(String url, View view) {
        ((BaseActivity) photoView.context).showProgressDialog();
    }

    @Override
    public void onLoadingComplete(String url, View view, Bitmap bitmap) {
        ((BaseActivity) photoView.context).hideProgressDialog();
        // Sets the bitmap directly on the image view before the follow-up calls on its url.
        photoView.imageView.setImageBitmap(bitmap);

        // Once the bitmap is displayed, the url's entries are removed from both the memory cache
        // and the disk cache. A later load of the same url therefore fetches it again instead of
        // reusing a cached copy.
        MemoryCacheUtils.removeFromCache(url, ImageLoader.getInstance().getMemoryCache());
        DiskCacheUtils.removeFromCache(url, ImageLoader.getInstance().getDiskCache());
    }

    @Override
    public void onLoadingFailed(String url, View view, FailReason failReason) {
        ((BaseActivity) photoView.context).hideProgressDialog();
        UiHelper.showAlert(photoView.context,
                CacheApplication.getAppContext().getString(StringResources.photo_loading_error),
                AlertLevel.eInfo, null);
    }

    @Override
    public void onLoadingCancelled(String url, View view) {
        ((BaseActivity) photoView.context).hideProgressDialog();
    }

}
