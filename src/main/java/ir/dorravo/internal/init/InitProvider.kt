/*
 * Starts the SDK from a ContentProvider, which Android creates before Application.onCreate.
 * onCreate registers the core component, then attaches and initializes a ReferrerInitializer.
 */
package ir.dorravo.internal.init

import android.content.ContentProvider
import android.content.ContentValues
import android.net.Uri
import core.CoreComponent
import ir.dorravo.internal.MetrixInternals
import ir.dorravo.referrer.ReferrerInitializer

class ComponentNotAvailableException(message: String) : Exception(message)

/** Starts the SDK with the app: registers the core component, then runs the referrer initializer. */
class InitProvider : ContentProvider() {
    override fun onCreate(): Boolean {
        val context = context!!
        // Registering first means later getComponent lookups for CoreComponent, such as
        // StartCheck's, find it.
        MetrixInternals.registerComponent("Core", CoreComponent::class.java, CoreComponent(context))
        ReferrerInitializer().run {
            attachComponent(context)
            init(context)
        }
        return true
    }

    /**
     * The provider serves no data: query, getType and insert give null, and delete and update
     * report zero rows.
     */
    override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sortOrder: String?) = null

    override fun getType(uri: Uri): String? = null

    override fun insert(uri: Uri, values: ContentValues?): Uri? = null

    override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0

    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
}
