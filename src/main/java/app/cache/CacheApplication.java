package app.cache;

import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;

import app.cache2.ItemsUpdater;
import app.cache2.RegistrationManager;
import app.cache.util.AppUtils;
import app.cache.util.Prefs;

import b.b.a.b.d_2;
import b.b.a.b.e_2;
import b.b.a.b.g;

/**
 * Application subclass that publishes the application context statically and wires registration
 * callbacks to auto-sync.
 */
public class CacheApplication extends Application implements RegistrationManager.RegistrationListener
{
    private static void setAppContext(Context context)
    { CacheApplication.appContext = context; }

    public static Context getAppContext()
    { return CacheApplication.appContext;    }

    private void initShareState()
    {
        // Setter and getter names do not match what is stored: share text gets getShareUrl(),
        // share URL gets the app version, image size gets the notification id.
        ShareState appState = ShareState.getInstance();
        appState.setAppName(getAppName());
        appState.setShareText(getShareUrl());
        appState.setPendingIntent(getPendingIntent());
        appState.setShareUrl(AppUtils.getAppVersion(getAppContext()));
        appState.setImageSize(getNotificationId());
    }

    /**
     * Each throwing hook must be overridden by a subclass, or onCreate fails inside
     * initShareState.
     */
    protected String getAppName()
    { throw null; }

    protected String getShareUrl()
    { throw null; }

    @Override
    public final void onCreate()
    {
        super.onCreate();
        // Must run before initShareState, which reads getAppContext() for the version lookup.
        CacheApplication.setAppContext(getApplicationContext());
        RegistrationManager.getInstance().addListener(this);
        initShareState();

        final d_2 defaultOptions =
                new d_2.a_2()
                .a(true)
                .b(true)
                .a();

        final g config =
                new g.a_2(getApplicationContext())
                .a(defaultOptions)
                .a(100)
                .a(new b.b.a.a.a.a.a_2(getCacheDir(), 100)).a();

        e_2.b().a(config);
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
        // Stores the current version before syncing, so the saved version reflects the last
        // successful registration.
        Prefs.saveAppVersion();
        startAutoSync();
    }

    @Override
    public void onMessage(String message)
    { startAutoSync(); }

    private void startAutoSync()
    {
        new Prefs();
        // Auto-sync is on unless the stored value is "off", so a fresh install syncs.
        if (Prefs.isSyncAuto()) { ItemsUpdater.getInstance().startUpdate(); }
    }

    public PendingIntent getPendingIntent()
    { throw null; }

    public int getNotificationId()
    { throw null; }

    private static Context appContext;
}
