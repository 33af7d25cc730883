package com.brilelor.base.core.exception

import retrofit2.Response

/**
 * A call that got an unsuccessful HTTP response.
 */
class NetworkException(val response: Response<*>) : Exception("HTTP ${response.code()} ${response.message()}")
