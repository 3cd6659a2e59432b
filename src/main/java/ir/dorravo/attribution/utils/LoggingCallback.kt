/*
 * Adapts a Retrofit Callback. A successful response with a body goes to callback. A failed or
 * bodiless response becomes an HttpException and shares onFailure with network errors, which
 * writes an ErrorLog entry under tags.
 */
package ir.dorravo.attribution.utils

import log.ErrorLog
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response

/** Hands a successful answer to callback; logs a failure under tags. */
class LoggingCallback<T>(private val tags: Array<String>, private val callback: (T) -> Unit) : Callback<T> {
    override fun onResponse(call: Call<T>, response: Response<T>) {
        val body = response.body()
        if (response.isSuccessful && body != null) callback(body) else onFailure(call, HttpException(response))
    }

    override fun onFailure(call: Call<T>, t: Throwable) {
        val entry = ErrorLog.INSTANCE.entry()
        entry.throwable = t
        entry.setTags(tags)
        entry.write()
    }
}
