/*
 * Adapts the shared network layer to Odnoklassniki. It picks multipart or form encoding by whether
 * the data holds a photo. It turns reply text into ApiExceptions with localized messages for known
 * error codes. It also loads the app key, secret and API URL from a semicolon-separated string
 * into the shared OdnoklassnikiProvider. Its static signBundle and md5 produce the sig parameter
 * that OKActivity and OKPhotoUploader attach to API calls, and getInstance creates one instance
 * lazily.
 */
package com.brarorel.core.social.odnoklassniki;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import app.auth.login.ApiException;
import app.auth.login.ImageUtils;
import app.cache.CacheApplication;
import app.cache2.NetworkUtil;
import app.resources.StringResources;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class OKRequestHandler extends NetworkUtil
{
	@Override
	protected String getParamName()
	{
		// Matches the bundle key that OKPhotoUploader uses for the image bytes.
		return "photo";
	}

	@Override
	protected String getContentType(Bundle data)
	{
		// Example: the upload bundle holding photo gets multipart, and the signed method calls
		// without it get form encoding.
		if (data.containsKey("photo"))
		{
			return "multipart/form-data;boundary=";
		}
		else
		{
			return "application/x-www-form-urlencoded;boundary=";
		}
	}
	
	@Override
	protected void onBeforeSend(Bundle data, String method)
	{
	}

	@Override
	public JSONObject fetchJson(Context context, String response) throws ApiException, JSONException
	{
		// Bare replies are handled first: false becomes an ApiException, and true is rewritten as
		// an object.
		if (response.equals("false"))
		{
			throw new ApiException("request failed");
		}
		else if (response.equals("true"))
		{
			response = "{value : true}";
		}

		// Only replies containing the text error are parsed; any other reply, including the
		// rewritten true, returns null.
		if (!response.contains("error"))
		{
			return null;
		}

		JSONObject json = new JSONObject(response);

		// When both fields are present, a known numeric code becomes an ApiException with its
		// localized message and the code. The nested switches only split that lookup into ranges.
		if (json.has("error_code") && json.has("error_msg"))
		{
			try
			{
				// Example: error_code "102" throws with ok_code_102. "6" matches no case and falls
				// through to the raw error_msg below, and so does a non-numeric code.
				int errorCode = Integer.parseInt(json.getString("error_code"));

				// Without a context no localized text can be loaded, so the raw error_msg is used.
				if (context != null)
				{
					if (errorCode == 1)
					{
						throw new ApiException(context.getString(StringResources.ok_code_1), "", errorCode);
					}
					else if (errorCode == 2)
					{
						throw new ApiException(context.getString(StringResources.ok_code_2), "", errorCode);
					}
					else if (errorCode == 3)
					{
						throw new ApiException(context.getString(StringResources.ok_code_3), "", errorCode);
					}
					else if (errorCode == 4)
					{
						throw new ApiException(context.getString(StringResources.ok_code_4), "", errorCode);
					}
					else if (errorCode == 401)
					{
						throw new ApiException(context.getString(StringResources.ok_code_401), "", errorCode);
					}
					else if (errorCode == 402)
					{
						throw new ApiException(context.getString(StringResources.ok_code_402), "", errorCode);
					}
					else
					{
						switch (errorCode)
						{
							case 7:
								throw new ApiException(context.getString(StringResources.ok_code_7), "", errorCode);
							case 8:
								throw new ApiException(context.getString(StringResources.ok_code_8), "", errorCode);
							case 9:
								throw new ApiException(context.getString(StringResources.ok_code_9), "", errorCode);
							case 10:
								throw new ApiException(context.getString(StringResources.ok_code_10), "", errorCode);
							case 11:
								throw new ApiException(context.getString(StringResources.ok_code_11), "", errorCode);
							default:
							{
								switch (errorCode)
								{
									case 21:
										throw new ApiException(context.getString(StringResources.ok_code_21), "", errorCode);
									case 110:
										throw new ApiException(context.getString(StringResources.ok_code_110), "", errorCode);
									case 120:
										throw new ApiException(context.getString(StringResources.ok_code_120), "", errorCode);
									case 130:
										throw new ApiException(context.getString(StringResources.ok_code_130), "", errorCode);
									case 140:
										throw new ApiException(context.getString(StringResources.ok_code_140), "", errorCode);
									case 200:
										throw new ApiException(context.getString(StringResources.ok_code_200), "", errorCode);
									case 210:
										throw new ApiException(context.getString(StringResources.ok_code_210), "", errorCode);
									case 300:
										throw new ApiException(context.getString(StringResources.ok_code_300), "", errorCode);
									case 324:
										throw new ApiException(context.getString(StringResources.ok_code_324), "", errorCode);
									case 900:
										throw new ApiException(context.getString(StringResources.ok_code_900), "", errorCode);
									case 9999:
										throw new ApiException(context.getString(StringResources.ok_code_9999), "", errorCode);
									default:
									{
										switch (errorCode)
										{
											case 100:
												throw new ApiException(context.getString(StringResources.ok_code_100), "", errorCode);
											case 101:
												throw new ApiException(context.getString(StringResources.ok_code_101), "", errorCode);
											case 102:
												throw new ApiException(context.getString(StringResources.ok_code_102), "", errorCode);
											case 103:
												throw new ApiException(context.getString(StringResources.ok_code_103), "", errorCode);
											case 104:
												throw new ApiException(context.getString(StringResources.ok_code_104), "", errorCode);
											case 105:
												throw new ApiException(context.getString(StringResources.ok_code_105), "", errorCode);
											default:
											{
												switch (errorCode)
												{
													case 453:
														throw new ApiException(context.getString(StringResources.ok_code_453), "", errorCode);
													case 454:
														throw new ApiException(context.getString(StringResources.ok_code_454), "", errorCode);
													case 455:
														throw new ApiException(context.getString(StringResources.ok_code_455), "", errorCode);
													default:
													{
														switch (errorCode)
														{
															case 500:
																throw new ApiException(context.getString(StringResources.ok_code_500), "", errorCode);
															case 501:
																throw new ApiException(context.getString(StringResources.ok_code_501), "", errorCode);
															case 502:
																throw new ApiException(context.getString(StringResources.ok_code_502), "", errorCode);
															case 503:
																throw new ApiException(context.getString(StringResources.ok_code_503), "", errorCode);
															case 504:
																throw new ApiException(context.getString(StringResources.ok_code_504), "", errorCode);
															case 505:
																throw new ApiException(context.getString(StringResources.ok_code_505), "", errorCode);
															default:
																switch (errorCode)
																{
																	case 1001:
																		throw new ApiException(context.getString(StringResources.ok_code_1001), "", errorCode);
																	case 1002:
																		throw new ApiException(context.getString(StringResources.ok_code_1002), "", errorCode);
																	case 1003:
																		throw new ApiException(context.getString(StringResources.ok_code_1003), "", errorCode);
																}
														}
													}
												}
											}
										}
									}
								}
							}
						}
					}
				}
			}
			catch (NumberFormatException exception)
			{
			}

			// Reached for unknown codes, a non-numeric code or a null context.
			throw new ApiException(json.getString("error_msg"));
		}
		else if (json.has("error_code"))
		{
			// With only a code, the generic unknown error message is thrown with that code. A
			// non-numeric code here propagates NumberFormatException to the caller.
			throw new ApiException(CacheApplication.getAppContext().getString(StringResources.unknown_error), "", Integer.parseInt(json.getString("error_code")));
		}
		else if (json.has("error_msg"))
		{
			throw new ApiException(json.getString("error_msg"));
		}
		else if (json.has("error_reason"))
		{
			throw new ApiException(json.getString("error_reason"));
		}

		// A reply containing the text error but none of these fields is returned as parsed JSON.
		return json;
	}

	@Override
	public boolean shouldHandleUrl(String urlString)
	{
		// Null or empty input returns false and leaves the session untouched.
		if (urlString == null || urlString.length() == 0)
		{
			return false;
		}
		// Expects "appKey;appSecret;apiUrl"
		String[] params = urlString.split(";");
		OdnoklassnikiProvider session = (OdnoklassnikiProvider) ImageUtils.session;

		// Example: "K;S;U" sets app key K, secret S and API URL U. "K;S" returns false and changes
		// nothing, and parts after the third are ignored.
		if (params.length < 3)
		{
			return false;
		}

		session.setAppKey(params[0]);
		session.setAppSecret(params[1]);
		session.setApiUrl(params[2]);

		return true;
	}

	public static String signBundle(Bundle bundle)
	{
		String sigPostfix = "";

		StringBuilder builder = new StringBuilder("");
		// Sorting makes the signature independent of bundle order. For application_key=K,
		// format=JSON, method=M and sigSecret=S, the hashed string is
		// application_key=Kformat=JSONmethod=MS.
		ArrayList<String> keys = new ArrayList<String>(bundle.keySet());

		Collections.sort(keys);

		for (String key : keys)
		{
			try
			{
				if (key.equalsIgnoreCase("sigSecret"))
				{
					sigPostfix = bundle.getString("sigSecret");
				}
				else
				{
					String param = bundle.getString(key);
					String value = key + "=" + param;
					builder.append(value);
				}
			}
			catch (Exception exception)
			{
				// A key that fails is logged and left out of the signature.
				Log.e(OKRequestHandler.class.getClass().toString(), exception.toString());
			}
		}

		// The secret goes after the sorted key=value pairs
		String sig = builder.append(sigPostfix).toString();
		// md5 already emits lowercase hex, so the result is 32 lowercase hex digits, or empty if
		// MD5 is unavailable.
		return md5(sig).toLowerCase(Locale.getDefault());
	}

	public static final String md5(String s)
	{
		try
		{
			// Create MD5 Hash
			MessageDigest digest = java.security.MessageDigest.getInstance("MD5");
			// getBytes uses the platform default charset, so the digest of non-ASCII text depends
			// on that charset.
			digest.update(s.getBytes());
			byte[] messageDigest = digest.digest();

			// Create Hex String
			StringBuffer hexString = new StringBuffer();
			for (int i = 0; i < messageDigest.length; i++)
			{
				// Masking with 0xFF avoids sign extension, so byte -1 becomes ff rather than
				// ffffffff. Byte 10 gives a, which the loop pads to 0a.
				String h = Integer.toHexString(0xFF & messageDigest[i]);
				while (h.length() < 2)
				{
					h = "0" + h;
				}
				hexString.append(h);
			}
			return hexString.toString();

		}
		catch (NoSuchAlgorithmException exception)
		{
			Log.e(String.format("[%s]", OKRequestHandler.class.getClass().toString()), exception.toString());
		}
		// Reached only when MD5 is unavailable.
		return "";
	}

	private static OKRequestHandler instance;

	/**
	 * The instance is created on the first call, and the lock with a second null check keeps two
	 * threads from both constructing one.
	 */
	public static OKRequestHandler getInstance()
	{
		if (instance == null)
		{
			synchronized (OKRequestHandler.class)
			{
				if (instance == null)
				{
					instance = new OKRequestHandler();
				}
			}
		}

		return instance;
	}
}
