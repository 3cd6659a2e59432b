/*
 * Holds a user's gender, which stays null until something assigns it.
 */
package ir.dorravo.analytics.messaging

import ir.dorravo.analytics.Gender

class User {
    @JvmField
    var gender: Gender? = null
}
