/*
 * Common base for outgoing JSON-RPC requests. The constructor records the method name, target API
 * and base URL, then fills the envelope with location, access token, language, locale, device and
 * app info before any subclass adds its own parameters. Subclasses name the event class their
 * reply is parsed into, can opt out of the access token, and can use createReaderInfo to describe
 * a card reader. The id, base URL and target API can still change after construction, and
 * setTargetApi joins the API path to the base URL with exactly one slash between them.
 */
package com.fenvevo.merchant.Network.rpcActions;

import android.location.Location;
import android.text.TextUtils;

import com.fenvevo.merchant.CoreState;
import com.fenvevo.merchant.Models.UserModel;
import com.fenvevo.merchant.Network.rpcEvents.rpcEvent;
import com.fenvevo.merchant.Network.rpcProtocol;
import com.fenvevo.merchant.jsonRpcUtilities.jsonEnvelope;
import com.fenvevo.merchant.jsonRpcUtilities.jsonUtil;
import com.fenvevo.merchant.location.LocationManager;
import com.fenvevo.merchant.util.TimeUtils;
import com.fenvevo.readerlib.model.CardReaderDeviceInfo;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class rpcAction extends jsonEnvelope implements rpcProtocol
{
	/**
	 * Matches an "id" key with a negative integer value, plus one trailing comma if present, in a
	 * serialized request, e.g. "id":-7,
	 */
	protected static final String NEGATIVE_IDS_PATTERN = "\"id\"\\:\\-[0-9]+(,)?";
	private String mRpcId = "";
	private final String mMethod;

	private String mTargetApi;
	private String mBaseUrl;

	/**
	 * These additions run inside the superclass constructor. Any subclass override of
	 * requiresAuthentication is therefore called before the subclass's own fields are initialised,
	 * so it must not depend on them.
	 */
	public rpcAction(String method, String api)
	{
		super();

		mMethod = method;
		mTargetApi = api;
		mBaseUrl = CoreState.getApiBaseUrl();
		mUserModel = CoreState.Instance().get(UserModel.class);

		addLocation();
		addAccessToken();
		addLanguage();
		addLocale();
		addDeviceInfo();
		addAppInfo();  //Last after all additions are made
	}

	private void addAccessToken()
	{
		if (requiresAuthentication())
		{
			String token = getAccessToken();
			if (token != null)
			{
				addKV("accesstoken", token);
			}
		}
	}

	public abstract Class<? extends rpcEvent> getEventClass();

	protected boolean requiresAuthentication()
	{
		return true;
	}

	/**
	 * With no known location a placeholder Location is used, so the request still always carries
	 * the lat, lon, horizontal_accuracy and time_stamp keys, filled with the placeholder's default
	 * values.
	 */
	public void addLocation()
	{
		LocationManager locationmanager = CoreState.Instance().get(LocationManager.class);
		Location location = locationmanager.getLatestLocation();
		if (location == null)
		{
			// no known location, send an empty placeholder instead
			location = new Location("invalid");
		}
		JSONObject locationObj = new JSONObject();
		addKV(locationObj, "lat", location.getLatitude());
		addKV(locationObj, "lon", location.getLongitude());
		addKV(locationObj, "horizontal_accuracy", location.getAccuracy());
		addKV(locationObj, "time_stamp", TimeUtils.getGMTDateAndTime(location.getTime()));
		addKV("location", locationObj);
	}

	/**
	 * Returns an empty object for a null reader and leaves out each field whose getter returns
	 * null. Battery level is sent only when it is positive. Throws IllegalStateException for a
	 * connection mode other than Bluetooth Smart or cable, or for cable with a reader type other
	 * than the three listed.
	 */
	protected JSONObject createReaderInfo(CardReaderDeviceInfo readerInfo)
	{
		JSONObject readerJson = new JSONObject();
		if (readerInfo != null)
		{
			if (readerInfo.getSerialNumber() != null)
			{
				jsonUtil.setString(readerJson, "serial_number", readerInfo.getSerialNumber());
			}
			if (readerInfo.getFirmwareVersionString() != null)
			{
				jsonUtil.setString(readerJson, "firmware_vsn", readerInfo.getFirmwareVersionString());
			}
			if (readerInfo.getFirmwareVersionInt() != null)
			{
				jsonUtil.setInt(readerJson, "firmware_vsn_int", readerInfo.getFirmwareVersionInt());
			}
			if (readerInfo.getDeviceName() != null)
			{
				jsonUtil.setString(readerJson, "firmware_identifier", readerInfo.getDeviceName());
			}
			if (readerInfo.getBaseFirmwareVersion() != null)
			{
				jsonUtil.setInt(readerJson, "basefirmware_vsn_int", readerInfo.getBaseFirmwareVersion());
			}

			if (readerInfo.getBatteryLevel() != -1 && readerInfo.getBatteryLevel() > 0)
			{
				jsonUtil.setInt(readerJson, "battery_level", readerInfo.getBatteryLevel());
			}

			final String connectionType;

			switch (readerInfo.getConnectionMode())
			{
				case BLUETOOTH_SMART:
					connectionType = "btle";
					break;
				case CABLE:
					switch (readerInfo.getReaderType())
					{
						case PINPLUS_AIR:
							connectionType = "usb";
							break;

						case PINPLUS_GMX:
						case CHIPSIG:
							connectionType = "audio";
							break;

						default:
							throw new IllegalStateException("Cable is not a valid connection mode for reader: " + readerInfo.getReaderType());
					}
					break;

				default:
					throw new IllegalStateException("Unknown connection mode " + readerInfo.getConnectionMode());
			}
			jsonUtil.setString(readerJson, "connection_type", connectionType);
		}

		return readerJson;
	}

	protected String getAccessToken()

	{
		return mUserModel.getAccessToken();
	}

	public String getBaseUrl()
	{
		return mBaseUrl;
	}

	public final String getMethod()
	{
		return mMethod != null ? mMethod : "";
	}

	public String getRpcId()
	{
		return mRpcId;
	}

	public final String getTargetApi()
	{
		return mTargetApi;
	}

	/**
	 * Strips negative ids from the serialized request and parses the result again, e.g.
	 * {"id":-3,"method":"x"} becomes {"method":"x"}. A null request, an empty result or a parse
	 * failure returns the request that was passed in.
	 */
	public JSONObject removeNegativeIds(JSONObject request)
	{
		if (request != null)
		{
			final String json = request.toString().replaceAll(NEGATIVE_IDS_PATTERN, "");
			if (!TextUtils.isEmpty(json))
			{
				try
				{
					return new JSONObject(json);
				}
				catch (JSONException ex)
				{
					//can't parse json for some reason return original
				}
			}
		}
		return request;
	}

	public void setBaseUrl(String url)
	{
		mBaseUrl = url;
	}

	public void setRpcId(String id)
	{
		mRpcId = id;
	}

	/**
	 * Does nothing when either value is null. Otherwise it adjusts the leading slash: with a base
	 * ending in a slash, "/pay" is stored as "pay"; with neither side having a slash, "pay" is
	 * stored as "/pay"; with exactly one slash, api is stored unchanged.
	 */
	public void setTargetApi(String api)
	{
		if (mBaseUrl == null || api == null)
		{
			return;
		}
		else if ((mBaseUrl.endsWith("/") && api.startsWith("/")))
		{
			mTargetApi = api.substring(1);
		}
		else if (!mBaseUrl.endsWith("/") && !api.startsWith("/"))
		{
			mTargetApi = "/" + api;
		}
		else
		{
			mTargetApi = api;
		}
	}
}
