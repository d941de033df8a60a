package app.auth.login;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;

import org.json.JSONException;

/**
 * Overloads let callers tell file-not-found and malformed-URL errors apart from other IO errors.
 */
public interface RequestListener {

    void onApiError(ApiException apiException);

    void onNetworkError(FileNotFoundException fileNotFoundException);

    void onNetworkError(IOException ioException);

    void onSuccess(String str);

    void onNetworkError(MalformedURLException malformedURLException);

    void onParseError(JSONException jSONException);
}
