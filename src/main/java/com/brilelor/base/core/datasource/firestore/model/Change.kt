package com.brilelor.base.core.datasource.firestore.model

/**
 * A change marker under users/{uid}/changes: which device made the change, and when.
 */
data class Change(
    var sourceId: String? = null,
    var timestamp: String? = null,
)
