package ir.dorravo.internal;

import android.util.Log;

import core.CoreComponent;

public final class StartCheck {
    /** The core component once the SDK has started; else logs message as an error and gives null. */
    public static CoreComponent coreOrNull(String message) {
        CoreComponent core = MetrixInternals.INSTANCE.getComponent(CoreComponent.class);
        if (core == null) {
            Log.e("Metrix", message + ": the SDK has not started");
        }
        return core;
    }
}
