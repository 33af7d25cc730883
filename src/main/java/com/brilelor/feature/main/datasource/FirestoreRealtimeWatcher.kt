/*
 * Listens to six Firestore documents under the signed-in user's changes and settings collections
 * and turns changes made elsewhere into view-model dispatches or a settings repository update.
 * watch() registers one snapshot listener per document and keeps each ListenerRegistration in
 * registrations, which stop() later removes. Every listener passes the same gate: errors are
 * logged, and snapshots with pending local writes or served from cache are dropped. The first
 * server snapshot only sets that listener's first-load flag. Only later snapshots of an existing
 * document act, and the menu and orders listeners also drop changes whose sourceId is this
 * device's id.
 */
package com.brilelor.feature.main.datasource

import app.format.logError
import app.settings.AppState
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.EventListener
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.FirebaseFirestoreException
import com.google.firebase.firestore.ListenerRegistration
import com.google.firebase.firestore.MetadataChanges
import com.brilelor.base.core.datasource.auth.AuthManager
import com.brilelor.base.core.datasource.firestore.model.Change
import com.brilelor.base.core.view.model.Settings
import com.brilelor.library.integrations.viewmodel.JalravoOrderEvent
import com.brilelor.library.integrations.viewmodel.IntegrationsViewModel
import com.brilelor.library.menu.viewmodel.MenuEvent
import com.brilelor.library.menu.viewmodel.MenuViewModel
import com.brilelor.library.order.viewmodel.OrdersAction
import com.brilelor.library.order.viewmodel.OrdersViewModel
import com.brilelor.library.settings.repository.SettingsRepository
import com.brilelor.library.settings.viewmodel.SettingsAction
import com.brilelor.library.settings.viewmodel.SettingsViewModel
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject

class FirestoreRealtimeWatcher @Inject constructor(
    private val menuViewModel: MenuViewModel,
    private val ordersViewModel: OrdersViewModel,
    private val settingsViewModel: SettingsViewModel,
    private val integrationsViewModel: IntegrationsViewModel,
    private val settingsRepository: SettingsRepository,
    private val firestore: FirebaseFirestore,
    private val auth: AuthManager
) {

    // Each listener skips its first server snapshot, whether or not the document exists, and only
    // reacts to later changes.
    private val ordersFirstLoadCompleted = AtomicBoolean(false)
    private val menuFirstLoadCompleted = AtomicBoolean(false)
    private val jalravoOrdersFirstLoadCompleted = AtomicBoolean(false)
    private val appSettingsFirstLoadCompleted = AtomicBoolean(false)
    private val flagSettingsFirstLoadCompleted = AtomicBoolean(false)
    private val sumupTokenSettingsFirstLoadCompleted = AtomicBoolean(false)

    /**
     * Watches changes from menu.
     *
     * Surveils changes in /users/[uid]/changes/menus and clears the menu on changes from other devices.
     */
    private fun watchMenu() {
        // Returns without registering when no user is signed in; this repeats the check watch()
        // already made.
        val userId = auth.currentUserId() ?: return
        // The registration is appended as soon as the listener is added, before any event arrives,
        // so stop() can remove it even if no snapshot ever came.
        registrations += firestore.collection("users")
            .document(userId)
            .collection("changes")
            .document("menus")
            .addSnapshotListener(MetadataChanges.INCLUDE, object : EventListener<DocumentSnapshot> {
                // With MetadataChanges.INCLUDE this also fires when only metadata changes, for
                // example when a local write is acknowledged and hasPendingWrites turns false, or
                // when a cached snapshot is followed by the server one.
                override fun onEvent(
                    snapshot: DocumentSnapshot?,
                    error: FirebaseFirestoreException?
                ) {
                    // On error only the log happens; the first-load flag keeps its value and
                    // nothing is dispatched.
                    if (error != null) {
                        error.logError()
                        return
                    }

                    // A missing document yields a snapshot with exists() false; as the first server
                    // snapshot it still counts as the first load, so another device's first write is
                    // taken as a change; later, a missing document is ignored.
                    if (snapshot == null) return
                    // Drops snapshots that still carry this device's unconfirmed writes; once the
                    // server acknowledges, a metadata-only snapshot with the same data arrives and
                    // passes this check.
                    if (snapshot.metadata.hasPendingWrites()) return
                    // Cached snapshots are skipped, so the first-load flag is set by the server's
                    // state and not by whatever the local cache held when the listener attached.
                    if (snapshot.metadata.isFromCache) return

                    // Trace: the cache snapshot is skipped above, the server snapshot sets the
                    // flag without dispatching, and when another device later writes, exists() is
                    // true and onMenuChanges runs.
                    if (!menuFirstLoadCompleted.get()) {
                        menuFirstLoadCompleted.set(true)
                    } else if (snapshot.exists()) {
                        onMenuChanges(snapshot)
                    }
                }
            })
    }

    /**
     * Watches changes from orders.
     *
     * Surveils changes in /users/[uid]/changes/orders and syncs orders on changes from other devices.
     */
    private fun watchOrders() {
        val userId = auth.currentUserId() ?: return
        registrations += firestore.collection("users")
            .document(userId)
            .collection("changes")
            .document("orders")
            .addSnapshotListener(MetadataChanges.INCLUDE, object : EventListener<DocumentSnapshot> {
                override fun onEvent(
                    snapshot: DocumentSnapshot?,
                    error: FirebaseFirestoreException?
                ) {
                    if (error != null) {
                        error.logError()
                        return
                    }

                    if (snapshot == null) return
                    if (snapshot.metadata.hasPendingWrites()) return
                    if (snapshot.metadata.isFromCache) return

                    if (!ordersFirstLoadCompleted.get()) {
                        ordersFirstLoadCompleted.set(true)
                    } else if (snapshot.exists()) {
                        // Reads the change marker; if it does not map to Change, handling ends
                        // without a sync.
                        val change = snapshot.toObject(Change::class.java)
                        change ?: return
                        // Example: this device writes the marker. The pending-write snapshot is
                        // dropped, the acknowledged snapshot then passes the metadata checks, and
                        // only this sourceId comparison stops a sync of its own change.
                        if (change.sourceId == AppState.instance.deviceId) return

                        // Another device's change triggers a full orders sync; the snapshot's
                        // content is not applied here.
                        ordersViewModel.dispatch(OrdersAction.SyncOrders)
                    }
                }
            })
    }

    /**
     * Watches changes from Jalravo orders.
     *
     * Surveils changes in /users/[uid]/changes/jalravo.
     */
    private fun watchJalravoOrders() {
        val userId = auth.currentUserId() ?: return
        registrations += firestore.collection("users")
            .document(userId)
            .collection("changes")
            .document("jalravo")
            .addSnapshotListener(MetadataChanges.INCLUDE, object : EventListener<DocumentSnapshot> {
                override fun onEvent(
                    snapshot: DocumentSnapshot?,
                    error: FirebaseFirestoreException?
                ) {
                    if (error != null) {
                        error.logError()
                        return
                    }

                    if (snapshot == null) return
                    if (snapshot.metadata.hasPendingWrites()) return
                    if (snapshot.metadata.isFromCache) return

                    if (!jalravoOrdersFirstLoadCompleted.get()) {
                        jalravoOrdersFirstLoadCompleted.set(true)
                    } else if (snapshot.exists()) {
                        // No Change is read and no sourceId is compared, so any later server
                        // snapshot of an existing document dispatches Empty, including one that
                        // echoes this device's own acknowledged write.
                        integrationsViewModel.dispatch(JalravoOrderEvent.Empty)
                    }
                }
            })
    }

    /**
     * Watches changes from application settings.
     *
     * Surveils changes in /users/[uid]/settings/app and passes the new settings to the settings repository.
     */
    private fun watchAppSettings() {
        val userId = auth.currentUserId() ?: return
        registrations += firestore.collection("users")
            .document(userId)
            .collection("settings")
            .document("app")
            .addSnapshotListener(MetadataChanges.INCLUDE, object : EventListener<DocumentSnapshot> {
                override fun onEvent(
                    snapshot: DocumentSnapshot?,
                    error: FirebaseFirestoreException?
                ) {
                    if (error != null) {
                        error.logError()
                        return
                    }

                    if (snapshot == null) return
                    if (snapshot.metadata.hasPendingWrites()) return
                    if (snapshot.metadata.isFromCache) return

                    if (!appSettingsFirstLoadCompleted.get()) {
                        appSettingsFirstLoadCompleted.set(true)
                    } else if (snapshot.exists()) {
                        // Maps the whole document onto Settings; a null result skips the update.
                        val settings = snapshot.toObject(Settings::class.java) ?: return
                        // Passes the server copy straight to the repository; with no sourceId
                        // check, an acknowledged write from this device is passed on too.
                        settingsRepository.update(settings)
                    }
                }
            })
    }

    /**
     * Watches changes from flag settings.
     *
     * Surveils changes in /users/[uid]/settings/flags and syncs settings.
     */
    private fun watchFlagSettings() {
        val userId = auth.currentUserId() ?: return
        registrations += firestore.collection("users")
            .document(userId)
            .collection("settings")
            .document("flags")
            .addSnapshotListener(MetadataChanges.INCLUDE, object : EventListener<DocumentSnapshot> {
                override fun onEvent(
                    snapshot: DocumentSnapshot?,
                    error: FirebaseFirestoreException?
                ) {
                    if (error != null) {
                        error.logError()
                        return
                    }

                    if (snapshot == null) return
                    if (snapshot.metadata.hasPendingWrites()) return
                    if (snapshot.metadata.isFromCache) return

                    if (!flagSettingsFirstLoadCompleted.get()) {
                        flagSettingsFirstLoadCompleted.set(true)
                    } else if (snapshot.exists()) {
                        // The snapshot's fields are not used; its arrival only dispatches a
                        // settings sync.
                        settingsViewModel.dispatch(SettingsAction.Sync)
                    }
                }
            })
    }

    /**
     * Watches changes from SumUp token settings.
     *
     * Surveils changes in /users/[uid]/settings/sumupTokens and syncs settings.
     */
    private fun watchSumupTokenSettings() {
        val userId = auth.currentUserId() ?: return
        registrations += firestore.collection("users")
            .document(userId)
            .collection("settings")
            .document("sumupTokens")
            .addSnapshotListener(MetadataChanges.INCLUDE, object : EventListener<DocumentSnapshot> {
                override fun onEvent(
                    snapshot: DocumentSnapshot?,
                    error: FirebaseFirestoreException?
                ) {
                    if (error != null) {
                        error.logError()
                        return
                    }

                    if (snapshot == null) return
                    if (snapshot.metadata.hasPendingWrites()) return
                    if (snapshot.metadata.isFromCache) return

                    if (!sumupTokenSettingsFirstLoadCompleted.get()) {
                        sumupTokenSettingsFirstLoadCompleted.set(true)
                    } else if (snapshot.exists()) {
                        // Same dispatch as the flags listener, so a change to either document
                        // leads to the same SettingsAction.Sync.
                        settingsViewModel.dispatch(SettingsAction.Sync)
                    }
                }
            })
    }

    /** The user whose documents are watched; the listeners are registered once per user. */
    private var watchedUserId: String? = null

    /** The listeners registered, until [stop] removes them. */
    private val registrations = mutableListOf<ListenerRegistration>()

    /**
     * Registers the listeners for the signed-in user; while signed out, or when called again for
     * the same user, it does nothing. The listeners stay until [stop]; the first-load flags are
     * never reset.
     */
    fun watch() {
        // While signed out, watchedUserId stays unchanged, so a later call after sign-in still
        // registers.
        val userId = auth.currentUserId() ?: return
        // A second call for the same user would otherwise add six more listeners, and since their
        // flags are already set, they would act even on their first server snapshot.
        if (userId == watchedUserId) return
        // Set before registering; each watch method reads the user id from auth again rather than
        // from this field.
        watchedUserId = userId
        watchMenu()
        watchOrders()
        watchJalravoOrders()
        watchAppSettings()
        watchFlagSettings()
        watchSumupTokenSettings()
    }

    /** Removes the listeners, so only the live activity's watcher acts on changes. */
    fun stop() {
        // Only removes the listeners; the list, watchedUserId and the first-load flags keep their
        // values.
        registrations.forEach { it.remove() }
    }

    private fun onMenuChanges(snapshot: DocumentSnapshot) {
        // A document that does not map to Change is ignored.
        val change = snapshot.toObject(Change::class.java) ?: return

        // Skips this device's own marker, so only changes from other devices clear the menu.
        if (change.sourceId == AppState.instance.deviceId) return
        // The snapshot's content is not applied; the menu view model is told to clear instead.
        menuViewModel.dispatch(MenuEvent.Clear)
    }
}
