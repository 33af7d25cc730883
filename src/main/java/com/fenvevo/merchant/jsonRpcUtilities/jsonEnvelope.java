package com.fenvevo.merchant.jsonRpcUtilities;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.fenvevo.merchant.CoreState;
import com.fenvevo.merchant.Models.UserModel;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The parameters of a JSON-RPC request, with the fields every request carries: language, locale,
 * the device and the app.
 */
public abstract class jsonEnvelope
{
	protected UserModel mUserModel;
	private final JSONObject mParams = new JSONObject();

	public JSONObject getParams()
	{
		return mParams;
	}

	/** Sets a parameter; a null value leaves it out. */
	protected void addKV(String key, Object value)
	{
		addKV(mParams, key, value);
	}

	/**
	 * JSONException is checked; it is rethrown unchecked so request builders need no try, e.g. for
	 * a NaN or infinite number.
	 */
	protected void addKV(JSONObject object, String key, Object value)
	{
		try
		{
			object.put(key, value);
		}
		catch (JSONException e)
		{
			throw new IllegalArgumentException("Cannot put " + key + " = " + value, e);
		}
	}

	protected void addLanguage()
	{
		// Only the language, e.g. "en"; the locale below gives the full form, e.g. "en_US".
		addKV("language", Locale.getDefault().getLanguage());
	}

	protected void addLocale()
	{
		addKV("locale", Locale.getDefault().toString());
	}

	protected void addDeviceInfo()
	{
		// Sent as one nested object under "device_info".
		JSONObject device = new JSONObject();
		addKV(device, "manufacturer", Build.MANUFACTURER);
		addKV(device, "model", Build.MODEL);
		addKV(device, "os", "android");
		addKV(device, "os_version", Build.VERSION.RELEASE);
		addKV("device_info", device);
	}

	protected void addAppInfo()
	{
		Context context = CoreState.Instance().getContext();
		JSONObject app = new JSONObject();
		addKV(app, "package", context.getPackageName());
		try
		{
			PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			// Left out if the lookup fails or the name is null; "package" is still sent.
			addKV(app, "version_name", info.versionName);
		}
		catch (PackageManager.NameNotFoundException e)
		{
			// the running app is always known to the package manager
		}
		addKV("app_info", app);
	}
}
