/*
 * Creates the app's Room database and clears the stored sync state whenever Room wipes it.
 * fallbackToDestructiveMigration makes Room drop and recreate the tables when no migration path
 * exists, and that triggers MigrationCallback.
 */
package com.brilelor.library.database.datasource.database.provider

import android.app.Application

import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase

import com.brilelor.library.database.datasource.database.Database
import com.brilelor.library.database.datasource.database.observer.DatabaseListener
import com.brilelor.library.settings.datasource.preference.SyncPreferences

class DatabaseModule {

    fun createDatabase(
        application: Application,
        syncPreferences: SyncPreferences,
    ): Database {
        return Room
            .databaseBuilder(
                application.applicationContext,
                Database::class.java,
                "database"
            )
            .fallbackToDestructiveMigration()
            .addCallback(MigrationCallback(syncPreferences, application))
            .build()
    }

    // Resets the stored sync state once a destructive migration has wiped the tables.
    private class MigrationCallback(
        private val preferences: SyncPreferences,
        private val application: Application,
    ) : RoomDatabase.Callback() {
        /**
         * Runs after the tables are dropped. Both sync values are reset before any listener is
         * told. The notification happens only if the Application implements DatabaseListener;
         * otherwise it is skipped.
         */
        override fun onDestructiveMigration(db: SupportSQLiteDatabase) {
            preferences.setLastSyncTime(null)
            preferences.setLastSyncToken(null)

            (application as? DatabaseListener)?.notifyChanged()
        }
    }
}
