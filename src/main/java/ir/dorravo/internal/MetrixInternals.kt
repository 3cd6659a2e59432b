/*
 * Keeps SDK components in a concurrent map keyed by their Class. Registering a type again replaces
 * the earlier component, and getComponent gives null for an unregistered type, since Class.cast
 * passes null through.
 */
package ir.dorravo.internal

import log.MetrixLogger
import java.util.concurrent.ConcurrentHashMap

abstract class ComponentRegistry {
    abstract fun <T> getComponent(type: Class<T>): T?
}

/** The component registry. */
object MetrixInternals : ComponentRegistry() {
    private val components = ConcurrentHashMap<Class<*>, Any>()

    override fun <T> getComponent(type: Class<T>): T? = type.cast(components[type])

    fun <T : Any> registerComponent(name: String, type: Class<T>, component: T) {
        components[type] = component
        MetrixLogger.debug("Metrix", "Component $name registered")
    }
}
