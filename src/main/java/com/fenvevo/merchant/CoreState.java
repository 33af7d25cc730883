package com.fenvevo.merchant;

import android.content.Context;
import android.content.SharedPreferences;

import com.fenvevo.merchant.Models.UserModel;
import com.fenvevo.merchant.cardreader.ReaderLibManager;
import com.fenvevo.merchant.controllers.CheckoutFlowController;
import com.fenvevo.merchant.helpers.BluetoothHelper;
import com.fenvevo.merchant.location.AndroidLocationManager;
import com.fenvevo.merchant.location.LocationManager;
import com.fenvevo.merchant.managers.PreferencesManager;
import com.fenvevo.merchant.tracking.EventTracker;
import com.fenvevo.readerlib.model.CardReaderDeviceInfo;
import com.fenvevo.readerlib.model.ConnectionMode;
import com.fenvevo.readerlib.model.ReaderType;

import org.greenrobot.eventbus.EventBus;

import toothpick.Scope;
import toothpick.Toothpick;
import toothpick.config.Module;

/**
 * The SDK's state: its dependency scope (Toothpick), the event bus its screens and controllers
 * talk over, and the server it calls. The app's start calls {@link #init} once.
 */
public final class CoreState
{
	/**
	 * The bus is static, so it outlives re-init. Posting an event that nobody subscribes to leaves
	 * no log line.
	 */
	private static final EventBus sBus = EventBus.builder().logNoSubscriberMessages(false).build();
	private static CoreState sInstance;

	private final Context mContext;
	private final Scope mScope;
	private final String mApiBaseUrl;
	private CheckoutFlowController mCheckoutFlowController;

	private CoreState(final Context context, String apiBaseUrl)
	{
		// The static instance keeps only the application context, never the caller's activity.
		mContext = context.getApplicationContext();
		mApiBaseUrl = apiBaseUrl;
		// Toothpick would hand back a scope that is still open. Closing it first means a second
		// init gets fresh bindings and singletons.
		Toothpick.closeScope(CoreState.class);
		mScope = Toothpick.openScope(CoreState.class);
		mScope.installModules(new Module()
		{{
			bind(Context.class).toInstance(mContext);
			bind(SharedPreferences.class).toInstance(
				mContext.getSharedPreferences("card_reader_sdk", Context.MODE_PRIVATE));
			bind(android.location.LocationManager.class).toInstance(
				(android.location.LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE));
			// One AndroidLocationManager lives for the life of the scope.
			bind(LocationManager.class).to(AndroidLocationManager.class).singletonInScope();
			bind(UserModel.class).toInstance(new UserModel());
			bind(EventTracker.class).toInstance(new EventTracker());
			bind(BluetoothHelper.class).toInstance(new BluetoothHelper(mContext));
			bind(ReaderLibManager.class).toInstance(new ReaderLibManager());
		}});
	}

	/**
	 * Sets the SDK up for the app: the scope, and the controller that answers the checkout
	 * screens' requests on the bus. Calling it again starts from a fresh state.
	 */
	public static void init(Context context, String apiBaseUrl)
	{
		if (sInstance != null)
		{
			// The previous controller comes off the bus, so it no longer receives bus events once
			// the new one replaces it.
			sBus.unregister(sInstance.mCheckoutFlowController);
		}
		sInstance = new CoreState(context, apiBaseUrl);
		// The reference is kept so that the next init can unregister this controller.
		sInstance.mCheckoutFlowController = sInstance.get(CheckoutFlowController.class);
	}

	public static CoreState Instance()
	{
		return sInstance;
	}

	public static EventBus getBus()
	{
		return sBus;
	}

	public static String getApiBaseUrl()
	{
		// Throws NullPointerException until init has run, as do the other static methods that read
		// sInstance.
		return sInstance.mApiBaseUrl;
	}

	/** The connection mode of the reader in use, or null when none is connected. */
	public static ConnectionMode getConnectionMode()
	{
		CardReaderDeviceInfo info = sInstance.get(ReaderLibManager.class).getDeviceInfo();
		return info != null ? info.getConnectionMode() : null;
	}

	/** The type of the reader in use, or null when none is connected. */
	public static ReaderType getReaderType()
	{
		CardReaderDeviceInfo info = sInstance.get(ReaderLibManager.class).getDeviceInfo();
		return info != null ? info.getReaderType() : null;
	}

	/** This build is the SDK inside another app, not the provider's own app. */
	public static boolean isSDK()
	{
		return true;
	}

	public static void logout()
	{
		// The user's session goes first, then the paired reader's address and the reader itself.
		sInstance.get(UserModel.class).logout();
		clearCardTerminalSettings();
	}

	public static void clearCardTerminalSettings()
	{
		sInstance.get(PreferencesManager.class).setPinPlusAirBtSmartAddress(null);
		sInstance.get(ReaderLibManager.class).forgetDevice();
	}

	public <T> T get(Class<T> type)
	{
		return mScope.getInstance(type);
	}

	public void inject(Object target)
	{
		Toothpick.inject(target, mScope);
	}

	public Context getContext()
	{
		return mContext;
	}

	/** The courier-branded build is another app; this one never is. */
	public boolean isDhlApp()
	{
		return false;
	}
}
