/*
 * Holds the attribution and deeplink types. AttributionManager and DeeplinkLauncher each read a
 * boolean through PersistedFlag from the core settings, keyed by the name of the property in their
 * companion array. DeeplinkLauncher asks its optional DeeplinkListener before starting a view
 * intent, then records the launch. Each class is reached through a ComponentProvider tied to the
 * current core component.
 */
package ir.dorravo.attribution

import android.content.Intent
import android.net.Uri
import common.ComponentProvider
import core.CoreComponent
import ir.dorravo.analytics.di.Session_Provider
import ir.dorravo.internal.PersistedFlag
import ir.dorravo.referrer.ReferrerStateController_Provider
import ir.dorravo.session.Session
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.http.GET
import retrofit2.http.Query
import kotlin.reflect.KProperty

/** Told of the attribution. */
fun interface AttributionListener {
    fun onAttributionChanged(manager: AttributionManager)
}

/** Asked before a deeplink is launched; false declines it. */
fun interface DeeplinkListener {
    fun shouldLaunch(deeplink: Uri): Boolean
}

/** The attribution manager. */
class AttributionManager(core: CoreComponent) {
    @JvmField
    var listener: AttributionListener? = null

    /**
     * The key is the property's name, so attributionRetrieved reads
     * getBoolean("attributionRetrieved", false) and stays false until that key is stored.
     */
    @JvmField
    val flags = PersistedFlag(core.settings)

    /** Whether the attribution was retrieved, kept under this property's name. */
    val attributionRetrieved: Boolean
        get() = flags.getValue(properties[0])

    companion object {
        @JvmField
        val properties = arrayOf<KProperty<*>>(AttributionManager::attributionRetrieved)
    }
}

interface DeeplinkService {
    @GET("deeplink")
    fun deeplink(@Query("token") token: String): Call<ResponseBody>
}

/** The SDK's server, at the address in the settings. */
class ServerApi(baseUrl: String) {
    @JvmField
    val deeplinkService: DeeplinkService = Retrofit.Builder().baseUrl(baseUrl).build().create(DeeplinkService::class.java)
}

/** Launches deeplinks from the captured referrers or the server. */
class DeeplinkLauncher(core: CoreComponent, @JvmField val session: Session) {
    private val context = core.context

    @JvmField
    val serverApi = ServerApi(core.settings.getString("server_url", "http://localhost:8080/")!!)

    @JvmField
    val capturedReferrers = lazy { ArrayList(ReferrerStateController_Provider.get().captureStore.capturedData) }

    @JvmField
    var listener: DeeplinkListener? = null

    @JvmField
    var deeplink: Uri? = null

    @JvmField
    var fromReferrer = false

    @JvmField
    val flags = PersistedFlag(core.settings)

    /** Whether a deeplink was launched, kept under this property's name. */
    val deeplinkLaunched: Boolean
        get() = flags.getValue(properties[0])

    fun launch(uri: Uri) {
        // A null listener makes the left side null, and null != false holds, so the link launches;
        // only an explicit false declines it.
        if (listener?.shouldLaunch(uri) != false) {
            // NEW_TASK is needed because the context here is the application context, not an
            // Activity.
            context.startActivity(Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            // This runs only after startActivity returns, so if the start throws, the flag stays
            // false.
            flags.set(properties[0], true)
        }
    }

    companion object {
        @JvmField
        val properties = arrayOf<KProperty<*>>(DeeplinkLauncher::deeplinkLaunched)
    }
}

object AttributionManager_Provider : ComponentProvider<AttributionManager>({ AttributionManager(it) })

object DeeplinkLauncher_Provider : ComponentProvider<DeeplinkLauncher>({ DeeplinkLauncher(it, Session_Provider.get()) })
