package core

import android.content.Context
import android.content.SharedPreferences

/** The SDK's core: the application Context and the settings that other parts read. */
class CoreComponent(context: Context) {
    val context: Context = context.applicationContext
    val settings: SharedPreferences = this.context.getSharedPreferences("dorravo_settings", Context.MODE_PRIVATE)
}
