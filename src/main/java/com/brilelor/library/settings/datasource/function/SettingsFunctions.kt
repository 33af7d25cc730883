/*
 * Turns Firebase's callable function into a suspend call: the Task's success listener resumes the
 * coroutine with the server time, and its failure listener resumes it with the error.
 */
package com.brilelor.library.settings.datasource.function

import app.format.fromEpochMillisSystemZone
import com.google.firebase.functions.FirebaseFunctions
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine
import org.threeten.bp.ZonedDateTime

/**
 * Each fetch starts a new call on the injected FirebaseFunctions, and no result is kept.
 */
class SettingsFunctions @Inject constructor(
    private val firebaseFunctions: FirebaseFunctions
) {

    /**
     * Suspends until the "currentDateTime" callable answers with the server's clock in epoch
     * milliseconds.
     */
    suspend fun fetchCurrentDateTime(): ZonedDateTime = suspendCancellableCoroutine { continuation ->
        firebaseFunctions.getHttpsCallable("currentDateTime")
            .call()
            .addOnSuccessListener { result -> continuation.resume(fromEpochMillisSystemZone((result.data as Number).toLong())) }
            .addOnFailureListener { continuation.resumeWithException(it) }
    }
}
