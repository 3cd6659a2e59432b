/*
 * Passes each received intent to ProviderLambda with kind 19. The companion holds one
 * BroadcastCommunicator list, shared by every receiver instance.
 */
package ir.dorravo.referrer.cafebazaar.communicators.broadcast

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.zipfs.ProviderLambda
import ir.dorravo.referrer.BroadcastCommunicator

/** Hands Bazaar's referrer broadcasts to every waiting communicator. */
class ClientReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        ProviderLambda(intent, 19).invoke()
    }

    companion object {
        @JvmField
        val communicators = mutableListOf<BroadcastCommunicator>()
    }
}
