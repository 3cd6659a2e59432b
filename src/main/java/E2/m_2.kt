package E2

import android.net.Uri
import ir.dorravo.attribution.s_2
import okhttp3.ResponseBody

/** Kind 8: the server's answer to a deeplink token is the deeplink, which launcher launches. */
class m_2(private val input: Any, private val kind: Int) : (ResponseBody) -> Unit {
    override fun invoke(answer: ResponseBody) {
        val launcher = input as s_2
        val deeplink = Uri.parse(answer.string())
        launcher.g_2 = deeplink
        launcher.i = true
        launcher.a(deeplink)
    }
}
