/*
 * Fetches and activates Firebase Remote Config, then builds a Configuration from the default_sku
 * value matched against Subscription.Sku. fetch suspends the caller until the fetch task finishes.
 * On success it resumes with the parsed Configuration, and on failure it resumes with the task's
 * exception.
 */
package com.brilelor.library.settings.datasource.firebase

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.brilelor.base.core.view.model.Configuration
import com.brilelor.base.core.view.model.Subscription
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine
import javax.inject.Inject

@Suppress("EXPERIMENTAL_API_USAGE")
class RemoteConfigDataSource @Inject constructor(
    private val config: FirebaseRemoteConfig
) {

    suspend fun fetch(): Configuration = suspendCancellableCoroutine { co ->
        config.fetchAndActivate().run {
            addOnSuccessListener { _ ->
                toConfiguration(config).let {
                    // Passes the parsed configuration's string form to timber.log.Timber.d before resuming the
                    // caller.
                    timber.log.Timber.d(it.toString())
                    co.resume(it)
                }
            }
            // A failed fetch resumes the coroutine with the task's exception, so fetch throws that
            // exception to its caller.
            addOnFailureListener(co::resumeWithException)
        }
    }

    // Case-insensitive match of the configured default SKU; unknown values give null.
    private fun toConfiguration(remoteConfig: FirebaseRemoteConfig): Configuration =
        remoteConfig.getString("default_sku").let { sku -> Subscription.Sku.values().firstOrNull { it.sku.equals(sku, ignoreCase = true) } }
            .let { Configuration(it) }
}
