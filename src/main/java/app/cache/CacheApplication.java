/*
 * Application subclass that runs app-wide setup when the process starts. onCreate stores the
 * application context in a static field, registers itself with RegistrationManager, fills the
 * ShareState singleton from overridable getters, and configures the Universal Image Loader
 * singleton with memory and disk caching. Later registration callbacks save the app version and
 * start an item update when the auto-sync preference allows it.
 */
package app.cache;

import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;

import app.cache2.ItemsUpdater;
import app.cache2.RegistrationManager;
import app.cache.util.AppUtils;
import app.cache.util.Prefs;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class CacheApplication extends Application implements RegistrationManager.RegistrationListener
{
    private static void setAppContext(Context context)
    { CacheApplication.appContext = context; }

    public static Context getAppContext()
    { return CacheApplication.appContext;    }

    private void initShareState()
    {
        ShareState appState = ShareState.getInstance();
        appState.setAppName(getAppName());
        appState.setAssetFolder(getAssetFolder());
        appState.setPendingIntent(getPendingIntent());
        appState.setAppVersion(AppUtils.getAppVersion(getAppContext()));
        appState.setNotificationIcon(getNotificationIcon());
    }

    /**
     * Throws NullPointerException unless a subclass overrides it. onCreate reaches it through
     * initShareState, so every concrete application must supply it, and likewise getAssetFolder,
     * getPendingIntent and getNotificationIcon.
     */
    protected String getAppName()
    { throw null; }

    protected String getAssetFolder()
    { throw null; }

    @Override
    public final void onCreate()
    {
        super.onCreate();
        // The context must be stored before initShareState, which reads it back through
        // getAppContext to look up the app version.
        CacheApplication.setAppContext(getApplicationContext());
        RegistrationManager.getInstance().addListener(this);
        initShareState();

        final DisplayImageOptions defaultOptions =
                new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();

        // The disk cache lives in the app cache directory and drops entries by age.
        final ImageLoaderConfiguration config =
                new ImageLoaderConfiguration.Builder(getApplicationContext())
                .defaultDisplayImageOptions(defaultOptions)
                .diskCacheFileCount(100)
                .diskCache(new com.nostra13.universalimageloader.cache.disc.impl.LimitedAgeDiskCache(getCacheDir(), 100)).build();

        ImageLoader.getInstance().init(config);
    }

    @Override
    public final void onLowMemory()
    { super.onLowMemory(); }

    @Override
    public final void onTerminate()
    { super.onTerminate(); }

    @Override
    public void onSuccess()
    {
        Prefs.saveAppVersion();
        startAutoSync();
    }

    @Override
    public void onMessage(String message)
    { startAutoSync(); }

    private void startAutoSync()
    {
        new Prefs();
        // The sync preference reads as on unless it was explicitly saved as off, so a fresh
        // install starts updating.
        if (Prefs.isSyncAuto()) { ItemsUpdater.getInstance().startUpdate(); }
    }

    public PendingIntent getPendingIntent()
    { throw null; }

    public int getNotificationIcon()
    { throw null; }

    /**
     * Null until onCreate runs, so static helpers that call getAppContext earlier get null.
     */
    private static Context appContext;
}
