package ir.dorravo.session

import ir.dorravo.analytics.SessionIdSubscription
import ir.dorravo.analytics.SessionNumberSubscription
import java.util.UUID

/** Tracks the session: its id and number, and the listeners told of them. */
class SessionTracker {
    @JvmField
    var a = false

    @JvmField
    var sessionId = UUID.randomUUID().toString()

    @JvmField
    var number = 0

    @JvmField
    val idSubscriptions = mutableListOf<SessionIdSubscription>()

    @JvmField
    val numberSubscriptions = mutableListOf<SessionNumberSubscription>()

    fun sessionNumber(): Int = number
}

class Session {
    @JvmField
    val tracker = SessionTracker()
}
