/*
 * Pairs an amount with its TimeUnit, e.g. Time(30, SECONDS); Moshi generates its adapter.
 */
package time

import com.squareup.moshi.JsonClass
import java.util.concurrent.TimeUnit

@JsonClass(generateAdapter = true)
data class Time(val value: Long, val unit: TimeUnit)
