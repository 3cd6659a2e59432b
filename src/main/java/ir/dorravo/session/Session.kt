package ir.dorravo.session

import ir.dorravo.analytics.o_2
import ir.dorravo.analytics.q_2
import java.util.UUID

/** Tracks the session: its id and number, and the listeners told of them. */
class g {
    @JvmField
    var a = false

    @JvmField
    var b = UUID.randomUUID().toString()

    @JvmField
    var c = 0

    @JvmField
    val d = mutableListOf<o_2>()

    @JvmField
    val e = mutableListOf<q_2>()

    fun a(): Int = c
}

class a_2 {
    @JvmField
    val b = g()
}
