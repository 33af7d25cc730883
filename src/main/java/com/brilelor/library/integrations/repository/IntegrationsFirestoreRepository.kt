package com.brilelor.library.integrations.repository

import app.settings.AppState
import com.brilelor.library.integrations.datasource.firestore.IntegrationsFirestore
import com.brilelor.library.integrations.model.OrderJalravoDto
import javax.inject.Inject

/**
 * Gives shop-facing names to partner order reads and acknowledgements. The acknowledgement time is
 * AppState.now as text, taken at the moment of the call.
 */
class IntegrationsFirestoreRepository @Inject constructor(
    private val integrationsFirestore: IntegrationsFirestore
) {

    /**
     * The partner orders waiting to be taken by the shop.
     */
    suspend fun loadJalravoOrders(): List<OrderJalravoDto> =
        integrationsFirestore.loadUnacknowledgedJalravoOrders()

    /**
     * Records that the shop has taken the partner order now.
     */
    fun acknowledgeJalravoOrder(orderId: String) =
        integrationsFirestore.acknowledgeJalravoOrder(orderId, AppState.now.toString())
}
