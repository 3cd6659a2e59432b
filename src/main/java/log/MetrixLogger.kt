/*
 * Writes debug messages to Android's log under the caller's tag.
 */
package log

import android.util.Log

object MetrixLogger {
    fun debug(tag: String, message: String) {
        Log.d(tag, message)
    }
}
