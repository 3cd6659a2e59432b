/*
 * StampRegistry keeps a growing list of stamps, and addStamps appends them in order, duplicates
 * included; each core component gets its own registrar.
 */
package ir.dorravo.referrer.messaging

import common.ComponentProvider

class StampRegistry {
    val stamps = mutableListOf<Any>()

    fun addStamps(list: List<Any>) {
        stamps.addAll(list)
    }
}

class StampRegistrar {
    val stampRegistry = StampRegistry()
}

object StampRegistrar_Provider : ComponentProvider<StampRegistrar>({ StampRegistrar() })
