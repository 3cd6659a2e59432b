/*
 * Starts install-referrer collection for four app stores. attachComponent fetches the core
 * component, hands it to CoreInjector, then creates a ReferrerComponent and registers it with
 * MetrixInternals; init reads that component, so it must run after attachComponent. init registers
 * the referrer stamp and gets each source from the shared state controller. For each source it
 * checks the capture store and either reports an earlier capture or starts a request: the default
 * source through its own performRequest, the Huawei source through a content provider query, and
 * the CafeBazaar and Myket sources by binding store services. Every failure ends in that source's
 * onReferrerFailed.
 */
package ir.dorravo.referrer

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.database.Cursor
import android.net.Uri
import common.CoreInjector
import common.PackageUtils
import core.CoreComponent
import initializer.AppInfoInitializer
import ir.dorravo.ReferrerSourceType
import ir.dorravo.internal.MetrixInternals
import ir.dorravo.internal.init.ComponentNotAvailableException
import ir.dorravo.referrer.cafebazaar.communicators.broadcast.ClientReceiver
import ir.dorravo.referrer.messaging.StampRegistrar_Provider
import log.MetrixLogger
import time.Time
import java.util.concurrent.TimeUnit

internal class ReferrerInitializer : AppInfoInitializer() {

    /**
     * Set only by attachComponent; reading it in init before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var referrerComponent: ReferrerComponent

    override fun init(context: Context) {
        // Registers the referrer stamp
        referrerComponent.run {
            StampRegistrar_Provider.get().stampRegistry.addStamps(listOf(ReferrerStamp))
        }

        // Should perform referrer data request
        val stateController = referrerComponent.run { ReferrerStateController_Provider.get() }

        val defaultReferrer = stateController.defaultReferrer
        // A source counts as captured only when its name maps to true; a missing entry (null) or
        // false leads to a new request, and the same check guards each of the four sources.
        if (defaultReferrer.captureStore.capturedStates[defaultReferrer.sourceType.name] == true) {
            defaultReferrer.captureListener.onAlreadyCaptured(defaultReferrer.sourceType)
        } else {
            defaultReferrer.performRequest()
        }

        val huaweiReferrer = stateController.huaweiReferrer
        if (huaweiReferrer.captureStore.capturedStates[huaweiReferrer.sourceType.name] == true) {
            huaweiReferrer.captureListener.onAlreadyCaptured(huaweiReferrer.sourceType)
        } else {
            MetrixLogger.debug("Referrer", "Performing ${ReferrerSourceType.HUAWEI} referrer data request")
            val huaweiContext = huaweiReferrer.context
            // The Huawei store exposes its referrer through a content provider
            val providerAvailable = try {
                // A lookup that throws is treated like a null result, so the request ends in
                // onReferrerFailed without querying.
                huaweiContext.packageManager.resolveContentProvider("com.huawei.appmarket.commondata", 0) != null
            } catch (e: Exception) {
                false
            }
            if (providerAvailable) {
                val uri = Uri.parse("content://com.huawei.appmarket.commondata/item/5")
                val contentResolver = huaweiContext.contentResolver
                var cursor: Cursor? = null
                try {
                    // The app's own package name is the only selection argument; projection,
                    // selection and sort order are left null.
                    cursor = contentResolver.query(
                        uri, null, null, arrayOf(huaweiContext.applicationContext.packageName), null
                    )
                    if (cursor != null && cursor.moveToFirst()) {
                        // Columns 2 and 1 are read as whole seconds, so a stored value of
                        // 1700000000 becomes a Time of that many seconds; a null or non-numeric
                        // value throws and is reported as a failure by the catch below.
                        val firstTime = Time(cursor.getString(2).toLong(), TimeUnit.SECONDS)
                        val secondTime = Time(cursor.getString(1).toLong(), TimeUnit.SECONDS)
                        huaweiReferrer.onReferrerReceived(
                            ReferrerData(true, "HUAWEI", firstTime, secondTime, cursor.getString(0))
                        )
                    } else {
                        // A null cursor or an empty result is reported the same way as a thrown
                        // exception.
                        huaweiReferrer.onReferrerFailed()
                    }
                } catch (e: Exception) {
                    huaweiReferrer.onReferrerFailed()
                } finally {
                    // Runs on success and on both failure paths, so a cursor returned by query is
                    // always closed.
                    cursor?.close()
                }
            } else {
                huaweiReferrer.onReferrerFailed()
            }
        }

        val cafeBazaarReferrer = stateController.cafeBazaarReferrer
        if (cafeBazaarReferrer.captureStore.capturedStates[cafeBazaarReferrer.sourceType.name] == true) {
            cafeBazaarReferrer.captureListener.onAlreadyCaptured(cafeBazaarReferrer.sourceType)
        } else {
            MetrixLogger.debug("Referrer", "Performing ${ReferrerSourceType.CAFEBAZAAR} referrer data request")
            val client = cafeBazaarReferrer.referrerClient
            // One failure callback serves both the immediate version check and the client, which
            // receives it as onFailure.
            val onFailure = { cafeBazaarReferrer.onReferrerFailed() }
            val clientContext = client.context
            // A lookup that throws leaves bazaarInfo null, which does not block the bind attempt;
            // only a store found with a version code below the threshold fails at once.
            val bazaarInfo: PackageInfo? = try {
                PackageUtils.getPackageInfo(clientContext.packageManager, "com.farsitel.bazaar")
            } catch (e: Exception) {
                null
            }
            // Older versions of the store do not provide the referrer service
            if (bazaarInfo != null && bazaarInfo.longVersionCode < 1700300L) {
                onFailure()
            } else {
                client.onFailure = onFailure
                val state = client.connectionState
                // A connected client with a communicator requests right away; a client already
                // CONNECTING is left alone; any other state starts a new connection.
                if (state == ConnectionState.CONNECTED && client.communicator != null) {
                    client.requestReferrer()
                } else if (state != ConnectionState.CONNECTING) {
                    // Set before binding so a repeated init sees CONNECTING and does not start a
                    // second bind.
                    client.connectionState = ConnectionState.CONNECTING
                    val serviceCommunicator = ServiceCommunicator(clientContext) { client.requestReferrer() }
                    val intent = Intent("com.cafebazaar.referrer.BIND")
                    intent.component = ComponentName(
                        "com.farsitel.bazaar",
                        "com.farsitel.bazaar.referrerprovider.ReferrerProviderServiceImpl"
                    )
                    val services = clientContext.packageManager.queryIntentServices(intent, 0)
                    // Only the first resolved service is checked; an empty result gives null and
                    // skips binding.
                    val serviceInfo = (if (services.isNotEmpty()) services.first() else null)?.serviceInfo
                    // Binds only when the resolved service belongs to the expected store package;
                    // a SecurityException from binding counts as unbound.
                    val bound = if (serviceInfo != null &&
                        "com.farsitel.bazaar" == serviceInfo.packageName && serviceInfo.name != null
                    ) {
                        try {
                            clientContext.bindService(intent, serviceCommunicator, Context.BIND_AUTO_CREATE)
                        } catch (e: SecurityException) {
                            false
                        }
                    } else {
                        false
                    }
                    if (bound) {
                        // The service communicator is kept only after a successful bind;
                        // connectionState is left at CONNECTING here.
                        client.communicator = serviceCommunicator
                    } else {
                        // Falls back to broadcasts when the service can't be bound
                        val broadcastCommunicator = BroadcastCommunicator(clientContext) { client.requestReferrer() }
                        // The broadcast communicator joins ClientReceiver's shared communicators
                        // list before becoming the client's communicator.
                        ClientReceiver.communicators.add(broadcastCommunicator)
                        client.communicator = broadcastCommunicator
                    }
                }
            }
        }

        val myketReferrer = stateController.myketReferrer
        if (myketReferrer.captureStore.capturedStates[myketReferrer.sourceType.name] == true) {
            myketReferrer.captureListener.onAlreadyCaptured(myketReferrer.sourceType)
        } else {
            MetrixLogger.debug("Referrer", "Performing ${ReferrerSourceType.MYKET} referrer data request")
            val client = myketReferrer.referrerClient
            val onFailure = { myketReferrer.onReferrerFailed() }
            // Set before binding, so the client already holds the failure callback when
            // bindService is called.
            client.onFailure = onFailure
            val intent = Intent("ir.mservices.market.InstallReferrerService.BIND")
            intent.setPackage("ir.mservices.market")
            val clientContext = client.context
            val services = clientContext.packageManager.queryIntentServices(intent, 0)
            val serviceInfo = (if (services.isNotEmpty()) services.first() else null)?.serviceInfo
            var bound = false
            if (serviceInfo != null &&
                "ir.mservices.market" == serviceInfo.packageName && serviceInfo.name != null
            ) {
                try {
                    // The client itself is passed as the ServiceConnection; a false return leaves
                    // bound false.
                    bound = clientContext.bindService(intent, client, Context.BIND_AUTO_CREATE)
                } catch (e: SecurityException) {
                }
            }
            // A missing or mismatched service, a SecurityException or a refused bind all lead to a
            // single failure call.
            if (!bound) {
                onFailure()
            }
        }
    }

    @Throws(ComponentNotAvailableException::class)
    override fun attachComponent(context: Context) {
        // Throws ComponentNotAvailableException when no core component is registered, leaving
        // referrerComponent unset.
        val coreComponent = MetrixInternals.getComponent(CoreComponent::class.java)
            ?: throw ComponentNotAvailableException("Could not obtain Metrix component Core")
        // The core component is published to CoreInjector before ReferrerComponent is constructed.
        CoreInjector.coreComponent = coreComponent
        val component = ReferrerComponent()
        referrerComponent = component
        MetrixInternals.registerComponent("Referrer", ReferrerComponent::class.java, component)
    }
}
