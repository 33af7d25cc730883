/*
 * Stores an app-wide Settings object in SharedPreferences as flat keys named
 * settings.<group>.<field>, one per setting. Reading the settings property calls
 * getSettingsFromPreferences, which rebuilds every group from its keys, with a fresh Settings()
 * supplying the fallbacks. Assigning the property calls setSettingsInPreferences, which writes
 * every key in one edit batch. Scalars are stored natively and enums by name. Table numbers are
 * stored as a comma-joined string, business and payment types through the imported encode/parse
 * converters, and printers as Moshi JSON. Each key written must be read back under the same name
 * and format.
 */
package com.brilelor.library.settings.datasource.preference

import android.content.SharedPreferences
import androidx.core.content.edit
import app.settings.converter.encodeBusinessTypes
import app.settings.converter.encodePaymentTypes
import app.settings.converter.parseBusinessTypes
import app.settings.converter.parsePaymentTypes
import com.brilelor.base.core.view.model.Settings
import com.brilelor.base.core.view.model.Settings.BusinessSettings
import com.brilelor.base.core.view.model.Settings.IntegrationSettings
import com.brilelor.base.core.view.model.Settings.OrderSettings
import com.brilelor.base.core.view.model.Settings.PrintSettings
import com.brilelor.base.core.view.model.Settings.PrintSettings.Printer
import com.brilelor.base.core.view.model.Settings.TableSettings
import com.brilelor.base.core.view.model.Settings.UiSettings
import com.brilelor.library.settings.datasource.preference.model.PrinterDto
import com.squareup.moshi.Moshi
import javax.inject.Inject

/**
 * Datasource to get and set [Settings] using [SharedPreferences].
 */
class SettingsPreferences @Inject constructor(
    private val sharedPreferences: SharedPreferences
) {
    /**
     * One adapter is built once per instance and used on both write and read, so the printer JSON
     * has the same shape in both directions.
     */
    private val moshi = Moshi.Builder().build()
    private val printerJsonAdapter = moshi.adapter(PrinterDto::class.java)

    /**
     * Nothing is cached: every read of this property re-reads all keys and every assignment
     * rewrites all of them, so changing one field means reading, copying and assigning back a
     * whole Settings.
     */
    var settings: Settings
        get() = getSettingsFromPreferences()
        set(settings) = setSettingsInPreferences(settings)

    /** [true] if the settings have been set. */
    val exists: Boolean
        get() = sharedPreferences.contains("settings.businessSettings.business")

    /** Loads all settings from preferences, entries missing will be replaced with the default. */
    private fun getSettingsFromPreferences(): Settings {
        // This serves two roles: each lookup below falls back to its field, and it is the receiver
        // of the final copy, so any Settings property not passed to copy keeps this default.
        val defaultSettings = Settings()

        // Business Settings
        val currencyPref: String? = sharedPreferences.getString(
            "settings.businessSettings.currency",
            defaultSettings.businessSettings.currency.name
        )
        // Currency is stored by enum constant name. valueOf throws IllegalArgumentException if the
        // stored name matches no constant; the elvis fallback only covers a null string.
        val currencySetting = currencyPref
            ?.let { BusinessSettings.Currency.valueOf(it) }
            ?: defaultSettings.businessSettings.currency

        // A null default, rather than an encoded default, means a missing key skips
        // parseBusinessTypes and uses the default list directly. This is also the key that exists
        // checks.
        val businessPref: String? =
            sharedPreferences.getString("settings.businessSettings.business", null)
        val businessSetting = businessPref?.let { parseBusinessTypes(it) }
            ?: defaultSettings.businessSettings.businessTypes

        // Same pattern as the business types: a missing key skips parsePaymentTypes and the
        // default payment types are used.
        val paymentPref: String? =
            sharedPreferences.getString("settings.businessSettings.payment", null)
        val paymentSetting = paymentPref?.let { parsePaymentTypes(it) }
            ?: defaultSettings.businessSettings.paymentTypes
        val businessSettings = BusinessSettings(
            currency = currencySetting,
            businessTypes = businessSetting,
            paymentTypes = paymentSetting
        )

        // Table Settings
        val requireTableNumberSetting: Boolean = sharedPreferences
            .getBoolean(
                "settings.tableSettings.requireTableNumber",
                defaultSettings.tableSettings.requireTableNumber
            )

        // This reverses the setter's joinToString(",") and silently drops any piece that is not an
        // integer: "1,2,5" gives [1, 2, 5] and "1,,x,3" gives [1, 3]. A saved empty list was
        // written as "", which splits to [""] and reads back as an empty list, not the default
        // tables.
        val tablesSettings: List<Int> = sharedPreferences
            .getString("settings.tableSettings.tables", null)?.split(",")
            ?.mapNotNull { it.toIntOrNull() }
            ?: defaultSettings.tableSettings.tables
        val tableSettings = TableSettings(
            requireTableNumber = requireTableNumberSetting,
            tables = tablesSettings
        )

        // Order Settings
        val makeTargetTime = sharedPreferences
            .getInt(
                "settings.orderSettings.makeTargetTime",
                defaultSettings.orderSettings.makeTargetTime
            )

        val collectTargetTime = sharedPreferences
            .getInt(
                "settings.orderSettings.collectTargetTime",
                defaultSettings.orderSettings.collectTargetTime
            )

        // The local name differs, but the key and the OrderSettings parameter are both
        // soundOnMakeOrderFromSyncedDevices, matching the setter.
        val soundWhenConnectedTablet = sharedPreferences
            .getBoolean(
                "settings.orderSettings.soundOnMakeOrderFromSyncedDevices",
                defaultSettings.orderSettings.soundOnMakeOrderFromSyncedDevices
            )

        val showCollect = sharedPreferences
            .getBoolean(
                "settings.orderSettings.showCollectTab",
                defaultSettings.orderSettings.showCollectTab
            )

        val orderSettings = OrderSettings(
            makeTargetTime = makeTargetTime,
            collectTargetTime = collectTargetTime,
            soundOnMakeOrderFromSyncedDevices = soundWhenConnectedTablet,
            showCollectTab = showCollect
        )

        // Integration Settings
        val jalravoInstanceId = sharedPreferences.getString(
            "settings.integrationSettings.jalravoInstanceId",
            defaultSettings.integrationSettings.jalravoInstanceId
        )
        val integrationSettings = IntegrationSettings(jalravoInstanceId = jalravoInstanceId)

        // Print Settings
        val businessName: String? = sharedPreferences.getString(
            "settings.printSettings.businessName",
            defaultSettings.printSettings.businessName
        )
        val vatNumber: String? = sharedPreferences.getString(
            "settings.printSettings.vatNumber",
            defaultSettings.printSettings.vatNumber
        )
        val addressFirstLine: String? = sharedPreferences.getString(
            "settings.printSettings.addressFirstLine",
            defaultSettings.printSettings.addressFirstLine
        )
        val addressSecondLine: String? = sharedPreferences.getString(
            "settings.printSettings.addressSecondLine",
            defaultSettings.printSettings.addressSecondLine
        )
        val addressPostcode: String? = sharedPreferences.getString(
            "settings.printSettings.addressPostcode",
            defaultSettings.printSettings.addressPostcode
        )
        val contactNumber: String? = sharedPreferences.getString(
            "settings.printSettings.contactNumber",
            defaultSettings.printSettings.contactNumber
        )
        // All printers live in one key as the JSON of a PrinterDto wrapping the map. The getString
        // default is the JSON of the default printers, so a missing key decodes to them. Only a
        // null fromJson result or a null printers field gives an empty map; malformed JSON makes
        // Moshi throw instead.
        val printers: Map<String, Printer> = sharedPreferences
            .getString(
                "settings.printSettings.printers",
                printerJsonAdapter.toJson(PrinterDto(defaultSettings.printSettings.printers))
            )
            ?.let { printerJsonAdapter.fromJson(it) }
            ?.printers
            ?: emptyMap()
        val printSettings = PrintSettings(
            businessName = businessName,
            vatNumber = vatNumber,
            addressFirstLine = addressFirstLine,
            addressSecondLine = addressSecondLine,
            addressPostcode = addressPostcode,
            contactNumber = contactNumber,
            printers = printers
        )

        // UI Settings
        val uiModeNightSetting = sharedPreferences.getString(
            "settings.uiSettings.nightMode",
            null
        ).let {
            // Night mode is stored by enum name. A missing key takes the default mode, while an
            // unknown stored name makes valueOf throw.
            if (it != null) {
                UiSettings.Mode.valueOf(it)
            } else {
                defaultSettings.uiSettings.modeNight
            }
        }
        val uiSettings = UiSettings(modeNight = uiModeNightSetting)

        return defaultSettings.copy(
            businessSettings = businessSettings,
            tableSettings = tableSettings,
            orderSettings = orderSettings,
            integrationSettings = integrationSettings,
            printSettings = printSettings,
            uiSettings = uiSettings
        )
    }

    /** Persists all of the given [Settings] to preferences. */
    private fun setSettingsInPreferences(settings: Settings) {
        // The core-ktx edit block puts every key through one editor and, by default, finishes with
        // apply(). The new values are visible to readers at once and are written to disk in the
        // background.
        sharedPreferences.edit {
            // Business Settings
            putString(
                "settings.businessSettings.currency",
                settings.businessSettings.currency.name
            )
            // Writing this key is what makes exists return true, so its name must match the one
            // checked there.
            putString(
                "settings.businessSettings.business",
                encodeBusinessTypes(settings.businessSettings.businessTypes)
            )
            putString(
                "settings.businessSettings.payment",
                encodePaymentTypes(settings.businessSettings.paymentTypes)
            )

            // Table Settings
            putBoolean(
                "settings.tableSettings.requireTableNumber",
                settings.tableSettings.requireTableNumber
            )
            // The format must match the split in the getter, for example [1, 2, 5] becomes
            // "1,2,5".
            putString(
                "settings.tableSettings.tables",
                settings.tableSettings.tables.joinToString(",")
            )

            // Order Settings
            putInt(
                "settings.orderSettings.makeTargetTime",
                settings.orderSettings.makeTargetTime
            )
            putInt(
                "settings.orderSettings.collectTargetTime",
                settings.orderSettings.collectTargetTime
            )
            putBoolean(
                "settings.orderSettings.soundOnMakeOrderFromSyncedDevices",
                settings.orderSettings.soundOnMakeOrderFromSyncedDevices
            )
            putBoolean(
                "settings.orderSettings.showCollectTab",
                settings.orderSettings.showCollectTab
            )

            // Integration Settings
            putString(
                "settings.integrationSettings.jalravoInstanceId",
                settings.integrationSettings.jalravoInstanceId
            )

            // Print Settings
            putString("settings.printSettings.businessName", settings.printSettings.businessName)
            putString("settings.printSettings.vatNumber", settings.printSettings.vatNumber)
            putString(
                "settings.printSettings.addressFirstLine",
                settings.printSettings.addressFirstLine
            )
            putString(
                "settings.printSettings.addressSecondLine",
                settings.printSettings.addressSecondLine
            )
            putString(
                "settings.printSettings.addressPostcode",
                settings.printSettings.addressPostcode
            )
            putString("settings.printSettings.contactNumber", settings.printSettings.contactNumber)
            // The map is wrapped in PrinterDto so the same adapter the getter uses can decode it.
            putString(
                "settings.printSettings.printers", printerJsonAdapter.toJson(
                    PrinterDto(printers = settings.printSettings.printers)
                )
            )

            // UI Settings
            putString("settings.uiSettings.nightMode", settings.uiSettings.modeNight.name)
        }
    }
}
