/*
 * Captures install referrers from several stores and keeps them. ReferrerStateController builds
 * one CaptureStore and one capturer per source, all sharing that store, so each capturer saves its
 * ReferrerData as JSON under its own source name. DefaultReferrer binds to the Play Store's
 * referrer service, and the bound client then calls onReferrerReceived or the failure hook.
 * ReferrerStamp and capturedData read the saved entries back.
 */
package ir.dorravo.referrer

import android.content.Context
import android.content.Intent
import common.ComponentProvider
import core.CoreComponent
import ir.dorravo.ReferrerSourceType
import ir.dorravo.internal.SdkMoshi
import log.MetrixLogger

class ReferrerComponent

/** The stamp that gives the captured referrers. */
object ReferrerStamp {
    fun collect(): List<ReferrerData> = ReferrerStateController_Provider.get().captureStore.capturedData
}

/** Each store's captured referrer, kept in SharedPreferences under the store's name. */
class CaptureStore(context: Context) {
    private val preferences = context.getSharedPreferences("dorravo_referrer", Context.MODE_PRIVATE)
    private val adapter = SdkMoshi().adapters.adapter(ReferrerData::class.java)

    val capturedStates: Map<String, Boolean>
        get() = ReferrerSourceType.values().associate { it.name to preferences.contains(it.name) }

    val capturedData: List<ReferrerData>
        get() = ReferrerSourceType.values().mapNotNull { type ->
            preferences.getString(type.name, null)?.let { adapter.fromJson(it) as ReferrerData }
        }

    fun capture(type: ReferrerSourceType, data: ReferrerData) =
        preferences.edit().putString(type.name, adapter.toJson(data)).apply()
}

object CaptureListener {
    fun onAlreadyCaptured(sourceType: ReferrerSourceType) =
        MetrixLogger.debug("Referrer", "$sourceType referrer already captured")
}

/** Captures one store's referrer. */
open class ReferrerCapturer(val sourceType: ReferrerSourceType, val context: Context, val captureStore: CaptureStore) {
    val captureListener = CaptureListener

    fun onReferrerReceived(data: ReferrerData) {
        captureStore.capture(sourceType, data)
        MetrixLogger.debug("Referrer", "$sourceType referrer captured")
    }

    fun onReferrerFailed() = MetrixLogger.debug("Referrer", "$sourceType referrer request failed")
}

/** Google Play's referrer, asked from its bound referrer service. */
class DefaultReferrer(context: Context, store: CaptureStore) :
    ReferrerCapturer(ReferrerSourceType.GOOGLE_PLAY, context, store) {
    val referrerClient = StoreReferrerClient(this)

    fun performRequest() {
        MetrixLogger.debug("Referrer", "Performing $sourceType referrer data request")
        // Set before binding, so an answer without a referrer, which StoreReferrerClient routes to
        // onFailure, is logged as a failure.
        referrerClient.onFailure = { onReferrerFailed() }
        val intent = Intent("com.google.android.finsky.BIND_GET_INSTALL_REFERRER_SERVICE")
        intent.setPackage("com.android.vending")
        val serviceInfo = context.packageManager.queryIntentServices(intent, 0).firstOrNull()?.serviceInfo
        // The && chain calls bindService only when the first matching service belongs to the Play
        // Store package and has a name; any failed check leaves bound false.
        val bound = serviceInfo != null && "com.android.vending" == serviceInfo.packageName && serviceInfo.name != null &&
            try {
                context.bindService(intent, referrerClient, Context.BIND_AUTO_CREATE)
            } catch (e: SecurityException) {
                false
            }
        // A successful bind only starts the request: the answer arrives in
        // StoreReferrerClient.onServiceConnected, which unbinds and then captures or fails.
        if (!bound) {
            onReferrerFailed()
        }
    }
}

class CafeBazaarReferrer(context: Context, store: CaptureStore) :
    ReferrerCapturer(ReferrerSourceType.CAFEBAZAAR, context, store) {
    val referrerClient = CafeBazaarReferrerClient(this)
}

class MyketReferrer(context: Context, store: CaptureStore) :
    ReferrerCapturer(ReferrerSourceType.MYKET, context, store) {
    val referrerClient = StoreReferrerClient(this)
}

class ReferrerStateController(core: CoreComponent) {
    val captureStore = CaptureStore(core.context)
    val defaultReferrer = DefaultReferrer(core.context, captureStore)
    val huaweiReferrer = ReferrerCapturer(ReferrerSourceType.HUAWEI, core.context, captureStore)
    val cafeBazaarReferrer = CafeBazaarReferrer(core.context, captureStore)
    val myketReferrer = MyketReferrer(core.context, captureStore)
}

object ReferrerStateController_Provider : ComponentProvider<ReferrerStateController>({ ReferrerStateController(it) })
