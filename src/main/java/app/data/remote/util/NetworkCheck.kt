/*
 * Returns a Retrofit response unchanged if successful; otherwise throws NetworkException carrying
 * it.
 */
package app.data.remote.util

import com.brilelor.base.core.exception.NetworkException
import retrofit2.Response

fun <T> Response<T>.checkSuccess(): Response<T> {
    if (!isSuccessful) throw NetworkException(this)
    return this
}
