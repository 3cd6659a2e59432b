package ir.dorravo.attribution

import android.net.Uri
import okhttp3.ResponseBody

/** Kind 8: the server's answer to a deeplink token is the deeplink, which launcher launches. */
class DeeplinkAnswerHandler(private val launcher: DeeplinkLauncher, private val kind: Int) : (ResponseBody) -> Unit {
    override fun invoke(answer: ResponseBody) {
        val deeplink = Uri.parse(answer.string())
        launcher.deeplink = deeplink
        launcher.fromReferrer = true
        launcher.launch(deeplink)
    }
}
