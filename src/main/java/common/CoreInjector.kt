package common

import core.CoreComponent

object CoreInjector {
    lateinit var coreComponent: CoreComponent
}

/** Gives one instance, made from CoreInjector's component, for as long as that component stays. */
open class ComponentProvider<T : Any>(private val create: (CoreComponent) -> T) {
    private var core: CoreComponent? = null
    private lateinit var instance: T

    @Synchronized
    fun get(): T {
        val current = CoreInjector.coreComponent
        if (current !== core) {
            instance = create(current)
            core = current
        }
        return instance
    }
}
