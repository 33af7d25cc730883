/*
 * Runs a suspend onExecute in a caller-supplied scope and exposes its output through one
 * MediatorLiveData, reachable as result, results() or resultStream(). Subclasses publish with
 * setResult on the main thread, with postResult from any thread, or by binding other LiveData
 * sources. Uncaught exceptions from a launch reach onError, and a cancelled job calls onCancelled.
 */
package app.usecase

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import app.format.logError
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import timber.log.Timber

/**
 * Base for use cases that run onExecute in a caller-supplied scope and publish a RESULT through
 * the result LiveData.
 */
abstract class BaseUseCase<RESULT : Any, ARGUMENT> {

    private val tag = javaClass.simpleName

    private val resultData = MediatorLiveData<RESULT>()

    val result: LiveData<RESULT> = resultData

    fun results() = result

    fun resultStream() = result

    protected val mediatorResult get() = resultData

    /**
     * One handler per instance is shared by every execute call and routes errors to this owner's
     * onError.
     */
    private val exceptionHandler = ExceptionHandler(this)

    fun execute(scope: CoroutineScope, argument: ARGUMENT) {
        scope.launch(exceptionHandler) {
            val start = System.currentTimeMillis()
            onExecute(argument)
            // Milliseconds divided by 1000.0, so 1500 ms logs as 1.5 seconds; not logged when
            // onExecute throws.
            val duration = (System.currentTimeMillis() - start) / 1000.0
            Timber.d("$tag execution took $duration seconds")
        }.invokeOnCompletion { cause ->
            if (cause is CancellationException) {
                onCancelled()
            }
        }
    }

    protected fun bindSource(liveData: LiveData<RESULT>) {
        // Each emission of the source is copied into the result; binding the same source twice
        // throws, since each call passes a new observer.
        resultData.addSource(liveData) {
            mediatorResult.value = it
        }
    }

    protected open fun onCancelled() {
        Timber.d("${javaClass.simpleName} cancelled")
    }

    protected open fun onError(throwable: Throwable) {
        logError(throwable)
    }

    abstract suspend fun onExecute(argument: ARGUMENT)

    protected fun postResult(result: RESULT) {
        // Safe to call off the main thread, but values posted before the main thread runs collapse
        // to the last one.
        resultData.postValue(result)
    }

    protected fun setResult(result: RESULT) {
        Timber.d("$tag result: $result")
        // Assigning value directly must happen on the main thread.
        resultData.value = result
    }

    private class ExceptionHandler(private val owner: BaseUseCase<*, *>) :
        AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {

            override fun handleException(context: CoroutineContext, exception: Throwable) {
                owner.onError(exception)
            }
        }
}
