package com.brilelor.library.settings.datasource.preference

import android.content.SharedPreferences
import androidx.core.content.edit
import javax.inject.Inject
import org.threeten.bp.ZonedDateTime

/**
 * Where the menu and order syncs left off, kept in [SharedPreferences] as ISO date-time text.
 */
class SyncPreferences @Inject constructor(
    private val sharedPreferences: SharedPreferences
) {
    /** The last menu sync: the menu's timestamp as last uploaded or downloaded. */
    var lastSyncTime: ZonedDateTime?
        get() = read(KEY_MENU_SYNC_TIME)
        set(value) = write(KEY_MENU_SYNC_TIME, value)

    /**
     * The Java name keeps this function apart from the property's generated setter, which has the
     * same JVM name and parameter.
     */
    @JvmName("putLastSyncTime")
    fun setLastSyncTime(time: ZonedDateTime?) {
        lastSyncTime = time
    }

    fun setMenuTimestamp(timestamp: ZonedDateTime) {
        lastSyncTime = timestamp
    }

    /** The last order sync: orders changed after this date are fetched next time. */
    fun getLastSyncDate(): ZonedDateTime? = read(KEY_ORDER_SYNC_DATE)

    fun setLastSyncDate(date: ZonedDateTime?) = write(KEY_ORDER_SYNC_DATE, date)

    /** The order sync's resume point under its other name; null starts the next sync over. */
    fun setLastSyncToken(token: ZonedDateTime?) = setLastSyncDate(token)

    /**
     * A missing key reads as null. Stored text that is not in ZonedDateTime's ISO form makes parse
     * throw.
     */
    private fun read(key: String) = sharedPreferences.getString(key, null)?.let(ZonedDateTime::parse)

    /**
     * Values are written with toString so that read can parse them back. A null value clears the
     * key, so the next read returns null.
     */
    private fun write(key: String, value: ZonedDateTime?) = sharedPreferences.edit { putString(key, value?.toString()) }

    private companion object {
        const val KEY_MENU_SYNC_TIME = "sync.menu.lastSyncTime"
        const val KEY_ORDER_SYNC_DATE = "sync.orders.lastSyncDate"
    }
}
