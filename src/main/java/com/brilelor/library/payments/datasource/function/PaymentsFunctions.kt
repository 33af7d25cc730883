/*
 * Turns the callable cloud function "sumupConfig" into a suspend call by handing its task to two
 * listener objects, which resume the same coroutine with a config or an exception.
 */
package com.brilelor.library.payments.datasource.function

import com.google.firebase.functions.FirebaseFunctions
import com.brilelor.library.payments.datasource.function.model.SumupConfig
import javax.inject.Inject
import kotlinx.coroutines.suspendCancellableCoroutine

class PaymentsFunctions @Inject constructor(
    private val firebaseFunctions: FirebaseFunctions
) {

    /**
     * Suspends until the task's success or failure listener fires.
     */
    suspend fun fetchSumupConfig(): SumupConfig {
        return suspendCancellableCoroutine { continuation ->
            firebaseFunctions.getHttpsCallable("sumupConfig")
                .call()
                .addOnSuccessListener(SumupSuccessListener(continuation))
                .addOnFailureListener(SumupFailureListener(continuation))
        }
    }

}
