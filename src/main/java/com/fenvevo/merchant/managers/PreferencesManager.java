/*
 * Stores app settings, card reader pairing data and login details in one SharedPreferences
 * obtained from CoreState, behind typed getters and setters over fixed keys. Some keys are made
 * per merchant by appending the current merchant code, so one setting can hold a separate value
 * for each merchant that logs in. Writes through the setKV overloads commit synchronously, while
 * every setter that bypasses setKV uses apply. The reader connection mode is persisted as an enum
 * ordinal, and the Manchester settings are read back with fixed defaults when absent.
 */
package com.fenvevo.merchant.managers;

import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenvevo.merchant.CoreState;
import com.fenvevo.merchant.Models.ManchesterPreferences;
import com.fenvevo.merchant.Models.UserModel;
import com.fenvevo.merchant.helpers.BluetoothHelper;
import com.fenvevo.merchant.util.Utils;
import com.fenvevo.readerlib.model.ConnectionMode;
import com.fenvevo.readerlib.model.ReaderType;

import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.UUID;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import javax.inject.Inject;

@SuppressWarnings("WeakerAccess")
public class PreferencesManager {

    /**
     * Public key names for callers of the generic getString, getBoolean and setKV methods; the
     * shown class does not read them itself.
     */
    public static final String KEY_ENVIRONMENT_NAME = "environment_name";

    public static final String KEY_STONE_ENVIRONMENT = "stone_environment_name";

    public static final String KEY_PYTHIA_ENVIRONMENT = "pythia_environment_name";

    /**
     * Kept under a plain key rather than a per-merchant one, so it can be read before any
     * UserModel exists.
     */
    private static final String PREFERENCE_LAST_LOGGED_IN_MID = "user.lastMid";

    /**
     * Joined with the permission name to build the key, for example "can_ask_" plus
     * "android.permission.CAMERA".
     */
    private static final String PREFERENCE_CAN_ASK_PERMISSION_PREFIX = "can_ask_";

    /**
     * This and the next two terminal keys always go through convertToPerMerchantKey, so each
     * merchant code has its own name, serial and MAC address.
     */
    private static final String PREFERENCE_PAX_STONE_NAME = "pax_stone.name";

    private static final String PREFERENCE_PAX_STONE_SERIAL = "pax_stone.serial";

    private static final String PREFERENCE_PAX_STONE_MAC_ADDRESS = "pax_stone.mac_address";

    private static final String PREFERENCE_MIGRATED_STONE_MERCHANT_FIRST_SESSION = "migrated_stone_merchant.first_session";

    private static final String PREFERENCE_SALES_FORCE_ID = "sales_force.id";

    private static final String PREFERENCE_USER_NAME = "user.name";

    private static final String PREFERENCE_PASSWORD = "user.password";

    /**
     * Used with a 256-bit key length, so each stored hash is 32 bytes before Base64 encoding.
     */
    private static final int PASSWORD_HASH_ITERATIONS = 100000;

    private static final String PREFERENCE_COUNTRY = "user.country";

    private static final String PREFERENCE_MANCHESTER_RX = "manchester.rx";

    private static final String PREFERENCE_MANCHESTER_TX = "manchester.tx";

    private static final String PREFERENCE_MANCHESTER_VOICE_REC = "manchester.voice_rec";

    private static final String PREFERENCE_PIN_PLUS_BATTERY_LEVEL_LOW_COUNTER = "battery_low_counter";

    private static final String PREFERENCE_PIN_PLUS_GMX_BT_SMART_ADDRESS = "pp.bt_address";

    private static final String PREFERENCE_PIN_PLUS_GMX_BT_SMART_NAME = "pp.bt_name";

    private static final String PREFERENCE_PIN_PLUS_AIR_BT_SMART_ADDRESS = "pp.air_smart_address";

    private static final String PREFERENCE_PIN_PLUS_AIR_BT_SMART_NAME = "pp.air_smart_name";

    private static final String PREFERENCE_PIN_PLUS_AUDIO_MANCHESTER = "pp.audio_manchester";

    /**
     * Holds a ConnectionMode ordinal, not a name.
     */
    private static final String PREFERENCE_PIN_PLUS_CONNECTION_MODE = "pp.connection_mode";

    private static final String PREFERENCE_PIN_PLUS_WUBLE = "pp.is_wuble";

    private static final String PREFERENCE_PIN_PLUS_AIR_HAS_PIN_PAD = "pp.air_has_pinpad";

    private static final String PREFERENCE_PIN_LITE = "pp.is_pinlite";

    private static final String PREFERENCE_PIN_CSR = "pp.is_pincsr";

    private static final String PREFERENCE_LEAVE_PROTECTED_MODE_COMMAND = "pp.protected_cmd";

    private static final String PREFERENCE_IS_THREE_G = "is_three_g";

    /**
     * All three referral keys are used only through convertToPerMerchantKey, so each merchant has
     * separate flags.
     */
    private static final String PREFERENCE_REFERRAL_BANNER_DISMISSED = "referral.banner_dismissed";

    private static final String PREFERENCE_REFERRAL_BANNER_SEEN = "referral.banner_seen";

    private static final String PREFERENCE_REFERRAL_BUTTON_TAPPED = "referral.button_tapped";

    /**
     * The single store behind every read and write here; it is assigned once in the constructor.
     */
    private final SharedPreferences mPreferences;

    protected final Utils.DeviceUuidFactory mDeviceUUID;

    /**
     * Package-private so the member injector in the same package can assign it directly; among the
     * methods here, only getPinPlusAirConnectionMode reads it.
     */
    @Inject
    BluetoothHelper mBluetoothHelper;

    /**
     * Depends on CoreState.Instance() already being able to inject and to hand out a
     * SharedPreferences. When the Toothpick factory builds this object, it also runs the member
     * injector after this constructor returns.
     */
    public PreferencesManager() {
        CoreState.Instance().inject(this);

        mPreferences = CoreState.Instance().get(SharedPreferences.class);
        mDeviceUUID = new Utils.DeviceUuidFactory();
    }

    /**
     * Appends "#" and the merchant code, so "pax_stone.name" with merchant code "M1" becomes
     * "pax_stone.name#M1".
     */
    @NonNull
    private String convertToPerMerchantKey(@NonNull final String key) {
        final UserModel userModel = CoreState.Instance().get(UserModel.class);

        // Before any user is held in CoreState the plain key is used, so a value written then is
        // not seen by the same getter once a merchant is present, and the reverse.
        if (userModel == null) {
            return key;
        }

        return String.format("%s#%s", key, userModel.getMerchantCode());
    }

    /**
     * Only the two reader types below have a device-name key; any other type throws, and so do the
     * getter and setter that call this.
     */
    private static String getKeyForPinPlusBluetoothDeviceName(final ReaderType readerType) {
        switch (readerType) {
            case PINPLUS_GMX:
                return PREFERENCE_PIN_PLUS_GMX_BT_SMART_NAME;
            case PINPLUS_AIR:
                return PREFERENCE_PIN_PLUS_AIR_BT_SMART_NAME;
            default:
                throw new IllegalStateException("Not such key for reader type: " + readerType);
        }
    }

    /**
     * Returns true when no value has been stored, so permissions can be asked until
     * setCanAskPermission stores false.
     */
    public boolean canAskPermission(final String permission) {
        return mPreferences.getBoolean(PREFERENCE_CAN_ASK_PERMISSION_PREFIX + permission, true);
    }

    /**
     * Commits synchronously and removes every key in the store, including the password hash, last
     * merchant code and all per-merchant values.
     */
    public void clear() {
        mPreferences.edit().clear().commit();
    }

    public boolean getBoolean(final String theKey, final boolean defaultValue) {
        return mPreferences.getBoolean(theKey, defaultValue);
    }

    @Nullable
    public String getCountry() {
        return mPreferences.getString(PREFERENCE_COUNTRY, null);
    }

    @Nullable
    public String getDeepLinkString() {
        // Stored under the literal key "dl", which only this getter and setDeepLinkString use in
        // the shown code.
        return mPreferences.getString("dl", null);
    }

    public UUID getDeviceUUID() {
        return mDeviceUUID.getDeviceUuid();
    }

    public String getEmailAddress() {
        return mPreferences.getString(PREFERENCE_USER_NAME, null);
    }

    /**
     * Flag names share the key space with every other preference; an unset flag reads as false.
     */
    public boolean getFeatureFlag(final String featureFlagName) {
        return mPreferences.getBoolean(featureFlagName, false);
    }

    /**
     * Returns the stored string as is: the "salt:hash" form when written by setPassword, whatever
     * was passed to setHashedPassword otherwise, or null when unset.
     */
    public String getHashedPassword() {
        return mPreferences.getString(PREFERENCE_PASSWORD, null);
    }

    public int getInt(final String theKey, final int defaultValue) {
        return mPreferences.getInt(theKey, defaultValue);
    }

    @Nullable
    public String getLastLoggedInMerchantCode() {
        return mPreferences.getString(PREFERENCE_LAST_LOGGED_IN_MID, null);
    }

    public String getLeaveProtectedModeCommand() {
        return mPreferences.getString(PREFERENCE_LEAVE_PROTECTED_MODE_COMMAND, null);
    }

    /**
     * Absent values fall back to 20, 20 and true, which is also what is read after
     * resetManchesterPreferences.
     */
    public ManchesterPreferences getManchesterPreferences() {
        int mRxDivider = mPreferences.getInt(PREFERENCE_MANCHESTER_RX, 20);
        int mTxDivider = mPreferences.getInt(PREFERENCE_MANCHESTER_TX, 20);
        boolean mIsUseVoiceRec = mPreferences.getBoolean(PREFERENCE_MANCHESTER_VOICE_REC, true);

        return new ManchesterPreferences(mRxDivider, mTxDivider, mIsUseVoiceRec);
    }

    /**
     * Read under the current merchant's key, so it returns null when that merchant has no stored
     * name.
     */
    public String getMigratedPaxStoneName() {
        return mPreferences.getString(convertToPerMerchantKey(PREFERENCE_PAX_STONE_NAME), null);
    }

    public String getMigratedPaxStoneSerial() {
        return mPreferences.getString(convertToPerMerchantKey(PREFERENCE_PAX_STONE_SERIAL), null);
    }

    public String getPaxStoneDefaultMacAddress() {
        return mPreferences.getString(convertToPerMerchantKey(PREFERENCE_PAX_STONE_MAC_ADDRESS), null);
    }

    public String getPinPlusAirBtSmartAddress() {
        return mPreferences.getString(PREFERENCE_PIN_PLUS_AIR_BT_SMART_ADDRESS, null);
    }

    /**
     * Not read from preferences: it is computed each call, giving CABLE only when the CoreState
     * app check at this line is true and the Bluetooth helper reports no BLE support.
     */
    public ConnectionMode getPinPlusAirConnectionMode() {
        if (CoreState.Instance().isDhlApp() && !mBluetoothHelper.isBTLECapable()) {
            return ConnectionMode.CABLE;
        }

        return ConnectionMode.BLUETOOTH_SMART;
    }

    public boolean getPinPlusAirHasPinPad() {
        return mPreferences.getBoolean(PREFERENCE_PIN_PLUS_AIR_HAS_PIN_PAD, false);
    }

    /**
     * Returns 0 until a counter has been stored.
     */
    public int getPinPlusBatteryLevelLowCounter() {
        return getInt(PREFERENCE_PIN_PLUS_BATTERY_LEVEL_LOW_COUNTER, 0);
    }

    public String getPinPlusBluetoothDeviceName(final ReaderType readerType) {
        return mPreferences.getString(getKeyForPinPlusBluetoothDeviceName(readerType), null);
    }

    /**
     * PINPLUS GMX SPECIFIC STUFF
     **/

    public String getPinPlusGmxBtSmartAddress() {
        return mPreferences.getString(PREFERENCE_PIN_PLUS_GMX_BT_SMART_ADDRESS, null);
    }

    public ConnectionMode getPinPlusGmxConnectionMode() {
        // An absent key gives the NOT_SET ordinal.
        int lastValue = mPreferences.getInt(PREFERENCE_PIN_PLUS_CONNECTION_MODE, ConnectionMode.NOT_SET.ordinal());

        // A stored ordinal equal to or beyond values().length is mapped to NOT_SET instead of
        // indexing past the array.
        if (lastValue >= ConnectionMode.values().length) {
            lastValue = ConnectionMode.NOT_SET.ordinal();
        }

        // Because the ordinal is persisted, reordering or inserting ConnectionMode constants
        // changes what existing stored values mean.
        return ConnectionMode.values()[lastValue];
    }

    public boolean getPinPlusIsPinCSRReader() {
        return mPreferences.getBoolean(PREFERENCE_PIN_CSR, false);
    }

    public boolean getPinPlusIsPinLiteReader() {
        return mPreferences.getBoolean(PREFERENCE_PIN_LITE, false);
    }

    public boolean getPinPlusIsWubleReader() {
        return mPreferences.getBoolean(PREFERENCE_PIN_PLUS_WUBLE, false);
    }

    @Nullable
    public String getSalesForceId() {
        return mPreferences.getString(PREFERENCE_SALES_FORCE_ID, null);
    }

    public String getString(final String theKey, final String defaultValue) {
        return mPreferences.getString(theKey, defaultValue);
    }

    public boolean hasTerminalMigrationData() {
        // True when the current merchant has a serial or a MAC address; a stored name alone does
        // not count.
        return getMigratedPaxStoneSerial() != null || getPaxStoneDefaultMacAddress() != null;
    }

    public boolean isMigratedStoneMerchantFirstSession() {
        return mPreferences.getBoolean(PREFERENCE_MIGRATED_STONE_MERCHANT_FIRST_SESSION, false);
    }

    public boolean isThreeG() {
        return mPreferences.getBoolean(PREFERENCE_IS_THREE_G, false);
    }

    /**
     * A null argument matches only the String overload of setKV, and putString with null removes
     * the key, so the next getManchesterPreferences returns the defaults of 20; voice recognition
     * is written as true, its default.
     */
    public void resetManchesterPreferences() {
        setKV(PREFERENCE_MANCHESTER_RX, null);
        setKV(PREFERENCE_MANCHESTER_TX, null);
        setKV(PREFERENCE_MANCHESTER_VOICE_REC, true);
    }

    public void setBoolean(final String theKey, final boolean value) {
        // Same effect on the in-memory values as setKV(boolean), but apply does not make the
        // caller wait for the disk write.
        mPreferences.edit().putBoolean(theKey, value).apply();
    }

    public void setCanAskPermission(final String permission, final boolean newValue) {
        // Builds the same prefixed key that canAskPermission reads.
        mPreferences.edit().putBoolean(PREFERENCE_CAN_ASK_PERMISSION_PREFIX + permission, newValue).apply();
    }

    public void setCountry(@Nullable final String country) {
        mPreferences.edit().putString(PREFERENCE_COUNTRY, country).apply();
    }

    public void setDeepLinkString(final String deepLinkString) {
        mPreferences.edit().putString("dl", deepLinkString).apply();
    }

    public void setFeatureFlag(final String featureFlagName, final boolean featureFlagValue) {
        // Writes to the same key space as setBoolean and the other setters.
        mPreferences.edit().putBoolean(featureFlagName, featureFlagValue).apply();
    }

    public void setHashedPassword(String newValue) {
        // Stores the value without hashing, so it should already be in the form getHashedPassword
        // callers expect.
        setKV(PREFERENCE_PASSWORD, newValue);
    }

    public void setIsMigratedStoneMerchantFirstSession(final boolean merchantFirstSession) {
        mPreferences.edit().putBoolean(PREFERENCE_MIGRATED_STONE_MERCHANT_FIRST_SESSION, merchantFirstSession).apply();
    }

    public void setIsThreeG(final boolean isThreeG) {
        setKV(PREFERENCE_IS_THREE_G, isThreeG);
    }

    /**
     * commit writes to disk before returning; its success result is ignored.
     */
    public void setKV(final String theKey, final boolean value) {
        mPreferences.edit().putBoolean(theKey, value).commit();
    }

    public void setKV(final String theKey, final int value) {
        mPreferences.edit().putInt(theKey, value).commit();
    }

    public void setKV(final String theKey, final String value) {
        mPreferences.edit().putString(theKey, value).commit();
    }

    public void setLastLoggedInMerchantCode(@Nullable String merchantCode) {
        // A null merchant code reaches putString as null and removes the key.
        setKV(PREFERENCE_LAST_LOGGED_IN_MID, merchantCode);
    }

    public void setLeaveProtectedModeCommand(final String command) {
        mPreferences.edit().putString(PREFERENCE_LEAVE_PROTECTED_MODE_COMMAND, command).apply();
    }

    public void setManchesterPreferences(ManchesterPreferences manchesterPreferences) {
        // Three separate commits rather than one edit, so each value is written on its own.
        setKV(PREFERENCE_MANCHESTER_RX, manchesterPreferences.getRxDivider());
        setKV(PREFERENCE_MANCHESTER_TX, manchesterPreferences.getTxDivider());
        setKV(PREFERENCE_MANCHESTER_VOICE_REC, manchesterPreferences.isUseVoiceRec());
    }

    public void setMigratedPaxStoneName(String name) {
        // Written under the current merchant's key, or the plain key when no merchant is present.
        mPreferences.edit().putString(convertToPerMerchantKey(PREFERENCE_PAX_STONE_NAME), name).apply();
    }

    public void setMigratedPaxStoneSerial(String serial) {
        mPreferences.edit().putString(convertToPerMerchantKey(PREFERENCE_PAX_STONE_SERIAL), serial).apply();
    }

    public void setPassword(String password) {
        // A null or empty password is stored as null, which removes the key. Any other password is
        // kept only as a salted PBKDF2 hash.
        String hashedPassword = TextUtils.isEmpty(password) ? null : hashPassword(password);

        setKV(PREFERENCE_PASSWORD, hashedPassword);
    }

    /** A new random salt and the password's PBKDF2 (HMAC-SHA1) hash with it, each in Base64, as "salt:hash". */
    private static String hashPassword(String password) {
        // A fresh 16-byte salt per call means the same password hashed twice gives different
        // strings, so comparing needs the salt stored before the colon.
        byte[] salt = new byte[16];
        new SecureRandom().nextBytes(salt);
        try {
            // 256-bit key length, so the hash is 32 bytes.
            byte[] hash = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1")
                .generateSecret(new PBEKeySpec(password.toCharArray(), salt, PASSWORD_HASH_ITERATIONS, 256)).getEncoded();
            // 16 salt bytes encode to 24 characters and 32 hash bytes to 44, so the stored string
            // is 69 characters; NO_WRAP keeps line breaks out.
            return Base64.encodeToString(salt, Base64.NO_WRAP) + ":" + Base64.encodeToString(hash, Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            // Rethrown unchecked so setPassword declares no checked exception when the algorithm
            // or key spec is rejected.
            throw new IllegalStateException(e);
        }
    }

    public void setPaxStoneDefaultMacAddress(final String newValue) {
        mPreferences.edit().putString(convertToPerMerchantKey(PREFERENCE_PAX_STONE_MAC_ADDRESS), newValue).apply();
    }

    public void setPinPlusAirBtSmartAddress(String btSmartAddress) {
        setKV(PREFERENCE_PIN_PLUS_AIR_BT_SMART_ADDRESS, btSmartAddress);
    }

    public void setPinPlusAirHasPinPad(boolean hasPinPad) {
        setKV(PREFERENCE_PIN_PLUS_AIR_HAS_PIN_PAD, hasPinPad);
    }

    public void setPinPlusBatteryLevelLowCounter(int counter) {
        setKV(PREFERENCE_PIN_PLUS_BATTERY_LEVEL_LOW_COUNTER, counter);
    }

    public void setPinPlusBluetoothDeviceName(ReaderType readerType, String deviceName) {
        // For an unmapped reader type, the key lookup throws before anything is written.
        setKV(getKeyForPinPlusBluetoothDeviceName(readerType), deviceName);
    }

    /**
     * PINPLUS GMX SPECIFIC STUFF
     **/

    public void setPinPlusGmxBtSmartAddress(String btSmartAddress) {
        setKV(PREFERENCE_PIN_PLUS_GMX_BT_SMART_ADDRESS, btSmartAddress);
    }

    public void setPinPlusGmxConnectionMode(ConnectionMode connectionMode) {
        // Stores the ordinal that getPinPlusGmxConnectionMode maps back; a null connectionMode
        // throws here.
        setKV(PREFERENCE_PIN_PLUS_CONNECTION_MODE, connectionMode.ordinal());
    }

    public void setPinPlusIsPinCSRReader(boolean isPinCSR) {
        setKV(PREFERENCE_PIN_CSR, isPinCSR);
    }

    public void setPinPlusIsPinLiteReader(boolean isPinLite) {
        setKV(PREFERENCE_PIN_LITE, isPinLite);
    }

    public void setPinPlusIsWubleReader(boolean isWuble) {
        setKV(PREFERENCE_PIN_PLUS_WUBLE, isWuble);
    }

    public void setSalesForceId(@Nullable String salesForceId) {
        mPreferences.edit().putString(PREFERENCE_SALES_FORCE_ID, salesForceId).apply();
    }

    public void setUserName(String newValue) {
        setKV(PREFERENCE_USER_NAME, newValue);
    }

    public void setWasReferralBannerDismissed(final boolean newValue) {
        // Flag is per merchant, so dismissing the banner for one merchant code leaves other
        // merchants' flags unset.
        mPreferences.edit().putBoolean(convertToPerMerchantKey(PREFERENCE_REFERRAL_BANNER_DISMISSED), newValue).apply();
    }

    public void setWasReferralBannerSeen(final boolean wasReferralBannerSeen) {
        mPreferences.edit().putBoolean(convertToPerMerchantKey(PREFERENCE_REFERRAL_BANNER_SEEN), wasReferralBannerSeen).apply();
    }

    public void setWasReferralButtonTapped(final boolean newValue) {
        mPreferences.edit().putBoolean(convertToPerMerchantKey(PREFERENCE_REFERRAL_BUTTON_TAPPED), newValue).apply();
    }

    public boolean wasReferralBannerDismissed() {
        // Reads false for a merchant that has not stored this flag yet.
        return mPreferences.getBoolean(convertToPerMerchantKey(PREFERENCE_REFERRAL_BANNER_DISMISSED), false);
    }

    public boolean wasReferralBannerSeen() {
        return mPreferences.getBoolean(convertToPerMerchantKey(PREFERENCE_REFERRAL_BANNER_SEEN), false);
    }

    public boolean wasReferralButtonTapped() {
        return mPreferences.getBoolean(convertToPerMerchantKey(PREFERENCE_REFERRAL_BUTTON_TAPPED), false);
    }
}
