package app.cache2;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import app.auth.login.ApiException;
import app.cache.CacheApplication;
import app.cache.ShareState;
import app.cache.util.AppUtils;
import app.cache.util.DeviceIdentifier;
import app.cache.util.PrLogger;
import app.resources.StringResources;

/**
 * Requests to the app's own backend: device registration, the sticker catalog and its images,
 * and the country and town lists. Hosts come from ServerConfig.
 */
public class ServerApi extends NetworkUtil {

    private static ServerApi instance = new ServerApi();

    public static ServerApi getInstance() {
        return instance;
    }

    /**
     * The reply text, or null when the server cannot be reached.
     */
    private String get(String url, Bundle params, ApiException error) {
        try {
            return executeRequest(url, "GET", params, null);
        } catch (IOException e) {
            PrLogger.logError(e.getMessage());
            if (error != null) {
                error.setMessage(CacheApplication.getAppContext().getString(StringResources.connection_error));
            }
            return null;
        }
    }

    private Bundle deviceParams() {
        DeviceIdentifier device = DeviceIdentifier.getInstance();
        Bundle params = new Bundle();
        params.putString("guid", device.getOrCreateId());
        params.putString("deviceid", device.getGservicesId());
        params.putString("lang", AppUtils.getDeviceLanguage());
        params.putString("appname", ShareState.getInstance().getAppName());
        params.putString("appver", AppUtils.getAppVersion(CacheApplication.getAppContext()));
        return params;
    }

    public String registerDevice() {
        return get(ServerConfig.getInstance().getServiceValue() + "/register/", deviceParams(), null);
    }

    public String loadCatalog(ApiException error, boolean preloadFirst) {
        Bundle params = deviceParams();
        params.putString("preload", preloadFirst ? "1" : "0");
        return get(ServerConfig.getInstance().getAssetUrl() + "/catalog/", params, error);
    }

    public String loadCountries(ApiException error) {
        Bundle params = new Bundle();
        params.putString("lang", AppUtils.getDeviceLanguage());
        return get(ServerConfig.getInstance().getGeoUrl() + "/countries/", params, error);
    }

    public String loadTowns(String code, ApiException error) {
        Bundle params = new Bundle();
        params.putString("lang", AppUtils.getDeviceLanguage());
        params.putString("country", code);
        return get(ServerConfig.getInstance().getGeoUrl() + "/towns/", params, error);
    }

    /**
     * Takes a full image URL, or an item key that the asset server resolves; null on any failure.
     */
    public Bitmap downloadBitmap(String keyOrUrl) {
        String url = keyOrUrl.startsWith("http")
                ? keyOrUrl : ServerConfig.getInstance().getAssetUrl() + "/getitem/?guid=" + keyOrUrl;
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(redirect(url)).openConnection();
            try (InputStream stream = connection.getInputStream()) {
                return BitmapFactory.decodeStream(stream);
            }
        } catch (IOException e) {
            PrLogger.logError(e.getMessage());
            return null;
        }
    }
}
