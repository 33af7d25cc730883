package com.brilelor.library.payments.datasource.function

import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.functions.HttpsCallableResult
import app.format.logError
import com.brilelor.library.payments.datasource.function.model.SumupConfig
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation

internal class SumupSuccessListener(
    private val continuation: CancellableContinuation<SumupConfig>
) : OnSuccessListener<HttpsCallableResult> {

    override fun onSuccess(result: HttpsCallableResult) {
        try {
            // A non-map payload, or a missing or non-string "client_secret", throws inside the try
            // and is logged and passed to the caller as an exception.
            val data = result.data as HashMap<*, *>
            val clientSecret = data["client_secret"] as String

            val config = SumupConfig(
                clientSecret = clientSecret
            )

            // Each callback path resumes once; resuming the same continuation twice would throw.
            continuation.resume(config)
        } catch (err: Exception) {
            err.logError()
            continuation.resumeWithException(err)
        }
    }

}
