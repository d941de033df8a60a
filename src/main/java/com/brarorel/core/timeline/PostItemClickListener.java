/*
 * Handles taps on timeline grid cells. A post with non-empty text counts as a link and opens in an
 * external viewer when the network is up. A post without text opens its standard-size image in the
 * photo screen. If the tapped cell's photo view holds no drawable, an info alert is shown instead.
 */
package com.brarorel.core.timeline;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import app.resources.StringResources;
import app.auth.login.AlertLevel;
import app.cache.util.AppUtils;
import app.cache.util.UiHelper;

import com.brarorel.core.main.activity.photo.PhotoCache;

    class PostItemClickListener implements AdapterView.OnItemClickListener {
        final TimelineActivity activity;

        PostItemClickListener(TimelineActivity activity) {
            this.activity = activity;
        }

        private void openPhoto(String url) {
        	// Empties the shared photo cache, then starts the photo screen with the image URL
        	// under the timeline_photo_uri extra.
        	PhotoCache.getInstance().clearAll();
            final Intent nextActivity = activity.createPhotoIntent();
            nextActivity.putExtra("timeline_photo_uri", url);
            activity.startActivity(nextActivity);
        }

        private boolean showPhotoError(View view) {
            // Only photo cells carry a CellHolder tag; for any other cell this returns false and
            // the photo is opened.
            if(!(view.getTag() instanceof TimelineAdapter.CellBuilder.CellHolder))
                return false;

            if(((TimelineAdapter.CellBuilder.CellHolder)view.getTag()).postPhotoView.getDrawable() == null) {
                UiHelper.showAlert(activity, activity.getString(StringResources.timeline_photo_error), AlertLevel.eInfo, null);
                return true;
            }

            return false;
        }

        private void openExternal(String url) {
        	// With no network the tap is ignored without any message.
        	if(AppUtils.isNetworkAvailable()) {
        		final Intent i = AppUtils.createViewIntent(url);
        		activity.startActivity(i);
        	}
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The trailing progress cell has no post behind it
            if(position >= activity.timeline.getPosts().size())
                return;

            final TimelinePost post = activity.timeline.getPosts().get(position);

            String text = post.getText();
            if(text != null && text.length() > 0)
            	openExternal(post.getUrl());
            else if(!showPhotoError(view))
                openPhoto(post.getImageStandUrl());
        }
    }
