package ir.dorravo.analytics.messaging

import A6.c_2

class User {
    /** The gender. */
    @JvmField
    var p: c_2? = null
}
