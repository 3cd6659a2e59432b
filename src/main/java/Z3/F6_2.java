package Z3;

import android.util.Log;

import core.CoreComponent;
import ir.dorravo.internal.MetrixInternals;

public final class F6_2 {
    /** The core component once the SDK has started; else logs message as an error and gives null. */
    public static CoreComponent a(String message) {
        CoreComponent core = MetrixInternals.INSTANCE.getComponent(CoreComponent.class);
        if (core == null) {
            Log.e("Metrix", message + ": the SDK has not started");
        }
        return core;
    }
}
