/*
 * Sends order updates to JalravoApi, and each call stamps AppState.now as a string in occurred_at.
 * Three methods post a fixed prep-stage name through updatePrepStage, and sync posts a sync
 * request instead. Nothing is kept between calls. Each method returns the raw Retrofit Response,
 * so callers must check the success and status code themselves.
 */
package com.brilelor.library.integrations.repository

import app.integrations.api.JalravoApi
import app.settings.AppState
import com.brilelor.library.integrations.datasource.network.model.JalravoStageRequest
import com.brilelor.library.integrations.datasource.network.model.JalravoSyncRequest
import javax.inject.Inject
import retrofit2.Response

class JalravoApiRepository @Inject constructor(
    private val api: JalravoApi
) {

    suspend fun collected(orderId: String): Response<Unit> =
        api.updatePrepStage(
            orderId,
            JalravoStageRequest(
                occurredAt = AppState.now.toString(),
                stage = "collected"
            )
        )

    suspend fun inKitchen(orderId: String): Response<Unit> =
        api.updatePrepStage(
            orderId,
            JalravoStageRequest(
                occurredAt = AppState.now.toString(),
                stage = "in_kitchen"
            )
        )

    suspend fun readyForCollection(orderId: String): Response<Unit> =
        api.updatePrepStage(
            orderId,
            JalravoStageRequest(
                occurredAt = AppState.now.toString(),
                stage = "ready_for_collection"
            )
        )

    /**
     * Only occurredAt is set here, so the status goes out as "succeeded" from JalravoSyncRequest's
     * default.
     */
    suspend fun sync(orderId: String): Response<Unit> =
        api.updateSyncStatus(
            orderId,
            JalravoSyncRequest(occurredAt = AppState.now.toString())
        )
}
