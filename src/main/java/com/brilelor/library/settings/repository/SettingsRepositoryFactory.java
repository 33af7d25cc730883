/*
 * Assembles a SettingsRepository for Dagger from six data sources: settings preferences, settings
 * functions, sync preferences, settings Firestore, the remote config source and FirebaseAnalytics.
 * The factory keeps one provider per dependency; get pulls a value from each and passes all six to
 * newInstance, which calls the repository constructor in the same fixed order. Changing the
 * constructor's parameter list means changing the fields, constructor, create, newInstance and get
 * together, since the positions must line up at every step.
 */
package com.brilelor.library.settings.repository;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.brilelor.library.settings.datasource.firebase.RemoteConfigDataSource;
import com.brilelor.library.settings.datasource.firestore.SettingsFirestore;
import com.brilelor.library.settings.datasource.function.SettingsFunctions;
import com.brilelor.library.settings.datasource.preference.SettingsPreferences;
import com.brilelor.library.settings.datasource.preference.SyncPreferences;

/**
 * Holds providers rather than instances, so nothing is resolved until get is called.
 */
public final class SettingsRepositoryFactory implements dagger.internal.Factory<SettingsRepository> {
    /**
     * Source of the SettingsPreferences, the first constructor argument.
     */
    private final javax.inject.Provider<SettingsPreferences> settingsPreferencesProvider;

    /**
     * Source of the SettingsFunctions, the second constructor argument.
     */
    private final javax.inject.Provider<SettingsFunctions> settingsFunctionsProvider;

    /**
     * Source of the SyncPreferences, the third constructor argument.
     */
    private final javax.inject.Provider<SyncPreferences> syncPreferencesProvider;

    /**
     * Source of the SettingsFirestore, the fourth constructor argument.
     */
    private final javax.inject.Provider<SettingsFirestore> settingsFirestoreProvider;

    /**
     * Source of the RemoteConfigDataSource, the fifth constructor argument.
     */
    private final javax.inject.Provider<RemoteConfigDataSource> remoteConfigDataSourceProvider;

    /**
     * Source of the FirebaseAnalytics instance, the last constructor argument.
     */
    private final javax.inject.Provider<FirebaseAnalytics> firebaseAnalyticsProvider;

    /**
     * Only stores the six providers; none is called here, so building the factory triggers no work
     * in the data sources.
     */
    public SettingsRepositoryFactory(javax.inject.Provider<SettingsPreferences> settingsPreferencesProvider,
                                     javax.inject.Provider<SettingsFunctions> settingsFunctionsProvider,
                                     javax.inject.Provider<SyncPreferences> syncPreferencesProvider,
                                     javax.inject.Provider<SettingsFirestore> settingsFirestoreProvider,
                                     javax.inject.Provider<RemoteConfigDataSource> remoteConfigDataSourceProvider,
                                     javax.inject.Provider<FirebaseAnalytics> firebaseAnalyticsProvider) {
        this.settingsPreferencesProvider = settingsPreferencesProvider;
        this.settingsFunctionsProvider = settingsFunctionsProvider;
        this.syncPreferencesProvider = syncPreferencesProvider;
        this.settingsFirestoreProvider = settingsFirestoreProvider;
        this.remoteConfigDataSourceProvider = remoteConfigDataSourceProvider;
        this.firebaseAnalyticsProvider = firebaseAnalyticsProvider;
    }

    /**
     * Static entry point that returns a new factory over the given providers, with the same
     * parameter order as the constructor.
     */
    public static SettingsRepositoryFactory create(javax.inject.Provider<SettingsPreferences> settingsPreferencesProvider,
                                                  javax.inject.Provider<SettingsFunctions> settingsFunctionsProvider,
                                                  javax.inject.Provider<SyncPreferences> syncPreferencesProvider,
                                                  javax.inject.Provider<SettingsFirestore> settingsFirestoreProvider,
                                                  javax.inject.Provider<RemoteConfigDataSource> remoteConfigDataSourceProvider,
                                                  javax.inject.Provider<FirebaseAnalytics> firebaseAnalyticsProvider) {
        return new SettingsRepositoryFactory(settingsPreferencesProvider, settingsFunctionsProvider, syncPreferencesProvider, settingsFirestoreProvider, remoteConfigDataSourceProvider, firebaseAnalyticsProvider);
    }

    /**
     * Builds a repository directly from ready dependencies without going through any provider; the
     * argument order matches the repository constructor one to one.
     */
    public static SettingsRepository newInstance(SettingsPreferences settingsPreferences,
                                                 SettingsFunctions settingsFunctions,
                                                 SyncPreferences syncPreferences,
                                                 SettingsFirestore settingsFirestore,
                                                 RemoteConfigDataSource remoteConfigDataSource,
                                                 FirebaseAnalytics firebaseAnalytics) {
        return new SettingsRepository(settingsPreferences, settingsFunctions, syncPreferences, settingsFirestore, remoteConfigDataSource, firebaseAnalytics);
    }

    @Override
    public SettingsRepository get() {
        // Calls each provider once per request, left to right from settings preferences to
        // analytics, and returns a new repository each time; any sharing of the underlying sources
        // comes from the providers' own scoping.
        return newInstance(settingsPreferencesProvider.get(), settingsFunctionsProvider.get(), syncPreferencesProvider.get(), settingsFirestoreProvider.get(), remoteConfigDataSourceProvider.get(), firebaseAnalyticsProvider.get());
    }
}
