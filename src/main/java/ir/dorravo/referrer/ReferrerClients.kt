package ir.dorravo.referrer

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.Parcel
import android.os.RemoteException
import app.zipfs.ProviderLambda
import time.Time
import java.util.concurrent.TimeUnit

/** The binder exchange that the bound stores answer: asked with a package name, it answers a Bundle. */
object ReferrerService {
    const val DESCRIPTOR = "ir.dorravo.referrer.ReferrerService"

    fun request(binder: IBinder, packageName: String): Bundle? {
        val data = Parcel.obtain()
        val reply = Parcel.obtain()
        return try {
            data.writeInterfaceToken(DESCRIPTOR)
            data.writeString(packageName)
            binder.transact(IBinder.FIRST_CALL_TRANSACTION, data, reply, 0)
            reply.readException()
            reply.readBundle(javaClass.classLoader)
        } catch (e: RemoteException) {
            null
        } finally {
            data.recycle()
            reply.recycle()
        }
    }

    /** The store's answer as ReferrerData, or null when it has no referrer. */
    fun toReferrerData(bundle: Bundle?, capturer: ReferrerCapturer): ReferrerData? {
        val referrer = bundle?.getString("install_referrer") ?: return null
        val clickTime = Time(bundle.getLong("referrer_click_timestamp_seconds"), TimeUnit.SECONDS)
        val installTime = Time(bundle.getLong("install_begin_timestamp_seconds"), TimeUnit.SECONDS)
        return ReferrerData(true, capturer.sourceType.name, clickTime, installTime, referrer)
    }
}

/** A bound store's client: on connect it asks the store's service for the referrer. */
class StoreReferrerClient(private val capturer: ReferrerCapturer) : ServiceConnection {
    val context get() = capturer.context
    var onFailure: () -> Unit = {}

    override fun onServiceConnected(name: ComponentName?, service: IBinder) {
        val data = ReferrerService.toReferrerData(ReferrerService.request(service, context.packageName), capturer)
        context.unbindService(this)
        if (data != null) capturer.onReferrerReceived(data) else onFailure()
    }

    override fun onServiceDisconnected(name: ComponentName?) {}
}

enum class ConnectionState { DISCONNECTED, CONNECTING, CONNECTED }

/** How the Bazaar client gets the store's answer. */
interface Communicator {
    fun bundle(): Bundle?
}

class CafeBazaarReferrerClient(private val capturer: ReferrerCapturer) {
    val context get() = capturer.context
    var onFailure: () -> Unit = {}
    var connectionState = ConnectionState.DISCONNECTED
    var communicator: Communicator? = null

    fun requestReferrer() {
        connectionState = ConnectionState.CONNECTED
        val data = ReferrerService.toReferrerData(communicator?.bundle(), capturer)
        if (data != null) capturer.onReferrerReceived(data) else onFailure()
    }
}

/** Bazaar's bound service; service is the binder while connected. */
class ServiceCommunicator(private val context: Context, private val onConnected: () -> Unit) :
    ServiceConnection, Communicator {
    @JvmField
    var service: IBinder? = null

    override fun onServiceConnected(name: ComponentName?, service: IBinder) {
        this.service = service
        onConnected()
    }

    override fun onServiceDisconnected(name: ComponentName?) {
        ProviderLambda(this, 18).invoke()
    }

    override fun bundle() = service?.let { ReferrerService.request(it, context.packageName) }
}

/**
 * Asks Bazaar by broadcast; onResponse is called with the response bundle, which ClientReceiver sets, or
 * after a time-out without one.
 */
class BroadcastCommunicator(context: Context, @JvmField val onResponse: () -> Any?) : Communicator {
    @JvmField
    var response: Bundle? = null

    init {
        context.sendBroadcast(
            Intent("com.farsitel.bazaar.referrer.request").setPackage("com.farsitel.bazaar")
                .putExtra("packageName", context.packageName)
        )
        Handler(Looper.getMainLooper()).postDelayed({ ProviderLambda(this, 17).invoke() }, 10_000L)
    }

    override fun bundle() = response
}
