/*
 * Wraps a plain Moshi built with no added adapters, and hands out untyped JSON adapters for any
 * Type.
 */
package ir.dorravo.internal

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import java.lang.reflect.Type

/** The SDK's moshi. */
class SdkMoshi {
    @JvmField
    val adapters = Adapters(Moshi.Builder().build())

    class Adapters(private val moshi: Moshi) {
        fun adapter(type: Type): JsonAdapter<Any> = moshi.adapter(type)
    }
}
