package ir.dorravo.analytics

import app.zipfs.ProviderLambda
import common.ComponentProvider
import ir.dorravo.analytics.messaging.User
import ir.dorravo.internal.Relay
import java.util.function.Supplier

/** The user's attributes: the user, made once, and a relay of changes. */
class f_2 {
    @JvmField
    val c = Supplier { User() }

    @JvmField
    val d = lazy(ProviderLambda(this, 8))

    @JvmField
    val e = Relay<Boolean>()
}

object UserAttributesHolder_Provider : ComponentProvider<f_2>({ f_2() })
