package app.auth.login;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.cache2.NetworkUtil;

/**
 * A network's web login (or other) dialog. It ends on the first page that starts with the success
 * or the cancel URL: a success passes the page's parameters on, or the error found under the
 * error parameter; a page that fails to load is a login error.
 */
public abstract class BaseAuthDialog extends Dialog {
    protected Activity dialogActivity;
    private final String url;
    private final Session.LoginCallback callback;

    public BaseAuthDialog(Activity activity, int themeId, String url, Session.LoginCallback callback) {
        super(activity, themeId);
        this.dialogActivity = activity;
        this.url = url;
        this.callback = callback;
    }

    protected abstract String getCancelUrl();

    protected abstract String getErrorParam();

    protected abstract String getSuccessUrl();

    protected abstract Drawable getIcon();

    protected abstract String getTitle();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(getContext());
        title.setText(getTitle());
        title.setCompoundDrawablesWithIntrinsicBounds(getIcon(), null, null, null);
        layout.addView(title);
        WebView webView = new WebView(getContext());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new AuthWebViewClient());
        layout.addView(webView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        setContentView(layout);
        webView.loadUrl(NetworkUtil.redirect(url));
    }

    private class AuthWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String pageUrl) {
            if (pageUrl.startsWith(getSuccessUrl())) {
                try {
                    Bundle values = NetworkUtil.parseUrl(pageUrl);
                    String error = values.getString(getErrorParam());
                    if (error == null) {
                        callback.onLoginSuccess(values);
                    } else {
                        callback.onLoginError(new ApiException(error));
                    }
                } catch (Exception e) {
                    callback.onLoginError(new RequestException(e.getMessage()));
                }
            } else if (pageUrl.startsWith(getCancelUrl())) {
                callback.onCancel();
            } else {
                return false;
            }
            dismiss();
            return true;
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            callback.onLoginError(new RequestException(description, errorCode, failingUrl));
            dismiss();
        }
    }
}
