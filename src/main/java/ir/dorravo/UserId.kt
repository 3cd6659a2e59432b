package ir.dorravo

import common.ComponentProvider
import ir.dorravo.internal.Relay

/** Told the user id. */
fun interface UserIdListener {
    fun onUserIdReceived(userId: String)
}

/** Gives the user ids. */
class UserIdProvider {
    @JvmField
    val ids = Ids()

    class Ids {
        @JvmField
        val updates = Relay<String>()
    }
}

/** Hands each user id of provider to listener. */
class UserIdSubscriber(private val listener: UserIdListener, private val provider: UserIdProvider, private val kind: Int) : (String) -> Unit {
    override fun invoke(userId: String) = listener.onUserIdReceived(userId)
}

object UserIdProvider_Provider : ComponentProvider<UserIdProvider>({ UserIdProvider() })
