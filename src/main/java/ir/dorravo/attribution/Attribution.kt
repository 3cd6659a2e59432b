package ir.dorravo.attribution

import android.content.Intent
import android.net.Uri
import common.ComponentProvider
import core.CoreComponent
import ir.dorravo.analytics.di.Session_Provider
import ir.dorravo.internal.PersistedFlag
import ir.dorravo.referrer.ReferrerStateController_Provider
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.http.GET
import retrofit2.http.Query
import kotlin.reflect.KProperty

/** Told of the attribution. */
fun interface h_2 {
    fun a(manager: q_2)
}

/** Asked before a deeplink is launched; false declines it. */
fun interface i_2 {
    fun a(deeplink: Uri): Boolean
}

/** The attribution manager. */
class q_2(core: CoreComponent) {
    @JvmField
    var h: h_2? = null

    @JvmField
    val f = PersistedFlag(core.settings)

    /** Whether the attribution was retrieved, kept under this property's name. */
    val attributionRetrieved: Boolean
        get() = f.E(j[0])

    companion object {
        @JvmField
        val j = arrayOf<KProperty<*>>(q_2::attributionRetrieved)
    }
}

interface DeeplinkService {
    @GET("deeplink")
    fun a(@Query("token") token: String): Call<ResponseBody>
}

/** The SDK's server, at the address in the settings. */
class ServerApi(baseUrl: String) {
    @JvmField
    val b: DeeplinkService = Retrofit.Builder().baseUrl(baseUrl).build().create(DeeplinkService::class.java)
}

/** Launches deeplinks from the captured referrers or the server. */
class s_2(core: CoreComponent, @JvmField val f: ir.dorravo.session.a_2) {
    private val context = core.context

    @JvmField
    val a = ServerApi(core.settings.getString("server_url", "http://localhost:8080/")!!)

    @JvmField
    val c = lazy { ArrayList(ReferrerStateController_Provider.get().captureStore.capturedData) }

    @JvmField
    var h: i_2? = null

    @JvmField
    var g_2: Uri? = null

    @JvmField
    var i = false

    @JvmField
    val j = PersistedFlag(core.settings)

    /** Whether a deeplink was launched, kept under this property's name. */
    val deeplinkLaunched: Boolean
        get() = j.E(k[0])

    fun a(uri: Uri) {
        if (h?.a(uri) != false) {
            context.startActivity(Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            j.set(k[0], true)
        }
    }

    companion object {
        @JvmField
        val k = arrayOf<KProperty<*>>(s_2::deeplinkLaunched)
    }
}

object AttributionManager_Provider : ComponentProvider<q_2>({ q_2(it) })

object DeeplinkLauncher_Provider : ComponentProvider<s_2>({ s_2(it, Session_Provider.get()) })
