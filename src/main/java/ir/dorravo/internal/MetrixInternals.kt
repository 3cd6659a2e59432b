package ir.dorravo.internal

import log.MetrixLogger
import java.util.concurrent.ConcurrentHashMap

abstract class i_2 {
    abstract fun <T> b(type: Class<T>): T?
}

/** The component registry. */
object MetrixInternals : i_2() {
    private val components = ConcurrentHashMap<Class<*>, Any>()

    fun <T> getComponent(type: Class<T>): T? = type.cast(components[type])

    fun <T : Any> registerComponent(name: String, type: Class<T>, component: T) {
        components[type] = component
        MetrixLogger.debug("Metrix", "Component $name registered")
    }

    override fun <T> b(type: Class<T>): T? = getComponent(type)
}
