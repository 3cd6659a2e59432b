package ir.dorravo.analytics

/** Told the session id. */
fun interface SessionIdListener {
    fun onSessionIdChanged(sessionId: String)
}

/** Told the session number. */
fun interface SessionNumberListener {
    fun onSessionNumberChanged(sessionNumber: Int)
}

class SessionIdSubscription(@JvmField val listener: SessionIdListener)

class SessionNumberSubscription(@JvmField val listener: SessionNumberListener)

/** Gives number to listener. */
class SessionNumberTask(private val listener: SessionNumberListener, private val number: Int) : Runnable {
    override fun run() = listener.onSessionNumberChanged(number)
}
