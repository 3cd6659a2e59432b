package ir.dorravo.internal

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import java.lang.reflect.Type

/** The SDK's moshi. */
class j {
    @JvmField
    val a = Adapters(Moshi.Builder().build())

    class Adapters(private val moshi: Moshi) {
        fun a(type: Type): JsonAdapter<Any> = moshi.adapter(type)
    }
}
