/*
 * Dagger factory that produces the Database by delegating to DatabaseModule.createDatabase with an
 * Application and SyncPreferences. get draws both arguments from providers, while
 * proxyCreateDatabase takes them directly.
 */
package com.brilelor.library.database.datasource.database.provider;

import android.app.Application;

import com.brilelor.library.database.datasource.database.Database;
import com.brilelor.library.settings.datasource.preference.SyncPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DatabaseFactory implements Factory<Database> {
  /**
   * The module's createDatabase does the actual construction; this class only supplies its
   * arguments.
   */
  private final DatabaseModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<SyncPreferences> syncPreferencesProvider;

  public DatabaseFactory(
      DatabaseModule module,
      Provider<Application> applicationProvider,
      Provider<SyncPreferences> syncPreferencesProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.syncPreferencesProvider = syncPreferencesProvider;
  }

  /**
   * Queries both providers on every call and invokes createDatabase anew. A null result makes
   * checkNotNull throw NullPointerException carrying the message below.
   */
  @Override
  public Database get() {
    return Preconditions.checkNotNull(
        module.createDatabase(applicationProvider.get(), syncPreferencesProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DatabaseFactory create(
      DatabaseModule module,
      Provider<Application> applicationProvider,
      Provider<SyncPreferences> syncPreferencesProvider) {
    return new DatabaseFactory(module, applicationProvider, syncPreferencesProvider);
  }

  /**
   * Applies the same null guard as get, for callers that already hold the module, Application and
   * SyncPreferences instances.
   */
  public static Database proxyCreateDatabase(
      DatabaseModule instance, Application application, SyncPreferences syncPreferences) {
    return Preconditions.checkNotNull(
        instance.createDatabase(application, syncPreferences),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
