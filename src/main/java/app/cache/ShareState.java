/*
 * Process-wide holder for values set once at start: app name, asset folder, version, notification
 * icon and pending intent, plus an image URI that callers set. CacheApplication.onCreate fills it
 * and other code, such as AppFlavorResolver, reads it back. Reads made before that see null or 0.
 */
package app.cache;

import android.app.PendingIntent;
import android.net.Uri;

import app.sticker.model.Product;
import app.resources.StringResources;

import com.brarorel.core.main.activity.photo.view.ContainerView;

public class ShareState
{
    private ShareState()
    { }

    /**
     * Creates the single instance lazily. The second null check inside the lock stops two threads
     * that both passed the first check from each creating an object.
     */
    public static ShareState getInstance()
    {
        if (instance == null) {
            synchronized (ShareState.class) {
                if (instance == null) { instance = new ShareState(); }
            }
        }
        return instance;
    }

    public void setNotificationIcon(int notificationIcon)
    { this.notificationIcon = notificationIcon; }

    public void setPendingIntent(PendingIntent pendingIntent)
    { this.pendingIntent = pendingIntent; }

    public void setImageUri(Uri imageUri)
    { this.imageUri = imageUri; }

    public void clearUrl(Product item)
    {
        // A null URL is left as it is; only a non-empty URL is replaced with an empty string.
        if ((item.getUrl() != null) && item.getUrl().length() > 0) { item.setUrl(""); }
    }

    public void setAppVersion(String appVersion)
    { this.appVersion = appVersion; }

    public String getAppVersion()
    { return appVersion; }

    public void setAppName(String appName)
    { this.appName = appName; }

    public String getAppName()
    { return appName; }

    public void setAssetFolder(String assetFolder)
    { this.assetFolder = assetFolder; }

    public String getAssetFolder()
    { return assetFolder; }

    public PendingIntent getPendingIntent()
    { return pendingIntent; }

    public int getNewItemsStringId()
    { return StringResources.new_items_were_downloaded; }

    public Uri getImageUri()
    { return imageUri; }

    public int getNotificationIcon()
    { return notificationIcon; }

    /**
     * Fixed at 100.
     */
    public int getThumbnailSize()
    { return 100; }

    protected static ShareState instance = null;
    private ContainerView containerView = null;

    private Uri              imageUri;
    /**
     * Stays 0 until setNotificationIcon is called.
     */
    private int              notificationIcon = 0;
    private String           appName;
    private String           appVersion;
    private String           assetFolder;
    private PendingIntent    pendingIntent;
}
