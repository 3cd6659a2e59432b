package ir.dorravo.referrer

import com.squareup.moshi.JsonClass
import time.Time

/** A store's referrer. */
@JsonClass(generateAdapter = true)
data class ReferrerData(
    val availability: Boolean,
    val store: String,
    val firstTime: Time?,
    val secondTime: Time?,
    @JvmField val referrer: String?
)
