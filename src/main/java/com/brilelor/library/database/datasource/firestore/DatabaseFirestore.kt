/*
 * Reads and writes the signed-in user's menu and orders in Firestore under users/{uid}, turning
 * Task and snapshot-listener callbacks into suspending calls. Each load suspends on a cancellable
 * continuation that one of the private listener classes resumes with data, the Firestore error, or
 * an OfflineException when AppState reports offline. With no user id, a load fails with
 * NotSignedInException while a save does nothing. A successful save then overwrites a per-kind
 * Change document under users/{uid}/changes with this client's id and the saved timestamp. Save
 * and marker failures are only logged.
 */
package com.brilelor.library.database.datasource.firestore

import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.firestore.EventListener
import com.google.firebase.firestore.FieldPath
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.FirebaseFirestoreException
import com.google.firebase.firestore.ListenerRegistration
import com.google.firebase.firestore.QuerySnapshot
import com.brilelor.base.core.datasource.auth.AuthManager
import com.brilelor.base.core.datasource.firestore.model.Change
import com.brilelor.base.core.exception.NotSignedInException
import com.brilelor.base.core.exception.OfflineException
import com.brilelor.library.database.datasource.database.model.MenuEntity.MenuWithCategories
import com.brilelor.library.database.datasource.database.model.OrderEntity.OrderWithBasketAndTransactions
import app.format.logError
import app.settings.AppState
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import org.threeten.bp.ZonedDateTime

class DatabaseFirestore @Inject constructor(
        private val firestore: FirebaseFirestore,
        private val auth: AuthManager
) {

    /**
     * Fetches the whole menus collection but returns only the first document, converted to
     * MenuWithCategories. If the collection is empty, it returns null rather than throwing.
     */
    suspend fun loadMenuWithCategories(): MenuWithCategories? {
        return suspendCancellableCoroutine { continuation ->
            auth.userId()?.let { uid ->
                val task = firestore
                        .collection("users")
                        .document(uid)
                        .collection("menus")
                        .get()

                // Exactly one of these two listeners fires for the Task, so the continuation is
                // resumed once.
                task.addOnSuccessListener(MenuLoadListener(continuation))
                task.addOnFailureListener(MenuLoadFailureListener(continuation))

            } ?: continuation.resumeWithException(NotSignedInException())
        }
    }

    /**
     * Returns the orders whose orderEntity.timestamps.updated is greater than the given time. The
     * bound is passed as a String, so Firestore compares it with the stored strings as text. A
     * null timestamp becomes "0", which selects every order whose updated string sorts after "0".
     */
    suspend fun loadOrdersAfterTimestamp(timestamp: ZonedDateTime?): List<OrderWithBasketAndTransactions> {
        // Declared outside the suspend block so the finally clause can reach the listener
        // registered inside it.
        var registration: ListenerRegistration? = null
        try {
            return suspendCancellableCoroutine { continuation ->
                auth.userId()?.let { uid ->
                    registration = firestore
                            .collection("users")
                            .document(uid)
                            .collection("orders")
                            .whereGreaterThan(FieldPath.of(
                                    "orderEntity",
                                    "timestamps",
                                    "updated"
                            ), timestamp?.toString() ?: "0")
                            .addSnapshotListener(OrdersLoadListener(continuation))

                } ?: continuation.resumeWithException(NotSignedInException())
            }
        } finally {
            // Runs after a resume, an exception or a cancellation, so the snapshot listener never
            // outlives this call.
            registration?.remove()
        }
    }

    /**
     * Overwrites the menu document whose id is the menu entity's id. It returns before the write
     * finishes and reports nothing to the caller.
     */
    fun saveMenuWithCategories(menu: MenuWithCategories) {
        auth.userId()?.let { uid ->
            val task = firestore
                    .collection("users")
                    .document(uid)
                    .collection("menus")
                    .document(menu.menuEntity.id.toString())
                    .set(menu)

            // The change marker is written only after the menu write succeeds, and it carries the
            // menu's lastModified value.
            task.addOnSuccessListener { addMenuChange(menu.menuEntity.lastModified) }
            task.addOnFailureListener(MenuSaveFailureLogger)
        }
    }

    /**
     * Overwrites the order document keyed by the order entity's id, without waiting for the write
     * to finish.
     */
    fun saveOrder(order: OrderWithBasketAndTransactions) {
        auth.userId()?.let { uid ->
            val task = firestore
                    .collection("users")
                    .document(uid)
                    .collection("orders")
                    .document(order.orderEntity.id.toString())
                    .set(order)

            // The updated timestamp may be null, in which case the Change is stored with a null
            // timestamp.
            task.addOnSuccessListener { addOrderChange(order.orderEntity.timestamps?.updated) }
            task.addOnFailureListener(OrderSaveFailureLogger)
        }
    }

    /**
     * Always writes to the single document changes/menus, so each save replaces the previous
     * marker and only the latest one remains.
     */
    private fun addMenuChange(timestamp: String) {
        auth.userId()?.let { uid ->
            firestore
                    .collection("users")
                    .document(uid)
                    .collection("changes")
                    .document("menus")
                    .set(Change(
                            AppState.instance.clientId(),
                            timestamp
                    ))
                    .addOnFailureListener(MenuChangeFailureLogger)
        }
    }

    /**
     * Same as addMenuChange, but writes changes/orders and accepts a null timestamp.
     */
    private fun addOrderChange(timestamp: String?) {
        auth.userId()?.let { uid ->
            firestore
                    .collection("users")
                    .document(uid)
                    .collection("changes")
                    .document("orders")
                    .set(Change(
                            AppState.instance.clientId(),
                            timestamp
                    ))
                    .addOnFailureListener(OrderChangeFailureLogger)
        }
    }


    private object MenuSaveFailureLogger : OnFailureListener {
        override fun onFailure(exception: Exception) {
            logError(exception)
        }
    }

    private class MenuLoadListener(
            private val continuation: CancellableContinuation<MenuWithCategories?>
    ) : OnSuccessListener<QuerySnapshot> {
        override fun onSuccess(snapshot: QuerySnapshot) {
            // A result delivered while the app is known to be offline is reported as an error
            if (AppState.instance.onlineState().value == false) {
                continuation.resumeWithException(OfflineException())

            } else {
                // With several menu documents, only the first in snapshot order is used. Any
                // others are ignored.
                continuation.resume(snapshot.documents
                        .firstOrNull()
                        ?.toObject(MenuWithCategories::class.java)
                )
            }
        }
    }

    private class MenuLoadFailureListener(
            private val continuation: CancellableContinuation<MenuWithCategories?>
    ) : OnFailureListener {
        override fun onFailure(exception: Exception) {
            continuation.resumeWithException(exception)
        }
    }

    private class OrdersLoadListener(
            private val continuation: CancellableContinuation<List<OrderWithBasketAndTransactions>>
    ) : EventListener<QuerySnapshot> {

        /**
         * The listener is removed once the load completes, but events may still arrive before
         * the removal takes effect.
         */
        override fun onEvent(value: QuerySnapshot?, error: FirebaseFirestoreException?) {
            // Resuming a completed continuation a second time would throw, so events after the
            // first are dropped.
            if (continuation.isCompleted) return
            if (error != null) {
                continuation.resumeWithException(error)

            } else {
                // Only an explicit false counts as offline. A null online state falls through to
                // the success branch.
                when (AppState.instance.onlineState().value) {
                    false -> continuation.resumeWithException(OfflineException())

                    else -> continuation.resume(
                            value?.documents
                                    ?.mapNotNull {
                                        // mapNotNull drops any document whose conversion yields
                                        // null. A null snapshot produces an empty list.
                                        it.toObject(OrderWithBasketAndTransactions::class.java)
                                    } ?: listOf()
                    )
                }
            }
        }
    }

    /**
     * Order save failures are logged and not rethrown, so a failed saveOrder writes no change
     * marker.
     */
    private object OrderSaveFailureLogger : OnFailureListener {
        override fun onFailure(exception: Exception) {
            logError(exception)
        }
    }

    private object MenuChangeFailureLogger : OnFailureListener {
        override fun onFailure(exception: Exception) {
            logError(exception)
        }
    }

    private object OrderChangeFailureLogger : OnFailureListener {
        override fun onFailure(exception: Exception) {
            logError(exception)
        }
    }
}
