package com.brilelor.library.settings.model

/**
 * The account's flags, kept in Firestore under users/{uid}/settings/flags; written with these
 * defaults when a user registers.
 */
data class FlagSettings(
    var enabled: Boolean = true,
    var debugMode: Boolean = false,
)
