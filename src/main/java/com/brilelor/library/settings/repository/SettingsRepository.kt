package com.brilelor.library.settings.repository

import app.format.fromEpochMillisSystemZone
import app.format.nanosBetween
import app.settings.AppState
import com.brilelor.base.core.datasource.firestore.model.SumupTokenSettings
import com.brilelor.base.core.view.model.Configuration
import com.brilelor.base.core.view.model.Settings
import com.brilelor.base.core.view.model.Subscription
import com.brilelor.library.settings.datasource.firebase.RemoteConfigDataSource
import com.brilelor.library.settings.datasource.firestore.SettingsFirestore
import com.brilelor.library.settings.datasource.function.SettingsFunctions
import com.brilelor.library.settings.datasource.preference.SettingsPreferences
import com.brilelor.library.settings.datasource.preference.SyncPreferences
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.auth.FirebaseUser
import java.util.Currency
import javax.inject.Inject

/**
 * The shop's settings: kept on the device in preferences and in the user's Firestore documents;
 * a sync brings the cloud's copy, the server's clock, the account flags and the card-reader
 * tokens into [AppState].
 */
class SettingsRepository @Inject constructor(
    private val settingsPreferences: SettingsPreferences,
    private val settingsFunctions: SettingsFunctions,
    private val syncPreferences: SyncPreferences,
    private val settingsFirestore: SettingsFirestore,
    private val remoteConfigDataSource: RemoteConfigDataSource,
    private val firebaseAnalytics: FirebaseAnalytics,
) {
    val settings: Settings
        get() = settingsPreferences.settings

    val exists: Boolean
        get() = settingsPreferences.exists

    @JvmName("settings")
    fun getSettings() = settings

    /** Saves on the device and in the cloud, and applies the currency. */
    fun update(settings: Settings) {
        // The device copy and the currency are set before the cloud write starts.
        store(settings)
        settingsFirestore.saveAppSettings(settings)
    }

    private fun store(settings: Settings) {
        settingsPreferences.settings = settings
        // Currency.getInstance throws on a code that is not an ISO 4217 currency. By then the
        // preferences already hold the new settings.
        AppState.currency = Currency.getInstance(settings.businessSettings.currency.iso)
    }

    suspend fun registerUser(user: FirebaseUser) {
        firebaseAnalytics.setUserId(user.uid)
        settingsFirestore.registerUser(user)
    }

    suspend fun getConfiguration(): Configuration = remoteConfigDataSource.fetch()

    /** Shifts [AppState.now] to the server's clock. */
    suspend fun getZonedDateTime() {
        val serverNow = settingsFunctions.fetchCurrentDateTime()
        // The device clock is read only after the server has answered, so the reply's travel time
        // ends up in the delta.
        AppState.timeDeltaNanos = fromEpochMillisSystemZone(System.currentTimeMillis()).nanosBetween(serverNow)
    }

    /** Takes the cloud's copy of the settings, when there is one. */
    suspend fun getApp() {
        // Null means the cloud has no copy, and the local settings stay as they are.
        settingsFirestore.loadAppSettings()?.let(::store)
    }

    suspend fun getFlagSettings(configuration: Configuration) {
        // Flags load before AppState is touched, so a failed load leaves the configuration
        // unchanged as well.
        val flags = settingsFirestore.loadFlagSettings()
        AppState.configuration = configuration
        AppState.planType = configuration.defaultSku ?: Subscription.Sku.ONE
        AppState.enabled = flags.enabled
        AppState.debugMode = flags.debugMode
    }

    suspend fun getToken() {
        AppState.sumupTokenSettings = settingsFirestore.loadSumupTokenSettings()
    }

    fun saveSumupTokenSettings(settings: SumupTokenSettings) {
        // AppState takes the tokens at once. The Firestore write follows.
        AppState.sumupTokenSettings = settings
        settingsFirestore.saveSumupTokenSettings(settings)
    }
}
