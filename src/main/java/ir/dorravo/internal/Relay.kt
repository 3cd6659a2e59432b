package ir.dorravo.internal

import android.content.SharedPreferences
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.reflect.KProperty

/** Hands each published value to its subscribers. */
class Relay<T> {
    private val subscribers = CopyOnWriteArrayList<(T) -> Unit>()

    fun subscribe(subscriber: (T) -> Unit) {
        subscribers.add(subscriber)
    }

    fun publish(value: T) {
        subscribers.forEach { it(value) }
    }
}

/** A boolean kept in SharedPreferences under the property's name. */
class PersistedFlag(private val settings: SharedPreferences) {
    fun getValue(property: KProperty<*>): Boolean = settings.getBoolean(property.name, false)

    fun set(property: KProperty<*>, value: Boolean) = settings.edit().putBoolean(property.name, value).apply()
}
