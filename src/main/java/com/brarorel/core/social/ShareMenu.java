package com.brarorel.core.social;

import android.app.Activity;
import android.content.Intent;

import app.resources.R;
import com.brarorel.core.main.activity.photo.view.MainPhotoView;
import com.brarorel.core.social.facebook.FBActivity;
import com.brarorel.core.social.odnoklassniki.OKActivity;
import com.brarorel.core.social.twitter.TWActivity;
import com.brarorel.core.social.vkontakte.VKActivity;

/**
 * The photo editor's menu items of the social networks (menu social_menu), one a network.
 */
public class ShareMenu {

    /**
     * For a network's item: keeps the edited photo as ContainerView.snapshot, which the share
     * screens post, and opens that network's share screen. Returns whether the item was one.
     */
    public static boolean open(Activity activity, int itemId, MainPhotoView photoView) {
        Class<?> screen = itemId == R.id.share_facebook ? FBActivity.class
                : itemId == R.id.share_vkontakte ? VKActivity.class
                : itemId == R.id.share_odnoklassniki ? OKActivity.class
                : itemId == R.id.share_twitter ? TWActivity.class : null;
        if (screen == null) {
            return false;
        }
        photoView.captureSnapshot();
        activity.startActivity(new Intent(activity, screen));
        return true;
    }
}
