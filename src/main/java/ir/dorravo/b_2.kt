package ir.dorravo

import pigeon.PigeonError

object b_2 {
  /** The channel's connection error. */
  fun m(code: String, message: String?, details: Any?): PigeonError = PigeonError(code, message, details)
}
