/*
 * Tracking state holding one optional sample string, null by default.
 */
package com.brilelor.library.tracking.viewmodel

data class TrackingState(
    val sample: String? = null
)
