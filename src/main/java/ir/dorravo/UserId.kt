package ir.dorravo

import common.ComponentProvider
import ir.dorravo.internal.Relay

/** Told the user id. */
fun interface c_2 {
    fun a(userId: String)
}

/** Gives the user ids. */
class d_2 {
    @JvmField
    val f = Ids()

    class Ids {
        @JvmField
        val c = Relay<String>()
    }
}

/** Hands each user id of provider to listener. */
class k_2(private val listener: c_2, private val provider: d_2, private val kind: Int) : (String) -> Unit {
    override fun invoke(userId: String) = listener.a(userId)
}

object UserIdProvider_Provider : ComponentProvider<d_2>({ d_2() })
