/*
 * Base for startup steps: subclasses supply attachComponent and init, each given a Context.
 */
package initializer

import android.content.Context

abstract class AppInfoInitializer {
    abstract fun init(context: Context)

    abstract fun attachComponent(context: Context)
}
