/*
 * Logs a failed callable-function task, then resumes the waiting coroutine with that same
 * exception, so fetchSumupConfig throws it to its caller.
 */
package com.brilelor.library.payments.datasource.function

import com.google.android.gms.tasks.OnFailureListener
import app.format.logError
import com.brilelor.library.payments.datasource.function.model.SumupConfig
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation

internal class SumupFailureListener(
    private val continuation: CancellableContinuation<SumupConfig>
) : OnFailureListener {

    override fun onFailure(it: Exception) {
        it.logError()
        continuation.resumeWithException(it)
    }

}
