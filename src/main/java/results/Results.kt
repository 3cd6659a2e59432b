package results

import pigeon.PigeonError

object ResultUtils {
  /** A PigeonError gives [code, message, details]; any other error its class, text, cause and stack trace. */
  fun wrapError(error: Throwable): List<Any?> =
    if (error is PigeonError) {
      listOf(error.code, error.message, error.details)
    } else {
      listOf(error.javaClass.simpleName, error.toString(), "Cause: ${error.cause}, Stacktrace: ${error.stackTraceToString()}")
    }
}

object FailureFactory {
  fun create(error: PigeonError): Result<Any?> = Result.failure(error)
}
