/*
 * Reads and writes one user's settings documents in Firestore under users/{uid}/settings, keyed
 * "app", "flags" and "sumupTokens", and records device details under users/{uid}/instances. The
 * suspend loaders turn each Task into a coroutine result: a success listener resumes with the
 * mapped document, and a failure listener logs the error and resumes with it. Loaders throw
 * NotSignedInException when AuthManager has no current user. The save methods do not wait for the
 * write, return nothing and only log failures.
 */
package com.brilelor.library.settings.datasource.firestore

import android.os.Build
import app.format.logError
import app.settings.AppState
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.QuerySnapshot
import com.brilelor.base.core.datasource.auth.AuthManager
import com.brilelor.base.core.view.model.Settings
import com.brilelor.library.settings.model.FlagSettings
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Every path except registerUser takes the uid from AuthManager at call time, so results follow
 * whoever is signed in at that moment.
 */
class SettingsFirestore @Inject constructor(
    private val firestore: FirebaseFirestore,
    private val auth: AuthManager,
) {
    // Stores device details and the sync time under the user's instance document
    private fun recordSettingsSyncTimestamp() {
        // With no signed-in user nothing is written. set replaces the whole instance document each
        // time, so only the latest sync time is kept, stored as a string.
        auth.currentUserId()?.let { uid ->
            firestore.collection("users").document(uid)
                .collection("instances").document(AppState.instanceId())
                .set(
                    mapOf(
                        "manufacturer" to Build.MANUFACTURER,
                        "model" to Build.MODEL,
                        "os_version" to Build.VERSION.RELEASE,
                        "app_version" to "0.0.2(432)",
                        "last_sync_timestamp" to AppState.currentTimestamp().toString(),
                    ),
                )
                .addOnFailureListener(SyncFailureLogger)
        }
    }

    /**
     * Returns null when the "app" document does not exist, because toObject yields null for a
     * missing snapshot; callers must handle that case.
     */
    suspend fun loadAppSettings(): Settings? = suspendCancellableCoroutine<Settings?> { cont ->
        auth.currentUserId()?.let { uid ->
            val task = firestore.collection("users").document(uid)
                .collection("settings").document("app").get()
            task.addOnSuccessListener(
                OnSuccessListener<DocumentSnapshot> { doc ->
                    cont.resume(doc.toObject<Settings>(Settings::class.java))
                },
            )
            // Errors are logged here before being rethrown to the caller of the suspend function.
            task.addOnFailureListener(
                OnFailureListener { ex ->
                    ex.logError()
                    cont.resumeWithException(ex)
                },
            )
        } ?: cont.resumeWithException(com.brilelor.base.core.exception.NotSignedInException())
    }

    /**
     * Unlike the other loaders, a successful read also triggers the instance sync record.
     */
    suspend fun loadFlagSettings(): FlagSettings = suspendCancellableCoroutine { cont ->
        auth.currentUserId()?.let { uid ->
            val task = firestore.collection("users").document(uid)
                .collection("settings").document("flags").get()
            // The sync write is not awaited, and its failure is only logged, so the flags are
            // returned even if the record fails.
            task.addOnSuccessListener(
                OnSuccessListener<DocumentSnapshot> { doc ->
                    recordSettingsSyncTimestamp()
                    // A missing "flags" document maps to a default FlagSettings instead of null,
                    // so callers always get a value.
                    cont.resume(
                        doc.toObject<FlagSettings>(FlagSettings::class.java) ?: FlagSettings(),
                    )
                },
            )
            task.addOnFailureListener(
                OnFailureListener { ex ->
                    ex.logError()
                    cont.resumeWithException(ex)
                },
            )
        } ?: cont.resumeWithException(com.brilelor.base.core.exception.NotSignedInException())
    }

    /**
     * Follows the same pattern as loadFlagSettings: a missing "sumupTokens" document gives a
     * default-constructed SumupTokenSettings, but no sync record is written.
     */
    suspend fun loadSumupTokenSettings(): com.brilelor.base.core.datasource.firestore.model.SumupTokenSettings =
        suspendCancellableCoroutine { cont ->
            auth.currentUserId()?.let { uid ->
                val task = firestore.collection("users").document(uid)
                    .collection("settings").document("sumupTokens").get()
                task.addOnSuccessListener(
                    OnSuccessListener<DocumentSnapshot> { doc ->
                        cont.resume(
                            doc.toObject<com.brilelor.base.core.datasource.firestore.model.SumupTokenSettings>(
                                com.brilelor.base.core.datasource.firestore.model.SumupTokenSettings::class.java,
                            ) ?: com.brilelor.base.core.datasource.firestore.model.SumupTokenSettings(),
                        )
                    },
                )
                task.addOnFailureListener(
                    OnFailureListener { ex ->
                        ex.logError()
                        cont.resumeWithException(ex)
                    },
                )
            } ?: cont.resumeWithException(com.brilelor.base.core.exception.NotSignedInException())
        }

    // Creates the default flag settings when the user has no settings yet
    suspend fun registerUser(user: FirebaseUser) = suspendCancellableCoroutine<Unit> { cont ->
        firestore.collection("users").document(user.uid)
            .collection("settings").apply {
                // Reads the whole settings collection rather than one document, using the passed
                // user's uid instead of AuthManager.
                val task = get()
                task.addOnSuccessListener(
                    OnSuccessListener<QuerySnapshot> { snapshot ->
                        if (snapshot.isEmpty) {
                            // Only runs when the collection has no documents. If any settings
                            // document exists, such as "app" alone, "flags" is not created.
                            val setTask = document("flags").set(FlagSettings())
                            setTask.addOnSuccessListener(
                                OnSuccessListener<Void> {
                                    cont.resume(Unit)
                                },
                            )
                            setTask.addOnFailureListener(
                                OnFailureListener { ex ->
                                    ex.logError()
                                    cont.resumeWithException(ex)
                                },
                            )
                        } else {
                            // Existing settings are left untouched, so calling this for a
                            // returning user is a no-op.
                            cont.resume(Unit)
                        }
                    },
                )
                task.addOnFailureListener(
                    OnFailureListener { ex ->
                        ex.logError()
                        cont.resumeWithException(ex)
                    },
                )
            }
    }

    /**
     * Does nothing when no user is signed in. set overwrites the whole "app" document, so any
     * field not in the given Settings is dropped.
     */
    fun saveAppSettings(settings: Settings) {
        auth.currentUserId()?.let { uid ->
            firestore.collection("users").document(uid)
                .collection("settings").document("app").set(settings)
                .addOnFailureListener(SaveAppSettingsFailureLogger)
        }
    }

    /**
     * Same overwrite behavior as saveAppSettings, on the "sumupTokens" document.
     */
    fun saveSumupTokenSettings(settings: com.brilelor.base.core.datasource.firestore.model.SumupTokenSettings) {
        auth.currentUserId()?.let { uid ->
            firestore.collection("users").document(uid)
                .collection("settings").document("sumupTokens").set(settings)
                .addOnFailureListener(SaveSumupTokenFailureLogger)
        }
    }

    /**
     * Each fire-and-forget write uses its own stateless singleton listener, and each one only logs
     * the exception.
     */
    private object SyncFailureLogger : OnFailureListener {
        override fun onFailure(it: Exception) = it.logError()
    }

    private object SaveAppSettingsFailureLogger : OnFailureListener {
        override fun onFailure(it: Exception) = it.logError()
    }

    private object SaveSumupTokenFailureLogger : OnFailureListener {
        override fun onFailure(it: Exception) = it.logError()
    }
}
