package com.brilelor.library.integrations.datasource.firestore

import app.format.logError
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.QuerySnapshot
import com.brilelor.base.core.datasource.auth.AuthManager
import com.brilelor.base.core.exception.NotSignedInException
import com.brilelor.library.integrations.model.OrderJalravoDto
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * The delivery partner's orders as its side writes them for the shop: one document per partner
 * order in users/{uid}/jalravo, named by the partner's order id, next to the change marker
 * users/{uid}/changes/jalravo that it touches on each write.
 */
class IntegrationsFirestore @Inject constructor(
    private val firestore: FirebaseFirestore,
    private val auth: AuthManager
) {

    /**
     * The partner orders no device of the shop has acknowledged yet (restaurant_acknowledged_at
     * still empty). Fails with NotSignedInException while signed out.
     */
    suspend fun loadUnacknowledgedJalravoOrders(): List<OrderJalravoDto> = suspendCancellableCoroutine { cont ->
        auth.currentUserId()?.let { uid ->
            val task = firestore.collection("users").document(uid)
                .collection(JALRAVO_ORDERS).get()
            // The whole collection is downloaded and then filtered on the device. An empty
            // restaurant_acknowledged_at marks an order no device has taken yet.
            task.addOnSuccessListener(
                OnSuccessListener<QuerySnapshot> { snapshot ->
                    cont.resume(
                        snapshot.toObjects(OrderJalravoDto::class.java)
                            .filter { it.restaurant_acknowledged_at.isEmpty() }
                    )
                },
            )
            // The failure is logged and then passed to the caller, so the sync sees it as an
            // error.
            task.addOnFailureListener(
                OnFailureListener { ex ->
                    ex.logError()
                    cont.resumeWithException(ex)
                },
            )
        } ?: cont.resumeWithException(NotSignedInException())
    }

    /**
     * Marks the partner order as taken by this shop, so no later sync takes it again. Signed out,
     * nothing is written; a failed write is only logged.
     */
    fun acknowledgeJalravoOrder(orderId: String, acknowledgedAt: String) {
        // Returns before the write completes, and success is never reported. update fails when the
        // document no longer exists, and that failure is only logged.
        auth.currentUserId()?.let { uid ->
            firestore.collection("users").document(uid)
                .collection(JALRAVO_ORDERS).document(orderId)
                .update(mapOf("restaurant_acknowledged_at" to acknowledgedAt))
                .addOnFailureListener(OnFailureListener { ex -> ex.logError() })
        }
    }

    companion object {
        /**
         * The collection name is shared with the partner's writes, so changing it leaves existing
         * documents unread.
         */
        const val JALRAVO_ORDERS = "jalravo"
    }
}
