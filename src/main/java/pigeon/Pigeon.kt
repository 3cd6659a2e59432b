/*
 * Defines a channel error that carries a code and details beside its message, two state kinds, and
 * a message pairing a value with its kind.
 */
package pigeon

class PigeonError(val code: String, override val message: String?, val details: Any?) : Throwable(message)

enum class StateType { CAMERA_STATE, ZOOM_STATE }

data class StateMessage(val value: Any?, val type: StateType)

object PigeonUtils {
  val status: Any? = null

  /** The channel's connection error. */
  fun createConnectionError(code: String, message: String?, details: Any?): PigeonError = PigeonError(code, message, details)
}
