/*
 * Builds and sends HTTP requests over HttpURLConnection, with helpers for query strings, multipart
 * fields, URL parsing and WebView cookies. executeRequest hands its arguments to a new
 * HttpRequest, whose execute works in a fixed order: append parameters to the URL for GET, open
 * the connection through redirect, apply headers, and for any other method buffer the whole body
 * in memory before sending it. Subclasses shape the body through onBeforeSend, getContentType,
 * getParamName and writeFormField. The response body comes back as a string, read from the error
 * stream when the normal stream throws FileNotFoundException.
 */
package app.cache2;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.Hashtable;

import org.json.JSONException;
import org.json.JSONObject;

import app.auth.login.ApiException;
import app.cache.CacheApplication;
import app.cache.util.AppUtils;
import app.cache.util.PrLogger;

public class NetworkUtil {

  private static String GET_METHOD = "GET";
  private static String CHARSET = "UTF-8";

  /**
   * Joins each key and its string value, both URL-encoded as UTF-8, with "&" in the Bundle's key
   * order, so a="1" and b="x y" give "a=1&b=x+y". A null Bundle gives an empty string.
   */
  public static String toQueryString(Bundle data) throws UnsupportedEncodingException {
    if (data == null) {
      return "";
    }

    StringBuilder sb = new StringBuilder();
    boolean first = true;
    for (String key : data.keySet()) {
      if (first) {
        first = false;
      }
      else {
        sb.append("&");
      }
      // URLEncoder.encode throws on a null value, such as a key whose value is absent or not a
      // String; that pair is logged and not appended rather than failing the whole request.
      try {
        sb.append(URLEncoder.encode(key, CHARSET) + "=" + URLEncoder.encode(data.getString(key), CHARSET));
      }
      catch (NullPointerException e) {
        Log.e("NetworkUtil", e.toString());
      }
    }

    return sb.toString();
  }

  /**
   * Emits one multipart field per entry that is not a byte array, each ending with a boundary line
   * that opens the next part; the caller writes the first boundary. With boundary B, n="v" gives
   * the disposition line, a blank line, v, then "\r\n--B\r\n". Keys and values are not escaped.
   */
  public static String buildFormData(Bundle bundle, String boundary) {
    if (bundle == null) {
      return "";
    }

    StringBuilder stringBuilder = new StringBuilder();
    for (String k : bundle.keySet()) {

      // Skip byte array
      if (bundle.getByteArray(k) != null) {
        // Byte arrays are sent as file parts by writeFileParts instead.
        continue;
      }

      stringBuilder.append("Content-Disposition: form-data; name=\"" + k + "\"\r\n\r\n" + bundle.getString(k));
      stringBuilder.append("\r\n--" + boundary + "\r\n");
    }

    return stringBuilder.toString();
  }

  /**
   * Splits on "&" and then "=", decoding both sides as UTF-8, and a later duplicate key overwrites
   * an earlier one. A pair without a value, such as "a" or "a=", is dropped because split discards
   * the trailing empty string, and for "a=b=c" only "b" is kept. A null query gives an empty
   * Bundle.
   */
  public static Bundle parseQuery(final String query) throws UnsupportedEncodingException {
    Bundle params = new Bundle();
    if (query != null) {
      String[] pairs = query.split("&");
      for (String pair : pairs) {
        String[] param = pair.split("=");
        if (param.length >= 2) {
          params.putString(URLDecoder.decode(param[0], CHARSET), URLDecoder.decode(param[1], CHARSET));
        }
      }
    }

    return params;
  }

  public static Bundle parseUrl(String url) throws UnsupportedEncodingException, MalformedURLException {
    // Rewrites every "fbconnect" substring to "http", so java.net.URL, which throws
    // MalformedURLException for an unknown protocol, can parse the result.
    url = url.replace("fbconnect", "http");

    URL u = new URL(url);
    Bundle params = parseQuery(u.getQuery());
    // Fragment parameters are merged after query parameters, so the fragment's value wins on a
    // shared key. getQuery and getRef return null when absent, and parseQuery turns that into an
    // empty Bundle.
    params.putAll(parseQuery(u.getRef()));
    return params;
  }

  /**
   * The one setting that points the hosts the code names at another server, such as a stand-in on
   * this machine: with the system property "app.server" set, http(s)://host/path is sent to
   * app.server + "/host/path". URLs already on that server, and every URL while it is unset, stay.
   */
  public static String redirect(String url) {
    String server = System.getProperty("app.server");
    if (server == null || url == null || url.startsWith(server)) {
      return url;
    }
    return url.replaceFirst("^https?://", server + "/");
  }

  /**
   * Hook that runs first on the body path of non-GET requests, before the content type and body
   * are built, so a subclass can still change params.
   */
  protected void onBeforeSend(Bundle params, String method) {
  }

  /**
   * Default body encoding. A subclass that returns a type ending in "boundary=" gets the request's
   * boundary appended in setupPost, and its fields are written by writeFormField.
   */
  protected String getContentType(Bundle params) {
    return "application/x-www-form-urlencoded";
  }

  /**
   * Execute a HTTP request
   */
  public String executeRequest(String url, String method, Bundle params, Hashtable<String, String> headers) throws IOException {
    // Each call uses a new HttpRequest, so the body buffer and connection are never shared between
    // requests. Any IOException from connecting, writing or reading reaches the caller.
    HttpRequest request = new HttpRequest();
    request.setUrl(url);
    request.setMethod(method);
    request.setParams(params);
    request.setHeaders(headers);

    return request.execute();
  }

  public JSONObject fetchJson(Context context, String data) throws ApiException, JSONException {
    return null;
  }

  public boolean shouldHandleUrl(String url) {
    return false;
  }

  /**
   * Removes every cookie from the WebView CookieManager, after creating the sync manager for the
   * given context.
   */
  public void clearCookies(Context context) {
    CookieSyncManager.createInstance(context);
    CookieManager cookieManager = CookieManager.getInstance();
    cookieManager.removeAllCookie();
  }

  /**
   * Stores a cookie named cookieName with value '' for the URL, using the application context
   * rather than one passed in.
   */
  public void setCookie(String url) {

    CookieSyncManager.createInstance(CacheApplication.getAppContext());
    CookieManager cookieManager = CookieManager.getInstance();
    cookieManager.setCookie(url, "cookieName=''");
  }

  /**
   * Field name given to every uploaded file part; empty by default.
   */
  protected String getParamName() {
    return "";
  }

  /**
   * Writes the opening boundary line, then the fields from buildFormData; the last field's
   * boundary line then opens the first file part written after it.
   */
  protected void writeFormField(ByteArrayOutputStream stream, Bundle params, String boundary, String newline) throws IOException {

    stream.write(("--" + boundary + newline).getBytes(CHARSET));
    stream.write(NetworkUtil.buildFormData(params, boundary).getBytes());
  }

  /**
   * Holds the state of one request. All four setters must run before execute, which reads every
   * field.
   */
  private class HttpRequest {
    private final String BOUNDARY = "7fdsaASrtyofdoOTR5fauycVfsaTOftfasd5Hlpy";
    private final String NEWLINE = "\r\n";
    /**
     * Both timeouts are in milliseconds, so 100 seconds each.
     */
    private final int CONNECT_TIMEOUT = 100000;
    private final int READ_TIMEOUT = 100000;

    private OutputStream outputStream;
    private String url;
    private String method;
    private Hashtable<String, String> headers;
    private Bundle params;
    /**
     * The whole body is assembled here in memory before anything is sent, which lets sendBody set
     * an exact Content-Length.
     */
    private ByteArrayOutputStream buffer = new ByteArrayOutputStream();
    private HttpURLConnection connection;

    public void setParams(Bundle params) {
      this.params = params;
    }

    public void setMethod(String method) {
      this.method = method;
    }

    public void setHeaders(Hashtable<String, String> headers) {
      this.headers = headers;
    }

    public void setUrl(String url) {
      this.url = url;
    }

    /**
     * Uploads files if found on params
     */
    private void uploadFiles() throws IOException {
      // Filter array
      Bundle files = new Bundle();
      // Only entries that hold byte arrays are taken; without any, the body holds just the
      // parameters.
      collectFiles(files);
      if (files.isEmpty()) {
        return;
      }

      // Write files onto output stream
      writeFileParts(files);
    }

    private void collectFiles(Bundle files) {
      // Dereferences params, so a non-GET request needs a non-null Bundle, as writeParams also
      // requires.
      for (String k : params.keySet()) {
        if (params.getByteArray(k) != null) {
          files.putByteArray(k, params.getByteArray(k));
        }
      }
    }

    /**
     * Applies HTTP headers
     */
    private void applyHeaders() {
      if (headers != null) {
        for (String k : headers.keySet()) {
          connection.setRequestProperty(k, this.headers.get(k));
        }
      }
    }

    /**
     * Write all files
     */
    private void writeFileParts(Bundle fileParts) throws IOException {
      // Counts down so that only the last part gets the closing marker. With two files and
      // boundary B, the first ends with "\r\n--B\r\n" and the second with "\r\n--B--\r\n".
      int left = fileParts.size();
      for (String k : fileParts.keySet()) {
        // Every file part gets the same field name and filename. Each part ends with a boundary
        // line; the last one with the closing boundary marker.
        buffer.write(("Content-Disposition: form-data; name=\"" + getParamName() + "\"; filename=\"media.png\"" + NEWLINE).getBytes());
        buffer.write("Content-Type: application/octet-stream\r\n\r\n".getBytes());
        buffer.write(fileParts.getByteArray(k));
        buffer.write((NEWLINE + "--" + BOUNDARY + (--left == 0 ? "--" : "") + NEWLINE).getBytes());
      }

    }

    /**
     * Write request params
     */
    private void writeParams(String contentType) throws IOException {
      // An empty Bundle writes nothing, and a content type that is neither URL-encoded nor
      // multipart writes no parameters either.
      if (params.isEmpty()) {
        return;
      }

      // Write URL encoded string to buffer
      if (contentType.startsWith("application/x-www-form-urlencoded")) {
        // Build string
        buffer.write(NetworkUtil.toQueryString(params).getBytes());
      }

      // Write multipart form fields to buffer
      else if (contentType.startsWith("multipart/form-data")) {
        writeFormField(buffer, params, BOUNDARY, NEWLINE);
      }
    }

    private void writeBody() throws IOException {
      // The order matters: the hook runs before params are read, fields enter the buffer before
      // file parts so the multipart body is in sequence, and the buffer is sent only once it is
      // complete.
      onBeforeSend(params, method);

      setupPost();

      // Write out all files
      uploadFiles();

      // Send buffered body
      sendBody();
    }

    private String readResponse() throws IOException {
      String response;
      try {
        // HttpURLConnection throws FileNotFoundException from getInputStream for error statuses
        // such as 404. The error stream's body is then returned as the result, while other
        // IOExceptions propagate.
        response = AppUtils.readStream(connection.getInputStream());
      }
      catch (FileNotFoundException e) {
        response = AppUtils.readStream(connection.getErrorStream());
      }
      return response;
    }

    private void openConnection() throws IOException {
      // redirect is applied here, after appendQueryString, so a GET's parameters also go to the
      // redirected server.
      connection = (HttpURLConnection)(new URL(redirect(url))).openConnection();
      connection.setConnectTimeout(CONNECT_TIMEOUT);
      connection.setReadTimeout(READ_TIMEOUT);
      // The User-Agent is taken from the http.agent system property.
      connection.setRequestProperty("User-Agent", System.getProperties().getProperty("http.agent"));
    }

    private void setupPost() throws IOException {
      // Every non-GET method reaches this point, so each request with a body is sent as POST,
      // whatever method string was passed.
      connection.setRequestMethod("POST");

      // Setup content type
      String contentType = getContentType(params);
      // The boundary is appended only where getContentType ends with "boundary=", as a multipart
      // header needs; any other content type is sent as it is.
      connection.setRequestProperty("Content-Type", contentType.endsWith("boundary=") ? contentType + BOUNDARY : contentType);

      writeParams(contentType);

      // Read response
      connection.setDoInput(true);
      // Both flags are set before sendBody calls connect, because HttpURLConnection rejects
      // setDoOutput once it is connected.
      connection.setDoOutput(true);
    }

    private void appendQueryString() throws UnsupportedEncodingException {
      if (method.equals(GET_METHOD)) {
        // With null params the URL stays as it is; otherwise the encoded pairs follow a "?". For
        // example, {q="a b"} adds "?q=a+b", and an empty Bundle leaves a bare "?".
        url = params != null ? url + "?" + NetworkUtil.toQueryString(params) : url;
      }
    }

    private void sendBody() throws IOException {
      // Upload data
      byte[] raw = buffer.toByteArray();
      // The length is the byte count of the finished buffer, so multibyte text and file bytes are
      // counted as sent.
      String contentLength = Integer.toString(raw.length);

      connection.setRequestProperty("Content-Length", contentLength);
      connection.connect();

      outputStream = new BufferedOutputStream(connection.getOutputStream());
      outputStream.write(raw);

      buffer.flush();
      buffer.close();

      outputStream.flush();
      outputStream.close();
    }

    public String execute() throws IOException {
      // Prepare URL
      appendQueryString();

      // The logged URL includes GET parameters but not the redirect rewrite.
      PrLogger.logVerbose("request to URL: " + url);

      // Prepare HTTP request
      openConnection();
      applyHeaders();

      // Write body if method not get
      if (!method.equals(GET_METHOD)) {
        writeBody();
      }

      // Read response (this calls connect)
      return readResponse();
    }
  }
}
