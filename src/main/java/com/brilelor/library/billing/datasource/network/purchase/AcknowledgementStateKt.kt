/*
 * Adds a readable predicate on a purchase's acknowledgement state.
 */
package com.brilelor.library.billing.datasource.network.purchase

import com.brilelor.library.billing.datasource.network.purchase.PurchaseResponse.AcknowledgementState

/**
 * True only for NOT_ACKNOWLEDGED; ACKNOWLEDGED gives false.
 */
internal fun AcknowledgementState.isNotAcknowledged() = this == AcknowledgementState.NOT_ACKNOWLEDGED
