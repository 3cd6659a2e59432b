package ir.dorravo.analytics

import app.zipfs.ProviderLambda
import common.ComponentProvider
import ir.dorravo.analytics.messaging.User
import ir.dorravo.internal.Relay
import java.util.function.Supplier

/** The user's attributes: the user, made once, and a relay of changes. */
class UserAttributesHolder {
    @JvmField
    val userFactory = Supplier { User() }

    @JvmField
    val user = lazy(ProviderLambda(this, 8))

    @JvmField
    val changes = Relay<Boolean>()
}

object UserAttributesHolder_Provider : ComponentProvider<UserAttributesHolder>({ UserAttributesHolder() })
