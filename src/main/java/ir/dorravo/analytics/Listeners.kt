package ir.dorravo.analytics

/** Told the session id. */
fun interface g {
    fun a(sessionId: String)
}

/** Told the session number. */
fun interface h_2 {
    fun a(sessionNumber: Int)
}

class o_2(@JvmField val a: g)

class q_2(@JvmField val a: h_2)

/** Gives number to listener. */
class p_2(private val listener: h_2, private val number: Int) : Runnable {
    override fun run() = listener.a(number)
}
