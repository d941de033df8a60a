/*
 * Request handler for the Twitter API, plus the static OAuth 1.0 helpers used by the share screen
 * and the login flow: nonce, timestamp, sorted parameter string, HMAC-SHA1 signature and
 * Authorization header. The helpers read the consumer key from ImageUtils.session, so that session
 * must be a TwitterProvider. fetchJson turns Twitter error replies into ApiException.
 * writeFormField and getContentType switch to a plain urlencoded body when the form holds
 * oauth_verifier. shouldHandleUrl loads the consumer key, secret and session key from a
 * semicolon-separated string.
 */
package com.brarorel.core.social.twitter;

import android.content.Context;
import android.os.Bundle;
import android.util.Base64;

import app.cache2.NetworkUtil;
import app.resources.StringResources;
import app.auth.login.ApiException;
import app.auth.login.ImageUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Date;
import java.util.UUID;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TwitterRequest extends NetworkUtil
{
	private static TwitterRequest instance;
	
	public static String hmacSha1(String value, String key)
			throws InvalidKeyException, NoSuchAlgorithmException {
		String type = "HmacSHA1";
		// Key and value are turned into bytes with the platform default charset. A SHA-1 MAC is 20
		// bytes, which is 28 Base64 characters and so fits on one line, and trim removes the
		// trailing newline that Base64.DEFAULT adds.
		SecretKeySpec secret = new SecretKeySpec(key.getBytes(), type);
		Mac mac = Mac.getInstance(type);
		mac.init(secret);
		byte[] bytes = mac.doFinal(value.getBytes());
		return new String(Base64.encode(bytes, Base64.DEFAULT)).trim();
	}
	
	public static String buildParamString(String nonce, String timestamp, String token)
	{
		// The keys are already in alphabetical order, as the base string requires, and the values
		// are joined without percent-encoding. Example: nonce n, timestamp t and token k give
		// oauth_consumer_key=<key>&oauth_nonce=n&oauth_signature_method=HMAC-SHA1&oauth_timestamp=t&oauth_token=k&oauth_version=1.0.
		return "oauth_consumer_key=" + ((TwitterProvider) ImageUtils.session).getConsumerKey()
				+ "&oauth_nonce=" + nonce + "&oauth_signature_method=HMAC-SHA1&oauth_timestamp="
				+ timestamp + "&oauth_token=" + token + "&oauth_version=1.0";
	}
	
	public static String buildAuthHeader(String nonce, String signature, String timestamp, String token)
			throws UnsupportedEncodingException
	{
		// Only the signature is percent-encoded, because Base64 can contain +, / and =; for
		// example, + becomes %2B. The other values are inserted as given.
		return "OAuth oauth_consumer_key=\"" + ((TwitterProvider) ImageUtils.session).getConsumerKey()
				+ "\"," + "oauth_nonce=\"" + nonce + "\"," + "oauth_signature=\""
				+ URLEncoder.encode(signature, "UTF-8") + "\","
				+ "oauth_signature_method=\"HMAC-SHA1\"," + "oauth_timestamp=\"" + timestamp
				+ "\"," + "oauth_token=\"" + token + "\"," + "oauth_version=\"1.0\"";
	}
	

	public static TwitterRequest getInstance()
	{
		if(instance == null)
		{
			synchronized (TwitterRequest.class)
			{
				if(instance == null)
					instance  = new TwitterRequest();
			}
		}
		return instance;
	}
	
	public static String generateNonce()
	{
		// A random UUID with its four dashes removed, which leaves 32 hex characters.
		return UUID.randomUUID().toString().replaceAll("-", "");
	}
	
	public static String generateTimestamp()
	{
		// Whole seconds since the epoch; for example, 1234567890123 ms gives "1234567890".
		return Long.valueOf(currentMillis()/1000).toString();
	}
	
	private static long currentMillis()
	{
	    return new Date().getTime();
	}
	

	@Override
	protected void onBeforeSend(Bundle params, String method) {}

	@Override
	public JSONObject fetchJson(Context context, String json)
			throws ApiException, JSONException
	{
		// A literal false means the call failed. A literal true is rewritten to an object with no
		// errors key, so the check below returns null for it.
		if (json.equals("false")) {
			throw new ApiException("request failed");
		} else if (json.equals("true")) {
			json = "{value : true}";
		}
		// Any body without the text "errors" returns null, so only error replies are parsed. If
		// the text appears only inside a value, has() is false and the parsed object is returned.
		if (!json.contains("errors"))
			return null;
		JSONObject jsonObj = new JSONObject(json);
		if (jsonObj.has("errors")) {
			JSONArray arr = jsonObj.getJSONArray("errors");
			// Only the first error is examined. Known numeric codes map to localized messages.
			// Other codes, or a code that is not a number, fall through to the server's message
			// text.
			JSONObject errorObject = arr.getJSONObject(0);
			try {
				String errorCode = errorObject.getString("code");
				int code = Integer.parseInt(errorCode);
				if(code == 32) {
					throw new ApiException(context.getString(StringResources.tw_code_32), "", code);
				}
				else if(code == 34) {
					throw new ApiException(context.getString(StringResources.tw_code_34), "", code);
				}
				else if(code == 64) {
					throw new ApiException(context.getString(StringResources.tw_code_64), "", code);
				}
				else if(code == 135) {
					throw new ApiException(context.getString(StringResources.tw_code_135), "", code);
				}
				else if(code == 215) {
					throw new ApiException(context.getString(StringResources.tw_code_215), "", code);
				}
				else if(code == 88) {
					throw new ApiException(context.getString(StringResources.tw_code_88), "", code);
				}
				else if(code == 89) {
					throw new ApiException(context.getString(StringResources.tw_code_89), "", code);
				}
				else if(code == 130) {
					throw new ApiException(context.getString(StringResources.tw_code_130), "", code);
				}
				else if(code == 131) {
					throw new ApiException(context.getString(StringResources.tw_code_131), "", code);
				}
			}
			catch(NumberFormatException nfe) {}
			
			throw new ApiException(errorObject.getString("message"));
		}
		return jsonObj;
	}
	
	@Override
	protected void writeFormField(ByteArrayOutputStream out, Bundle form, String boundary,
			String endLine) throws IOException {
		byte[] fdata;
		// The access-token request sends only oauth_verifier=<value>, with no boundary. Any other
		// form gets a boundary line followed by multipart data.
		if(form.containsKey("oauth_verifier")) {
			String data = "oauth_verifier=" + form.getString("oauth_verifier");
			fdata = data.getBytes("UTF-8");
		}
		else {
		    out.write(("--" + boundary + endLine).getBytes("UTF-8"));
		    fdata = NetworkUtil.buildFormData(form, boundary).getBytes();
		}
	    out.write(fdata);
	}
	
	@Override
	protected String getParamName() {
		// Matches the key TWActivity.sharePhoto uses for the image bytes.
		return "media[]";
	}
	
	// Expects "consumerKey;consumerSecret;sessionKey".
	@Override
	public boolean shouldHandleUrl(String url) {
		boolean result = false;
		// Example: "a;b;c" sets key a, secret b and session key c, and returns true. "a;b" and
		// "a;b;" both give fewer than three parts, since split drops trailing empty strings, so
		// nothing changes. Parts after the third are ignored.
		if (url == null || url.length() == 0)
			return result;
		String[] keyAndSecret = url.split(";");
		TwitterProvider tSession = (TwitterProvider) ImageUtils.session;
		if (keyAndSecret.length < 3)
			return result;
		tSession.setConsumerKey(keyAndSecret[0]);
		tSession.setConsumerSecret(keyAndSecret[1]);
		tSession.setSessionKey(keyAndSecret[2]);
		result = true;
		return result;
	}

	@Override
	protected String getContentType(Bundle form) {
		String type = "multipart/form-data;boundary=";
		// Pairs with writeFormField: a form holding oauth_verifier is sent urlencoded, and every
		// other form is sent as multipart.
		if(form.containsKey("oauth_verifier")) {
			type = "application/x-www-form-urlencoded;boundary=";
		}
		return type;
	}
}
